/*
 * Lets the user choose a page range and a review type for a plan, and publishes the choice to a
 * MyPlanViewModel scoped to the host activity. The four selected* fields hold the current choice.
 * Every change, whether from a preset radio button, a page field or the review-type group, goes
 * through setInShared, which writes all four values. Presets fix start and end and set type 1,
 * while the custom option shows the page fields and review-type group, reads the fields and sets
 * type 2. Checking the default buttons only after their listeners are registered is what publishes
 * an initial state.
 */
package ir.melsarex.noor.Fragments.Planing;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ir.melsarex.noor.Fragments.Adapters.MyPlanViewModel;
import ir.melsarex.noor.R;
import ir.melsarex.noor.helpers.InputFilterMinMax;

public class FragmentTenRange extends Fragment {
    private RadioGroup rgRange;
    private RadioGroup rgMoroorType;
    private EditText edFromPage, edToPage;
    private ConstraintLayout clCustomRange;
    private ConstraintLayout layLongMoroorType;
    /**
     * The defaults match the 1 to 30 preset. selectedType is 1 for a preset and 2 for the custom
     * range, and selectedLongMoroorType is 1 or 2 depending on which review-type button is
     * checked.
     */
    private int selectedRangeStart = 1;
    private int selectedRangeEnd = 30;
    private int selectedType = 1;
    private int selectedLongMoroorType = 1;
    TextView tvhelp;
    AppCompatImageView imghelp;


