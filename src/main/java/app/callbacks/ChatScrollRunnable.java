/*
 * Scrolls the chat message list to its newest row when run. Every variant value takes the same
 * path, so the stored variant has no effect on behaviour.
 */
package app.callbacks;

import app.ui.adapters.ChatAdapter;
import ir.melsarex.noor.ui.classesSection.ScreenChat;

public final class ChatScrollRunnable implements Runnable {
    public final ScreenChat chat;
    public final int variant;

    public ChatScrollRunnable(ScreenChat chat, int i) {
        this.variant = i;
        this.chat = chat;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
            case 1:
            case 2:
            default:
                ScreenChat screenChat = this.chat;
                ChatAdapter chatAdapter = screenChat.chatAdapter;
                // A null or empty adapter leaves the list as it is. Otherwise three items scroll
                // to position 2, the last index.
                if (chatAdapter != null && chatAdapter.getItemCount() > 0) {
                    screenChat.messagesRecycler.scrollToPosition(screenChat.chatAdapter.getItemCount() - 1);
                    return;
                }
                return;
        }
    }
}
