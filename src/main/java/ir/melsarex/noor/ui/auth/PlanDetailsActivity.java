/*
 * Shows one plan's details from launch extras and lets a signed-in user start a purchase. A
 * logged-out user is sent to the login screen, carrying the plan extras and this class name, and
 * this activity finishes. Otherwise it fills the texts, formats the price, sends a plans request,
 * and wires the purchase and rules views to click handlers coded 0 and 1.
 */
package ir.melsarex.noor.ui.auth;

import viewutils.ErrorListener;

import app.network.callbacks.PlanDetailsResponseListener;
import app.network.callbacks.PlanDetailsClickListener;

import app.network.ApiRequest;

import api.ApiUrls;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;


import ir.melsarex.noor.R;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONObject;

import base.BaseActivity;

public class PlanDetailsActivity extends BaseActivity {

    public TextView tvTitle, tvDescription, tvPrice, tvDetails;
    public Button btnPurchase;
    public int planId, planPrice;
    public ActivityResultLauncher<Intent> gameLauncher;

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_details);

        tvTitle = findViewById(R.id.tvPlanTitle);
        tvDescription = findViewById(R.id.tvPlanDescription);
        tvPrice = findViewById(R.id.tvPlanPrice);
        tvDetails = findViewById(R.id.tvPlanDetails);
        ImageView ivImage = findViewById(R.id.ivPlanImage);
        btnPurchase = findViewById(R.id.btnPurchase);

        Intent intent = getIntent();
        // Missing extras leave the id and price at 0, and a price of 0 displays the plan as free.
        planId = intent.getIntExtra("plan_id", DEFAULT_FLAGS);
        String title = intent.getStringExtra("plan_title");
        String description = intent.getStringExtra("plan_description");
        planPrice = intent.getIntExtra("plan_price", DEFAULT_FLAGS);
        String imageUrl = intent.getStringExtra("plan_image");
        String extraDetails = intent.getStringExtra("plan_details");

        // The login flag is read straight from the shared preferences file, and an absent key
        // counts as logged out.
        boolean isLogin = getApplicationContext().getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", MODE_PRIVATE)
                .getBoolean("islogedin", false);
        if (!isLogin) {
            Toast.makeText(this, "ابتدا باید وارد حساب کاربری خود شوید", Toast.LENGTH_LONG).show();
            Intent intent2 = new Intent(this, ActivityLogin.class);
            // TARGET_CLASS names this activity. Only the id, title, description and price are
            // forwarded, and the image and details extras are not.
            intent2.putExtra("TARGET_CLASS", PlanDetailsActivity.class.getName());
            intent2.putExtra("plan_id", planId);
            intent2.putExtra("plan_title", title);
            intent2.putExtra("plan_description", description);
            intent2.putExtra("plan_price", planPrice);
            startActivity(intent2);
            // Finishing and returning here skips all remaining setup, so on this path no request
            // is sent and gameLauncher is never registered.
            finish();
            return;
        }

        tvTitle.setText(title != null ? title : "بدون عنوان");
        tvDescription.setText(description != null ? description : "بدون توضیحات");

        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        // A zero price is shown as free and the purchase button is disabled.
        if (planPrice == 0) {
            tvPrice.setText("هدیه طرح: رایگان");
            btnPurchase.setEnabled(false);
        } else {
            // The price is divided by 10 with integer division for the toman label and grouped
            // with US-locale commas: 125000 becomes 12500, shown as "12,500", and 15 becomes 1.
            String priceTomans = numberFormat.format(planPrice / 10);
            tvPrice.setText(MessageFormat.format("هدیه طرح: {0} تومان", priceTomans));
        }

        if (extraDetails != null && !extraDetails.isEmpty()) {
            tvDetails.setText(extraDetails);
        } else {
            tvDetails.setVisibility(View.GONE);
        }

        JSONObject post = new JSONObject();
        new ApiRequest(this).sendRequest(false, ApiUrls.PLANS,
                1, post,
                new PlanDetailsResponseListener(this, 2),
                new ErrorListener(3), true);
        // The launcher is registered during onCreate because registerForActivityResult must run
        // before the activity reaches STARTED.
        gameLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new PlanDetailsResponseListener(this, 0));

        btnPurchase.setOnClickListener(new PlanDetailsClickListener(this, 0));
        FrameLayout rulesFrame = findViewById(R.id.fl_ghavanin);
        rulesFrame.setOnClickListener(new PlanDetailsClickListener(this, 1));
    }
}
