package app.quran.reader;

import android.content.Context;

import app.model.ChapterRef;
import app.reader.PlaybackViewModel;

/**
 * Click action for one voice row. All branch values run the same three steps, so the branch passed
 * in never changes the effect.
 */
public final class SelectVoiceAction implements x6.a_2 {
    public final int branch;
    public final PlaybackViewModel handler;
    public final ChapterRef item;
    public final Y.Z_2 needVoice;
    public final Y.Z_2 selected;
    public final Context validateFiles;

    public SelectVoiceAction(ChapterRef chapterRef, PlaybackViewModel playbackViewModel, Context context, Y.Z_2 selected, Y.Z_2 needVoice, int branch) {
        this.branch = branch;
        this.item = chapterRef;
        this.handler = playbackViewModel;
        this.validateFiles = context;
        this.selected = selected;
        this.needVoice = needVoice;
    }

    @Override
    public final Object a() {
        switch (this.branch) {
            case 0:
                // The selection is stored and needVoice set to false before setTranslator is
                // called with the same item and context.
                this.selected.setValue(this.item);
                this.needVoice.setValue(Boolean.FALSE);
                this.handler.setTranslator(this.item, this.validateFiles);
                break;
            case 1:
                ChapterRef chapterRef = this.item;
                Y.Z_2 selectedState = this.selected;
                selectedState.setValue(chapterRef);
                this.needVoice.setValue(Boolean.FALSE);
                this.handler.setTranslator(this.item, this.validateFiles);
                break;
            case 2:
                ChapterRef chapterRef2 = this.item;
                Y.Z_2 selectedState2 = this.selected;
                selectedState2.setValue(chapterRef2);
                this.needVoice.setValue(Boolean.FALSE);
                this.handler.setTranslator(this.item, this.validateFiles);
                break;
            default:
                ChapterRef chapterRef3 = this.item;
                Y.Z_2 selectedState3 = this.selected;
                selectedState3.setValue(chapterRef3);
                this.needVoice.setValue(Boolean.FALSE);
                this.handler.setTranslator(this.item, this.validateFiles);
                break;
        }
        return k6.m_2.a;
    }
}
