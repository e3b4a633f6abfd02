/*
 * Shows a list of words, one per row. Each row binds an Options item's label as the word and its
 * start value as the translation line. Text sizes come from fontSize, and the display mode in
 * speed decides which of the two lines is visible. playingIndex marks the row drawn in the playing
 * colors, and the playback listeners and stopPlayback reset it to -1 and redraw. A click on a row
 * goes to MemberActionListener, and a long click goes to WordLongClickListener, which cycles the
 * mode.
 */
package app.adapters;

import androidx.core.content.ContextCompat;
import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.Options;
import app.quiz.listeners.ActionDispatcher;
import app.ui.adapters.MemberActionListener;
import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.quran.ActivityAyeExplain;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

public final class WordByWordAdapter extends RecyclerView.Adapter {
    public ArrayList items;
    public ActivityAyeExplain activity;
    public PrefsManager helper;
    /**
     * Base text size in sp: the translation uses it and the word uses 4 more, so 16 gives 20 for
     * the word.
     */
    public int fontSize;
    /**
     * Position of the row drawn as playing, or -1 for none; only values from 0 to size minus 1
     * match a row.
     */
    public int playingIndex;
    public ActionDispatcher listener;
    /**
     * The current MediaPlayer, or null when none is held; stopPlayback releases it and sets it
     * back to null.
     */
    public MediaPlayer player;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WordByWordViewHolder wordByWordViewHolder = (WordByWordViewHolder) viewHolder;
        Options options = (Options) this.items.get(position);
        wordByWordViewHolder.wordView.setText(options.label);
        // start is turned into text by appending, because setText with a bare int would be read as
        // a resource id.
        wordByWordViewHolder.translationView.setText(new StringBuilder().append(options.start).append("").toString());
        float wordSize = this.fontSize + 4;
        wordByWordViewHolder.wordView.setTextSize(wordSize);
        wordByWordViewHolder.translationView.setTextSize(this.fontSize);
        // Mode 1 shows both lines, 2 only the word, 3 only the translation and 4 neither. Any
        // other value leaves visibility unchanged, so a recycled holder keeps the previous row's
        // state.
        int mode = options.speed;
        if (mode == 1) {
            wordByWordViewHolder.wordView.setVisibility(View.VISIBLE);
            wordByWordViewHolder.translationView.setVisibility(View.VISIBLE);
        } else if (mode == 4) {
            wordByWordViewHolder.wordView.setVisibility(View.INVISIBLE);
            wordByWordViewHolder.translationView.setVisibility(View.INVISIBLE);
        } else if (mode == 2) {
            wordByWordViewHolder.wordView.setVisibility(View.VISIBLE);
            wordByWordViewHolder.translationView.setVisibility(View.INVISIBLE);
        } else if (mode == 3) {
            wordByWordViewHolder.wordView.setVisibility(View.INVISIBLE);
            wordByWordViewHolder.translationView.setVisibility(View.VISIBLE);
        }
        // Highlights the word that is currently playing
        if (position == this.playingIndex) {
            wordByWordViewHolder.container.setBackgroundResource(R.drawable.rounded_badges);
            wordByWordViewHolder.container.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.activity, R.color.word_card_bg_playing)));
            wordByWordViewHolder.wordView.setTextColor(ContextCompat.getColor(this.activity, R.color.word_card_text_playing));
        } else {
            // Non-playing rows get the default colors explicitly, so a recycled holder that was
            // playing loses the highlight.
            wordByWordViewHolder.container.setBackgroundResource(R.drawable.rounded_badges);
            wordByWordViewHolder.container.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.activity, R.color.word_card_bg)));
            wordByWordViewHolder.wordView.setTextColor(ContextCompat.getColor(this.activity, R.color.main_text_dn));
        }
        // New listeners are attached on each bind so they carry this row's position and item
        // rather than a recycled row's.
        wordByWordViewHolder.container.setOnClickListener(new MemberActionListener(this, position, options, 4));
        wordByWordViewHolder.container.setOnLongClickListener(new WordLongClickListener(options, wordByWordViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cu_wordbyword, viewGroup, false);
        WordByWordViewHolder wordByWordViewHolder = new WordByWordViewHolder(inflate);
        wordByWordViewHolder.wordView = (TextView) inflate.findViewById(R.id.tv_word);
        wordByWordViewHolder.translationView = (TextView) inflate.findViewById(R.id.tv_translate);
        wordByWordViewHolder.container = (LinearLayout) inflate.findViewById(R.id.wordlay);
        return wordByWordViewHolder;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final void stopPlayback() {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            try {
                // isPlaying can throw when the player is in an error state, so the check and stop
                // are guarded; release and the reset to null run either way.
                if (mediaPlayer.isPlaying()) {
                    this.player.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.player.release();
            this.player = null;
        }
        // Clearing the mark and redrawing every row removes any highlight even when no player
        // existed.
        this.playingIndex = -1;
        notifyDataSetChanged();
    }
}
