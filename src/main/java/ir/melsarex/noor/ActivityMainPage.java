/*
 * Runs the app's home screen. onCreate first applies the stored night mode, then inflates the
 * layout and opens the settings and app databases. It wires the tiles and drawer to listeners that
 * take a numeric code choosing the action, and runs one-time setup guarded by shared-preference
 * flags: the notification schedule, device id, storage choice, image cleanup and the first-launch
 * download prompt. onResume refreshes the continue-reading panel and the drawer header, then posts
 * a request whose results go to ActionListener codes 1 and 2. showUpdateDialog and
 * markAnnouncementSeen serve announcements, and the preference blocks all read through
 * session.prefs, reassigning it before each use.
 */
package ir.melsarex.noor;

import tasks.BackgroundSyncRunnable;

import network.ApiClient;

import callbacks.BackPressCallback;

import cache.CacheStrategy;

import handlers.ErrorHandler;

import listeners.ViewClickListener;
import listeners.ActionListener;
import listeners.MenuClickListener;
import listeners.DialogButtonListener;
import listeners.UpdateClickListener;
import listeners.DismissClickListener;
import listeners.MarkSeenResponseListener;
import listeners.StartupTask;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import models.KeystoreEntry;
import models.UserProfile;

import com.bumptech.glide.b_2;
import com.bumptech.glide.h;
import com.google.android.material.navigation.NavigationView;

import ir.melsarex.noor.helpers.AlarmBootReceiver;
import ir.melsarex.noor.helpers.SessionManager;
import ir.melsarex.noor.helpers.AppHelper;
import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.DatabaseHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import signature.AvatarSignature;
import storage.KeystoreLoader;
import theme.NightModeHelper;
import ads.AdStateHelper;
import config.ApiEndpoints;

public class ActivityMainPage extends BaseActivity {

    public final ArrayList items = new ArrayList();
    public ConstraintLayout fehrestLayout, noticeLayout;
    public FrameLayout planLayout, lastReadingPanel;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public TextView unseenQuizText, nameText,noticeText;
    public ImageView avatarImage, noticeImage;
    /**
     * onDestroy closes this helper only when it is non-null and its db is open.
     */
    public AppHelper contentDatabase;
    public DatabaseHelper appDatabase;
    public AppSettings userDatabase;
    public AlertDialog exitDialog;
    public AlertDialog.Builder dialogBuilder;
    public SessionManager session;
    public View continueDivider;
    public AppCompatButton noticeButton;
    public ViewPager2 bannerPager;
    /**
     * Holds the dialog most recently built by showUpdateDialog; each call replaces it.
     */
    public AlertDialog updateDialog;

