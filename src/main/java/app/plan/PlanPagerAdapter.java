package app.plan;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.listeners.TenDaysFragment;
import app.listeners.TenRangeFragment;
import app.listeners.TimePlanFragment;

/**
 * The three steps of making a plan, in reverse page order (ActivityPlaning opens on page 2, its
 * first step): page 2 the range, page 1 the week days, page 0 the daily amount and time, where the
 * next button makes the plan.
 */
public final class PlanPagerAdapter extends FragmentStateAdapter {

    public PlanPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new TimePlanFragment();
            case 1:
                return new TenDaysFragment();
            default:
                return new TenRangeFragment();
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
