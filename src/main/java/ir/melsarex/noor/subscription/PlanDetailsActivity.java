/*
 * Shows one subscription plan's details from the launching intent's extras and lets a signed-in
 * user start payment for it. onCreate reads the extras first, then checks a stored login flag.
 * When the flag is false it forwards the plan's id, title, description and price to the login
 * screen and closes, so nothing below runs. Otherwise it fills the views, registers a result
 * launcher, and wires the purchase button to open the payment page, which closes this screen when
 * it reports success.
 */
package ir.melsarex.noor.subscription;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import api.ApiEndpoints;

import com.android.volley.Request;

import ir.melsarex.noor.ActivityLogin;
import ir.melsarex.noor.BaseActivity;
import ir.melsarex.noor.R;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Locale;

import network.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class PlanDetailsActivity extends BaseActivity {

    /**
     * The id extra defaults to this value when absent, so the purchase button then shows an error
     * toast instead of opening payment.
     */
    public static final int NO_PLAN = 0;
    public ActivityResultLauncher<Intent> launcher;
    public TextView titleView, descriptionView, priceView , detailsView;
    public Button purchaseButton;
    public int planId, planPrice;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_details);

        // 1. مقداردهی ویوها
        titleView = findViewById(R.id.tvPlanTitle);
        descriptionView = findViewById(R.id.tvPlanDescription);
        priceView = findViewById(R.id.tvPlanPrice);
        detailsView = findViewById(R.id.tvPlanDetails);
        ImageView imageView = findViewById(R.id.ivPlanImage);
        purchaseButton = findViewById(R.id.btnPurchase);

        // 2. دریافت اطلاعات
        Intent intent = getIntent();
        planId = intent.getIntExtra("plan_id", 0);
        String title = intent.getStringExtra("plan_title");
        String description = intent.getStringExtra("plan_description");
        planPrice = intent.getIntExtra("plan_price", 0);
        String imageUrl = intent.getStringExtra("plan_image");
        String details = intent.getStringExtra("plan_details");
        // Read from the app's private preferences; a missing key counts as signed out.
        boolean isLoggedIn = getApplicationContext().getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", MODE_PRIVATE).getBoolean("islogedin", false);

        // مرحله ۱: بررسی لاگین بودن کاربر
        if (!isLoggedIn) {
            // اگر کاربر لاگین نکرده باشد:
            // ۱. یک پیام کوتاه به او نمایش بده.
            Toast.makeText(this, "ابتدا باید وارد حساب کاربری خود شوید", Toast.LENGTH_LONG).show();
            // ۲. او را مستقیماً به صفحه لاگین هدایت کن.
            Intent loginIntent = new Intent(this, ActivityLogin.class);
            // ۳. اطلاعات پلن را برای بازگشت به این صفحه پس از ورود، ارسال کن.
            loginIntent.putExtra("TARGET_CLASS", PlanDetailsActivity.class.getName());
            // The plan extras are forwarded so the login screen can reopen this activity with the
            // same plan.
            loginIntent.putExtra("plan_id", planId);
            loginIntent.putExtra("plan_title", title);
            loginIntent.putExtra("plan_description", description);
            loginIntent.putExtra("plan_price", planPrice);
            startActivity(loginIntent);
            // ۴. این صفحه را ببند تا کاربر به آن برنگردد.
            finish();
            return; // از ادامه اجرای متد onCreate نیز خارج شو.
        }


        titleView.setText(title != null ? title : "بدون عنوان");
        descriptionView.setText(description != null ? description : "بدون توضیحات");

        // US locale keeps Western digits and comma grouping whatever the device locale is.
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);

        // A zero price, including a missing price extra, is shown as free and the purchase button
        // is disabled so payment cannot start.
        if (planPrice == 0) {
            priceView.setText("هدیه طرح: رایگان");
            purchaseButton.setEnabled(false);
        } else {
            // Integer division by ten drops any remainder before display, e.g. 150005 becomes
            // 15000 and is shown as "15,000".
            String formattedPrice = formatter.format(planPrice / 10);
            priceView.setText(MessageFormat.format("هدیه طرح: {0} تومان", formattedPrice));
        }
        // Empty or missing details hide the view instead of leaving blank space.
        if (details != null && !details.isEmpty()) {
            detailsView.setText(details);
        } else {
            detailsView.setVisibility(View.GONE);
        }
        JSONObject params = new JSONObject();
        ApiClient apiClient = new ApiClient(this);

        apiClient.request(
                false,
                ApiEndpoints.PURCHASE_URL,
                Request.Method.POST,
                params,
                response -> {
                    try {
                        if (response.getBoolean("error")) {
                        } else {

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                },true
        );



        // Registered during onCreate because result launchers must be registered before the
        // activity is started; only the payment page's success code closes this screen.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == PurshasePage.PURCHASE_STATUS_SUCCESS) {
                finish();
            }
        });



        // 4. تعریف عملکرد دکمه خرید
        purchaseButton.setOnClickListener(v -> {
            if (planId != NO_PLAN) {
                Intent launchIntent = new Intent(this, PurshasePage.class);
                // Payment receives the same divided amount shown in the price label, with the plan
                // id passed as a string category.
                launchIntent.putExtra("Amount", planPrice/10);
                launchIntent.putExtra("Category", String.valueOf(planId));
                launcher.launch(launchIntent);
            } else {
                Toast.makeText(this, "خطا: شناسه طرح نامعتبر است", Toast.LENGTH_SHORT).show();
            }
        });
        // Opens the rules screen on top without finishing this one.
        FrameLayout ghavanin = findViewById(R.id.fl_ghavanin);
        ghavanin.setOnClickListener(view -> {
            Intent intent2 = new Intent(this, ir.melsarex.noor.uses.Ghavanin.class);
            startActivity(intent2);
        });
    }
}
