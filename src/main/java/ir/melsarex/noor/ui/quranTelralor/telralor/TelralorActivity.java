/*
 * Fills a telralor details screen from the fields of TelralorSession.getInstance() and fetches the
 * rest over the network. onCreate binds the views and builds a TelralorLoader holding the
 * activity, the loading bar and the stored user name, then calls updateViews. updateViews picks
 * the range text and button layout from type, startRange, endRange, state and finished, and
 * shortens long descriptions. It then sends three ApiRequests, each with its own callback and a
 * ProgressCallback wired to the presenter. The static helpers show a timed input error, a
 * load-error toast and a dp-to-pixel conversion.
 */
package ir.melsarex.noor.ui.quranTelralor.telralor;

import static android.util.TypedValue.COMPLEX_UNIT_PX;
import static android.util.TypedValue.COMPLEX_UNIT_SP;

import app.callbacks.DispatchRunnable;

import androidx.activity.EdgeToEdge;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.network.callbacks.ResponseHandler;

import app.callbacks.TelralorActionCallback;

import app.network.ApiRequest;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import actions.Refreshable;

import app.telralor.TelralorClickListener;
import app.telralor.ProgressCallback;
import app.telralor.TelralorLoader;
import app.telralor.TelralorStatusCallback;

import app.session.TelralorSession;

import api.ApiUrls;

import viewutils.ErrorListener;

import app.ui.toast.FancyToast;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;

/**
 * Details screen for the telralor in TelralorSession.getInstance(). updateViews() fills every view from that
 * session and then sends the details, records and recitation requests, so calling it again redoes
 * the whole screen.
 */
