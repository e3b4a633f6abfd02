/*
 * Builds the reader's font and page settings screen. Each control first shows a value read from
 * the activity-scoped SettingsViewModel. Each change then goes through one of the small
 * index-switched listener classes, back into that view model and into saved settings. A color
 * choice takes two steps: a click listener records the pending color in pendingColorKey and opens
 * ColorPickerDialog, and the dialog later calls onColorSelected on this fragment, which reads that
 * key to decide which color to update. Switch and slider values are restored before their
 * listeners are attached, so restoring them does not save them again.
 */
package app.callbacks;

import app.listeners.CheckedChangeDispatcher;
import app.network.callbacks.SliderChangeListener;
import app.reader.SettingsViewModel;
import app.ui.colorpicker.PickerState;

import androidx.fragment.app.Fragment;


import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.ColorSelectionListener;
import ir.melsarex.noor.common.utils.helpers.ColorPickerDialog;


public class FontSettingsFragment extends Fragment implements ColorSelectionListener {
    /**
     * Names the color the open picker is for: "font", "back" or "highlight". SettingsClickListener
     * sets it right before calling showColorPicker, and while it is still empty onColorSelected
     * ignores any result.
     */
    public String pendingColorKey = "";
    /**
     * Shared with the host activity and with the listener classes, which write to its LiveData
     * fields directly.
     */
    public SettingsViewModel settingsViewModel;
    /**
     * Kept so the listener classes can pass it to SettingsViewModel.saveSetting. It is assigned in
     * onCreateView before any listener is attached, so listeners never see it unset.
     */
    public Context context;

    public TextView fontSizeLabel;
    public TextView boldLabel;
    public TextView backColorLabel;
    public TextView highlightColorLabel;
    public TextView translateLabel;
    public TextView fontColorLabel;
    public TextView backColorButton;
    public TextView highlightColorButton;
    public TextView fontColorButton;
    public Spinner speedSpinner;
    public Spinner boldSpinner;
    public MaterialButtonToggleGroup pageTypeToggle;
    public SwitchMaterial translateSwitch;
    public Slider fontSizeSlider;

