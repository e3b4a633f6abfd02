/*
 * Lets the user pick a page span and a mode, and mirrors every change into the activity-scoped
 * PlanViewModel. The public fields hold the current choice. RangeSelectionListener and
 * PageRangeTextWatcher write these fields and then call pushRange. onCreateView wires all the
 * listeners first and then ticks the default buttons, so the defaults are pushed straight away.
 */
package app.listeners;

import androidx.fragment.app.Fragment;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.NumberRangeInputFilter;

import app.plan.PlanViewModel;

public class TenRangeFragment extends Fragment {
    /**
     * These start values match the ch_j130 preset of pages 1 to 30, step 1 and mode 1.
     */
    public int fromPage = 1;
    public int toPage = 30;
    public int rangeStep = 1;
    public int rangeMode = 1;
    public EditText fromPageInput;
    public EditText toPageInput;
    public LinearLayout customRangeLayout;
    public CardView longMoroorCard;
    public PlanViewModel viewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_ten_range, container, false);
        RadioGroup rg_range = v.findViewById(R.id.rg_range);
        RadioGroup rg_moroortype = v.findViewById(R.id.rg_moroortype);
        customRangeLayout = v.findViewById(R.id.customRange);
        longMoroorCard = v.findViewById(R.id.layLongMoroorType);
        fromPageInput = v.findViewById(R.id.edFromPage);
        toPageInput = v.findViewById(R.id.edToPage);
        TextView helpTxt = v.findViewById(R.id.tvhelp);
        ImageView helpImg = v.findViewById(R.id.imghelp);

        // The view model must exist before any listener fires, because pushRange dereferences it.
        // It is scoped to the activity, so other fragments in that activity read the same values.
        viewModel = new ViewModelProvider(requireActivity()).get(PlanViewModel.class);

        fromPageInput.setFilters(new InputFilter[] { new NumberRangeInputFilter("604", 1) });
        toPageInput.setFilters(new InputFilter[] { new NumberRangeInputFilter("604", 1) });

        fromPageInput.addTextChangedListener(new PageRangeTextWatcher(this, 0));
        fromPageInput.setOnFocusChangeListener(new DefaultValueFocusListener(0));
        toPageInput.setOnFocusChangeListener(new DefaultValueFocusListener(1));
        toPageInput.addTextChangedListener(new PageRangeTextWatcher(this, 1));

        // This listener is registered before ch_moroorfromhere is ticked, so a tick that changes
        // the group's selection pushes mode 1.
        rg_moroortype.setOnCheckedChangeListener(new RangeSelectionListener(this, 0));

        helpTxt.setOnClickListener(new ShowHelpDialogListener(this, 0));
        helpImg.setOnClickListener(new ShowHelpDialogListener(this, 1));

        final RadioButton chMoroorFromHere = v.findViewById(R.id.ch_moroorfromhere);
        chMoroorFromHere.setChecked(true);
        rangeMode = 1;

        // This listener is registered before ch_j130 is ticked, so the preset span 1 to 30 is
        // stored and pushed when the view is created.
        rg_range.setOnCheckedChangeListener(new RangeSelectionListener(this, 1));
        final RadioButton ch30 = v.findViewById(R.id.ch_j130);
        ch30.setChecked(true);

        return v;
    }

    /**
     * range carries the step value, which is 1 for presets and 2 for a custom span. Each call
     * sends all four values.
     */
    public final void pushRange(int from, int to, int range, int mode) {
        viewModel.setPlanStartRange(from);
        viewModel.setPlanEndRange(to);
        viewModel.setPlanRangeType(range);
        viewModel.setPlanLongMoroorType(mode);
    }
}
