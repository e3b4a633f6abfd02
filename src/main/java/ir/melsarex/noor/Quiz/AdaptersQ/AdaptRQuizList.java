/*
 * Lists saved quiz runs (QuizSetting) with their verse range, quiz-type icon and score counts, and
 * lets each row delete or rerun its quiz. Deleting removes the record through UserDb, drops it
 * from the shared list and refreshes the adapter. Retrying loads verses from ContentsDb, by start
 * and end id when the entry's pid is 0 and by pid otherwise. It then builds a QuizMaker from those
 * verses, the same QuizSetting, both databases and the Context, and hands the DataDownloadListener
 * to MakeQuestions, which reports back through it.
 */
package ir.melsarex.noor.Quiz.AdaptersQ;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.Quiz.Utils.DataDownloadListener;
import ir.melsarex.noor.Quiz.Utils.QuizMaker;
import ir.melsarex.noor.Quiz.Utils.QuizPage;
import ir.melsarex.noor.Quiz.Utils.QuizSetting;
import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Ayeclass;
import ir.melsarex.noor.helpers.ContentsDb;
import ir.melsarex.noor.helpers.TranslatesDb;
import ir.melsarex.noor.helpers.UserDb;

import java.util.ArrayList;
import java.util.List;

public class AdaptRQuizList extends RecyclerView.Adapter<AdaptRQuizList.MyViewHolder> {
    /**
     * The caller's list reference; deletions here remove entries from that same list.
     */
    private List<QuizSetting> qList;

    DataDownloadListener ct;
    private UserDb db;
    private ContentsDb cdb;
    private TranslatesDb tdb;

    Context context;
    int pid = 0;

    public AdaptRQuizList(List<QuizSetting> qList, DataDownloadListener con, UserDb db, int pid, ContentsDb cdb, TranslatesDb tdb, Context context) {
        this.qList = new ArrayList<>();
        this.qList.clear();
        this.qList = qList;
        this.ct = con;
        this.db = db;
        this.cdb = cdb;
        this.tdb = tdb;
        this.pid = pid;
        this.context = context;
    }