public class TelralorActivity extends BaseActivity {
    public static final int UNSET_VALUE = 0;
    /**
     * updateViews sets this to true when the description was cut and given the suffix, and to
     * false when it is shown whole.
     */
    public boolean descriptionTruncated = false;
    public MaterialButton recitationButton , getRangeButton;
    public MaterialTextView typeText , countText , titleText ,
            totalTimeText , totalRecitationsText , remainingText  , rangeText , descriptionText;
    /**
     * Built in onCreate before updateViews, which reads its activity, progressBar and userId for
     * all three requests.
     */
    public TelralorLoader presenter;
    public LinearLayout buttonLayout;
    public ShapeableImageView telralorAgainIcon;
    public RecyclerView mainRecycler;
    public ConstraintLayout recordLayout;
    public ProgressBar loadingBar;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telralor);
        recitationButton = findViewById(R.id.gheraatBtn);
        totalRecitationsText = findViewById(R.id.main_tedadKolGheraatTv);
        remainingText = findViewById(R.id.main_baghimande);
        totalTimeText = findViewById(R.id.main_majmoeGhariTv);
        rangeText = findViewById(R.id.main_rageTv);
        descriptionText = findViewById(R.id.descriptionTv_main);
        loadingBar = findViewById(R.id.loading_telralor);
        titleText = findViewById(R.id.main_titleTv);
        typeText = findViewById(R.id.main_typeTelralor);
        countText = findViewById(R.id.countTelralor_main);
        getRangeButton = findViewById(R.id.main_getRangeBtn);
        telralorAgainIcon = findViewById(R.id.ic_telralorAgain_main);
        buttonLayout = findViewById(R.id.buttonLayout);
        EdgeToEdge.enable(TelralorActivity.this);
        recordLayout = findViewById(R.id.constraint_record_main);
        mainRecycler = findViewById(R.id.mainRv);
        ConstraintLayout frameLayout = findViewById(R.id.frame_main);
        frameLayout.setVisibility(ConstraintLayout.VISIBLE);
        // busy and loaded start as false; userId takes the name stored by PrefsManager and is sent
        // as user_id in the records and recitation requests.
        TelralorLoader telralorPresenter = new TelralorLoader();
        telralorPresenter.busy = false;
        telralorPresenter.loaded = false;
        telralorPresenter.activity = this;
        telralorPresenter.progressBar = loadingBar;
        telralorPresenter.userId = new PrefsManager(this , 1).getUser().getName();
        presenter = telralorPresenter;
        // The screen is filled and the requests are sent before the description and range button
        // get their click listeners.
        updateViews();
        descriptionText.setOnClickListener(new TelralorClickListener(TelralorActivity.this  , 0));
        getRangeButton.setOnClickListener(new TelralorClickListener(TelralorActivity.this , 1));
        View insetsRoot = findViewById(R.id.relativeLayout6);
        ErrorListener insetsListener = new ErrorListener(11);
        ViewCompat.setOnApplyWindowInsetsListener(insetsRoot, insetsListener);
    }
    /**
     * Reads TelralorSession.getInstance() throughout. The session must hold a telralor with a non-null
     * description, or description.length() below throws.
     */
    public final void updateViews()  {
        // These alias the range text and the recitation button, which every branch below works on.
        MaterialTextView recitationText = rangeText;
        MaterialButton recButton = recitationButton;
        // In this method refreshable is used only through scale(...) for margins, heights and text
        // sizes.
        Refreshable refreshable = new Refreshable(2);
        refreshable.owner = this;
        // Every later value is read again from TelralorSession.getInstance() instead of from a
        // local copy.
        titleText.setText(TelralorSession.getInstance().title);
        // For type 0 the first matching branch sets the range text, so order matters: a finished
        // telralor with state 0 and the checked unit name gets the formatted range even when start
        // equals end.
        if (TelralorSession.getInstance().type == 0) {
            // Needs a non-zero endRange, finished 1 and state 0; the text comes from formatRange,
            // called with endRange first and startRange second.
            if ("آیه".equals(TelralorSession.getInstance().unitName)  && TelralorSession.getInstance().endRange != UNSET_VALUE && TelralorSession.getInstance().finished == 1 && TelralorSession.getInstance().state == 0) {
                recitationText.setVisibility(MaterialTextView.VISIBLE);
                LinearLayout.LayoutParams recitationTextLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT ,ViewGroup.LayoutParams.WRAP_CONTENT);
                recitationTextLayoutParams.setMarginStart(refreshable.scale(60));
                recButton.setGravity(Gravity.END);
                recButton.setVisibility(Button.VISIBLE);
                recitationText.setText(TelralorSession.getInstance().formatRange(TelralorSession.getInstance().endRange,TelralorSession.getInstance().startRange) + " تلاوت شود");
                recitationText.setTextSize(COMPLEX_UNIT_SP,16f);
            }
            else if ( TelralorSession.getInstance().startRange == TelralorSession.getInstance().endRange && TelralorSession.getInstance().startRange != UNSET_VALUE ) {
                LinearLayout.LayoutParams recitationTextLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT ,ViewGroup.LayoutParams.WRAP_CONTENT );
                recitationTextLayoutParams.setMarginStart(refreshable.scale(60));
                recButton.setGravity(Gravity.END);
                recButton.setVisibility(Button.VISIBLE);
                recitationText.setVisibility(MaterialTextView.VISIBLE);
                recitationText.setText(TelralorSession.getInstance().unitName + " "+ TelralorSession.getInstance().endRange + " تلاوت شود");
            }
            else if( TelralorSession.getInstance().startRange < TelralorSession.getInstance().endRange && TelralorSession.getInstance().finished == 1 ) {
                recButton.setGravity(Gravity.END);
                recButton.setVisibility(Button.VISIBLE);
                recitationText.setVisibility(MaterialTextView.VISIBLE);
                recitationText.setText("از "+ TelralorSession.getInstance().unitName + " "+ TelralorSession.getInstance().startRange + " تا " + TelralorSession.getInstance().endRange + " تلاوت شود");
            }
            else if ( TelralorSession.getInstance().state == 1 && TelralorSession.getInstance().finished == 0) {
                LinearLayout pendingLayout = buttonLayout;
                recButton.setVisibility(Button.VISIBLE);
                recButton.setGravity(Gravity.END);
                recitationText.setVisibility(MaterialTextView.VISIBLE);
                // The same background is applied again by the later block for state 1 with
                // finished 0.
                recitationText.setBackground(getDrawable(R.drawable.background_get_telralor_again_main));
                pendingLayout.setVisibility(LinearLayout.GONE);
                recitationText.setText("این ختم قابل تکرار نیست");
            }
            else {
                recButton.setGravity(Gravity.END);
                recButton.setVisibility(Button.GONE);
                recitationText.setVisibility(MaterialTextView.GONE);
            }
        }
        else {
            // The count is end - start + 1, both ends included: start 3 and end 5 show 3
            // repetitions.
            if ( TelralorSession.getInstance().startRange > 0) {
                recButton.setGravity(Gravity.END);
                recButton.setVisibility(Button.VISIBLE);
                recitationText.setVisibility(MaterialTextView.VISIBLE);
                recitationText.setText(TelralorSession.getInstance().endRange - TelralorSession.getInstance().startRange + 1 + " مرتبه " + TelralorSession.getInstance().surahCount + " تلاوت شود. ");
            }
            else if ( TelralorSession.getInstance().state == 1 && TelralorSession.getInstance().finished == 0 ) {
                recitationText.setBackground(getDrawable(R.drawable.background_get_telralor_again_main));
            }
            else {
                recButton.setVisibility(Button.GONE);
                recitationText.setVisibility(MaterialTextView.GONE);
            }
        }
        // This block runs after the type branches and overrides their visibility: state 0 shows
        // the button and the range text, and any other state hides both, even if a branch above
        // made them visible.
        if (TelralorSession.getInstance().state == 0) {
            // With state 0, the range button becomes the finish button.
            MaterialButton getRangeButtonFinish=  getRangeButton;
            LinearLayout.LayoutParams tagChipLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT ,ViewGroup.LayoutParams.WRAP_CONTENT );
            tagChipLayoutParams.setMarginStart(refreshable.scale(60));
            recButton.setVisibility(Button.VISIBLE);
            recitationText.setVisibility(MaterialTextView.VISIBLE);
            getRangeButtonFinish.setText("اتمام ختم");
            getRangeButtonFinish.setBackgroundColor(ContextCompat.getColor(TelralorActivity.this , R.color.WhiteSmoke));
            getRangeButtonFinish.setTextColor(ContextCompat.getColor(TelralorActivity.this , R.color.WhiteSmoke));
            Drawable iconDoneWhite = getDrawable(R.drawable.baseline_upload_24);
            iconDoneWhite.setTint(ContextCompat.getColor(TelralorActivity.this,R.color.WhiteSmoke));
            getRangeButtonFinish.setIcon(iconDoneWhite);
            getRangeButtonFinish.setIconTint(ColorStateList.valueOf(ContextCompat.getColor(TelralorActivity.this , R.color.WhiteSmoke)));
            getRangeButtonFinish.setBackgroundColor(ContextCompat.getColor(this,R.color.primaryColor));
            // Icon gravity 3 is MaterialButton.ICON_GRAVITY_END.
            getRangeButtonFinish.setIconGravity(3);
            getRangeButtonFinish.setHeight(refreshable.scale(53));
            // The size is in raw pixels as returned by scale(), not in sp.
            getRangeButtonFinish.setTextSize(COMPLEX_UNIT_PX, refreshable.scale(6));
            getRangeButtonFinish.setGravity(Gravity.CENTER);
            getRangeButtonFinish.setLayoutParams(tagChipLayoutParams);
        }
        else {
            // Otherwise it becomes the get-telralor button, stretched to full width.
            MaterialButton getRangeButtonAddRecitation=  getRangeButton;
            getRangeButtonAddRecitation.setText("دریافت ختم");
            recButton.setVisibility(Button.GONE);
            recitationText.setVisibility(MaterialTextView.GONE);
            // MATCH_PARENT width makes this button span its parent, unlike the WRAP_CONTENT finish
            // button.
            LinearLayout.LayoutParams tagChipLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,ViewGroup.LayoutParams.WRAP_CONTENT );
            getRangeButtonAddRecitation.setTextColor(ContextCompat.getColor(TelralorActivity.this , R.color.WhiteSmoke));
            Drawable iconDoneWhite = getDrawable(R.drawable.baseline_upload_24);
            iconDoneWhite.setTint(ContextCompat.getColor(TelralorActivity.this,R.color.ic_gheraaat));
            getRangeButtonAddRecitation.setIcon(iconDoneWhite);
            getRangeButtonAddRecitation.setIconTint(ColorStateList.valueOf(ContextCompat.getColor(TelralorActivity.this , R.color.WhiteSmoke)));
            getRangeButtonAddRecitation.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(TelralorActivity.this , R.color.WhiteSmoke)));
            getRangeButtonAddRecitation.setBackgroundColor(ContextCompat.getColor(this,R.color.primaryColor));
            getRangeButtonAddRecitation.setStrokeWidth(refreshable.scale(1));
            getRangeButtonAddRecitation.setIconGravity(3);
            getRangeButtonAddRecitation.setLayoutParams(tagChipLayoutParams);
            getRangeButtonAddRecitation.setHeight(refreshable.scale(60));
            getRangeButtonAddRecitation.setTextSize(COMPLEX_UNIT_PX, refreshable.scale(9));
            getRangeButtonAddRecitation.setGravity(Gravity.CENTER);
        }
        // A finished telralor gets the done icon and skips the pending case, because finished is
        // checked first.
        if (TelralorSession.getInstance().finished == 1 ) {
            // Only the icon changes; the range texts set above stay as they are.
            telralorAgainIcon.setImageResource(R.drawable.done);
        }
        else if(  TelralorSession.getInstance().state == 1 && TelralorSession.getInstance().finished == 0 ) {
            LinearLayout pendingLayout =  buttonLayout;
            recitationText.setBackground(getDrawable(R.drawable.background_get_telralor_again_main));
            recitationText.setText("ختم قابلیت تکرار ندارد");
            pendingLayout.setVisibility(LinearLayout.GONE);
            recitationText.setVisibility(MaterialTextView.VISIBLE);
        }
        //description
        String description = TelralorSession.getInstance().description;
        // Descriptions of 260 or more characters are cut to 260, or to 240 when those 260 contain
        // no space, and then the suffix is added; a 300-character text with spaces shows its first
        // 260 characters plus the suffix.
        int lengthLimit = 260;
        if (description.length() >= 260 ) {
            MaterialTextView descriptionTelralor = descriptionText;
            String descriptionLimited = description.substring(0, 260);
            String descriptionToShow = descriptionLimited.substring(0, descriptionLimited.lastIndexOf(" ") == -1 ? 240 : lengthLimit);
            descriptionLimited = descriptionToShow + " بیشتر...";
            SpannableString spannableString = new SpannableString(descriptionLimited);
            int primaryColor = ContextCompat.getColor(TelralorActivity.this , R.color.primaryColor);
            // The color span starts where the kept text ends, so only the suffix is colored.
            spannableString.setSpan(new ForegroundColorSpan(primaryColor), descriptionToShow.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descriptionTelralor.setText(spannableString);
            descriptionTruncated = true;
        } else {
            // Shorter descriptions are shown whole, with no span.
            descriptionText.setText(TelralorSession.getInstance().description);
            descriptionTruncated= false;
        }
        // The loading bar is hidden once the views are filled, before any request is sent.
        hideLoading();
        // Type 1 shows surahCount in the label; any other type shows unitName in both slots.
        if ( TelralorSession.getInstance().type == 1 ) {
            typeText.setText("ختم سوره" + " ( " +  TelralorSession.getInstance().surahCount + ")");
        }
        else {
            String surah = TelralorSession.getInstance().unitName;
            typeText.setText("ختم کل قرآن" + " ( " +  surah + " به " + surah +  ")");
        }

        // If put throws, showError runs, but the request is still sent with whatever the object
        // holds.
        JSONObject detailsRequest = new JSONObject();
        try {
            detailsRequest.put("id_telralor", TelralorSession.getInstance().telralorId);
        } catch (JSONException e) {
            presenter.showError();
        }
        ApiRequest detailsSender = new ApiRequest(presenter.activity);
        TelralorStatusCallback detailsCallback = new TelralorStatusCallback(presenter , totalRecitationsText ,
                totalTimeText ,
                remainingText ,
                rangeText ,
                buttonLayout);
        // Each ProgressCallback gets the presenter and a distinct number: 1 for details, 0 for
        // records and 2 for recitation.
        ProgressCallback detailsErrorListener = new ProgressCallback(presenter , 1);
        // The three requests each have their own callback and error listener. Details sends only
        // id_telralor, while records and recitation also send user_id.
        detailsSender.sendRequest(true , ApiUrls.TELRALOR_DETAILS , 1 , detailsRequest , detailsCallback , detailsErrorListener , true);

        // presenter.progressBar is loadingBar; it is shown around the records request and hidden
        // again as soon as sendRequest returns.
        presenter.progressBar.setVisibility(ProgressBar.VISIBLE);
        JSONObject recordsRequest = new JSONObject();
        try {
            recordsRequest.put("user_id", presenter.userId);
            recordsRequest.put("id_telralor", TelralorSession.getInstance().telralorId);
        } catch (JSONException e) {
            presenter.showError();
        }
        ApiRequest recordsSender = new ApiRequest(presenter.activity);
        // The records callback is handed the count text, the main list and recordLayout.
        TelralorActionCallback recordsCallback = new TelralorActionCallback(presenter , countText , mainRecycler , recordLayout , 4);
        ProgressCallback recordsErrorListener = new ProgressCallback(presenter , 0);
        recordsSender.sendRequest(true , ApiUrls.TELRALOR_RECORDS , 1 , recordsRequest , recordsCallback , recordsErrorListener , true);
        presenter.progressBar.setVisibility(ProgressBar.GONE);

        JSONObject recitationRequest = new JSONObject();
        try {
            recitationRequest.put("id_telralor", TelralorSession.getInstance().telralorId);
            recitationRequest.put("user_id", presenter.userId);
        } catch (JSONException e) {
            presenter.showError();
        }
        ApiRequest recitationSender = new ApiRequest(presenter.activity);
        // The recitation callback is handed recitationButton.
        ResponseHandler recitationCallback = new ResponseHandler(26 , presenter , recitationButton);
        ProgressCallback recitationErrorListener = new ProgressCallback(presenter , 2);
        recitationSender.sendRequest(true , ApiUrls.TELRALOR_RECITATION , 1 , recitationRequest , recitationCallback , recitationErrorListener , true);
    }
    /**
     * The error appears at once, and DispatchRunnable 19 with the field is posted 2000 ms later on
     * a Handler bound to the calling thread's Looper, so this must be called from a thread that
     * has one, normally the main thread.
     */
    public static void showInputError(TelralorActivity activity , TextInputEditText input , String errorMessage) {
        input.setError(errorMessage);
        new Handler().postDelayed(new DispatchRunnable(19 , input), 2000L);
    }
    /**
     * Shows the fixed load-error message as a styled toast; the arguments 0 and 3 pass straight to
     * FancyToast.
     */
    public static void showLoadError(TelralorActivity activity) {
         FancyToast.makeStyledToast(activity ,"خطا در آماده سازی اطلاعات ! دوباره امتحان کنید.",
                 0, 3).show();
    }
    /**
     * Multiplies dp by the display density and rounds: 60 dp at density 2.75 gives 165 px.
     */
    public static int dpToPx(TelralorActivity activity , int dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }
    /**
     * Only hides loadingBar; updateViews calls it after filling the views.
     */
    public final void hideLoading() {
        loadingBar.setVisibility(ProgressBar.GONE);
    }
}
