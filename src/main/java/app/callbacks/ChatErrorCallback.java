/*
 * Reports failed network requests from the chat screen: each error shows a styled toast on the
 * ScreenChat and prints its stack trace. With kind 0 nothing else happens; any other kind also
 * logs the error's string form and message before the toast.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import app.ui.toast.FancyToast;
import ir.melsarex.noor.ui.classesSection.ScreenChat;

public final class ChatErrorCallback implements ErrorListener { public final int kind; public final ScreenChat chat;
    public ChatErrorCallback(ScreenChat m, int kind) { this.kind = kind;
        this.chat = m; }
    @Override
    public final void onErrorResponse(VolleyError error) {
        ScreenChat chat = this.chat;
        // kind is fixed at construction, so one instance always takes the same branch.
        switch (kind) { case 0:
            int m1 = ScreenChat.INITIAL_PAGE;FancyToast.makeStyledToast
                (chat, "خطا در برقراری ارتباط", 1, 3).show();
            error.printStackTrace(); break;
            default: int m2 = ScreenChat.INITIAL_PAGE;chat.getClass();Log.i("yhnkjh","mtd-c1: "+error.toString());Log.i("yhnkjh","mtd-c1: "+error.getMessage());
            FancyToast.makeStyledToast(chat, "خطا در برقراری ارتباط", 1, 3).show();
            error.printStackTrace();
        }
    }
}
