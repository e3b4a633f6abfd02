/*
 * Caches the views of one payment request row. RecyclerAdapter mode 0 fills every field right
 * after inflation; the constructor itself assigns none.
 */
package app.quiz.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RowViewHolder extends RecyclerView.ViewHolder {
    public  LinearLayout adminResponseLayout,descLayout;
    public  TextView priceView,dateView,descView,typeView,adminDescView,stateView;
    public ImageView stateIcon ,editButton;
    public RowViewHolder(View itemView) {
        super(itemView);
    }
}
