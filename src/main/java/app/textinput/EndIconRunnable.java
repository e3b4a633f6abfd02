/*
 * Runnable that does one of two things on a TextInputLayout: action 0 clicks its end icon, and any
 * other action turns off its error display.
 */
package app.textinput;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public final class EndIconRunnable implements Runnable {
    public final int action;
    public final TextInputLayout inputLayout;

    public EndIconRunnable(TextInputLayout inputLayout, int i) {
        this.action = i;
        this.inputLayout = inputLayout;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // Requires the end icon view to be present, because findViewById returning null
                // would make the next call throw.
                View view = inputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
                view.performClick();
                // jumpDrawablesToCurrentState moves the icon's drawables straight to their final
                // state after the programmatic click.
                view.jumpDrawablesToCurrentState();
                return;
            default:
                inputLayout.setErrorEnabled(false);
                return;
        }
    }
}
