/*
 * Builds one card per review box, showing how many verses it holds in total and how many are ready
 * for review. Each card opens review, memorisation or listing screens for either the whole box or
 * only its ready verses. Most hand-offs fill static fields on the target activity before
 * startActivity, because that activity reads the verse list and page map from those fields rather
 * than from intent extras. The ready-verse list is rebuilt into each JabehaClass during binding,
 * and the constructor rebuilds it too, so the ready-only buttons can use it. The day-count dialog
 * writes through UserDb and then redraws the list.
 */
package ir.melsarex.noor.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.shashank.sony.fancytoastlib.FancyToast;

import ir.melsarex.noor.ActivityHifz;
import ir.melsarex.noor.ActivityHifzSafhe;
import ir.melsarex.noor.ActivityMoroor;
import ir.melsarex.noor.ActivityMoroorSafhe;
import ir.melsarex.noor.ListOfAyeOfJabe;
import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Ayeclass;
import ir.melsarex.noor.classes.JabehaClass;
import ir.melsarex.noor.helpers.ContentsDb;
import ir.melsarex.noor.helpers.InputFilterMinMax;
import ir.melsarex.noor.helpers.SharedStorageUtils;
import ir.melsarex.noor.helpers.UserDb;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

//Jabe adapter for list of jabe cards
public class RJabeAdapter extends RecyclerView.Adapter<RJabeAdapter.MyViewHolder> {
    
    private Context context;
    /**
     * Holds the caller's list object itself, so day changes made in ChangeCountOfJabeHa show up in
     * the caller's items too.
     */
    private ArrayList<JabehaClass> Jabelist = new ArrayList<>();
    
    private UserDb db;
    private ContentsDb cdb;
    /**
     * Records which review variant and which box was opened last; every GotoMoroor method writes
     * it before starting an activity.
     */
    SharedStorageUtils storage;
    private boolean allCollapsed;
    /**
     * jabeNumber is a 1-based position in Jabelist. For sabzOrSefid and cardOrPage, 0 picks the
     * ready-list variant or the per-verse screen, and any other value picks the whole-box variant
     * or the page screen.
     */
    int jabeNumber = 0, sabzOrSefid = 0, cardOrPage = 0;
    boolean automatic = false;
    private int projectid;

