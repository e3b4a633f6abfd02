/*
 * Shows one row per Group in a RecyclerView and opens review screens for a group. When built with
 * justcanmoroor true, the constructor at once shows a toast and starts a screen for the group at
 * index jabeOrKol - 1: ActivityMoroorCard when cardOrPage is 1, ActivityQuranPage otherwise,
 * limited to bookmarked verses when sabzOrSefid is 0 and for the whole group otherwise. Each open
 * method first writes the chosen mode and group id to progressStore, then starts the activity.
 * onBindViewHolder fills counts, picks which card and rows show, and hands this adapter and the
 * group to listeners on the row's views.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.model.Group;
import app.model.Verse;
import app.quran.listeners.DialogButtonListener;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.NumberRangeInputFilter;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.hifz.ActivityMoroorCard;
import ir.melsarex.noor.ui.hifz.ListOfJabe;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import androidx.recyclerview.widget.RecyclerView;

public final class JabeListAdapter extends RecyclerView.Adapter {

    public final int cardOrPage;
    public final int projectId;
    /**
     * The initializer list is emptied and then replaced in the constructor, so items ends up as
     * the caller's own list object and outside changes to it alter what getItemCount reports.
     */
    public ArrayList<Group> items = new ArrayList<>();
    public final ListOfJabe activity;
    public final HefzDatabaseHelper database;
    public final PrefsManager progressStore;

    public JabeListAdapter(ArrayList<Group> items, ListOfJabe activity, HefzDatabaseHelper database,
                           boolean justcanmoroor, int sabzOrSefid, int jabeOrKol, int cardOrPage, int projectId) {
        this.items.clear();
        this.items = items;
        this.activity = activity;
        this.database = database;
        this.progressStore = new PrefsManager(activity, 1);
        this.cardOrPage = cardOrPage;
        this.projectId = projectId;

        // jabeOrKol is 1-based: 1 selects items.get(0). A value of 0 or above items.size() throws
        // IndexOutOfBoundsException here, before any branch runs.
        if (justcanmoroor) {

            Log.e("JabeAdapter", "cardOrPage " + cardOrPage);
            Log.e("JabeAdapter", "jabeOrKol " + jabeOrKol);
            Log.e("JabeAdapter", "sabzOrSefid " + sabzOrSefid);

            // The toast names the selected group's title whichever screen opens, including the
            // case below where nothing opens.
            app.ui.toast.FancyToast.makeStyledToast(
                    activity,
                    "ادامه مرور از جعبه شماره: " + this.items.get(jabeOrKol - 1).title,
                    1,
                    4
            ).show();
            // cardOrPage 1 opens the card screen; any other value opens the Quran page screen.
            if (cardOrPage == 1) {
                if (sabzOrSefid == 0) {
                    Group last = this.items.get(jabeOrKol - 1);

                    Log.e("JabeAdapter", "getJCanMoroorCount size" + last.end);

                    // With no ready verses (end 0 or less) nothing opens and the stored
                    // last-review pid and aye id are reset to 0.
                    if (last.end > 0) {
                        // children is replaced with a fresh list of only the bookmarked verses;
                        // for a group of 5 verses with 2 bookmarked, children holds those 2.
                        // openMoroorCard hands children to the card screen, so this must run
                        // first.
                        List<Verse> filteredList = last.items.stream()
                                .filter(v -> v.isBookmarked)
                                .collect(Collectors.toList());
                        ArrayList<Verse> newList = new ArrayList<>(filteredList);
                        last.children = newList;

                        Log.e("JabeAdapter", "canList size" + newList);

                        openMoroorCard(last);
                    } else {
                        progressStore.setPidLastMoroor(0);
                        progressStore.setAyeIdLastMoroor(0);
                    }
                } else {
                    // Any non-zero sabzOrSefid reviews the whole group without filtering;
                    // openJabeMoroorCard opens nothing when the group has no verses.
                    openJabeMoroorCard(this.items.get(jabeOrKol - 1));
                }
            } else {
                if (sabzOrSefid == 0) {
                    Group last = this.items.get(jabeOrKol - 1);
                    Log.e("JabeAdapter", "getJCanMoroorCount size" + last.end);
                    if (last.end > 0) {
                        // children is refreshed as in the card branch, but openQuranPageWithMoroor
                        // passes only the group id to the page screen, not this list.
                        List<Verse> filteredList = last.items.stream()
                                .filter(v -> v.isBookmarked)
                                .collect(Collectors.toList());
                        ArrayList<Verse> newList = new ArrayList<>(filteredList);
                        last.children = newList;
                        Log.e("JabeAdapter", "canList size" + newList);
                        openQuranPageWithMoroor(last);

                    } else {
                        progressStore.setPidLastMoroor(0);
                        progressStore.setAyeIdLastMoroor(0);
                    }
                } else {
                    // Whole-group review on the page screen; unlike the card branch, this starts
                    // even for an empty group.
                    openQuranPage(this.items.get(jabeOrKol - 1));
                }
            }

        }
    }

    @Override public int getItemCount() {
        return this.items.size();
    }

    /**
     * Inflates cusotmjabelist and looks up every view once, storing them on MenuRowHolder so
     * binding only reads fields.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.cusotmjabelist, parent, false);

        MenuRowHolder holder = new MenuRowHolder(root);

        TextView txtSubTitle = root.findViewById(R.id.all_title);
        TextView txtSubTitlesub = root.findViewById(R.id.ready_title);
        TextView txtallnumber = root.findViewById(R.id.all_ready);
        TextView btneditall = root.findViewById(R.id.ready_all);

        holder.subtitleView = txtSubTitle;
        holder.dateView = txtSubTitlesub;
        holder.countView = txtallnumber;

        LinearLayout row5 = root.findViewById(R.id.layhsafhe);
        LinearLayout row10 = root.findViewById(R.id.layhsafhe2);

        LinearLayout row1 = root.findViewById(R.id.laymsafhe);
        ConstraintLayout cardall = root.findViewById(R.id.linearLayout3);

        LinearLayout row2 = root.findViewById(R.id.layhaye);

        LinearLayout row3 = root.findViewById(R.id.layshowall);

        LinearLayout row6 = root.findViewById(R.id.laymsafhe2);
        LinearLayout row7 = root.findViewById(R.id.layhaye2);
        LinearLayout row8 = root.findViewById(R.id.layshowall2);

        LinearLayout row4 = root.findViewById(R.id.laymaye);
        LinearLayout row9 = root.findViewById(R.id.laymaye2);

        ConstraintLayout cardone = root.findViewById(R.id.layall);
        ConstraintLayout cardtwo = root.findViewById(R.id.layready);

        // Holder field names follow the local row numbers; the cards map as linearLayout3 to
        // cardThree, layall to cardOne and layready to cardTwo.
        holder.cardThree = cardall;
        holder.rowThree = row3;
        holder.rowEight = row8;
        holder.rowFive = row5;
        holder.rowTen = row10;
        holder.rowOne = row1;
        holder.rowSix = row6;
        holder.rowFour = row4;
        holder.rowNine = row9;
        holder.rowTwo = row2;
        holder.rowSeven = row7;
        holder.cardOne = cardone;
        holder.cardTwo = cardtwo;

        TextView levelNumber = root.findViewById(R.id.txtLevelNumber);
        ImageView btnshowedit = root.findViewById(R.id.img_edit);
        TextView txtonvan = root.findViewById(R.id.txtjabeonvan);

        holder.badgeView = levelNumber;
        holder.iconView = btnshowedit;
        holder.titleView = txtonvan;
        return holder;

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        MenuRowHolder holder = (MenuRowHolder) rawHolder;

        Group OneJabe = this.items.get(position);
        holder.cardThree.setContentDescription("سطحِ " + OneJabe.id);
        // Group id 1 gets no day count and no edit icon; other groups show total followed by the
        // day word. Both branches set text and visibility, so a recycled row never keeps the
        // previous group's state.
        if (OneJabe.id != 1){
            holder.titleView.setText(OneJabe.total + " روز");
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setText("");
            holder.iconView.setVisibility(View.GONE);
        }

        String level = MessageFormat.format("سطح {0}", OneJabe.id);
        holder.badgeView.setText(level);
        // The last argument tells RowActionListener which view was tapped: 0 for the badge, 1 for
        // the edit icon, 2 for the title.
        holder.badgeView.setOnClickListener(new RowActionListener(this, OneJabe, position,0));

        LinearLayout row5 = holder.rowFive;
        LinearLayout row10 = holder.rowTen;

        LinearLayout row1 = holder.rowOne;

        LinearLayout row2 = holder.rowTwo;

        LinearLayout row3 = holder.rowThree;

        LinearLayout row6 = holder.rowSix;
        LinearLayout row7 = holder.rowSeven;
        LinearLayout row8 = holder.rowEight;

        LinearLayout row4 = holder.rowFour;
        LinearLayout row9 = holder.rowNine;

        // cardOrPage 0 hides rows 4, 2, 9 and 7; 1 hides rows 6, 1, 5 and 10; other values hide
        // none. Rows are only ever set GONE here, which stays consistent because cardOrPage is
        // fixed for the adapter.
        if (cardOrPage == 0) {
            row4.setVisibility(View.GONE);
            row2.setVisibility(View.GONE);
            row9.setVisibility(View.GONE);
            row7.setVisibility(View.GONE);
        } else if (cardOrPage == 1) {
            row6.setVisibility(View.GONE);
            row1.setVisibility(View.GONE);
            row5.setVisibility(View.GONE);
            row10.setVisibility(View.GONE);
        }

        Log.e("RjabeAdapter", "OneJabe.getPid()" + OneJabe.start);
        Log.e("RjabeAdapter", "project_id" + projectId);

        holder.iconView.setOnClickListener(new RowActionListener(this, OneJabe, position, 1));
        holder.titleView.setOnClickListener(new RowActionListener(this, OneJabe, position, 2));

        ArrayList<Verse> yaddashtList = OneJabe.items;
        // A group counts as empty only when it has no verses and end is 0. In the other branch
        // countView is set twice, so it ends showing the ready count, the same text as dateView.
        if (yaddashtList.isEmpty() && OneJabe.end == 0) {
            holder.subtitleView.setText("جعبه خالی است");
            holder.countView.setText("");
            holder.dateView.setText("");
            holder.countView.setText("");
        } else {
            holder.subtitleView.setText("تعداد کل: " + yaddashtList.size());
            holder.countView.setText("تعداد کل: " + yaddashtList.size());
            holder.dateView.setText("آماده مرور: " + OneJabe.end);
            holder.countView.setText("آماده مرور: " + OneJabe.end);
        }

        ConstraintLayout col1 = holder.cardOne;
        ConstraintLayout col2 = holder.cardTwo;
        // end above 0 shows only cardTwo with a light green background and rebuilds children from
        // the bookmarked verses on every bind. Otherwise cardOne shows when the group has verses
        // and neither card shows when it has none; both paths restore cardTwo's border drawable so
        // a recycled row drops the green.
        if (OneJabe.end > 0) {
            col2.setVisibility(View.VISIBLE);
            col1.setVisibility(View.GONE);
            col2.setBackgroundColor(Color.parseColor("#E8F5E9"));
            List<Verse> canList = yaddashtList.stream().filter(v -> v.isBookmarked).collect(Collectors.toList());
            OneJabe.children = new ArrayList<>(canList);
        } else {
            if (yaddashtList.size() > 0) {
                col2.setVisibility(View.GONE);
                col1.setVisibility(View.VISIBLE);
                col2.setBackgroundResource(R.drawable.layout_only_border);
            } else {
                col1.setVisibility(View.GONE);
                col2.setVisibility(View.GONE);
                col2.setBackgroundResource(R.drawable.layout_only_border);
            }
        }

        // Each row gets its own code from 0 to 9 so the one listener type can tell the rows apart;
        // rows hidden by cardOrPage still get listeners.
        row3.setOnClickListener(new HifzRowClickListener(this, OneJabe, 7));
        row8.setOnClickListener(new HifzRowClickListener(this, OneJabe, 8));
        row5.setOnClickListener(new HifzRowClickListener(this, OneJabe, 9));
        row10.setOnClickListener(new HifzRowClickListener(this, OneJabe, 0));
        row1.setOnClickListener(new HifzRowClickListener(this, OneJabe, 1));
        row6.setOnClickListener(new HifzRowClickListener(this, OneJabe, 2));
        row4.setOnClickListener(new HifzRowClickListener(this, OneJabe, 3));
        row9.setOnClickListener(new HifzRowClickListener(this, OneJabe, 4));
        row2.setOnClickListener(new HifzRowClickListener(this, OneJabe, 5));
        row7.setOnClickListener(new HifzRowClickListener(this, OneJabe, 6));
    }

    /**
     * flag 1 shows nothing. Otherwise the number field is limited by a NumberRangeInputFilter
     * built from "365" and 1, confirm hands the field, jabeId, flag and position to
     * InputBoxDialogListener, and cancel uses DialogButtonListener with code 8.
     */
    public void showChangeDaysDialog(int flag, int position, int jabeId) {
        if (flag != 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A null root is passed because the view gets its container from the dialog through
            // setView.
            @SuppressLint("InflateParams")
            View dialogView = inflater.inflate(R.layout.dialog_change_days, null);

            EditText edDays = dialogView.findViewById(R.id.ed_days);
            edDays.setFilters(new InputFilter[]{new NumberRangeInputFilter("365", 1)});

            builder.setPositiveButton("تایید", new InputBoxDialogListener(this, edDays, jabeId, flag, position));
            builder.setNegativeButton("انصراف", new DialogButtonListener(8));
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Saves mode 0 and the group id, then starts the card screen. The verses travel through the
     * static ActivityMoroorCard.sharedAyehas rather than an extra, so last.children must be filled
     * before this call, and the field keeps that list until it is next assigned.
     */
    public void openMoroorCard(Group last) {
        progressStore.setSabzSefidLastMoroor(0);
        progressStore.setJabeorkolIdLastMoroor(last.id);
        Intent intent = new Intent(activity, ActivityMoroorCard.class);
        ActivityMoroorCard.sharedAyehas = last.children;
        intent.putExtra("projectid", projectId);
        intent.putExtra("justcanmoroor", true);
        intent.putExtra("jabeorlist", 1);
        activity.startActivity(intent);
    }

    /**
     * Saves mode 1 and the group id even when the group is empty, but starts the card screen only
     * if it has verses; the screen gets projectid and jabeid instead of a list.
     */
    public void openJabeMoroorCard(Group last) {
        progressStore.setSabzSefidLastMoroor(1);
        progressStore.setJabeorkolIdLastMoroor(last.id);
        if (last.items.size() > 0) {
            Intent intent = new Intent(activity, ActivityMoroorCard.class);
            intent.putExtra("projectid", projectId);
            intent.putExtra("jabeid", last.id);
            activity.startActivity(intent);
        }
    }

    /**
     * Saves the group id and mode 0, then opens the page screen with justcanmoroor true, jabeid
     * and quranpagetype 2; no verse list is passed.
     */
    public void openQuranPageWithMoroor(Group last) {
        int jobeid = last.id;
        progressStore.setJabeorkolIdLastMoroor(jobeid);
        progressStore.setSabzSefidLastMoroor(0);
        Intent intent = new Intent(activity, ActivityQuranPage.class);
        intent.putExtra("projectid", projectId);
        intent.putExtra("justcanmoroor", true);
        intent.putExtra("jabeid", last.id);
        intent.putExtra("quranpagetype", 2);
        activity.startActivity(intent);
    }

    /**
     * Same extras as openQuranPageWithMoroor except that justcanmoroor is false, and mode 1 is
     * saved; it starts even for a group with no verses.
     */
    public void openQuranPage(Group last) {
        progressStore.setSabzSefidLastMoroor(1);
        progressStore.setJabeorkolIdLastMoroor(last.id);
        Intent intent = new Intent(activity, ActivityQuranPage.class);
        intent.putExtra("projectid", projectId);
        intent.putExtra("justcanmoroor", false);
        intent.putExtra("jabeid", last.id);
        intent.putExtra("quranpagetype", 2);
        activity.startActivity(intent);
    }
}
