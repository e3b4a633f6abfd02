/*
 * Handles clicks for several unrelated screens in one listener. The mode chooses the action, and
 * the three untyped slots target, data and extra are cast to whatever that mode expects. The
 * constructor call and each case must agree on those types, because a mismatch only fails as a
 * ClassCastException when the click arrives. Several modes open confirmation or picker dialogs and
 * dismiss the popup or dialog passed in extra. Others start activities or update fields on the
 * target activity or adapter.
 */
package app.callbacks;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.ArrayPickerDialog;
import ir.melsarex.noor.common.utils.helpers.GridItemAdapter;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.RtlGridLayoutManager;
import ir.melsarex.noor.ui.classesSection.ActivityClass;
import ir.melsarex.noor.ui.classesSection.ActivityLesson;
import ir.melsarex.noor.ui.hifz.ActivityOneHefzProject;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityProfile;

import app.adapters.HifzListAdapter;
import app.adapters.HifzOpenAction;
import app.model.Category;
import app.model.Project;
import app.model.Session;
import app.model.Verse;
import app.network.callbacks.ResponseCallback;
import app.quiz.listeners.ResultHolder;
import app.ui.adapters.ClassListAdapter;

public final class MultiClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object data;
    public final Object extra;

    public MultiClickListener(Object target, Object data, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }
    @Override
    public final void onClick(View view) {
        Object obj = extra;
        Object obj2 = data;
        Object obj3 = target;
        switch (mode) {
            // Asks for confirmation before deleting the audio named by data and hands a yes to
            // ConfirmClickListener mode 0. The popup menu closes right away, without waiting for
            // the answer.
            case 0:
                int i = ActivityLesson.noFlags;
                ActivityLesson activityLesson = (ActivityLesson) obj3;
                activityLesson.getClass();
                new AlertDialog.Builder(activityLesson).setMessage("از حذف صوت مطمئن هستید؟").setTitle("حذف صوت").setPositiveButton("بله", new ConfirmClickListener(0, activityLesson, (String) obj2)).setNegativeButton("خیر", new DismissDialogListener(10)).show();
                ((PopupWindow) obj).dismiss();
                return;
            case 1:
                int i2 = ActivityLesson.noFlags;
                ActivityLesson activityLesson2 = (ActivityLesson) obj3;
                activityLesson2.getClass();
                // Copies the data VideoView's position and play state onto the lesson's main video
                // view, keeps the button icon and isVideoShown in step, then closes the dialog.
                VideoView videoView = (VideoView) obj2;
                int currentPosition = videoView.getCurrentPosition();
                activityLesson2.videoView.seekTo(currentPosition);
                if (videoView.isPlaying()) {
                    activityLesson2.videoView.start();
                    activityLesson2.playPauseVideoButton.setImageResource(R.drawable.pause_svgrepo_com);
                    activityLesson2.isVideoShown = true;
                } else {
                    activityLesson2.videoView.pause();
                    activityLesson2.playPauseVideoButton.setImageResource(R.drawable.play_svg2);
                    activityLesson2.isVideoShown = false;
                }
                ((Dialog) obj).dismiss();
                return;
            case 2:
                ClassListAdapter classListAdapter = (ClassListAdapter) obj3;
                classListAdapter.getClass();
                Activity activity = classListAdapter.activity;
                // Opens the class screen, passing data as group_id and extra as user_post.
                activity.startActivity(new Intent(activity, ActivityClass.class).putExtra("group_id", (String) obj2).putExtra("user_post", (String) obj));
                return;
            case 3:
                ClassListAdapter classListAdapter2 = (ClassListAdapter) obj3;
                // Leave-class confirmation. A yes goes to ConfirmClickListener mode 1 with the
                // class id from data.
                new AlertDialog.Builder(classListAdapter2.activity).setTitle("خروج از کلاس").setMessage("آیا از خارج شدن از کلاس اطمینان دارید؟").setPositiveButton("بله", new ConfirmClickListener(1, classListAdapter2, (String) obj2)).setNegativeButton("خیر", new DismissDialogListener(16)).show();
                ((PopupWindow) obj).dismiss();
                return;
            case 4:
                int i3 = ActivityProfile.INVALID_ID;
                ActivityProfile activityProfile = (ActivityProfile) obj3;
                activityProfile.getClass();
                // The chosen ResultHolder's type becomes the selected tag before the profile views
                // are refreshed.
                activityProfile.selectedTagId = ((ResultHolder) obj2).type;
                activityProfile.updateSelectionViews();
                ((Dialog) obj).dismiss();
                return;
            case 5:
                ArrayPickerDialog arrayPickerDialog = (ArrayPickerDialog) obj3;
                Context context = arrayPickerDialog.context;
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_select_surah, null);
                alertDialogBuilder.setView(inflate);
                Dialog g = alertDialogBuilder.create();
                EditText editText = (EditText) inflate.findViewById(R.id.edSearchSurah);
                RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.gridSurah);
                // Builds a searchable three-column right-to-left grid picker. The adapter's
                // ResponseCallback, in mode 10, receives the Category array, the target button and
                // the dialog.
                recyclerView.setLayoutManager(new RtlGridLayoutManager(3));
                GridItemAdapter gridItemAdapter = new GridItemAdapter(arrayPickerDialog.items, new ResponseCallback((Category[]) obj2, (MaterialButton) obj, g, 10));
                recyclerView.setAdapter(gridItemAdapter);
                // The search field may be absent from the layout, in which case no filter watcher
                // is attached.
                if (editText != null) {
                    editText.addTextChangedListener(new MultiTextWatcher(5, gridItemAdapter));
                }
                g.show();
                return;
            case 6:
                // The verse is read from a one-element array at click time, so a value stored
                // there after construction is the one used.
                Verse verse = ((Verse[]) obj2)[0];
                HifzHelpers.showAddNoteDialog((Context) obj3, verse, (HefzDatabaseHelper) obj);
                return;
            case 7:
                // A null session ignores the click. Otherwise the connection check runs first,
                // with a mode-11 ResponseCallback holding the context, session and media player
                // array.
                Session session = ((Session[]) obj3)[0];
                if (session != null) {
                    PrefsManager.getInstance().checkConnection((Activity) obj2, false, new ResponseCallback((Context) obj2, session, (MediaPlayer[]) obj, 11));
                    return;
                }
                return;
            default:
                HifzListAdapter hifzListAdapter = (HifzListAdapter) obj3;
                // In selection mode a tap toggles the checkbox passed as data instead of opening
                // the project.
                if (hifzListAdapter.showCheckboxes) {
                    CheckBox checkBox = (CheckBox) obj2;
                    checkBox.setChecked(!checkBox.isChecked());
                } else {
                    Project project = (Project) obj;
                    // A loadCount of exactly 1 goes through the image loader with a
                    // HifzOpenAction. Any other count starts the project screen directly with its
                    // id.
                    if (project.loadCount == 1) {
                        hifzListAdapter.imageLoader.load(project.id, project.rank, new HifzOpenAction(hifzListAdapter, project, 1));
                    } else {
                        Context context2 = hifzListAdapter.hostActivity;
                        Intent flags = new Intent(context2, ActivityOneHefzProject.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        flags.putExtra("projectid", project.id);
                        context2.startActivity(flags);
                    }
                }
                return;
        }
    }
}