    /**
     * When automatic is true, the constructor opens a review screen straight away, before any card
     * is bound. It uses the same four GotoMoroor paths that the card buttons use.
     */
    public RJabeAdapter(ArrayList<JabehaClass> categories, Context c, UserDb db, ContentsDb cdb, boolean automatic, int sefidOrSabz, int jabenmubr, int sefidCardOrPage, int projectInt) {
        this.Jabelist.clear();
        this.Jabelist = categories;
        this.context = c;
        this.db = db;
        this.cdb = cdb;
        storage = new SharedStorageUtils(context);
        this.automatic = automatic;
        this.sabzOrSefid = sefidOrSabz;
        this.jabeNumber = jabenmubr;
        this.cardOrPage = sefidCardOrPage;
        projectid = projectInt;

        // continue the last review directly from the given jabe
        if (automatic) {
            this.automatic = false;
            // With jabeNumber 3, Jabelist.get(2) is used, so the toast shows the third box's own
            // number. A jabeNumber of 0, or one larger than the list, throws
            // IndexOutOfBoundsException here.
            FancyToast.makeText(context, "ادامه مرور از جعبه شماره: "+Jabelist.get(jabeNumber-1).getJNumber(), FancyToast.LENGTH_LONG, FancyToast.INFO, false).show();
            // cardOrPage 0 goes to the per-verse ActivityMoroor; any other value goes to the
            // page-based ActivityMoroorSafhe.
            if(cardOrPage == 0) {
                if(sabzOrSefid == 0) {
                    JabehaClass jc = Jabelist.get(jabeNumber-1);

                    // onBindViewHolder has not run yet, so the ready list is rebuilt here before
                    // GotoMoroorAyeSabz reads it. When the count is 0 nothing opens, as no
                    // ready panel is shown for such a box either.
                    if (jc.getJCanMoroorCount() > 0) {
                        ArrayList<Ayeclass> tempcanmoroor = new ArrayList<>();
                        for (Ayeclass a : jc.getAyeInJabe()) {
                            if (a.isCanMoroor())
                                tempcanmoroor.add(a);
                        }
                        jc.setCanmoroorList(tempcanmoroor);

                        GotoMoroorAyeSabz(jc);
                    }
                } else {
                    // The whole-box path reads the box id, not the ready list, so no rebuild is
                    // needed first.
                    GotoMoroorAyeSefid(Jabelist.get(jabeNumber-1));
                }
            } else {
                if(sabzOrSefid == 0) {
                    JabehaClass jc = Jabelist.get(jabeNumber-1);

                    // Same guard and rebuild as the per-verse branch, since GotoMoroorSafheSabz
                    // also hands over getCanmoroorList().
                    if (jc.getJCanMoroorCount() > 0) {
                        ArrayList<Ayeclass> tempcanmoroor = new ArrayList<>();
                        for (Ayeclass a : jc.getAyeInJabe()) {
                            if (a.isCanMoroor())
                                tempcanmoroor.add(a);
                        }
                        jc.setCanmoroorList(tempcanmoroor);

                        GotoMoroorSafheSabz(jc);
                    }
                } else {
                    GotoMoroorSafheSefid(Jabelist.get(jabeNumber-1));
                }

            }
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; parent is passed
        // only so the layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cusotmjabelist, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ConstraintLayout layall = holder.layall;
        ConstraintLayout layout1 = holder.Mainlay;
        TextView txtJonvan = holder.txtJonvan;
        ImageView imgsath = holder.imgsath, imgEdit = holder.imgEdit;

        final ConstraintLayout layready = holder.layready;
        TextView tvall = holder.tvall;
        TextView tvready = holder.tvready;
        TextView all_ready = holder.all_ready;
        TextView ready_all = holder.ready_all;

        LinearLayout laymsafhe = holder.laymsafhe;
        LinearLayout layhaye = holder.layhaye;
        LinearLayout layshowall = holder.layshowall;
        LinearLayout laymaye = holder.laymaye;

        LinearLayout laymsafhe2 = holder.laymsafhe2;
        LinearLayout layhaye2 = holder.layhaye2;
        LinearLayout layshowall2 = holder.layshowall2;
        LinearLayout laymaye2 = holder.laymaye2;

        LinearLayout layHSafhe = holder.layHSafhe, layHSafhe2 = holder.layHSafhe2;

        final JabehaClass jc = Jabelist.get(position);

        // The level description is built from the box id, so screen readers announce the level
        // rather than the day count.
        layout1.setContentDescription("سطحِ " + jc.getId());

        // Box 1 shows no day title and no edit icon, and ChangeCountOfJabeHa ignores id 1, so its
        // interval cannot be edited.
        if (jc.getId() != 1) {
            txtJonvan.setText(jc.getJdays() + " روز");
            imgEdit.setVisibility(View.VISIBLE);
        } else {
            txtJonvan.setText("");
            imgEdit.setVisibility(View.GONE);
        }

        // The edit icon, the title and the level image all open the same day-count dialog for this
        // row.
        imgEdit.setOnClickListener(view -> {
            ChangeCountOfJabeHa(jc.getId(), jc.getJdays(), position);
        });

        txtJonvan.setOnClickListener(view -> {
            ChangeCountOfJabeHa(jc.getId(), jc.getJdays(), position);
        });

        imgsath.setOnClickListener(view -> {
            ChangeCountOfJabeHa(jc.getId(), jc.getJdays(), position);
        });

        // Both panels get both counts, so whichever panel is visible shows the same numbers.
        tvall.setText("تعداد کل: " + jc.getAyeInJabe().size());
        ready_all.setText("تعداد کل: " + jc.getAyeInJabe().size());
        tvready.setText("آماده مرور: " + jc.getJCanMoroorCount());
        all_ready.setText("آماده مرور: " + jc.getJCanMoroorCount());

        // Ids outside 1 to 15 fall through getsathimageid and pass 0 as the resource.
        imgsath.setImageResource(getsathimageid(jc.getId()));

        // There are three display states. Ready count above 0 shows the ready panel with a green
        // background. No ready verses but a non-empty box shows the all panel. An empty box hides
        // both panels.
        if (jc.getJCanMoroorCount() > 0) {
            CollapseAll(holder);
            layready.setBackgroundResource(R.drawable.layout_bg_green4);

            // The ready list is rebuilt on every bind so the ready buttons below, which read
            // getCanmoroorList(), see the flags as they are now. For example, a box of 5 verses
            // with 2 flagged gets a list of those 2.
            ArrayList<Ayeclass> tempcanmoroor = new ArrayList<>();
            for (Ayeclass a : jc.getAyeInJabe()) {
                if (a.isCanMoroor())
                    tempcanmoroor.add(a);
            }
            jc.setCanmoroorList(tempcanmoroor);
        } else {
            // This and the empty-box branch skip the rebuild, so getCanmoroorList() keeps whatever
            // was last stored for this box.
            if (jc.getAyeInJabe().size() > 0) {
                CollapseReady(holder);
                layready.setBackgroundResource(R.drawable.layout_only_border);
            } else {
                Collapseboth(holder);
                layready.setBackgroundResource(R.drawable.layout_only_border);
            }

        }

        layshowall.setOnClickListener(i ->
        {
            // Tapping an empty box does nothing.
            if(jc.getAyeInJabe().size() > 0) {
                Intent intent = new Intent(context, ListOfAyeOfJabe.class);
                intent.putExtra("projectid", jc.getPid());
                intent.putExtra("jabeid", jc.getId());
                context.startActivity(intent);
            }
        });
        // The ready list goes through a static field, and the extra jabeorlist 1 marks that a list
        // was passed instead of a box id.
        layshowall2.setOnClickListener(i ->
        {
            Intent intent = new Intent(context, ListOfAyeOfJabe.class);
            ListOfAyeOfJabe.listforshowfromanother = jc.getCanmoroorList();
            intent.putExtra("projectid", jc.getPid());
            intent.putExtra("jabeorlist", 1);
            context.startActivity(intent);
        });

        layHSafhe.setOnClickListener(i -> {
            Map<Integer, String> tempgylphsjabe = new TreeMap<>();

            // The fifth argument is false here and true in the ready-only variants; the map is
            // keyed by page number.
            tempgylphsjabe = cdb.GetMapAyehGylphPid("byjid", jc.getPid(), cdb, jc.getId(), false, db, false);
            // The page list is the map's key set, in the order that map iterates.
            ArrayList<Integer> Iranipagelist = new ArrayList<>(tempgylphsjabe.keySet());

            Intent intent = new Intent(context, ActivityHifzSafhe.class);
            intent.putExtra("projectid", jc.getPid());
            intent.putExtra("jabeorlist", 0);
            intent.putExtra("jabeid", jc.getId());

            // Both static fields must be set before startActivity, because the new activity reads
            // them once it starts.
            ActivityHifzSafhe.tempmap = tempgylphsjabe;
            ActivityHifzSafhe.temppagelist = Iranipagelist;
            context.startActivity(intent);
        });

        layHSafhe2.setOnClickListener(i -> {
            Map<Integer, String> tempgylphsjabe = new TreeMap<>();

            tempgylphsjabe = cdb.GetMapAyehGylphPid("byjid", jc.getPid(), cdb, jc.getId(), true, db, false);
            ArrayList<Integer> Iranipagelist = new ArrayList<>(tempgylphsjabe.keySet());

            Intent intent = new Intent(context, ActivityHifzSafhe.class);
            intent.putExtra("projectid", jc.getPid());
            intent.putExtra("jabeorlist", 1);
            intent.putExtra("jabeid", jc.getId());

            // This is the ready-only page memorisation path. Like the review path, it passes the
            // ready list, the page map and the pages, and marks jabeorlist 1.
            ActivityHifzSafhe.listforhefzfromanother = jc.getCanmoroorList();
            ActivityHifzSafhe.tempmap = tempgylphsjabe;
            ActivityHifzSafhe.temppagelist = Iranipagelist;
            context.startActivity(intent);
        });

        laymsafhe.setOnClickListener(i ->
        {
            GotoMoroorSafheSefid(jc);
        });

        laymsafhe2.setOnClickListener(i ->
        {
            GotoMoroorSafheSabz(jc);

        });

        laymaye.setOnClickListener(i ->
        {
            GotoMoroorAyeSefid(jc);
        });

        laymaye2.setOnClickListener(i ->
        {
            GotoMoroorAyeSabz(jc);
        });

        // The whole-box memorisation screen gets the box id; an empty box opens nothing.
        layhaye.setOnClickListener(i -> {

            if(jc.getAyeInJabe().size() > 0) {
                Intent intent = new Intent(context, ActivityHifz.class);
                intent.putExtra("projectid", jc.getPid());
                intent.putExtra("jabeid", jc.getId());
                context.startActivity(intent);
            }

        });

        // The ready-list memorisation runs without an emptiness check, though this panel is only
        // visible when the ready count is above 0.
        layhaye2.setOnClickListener(i -> {
            Intent intent = new Intent(context, ActivityHifz.class);
            ActivityHifz.listforhefzfromanother = jc.getCanmoroorList();
            intent.putExtra("projectid", jc.getPid());
            intent.putExtra("jabeorlist", 1);
            context.startActivity(intent);

        });


    }

    /**
     * Stores 0 and the box id first, then opens per-verse review over the box's ready list, which
     * must already be built.
     */
    private void GotoMoroorAyeSabz(JabehaClass jc) {
        storage.storeSabzJabeOrSefidLastMoroor(0);
        storage.storeJabeOrKol(jc.getId());
        Intent intent = new Intent(context, ActivityMoroor.class);
        ActivityMoroor.ayelistfromanothe = jc.getCanmoroorList();
        intent.putExtra("projectid", jc.getPid());
        intent.putExtra("jabeorlist", 1);
        context.startActivity(intent);
    }

    /**
     * Stores 1 and the box id even when the box is empty and no screen opens.
     */
    private void GotoMoroorAyeSefid(JabehaClass jc) {
        storage.storeSabzJabeOrSefidLastMoroor(1);
        storage.storeJabeOrKol(jc.getId());
        if(jc.getAyeInJabe().size() > 0) {
            Intent intent = new Intent(context, ActivityMoroor.class);
            intent.putExtra("projectid", jc.getPid());
            intent.putExtra("jabeid", jc.getId());
            context.startActivity(intent);
        }
    }

    /**
     * Page review of the whole box: it builds the page map for the box and hands the map and its
     * key list over through static fields.
     */
    private void GotoMoroorSafheSefid(JabehaClass jc) {
        storage.storeSabzJabeOrSefidLastMoroor(1);
        storage.storeJabeOrKol(jc.getId());
        Map<Integer, String> tempgylphsjabe = new TreeMap<>();

        // The map object from GetMapAyehGylphPid replaces the TreeMap created just above.
        tempgylphsjabe = cdb.GetMapAyehGylphPid("byjid", jc.getPid(), cdb, jc.getId(), false, db, false);
        ArrayList<Integer> Iranipagelist = new ArrayList<>(tempgylphsjabe.keySet());

        Intent intent = new Intent(context, ActivityMoroorSafhe.class);
        intent.putExtra("projectid", jc.getPid());
        intent.putExtra("jabeorlist", 0);
        intent.putExtra("jabeid", jc.getId());

        ActivityMoroorSafhe.tempmap = tempgylphsjabe;
        ActivityMoroorSafhe.temppagelist = Iranipagelist;
        context.startActivity(intent);
    }

    /**
     * Page review of only the ready verses: the same storage writes as the per-verse ready path,
     * plus the ready list and a page map built with the true flag.
     */
    private void GotoMoroorSafheSabz(JabehaClass jc) {
        storage.storeJabeOrKol(jc.getId());
        storage.storeSabzJabeOrSefidLastMoroor(0);

        Map<Integer, String> tempgylphsjabe = new TreeMap<>();
        tempgylphsjabe = cdb.GetMapAyehGylphPid("byjid", jc.getPid(), cdb, jc.getId(), true, db, false);

        ArrayList<Integer> Iranipagelist = new ArrayList<>(tempgylphsjabe.keySet());

        Intent intent = new Intent(context, ActivityMoroorSafhe.class);
        intent.putExtra("projectid", jc.getPid());
        intent.putExtra("jabeorlist", 1);
        intent.putExtra("jabeid", jc.getId());

        ActivityMoroorSafhe.listforhefzfromanother = jc.getCanmoroorList();
        ActivityMoroorSafhe.tempmap = tempgylphsjabe;
        ActivityMoroorSafhe.temppagelist = Iranipagelist;
        context.startActivity(intent);
    }


    /**
     * allCollapsed is one adapter-wide flag, so it reflects only the row bound last; true means
     * the all panel is hidden.
     */
    private void CollapseAll(MyViewHolder holder) {
        allCollapsed = true;
        holder.layready.setVisibility(View.VISIBLE);
        holder.layall.setVisibility(View.GONE);
    }

    private void CollapseReady(MyViewHolder holder) {
        allCollapsed = false;
        holder.layready.setVisibility(View.GONE);
        holder.layall.setVisibility(View.VISIBLE);
    }

    private void Collapseboth(MyViewHolder holder) {
        allCollapsed = true;
        holder.layall.setVisibility(View.GONE);
        holder.layready.setVisibility(View.GONE);
    }

    /**
     * Maps level ids 1 to 15 to the drawables s1 to s15; any other id returns 0.
     */
    private int getsathimageid(int i) {

        int icon = 0;
        switch (i) {
            case 1: {
                icon = R.drawable.s1;
                break;
            }
            case 2: {
                icon = R.drawable.s2;
                break;
            }
            case 3: {
                icon = R.drawable.s3;
                break;
            }
            case 4: {
                icon = R.drawable.s4;
                break;
            }
            case 5: {
                icon = R.drawable.s5;
                break;
            }
            case 6: {
                icon = R.drawable.s6;
                break;
            }
            case 7: {
                icon = R.drawable.s7;
                break;
            }
            case 8: {
                icon = R.drawable.s8;
                break;
            }
            case 9: {
                icon = R.drawable.s9;
                break;
            }
            case 10: {
                icon = R.drawable.s10;
                break;
            }
            case 11: {
                icon = R.drawable.s11;
                break;
            }
            case 12: {
                icon = R.drawable.s12;
                break;
            }
            case 13: {
                icon = R.drawable.s13;
                break;
            }
            case 14: {
                icon = R.drawable.s14;
                break;
            }
            case 15: {
                icon = R.drawable.s15;
                break;
            }
        }
        return icon;
    }

    /**
     * Edits the review interval, in days, for any box except id 1. position indexes Jabelist and
     * is the one captured when the row was bound.
     */
    private void ChangeCountOfJabeHa(int jabeid, int day, int position)
    {
        if(jabeid!= 1)
        {
            AlertDialog.Builder mBuilder;
            mBuilder = new AlertDialog.Builder(context);
            final View mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.dialog_change_days, null);

            EditText edt = mView.findViewById(R.id.ed_days);
            // The field's input is filtered by InputFilterMinMax, built with the bounds 1 and 365.
            edt.setFilters(new InputFilter[]{new InputFilterMinMax("1", "365")});

            mBuilder.setPositiveButton("تایید", (dialog, which) -> {

                        // The builder's buttons close the dialog either way, so a blank entry only
                        // shows a warning and leaves the value unchanged.
                        if(edt.getText().toString().trim().equals(""))
                            FancyToast.makeText(context, "لطفا یک عدد وارد کنید", FancyToast.LENGTH_SHORT, FancyToast.WARNING, false).show();
                        else
                        {
                            // The value is saved to the database first and then to the in-memory
                            // item, so the redraw shows the same number that was stored.
                            int newday = Integer.parseInt(edt.getText().toString());
                            db.UpdateJabeDay(jabeid, newday);
                            Jabelist.get(position).setJdays(newday);
                            dialog.dismiss();
                            // A full refresh rebinds every row, so the edited card's title shows
                            // the new number of days.
                            notifyDataSetChanged();
                        }
                    });

            mBuilder.setNegativeButton("انصراف", (dialog, which) -> {
                dialog.dismiss();
            });

            mBuilder.setView(mView);
            AlertDialog dialog = mBuilder.create();
            dialog.show();

        }
    }

