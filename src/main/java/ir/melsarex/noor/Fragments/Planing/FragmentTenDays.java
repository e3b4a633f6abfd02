/*
 * Lets the user pick days of the week with seven check boxes and saves the choice as a string of
 * day indexes through SharedStorageUtils.store_10days. A seven-entry list of 0/1 flags, indexed
 * like the boxes ch_w0 to ch_w6, is the only selection state. Each box change flips one flag and
 * rewrites the whole string from the list. The view starts with indexes 0 to 5 marked and 6
 * unmarked, and it stores the matching string "012345" once the listeners are in place.
 */
package ir.melsarex.noor.Fragments.Planing;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import ir.melsarex.noor.R;
import ir.melsarex.noor.helpers.SharedStorageUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentTenDays extends Fragment {
    CheckBox ch_w0, ch_w1, ch_w2, ch_w3, ch_w4, ch_w5, ch_w6;
    SharedStorageUtils storage;
    TextView tvhelp;
    AppCompatImageView imghelp;

    /**
     * Entry i is 1 when box ch_wi is selected and 0 otherwise; setInStorage relies on the list
     * holding exactly seven entries.
     */
    List<Integer> dayslist = new ArrayList<Integer>();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_ten_days, container, false);
        storage = new SharedStorageUtils(requireContext());
        ch_w0 = (CheckBox) view.findViewById(R.id.ch_w0);
        ch_w1 = (CheckBox) view.findViewById(R.id.ch_w1);
        ch_w2 = (CheckBox) view.findViewById(R.id.ch_w2);
        ch_w3 = (CheckBox) view.findViewById(R.id.ch_w3);
        ch_w4 = (CheckBox) view.findViewById(R.id.ch_w4);
        ch_w5 = (CheckBox) view.findViewById(R.id.ch_w5);
        ch_w6 = (CheckBox) view.findViewById(R.id.ch_w6);

        // The list outlives the view, so without clearing it a second onCreateView would insert
        // seven new entries at the front, growing it to fourteen with the old flags at indexes 7
        // to 13.
        dayslist.clear();
        dayslist.add(0, 1);
        dayslist.add(1, 1);
        dayslist.add(2, 1);
        dayslist.add(3, 1);
        dayslist.add(4, 1);
        dayslist.add(5, 1);
        dayslist.add(6, 0);

        tvhelp = view.findViewById(R.id.tvhelp);
        imghelp = view.findViewById(R.id.imghelp);

        // The help text and the help image each build a new dialog on every click, and the close
        // button cancels that same instance.
        tvhelp.setOnClickListener(view1 -> {
            final AlertDialog.Builder alert = new AlertDialog.Builder(requireContext());
            View mView = getLayoutInflater().inflate(R.layout.cu_dialog_planing, null);
            Button btn_close = (Button) mView.findViewById(R.id.btn_close);
            alert.setView(mView);
            final AlertDialog alertDialog = alert.create();
            btn_close.setOnClickListener(v -> {
                alertDialog.cancel();
            });
            alertDialog.show();
        });
        imghelp.setOnClickListener(view1 -> {
            final AlertDialog.Builder alert = new AlertDialog.Builder(requireContext());
            View mView = getLayoutInflater().inflate(R.layout.cu_dialog_planing, null);
            Button btn_close = (Button) mView.findViewById(R.id.btn_close);
            alert.setView(mView);
            final AlertDialog alertDialog = alert.create();
            btn_close.setOnClickListener(v -> {
                alertDialog.cancel();
            });
            alertDialog.show();
        });

        ch_w0.setOnCheckedChangeListener((buttonView, isChecked) -> {
            calcSelectedDays(0, isChecked);
        });

        ch_w1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            calcSelectedDays(1, isChecked);
        });


        ch_w2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            calcSelectedDays(2, isChecked);
        });

        ch_w3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            calcSelectedDays(3, isChecked);
        });

        ch_w4.setOnCheckedChangeListener((buttonView, isChecked) -> {
            calcSelectedDays(4, isChecked);
        });

        ch_w5.setOnCheckedChangeListener((buttonView, isChecked) -> {
            calcSelectedDays(5, isChecked);
        });

        ch_w6.setOnCheckedChangeListener((buttonView, isChecked) -> {
            calcSelectedDays(6, isChecked);
        });


        // This runs on every view creation and overwrites any stored selection with the initial
        // one, which matches the flags set above.
        storage.store_10days("012345");
        return view;
    }

    /**
     * For example, unchecking ch_w2 from the start state sets entry 2 to 0, and setInStorage then
     * stores "01345".
     */
    private void calcSelectedDays(int position, boolean state) {
        if (state) {
            dayslist.set(position, 1);
        } else {
            dayslist.set(position, 0);
        }
        setInStorage();
    }

    private void setInStorage() {
        StringBuilder weekdays = new StringBuilder();
        // Indexes are appended in ascending order with no separator, which works because each one
        // is a single digit; if no box is set, the empty string is stored.
        for (int i = 0; i < dayslist.size(); i++) {
            if (dayslist.get(i) == 1)
                weekdays.append(i);
        }
        storage.store_10days(weekdays.toString());
    }


}
