/*
 * Click handler for the new-class screen, where kind picks the action: submit the form, open a
 * system chooser for an image, or open the activity's file picker. Kinds 1 and 2 send the same
 * image request with codes 1001 and 1002, so only the returned request code tells the two results
 * apart.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import ir.melsarex.noor.ui.classesSection.ActivityNewClass;

import org.json.JSONException;

public final class NewClassClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityNewClass activity;

    public NewClassClickListener(ActivityNewClass activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = ActivityNewClass.defaultClassType;
        ActivityNewClass activityNewClass = this.activity;
        switch (this.kind) {
            case 0:
                activityNewClass.submitNewClass();
                return;
            case 1: {
                Intent intent2 = new Intent();
                intent2.setType("image/*");
                intent2.setAction("android.intent.action.GET_CONTENT");
                // Any app that can return content of an image MIME type can answer, and
                // createChooser asks the user to pick one each time.
                activityNewClass.startActivityForResult(Intent.createChooser(intent2, "Select Image"), 1001);
                return;
            }
            case 2: {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                activityNewClass.startActivityForResult(Intent.createChooser(intent, "Select Image"), 1002);
                return;
            }
            case 3:
                activityNewClass.openFilePicker(101);
                return;
            // Any kind other than 0 to 3 falls through to the picker with 102.
            default:
                activityNewClass.openFilePicker(102);
                return;
        }
    }
}
