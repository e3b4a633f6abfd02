/*
 * Bottom sheet that lets a user pick a number of users and days, by slider or by typing, and shows
 * the resulting price and a summary line. onCreateView reads optional limits and prices from
 * config and binds the views. It then wires MaxValueFilter caps, a shared focus-loss clamp, and
 * SliderChangeListener and EditSliderWatcher pairs. Last, it seeds the defaults with
 * suppressUpdates set. updateTotal computes the total from the two edit fields alone. config and
 * showGuestInputs are read in onCreateView, so they must be set before the view is created.
 */
package app.network.callbacks;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.listeners.DispatchingClickListener;

import com.google.android.material.slider.Slider;

import ir.melsarex.noor.R;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class PaymentCalculatorSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    public JSONObject config;
    /**
     * Price per user per day in rial; updateTotal divides by 10 to show toman, so 20000 rial
     * displays as 2,000.
     */
    public long unitPrice = 2000 * 10; // rial (fallback)
    public int minDays = 1, maxDays = 365;
    public int minUsers = 1, maxUsers = 1000;
    @SuppressWarnings("unused")
    public long minPayment = 100_000;

    public Slider usersSlider, daysSlider;
    public EditText usersEdit, daysEdit;

    public TextView totalAmountView, impactTextView;
    public ParticipationCallback callback;
    public boolean showGuestInputs;
    public View guestInputsView;
    public EditText guestNameEdit, guestMobileEdit, niyyatEdit;
    public CheckBox anonymousCheck;
    /**
     * While true, EditSliderWatcher skips both the total update and the slider sync; onCreateView
     * sets it only around seeding the defaults.
     */
    public boolean suppressUpdates = false;

    /**
     * Only the blank check trims, so text with surrounding spaces such as " 5" fails
     * Integer.parseInt and yields def, as do null, blank and non-integer text.
     */
    public static int parseIntOr(String text, int def) {
        try {
            if (text == null) return def;
            if (text.trim().isEmpty()) return def;
            return Integer.parseInt(text);
        } catch (Exception e) {
            return def;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater i, ViewGroup p, android.os.Bundle savedInstanceState) {
        View v = i.inflate(R.layout.bottom_sheet_calculator, p, false);

        // Apply config if provided
        if (config != null) {
            // Each fallback matches the field's initial value, so a config missing a key behaves
            // as if that value had not been configured.
            unitPrice = config.optLong("unit_price_rial", 20000);
            minDays = config.optInt("min_days", 1);
            maxDays = config.optInt("max_days", 365);
            minUsers = config.optInt("min_users", 1);
            maxUsers = config.optInt("max_users", 1000);
            minPayment = config.optLong("min_payment_rial", 100_000);
        }

        usersSlider = v.findViewById(R.id.sliderUsers);
        daysSlider = v.findViewById(R.id.sliderDays);
        usersEdit = v.findViewById(R.id.edUsersCount);
        daysEdit = v.findViewById(R.id.edDaysCount);
        totalAmountView = v.findViewById(R.id.tvTotalAmount);
        impactTextView = v.findViewById(R.id.tvImpactText);
        guestInputsView = v.findViewById(R.id.llGuestInputs);
        guestNameEdit = v.findViewById(R.id.edGuestName);
        guestMobileEdit = v.findViewById(R.id.edGuestMobile);
        niyyatEdit = v.findViewById(R.id.edNiyyat);
        anonymousCheck = v.findViewById(R.id.chkAnonymous);

        usersSlider.setValueFrom(minUsers);
        // The users slider is capped at 100 even when maxUsers is larger, so higher counts can
        // only be typed.
        usersSlider.setValueTo(Math.min(100, maxUsers));
        daysSlider.setValueFrom(minDays);
        daysSlider.setValueTo(maxDays);

        guestInputsView.setVisibility(showGuestInputs ? View.VISIBLE : View.GONE);

        // Max value filters for number inputs
        usersEdit.setFilters(new InputFilter[]{new MaxValueFilter(maxUsers)});
        // The filters reject keystrokes that would exceed the maximum or are not integers, but
        // they do not enforce the minimum; focusFix clamps that on focus loss.
        daysEdit.setFilters(new InputFilter[]{new MaxValueFilter(maxDays)});

        // One listener serves both fields, and any focus loss re-clamps both. For example, users
        // text "0" with minUsers 1 becomes "1", and empty text falls back to the slider's current
        // value.
        View.OnFocusChangeListener focusFix = (view, hasFocus) -> {
            if (!hasFocus) {
                // Ensure sync between slider and EditText when losing focus
                int u = parseIntOr(usersEdit.getText().toString(), (int) usersSlider.getValue());
                u = Math.max(minUsers, Math.min(u, maxUsers));
                // The text is rewritten only when it differs, so an unchanged value does not fire
                // EditSliderWatcher again.
                if (!String.valueOf(u).equals(usersEdit.getText().toString())) usersEdit.setText(String.valueOf(u));
                // A clamped value above the slider's top, such as 500 users against the 100 cap,
                // stays in the field but leaves the slider unchanged.
                if (u >= usersSlider.getValueFrom() && u <= usersSlider.getValueTo()) usersSlider.setValue(u);

                int d = parseIntOr(daysEdit.getText().toString(), (int) daysSlider.getValue());
                d = Math.max(minDays, Math.min(d, maxDays));
                if (!String.valueOf(d).equals(daysEdit.getText().toString())) daysEdit.setText(String.valueOf(d));
                if (d >= daysSlider.getValueFrom() && d <= daysSlider.getValueTo()) daysSlider.setValue(d);
            }
        };

        // Attach focus handler to EditTexts
        usersEdit.setOnFocusChangeListener(focusFix);
        daysEdit.setOnFocusChangeListener(focusFix);

        usersSlider.addOnChangeListener(new SliderChangeListener(0, this));
        daysSlider.addOnChangeListener(new SliderChangeListener(1, this));

        usersEdit.addTextChangedListener(new EditSliderWatcher(this, 0));
        daysEdit.addTextChangedListener(new EditSliderWatcher(this, 1));

        // Default values from config
        int defaultUsers = (config != null) ? config.optInt("default_users", 1) : 1;
        int defaultDays = (config != null) ? config.optInt("default_days", 30) : 30;

        // Set without triggering watcher updates
        suppressUpdates = true;
        // Out-of-range defaults skip the slider but are still written to the edit fields below, so
        // the total uses them.
        if (defaultUsers >= usersSlider.getValueFrom() && defaultUsers <= usersSlider.getValueTo()) {
            usersSlider.setValue(defaultUsers);
        }
        if (defaultDays >= daysSlider.getValueFrom() && defaultDays <= daysSlider.getValueTo()) {
            daysSlider.setValue(defaultDays);
        }
        usersEdit.setText(String.valueOf(defaultUsers));
        daysEdit.setText(String.valueOf(defaultDays));
        suppressUpdates = false;

        // Called explicitly because the watchers were silenced while the defaults were written.
        updateTotal();

        v.findViewById(R.id.btnPayFinal).setOnClickListener(new DispatchingClickListener(4, this));
        return v;
    }

    public final void updateTotal() {
        int users = parseIntOr(usersEdit.getText().toString(), 0);
        int days = parseIntOr(daysEdit.getText().toString(), 0);
        // For example, 30 users for 30 days at 20000 gives 18,000,000 rial, shown below as
        // 1,800,000 toman.
        long total = users * days * unitPrice;

        DecimalFormat formatter = new DecimalFormat("#,###");
        // Integer division by 10 converts rial to toman and drops any remainder.
        totalAmountView.setText(formatter.format(total / 10) + " تومان");
        impactTextView.setText("تأمین هزینه " + users + " نفر به مدت " + days + " روز");
    }
}
