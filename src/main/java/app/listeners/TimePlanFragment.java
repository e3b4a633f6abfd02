/*
 * Builds a plan screen that, for a chosen range and a number of days, offers matching choices of
 * daily lines, daily time and estimated total duration in one spinner. onCreateView wires the
 * views, the activity-scoped PlanViewModel, the database helper and the listeners, then restores
 * the saved method button. refreshPlan runs on resume and after user spinner changes through
 * SelectionListener kind 0. It reads the range from the view model and the days from preferences,
 * counts pages, builds and trims three parallel option lists and repopulates the spinner.
 * rangeIndex indexes all three lists, and the "nocalc" tag keeps the programmatic reselection from
 * recomputing.
 */
package app.listeners;

import app.adapters.NumberedSpinnerAdapter;
import app.model.MethodOption;

import androidx.fragment.app.Fragment;

import app.plan.PlanViewModel;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButtonToggleGroup;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.util.ArrayList;
import java.util.List;


public class TimePlanFragment extends Fragment {
    public PrefsManager prefs;
    public AppDatabaseHelper dataHelper;
    public MaterialButtonToggleGroup methodToggle;
    public TextView rangeSummary, timeValue, linesValue, durationValue, daysValue;
    /**
     * Saved as KEY_10METHODE on each refresh and read back in onCreateView, where 1 checks the
     * duration button, 2 the lines button and anything else the time button.
     */
    public int methodIndex = 0;
    /**
     * Index shared by the lines, time and estimate lists; SelectionListener kind 0 sets it, and
     * refreshPlan clamps it to the trimmed list length.
     */
    public int rangeIndex = 0;
    public Spinner rangeSpinner;

    public PlanViewModel viewModel;

    /**
     * Options ascend by daily line count stored in value, and refreshPlan relies on the last entry
     * being the largest.
     */
    public static ArrayList<MethodOption> linesOptions() {
        ArrayList<MethodOption> options = new ArrayList<>();
        options.add(new MethodOption(1, "حدود 1 تا 3 خط", 2.5));
        options.add(new MethodOption(2, "یک سوم صفحه", 5));
        options.add(new MethodOption(3, "نصف صفحه", 7.5));
        options.add(new MethodOption(4, "یک صفحه", 15));
        options.add(new MethodOption(5, "حدود 20 خط", 20));
        options.add(new MethodOption(6, "دو صفحه", 30));

        return options;
    }

    /**
     * Each estimate covers the whole range at one lines option: numberOfLines divided by the
     * option's value gives working days, which are then scaled by 7 / daysInRange. For example, 20
     * pages is 300 lines, which at 15 lines is 20 working days and, with daysInRange 5, 28 days
     * shown as about 4 weeks.
     */
    public static ArrayList<MethodOption> buildEstimates(int daysInRange, int numberOfPages) {
        ArrayList<MethodOption> options = new ArrayList<>();
        int numberOfLines = numberOfPages * 15;

        int id = 1;
        for (int i = 0; i < linesOptions().size(); i++) {
            double remainingRaw = (double) numberOfLines / linesOptions().get(i).value;

            // When daysInRange is 0 this yields Infinity, or NaN if there are also no lines. The
            // text becomes "-" but the stored value keeps that raw result.
            double totalDays = (remainingRaw * 7) / daysInRange;

            String durationText;

            if (daysInRange <= 0) {
                durationText = "-";
            } else if (totalDays <= 7) {
                durationText = Math.round(totalDays) + " روز";

            } else if (totalDays <= 31) {
                // کمتر از یک ماه → هفته‌به‌هفته
                long weeks = Math.round(totalDays / 7);
                durationText = "حدود " + weeks + " هفته";

            } else if (totalDays <= 364) {
                // طولانی‌تر از یک ماه ولی کمتر از یک سال → ماه‌به‌ماه
                long months = Math.round(totalDays / 30.44);
                durationText = "حدود " + months + " ماه";

            } else {
                // بیشتر از یک سال → سال + ماه
                long years = (long) Math.floor(totalDays / 365.25);
                long months = Math.round(totalDays % 365.25 / 30.44);

                durationText = years + " سال";
                if (months >= 1) {
                    durationText += " و " + months + " ماه";
                }
            }

            // Ids start at 1 in the same order as linesOptions, so index i in both lists refers to
            // the same pace.
            options.add(new MethodOption(id++, durationText, totalDays));
        }

        return options;
    }

    /**
     * Parallel to linesOptions by index, with the numeric value kept alongside the displayed name.
     */
    public static ArrayList<MethodOption> timeOptions() {
        ArrayList<MethodOption> options = new ArrayList<>();

        options.add(new MethodOption(1, "30 دقیقه", 30));
        options.add(new MethodOption(2, "1 ساعت", 90));
        options.add(new MethodOption(3, "2 ساعت", 150));
        options.add(new MethodOption(4, "5 ساعت", 300));
        options.add(new MethodOption(5, "7 ساعت", 420));
        options.add(new MethodOption(6, "10 ساعت", 600));

        return options;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, android.os.Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.frg_ten_time, viewGroup, false);
        // Scoping the view model to the activity shares the range chosen elsewhere in the same
        // activity with this fragment.
        viewModel = new ViewModelProvider(requireActivity()).get(
                PlanViewModel.class
        );

