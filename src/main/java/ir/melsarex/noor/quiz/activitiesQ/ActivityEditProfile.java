/*
 * Registration and profile editing share this screen, and the "registeroredit" extra picks the
 * mode. In edit mode, the fields are filled from the mode-1 session profile, the avatar is loaded,
 * and the change-password button is shown. In register mode, a blank UserProfile is built around
 * the phone number from the intent. Both modes then fill the state, city and gender spinners and
 * route clicks through EditProfileClickListener codes 0, 1 and 2. The static userCode and
 * avatarName outlive the activity, and onResume reloads the avatar from avatarName, so a value
 * stored there while the screen was paused shows on return.
 */
package ir.melsarex.noor.quiz.activitiesQ;

import imagecache.CacheStrategy;

import listeners.SpinnerItemListener;

import adapters.SpinnerAdapter;

import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import models.UserAddress;
import models.UserProfile;
import models.SpinnerItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import handlers.EditProfileClickListener;

import ir.melsarex.noor.BaseActivity;
import ir.melsarex.noor.helpers.SessionManager;
import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.MaxValueInputFilter;

import java.util.ArrayList;

public  class ActivityEditProfile extends BaseActivity {
    /**
     * Static; set from the profile in edit mode and reset to 0 in register mode.
     */
    public static int userCode;
    /**
     * Static; onCreate sets it only in edit mode, and onResume reads it each time.
     */
    public static String avatarName = "";
    public AppCompatEditText nameTextView;

    public AppCompatEditText ageTextView;
    public Spinner jensiatSpinner;
    public AppSettings dataHelper;
    public Button registerButton;
    public UserProfile profile;
    public Button changePassButton;
    public TextView phoneTextView;
    public TextView changePhoneEdit;
    public SpinnerAdapter spinnerAdapter;
    public SpinnerAdapter cityAdapter;
    public boolean mustEditProfile;
    public boolean fromLogin;
    public String afterLoginUrl;
    public ImageView avatarImg;
    public TextView scoreTextView;
    public FrameLayout avatarLayout;
    public String phoneNumber;
    public boolean shouldRedirectAfterLogin;
	public SessionManager session;
    public Spinner stateSpinner;
    public Spinner cityspinner;

    @Override
    public final void onCreate(Bundle bundle) {
        // Stays 0 when the profile's state is not found, which selects the first state item.
        int selection = 0;
        super.onCreate(bundle);
        this.setContentView(ir.melsarex.noor.R.layout.activity_register);


        this.ageTextView =  this.findViewById(ir.melsarex.noor.R.id.ed_age);
        this.nameTextView =  this.findViewById(ir.melsarex.noor.R.id.ed_name);
        this.changePhoneEdit =  this.findViewById(ir.melsarex.noor.R.id.ed_chphone);
        this.stateSpinner =  this.findViewById(ir.melsarex.noor.R.id.spstate);
        this.cityspinner =  this.findViewById(ir.melsarex.noor.R.id.spcity);
        this.jensiatSpinner =  this.findViewById(ir.melsarex.noor.R.id.spjensiat);
        this.registerButton =  this.findViewById(ir.melsarex.noor.R.id.btn_register);
        this.changePassButton =  this.findViewById(ir.melsarex.noor.R.id.btn_change_pass);
        this.avatarLayout =  this.findViewById(ir.melsarex.noor.R.id.flavatar);
        this.avatarImg =  this.findViewById(ir.melsarex.noor.R.id.imgAvatar);
        this.phoneTextView =  this.findViewById(ir.melsarex.noor.R.id.txtphonenumber);

        this.scoreTextView =  this.findViewById(ir.melsarex.noor.R.id.txtscore);

        this.ageTextView.setFilters(new InputFilter[]{new MaxValueInputFilter(1, "110")});
        this.session = new SessionManager(this.getApplicationContext(), 1);
        new SessionManager(this.getApplicationContext(), 2);
        this.dataHelper = AppSettings.getInstance(this);
        this.dataHelper.loadData();
        // The boolean extras default to false; the two string extras are null when absent.
        this.mustEditProfile = getIntent().getBooleanExtra("registeroredit", false);
        this.shouldRedirectAfterLogin = getIntent().getBooleanExtra("needRedirectAfterLogin", false);
        this.afterLoginUrl = getIntent().getStringExtra("afterloginlink");
        this.phoneNumber = getIntent().getStringExtra("userphonenumber");
        this.fromLogin = getIntent().getBooleanExtra("isfromlogin", false);
        if (this.mustEditProfile) {
            this.changePassButton.setVisibility(android.view.View.VISIBLE);
            this.changePassButton.setOnClickListener(new EditProfileClickListener(this, 0));
        } else {
            this.changePassButton.setVisibility(android.view.View.GONE);
        }

        if (this.mustEditProfile) {
            this.profile = this.session.getProfile();
            userCode = this.session.getProfile().getUserCode();
            avatarName = this.session.getProfile().getAvatarName();
            Log.e("TAG AEP", "onCreate: " + avatarName );

            // A state id of 0 skips name lookup. Otherwise both the state name and the name for
            // address.cityId are resolved through AppSettings.
            if (this.profile.getStateId() != 0) {
                this.profile.setStateName(this.dataHelper.getRegionName(this.profile.getStateId()));
                this.profile.setCityName(this.dataHelper.getRegionName(this.profile.getAddress().cityId));
            }
            UserProfile currentProfile = this.profile;
            this.nameTextView.setText(currentProfile.getName());
            // An age of 0 shows as "0" rather than an empty field.
            this.ageTextView.setText(String.valueOf(currentProfile.getAge()));
            this.changePhoneEdit.setText(currentProfile.getPhone());
            this.avatarLayout.setVisibility(android.view.View.VISIBLE);
            this.phoneTextView.setText(this.profile.getPhoneNumber());
            this.scoreTextView.setText("امتیاز: " + this.session.getProfile().getScore());
            this.registerButton.setText("ذخیره اطلاعات");
            // With a null or empty name no request is made, and the image keeps its layout
            // content.
            if (avatarName!= null && !avatarName.isEmpty()){
            // The name is appended as it is, with no suffix added, unlike the id-based URL built
            // in ActivityAvatar.
            String url = "https://app-server.example/media/avatars/" + avatarName;
            RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.c(this).b(this)
                    .q( url)
                    .p( ir.melsarex.noor.R.drawable.defaultavatar))
                    .g();
            ((RequestBuilder) request.e(CacheStrategy.STANDARD)).into( this.avatarImg);}

        } else {
            this.avatarLayout.setVisibility(android.view.View.GONE);
            // Reset so that a code left in the static field by an earlier edit session is not
            // reused during registration.
            userCode = 0;
            this.profile = new UserProfile("", "", phoneNumber, 0, 0, 0, 0, 0, 0, 0, 0, "", new UserAddress(), 0, 0);
            this.phoneTextView.setText(phoneNumber);
            this.registerButton.setText("تکمیل ثبت نام");
        }

