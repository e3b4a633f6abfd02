/*
 * A RecyclerView adapter that serves one of two kinds of list: class cards (viewType 0) or task
 * rows (viewType 1). The constructor that runs decides which, and the choice does not change
 * afterwards. onCreateViewHolder, onBindViewHolder and getItemCount each switch on the final
 * viewType field rather than on the per-position view type, so every row in one adapter uses the
 * same layout. The items list and the emptyView field are shared by all three methods, and
 * emptyView holds a different kind of object in each mode and is cast to match. Class rows load
 * their images with Glide, and task rows build their status text from key and each item's expire
 * date.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import app.util.AppHelpers;
import app.groups.ClassItem;
import app.groups.LessonDetailData;
import app.network.callbacks.ActionClickListener;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.classesSection.ActivityMainPageClass;

import java.util.ArrayList;

/**
 * Adapter for class list items (viewType 0) and task detail items (viewType 1).
 * Uses a type discriminant {@code viewType} to route inflation and binding.
 */
public final class ClassAndTaskAdapter extends RecyclerView.Adapter {

    /**
     * Set to 0 or 1 by the constructor. Every switch treats 0 as class cards and any other value
     * as task rows.
     */
    public final int viewType;

    /**
     * Holds ClassItem objects in mode 0 and LessonDetailData objects in mode 1. Each bind casts
     * the element at its position to that type, so an element of the other type throws
     * ClassCastException.
     */
    public ArrayList items;
    /**
     * Cast to String and passed as the first argument to AppHelpers.getRemainingTime for every
     * task row; the task constructor sets it to an empty string.
     */
    public Object key;
    // The empty-state TextView for viewType 1, the hosting ActivityMainPageClass for viewType 0
    public KeyEvent.Callback emptyView;

    /**
     * Class item constructor (viewType 0).
     */
    public ClassAndTaskAdapter() {
        // This constructor leaves items, key and emptyView null. Mode 0 binding casts emptyView to
        // ActivityMainPageClass, and getItemCount calls items.size(), so both must be assigned
        // before a RecyclerView uses the adapter.
        super();
        this.viewType = 0;
    }

    /**
     * Task detail constructor (viewType 1).
     */
    public ClassAndTaskAdapter(ArrayList items, Activity activity, String token,
                               TextView emptyView, Context context) {
        super();
        this.viewType = 1;
        ArrayList dummy = new ArrayList();
        Log.i("datads", "group.getName()");
        Log.i("databaseClasses", String.valueOf(items));
        this.items = items;
        this.key = "";
        this.emptyView = emptyView;
        PrefsManager prefs = new PrefsManager(activity, 1);
        prefs.getUserProfile();
    }