    @Override
    public int getItemCount() {

        return Jabelist.size();
    }

    /**
     * Looks up every view of one card once, so binding only reads fields. allbutons and
     * readybuttons are looked up but not used when binding.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvall, tvready;
        TextView all_ready, ready_all;
        TextView txtJonvan;
        ConstraintLayout layall, allbutons, Mainlay;
        ConstraintLayout layready, readybuttons;
        LinearLayout layHSafhe, layHSafhe2, laymsafhe, layhaye, layshowall;
        LinearLayout laymsafhe2, layhaye2, layshowall2, laymaye, laymaye2;
        ImageView imgsath, imgEdit;

        public MyViewHolder(View viewItem) {
            super(viewItem);
            tvall = viewItem.findViewById(R.id.all_title);
            tvready = viewItem.findViewById(R.id.ready_title);
            all_ready = viewItem.findViewById(R.id.all_ready);
            ready_all = viewItem.findViewById(R.id.ready_all);
            layHSafhe = viewItem.findViewById(R.id.layhsafhe);
            layHSafhe2 = viewItem.findViewById(R.id.layhsafhe2);
            laymsafhe = viewItem.findViewById(R.id.laymsafhe);
            Mainlay = viewItem.findViewById(R.id.linearLayout3);
            layhaye = viewItem.findViewById(R.id.layhaye);
            layshowall = viewItem.findViewById(R.id.layshowall);
            laymsafhe2 = viewItem.findViewById(R.id.laymsafhe2);
            layhaye2 = viewItem.findViewById(R.id.layhaye2);
            layshowall2 = viewItem.findViewById(R.id.layshowall2);
            laymaye = viewItem.findViewById(R.id.laymaye);
            laymaye2 = viewItem.findViewById(R.id.laymaye2);
            layall = viewItem.findViewById(R.id.layall);
            layready = viewItem.findViewById(R.id.layready);
            allbutons = viewItem.findViewById(R.id.allbuttons);
            readybuttons = viewItem.findViewById(R.id.allbuttons2);

            imgsath = viewItem.findViewById(R.id.imgsath);
            imgEdit = viewItem.findViewById(R.id.img_edit);
            txtJonvan = viewItem.findViewById(R.id.txtjabeonvan);
        }
    }
}
