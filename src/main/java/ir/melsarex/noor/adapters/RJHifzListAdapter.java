/*
 * Lists memorization projects; each row shows the project name with its verse count, an average
 * score as a percent with a coloured progress bar, a deadline date and a count of pending reviews,
 * and lets the user open, rename or delete the project. The average is loaded from UserDb the
 * first time an item is bound and cached on the item with a flag, so later binds skip the query.
 * Renames and deletions are written to UserDb first, then mirrored in the in-memory list and
 * followed by a full notifyDataSetChanged. Deleting the project that shared storage marks as last
 * reviewed also resets those stored ids to 0.
 */
package ir.melsarex.noor.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.ActivityOneHefzProject;
import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Hefzhaclass;
import ir.melsarex.noor.helpers.ContentsDb;
import ir.melsarex.noor.helpers.SharedStorageUtils;
import ir.melsarex.noor.helpers.UserDb;

import java.util.ArrayList;
import java.util.List;

public class RJHifzListAdapter extends RecyclerView.Adapter<RJHifzListAdapter.MyViewHolder> {
    private List<Hefzhaclass> hifzlist = new ArrayList<>();
    private Context context;
    private UserDb db;
    private ContentsDb cdb;
    SharedStorageUtils storage;

    /**
     * The passed list is assigned directly, so the adapter and the caller share one list and
     * removals made here are visible to the caller.
     */
    public RJHifzListAdapter(List<Hefzhaclass> mylist, Context context, UserDb db, ContentsDb cdb, SharedStorageUtils storage) {
        this.context = context;
        this.hifzlist.clear();
        this.hifzlist = mylist;
        this.db = db;
        this.cdb = cdb;
        this.storage = storage;
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtJonvan;
        ImageButton menu;
        FrameLayout cv;
        ProgressBar progressBar;
        TextView txtgrade;
        TextView txtdate;
        ImageButton imgdate;
        Button IsCompleted;
        TextView txtcanmoroorcount;
        AlertDialog.Builder alertDialogBuilder;

        public MyViewHolder(View view) {
            super(view);
            txtJonvan = view.findViewById(R.id.txthefzonvan);
            menu = view.findViewById(R.id.listmenu);
            cv = view.findViewById(R.id.mycardview);
            progressBar = view.findViewById(R.id.progressBar);
            txtgrade = view.findViewById(R.id.txtGrade);
            txtdate = view.findViewById(R.id.txtdate);
            imgdate = view.findViewById(R.id.imgtime);
            IsCompleted = view.findViewById(R.id.is_moroorcomplete);
            txtcanmoroorcount = view.findViewById(R.id.canmoroorcount);
            // One builder per row, reused by both date click handlers; each click sets the same
            // message and button again and then creates a fresh dialog from it.
            alertDialogBuilder = new AlertDialog.Builder(view.getContext());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customhefzlist, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        TextView txtjon = holder.txtJonvan;
        FrameLayout cv = holder.cv;
        ImageButton menu = holder.menu;
        ImageButton imgdate = holder.imgdate;
        ProgressBar progressBar = holder.progressBar;
        TextView txtgrade = holder.txtgrade;
        TextView txtdate = holder.txtdate;
        TextView txtcanmoroorcount = holder.txtcanmoroorcount;
        Button IsCompleted = holder.IsCompleted;
        final AlertDialog.Builder alertDialogBuilder = holder.alertDialogBuilder;

        final Hefzhaclass hefza = hifzlist.get(position);
        // A flag of 0 means the average has not been loaded yet; after one database query the
        // value is stored on the item and the flag set to 1, so scrolling back to this row does
        // not query again.
        if (hefza.getIsAvgCalced() == 0) {
            hefza.setJabeavg(db.CalcAverage(hefza.getID()));
            hefza.setIsAvgCalced(1);
        }
        // The average is multiplied by 10 and truncated for both the bar and the percent label;
        // for example an average of 7.35 gives 73.5, shown as 73, and getProgressColor receives
        // the untruncated 73.5, which falls in the cyan band.
        progressBar.setProgress((int) (hefza.getJabeavg() * 10));
        // Tinting a progress bar needs API 21 or later, so older devices keep the default bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            progressBar.setProgressTintList(getProgressColor(hefza.getJabeavg() * 10));

        // set visibility of progress-bar and text
        if (hefza.getJabeavg() == 0) {
            progressBar.setVisibility(View.GONE);
            txtgrade.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            txtgrade.setVisibility(View.VISIBLE);
        }


        txtjon.setText(hefza.getName() + " ( " + hefza.getAyecount() + " آیه )");// add project name
        txtgrade.setText((int) (hefza.getJabeavg() * 10) + " %");// add average of project
        txtdate.setText(hefza.getShamsiDate());// add deadline date of project
        // The count is shown only when positive; the explicit GONE branch stops a recycled view
        // from keeping the count of the row it showed before.
        if (hefza.getCanMoroorCount() > 0) {
            txtcanmoroorcount.setVisibility(View.VISIBLE);
            txtcanmoroorcount.setText("" + hefza.getCanMoroorCount());
        } else {
            txtcanmoroorcount.setVisibility(View.GONE);
        }
        // The date text and the clock icon open the same explanation dialog about the review
        // deadline, which can only be closed with its confirm button.
        txtdate.setOnClickListener(view -> {
            alertDialogBuilder.setMessage("این تاریخ مهلت مرور آیات این حفظ را مشخص می نماید. در صورتی که تا تاریخ مشخص شده یک بار آیات این حفظ را مرور نکرده باشید، آیات مرور نشده یک سطح پایین تر می آیند.")
                    .setCancelable(false).setPositiveButton("تایید", (dialog, i) -> {
            });
            alertDialogBuilder.create().show();
        });
        imgdate.setOnClickListener(view -> {
            alertDialogBuilder.setMessage("این تاریخ مهلت مرور آیات این حفظ را مشخص می نماید. در صورتی که تا تاریخ مشخص شده یک بار آیات این حفظ را مرور نکرده باشید، آیات مرور نشده یک سطح پایین تر می آیند.")
                    .setCancelable(false).setPositiveButton("تایید", (dialog, i) -> {
            });
            alertDialogBuilder.create().show();
        });
        txtjon.setOnClickListener(view -> {
            // FLAG_ACTIVITY_NEW_TASK allows starting the activity from a context that is not an
            // activity; the title and the whole card both open the same project screen, keyed by
            // project id.
            Intent gotonextact = new Intent(context, ActivityOneHefzProject.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            gotonextact.putExtra("projectid", hefza.getID());
            view.getContext().startActivity(gotonextact);
        });
        cv.setOnClickListener(view -> {
            Intent gotonextact = new Intent(context, ActivityOneHefzProject.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            gotonextact.putExtra("projectid", hefza.getID());
            view.getContext().startActivity(gotonextact);
        });
        menu.setOnClickListener(view -> {
            PopupMenu popup = new PopupMenu(context, view);
            popup.getMenuInflater().inflate(R.menu.hifzlistmenu, popup.getMenu());
            popup.setOnMenuItemClickListener(item -> {

                switch (item.getItemId()) {
                    case R.id.edithefz:
                        androidx.appcompat.app.AlertDialog.Builder rchizedialog = new androidx.appcompat.app.AlertDialog.Builder(context);
                        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        final View dialogsad = inflater.inflate(R.layout.dialoghefzha, null);
                        final TextView pnam = (TextView) dialogsad.findViewById(R.id.edhefzonvan);

                        pnam.setText(hefza.getName());

                        rchizedialog.setPositiveButton("تایید", (dialog, which) -> {

                            // A blank or whitespace-only name is ignored and the dialog just
                            // closes; otherwise the trimmed name is saved to the database first
                            // and then copied into the list item.
                            if (!pnam.getText().toString().trim().equals("")) {
                                String cat = pnam.getText().toString().trim();
                                db.edithefzonvan(hefza.getID(), cat);
                                hifzlist.get(position).setName(cat);
                                notifyDataSetChanged();
                            }
                            dialog.dismiss();
                        });
                        rchizedialog.setNegativeButton("انصراف", (dialog, which) -> {
                            dialog.dismiss();
                        });
                        rchizedialog.setView(dialogsad);
                        rchizedialog.create().show();
                        break;

                    case R.id.deletehefz:
                        androidx.appcompat.app.AlertDialog.Builder dbuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
                        dbuilder.setMessage("آیا از حذف این مورد اطمینان دارید؟");
                        dbuilder.setPositiveButton("تایید", (dialog, which) -> {
                            // The item leaves the list only when the database reports a successful
                            // delete, while the dialog is dismissed and the list refreshed in
                            // either case.
                            boolean result = db.deleteonehefz(hefza.getID());
                            if (result) {
                                // If the deleted project is the one stored as last reviewed, both
                                // the stored project id and verse id are reset to 0 so storage no
                                // longer refers to a removed project.
                                if (storage.loadPIDLastmoroor() == hefza.getID()) {
                                    storage.storePIDLastmoroor(0);
                                    storage.storeAYEIDLastmoroor(0);
                                }


                                Toast.makeText(context, "با موفقیت حذف شد", Toast.LENGTH_SHORT).show();
                                hifzlist.remove(position);
                            }
                            dialog.dismiss();
                            notifyDataSetChanged();

                        });
                        dbuilder.setNegativeButton("انصراف", (dialog, which) -> {
                            dialog.dismiss();
                        });
                        dbuilder.create().show();

                }
                return true;
            });
            popup.show();

        });
    }

    /**
     * Maps a percent to a colour band: 0 to 25 is red, above 25 up to 50 yellow, above 50 up to 75
     * cyan, and everything else green; for example 25 gives red and 25.5 yellow, while values over
     * 75 and any negative value fail every earlier test and fall through to green.
     */
    private ColorStateList getProgressColor(double value) {
        if (value <= 25 && value >= 0) {
            return ColorStateList.valueOf(Color.RED);
        } else if (value > 25 && value <= 50) {
            return ColorStateList.valueOf(Color.YELLOW);
        } else if (value > 50 && value <= 75) {
            return ColorStateList.valueOf(Color.CYAN);
        } else {
            return ColorStateList.valueOf(Color.GREEN);
        }
    }

    @Override
    public int getItemCount() {
        return hifzlist.size();
    }
}
