/*
 * Home screen activity that wires each menu tile to another screen, does first-run setup and loads
 * remote content into the page. In onCreate it stores a notification schedule and an app id once,
 * resolves a storage path for the media folder, starts a background recalculation pass and POSTs
 * for banners that feed an auto-scrolling pager. onResume shows the continue tile only when a last
 * review position is stored, and asks the server for a notice and an unseen quiz count. The plan
 * tile requires a login, then fetches the user's plan and hands it to the next screen through a
 * static field. The continue tile shows a blocking dialog while GoToLastMoroor reads the stored
 * review state, opens the matching review screen and then cancels that dialog.
 */
package ir.melsarex.noor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.gson.JsonIOException;
import com.shashank.sony.fancytoastlib.FancyToast;

import ir.melsarex.noor.Quiz.ActivitiesQ.ActivityOFFlineQuizDesign;
import ir.melsarex.noor.adapters.BannerPagerAdapter;
import ir.melsarex.noor.classes.Ayeclass;
import ir.melsarex.noor.classes.Banners;
import ir.melsarex.noor.classes.HefzPlan;
import ir.melsarex.noor.classes.Hefzhaclass;
import ir.melsarex.noor.classes.Notice;
import ir.melsarex.noor.classes.PlanDay;
import ir.melsarex.noor.classes.PlanTask;
import ir.melsarex.noor.classes.Storage;
import ir.melsarex.noor.classes.URLS;
import ir.melsarex.noor.helpers.ContentsDb;
import ir.melsarex.noor.helpers.GetSpecificUri;
import ir.melsarex.noor.helpers.NotificationHelper;
import ir.melsarex.noor.helpers.SharedStorageUtils;
import ir.melsarex.noor.helpers.StorageUtils;
import ir.melsarex.noor.helpers.UserDb;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySafheasli extends AppCompatActivity {
    /**
     * Reset to false at each isStoragePermissionGranted call and by the dialog's cancel button;
     * its value is what that method returns when the permission is not already held.
     */
    boolean isgranted = false;
    /**
     * Base directory for the HifzQuran folder; set by MakeUri on API 24 and higher, before
     * makeNomedia reads it later in onCreate.
     */
    private String StoreUri = "";
    /**
     * Requested together with request code 1 when the user confirms the storage dialog.
     */
    private static String[] PERMISSIONS_STORAGE =
            {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
    private FrameLayout fl_quran, flList, flPlan;
    private ConstraintLayout layEdame, fl_notice;

    private UserDb db;
    private ContentsDb cdb;
    SharedStorageUtils storage;
    private AppCompatButton btnNotice;
    private TextView tvNotice;
    private TextView tvNewQuizes;
    private ImageView imgNotice;
    /**
     * Created on the first getNotice call and reused afterwards, so each onResume does not build a
     * new queue.
     */
    private RequestQueue noticeQueue;
    ViewPager2 viewPager_acmainClass_banners;
    BannerPagerAdapter adapter_banner;
    ProgressBar mProgressBar;
    /**
     * mbuilder2, mProgressBar and dia are rebuilt on each tap of the continue tile; dia must be
     * assigned before GoToLastMoroor runs, because its onPostExecute cancels it.
     */
    AlertDialog.Builder mbuilder2;
    AlertDialog dia;

    /**
     * Filled by fetchBannerData and read by setupAutoScroll to find the last page when the scroll
     * wraps around.
     */
    List<Banners> Bannerlist = new ArrayList<>();

    /**
     * Handlers are wired before any network call, so a tap can arrive before the banners or the
     * notice have loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainpage);
        // cdb is opened here because GoToLastMoroor later reads page lists and aye maps from it on
        // a worker thread.
        cdb = ContentsDb.getInstance(this);
        cdb.open();
        GetSpecificUri gs = new GetSpecificUri();

        fl_notice = (ConstraintLayout) findViewById(R.id.fl_notice);
        flPlan = (FrameLayout) findViewById(R.id.fl_plan);
        btnNotice = (AppCompatButton) findViewById(R.id.btnClicNotice);
        tvNotice = (TextView) findViewById(R.id.txtnotice);
        imgNotice = (ImageView) findViewById(R.id.imgNotice);
        viewPager_acmainClass_banners = findViewById(R.id.viewPager_acmainClass_banners);
        LinearLayout settings = (LinearLayout) findViewById(R.id.imgsetting);
        LinearLayout help = (LinearLayout) findViewById(R.id.imghelp);
        LinearLayout about = (LinearLayout) findViewById(R.id.imgabout);
        LinearLayout share = (LinearLayout) findViewById(R.id.imgshare);
        FrameLayout support = (FrameLayout) findViewById(R.id.fl_support);
        LinearLayout download = (LinearLayout) findViewById(R.id.imgdl);
        tvNewQuizes = (TextView) findViewById(R.id.tv_unseenquizes);
        ConstraintLayout add = (ConstraintLayout) findViewById(R.id.layAdd);
        layEdame = findViewById(R.id.layedame);
        ConstraintLayout lay_quiz = (ConstraintLayout) findViewById(R.id.lay_quiz);
        FrameLayout client = (FrameLayout) findViewById(R.id.fl_client);
        ConstraintLayout listofhifz = (ConstraintLayout) findViewById(R.id.layListOfHifz);
        flList = (FrameLayout) findViewById(R.id.fl_list);
        fl_quran = (FrameLayout) findViewById(R.id.fl_edit);

        // db and storage are created before the first-run checks below and before any tile can be
        // tapped, since the listeners, getPlan and GoToLastMoroor all read them.
        db = UserDb.getInstance(this);
        db.open();
        storage = new SharedStorageUtils(this);

        fl_quran.setOnClickListener(view -> startActivity(new Intent(ActivitySafheasli.this, QuranFehrest.class)));

        // Login is checked inside getPlan, so a user who is not logged in is sent to the login
        // screen from here.
        flPlan.setOnClickListener(view -> {
            getPlan();
        });

        add.setOnClickListener(view -> startActivity(new Intent(getApplication(), ActivitySelectforhefz.class)));

        support.setOnClickListener(view -> startActivity(new Intent(getApplication(), ActivityHemayat.class)));

        share.setOnClickListener(v -> {
            Intent share1 = new Intent(android.content.Intent.ACTION_SEND);
            share1.setType("text/plain");
            share1.putExtra(android.content.Intent.EXTRA_TEXT,
                    "حفظ النور نرم افزار هوشمند حفظ قرآن کریم را دانلود کنید\n\n" +
                            "\uD83D\uDCF1لینک دانلود حفظ النور از بازار:\n" +
                            "http://cafebazaar.ir/app/?id=ir.melsarex.noor\n" + "\n" +
                            "لینک دانلود از سایت حفظ النور \uD83D\uDC47\n" +
                            "https://quran-app.example/dl");
            share1.putExtra(android.content.Intent.EXTRA_SUBJECT, "معرفی برنامه");
            startActivity(Intent.createChooser(share1, "اشتراک گذاری "));
        });

        client.setOnClickListener(view -> startActivity(new Intent(ActivitySafheasli.this, ActivityLogin.class)));

        listofhifz.setOnClickListener(view -> startActivity(new Intent(ActivitySafheasli.this, ActivityHifzList.class)));

        lay_quiz.setOnClickListener(view -> {
            Intent intent = new Intent(ActivitySafheasli.this, ActivityOFFlineQuizDesign.class);
            // Project id 0 is passed to the offline quiz screen.
            intent.putExtra("projectid", 0);
            startActivity(intent);

        });

        // The dialog cannot be cancelled by the user; it stays on screen until GoToLastMoroor
        // finishes its background work and cancels it.
        layEdame.setOnClickListener(v -> {
            mbuilder2 = new AlertDialog.Builder(ActivitySafheasli.this);
            final View mview2 = getLayoutInflater().inflate(R.layout.customdownloaddialog, null);
            mProgressBar = (ProgressBar) mview2.findViewById(R.id.progressBar);
            mbuilder2.setView(mview2);
            dia = mbuilder2.create();
            dia.setCancelable(false);
            dia.show();

            new GoToLastMoroor().execute();
        });

        // Runs once per install: the stored flag stops the repeating notification and the boot
        // receiver from being set up again on later launches. It uses the stored hour and minute,
        // and records notifications as enabled.
        if (!storage.HasFirstNotifSet()) {
            NotificationHelper.MoroorRepeatingRTCNotification(this, storage.loadNotifHour(), storage.loadNotifMin());
            NotificationHelper.enableBootReceiverMoroor(this);
            storage.storeFirstTimeNotifSet();
            storage.storeHasNotif(true);
        }

        settings.setOnClickListener(v -> startActivity(new Intent(ActivitySafheasli.this, ActivitySettings.class)));

        // The app id is generated only when none is stored, so it stays the same across launches.
        if (storage.getUUID() == null)
            storage.storeUUID(generateAppId());

        help.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://quran-app.example/help/"))));

        about.setOnClickListener(v -> startActivity(new Intent(ActivitySafheasli.this, About.class)));

        download.setOnClickListener(v -> startActivity(new Intent(ActivitySafheasli.this, ListOfQariForDL.class)));

        // On API 24 and higher, when no mount point is saved, the first location from StorageUtils
        // is saved. On API 28 and higher, a saved internal location whose mount point differs from
        // the first location's is replaced by it. Any exception here, including get(0) on an empty
        // list, is swallowed and leaves StoreUri as it was.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (storage.getStorage().getMountPoint()==null){
                    List<Storage> storageDevices = StorageUtils.getAllStorageLocations(this);
                    storage.SaveStoragePath(storageDevices.get(0));
                    StoreUri = gs.MakeUri(this);
                } else {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                        List<Storage> storageDevices = StorageUtils.getAllStorageLocations(this);
                        if (storage.getStorage().isInternal()) {
                            if (!storage.getStorage().getMountPoint().equals(storageDevices.get(0).getMountPoint()))
                                storage.SaveStoragePath(storageDevices.get(0));
                        }
                    }
                }
                StoreUri = gs.MakeUri(this);
                // Logs the mount point that MakeUri just used.
                Log.v("testpasth1", storage.getStorage().getMountPoint());
            }
        } catch (Exception e) {
        }

        // Below API 33, isStoragePermissionGranted returns true only when the permission is
        // already held. Otherwise it shows a dialog and returns false at once, so the folder is
        // not made on this launch. On API 33 and higher the folder is made without a check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (isStoragePermissionGranted()) {
                makeNomedia();
            }
        } else {
            makeNomedia();
        }

        // Recalculate the averages of every hefz and store the screen ratios passed in
        new Thread(() -> {
            try {
                List<Hefzhaclass> hz = db.Gethefz("", false);
                for (Hefzhaclass hele : hz) {
                    db.CalcAverage(hele.getID());
                }
                float widthratio = getIntent().getFloatExtra("widthratio", 0.0f);
                float heightratio = getIntent().getFloatExtra("heightratio", 0.0f);
                db.updatewidthheighratio(widthratio, heightratio);
            } catch (Exception e) {
            }
        }).start();

        // Required on Android 12 (API 31) and higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Check if the app can schedule exact alarms, which is required on Android 12 (API 31) and higher
            // If the app can not schedule exact alarms, prompt the user to change the permission in settings
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // The settings screen is opened on each onCreate for as long as exact alarms are not
            // allowed.
            if (alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                startActivity(intent);
            }
        }

        // Only queues the request; the response later fills the pager on the main thread.
        try {
            fetchBannerData();
        } catch (JSONException e) {
        }

    }

    /**
     * Without a login, this stores "ActivitySafheasli" as the screen to return to, starts login
     * and finishes this activity. With a login, it POSTs {"uid": id} with a bearer token. If error
     * is false, resp is a JSON string that is parsed into a HefzPlan and its current PlanDay, and
     * the plan screen opens. If error is true and resp is "nop", the planning screen opens; any
     * other resp is shown in a toast.
     */
    private void getPlan() {
        if (!storage.isLoggedIn()) {
            storage.store_afterlogin("ActivitySafheasli");
            Toast.makeText(ActivitySafheasli.this, "ابتدا باید وارد حساب کاربری خود شوید", Toast.LENGTH_LONG).show();
            startActivity(new Intent(ActivitySafheasli.this, ActivityLogin.class));
            finish();
        } else {
            try {
                // A new request queue is created on each tap of the plan tile.
                RequestQueue queue = Volley.newRequestQueue(this);
                JsonObjectRequest mrequest = new JsonObjectRequest(Request.Method.POST,
                        URLS.URL_GetPlanOfUser, null, response -> {
                    try {
                        boolean error = response.getBoolean("error");
                        String resp = response.getString("resp");
                        if (!error) {
                            // resp holds JSON encoded as a string, not a nested object, so it is
                            // parsed again here. A missing key throws JSONException, which is only
                            // printed, and no screen opens.
                            JSONObject myPlan = new JSONObject(resp);
                            PlanDay planDay = new PlanDay();
                            HefzPlan hefzPlan = new HefzPlan();
                            hefzPlan.setId(myPlan.getInt("id"));
                            planDay.setDayNumber(myPlan.getInt("dayNumber"));
                            hefzPlan.setDescription(myPlan.getString("description"));
                            hefzPlan.setTitle(myPlan.getString("title"));
                            hefzPlan.setCreateDate(myPlan.getString("startDate"));
                            hefzPlan.setWorkingDays(myPlan.getString("workingDays"));
                            hefzPlan.setDaysCount(myPlan.getInt("allDays"));
                            hefzPlan.setStartAyeId(myPlan.getInt("startSectionAyeId"));
                            hefzPlan.setStartAyeWord(myPlan.getInt("startSectionWordNumber"));
                            hefzPlan.setEndAyeId(myPlan.getInt("endSectionAyeId"));
                            hefzPlan.setEndAyeWord(myPlan.getInt("endSectionWordNumber"));
                            hefzPlan.setHefzState(myPlan.getInt("HefzState"));
                            hefzPlan.setLastAyeOfSectionForRead(myPlan.getInt("lastAyeOfSectionForRead"));
                            planDay.setDescription(myPlan.getString("message"));

                            hefzPlan.setProgressPercentage(myPlan.getDouble("progressPercentage"));

                            // parse the tasks JSON string into a List<PlanTask>
                            String taskjson = myPlan.getString("tasks");
                            // tasks is also a string-encoded array. An empty array gives a day
                            // with an empty task list.
                            JSONArray jsonArrayTask = new JSONArray(taskjson);
                            List<PlanTask> tasks = new ArrayList<>();
                            for (int i = 0; i < jsonArrayTask.length(); i++) {
                                JSONObject objTask = jsonArrayTask.getJSONObject(i);
                                // Each task takes the plan id and the day number from the objects
                                // filled above, so both must be set before this loop runs.
                                PlanTask pt = new PlanTask(objTask.getInt("id"), hefzPlan.getId(), planDay.getDayNumber(),
                                        objTask.getInt("taskType"), objTask.getString("title"), objTask.getString("description"),
                                        objTask.getInt("status"), objTask.getInt("startayeid"), objTask.getInt("endayeid"), objTask.getInt("startwordnumber"),
                                        objTask.getInt("endwordnumber"), objTask.getString("dueDate"), objTask.getString("completedDate"));
                                tasks.add(pt);
                            }
                            planDay.setPlanTaskList(tasks);

                            hefzPlan.setCurrentDay(planDay);
                            Intent showplan = new Intent(ActivitySafheasli.this, ActivityOnePlan.class);
                            // The static field must be set before startActivity, since the plan
                            // travels through it rather than through intent extras.
                            ActivityOnePlan.temphefz = hefzPlan;
                            startActivity(showplan);

                        } else {
                            if (resp.equals("nop")) {
                                Intent intent = new Intent(ActivitySafheasli.this, ActivityPlaning.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(getApplicationContext(), "error " + response.getString("resp"), Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error1 -> FancyToast.makeText(getApplicationContext(), "اتصال به سرور برقرار نشد", Toast.LENGTH_LONG, 3, false).show()) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Authorization", "Bearer " + storage.loadmb_qstoken());
                        return headers;
                    }

                    @Override
                    public byte[] getBody() {
                        HashMap<String, Object> params2 = new HashMap<String, Object>();
                        params2.put("uid", storage.getUser().getId());
                        return new JSONObject(params2).toString().getBytes();
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/json";
                    }
                };
                queue.add(mrequest);

            } catch (JsonIOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * POSTs {"uid": id} and, when error is false, parses resp as a JSON array string and shows
     * only its first notice. It then updates the unseen quiz badge from qcount. Errors from the
     * server are ignored, so the notice area and the badge keep their current state.
     */
    private void getNotice() {
        try {
            if (noticeQueue == null)
                noticeQueue = Volley.newRequestQueue(this);
            RequestQueue queue = noticeQueue;
            JsonObjectRequest mrequest = new JsonObjectRequest(Request.Method.POST,
                    URLS.URL_GetNotices, null, (Response.Listener<JSONObject>) response -> {
                try {
                    boolean error = response.getBoolean("error");
                    if (!error) {
                        String resp = response.getString("resp");

                        JSONArray jsonArray = new JSONArray(resp);

                        // An empty array makes getJSONObject(0) throw JSONException. Because of
                        // the catch below, this also skips the badge update.
                        JSONObject obj = jsonArray.getJSONObject(0);
                        Notice notice = new Notice(obj.getInt("smsz_id"),
                                obj.getInt("smsz_type"),
                                obj.getString("smsz_onvan"),
                                obj.getString("smsz_text"),
                                obj.getString("smsz_link"),
                                obj.getString("smsz_button"),
                                obj.getString("smsz_image"),
                                obj.getString("smsz_fromdate"),
                                obj.getString("smsz_todate"),
                                obj.getString("smsz_createdate"),
                                obj.getInt("smsz_isauto"),
                                obj.getInt("smsz_isactive")
                        );
                        // Type 1 is a text notice. The button is shown only when the link is
                        // non-empty, and its label is replaced only when the button text is
                        // non-empty. Type 2 is an image-only notice that hides the text and the
                        // button. Any other type shows nothing.
                        if (notice.getType() == 1) {
                            fl_notice.setVisibility(View.VISIBLE);
                            tvNotice.setVisibility(View.VISIBLE);
                            if (!notice.getLink().equals("")) {
                                btnNotice.setVisibility(View.VISIBLE);
                                btnNotice.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(notice.getLink()))));
                                if (!notice.getButton().equals("")) {
                                    btnNotice.setText(notice.getButton());
                                }
                            }

                            tvNotice.setText(notice.getText());
                            tvNotice.setMovementMethod(new ScrollingMovementMethod());
                        } else if (notice.getType() == 2) {
                            fl_notice.setVisibility(View.VISIBLE);
                            tvNotice.setVisibility(View.GONE);
                            btnNotice.setVisibility(View.GONE);

                            imgNotice.setVisibility(View.VISIBLE);
                            // Glide loads the image with this activity as its context.
                            Glide.with(this).load(obj.getString("smsz_image")).into(imgNotice);

                        }
                    }


                    // qcount is read even when error is true, but only after the notice has parsed
                    // without a JSONException.
                    int quizCount = response.getInt("qcount");
                    ShowUnseenBadget(quizCount);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, (Response.ErrorListener) error1 -> {
            }
            ) {
                @Override
                public byte[] getBody() {
                    HashMap<String, Object> params2 = new HashMap<String, Object>();
                    params2.put("uid", storage.getUser().getId());
                    return new JSONObject(params2).toString().getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/json";
                }
            };

            queue.add(mrequest);

        } catch (JsonIOException e) {
            e.printStackTrace();
        }
    }

    /**
     * currentPage is a one-element array so that the inner Runnable can change it. Every 5000 ms
     * it steps back one page and wraps from 0 to the last item. With 3 banners the pages go 0, 2,
     * 1, 0, 2. The counter ignores manual swipes, and the Runnable posts itself again after each
     * step.
     */
    private void setupAutoScroll() {
        final int[] currentPage = {0};
        viewPager_acmainClass_banners.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentPage[0] == 0) {
                    currentPage[0] = Bannerlist.size()-1; // Go to last item
                } else {
                    currentPage[0]--; // Move to previous item
                }

                viewPager_acmainClass_banners.setCurrentItem(currentPage[0], true);

                // Reschedule the task
                viewPager_acmainClass_banners.postDelayed(this, 5000);
            }
        }, 5000);
    }

    /**
     * POSTs {"type":"class"} with a bearer token. The pager is filled only when the response has
     * both resp and data and resp equals "ok". Items are appended to Bannerlist without clearing
     * it first. Any other response, a parse error or a network error hides the pager.
     */
    private void fetchBannerData() throws JSONException {

        RequestQueue queue = Volley.newRequestQueue(this);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URLS.URL_GET_BANNER, null,
                response -> {
                    try {
                        if (response.has("resp") && response.has("data")) {
                            String resp = response.getString("resp");
                            JSONArray jsonArray = response.getJSONArray("data");
                            if ("ok".equals(resp)) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    Banners imageModel = new Banners();
                                    imageModel.setId(jsonObject.getString("b_id"));
                                    imageModel.setLabel(jsonObject.getString("b_label"));
                                    imageModel.setImage(jsonObject.getString("b_image"));
                                    imageModel.setLink(jsonObject.getString("b_link"));
                                    // b_activtylink is read as an int and stored on the banner
                                    // model.
                                    imageModel.setActivityOrLink(jsonObject.getInt("b_activtylink"));
                                    Bannerlist.add(imageModel);
                                }
                                viewPager_acmainClass_banners.setVisibility(View.VISIBLE);
                                adapter_banner = new BannerPagerAdapter(this, Bannerlist);
                                viewPager_acmainClass_banners.setAdapter(adapter_banner);
                                // Auto-scroll starts only after the adapter is set, so the first
                                // step never runs on an empty pager.
                                setupAutoScroll();
                            } else {
                                viewPager_acmainClass_banners.setVisibility(View.GONE);
                            }
                        } else {
                            viewPager_acmainClass_banners.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        viewPager_acmainClass_banners.setVisibility(View.GONE);
                    }
                },
                error -> {
                    viewPager_acmainClass_banners.setVisibility(View.GONE);
                    error.printStackTrace();
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + storage.loadmb_qstoken());
                return headers;
            }

            @Override
            public byte[] getBody() {
                HashMap<String, String> params2 = new HashMap<String, String>();
                params2.put("type", "class");
                return new JSONObject(params2).toString().getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };

        queue.add(request);
    }

    /**
     * MessageFormat formats the count with the default locale. A count of 3 gives "3 آزمون جدید",
     * and larger counts can gain grouping separators such as 1,200.
     */
    private void ShowUnseenBadget(int qcount) {
        if (qcount > 0) {
            tvNewQuizes.setVisibility(View.VISIBLE);
            tvNewQuizes.setText(MessageFormat.format("{0} آزمون جدید", qcount));
        } else {
            // INVISIBLE keeps the badge's space in the layout, so the views around it do not
            // shift.
            tvNewQuizes.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Makes the HifzQuran folder under StoreUri and a .nomedia file inside it.
     */
    private void makeNomedia() {
        // When the marker already exists, nothing is touched.
        File nomediaFile = new File(StoreUri + "/HifzQuran/.nomedia");
        if (!nomediaFile.exists()) {
            File Quranfolder = new File(StoreUri + "/HifzQuran");
            // The marker file is created when the folder is made now or already exists.
            boolean success = Quranfolder.mkdir() || Quranfolder.isDirectory();
            // The marker is checked again before it is created; createNewFile returns false rather
            // than failing if the file already exists.
            if (success && !nomediaFile.exists()) {
                try {
                    nomediaFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The dialog is built on every call but shown only when the permission is missing. show() does
     * not wait for the user, so in that case the method returns isgranted, which was set to false
     * at its start. Confirming the dialog requests the permissions asynchronously.
     */
    public boolean isStoragePermissionGranted() {
        isgranted = false;
        AlertDialog.Builder mbuilder = new AlertDialog.Builder(this);
        mbuilder.setCancelable(false);
        mbuilder.setMessage(R.string.storage_permission);
        mbuilder.setNegativeButton("انصراف", (dialogInterface, i) -> {
            isgranted = false;
            dialogInterface.dismiss();
        });
        mbuilder.setPositiveButton("تایید", (dialogInterface, i) -> {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
            dialogInterface.dismiss();
        });
        if (permissonsubmit()) {
            return true;
        }
        AlertDialog dialog = mbuilder.create();
        dialog.show();
        return isgranted;
    }

    /**
     * Only API 23 through 32 check WRITE_EXTERNAL_STORAGE at runtime; every other level returns
     * true.
     */
    private boolean permissonsubmit() {
        if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 33) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("ContentValues", "Permission is granted");
                return true;
            } else {
                Log.v("ContentValues", "Permission is revoked");
                return false;
            }
        } else { // no runtime storage permission is requested outside API 23..32
            Log.v("ContentValues", "Permission is granted");
            return true;
        }
    }

    /**
     * Builds 10 characters, each picked by java.util.Random from a 36-character alphabet of digits
     * and lowercase letters, which gives 36^10 possible ids.
     */
    private String generateAppId() {
        String chars = "0123456789qwertyuiopasdfghjklzxcvbnm";
        Random rand = new Random();
        StringBuilder sb = new StringBuilder(10);
        for (int i = 0; i < 10; i++) {
            sb.append(chars.charAt(rand.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * Runs after onCreate and on each return to this screen, so the continue tile's visibility and
     * the notice follow the latest stored review state. An exception here is swallowed.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            // A stored last aye id of 0 means no review position was saved, so the continue tile
            // is hidden.
            int vis = (storage.loadAYEIDLastmoroor() == 0) ? View.GONE : View.VISIBLE;
            layEdame.setVisibility(vis);
            getNotice();
        } catch (Exception e) {
        }

    }

    /**
     * doInBackground reads the stored last review state on a worker thread and starts one screen
     * from there. With jabe > 0 it opens ListOfJabe. With jabe 0 and mr 0 it opens ActivityMoroor
     * at the stored aye. With jabe 0 and mr non-zero it opens ActivityMoroorSafhe with a page list
     * and an aye map built from cdb. With pid 0 or a negative jabe, no screen starts.
     */
    @SuppressLint("StaticFieldLeak")
    private final class GoToLastMoroor extends AsyncTask<Void, Integer, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Void... arg0) {
            try {
                int aye = storage.loadAYEIDLastmoroor();
                int pid = storage.loadPIDLastmoroor();
                int mr = storage.loadCardOrPageLastmoroor();
                int jabe = storage.loadJabeOrKol();
                int sabz = storage.loadSabzJabeOrSefidLastMoroor();
                if (pid != 0) {
                    if (jabe > 0) {
                        Intent watchJabeMoroor = new Intent(getApplicationContext(), ListOfJabe.class);
                        watchJabeMoroor.putExtra("projectid", pid);
                        watchJabeMoroor.putExtra("automaticLast", true);
                        watchJabeMoroor.putExtra("sabzOrSefidLast", sabz);
                        watchJabeMoroor.putExtra("cardOrPageLast", mr);
                        watchJabeMoroor.putExtra("jabeNumberLast", jabe);
                        ActivitySafheasli.this.startActivity(watchJabeMoroor);
                    } else if (jabe == 0) {
                        if (mr == 0) {
                            Intent intent = new Intent(getApplicationContext(), ActivityMoroor.class);
                            intent.putExtra("projectid", pid);
                            int lastAyeID = aye;
                            intent.putExtra("automaticLast", true);
                            intent.putExtra("autoAyeIdLast", lastAyeID);
                            ActivitySafheasli.this.startActivity(intent);
                        } else {
                            // The page list is copied into an ArrayList because that is the type
                            // the static field receives.
                            List<Integer> Proclist = cdb.getPageNumberListForHifz(pid);
                            ArrayList<Integer> getlist = new ArrayList<>(Proclist);
                            Map<Integer, ArrayList<Ayeclass>> map = new TreeMap<>();
                            map = cdb.GetMapAyehGylphPid("normal", pid, cdb, 0, false, db,false);
                            //send pid, list of aye based on order, list page
                            Intent pageOrder = new Intent(ActivitySafheasli.this, ActivityMoroorSafhe.class);
                            pageOrder.putExtra("projectid", pid);
                            int lastAyeID = aye;
                            pageOrder.putExtra("automaticLast", true);
                            pageOrder.putExtra("autoAyeIdLast", lastAyeID);
                            // Both static fields are set before startActivity, so the page screen
                            // can read them when it opens.
                            ActivityMoroorSafhe.tempmap = map;
                            ActivityMoroorSafhe.temppagelist = getlist;
                            ActivitySafheasli.this.startActivity(pageOrder);
                        }
                    }
                }
            } catch (Exception e) {
            }
            // Exceptions are swallowed and "Executed" is still returned, so onPostExecute runs and
            // cancels the dialog whether or not a screen was started.
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread and cancels the dialog shown when the continue tile was
            // tapped.
            dia.cancel();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {

        }
    }
}
