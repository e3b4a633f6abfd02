/*
 * Hosts the settings tabs in a bottom sheet: a ViewPager2 driven by SettingsPagerAdapter, with
 * tabs labelled through TabConfigurator and the last used tab restored on open. Opening it pauses
 * playback through the activity's PlaybackViewModel, and SettingsPageListener records each later
 * tab change. onStart expands the sheet fully and skips the collapsed state.
 */
package sheets;


import app.model.PageType;
import app.model.PlaybackState;




import app.reader.PlaybackViewModel;
import app.reader.SettingsViewModel;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayoutMediator;



public class SettingsSheet extends BottomSheetDialogFragment {

    public PageType settingsState;

    public SettingsViewModel settingsViewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container, android.os.Bundle savedInstanceState) {

        View view = inflater.inflate(ir.melsarex.noor.R.layout.bottom_sheet_settings, container, false);

        // This view model is scoped to the sheet, while PlaybackViewModel comes from requireActivity().
        settingsViewModel = new ViewModelProvider(this).get(SettingsViewModel.class);

        TabLayout tabLayout = view.findViewById(ir.melsarex.noor.R.id.tabLayout);
        ViewPager2 viewPager = view.findViewById(ir.melsarex.noor.R.id.viewPager);

        // The adapter receives settingsState as it stands when the view is created.
        SettingsPagerAdapter adapter = new SettingsPagerAdapter(this, settingsState);

        ((PlaybackViewModel) new ViewModelProvider(this.requireActivity())
                .get(PlaybackViewModel.class))
                .setPlayState(PlaybackState.PAUSED);

        settingsViewModel.loadSettings(this.requireContext());

        viewPager.setAdapter(adapter);
        // A limit of 3 keeps pages beyond the visible one alive, so their fragments keep their
        // views for SettingsPageListener to find.
        viewPager.setOffscreenPageLimit(3);

        new TabLayoutMediator(tabLayout, viewPager, new TabConfigurator(25)).attach();

        // Unboxing needs a non-null lastSettingsTab value; the tab is restored without animation.
        viewPager.setCurrentItem((Integer) settingsViewModel.lastSettingsTab.getValue(), false);

        // Registered after the restore, so the initial jump to the saved tab does not reach the
        // listener and is not saved again.
        viewPager.registerOnPageChangeCallback(new SettingsPageListener(this, viewPager));

        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();

        View bottomSheet = getView();
        if (bottomSheet != null) {
            // The behavior lives on the parent container of the fragment's view, and
            // BottomSheetBehavior.from needs that container rather than the content view.
            View view = (View) bottomSheet.getParent();
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(view);
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
