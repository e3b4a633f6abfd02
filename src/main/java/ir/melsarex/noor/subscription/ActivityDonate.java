package ir.melsarex.noor.subscription;

import contracts.ActivityResultRequest;

import ui.ActionClickListener;
import ui.SearchTextWatcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatEditText;

import ir.melsarex.noor.BaseActivity;
import ir.melsarex.noor.R;

import toast.ToastUtils;

import components.ResultListener;

public class ActivityDonate extends BaseActivity {

    public Button btnPurchase;
    public AppCompatEditText edtPrice , edtName , edtDescription , edtMobile;
    public ActivityResultLauncher resultLauncher;

    public static final int defaultValue = 0;

    /**
     * Replaces each Persian digit with its ASCII digit and leaves every other character as it is,
     * so "۱۲۰۰۰" becomes "12000". A null source throws NullPointerException.
     */
    public static String toEnglishDigits(String source) {
        return source
                .replace("۰", "0")
                .replace("۱", "1")
                .replace("۲", "2")
                .replace("۳", "3")
                .replace("۴", "4")
                .replace("۵", "5")
                .replace("۶", "6")
                .replace("۷", "7")
                .replace("۸", "8")
                .replace("۹", "9");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate);

        TextView tvPlanTitle = findViewById(R.id.tvPlanTitle);
        ImageView ivPlanImage = findViewById(R.id.ivPlanImage);
        btnPurchase = findViewById(R.id.btnPurchase);
        edtPrice = findViewById(R.id.edPrice);
        edtName = findViewById(R.id.edName);
        edtDescription = findViewById(R.id.edDescription);
        edtMobile = findViewById(R.id.edMobile);


        Intent intent2 = getIntent();
        if (intent2 != null && intent2.getData() != null) {
            Uri data = intent2.getData();
            // Only the hefznoor scheme with the donate host is handled. Any other data URI leaves
            // the form open.
            if ("hefznoor".equals(data.getScheme()) && "donate".equals(data.getHost())) {
                String authority = data.getQueryParameter("authority");
                String successStr = data.getQueryParameter("success");

                // If success is missing or empty, nothing happens. Any value other than "true" (in
                // any letter case) counts as a failure.
                if (successStr != null && !successStr.isEmpty()) {
                    if ("true".equalsIgnoreCase(successStr)) {
                        ToastUtils.makeToast(this, "پرداخت با موفقیت انجام شد",
                                Toast.LENGTH_LONG, 1).show();

                    } else {
                        ToastUtils.makeToast(this, "پرداخت ناموفق بود",
                                Toast.LENGTH_LONG, 3).show();
                    }
                    // finish() only schedules the close, so the rest of onCreate still runs in
                    // this call and registers the launcher and listeners.
                    finish();
                }
            }
        }

        // Registration happens in onCreate because AndroidX requires result launchers to be
        // registered before the activity is started.
        resultLauncher = registerForActivityResult(
                new ActivityResultRequest(),
                new ResultListener(this, 0));

        btnPurchase.setOnClickListener(new ActionClickListener(18, this));


        edtPrice.addTextChangedListener(new SearchTextWatcher(this));

    }



}
