/*
 * Spinner adapter that shows each Stat as a text row labeled with the Stat's name, on a background
 * colored from its value string. The closed view and the drop-down rows are built by one method,
 * which inflates a new row on every call.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.melsarex.noor.R;
import app.model.Stat;

import java.util.ArrayList;

/**
 * ArrayAdapter that renders highlight items with a colored background.
 * Each item displays a TextView with the color specified by the Stat's value field.
 */
public final class HighlightSpinnerAdapter extends ArrayAdapter<Stat>
{
    public final Context context;
    public final ArrayList<Stat> items;

    public HighlightSpinnerAdapter(@NonNull Context context,
            @NonNull ArrayList<Stat> items)
    {
        // Resource id 0 is passed because rows are inflated here, not by ArrayAdapter.
        super(context, 0, items);
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        // convertView is not reused, so each call inflates a fresh row.
        return createItemView(parent, position);
    }

    @NonNull
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        return createItemView(parent, position);
    }

    public View createItemView(ViewGroup parent, int position)
    {
        View itemView = LayoutInflater.from(context).inflate(
                R.layout.highlight_spinner_item, parent, false);
        Stat stat = items.get(position);

        TextView textView = itemView.findViewById(R.id.categoryTitle);
        textView.setText(stat.name);

        // Apply background color from Stat.value
        try
        {
            // parseColor accepts forms such as #RRGGBB, #AARRGGBB or a name like "red"; a value it
            // rejects, such as "#12", throws, and the row falls back to light gray.
            int bgColor = Color.parseColor(stat.value);
            textView.setBackgroundColor(bgColor);
        }
        catch (IllegalArgumentException e)
        {
            // Fallback to gray if parsing fails
            textView.setBackgroundColor(Color.LTGRAY);
        }

        return itemView;
    }
}
