/*
 * Holds the view slots of a menu row: three card layouts, ten row layouts, one icon and five text
 * views. The constructor fills none of them, so whatever creates the holder must assign every slot
 * it later reads.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder for a menu row
 */
public final class MenuRowHolder extends RecyclerView.ViewHolder {

    public ConstraintLayout cardOne;
    public ConstraintLayout cardTwo;
    public ConstraintLayout cardThree;
    public LinearLayout rowOne;
    public LinearLayout rowTwo;
    public LinearLayout rowThree;
    public LinearLayout rowFour;
    public LinearLayout rowFive;
    public LinearLayout rowSix;
    public LinearLayout rowSeven;
    public LinearLayout rowEight;
    public LinearLayout rowNine;
    public LinearLayout rowTen;
    public ImageView iconView;
    public TextView badgeView;


    public TextView titleView;
    public TextView countView;
    public TextView subtitleView;
    public TextView dateView;



    /**
     * Only the row view is passed on to RecyclerView.ViewHolder. Until assigned, each field is
     * null.
     */
    public MenuRowHolder(View itemView) {
        super(itemView);
    }
}
