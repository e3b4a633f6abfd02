/*
 * Adapts a list of one model type for a spinner, with kind choosing which field fills each row's
 * text. getView and getDropDownView let ArrayAdapter inflate or reuse the row, cast it to TextView
 * and then overwrite its text from items, so the layout resource must be a plain TextView.
 * getCount, getItem and getItemId all read items by position, and every kind gives the same count
 * and the same ids.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.quran.reader.TranslatorModel;
import app.model.City;
import app.model.Category;
import app.model.Note;
import app.model.Project;
import app.model.StorageInfo;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quiz.Utils.RewardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * kind selects the element type: 0 Note, 1 City, 2 RewardItem, 3 StorageInfo, 4 Project, 5
 * Category, and any other value TranslatorModel. Items of another type fail in the casts below.
 */
public final class MultiTypeSpinnerAdapter extends ArrayAdapter {
    /**
     * The list every getter reads. The first and third constructors store the caller's list object
     * itself, so later changes to it show both here and in the superclass.
     */
    public ArrayList items;
    public final int kind;

    /**
     * Takes its arguments in a different order than the second constructor; kind is stored exactly
     * as given.
     */
    public MultiTypeSpinnerAdapter(int resource, int kind, Context context, ArrayList users) {
        super(context, resource, users);
        this.kind = kind;
        this.items = users;
    }

    /**
     * This constructor keeps users as items, copying it when it is not an ArrayList. getCount and
     * the getters here read items, not the superclass list.
     */
    public MultiTypeSpinnerAdapter(Context context, int resource, List users, int kind) {
        super(context, resource, users);
        this.kind = kind;
        this.items = users instanceof ArrayList ? (ArrayList) users : new ArrayList(users);
    }

    /**
     * Fixed to kind 1, so items must be City objects, shown with the spin_item_smaller layout.
     */
    public MultiTypeSpinnerAdapter(Context context, ArrayList users) {
        super(context, R.layout.spin_item_smaller, users);
        this.kind = 1;
        this.items = users;
    }

    /**
     * Casts without checking kind; an item of another type throws ClassCastException.
     */
    public City getSpinnerItemAt(int position) {
        return ((City) items.get(position));
    }

    /**
     * Reached from getItem for every kind outside 0 to 5, and casts the same unchecked way.
     */
    public TranslatorModel getPartItemAt(int position) {
        return ((TranslatorModel) items.get(position));
    }

    /**
     * Every branch returns items.size(), so the count comes from items whatever kind is.
     */
    @Override
    public int getCount() {
        switch (kind) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            case 2:
                return items.size();
            case 3:
                return items.size();
            case 4:
                return items.size();
            case 5:
                return items.size();
            default:
                return items.size();


        }
    }

    /**
     * Each case casts to its kind's type, so a mismatched item fails here rather than later in the
     * caller.
     */
    @Override
    public Object getItem(int position) {
        switch (kind) {
            case 0:
                return ((Note) items.get(position));
            case 1:
                return getSpinnerItemAt(position);
            case 2:
                return ((RewardItem) items.get(position));
            case 3:
                return ((StorageInfo) items.get(position));
            case 4:
                return ((Project) items.get(position));
            case 5:
                return ((Category) items.get(position));
            default:
                return getPartItemAt(position);
        }
    }


    /**
     * The id is simply the position, so an item's id changes when the list is reordered.
     */
    @Override
    public long getItemId(int position) {
        switch (kind) {
            case 0:
                return position;
            case 1:
                return position;
            case 2:
                return position;
            case 3:
                return position;
            case 4:
                return position;
            case 5:
                return position;
            default:
                return position;
        }
    }

    /**
     * Kind 3 shows path, the 1-based position in parentheses, then root: position 0 with path p
     * and root r gives "p(1) r". Every other kind shows one text field of its type.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        switch (kind) {
            case 0:
                TextView txtDrop = (TextView) super.getDropDownView(position, convertView, parent);
                txtDrop.setText(((Note) items.get(position)).content);
                return txtDrop;

            case 1:
                TextView txtdrop2 = (TextView) super.getDropDownView(position, convertView, parent);
                txtdrop2.setText(((City) items.get(position)).name);
                return txtdrop2;

            case 2:
                TextView txtdrop3 = (TextView) super.getDropDownView(position, convertView, parent);
                txtdrop3.setText(((RewardItem) items.get(position)).label);
                return txtdrop3;

            case 3:
                TextView txtdrop4 = (TextView) super.getDropDownView(position, convertView, parent);
                txtdrop4.setText(((StorageInfo) items.get(position)).path + "(" + (position + 1) + ") " + ((StorageInfo) items.get(position)).root);
                return txtdrop4;
            case 4:
                TextView txtdrop5 = (TextView) super.getDropDownView(position, convertView, parent);
                txtdrop5.setText(((Project) items.get(position)).name);
                return txtdrop5;
            case 5:
                TextView txtdrop6 = (TextView) super.getDropDownView(position, convertView, parent);
                txtdrop6.setText(((Category) items.get(position)).name);
                return txtdrop6;
            default:
                TextView txtdrop7 = (TextView) super.getDropDownView(position, convertView, parent);
                txtdrop7.setText(((TranslatorModel) items.get(position)).name);
                return txtdrop7;

        }
    }

    /**
     * Matches getDropDownView except that kind 3 leaves out root, so the same item shows "p(1) "
     * in the closed spinner.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (kind) {
            case 0:
                TextView txt = (TextView) super.getView(position, convertView, parent);
                txt.setText(((Note) items.get(position)).content);
                return txt;

            case 1:
                TextView txt2 = (TextView) super.getView(position, convertView, parent);
                txt2.setText(((City) items.get(position)).name);
                return txt2;
            case 2:
                TextView txt3 = (TextView) super.getView(position, convertView, parent);
                txt3.setText(((RewardItem) items.get(position)).label);
                return txt3;

            case 3:
                TextView txt4 = (TextView) super.getView(position, convertView, parent);
                txt4.setText(((StorageInfo) items.get(position)).path + "(" + (position + 1) + ") ");
                return txt4;
            case 4:
                TextView txt5 = (TextView) super.getView(position, convertView, parent);
                txt5.setText(((Project) items.get(position)).name);
                return txt5;
            case 5:
                TextView txt6 = (TextView) super.getView(position, convertView, parent);
                txt6.setText(((Category) items.get(position)).name);
                return txt6;
            default:
                TextView txt7 = (TextView) super.getView(position, convertView, parent);
                txt7.setText(((TranslatorModel) items.get(position)).name);
                return txt7;

        }

    }
}
