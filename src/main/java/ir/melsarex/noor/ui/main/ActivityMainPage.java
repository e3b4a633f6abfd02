/*
 * Runs the app's home screen: onCreate applies the saved night mode, opens the AppDatabaseHelper
 * and HefzDatabaseHelper databases, binds every tile and drawer entry to a numbered listener
 * object, and runs one-time setup guarded by flags in several SharedPreferences stores. If opening
 * a database throws, onCreate shows a retry dialog and returns early, so the views and
 * sessionHelper stay null, and onResume and onDestroy check for that. Each onResume refreshes the
 * last-reading tile and the drawer header from the login state, then posts device, version and
 * user data to ApiUrls.URL_APP_UPDATE, with MainPageResponseHandler codes 1 and 2 taking the
 * success and error replies. showUpdateDialog builds an update or promo dialog from a JSON object,
 * and markSeen reports a seen id to the same URL; neither is called from inside this class.
 */
package ir.melsarex.noor.ui.main;

import app.model.StorageInfo;
import app.model.Person;

import app.network.callbacks.ActionClickListener;

import app.callbacks.MultiModeAsyncTask;

import com.bumptech.glide.signature.ObjectKey;

import app.listeners.BackPressCallback;

import app.noor.listeners.MainPageResponseHandler;
import app.noor.listeners.MainPageClickListener;
import app.noor.listeners.MainPageDialogListener;

import api.ApiUrls;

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
import android.util.Log;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.navigation.NavigationView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AlarmBootReceiver;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;


import base.BaseActivity;

import app.nightmode.AppNightMode;

import app.network.ApiRequest;

import app.listeners.AdScheduler;

import app.tasks.BackgroundTask;

import app.noor.listeners.ActionDispatcher;
import app.noor.listeners.QuizMenuClickListener;
import app.noor.listeners.DialogItemClickListener;
import app.noor.listeners.SeenMessageCallback;

public class ActivityMainPage extends BaseActivity {

    public static final int initialValue = 0;
    public ImageView noticeImage;
    public TextView noticeText;
    public AlertDialog messageDialog;
    public AlertDialog updateDialog;
    public AlertDialog dialog;
    // متغیرهای مربوط به منوی کناری (Drawer)
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ImageView avatarImage;
    public TextView nameText;
    public TextView unseenQuizText;
    public FrameLayout bookmarkLayout;
    /**
     * Created in onCreate only after the databases open, so it is still null when that step fails.
     * Its preferences field is reassigned to whichever store the class reads next.
     */
    public PrefsManager sessionHelper;
    public View dividerView;
    public ConstraintLayout noticeLayout;
    public FrameLayout planLayout;
    public ViewPager2 viewPagerBanners;

    public TranslationDatabase bookDatabase;
    /**
     * Taken from HefzDatabaseHelper.instance once ensureContentDatabase has run; onDestroy closes
     * it only if its database is still open.
     */
    public HefzDatabaseHelper quranDatabase;

    public AppCompatButton noticeButton;
    public AppDatabaseHelper contentDatabase;

