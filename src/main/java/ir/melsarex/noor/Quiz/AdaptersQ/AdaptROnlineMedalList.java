/*
 * Binds MedalState items into RecyclerView rows. Each row shows a title filled with the medal's
 * count, a level label, and an icon marking whether the user has reached that medal. A medal
 * counts as reached when its count is at most the user level given to the constructor.
 */
package ir.melsarex.noor.Quiz.AdaptersQ;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.Quiz.Utils.MedalState;
import ir.melsarex.noor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdaptROnlineMedalList extends RecyclerView.Adapter<AdaptROnlineMedalList.MyViewHolder> {

    Context ct;
    private List<MedalState> mList = new ArrayList<>();
    int UserLevel;

    public AdaptROnlineMedalList(List<MedalState> eList, Context con, int userLevel) {
        mList.clear();
        // The caller's list is kept as is, not copied, so later changes to it show only after the
        // adapter is notified.
        mList = eList;
        ct = con;
        UserLevel = userLevel;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cu_medallist, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        TextView txtTitle = holder.txtTitle;
        TextView txtNumber = holder.txtNumber;
        ImageView imgState = holder.imgState;

        // The medal title is the format pattern and the count fills it: a title "Answer %d
        // questions" with count 10 gives "Answer 10 questions". Locale.US keeps the digits in
        // ASCII.
        txtTitle.setText(String.format(Locale.US,
                mList.get(position).getMedalTitle(),
                mList.get(position).getVarCount()));

        // The string resource marhale must hold a format pattern that takes the level value.
        txtNumber.setText(String.format(Locale.US,
                ct.getString(R.string.marhale), mList.get(position).getLevel()));

        // Equality counts as reached: with UserLevel 10, a count of 10 shows medal3 and a count of
        // 11 shows wait.
        if (mList.get(position).getVarCount() <= UserLevel) {
            imgState.setImageResource(R.drawable.medal3);

        } else {
            imgState.setImageResource(R.drawable.wait);
        }


    }

    
    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {


        private TextView txtNumber;
        private TextView txtTitle;
        private ImageView imgState;

        public MyViewHolder(View view) {
            super(view);

            imgState = view.findViewById(R.id.img_state);
            txtNumber = view.findViewById(R.id.txtNumber);
            txtTitle = view.findViewById(R.id.txtOnvan);

        }


    }


}
