/*
 * Fills a ListView with projects read as Hefzhaclass items. Each row shows the name, verse count,
 * the average-calculated flag and the average, and has a popup menu to rename or delete the
 * project. Tapping the name or the card opens ActivityOneHefzProject with the project's id and
 * finishes the hosting activity. Deleting also finishes it, so the context must be an Activity.
 * The constructor opens its own UserDb and ContentsDb, and UserDb supplies the averages, renames
 * and deletions.
 */
package ir.melsarex.noor.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import ir.melsarex.noor.ActivityOneHefzProject;
import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Hefzhaclass;
import ir.melsarex.noor.helpers.ContentsDb;
import ir.melsarex.noor.helpers.UserDb;

import java.util.ArrayList;

public class AdapterOfHefzList extends BaseAdapter implements ListAdapter {

    ArrayList<Hefzhaclass> ayelist = new ArrayList<>();

    private final Context context;
    private Hefzhaclass onehefz;
    private final UserDb db;
    private final ContentsDb cdb;

    public AdapterOfHefzList(ArrayList<Hefzhaclass> ayelist, Context context){
        // The list is kept by reference, and both databases are opened before any row is drawn.
        this.ayelist=ayelist;
        this.context=context;

        db=new UserDb(context);
        db.open();

        cdb = new ContentsDb(context);
        cdb.open();

    }

    @Override
    public int getCount() {
        return ayelist.size();
    }

    @Override
    public Object getItem(int position) {
        return ayelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are project ids, not positions.
        return ayelist.get(position).getID();
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {

        View view = convertView;
        // A recycled row is reused as given; customhefzlist is inflated only when convertView is
        // null.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.customhefzlist, null);
        }

        onehefz=ayelist.get(pos);
        // The listeners below must act on this row's item, not on the last one bound.
        final Hefzhaclass clickedHefz = onehefz;



        final FrameLayout linearLayout =(FrameLayout) view.findViewById(R.id.mycardview);

        final ImageButton listmenu = (ImageButton) view.findViewById(R.id.listmenu);

        final TextView text=(TextView) view.findViewById(R.id.txthefzonvan);

        // The average is computed only while the item's flag is 0, then stored on the item with
        // the flag set to 1. Later getView calls for the same item skip the database query.
        if (onehefz.getIsAvgCalced() == 0) {
            double jabeavg = db.CalcAverage(onehefz.getID());

            onehefz.setJabeavg(jabeavg);
            onehefz.setIsAvgCalced(1);
        }



        listmenu.setOnClickListener((View v) -> {

            // Each tap builds a new PopupMenu from hifzlistmenu, anchored on the menu button.
            PopupMenu popup = new PopupMenu(context,v);

            MenuInflater inflater = popup.getMenuInflater();

            inflater.inflate(R.menu.hifzlistmenu, popup.getMenu());
            popup.setOnMenuItemClickListener((MenuItem item) -> {

                int id = item.getItemId();
                if (id == R.id.edithefz) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    LayoutInflater inflater2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    final View mView = inflater2.inflate(R.layout.dialoghefzha, null);


                    final TextView edhefzonvan = mView.findViewById(R.id.edhefzonvan);
                    edhefzonvan.setText(clickedHefz.getName());


                    builder.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A name that is empty after trimming leaves the project as it was.
                            // Otherwise the trimmed name goes to UserDb and to the item, and the
                            // list is redrawn either way.
                            if(!edhefzonvan.getText().toString().trim().equals("")){

                                String thisname=edhefzonvan.getText().toString().trim();
                                db.edithefzonvan(clickedHefz.getID(),thisname);
                                clickedHefz.setName(thisname);

                            }

                            dialog.dismiss();
                            notifyDataSetChanged();
                        }
                    });
                    builder.setNegativeButton("انصراف", (dialog1, which) -> dialog1.dismiss());

                    builder.setView(mView);
                    builder.create().show();

                } else if (id == R.id.deletehefz) {

                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setMessage("آیا از حذف این مورد اطمینان دارید؟");
                    alert.setPositiveButton("تایید", (dialog, whichButton) -> {

                        // After a successful delete the toast shows and the hosting activity is
                        // finished through a cast of context to Activity. On failure only the
                        // dialog closes.
                        boolean successdelete=db.deleteonehefz(clickedHefz.getID());
                        if(successdelete){

                            Toast.makeText(context, "با موفقیت حذف شد", Toast.LENGTH_SHORT).show();
                            ((Activity) context).finish();

                        }

                        dialog.dismiss();
                        notifyDataSetChanged();

                    });
                    alert.setNegativeButton("انصراف", (dialog1, whichButton) -> dialog1.dismiss());
                    alert.create().show();
                }
                return true;
            });

            //displaying the popup
            popup.show();

        });
        // The label joins the name, the verse count with "آیه", the calculated flag and the
        // average. For an item with 7 verses it reads name "( 7 آیه )" followed by 1 and the
        // average.
        text.setText(onehefz.getName()+" ( "+onehefz.getAyecount()+" آیه"+" )"+onehefz.getIsAvgCalced()+" "+onehefz.getJabeavg());
        text.setOnClickListener((View v) -> {
            // The project screen starts with FLAG_ACTIVITY_NEW_TASK, and the current activity is
            // finished right after.
            Intent intent=new Intent(context
                    ,ActivityOneHefzProject.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Pass the selected project's ID.
            intent.putExtra("projectid",clickedHefz.getID());
            v.getContext().startActivity(intent);
            ((Activity) context).finish();

        });
        // Tapping the card acts the same as tapping the title: it opens this row's project and
        // finishes the current activity.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context
                        ,ActivityOneHefzProject.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Pass the selected project's ID.
                intent.putExtra("projectid",clickedHefz.getID());
                v.getContext().startActivity(intent);
                ((Activity) context).finish();

            }
        });



        return view;

    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }





}
