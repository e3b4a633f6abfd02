/*
 * onCreate looks up every view and builds one KhatmController with loading and submitting cleared,
 * this activity, the loading bar and the session user's id. It then calls updateTelralorViews
 * once, before attaching the click listeners. updateTelralorViews reads KhatmState.getCurrent()
 * repeatedly and applies several blocks in sequence, each able to override the visibility, text
 * and styling left by the one before, so the final screen depends on their order. It then sets a
 * shortened or full description and the type label, and sends its requests through ApiClient,
 * handing the target views to listener objects that also receive the controller. The static
 * helpers convert dp to pixels, show a timed field error and show a load-error toast.
 */
package ir.melsarex.noor.quranTelralor.telralor;

import tasks.UiRunnable;

import insets.InsetsListener;
import insets.ViewTagStore;
import insets.WindowInsetsHelper;

import setup.RequestManager;

import network.ApiClient;

import observers.AyahLiveDataObserver;

import records.KhatmRecordListener;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.h;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import ir.melsarex.noor.BaseActivity;
import ir.melsarex.noor.R;
import ir.melsarex.noor.helpers.SessionManager;

import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import toast.ToastUtils;

import api.ApiEndpoints;

import handlers.ViewHelper;

import compat.ColorCompat;

import state.KhatmState;

import controllers.KhatmController;
import controllers.KhatmClickListener;
import controllers.KhatmErrorListener;
import controllers.KhatmSuccessListener;

/**
 * Screen for the current telralor. It shows the state held in KhatmState.getCurrent() and then fills
 * in counts, recent reciters and the user's own status from three separate requests.
 */
public class TelralorActivity extends BaseActivity {

