/*
 * Handles Handler messages by kind. Kind 0 rethrows message.obj, converted by
 * StringUtils.toThrowable, when what is 0 or 1, and ignores all other messages. Any other kind
 * runs the Task held in obj when what is 1.
 */
package app.util;

import android.os.Handler;
import android.os.Message;

import app.tasks.Task;

import app.utils.StringUtils;

public final class MessageCallback implements Handler.Callback {
    public final int kind;

    public MessageCallback(int i) {
        this.kind = i;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                int what = message.what;
                if (what != 0) {
                    if (what != 1) {
                        // Returning false lets the Handler pass messages this callback does not
                        // handle on to its own handleMessage.
                        return false;
                    }
                    Object obj = message.obj;
                    throw StringUtils.toThrowable(obj);
                }
                Object obj2 = message.obj;
                throw StringUtils.toThrowable(obj2);
            default:
                if (message.what != 1) {
                    return false;
                }
                ((Task) message.obj).execute();
                return true;
        }
    }
}