    //Constructor End

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layoutview = LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_quizlist, parent, false);
        return new MyViewHolder(layoutview);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TextView txtOnvan = holder.txtOnvan;
        TextView txtDate = holder.txtDate;
        TextView txtCount = holder.txtCount;
        TextView txtTime = holder.txtTime;
        TextView txtFalseCount = holder.txtFalseCount;
        TextView txtBlankCount = holder.txtBlankCount;
        TextView lbl_blank = holder.lbl_blank;
        TextView txtTypes = holder.txtTypes;

        ImageView imgDelete = holder.imgDelete;
        ImageView imgRetry = holder.imgRetry;
        ImageView imgPazzel = holder.img_pazzel;
        // A getFullOrLimit of 0 builds the title from an all-verses prefix plus getqOnvan; any
        // other value shows a from-to range built from the start and end verse texts.
        if (qList.get(position).getFullOrLimit() == 0)
            txtOnvan.setText("تمامی آیات " + qList.get(position).getqOnvan());
        else
            txtOnvan.setText("از " + qList.get(position).getStartAyeText() + " تا " + qList.get(position).getEndAyeText());

        // Puzzle, matching and typing quizzes hide the blank label and count with INVISIBLE, which
        // keeps their space in the row. Every other type shows them along with the numbered-list
        // icon. Each branch sets visibility both ways because holders are reused.
        if (qList.get(position).getCartOrPage() == QuizPage.pazel) {
            imgPazzel.setImageResource(R.drawable.ic_baseline_grid);
            lbl_blank.setVisibility(View.INVISIBLE);
            txtBlankCount.setVisibility(View.INVISIBLE);
        } else if (qList.get(position).getCartOrPage() == QuizPage.matching) {
            lbl_blank.setVisibility(View.INVISIBLE);
            txtBlankCount.setVisibility(View.INVISIBLE);
            imgPazzel.setImageResource(R.drawable.ic_baseline_multiple_stop_24);
        } else if (qList.get(position).getCartOrPage() == QuizPage.typing) {
            lbl_blank.setVisibility(View.INVISIBLE);
            txtBlankCount.setVisibility(View.INVISIBLE);
            imgPazzel.setImageResource(R.drawable.ic_baseline_keyboard_24);
        } else {
            lbl_blank.setVisibility(View.VISIBLE);
            txtBlankCount.setVisibility(View.VISIBLE);
            imgPazzel.setImageResource(R.drawable.ic_format_list_numbered_rtl);
        }
        // Prepending "" turns the value into a String, so setText never receives a bare int that
        // it would treat as a resource id.
        txtDate.setText("" + qList.get(position).getFinishClockShamsi());

        txtCount.setText("" + qList.get(position).getQuestionCount());
        // txtTime is bound to the txt_truecount view, so it shows the correct-answer count.
        txtTime.setText("" + qList.get(position).getTrueCount());
        txtFalseCount.setText("" + qList.get(position).getFalseCount());
        txtTypes.setText(qList.get(position).getTypeOfQuestionString());
        // The blank count is derived rather than stored: questions minus true minus false, e.g. 20
        // questions with 12 true and 5 false shows 3.
        txtBlankCount.setText("" + (qList.get(position).getQuestionCount() - qList.get(position).getTrueCount() -
                qList.get(position).getFalseCount()));

        // Deletes from the database first, then from the list. notifyDataSetChanged rebinds the
        // rows, and rebinding captures new positions for every row's click listeners.
        imgDelete.setOnClickListener(view -> {
            db.deleteOneQuiz(qList.get(position).getId());
            qList.remove(position);
            notifyDataSetChanged();
        });

        imgRetry.setOnClickListener(view -> {
            ArrayList<Ayeclass> ahlist = new ArrayList<>();
            // A pid of 0 loads the verse range by its start and end ids as strings; otherwise the
            // named query is run with the pid and a false flag.
            if (qList.get(position).getPid() == 0)
                ahlist = cdb.GetAyeListForQuiz(new String[]{qList.get(position).getStartId() + "",
                        qList.get(position).getEndId() + ""});
            else
                ahlist = cdb.GetAyatList("GetAyehaByPidWithSearchArabic", new String[]{qList.get(position).getPid() + ""}, false);

            // The entry itself is passed as the settings, so the rerun uses the same range and
            // question types; MakeQuestions reports through the DataDownloadListener ct.
            QuizMaker qmaker = new QuizMaker(ahlist, qList.get(position), qList.get(position).getPid(), cdb, tdb, context);
            qmaker.MakeQuestions(ct);
        });
    }

    @Override
    public int getItemCount() {
        return qList.size();
    }

    /**
     * Looks up each row view once per inflated cu_quizlist layout; the holders are then reused by
     * onBindViewHolder.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtOnvan;
        TextView txtDate;
        TextView txtCount;
        TextView txtTime;
        TextView txtFalseCount;
        TextView txtBlankCount;
        TextView lbl_blank;
        ImageView imgDelete;
        TextView txtTypes;
        ImageView imgRetry;
        private ImageView img_pazzel;


        public MyViewHolder(final View v) {
            super(v);

            txtOnvan = (TextView) v.findViewById(R.id.txt_onvan);
            txtDate = (TextView) v.findViewById(R.id.txt_date);
            txtCount = (TextView) v.findViewById(R.id.txt_count);
            txtTime = (TextView) v.findViewById(R.id.txt_truecount);
            txtFalseCount = (TextView) v.findViewById(R.id.txt_falsecount);
            txtBlankCount = (TextView) v.findViewById(R.id.txt_blank);
            lbl_blank = (TextView) v.findViewById(R.id.lbl_blank);
            imgDelete = (ImageView) v.findViewById(R.id.img_delete);
            txtTypes = (TextView) v.findViewById(R.id.txt_typeOfQuestion);
            imgRetry = (ImageView) v.findViewById(R.id.img_retry);
            img_pazzel = (ImageView) v.findViewById(R.id.img_pazzel);


        }


    }
}
