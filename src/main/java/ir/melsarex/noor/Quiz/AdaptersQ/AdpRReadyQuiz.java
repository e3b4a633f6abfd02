/*
 * Lists one row per QuizQuestion entry, each labelled with a 1-based part number. Each row's edit
 * and delete icons are forwarded to the ItemClickListener given to the constructor. In binding,
 * the list supplies only its size; the label and the listener arguments come from the position.
 * The download icon sends "edit" and the delete icon sends "delete", each with the same number and
 * QuizQuestion.
 */
package ir.melsarex.noor.Quiz.AdaptersQ;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.Quiz.Utils.QuizQuestion;
import ir.melsarex.noor.R;

import java.util.ArrayList;
import java.util.List;

public class AdpRReadyQuiz extends RecyclerView.Adapter<AdpRReadyQuiz.MyViewHolder> {
    private List<QuizQuestion> quizQuestions = new ArrayList<>();

    private final Context context;
    private ItemClickListener mClickListener;

    public AdpRReadyQuiz(List<QuizQuestion> quizQuestions, Context context, AdpRReadyQuiz.ItemClickListener mClickListener) {
        this.quizQuestions = new ArrayList<>();
        this.quizQuestions = quizQuestions;
        this.context = context;
        this.mClickListener = mClickListener;
    }


    //Constructor End

    @Override
    public AdpRReadyQuiz.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layoutview = LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_download_joz2, parent, false);
        return new AdpRReadyQuiz.MyViewHolder(layoutview);
    }

    @Override
    public void onBindViewHolder(AdpRReadyQuiz.MyViewHolder holder, int position) {
        TextView txtJonvan = holder.txtJonvan;
        TextView txtCount = holder.txtCount;
        ImageView imgDelete = holder.imgDelete;
        ImageView imgTick = holder.imgTick;
        ImageView imgDownload = holder.imgDownload;
        // Turns the 0-based adapter position into a 1-based number, used for both the label and
        // the listener, e.g. the first row is number 1.
        position++;
        // Each bind creates a new QuizQuestion with the no-argument constructor, and both icons
        // pass that object to the listener.
        QuizQuestion q = new QuizQuestion();
        // A separate final copy is needed because position was reassigned, and a lambda can
        // capture only effectively final locals.
        int finalPosition = position;
        // The listener tells the actions apart only by the strings "edit" and "delete", so any
        // change to them must match on the listener side.
        imgDownload.setOnClickListener(view -> mClickListener.onItemClick("edit", finalPosition, q));
        imgDelete.setOnClickListener(view -> mClickListener.onItemClick("delete", finalPosition, q));
        txtJonvan.setOnClickListener(view -> {
        });
        txtJonvan.setText("جزء " + position);

    }

    @Override
    public int getItemCount() {
        return quizQuestions.size();
    }


    /**
     * Declared non-static, so each holder keeps a reference to its enclosing adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtJonvan;

        TextView txtCount;
        ImageView imgTick;
        ImageView imgDownload;
        ImageView imgDelete;

        public MyViewHolder(final View v) {
            super(v);

            txtJonvan = (TextView) v.findViewById(R.id.txtjoz);
            txtCount = (TextView) v.findViewById(R.id.txt_count);
            imgTick = (ImageView) v.findViewById(R.id.img_check);
            imgDownload = (ImageView) v.findViewById(R.id.img_download);
            imgDelete = (ImageView) v.findViewById(R.id.img_delete);
        }
    }
    /**
     * Receives the action string, the 1-based row number and the QuizQuestion created for that
     * bind.
     */
    public interface ItemClickListener {
        void onItemClick(String type, int finalPosition, QuizQuestion q);
    }
}
