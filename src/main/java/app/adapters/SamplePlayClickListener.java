/*
 * Handles clicks in the QariSelectorSheet's qari list: mode 0 plays or stops a sample, and mode 1
 * makes the qari the current one and closes the sheet. mode is fixed by which constructor is used,
 * never by the caller's value. Both paths reach the sheet through the adapter's listener target
 * and call stopAudio before starting audio or changing the qari.
 */
package app.adapters;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import app.callbacks.PlaybackCompletionListener;
import app.listeners.PlaybackErrorListener;
import app.listeners.PlaybackStartListener;
import app.model.ChapterRef;
import app.model.Verse;


import sheets.QariSelectorSheet;

import java.io.IOException;
import java.util.Locale;

public final class SamplePlayClickListener implements View.OnClickListener {

    /**
     * Set only by the constructors, to 0 or 1.
     */
    public final int mode;
    public final QariCardViewHolder holder;
    public final ChapterRef qari;

    public SamplePlayClickListener(QariCardViewHolder holder, ChapterRef qari) {
        this.mode = 1;
        this.holder = holder;
        this.qari = qari;
    }

    @Override
    public final void onClick(View v) {
        ChapterRef qari = this.qari;
        QariCardViewHolder holder = this.holder;
        switch (this.mode) {
            case 0:
                // Clicking the qari already playing only stops it.
                if (qari.id == holder.adapter.playingId) {
                    ((QariSelectorSheet) holder.adapter.listener.target).stopAudio();
                } else {
                    QariSelectorSheet sheet = (QariSelectorSheet) holder.adapter.listener.target;
                    Verse verse = sheet.selectedQari;
                    int aya;
                    int sura;
                    // Default sample when no verse is set
                    if (verse == null) {
                        aya = 255;
                        sura = 2;
                    } else {
                        sura = verse.shso;
                        aya = verse.shaye;
                    }
                    String sampleUrl = qari.summary;
                    if (sampleUrl != null && !sampleUrl.isEmpty()) {
                        // The verse's shso and shaye pick the file, for example sura 36 and aya 1
                        // give "036001.mp3"; without a verse, 2 and 255 give "002255.mp3".
                        String fileName = String.format(Locale.US, "%03d%03d.mp3", sura, aya);
                        String baseUrl = qari.summary;
                        if (baseUrl != null) {
                            baseUrl = baseUrl.trim();
                            if (!baseUrl.startsWith("http://") && !baseUrl.startsWith("https://")) {
                                baseUrl = "https://".concat(baseUrl);
                            }
                            if (!baseUrl.endsWith("/")) {
                                baseUrl = baseUrl.concat("/");
                            }
                        }
                        String url = baseUrl + fileName;
                        // Runs before mediaPlayer is replaced, since the old player can no longer
                        // be reached through that field afterwards.
                        sheet.stopAudio();
                        try {
                            sheet.mediaPlayer = new MediaPlayer();
                            sheet.mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build());
                            sheet.mediaPlayer.setDataSource(url);
                            // The adapter learns which qari is playing, and paused is cleared,
                            // before preparation starts, so the list can redraw that row.
                            QariListAdapter playingAdapter = sheet.qariAdapter;
                            playingAdapter.playingId = qari.id;
                            playingAdapter.paused = false;
                            playingAdapter.notifyDataSetChanged();
                            sheet.mediaPlayer.prepareAsync();
                            sheet.mediaPlayer.setOnPreparedListener(new PlaybackStartListener(sheet, qari, 1));
                            sheet.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(9, sheet));
                            sheet.mediaPlayer.setOnErrorListener(new PlaybackErrorListener(3, sheet));
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(sheet.getContext(),
                                    "\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0635\u0648\u062a",
                                    Toast.LENGTH_SHORT).show();
                            sheet.stopAudio();
                        }
                    } else {
                        Toast.makeText(sheet.getContext(),
                                "\u0644\u06cc\u0646\u06a9 \u0635\u0648\u062a \u0628\u0631\u0627\u06cc \u0627\u06cc\u0646 \u0642\u0627\u0631\u06cc \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a",
                                Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            default:
                // Selecting a qari saves its id in preferences, hands the qari and its drawable id
                // to the view model, and broadcasts the change action with no extras.
                QariSelectorSheet frag = (QariSelectorSheet) holder.adapter.listener.target;
                frag.stopAudio();
                frag.preferences.updateQari(qari.id);
                frag.qariViewModel.setQari(qari, frag.getContext());

                int resId = frag.getResources().getIdentifier(qari.label, "drawable", frag.requireActivity().getPackageName());
                // getIdentifier gives 0 when no drawable is named after the label, and that 0 is
                // posted as it is.
                frag.qariViewModel.qariImageRes.setValue(resId);
                Intent brodcast = new Intent("ir.melsarex.noor.audioplayer.changeqari");
                frag.requireActivity().sendBroadcast(brodcast);
                // Comes last because the steps above need the sheet's context and requireActivity,
                // which throws when the fragment is not attached.
                frag.dismiss();

        }

    }

    // The extra argument only selects the sample-play variant
    public SamplePlayClickListener(QariCardViewHolder holder, ChapterRef qari, int mode) {
        this.mode = 0;
        this.holder = holder;
        this.qari = qari;
    }
}