    private MyPlanViewModel viewModel;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_ten_range, container, false);
        rgRange = (RadioGroup) view.findViewById(R.id.rg_range);
        rgMoroorType = (RadioGroup) view.findViewById(R.id.rg_moroortype);

        clCustomRange = (ConstraintLayout) view.findViewById(R.id.customRange);
        layLongMoroorType = (ConstraintLayout) view.findViewById(R.id.layLongMoroorType);
        edFromPage = (EditText) view.findViewById(R.id.edFromPage);
        edToPage = (EditText) view.findViewById(R.id.edToPage);
        tvhelp = view.findViewById(R.id.tvhelp);
        imghelp = view.findViewById(R.id.imghelp);

        // Scoping to requireActivity() gives this fragment the same view model instance as other
        // fragments of the host activity, and that instance outlives this fragment's view.
        viewModel = new ViewModelProvider(requireActivity()).get(MyPlanViewModel.class);

        // Both page fields get an InputFilterMinMax built from the bounds "1" and "604", the same
        // values used below as fallbacks for empty fields.
        edFromPage.setFilters(new InputFilter[]{new InputFilterMinMax("1", "604")});
        edToPage.setFilters(new InputFilter[]{new InputFilterMinMax("1", "604")});
        edFromPage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field counts as page 1. Typing "12" fires this watcher twice,
                // publishing start 1 and then start 12.
                if (!edFromPage.getText().toString().trim().isEmpty())
                    selectedRangeStart = Integer.parseInt(edFromPage.getText().toString().trim());
                else
                    selectedRangeStart = 1;
                Log.e("STARTCHANGED", selectedRangeStart + "");
                setInShared(selectedRangeStart, selectedRangeEnd, selectedType, selectedLongMoroorType);
            }
        });
        // Refilling an empty field with "1" on focus loss fires the text watcher, which publishes
        // the same start of 1 already used for the empty case; the cursor is then moved to the end
        // of the new text.
        edFromPage.setOnFocusChangeListener((view1, hasFocus) -> {
            if (!hasFocus) {
                EditText editText = (EditText) view1;
                if (editText.getText().toString().isEmpty()) {
                    editText.setText("1");
                    editText.setSelection(editText.getText().length());
                }
            }
        });


        // The end field gets the same refill on focus loss, using 604 to match the end watcher's
        // fallback.
        edToPage.setOnFocusChangeListener((view12, hasFocus) -> {
            if (!hasFocus) {
                EditText editText = (EditText) view12;
                if (editText.getText().toString().isEmpty()) {
                    editText.setText("604");
                    editText.setSelection(editText.getText().length());
                }
            }
        });
        edToPage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!edToPage.getText().toString().trim().isEmpty())
                    selectedRangeEnd = Integer.parseInt(edToPage.getText().toString().trim());
                else
                    selectedRangeEnd = 604;
                setInShared(selectedRangeStart, selectedRangeEnd, selectedType, selectedLongMoroorType);
                Log.e("ENDCHANGED", selectedRangeEnd + "");

            }
        });

        // An id that matches neither button leaves selectedLongMoroorType unchanged but still
        // publishes all four values.
        rgMoroorType.setOnCheckedChangeListener((radioGroup, id) -> {
            if (id == R.id.ch_moroorfromhere) {
                selectedLongMoroorType = 1;
            } else if (id == R.id.ch_moroorfrombegining) {
                selectedLongMoroorType = 2;
            }
            setInShared(selectedRangeStart, selectedRangeEnd, selectedType, selectedLongMoroorType);
        });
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
        ((RadioButton) view.findViewById(R.id.ch_moroorfromhere)).setChecked(true);
        // The line above checks the default review-type button after that group's listener was
        // registered, so unless the layout already had it checked, the listener has run and
        // published start 1, end 30, type 1, review type 1.
        selectedLongMoroorType = 1;
        // HideCustomBox runs first, so every choice hides the custom fields and only the custom
        // branch shows them again. Presets also reset selectedLongMoroorType to 1, while the
        // custom branch keeps the current review type. For example, ch_j13 publishes start 1, end
        // 3, type 1.
        rgRange.setOnCheckedChangeListener((radioGroup, id) -> {
            HideCustomBox();
            if (id == R.id.ch_j1) {
                selectedRangeStart = 1;
                selectedRangeEnd = 1;
                selectedType = 1;
                selectedLongMoroorType = 1;
            } else if (id == R.id.ch_j13) {
                selectedRangeStart = 1;
                selectedRangeEnd = 3;
                selectedType = 1;
                selectedLongMoroorType = 1;
            } else if (id == R.id.ch_j15) {
                selectedRangeStart = 1;
                selectedRangeEnd = 5;
                selectedType = 1;
                selectedLongMoroorType = 1;
            } else if (id == R.id.ch_j110) {
                selectedRangeStart = 1;
                selectedRangeEnd = 10;
                selectedType = 1;
                selectedLongMoroorType = 1;
            } else if (id == R.id.ch_j120) {
                selectedRangeStart = 1;
                selectedRangeEnd = 20;
                selectedType = 1;
                selectedLongMoroorType = 1;
            } else if (id == R.id.ch_j30) {
                selectedRangeStart = 30;
                selectedRangeEnd = 30;
                selectedType = 1;
                selectedLongMoroorType = 1;
            } else if (id == R.id.ch_j130) {
                selectedRangeStart = 1;
                selectedRangeEnd = 30;
                selectedType = 1;
                selectedLongMoroorType = 1;
            } else if (id == R.id.ch_customRange) {
                ShowCustomBox();
                // empty fields fall back to the same defaults as the text watchers
                String fromText = edFromPage.getText().toString().trim();
                String toText = edToPage.getText().toString().trim();
                selectedRangeStart = fromText.isEmpty() ? 1 : Integer.parseInt(fromText);
                selectedRangeEnd = toText.isEmpty() ? 604 : Integer.parseInt(toText);
                // Type 2 marks the range as custom, as opposed to type 1 set by every preset.
                selectedType = 2;
            }
            // This runs for every id, including one that no branch matches, in which case the
            // previous values are published again.
            setInShared(selectedRangeStart, selectedRangeEnd, selectedType, selectedLongMoroorType);
        });

        ((RadioButton) view.findViewById(R.id.ch_j130)).setChecked(true);
        // Checking ch_j130 just above runs the range listener, unless the layout already had it
        // checked, so the view model holds start 1, end 30, type 1 by the time the view is
        // returned.
        return view;
    }

    /**
     * The page fields and the review-type group are always shown and hidden together.
     */
    private void ShowCustomBox() {
        clCustomRange.setVisibility(View.VISIBLE);
        layLongMoroorType.setVisibility(View.VISIBLE);
    }

    private void HideCustomBox() {
        clCustomRange.setVisibility(View.GONE);
        layLongMoroorType.setVisibility(View.GONE);
    }

    /**
     * LiveData.setValue notifies active observers immediately, so an observer of the start value
     * runs before the end, type and review-type values of the same change are written.
     */
    private void setInShared(int start, int end, int type, int longMoroorType) {
        Log.e("SHAER_CHANGED", type + "  " + start + "  " + end + "  " + longMoroorType);
        viewModel.setPlanStartRange(start);
        viewModel.setPlanEndRange(end);
        viewModel.setPlanRangeType(type);
        viewModel.setPlanLongMoroorType(longMoroorType);
    }

}
