/*
 * Shows the about screen: it inflates the about layout, writes the app version into a text view
 * and gives each of the nine link buttons its own AboutLinkClickListener built from this activity
 * and an index. openUrl hands a URL string to the system as a view intent.
 */
package ir.melsarex.noor.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import ir.melsarex.noor.R;

import base.BaseActivity;

import app.noor.listeners.AboutLinkClickListener;

public class About extends BaseActivity {

    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        Button btnEitaaChannel = findViewById(R.id.btn_eitaa_channel);
        Button btnEitaaGroup   = findViewById(R.id.btn_eitaa_group);

        Button btnWhatsapp     = findViewById(R.id.btn_whatsapp);
        Button btnRubika      = findViewById(R.id.btn_rubika);
        Button btnBale         = findViewById(R.id.btn_bale);

        Button btnWebsite      = findViewById(R.id.btn_website);
        Button btnChildChannel = findViewById(R.id.btn_child_channel);

        TextView txtVersion=findViewById(R.id.txtVersion);

        Button btnNahj = findViewById(R.id.btn_nahj);
        Button btnSahife = findViewById(R.id.btn_sahifeh);


        // Indices 0 to 8 are each used once across the nine buttons, so a new button needs an
        // index not already taken.
        btnNahj.setOnClickListener(new AboutLinkClickListener(this, 0));
        btnSahife.setOnClickListener(new AboutLinkClickListener(this, 1));
        // The version text comes from the app_versionName string resource, prefixed with the
        // Persian word for version, so it changes only when that resource does.
        txtVersion.setText("نسخه "+getResources().getString(R.string.app_versionName));


        // وب‌سایت ما
        btnWebsite.setOnClickListener(new AboutLinkClickListener(this, 2));
        btnRubika.setOnClickListener(new AboutLinkClickListener(this, 3));
        btnBale.setOnClickListener(new AboutLinkClickListener(this, 4));
        btnEitaaChannel.setOnClickListener(new AboutLinkClickListener(this, 5));
        btnEitaaGroup.setOnClickListener(new AboutLinkClickListener(this, 6));
        btnWhatsapp.setOnClickListener(new AboutLinkClickListener(this, 7));
        btnChildChannel.setOnClickListener(new AboutLinkClickListener(this, 8));

    }


    /**
     * A failure to start the view intent, such as no installed app able to handle the URL, is
     * caught and only printed, so the click then has no visible effect.
     */
    public final void openUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