    /**
     * Deletes depth first: children go before their directory, because File.delete cannot remove a
     * directory that still has entries. listFiles can return null for an unreadable directory, and
     * the null check skips that loop. The directory itself is still attempted, and the boolean
     * results are never checked.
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

    /**
     * Rebuilt on every onResume, so login, logout or a new avatar shows up when the user returns
     * to this screen. It finds the header views again inside header 0 instead of using the
     * avatarImage and nameText fields.
     */
    public final void refreshNavigationHeader() {
        View headerView = navigationView.getHeaderView(0);

        ImageView imgAvatar = headerView.findViewById(R.id.imgAvatar);
        TextView txtName = headerView.findViewById(R.id.txtName);
        TextView txtPhone = headerView.findViewById(R.id.txtSubTitle); // تلفن همراه
        ImageView btnVerified = headerView.findViewById(R.id.btnEditProfile);


        // تغییر ظاهر بر اساس وضعیت ورود کاربر
        if (sessionHelper.isLoggedIn()) {

            Person person = sessionHelper.getUser();

            // الف) کاربر وارد شده است -> نمایش نام و تلفن
            txtName.setText(person.getName());

            txtPhone.setVisibility(View.VISIBLE);
            txtPhone.setText(person.getPhone());

            // Handle the edit icon click
            btnVerified.setVisibility(View.VISIBLE);
            // The listener is given the Person read on this refresh. A later profile change
            // reaches it only through the next refresh.
            btnVerified.setOnClickListener(new ActionClickListener(13, this, person));

            // ج) مدیریت عکس پروفایل
            String avatarFileName = person.getAvatarFileName();
            // The file name counts as missing when it is null, blank after trimming, or the
            // literal text null in any case. For example " NULL " falls through to the default
            // avatar.
            if (avatarFileName != null && !avatarFileName.trim().isEmpty() && !"null".equalsIgnoreCase(avatarFileName.trim())) {

                // ساخت آدرس برای لینک عکس
                String avatarUrl = "https://app.example/files/avatars/" + avatarFileName;

                // Using the file name as the Glide signature makes the cache key change with the
                // name. A new avatar file therefore bypasses the cached image, while the same name
                // reuses it.
                Glide.with(this)
                        .load(avatarUrl)
                        .signature(new ObjectKey(avatarFileName))
                        .placeholder(R.drawable.defaultavatar)
                        .error(R.drawable.defaultavatar)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(imgAvatar);

            } else {
                // Clearing first cancels any Glide load still in flight for this view, so it
                // cannot replace the default image once it finishes.
                Glide.with(this).clear(imgAvatar);
                imgAvatar.setImageResource(R.drawable.defaultavatar);
            }

        } else {
            // کاربر هنوز وارد حساب خود نشده است
            txtName.setText("برای ورود کلیک کنید");
            txtPhone.setVisibility(View.GONE);
            imgAvatar.setImageResource(R.drawable.defaultavatar);
            btnVerified.setVisibility(View.GONE);
        }

        // imgAvatar and txtName are the same header views that onCreate gave the code 7 listener.
        // Because onResume runs this after onCreate, code 10 replaces that listener on both views.
        MainPageClickListener profileClickListener = new MainPageClickListener(this, 10);
        imgAvatar.setOnClickListener(profileClickListener);
        txtName.setOnClickListener(profileClickListener);

        // *** مدیریت آیتم‌های منوی Drawer ***

        NavigationView navView = navigationView;
        MenuItem menuItem = navView.getMenu().findItem(R.id.navAbout);
        MenuItem shareMenuItem = navView.getMenu().findItem(R.id.navShare);
        MenuItem settingsMenuItem = navView.getMenu().findItem(R.id.navSettings);
        MenuItem helpMenuItem = navView.getMenu().findItem(R.id.navHelp);
        MenuItem logoutMenuItem = navView.getMenu().findItem(R.id.navLogout);


        if (sessionHelper.isLoggedIn()) {
            logoutMenuItem.setVisible(true);
        } else {
            logoutMenuItem.setVisible(false);
        }


        // Only items whose action view is inflated get a title and icon, written into that
        // layout's menu_item_text and menu_item_icon children. Items without an action view are
        // left as the menu defines them.
        if (logoutMenuItem != null && logoutMenuItem.getActionView() != null) {
            TextView titleTextView = logoutMenuItem.getActionView().findViewById(R.id.menu_item_text);
            ImageView iconImageView = logoutMenuItem.getActionView().findViewById(R.id.menu_item_icon);
            titleTextView.setText("خروج از حساب کاربری");
            iconImageView.setImageResource(R.drawable.logout_svg);
        }

        if (menuItem != null && menuItem.getActionView() != null) {
            TextView titleTextView = menuItem.getActionView().findViewById(R.id.menu_item_text);
            ImageView iconImageView = menuItem.getActionView().findViewById(R.id.menu_item_icon);
            titleTextView.setText("درباره ما");
            iconImageView.setImageResource(R.drawable.ic_action_contact_phone);
        }

        if (settingsMenuItem != null && settingsMenuItem.getActionView() != null) {
            TextView titleTextView = settingsMenuItem.getActionView().findViewById(R.id.menu_item_text);
            ImageView iconImageView = settingsMenuItem.getActionView().findViewById(R.id.menu_item_icon);
            titleTextView.setText("تنظیمات نرم افزار");
            iconImageView.setImageResource(R.drawable.settings_svg2);
        }

        if (shareMenuItem != null && shareMenuItem.getActionView() != null) {
            TextView titleTextView = shareMenuItem.getActionView().findViewById(R.id.menu_item_text);
            ImageView iconImageView = shareMenuItem.getActionView().findViewById(R.id.menu_item_icon);
            titleTextView.setText("ارسال برنامه");
            iconImageView.setImageResource(R.drawable.baseline_share_24);

        }

        if (helpMenuItem != null && helpMenuItem.getActionView() != null) {
            TextView titleTextView = helpMenuItem.getActionView().findViewById(R.id.menu_item_text);
            ImageView iconImageView = helpMenuItem.getActionView().findViewById(R.id.menu_item_icon);
            titleTextView.setText("راهنمای استفاده");
            iconImageView.setImageResource(R.drawable.ic_baseline_help_outline_24);

        }
    }

