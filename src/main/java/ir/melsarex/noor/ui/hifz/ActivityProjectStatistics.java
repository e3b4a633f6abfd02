/*
 * Builds a statistics screen for one memorization project, whose id comes from the "projectid"
 * intent extra. onCreate does all the work on the main thread, in a fixed order. It reads counts,
 * averages and dates from the AyeDarJabe, hefzproject and MoroorLog tables through
 * HefzDatabaseHelper and writes them into text views. It then derives a streak of consecutive
 * active days, fills a seven-day forecast chart and a per-JabeId distribution chart, lists the
 * AyeId values with the most State=0 log rows, and composes a short text analysis. Each query
 * catches its own exception and keeps its default value, so one failing query leaves the rest of
 * the screen filled.
 */
package ir.melsarex.noor.ui.hifz;

import com.github.mikephil.charting.components.XAxis;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import app.network.callbacks.MultiViewAdapter;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import chart.ChartValueFormatter;
import android.util.Pair;

import com.github.mikephil.charting.charts.BarChart;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.model.MoroorLogRow;

import androidx.core.content.res.ResourcesCompat;

import saman.zamani.persiandate.PersianDate;

public class ActivityProjectStatistics extends BaseActivity {

    /**
     * activityChart shows how many verses sit under each JabeId; forecastChart shows how many
     * verses fall due on each of the next seven days.
     */
    public BarChart activityChart, forecastChart;
    public int projectId;
    /**
     * Both helpers are read from static instances, which HifzHelpers.init must set up before these
     * assignments run.
     */
    public HefzDatabaseHelper dbHelper;
    public AppDatabaseHelper quranHelper;
    public RecyclerView criticalVersesList;
    /**
     * Stays null if the font lookup throws; the text-view calls below check for null, while the
     * chart calls pass the value on as it is.
     */
    public Typeface typeface;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_statistics);

        // دریافت شناسه پروژه
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, and every query below then filters on ProjectId
        // = 0.
        projectId = intent.getIntExtra("projectid", 0);
        HifzHelpers.init(this);
        dbHelper = HefzDatabaseHelper.instance;
        HifzHelpers.init(this);
        quranHelper = AppDatabaseHelper.instance;

        // تنظیم فونت وزیر
        try {
            typeface = ResourcesCompat.getFont(this, R.font.vazir_regular_fd);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // مقداردهی اولیه
        activityChart = findViewById(R.id.chartProjectActivity);
        forecastChart = findViewById(R.id.chartForecast);
        criticalVersesList = findViewById(R.id.recyclerCriticalVerses);

        TextView headerCard = findViewById(R.id.tvTotalVerses);
        TextView retentionTitle = findViewById(R.id.tvRetentionRate);
        TextView healthTitle = findViewById(R.id.tvHealthScore);
        TextView masteredTitle = findViewById(R.id.tvMastered);
        TextView startDate = findViewById(R.id.tvStartDate);
        TextView lastDate = findViewById(R.id.tvLastActivity);
        TextView dueCount = findViewById(R.id.tvDueCount);
        TextView streak = findViewById(R.id.tvStreak);

        if (typeface != null) {
            // ست کردن فونت روی تمام TextView های مهم
            headerCard.setTypeface(typeface);
            retentionTitle.setTypeface(typeface);
            healthTitle.setTypeface(typeface);
            masteredTitle.setTypeface(typeface);
            startDate.setTypeface(typeface);
            lastDate.setTypeface(typeface);
            dueCount.setTypeface(typeface);
            streak.setTypeface(typeface);

        }

        // ۱. دریافت آمار تجمعی
        int totalVerses = 0;
        // کوئری مستقیم برای تعداد آیات
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM AyeDarJabe WHERE ProjectId = ?", new String[]{String.valueOf(projectId)})) {
            if (c.moveToFirst()) totalVerses = c.getInt(0);
        } catch (Exception e) { e.printStackTrace(); }

        // تعداد مسلط (باکس آخر)
        int intervalCount = dbHelper.getBoxes(projectId).length;
        int maxBox = (intervalCount > 0) ? intervalCount : 7;
        int masteredCount = 0;
        db = dbHelper.getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM AyeDarJabe WHERE ProjectId = ? AND JabeId >= ?",
                new String[]{String.valueOf(projectId), String.valueOf(maxBox)})) {
            if (c.moveToFirst()) masteredCount = c.getInt(0);
        } catch (Exception e) { e.printStackTrace(); }

        // The same helper value is read again further down as fluency for the text analysis; here
        // it is shown with a percent sign.
        int retentionRate = dbHelper.getAverageState(projectId);

        // میانگین شماره جعبه
        float avgBox = 0f;
        dbHelper.openWritableDatabase();
        db = dbHelper.getReadableDatabase();
        // With no rows for the project, AVG yields SQL NULL, which the cursor reads back as 0, so
        // the view shows 0.0.
        try (Cursor c = db.rawQuery("SELECT AVG(JabeId) FROM AyeDarJabe WHERE ProjectId = ?", new String[]{String.valueOf(projectId)})) {
            if (c.moveToFirst()) avgBox = c.getFloat(0);
        } catch (Exception e) { e.printStackTrace(); }

        // نمایش اعداد
        headerCard.setText(String.valueOf(totalVerses));
        masteredTitle.setText(String.valueOf(masteredCount));
        retentionTitle.setText(retentionRate + "%");
        // Formats with one decimal using the device's default locale, so an average of 2.34 shows
        // as 2.3 with that locale's digits and separator.
        healthTitle.setText(String.format("%.1f", avgBox));

        // Both dates stay "-" when the project row is missing or the query fails.
        String start = "-", last = "-";
        dbHelper.openWritableDatabase();
        db = dbHelper.getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT StartDate, LastDate FROM hefzproject WHERE id = ?", new String[]{String.valueOf(projectId)})) {
            if (c.moveToFirst()) {
                start = c.getString(0);
                last = c.getString(1);
            }
        } catch (Exception e) { e.printStackTrace(); }

        int studyDays = 0;
        // Takes the first ten characters of each Date (the yyyy-MM-dd part) so that several
        // reviews on the same day count as one study day.
        try (Cursor c = db.rawQuery("SELECT COUNT(DISTINCT substr(Date, 1, 10)) FROM MoroorLog WHERE ProjectId = ?",
                new String[]{String.valueOf(projectId)})) {
            if (c.moveToFirst()) studyDays = c.getInt(0);
        } catch (Exception e) { e.printStackTrace(); }

        // فرمت کردن تاریخ‌ها
        if (start != null && start.length() > 5) start = HefzDatabaseHelper.toJalaliDate(start);
        if (last != null && last.length() > 5) last = HefzDatabaseHelper.toJalaliDate(last);
        String[] summary = {start, last, String.valueOf(studyDays)};

        // 3. تاریخچه و استریک (Streak)
        int realStreak = 0;
        List<String> activeDays = new ArrayList<>();
        dbHelper.openWritableDatabase();
        db = dbHelper.getReadableDatabase();
        // Newest day comes first; both the recency check and the streak walk below depend on this
        // descending order.
        try (Cursor c = db.rawQuery("SELECT DISTINCT substr(Date, 1, 10) as Day FROM MoroorLog WHERE ProjectId = ? ORDER BY Day DESC",
                new String[]{String.valueOf(projectId)})) {
            while (c.moveToNext()) {
                activeDays.add(c.getString(0));
            }
        } catch (Exception e) { e.printStackTrace(); }

        if (!activeDays.isEmpty()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            try {
                Calendar today = Calendar.getInstance();
                // Truncating today to midnight matches the parsed log days, which are also at
                // midnight, so differences are whole days.
                today.set(Calendar.HOUR_OF_DAY, 0); today.set(Calendar.MINUTE, 0); today.set(Calendar.SECOND, 0); today.set(Calendar.MILLISECOND, 0);

                // بررسی اینکه آیا today در لیست هست یا باید از دیروز شروع کنیم
                String latestDateStr = activeDays.get(0);
                Date latestDate = sdf.parse(latestDateStr);
                long diffFromToday = today.getTime().getTime() - latestDate.getTime();
                // Rounded to whole days, so a day of 23 or 25 hours (a clock change) still counts
                // as one. Today gives 0 and yesterday gives 1, and any older last activity leaves
                // the streak at 0.
                long offset = Math.round(diffFromToday / (double) TimeUnit.DAYS.toMillis(1));

                // اگر فعالیت اخیر کمتر از 2 روز پیش باشد (امروز یا دیروز)
                if (offset <= 1) {
                    // Counting starts at 1 for the latest day and walks adjacent pairs newest to
                    // oldest, adding one for each gap of exactly one day and stopping at the first
                    // larger gap. For days D, D-1, D-2 and D-4 the streak is 3. DISTINCT
                    // guarantees no zero-day gaps.
                    realStreak = 1;
                    for (int i = 0; i < activeDays.size() - 1; i++) {
                        Date d1 = sdf.parse(activeDays.get(i));
                        Date d2 = sdf.parse(activeDays.get(i + 1));
                        long diff = d1.getTime() - d2.getTime();
                        if (Math.round(diff / (double) TimeUnit.DAYS.toMillis(1)) == 1) realStreak++;
                        else break;
                    }
                }
            } catch (Exception e) { e.printStackTrace(); }
        }

        // تعداد آیات سررسید شده
        dbHelper.openWritableDatabase();
        db = dbHelper.getReadableDatabase();
        // NextDate is compared to this string as text, so the count is correct only while both use
        // the same sortable layout as dateTimeFormat.
        String now = dbHelper.dateTimeFormat.format(new Date());
        int dueVerses = 0;
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM AyeDarJabe WHERE ProjectId = ? AND NextDate <= ?",
                new String[]{String.valueOf(projectId), now})) {
            if (c.moveToFirst()) dueVerses = c.getInt(0);
        } catch (Exception e) { e.printStackTrace(); }

        startDate.setText(summary[0]);
        lastDate.setText(summary[1]);
        streak.setText(String.valueOf(realStreak));

        // With no due verses, the count text is replaced by a completion message and a green
        // colour, instead of the red count.
        dueCount.setText(dueVerses + " آیه");
        if (dueVerses > 0) {
            dueCount.setTextColor(Color.parseColor("#D32F2F")); // قرمز (نشان دهنده نیاز به توجه)
        } else {
            dueCount.setText("همه مرور شده‌اند ✅");
            dueCount.setTextColor(Color.parseColor("#4CAF50")); // سبز
        }

        // 2. تحلیل پیش‌بینی مرور (Forecast)
        List<Pair<Integer, Integer>> forecastData = new ArrayList<>();
        SQLiteDatabase dbForecast = dbHelper.getReadableDatabase();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // Tomorrow is formatted at day precision, so the forecast starts at midnight of the next
        // day and leaves out verses due today or overdue.
        String tomorrowStr = dbHelper.dateFormat.format(tomorrow.getTime());
        // LIMIT 7 keeps the first seven distinct days that have due verses. Those days can lie
        // beyond the seven-day window, which is why the index check below filters them.
        try (Cursor cForecast = dbForecast.rawQuery("SELECT substr(NextDate, 1, 10) as Day, COUNT(*) FROM AyeDarJabe WHERE ProjectId = ? AND NextDate >= ? GROUP BY Day ORDER BY Day ASC LIMIT 7",
                new String[]{String.valueOf(projectId), tomorrowStr})) {
            long tomorrowMs = dbHelper.dateFormat.parse(tomorrowStr).getTime();
            while (cForecast.moveToNext()) {
                // first is the day's place among the seven days from tomorrow (the labels below),
                // second holds the count for that day.
                int index = Math.round((dbHelper.dateFormat.parse(cForecast.getString(0)).getTime() - tomorrowMs) / (float) TimeUnit.DAYS.toMillis(1));
                if (index < 7) forecastData.add(new Pair<>(index, cForecast.getInt(1)));
            }
        } catch (Exception e) { e.printStackTrace(); }

        int colorText = androidx.core.content.ContextCompat.getColor(this, R.color.main_text_dn);

        if (forecastData.isEmpty()) {
            forecastChart.setNoDataText("مروری برای ۷ روز آینده ثبت نشده است");
            forecastChart.setNoDataTextColor(colorText);
            forecastChart.setNoDataTextTypeface(typeface);
            forecastChart.invalidate();
        } else {
            ArrayList<BarEntry> entries = new ArrayList<>();

            // ایجاد لیبل‌های محور X برای ۷ روز
            ArrayList<String> dayLabels = new ArrayList<>();
            // addDay runs once before the loop, so label k names the weekday of tomorrow plus k,
            // which lines up with the forecast indexes.
            PersianDate tempCal = new PersianDate();
            tempCal.addDay();
            for(int k=0; k<7; k++) {
                dayLabels.add(tempCal.dayName());
                tempCal.addDay();
            }

            for (int i = 0; i < forecastData.size(); i++) {
                float val = forecastData.get(i).second;
                // The x value is the day index, not the list position. Data only for indexes 0 and
                // 3 draws two bars with empty slots between them under their proper weekday
                // labels.
                entries.add(new BarEntry(forecastData.get(i).first, val));
            }

            BarDataSet dataSet = new BarDataSet(entries, "تعداد مرور");
            dataSet.setColor(Color.parseColor("#FF9800"));
            dataSet.setValueTextSize(12f);
            dataSet.setValueTypeface(typeface);
            dataSet.setValueTextColor(0);
            dataSet.setValueTextColor(colorText);
            dataSet.setValueFormatter(new ChartValueFormatter(0));

            com.github.mikephil.charting.data.BarData barData = new com.github.mikephil.charting.data.BarData(dataSet);
            barData.setBarWidth(0.5f);

            forecastChart.setData(barData);
            forecastChart.getDescription().setEnabled(false);
            forecastChart.getLegend().setEnabled(false);

            // تنظیمات محور X
            XAxis xAxis = forecastChart.getXAxis();
            // IndexAxisValueFormatter maps each integer x to the label at that position, and
            // granularity 1 stops fractional x labels from repeating or shifting names.
            xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(dayLabels));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTypeface(typeface);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularity(1f);
            xAxis.setGranularityEnabled(true);
            xAxis.setTextColor(colorText);

            forecastChart.getAxisLeft().setEnabled(false);
            forecastChart.getAxisRight().setEnabled(false);
            forecastChart.notifyDataSetChanged();
            forecastChart.invalidate();
        }

        // 2. گراف پیشرفت آیات
        // 1. دریافت بازه‌های واقعی جعبه ID ها برای این پروژه
        List<Pair<Integer, Integer>> progressData = new ArrayList<>();
        SQLiteDatabase dbRange = dbHelper.getReadableDatabase();
        Cursor c = null;
        try {
            // کوئری گروه‌بندی شده بر اساس شناسه جعبه (JabeId)
            String sql = "SELECT JabeId, COUNT(*) FROM AyeDarJabe WHERE ProjectId = ? GROUP BY JabeId ORDER BY JabeId ASC";
            // Groups verses by JabeId in ascending order, giving one row per JabeId that holds at
            // least one verse of the project.
            c = dbRange.rawQuery(sql, new String[]{String.valueOf(projectId)});
            if (c.moveToFirst()) {
                do {
                    int boxId = c.getInt(0);
                    int count = c.getInt(1);
                    progressData.add(new Pair<>(boxId, count));
                } while (c.moveToNext());
            }
        } catch (Exception e) { e.printStackTrace(); } finally {
            if (c != null) c.close();
        }

        int chartTextColor = androidx.core.content.ContextCompat.getColor(this, R.color.main_text_dn);

        if (progressData.isEmpty()) {
            activityChart.setNoDataText("آیه‌ای در جعبه‌ها یافت نشد");
            activityChart.setNoDataTextColor(chartTextColor);
            activityChart.setNoDataTextTypeface(typeface);
            activityChart.invalidate();
        } else {
            ArrayList<BarEntry> chartEntries = new ArrayList<>();
            ArrayList<String> chartLabels = new ArrayList<>();

            // تبدیل داده‌های گروه‌بندی شده به ورودی‌های نمودار
            for (int i = 0; i < progressData.size(); i++) {
                // Bars are placed at consecutive positions rather than at the JabeId itself, so
                // JabeIds 1 and 3 become x 0 and 1. Each label carries the real JabeId, and no
                // empty slot is left for a box without verses.
                chartEntries.add(new BarEntry(i, progressData.get(i).second));
                chartLabels.add("جعبه " + progressData.get(i).first);
            }

            BarDataSet dataSet = new BarDataSet(chartEntries, "تعداد آیات");
            dataSet.setColor(Color.parseColor("#2196F3"));
            dataSet.setValueTextSize(14f);
            dataSet.setValueTextColor(0);
            dataSet.setValueTextColor(chartTextColor);
            dataSet.setValueTypeface(typeface);

            // استفاده از فرمترمخصوص ایجاد شده
            dataSet.setValueFormatter(new ChartValueFormatter(1));

            com.github.mikephil.charting.data.BarData barData = new com.github.mikephil.charting.data.BarData(dataSet);
            barData.setBarWidth(0.6f);

            activityChart.setData(barData);
            activityChart.getDescription().setEnabled(false);
            activityChart.getLegend().setEnabled(false);

            // تنظیمات محورها
            XAxis xAxis = activityChart.getXAxis();
            xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(chartLabels));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGranularity(1f);
            xAxis.setGranularityEnabled(true);
            xAxis.setTypeface(typeface);
            xAxis.setTextColor(chartTextColor);
            xAxis.setDrawGridLines(false);
            xAxis.setLabelRotationAngle(-45f); // چرخش لیبل‌ها

            // Adds space below the chart for the -45 degree x labels.
            activityChart.setExtraBottomOffset(50f);
            activityChart.getAxisLeft().setTypeface(typeface);
            activityChart.getAxisLeft().setTextSize(12f);
            activityChart.getAxisLeft().setTextColor(chartTextColor);
            // Verse counts are whole numbers, so the left axis is held to steps of 1 to avoid
            // fractional tick values.
            activityChart.getAxisLeft().setGranularity(1f);
            activityChart.getAxisLeft().setGranularityEnabled(true);

            activityChart.getAxisRight().setEnabled(false);

            activityChart.notifyDataSetChanged();
            activityChart.invalidate();
        }

        // 3. نمایش آیات بحرانی (Problem Verses)
        dbHelper.openWritableDatabase();
        db = dbHelper.getReadableDatabase();
        ArrayList<MoroorLogRow> problemVerses = new ArrayList<>();

        // Counts State=0 log rows per AyeId and keeps the ten AyeIds with the highest counts,
        // highest first. projectId is an int, so it is placed in the text directly.
        String problematicQuery =
                "SELECT AyeId, COUNT(*) as FailCount FROM MoroorLog WHERE ProjectId=" +
                projectId +
                " AND State=0 GROUP BY AyeId ORDER BY FailCount DESC LIMIT 10";

        try (Cursor c2 = db.rawQuery(problematicQuery, null)) {
            while (c2.moveToNext()) {
                MoroorLogRow pv = new MoroorLogRow();
                // AyeId is stored in left and its State=0 count in bottom.
                pv.left = c2.getInt(0);
                pv.bottom = c2.getInt(1);
                problemVerses.add(pv);
            }
        } catch (Exception e) { e.printStackTrace(); }

        // The item list and the quranHelper host are assigned straight onto the adapter's fields
        // before it is attached to the RecyclerView.
        MultiViewAdapter adapter = new MultiViewAdapter(9);
        adapter.items = problemVerses;
        adapter.host = quranHelper;

        criticalVersesList.setLayoutManager(new LinearLayoutManager(this));
        criticalVersesList.setAdapter(adapter);

        TextView tvInsight = findViewById(R.id.tvSmartAnalysis);
        if (typeface != null) tvInsight.setTypeface(typeface);

        // ۱. پیدا کردن ساعت پرتکرار موفقیت
        String peakTimeStr = null;
        db = dbHelper.getReadableDatabase();
        // Characters 12 and 13 of Date are taken as the hour. Only hours with more than five log
        // rows qualify, and the one with the highest average State is picked; if no hour
        // qualifies, there is no row and peakTimeStr stays null.
        String timeQuery= "SELECT substr(Date, 12, 2) as Hour, AVG(State) as Rate, COUNT(*) as Cnt FROM MoroorLog WHERE ProjectId = ? GROUP BY Hour HAVING Cnt > 5 ORDER BY Rate DESC LIMIT 1";

        try (Cursor cTime = db.rawQuery(timeQuery, new String[]{String.valueOf(projectId)})) {
            if (cTime.moveToFirst()) {
                peakTimeStr = cTime.getString(0);
            }
        } catch (Exception e) { e.printStackTrace(); }

        // ۲. منطق تحلیل (Logic)
        StringBuilder analysis = new StringBuilder();
        analysis.append("تحلیلگر هوشمند: ");

        // Same value that retentionRate holds; it is read again here for the wording.
        int fluency = dbHelper.getAverageState(projectId);

        if (peakTimeStr != null) {
            analysis.append("دقت شما در ساعت ").append(peakTimeStr).append(":00 به اوج می‌رسد. ");
        }
        // Above 80 adds praise and below 50 adds advice; a value from 50 to 80 inclusive, such as
        // 65, adds no sentence about fluency.
        if (fluency > 80) {
            analysis.append("کیفیت حفظ شما عالی است! ");
        } else if (fluency < 50) {
            analysis.append("تمرکز بیشتری روی مرورها بگذارید. ");
        }

        // A missing peak hour, meaning no hour has more than five logs, appends a request for more
        // reviews instead of the hour sentence.
        if (peakTimeStr == null) {
            analysis.append("برای ارائه تحلیل دقیق‌تر، به مرورهای بیشتری نیاز دارم.");
        }

        tvInsight.setText(analysis.toString());
    }
}
