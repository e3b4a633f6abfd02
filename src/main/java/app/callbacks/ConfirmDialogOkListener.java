/*
 * Handles the confirm button of the disable dialog. When lessonId is 1, it calls
 * FileListAdapter.requestAnnex for sectionId, with type 2 or 3 chosen by the item name. Any other
 * lessonId only shows a short styled toast.
 */
package app.callbacks;

import app.ui.toast.FancyToast;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import app.ui.adapters.FileListAdapter;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.classesSection.ActivityLesson;

import java.util.ArrayList;

public final class ConfirmDialogOkListener implements DialogInterface.OnClickListener {

    public final ActivityLesson lesson;
    public final int lessonId;
    public final String name;
    public final int sectionId;
    public final View view;

    public ConfirmDialogOkListener(ActivityLesson lesson, int lessonId, String name, int sectionId, View view) {
        this.lesson = lesson;
        this.lessonId = lessonId;
        this.name = name;
        this.sectionId = sectionId;
        this.view = view;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Here lessonId is only tested against 1: a value of 5, for example, never reaches
        // requestAnnex and only shows the toast.
        if (lessonId == 1) {
            ArrayList records = new ArrayList<>();
            PrefsManager prefsManager = lesson.sessionManager;
            // A new adapter over an empty list is built here just to be passed to requestAnnex.
            FileListAdapter fileListAdapter = new FileListAdapter(records,lesson,false);
            if (name.equals("تکلیف")) {
                FileListAdapter.requestAnnex(sectionId, 2,fileListAdapter ,lesson);
            } else {
                FileListAdapter.requestAnnex(sectionId, 3,fileListAdapter,lesson);
            }
        } else {
            FancyToast.makeStyledToast(view.getContext(), "قبلا غیرفعال شده است", Toast.LENGTH_SHORT, 3).show();
        }
    }
}
