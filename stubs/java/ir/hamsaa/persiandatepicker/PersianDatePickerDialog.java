/*
 * Stand-in for the PersianDatePicker library (ir.hamsaa.persiandatepicker.PersianDatePickerDialog),
 * not served by the registry. Only the members the app calls: a dialog (or bottom sheet) with
 * year, month and day pickers in the Jalali calendar, an optional "today" button, and a listener
 * that receives the picked date. Jalali <-> Gregorian uses the usual arithmetic conversion.
 */
package ir.hamsaa.persiandatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class PersianDatePickerDialog {
    public static final int THIS_YEAR = -1;
    public static final int THIS_MONTH = -1;
    public static final int THIS_DAY = -1;
    public static final int NO_TITLE = 0;
    public static final int WEEKDAY_DAY_MONTH_YEAR = 1;
    public static final int DAY_MONTH_YEAR = 2;
    public static final int MONTH_YEAR = 3;

    static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    private static Typeface typeFace;

    private final Context context;
    private PersianPickerListener listener;
    private String positiveButtonString = "تایید";
    private String negativeButtonString = "انصراف";
    private String todayButtonString = "امروز";
    private boolean todayButtonVisible;
    private int minYear = 1380;
    private int maxYear = THIS_YEAR;
    private int initYear, initMonth, initDay;
    private int actionTextColor = 0xFF00796B;
    private int backgroundColor = 0xFFFFFFFF;
    private int pickerBackgroundColor = 0xFFFFFFFF;
    private int titleType = WEEKDAY_DAY_MONTH_YEAR;
    private boolean showInBottomSheet;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
    }

    public PersianDatePickerDialog setListener(PersianPickerListener listener) { this.listener = listener; return this; }
    public PersianDatePickerDialog setPositiveString(String text) { this.positiveButtonString = text; return this; }
    public PersianDatePickerDialog setNegativeString(String text) { this.negativeButtonString = text; return this; }
    public PersianDatePickerDialog setTodayButton(String text) { this.todayButtonString = text; return this; }
    public PersianDatePickerDialog setTodayButtonVisible(boolean visible) { this.todayButtonVisible = visible; return this; }
    public PersianDatePickerDialog setMinYear(int year) { this.minYear = year; return this; }
    public PersianDatePickerDialog setMaxYear(int year) { this.maxYear = year; return this; }
    public PersianDatePickerDialog setInitDate(int year, int month, int day) { this.initYear = year; this.initMonth = month; this.initDay = day; return this; }
    public PersianDatePickerDialog setActionTextColor(int color) { this.actionTextColor = color; return this; }
    public PersianDatePickerDialog setBackgroundColor(int color) { this.backgroundColor = color; return this; }
    public PersianDatePickerDialog setPickerBackgroundColor(int color) { this.pickerBackgroundColor = color; return this; }
    public PersianDatePickerDialog setTitleType(int titleType) { this.titleType = titleType; return this; }
    public PersianDatePickerDialog setShowInBottomSheet(boolean show) { this.showInBottomSheet = show; return this; }
    public PersianDatePickerDialog setTypeFace(Typeface typeface) { PersianDatePickerDialog.typeFace = typeface; return this; }

    public void show() {
        int[] today = todayJalali();
        int max = maxYear == THIS_YEAR ? today[0] : maxYear;
        int min = Math.min(minYear, max);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);
        root.setPadding(24, 24, 24, 24);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        if (typeFace != null) title.setTypeface(typeFace);
        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.setBackgroundColor(pickerBackgroundColor);
        final NumberPicker dayPicker = new NumberPicker(context);
        final NumberPicker monthPicker = new NumberPicker(context);
        final NumberPicker yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(min);
        yearPicker.setMaxValue(max);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setDisplayedValues(MONTH_NAMES);
        int y = initYear > 0 ? initYear : today[0];
        int m = initMonth > 0 ? initMonth : today[1];
        int d = initDay > 0 ? initDay : today[2];
        yearPicker.setValue(Math.max(min, Math.min(max, y)));
        monthPicker.setValue(m);
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(daysInMonth(yearPicker.getValue(), m));
        dayPicker.setValue(Math.min(d, dayPicker.getMaxValue()));
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        pickers.addView(dayPicker, weight);
        pickers.addView(monthPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        pickers.addView(yearPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        NumberPicker.OnValueChangeListener rangeFix = (picker, oldVal, newVal) -> {
            dayPicker.setMaxValue(daysInMonth(yearPicker.getValue(), monthPicker.getValue()));
            updateTitle(title, yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
        };
        yearPicker.setOnValueChangedListener(rangeFix);
        monthPicker.setOnValueChangedListener(rangeFix);
        dayPicker.setOnValueChangedListener(rangeFix);
        updateTitle(title, yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button positive = button(positiveButtonString);
        Button negative = button(negativeButtonString);
        Button todayButton = button(todayButtonString);
        todayButton.setVisibility(todayButtonVisible ? View.VISIBLE : View.GONE);
        buttons.addView(positive);
        buttons.addView(negative);
        buttons.addView(todayButton);
        root.addView(title);
        root.addView(pickers);
        root.addView(buttons);
        final android.app.Dialog dialog;
        if (showInBottomSheet) {
            BottomSheetDialog sheet = new BottomSheetDialog(context);
            sheet.setContentView(root);
            dialog = sheet;
        } else {
            dialog = new AlertDialog.Builder(context).setView(root).create();
        }
        final boolean[] picked = {false};
        positive.setOnClickListener(v -> {
            picked[0] = true;
            dialog.dismiss();
            if (listener != null) {
                listener.onDateSelected(new PickedDate(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue()));
            }
        });
        negative.setOnClickListener(v -> dialog.dismiss());
        todayButton.setOnClickListener(v -> {
            yearPicker.setValue(Math.max(min, Math.min(max, today[0])));
            monthPicker.setValue(today[1]);
            dayPicker.setMaxValue(daysInMonth(yearPicker.getValue(), today[1]));
            dayPicker.setValue(today[2]);
            updateTitle(title, yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
        });
        dialog.setOnDismissListener(di -> {
            if (!picked[0] && listener != null) {
                listener.onDismissed();
            }
        });
        dialog.show();
    }

    private Button button(String text) {
        Button b = new Button(context);
        b.setText(text);
        b.setTextColor(actionTextColor);
        b.setBackgroundColor(0);
        if (typeFace != null) b.setTypeface(typeFace);
        b.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return b;
    }

    private void updateTitle(TextView title, int year, int month, int day) {
        if (titleType == NO_TITLE) {
            title.setVisibility(View.GONE);
            return;
        }
        if (titleType == MONTH_YEAR) {
            title.setText(MONTH_NAMES[month - 1] + " " + year);
        } else {
            title.setText(day + " " + MONTH_NAMES[month - 1] + " " + year);
        }
    }

    static int daysInMonth(int year, int month) {
        if (month <= 6) return 31;
        if (month <= 11) return 30;
        int[] g = toGregorian(year, 12, 30);
        return toJalali(g[0], g[1], g[2])[1] == 12 ? 30 : 29;
    }

    static int[] todayJalali() {
        Calendar c = Calendar.getInstance();
        return toJalali(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    static int[] toJalali(int gy, int gm, int gd) {
        int[] before = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        int days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + before[gm - 1];
        int jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        return days < 186 ? new int[]{jy, 1 + days / 31, 1 + days % 31}
                : new int[]{jy, 7 + (days - 186) / 30, 1 + (days - 186) % 30};
    }

    static int[] toGregorian(int jy, int jm, int jd) {
        jy += 1595;
        int days = -355668 + 365 * jy + (jy / 33) * 8 + ((jy % 33) + 3) / 4 + jd + (jm < 7 ? (jm - 1) * 31 : (jm - 7) * 30 + 186);
        int gy = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524) {
            gy += 100 * (--days / 36524);
            days %= 36524;
            if (days >= 365) days++;
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int gd = days + 1;
        int[] md = {0, 31, (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0 ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm;
        for (gm = 0; gm < 13 && gd > md[gm]; gm++) gd -= md[gm];
        return new int[]{gy, gm, gd};
    }

    static final class PickedDate implements PersianPickerDate {
        private final int year, month, day;

        PickedDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        @Override public int getPersianYear() { return year; }
        @Override public int getPersianMonth() { return month; }
        @Override public int getPersianDay() { return day; }
        @Override public String getPersianMonthName() { return MONTH_NAMES[month - 1]; }

        @Override
        public Date getGregorianDate() {
            int[] g = toGregorian(year, month, day);
            return new GregorianCalendar(g[0], g[1] - 1, g[2]).getTime();
        }
    }
}