    /**
     * Deletes depth-first, so a directory's children are removed before the directory itself,
     * because File.delete fails on a non-empty directory. For images/width1280/a.jpg, a.jpg goes
     * first and width1280 second. A null from listFiles (I/O error) just skips to the delete
     * attempt, and delete's boolean result is ignored, so failures pass silently.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursive(child);
                }
            }
        }
        fileOrDirectory.delete();
    }

    public static final int NO_FLAGS = 0;

    /**
     * Fills the navigation header from the current session: name and mobile number when logged in,
     * a fixed prompt otherwise. onResume calls it each time, so the header picks up a login or
     * logout that happened on another screen.
     */
    public final void updateDrawerHeader() {
        View header = navigationView.s.l.getChildAt(0);
        ImageView imgAvatar = header.findViewById(R.id.imgAvatar);
        TextView txtName = header.findViewById(R.id.txtName);
        TextView txtSubTitle = header.findViewById(R.id.txtSubTitle);
        ImageView btnEditProfile = header.findViewById(R.id.btnEditProfile);

        if (session.isLoggedIn()) {
            UserProfile user = session.getUser();
            txtName.setText(user.getName());
            txtSubTitle.setVisibility(View.VISIBLE);
            txtSubTitle.setText(user.getMobile());

            btnEditProfile.setVisibility(View.VISIBLE);
            btnEditProfile.setOnClickListener(new MenuClickListener(0, this, user));

            // Load the avatar only when the profile has a usable file name
            String avatarName = user.getAvatar();
            // Rejects null, blank and the literal text null in any case; for example " NULL "
            // trims to "NULL" and falls through to the default avatar.
            if (avatarName != null && !avatarName.trim().isEmpty() && !"null".equalsIgnoreCase(avatarName.trim())) {
                String url = "https://app.example/avatars/" + avatarName;
                // The avatar URL is the fixed base plus the stored file name, and an
                // AvatarSignature built from that same name is attached to the request, with the
                // default avatar as placeholder.
                b_2.c(this).b(this).q(url).u(new AvatarSignature(avatarName)).p(R.drawable.defaultavatar).g().e(CacheStrategy.DEFAULT).E(imgAvatar);
            } else {
                b_2.c(this).b(this).p(new h(imgAvatar));
                // Set explicitly so a picture from an earlier logged-in state does not stay
                // visible.
                imgAvatar.setImageResource(R.drawable.defaultavatar);
            }

        } else {
            // When logged out, a fixed label stands in for the name, and the subtitle and edit
            // button are hidden.
            txtName.setText("\u0628\u0631\u0627\u06cc \u0648\u0631\u0648\u062f \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f");
            txtSubTitle.setVisibility(View.GONE);
            imgAvatar.setImageResource(R.drawable.defaultavatar);

            btnEditProfile.setVisibility(View.GONE);
        }

        // Code 9 replaces the code 6 listener that onCreate put on the same two views, since
        // setOnClickListener keeps only the last listener and this runs on every resume.
        ViewClickListener profileClick = new ViewClickListener(this, 9);
        imgAvatar.setOnClickListener(profileClick);
        txtName.setOnClickListener(profileClick);

        NavigationView navView = navigationView;
        MenuItem itemAbout = navView.getMenu().findItem(R.id.navAbout);
        MenuItem itemShare = navView.getMenu().findItem(R.id.navShare);
        MenuItem itemSettings = navView.getMenu().findItem(R.id.navSettings);
        MenuItem itemHelp = navView.getMenu().findItem(R.id.navHelp);
        MenuItem itemLogout = navView.getMenu().findItem(R.id.navLogout);

        // Logout is offered only to a logged-in session.
        if (session.isLoggedIn()) {
            itemLogout.setVisible(true);
        } else {
            itemLogout.setVisible(false);
        }

        // Only menu items that have a custom action view get their label and icon set here; each
        // block checks for null because findItem returns null for an id missing from the menu.
        if (itemLogout != null && itemLogout.getActionView() != null) {
            TextView txtMenuItemText = itemLogout.getActionView().findViewById(R.id.menu_item_text);
            ImageView imgMenuItemIcon = itemLogout.getActionView().findViewById(R.id.menu_item_icon);

            txtMenuItemText.setText("\u062e\u0631\u0648\u062c \u0627\u0632 \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc");
            imgMenuItemIcon.setImageResource(R.drawable.logout_svg);
        }

        if (itemAbout != null && itemAbout.getActionView() != null) {
            TextView txtMenuItemText = itemAbout.getActionView().findViewById(R.id.menu_item_text);
            ImageView imgMenuItemIcon = itemAbout.getActionView().findViewById(R.id.menu_item_icon);

            txtMenuItemText.setText("\u062f\u0631\u0628\u0627\u0631\u0647 \u0645\u0627");
            imgMenuItemIcon.setImageResource(R.drawable.ic_action_contact_phone);
        }
        if (itemSettings != null && itemSettings.getActionView() != null) {
            TextView txtMenuItemText = itemSettings.getActionView().findViewById(R.id.menu_item_text);
            ImageView imgMenuItemIcon = itemSettings.getActionView().findViewById(R.id.menu_item_icon);

            txtMenuItemText.setText("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631");
            imgMenuItemIcon.setImageResource(R.drawable.settings_svg2);
        }

        if (itemShare != null && itemShare.getActionView() != null) {
            TextView txtMenuItemText = itemShare.getActionView().findViewById(R.id.menu_item_text);
            ImageView imgMenuItemIcon = itemShare.getActionView().findViewById(R.id.menu_item_icon);

            txtMenuItemText.setText("\u0627\u0631\u0633\u0627\u0644 \u0628\u0631\u0646\u0627\u0645\u0647");
            imgMenuItemIcon.setImageResource(R.drawable.baseline_share_24);
        }
        if (itemHelp != null && itemHelp.getActionView() != null) {
            TextView txtMenuItemText = itemHelp.getActionView().findViewById(R.id.menu_item_text);
            ImageView imgMenuItemIcon = itemHelp.getActionView().findViewById(R.id.menu_item_icon);

            txtMenuItemText.setText("\u0631\u0627\u0647\u0646\u0645\u0627\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647");
            imgMenuItemIcon.setImageResource(R.drawable.ic_baseline_help_outline_24);
        }

    }

