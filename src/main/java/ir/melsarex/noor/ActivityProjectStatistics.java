/*
 * Loads memorization statistics for one project from the SQLite database and shows them in text
 * views, two bar charts, a list and an advice line, all within onCreate. The project id comes from
 * the launching intent and is bound into nearly every query. The queries run one after another
 * against AyeDarJabe (each verse's box and next review date), hefzproject (start and last dates)
 * and MoroorLog (the review history with a Date string and a State). Most queries catch and print
 * their own exceptions, so a failing query leaves its default value and the later steps still run.
 * The streak, the forecast day offsets and the advice text are computed in Java from the query
 * results.
 */
package ir.melsarex.noor;

import A0.PrefUtils;
import C6.NotesState;
import F3.Utils;
import Z4.CriticalVersesAdapter;
import Z4.CountValueFormatter;
import Z4.DayCount;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c5.VerseFailure;

import com.github.mikephil.charting.charts.BarChart;

import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import s1.ContextCompat;

import u1.ResourcesCompat;

import x3.XAxis;
import x3.YAxis;

import y3.BarDataSet;
import y3.BarEntry;
import y3.BarData;

import z3.IndexAxisValueFormatter;

/**
 * Its fields are public and are filled during onCreate. Nothing else in the class reads them.
 */
public class ActivityProjectStatistics extends BaseActivity
{
    /**
     * Comes from the "projectid" intent extra and defaults to 0 when the extra is absent. In that
     * case every query is run against ProjectId 0.
     */
    public int projectId;
    public DatabaseHelper dbHelper;
    public AppSettings appSettings;
    public BarChart activityChart, forecastChart;
    public RecyclerView criticalVersesList;
    /**
     * Stays null if loading the font throws. The text views are restyled only when it is non-null,
     * but the chart setup passes it along even when it is null.
     */
    public Typeface fontTypeface;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_project_statistics);

            Intent intent = getIntent();
            projectId = intent.getIntExtra("projectid", 0);
            dbHelper = DatabaseHelper.getInstance(this);
            appSettings = AppSettings.getInstance(this);

        // A failure to load the font is only printed, and the screen still builds.
        try
        {
            fontTypeface = ResourcesCompat.b(this, ir.melsarex.noor.R.font.vazir_regular_fd);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

            // 2. تعریف ویوها
            activityChart = findViewById(R.id.chartProjectActivity);
            forecastChart = findViewById(R.id.chartForecast);
            criticalVersesList = findViewById(R.id.recyclerCriticalVerses);
            TextView tvTotal = findViewById(R.id.tvTotalVerses);
            TextView tvRetent = findViewById(R.id.tvRetentionRate);
            TextView tvHealth = findViewById(R.id.tvHealthScore);
            TextView tvMast = findViewById(R.id.tvMastered);
            TextView tvStart = findViewById(R.id.tvStartDate);
            TextView tvLast = findViewById(R.id.tvLastActivity);
            TextView tvDue = findViewById(R.id.tvDueCount);
            TextView tvStreak = findViewById(R.id.tvStreak);

            // When the font did not load, these views keep the font set in the layout.
            if (fontTypeface != null)
            {
                TextView[] texts = {tvTotal, tvRetent, tvHealth, tvMast, tvStart, tvLast, tvDue, tvStreak};
                for (TextView t : texts)
                {
                    t.setTypeface(fontTypeface);
                }
            }


            // Stays 0 if the query fails or the project has no verse rows.
            int totalVerses = 0;
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM AyeDarJabe WHERE ProjectId = ?", new String[]{String.valueOf(projectId)}))
            {
                if (c.moveToFirst())
                {
                    totalVerses = c.getInt(0);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Without any configured boxes, a default of 7 boxes is assumed
            int minJabe = dbHelper.getProjectJabes(projectId).length;
            if (minJabe == 0) minJabe = 7;

            int masteredVerses = 0;
            db = dbHelper.getReadableDatabase();
            try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM AyeDarJabe WHERE ProjectId = ? AND JabeId >= ?", new String[]{String.valueOf(projectId), String.valueOf(minJabe)}))
            {
                if (c.moveToFirst())
                {
                    masteredVerses = c.getInt(0);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // The helper returns an integer, which is shown with a "%" suffix. The same call is
            // repeated for the advice text further down.
            int accuracyRate = dbHelper.getRetentionRate(projectId);

            // The average box number over the project's verses. For example, verses in boxes 1, 2
            // and 6 give 3.0. The value is shown with one decimal place.
            float healthScore = 0;
            dbHelper.ensureOpen();
            db = dbHelper.getReadableDatabase();
            try (Cursor c = db.rawQuery("SELECT AVG(JabeId) FROM AyeDarJabe WHERE ProjectId = ?", new String[]{String.valueOf(projectId)}))
            {
                if (c.moveToFirst())
                {
                    healthScore = c.getFloat(0);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            tvTotal.setText(String.valueOf(totalVerses));
            tvMast.setText(String.valueOf(masteredVerses));
            tvRetent.setText(accuracyRate + "%");
            // String.format uses the device's default locale here, so the decimal separator and
            // the digits follow that locale.
            tvHealth.setText(String.format("%.1f", healthScore));

            // These "-" placeholders stay in place when no hefzproject row matches the id.
            String startDateStr = "-";
            String lastDateStr = "-";
            int daysCount = 0;

            dbHelper.ensureOpen();
            db = dbHelper.getReadableDatabase();
            try (Cursor c = db.rawQuery("SELECT StartDate, LastDate FROM hefzproject WHERE id = ?", new String[]{String.valueOf(projectId)}))
            {
                if (c.moveToFirst())
                {
                    startDateStr = c.getString(0);
                    lastDateStr = c.getString(1);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // Groups by the first 10 characters of Date, so several reviews on the same day count
            // once. The result is held in totalStudyDays, but no view displays it.
            String daysQuery = "SELECT COUNT(DISTINCT substr(Date, 1, 10)) FROM MoroorLog WHERE ProjectId = ?";
            try (Cursor c = db.rawQuery(daysQuery, new String[]{String.valueOf(projectId)}))
            {
                if (c.moveToFirst())
                {
                    daysCount = c.getInt(0);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Values longer than 5 characters go through toDisplayDate. Shorter ones, including
            // the "-" placeholder and null, are shown as they are.
            String startDisplay = (startDateStr != null && startDateStr.length() > 5) ? DatabaseHelper.toDisplayDate(startDateStr) : startDateStr;
            String lastDisplay = (lastDateStr != null && lastDateStr.length() > 5) ? DatabaseHelper.toDisplayDate(lastDateStr) : lastDateStr;
            int totalStudyDays = daysCount;

            List<String> datesList = new ArrayList<>();

            dbHelper.ensureOpen();
            db = dbHelper.getReadableDatabase();
            // Sorted newest first, so index 0 is the most recent review day and the streak loop
            // below walks backward in time from it.
            String datesQuery = "SELECT DISTINCT substr(Date, 1, 10) as Day FROM MoroorLog WHERE ProjectId = ? ORDER BY Day DESC";

            try (Cursor c = db.rawQuery(datesQuery, new String[]{String.valueOf(projectId)}))
            {
                while (c.moveToNext())
                {
                    datesList.add(c.getString(0));
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // The number of consecutive review days ending at the newest one. For example, review
            // days D, D-1, D-2 and D-4, with D being today, give a streak of 3, because the loop
            // stops at the gap between D-2 and D-4.
            int realStreak = 0;

            if (!datesList.isEmpty())
            {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                try
                {
                    // The calendar is set to local midnight because the parsed "yyyy-MM-dd" dates
                    // are also local midnights. The difference is then a whole number of days.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);

                    Date today = calendar.getTime();
                    String lastLogDateStr = datesList.get(0);
                    Date lastLogDate = sdf.parse(lastLogDateStr);

                    long diffMillis = today.getTime() - lastLogDate.getTime();
                    long daysDiff = TimeUnit.DAYS.convert(diffMillis, TimeUnit.MILLISECONDS);

                    // The streak only counts if the last review was today or yesterday
                    if (daysDiff <= 1)
                    {
                        // Once the newest day qualifies, it counts as the first day of the streak.
                        realStreak = 1;

                        for (int i = 0; i < datesList.size() - 1; i++)
                        {
                            String dateStr1 = datesList.get(i);
                            String dateStr2 = datesList.get(i + 1);

                            Date date1 = sdf.parse(dateStr1);
                            Date date2 = sdf.parse(dateStr2);

                            long diff = date1.getTime() - date2.getTime();
                            // Rounding lets a gap of 23 or 25 hours, as happens across a
                            // daylight-saving change, still count as exactly one day.
                            long daysInDiff = Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));

                            if (daysInDiff == 1)
                            {
                                realStreak++;
                            }
                            else
                            {
                                // The first gap that is not one day ends the streak, and any older
                                // days are ignored.
                                break;
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    // If a date fails to parse partway through, realStreak keeps the count reached
                    // so far, which is at least 1 if the recency check had passed.
                    e.printStackTrace();
                }
            }

            int dueForReviewCount = 0;
            dbHelper.ensureOpen();
            db = dbHelper.getReadableDatabase();
            // This is the current date and time in the helper's dateTimeFormat. NextDate is
            // compared to it as a string, so verses due up to this moment are counted. The
            // comparison is correct only if both use the same lexicographically ordered format.
            String today = dbHelper.dateTimeFormat.format(new Date());
            String dueQuery = "SELECT COUNT(*) FROM AyeDarJabe WHERE ProjectId = ? AND NextDate <= ?";
            try (Cursor c = db.rawQuery(dueQuery, new String[]{String.valueOf(projectId), today}))
            {
                if (c.moveToFirst())
                {
                    dueForReviewCount = c.getInt(0);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            tvStart.setText(startDisplay);
            tvLast.setText(lastDisplay);
            tvStreak.setText(String.valueOf(realStreak));
            tvDue.setText(dueForReviewCount + " آیه");

            // A zero count replaces the "N verses" text with an all-reviewed message and a
            // different color.
            if (dueForReviewCount > 0)
            {
                tvDue.setTextColor(android.graphics.Color.parseColor("#D32F2F"));
            }
            else
            {
                tvDue.setText("همه مرور شده‌اند ✅");
                tvDue.setTextColor(android.graphics.Color.parseColor("#4CAF50"));
            }


            // Reviews due from tomorrow on, grouped per day (at most 7 days)
            List<DayCount> forecastData = new ArrayList<>();
            db = dbHelper.getReadableDatabase();
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DAY_OF_YEAR, 1);
            // fromDay is formatted with the day-only dayFormat, so the string comparison NextDate
            // >= fromDay takes everything from the start of tomorrow. Reviews still due later
            // today are left out. LIMIT 7 keeps the first seven distinct days that have reviews,
            // and these can lie beyond the coming week.
            String fromDay = dbHelper.dayFormat.format(tomorrow.getTime());
            String forecastQuery = "SELECT substr(NextDate, 1, 10) as Day, COUNT(*) FROM AyeDarJabe WHERE ProjectId = ? AND NextDate >= ? GROUP BY Day ORDER BY Day ASC LIMIT 7";
            try (Cursor c = db.rawQuery(forecastQuery, new String[]{String.valueOf(projectId), fromDay}))
            {
                SimpleDateFormat daySdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                // Formatting and then parsing cuts tomorrow down to midnight. This gives the base
                // from which the day offsets are measured.
                long firstDay = daySdf.parse(daySdf.format(tomorrow.getTime())).getTime();
                while (c.moveToNext())
                {
                    int count = c.getInt(1);
                    // The key here is the day's offset from tomorrow, not the row's position in
                    // the result.
                    int index = (int) Math.round((daySdf.parse(c.getString(0)).getTime() - firstDay) / (double) TimeUnit.DAYS.toMillis(1));
                    // For example, rows for tomorrow and for three days after tomorrow get keys 0
                    // and 3. A row nine days after tomorrow gets key 9 and is dropped here.
                    if (index < 7) forecastData.add(new DayCount(index, count));
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            int textColor = ContextCompat.b(this, R.color.main_text_dn);
            // When no reviews fall into the window, the chart shows a message instead of bars.
            if (forecastData.isEmpty())
            {
                forecastChart.setNoDataText("مروری برای ۷ روز آینده ثبت نشده است");
                forecastChart.setNoDataTextColor(textColor);
                forecastChart.setNoDataTextTypeface(fontTypeface);
                forecastChart.invalidate();
            }
            else
            {
                List<BarEntry> entries = new ArrayList<>();
                List<String> xAxisLabels = new ArrayList<>();
                NotesState tempDate = new NotesState();
                tempDate.nextDay();
                // Always builds seven weekday labels, starting tomorrow. A bar at day offset i takes label i.
                for (int i = 0; i < 7; i++)
                {
                    xAxisLabels.add(tempDate.dayNames[NotesState.dayIndex(tempDate)]);
                    tempDate.nextDay();
                }
                // Each bar's x value is its day offset, so it lines up with the label at that
                // index. Days without reviews just have no bar, and the chart leaves no gap-filler
                // there.
                for (int i = 0; i < forecastData.size(); i++)
                {
                    float count = (float) forecastData.get(i).count;
                    entries.add(new BarEntry(forecastData.get(i).key, count));
                }
                BarDataSet set = new BarDataSet("تعداد مرور", entries);
                set.j(android.graphics.Color.parseColor("#FF9800"));
                set.h = Utils.c(12f);
                set.e = fontTypeface;
                set.b.clear();
                set.b.add(textColor);

                set.d = new CountValueFormatter(0);

                BarData data = new BarData(set);
                data.j = 0.5f;
                forecastChart.setData(data);

                forecastChart.getDescription().a = false;
                forecastChart.getLegend().a = false;

                XAxis xAxis = forecastChart.getXAxis();
                xAxis.g = new IndexAxisValueFormatter(xAxisLabels);
                xAxis.F = 2;
                xAxis.d = fontTypeface;
                xAxis.r = false;
                xAxis.p = 1f;
                xAxis.q = true;
                xAxis.f = textColor;

                forecastChart.getAxisLeft().a = false;
                forecastChart.getAxisRight().a = false;
                forecastChart.b();
                forecastChart.invalidate();
            }

            // Number of verses in each box
            List<DayCount> jabeData = new ArrayList<>();
            db = dbHelper.getReadableDatabase();
            // The cursor is declared outside the try and closed in finally, which gives the same
            // cleanup as the try-with-resources blocks above.
            Cursor jabeCursor = null;
            try
            {
                jabeCursor = db.rawQuery("SELECT JabeId, COUNT(*) FROM AyeDarJabe WHERE ProjectId = ? GROUP BY JabeId ORDER BY JabeId ASC", new String[]{String.valueOf(projectId)});
                if (jabeCursor.moveToFirst())
                {
                    do
                    {
                        int jabeId = jabeCursor.getInt(0);
                        int count = jabeCursor.getInt(1);
                        jabeData.add(new DayCount(jabeId, count));
                    }
                    while (jabeCursor.moveToNext());
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                if (jabeCursor != null)
                {
                    jabeCursor.close();
                }
            }

            int textColorJabe = ContextCompat.b(this, R.color.main_text_dn);
            // A project without any verse rows gets a message instead of a chart.
            if (jabeData.isEmpty())
            {
                activityChart.setNoDataText("آیه‌ای در جعبه‌ها یافت نشد");
                activityChart.setNoDataTextColor(textColorJabe);
                activityChart.setNoDataTextTypeface(fontTypeface);
                activityChart.invalidate();
            }
            else
            {
                List<BarEntry> entries = new ArrayList<>();
                List<String> labels = new ArrayList<>();
                // Bars are placed at list positions 0..n-1, and each label carries the real box
                // number. For example, boxes 1 and 3 give bars at x 0 and 1, labeled with box 1
                // and box 3, so empty boxes leave no gap.
                for (int i = 0; i < jabeData.size(); i++)
                {
                    float val = (float) jabeData.get(i).count;
                    entries.add(new BarEntry(i, val));
                    labels.add("جعبه " + jabeData.get(i).key);
                }

                BarDataSet set = new BarDataSet("تعداد آیات", entries);
                set.j(android.graphics.Color.parseColor("#2196F3"));

                set.h = Utils.c(14f);
                set.b.clear();
                set.b.add(textColorJabe);

                set.e = fontTypeface;

                set.d = new CountValueFormatter(1);

                BarData data = new BarData(set);
                data.j = 0.6f;


                activityChart.setData(data);
                activityChart.getDescription().a = false;
                activityChart.getLegend().a = false;


                XAxis xAxis = activityChart.getXAxis();
                xAxis.g = new IndexAxisValueFormatter(labels);
                xAxis.F = 2;
                xAxis.p = 1f;
                xAxis.q = true;
                xAxis.d = fontTypeface;
                xAxis.f = textColorJabe;

                xAxis.r = false;
                xAxis.E = -45f;
                // Adds extra space below the chart for the box labels.
                activityChart.setExtraBottomOffset(50f);

                YAxis yAxis = activityChart.getAxisLeft();
                yAxis.d = fontTypeface;
                yAxis.e = Utils.c(12f);
                yAxis.f = textColorJabe;
                yAxis.p = 1f;
                yAxis.q = true;

                activityChart.getAxisRight().a = false;

                activityChart.b();
                activityChart.invalidate();
            }

            // The 10 verses with the most failed reviews
            dbHelper.ensureOpen();
            db = dbHelper.getReadableDatabase();
            List<VerseFailure> failedList = new ArrayList<>();
            // Counts MoroorLog rows with State 0 for each verse and keeps the ten verses with the
            // highest counts. The project id is joined directly into the SQL text, so rawQuery
            // gets no bind arguments.
            String failQuery = PrefUtils.concat("SELECT AyeId, COUNT(*) as FailCount FROM MoroorLog WHERE ProjectId=", projectId,
                    " AND State=0 GROUP BY AyeId ORDER BY FailCount DESC LIMIT 10");
            try (Cursor c = db.rawQuery(failQuery, null))
            {
                while (c.moveToNext())
                {
                    int ayeId = c.getInt(0);
                    int failCount = c.getInt(1);
                    VerseFailure failure = new VerseFailure();
                    failure.ayeId = ayeId;
                    failure.failCount = failCount;
                    failedList.add(failure);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // The list and the settings are assigned to the adapter before it is attached to the
            // RecyclerView, so the first layout already sees them.
            CriticalVersesAdapter adapter = new CriticalVersesAdapter(0);
            adapter.items = failedList;
            adapter.settings = appSettings;

            criticalVersesList.setLayoutManager(new LinearLayoutManager(1));
            criticalVersesList.setAdapter(adapter);

            TextView tvAdvice = findViewById(R.id.tvSmartAnalysis);
            if (fontTypeface != null) tvAdvice.setTypeface(fontTypeface);

            // Hour of day with the best average review result (only hours with more than 5 reviews)
            String bestTime = null;
            db = dbHelper.getReadableDatabase();
            // Characters 12 and 13 of Date are read as the hour, so this relies on Date having the
            // hour at that position. Only hours with more than 5 reviews are compared, and the
            // hour with the highest average State wins.
            String analysisQuery =
                "SELECT substr(Date, 12, 2) as Hour, AVG(State) as Rate, COUNT(*) as Cnt " +
                "FROM MoroorLog WHERE ProjectId = ? " +
                "GROUP BY Hour HAVING Cnt > 5 " +
                "ORDER BY Rate DESC LIMIT 1";

            try (Cursor c = db.rawQuery(analysisQuery, new String[]{String.valueOf(projectId)}))
            {
                if (c.moveToFirst())
                {
                    bestTime = c.getString(0);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // This is the same retention value already shown as a percentage above.
            int avgRate = dbHelper.getRetentionRate(projectId);

            StringBuilder advice = new StringBuilder();
            advice.append("تحلیلگر هوشمند: ");

            // The hour is appended with ":00", so the best hour "09" becomes "09:00".
            if (bestTime != null)
            {
                advice.append("دقت شما در ساعت ").append(bestTime).append(":00 به اوج می‌رسد. ");
            }

            // A rate above 80 adds one sentence and a rate below 50 adds another. A rate from 50
            // to 80 adds nothing here.
            if (avgRate > 80)
            {
                advice.append("کیفیت حفظ شما عالی است! ");
            }
            else if (avgRate < 50)
            {
                advice.append("تمرکز بیشتری روی مرورها بگذارید. ");
            }

            // Either the best-hour sentence or this closing sentence is always added, so the text
            // never stops at the prefix alone.
            if (bestTime == null)
            {
                advice.append("برای ارائه تحلیل دقیق‌تر، به مرورهای بیشتری نیاز دارم.");
            }

            tvAdvice.setText(advice.toString());
    }
}