    /**
     * The viewType argument is ignored and the field picks the layout. Views are looked up once
     * per holder here, so binding only sets content.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0: {
                ClassItemHolder holder;
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.class_mainpage_item, parent, false);
                holder = new ClassItemHolder(view);
                holder.labelText = (TextView) view.findViewById(R.id.txt_acmainpageclass_labelItem);
                holder.classImage = (ImageView) view.findViewById(R.id.img_acmainpageclass_imageItem);
                holder.cardView = (MaterialCardView) view.findViewById(R.id.linear_acmainpageclass_classItems);
                holder.topicText = (TextView) view.findViewById(R.id.txt_adClasses_topic);
                holder.lessonText = (TextView) view.findViewById(R.id.txt_adClasses_cLesson);
                holder.seasonText = (TextView) view.findViewById(R.id.txt_adClasses_cSeason);
                holder.adminText = (TextView) view.findViewById(R.id.txt_adClasses_adminName);
                TextView txtPrice = (TextView) view.findViewById(R.id.txt_adClasses_prices);
                holder.badgeIcon = (ImageView) view.findViewById(R.id.img_acNotif_officialBadge);
                holder.avatarIcon = (ImageView) view.findViewById(R.id.img_acdetailGroup_imgprofile);
                holder.seasonContext = (LinearLayout) view.findViewById(R.id.ln_season_context);
                holder.lessonContext = (LinearLayout) view.findViewById(R.id.ln_lesson_context);
                return holder;
            }
            default: {
                TextConstraintViewHolder holder;
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tasks_ac_showtask, parent, false);
                holder = new TextConstraintViewHolder(view);
                holder.titleText = (TextView) view.findViewById(R.id.txt_acShowTask_titleTask);
                holder.rootLayout = (ConstraintLayout) view.findViewById(R.id.cons_acShowTask_consItem);
                holder.descText = (TextView) view.findViewById(R.id.txt_acShowTask_expireDate);
                return holder;
            }
        }
    }

    /**
     * Each branch sets every view in both directions (shown and hidden, loaded and cleared),
     * because holders are recycled and would otherwise keep state from an earlier position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0: {
                ClassItemHolder h = (ClassItemHolder) holder;
                ClassItem item = (ClassItem) this.items.get(position);
                String classImage = item.image;
                String classUsername = item.id;
                String classLabel = item.name;
                TextView label = h.labelText;
                label.setText(classLabel);

                String classTopic = item.classType;
                TextView topic = h.topicText;
                topic.setText(classTopic);

                String classAdmin = String.valueOf(item.adminName);
                TextView admin = h.adminText;
                admin.setText(classAdmin);

                String officialStatus = item.official;
                // parseInt throws NumberFormatException on a non-numeric string. Only exactly 1
                // shows the badge, so "0" or "2" hide it.
                int officialStatus_int = Integer.parseInt(officialStatus);
                ImageView badgeImageView = h.badgeIcon;
                if (officialStatus_int == 1) {
                    badgeImageView.setVisibility(View.VISIBLE);
                } else {
                    badgeImageView.setVisibility(View.GONE);
                }

                String seasonCount = item.seasonCount;
                int seasonCount_int = Integer.parseInt(seasonCount);
                LinearLayout lessonContext = h.lessonContext;
                LinearLayout seasonContext = h.seasonContext;
                // Example: seasonCount "3" with lessonCount "12" shows both rows with those texts.
                // "0" or a negative count hides both rows and leaves their texts unchanged.
                if (seasonCount_int > 0) {
                    seasonContext.setVisibility(View.VISIBLE);
                    lessonContext.setVisibility(View.VISIBLE);
                    String lessonCount = item.lessonCount;
                    h.lessonText.setText(lessonCount);
                    h.seasonText.setText(seasonCount);
                } else {
                    seasonContext.setVisibility(View.GONE);
                    lessonContext.setVisibility(View.GONE);
                }

                String avatarImage = item.adminImage;
                String imageUrl = "https://www.cdn.example/app/uploads/" + avatarImage;
                Log.i("retwyu2", imageUrl);

                ActivityMainPageClass activityMainPageClass = (ActivityMainPageClass) this.emptyView;
                // The avatar request runs even when adminImage is empty or null. If it fails,
                // Glide shows person_icon instead.
                com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide
                        .with(activityMainPageClass).load(imageUrl).error(R.drawable.person_icon);
                ImageView avatarIcon = h.avatarIcon;
                requestBuilder.into(avatarIcon);

                // A request is made only when classImage is non-null and is not "null", a single
                // space or empty. Otherwise the class image view is cleared.
                if (classImage != null && !classImage.equals("null") && !classImage.equals(" ") && !classImage.isEmpty()) {
                    ImageView classImageView = h.classImage;
                    // A layout without this view id gives a null field, so the class image is
                    // skipped rather than throwing.
                    if (classImageView != null) {
                        StringBuilder sb = new StringBuilder("https://www.cdn.example/app/uploads/");
                        sb.append(classImage);
                        String imageUrl2 = sb.toString();
                        Log.i("ImageURL_Class", "URL is: " + imageUrl2);

                        com.bumptech.glide.Glide.with(activityMainPageClass).load(imageUrl2).into(classImageView);
                    }
                } else if (h.classImage != null) {
                    // Clearing cancels any request still running for this recycled view and blanks
                    // it. Without it, a row with no image could show the previous row's picture.
                    com.bumptech.glide.Glide.with(activityMainPageClass).clear(h.classImage);
                    h.classImage.setImageDrawable(null);
                }

                MaterialCardView cardView = h.cardView;
                // A new listener per bind replaces the one left from the view's previous position.
                // It receives this adapter and the class item's id.
                ActionClickListener listener = new ActionClickListener(5, this, classUsername);
                cardView.setOnClickListener(listener);
                return;
            }
            default: {
                TextConstraintViewHolder h = (TextConstraintViewHolder) holder;
                LessonDetailData detail = (LessonDetailData) this.items.get(position);
                String taskId = detail.taskId;
                String title = detail.taskTitle;
                String expireDate = detail.expireDate;
                String status = detail.status;
                String description = detail.descTitle;
                int questionCount = detail.number;
                Log.i("ssaqas", "null");
                Log.i("drtyhjke", status);
                Log.i("drtyhjke", taskId);
                String remaining = AppHelpers.getRemainingTime((String) this.key, expireDate);
                TextView descTextView = h.descText;
                // Example: a remaining value of "0", or a task with 0 questions, shows the fixed
                // label. Any other remaining string, such as one with 5 questions and time left,
                // is shown as getRemainingTime returned it.
                if (remaining.equals("0") || questionCount == 0) {
                    descTextView.setText("غیرفعال");
                } else {
                    descTextView.setText(remaining);
                }

                TextView titleTextView = h.titleText;
                titleTextView.setText(title);

                ConstraintLayout rootLayout = h.rootLayout;
                // The listener captures the task id, status, description and remaining string as
                // they are at bind time; a later rebind replaces it.
                rootLayout.setOnClickListener(new PlaceholderClickListener(this, taskId, status, description, remaining));
                return;
            }
        }
    }

    /**
     * In mode 1 this also hides the empty-state view once the list has items. It never makes that
     * view visible again, so a list that later empties leaves it hidden.
     */
    @Override
    public int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default: {
                ArrayList dataList = this.items;
                if (!dataList.isEmpty()) {
                    TextView textView = (TextView) this.emptyView;
                    textView.setVisibility(View.GONE);
                }
                Log.i("databaseClasses", String.valueOf(dataList.size()));
                return dataList.size();
            }
        }
    }
}