        methodToggle = inflate.findViewById(R.id.toggleGroupMethods);
        rangeSummary = inflate.findViewById(R.id.tv_range_summery);
        timeValue = inflate.findViewById(R.id.tv_time_value);
        linesValue = inflate.findViewById(R.id.tv_lines_value);
        durationValue = inflate.findViewById(R.id.tv_duration_value);
        daysValue = inflate.findViewById(R.id.tv_days_value);

        TextView tv_help = inflate.findViewById(R.id.tvhelp);
        ImageView img_help = inflate.findViewById(R.id.imghelp);

        prefs = new PrefsManager(requireContext(), 1);
        Context context = requireContext();
        String databaseName = AppDatabaseHelper.DB_NAME;
        // The helper is initialised from the context before its instance is read and its database
        // opened, because refreshPlan queries dataHelper.database directly.
        HifzHelpers.init(context);
        dataHelper = AppDatabaseHelper.instance;
        dataHelper.ensureDatabaseOpen();

        rangeSpinner = inflate.findViewById(R.id.sp_choose);
        methodToggle.addOnButtonCheckedListener(
                // در متد onCreateView
                new CheckedChangeDispatcher(
                        0,
                        this
                )
        );


        DispatchingClickListener listener = new DispatchingClickListener(0,
                this
        );

        tv_help.setOnClickListener(listener);
        img_help.setOnClickListener(listener);
        // Starting with "calc" lets the first selection event trigger a refresh.
        rangeSpinner.setTag("calc");
        rangeSpinner.setOnItemSelectedListener(new SelectionListener(0,
                this));

        PrefsManager p = prefs;
        Context c = (Context) p.base;
        p.storage = c.getSharedPreferences("ir.melsarex.noor.tenlessons.STORAGE", Context.MODE_PRIVATE);
        int method = ((android.content.SharedPreferences) p.storage).getInt("KEY_10METHODE", 0);

