/*
 * One object serves as a network response callback, a window-insets listener and a LiveData
 * observer, and the int kind given at construction picks the branch in the first two. onResponse
 * casts the payload to the type its branch expects and reads a static field of a screen class.
 * onApplyWindowInsets pads the view by the insets. onChanged ignores the kind and sets the image
 * of ActivityQuranPage.qariImage from the observed value.
 */
package app.noor.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import com.android.volley.VolleyError;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.main.ActivityMainPage;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityDesignAward;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizStart;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityTarakonesh;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;
import ir.melsarex.noor.ui.quranTelralor.admin.AdminActivity;
import ir.melsarex.noor.ui.quranTelralor.global.GlobalActivity;
import ir.melsarex.noor.ui.quranTelralor.history.HistoryActivity;
import ir.melsarex.noor.ui.quranTelralor.telralor.TelralorActivity;

import org.json.JSONObject;

public final class ActionDispatcher implements ResponseCallback, OnApplyWindowInsetsListener, Observer {
    /**
     * Fixed at construction; onResponse and onApplyWindowInsets switch on it, onChanged does not.
     * Kinds 0, 2, 3 and 4 have their own response branches and kinds 8, 9 and 10 their own insets
     * branches; any other value falls to the default branch of each.
     */
    public final int kind;

    public ActionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Object data) {
        // Kind 3 expects a JSONObject and every other kind a VolleyError; a payload of the wrong
        // type throws ClassCastException. No branch acts on the payload.
        switch (this.kind) {
            case 0: {
                VolleyError error = (VolleyError) data;
                int i = ActivityMainPage.initialValue;
                return;
            }
            case 2: {
                VolleyError error2 = (VolleyError) data;
                boolean z = ActivityDesignAward.isForAdd;
                return;
            }
            case 3: {
                JSONObject response = (JSONObject) data;
                QuizDetails details = ActivityOnlineQuizStart.pendingQuiz;
                return;
            }
            case 4: {
                VolleyError error3 = (VolleyError) data;
                QuizDetails details2 = ActivityOnlineQuizStart.pendingQuiz;
                return;
            }
            default: {
                VolleyError error4 = (VolleyError) data;
                int i2 = ActivityTarakonesh.defaultUserType;
                return;
            }
        }
    }

    /**
     * Every branch applies the same padding and differs only in the static field it reads. The
     * insets for type mask 519 replace all four paddings of the view, so any padding set earlier
     * is lost; for example insets of left 0, top 63, right 0, bottom 42 give padding (0, 63, 0,
     * 42). The received insets are returned unchanged, so they are not consumed and stay available
     * further down the dispatch.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        switch (this.kind) {
            case 8: {
                int i = AdminActivity.DEFAULT_MODE;
                Insets edges = windowInsets.getInsets(519);
                view.setPadding(edges.left, edges.top, edges.right, edges.bottom);
                return windowInsets;
            }
            case 9: {
                int i = GlobalActivity.DEFAULT_MODE;
                Insets edges = windowInsets.getInsets(519);
                view.setPadding(edges.left, edges.top, edges.right, edges.bottom);
                return windowInsets;
            }
            case 10: {
                int i = HistoryActivity.UNSET_MODE;
                Insets edges = windowInsets.getInsets(519);
                view.setPadding(edges.left, edges.top, edges.right, edges.bottom);
                return windowInsets;
            }
            default: {
                int i = TelralorActivity.UNSET_VALUE;
                Insets edges = windowInsets.getInsets(519);
                view.setPadding(edges.left, edges.top, edges.right, edges.bottom);
                return windowInsets;
            }
        }
    }

    /**
     * The observed value is cast to Integer, so any other type throws ClassCastException. A
     * non-null value is used as a drawable resource id for the shared qariImage view; a null value
     * leaves the image as it was.
     */
    @Override
    public void onChanged(Object data) {
        Integer iconResId = (Integer) data;
        if (iconResId != null) {
            ActivityQuranPage.qariImage.setImageResource(iconResId);
        } else {
            boolean alternate = ActivityQuranPage.useAlternateAudio;
        }
    }
}
