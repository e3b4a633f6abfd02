/*
 * Runs a stepped phone-number sign-in screen: the number is checked with the server, then the user
 * either enters a password or confirms a verification code and sets a new password. showStep
 * records the current step and swaps which fields are visible, and submitCurrentStep reads that
 * step to decide which JSON request to queue through RequestManager. Each request gets a fresh
 * ProgressDialog, which is passed to both of its listener objects along with this activity.
 * onLoginSuccess stores the profile and a logged-in flag in shared preferences and starts the next
 * screen. phoneNumber must be set in step 1 before any later step or requestVerificationCode,
 * because each of them sends it.
 */
package ir.melsarex.noor;

import network.RequestManager;

import callbacks.PasswordSetListener;

import S2.f_2;

import components.ActivityLoginClickListener;
import components.ClientsResponseListener;
import components.DialogResultListener;
import components.QuizCountdownTimer;

import config.ApiEndpoints;

import utils.ToastUtils;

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

import models.UserAddress;
import models.UserProfile;

import ir.melsarex.noor.helpers.SessionManager;
import ir.melsarex.noor.quiz.activitiesQ.ActivityClients;
import ir.melsarex.noor.quiz.activitiesQ.ActivityEditProfile;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLogin extends BaseActivity {

    /**
     * Passed as the last two UserAddress arguments in onLoginSuccess, which are never read from
     * the login response.
     */
    public static final int NO_VALUE = 0;

    /**
     * Two SessionManager instances are built in onCreate with modes 1 and 2, but only sessionStore
     * is used here: for the logged-in check and for saving the user.
     */
    public SessionManager sessionStore;
    public SessionManager preferenceStore;

    public EditText phoneField, passwordField, codeField, newPasswordField, repeatPasswordField;
    public Button mainButton, secondaryButton;
    public TextView titleText, descriptionText, timerText, changeNumberText;
    public LinearLayout newPasswordLayout;

    public QuizCountdownTimer resendTimer;
    /**
     * Drives both showStep's layout and submitCurrentStep's branch; any other value makes
     * submitCurrentStep do nothing and leaves showStep with every input hidden.
     */
    public int step = 1; // 1: شماره، 2: رمز عبور، 3: ارسال کد، 4: رمز جدید
    /**
     * Filled from the phone field in step 1 and then reused as hthpj_phone in every later request
     * and in the step 2 and step 3 descriptions.
     */
    public String phoneNumber = "";
    /**
     * Sent as temp_token in step 4; this class never assigns it, so it must be set elsewhere
     * before step 4 is submitted.
     */
    public String tempToken = ""; // توکن موقت برای ثبت رمز جدید

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);

        // اتصال ویوها
        phoneField = findViewById(R.id.ed_phone);
        passwordField = findViewById(R.id.ed_password);
        codeField = findViewById(R.id.ed_code);
        newPasswordField = findViewById(R.id.ed_new_pass);
        repeatPasswordField = findViewById(R.id.ed_repeat_pass);
        newPasswordLayout = findViewById(R.id.lay_new_pass_fields);
        mainButton = findViewById(R.id.btn_main);
        secondaryButton = findViewById(R.id.btn_secondary);
        titleText = findViewById(R.id.txt_title);
        descriptionText = findViewById(R.id.txtdesc);
        timerText = findViewById(R.id.tx_timer);
        changeNumberText = findViewById(R.id.tv_change_number); // دکمه تغییر شماره

        sessionStore = new SessionManager(getApplicationContext(), 1);
        preferenceStore = new SessionManager(getApplicationContext(), 2);

        // بررسی وضعیت لاگین
        if (sessionStore.isLoggedIn()) {
            Intent intent = new Intent(this, ActivityClients.class);
            finish();
            startActivity(intent);
            return;
        }

        getIntent().getBooleanExtra("needRedirectAfterLogin", false);
        getIntent().getStringExtra("afterloginlink");

        // شروع از مرحله اول
        showStep(1);

        // Listener دکمه اصلی
        mainButton.setOnClickListener(new ActivityLoginClickListener(this, 0));

        // Listener دکمه فرعی (فراموشی رمز عبور)
        secondaryButton.setOnClickListener(new ActivityLoginClickListener(this, 2));

        // Listener تغییر شماره
        changeNumberText.setOnClickListener(new ActivityLoginClickListener(this, 3));
    }

    // مدیریت نمایش مراحل
    public final void showStep(int stepNumber) {
        // Stores the step first so that submitCurrentStep matches what is on screen. In onCreate,
        // the mode-1 main-button listener set below is immediately replaced by the mode-0 one set
        // after showStep(1); every later call leaves mode 1 in place.
        this.step = stepNumber;

        // ریست کردن دکمه ها و لایه ها
        mainButton.setOnClickListener(new ActivityLoginClickListener(this, 1));
        // The resend timer keeps running only while step 3 is shown; moving to any other step
        // cancels it and clears its text. The null check is needed because this class never
        // creates the timer.
        if (stepNumber != 3 && resendTimer != null) {
            resendTimer.cancel();
            timerText.setText("");
        }

        // مخفی کردن تمام اجزا
        phoneField.setVisibility(View.GONE);
        // Every optional widget is hidden first, so each case below turns on only what its step
        // needs and nothing from the previous step stays visible.
        passwordField.setVisibility(View.GONE);
        codeField.setVisibility(View.GONE);
        newPasswordLayout.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.GONE);
        timerText.setVisibility(View.GONE);
        changeNumberText.setVisibility(View.GONE);

        switch (stepNumber) {
            case 1: // دریافت شماره
                phoneField.setVisibility(View.VISIBLE);
                mainButton.setText("ادامه");
                titleText.setText("ورود / ثبت نام");
                descriptionText.setText("لطفا شماره همراه خود را وارد کنید");
                break;

            case 2: // ورود با رمز عبور
                passwordField.setVisibility(View.VISIBLE);
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setText("فراموشی رمز عبور");
                changeNumberText.setVisibility(View.VISIBLE);
                mainButton.setText("ورود");
                titleText.setText("ورود به حساب کاربری");
                descriptionText.setText("رمز عبور خود را وارد کنید برای شماره " + phoneNumber);
                break;

            case 3: // ارسال/تایید کد
                // The code field is emptied each time step 3 is entered, so a code typed on an
                // earlier attempt is never resubmitted.
                codeField.setText("");
                codeField.setVisibility(View.VISIBLE);
                timerText.setVisibility(View.VISIBLE);
                changeNumberText.setVisibility(View.VISIBLE);
                mainButton.setText("تایید کد");
                titleText.setText("تایید شماره همراه");
                descriptionText.setText("کد ارسال شده به " + phoneNumber + " را وارد کنید");

                break;

            case 4: // تنظیم رمز عبور جدید
                // Step 4 shows neither the secondary button nor the change-number link, so
                // submitting is the only way forward from here.
                newPasswordLayout.setVisibility(View.VISIBLE);
                mainButton.setText("ثبت رمز و ورود");
                titleText.setText("تعیین رمز عبور");
                descriptionText.setText("لطفا یک رمز عبور برای حساب خود تعیین کنید");
                break;
        }
    }

    // هندلر کلیک دکمه اصلی
    public final void submitCurrentStep() {
        // No case calls showStep, so advancing to the next step is left to the listener objects
        // that receive the server's reply.
        switch (step) {
            case 1: // ارسال شماره
                phoneNumber = phoneField.getText().toString().trim();
                // Accepts only 11-character text starting with 09: 09120000000 passes, while
                // 9120000000 (10 characters) and +989120000000 fail. The characters after the
                // prefix are not checked to be digits.
                if (phoneNumber.length() != 11 || !phoneNumber.startsWith("09")) {
                    ToastUtils.makeToast(this, "شماره تلفن معتبر نیست", 1, 2).show();
                } else {
                    ProgressDialog statusDialog = new ProgressDialog(ActivityLogin.this);
                    statusDialog.setMessage("در حال بررسی...");
                    statusDialog.show();

                    JSONObject jsonBody = new JSONObject();
                    try {
                        // put with a String key and a String value cannot fail here; the catch
                        // exists only because JSONException is checked.
                        jsonBody.put("hthpj_phone", phoneNumber);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    f_2 request = new f_2(1, ApiEndpoints.CHECK_PHONE_URL,
                            jsonBody,
                            new DialogResultListener(this, statusDialog, 1),
                            new DialogResultListener(this, statusDialog, 2));
                    RequestManager.getQueue(this).a(request);
                }
                break;

            case 2: // ورود با رمز عبور
                // Unlike the phone and code, the password is not trimmed, and the empty check
                // happens in loginWithPassword.
                String password = passwordField.getText().toString();
                // False is handed on to ClientsResponseListener; in onLoginSuccess, false combined
                // with a non-zero mahfoozat selects the clients route.
                loginWithPassword(password, false);
                break;

            case 3: // تایید کد
                String code = codeField.getText().toString().trim();
                // Only a minimum length is enforced: "123" is rejected locally, while "12345" is
                // sent to the server as typed.
                if (code.length() < 4) {
                    ToastUtils.makeToast(this, "کد وارد شده صحیح نیست", 1, 2).show();
                } else {
                    ProgressDialog statusDialog = new ProgressDialog(ActivityLogin.this);
                    statusDialog.setMessage("در حال اعتبارسنجی...");
                    statusDialog.show();

                    JSONObject jsonBody = new JSONObject();
                    try {
                        jsonBody.put("hthpj_phone", phoneNumber);
                        jsonBody.put("hthpj_acode", code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    f_2 request = new f_2(1, ApiEndpoints.VERIFY_CODE_URL,
                            jsonBody,
                            new DialogResultListener(this, statusDialog, 7),
                            new DialogResultListener(this, statusDialog, 0));
                    RequestManager.getQueue(this).a(request);
                }
                break;

            case 4: // تنظیم رمز عبور جدید
                String newPassword = newPasswordField.getText().toString();
                String repeatPassword = repeatPasswordField.getText().toString();

                // The length rule alone decides this check: "abc12" (5 characters) is rejected,
                // and "abc123" passes.
                if (newPassword.isEmpty() || newPassword.length() < 6) {
                    ToastUtils.makeToast(this, "رمز عبور باید حداقل 6 کاراکتر باشد", 1, 2).show();
                    // break leaves the switch, so no dialog is shown and no request is sent.
                    break;
                }
                // This runs only after the length rule passes, so a short, mismatched pair shows
                // the length message.
                if (!newPassword.equals(repeatPassword)) {
                    ToastUtils.makeToast(this, "تکرار رمز عبور مطابقت ندارد", 1, 3).show();
                    break;
                }

                ProgressDialog statusDialog = new ProgressDialog(ActivityLogin.this);
                statusDialog.setMessage("در حال ثبت رمز و ورود...");
                statusDialog.show();

                JSONObject jsonBody = new JSONObject();
                try {
                    jsonBody.put("temp_token", tempToken);
                    jsonBody.put("new_pass", newPassword);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // PasswordSetListener receives the new password as typed, together with the
                // dialog.
                f_2 request = new f_2(1, ApiEndpoints.SET_PASSWORD_URL,
                        jsonBody,
                        new PasswordSetListener(ActivityLogin.this, statusDialog, newPassword, 1),
                        new DialogResultListener(this, statusDialog, 6));
                RequestManager.getQueue(this).a(request);
                break;
        }
    }

    // درخواست کد تایید
    public final void requestVerificationCode() {
        // Not called from this class. It relies on phoneNumber having been set in step 1, sends a
        // constant hthpj_tknfs value with it, and does not call showStep itself.
        ProgressDialog statusDialog = new ProgressDialog(ActivityLogin.this);
        statusDialog.setMessage("در حال ارسال کد...");
        statusDialog.show();

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("hthpj_phone", phoneNumber);
            jsonBody.put("hthpj_tknfs", "SMS_TOKEN_PLACEHOLDER");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        f_2 request1 = new f_2(1, ApiEndpoints.SEND_CODE_URL,
                jsonBody,
                new DialogResultListener(this, statusDialog, 3),
                new DialogResultListener(this, statusDialog, 4));
        RequestManager.getQueue(this).a(request1);
    }

    // ورود با رمز عبور
    public final void loginWithPassword(String password, boolean shouldRedirectAfterLogin) {
        // An empty password returns before any dialog or request is created; a single space
        // passes, because the text is not trimmed.
        if (password.isEmpty()) {
            ToastUtils.makeToast(this, "رمز عبور را وارد کنید", 1,
                    2).show();
            return;
        }

        ProgressDialog statusDialog = new ProgressDialog(ActivityLogin.this);
        statusDialog.setMessage("در حال دریافت اطلاعات کاربری...");
        statusDialog.show();

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("hthpj_phone", phoneNumber);
            jsonBody.put("hthpj_pass", password);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // The redirect flag travels to ClientsResponseListener instead of being stored on the
        // activity.
        f_2 request = new f_2(1, ApiEndpoints.LOGIN_URL, jsonBody,
                new ClientsResponseListener(this, statusDialog, shouldRedirectAfterLogin),
                new DialogResultListener(this, statusDialog, 5));
        RequestManager.getQueue(this).a(request);
    }

    // تابع ورود موفق
    public final void onLoginSuccess(JSONObject resultObject, boolean shouldRedirectAfterLogin) throws JSONException {
        // Counters missing from the response default to 0, and the last two address slots are
        // always NO_VALUE.
        UserAddress userAddress = new UserAddress(
                resultObject.optInt("medals", 0),
                resultObject.optInt("sath", 0),
                resultObject.optInt("QuizCount", 0),
                resultObject.optInt("CorrectCount", 0),
                resultObject.optInt("Count1Rank", 0),
                resultObject.optInt("Count2Rank", 0),
                resultObject.optInt("Count3Rank", 0),
                NO_VALUE,
                NO_VALUE);
        // id and phone are read with getString, so a response missing either one throws
        // JSONException out of this method before anything is saved. Every other field falls back
        // to 0 or "".
        UserProfile userProfile = new UserProfile(
                resultObject.getString("id"),
                resultObject.optString("name", ""),
                resultObject.getString("phone"),
                resultObject.optInt("age", 0),
                resultObject.optInt("mahfoozat", 0),
                resultObject.optInt("citycode", 0),
                resultObject.optInt("jensiat", 0),
                resultObject.optInt("type", 0),
                resultObject.optInt("mb_score", 0),
                resultObject.optInt("avatarid", 0),
                resultObject.optInt("completed", 0),
                resultObject.optString("chphone", ""),
                userAddress,
                resultObject.optInt("hamihefz", 0),
                resultObject.optInt("khademolqoran", 0));

        // Normalises the image name: "  null " and "NULL" both become "", while "a.jpg " becomes
        // "a.jpg".
        String rawImageName = resultObject.optString("file_name", "");
        rawImageName = rawImageName.trim();
        if ("null".equalsIgnoreCase(rawImageName))
            rawImageName = "";
        userProfile.setFileName(rawImageName);

        // ذخیره اطلاعات کاربر با SessionManager
        sessionStore.saveUser(userProfile);
        // تنظیم وضعیت لاگین
        SharedPreferences sharedPreferences = ((Context) sessionStore.context)
                .getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", 0);
        // The preferences file is reopened through the session's context and stored back on
        // sessionStore before islogedin is written. apply writes to disk asynchronously.
        sessionStore.preferences = sharedPreferences;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("islogedin", true);
        editor.apply();

        // تصمیم‌گیری برای انتقال
        Intent intent;
        // The clients route needs both conditions: the flag is false and mahfoozat is non-zero.
        // With mahfoozat 0, or with the flag true, the user goes to profile editing instead.
        if (!shouldRedirectAfterLogin && userProfile.getMahfoozat() != 0) {
            // رفتن به صفحه کلاس‌ها
            if (getIntent().hasExtra("TARGET_CLASS")) {
                try {
                    String targetClassName = getIntent().getStringExtra("TARGET_CLASS");
                    @SuppressWarnings("unchecked")
                    Class<? extends BaseActivity> nextTargetClass = (Class<? extends BaseActivity>) Class
                            .forName(targetClassName);
                    intent = new Intent(this, nextTargetClass);
                    if (getIntent().getExtras() != null) {
                        intent.putExtras(getIntent().getExtras());
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    intent = new Intent(this, ActivityClients.class);
                }
            } else {
                intent = new Intent(this, ActivityClients.class);
            }
        } else {
            // رفتن به صفحه ویرایش
            intent = new Intent(this, ActivityEditProfile.class);
            // The edit screen receives two flags and the phone number from step 1. The incoming
            // extras are copied only when TARGET_CLASS is present, so that value is passed on too.
            intent.putExtra("registeroredit", true);
            intent.putExtra("isfromlogin", true);
            intent.putExtra("userphonenumber", phoneNumber);
            if (getIntent().hasExtra("TARGET_CLASS")) {
                intent.putExtras(getIntent().getExtras());
            }
        }
        // The next screen is launched before this one finishes.
        startActivity(intent);
        finish();
    }

}
