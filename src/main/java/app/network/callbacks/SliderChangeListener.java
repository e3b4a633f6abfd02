/*
 * Applies slider moves to one of three owners picked by kind. Kinds 0 and 1 copy the value into a
 * payment calculator's users or days field and recompute its total. Any other kind saves and
 * publishes a page font scale. Only changes made by the user take effect.
 */
package app.network.callbacks;

import android.content.Context;
import android.util.Log;

import app.callbacks.FontSettingsFragment;
import app.reader.SettingsViewModel;

import com.google.android.material.slider.Slider;

public final class SliderChangeListener implements Slider.OnChangeListener {

    public final int kind;
    public final androidx.fragment.app.Fragment owner;

    public SliderChangeListener(int kind, androidx.fragment.app.Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * All three kinds do the same thing.
     */
    public final void onValueChange(Slider baseSlider, float f, boolean flag)
    {
        switch (kind){
            case 0:
                applyValue(f, flag);
                break;
            case 1:
                applyValue(f, flag);
                break;
            default:
                applyValue(f, flag);
                break;
        }
    }

    /**
     * flag is the slider's fromUser argument; changes made in code return early, so setting the
     * slider programmatically never rewrites the fields or the stored scale.
     */
    public final void applyValue(float f, boolean flag)
    {
        Float scale;
        switch (kind){
            case 0:
                PaymentCalculatorSheet paymentcalculatorsheet = (PaymentCalculatorSheet) owner;
                if (flag) {
                    // suppressUpdates stays true while the text is replaced and the total
                    // recomputed, then is lowered; the value is truncated, so 7.8 is written as
                    // "7".
                    paymentcalculatorsheet.suppressUpdates = true;
                    paymentcalculatorsheet.usersEdit.setText(String.valueOf((int) f));
                    paymentcalculatorsheet.updateTotal();
                    paymentcalculatorsheet.suppressUpdates = false;
                } else {
                    return;
                }
                break;
            case 1:
                PaymentCalculatorSheet paymentcalculatorsheet1 = (PaymentCalculatorSheet) owner;
                if (flag) {
                    paymentcalculatorsheet1.suppressUpdates = true;
                    paymentcalculatorsheet1.daysEdit.setText(String.valueOf((int) f));
                    paymentcalculatorsheet1.updateTotal();
                    paymentcalculatorsheet1.suppressUpdates = false;
                } else {
                    return;
                }
                break;
            default:
                FontSettingsFragment fontsettingsfragment = (FontSettingsFragment) owner;
                if (!flag) {
                    return;
                }
                scale = f;
                Log.e("VM  fontScale", "" + scale);
                SettingsViewModel settingsviewmodel = fontsettingsfragment.settingsViewModel;
                Context context = fontsettingsfragment.context;
                settingsviewmodel.getClass();
                // Saved with commit, which writes synchronously, before pageFontScale is given the
                // new value, so the preference already holds the scale when that value is set.
                context.getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE).edit().putFloat("page_font_scale", f).commit();
                settingsviewmodel.pageFontScale.setValue(scale);
                Log.e("FontSettingsVM", "page_scale" + scale);
                break;
        }
    }
}
