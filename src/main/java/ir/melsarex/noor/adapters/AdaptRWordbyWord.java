/*
 * Shows the words of verses one per row, with Arabic text above a Persian meaning. A tap streams
 * that word's recitation, and a long press cycles which of the two texts is visible. The font size
 * is read from SharedStorageUtils when the adapter is built, and ChangeTextSize steps it, saves it
 * and rebinds every row. Each row starts from its Meaning's ShowMeaningState. Long presses change
 * only the row's views and a per-bind copy of that state, so a rebind brings back the Meaning's
 * own state.
 */
package ir.melsarex.noor.adapters;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.shashank.sony.fancytoastlib.FancyToast;

import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Meaning;
import ir.melsarex.noor.classes.ShowMeaningState;
import ir.melsarex.noor.classes.URLS;
import ir.melsarex.noor.helpers.SharedStorageUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdaptRWordbyWord extends RecyclerView.Adapter<AdaptRWordbyWord.MyViewHolder> {

    private List<Meaning> mlist=new ArrayList<>();
    Context ct;
    ShowMeaningState sms;
    SharedStorageUtils storage;
    /**
     * This is the meaning text size in sp, and the Arabic word is drawn at this plus 4, so 16
     * gives 20 for the word.
     */
    int thissize;

    public AdaptRWordbyWord(List<Meaning> meaninglist, Context context, SharedStorageUtils storage){
        this.mlist.clear();
        this.mlist=meaninglist;
        this.ct=context;
        this.storage=storage;
        thissize = storage.loadMeaningfontsize();
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,int i) {
        View v= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cu_wordbyword,viewGroup,false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {

        TextView txtMatnAye = myViewHolder.txtMatnAye;
        TextView txtTarjome = myViewHolder.txtTarjome;
        ConstraintLayout lay = myViewHolder.lay;

        final Meaning meaning = mlist.get(i);
        txtMatnAye.setText(meaning.getArabicword());
        txtTarjome.setText(meaning.getPersianword()+"");
        txtMatnAye.setTextSize(thissize+4);
        txtTarjome.setTextSize(thissize);

        // sms is a field overwritten on every bind, so the long-press handler works on its own
        // copy in states below.
        sms = meaning.getShowMeaningState();

        if (sms == ShowMeaningState.Show) {
            txtMatnAye.setVisibility(View.VISIBLE);
            txtTarjome.setVisibility(View.VISIBLE);
        } else if (sms == ShowMeaningState.Hide) {
            txtMatnAye.setVisibility(View.INVISIBLE);
            txtTarjome.setVisibility(View.INVISIBLE);
        } else if (sms == ShowMeaningState.ShowAye) {
            txtMatnAye.setVisibility(View.VISIBLE);
            txtTarjome.setVisibility(View.INVISIBLE);
        } else if (sms == ShowMeaningState.ShowTranslate) {
            txtMatnAye.setVisibility(View.INVISIBLE);
            txtTarjome.setVisibility(View.VISIBLE);
        }

        // A one-element array lets the lambda change the state it captured. Each bind makes a
        // fresh array, so rows cycle on their own.
        final ShowMeaningState[] states = {sms};

        lay.setOnClickListener((view -> {

            // Sura, verse and word numbers are zero padded to three digits, but the folder uses
            // the plain sura number. For sura 2, verse 5, word 3 the URL is the prefix plus
            // "2/002_005_003.mp3".
            String ayenumber =String.format(Locale.US,"%03d", meaning.getAyenumber());
            String wordnumber =String.format(Locale.US,"%03d", meaning.getWordno());
            String suraid = String.format(Locale.US,"%03d",meaning.getSnumber());

            String URL = URLS.URL_WORDS_PREURL + meaning.getSnumber() + "/" +
                    suraid + "_" + ayenumber + "_" + wordnumber + ".mp3";

            Log.e("fullurl",URL);


            // Each tap makes a new player, which releases itself when playback completes or fails.
            MediaPlayer mediaPlayer = new MediaPlayer();

            mediaPlayer.setOnCompletionListener((mp)->{
                mediaPlayer.release();
            });
            mediaPlayer.setOnPreparedListener((mp)-> mp.start());
            // Returning true marks the error as handled, so the completion listener does not also
            // run and release the player a second time.
            mediaPlayer.setOnErrorListener((mp, what, extra)->{
                FancyToast.makeText(ct,
                        "صوت پخش نشد، اتصال اینترنت خود را چک کنید", FancyToast.LENGTH_LONG,
                        FancyToast.WARNING, false)
                        .show();
                mediaPlayer.release();
                return true;
            });

            try {
                mediaPlayer.setDataSource(ct, Uri.parse(URL));
                // prepareAsync() returns at once, and the player starts when the stream is ready.
                mediaPlayer.prepareAsync();


            } catch (IOException e) {
                // When setDataSource fails, this shows the same warning as the error listener, and
                // the player is released here because no listener will fire.
                FancyToast.makeText(ct,
                        "صوت پخش نشد، اتصال اینترنت خود را چک کنید", FancyToast.LENGTH_LONG,
                        FancyToast.WARNING, false)
                        .show();
                e.printStackTrace();
                mediaPlayer.release();
            }
        }));

        lay.setOnLongClickListener((view -> {


            // This steps to the next enum ordinal and wraps from 3 to 0, so ordinal 1 becomes 2
            // and ordinal 3 becomes 0. values() must hold at least four constants for this index
            // to be valid.
            int modulo = (states[0].ordinal() + 1) > 3 ? 0 : (states[0].ordinal() + 1);
            states[0] = ShowMeaningState.values()[modulo];



            if (states[0] == ShowMeaningState.Show) {
                txtMatnAye.setVisibility(View.VISIBLE);
                txtTarjome.setVisibility(View.VISIBLE);
            } else if (states[0] == ShowMeaningState.Hide) {
                txtMatnAye.setVisibility(View.INVISIBLE);
                txtTarjome.setVisibility(View.INVISIBLE);
            } else if (states[0] == ShowMeaningState.ShowAye) {
                txtMatnAye.setVisibility(View.VISIBLE);
                txtTarjome.setVisibility(View.INVISIBLE);
            } else if (states[0] == ShowMeaningState.ShowTranslate) {
                txtMatnAye.setVisibility(View.INVISIBLE);
                txtTarjome.setVisibility(View.VISIBLE);
            }

            // Returning true consumes the long press, so the tap listener does not also start
            // playback.
            return true;
        }));

    }

    /**
     * This cycles the size in steps of 2 up to 22, then goes back to 14. So 20 becomes 22, 22
     * becomes 14, and a stored 10 becomes 12. The new size is saved before every row is rebound
     * with it.
     */
    public void ChangeTextSize(){

        if (thissize >= 22){
            thissize=14;
        }else {
            thissize += 2;
        }
        storage.storeMeaningfontsize(thissize);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtMatnAye;
        TextView txtTarjome;
        ConstraintLayout lay;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtMatnAye=itemView.findViewById(R.id.tv_word);
            txtTarjome=itemView.findViewById(R.id.tv_translate);
            lay = itemView.findViewById(R.id.wordlay);
        }
    }
}
