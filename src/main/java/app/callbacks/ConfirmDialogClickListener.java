/*
 * Shows a yes/no AlertDialog from a popup menu click and then closes the popup. The constructor
 * used sets mode, and mode decides how the shared target and view fields are cast. In mode 0 they
 * are an ActivityLesson and a View, and the confirm button goes to ConfirmDialogOkListener. In
 * mode 1 they are a SeasonsAdapter and a season label String, and the confirm button goes to
 * TaskStatusDialogListener.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

import app.ui.adapters.SeasonsAdapter;
import app.ui.adapters.TaskStatusDialogListener;
import ir.melsarex.noor.ui.classesSection.ActivityLesson;

public final class ConfirmDialogClickListener implements View.OnClickListener {

    public final int mode; // 0 = lesson item, otherwise season

    public final Object target;
    public final PopupWindow popup;
    /**
     * Holds a View in mode 0 and a String in mode 1, and onClick casts it by mode, so each
     * constructor's pairing must stay as it is or the cast throws ClassCastException.
     */
    public final Object view;

    public final String name;
    public final int lessonId;
    public final int sectionId;

    public ConfirmDialogClickListener(ActivityLesson target, View view, String name, int lessonId, int sectionId, PopupWindow popup) {
        this.mode = 0;
        this.target = target;
        this.view = view;
        this.name = name;
        this.lessonId = lessonId;
        this.sectionId = sectionId;
        this.popup = popup;
    }

    public ConfirmDialogClickListener(SeasonsAdapter target, String name, String view, int lessonId, int sectionId, PopupWindow popup) {
        this.mode = 1;
        this.target = target;
        this.name = name;
        this.view = view;
        this.lessonId = lessonId;
        this.sectionId = sectionId;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                // The dialog's context comes from the stored View, not from the view passed to
                // onClick.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(((View)this.view).getContext());
                alertDialog.setMessage("از غیرفعال کردن " + name + " مطمئن هستید؟")
                        .setTitle("غیرفعال کردن ".concat(name))
                        .setPositiveButton("بله", new ConfirmDialogOkListener((ActivityLesson) target, lessonId, name, sectionId, (View) this.view))
                        .setNegativeButton("خیر", new DismissDialogListener(9))
                        .show();
                // The popup is dismissed right after show(), so only the dialog remains on screen.
                popup.dismiss();
                break;
            }
            default: {
                // Mode 1 takes its context from the adapter's activity, since its view field is a
                // String and has no context.
                SeasonsAdapter seasonsAdapter = (SeasonsAdapter) target;
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(seasonsAdapter.activity)
                        .setMessage("از " + name + " این فصل مطمئن هستید؟")
                        .setTitle(name + " فصل " + ((String)this.view))
                        .setPositiveButton("بله", new TaskStatusDialogListener(seasonsAdapter, lessonId, sectionId,  0));
                alertDialog.setNegativeButton("خیر", new DismissDialogListener(17)).show();
                popup.dismiss();
                break;
            }
        }
    }
}