    /**
     * data must hold update_id, is_force, title, description and link, plus version_code when type
     * is "update"; a missing one throws JSONException to the caller before any dialog is built.
     * type defaults to "update", and version_name, image_url and both button labels have defaults.
     */
    public final void showUpdateDialog(JSONObject data) throws JSONException {
        int adId = data.getInt("update_id");

        String type = data.optString("type", "update");

        boolean isForce = data.getInt("is_force") == 1;

        // Only the "update" type is version-gated: the dialog is skipped when the installed
        // versionCode is at least the server's. For example, installed 42 against server 42
        // returns early, while server 43 shows the dialog. If the lookup fails, the installed code
        // stays 0, so any positive server code shows it.
        if (type.equals("update")) {
            int serverVersionCode = data.getInt("version_code");
            int currentVersionCode = 0;
            try {
                PackageManager pm = getPackageManager();
                PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
                currentVersionCode = pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) { e.printStackTrace(); }

            if (currentVersionCode >= serverVersionCode) {
                return;
            }
        }

        String title = data.getString("title");
        String message = data.getString("description");
        String link = data.getString("link");

        String versionName = data.optString("version_name", "");
        String imageUrl = data.optString("image_url", "");

        String btnMain = data.optString("btn_main", "\u0628\u0647 \u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc");
        String btnCancel = data.optString("btn_cancel", "\u0628\u0639\u062f\u0627");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_update_app, null);
        builder.setView(dialogView);

        // Not cancelable, so back and outside taps do nothing and the two buttons are the only way
        // out.
        builder.setCancelable(false);

        ImageView imgHeader = dialogView.findViewById(R.id.imgDialogHeader);
        TextView tvTitle = dialogView.findViewById(R.id.tvUpdateTitle);
        TextView tvDesc = dialogView.findViewById(R.id.tvUpdateDesc);
        LinearLayout layVersions = dialogView.findViewById(R.id.layVersionsInfo);
        TextView tvNewVer = dialogView.findViewById(R.id.tvNewVer);
        TextView tvCurrentVer = dialogView.findViewById(R.id.tvCurrentVer);
        AppCompatButton btnUpdate = dialogView.findViewById(R.id.btnUpdate);
        AppCompatButton btnCancelDialog = dialogView.findViewById(R.id.btnCancel);


        tvTitle.setText(title);
        tvDesc.setText(message);
        btnUpdate.setText(btnMain);
        btnCancelDialog.setText(btnCancel);


        // An empty or literal "null" image URL hides the header image instead of loading it.
        if (!imageUrl.isEmpty() && !imageUrl.equalsIgnoreCase("null")) {
            imgHeader.setVisibility(View.VISIBLE);
            b_2.c(this).b(this).q(imageUrl).p(R.color.gray_text_dn).e(CacheStrategy.DEFAULT).E(imgHeader);

        } else {
            imgHeader.setVisibility(View.GONE);
        }