        if (method == 1) {
            methodToggle.check(R.id.btnMethodDuration);
        } else if (method == 2) {
            methodToggle.check(R.id.btnMethodLine);
        } else {
            methodToggle.check(R.id.btnMethodTime);
        }
        // Requests item index 2; refreshPlan later tries to keep the spinner's current position
        // when it rebuilds the adapter.
        rangeSpinner.setSelection(2);
        return inflate;
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshPlan();
    }

    public final void refreshPlan() {
        PrefsManager p = prefs;
        int pos = rangeIndex;
        Context c = (Context) p.base;
        p.storage = c.getSharedPreferences("ir.melsarex.noor.tenlessons.STORAGE", Context.MODE_PRIVATE);
        ((android.content.SharedPreferences) p.storage).edit().putInt("KEY_10SPPOS", pos).apply();
        PrefsManager p2 = prefs;
        int pos1 = methodIndex;
        Context c1 = (Context) p2.base;
        p2.storage = c1.getSharedPreferences("ir.melsarex.noor.tenlessons.STORAGE", Context.MODE_PRIVATE);
        ((android.content.SharedPreferences) p2.storage).edit().putInt("KEY_10METHODE", pos1).apply();


        String allDays = prefs.getTenDaysData();
        // Days are counted by the characters of the saved string, and null counts as zero, which
        // turns every duration into "-".
        int numberOfDays = (allDays != null) ? allDays.length() : 0;

        // Missing view model values default to start 1, end 604 and measure type 1.
        int fromPart = (viewModel.getPlanStartRange().getValue() == null) ? 1 : viewModel.getPlanStartRange().getValue();
        int toPart = (viewModel.getPlanEndRange().getValue() == null) ? 604 : viewModel.getPlanEndRange().getValue();
        int measure = (viewModel.getPlanRangeType().getValue() == null) ? 1 : viewModel.getPlanRangeType().getValue();

        int numberOfParts = 0;
        int numberOfPages = 0;

        // For measure 1, pages come from the database as the sa of the highest-id row with joz
        // equal to toPart, minus the sa of the lowest-id row with joz equal to fromPart, plus one;
        // a failed query leaves the count at 0. Measure 2 treats the bounds as pages, so 5 to 24
        // gives 20 pages, and any other measure counts as one page.
        if (measure == 1) {
            AppDatabaseHelper dbHelper = dataHelper;
            String query = "SELECT (SELECT sa FROM users WHERE joz = " + toPart + " order by id desc) - (SELECT sa FROM users WHERE  joz = " + fromPart + " order by id asc)+1 AS age_difference";
            try (Cursor cursor = dbHelper.database.rawQuery(query, null)) {
                if (cursor.moveToFirst()) {
                    numberOfParts = cursor.getInt(0); // خواندن مقدار از ستون اول
                }
            } catch (Exception e) {
                e.printStackTrace(); // مدیریت خطاها
            }
            numberOfPages = numberOfParts;
        } else if (measure == 2) {
            numberOfPages = toPart - fromPart + 1;
        } else {
            numberOfPages = 1;
        }

        int numbersOfLines = numberOfPages * 15;
        List<MethodOption> linesOptionsNew = linesOptions();
        int linesOptionsNewSize = linesOptionsNew.size();
        double minimumValue = linesOptionsNew.get(linesOptionsNew.size() - 1).value;


        // When the range has fewer lines than the largest option, the list is cut after the
        // largest option not above the line count. One page is 15 lines, so the size becomes 4; if
        // even 2.5 exceeds the count, nothing matches and all six options stay.
        if (numbersOfLines < minimumValue) {
            for (int i = linesOptionsNew.size() - 1; i >= 0; i--) {
                double option = linesOptionsNew.get(i).value;
                if (option <= numbersOfLines) {
                    linesOptionsNewSize = i + 1;
                    break;
                }
            }
        }


        List<MethodOption> linesOpt = linesOptions();
        List<MethodOption> estOpt = buildEstimates(numberOfDays, numberOfPages);
        List<MethodOption> timeOpt = timeOptions();

        // All three lists are cut to the same length so they stay parallel by index.
        if (linesOptionsNewSize < linesOptions().size()) {
            linesOpt = new ArrayList<>(linesOpt);
            linesOpt = linesOpt.size() > linesOptionsNewSize ? linesOpt.subList(0, linesOptionsNewSize) : linesOpt;
            // Duration options
            estOpt = buildEstimates(numberOfDays, numberOfPages);
            estOpt = (estOpt.size() > linesOptionsNewSize) ? estOpt.subList(0, linesOptionsNewSize) : estOpt;
            // Time options
            timeOpt = new ArrayList<>(timeOpt);
            timeOpt = timeOpt.size() > linesOptionsNewSize ? timeOpt.subList(0, linesOptionsNewSize) : timeOpt;
        }

        // rangeIndex is clamped into the trimmed lists so the lookups below stay in range.
        if (rangeIndex >= linesOptionsNewSize) {
            rangeIndex = linesOptionsNewSize - 1;
        }

        String durationVal = estOpt.get(rangeIndex).name;
        String lineVal = linesOpt.get(rangeIndex).name;
        String timeVal = timeOpt.get(rangeIndex).name;

        // The spinner position is clamped the same way; a -1 from a spinner with nothing selected
        // is passed on and ignored by populateSpinner.
        int currentSelected = rangeSpinner.getSelectedItemPosition();
        if (currentSelected >= linesOptionsNewSize) {
            currentSelected = linesOptionsNewSize - 1;
        }

        // ست کردن آداپتر با لیست مناسب
        int methodToShow = methodToggle.getCheckedButtonId();
        // The checked method button picks which list fills the spinner, and with none of the three
        // checked the adapter is left unchanged.
        if (methodToShow == R.id.btnMethodDuration) {
            populateSpinner(currentSelected, estOpt);
        } else if (methodToShow == R.id.btnMethodLine) {
            populateSpinner(currentSelected, linesOpt);
        } else if (methodToShow == R.id.btnMethodTime) {
            populateSpinner(currentSelected, timeOpt);
        }

        // The tag is set after populateSpinner so that SelectionListener consumes the selection
        // caused by the new adapter instead of calling refreshPlan again.
        rangeSpinner.setTag("nocalc");
        String partLabel = "جزء";
        // Measure 1 labels the bounds with the first unit, and every other measure labels them as
        // pages.
        if (measure == 1) {
            partLabel = "جزء";
        } else {
            partLabel = "صفحه";
        }

        rangeSummary.setText("از " + partLabel + " " + fromPart + " تا " + toPart + " (" + numberOfPages + " صفحه)");
        timeValue.setText(timeVal);
        linesValue.setText(lineVal);
        durationValue.setText(durationVal);
        daysValue.setText(numberOfDays + " روز");


        // Daily sections are the chosen line value divided by 2.5 and truncated, so 7.5 lines
        // gives 3 and 20 gives 8.
        int sectionPerDay = (int) (linesOpt.get(rangeIndex).value / 2.5);
        PrefsManager p3 = prefs;
        Context c3 = (Context) p3.base;
        p3.storage = c3.getSharedPreferences("ir.melsarex.noor.tenlessons.STORAGE", Context.MODE_PRIVATE);
        ((android.content.SharedPreferences) p3.storage).edit().putInt("KEY_10SECTIONPDAY", sectionPerDay).apply();


    }

    /**
     * A new adapter is always installed, and the previous position is restored only when it fits
     * the new list.
     */
    public final void populateSpinner(int prevIndex, List<MethodOption> spinnerOptions) {
        NumberedSpinnerAdapter numberedSpinnerAdapter = new NumberedSpinnerAdapter(requireContext(),
                spinnerOptions
        );
        rangeSpinner.setAdapter(numberedSpinnerAdapter);
        if (prevIndex >= 0 && prevIndex < spinnerOptions.size()) {
            rangeSpinner.setSelection(prevIndex);
        }
    }

}
