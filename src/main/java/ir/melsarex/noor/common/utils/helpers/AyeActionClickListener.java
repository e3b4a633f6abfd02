/*
 * Handles a tap on a verse action by mode, always acting on the first verse in the shared array.
 * Modes 0 to 2 each start an activity: explanation, share/action or notes, passing the verse id
 * and, for explanation, the shso and shaye values as extras. Any other mode builds a status
 * dialog. It reads up to 20 MoroorLog rows for the verse, charts the box id across those reviews
 * and fills the review counters and success rate. It then picks a recommendation from the last
 * review's state, any drop in box and the rate.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.view.View;

import app.listeners.ChartLabelFormatter;
import app.listeners.DialogCloseListener;
import app.model.MoroorLogRow;
import app.model.Verse;

import ir.melsarex.noor.ui.quran.ActivityAyeExplain;

public final class AyeActionClickListener implements View.OnClickListener {

    public final int mode;
    public final Context context;
    public final Verse[] ayahs;

    public AyeActionClickListener(Context context, Verse[] ayahs, int mode) {
        this.mode = mode;
        this.context = context;
        this.ayahs = ayahs;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        Verse[] ayahs = this.ayahs;
        switch (mode) {
        case 0: {
            Intent intent = new Intent(context, ActivityAyeExplain.class);
            // The explanation screen gets three extras, while the action screen below gets only
            // the id, under the different key aye_id.
            intent.putExtra("ayeid", ayahs[0].id);
            intent.putExtra("sureid", ayahs[0].shso);
            intent.putExtra("ayenumber", ayahs[0].shaye);
            context.startActivity(intent);
        }
        break;
        case 1: {
            Intent intent = new Intent(context, ir.melsarex.noor.ui.share.AyahActionActivity.class);
            intent.putExtra("aye_id", ayahs[0].id);
            context.startActivity(intent);
        }
        break;
        case 2: {
            Intent intent = new Intent(context, ir.melsarex.noor.ui.bookmarks.NotesActivity.class);
            intent.putExtra("ayeid", ayahs[0].id);
            intent.putExtra("gotopage", false);
            context.startActivity(intent);
        }
        break;
        default: {
            int ayaId = ayahs[0].id;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            android.view.View dialogView = android.view.LayoutInflater.from(context)
                    .inflate(ir.melsarex.noor.R.layout.dialog_aye_status, null);
            builder.setView(dialogView);
            AlertDialog alertDialog = builder.create();
            // getWindow() can be null, so the transparent background is set only when a window
            // exists, letting the rounded drawable on the view show its corners.
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }

            dialogView.setBackgroundResource(ir.melsarex.noor.R.drawable.bg_dialog_rounded);

            com.github.mikephil.charting.charts.LineChart chart = (com.github.mikephil.charting.charts.LineChart) dialogView
                    .findViewById(ir.melsarex.noor.R.id.chartVerseHistory);
            android.widget.TextView txtTotalReview = dialogView.findViewById(ir.melsarex.noor.R.id.txtTotalReview);
            android.widget.TextView txtSuccessRate = dialogView.findViewById(ir.melsarex.noor.R.id.txtSuccessRate);
            android.widget.TextView txtRecommendation = dialogView.findViewById(ir.melsarex.noor.R.id.txtRecommendation);
            android.widget.Button btnClose = dialogView.findViewById(ir.melsarex.noor.R.id.btnClose);
            android.widget.TextView txtCorrectCount = dialogView.findViewById(ir.melsarex.noor.R.id.txtCorrectCount);
            android.widget.TextView txtWeakCount = dialogView.findViewById(ir.melsarex.noor.R.id.txtWeakCount);

            // init(context) is called before the static HefzDatabaseHelper.instance is read, and
            // the query below runs on that instance.
            HifzHelpers.init(context);
            HefzDatabaseHelper dbHelper = HefzDatabaseHelper.instance;
            dbHelper.openWritableDatabase();
            android.database.sqlite.SQLiteDatabase db = dbHelper.getReadableDatabase();

            java.util.ArrayList<MoroorLogRow> history = new java.util.ArrayList<>();
            // Only the 20 newest log rows by Date are charted, oldest first. A query failure is caught and
            // printed, and the dialog then behaves as if there were no history.
            try (android.database.Cursor cursor = db.rawQuery(
                    "SELECT NewJabeId, Date, State FROM (SELECT NewJabeId, Date, State FROM MoroorLog WHERE AyeId=? ORDER BY Date DESC LIMIT 20) ORDER BY Date ASC",
                    new String[] { String.valueOf(ayaId) })) {
                // Rows arrive oldest first, so history index 0 is the earliest of the 20 and the
                // last element is the latest review.
                while (cursor.moveToNext()) {
                    int jabeId = cursor.getInt(0);
                    String dateStr = cursor.getString(1);
                    int state = cursor.getInt(2);
                    MoroorLogRow h = new MoroorLogRow();
                    // MoroorLogRow is used as a plain pair: right holds the box id (JabeId) and top holds
                    // the review state.
                    h.right = jabeId;
                    h.top = state;
                    history.add(h);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The font is loaded once and reused for value labels, both axes and the no-data text.
            android.graphics.Typeface vazir = androidx.core.content.res.ResourcesCompat.getFont(context, ir.melsarex.noor.R.font.vazir_regular_fd);

            // منطق هوشمند بازگشتی/نوسانی
            if (history.size() > 0) {
                // X is the 1-based position in history and Y is the box id; for example, boxes 1,
                // 2, 3 become points (1,1), (2,2), (3,3).
                java.util.ArrayList<com.github.mikephil.charting.data.Entry> entries = new java.util.ArrayList<>();
                int correctCount = 0;
                // The -1 only seeds the comparison; the i > 0 guard keeps the first row from ever
                // counting as a drop.
                int lastJobe = -1;
                boolean isDescending = false; // برای تشخیص افت پله‌ای جعبه

                for (int i = 0; i < history.size(); i++) {
                    MoroorLogRow item = history.get(i);
                    entries.add(new com.github.mikephil.charting.data.Entry(i + 1, item.right));

                    // Only state 1 counts as correct; every other state adds to the weak total
                    // shown later as total minus correct.
                    if (item.top == 1)
                        correctCount++;

                    // تشخیص روند بازگشتی: اگر JabeId قبلی بزرگتر از فعلی بود
                    if (i > 0 && item.right < lastJobe) {
                        // One drop anywhere sets the flag for good: boxes 1, 3, 2, 4 set it at the
                        // third row even though the series ends higher.
                        isDescending = true;
                    }
                    lastJobe = item.right;
                }

                // --- تنظیمات ظاهری خطوط ---
                com.github.mikephil.charting.data.LineDataSet dataSet = new com.github.mikephil.charting.data.LineDataSet(entries, "روند تغییر جعبه");
                dataSet.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.CUBIC_BEZIER);
                dataSet.setCubicIntensity(0.2f);
                dataSet.setDrawFilled(true);
                dataSet.setFillColor(Color.parseColor("#E3F2FD"));
                dataSet.setColor(Color.parseColor("#1976D2"));
                int circleColor = Color.parseColor("#1976D2");
                dataSet.setCircleColor(circleColor);
                dataSet.setLineWidth(2f);
                dataSet.setCircleRadius(4f);
                dataSet.setDrawCircleHole(false);
                dataSet.setValueTextSize(10f);
                dataSet.setValueTypeface(vazir);
                // Value labels, x labels and y labels each get a ChartLabelFormatter with a
                // different mode number (2, 3, 4), and that class decides what each one prints.
                dataSet.setValueFormatter(new ChartLabelFormatter(2));

                // --- اعمال داده و تنظیمات نمودار ---
                com.github.mikephil.charting.data.LineData lineData = new com.github.mikephil.charting.data.LineData(dataSet);
                chart.setData(lineData);

                chart.getDescription().setEnabled(false);
                chart.getLegend().setEnabled(false);

                chart.setExtraLeftOffset(10f);
                chart.setExtraTopOffset(10f);
                chart.setExtraRightOffset(10f);
                chart.setExtraBottomOffset(10f);

                // Recalculates the chart's value ranges from the data just set, before the axes
                // are configured; invalidate() at the end then redraws the chart.
                chart.notifyDataSetChanged();

                // تنظیمات محور X
                com.github.mikephil.charting.components.XAxis xAxis = chart.getXAxis();
                xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
                xAxis.setDrawGridLines(false);
                // Granularity 1 keeps the x labels on whole review positions.
                xAxis.setGranularity(1f);
                xAxis.setGranularityEnabled(true);
                xAxis.setTypeface(vazir);
                xAxis.setValueFormatter(new ChartLabelFormatter(3));

                // تنظیمات محور Y
                com.github.mikephil.charting.components.YAxis axisLeft = chart.getAxisLeft();
                axisLeft.setDrawGridLines(true);
                axisLeft.enableGridDashedLine(10f, 10f, 0f);
                // The y axis starts at 0 and steps by 1, so box ids show as whole numbers from
                // zero.
                axisLeft.setAxisMinimum(0.0f);
                axisLeft.setGranularity(1f);
                axisLeft.setGranularityEnabled(true);
                axisLeft.setTypeface(vazir);
                axisLeft.setValueFormatter(new ChartLabelFormatter(4));


                // Only the left axis shows labels.
                chart.getAxisRight().setEnabled(false);


                chart.invalidate();

                // محاسبه برای کارت‌های اطلاعات
                int total = history.size();
                // Integer truncation applies: 2 correct out of 3 gives 66.67, shown as 66%. total
                // is never zero in this branch because history is non-empty.
                int rate = total > 0 ? (int) (((float) correctCount / total) * 100) : 0;
                txtTotalReview.setText(String.valueOf(total));
                txtSuccessRate.setText(rate + "%");
                txtCorrectCount.setText("✅ " + correctCount + " صحیح");
                txtWeakCount.setText("❌ " + (total - correctCount) + " ضعیف");

                // This listener is replaced by the one with code 18 after the if/else, because
                // setOnClickListener keeps only the last listener set.
                dialogView.findViewById(ir.melsarex.noor.R.id.imgCloseHeader)
                        .setOnClickListener(new DialogCloseListener(alertDialog, 17));

                // تحلیل هوشمند و تنظیم رنگ پس‌زمینه
                MoroorLogRow lastItem = history.get(history.size() - 1);
                String msg;

                if (lastItem.top == 0) {
                    // حالت هشدار
                    txtRecommendation.setBackgroundTintList(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFEBEE")));
                    txtRecommendation.setTextColor(Color.RED);
                    msg = "هشدار: آخرین مرور ضعیف بوده است. حتماً زودتر مرور مجدد انجام دهید.";
                } else if (isDescending) {
                    // حالت نوسانی (Regression)
                    txtRecommendation.setBackgroundTintList(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFF3E0")));
                    txtRecommendation.setTextColor(Color.parseColor("#E65100"));
                    msg = "احتیاط: نمودار جعبه نزولی است. کیفیت حفظ این آیه نوسان دارد.";
                } else if (rate > 90 && lastItem.right > 3) {
                    // حالت عالی
                    txtRecommendation.setBackgroundTintList(android.content.res.ColorStateList.valueOf(Color.parseColor("#E8F5E9")));
                    // This case needs a rate above 90 and a last box above 3. For example, 10 of
                    // 10 correct ending in box 4 qualifies, while 9 of 10 gives exactly 90 and
                    // falls to the default.
                    txtRecommendation.setTextColor(Color.parseColor("#2E7D32"));
                    msg = "عالی: وضعیت این آیه تثبیت شده و مطمئن است.";
                } else {
                    // حالت عادی
                    msg = "وضعیت معمولی. به مرور طبق برنامه ادامه دهید.";
                }
                // Only the first three cases set a tint and text colour; the default case keeps
                // the layout's own styling.
                txtRecommendation.setText(msg);

            } else {
                // حالت بدون داده
                txtRecommendation.setText("هنوز مروری برای این آیه ثبت نشده است.");
                // No data is given to the chart in this case, so it shows this placeholder, and
                // the counters keep their layout values.
                chart.setNoDataText("داده‌ای موجود نیست");
                chart.setNoDataTextTypeface(vazir);
            }

            dialogView.findViewById(ir.melsarex.noor.R.id.imgCloseHeader)
                    .setOnClickListener(new DialogCloseListener(alertDialog, 18));
            // Both close controls are wired for every dialog, with or without history, just before
            // it is shown.
            btnClose.setOnClickListener(new DialogCloseListener(alertDialog, 19));
            alertDialog.show();
        }
        break;
        }
    }
}
