/*
 * Click handler for ActivityProfileTeacher whose action is fixed by mode. Mode 0 opens
 * ActivityEditProfileTeacher. Mode 1 works on the activity's fileNameHint, and every other mode
 * works the same way on its formatHint. The last path segment becomes the file name and its
 * extension is taken. When the activity reports a local copy, the file is opened from the
 * Documents folder under the app's external files directory; otherwise it is handed with that
 * folder to downloadFile. openFile and downloadFile are static helpers of ActivityProfileTeacher
 * that receive the activity.
 */
package app.callbacks;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import ir.melsarex.noor.ui.classesSection.ActivityEditProfileTeacher;
import ir.melsarex.noor.ui.classesSection.ActivityProfileTeacher;

import java.io.File;

public final class TeacherProfileClickListener implements View.OnClickListener {

    public final ActivityProfileTeacher activity;
    public final int mode;

    public TeacherProfileClickListener(ActivityProfileTeacher activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                Intent i = new Intent(activity, ActivityEditProfileTeacher.class);
                activity.startActivity(i);
                break;
            case 1:
                String urlPdf = activity.fileNameHint;
                // A null hint, or the literal text "null", makes the click do nothing.
                if (urlPdf != null && !urlPdf.equals("null")) {
                    Log.i("hrdd","onClick");
                    // Splitting on "/" and taking the last piece gives the file name:
                    // "docs/7/report.pdf" gives "report.pdf", and a string without "/" is used
                    // whole. String.split drops trailing empty pieces, so "docs/7/" gives "7".
                    String[] segmentsPdf = urlPdf.split("/");
                    String fileNamePdf = segmentsPdf[segmentsPdf.length - 1];
                    // The extension is the piece of the file name after its last dot, so
                    // "files/notes.pdf" gives "pdf". A file name with no dot gives an empty one.
                    String[] segmentsEx = fileNamePdf.split("\\.");
                    String extPdf = segmentsEx.length > 1 ? segmentsEx[segmentsEx.length - 1] : "";
                    // The local check, the opened file and the download call all receive this bare
                    // file name, so two URLs that end in the same name map to one local file.
                    if (activity.hasLocalDocument(fileNamePdf)) {
                        Log.i("hrdd","is_exist_file");
                        // The app directory for the user.
                        File rootDir = activity.getExternalFilesDir(null);
                        // Storage Directory
                        final String DOCUMENT_DIRECTORY = "Documents";
                        // Both branches build the same Documents folder. A file passed to
                        // downloadFile is found here on a later click only if it is saved under
                        // that name in that folder.
                        File cacheDir = new File(rootDir, DOCUMENT_DIRECTORY);
                        File file = new File(cacheDir, fileNamePdf);
                        ActivityProfileTeacher.openFile(activity, file, extPdf);
                    } else {
                        // The app directory for the user.
                        File rootDir = activity.getExternalFilesDir(null);
                        // Storage Directory
                        final String DOCUMENT_DIRECTORY = "Documents";
                        File cacheDir = new File(rootDir, DOCUMENT_DIRECTORY);
                        ActivityProfileTeacher.downloadFile(activity, urlPdf, fileNamePdf, cacheDir);
                    }
                }
                break;
            default:
                String urlDoc = activity.formatHint;
                // Same steps as mode 1, applied to formatHint instead of fileNameHint.
                if (urlDoc != null && !urlDoc.equals("null")) {
                    Log.i("hrdd","onClick");
                    String[] segmentsDoc = urlDoc.split("/");
                    String fileNameDoc = segmentsDoc[segmentsDoc.length - 1];
                    String[] segmentsEx = fileNameDoc.split("\\.");
                    // "archive.tar.gz" gives "gz" and "readme" gives an empty extension; openFile
                    // receives that value as it is.
                    String extDoc = segmentsEx.length > 1 ? segmentsEx[segmentsEx.length - 1] : "";
                    if (activity.hasLocalDocument(fileNameDoc)) {
                        Log.i("hrdd","is_exist_file");
                        // The app directory for the user.
                        File rootDir = activity.getExternalFilesDir(null);
                        // Storage Directory
                        final String DOCUMENT_DIRECTORY = "Documents";
                        File cacheDir = new File(rootDir, DOCUMENT_DIRECTORY);
                        File file = new File(cacheDir, fileNameDoc);
                        ActivityProfileTeacher.openFile(activity, file, extDoc);
                    } else {
                        // The app directory for the user.
                        File rootDir = activity.getExternalFilesDir(null);
                        // Storage Directory
                        final String DOCUMENT_DIRECTORY = "Documents";
                        File cacheDir = new File(rootDir, DOCUMENT_DIRECTORY);
                        ActivityProfileTeacher.downloadFile(activity, urlDoc, fileNameDoc, cacheDir);
                    }
                }
                break;
        }
    }
}