    public static final int INITIAL_FLAG = 0;
    /**
     * Set true when updateTelralorViews shows the description cut short with the colored suffix,
     * and false when it shows the description whole.
     */
    public boolean isDescriptionExpanded = false;
    public MaterialButton recitationButton;
    public MaterialButton getRangeButton;
    public LinearLayout buttonLayout;
    public MaterialTextView remainingText;
    public MaterialTextView titleText;
    public MaterialTextView typeText;
    public MaterialTextView groupReadingText;
    public MaterialTextView progressText;
    public MaterialTextView descriptionText;
    public ShapeableImageView telralorAgainIcon;
    public MaterialTextView countText;
    public MaterialTextView totalRecitationsText;
    public ConstraintLayout recordLayout;
    public RecyclerView recyclerView;
    public ProgressBar loadingBar;
    /**
     * The single controller for this screen; all three requests in updateTelralorViews use this
     * same object under different local names.
     */
    public KhatmController telralorController;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telralor);
        // Initialize UI elements
        recitationButton = findViewById(R.id.gheraatBtn);
        totalRecitationsText = findViewById(R.id.main_tedadKolGheraatTv);
        remainingText = findViewById(R.id.main_baghimande);
        groupReadingText = findViewById(R.id.main_majmoeGhariTv);
        progressText = findViewById(R.id.main_rageTv);
        descriptionText = findViewById(R.id.descriptionTv_main);
        loadingBar = findViewById(R.id.loading_telralor);
        titleText = findViewById(R.id.main_titleTv);
        typeText = findViewById(R.id.main_typeTelralor);
        countText = findViewById(R.id.countTelralor_main);
        getRangeButton = findViewById(R.id.main_getRangeBtn);
        telralorAgainIcon = findViewById(R.id.ic_telralorAgain_main);
        buttonLayout = findViewById(R.id.buttonLayout);
        RequestManager.bind(this);
        recordLayout = findViewById(R.id.constraint_record_main);
        recyclerView = findViewById(R.id.mainRv);
        ((ConstraintLayout) findViewById(R.id.frame_main)).setVisibility(View.VISIBLE);

        // Initialize Controller
        KhatmController controller = new KhatmController();
        // Both flags are cleared before updateTelralorViews sends the first requests with this
        // controller.
        controller.loading = false;
        controller.submitting = false;
        controller.activity = this;
        controller.loadingBar = loadingBar;
        // The session's user id is copied in once; the records and status requests send it as
        // user_id.
        controller.userId = new SessionManager(this, 1).getUser().getId();
        // Must be assigned before updateTelralorViews runs, because that method reads
        // telralorController for every request.
        this.telralorController = controller;

        // Update UI
        updateTelralorViews();
        // Both views share KhatmClickListener, and only the int argument differs: 0 for the
        // description, 1 for the range button.
        descriptionText.setOnClickListener(new KhatmClickListener(this, 0));
        getRangeButton.setOnClickListener(new KhatmClickListener(this, 1));

        View bodyLayout = findViewById(R.id.relativeLayout6);
        InsetsListener insetsListener = new InsetsListener(26);
        WeakHashMap viewTags = ViewTagStore.tags;
        WindowInsetsHelper.applyInsets(bodyLayout, insetsListener);
    }

    /**
     * The order of the blocks below matters. The isClosed block at 322 overrides the visibility
     * set by the type branches. The isDone/isClosed block at 367 can show progressText again for a
     * telralor that is closed but not done.
     */
    public final void updateTelralorViews() {
        // This ViewHelper, given this activity, is used in this method only for its dpToPx calls.
        ViewHelper dimenScaler = new ViewHelper(9);
        dimenScaler.activity = this;
        titleText.setText(KhatmState.getCurrent().title);
        // Only type 0 takes the whole-Quran branch. Every other value takes the surah branch here,
        // but the type label at 398 calls only type 1 a surah telralor.
        boolean isOverall = KhatmState.getCurrent().telralorType == 0;
        if (isOverall) {
            // The branches are tried in order and the first match wins. For example, a unit equal
            // to the literal compared here, with startAyah 3, endAyah 3, isDone 1 and isClosed 0,
            // takes this branch and shows the formatted range, not the single-unit text of the
            // next branch.
            if ("آیه".equals(KhatmState.getCurrent().unit) && KhatmState.getCurrent().startAyah != 0
                    && KhatmState.getCurrent().isDone == 1 && KhatmState.getCurrent().isClosed == 0) {
                progressText.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams recitationsBtn_params =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT);
                recitationsBtn_params.setMarginStart(dimenScaler.dpToPx(60));
                recitationButton.setGravity(Gravity.END);
                recitationButton.setVisibility(View.VISIBLE);
                progressText.setText(KhatmState.getCurrent()
                        .formatRange(KhatmState.getCurrent().startAyah, KhatmState.getCurrent().endAyah)
                        + " تلاوت شود");
                progressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
            } else if (KhatmState.getCurrent().endAyah == KhatmState.getCurrent().startAyah
                    && KhatmState.getCurrent().endAyah != 0) {
                LinearLayout.LayoutParams recitationsBtn_params =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                                , ViewGroup.LayoutParams.WRAP_CONTENT);
                recitationsBtn_params.setMarginStart(dimenScaler.dpToPx(60));
                recitationButton.setGravity(Gravity.END);
                recitationButton.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);
                progressText.setText(KhatmState.getCurrent().unit + " " +
                        KhatmState.getCurrent().startAyah + " تلاوت شود");
            } else if (KhatmState.getCurrent().startAyah < KhatmState.getCurrent().endAyah
                    && KhatmState.getCurrent().isDone == 1) {
                recitationButton.setGravity(Gravity.END);
                recitationButton.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);
                progressText.setText("از " + KhatmState.getCurrent().unit + " " +
                        KhatmState.getCurrent().startAyah + " تا " +
                        KhatmState.getCurrent().endAyah + " تلاوت شود");
            } else if (KhatmState.getCurrent().isClosed == 1 && KhatmState.getCurrent().isDone == 0) {
                recitationButton.setVisibility(View.VISIBLE);
                recitationButton.setGravity(Gravity.END);
                progressText.setVisibility(View.VISIBLE);
                progressText.setBackground(getDrawable(R.drawable.background_get_telralor_again_main));
                buttonLayout.setVisibility(View.GONE);
                progressText.setText("این ختم قابل تکرار نیست");
            } else {
                recitationButton.setGravity(Gravity.END);
                recitationButton.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
            }
        } else {
            // Surah telralor: the repeat count is end − start + 1. For example, start 3 and end 7
            // gives 5 repetitions. endAyah 0 or below means nothing is assigned.
            if (KhatmState.getCurrent().endAyah > 0) {
                recitationButton.setGravity(Gravity.END);
                recitationButton.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);
                progressText.setText(KhatmState.getCurrent().endAyah - KhatmState.getCurrent().startAyah + 1
                        + " مرتبه " + KhatmState.getCurrent().surahNumber + " تلاوت شود. ");
            } else {
                // Closed and not done with nothing assigned: only the background changes, and
                // visibility stays as earlier code left it.
                if (KhatmState.getCurrent().isClosed == 1 && KhatmState.getCurrent().isDone == 0) {
                    progressText.setBackground(getDrawable(R.drawable.background_get_telralor_again_main));
                } else {
                    recitationButton.setVisibility(View.GONE);
                    progressText.setVisibility(View.GONE);
                }
            }
        }
        // An open telralor always shows the recitation button and progress text, whatever the
        // branches above decided. A closed one always hides them, until the next block runs.
        if (KhatmState.getCurrent().isClosed == 0) {
            // تغییر دکمه برای خاتمهای در حال تلاوت
            MaterialButton btn = getRangeButton;
            LinearLayout.LayoutParams recitationsBtn_params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                            , ViewGroup.LayoutParams.WRAP_CONTENT);
            recitationsBtn_params.setMarginStart(dimenScaler.dpToPx(60));
            recitationButton.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            btn.setText("اتمام ختم");
            // The background is set twice; the later primaryColor call is the one that stays.
            btn.setBackgroundColor(ColorCompat.getColor(this, R.color.WhiteSmoke));
            btn.setTextColor(ColorCompat.getColor(this, R.color.WhiteSmoke));
            Drawable icon = getDrawable(R.drawable.baseline_upload_24);
            icon.setTint(ColorCompat.getColor(this, R.color.WhiteSmoke));
            btn.setIcon(icon);
            btn.setIconTint(ColorStateList.valueOf(ColorCompat.getColor(this, R.color.WhiteSmoke)));
            btn.setBackgroundColor(ColorCompat.getColor(this, R.color.primaryColor));
            btn.setIconGravity(MaterialButton.ICON_GRAVITY_END);
            // Height is 53 dp and text size 6 dp, both converted to pixels. Because setTextSize is
            // given COMPLEX_UNIT_PX, the converted value is used as-is and is not scaled again by
            // density or font scale.
            btn.setHeight(dimenScaler.dpToPx(53));
            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenScaler.dpToPx(6));
            btn.setGravity(Gravity.CENTER);
            btn.setLayoutParams(recitationsBtn_params);
        } else {
            // تغییر دکمه برای خاتمهای تکمیلشده
            MaterialButton btn = getRangeButton;
            btn.setText("دریافت ختم");
            recitationButton.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            // MATCH_PARENT width lets the button span its row, unlike the wrap-content params of
            // the open case.
            LinearLayout.LayoutParams recitationsBtn_params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                            , ViewGroup.LayoutParams.WRAP_CONTENT);
            btn.setTextColor(ColorCompat.getColor(this, R.color.WhiteSmoke));
            Drawable icon = getDrawable(R.drawable.baseline_upload_24);
            icon.setTint(ColorCompat.getColor(this, R.color.ic_gheraaat));
            btn.setIcon(icon);
            btn.setIconTint(ColorStateList.valueOf(ColorCompat.getColor(this, R.color.WhiteSmoke)));
            btn.setStrokeColor(ColorStateList.valueOf(ColorCompat.getColor(this, R.color.WhiteSmoke)));
            btn.setBackgroundColor(ColorCompat.getColor(this, R.color.primaryColor));
            btn.setStrokeWidth(dimenScaler.dpToPx(1));
            btn.setIconGravity(MaterialButton.ICON_GRAVITY_END);
            btn.setLayoutParams(recitationsBtn_params);
            // These are set after the layout params. The 60 dp height and 9 dp text make this
            // button larger than the 53 dp, 6 dp one of the open case.
            btn.setHeight(dimenScaler.dpToPx(60));
            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenScaler.dpToPx(9));
            btn.setGravity(Gravity.CENTER);
        }
        // The done icon takes priority. Only a telralor that is closed and not done gets the "cannot
        // repeat" text and loses the button row.
        if (KhatmState.getCurrent().isDone == 1) {
            telralorAgainIcon.setImageResource(R.drawable.done);  // Show done icon
        } else if (KhatmState.getCurrent().isClosed == 1 && KhatmState.getCurrent().isDone == 0) {
            progressText.setBackground(getDrawable(R.drawable.background_get_telralor_again_main));
            progressText.setText("ختم قابلیت تکرار ندارد");
            buttonLayout.setVisibility(View.GONE);
            progressText.setVisibility(View.VISIBLE);
        }
        // The description must be non-null here. For example, a 300-character description with a
        // space in its first 260 characters is cut to exactly 260 characters; with no space there,
        // it is cut to 240. The space's position only chooses between those two lengths.
        if (KhatmState.getCurrent().description.length() >= 260) {
            String description = KhatmState.getCurrent().description;
            String firstPart = description.substring(0, 260);
            int lastSpaceIndex = firstPart.lastIndexOf(" ");
            String trimmedText = firstPart.substring(0, lastSpaceIndex == -1 ? 240 : 260);
            String fullText = h.C(trimmedText, " بیشتر...");
            SpannableString spannableString = new SpannableString(fullText);
            int colorPrimaryNight = ColorCompat.getColor(this, R.color.primaryColor);
            // The span runs from the cut text's length to the end, so only characters past the
            // first 260 (or 240) are colored.
            spannableString.setSpan(
                    new ForegroundColorSpan(colorPrimaryNight),
                    trimmedText.length(),
                    spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            descriptionText.setText(spannableString);
            isDescriptionExpanded = true;
        } else {
            descriptionText.setText(KhatmState.getCurrent().description);
            isDescriptionExpanded = false;
        }

        // The bar is hidden once the local views are filled, before any request is sent.
        hideLoading();

        // Type 1 shows surahNumber in the label. Any other type repeats the unit on both sides of
        // the fixed word; for example, unit U gives ( U به U).
        if (KhatmState.getCurrent().telralorType == 1) {
            typeText.setText("ختم سوره ( " + KhatmState.getCurrent().surahNumber + ")");
        } else {
            String unit = KhatmState.getCurrent().unit;
            typeText.setText("ختم کل قرآن ( " + unit + " به " + unit + ")");
        }

        // Load telralor details
        JSONObject detailsRequest = new JSONObject();
        // If put fails, showError is called and execution still goes on to send the request with
        // whatever the object holds.
        try {
            detailsRequest.put("id_telralor", KhatmState.getCurrent().id);
        } catch (JSONException e) {
            telralorController.showError();
        }
        // The success listener is handed totalRecitationsText, groupReadingText, remainingText,
        // progressText and buttonLayout; the last two are also set by the blocks above.
        // KhatmErrorListener is built with 1 here, 2 for records and 0 for status, and that number
        // is the only difference between the three.
        new ApiClient(telralorController.activity).sendRequest(true, ApiEndpoints.TELRALOR_DETAILS_URL, 1, detailsRequest,
                new KhatmSuccessListener(telralorController, totalRecitationsText, groupReadingText,
                        remainingText, progressText, buttonLayout),
                new KhatmErrorListener(telralorController, 1), true);

        // Load recent reciters
        KhatmController recordsController = telralorController;
        // The bar is shown for the records request and hidden again right after sendRequest
        // returns.
        recordsController.loadingBar.setVisibility(View.VISIBLE);
        JSONObject recordsRequest = new JSONObject();
        try {
            recordsRequest.put("user_id", recordsController.userId);
            recordsRequest.put("id_telralor", KhatmState.getCurrent().id);
        } catch (JSONException e) {
            recordsController.showError();
        }
        new ApiClient(recordsController.activity).sendRequest(true, ApiEndpoints.TELRALOR_RECORDS_URL, 1, recordsRequest,
                new KhatmRecordListener(recordsController, countText, recyclerView, recordLayout),
                new KhatmErrorListener(recordsController, 2), true);
        recordsController.loadingBar.setVisibility(View.GONE);

        // Load the user's reading status
        KhatmController statusController = telralorController;
        JSONObject statusRequest = new JSONObject();
        try {
            statusRequest.put("id_telralor", KhatmState.getCurrent().id);
            statusRequest.put("user_id", statusController.userId);
        } catch (JSONException e) {
            statusController.showError();
        }
        // The status reply goes to an AyahLiveDataObserver built with the controller and
        // recitationButton, the only view it is given.
        new ApiClient(statusController.activity).sendRequest(true, ApiEndpoints.USER_TELRALOR_STATUS_URL, 1, statusRequest,
                new AyahLiveDataObserver(22, statusController, recitationButton),
                new KhatmErrorListener(statusController, 0), true);
    }

    /**
     * Only hides the bar; the records step in updateTelralorViews shows this same ProgressBar
     * through the controller.
     */
    public final void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * Rounds dp times display density to the nearest pixel. For example, 53 dp at density 2.75 is
     * 145.75, returned as 146; 0 dp gives 0.
     */
    public static int dpToPx(TelralorActivity context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.round(dp * displayMetrics.density);
    }

    /**
     * Sets the error on the field at once, then posts a UiRunnable built with the same field to
     * run 2000 ms later on the calling thread's Looper. That thread must have a Looper, as the
     * main thread does.
     */
    public static void showTextError(TelralorActivity context, TextInputEditText editText, String message) {
        editText.setError(message);
        new Handler().postDelayed(new UiRunnable(27, editText), 2000L);
    }

    public static void showLoadError(TelralorActivity context) {
        // Builds the error toast with its fixed message and shows it at once.
        ToastUtils.error(context, "خطا در آماده سازی اطلاعات ! دوباره امتحان کنید.", 0, 3).show();
    }
}
