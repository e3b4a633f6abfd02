/*
 * No-argument callback whose behaviour depends on variant and on how it reads its two state
 * fields. Variant 0 treats them as a list and a flag. Variant 1 treats them as a display mode and
 * a config section. Other variants treat them as a settings section and a display mode. Each path
 * either updates a state or, when nothing is left to close, finishes the host if the context is a
 * BaseActivity. The constructor takes context, first state, second state and variant, while the
 * field names follow variant 0's use.
 */
package app.quran.reader;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.util.List;

import base.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class TranslationActionHandler implements Function0 {
    public final int variant;
    public final MutableState modeState;
    /**
     * Despite its name, this field holds a DisplayMode for variant 1 and a SettingsSection for
     * every variant above 1.
     */
    public final MutableState translationsState;
    public final Context context;


    public TranslationActionHandler(Context context, MutableState translationsState, MutableState modeState, int variant) {
        this.variant = variant;
        this.context = context;
        this.translationsState = translationsState;
        this.modeState = modeState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // An empty list shows a short toast and leaves the flag alone; a non-empty list
                // sets the flag to true.
                if (((List) translationsState.getValue()).isEmpty()) {
                    Toast.makeText(context, "هیچ مترجمی یافت نشد!", Toast.LENGTH_SHORT).show();
                } else {
                    this.modeState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 1: {
                MutableState sheetState = translationsState;
                // An open sheet is closed first; only when it is already NONE does this press
                // leave the screen.
                if (((DisplayMode) sheetState.getValue()) != DisplayMode.NONE) {
                    sheetState.setValue(DisplayMode.NONE);
                } else {
                    MutableState sectionState = modeState;
                    Activity activity = null;
                    // All three section branches end the same way, finishing the activity when the
                    // context is a BaseActivity; any other context makes this a no-op.
                    if (sectionState.getValue() == ConfigSection.EDITOR) {
                        if (context instanceof BaseActivity) {
                            activity = (BaseActivity) context;
                        }
                        if (activity != null) {
                            activity.finish();
                        }
                    } else if (sectionState.getValue() == ConfigSection.BACKGROUND) {
                        if (context instanceof BaseActivity) {
                            activity = (BaseActivity) context;
                        }
                        if (activity != null) {
                            activity.finish();
                        }
                    } else {
                        if (context instanceof BaseActivity) {
                            activity = (BaseActivity) context;
                        }
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                MutableState sectionState = translationsState;
                Activity activity = null;
                // Dispatch uses the ordinal, so reordering the SettingsSection constants changes
                // which branch runs. Ordinal 1 moves to FORMAT and 3 moves to EDITOR. Ordinal 2
                // closes a sheet or finishes, and any other ordinal finishes.
                switch (((SettingsSection) sectionState.getValue()).ordinal()) {
                    case 1:
                        sectionState.setValue(SettingsSection.FORMAT);
                        return Unit.INSTANCE;
                    case 2: {
                        MutableState sheetState = modeState;
                        // Here the second state is the sheet, mirroring variant 1, so an open
                        // sheet is closed before the screen is left.
                        if (((DisplayMode) sheetState.getValue()) != DisplayMode.NONE) {
                            sheetState.setValue(DisplayMode.NONE);
                        } else {
                            if (context instanceof BaseActivity) {
                                activity = (BaseActivity) context;
                            }
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                        return Unit.INSTANCE;
                    }
                    case 3:
                        sectionState.setValue(SettingsSection.EDITOR);
                        return Unit.INSTANCE;
                    default:
                        if (context instanceof BaseActivity) {
                            activity = (BaseActivity) context;
                        }
                        if (activity != null) {
                            activity.finish();
                        }
                        return Unit.INSTANCE;
                }
            }
        }
    }
}
