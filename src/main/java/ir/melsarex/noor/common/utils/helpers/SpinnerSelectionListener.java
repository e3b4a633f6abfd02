/*
 * Writes a spinner selection into a caller-owned one-element array, which the caller reads later.
 * In mode 0 it stores the Project at the selected position of a MultiTypeSpinnerAdapter. In any
 * other mode it stores the count of the Stat at that position in a list. Target and source are
 * untyped and cast on every selection, so both must match the mode.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.view.View;
import android.widget.AdapterView;

import app.adapters.MultiTypeSpinnerAdapter;
import app.model.Project;
import app.model.Stat;

import java.util.ArrayList;

/**
 * Spinner selection listener.
 * Uses mode switch: mode 0 stores the selected project, other modes store the selected item's count.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener
{
    /**
     * Mode 0 selects the Project branch; any other value selects the Stat count branch.
     */
    public final int mode;
    public final Object target;
    public final Object source;

    public SpinnerSelectionListener(int mode, Object target, Object source)
    {
        this.mode = mode;
        this.target = target;
        this.source = source;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        switch (mode)
        {
            case 0:
            {
                MultiTypeSpinnerAdapter adapter = (MultiTypeSpinnerAdapter) source;
                // position indexes adapter.items directly, so the spinner must show that list in
                // the same order; a source or target of the wrong type throws ClassCastException.
                Project selected = (Project) adapter.items.get(position);
                Project[] arr = (Project[]) target;
                arr[0] = selected;
                break;
            }

            default:
            {
                ArrayList<Stat> adapter = (ArrayList<Stat>) source;
                Stat selected = adapter.get(position);
                int[] arr = (int[]) target;
                // Selecting a Stat whose count is 5, for example, leaves arr[0] equal to 5.
                arr[0] = selected.count;
                break;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
        // Clearing the selection changes nothing, so the array keeps the last stored value.
        switch (mode)
        {
            case 0:
                break;
            default:
                break;
        }
    }

    private void ignoreSelectionFirst(AdapterView<?> parent)
    {
    }

    private void ignoreSelectionSecond(AdapterView<?> parent)
    {
    }
}