        // Only "promo" hides the version row; any other type shows it, with an empty new-version
        // name when version_name was absent.
        if (type.equals("promo")) {
            layVersions.setVisibility(View.GONE);
        } else {
            layVersions.setVisibility(View.VISIBLE);
            tvNewVer.setText("\u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f: " + versionName);

            try {
                PackageManager pm = getPackageManager();
                PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
                tvCurrentVer.setText("\u0646\u0633\u062e\u0647 \u0634\u0645\u0627: " + pi.versionName);
            } catch (PackageManager.NameNotFoundException e) { tvCurrentVer.setText(""); }
        }

        // The update button gets the link, the force flag and the announcement id.
        btnUpdate.setOnClickListener(new UpdateClickListener(this, link, isForce, adId));

        // A forced update can only be accepted or the app closed
        if (isForce && type.equals("update")) {
            btnCancelDialog.setText("\u062e\u0631\u0648\u062c \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647");
            btnCancelDialog.setTextColor(Color.RED);
            btnCancelDialog.setOnClickListener(new ViewClickListener(this, 11));
        } else {
            // Dismissal passes the announcement id along with the activity.
            btnCancelDialog.setOnClickListener(new DismissClickListener(adId, 0, this));
        }

        updateDialog = builder.create();
        // A transparent window background leaves the inflated layout's own background as the
        // visible dialog shape.
        if (updateDialog.getWindow() != null) {
            updateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        updateDialog.show();
    }

    /**
     * Does nothing when logged out. Otherwise it posts the user's uid and mark_seen_id to API_URL,
     * sending the response to MarkSeenResponseListener with the same id and errors to ErrorHandler
     * code 4. A JSONException from building the body is only printed, so no request is sent.
     */
    public final void markAnnouncementSeen(int adId) {
        if (!session.isLoggedIn()) return;
        try {
            JSONObject body = new JSONObject();
            body.put("uid", session.getUser().getUid());
            body.put("mark_seen_id", adId);
            ApiClient pyClient = new ApiClient(this);
            pyClient.sendRequest(false, ApiEndpoints.API_URL, 1, body,
                    new MarkSeenResponseListener(adId), new ErrorHandler(4), false
            );
        } catch (JSONException e) { e.printStackTrace(); }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        android.content.SharedPreferences prefs = getSharedPreferences("NightModePrefs", android.content.Context.MODE_PRIVATE);
        String nightModeSetting = prefs.getString("night_mode", "auto");
        NightModeHelper.applyNightMode(nightModeSetting);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainpage);

        new StartupTask(this).execute(new Void[0]);

        // The AppSettings and DatabaseHelper singletons are opened here and closed in onDestroy.
        this.userDatabase = AppSettings.getInstance(this);
        this.userDatabase.open();

        FrameLayout subscribeFrame = findViewById(R.id.flSubscribe);
        noticeLayout = findViewById(R.id.fl_notice);
        planLayout = findViewById(R.id.fl_plan);
        noticeButton = findViewById(R.id.btnClicNotice);
        noticeText = findViewById(R.id.txtnotice);

        continueDivider = findViewById(R.id.divider_continue);
        noticeImage = findViewById(R.id.imgNotice);
        bannerPager = findViewById(R.id.viewPager_acmainClass_banners);
        LinearLayout imgSett = findViewById(R.id.imgsetting);
        LinearLayout imghelp = findViewById(R.id.imghelp);


        View fl_aboutus = findViewById(R.id.fl_about);
        LinearLayout menuNav = findViewById(R.id.imgMenu);
        LinearLayout imgdl = findViewById(R.id.imgdl);
        unseenQuizText = findViewById(R.id.tv_unseenquizes);
        lastReadingPanel = findViewById(R.id.layedame);
        ConstraintLayout layquiz = findViewById(R.id.lay_quiz);
        LinearLayout layBookmark = findViewById(R.id.layBookmark);
        LinearLayout layNotes=findViewById(R.id.layNotes);
        FrameLayout flclient = findViewById(R.id.fl_client);
        FrameLayout flHilights = findViewById(R.id.flHilights);
        FrameLayout fl_list = findViewById(R.id.fl_list);
        TextView flListtxt = findViewById(R.id.txt_list);

