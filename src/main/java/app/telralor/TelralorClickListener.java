/*
 * Handles clicks on the telralor activity's two buttons. Type 0 shows the full description in a
 * dialog; any other type picks a toast or dialog from the presenter flags and the TelralorSession
 * state. States 1 and 2 ask how many units to take and give the input field and dialog to an
 * ActionClickListener. State 0 asks whether the reader has finished and gives the count of read
 * units to a MenuClickHandler. RangeResponseCallback and TelralorConfirmCallback cast those
 * handlers' owner and holder back to this class to reach the activity.
 */
package app.telralor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.callbacks.DispatchRunnable;
import app.callbacks.ActionClickListener;
import app.listeners.error.DialogDismissListener;
import app.ui.adapters.MenuClickHandler;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quranTelralor.telralor.TelralorActivity;

import app.session.TelralorSession;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.ui.toast.FancyToast;

public final class TelralorClickListener implements View.OnClickListener {
    // 0: show the description dialog, otherwise handle the range selection
    public final int type;
    /**
     * Used as the dialog context and toast source, and read by the response callbacks through
     * their casts.
     */
    public final TelralorActivity activity;

    public TelralorClickListener(TelralorActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // When the description already fits, the click does nothing.
                if (activity.descriptionTruncated) {
                    AlertDialog.Builder descriptionBuilder = new AlertDialog.Builder(activity);
                    // Inflated with no parent; the dialog receives it through setView.
                    View descriptionView = LayoutInflater.from(activity).inflate(R.layout.show_description_fragment, null, false);
                    descriptionBuilder.setView(descriptionView);
                    Dialog descriptionDialog = descriptionBuilder.create();
                    ((MaterialTextView) descriptionView.findViewById(R.id.fragment_description)).setText(TelralorSession.getInstance().description);
                    descriptionDialog.show();
                }
                return;
            default:
                break;
        }
        // Any non-zero type reaches here; a finished telralor wins over every other state.
        if (activity.presenter.finished) {
            FancyToast.makeStyledToast(view.getContext(), "ختم تمام شد", Toast.LENGTH_SHORT, 1).show();
        } else if (activity.presenter.hasPendingTelralor && TelralorSession.getInstance().state == 1) {
            FancyToast.makeStyledToast(view.getContext(), " ختمی با این عنوان هنوز تلاوت نکردید", Toast.LENGTH_SHORT, 2).show();
        } else if (TelralorSession.getInstance().state == 1 && TelralorSession.getInstance().selectionCount == 0) {
            activity.getRangeButton.setEnabled(false);
            FancyToast.makeStyledToast(view.getContext(), "در این ختم تنها میتوانید یک بار انتخاب کنید", Toast.LENGTH_LONG, 2).show();
            new Handler().postDelayed(new DispatchRunnable(18, this), 3000);
        } else if (TelralorSession.getInstance().state == 1 || TelralorSession.getInstance().state == 2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View inflate = activity.getLayoutInflater().inflate(R.layout.maximum_telralor_dialog_fragment, null);
            builder.setView(inflate);
            AlertDialog create = builder.create();
            TextView textView = inflate.findViewById(R.id.Maximum_title);
            MaterialButton button = inflate.findViewById(R.id.range_submitBtn);
            MaterialButton button2 = inflate.findViewById(R.id.range_cancelBtn);
            TextInputEditText findViewById = inflate.findViewById(R.id.Maximum_inputJozEt);
            // The six-character limit caps only the typed length; the value is not checked against
            // maxRange here.
            findViewById.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            // True exactly when type is 0 (whole Quran). That branch words the hint with the unit; a
            // surah telralor words it in surahs.
            if ((TelralorSession.getInstance().type != 0 ? 0 : 1) != 0) {
                findViewById.setHint(String.valueOf("حداکثر " + TelralorSession.getInstance().maxRange + " " + TelralorSession.getInstance().unitName));
                textView.setText("تعداد" + TelralorSession.getInstance().unitName + " مورد نظر را وارد کنید");
            } else {
                findViewById.setHint(String.valueOf("حداکثر " + TelralorSession.getInstance().maxRange + " سوره"));
                textView.setText("تعداد سوره مورد نظر را وارد کنید");
            }
            // ActionClickListener type 4 gets this listener as its owner, which
            // RangeResponseCallback later casts back.
            button.setOnClickListener(new ActionClickListener(this, findViewById, create, 4));
            // Cancel only dismisses the dialog; the session is not touched.
            button2.setOnClickListener(new DialogDismissListener(create, 5));
            create.show();
        } else if (TelralorSession.getInstance().state == 0) {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
            View inflate2 = activity.getLayoutInflater().inflate(R.layout.maximum_telralor_dialog_fragment, null);
            builder2.setView(inflate2);
            AlertDialog alert2 = builder2.create();
            TextView textView2 = inflate2.findViewById(R.id.Maximum_title);
            MaterialButton button3 = inflate2.findViewById(R.id.range_submitBtn);
            MaterialButton button4 = inflate2.findViewById(R.id.range_cancelBtn);
            TextInputEditText hintContainer = inflate2.findViewById(R.id.Maximum_inputJozEt);
            textView2.setText("آیا ختم را تمام کردید ؟");
            // INVISIBLE keeps the field's space in the layout, unlike GONE, so the buttons still
            // lay out the same way.
            hintContainer.setVisibility(View.INVISIBLE);
            // A topToTop and leftToLeft of 0 is ConstraintLayout's parent id, pinning the button
            // to the top left with a 53 dp top and 48 dp right margin.
            ConstraintLayout.LayoutParams submitLayout = (ConstraintLayout.LayoutParams) button3.getLayoutParams();
            submitLayout.topToTop = 0;
            submitLayout.leftToLeft = 0;
            submitLayout.setMargins(0, TelralorActivity.dpToPx(activity, 53), TelralorActivity.dpToPx(activity, 48), 0);
            button3.setLayoutParams(submitLayout);
            ConstraintLayout.LayoutParams cancelLayout = (ConstraintLayout.LayoutParams) button4.getLayoutParams();
            cancelLayout.topToTop = 0;
            cancelLayout.leftToLeft = 0;
            cancelLayout.setMargins(0, TelralorActivity.dpToPx(activity, 53), TelralorActivity.dpToPx(activity, 48), 0);
            button3.setText("بله");
            button4.setText("خیر");
            // The read count is endRange minus startRange, so 3 and 7 give 4.
            int count = TelralorSession.getInstance().startRange;
            int count2 = TelralorSession.getInstance().endRange;
            // An equal non-zero pair such as 5 and 5 becomes 0 and 1, giving a count of 1 instead
            // of 0; an equal pair of 0 and 0 still gives 0.
            if (count == count2 && count2 != 0) {
                count2 = 1;
                count = 0;
            }
            // MenuClickHandler type 1 gets this listener as its holder, which
            // TelralorConfirmCallback casts back.
            button3.setOnClickListener(new MenuClickHandler(this, count2 - count, alert2, 1));
            button4.setOnClickListener(new DialogDismissListener(alert2, 6));
            alert2.show();
        }
    }
}
