/*
 * Binds each QuizResult in results to a result row showing rank, name, right and wrong counts, and
 * a Glide-loaded avatar. When the quiz uses timing or scoring, the row also shows time spent, or
 * score with a rank bonus. The adapter has no constructor of its own, so results, quizInfo, userId
 * and context must be assigned before the list is shown. Row taps and checkbox taps go to
 * ActionClickListener with codes 20 and 19, carrying this adapter and either the result or the
 * holder.
 */
package app.quiz.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.network.callbacks.ActionClickListener;
import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.Utils.QuizResult;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.MessageFormat;
import java.util.ArrayList;

public final class ResultListAdapter extends RecyclerView.Adapter {
    /**
     * Holds QuizResult objects, which are cast on every bind.
     */
    public ArrayList results;
    public QuizDetails quizInfo;
    /**
     * Compared with each result's userId to highlight the viewer's own row; result.userId must not
     * be null.
     */
    public String userId;
    public Context context;
    /**
     * The checkbox shows only at selectionLevel 6 or above. A lockState other than 0 hides it
     * again unless checkedMode is true.
     */
    public int lockState, selectionLevel; //sathe dastresi baraye namayeshe checkbox
    public boolean checkedMode; //چک باکس نمایش داده بشه یا نه

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.cu_resultlist, parent, false);
        // Each view the binder uses is found here once by id, so a layout missing any of these ids
        // leaves a null field that fails at bind time.
        RecyclerView.ViewHolder holder = new ResultViewHolder(view);
        ((ResultViewHolder)holder).checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        ((ResultViewHolder)holder).container = (FrameLayout) view.findViewById(R.id.mycardview);
        ((ResultViewHolder)holder).rankView = (TextView) view.findViewById(R.id.txt_rotbe);
        ((ResultViewHolder)holder).phoneView = (TextView) view.findViewById(R.id.txt_phone);
        ((ResultViewHolder)holder).trueCountView = (TextView) view.findViewById(R.id.txt_truecount);
        ((ResultViewHolder)holder).falseCountView = (TextView) view.findViewById(R.id.txt_falsecount);
        ((ResultViewHolder)holder).remainTimeView = (TextView) view.findViewById(R.id.txt_remaintime);
        ((ResultViewHolder)holder).scoreView = (TextView) view.findViewById(R.id.txt_score);
        ((ResultViewHolder)holder).plusScoreView = (TextView) view.findViewById(R.id.txt_plusscore);

        ((ResultViewHolder)holder).avatarView = (ImageView)view.findViewById(R.id.img_avatar);

        return (ResultViewHolder)holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout container = ((ResultViewHolder)holder).container;
        QuizResult result = (QuizResult) results.get(position);
        // MessageFormat formats numbers with the default locale's grouping, so a rank of 1234
        // shows as 1,234.
        String rankText = MessageFormat.format("{0}", result.rank);
        ((ResultViewHolder)holder).rankView.setText(rankText);
        String phoneText = MessageFormat.format("{0}", result.name);
        ((ResultViewHolder)holder).phoneView.setText(phoneText);
        String falseCountText = MessageFormat.format("{0}", result.falseCount);
        ((ResultViewHolder)holder).falseCountView.setText(falseCountText);
        String trueCountText = MessageFormat.format("{0}", result.trueCount);
        ((ResultViewHolder)holder).trueCountView.setText(trueCountText);
        //checkable mikone ya na
        Log.i("fdgfdf", String.valueOf(checkedMode));
        CheckBox checkBox = ((ResultViewHolder)holder).checkBox;
        // Levels 5 and below both hide the box. The tag stores the row position for the click
        // handler.
        if (selectionLevel >= 6) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(result.selected);
            checkBox.setTag(position);
            checkBox.setOnClickListener(new ActionClickListener(19, this, (ResultViewHolder)holder));
        } else
            if (selectionLevel >= 5) {
            checkBox.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // Runs after the level check, so a locked list hides the box even at level 6 unless
        // checkedMode is on.
        if (lockState != 0 && !checkedMode) {
            checkBox.setVisibility(View.GONE);
        }
        // Both placeholder and error are the default avatar, so a failed load still shows it. The
        // disk cache strategy is AUTOMATIC.
        String url = "", avatarName = result.fileName;
        if (avatarName != null && !avatarName.isEmpty()) {
            url = "https://quizhost.example/app/avatars/" + avatarName;
        }
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(url)
                .placeholder(R.drawable.defaultavatar)).error(R.drawable.defaultavatar)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(((ResultViewHolder) holder).avatarView);

        // A tap on the row passes code 20 and this row's result to ActionClickListener.
        container.setOnClickListener(new ActionClickListener(20, this, result));
        // Timed quizzes show the result's timeSpent text as given; otherwise the view is hidden so
        // a recycled row shows nothing.
        if (quizInfo.hasTiming()) {
            ((ResultViewHolder)holder).remainTimeView.setVisibility(View.VISIBLE);
            String remain = result.timeSpent;
            ((ResultViewHolder)holder).remainTimeView.setText(remain);
        } else {
            ((ResultViewHolder)holder).remainTimeView.setVisibility(View.GONE);
        }
        // The viewer's own row gets a green rank background. Other rows get null_dn, which also
        // resets a recycled row.
        if (result.userId.equals(userId)) {
            ((ResultViewHolder)holder).rankView.setBackgroundResource(R.drawable.layout_bg_green_dn);
        } else {
            ((ResultViewHolder)holder).rankView.setBackgroundResource(R.color.null_dn);
        }
        // With scoring off, both the score and the bonus views are hidden.
        if (quizInfo.hasScoring()) {
            ((ResultViewHolder)holder).scoreView.setVisibility(View.VISIBLE);
            String scoreText = MessageFormat.format("{0} امتیاز", result.score);
            ((ResultViewHolder)holder).scoreView.setText(scoreText);
            // Ranks above 10 get no bonus. Ranks up to 3 show rankA in gold when rankA is
            // positive. Any other rank up to 10, or a top-three rank when rankA is 0, shows rankB
            // in silver if rankB is positive. For example, rank 2 with rankA 0 and rankB 5 shows +
            // 5 in silver.
            int rank = result.rank;
            if (rank > 10) {
                ((ResultViewHolder)holder).plusScoreView.setVisibility(View.GONE);
            } else {
                if (quizInfo.getScores().getRankA() > 0 && rank <= 3) {
                    ((ResultViewHolder)holder).plusScoreView.setVisibility(View.VISIBLE);
                    String plusScoreText = MessageFormat.format("+ {0}", quizInfo.getScores().getRankA());
                    ((ResultViewHolder)holder).plusScoreView.setText(plusScoreText);
                    ((ResultViewHolder)holder).plusScoreView.setBackgroundResource(R.drawable.layout_bg_gold);
                } else if (quizInfo.getScores().getRankB() > 0) {
                    ((ResultViewHolder)holder).plusScoreView.setVisibility(View.VISIBLE);
                    String plusScoreText = MessageFormat.format("+ {0}", quizInfo.getScores().getRankB());
                    ((ResultViewHolder)holder).plusScoreView.setText(plusScoreText);
                    ((ResultViewHolder)holder).plusScoreView.setBackgroundResource(R.drawable.layout_bg_silver);
                } else {
                    ((ResultViewHolder)holder).plusScoreView.setVisibility(View.GONE);
                }
            }
        } else {
            ((ResultViewHolder)holder).plusScoreView.setVisibility(View.GONE);
            ((ResultViewHolder)holder).scoreView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // results must be assigned before the RecyclerView asks for the count; a null list throws
        // NullPointerException here.
        return results.size();
    }
}