        this.fehrestLayout = findViewById(R.id.layFehrest);
        this.appDatabase = DatabaseHelper.getInstance(this);
        this.appDatabase.open();
        // The session must exist before the preference blocks below, which all reach their files
        // through session.context.
        this.session = new SessionManager(this, 1);
        fehrestLayout.setOnClickListener(new ViewClickListener(this, 8));

        flHilights.setOnClickListener(new ViewClickListener(this, 0));

        planLayout.setOnClickListener(new ViewClickListener(this, 1));
        subscribeFrame.setOnClickListener(new ViewClickListener(this, 2));
        layNotes.setOnClickListener(new ViewClickListener(this, 3));

        layBookmark.setOnClickListener(new ViewClickListener(this, 4));
        ImageView imgSubscribe = findViewById(R.id.imgSubscribe);
        b_2.c(this).b(this).o().G().E(imgSubscribe);
        this.drawerLayout = findViewById(R.id.drawerLayout);
        this.navigationView = findViewById(R.id.navigationView);

        menuNav.setOnClickListener(new ViewClickListener(this, 5));

        // The same first-child header view that updateDrawerHeader fills; the avatar and name
        // views found here are those whose listeners it later replaces.
        View headerView = this.navigationView.s.l.getChildAt(0);
        this.avatarImage = headerView.findViewById(R.id.imgAvatar);
        this.nameText = headerView.findViewById(R.id.txtName);

        ViewClickListener profileClickListener = new ViewClickListener(this, 6);
        this.avatarImage.setOnClickListener(profileClickListener);
        this.nameText.setOnClickListener(profileClickListener);

        this.navigationView.setNavigationItemSelectedListener(new ActionListener(this, 0));

        fl_aboutus.setOnClickListener(new ViewClickListener(this, 7));

        flclient.setOnClickListener(new ViewClickListener(this, 10));

        fl_list.setOnClickListener(new ViewClickListener(this, 12));
        flListtxt.setOnClickListener(new ViewClickListener(this, 13));
        layquiz.setOnClickListener(new ViewClickListener(this, 14));
        lastReadingPanel.setOnClickListener(new ViewClickListener(this, 15));

