package sheets;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ir.melsarex.noor.R;

/**
 * Tab titles of a TabLayoutMediator; kind 25 is the reader's settings sheet (display, font,
 * audio), titled from R.array.reader_settings_tabs.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;

    public TabConfigurator(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(tab.parent.getResources().getStringArray(R.array.reader_settings_tabs)[position]);
    }
}
