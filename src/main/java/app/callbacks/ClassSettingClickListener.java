/*
 * A dialog click handler that, depending on the kind fixed at construction, calls cleanFolders on
 * a new KindWrapper. It then shows a toast and refreshes one size label on the settings activity.
 * The button index passed to onClick is never read, so every button of the dialog runs the same
 * branch.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.View;

import app.core.KindWrapper;
import app.ui.toast.FancyToast;
import ir.melsarex.noor.ui.classesSection.ActivityClassSetting;

public final class ClassSettingClickListener implements DialogInterface.OnClickListener {

    public final ActivityClassSetting setting;
    public final View view;
    public final int kind; // 0 = Videos , 1 = Audios  , else Docs
    public ClassSettingClickListener(ActivityClassSetting setting, View view, int kind) {
        this.kind = kind;
        this.setting = setting;
        this.view = view;
    }


    @Override
    public final void onClick (DialogInterface dialog,int which){
        // Kind 0 passes code 2 and refreshes the video label. Kind 1 passes code 1 and refreshes
        // the audio label. Every other kind passes code 3 and refreshes the document label. Each
        // call passes System.currentTimeMillis() as the first argument.
        switch (kind) {
            case 0:
                new KindWrapper(15, setting).cleanFolders(System.currentTimeMillis(), 2);
                FancyToast.makeStyledToast(view.getContext(), "\u0639\u0645\u0644\u06cc\u0627\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f", 1, 1).show();
                // The label is refreshed from the same activity that was passed to KindWrapper.
                setting.showFolderSize(setting.videosSizeText, "Videos");
                break;
            case 1:
                new KindWrapper(15, setting).cleanFolders(System.currentTimeMillis(), 1);
                FancyToast.makeStyledToast(view.getContext(), "\u0639\u0645\u0644\u06cc\u0627\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f", 1, 1).show();
                setting.showFolderSize(setting.audiosSizeText, "Audios");
                break;
            default:
                new KindWrapper(15, setting).cleanFolders(System.currentTimeMillis(), 3);
                FancyToast.makeStyledToast(view.getContext(), "\u0639\u0645\u0644\u06cc\u0627\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f", 1, 1).show();
                setting.showFolderSize(setting.docsSizeText, "Documents");
        }
    }
}