    /**
     * Throws JSONException when update_id, is_force, title, description or link is missing, and
     * also version_code when the type is update. The other keys fall back to the defaults given to
     * optString. A type other than update or promo skips the version check but still shows the
     * version row.
     */
    public final void showUpdateDialog(JSONObject updateData) throws JSONException {
        final int updateId = updateData.getInt("update_id");
        String type = updateData.optString("type", "update");
        // Only the integer 1 marks a forced update; 0 or any other number leaves the dialog
        // dismissible through the secondary button.
        final boolean isForce = (updateData.getInt("is_force") == 1);

        // بررسی وضعیت ورژن برای پاپ‌آپ آپدیت
        if (type.equals("update")) {
            int requiredVersion = updateData.getInt("version_code");
            // If the package lookup fails, currentVersion stays 0, so any positive version_code
            // still shows the dialog.
            int currentVersion = 0;
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                currentVersion = pInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Worked case: version_code 42 with installed versionCode 40 goes on to build the
            // dialog. Installed 42 or higher returns before anything is built.
            if (currentVersion >= requiredVersion) return;
        }

        String title = updateData.getString("title");
        String description = updateData.getString("description");
        String link = updateData.getString("link");
        String newVersionName = updateData.optString("version_name", "");
        String imageUrl = updateData.optString("image_url", "");
        String btnMainText = updateData.optString("btn_main", "به روزرسانی");
        String btnCancelText = updateData.optString("btn_cancel", "بعدا");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_update_app, null);
        builder.setView(dialogView);
        // With cancelable false, the back key and outside touches do nothing; only the two buttons
        // act on the dialog.
        builder.setCancelable(false);

        // Bind Views
        ImageView imgHeader = dialogView.findViewById(R.id.imgDialogHeader);
        TextView tvTitle = dialogView.findViewById(R.id.tvUpdateTitle);
        TextView tvDesc = dialogView.findViewById(R.id.tvUpdateDesc);
        LinearLayout layVersions = dialogView.findViewById(R.id.layVersionsInfo);
        TextView tvNewVer = dialogView.findViewById(R.id.tvNewVer);
        TextView tvCurrentVer = dialogView.findViewById(R.id.tvCurrentVer);
        AppCompatButton btnUpdate = dialogView.findViewById(R.id.btnUpdate);
        AppCompatButton btnCancel = dialogView.findViewById(R.id.btnCancel);

