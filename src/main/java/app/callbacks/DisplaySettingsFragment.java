/*
 * Builds the display settings panel. It binds a frame switch and frame-type spinner, a verse
 * display mode spinner, a full-screen switch and an animation speed spinner, and fills each from
 * the activity-scoped DisplaySettingsViewModel. User changes go to DisplayCheckListener and
 * DisplaySpinnerListener, which read this fragment's public fields. Observers tagged 1 and 2 are
 * attached to the animationSpeed and displayMode LiveData. The heading text and the hidden
 * sections depend on the page type held by AyaListViewModel.
 */
package app.callbacks;

import app.model.PageType;
import app.model.VerseFilter;
import app.reader.AnimationSpeed;
import app.reader.AyaListViewModel;
import app.reader.DisplaySettingsViewModel;

import androidx.fragment.app.Fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ir.melsarex.noor.R;

import android.content.Context;
import android.os.Bundle;

public class DisplaySettingsFragment extends Fragment {

    public DisplaySettingsViewModel displayViewModel;
    public AyaListViewModel readerViewModel;

    public Spinner displayModeSpinner;
    public SwitchMaterial borderSwitch;
    public Spinner borderTypeSpinner;
    public SwitchMaterial fullScreenSwitch;
    public LinearLayout verseDisplayLayout;
    public LinearLayout speedLayout;
    public LinearLayout fullScreenLayout;
    public TextView displayModeText;
    public VerseFilter[] displayModes;
    /**
     * The context received in onAttach; the listeners pass it to the view model's savePref calls.
     */
    public Context prefs;
    public ArrayAdapter displayModeAdapter;

    @Override
    public final void onAttach(Context activity) {
        super.onAttach(activity);
        prefs = activity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_display_settings, container, false);
        borderSwitch = view.findViewById(R.id.chBorder);
        displayModeSpinner = view.findViewById(R.id.displayModeSpinner);
        fullScreenSwitch = view.findViewById(R.id.txtFullScreen);
        displayModeText = view.findViewById(R.id.txtVerseDisplayMode);
        borderTypeSpinner = view.findViewById(R.id.spBorderType);
        verseDisplayLayout = view.findViewById(R.id.verseDisplayMode);
        speedLayout = view.findViewById(R.id.layShowSpeed);
        fullScreenLayout = view.findViewById(R.id.layFullScreen);

        // ViewModel
        displayViewModel = new ViewModelProvider(requireActivity()).get(DisplaySettingsViewModel.class);
        readerViewModel = new ViewModelProvider(requireActivity()).get(AyaListViewModel.class);

        // Listeners are attached before the setChecked calls below, so when a stored value differs
        // from the layout's default state, filling in the switch also runs its handler and writes
        // the same value back.
        borderSwitch.setOnCheckedChangeListener(new DisplayCheckListener(this, 0));
        fullScreenSwitch.setOnCheckedChangeListener(new DisplayCheckListener(this, 1));

        // Border type spinner
        String[] borderTypes = new String[]{"سایه", "تذهیب"};
        ArrayAdapter<String> borderAdapter = new ArrayAdapter<>(prefs, R.layout.spin_item_smaller, borderTypes);
        borderTypeSpinner.setAdapter(borderAdapter);
        // The stored frameType is used as a position in borderTypes, so it is 0 or 1.
        borderTypeSpinner.setSelection(displayViewModel.frameType.getValue().intValue());
        borderTypeSpinner.setOnItemSelectedListener(new DisplaySpinnerListener(this, 2));

        // 1. Create labels
        displayModes = VerseFilter.values();
        String[] displayLabels = new String[displayModes.length];
        // Labels are built from VerseFilter.values() in order, so a spinner position is also an
        // index into displayModes, which DisplaySpinnerListener relies on.
        for (int i = 0; i < displayModes.length; i++) {
            displayLabels[i] = displayModes[i].label;
        }

// 2. Setup Adapter
        displayModeAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, displayLabels);
        displayModeAdapter.setDropDownViewResource(R.layout.spin_item);
        displayModeSpinner.setAdapter(displayModeAdapter);

// 3. Set Initial Selection
        VerseFilter currentMode = displayViewModel.displayMode.getValue();
        // A mode not found in displayModes leaves the spinner where it is; passing false asks the
        // spinner not to animate the jump.
        if (currentMode != null) {
            int index = -1;
            for (int i = 0; i < displayModes.length; i++) {
                if (displayModes[i] == currentMode) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                displayModeSpinner.setSelection(index, false);
            }
        }

// 4. Observe Changes
        displayViewModel.displayMode.observe(getViewLifecycleOwner(), new TaggedCallback(2, this));

// 5. Listen for selection
        displayModeSpinner.setOnItemSelectedListener(new DisplaySpinnerListener(this, 1));


        // Checkbox states
        borderSwitch.setChecked(displayViewModel.hasFrame.getValue());
        fullScreenSwitch.setChecked((Boolean) displayViewModel.isFullscreen.getValue());

        if (displayViewModel.hasFrame.getValue()) {
            borderTypeSpinner.setVisibility(View.VISIBLE);
        } else {
            borderTypeSpinner.setVisibility(View.GONE);
        }

        Spinner speedSpinner = view.findViewById(R.id.spSpeed);
        // Without a speed spinner in the layout, the method returns here and skips the heading
        // text and the CHAINHIFZ hiding below.
        if (speedSpinner == null) return view;

        String[] labels = new String[AnimationSpeed.values().length];
        for (int i = 0; i < AnimationSpeed.values().length; i++) {
            labels[i] = AnimationSpeed.values()[i].label;
        }

        ArrayAdapter<String> speedAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, labels);
        speedAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        speedSpinner.setAdapter(speedAdapter);

        // Set initial selection from ViewModel
        displayViewModel.animationSpeed.observe(getViewLifecycleOwner(), new TaggedCallback(1, speedSpinner));

        // Listen for selection
        speedSpinner.setOnItemSelectedListener(new DisplaySpinnerListener(this, 0));
        // ViewModelProvider on the same activity returns the instance already held in
        // readerViewModel.
        readerViewModel = new ViewModelProvider(requireActivity()).get(AyaListViewModel.class);
        // Ordinals 0 to 2 each get their own heading; any other page type keeps the layout's text.
        switch (readerViewModel.ayaTextVisible.getValue().ordinal()) {
            case 0: {
                displayModeText.setText("نحوه نمایش آیات: (در صفحات قرآن)");
                break;
            }
            case 1: {
                displayModeText.setText("نحوه نمایش آیات: (در قرائت و استماع)");
                break;
            }
            case 2: {
                displayModeText.setText("نحوه نمایش آیات: (در مرور صفحه ای)");
                break;
            }
        }
        // In CHAINHIFZ mode the display mode, full-screen and speed rows are hidden.
        if (readerViewModel.ayaTextVisible.getValue() == PageType.CHAINHIFZ) {
            verseDisplayLayout.setVisibility(View.GONE);
            fullScreenLayout.setVisibility(View.GONE);
            speedLayout.setVisibility(View.GONE);
        }

        return view;
    }

 }