        // Schedule the daily notification once, on the first launch
        SharedPreferences notifPrefs = ((Context) this.session.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", 0);
        this.session.prefs = notifPrefs;
        // Runs only while firstnotifsett is absent or false. It schedules with the session's hour
        // and notifMin (default 0), then enables AlarmBootReceiver. The arguments 1, 1 are
        // COMPONENT_ENABLED_STATE_ENABLED and DONT_KILL_APP.
        if (!notifPrefs.getBoolean("firstnotifsett", false)) {
            int hour = this.session.getNotifHour();

            SharedPreferences minutePrefs = ((Context) this.session.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", 0);
            this.session.prefs = minutePrefs;
            ApiEndpoints.scheduleNotification(hour, minutePrefs.getInt("notifMin", 0), this);
            ComponentName receiver = new ComponentName(this, AlarmBootReceiver.class);
            getPackageManager().setComponentEnabledSetting(receiver, 1, 1);

            SharedPreferences firstSettPrefs = ((Context) this.session.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", 0);
            this.session.prefs = firstSettPrefs;
            SharedPreferences.Editor firstSettEditor = firstSettPrefs.edit();
            // The flag is written only after scheduling, so an exception before this point leaves
            // it false and the setup runs again on the next launch; hasnotif is set alongside it.
            firstSettEditor.putBoolean("firstnotifsett", true);
            firstSettEditor.apply();

            SharedPreferences hasNotifPrefs = ((Context) this.session.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", 0);
            this.session.prefs = hasNotifPrefs;
            SharedPreferences.Editor hasNotifEditor = hasNotifPrefs.edit();
            hasNotifEditor.putBoolean("hasnotif", true);
            hasNotifEditor.apply();
        }


        imgSett.setOnClickListener(new ViewClickListener(this, 16));

        SharedPreferences dataPrefs = ((Context) this.session.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", 0);
        this.session.prefs = dataPrefs;
        // The Android ID is stored as device_uuid only when the key is missing, so an existing
        // value is never overwritten.
        if (dataPrefs.getString("device_uuid", null) == null) {
            String androidId = Settings.Secure.getString(getContentResolver(), "android_id");
            SharedPreferences uuidPrefs = ((Context) this.session.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", 0);
            this.session.prefs = uuidPrefs;
            SharedPreferences.Editor uuidEditor = uuidPrefs.edit();
            uuidEditor.putString("device_uuid", androidId);
            uuidEditor.apply();
        }

        imgdl.setOnClickListener(new ViewClickListener(this, 17));

        LinearLayout layLast = findViewById(R.id.fl_last_reading);
        layLast.setOnClickListener(new ViewClickListener(this, 18));


        // On API 24 and up, a saved storage without a path is replaced by the first entry from
        // KeystoreLoader.getStorages. Any exception is caught and ignored, including get(0) on an
        // empty list, which leaves the saved storage unchanged and lets startup continue.
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                if (session.getStorage().path == null) {
                    ArrayList<KeystoreEntry> allKeysList = KeystoreLoader.getStorages(this);
                    session.setStorage(allKeysList.get(0));
                    if (Build.VERSION.SDK_INT >= 24) {
                        android.content.SharedPreferences prefSettStorage = getSharedPreferences("ir.melsarex.noor.st.STORAGE", MODE_PRIVATE);
                        new KeystoreEntry(
                                prefSettStorage.getString("KEYST_STORELABEL", null),
                                prefSettStorage.getString("KEYST_PATH", null),
                                prefSettStorage.getBoolean("KEYST_INTEROREXTER", true)
                        );
                    } else {
                        Objects.toString(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
                    }
                } else {
                    // Switch back to the primary storage when the saved internal path no longer matches it
                    if (Build.VERSION.SDK_INT >= 28) {
                        ArrayList<KeystoreEntry> allKeysList2 = KeystoreLoader.getStorages(this);
                        if (session.getStorage().internal && !session.getStorage().path.equals(allKeysList2.get(0).path)) {
                            session.setStorage(allKeysList2.get(0));
                        }
                    }
                }
            }

        } catch (Exception e) {

        }
        // Starts background sync code 19 on a plain thread, so it runs alongside the rest of
        // onCreate.
        new Thread(new BackgroundSyncRunnable(19, this)).start();

        // canScheduleExactAlarms exists from API 31. While the permission is missing, this opens
        // the system screen for it on every creation.
        if (Build.VERSION.SDK_INT >= 31) { // Android 12
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                startActivity(intent);
            }
        }


        SharedPreferences imagesPrefs = ((Context) this.session.context).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0);
        this.session.prefs = imagesPrefs;
        // The default is true, so cleanup runs only when imagesDeleted was stored as false. The
        // flag becomes true only after the directory is found and deleted; if the directory is
        // absent, the flag stays false and the check repeats on the next launch.
        if (!imagesPrefs.getBoolean("imagesDeleted", true)) {
            File imageDir = new File(getExternalFilesDir(null), "images/width1280");
            if (imageDir.exists() && imageDir.isDirectory()) {
                deleteRecursive(imageDir);
                SharedPreferences deletedPrefs = ((Context) this.session.context).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0);
                this.session.prefs = deletedPrefs;
                SharedPreferences.Editor deletedEditor = deletedPrefs.edit();
                deletedEditor.putBoolean("imagesDeleted", true);
                deletedEditor.apply();
            }
        }


        BackPressCallback callback = new BackPressCallback(this, 1);
        c().a(this, callback);

        SharedPreferences launchPrefs = ((Context) this.session.context).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0);
        this.session.prefs = launchPrefs;

        // The prompt is shown only when first_launch_completed is false in both preference files
        // checked. Its buttons go to DialogButtonListener codes 1 and 2, and it is not cancelable.
        // This method never writes the flag, so the prompt reappears on each creation until the
        // flag is set.
        if (!launchPrefs.getBoolean("first_launch_completed", false)
                && !getSharedPreferences(" ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE).getBoolean("first_launch_completed", false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("\u0628\u0631\u0627\u06cc \u0639\u0645\u0644\u06a9\u0631\u062f \u0628\u0647\u06cc\u0646\u0647 \u0628\u0631\u0646\u0627\u0645\u0647\u060c \u067e\u06cc\u0634\u0646\u0647\u0627\u062f \u0645\u06cc\u200c\u0634\u0648\u062f \u0635\u0641\u062d\u0627\u062a \u0642\u0631\u0622\u0646 \u0631\u0627 \u0628\u0647 \u0635\u0648\u0631\u062a \u06a9\u0627\u0645\u0644 \u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0646\u06cc\u062f. \u0622\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 \u062f\u0627\u0646\u0644\u0648\u062f \u0635\u0641\u062d\u0627\u062a \u0647\u0633\u062a\u06cc\u062f\u061f");
            builder.setCancelable(false);

            builder.setPositiveButton("\u062a\u0627\u06cc\u06cc\u062f", new DialogButtonListener(this, 1));

            builder.setNegativeButton("\u0627\u0646\u0635\u0631\u0627\u0641", new DialogButtonListener(this, 2));
            builder.create().show();
        }
        AdStateHelper.refresh(this);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.contentDatabase != null && this.contentDatabase.db != null && this.contentDatabase.db.isOpen()) {
            this.contentDatabase.close();
        }
        if (this.userDatabase != null && this.userDatabase.db != null && this.userDatabase.db.isOpen()) {
            this.userDatabase.close();
        }
        if (this.appDatabase != null) {
            if (this.appDatabase.db != null && this.appDatabase.db.isOpen()) {
                this.appDatabase.close();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();


        try {
            SharedPreferences readingPrefs = ((Context) session.context).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0);
            session.prefs = readingPrefs;
            // The continue-reading panel and its divider read the same ayeidlastmoroor value, so
            // they show or hide together; a value of 0, meaning nothing stored, hides both. Any
            // exception here is ignored, and the previous visibility stays.
            lastReadingPanel.setVisibility(readingPrefs.getInt("ayeidlastmoroor", 0) == 0 ? View.GONE : View.VISIBLE);
            SharedPreferences dividerPrefs = ((Context) session.context).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0);
            session.prefs = dividerPrefs;
            continueDivider.setVisibility(dividerPrefs.getInt("ayeidlastmoroor", 0) != 0 ? View.VISIBLE : View.GONE);
        } catch (Exception e) { }

        updateDrawerHeader();

        try {
            // The body always carries banner_type "class" and appVer. The installed versionCode is
            // sent, or 0 if the lookup fails.
            JSONObject bodyObj = new JSONObject();
            bodyObj.put("banner_type", "class");


            // uid is added only for a logged-in user, with need_profile_sync true when the stored
            // avatar is null, blank or the literal text null.
            if (session.isLoggedIn()) {
                UserProfile user = session.getUser();
                bodyObj.put("uid", user.getUid());


                String currentAvatar = user.getAvatar();
                boolean hasAvatar = currentAvatar != null && !currentAvatar.trim().isEmpty() && !"null".equalsIgnoreCase(currentAvatar.trim());
                bodyObj.put("need_profile_sync", !hasAvatar);
            }

            int versionCode = 0;
            PackageManager pm = getPackageManager();
            if (pm != null) {
                try {
                    PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
                    versionCode = pi.versionCode;
                } catch (PackageManager.NameNotFoundException ignored) {}
            }
            bodyObj.put("appVer", versionCode);

            ApiClient pyClient = new ApiClient(this);

            // Sent on every resume; the response goes to ActionListener code 1 and errors to code
            // 2. A JSONException while building the body is printed, and no request is sent.
            pyClient.sendRequest(
                    false,
                    ApiEndpoints.API_URL,
                    1,
                    bodyObj,
                    new ActionListener(this, 1),
                    new ActionListener(this, 2),
                    false
            );

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
