/*
 * Shows a list of subjects, each with its name, a subcategory button and a show-verses button.
 * Both buttons are hidden or labelled according to the subject's type and verse count. The
 * subcategory button passes the subject id to a static method on ListOfSubjects and then redraws
 * all rows. The show-verses button stores the subject's parent id in a static field of
 * ListOfSubjects and starts ListOfAyeOfSubject with the subject id as the "subjectid" extra.
 */
package ir.melsarex.noor.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.ListOfAyeOfSubject;
import ir.melsarex.noor.ListOfSubjects;
import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Subject;
import ir.melsarex.noor.helpers.UserDb;

import java.util.ArrayList;

public class RSubjectAdapter extends RecyclerView.Adapter<RSubjectAdapter.MyViewHolder> {


    private ArrayList<Subject> subjectlist;
    UserDb db;

    public RSubjectAdapter(ArrayList<Subject> subjectlist, UserDb db) {
        // The fresh list is cleared and then replaced at once by the caller's list, so the adapter
        // works on the caller's list object.
        this.subjectlist = new ArrayList<>();
        this.subjectlist.clear();
        this.subjectlist = subjectlist;
        this.db=  db;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.customsubjectlist, parent, false);

        return new MyViewHolder(view2);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        TextView txtonvan = holder.txtJonvan;
        Button btn_sub = holder.btn_sub;
        Button btn_showayat = holder.btn_showall;

        // Type 1 subjects get no subcategory button. Any other type shows it with the child count
        // appended, so 4 children gives a label ending in " 4".
        if(subjectlist.get(position).getSubjecttype() == 1) {
            btn_sub.setVisibility(View.GONE);
            btn_sub.setText("زیردسته ها ");
        }else {
            btn_sub.setText("زیردسته ها " + subjectlist.get(position).getChildcount());
            btn_sub.setVisibility(View.VISIBLE);
        }
        // A count below 1 shows the bare name and hides the show-verses button. A count of 12
        // shows the name followed by a parenthesised 12 and the verse label.
        if(subjectlist.get(position).getAyecount() < 1) {
            txtonvan.setText(subjectlist.get(position).getName());
            btn_showayat.setVisibility(View.GONE);
        }else {
            txtonvan.setText(subjectlist.get(position).getName() + " (" + subjectlist.get(position).getAyecount() + " آیه)");
            btn_showayat.setVisibility(View.VISIBLE);
        }

        btn_sub.setOnClickListener(v -> {
            ListOfSubjects.setFirstBreadCrumb( subjectlist.get(position).getId());
            // notifyDataSetChanged rebinds every row from the list this adapter holds, which is
            // the caller's list object.
            notifyDataSetChanged();
        });

        btn_showayat.setOnClickListener(v -> {
            ListOfSubjects.parentid = subjectlist.get(position).getParentid();
            // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
            // is not an Activity; here the view's context is used for the start.
            Intent inx = new Intent(v.getContext(), ListOfAyeOfSubject.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            inx.putExtra("subjectid",subjectlist.get(holder.getAdapterPosition()).getId());
            v.getContext().startActivity(inx);
        });
    }

    @Override
    public int getItemCount() {
        return subjectlist.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtJonvan;
        Button btn_sub;
        Button btn_showall;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtJonvan = itemView.findViewById(R.id.txthefzonvan);
            btn_sub = itemView.findViewById(R.id.btn_sub);
            btn_showall = itemView.findViewById(R.id.btn_showayat);
        }

    }
}
