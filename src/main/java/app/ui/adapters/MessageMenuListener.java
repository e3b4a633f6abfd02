/*
 * Handles item clicks for two popup menus. The mode is fixed by the constructor that runs: mode 0
 * acts on a ChatAdapter message and mode 1 on a MembersAdapter member. onMenuItemClick sends each
 * click to one handler, which matches the item id against menu ids and then either acts at once or
 * opens a confirm dialog whose positive button receives this listener. text and messageId carry
 * the clicked item's data into those handlers and dialogs. extra is the message status string in
 * mode 0 and the host Activity in mode 1, and each handler casts it to match.
 */
package app.ui.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import app.callbacks.DialogClickHandler;
import app.callbacks.DismissDialogListener;
import app.groups.GroupDialogClickListener;
import app.network.callbacks.InputWatcher;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.classesSection.ScreenChat;

import org.json.JSONException;

import java.lang.ref.WeakReference;

/**
 * PopupMenu.OnMenuItemClickListener for two menus: the chat message menu
 * of ChatAdapter (edit, delete, copy, delete unsent, resend unsent) and
 * the group member menu of MembersAdapter (role changes and removal).
 */
public final class MessageMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final int mode;
    /**
     * Typed Object because it holds a String in mode 0 and an Activity in mode 1; a mismatch
     * throws ClassCastException when cast.
     */
    public final Object extra;
    public final RecyclerView.Adapter target;
    public final String messageId;
    public final String text;

    /** Watcher added by the most recent edit, removed before the next edit adds its own. */
    private static WeakReference<InputWatcher> editWatcher;

    /** Mode 0: ChatAdapter owner. */
    public MessageMenuListener(ChatAdapter owner, String text, String messageId, String status) {
        this.mode = 0;
        this.target = owner;
        this.text = text;
        this.messageId = messageId;
        this.extra = status;
    }

    /** Mode 1: MembersAdapter owner. */
    public MessageMenuListener(Activity activity, String text, String messageId,
                               PrefsManager prefs, MembersAdapter owner) {
        this.mode = 1;
        this.extra = activity;
        this.text = text;
        this.messageId = messageId;
        this.target = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (mode) {
            case 0: return handleChatItemMenu(item);
            default: return handleMemberItemMenu(item);
        }
    }

    // ── mode 0: chat message popup ─────────────────────────────────────

    private boolean handleChatItemMenu(MenuItem item) {
        ChatAdapter owner = (ChatAdapter) target;
        int itemId = item.getItemId();

        // Edit swaps the send and image buttons out for the update button and fills the input with
        // the message text. The message id is saved to the msg_id_update preferences under "id"
        // with apply, which writes asynchronously.
        if (itemId == R.id.itemMenu_acScreenchat_editmessage) {
            owner.updateButton.setVisibility(View.VISIBLE);
            owner.updateButton.setEnabled(true);
            owner.sendButton.setEnabled(false);
            owner.sendButton.setVisibility(View.GONE);
            owner.imageButton.setEnabled(false);
            owner.imageButton.setVisibility(View.GONE);
            owner.messageInput.setText(text);
            // The static reference lets a new listener instance find the watcher added by an
            // earlier edit. Removing it first keeps a single edit watcher on the input, since
            // repeated edits would otherwise stack watchers. The weak reference does not keep a
            // watcher alive, but the input holds it while it is attached.
            InputWatcher previous = editWatcher == null ? null : editWatcher.get();
            if (previous != null) {
                owner.messageInput.removeTextChangedListener(previous);
            }
            InputWatcher watcher = new InputWatcher(2, owner, text);
            owner.messageInput.addTextChangedListener(watcher);
            editWatcher = new WeakReference<>(watcher);
            SharedPreferences prefs = owner.activity.getSharedPreferences("msg_id_update", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("id", messageId);
            editor.apply();

        } else if (item.getItemId() == R.id.itemMenu_acScreenchat_delmessage) {
            // Deletion happens only if the user confirms; the positive handler receives this
            // listener to reach messageId.
            AlertDialog.Builder dialog = new AlertDialog.Builder(owner.activity)
                    .setMessage("آیا می\u200cخواهید این پیام را حذف کنید؟").setTitle("تأیید")
                    .setPositiveButton("بله", new DialogClickHandler(3, this))
                    .setNegativeButton("خیر", new DismissDialogListener(20));
            dialog.show();

        } else if (item.getItemId() == R.id.itemMenu_acScreenchat_copymessage) {
            // "clipboard" is the value of Context.CLIPBOARD_SERVICE, so the cast to
            // ClipboardManager holds.
            ClipboardManager clipboard = (ClipboardManager) owner.activity.getSystemService("clipboard");
            ClipData clip = ClipData.newPlainText("label", text);
            clipboard.setPrimaryClip(clip);

        } else {
            if (item.getItemId() == R.id.itemMenu_acScreenchat_delMsgNoSend) {
                // The message is removed from the adapter's list first, then from the storage
                // behind mediaHelper.
                owner.removeMessageById(messageId);
                Log.i("yhnijn", "ـ«»" + messageId);
                owner.mediaHelper.deleteMessage(messageId);
            }

            if (item.getItemId() == R.id.itemMenu_acScreenchat_trySendMsgNoSend) {
                String status = (String) extra;
                // Status "1" resends as text and "2" re-uploads as voice. Any other status does
                // nothing. parseLong throws NumberFormatException on a non-numeric id, and a
                // JSONException is rethrown unchecked.
                if (status.equals("1")) {
                    try {
                        ((ScreenChat) owner.activity).sendTextToServer(
                                owner.findMessage(Long.parseLong(messageId)));
                    } catch (JSONException e) { throw new RuntimeException(e); }
                } else if (status.equals("2")) {
                    try {
                        ((ScreenChat) owner.activity).uploadVoiceMessage(
                                owner.findMessage(Long.parseLong(messageId)), true);
                    } catch (JSONException e) { throw new RuntimeException(e); }
                }
            }
            // Returned for the two unsent-message items and any unknown id, even though both
            // actions have already run. Edit, delete and copy return true.
            return false;
        }

        return true;
    }

    // ── mode 1: member management popup ────────────────────────────────

    private boolean handleMemberItemMenu(MenuItem item) {
        MembersAdapter adapter = (MembersAdapter) target;
        Activity activity = (Activity) extra;
        boolean handled = true;

        if (item.getItemId() == R.id.itemMenu_detailGroup_convUser) {
            // Both role changes post at once with no confirm dialog, passing a role code of "0" or
            // "3" along with text and messageId.
            MembersAdapter.sendMemberPost(activity, text, messageId, "0", adapter);
        } else if (item.getItemId() == R.id.itemMenu_detailGroup_convCoAdmin) {
            MembersAdapter.sendMemberPost(activity, text, messageId, "3", adapter);
        } else if (item.getItemId() == R.id.itemMenu_detailGroup_delGroup) {
            // The three confirm dialogs share one listener class; the index 0, 1 or 2 tells the
            // positive handler which action was confirmed.
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                    .setTitle("اخراج عضو")
                    .setMessage("از اخراج این عضو مطمئن هستید؟")
                    .setPositiveButton("بله", new GroupDialogClickListener(this, 0))
                    .setNegativeButton("خیر", new DismissDialogListener(21));
            dialog.show();
        } else if (item.getItemId() == R.id.itemMenu_detailGroup_convAdminExam) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                    .setTitle("تبدیل به دستیار")
                    .setMessage("آیا می\u200cخواهید این عضو را دستیار آزمون کنید؟")
                    .setPositiveButton("بله", new GroupDialogClickListener(this, 1))
                    .setNegativeButton("خیر", new DismissDialogListener(22));
            dialog.show();
        } else if (item.getItemId() == R.id.itemMenu_detailGroup_convBuildMsg) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                    .setTitle("تبدیل به دستیار")
                    .setMessage("آیا می\u200cخواهید این عضو را دستیار تولید پیام کنید؟")
                    .setPositiveButton("بله", new GroupDialogClickListener(this, 2))
                    .setNegativeButton("خیر", new DismissDialogListener(23));
            dialog.show();
        } else {
            // Unknown item ids report false, so the menu can offer the click to other handlers.
            handled = false;
        }

        return handled;
    }
}
