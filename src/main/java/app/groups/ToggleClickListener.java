/*
 * Click listener that runs a connection check through PrefsManager before opening a class-section
 * screen, doing nothing when both layouts it holds are the same object. Each mode builds an
 * AvailabilityCallback with a fixed code, and that callback opens the screen on success or shows a
 * toast on failure. Modes 0 and 1 pass 0 and 1, mode 2 passes 3, and any other mode passes 4,
 * which AvailabilityCallback treats as its default case. No branch here passes 2.
 */
package app.groups;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import android.view.View;
import android.widget.LinearLayout;

import app.shell.CacheEditor;

import api.ApiUrls;

import base.BaseActivity;

public final class ToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final LinearLayout selectedLayout;
    public final LinearLayout otherLayout;
    public final CacheEditor host;

    public ToggleClickListener(CacheEditor host, LinearLayout selectedLayout, LinearLayout otherLayout, int mode) {
        this.mode = mode;
        this.host = host;
        this.selectedLayout = selectedLayout;
        this.otherLayout = otherLayout;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                CacheEditor owner = host;

                // This is a reference comparison: when the same LinearLayout was given for both
                // arguments, the click is ignored.
                if (selectedLayout != otherLayout){
                    AvailabilityCallback onAvailabilityCheck = new AvailabilityCallback(owner,0);
                    new PrefsManager().checkConnection((BaseActivity) owner.target, true, onAvailabilityCheck);
                }
                break;
            }
            case 1: {
                CacheEditor owner = host;

                if (selectedLayout != otherLayout){
                    AvailabilityCallback onAvailabilityCheck = new AvailabilityCallback(owner,1);
                    new PrefsManager().checkConnection((BaseActivity) owner.target, true, onAvailabilityCheck);
                }
                break;
            }
            case 2: {
                CacheEditor owner = host;

                if (selectedLayout != otherLayout){
                    // The code differs from the mode here: mode 2 asks for AvailabilityCallback
                    // code 3.
                    AvailabilityCallback onAvailabilityCheck = new AvailabilityCallback(owner,3);
                    new PrefsManager().checkConnection((BaseActivity) owner.target, true, onAvailabilityCheck);
                }
                break;
            }
            default: {
                CacheEditor owner = host;

                if (selectedLayout != otherLayout){
                    AvailabilityCallback onAvailabilityCheck = new AvailabilityCallback(owner,4);
                    new PrefsManager().checkConnection((BaseActivity) owner.target, true, onAvailabilityCheck);
                }
                break;
            }
        }

    }
}
