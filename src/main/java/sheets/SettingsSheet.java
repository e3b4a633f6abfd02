package sheets;

import D2.d_2;

import app.model.PageType;
import app.model.PlaybackState;

import H5.n_2;

import J4.j_2;
import J4.k_2;

import pages.SettingsPagerAdapter;

import app.reader.PlaybackViewModel;
import app.reader.SettingsViewModel;

import tabs.TabConfigurator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import j4.f_2;

import k2.z_2;

import y6.t_2;

public class SettingsSheet extends f_2 {

    public PageType settingsState;

    public SettingsViewModel settingsViewModel;

    @Override
    public final View E(LayoutInflater inflater,
                        ViewGroup container) {

        View view = inflater.inflate(ir.melsarex.noor.R.layout.bottom_sheet_settings, container, false);

        // This view model is scoped to the sheet, while PlaybackViewModel comes from requireActivity().
        settingsViewModel = new ViewModelProvider(this).get(SettingsViewModel.class);

        TabLayout tabLayout = view.findViewById(ir.melsarex.noor.R.id.tabLayout);
        ViewPager2 viewPager = view.findViewById(ir.melsarex.noor.R.id.viewPager);

        SettingsPagerAdapter adapter = new SettingsPagerAdapter(this, settingsState);

        ((PlaybackViewModel) new ViewModelProvider(this.Q())
                .a(t_2.a(PlaybackViewModel.class)))
                .setPlayState(PlaybackState.PAUSED);

        // Settings must be loaded before lastSettingsTab is read further down.
        settingsViewModel.loadSettings(this.R());

        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);

        // The adapter must already be set on the pager, or this throws. Attaching a second time
        // also throws.
        k_2 cacheEditor = new k_2(tabLayout, viewPager, new TabConfigurator(25));
        if (cacheEditor.a) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        if ((cacheEditor.d = viewPager.getAdapter()) == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        // This is marked attached before any listeners are wired.
        cacheEditor.a = true;

        viewPager.a(new j_2(tabLayout));

        tabLayout.a(new n_2(viewPager, 1));

        d_2 adapterDataObserver = new d_2(1, cacheEditor);

        ((z_2) cacheEditor.d).m(adapterDataObserver);

        cacheEditor.h();

        tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0f, true, true, true);

        // The saved tab is restored without animation. SettingsPageListener is added afterwards,
        // so the restore itself is not saved again.
        viewPager.c((Integer) settingsViewModel.lastSettingsTab.getValue(), false);

        viewPager.a(new SettingsPageListener(this, viewPager));

        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();

        // When O is null, the behavior is left unchanged.
        View bottomSheet = O;
        if (bottomSheet != null) {
            View view = (View) bottomSheet.getParent();
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(view);
            behavior.T = true;
            behavior.M(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
