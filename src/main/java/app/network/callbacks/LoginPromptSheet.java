/*
 * Bottom sheet offering login or guest entry, with btnLogin wired to LoginPromptClickListener mode
 * 0 and btnGuest to mode 1.
 */
package app.network.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.listeners.TypedHolder;
import ir.melsarex.noor.R;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class LoginPromptSheet extends BottomSheetDialogFragment {

    /**
     * Must be set before a button is tapped; while it is null both buttons do nothing.
     */
    public TypedHolder host;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.bottom_sheet_login_prompt, container, false);
        root.findViewById(R.id.btnLogin).setOnClickListener(new LoginPromptClickListener(this, 0));
        root.findViewById(R.id.btnGuest).setOnClickListener(new LoginPromptClickListener(this, 1));
        return root;
    }
}
