package app.noor.listeners;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.E_2;

import app.animation.FloatMapping;
import app.color.ColorTransfers;
import app.color.TransferFunction;
import app.dispatch.ListenerAction;
import app.dispatch.ListenerEvent;
import app.dispatch.ListenerTarget;
import app.graphics.EdgeInsets;
import app.insets.InsetsImpl;
import app.insets.InsetsListener;
import app.insets.InsetsState;
import app.network.NetworkError;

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

/**
 * One object serves several interfaces. kind selects the behaviour, and each method handles only
 * its own kind values; every other value falls to that method's default.
 */
public final class ActionDispatcher implements ResponseCallback, InsetsListener, E_2, TransferFunction, ListenerAction, FloatMapping {
    public final int kind;

    public ActionDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Identity mapping for every kind.
     */
    @Override
    public float map(float value) {
        return value;
    }

    @Override
    public void invoke(ListenerTarget target, ListenerEvent event) {
        // Kinds 19 to 22 map to specific events. Any other kind, including kinds meant for the
        // other interfaces, releases the target.
        switch (this.kind) {
            case 19:
                target.onAdded(event);
                return;
            case 20:
                target.onChanged(event);
                return;
            case 21:
                target.onRemoved(event);
                return;
            case 22:
                target.onCleared();
                return;
            default:
                target.onReleased();
                return;
        }
    }

    @Override
    public double transfer(double color) {
        switch (this.kind) {
            case 12: {
                // sRGB encoding curve
                double magnitude;
                // Curve on the absolute value, with the sign restored by copySign, so negative
                // extended-range inputs mirror the positive side.
                if (color < 0.0) {
                    magnitude = -color;
                } else {
                    magnitude = color;
                }
                // Linear segment below the threshold (x * 12.92), power segment above it. Example:
                // 0.214 encodes to about 0.5.
                return Math.copySign(magnitude >= 0.0031308049535603718
                        ? (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                        : magnitude / 0.07739938080495357, color);
            }
            case 13: {
                // sRGB decoding curve
                double magnitude;
                if (color < 0.0) {
                    magnitude = -color;
                } else {
                    magnitude = color;
                }
                // Inverse of case 12. Example: 0.5 decodes to (0.5 * 0.94787 + 0.05213)^2.4, about
                // 0.214.
                return Math.copySign(magnitude >= 0.04045
                        ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                        : 0.07739938080495357 * magnitude, color);
            }
            case 14: {
                float[] primaries = ColorTransfers.primaries;
                return ColorTransfers.encodeCurve(ColorTransfers.curveParams, color);
            }
            case 15: {
                float[] primaries = ColorTransfers.primaries;
                return ColorTransfers.decodeCurve(ColorTransfers.curveParams, color);
            }
            case 16: {
                float[] primaries = ColorTransfers.primaries;
                return ColorTransfers.encodeExtended(ColorTransfers.extendedParams, color);
            }
            case 17: {
                float[] primaries = ColorTransfers.primaries;
                return ColorTransfers.decodeExtended(ColorTransfers.extendedParams, color);
            }
            // Any other kind passes the value through unchanged.
            default:
                return color;
        }
    }

    @Override
    public void onResponse(Object data) {
        // Kind 3 expects a JSONObject and every other kind a NetworkError; a payload of the wrong
        // type throws ClassCastException. No branch acts on the payload.
        switch (this.kind) {
            case 0: {
                NetworkError error = (NetworkError) data;
                int i = ActivityMainPage.initialValue;
                return;
            }
            case 2: {
                NetworkError error2 = (NetworkError) data;
                boolean z = ActivityDesignAward.isForAdd;
                return;
            }
            case 3: {
                JSONObject response = (JSONObject) data;
                QuizDetails details = ActivityOnlineQuizStart.pendingQuiz;
                return;
            }
            case 4: {
                NetworkError error3 = (NetworkError) data;
                QuizDetails details2 = ActivityOnlineQuizStart.pendingQuiz;
                return;
            }
            default: {
                NetworkError error4 = (NetworkError) data;
                int i2 = ActivityTarakonesh.defaultUserType;
                return;
            }
        }
    }

    @Override
    public InsetsState onApplyInsets(View view, InsetsState windowInsets) {
        switch (this.kind) {
            case 1: {
                int[] layoutAttrs = DrawerLayout.P;
                // Kind 1 requires the view to be a DrawerLayout.
                DrawerLayout layout = (DrawerLayout) view;
                InsetsImpl impl = windowInsets.impl;
                int top = impl.systemInsets().top;
                boolean hasTopInset;
                if (top > 0) {
                    hasTopInset = true;
                } else {
                    hasTopInset = false;
                }
                layout.J = windowInsets;
                layout.K = hasTopInset;
                // Drawing is skipped only when there is neither a top inset nor a background.
                layout.setWillNotDraw(!hasTopInset && layout.getBackground() == null);
                layout.requestLayout();
                // Returns consumed insets instead of the input, unlike the other kinds.
                return impl.consumeSystemInsets();
            }
            case 8: {
                int i = AdminActivity.DEFAULT_MODE;
                // Kinds 8 to 10 and the default pad the view identically and return the insets
                // unconsumed.
                EdgeInsets edges = windowInsets.impl.insetsOf(519);
                view.setPadding(edges.left, edges.top, edges.right, edges.bottom);
                return windowInsets;
            }
            case 9: {
                int i = GlobalActivity.DEFAULT_MODE;
                EdgeInsets edges = windowInsets.impl.insetsOf(519);
                view.setPadding(edges.left, edges.top, edges.right, edges.bottom);
                return windowInsets;
            }
            case 10: {
                int i = HistoryActivity.UNSET_MODE;
                EdgeInsets edges = windowInsets.impl.insetsOf(519);
                view.setPadding(edges.left, edges.top, edges.right, edges.bottom);
                return windowInsets;
            }
            default: {
                int i = TelralorActivity.UNSET_VALUE;
                EdgeInsets edges = windowInsets.impl.insetsOf(519);
                view.setPadding(edges.left, edges.top, edges.right, edges.bottom);
                return windowInsets;
            }
        }
    }

    @Override
    public void o(Object data) {
        Integer iconResId = (Integer) data;
        // A null id leaves the current image unchanged.
        if (iconResId != null) {
            ActivityQuranPage.qariImage.setImageResource(iconResId);
        } else {
            boolean alternate = ActivityQuranPage.useAlternateAudio;
        }
    }
}
