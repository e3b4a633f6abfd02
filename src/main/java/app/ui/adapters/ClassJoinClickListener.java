/*
 * Routes a click on a class join button of a MultiViewAdapter row to one of two actions, depending
 * on whether the row's userId equals the adapter's host. For the host, FetchUiHelpers.sendPost is
 * called with a code string chosen from kind and type. For anyone else,
 * MultiViewAdapter.sendJoinRequest is called. The default branch passes type where kind 0 passes
 * classId, and the reverse, in both calls.
 */
package app.ui.adapters;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import app.lessons.FetchUiHelpers;

public final class ClassJoinClickListener implements View.OnClickListener {
    public final String userId;
    public final String type;
    public final String classId;
    public final String lessonId;
    public final int kind;
    public final MultiViewAdapter presenter;

    public ClassJoinClickListener(MultiViewAdapter holder, String userId, String type, String classId, String lessonId, int i) {
        this.kind = i;
        this.presenter = holder;
        this.userId = userId;
        this.type = type;
        this.classId = classId;
        this.lessonId = lessonId;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                if (this.userId.equals((String) this.presenter.host)) {
                    // Type "20" maps to code "19" and type "10" to code "1000". Any other type
                    // makes a host click do nothing.
                    if (this.type.equals("20")) {
                        FetchUiHelpers.sendPost(this.userId, this.classId, "19", (Activity) this.presenter.activity, this.type, this.presenter, this.lessonId);
                        return;
                    } else if (this.type.equals("10")) {
                        FetchUiHelpers.sendPost(this.userId, this.classId, "1000", (Activity) this.presenter.activity, this.type, this.presenter, this.lessonId);
                        return;
                    } else {
                        return;
                    }
                } else {
                    // The final false marks a kind 0 request; the default branch passes true.
                    MultiViewAdapter.sendJoinRequest(this.presenter, this.classId, this.type, this.userId, this.lessonId, false);
                    return;
                }
            default:
                if (this.userId.equals((String) this.presenter.host)) {
                    Log.i("etdgbchs", (String) this.presenter.host);
                    // Here the code is always "0", type fills the second argument and classId the
                    // fifth.
                    FetchUiHelpers.sendPost(this.userId, this.type, "0", (Activity) this.presenter.activity, this.classId, this.presenter, this.lessonId);
                    return;
                } else {
                    MultiViewAdapter.sendJoinRequest(this.presenter, this.type, this.classId, this.userId, this.lessonId, true);
                    return;
                }
        }
    }
}
