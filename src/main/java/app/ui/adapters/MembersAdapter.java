/*
 * Shows a group's members and lets a higher-ranked viewer change or remove them. Each row is bound
 * from a ChatInfo with an asset avatar and a "more" button whose visibility compares the viewer's
 * role with the member's; the button opens MemberActionListener's type-0 menu. sendMemberPost
 * sends a change, memberAnswer handles the reply, and on "ok" updateMemberStatus edits or removes
 * the matching row and refreshes the list. All fields are assigned from outside and must be set
 * before the list is bound.
 */
package app.ui.adapters;
import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.quiz.Utils.QuizQuestion;

import app.groups.ChatInfo;
import app.network.callbacks.ActionClickListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;
import app.ui.toast.FancyToast;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import app.network.ApiRequest;
import org.json.JSONException;
import org.json.JSONObject;

public final class MembersAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public String groupId;
    /**
     * Holds ChatInfo entries. Its size is the item count, and updateMemberStatus edits it in
     * place.
     */
    public ArrayList members;
    public AppDatabaseHelper profileRepository;
    public PrefsManager sessionManager;
    /**
     * The viewer's role, compared with each member's type to decide whether the more button
     * appears.
     */
    public int userRole;

    @Override
    public final int getItemCount() {
        return this.members.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
        int role = this.userRole;
        Log.i("ilkio", String.valueOf(role));
        // Only viewers with role 3 or higher see the more button at all; the check below can still
        // hide it for single rows.
        if (role >= 3) {
            Log.i("ilkio", String.valueOf(1));
            memberViewHolder.moreButton.setVisibility(View.VISIBLE);
            memberViewHolder.moreButton.setEnabled(true);
        } else {
            Log.i("ilkio", String.valueOf(2));
            memberViewHolder.moreButton.setVisibility(View.GONE);
            memberViewHolder.moreButton.setEnabled(false);
        }
        ChatInfo chatInfo = (ChatInfo) this.members.get(position);
        // The avatar id is parsed from lastMessage, so a non-numeric value throws
        // NumberFormatException during binding.
        int avatarId = Integer.valueOf(chatInfo.lastMessage).intValue();
        QuizQuestion avatar = this.profileRepository.getAvatar(avatarId);
        try {
            // The avatar's text names an asset file. For example, text "a1" loads
            // "Profiles/a1.png".
            InputStream stream = this.activity.getAssets().open("Profiles/" + avatar.text + ".png");
            Drawable drawable = Drawable.createFromStream(stream, null);
            memberViewHolder.avatarView.setImageDrawable(drawable);
            stream.close();
        } catch (IOException ignored) {
            // A missing avatar asset clears the image.
            memberViewHolder.avatarView.setImageDrawable(null);
        }
        memberViewHolder.nameView.setText(chatInfo.name);
        int memberRole = Integer.parseInt(chatInfo.type);
        String memberId = chatInfo.id;
        // The button is hidden on the viewer's own row and on any member ranked at or above the
        // viewer. For example, a viewer with role 3 keeps it for type "1" but loses it for type
        // "3".
        if (memberId.equals(this.sessionManager.getUser().getId()) || memberRole >= role) {
            memberViewHolder.moreButton.setVisibility(View.GONE);
            memberViewHolder.moreButton.setEnabled(false);
        }
        memberViewHolder.container.setOnClickListener(new ActionClickListener(8, this, memberId));
        // MemberActionListener's first constructor stores the member's role as position and the
        // member id as item, which its type-0 menu relies on.
        memberViewHolder.moreButton.setOnClickListener(new MemberActionListener(this, memberRole, memberId, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_members_ac_detailgroup, parent, false);
        MemberViewHolder memberViewHolder = new MemberViewHolder(view);
        memberViewHolder.avatarView = (ImageView) view.findViewById(R.id.img_acdetailGroup_imgprofile);
        memberViewHolder.moreButton = (AppCompatImageView) view.findViewById(R.id.btn_acdetailGroup_more);
        memberViewHolder.nameView = (TextView) view.findViewById(R.id.txt_acdetailGroup_nameprofile);
        memberViewHolder.container = (ConstraintLayout) view.findViewById(R.id.cons_acdetailGroup_consprofile);
        return memberViewHolder;
    }

    // A type of "-2" removes the member; any other value becomes its new type.
    public final void updateMemberStatus(String memberId, String newType) {
        // Linear scan that stops at the first matching id, so with duplicate ids only the first
        // entry changes.
        int i = 0;
        while (true) {
            if (i >= this.members.size()) {
                break;
            } else if (Objects.equals(((ChatInfo) this.members.get(i)).id, memberId)) {
                if (newType.equals("-2")) {
                    this.members.remove(i);
                } else {
                    ((ChatInfo) this.members.get(i)).type = newType;
                }
                break;
            } else {
                i++;
            }
        }
        // The list is refreshed even when no id matched.
        notifyDataSetChanged();
    }

    /**
     * Posts a member's new post as post_del ("0" member, "1"/"2"/"3" the assistant posts; "-2"
     * removes) to the group-member endpoint; memberAnswer applies it on "ok".
     */
    public static void sendMemberPost(Activity activity, String groupId, String memberId, String post, MembersAdapter adapter) {
        try {
            JSONObject body = new JSONObject();
            body.put("group_id", groupId);
            body.put("post_del", post);
            // String.valueOf turns a null id into the text "null" instead of throwing.
            body.put("member_id", String.valueOf(memberId));
            // No dialog is passed to memberAnswer, and the call gets no error callback.
            new ApiRequest(activity).sendRequest(true, "https://quran-app.example/api/v5/leave_the_group.php", 1, body, memberAnswer(activity, adapter, memberId, post, null), null, true);
        } catch (JSONException e) {
            // A JSON failure is only logged: no request is sent and no toast appears.
            e.printStackTrace();
        }
    }

    /**
     * Answer to a member change: the dialog (if any) closes; "ok" applies post to the row ("-2"
     * removes it) with a toast, "error" shows a retry toast.
     */
    public static ResponseCallback memberAnswer(Activity activity, MembersAdapter adapter, String memberId, String post, android.app.Dialog dialog) {
        // The dialog closes first, so it closes even when the reply cannot be parsed.
        return answer -> {
            if (dialog != null) dialog.dismiss();
            try {
                // The answer is cast to JSONObject, and a missing "resp" key throws JSONException,
                // which the catch below reports with a toast.
                String resp = ((JSONObject) answer).getString("resp");
                if ("ok".equals(resp)) {
                    FancyToast.makeStyledToast(activity, "-2".equals(post) ? "عضو از کلاس حذف شد" : "عملیات با موفقیت انجام شد", 1, 1).show();
                    adapter.updateMemberStatus(memberId, post);
                } else if ("error".equals(resp)) {
                    FancyToast.makeStyledToast(activity, "مشکلی پیش آمده! دوباره امتحان کنید", 1, 3).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                FancyToast.makeStyledToast(activity, "خطا در پردازش اطلاعات", 0, 3).show();
            }
        };
    }
}
