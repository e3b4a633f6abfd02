/*
 * Builds the form screen for creating a new item. It inflates the layout and fills the sort
 * spinner from a string-array resource. It then hands the form's views to listeners for the radio
 * button, the spinner and the submit button. The static helpers work on an activity or a
 * TextInputLayout the caller passes in: dp-to-pixel conversion, Arabic-Indic digit conversion, a
 * field error with a delayed follow-up, and a fixed error toast.
 */
package ir.melsarex.noor.ui.quranTelralor.addTelralor;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import base.BaseActivity;
import app.listeners.error.AddTelralorHolder;
import app.listeners.error.TelralorTypeListener;
import app.listeners.SelectionListener;
import app.textinput.EndIconRunnable;
import app.ui.toast.FancyToast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

public class AddTelralorActivity extends BaseActivity {

    public int selectedSortIndex = 0;
    public boolean isAgainSelected = false;
    public int selectedTelralorType = 0;
    public boolean isAdminOnly = false;
    public int rowSpacingPx;
    public int extraSpacingPx;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_telralor);
        // The layout must be inflated first, because each findViewById in initialComponents
        // returns null if the views do not exist yet.
        initialComponents();
    }

     void initialComponents() {
        MaterialRadioButton khatSorehEveryoneRb = findViewById(R.id.add_telralor_khatSoreRb);
        MaterialButton makeTelralor = findViewById(R.id.make_telralor_btn);
        TextInputLayout titleIl = findViewById(R.id.add_telralor_titleEt);
        TextInputLayout categoryIl = findViewById(R.id.add_telralor_categoryEt);
        TextInputLayout countIl = findViewById(R.id.add_telralor_countEt);
        TextInputLayout maxIl = findViewById(R.id.add_telralor_maxEtG);
        TextInputLayout desIl = findViewById(R.id.add_telralor_desEt);
        TextInputEditText title = findViewById(R.id.add_telralor_title);
        TextInputEditText count = findViewById(R.id.add_telralor_count);
        TextInputEditText max = findViewById(R.id.add_telralor_max);
        TextInputEditText des = findViewById(R.id.add_telralor_des);
        Spinner selectSort = findViewById(R.id.select_telralor_spinner);
        // The first array fills the sort spinner through sortAdapter. The second feeds
        // telralorTypeAdapter, which is not attached to a spinner here but is handed to the
        // radio-button listener.
        String[] Sort = getResources().getStringArray(R.array.select_sort_Telralor_admin);
        String[] telralorType = getResources().getStringArray(R.array.TelralorSore);
        MaterialCheckBox selectTelralorAgainCb = findViewById(R.id.selectTelralorAgainCb_addTelralor);
        MaterialCheckBox addTelralorAdminCb = findViewById(R.id.addTelralorAdminCb_addTelralor);
        var sortAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, Sort);
        sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        var telralorTypeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, telralorType);
        telralorTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        telralorTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectSort.setAdapter(sortAdapter);
        // The stored user profile's type decides whether the admin checkbox is shown. Only the
        // value 6 makes it visible, and any other value keeps the visibility set in the layout.
        int type = new PrefsManager(this, 1).getUserProfile().getType();
        if (type == 6) {
            addTelralorAdminCb.setVisibility(View.VISIBLE);
        }
        khatSorehEveryoneRb.setOnCheckedChangeListener(new TelralorTypeListener(this,categoryIl,maxIl,countIl,title,count,max,des,titleIl,desIl,selectSort,telralorTypeAdapter,sortAdapter));
        selectSort.setOnItemSelectedListener(new SelectionListener(12,this));
        // Submission is delegated to AddTelralorHolder, which receives the spinner, both
        // checkboxes, every input with its layout, and the button itself.
        makeTelralor.setOnClickListener(new AddTelralorHolder(this,selectSort,addTelralorAdminCb,count,title,titleIl,categoryIl,countIl
                ,max,maxIl,des,desIl,selectTelralorAgainCb,makeTelralor));
    }

    /**
     * Rounds to the nearest whole pixel: at density 2.75, 16 dp gives 44.0 and 10 dp gives 27.5,
     * which rounds to 28.
     */
    public static int dpToPx(AddTelralorActivity activity, int dp) {
        float density = activity.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
    /**
     * Replaces each Extended Arabic-Indic digit (U+06F0 to U+06F9) and each Arabic-Indic digit
     * (U+0660 to U+0669) with the ASCII digit of the same value, one regex pass per digit, so
     * U+06F1 followed by U+0662 becomes "12". Other characters pass through unchanged, and a null
     * input throws NullPointerException.
     */
    public static String convertPersianDigits(String input) {
        return input
                .replaceAll("[\u06f0\u0660]", "0")
                .replaceAll("[\u06f1\u0661]", "1")
                .replaceAll("[\u06f2\u0662]", "2")
                .replaceAll("[\u06f3\u0663]", "3")
                .replaceAll("[\u06f4\u0664]", "4")
                .replaceAll("[\u06f5\u0665]", "5")
                .replaceAll("[\u06f6\u0666]", "6")
                .replaceAll("[\u06f7\u0667]", "7")
                .replaceAll("[\u06f8\u0668]", "8")
                .replaceAll("[\u06f9\u0669]", "9");
    }
    /**
     * Sets the error at once, then schedules an EndIconRunnable for the same layout 2000 ms later.
     * The no-argument Handler binds to the calling thread's Looper, so the caller must be on a
     * thread that has one, such as the main thread.
     */
    public static void showErrorThenClear(TextInputLayout il, String message) {
        il.setError(message);
        new Handler().postDelayed(new EndIconRunnable(il,1), 2000L);
    }
    public static void showPrepareError(AddTelralorActivity al) {
        FancyToast.makeStyledToast(al, "\u062e\u0637\u0627 \u062f\u0631 \u0622\u0645\u0627\u062f\u0647 \u0633\u0627\u0632\u06cc \u0627\u0637\u0644\u0627\u0639\u0627\u062a ! \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f.", 0, 3).show();
    }
}
