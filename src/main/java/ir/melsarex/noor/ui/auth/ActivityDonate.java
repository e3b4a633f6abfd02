/*
 * Donation screen. It collects price, name, mobile and description, watches the price field, and
 * wires the purchase button and a payment result launcher. When opened through the app's donate
 * deep link, it shows a success or failure toast from the link's query. If the link carries a
 * result, the screen closes. Persian digits typed by the user can be turned into ASCII digits with
 * convertPersianDigits.
 */
package ir.melsarex.noor.ui.auth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import base.BaseActivity;

import app.network.callbacks.DonatePaymentListener;
import app.network.callbacks.InputWatcher;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import app.ui.toast.FancyToast;

import ir.melsarex.noor.R;

import app.listeners.DispatchingClickListener;


public class ActivityDonate extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
    public AppCompatEditText edDescription;
    public AppCompatEditText edMobile;
    public AppCompatEditText edName;
    public AppCompatEditText edPrice;
    public ActivityResultLauncher<Intent> paymentLauncher;
    public Button purchaseButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate);
        TextView tvPlanTitle = (TextView) findViewById(R.id.tvPlanTitle);
        ImageView ivPlanImage = (ImageView) findViewById(R.id.ivPlanImage);
        this.purchaseButton = (Button) findViewById(R.id.btnPurchase);
        this.edPrice = (AppCompatEditText) findViewById(R.id.edPrice);
        this.edName = (AppCompatEditText) findViewById(R.id.edName);
        this.edDescription = (AppCompatEditText) findViewById(R.id.edDescription);
        this.edMobile = (AppCompatEditText) findViewById(R.id.edMobile);
        // Payment result returned through the hefznoor://donate deep link
        Intent intent = getIntent();
        // A normal launch has no data URI, so this block is skipped and only the form is shown.
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            // Links with another scheme or host fall through and show the form.
            if ("hefznoor".equals(uri.getScheme()) && "donate".equals(uri.getHost())) {
                uri.getQueryParameter("authority");
                String success = uri.getQueryParameter("success");
                // A missing or empty success parameter leaves the screen open. Only a value equal
                // to "true", ignoring case, counts as success; any other value shows the failure
                // toast.
                if (success != null && !success.isEmpty()) {
                    if ("true".equalsIgnoreCase(success)) {
                        FancyToast.makeStyledToast(this, "پرداخت با موفقیت انجام شد", 1, 1).show();
                    } else {
                        FancyToast.makeStyledToast(this, "پرداخت ناموفق بود", 1, 3).show();
                    }
                    // finish() does not stop onCreate. The lines below still run, so the launcher
                    // is registered even on a screen about to close.
                    finish();
                }
            }
        }
        // AndroidX requires registerForActivityResult to be called before the activity is started.
        // That is why it sits in onCreate and is not made on button click.
        this.paymentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DonatePaymentListener(this, 0));
        this.purchaseButton.setOnClickListener(new DispatchingClickListener(1, this));
        this.edPrice.addTextChangedListener(new InputWatcher(this));
    }

    /**
     * Replaces each Persian digit with its ASCII digit and leaves every other character as it is.
     * For example "۱۲۰۰۰" becomes "12000" and "۱,۵۰۰" becomes "1,500". A null input throws
     * NullPointerException.
     */
    public static String convertPersianDigits(String input) {
        return input.replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9");
    }

}
