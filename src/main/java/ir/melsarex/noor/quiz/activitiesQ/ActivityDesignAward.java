/*
 * Award design form: it binds title, description, quiz id and level inputs, plus a tappable expiry
 * date label. The level input gets a MaxValueInputFilter. Taps on the date label go to
 * MenuClickListener code 15, which also receives the loaded Vazir bold typeface, and taps on the
 * start button go to ActionClickListener code 11.
 */
package ir.melsarex.noor.quiz.activitiesQ;

import listeners.ActionClickListener;
import listeners.MenuClickListener;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ir.melsarex.noor.BaseActivity;
import ir.melsarex.noor.R;
import ir.melsarex.noor.helpers.MaxValueInputFilter;

import java.text.SimpleDateFormat;
import java.util.Locale;

import fonts.FontLoader;

public class ActivityDesignAward extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Locale.ENGLISH keeps the digits ASCII whatever the device locale, in the year-month-day
     * pattern.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    public EditText titleInput;
    public EditText descriptionInput;
    public EditText levelInput;
    public EditText quizIdInput;

    public TextView expiryDateView;
    /**
     * A plain String field next to expiryDateView; onCreate does not assign it.
     */
    public String expiryDate;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_award_design);


        descriptionInput = findViewById(R.id.ed_desc);
        titleInput = findViewById(R.id.ed_onvan);
        quizIdInput = findViewById(R.id.ed_qid);
        levelInput = findViewById(R.id.ed_sath);
        Button startButton = findViewById(R.id.btn_start);
        expiryDateView = findViewById(R.id.txt_expirediate);

        Typeface typeface = FontLoader.load(this, R.font.vazir_bold_fd);
        getApplicationContext();
        // Built with 1 and "3"; the profile screen uses the same filter class with "110" for age.
        levelInput.setFilters(new InputFilter[]{new MaxValueInputFilter(1, "3")});
        expiryDateView.setOnClickListener(new MenuClickListener(15,this, typeface));
        startButton.setOnClickListener(new ActionClickListener(11, this));
    }
}
