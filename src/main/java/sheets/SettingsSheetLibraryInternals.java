package sheets;

import D2.d_2;
import H5.n_2;
import J4.j_2;
import J4.k_2;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import k2.z_2;
import y6.t_2;

/**
 * Library internals R8 inlined into SettingsSheet: the body of material's
 * TabLayoutMediator.attach() (attached checks, page-change and tab-selected listeners, adapter
 * observer, tab population, scroll position). SettingsSheet now calls
 * new TabLayoutMediator(..).attach(). Kept out of the build.
 */
final class SettingsSheetLibraryInternals {
    TabLayout tabLayout;
    ViewPager2 viewPager;

    void attach() {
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
    }
}
