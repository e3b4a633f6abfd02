/*
 * Saves an item view's left and top offsets, taken either from a RecyclerView holder or from a
 * given left value.
 */
package app.model;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewPosition {
    public int left;
    public int top;

    /**
     * Reads the view's current offsets within its parent; before the view has been laid out these
     * are 0.
     */
    public void capture(RecyclerView.ViewHolder holder) {
        View itemView = holder.itemView;
        this.left = itemView.getLeft();
        this.top = itemView.getTop();
        itemView.getRight();
        itemView.getBottom();
    }

    /**
     * top stays 0 with this constructor.
     */
    public ViewPosition(int left) {
        this.left = left;
    }

    public ViewPosition() {
    }
}
