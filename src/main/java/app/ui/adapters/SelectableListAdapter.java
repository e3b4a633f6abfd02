/*
 * Backs two kinds of list chosen by mode. Mode 0 is a checkable member list whose selected ids are
 * kept in selectedItems; other modes show numeric ranges read from two parallel lists in
 * SessionStore and labelled using TelralorSession. The constructor fills items and selectedItems
 * only for mode 1, where they refer to SessionStore's rangeStarts and rangeEnds, so mode 0 callers
 * must assign both public fields before the list is shown. CheckItemClickListener and selectAll
 * change selectedItems, and binding reads it to set each checkbox.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.groups.ChatInfo;
import app.session.TelralorSession;
import app.telralor.TelralorViewHolder;
import app.listeners.SessionStore;
import ir.melsarex.noor.R;

import java.util.ArrayList;

public final class SelectableListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int mode;
    public ArrayList items;
    /**
     * In mode 0 this holds the ids of checked members; in mode 1 it holds range end values that
     * match items by position.
     */
    public ArrayList selectedItems;

    public SelectableListAdapter(int mode) {
        super();
        this.mode = mode;
        switch(mode) {
            case 0:
                break;
            case 1:
                // These are the same list objects SessionStore holds, so changes made there appear
                // on the next bind.
                this.items = (ArrayList)SessionStore.getInstance().rangeStarts;
                this.selectedItems = (ArrayList)SessionStore.getInstance().rangeEnds;
                break;
            default:
                break;
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch(this.mode) {
            case 0:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_members_ac_addtask, parent, false);
                SelectableMemberViewHolder holder = new SelectableMemberViewHolder(itemView);
                ImageView imgProfile = (ImageView)itemView.findViewById(R.id.img_acAddTask_imgprofile);
                holder.nameText = itemView.findViewById(R.id.txt_acAddTask_nameprofile);
                holder.checkBox = itemView.findViewById(R.id.checkBox_acdetailGroup_selectUser);
                holder.container = itemView.findViewById(R.id.cons_acAddTask_parentCons);
                return holder;
            default:
                View itemView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_list_items, parent, false);
                TelralorViewHolder holder2 = new TelralorViewHolder(itemView2);
                holder2.textView = itemView2.findViewById(R.id.rangeTv_main);
                return holder2;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch(mode) {
            case 0:
                SelectableMemberViewHolder viewHolder = (SelectableMemberViewHolder) holder;
                ChatInfo item = (ChatInfo) items.get(position);
                // Even positions get one background and odd positions the other, which alternates
                // the row shading.
                if (position % 2 == 0) {
                    viewHolder.container.setBackgroundResource(R.drawable.cons_acmainclass_backcontent);
                } else {
                    viewHolder.container.setBackgroundResource(R.drawable.cons_acmainclass_backcontentwhite);
                }
                viewHolder.nameText.setText(item.name);
                String targetId = item.id;
                // The checked state is read from selectedItems on every bind, because a recycled
                // checkbox may still show another member's state.
                boolean isSelected = selectedItems.contains(targetId);
                viewHolder.checkBox.setChecked(isSelected);
                // The container and the checkbox each get their own listener, so tapping either
                // one toggles the same id.
                CheckItemClickListener itemClickListenerse = new CheckItemClickListener(this, item.id, viewHolder , 0);
                viewHolder.container.setOnClickListener(itemClickListenerse);
                viewHolder.checkBox.setOnClickListener(new CheckItemClickListener(this, item.id, viewHolder , 1));
                break;
            default:
                TelralorViewHolder viewHolder2 = (TelralorViewHolder) holder;
                // Position i pairs items[i] as the range start with selectedItems[i] as the range
                // end.
                int from = (int) items.get(position);
                int to = (int) selectedItems.get(position);
                String telralorTitle = TelralorSession.getInstance().unitName;
                String telralorType = TelralorSession.getInstance().recitationName;

                // In telralorMode 0, one unit name hands formatting to formatRange. Otherwise a
                // single nonzero value shows the unit and number, and a rising range shows both
                // ends. If from is greater than to, or both are 0, the text is left as it was.
                if (TelralorSession.getInstance().telralorMode == 0) {
                    if ("آیه".equals(TelralorSession.getInstance().unitName)) {
                        viewHolder2.textView.setText(TelralorSession.getInstance().formatRange(from, to));

                    } else if (from == to && to != 0) {
                        viewHolder2.textView.setText(telralorTitle + " " + from);
                    } else if (from < to) {
                        viewHolder2.textView.setText("از " + telralorTitle + " " + from + " تا " + to);
                    }
                } else {
                    // Subtraction and addition run before concatenation, so from 3 and to 5 give
                    // the number 3 followed by the label.
                    viewHolder2.textView.setText(to - from + 1 + " مرتبه تلاوت " + telralorType);
                }
                break;
        }
    }

    /**
     * true replaces the selection with every item's id and false clears it. This works only in
     * mode 0, because each item is cast to ChatInfo.
     */
    public void selectAll(boolean isSelected) {
        if (isSelected) {
            this.selectedItems.clear();
            int i = 0;
            for (int length = this.items.size(); i < length; i++) {
                this.selectedItems.add(((ChatInfo) this.items.get(i)).id);
                notifyDataSetChanged();
            }
            return;
        }
        this.selectedItems.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count;
        switch(this.mode) {
            case 0:
                count = this.items.size();
                break;
            default:
                // Modes other than 0 count SessionStore's rangeStarts directly instead of items.
                count = ((ArrayList) SessionStore.getInstance().rangeStarts).size();
        }

        return count;
    }

}
