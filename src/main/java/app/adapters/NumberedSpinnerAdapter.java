/*
 * Spinner adapter that shows either verses or MethodOption names; the constructor chosen fixes
 * mode, 0 for Verse items with a caller-given layout and 1 for MethodOption items with
 * spin_item_smaller. Verse rows show sname followed by the shaye number rewritten by
 * toPersianDigits, in larger text than MethodOption rows. Count and ids follow items by position.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.model.MethodOption;
import app.model.Verse;

import ir.melsarex.noor.R;

import java.util.List;

public final class NumberedSpinnerAdapter extends ArrayAdapter {
    /**
     * Kept as the caller's list object, the same one handed to the superclass.
     */
    public final List items;
    public final int mode;

    public NumberedSpinnerAdapter(int resource, Context context, List items) {
        super(context, resource, items);
        mode = 0;
        this.items = items;
    }

    public NumberedSpinnerAdapter(Context context, List items) {
        super(context, R.layout.spin_item_smaller, items);
        mode = 1;
        this.items = items;
    }

    @Override
    public int getCount() {
        switch (mode) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    /**
     * Maps each ASCII digit to the matching character from U+0660 to U+0669 and wraps the result
     * in U+FD3F and U+FD3E, keeping the digit order of String.valueOf; for 12 it returns U+FD3F,
     * U+0661, U+0662, U+FD3E.
     */
    public static String toPersianDigits(int number){
        char[] temp = String.valueOf(number).toCharArray();
        String[] digits = new String[temp.length];
        StringBuilder num = new StringBuilder();
        for (int i =0; i<temp.length; i++) {
            switch (temp[i]) {
                case '0':
                digits[i] = "\u0660";
                break;
                case '1':
                    digits[i] = "\u0661";
                    break;
                case '2':
                    digits[i] = "\u0662";
                    break;
                case '3':
                    digits[i] = "\u0663";
                    break;
                case '4':
                    digits[i] = "\u0664";
                    break;
                case '5':
                    digits[i] = "\u0665";
                    break;
                case '6':
                    digits[i] = "\u0666";
                    break;
                case '7':
                    digits[i] = "\u0667";
                    break;
                case '8':
                    digits[i] = "\u0668";
                    break;
                case '9':
                    digits[i] = "\u0669";
                default:
                    //do nothing
                    break;
            }
            num.append(digits[i]);
        }
        //add unicode ornate parentheses
        return ("\uFD3F"+num+"\uFD3E");
    }

    /**
     * Casts without checking mode; in mode 1 the cast throws ClassCastException.
     */
    public Verse getItemAt(int position) {
        return (Verse) items.get(position);
    }

    @Override
    public Object getItem(int position) {
        switch (mode) {
            case 0:
                return getItemAt(position);
            default:
                // Mode 1 items must be MethodOption, or this cast throws.
                return (MethodOption) items.get(position);
        }
    }




    @Override
    public long getItemId(int position) {
        // Position serves as id, so ids do not survive reordering.
        switch (mode) {
            case 0:
                return position;
            default:
                return position;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0:
                TextView txtDrop = (TextView) super.getDropDownView(position, convertView, parent);
                // setTextSize(float) takes scaled pixels: 20 in the dropdown against 25 in the
                // closed view below.
                txtDrop.setTextSize(20);
                txtDrop.setText("" + ((Verse) items.get(position)).sname + toPersianDigits(((Verse) items.get(position)).shaye));
                return txtDrop;
            default:
                TextView txtdrop2 = (TextView) super.getDropDownView(position, convertView, parent);
                txtdrop2.setText(((MethodOption) items.get(position)).name);
                return txtdrop2;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0:
                TextView txt = (TextView) super.getView(position, convertView, parent);
                txt.setTextSize(25);
                // For shaye 7 the text is sname followed by U+0667 inside the two bracket
                // characters.
                txt.setText("" + ((Verse) items.get(position)).sname + toPersianDigits(((Verse) items.get(position)).shaye));
                return txt;
            default:
                TextView txt2 = (TextView) super.getView(position, convertView, parent);
                txt2.setText(((MethodOption) items.get(position)).name);
                return txt2;
        }
    }
}
