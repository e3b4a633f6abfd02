/*
 * Applies a confirmed activate or deactivate choice for a lesson session, checking order rules
 * before calling LessonListAdapter.sendStatus. Kind 1 sends -1 only when isActive is false. Any
 * other kind sends 1 only when the matching season's status is not -1 and isLast is true. Each
 * refusal shows a warning toast: inactive season, previous session inactive, or next session still
 * active.
 */
package app.ui.adapters;

import app.ui.toast.FancyToast;

import android.content.DialogInterface;

import app.groups.ProfileInfo;

public final class SessionToggleDialogListener implements DialogInterface.OnClickListener {
    public final LessonListAdapter owner;
    public final int kind;
    public final boolean isActive;
    public final int sessionId;
    public final int position;
    public final boolean isLast;

    /**
     * Arguments map to fields by position: itemType to kind, z to isActive, sessionIndex to
     * sessionId, groupId to position, z2 to isLast.
     */
    public SessionToggleDialogListener(LessonListAdapter adapterRef, int itemType, boolean z, int sessionIndex, int groupId, boolean z2) {
        this.owner = adapterRef;
        this.kind = itemType;
        this.isActive = z;
        this.sessionId = sessionIndex;
        this.position = groupId;
        this.isLast = z2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LessonListAdapter adapter = this.owner;

        int selectedIndex = this.sessionId;
        if (this.kind != 1) {
            // Status of the matching season; stays the season id when none matches
            int seasonStatus = this.position;
            for (int i = 0; i < adapter.listener.seasons.size(); i++) {
                // Seasons are matched by their width against position, and the matching season's
                // height is read as its status.
                if (Integer.valueOf(((ProfileInfo) adapter.listener.seasons.get(i)).width).equals(this.position)) {
                    seasonStatus = ((ProfileInfo) adapter.listener.seasons.get(i)).height;
                    break;
                }
            }
            // When no season matches, position itself is tested here, so only a matched status of
            // -1 normally blocks activation.
            if (seasonStatus == -1) {
                FancyToast.makeStyledToast(adapter.activity, "فصل غیرفعال است", 0, 2).show();
                return;
            } else if (!this.isLast) {
                FancyToast.makeStyledToast(adapter.activity, "ابتدا جلسه قبلی را فعال نمایید", 0, 2).show();
                return;
            } else {
                // sendStatus receives the adapter, the target status and the session id.
                LessonListAdapter.sendStatus(adapter, 1, selectedIndex);
                return;
            }
        } else if (!this.isActive) {
            LessonListAdapter.sendStatus(adapter, -1, selectedIndex);
        } else {
            FancyToast.makeStyledToast(adapter.activity, "ابتدا جلسه بعدی را غیرفعال نمایید", 0, 2).show();
        }
    }
}
