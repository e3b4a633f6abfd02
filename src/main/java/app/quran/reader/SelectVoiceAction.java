/*
 * Commits one chapter reference as the chosen voice translator when invoked. Each branch writes
 * item into selected, sets needVoice to false and then calls setTranslator on the view model with
 * item and the stored Context. VoiceItemRow creates instances with branches 0 and 1, and
 * VoiceItemRowAlt with 2 and 3, so a row and its selection control each keep their own remembered
 * instance.
 */
package app.quran.reader;

import android.content.Context;

import app.model.ChapterRef;
import app.reader.PlaybackViewModel;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectVoiceAction implements Function0 {
    /**
     * Every arm of the switch, including default for any other value, runs the same three steps.
     */
    public final int branch;
    public final PlaybackViewModel handler;
    public final ChapterRef item;
    public final MutableState needVoice;
    public final MutableState selected;
    public final Context validateFiles;

    public SelectVoiceAction(ChapterRef chapterRef, PlaybackViewModel playbackViewModel, Context context, MutableState selected, MutableState needVoice, int branch) {
        this.branch = branch;
        this.item = chapterRef;
        this.handler = playbackViewModel;
        this.validateFiles = context;
        this.selected = selected;
        this.needVoice = needVoice;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                // The UI states are written before setTranslator runs, so if that call throws, the
                // row still shows as selected and needVoice stays false.
                this.selected.setValue(this.item);
                this.needVoice.setValue(Boolean.FALSE);
                this.handler.setTranslator(this.item, this.validateFiles);
                break;
            case 1:
                this.selected.setValue(this.item);
                this.needVoice.setValue(Boolean.FALSE);
                this.handler.setTranslator(this.item, this.validateFiles);
                break;
            case 2:
                this.selected.setValue(this.item);
                this.needVoice.setValue(Boolean.FALSE);
                this.handler.setTranslator(this.item, this.validateFiles);
                break;
            default:
                this.selected.setValue(this.item);
                this.needVoice.setValue(Boolean.FALSE);
                this.handler.setTranslator(this.item, this.validateFiles);
                break;
        }
        return Unit.INSTANCE;
    }
}