    /**
     * Inflates the layout, binds the views, reads the current values and only then attaches
     * listeners. Every LiveData value read here with getValue() must be non-null, because each is
     * unboxed to an int or boolean.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_font_settings, container, false);

        pageTypeToggle = view.findViewById(R.id.pageTypeToggle);
        speedSpinner = view.findViewById(R.id.spSpeed);
        boldLabel = view.findViewById(R.id.tvBold);
        boldSpinner = view.findViewById(R.id.spBold);
        backColorLabel = view.findViewById(R.id.txtBackColor);
        fontSizeLabel = view.findViewById(R.id.txtFontSize);
        translateLabel = view.findViewById(R.id.txtTranslateOn);
        highlightColorLabel = view.findViewById(R.id.txtHighlightcolor);
        fontColorLabel = view.findViewById(R.id.txtFontcolor);
        backColorButton = view.findViewById(R.id.btnBackColor);
        highlightColorButton = view.findViewById(R.id.btnHighlightColor);
        fontColorButton = view.findViewById(R.id.btnFontColor);
        fontSizeSlider = view.findViewById(R.id.font_size_slider);
        translateSwitch = view.findViewById(R.id.switchTranslateOn);
        context = requireContext();
        // Scoped to the activity, so other screens of the same activity share this instance and
        // its LiveData.
        settingsViewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);

        // The index picks the branch in SettingsClickListener, and each label shares a color with
        // its button: 1 and 2 open the page back color, 3 and 4 the highlight color, 5 and 0 the
        // font color.
        backColorLabel.setOnClickListener(new SettingsClickListener(this, 1));
        backColorButton.setOnClickListener(new SettingsClickListener(this, 2));
        highlightColorLabel.setOnClickListener(new SettingsClickListener(this, 3));
        highlightColorButton.setOnClickListener(new SettingsClickListener(this, 4));
        fontColorLabel.setOnClickListener(new SettingsClickListener(this, 5));
        fontColorButton.setOnClickListener(new SettingsClickListener(this, 0));

        // The position in this array is the value stored as showSpeedIndex: the first option is 0,
        // the last is 5. Reordering the options changes what saved indexes mean.
        String[] speedOptions = new String[]{

                "نمایش یک باره", "بسیار سریع", "سریع", "متوسط", "ملایم", "کند"
        };

        ArrayAdapter<String> speedAdapter = new ArrayAdapter<>(context, R.layout.spin_item_smaller, speedOptions);
        speedSpinner.setAdapter(speedAdapter);
        // The selection is set before the listener is attached, and the stored index must be a
        // valid position among the six options.
        speedSpinner.setSelection(settingsViewModel.showSpeedIndex.getValue());
        speedSpinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 0));

        // Three bold levels; the chosen position is saved as boldIndex, with the same
        // position-based meaning as the speed options.
        String[] boldOptions = new String[]{"کم", "متوسط", "زیاد"};
        ArrayAdapter<String> boldAdapter = new ArrayAdapter<>(context, R.layout.spin_item_smaller, boldOptions);
        boldSpinner.setAdapter(boldAdapter);
        boldSpinner.setSelection(settingsViewModel.boldIndex.getValue());
        boldSpinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 1));

        // The swatches start with the stored colors, and onColorSelected repaints them after each
        // pick.
        backColorButton.setBackgroundColor(settingsViewModel.pageBackColor.getValue());
        fontColorButton.setBackgroundColor(settingsViewModel.fontColor.getValue());
        highlightColorButton.setBackgroundColor(settingsViewModel.highlightColor.getValue());

        SwitchMaterial landscapeSwitch = view.findViewById(R.id.swLandscapeFixed);
        LinearLayout landscapeLayout = view.findViewById(R.id.layLandscapeFixed);

        // Observed with the view's lifecycle owner, so the observer stops when this view is
        // destroyed even if the fragment lives on.
        settingsViewModel.pageType.observe(getViewLifecycleOwner(), new TaggedCallback(3, landscapeLayout));

        // The checked state is set before the listener is attached, so restoring it does not reach
        // SettingsCheckedListener or save the value again.
        landscapeSwitch.setChecked(settingsViewModel.landscapeFixed.getValue());
        landscapeSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 0));

        translateSwitch.setChecked(settingsViewModel.translateOn.getValue());
        translateSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 1));

        // Logs the stored font scale at error level each time the view is created.
        Log.e("FontSettingsFragment", "settingsVM.getPageScale().getValue(): " + settingsViewModel.pageFontScale.getValue());
        // Slider.setValue rejects a value outside the slider's range or off its step size, so the
        // stored scale must fit the slider defined in the layout.
        fontSizeSlider.setValue(settingsViewModel.pageFontScale.getValue());
        Slider slider = fontSizeSlider;
        SliderChangeListener changeListener = new SliderChangeListener(2, this);
        slider.addOnChangeListener(changeListener);

        // A pageType of 1 shows the bold controls and hides font size and translation, and 2 does
        // the reverse. Any other value leaves the toggle unchecked and keeps visibility as
        // inflated.
        int pageType = settingsViewModel.pageType.getValue();

        if (pageType == 1) {
            //set the toggle to btn_15lines is checked
            pageTypeToggle.check(R.id.bn_15lines);
            fontSizeSlider.setVisibility(View.GONE);
            fontSizeLabel.setVisibility(View.GONE);
            translateLabel.setVisibility(View.GONE);
            translateSwitch.setVisibility(View.GONE);
            boldLabel.setVisibility(View.VISIBLE);
            boldSpinner.setVisibility(View.VISIBLE);

        } else if (pageType == 2) {
            //set the toggle to btn_aye is checked
            pageTypeToggle.check(R.id.btn_aye);
            fontSizeSlider.setVisibility(View.VISIBLE);
            fontSizeLabel.setVisibility(View.VISIBLE);
            translateLabel.setVisibility(View.VISIBLE);
            translateSwitch.setVisibility(View.VISIBLE);
            boldLabel.setVisibility(View.GONE);
            boldSpinner.setVisibility(View.GONE);
        }
        //Handle toggle selected button
        pageTypeToggle.addOnButtonCheckedListener(new CheckedChangeDispatcher(1, this));

        return view;
    }

    /**
     * The dialog cannot be cancelled by back press or outside touch, so it closes only through its
     * own actions. It is shown with the child fragment manager, and it reports back through its
     * listener field, which is set to this fragment.
     */
    public final void showColorPicker(String colorKey, int initialColor) {
        ColorPickerDialog dialog = ColorPickerDialog.newInstance(colorKey, initialColor);
        dialog.listener = this;
        dialog.setCancelable(false);
        dialog.show(getChildFragmentManager(), "ColorPickerDialogFragment");
    }

    /**
     * Routes the picked color by pendingColorKey, then sets the matching LiveData, saves it and
     * repaints its swatch. For example, after the font color button is tapped the key is "font",
     * so the chosen color goes to fontColor and is saved under "fontcolorid". A null item or an
     * unknown key changes nothing.
     */
    @Override
    public final void onColorSelected(PickerState colorItem) {
        if (colorItem != null) {
            String pendingColorKeyCopy = pendingColorKey;
            int selectedColor = colorItem.selectedColor;

            switch (pendingColorKeyCopy) {
                case "highlight":

                    settingsViewModel.highlightColor.setValue(selectedColor);
                    SettingsViewModel.saveSetting(context, "highlighcolorid", selectedColor);
                    highlightColorButton.setBackgroundColor(selectedColor);
                    break;
                case "back":

                    settingsViewModel.pageBackColor.setValue(selectedColor);
                    SettingsViewModel.saveSetting(context, "pagebackcolorid", selectedColor);
                    backColorButton.setBackgroundColor(selectedColor);
                    break;
                case "font":

                    settingsViewModel.fontColor.setValue(selectedColor);
                    SettingsViewModel.saveSetting(context, "fontcolorid", selectedColor);
                    fontColorButton.setBackgroundColor(selectedColor);
                    break;
                default:
                    break;
            }
        }
    }
}