        this.avatarImg.setOnClickListener(new EditProfileClickListener(this, 1));
        // States are the regions under parent id 0.
        ArrayList regions = dataHelper.getRegions(0);
        this.spinnerAdapter = new SpinnerAdapter(this, regions, 1);
        this.stateSpinner.setAdapter(this.spinnerAdapter);
        ArrayList cities = new ArrayList();
        // The city list starts with only this placeholder, whose id is -1, so no real city is
        // selectable until the list is replaced.
        SpinnerItem placeholderItem = new SpinnerItem(-1, -1, "انتخاب کنید");
        cities.add(placeholderItem);
        this.cityAdapter = new SpinnerAdapter(this, cities, 1);
        this.cityspinner.setAdapter(this.cityAdapter);

        // Position 0 is the placeholder, so getGenderIndex is used directly as the spinner
        // position: 0 means none chosen, 1 and 2 are the two genders.
        String[] genders = new String[]{"انتخاب کنید", "مرد", "زن"};
        ArrayAdapter genderAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, genders);
        genderAdapter.setDropDownViewResource( ir.melsarex.noor.R.layout.spin_item_smaller);
        this.jensiatSpinner.setAdapter(genderAdapter);
        if (this.mustEditProfile) {
            this.jensiatSpinner.setSelection(this.profile.getGenderIndex());
            int stateId;
            if (this.profile.getStateId() != 0) {
                Spinner stateView = this.stateSpinner;
                SpinnerAdapter adapter = this.spinnerAdapter;
                // The id is taken from getStateItem(), while the check above uses getStateId().
                stateId = this.profile.getStateItem().id;

                // Find the position of the profile's state in the adapter
                for (int index = 0; index < adapter.items.size(); ++index) {
                    if (((SpinnerItem) adapter.items.get(index)).id == stateId) {
                        selection = index;
                        break;
                    }
                }
                stateView.setSelection(selection);
            }
        } else {
            this.stateSpinner.setSelection(0);
        }
        // Attached only after the initial selection has been set.
        this.stateSpinner.setOnItemSelectedListener(new SpinnerItemListener(6,this));


        // Code 2 handles both "complete registration" and "save" clicks; the button text set above
        // differs by mode.
        this.registerButton.setOnClickListener(new EditProfileClickListener(this, 2));
    }

    @Override
    public final void onResume() {

        super.onResume();
        // Repeats the onCreate load, so the picture follows the static avatarName each time the
        // screen becomes active.
        if (avatarName != null && !avatarName.isEmpty()){
        String url = "https://app-server.example/media/avatars/" + avatarName;
        RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.c(this).b(this)
                .q( url)
                .p( ir.melsarex.noor.R.drawable.defaultavatar))
                .g();
        ((RequestBuilder) request.e(CacheStrategy.STANDARD)).into( this.avatarImg);}
    }

}
