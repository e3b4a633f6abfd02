/*
 * Shows a color-picker dialog that starts at a given color and offers one of three preset
 * palettes. The palette is chosen by a layout key that newInstance stores in the fragment
 * arguments. onCreateView wires twenty swatch buttons, the alpha and brightness sliders, and two
 * preview tiles: one stays at the starting color and one follows the picker through
 * AlphaTileColorListener. Swatch, OK and Cancel clicks go to separate handler objects that receive
 * the picker, the live tile or the fragment. onStart then makes the window transparent and full
 * width.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.listeners.DispatchingClickListener;
import app.network.callbacks.ActionClickListener;
import app.ui.adapters.QuizClickHandler;
import androidx.fragment.app.DialogFragment;
import ir.melsarex.noor.R;

import com.google.android.material.button.MaterialButton;
import com.skydoves.colorpickerview.ActionMode;
import com.skydoves.colorpickerview.AlphaTileView;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.AlphaSlideBar;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ColorPickerDialog extends DialogFragment {
    public ColorSelectionListener listener;

    /**
     * The window is sized here rather than in onCreateView. Both the dialog and its window are
     * null-checked because getDialog() returns null when the fragment is not shown as a dialog.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (this.getDialog() != null && this.getDialog().getWindow() != null) {
            this.getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the dialog layout
        View view = inflater.inflate(R.layout.colorpicker_dialog, container, false);

        // Initialize views
        ColorPickerView colorPickerView = view.findViewById(R.id.colorPickerView);
        AlphaSlideBar alphaSlideBar = view.findViewById(R.id.alphaSlideBar);
        BrightnessSlideBar brightnessSlideBar = view.findViewById(R.id.brightnessSlide);
        TextView btnOk = view.findViewById(R.id.btnOk), btnCancel = view.findViewById(R.id.btnCancel);
        AlphaTileView alphaTileView = view.findViewById(R.id.alphaTileView);
        AlphaTileView previousColorTileView = view.findViewById(R.id.alphaTileViewPrev);
        // The array is filled from dColor1 through dColor20 below. The palette loop calls methods
        // on each slot, so every id must exist in the layout.
        MaterialButton[] colorButtons = new MaterialButton[20];
        // Retrieve arguments
        int initialColor = -1;
        String selectedLayout = "back";
        Bundle arguments = getArguments();
        if (arguments != null) {
            initialColor = arguments.getInt("id", -1);
        }
        if (arguments != null) {
            selectedLayout = arguments.getString("selectedLayout", "back");
        }
        colorButtons[0] = view.findViewById(R.id.dColor1);
        colorButtons[1] = view.findViewById(R.id.dColor2);
        colorButtons[2] = view.findViewById(R.id.dColor3);
        colorButtons[3] = view.findViewById(R.id.dColor4);
        colorButtons[4] = view.findViewById(R.id.dColor5);
        colorButtons[5] = view.findViewById(R.id.dColor6);
        colorButtons[6] = view.findViewById(R.id.dColor7);
        colorButtons[7] = view.findViewById(R.id.dColor8);
        colorButtons[8] = view.findViewById(R.id.dColor9);
        colorButtons[9] = view.findViewById(R.id.dColor10);
        colorButtons[10] = view.findViewById(R.id.dColor11);
        colorButtons[11] = view.findViewById(R.id.dColor12);
        colorButtons[12] = view.findViewById(R.id.dColor13);
        colorButtons[13] = view.findViewById(R.id.dColor14);
        colorButtons[14] = view.findViewById(R.id.dColor15);
        colorButtons[15] = view.findViewById(R.id.dColor16);
        colorButtons[16] = view.findViewById(R.id.dColor17);
        colorButtons[17] = view.findViewById(R.id.dColor18);
        colorButtons[18] = view.findViewById(R.id.dColor19);
        colorButtons[19] = view.findViewById(R.id.dColor20);
        // An unknown layout key matches no case and leaves this list empty, so the loop below
        // neither tints nor wires any button.
        List<String> colorCodes = new ArrayList<>();
        switch (selectedLayout) {
            case "back":
                // Each palette holds exactly twenty codes, one per button. Color.parseColor
                // accepts these #rrggbb strings in either letter case.
                colorCodes = new ArrayList<>(Arrays.asList("#ffffff", "#f4f2ff", "#edf3d8", "#fdfff0", "#e1f7de", "#d4f9f4", "#e1e1e1", "#eef0c4", "#cdf0c4", "#e3e5f4", "#e1d1f7", "#caca00", "#94a3b4", "#a0a0a0", "#8dbd74", "#acac79", "#68b3a6", "#a5a532", "#6ab07e", "#839aa1"));
                break;
            case "font":
                colorCodes = new ArrayList<>(Arrays.asList("#000000", "#2e8b57", "#8a2be2", "#ff69b4", "#dc143c", "#4682b4", "#9b59b6", "#e67e22", "#27ae60", "#d35400", "#2980b9", "#ffffff", "#f1c40f", "#e74c3c", "#8e44ad", "#16a085", "#f39c12", "#3498db", "#c0392b", "#e74c3c"));
                break;
            case "highlight":
                colorCodes = new ArrayList<>(Arrays.asList("#FFFF00", "#90EE90", "#ADD8E6", "#FFB6C1", "#FFA500", "#FFD700", "#98FB98", "#B0E0E6", "#FFA07A", "#20B2AA", "#DDA0DD", "#F0E68C", "#87CEEB", "#FF6347", "#ADFF2F", "#E6E6FA", "#FFB90F", "#CD5C5C", "#9ACD32", "#BA55D3"));
                break;
        }
        // The size check keeps a shorter palette from reading past its list. Swatch i is tinted
        // with the palette's code at i, and its handler gets the whole list, the index, the picker
        // and the live preview tile.
        for (int i = 0; i < 20; i++) {
            if (i < colorCodes.size()) {
                colorButtons[i].setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorCodes.get(i))));
                colorButtons[i].setOnClickListener(new QuizClickHandler(colorCodes, i, colorPickerView, alphaTileView, 3));
            }
        }
        // attach the alpha slider to the picker
        colorPickerView.attachAlphaSlider(alphaSlideBar);
        alphaSlideBar.attachColorPickerView(colorPickerView);
        alphaSlideBar.notifyColor();
        // Only a preference name the picker already has at this point is copied to the sliders.
        // The "MyColorPicker" name is set on the picker only afterwards, so this code does not
        // pass it on.
        if (colorPickerView.getPreferenceName() != null) {
            alphaSlideBar.setPreferenceName(colorPickerView.getPreferenceName());
        }
        // attach the brightness slider to the picker
        colorPickerView.attachBrightnessSlider(brightnessSlideBar);
        brightnessSlideBar.attachColorPickerView(colorPickerView);
        brightnessSlideBar.notifyColor();
        if (colorPickerView.getPreferenceName() != null) {
            brightnessSlideBar.setPreferenceName(colorPickerView.getPreferenceName());
        }
        colorPickerView.setPreferenceName("MyColorPicker");
        colorPickerView.setActionMode(ActionMode.ALWAYS);
        // One starting color seeds both the picker and the fixed previous-color tile, so the old
        // color stays visible next to the live one.
        colorPickerView.setInitialColor(initialColor);
        previousColorTileView.setPaintColor(initialColor);
        colorPickerView.setColorListener(new AlphaTileColorListener(alphaTileView));
        // Cancel gets the fragment itself; the OK handler also receives the picker and the
        // starting color.
        btnCancel.setOnClickListener(new DispatchingClickListener(22, this));
        btnOk.setOnClickListener(new ActionClickListener(this, colorPickerView, initialColor));
        return view;
    }

    // Create and return a new instance of ColorPickerDialog
    public static ColorPickerDialog newInstance(String selectedLayout, int id) {
        // The keys "id" and "selectedLayout" must match the ones onCreateView reads. Passing
        // values through arguments, not the constructor, lets them survive when the framework
        // recreates the fragment.
        ColorPickerDialog fragment = new ColorPickerDialog();
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("selectedLayout", selectedLayout);
        fragment.setArguments(args);
        return fragment;
    }


}
