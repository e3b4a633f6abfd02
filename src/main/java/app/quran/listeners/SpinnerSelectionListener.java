/*
 * Selection listener for three kinds of spinner. Kinds 0 and 1 serve a start and an end verse
 * spinner on the quran page. Each stores the chosen item on the activity and moves the other
 * spinner so the start never comes after the end. Any other kind serves a speed spinner on the
 * moroor card: it writes a delay into one single-element array and the position into another.
 */
package app.quran.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.adapters.NumberedSpinnerAdapter;
import ir.melsarex.noor.ui.hifz.ActivityMoroorCard;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;
import androidx.appcompat.app.AppCompatActivity;

/** Keeps related spinners in sync, or binds the moroor card speed control. */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final int kind;
    public final AppCompatActivity host;
    /**
     * An adapter for kinds 0 and 1, or the array that holds the delay for other kinds.
     */
    public final Object source;
    /**
     * The peer Spinner for kinds 0 and 1, or the array that holds the position for other kinds.
     */
    public final Object spinner;

    public SpinnerSelectionListener(final AppCompatActivity h, final Object src, final Object peer,
            final int voice) {
        kind = voice;
        host = h;
        source = src;
        spinner = peer;
    }

    @Override
    public final void onItemSelected(final AdapterView parent, final View view,
            final int position, final long id) {
        switch (this.kind) {
            case 0: {
                final ActivityQuranPage activity = (ActivityQuranPage) host;
                activity.startAye = ((NumberedSpinnerAdapter) source).getItemAt(position);
                final Spinner end = (Spinner) spinner;
                // For example, with the end at position 3, choosing 5 as the start moves the end
                // to 5.
                if (end.getSelectedItemPosition() < position) {
                    // Keep end verse >= start verse
                    end.setSelection(position);
                }
                return;
            }
            case 1: {
                final ActivityQuranPage activity = (ActivityQuranPage) host;
                activity.listeningAye = ((NumberedSpinnerAdapter) source).getItemAt(position);
                final Spinner start = (Spinner) spinner;
                // For example, with the start at position 4, choosing 2 as the end moves the start
                // to 2.
                if (position < start.getSelectedItemPosition()) {
                    // Keep start verse <= end verse
                    start.setSelection(position);
                }
                return;
            }
            default: {
                final int[] delay = (int[]) source;
                final boolean stopped = false;
                // Positions 1 to 5 give delays of 200, 450, 700, 1000 and 1200. Position 0 sets
                // the delay to 0 and turns auto play off. Higher positions keep the previous
                // delay, but the position is still recorded.
                switch (position) {
                    case 0:
                        ((ActivityMoroorCard) host).isAutoPlaying = stopped;
                        delay[0] = 0;
                        break;
                    case 1:
                        delay[0] = 200;
                        break;
                    case 2:
                        delay[0] = 450;
                        break;
                    case 3:
                        delay[0] = 700;
                        break;
                    case 4:
                        delay[0] = 1000;
                        break;
                    case 5:
                        delay[0] = 1200;
                        break;
                    default:
                        break;
                }
                ((int[]) spinner)[0] = position;
                return;
            }
        }
    }

    @Override
    public final void onNothingSelected(final AdapterView parent) {
        final int k = this.kind;
    }
}
