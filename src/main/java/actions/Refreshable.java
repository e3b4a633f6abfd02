package actions;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationBarView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quranTelralor.admin.AdminActivity;
import ir.melsarex.noor.ui.quranTelralor.global.GlobalActivity;
import ir.melsarex.noor.ui.quranTelralor.history.HistoryActivity;

/**
 * Helpers of the khatm screens, chosen by kind: 1, 26 and 28 are the bottom navigation of the
 * history, admin and global screens (another tab opens its screen in place of this one; the current
 * tab reloads the list), 2 converts dp to pixels for owner.
 */
public final class Refreshable implements NavigationBarView.OnItemSelectedListener {
    public final int kind;
    public Activity owner;

    public Refreshable(int kind) {
        this.kind = kind;
    }

    public Refreshable(int kind, Activity owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /** Rounds to the nearest pixel: 3 dp at density 2.75 gives 8 px. */
    public int scale(int dp) {
        return Math.round(dp * owner.getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        Class<?> target = itemId == R.id.navigation_list ? HistoryActivity.class
                : itemId == R.id.navigation_global ? GlobalActivity.class : AdminActivity.class;
        if (!target.isInstance(owner)) {
            owner.startActivity(new Intent(owner, target));
            owner.finish();
            return true;
        }
        switch (kind) {
            case 26: {
                AdminActivity activity = (AdminActivity) owner;
                activity.mode = AdminActivity.DEFAULT_MODE;
                activity.controller.sendUserUpdate();
                return false;
            }
            case 28: {
                GlobalActivity activity = (GlobalActivity) owner;
                activity.searchState = GlobalActivity.DEFAULT_MODE;
                activity.controller.refreshData();
                return false;
            }
            default: {
                HistoryActivity activity = (HistoryActivity) owner;
                activity.mode = HistoryActivity.UNSET_MODE;
                activity.binding.update();
                return false;
            }
        }
    }
}
