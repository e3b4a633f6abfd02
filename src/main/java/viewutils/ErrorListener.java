package viewutils;

import android.util.Log;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Small listeners the screens pass without a host, chosen by mode. Modes 11, 12, 13, 16, 17, 18, 19
 * and 21 pad a screen's root by the system bars; 14, 15 and 20 log a failed request of the class
 * intro, lesson and new-class screens; 26 logs a failed and 27 and 28 a done delete of the exam and
 * task workers.
 */
public final class ErrorListener implements OnApplyWindowInsetsListener, Response.Listener<Object>, Response.ErrorListener {
    public final int mode;

    public ErrorListener(int mode) {
        this.mode = mode;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }

    @Override
    public void onResponse(Object response) {
        switch (mode) {
            case 27:
                Log.i("DeleteExamWorker", "deleted: " + response);
                break;
            case 28:
                Log.i("DeleteTaskWorker", "deleted: " + response);
                break;
            default:
                Log.i("ErrorListener", mode + ": " + response);
                break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (mode) {
            case 26:
                Log.e("DeleteWorker", "delete failed", error);
                break;
            default:
                Log.e("ErrorListener", "request failed (" + mode + ")", error);
                break;
        }
    }
}
