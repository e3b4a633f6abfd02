package app.network.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.listeners3.TypedHolder;
import ir.melsarex.noor.R;
import j4.f_2;

/**
 * The host must be set before a button is clicked, or both buttons do nothing.
 */
public class LoginPromptSheet extends f_2 {

    public TypedHolder host;

    @Override
    public final View E(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.bottom_sheet_login_prompt, container, false);
        // Mode 0 is the login path and mode 1 the guest path.
        root.findViewById(R.id.btnLogin).setOnClickListener(new LoginPromptClickListener(this, 0));
        root.findViewById(R.id.btnGuest).setOnClickListener(new LoginPromptClickListener(this, 1));
        return root;
    }
}