        tvTitle.setText(title);
        tvDesc.setText(description);
        btnUpdate.setText(btnMainText);
        btnCancel.setText(btnCancelText);

        // --- مدیریت عکس با Glide ---
        if (!imageUrl.isEmpty() && !imageUrl.equalsIgnoreCase("null")) {
            imgHeader.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(imageUrl)
                    .placeholder(R.color.gray_text_dn)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imgHeader);
        } else {
            imgHeader.setVisibility(View.GONE);
        }

        // --- مدیریت نمایش ورژن‌ها ---
        if (type.equals("promo")) {
            layVersions.setVisibility(View.GONE);
        } else {
            layVersions.setVisibility(View.VISIBLE);
            // newVersionName defaults to empty, so without version_name only the label prefix is
            // shown.
            tvNewVer.setText("نسخه جدید: " + newVersionName);
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                tvCurrentVer.setText("نسخه شما: " + pInfo.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                tvCurrentVer.setText("");
            }
        }

        // --- مدیریت کلیک‌ها ---

        // 1. دکمه اصلی
        btnUpdate.setOnClickListener(new QuizMenuClickListener(this, link, isForce, updateId));

        // 2. دکمه ثانویه (بعدا / خروج از برنامه)
        if (isForce && type.equals("update")) {
            btnCancel.setText("خروج از برنامه");
            btnCancel.setTextColor(Color.RED);
            btnCancel.setOnClickListener(new MainPageClickListener(this, 12));
        } else {
            btnCancel.setOnClickListener(new DialogItemClickListener(updateId, 0, this));
        }

        // The built dialog is kept in updateDialog, so the latest one stays reachable after this
        // method returns.
        updateDialog = builder.create();
        if (updateDialog.getWindow() != null) {
            // A transparent window background leaves only the inflated layout's own background
            // visible, not the default dialog frame.
            updateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        updateDialog.show();
    }

    public final ArrayList<Object> items = new ArrayList<>();
    public AlertDialog.Builder dialogBuilder;

    public final void markSeen(int id) {
        // Logged-out users send nothing, because the body needs the user id.
        if (!sessionHelper.isLoggedIn()) return;
        try {
            JSONObject body = new JSONObject();
            body.put("uid", sessionHelper.getUser().getId());
            // Travels to the same URL as the onResume update check, told apart there only by the
            // mark_seen_id key. SeenMessageCallback is given the id so the reply can be matched to
            // it.
            body.put("mark_seen_id", id);

            ApiRequest request = new ApiRequest(this);
            request.send(
                    false,
                    ApiUrls.URL_APP_UPDATE,
                    1,
                    body,
                    new SeenMessageCallback(id),
                    new ActionDispatcher(0),
                    false
            );

        } catch (JSONException e) {
            // A JSONException here only skips the request; the caller gets no signal that the id
            // was not reported.
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // The saved mode defaults to auto and is applied before super.onCreate and setContentView,
        // so the activity's views are built under it.
        SharedPreferences themePrefs = getSharedPreferences("NightModePrefs", MODE_PRIVATE);
        String mode = themePrefs.getString("night_mode", "auto");
        AppNightMode.applyNightMode(mode);

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_mainpage);

        // Step 1: Initialize and ensure database is ready
        try {
            // چک کردن آماده بودن دیتابیس
            String databaseName = AppDatabaseHelper.DB_NAME;
            HifzHelpers.ensureContentDatabase(this);
            this.contentDatabase = AppDatabaseHelper.instance;
            this.contentDatabase.ensureDatabaseOpen();

            HefzDatabaseHelper quranInstance = HefzDatabaseHelper.instance;
            HifzHelpers.ensureContentDatabase(this);
            this.quranDatabase = HefzDatabaseHelper.instance;
            this.quranDatabase.openWritableDatabase();

        } catch (Throwable t) {
            // Catching Throwable sends Errors thrown while opening the databases, as well as
            // exceptions, to the retry dialog.
            Log.e("ActivityMainPage", "Database initialization failed", t);
            new AlertDialog.Builder(this)
                    .setTitle(R.string.database_error_title)
                    .setMessage(R.string.database_error_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.splash_retry, new MainPageDialogListener(this, 0)) // کلیک روی Retry
                    .setNegativeButton(R.string.cancel, new MainPageDialogListener(this, 1)) // کلیک روی Cancel
                    .show();
            return; // متوقف کردن عملیات
        }

        // Started only after both databases have opened; the early return above skips it on
        // failure.
        new MultiModeAsyncTask(this).execute();

        //------Find Id
        FrameLayout fabSubscribe = findViewById(R.id.flSubscribe);
        noticeLayout = findViewById(R.id.fl_notice);
        planLayout = findViewById(R.id.fl_plan);
        noticeButton = findViewById(R.id.btnClicNotice);
        noticeText = findViewById(R.id.txtnotice);
        dividerView = findViewById(R.id.divider_continue);
        noticeImage = findViewById(R.id.imgNotice);
        viewPagerBanners = findViewById(R.id.viewPager_acmainClass_banners);

        LinearLayout imgSetting = findViewById(R.id.imgsetting);
        LinearLayout imgHelpguide = findViewById(R.id.imghelp);
        LinearLayout flAbout = findViewById(R.id.fl_about);
        LinearLayout menuSidebar = findViewById(R.id.imgMenu);
        LinearLayout imgDownloadList = findViewById(R.id.imgdl);


        this.unseenQuizText = findViewById(R.id.tv_unseenquizes);

        this.bookmarkLayout = findViewById(R.id.layedame);
        ConstraintLayout flClass = findViewById(R.id.lay_quiz);
        LinearLayout fabQuranHighlights = findViewById(R.id.layBookmark);
        LinearLayout fabNotes = findViewById(R.id.layNotes);
        FrameLayout btnOpenCost = findViewById(R.id.fl_client);

        FrameLayout flHilights = findViewById(R.id.flHilights);
        FrameLayout flList = findViewById(R.id.fl_list);
        TextView txtList = findViewById(R.id.txt_list);
        ConstraintLayout flFehrest = findViewById(R.id.layFehrest);

        // Built only after all the findViewById calls, and before any code below reads it.
        sessionHelper = new PrefsManager(this, 1);

        //----------------fehreste ghoran
        flFehrest.setOnClickListener(new MainPageClickListener(this, 8));
        flHilights.setOnClickListener(new MainPageClickListener(this, 1));
        planLayout.setOnClickListener(new MainPageClickListener(this, 2));
        fabSubscribe.setOnClickListener(new MainPageClickListener(this, 3));
        fabNotes.setOnClickListener(new MainPageClickListener(this, 4));
        fabQuranHighlights.setOnClickListener(new MainPageClickListener(this, 5));



        final ImageView fabImageView = findViewById(R.id.imgSubscribe);
        // asGif makes Glide play the drawable as an animation instead of showing a single frame.
        Glide.with(this).asGif().load(R.drawable.subscribe_anim).into(fabImageView);

        //--------- Drawer MENU
        drawerLayout = findViewById(R.id.drawerLayout);
        navigationView = findViewById(R.id.navigationView);
        menuSidebar.setOnClickListener(new MainPageClickListener(this, 6));

        avatarImage = navigationView.getHeaderView(0).findViewById(R.id.imgAvatar);
        nameText = navigationView.getHeaderView(0).findViewById(R.id.txtName);
        MainPageClickListener headerClickListener = new MainPageClickListener(this, 7);
        avatarImage.setOnClickListener(headerClickListener);
        nameText.setOnClickListener(headerClickListener);

        // The same handler class is built with code 0 for drawer item selection here and with
        // codes 1 and 2 in onResume for network replies.
        NavigationView.OnNavigationItemSelectedListener listener = new MainPageResponseHandler(this, 0);
        navigationView.setNavigationItemSelectedListener(listener);

        //  روی آیتم "درباره ما" کلیک شود
        flAbout.setOnClickListener(new MainPageClickListener(this, 9));
        // Unlike the other tiles, help is opened directly by a lambda without going through a
        // numbered listener.
        imgHelpguide.setOnClickListener(v -> startActivity(new Intent(this, Help.class)));

        ((FrameLayout) findViewById(R.id.fl_class)).setOnClickListener(new MainPageClickListener(this, 11));

        //------CLient
        btnOpenCost.setOnClickListener(new MainPageClickListener(this, 13));
        //-----ultimJuz
        flList.setOnClickListener(new MainPageClickListener(this, 14));
        txtList.setOnClickListener(new MainPageClickListener(this, 15));
        //-------QUIZES
        flClass.setOnClickListener(new MainPageClickListener(this, 16));
        bookmarkLayout.setOnClickListener(new MainPageClickListener(this, 17));

        // ----------NOTIFICATION
        SharedPreferences notifPrefs = ((Context) sessionHelper.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", Context.MODE_PRIVATE);
        // sessionHelper.preferences points at the notification store before getNotifHour is
        // called.
        sessionHelper.preferences = notifPrefs;
        // Runs once: the block ends by saving firstnotifsett as true. It schedules the daily alarm
        // at the saved hour and minute, with the minute defaulting to 0, and marks notifications
        // as on.
        if (notifPrefs.getBoolean("firstnotifsett", false) == false) {
            int savedHour = sessionHelper.getNotifHour();
            SharedPreferences minutePrefs = ((Context) sessionHelper.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", Context.MODE_PRIVATE);
            sessionHelper.preferences = minutePrefs;
            int savedMinute = minutePrefs.getInt("notifMin", 0);
            HifzHelpers.scheduleDailyAlarm(savedHour, savedMinute, this);
            ComponentName receiver = new ComponentName(this, AlarmBootReceiver.class);
            PackageManager pm = this.getPackageManager();
            // Enables AlarmBootReceiver at runtime. DONT_KILL_APP keeps the running process alive
            // through this component state change.
            pm.setComponentEnabledSetting(
                    receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
            );
            SharedPreferences firstSetPrefs = ((Context) sessionHelper.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", Context.MODE_PRIVATE);
            sessionHelper.preferences = firstSetPrefs;
            firstSetPrefs.edit().putBoolean("firstnotifsett", true).apply();
            SharedPreferences hasNotifPrefs = ((Context) sessionHelper.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", Context.MODE_PRIVATE);
            sessionHelper.preferences = hasNotifPrefs;
            hasNotifPrefs.edit().putBoolean("hasnotif", true).apply();
        }
        //----------------SETTING
        imgSetting.setOnClickListener(new MainPageClickListener(this, 18));

        SharedPreferences dataPrefs = ((Context) sessionHelper.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
        sessionHelper.preferences = dataPrefs;
        // The ANDROID_ID value is stored only when no device_uuid exists yet, so later launches
        // keep the first stored value.
        if (dataPrefs.getString("device_uuid", null) == null) {
            String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            SharedPreferences uuidPrefs = ((Context) sessionHelper.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
            sessionHelper.preferences = uuidPrefs;
            uuidPrefs.edit().putString("device_uuid", androidId).apply();
        }
        //-----DOWNLOAD LIST
        imgDownloadList.setOnClickListener(new MainPageClickListener(this, 19));

        ((LinearLayout) findViewById(R.id.fl_last_reading)).setOnClickListener(new MainPageClickListener(this, 0));

        //-------  storage
        try {
            // With nothing saved, the first location from getStorageLocations becomes the default.
            // On API 28 and up, a saved location that is still marked mounted but no longer
            // matches the first listed path is reset to that first one, for example after
            // removable storage is taken out. Any exception, such as an empty list failing at
            // get(0), is swallowed, leaving the saved storage as it was.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (sessionHelper.getStorageInfo().path == null) {

                    final ArrayList<StorageInfo> storageList = HifzHelpers.getStorageLocations(this);
                    sessionHelper.setStorageInfo(storageList.get(0));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        SharedPreferences r = getSharedPreferences("ir.melsarex.noor.st.STORAGE", MODE_PRIVATE);
                        StorageInfo st = new StorageInfo(r.getString("KEYST_STORELABEL", null), r.getString("KEYST_PATH", null), r.getBoolean("KEYST_INTEROREXTER", true));

                    } else {
                        Objects.toString(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
                    }

                } else {
                    // Check in case of usb removal
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        final ArrayList<StorageInfo> storageList = HifzHelpers.getStorageLocations(this);
                        if (sessionHelper.getStorageInfo().mounted == true) {
                            // IF THE SAVED ITEM REMOVED
                            if (sessionHelper.getStorageInfo().path.equals(storageList.get(0).path) == false) {
                                //RESET STORAGE
                                sessionHelper.setStorageInfo(storageList.get(0));
                            }
                        }
                    }
                }
            }

        } catch (Exception ignored) {
        }
        // Runs on its own thread so this work stays off the main thread during onCreate.
        new Thread(new BackgroundTask(19, this)).start();

        // On API 31 and up, the exact-alarm settings screen opens whenever that permission is
        // missing. This repeats on every onCreate until the user grants it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                startActivity(intent);
            }
        }

        SharedPreferences qsPrefs = ((Context) sessionHelper.context).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
        sessionHelper.preferences = qsPrefs;
        // The flag defaults to true, so deletion runs only when imagesDeleted was explicitly
        // stored as false. The flag becomes true only after the folder existed and was deleted; if
        // the folder is absent the check repeats on the next launch.
        if (qsPrefs.getBoolean("imagesDeleted", true) == false) {
            File folder1280 = new File(getExternalFilesDir(null), "images/width1280");
            if (folder1280.exists() && folder1280.isDirectory()) {
                // حذف تمام فایل‌ها و زیر پوشه‌ها اگر وجود داشته باشند
                deleteRecursive(folder1280);
                SharedPreferences deletedPrefs = ((Context) sessionHelper.context).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
                sessionHelper.preferences = deletedPrefs;
                deletedPrefs.edit().putBoolean("imagesDeleted", true).apply();
            }
        }

        BackPressCallback callback = new BackPressCallback(this, 1);
        // Registering with this activity as lifecycle owner ties the callback to its lifecycle, so
        // it is removed when the activity is destroyed.
        this.getOnBackPressedDispatcher().addCallback(this, callback);

        // --------------Ask for download full images
        SharedPreferences launchPrefs = ((Context) sessionHelper.context).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
        sessionHelper.preferences = launchPrefs;
        boolean isFirstLaunchCompleted = launchPrefs.getBoolean("first_launch_completed", false);


        // The prompt needs first_launch_completed to be false in two stores, one named with a
        // leading space. Nothing in this method sets the flag, so the dialog keeps appearing on
        // each onCreate until some other code stores it.
        if (!isFirstLaunchCompleted && !getSharedPreferences(" ir.melsarex.noor.qs.STORAGE", MODE_PRIVATE).getBoolean("first_launch_completed", false)) {
            // ساخت پیام
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("برای عملکرد بهینه برنامه، پیشنهاد می\u200cشود صفحات قرآن را به صورت کامل دانلود کنید. آیا مایل به دانلود صفحات هستید؟");
            builder.setCancelable(false);

            // دکمه تایید
            builder.setPositiveButton("تایید", new MainPageDialogListener(this, 2));

            // دکمه انصراف
            builder.setNegativeButton("انصراف", new MainPageDialogListener(this, 3));

            builder.create().show();
        }

        AdScheduler.start(this);

        // The default -1 means the intent carried no id; any other value opens the Quran page
        // directly at that id.
        int receivedAyeId = getIntent().getIntExtra("random_aye_id", -1);

        if (receivedAyeId != -1) {
            // باز کردن صفحه قرآن روی آیه دریافتی
            Intent quranIntent = new Intent(this, ActivityQuranPage.class);
            quranIntent.putExtra("projectid", -1);
            quranIntent.putExtra("quranpagetype", 0);
            quranIntent.putExtra("queryType", 0);
            quranIntent.putExtra("ayetogo", receivedAyeId);
            startActivity(quranIntent);
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each helper is closed only when it exists, has a database and that database is open.
        // This matters because a failed onCreate leaves the fields null.
        if (bookDatabase != null && bookDatabase.database != null && bookDatabase.database.isOpen())
            bookDatabase.close();
        if (contentDatabase != null && contentDatabase.database != null && contentDatabase.database.isOpen())
            contentDatabase.close();
        if (quranDatabase != null && quranDatabase.database != null && quranDatabase.database.isOpen())
            quranDatabase.close();
    }

//==========================================ON RESUME================================================

    @Override
    public final void onResume() {
        super.onResume();
        // onCreate returns before setup when the databases fail to open.
        if (sessionHelper == null || navigationView == null) return;
        try {
            SharedPreferences bookmarkPrefs = ((Context) sessionHelper.context).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
            sessionHelper.preferences = bookmarkPrefs;
            // The tile and its divider are shown only when a non-zero ayeidlastmoroor is saved, so
            // 0 or a missing key hides both. Any exception leaves their visibility unchanged.
            bookmarkLayout.setVisibility((bookmarkPrefs.getInt("ayeidlastmoroor", 0) == 0) ? View.GONE : View.VISIBLE);
            SharedPreferences dividerPrefs = ((Context) sessionHelper.context).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
            sessionHelper.preferences = dividerPrefs;
            dividerView.setVisibility(dividerPrefs.getInt("ayeidlastmoroor", 0) != 0 ? View.VISIBLE : View.GONE);
        } catch (Exception ignored) {
        }

        refreshNavigationHeader();


        try {
            String URL_APPUPDATE = ApiUrls.URL_APP_UPDATE;
            JSONObject body = new JSONObject();

            PackageManager packageManager = getPackageManager();
            // Stays 0 when PackageManager is null or the lookup fails, and the request is still
            // sent with appVer 0.
            int appVersionCode = 0; // مقدار پیش‌فرض

            if (packageManager != null) {
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                    appVersionCode = packageInfo.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                }
            }

            body.put("banner_type", "class");
            // uid and need_profile_sync go out only for a logged-in user. The sync flag is true
            // under the same missing-avatar rule as the drawer header, so an avatar file name of
            // null gives true.
            if (sessionHelper.isLoggedIn()) {
                Person user = sessionHelper.getUser();
                body.put("uid", user.getId());

                // Check if we need to sync the profile in the background
                String avatarFileName = user.getAvatarFileName();
                boolean needSync = (avatarFileName == null || avatarFileName.trim().isEmpty() || "null".equalsIgnoreCase(avatarFileName.trim()));

                body.put("need_profile_sync", needSync);
            }
            body.put("appVer", appVersionCode);
            // Manufacturer and model are joined with one space into a single string.
            String deviceModel = android.os.Build.MANUFACTURER
                    + " "
                    + android.os.Build.MODEL;
            body.put("device_model", deviceModel);

            body.put("os_version", android.os.Build.VERSION.SDK_INT);

            ApiRequest request = new ApiRequest(this);

            MainPageResponseHandler response = new MainPageResponseHandler(this, 1);

            MainPageResponseHandler responseError = new MainPageResponseHandler(this, 2);

            // The same URL carries this periodic check and markSeen's reports. Any JSONException
            // while building the body is printed, and no request is sent.
            request.send(
                    false,
                    URL_APPUPDATE,
                    1,
                    body,
                    response,
                    responseError,
                    false
            );

        } catch (JSONException e) {

            e.printStackTrace();

        }
    }

}
