/*
 * Runs a phone-based sign-in flow as a four-step screen: phone entry, password, SMS code and
 * new-password setup, with `step` recording which one is showing. `showStep` swaps the visible
 * views and texts, and `submitStep` validates the current step's input and posts a JSON request
 * whose success and error listeners are built with this activity, a progress dialog and a numeric
 * mode. `handleLoginResponse` turns a login response into a `Person`, saves it through
 * `userPrefs`, and routes either to profile editing or onward. Already logged-in users skip the
 * flow entirely in `onCreate`.
 */
package ir.melsarex.noor.ui.auth;

import app.model.Person;
import app.model.UserStats;

import app.network.callbacks.LoginClickListener;
import app.network.callbacks.LoginResponseListener;
import app.network.callbacks.ResponseHandler2;
import app.network.callbacks.ResponseCallback;
import app.network.callbacks.ActionCountdownTimer;

import app.network.ApiRequest;

import api.ApiUrls;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityClients;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityEditProfile;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.toast.FancyToast;

import com.android.volley.toolbox.JsonObjectRequest;

import base.BaseActivity;

public class ActivityLogin extends BaseActivity {

    public static final int RESET_STEP = 0;
    /**
     * Current step, 1 to 4; `showStep` writes it and `submitStep` switches on it, so other steps
     * are ignored.
     */
    public int step = 1;
    /**
     * Set from the phone field in step 1 and reused as the phone parameter in every later request
     * and description text.
     */
    public String phoneNumber = "";
    /**
     * Sent as `temp_token` in step 4; this class only initializes it, so whatever is in the public
     * field at submit time is what goes out.
     */
    public String tempToken = "";
    public PrefsManager userPrefs;
    /**
     * Built with a different mode argument than `userPrefs`; only `userPrefs` is read or written
     * in this class.
     */
    public PrefsManager tempPrefs;
    // ویوها
    public EditText codeInput, phoneInput, passwordInput, newPassInput, repeatPassInput;
    public LinearLayout newPassLayout;
    public Button mainButton, secondaryButton;
    public TextView titleText, descriptionText, timerText, changeNumberText;
    /**
     * Only cancelled here, never created, so the null check in `showStep` is needed.
     */
    public ActionCountdownTimer resendTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Views must be bound before the login check and `showStep`, because `showStep` touches
        // every one of them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);

        // ۱. مقداردهی ویوها
        phoneInput = findViewById(R.id.ed_phone);
        passwordInput = findViewById(R.id.ed_password);
        codeInput = findViewById(R.id.ed_code);
        newPassInput = findViewById(R.id.ed_new_pass);
        repeatPassInput = findViewById(R.id.ed_repeat_pass);
        newPassLayout = findViewById(R.id.lay_new_pass_fields);

        mainButton = findViewById(R.id.btn_main);
        secondaryButton = findViewById(R.id.btn_secondary);

        titleText = findViewById(R.id.txt_title);
        descriptionText = findViewById(R.id.txtdesc);
        timerText = findViewById(R.id.tx_timer);
        changeNumberText = findViewById(R.id.tv_change_number);

        userPrefs = new PrefsManager(getApplicationContext(), 1);
        tempPrefs = new PrefsManager(getApplicationContext(), 2);

        // ۲. بررسی وضعیت لاگین با استفاده از PrefsManager
        if (userPrefs.isLoggedIn()) {
            Intent intent = new Intent(ActivityLogin.this, ActivityClients.class);
            finish();
            startActivity(intent);
            return;
        }

        // ۳. استخراج داده‌های بازگشتی
        boolean needRedirect = getIntent().getBooleanExtra("needRedirectAfterLogin", false);
        String targetClass = getIntent().getStringExtra("afterloginlink");

