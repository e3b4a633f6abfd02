/*
 * Click listener with two modes set by the constructor. The four-argument form (kind 0) starts a
 * lesson video download. It shows the download text and seek bar, hides the download button and
 * size label, and runs a LessonVideoDownloadTask on a new thread that writes into the app's
 * external Videos folder. The two-argument form (kind 1) looks for a public method with the given
 * name that takes a View. It searches the clicked view's context and then its base contexts,
 * caches the method and the context that declared it, and invokes that method on each click.
 */
package app.callbacks;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.classesSection.ActivityLesson;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * In kind 0 this is the lesson activity; in kind 1 it is set only after lookup, to the context
     * that declared the handler, and is used as the invoke target.
     */
    public Context context;
    /**
     * In kind 0 this is the file name for the download; in kind 1 it is the name of the handler
     * method.
     */
    public final String methodName;
    /**
     * In kind 0 this is a string passed on to the download task; in kind 1 it is the view whose
     * context chain is searched.
     */
    public final java.lang.Object view;
    /**
     * In kind 0 this is a numeric string; in kind 1 it is null until the handler Method is found,
     * after which the Method is cached here.
     */
    public java.lang.Object method;
    public final int kind;

    public ViewClickListener(View view, String str) {
        this.kind = 1;
        this.view = view;
        this.methodName = str;
    }

    public ViewClickListener(ActivityLesson activityLesson, String str, String str2, String str3) {
        this.kind = 0;
        this.context = activityLesson;
        this.methodName = str;
        this.view = str2;
        this.method = str3;
    }

    @Override
    public final void onClick(View view) {
        java.lang.Object obj = this.view;
        switch (this.kind) {
            case 0:
                ActivityLesson activityLesson = (ActivityLesson) this.context;
                File externalFilesDir = activityLesson.getExternalFilesDir(null);
                File file = new File(externalFilesDir, "Videos");
                // Parsed on each click, and a non-numeric value throws NumberFormatException
                // before any view changes; the value is passed as is and also multiplied by 1024
                // as a long, so 2048 gives 2097152 without int overflow.
                int parseInt = Integer.parseInt((String) this.method);
                int i = ActivityLesson.noFlags;
                TextView textView = (TextView) activityLesson.findViewById(R.id.txt_acLesson_videoDownloading);
                SeekBar seekBar = (SeekBar) activityLesson.findViewById(R.id.seek_acLesson_videoDownloading);
                textView.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
                activityLesson.videoDownloadButton.setVisibility(View.GONE);
                activityLesson.videoSizeView.setVisibility(View.GONE);
                String str = this.methodName;
                String str2 = "https://dl.example/app/uploads/media_downloader.php?file_name=".concat(str);
                Log.i("guwww", str);
                Log.i("guwww", str2);
                // The download runs off the UI thread, and this listener returns without waiting
                // for it.
                new Thread(new LessonVideoDownloadTask(activityLesson, str2, str, file, (String) obj, parseInt, parseInt * 1024L, seekBar, textView)).start();
                return;
            default:
                // Resolve the android:onClick handler by walking up the context chain
                if (((Method) this.method) == null) {
                    View view_ = (View) obj;
                    Context context = view_.getContext();
                    // Each pass checks the current context and then moves to its base context; a
                    // context that is not a ContextWrapper ends the walk.
                    while (true) {
                        if (context != null) {
                            try {
                                // Restricted contexts are skipped, but their base contexts are
                                // still tried.
                                if (!context.isRestricted()) {
                                    // getMethod finds only public methods, including inherited
                                    // ones; when no match exists it throws, and the loop moves on
                                    // to the next context.
                                    Method method = context.getClass().getMethod(this.methodName, View.class);
                                    if (method != null) {
                                        this.method = method;
                                        this.context = context;
                                        break;
                                    }
                                }
                            } catch (NoSuchMethodException unused) {
                            }
                            if (context instanceof ContextWrapper) {
                                context = ((ContextWrapper) context).getBaseContext();
                            } else {
                                context = null;
                            }
                        } else {
                            // Reached when the chain is used up; the message names the view's
                            // class and, if the view has an id, its resource entry name.
                            int id_ = view_.getId();
                            String concat = id_ == -1 ? "" : " with id '" + view_.getContext().getResources().getResourceEntryName(id_) + "'";
                            StringBuilder concat2 = new StringBuilder("Could not find method ").append(this.methodName).append("(View) in a parent or ancestor Context for android:onClick attribute defined on view ");
                            concat2.append(view_.getClass());
                            concat2.append(concat);
                            throw new IllegalStateException(concat2.toString());
                        }
                    }
                }
                // Access failures and exceptions thrown by the handler are rethrown as
                // IllegalStateException with the cause attached.
                try {
                    ((Method) this.method).invoke(this.context, view);
                    return;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
                } catch (InvocationTargetException e2) {
                    throw new IllegalStateException("Could not execute method for android:onClick", e2);
                }
        }
    }
}
