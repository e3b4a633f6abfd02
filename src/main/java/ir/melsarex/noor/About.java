/*
 * Shows the app's about screen. onCreate inflates the about layout, writes a version line built
 * from the app_versionName string resource, and gives each of nine buttons its own
 * AboutClickListener tagged with a distinct integer from 0 to 8. openUri opens a URI string
 * through an ACTION_VIEW intent.
 */
package ir.melsarex.noor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import handlers.AboutClickListener;

public class About extends BaseActivity {
  /**
   * Any exception from parsing the URI or starting the intent, such as no installed activity
   * handling it, is printed and swallowed, so the screen stays open.
   */
  public final void openUri(String uri) {
    try {
      Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
      startActivity(i);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.about);

    Button btnEitaaChannel = findViewById(R.id.btn_eitaa_channel);
    Button btnEitaaGroup = findViewById(R.id.btn_eitaa_group);
    Button btnWhatsapp = findViewById(R.id.btn_whatsapp);
    Button btnRubika = findViewById(R.id.btn_rubika);
    Button btnBale = findViewById(R.id.btn_bale);
    Button btnWebsite = findViewById(R.id.btn_website);
    Button btnChildChannel = findViewById(R.id.btn_child_channel);
    TextView txtVersion = findViewById(R.id.txtVersion);
    Button btnNahj = findViewById(R.id.btn_nahj);
    Button btnSahifeh = findViewById(R.id.btn_sahifeh);

    // The integer passed with this activity is all that tells the nine listeners apart, so two
    // buttons given the same number share one behavior.
    btnNahj.setOnClickListener(new AboutClickListener(this, 0));
    btnSahifeh.setOnClickListener(new AboutClickListener(this, 1));

    txtVersion.setText("نسخه " + getResources().getString(R.string.app_versionName));

    btnWebsite.setOnClickListener(new AboutClickListener(this, 2));
    btnRubika.setOnClickListener(new AboutClickListener(this, 3));
    btnBale.setOnClickListener(new AboutClickListener(this, 4));
    btnEitaaChannel.setOnClickListener(new AboutClickListener(this, 5));
    btnEitaaGroup.setOnClickListener(new AboutClickListener(this, 6));
    btnWhatsapp.setOnClickListener(new AboutClickListener(this, 7));
    btnChildChannel.setOnClickListener(new AboutClickListener(this, 8));
  }
}
