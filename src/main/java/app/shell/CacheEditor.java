/*
 * Sets up the main page's bottom menu for a BaseActivity: setupMenu looks up five nav layouts,
 * decides whether the management entry shows, restyles every entry to mark the clicked one, and
 * attaches click listeners that get this editor and the clicked layout. The constructor shown puts
 * the activity in target, the PrefsManager in values and the visibility flag in closed, and
 * setupMenu casts them back, so it only works on an editor built that way. When the flag is false,
 * a profile request carrying the user's id is sent and its reply goes to a TaggedCallback holding
 * this editor.
 */
package app.shell;

import app.callbacks.TaggedCallback;
import app.groups.ToggleClickListener;
import app.network.ApiRequest;
import app.network.callbacks.ActionClickListener;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import viewutils.ErrorListener;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;


import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.res.ResourcesCompat;

import base.BaseActivity;

import api.ApiUrls;

public final class CacheEditor {
    public boolean closed;

    // The meaning of these fields depends on the constructor used
    public final Object target;        // CacheEntry, CacheEntryMap, long[], TabLayout, BaseActivity ...
    public Object values;              // boolean[] written flags, ArrayList, ViewPager2, PrefsManager ...
    public Object entry;               // DiskCache, CacheJournal, int[], RecyclerView.Adapter, LinearLayout ...

    public CacheEditor(BaseActivity activity, PrefsManager prefsManager, boolean managementVisible) {
        this.target = activity;
        this.values = prefsManager;
        // closed carries managementVisible here; setupMenu reads it to choose between showing
        // management at once and asking the server.
        this.closed = managementVisible;
    }

    public void setupMenu(LinearLayout clickedLayout) {
        BaseActivity activity = (BaseActivity) target;
        PrefsManager cacheMetricsLock = (PrefsManager) values;
        LinearLayout navHome = (LinearLayout) activity.findViewById(R.id.ln_acMainPageClass_home);
        LinearLayout navLearning = (LinearLayout) activity.findViewById(R.id.ln_acMainPageClass_learning);
        LinearLayout navManagement = (LinearLayout) activity.findViewById(R.id.ln_acMainPageClass_management);
        LinearLayout navSetting = (LinearLayout) activity.findViewById(R.id.ln_acMainPageClass_setting);
        LinearLayout navNotifs = (LinearLayout) activity.findViewById(R.id.ln_acMainPageClass_notifs);
        // Stored in entry, which this constructor leaves unset, so the management layout stays
        // reachable through the editor handed to the callbacks below.
        entry = navManagement;

        // Both start hidden; notifs is never made visible here, and management becomes visible
        // only when closed is true.
        navManagement.setVisibility(View.GONE);
        navNotifs.setVisibility(View.GONE);

        if (!closed) {
            String IUrl = ApiUrls.PROFILE_URL;

            try {
                JSONObject payload = new JSONObject();
                payload.put("user_id", cacheMetricsLock.getUserProfile().getId());
                // The catch covers only building the payload; if put fails no request is sent, and
                // the menu is still styled below.
                new ApiRequest(activity).send(true, IUrl, 1, payload, new TaggedCallback(16, this), new ErrorListener(26), true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            navManagement.setVisibility(View.VISIBLE);
        }

        int activeIconSize = 26;
        int inactiveIconSize = 24;
        // dp sizes are turned into pixels by truncation: at density 2.625, 26 becomes 68 (from
        // 68.25) and 24 becomes 63.
        float density = activity.getResources().getDisplayMetrics().density;
        int activeIconPx = (int) (activeIconSize * density);
        int inactiveIconPx = (int) (inactiveIconSize * density);

        // لیست همه لایه‌ها برای پردازش
        LinearLayout[] allMenus = {navHome, navLearning, navManagement, navSetting, navNotifs};

        for (LinearLayout menu : allMenus) {
            // Skips layouts missing from the screen or with fewer than two children; the rest must
            // hold an ImageView at index 0 and a TextView at index 1, or the casts throw.
            if (menu == null || menu.getChildCount() < 2) continue;

            ImageView icon = (ImageView) menu.getChildAt(0);
            TextView text = (TextView) menu.getChildAt(1);

            // Compared by reference, so only the exact layout passed in is styled active; passing
            // null styles every entry as inactive.
            if (menu == clickedLayout) {
                // حالت فعال: آیکون و متن بزرگ و برند (Teal Theme)
                icon.setColorFilter(Color.parseColor("#009688")); // تم تیل برند شما
                icon.getLayoutParams().width = activeIconPx; // 26dp
                icon.getLayoutParams().height = activeIconPx;
                icon.requestLayout();

                text.setTextColor(Color.parseColor("#009688"));
                Typeface boldFont = ResourcesCompat.getFont(activity, R.font.vazir_bold_fd);
                text.setTypeface(boldFont);
            } else {
                // حالت غیرفعال: کوچک شدن و تغییر رنگ به خاکستری
                icon.setColorFilter(Color.parseColor("#9E9E9E")); // رنگ خاکستری استاندارد
                icon.getLayoutParams().width = inactiveIconPx; // 24dp
                icon.getLayoutParams().height = inactiveIconPx;
                icon.requestLayout();

                text.setTextColor(Color.parseColor("#9E9E9E"));
                Typeface regularFont = ResourcesCompat.getFont(activity, R.font.vazir_regular_fd);
                text.setTypeface(regularFont);
            }
        }

        // Listeners are attached after styling and each gets clickedLayout; home, learning,
        // setting and notifs use indexes 0 to 3, while management uses a separate listener type
        // with 10.
        navHome.setOnClickListener(new ToggleClickListener(this, clickedLayout, navHome, 0));
        navLearning.setOnClickListener(new ToggleClickListener(this, clickedLayout, navLearning, 1));
        navManagement.setOnClickListener(new ActionClickListener(10, this, clickedLayout));
        navSetting.setOnClickListener(new ToggleClickListener(this, clickedLayout, navSetting, 2));
        navNotifs.setOnClickListener(new ToggleClickListener(this, clickedLayout, navNotifs, 3));
    }

}
