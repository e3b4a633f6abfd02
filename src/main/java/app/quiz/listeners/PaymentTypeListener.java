/*
 * Reacts to a choice in a payment-type spinner. It stores the chosen reward item in slot 0 of a
 * shared array and then sets up the dialog's input views for that type. The item is read from the
 * activity's paymentAdapter list at the selected position, so that list and the spinner's
 * positions must stay aligned. There are three cases by id. Id 0 shows the hint layout and the
 * horizontal scroll and locks the code input at "0". Id 1 shows the hint, hides the scroll and
 * unlocks an empty input. Any other id hides both.
 */
package app.quiz.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

public final class PaymentTypeListener implements AdapterView.OnItemSelectedListener {
    public final ir.melsarex.noor.ui.quiz.activitiesQ.ActivityTarakonesh activity;
    /**
     * A one-slot holder. Only index 0 is ever written, so the object that passed the array in can
     * read the latest choice after each selection.
     */
    public final ir.melsarex.noor.ui.quiz.Utils.RewardItem[] items;
    public final TextView descView;
    public final com.google.android.material.textfield.TextInputLayout hintLayout;
    public final HorizontalScrollView scrollView;
    public final TextInputEditText codeInput;

    public PaymentTypeListener(ir.melsarex.noor.ui.quiz.activitiesQ.ActivityTarakonesh activity, ir.melsarex.noor.ui.quiz.Utils.RewardItem[] items, com.google.android.material.textfield.TextInputLayout hintLayout, HorizontalScrollView scrollView, TextInputEditText codeInput, TextView descView) {
        this.activity = activity;
        this.items = items;
        this.hintLayout = hintLayout;
        this.scrollView = scrollView;
        this.codeInput = codeInput;
        this.descView = descView;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
        ir.melsarex.noor.ui.quiz.Utils.RewardItem selected = (ir.melsarex.noor.ui.quiz.Utils.RewardItem) this.activity.paymentAdapter.items.get(pos);
        // Written on every selection, even when the same item is chosen again.
        items[0] = selected;
        if (selected.id == 0) {
            hintLayout.setVisibility(View.VISIBLE);
            hintLayout.setHint("شماره سیمکارت اعتباری");
            scrollView.setVisibility(View.VISIBLE);
            // For id 0 the input always holds "0" and cannot be edited, so anything reading
            // codeInput gets "0" for this type.
            codeInput.setText("0");
            codeInput.setEnabled(false);
            descView.setText("مبلغ را انتخاب و شماره سیمکارت اعتباری (11 رقم) را وارد کنید.");
        } else if (selected.id == 1) {
            hintLayout.setVisibility(View.VISIBLE);
            hintLayout.setHint("شماره کارت بانکی (16 رقم)");
            scrollView.setVisibility(View.GONE);
            // Enabling and clearing here undo the locked "0" left by an earlier id-0 choice. The
            // last branch does the same.
            codeInput.setEnabled(true);
            codeInput.setText("");
            descView.setText("حداقل موجودی برای واریز 50 هزار تومان است.\nنام صاحب کارت را در توضیحات بنویسید.");
        } else {
            hintLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            codeInput.setEnabled(true);
            codeInput.setText("");
            descView.setText("این مبلغ از طرف شما صرف امور انتخابی خواهد شد.");
        }
    }

    /**
     * Left empty, so items[0] keeps the last selection when the spinner reports no selection.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
