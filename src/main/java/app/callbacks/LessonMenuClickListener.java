/*
 * Handles taps on a lesson screen, with mode choosing the action. Mode 0 asks for confirmation
 * before deleting a video, mode 1 plays a downloaded video inline, and any other mode opens a
 * popup menu anchored under the tapped view. The listener holds the lesson activity and a file
 * name, and the dialog and completion listeners it creates read both back from it. It reads and
 * writes the activity's video views and flags directly.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.classesSection.ActivityLesson;

import java.io.File;

public final class LessonMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityLesson lesson;
    public final String fileName;

    public LessonMenuClickListener(ActivityLesson lesson, String fileName, int i) {
        super();
        this.mode = i;
        this.lesson = lesson;
        this.fileName = fileName;
    }

    /**
     * The third argument is never read; this constructor always sets mode 2, which opens the popup
     * menu.
     */
    public LessonMenuClickListener(ActivityLesson lesson, String fileName, String str) {
        super();
        this.mode = 2;
        this.lesson = lesson;
        this.fileName = fileName;
    }

    @Override
    public final void onClick(View view) {
        String fileName = this.fileName;
        ActivityLesson lesson = this.lesson;
        int index = this.mode;
        switch (index) {
            case 0: {
                // The positive button's DialogClickHandler (kind 0) parses fileName as an integer
                // id, so mode 0 needs a numeric name.
                AlertDialog.Builder builder = new AlertDialog.Builder(lesson).setMessage("از حذف ویدیو مطمئن هستید؟").setTitle("حذف ویدیو").setPositiveButton("بله", new DialogClickHandler(0, this));
                builder.setNegativeButton("خیر", new DismissDialogListener(11)).show();
                return;
            }
            case 1: {
                int flags = ActivityLesson.noFlags;

                // Two checks must pass: isFileDownloaded must report the video, and the file must
                // also exist in the Videos folder under the app's external files directory. Each
                // failure shows its own toast.
                if (lesson.isFileDownloaded("Videos", fileName)) {
                    File videoFile = new File(lesson.getExternalFilesDir(null), "Videos/" + fileName);
                    if (videoFile.exists()) {
                        // Replaces the thumbnail and play button with the video view, controls and
                        // backdrop before starting. The completion listener restores the views
                        // when playback ends.
                        lesson.videoView.setVideoURI(Uri.fromFile(videoFile));
                        lesson.videoControllerLayout.setVisibility(View.VISIBLE);
                        lesson.videoThumbnailView.setVisibility(View.GONE);
                        lesson.videoView.setVisibility(View.VISIBLE);
                        lesson.videoBackgroundView.setVisibility(View.VISIBLE);
                        lesson.playVideoButton.setVisibility(View.GONE);
                        lesson.videoView.start();
                        lesson.isVideoShown = true;
                        lesson.videoView.setOnCompletionListener(new VideoCompletionListener(this, videoFile));
                    } else {
                        Toast.makeText(lesson, "ویدیو موجود نیست.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(lesson, "لطفاً ابتدا ویدیو را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                int flags = ActivityLesson.noFlags;
                View menuView = lesson.getLayoutInflater().inflate(R.layout.custom_menu_layout, null);
                // -2 is WRAP_CONTENT for both width and height. true makes the popup focusable, so
                // it takes input while it is shown.
                PopupWindow popupWindow = new PopupWindow(menuView, -2, -2, true);
                LinearLayout downloadItem = (LinearLayout) menuView.findViewById(R.id.itemMenu_acMainClass_1);
                LinearLayout deleteItem = (LinearLayout) menuView.findViewById(R.id.itemMenu_acMainClass_2);
                LinearLayout exitItem = (LinearLayout) menuView.findViewById(R.id.itemMenu_acMainClass_3);
                View firstBadge = menuView.findViewById(R.id.badge_acMainClass_1);
                View secondBadge = menuView.findViewById(R.id.badge_acMainClass_2);
                TextView downloadText = (TextView) menuView.findViewById(R.id.txt_acMainClass_1);
                TextView deleteText = (TextView) menuView.findViewById(R.id.txt_acMainClass_2);
                TextView exitText = (TextView) menuView.findViewById(R.id.txt_acMainClass_3);
                downloadText.setText("دانلود");
                deleteText.setText("حذف");
                exitText.setText("خروج از کلاس");
                // Keeps the text after the last slash, so lessons/12/a.mp3 gives a.mp3; a name
                // with no slash is used whole.
                String[] pathParts = lesson.audioFileName.split("/");
                String audioName = pathParts[pathParts.length - 1];
                // The delete item appears only for task lessons. Its click goes to
                // MultiClickListener mode 0, which also receives the popup.
                if (lesson.isTaskLesson) {
                    deleteItem.setVisibility(View.VISIBLE);
                } else {
                    deleteItem.setVisibility(View.GONE);
                }

                if (lesson.isFileDownloaded("Audios", audioName)) {
                    downloadItem.setVisibility(View.GONE);
                } else {
                    downloadItem.setVisibility(View.VISIBLE);
                }

                exitItem.setVisibility(View.GONE);
                firstBadge.setVisibility(View.GONE);
                secondBadge.setVisibility(View.GONE);
                deleteItem.setOnClickListener(new MultiClickListener(lesson, fileName, popupWindow, 0));
                downloadItem.setVisibility(View.GONE);
                // A transparent background with outside touch enabled lets a tap outside the menu
                // close it.
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAsDropDown(view, 0, 0);
                return;
            }
        }
    }
}
