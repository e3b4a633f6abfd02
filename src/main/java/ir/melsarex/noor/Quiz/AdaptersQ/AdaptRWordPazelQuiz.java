/*
 * Shows the words of a word-puzzle quiz, one Meaning per cell, in the order of the list given to
 * the constructor. Taps are reported to an optional ItemClickListener. A Meaning flagged hidden
 * keeps its cell, but its text is made INVISIBLE and taps on it are ignored. Only visible words
 * therefore reach the listener, together with their position.
 */
package ir.melsarex.noor.Quiz.AdaptersQ;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Meaning;

import java.util.ArrayList;
import java.util.List;

public class AdaptRWordPazelQuiz extends RecyclerView.Adapter<AdaptRWordPazelQuiz.MyViewHolder> {
    private List<Meaning> mlistrandom = new ArrayList<>();
    private List<Meaning> mlistordered = new ArrayList<>();

    private int currentindex = 0;
    private AdaptRWordPazelQuiz.ItemClickListener mItemClickListener;

    Context ct;

    public AdaptRWordPazelQuiz(List<Meaning> mlistrandom, Context ct) {

        this.mlistrandom = new ArrayList<>();
        // The caller's list is kept as given, so its order is the display order and getItemCount
        // follows its size.
        this.mlistrandom = mlistrandom;
        for (int i = 0; i < mlistrandom.size(); i++) {
            Meaning ay = mlistrandom.get(i);

        }

        this.ct = ct;
    }

    /**
     * Optional; until a listener is set, taps on words do nothing.
     */
    public void addItemClickListener(AdaptRWordPazelQuiz.ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }


    //Constructor End

    @Override
    public AdaptRWordPazelQuiz.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layoutview = LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_word_pazel_quiz, parent, false);
        return new AdaptRWordPazelQuiz.MyViewHolder(layoutview);
    }

    @Override
    public void onBindViewHolder(AdaptRWordPazelQuiz.MyViewHolder holder, int position) {
        TextView txtMatnAye = holder.txtMatnAye;
        ConstraintLayout lay = holder.lay;
        Meaning m = mlistrandom.get(position);

        txtMatnAye.setText(m.getArabicword());


        // Both branches set visibility because a recycled holder may carry the state of another
        // word.
        if (m.isHidden()) {
            txtMatnAye.setVisibility(View.INVISIBLE);
        } else {
            txtMatnAye.setVisibility(View.VISIBLE);
        }
        // The tap reads the text view's visibility at tap time, so a word made INVISIBLE by this
        // bind never reaches the listener. The position passed is the one captured when the row
        // was bound.
        lay.setOnClickListener(view -> {
            if (txtMatnAye.getVisibility() == View.VISIBLE) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(m, position);
                }
            }


        });


    }

    @Override
    public int getItemCount() {
        return mlistrandom.size();
    }


    /**
     * Receives the tapped Meaning and its adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(Meaning m, int pos);
    }

    /**
     * Holds the word text and its clickable container from cu_word_pazel_quiz.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtMatnAye;

        ConstraintLayout lay;

        public MyViewHolder(final View v) {
            super(v);

            txtMatnAye = (TextView) v.findViewById(R.id.tv_word);
            lay = (ConstraintLayout) v.findViewById(R.id.wordlay);


        }
    }
}
