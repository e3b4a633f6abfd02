/*
 * One click listener serves four unrelated screens. The mode field picks what a tap does, and
 * onClick casts the three Object slots back to that screen's types. Mode 0 asks for confirmation
 * before deleting a season and closes its popup menu. Mode 1 applies an avatar when the user's
 * score reaches its requirement, loads its image and closes the avatar screen. Mode 2 passes a
 * visible quiz option to the puzzle activity, and any other mode applies a recent color string to
 * a color picker and its preview tile.
 */
package app.ui.adapters;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.skydoves.colorpickerview.AlphaTileView;
import com.skydoves.colorpickerview.ColorPickerView;

import app.callbacks.DismissDialogListener;
import app.model.Options;
import app.network.callbacks.MultiViewAdapter;
import app.ui.toast.FancyToast;
import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quiz.Utils.QuizQuestion;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityAvatar;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityEditProfile;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizPazel;

import java.util.ArrayList;

public final class QuizClickHandler implements View.OnClickListener {

    /**
     * The first two constructors fix this to 0 and 2, and the third takes it from the caller. Any
     * value other than 0, 1 or 2 falls through to the color branch.
     */
    public final int mode;
    /**
     * These three slots have no fixed type and are cast only inside onClick, so a mode paired with
     * the wrong kind of arguments fails with ClassCastException at click time, not at
     * construction.
     */
    public final Object target;
    public final Object text;
    public final Object holder;
    /**
     * Means the adapter position in mode 0, the user's score in mode 1, the option position in
     * mode 2 and an index into the recent-colors list otherwise.
     */
    public final int index;

    public QuizClickHandler(SeasonsAdapter seasonsAdapter, String seasonName, int adapterPosition, PopupWindow popupWindow) {
        this.mode = 0;
        this.target = seasonsAdapter;
        this.text = seasonName;
        this.index = adapterPosition;
        this.holder = popupWindow;
    }

    public QuizClickHandler(MultiViewAdapter quizAdapter, TextView textView, Options option, int position) {
        this.mode = 2;
        this.target = quizAdapter;
        this.text = textView;
        this.holder = option;
        this.index = position;
    }

    /**
     * Used for mode 1 and the color mode; AlertDialog and AlphaTileView both satisfy
     * KeyEvent.Callback, so either can be passed as holder.
     */
    public QuizClickHandler(Object target, int index, Object text, KeyEvent.Callback holder, int mode) {
        this.mode = mode;
        this.target = target;
        this.index = index;
        this.text = text;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        String seasonName;
        QuizQuestion selectedJewel;
        PopupWindow popupWindow;
        String link;

        switch (mode) {
            case 0:
                SeasonsAdapter seasonsAdapter = (SeasonsAdapter) target;
                seasonName = (String) text;
                popupWindow = (PopupWindow) holder;
                // Deletion happens only through DeleteDialogListener on the positive button, which
                // receives the adapter position; the negative button just dismisses.
                new AlertDialog.Builder(seasonsAdapter.activity)
                        .setMessage("از حذف این فصل مطمئن هستید؟")
                        .setTitle("حذف فصل " + seasonName)
                        .setPositiveButton("بله", new DeleteDialogListener(seasonsAdapter, index, 1))
                        .setNegativeButton("خیر", new DismissDialogListener(18))
                        .show();
                // The popup is dismissed right after the dialog is shown, whatever the user later
                // answers.
                popupWindow.dismiss();
                break;

            case 1:
                ActivityAvatar activityAvatar = (ActivityAvatar) target;
                selectedJewel = (QuizQuestion) text;
                AlertDialog alertDialog = (AlertDialog) holder;

                // "index" holds the user's score here
                if (index < selectedJewel.type) {
                    // Equal score is enough: with a requirement of 50, a score of 49 shows this
                    // toast and a score of 50 applies the avatar.
                    FancyToast.makeStyledToast(activityAvatar,
                            "امتیاز شما کافی نیست.",
                            1,
                            2).show();
                } else {
                    // These are static fields, so the chosen id and name are visible to any later
                    // ActivityEditProfile instance after this screen finishes.
                    ActivityEditProfile.userId = selectedJewel.id;
                    ActivityEditProfile.avatarName = selectedJewel.text;
                    link = "https://media-host.example/app/avatars/" + selectedJewel.text;

                    // The default avatar drawable is shown while loading and also if the load
                    // fails.
                    Glide.with(activityAvatar)
                            .load(link)
                            .placeholder(R.drawable.defaultavatar)
                            .error(R.drawable.defaultavatar)
                            .centerCrop()
                            .into(activityAvatar.avatarImage);

                    // The picker dialog is cancelled before the activity finishes.
                    alertDialog.cancel();
                    activityAvatar.finish();
                }
                break;

            case 2:
                MultiViewAdapter quizAdapter = (MultiViewAdapter) target;
                TextView textView = (TextView) text;
                Options option = (Options) holder;

                // A hidden option view ignores taps entirely.
                if (textView.getVisibility() == View.VISIBLE) {
                    // A null host is skipped, but a non-null host of another type throws on this
                    // cast.
                    ActivityQuizPazel activityQuizPazel = (ActivityQuizPazel) quizAdapter.host;
                    if (activityQuizPazel != null) {
                        activityQuizPazel.onOptionSelected(option, index);
                    }
                }
                break;

            default:
                ArrayList<?> recent = (ArrayList<?>) target;
                link = (String) recent.get(index);
                // Color.parseColor accepts strings such as "#FF0000" and throws
                // IllegalArgumentException for anything it cannot parse, before either view is
                // touched.
                int color = Color.parseColor(link);
                ColorPickerView colorPickerView = (ColorPickerView) text;
                AlphaTileView fabSave = (AlphaTileView) holder;
                // The same parsed color goes to the picker and the preview tile so they stay in
                // step.
                colorPickerView.setInitialColor(color);
                fabSave.setPaintColor(color);
                break;
        }
    }
}
