/*
 * Shows seven weekday checkboxes and saves which ones are ticked to SharedPreferences under
 * KEY_10DAYS. onCreateView resets the in-memory days list and the stored string to days 0 to 5.
 * After that, each box's DayCheckedListener calls saveDayState with its slot. saveDayState updates
 * the list and rewrites the whole stored string from it, so the list and the preference stay in
 * step after every toggle.
 */
package app.listeners;

import androidx.fragment.app.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.util.ArrayList;

public class TenDaysFragment extends Fragment {

    /**
     * Holds one entry per checkbox slot 0 to 6, with 1 for ticked and 0 for not ticked.
     * saveDayState uses set, so the list must already hold seven entries before any toggle.
     */
    public final ArrayList<Integer> days = new ArrayList<>();
    public PrefsManager prefs;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.frg_ten_days, container, false);
        prefs = new PrefsManager(requireContext(), 1);
        final CheckBox w0 = v.findViewById(R.id.ch_w0);
        final CheckBox w1 = v.findViewById(R.id.ch_w1);
        final CheckBox w2 = v.findViewById(R.id.ch_w2);
        final CheckBox w3 = v.findViewById(R.id.ch_w3);
        final CheckBox w4 = v.findViewById(R.id.ch_w4);
        final CheckBox w5 = v.findViewById(R.id.ch_w5);
        final CheckBox w6 = v.findViewById(R.id.ch_w6);

        // Clearing first keeps the list at seven entries when the view is recreated. The defaults
        // match the "012345" string written below.
        days.clear();
        days.add(0, 1);
        days.add(1, 1);
        days.add(2, 1);
        days.add(3, 1);
        days.add(4, 1);
        days.add(5, 1);
        days.add(6, 0);

        final TextView helpTxt = v.findViewById(R.id.tvhelp);
        final ImageView helpImg = v.findViewById(R.id.imghelp);
        helpTxt.setOnClickListener(new ShowPlanDialogListener(this, 0));
        helpImg.setOnClickListener(new ShowPlanDialogListener(this, 1));

        w0.setOnCheckedChangeListener(new DayCheckedListener(this, 0));
        w1.setOnCheckedChangeListener(new DayCheckedListener(this, 1));
        w2.setOnCheckedChangeListener(new DayCheckedListener(this, 2));
        w3.setOnCheckedChangeListener(new DayCheckedListener(this, 3));
        w4.setOnCheckedChangeListener(new DayCheckedListener(this, 4));
        w5.setOnCheckedChangeListener(new DayCheckedListener(this, 5));
        w6.setOnCheckedChangeListener(new DayCheckedListener(this, 6));

        // Default selection: days 0 to 5
        PrefsManager prefsManager = prefs;
        SharedPreferences sharedPreferences = ((Context) prefsManager.context)
                .getSharedPreferences("ir.melsarex.noor.tenlessons.STORAGE", Context.MODE_PRIVATE);
        prefsManager.preferences = sharedPreferences;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // This overwrites any earlier stored selection every time the view is created.
        editor.putString("KEY_10DAYS", "012345");
        editor.apply();
        return v;
    }

    public final void saveDayState(int position, boolean isChecked) {
        days.set(position, isChecked ? 1 : 0);
        //save data to preference

        StringBuilder savedDays = new StringBuilder();
        // The indices of ticked days are joined in order. For example, ticking days 0, 2 and 6
        // gives "026", and with none ticked the stored string is empty.
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i) == 1) {
                savedDays.append(i);
            }
        }
        PrefsManager prefsManager = prefs;
        String saved = savedDays.toString();
        SharedPreferences sharedPreferences = ((Context) prefsManager.context)
                .getSharedPreferences("ir.melsarex.noor.tenlessons.STORAGE", Context.MODE_PRIVATE);
        prefsManager.preferences = sharedPreferences;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("KEY_10DAYS", saved);
        // apply writes to disk in the background, and each call stores the full current string, so
        // the latest toggle's value is the one kept.
        editor.apply();
    }
}