        // ۴. مقداردهی اولیه UI
        showStep(1);
        mainButton.setOnClickListener(new LoginClickListener(this, 0));
        secondaryButton.setOnClickListener(new LoginClickListener(this, 1));
        changeNumberText.setOnClickListener(new LoginClickListener(this, 2));
    }

    /**
     * Reads `id` and `phone` with `getString`, which throws `JSONException` when either key is
     * missing; every other field uses `opt*` with a 0 or empty default. `forceEdit` forces the
     * profile-edit route even for a completed profile, and it also blocks the logged-in flag from
     * being set.
     */
    public final void handleLoginResponse(JSONObject response, boolean forceEdit) throws JSONException {
        // ۱. استخراج داده‌های آماری
        UserStats stats = new UserStats(
                response.optInt("medals", 0),
                response.optInt("sath", 0),
                response.optInt("QuizCount", 0),
                response.optInt("CorrectCount", 0),
                response.optInt("Count1Rank", 0),
                response.optInt("Count2Rank", 0),
                response.optInt("Count3Rank", 0),
                0, 0);

        // ۲. پر کردن آبجکت کاربر (Person)
        Person p = new Person(
                response.getString("id"),
                response.optString("name", ""),
                response.getString("phone"),
                response.optInt("age", 0),
                response.optInt("mahfoozat", 0),
                response.optInt("citycode", 0),
                response.optInt("jensiat", 0),
                response.optInt("type", 0),
                response.optInt("mb_score", 0),
                response.optInt("avatarid", 0),
                response.optInt("completed", 0),
                response.optString("chphone", ""),
                stats, response.optInt("hamihefz", 0), response.optInt("khademolqoran", 0));

        // ۳. چک کردن وضعیت فایل آواتار
        String fileName = response.optString("file_name", "").trim();
        if ("null".equalsIgnoreCase(fileName)) {
            p.setAvatarFileName("");
        } else {
            p.setAvatarFileName(fileName);
        }

        // ۴. ذخیره‌سازی یکجای اطلاعات در PrefsManager
        userPrefs.saveUserProfile(p);

        // اگر کاربر با موفقیت وارد شده باشد
        if (!forceEdit && p.getIsCompleted() != 0) {
            // Swaps `userPrefs.storage` for this named private store, so later `userPrefs` calls
            // use it as well.
            SharedPreferences preferences = ((Context) userPrefs.base)
                    .getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
            userPrefs.storage = preferences;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("islogedin", true);
            // `apply` writes asynchronously; the flag is committed in memory before the activity
            // switch below.
            editor.apply();
        }

        Intent intent;

        // ==== ۵. منطق هدایت نهایی ====

        if (forceEdit || p.getIsCompleted() == 0) {
            // ۱. سناریوی پروفایل ناقص
            intent = new Intent(this, ActivityEditProfile.class);
            intent.putExtra("registeroredit", false);
            intent.putExtra("isfromlogin", true);
            intent.putExtra("userphonenumber", phoneNumber);

            // پاس دادن دیتاهای اضافی اگر در ورودی لاگین بود
            if (getIntent().hasExtra("TARGET_CLASS")) {
                intent.putExtras(getIntent().getExtras());
            }

        } else {
            // ۲. سناریوی ورود موفق
            if (getIntent().hasExtra("TARGET_CLASS")) {
                // في حالة ملاحظة اسم كلاس نصي، نستخدمه كما هو
                try {
                    // الحصول على اسم الكلاس من الـ String وتحويله إلى Class Object
                    String className = getIntent().getStringExtra("TARGET_CLASS");
                    // The class name comes straight from the intent. A name that cannot be loaded
                    // falls back to `ActivityClients` in the catch below, while a null name makes
                    // `forName` throw `NullPointerException`, which this catch does not handle.
                    Class<?> targetClass = Class.forName(className);

                    // إنشاء Intent وتمرير كل الـ Extras
                    intent = new Intent(this, targetClass);
                    if (getIntent().getExtras() != null) {
                        intent.putExtras(getIntent().getExtras());
                    }

                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    intent = new Intent(this, ActivityClients.class);
                }
            } else {
                // إذا لم يتم تمرير الكلاس المستهدف
                intent = new Intent(this, ActivityClients.class);
            }
        }

        // Starts the next screen before finishing, which is the reverse of the order used in
        // `onCreate`; both remove the login screen from the back stack.
        startActivity(intent);
        finish();
    }

    /**
     * Every call replaces the main button's listener with mode 3, whatever the step. It then hides
     * all step views and shows only those of the requested step; an unknown step leaves everything
     * hidden.
     */
    public final void showStep(int step) {
        this.step = step;
        mainButton.setOnClickListener(new LoginClickListener(this, 3));

        // Leaving the code step stops any running countdown and clears its text. Entering step 3
        // leaves the timer untouched, since starting it is not done here.
        if (step != 3) {
            if (resendTimer != null) {
                resendTimer.cancel();
                timerText.setText("");
            }
        }

        // مخفی کردن تمام المان‌ها برای مدیریت یکپارچه
        phoneInput.setVisibility(View.GONE);
        passwordInput.setVisibility(View.GONE);
        codeInput.setVisibility(View.GONE);
        newPassLayout.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.GONE);
        timerText.setVisibility(View.GONE);
        changeNumberText.setVisibility(View.GONE);

        switch (step) {
            case 1: // شماره تلفن
                phoneInput.setVisibility(View.VISIBLE);
                mainButton.setText("ادامه");
                titleText.setText("ورود / ثبت نام");
                descriptionText.setText("لطفا شماره همراه خود را وارد کنید");
                break;
            case 2: // رمز عبور
                passwordInput.setVisibility(View.VISIBLE);
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setText("فراموشی رمز عبور");
                changeNumberText.setVisibility(View.VISIBLE);
                mainButton.setText("ورود");
                titleText.setText("ورود به حساب کاربری");
                descriptionText.setText("رمز عبور خود را وارد کنید برای شماره " + phoneNumber);
                break;
            case 3: // تایید کد یک‌بار مصرف
                // Clears any earlier code so a resend or a return to this step starts empty.
                codeInput.setText("");
                codeInput.setVisibility(View.VISIBLE);
                timerText.setVisibility(View.VISIBLE);
                changeNumberText.setVisibility(View.VISIBLE);
                mainButton.setText("تایید کد");
                titleText.setText("تایید شماره همراه");
                descriptionText.setText("کد ارسال شده به " + phoneNumber + " را وارد کنید");
                break;
            case 4: // تعیین رمز عبور جدید
                newPassLayout.setVisibility(View.VISIBLE);
                mainButton.setText("ثبت رمز و ورود");
                titleText.setText("تعیین رمز عبور");
                descriptionText.setText("لطفا یک رمز عبور برای حساب خود تعیین کنید");
                break;
        }
    }

    /**
     * An empty password shows a toast and sends nothing.
     */
    public final void loginWithPassword(String pass, boolean forceEdit) {
        if (pass.isEmpty()) {
            FancyToast.makeStyledToast(this, "رمز عبور را وارد کنید", 1, 2).show();
            return;
        }

        // This method never dismisses the dialog, so closing it is left to the two listeners,
        // which both receive it.
        ProgressDialog loading = new ProgressDialog(this);
        loading.setMessage("در حال دریافت اطلاعات کاربری...");
        loading.show();

        JSONObject params = new JSONObject();
        // `put` with literal keys and string values has nothing here to throw on, so the catch
        // only logs.
        try {
            params.put("hthpj_phone", phoneNumber);
            params.put("hthpj_pass", pass);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // توجه: forceEdit را در کلاس ارسال می‌کنیم تا در متد onResponse در دسترس باشد
        ApiRequest.getRequestQueue(this).add(
                new JsonObjectRequest(
                        1, // POST
                        ApiUrls.loginUrl,
                        params,
                        new ResponseHandler2(this, loading, forceEdit),
                        new LoginResponseListener(this, loading, 6)
                )
        );
    }

    /**
     * Posts the phone with a fixed `hthpj_tknfs` value. Success uses mode 0 and failure mode 1 on
     * the same listener class.
     */
    public final void requestSmsCode() {
        ProgressDialog loading = new ProgressDialog(this);
        loading.setMessage("در حال ارسال کد...");
        loading.show();

        JSONObject params = new JSONObject();
        try {
            params.put("hthpj_phone", phoneNumber);
            params.put("hthpj_tknfs", "1754");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.getRequestQueue(this).add(
                new JsonObjectRequest(1, ApiUrls.sendCodeUrl, params, new LoginResponseListener(this, loading, 0), new LoginResponseListener(this, loading, 1))
        );
    }

    /**
     * Reads input for the current step only. Steps 1, 3 and 4 reject bad input with a toast before
     * any dialog opens, so a rejected press leaves no dialog on screen.
     */
    public final void submitStep() {
        switch (step) {
            case 1: // بررسی شماره تلفن
                // Stored before validation, so an invalid number still overwrites `phoneNumber`.
                phoneNumber = phoneInput.getText().toString().trim();
                // Example: "09121234567" has 11 characters and starts with "09", so it passes.
                // "9121234567" fails on length, and "08121234567" fails on prefix.
                if (phoneNumber.length() != 11 || !phoneNumber.startsWith("09")) {
                    FancyToast.makeStyledToast(this, "شماره تلفن معتبر نیست", 1, 2).show();
                    return;
                }

                ProgressDialog loading1 = new ProgressDialog(this);
                loading1.setMessage("در حال بررسی...");
                loading1.show();

                JSONObject params1 = new JSONObject();
                try {
                    params1.put("hthpj_phone", phoneNumber);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The check-phone result comes back through mode 2 on success and mode 3 on error.
                ApiRequest.getRequestQueue(this).add(
                        new JsonObjectRequest(
                                1, // POST
                                ApiUrls.checkPhoneUrl,
                                params1,
                                new LoginResponseListener(this, loading1, 2),
                                new LoginResponseListener(this, loading1, 3)
                        )
                );
                break;

            case 2: // بررسی رمز عبور
                // The password is not trimmed here, unlike the phone and code, and login is never
                // forced into edit mode from this step.
                loginWithPassword(passwordInput.getText().toString(), false);
                break;

            case 3: // بررسی کد پیامک
                String userCode = codeInput.getText().toString().trim();
                // Only a minimum length is checked: "123" is rejected, "1234" or "123456" is sent.
                if (userCode.length() < 4) {
                    FancyToast.makeStyledToast(this, "کد وارد شده صحیح نیست", 1, 2).show();
                    return;
                }

                ProgressDialog loading3 = new ProgressDialog(this);
                loading3.setMessage("در حال اعتبارسنجی...");
                loading3.show();

                JSONObject params3 = new JSONObject();
                try {
                    params3.put("hthpj_phone", phoneNumber);
                    params3.put("hthpj_acode", userCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Verification success uses mode 4 and failure mode 5.
                ApiRequest.getRequestQueue(this).add(
                        new JsonObjectRequest(
                                1, // POST
                                ApiUrls.verifyCodeUrl,
                                params3,
                                new LoginResponseListener(this, loading3, 4),
                                new LoginResponseListener(this, loading3, 5)
                        )
                );

                break;

            case 4: // بررسی و ثبت رمز جدید
                String p1 = newPassInput.getText().toString();
                String p2 = repeatPassInput.getText().toString();

                // The `isEmpty` test is already covered by the length test. "abc12" (5 characters)
                // fails, "abc123" passes.
                if (p1.isEmpty() || p1.length() < 6) {
                    FancyToast.makeStyledToast(this, "رمز عبور باید حداقل 6 کاراکتر باشد", 1, 2).show();
                    return;
                }
                if (!p1.equals(p2)) {
                    // Uses a different last toast argument (3) than the length error (2).
                    FancyToast.makeStyledToast(this, "تکرار رمز عبور مطابقت ندارد", 1, 3).show();
                    return;
                }

                ProgressDialog savingPass = new ProgressDialog(this);
                savingPass.setMessage("در حال ثبت رمز و ورود...");
                savingPass.show();

                JSONObject passParams = new JSONObject();
                try {
                    passParams.put("temp_token", tempToken); // استفاده از tempToken دریافت شده از مرحله قبل
                    passParams.put("new_pass", p1);      // ارسال رمز جدید
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // `ResponseCallback` also receives the new password `p1` with mode 0, while errors
                // share `LoginResponseListener` in mode 7.
                ApiRequest.getRequestQueue(this).add(
                        new JsonObjectRequest(
                                1, // POST
                                ApiUrls.setPasswordUrl,
                                passParams,
                                new ResponseCallback(this, savingPass, p1, 0),
                                new LoginResponseListener(this, savingPass, 7)
                        )
                );

                break;
        }
    }
}
