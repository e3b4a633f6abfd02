/*
 * Builds one profile form that serves two flows, chosen by the boolean intent extra
 * "registeroredit". When it is true, the stored profile is read from PrefsManager, the saved city
 * and state are looked up in AppDatabaseHelper, and the fields, avatar and change-password button
 * are shown; when it is false, a blank Person carrying the phone number from the intent is created
 * instead. Both flows then fill the state, city and gender spinners and hand clicks and state
 * selection to listener objects. Those listeners receive this activity and can read its public
 * fields. The static avatarName is shared beyond this instance, and onResume redraws the image
 * from it whenever it is non-empty.
 */
package ir.melsarex.noor.ui.quiz.activitiesQ;

import app.listeners.SelectionListener;

import app.model.City;
import app.model.Person;
import app.model.UserStats;

import app.quiz.listeners.EditProfileClickListener;

import app.adapters.MultiTypeSpinnerAdapter;

import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.bumptech.glide.Glide;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.NumberRangeInputFilter;

import java.util.ArrayList;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import base.BaseActivity;

public class ActivityEditProfile extends BaseActivity {
    public AppDatabaseHelper appData;
    public MultiTypeSpinnerAdapter StateAdapter, CityAdapter;
    public PrefsManager prefs;
    public Spinner stateSpinner, citySpinner, genderSpinner;
    public AppCompatEditText ageInput, nameInput;
    public TextView phoneText, scoreText, chPhoneText;
    public FrameLayout avatarFrame;
    public ImageView avatarImage;
    /**
     * Static and public, so these values outlive this instance and can be read or replaced from
     * elsewhere; onResume relies on avatarName to redraw the avatar after the user returns.
     */
    public static int userId;
    public static String avatarName = "";
    public boolean isEditMode, needRedirectAfterLogin, isFromLogin;
    public Person profile;
    public Button changePassButton, registerButton;
    public CheckBox privacyCheckBox;
    public String afterLoginLink, phoneNumber;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        ageInput = findViewById(R.id.ed_age);
        nameInput = findViewById(R.id.ed_name);

        chPhoneText = findViewById(R.id.ed_chphone);
        stateSpinner = findViewById(R.id.spstate);
        citySpinner = findViewById(R.id.spcity);
        genderSpinner = findViewById(R.id.spjensiat);

        registerButton = findViewById(R.id.btn_register);
        changePassButton = findViewById(R.id.btn_change_pass);
        avatarFrame = findViewById(R.id.flavatar);
        avatarImage = findViewById(R.id.imgAvatar);

        phoneText = findViewById(R.id.txtphonenumber);
        scoreText = findViewById(R.id.txtscore);

        privacyCheckBox = findViewById(R.id.cb_privacy_policy);

        ageInput.setFilters(new InputFilter[]{new NumberRangeInputFilter("110", 1)});

        prefs = new PrefsManager(getApplicationContext(), 1);
        PrefsManager prefs1 = new PrefsManager(getApplicationContext(), 2);

        String dbDir = AppDatabaseHelper.dbDirectory;
        // Runs before the shared helper instance is read; ensureDatabaseOpen is called here
        // because getCity and getCities below query that database.
        HifzHelpers.init(this);
        appData = AppDatabaseHelper.instance;
        appData.ensureDatabaseOpen();

        // A missing extra defaults to false, which selects the registration flow with a blank
        // profile.
        isEditMode = getIntent().getBooleanExtra("registeroredit", false);
        needRedirectAfterLogin = getIntent().getBooleanExtra("needRedirectAfterLogin", false);
        afterLoginLink = getIntent().getStringExtra("afterloginlink");
        phoneNumber = getIntent().getStringExtra("userphonenumber");
        isFromLogin = getIntent().getBooleanExtra("isfromlogin", false);

        // The null check lets this layout omit the privacy checkbox; when the checkbox exists it
        // is shown only during registration.
        if (!isEditMode && privacyCheckBox != null) {
            privacyCheckBox.setVisibility(View.VISIBLE);
        }

        if (isEditMode) {
            changePassButton.setVisibility(View.VISIBLE);
            changePassButton.setOnClickListener(new EditProfileClickListener(this, 0));
        } else {
            changePassButton.setVisibility(View.GONE);
        }

