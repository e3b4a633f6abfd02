/*
 * Shows the lessons of one season as rows, optionally ending with a placeholder row for adding a
 * session, and gives each row click and options listeners built around the adapter. The
 * constructor appends the placeholder to the caller's own list, so items and that list are the
 * same object and both grow by one. onCreateViewHolder looks up the row views once, and
 * onBindViewHolder fills them for each position. sendStatus posts a lesson status change for the
 * adapter's user and group, with callbacks that also receive the adapter.
 */
package app.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;
import app.groups.LessonItem;
import app.network.ApiRequest;
import ir.melsarex.noor.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class LessonListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Same list object the caller passed in, including any placeholder the constructor appended.
     */
    public final ArrayList items;
    public final Activity activity;
    public final String groupId;
    public final boolean addMode;
    public final SeasonsAdapter listener;
    public final String userId;
    public final boolean readOnly;

    public LessonListAdapter(ArrayList<LessonItem> lessonItems, Activity activity, String groupId, boolean addSessionButton, String userId, SeasonsAdapter listener, int sessionNumber, boolean readOnly) {
        super();
        this.items = lessonItems;
        this.activity = activity;
        this.readOnly = readOnly;


        this.groupId = groupId;
        this.addMode = addSessionButton;
        this.listener= listener;
        this.userId = userId;
        // append a placeholder item for adding a new session
        if (addSessionButton && !readOnly) {
            // Example: three lessons with addSessionButton true and readOnly false give a
            // placeholder with sort 3 at position 3, so getItemCount returns 4. With readOnly true
            // no placeholder is added.
            LessonItem dummyNewLesson = new LessonItem();
            // An id of -1 is the marker onBindViewHolder uses to recognise the placeholder row.
            dummyNewLesson.id = -1;
            dummyNewLesson.seasonId = sessionNumber;
            dummyNewLesson.sort = lessonItems.size();
            dummyNewLesson.name = "جلسه جدید";
            dummyNewLesson.type = "content";
            int last = lessonItems.size();
            lessonItems.add(dummyNewLesson);
            this.notifyItemRangeInserted(last, 1);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LessonViewHolder viewHolder = (LessonViewHolder)holder;
        ArrayList items = this.items;
    // find lesson
        LessonItem item = (LessonItem)this.items.get(position);

        int finalId = item.id;
        int finalType = item.status;
        int sessionNumber = item.seasonId;
        int position2 = item.sort;
        String title = item.name;

        // The default branch covers every type other than exam and task, including the
        // placeholder's content type.
        switch(item.type) {
            case "exam":
                viewHolder.typeIcon.setImageResource(R.drawable.ic_exam_class);
                break;
            case "task":
                viewHolder.typeIcon.setImageResource(R.drawable.ic_task2);
                break;
            default:
                viewHolder.typeIcon.setImageResource(R.drawable.copybook);
        }

        // The options button's visibility is set only in addMode, where the placeholder's plus
        // icon replaces the type icon chosen above. Rows are recycled, so the visible branch
        // restores a button that an earlier placeholder bind hid.
        if (this.addMode) {

            // placeholder item for adding a new session
            if (finalId == -1) {
                viewHolder.moreButton.setVisibility(View.GONE);
                viewHolder.typeIcon.setImageResource(R.drawable.plus);
            }
            else {
                viewHolder.moreButton.setVisibility(View.VISIBLE);
            }
        }

        // hide last divider
        if (position == items.size()-1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            // Visibility is set explicitly because a recycled row may have been the last one when
            // it was bound before.
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        viewHolder.titleText.setText(title);

        // click on session
        ClassJoinRequestClickListener clickListener =  new ClassJoinRequestClickListener( this, finalId, sessionNumber, position2);
        // The click listener gets the lesson id, season id and the lesson's sort value, while the
        // options listener below gets the adapter position and the item's status instead.
        viewHolder.container.setOnClickListener(clickListener);

        // show options
        SessionPopupClickListener popupClickListener =   new SessionPopupClickListener(this, sessionNumber, position, finalType, finalId);
        viewHolder.moreButton.setOnClickListener(popupClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_class, parent, false);
        LessonViewHolder viewHolder = new LessonViewHolder(itemView);
        viewHolder.typeIcon = itemView.findViewById(R.id.img_lessonType_icon);
        viewHolder.titleText = itemView.findViewById(R.id.txt_acSeasons_itemLessonName);
        viewHolder.container = itemView.findViewById(R.id.cons_acSeasons_itemLesson);
        viewHolder.moreButton = itemView.findViewById(R.id.img_acSeasons_lessonMore);
        viewHolder.divider = itemView.findViewById(R.id.line_1);
        return viewHolder;
    }

    /**
     * Sends a status change with target_type 2 and the given type as target_id, plus the adapter's
     * userId and groupId, with every value put as a string. If building the JSON throws, the stack
     * trace is printed and no request is sent.
     */
    public static void sendStatus(LessonListAdapter adapter, int status,int type) {



        SessionResponseCallback onResponse = new SessionResponseCallback(adapter,type,status,1);
        NetworkErrorCallback onError = new NetworkErrorCallback(adapter,1);

        try {
            JSONObject data = new JSONObject();
            data.put("target_type" , String.valueOf(2));
            data.put("target_id" , String.valueOf(type));
            data.put("user_id" ,adapter.userId);
            data.put("status" , String.valueOf(status));
            data.put("group_id" , String.valueOf(adapter.groupId));
                new ApiRequest(adapter.activity).send(true, ApiUrls.sendStatusUrl,1,data ,onResponse,onError,true);

        } catch (JSONException e) {
            e.printStackTrace();
        }



    }



}