        if (isEditMode) {
            profile = prefs.getUserProfile();
            userId = prefs.getUserProfile().getAvatarId();
            avatarName = prefs.getUserProfile().getAvatarFileName();

            Log.e("TAG AEP", "onCreate: " + avatarName);

            // A city code of 0 means no city is stored, so state and city stay unset and the state
            // spinner is not moved later. Otherwise both are looked up through getCity: first by
            // the city code, then by that city's stateId. For example, city code 12 whose row has
            // stateId 3 makes the state getCity(3).
            if (profile.getCityCode() != 0) {
                profile.setCity(appData.getCity(profile.getCityCode()));
                profile.setState(appData.getCity(profile.getCity().stateId));
            }

            nameInput.setText(profile.getName());
            ageInput.setText(String.valueOf(profile.getAge()));
            chPhoneText.setText(profile.getChPhone());
            avatarFrame.setVisibility(View.VISIBLE);
            phoneText.setText(profile.getPhone());
            scoreText.setText("امتیاز: " + prefs.getUserProfile().getMbScore());
            registerButton.setText("ذخیره اطلاعات");

            // When no avatar name is stored the layout's own image stays; otherwise the default
            // avatar is shown while loading and again if the load fails.
            if (avatarName != null && !avatarName.isEmpty()) {
                String avatarUrl = "https://media.example/files/avatars/" + avatarName;
                Glide.with(this)
                        .load(avatarUrl)
                        .placeholder(R.drawable.defaultavatar)
                        .error(R.drawable.defaultavatar)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(avatarImage);
            }
        } else {
            avatarFrame.setVisibility(View.GONE);
            userId = 0;
            // Only the phone number is known at registration, so every other field starts as an
            // empty string or zero.
            profile = new Person("", "", phoneNumber, 0, 0, 0, 0, 0, 0, 0, 0, "", new UserStats(), 0, 0);
            phoneText.setText(phoneNumber);
            registerButton.setText("تکمیل ثبت نام");
        }

        avatarImage.setOnClickListener(new EditProfileClickListener(this, 1));

        // The rows returned for argument 0 fill the state spinner; the matching below compares
        // each row's id with the profile's state id.
        ArrayList<City> states = appData.getCities(0);
        StateAdapter = new MultiTypeSpinnerAdapter(this, states);
        stateSpinner.setAdapter(StateAdapter);

        // The city spinner starts with a single placeholder City whose id is -1, so no real city
        // can be chosen until a state selection repopulates it.
        ArrayList<City> defaultCity = new ArrayList<>();
        defaultCity.add(new City(-1, -1, "انتخاب کنید"));
        CityAdapter = new MultiTypeSpinnerAdapter(this, defaultCity);
        citySpinner.setAdapter(CityAdapter);

        String[] genders = {"انتخاب کنید", "مرد", "زن"};
        ArrayAdapter<String> genderAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, genders);
        genderAdapter.setDropDownViewResource(R.layout.spin_item_smaller);
        genderSpinner.setAdapter(genderAdapter);

        if (isEditMode) {
            // The stored gender value is used directly as the spinner position, so 0 lands on the
            // placeholder and 1 or 2 on the two options.
            genderSpinner.setSelection(profile.getJensiat());
            if (profile.getCityCode() != 0) {
                // select the position of the profile's state
                Spinner spState = stateSpinner;
                int pos = 0;
                MultiTypeSpinnerAdapter adapter = StateAdapter;
                int stateCode = profile.getState().id;
                // Linear search over the state rows; if no id matches, pos stays 0 and the first
                // state is selected.
                for (int i = 0; i < adapter.items.size(); i++) {
                    City cTemp = adapter.getSpinnerItemAt(i);
                    if (cTemp.id == stateCode) {
                        pos = i;
                        break;
                    }
                }
                spState.setSelection(pos);
            }
        } else {
            stateSpinner.setSelection(0);
        }

        // Attached after the initial selection is made; state changes are handed to
        // SelectionListener with code 7 and this activity.
        stateSpinner.setOnItemSelectedListener(new SelectionListener(7, this));

        registerButton.setOnClickListener(new EditProfileClickListener(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // In edit mode the first start loads the same image in both onCreate and here. Later
        // resumes pick up any avatarName set while this screen was hidden.
        if (avatarName != null && !avatarName.isEmpty()) {
            String avatarUrl = "https://media.example/files/avatars/" + avatarName;

            Glide.with(this)
                    .load(avatarUrl)
                    .placeholder(R.drawable.defaultavatar)
                    .error(R.drawable.defaultavatar)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(avatarImage);
        }
    }
}
