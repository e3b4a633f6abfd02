/*
 * Opens the Quran reader for a memorization project, or loads the project's lists and summary,
 * depending on mode. Modes 0, 1 and 2 cancel project.dialog and start ActivityQuranPage with page
 * type 7, 1 or 2, and mode 2 first clears the last-seen ayah. Any higher mode loads the forgotten,
 * practice, ready and full ayah lists in doInBackground. Only mode 3, though, shows a
 * non-cancelable progress dialog in onPreExecute and, in onPostExecute, draws the progress ring,
 * fills the count labels and closes that dialog. Modes 0 to 2 need project.dialog set before they
 * run.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.hifz.ActivityOneHefzProject;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;

public final class ProjectLoadTask extends AsyncTask<Void, Integer, String>{
    public final int mode;
    public final ActivityOneHefzProject project;
    public ProjectLoadTask(ActivityOneHefzProject activity,int mode) {
        this.mode = mode;
        this.project=activity;
    }
    @Override
    public final String doInBackground(Void... voids) {
        switch(mode){
            case 0:{
                // The project id is the only data the reader receives through the intent.
                int pid= project.project.id;
                Intent topageintent = new Intent(project, ActivityQuranPage.class);
                topageintent.putExtra("quranpagetype",7);
                topageintent.putExtra("projectid",pid);
                project.dialog.cancel();
                project.startActivity(topageintent);
                return "Executed";
            }
            case 1:{
                int pid= project.project.id;
                Intent topageintent = new Intent(project, ActivityQuranPage.class);
                topageintent.putExtra("quranpagetype",1);
                topageintent.putExtra("projectid",pid);
                project.dialog.cancel();
                project.startActivity(topageintent);
                return "Executed";
            }
            case 2:{
                // The last-seen ayah is reset to 0 before the page-type-2 reader opens.
                project.helper.setLastSeenAye(0);
                Intent intent=new Intent(project, ActivityQuranPage.class);
                intent.putExtra("projectid",project.project.id);
                intent.putExtra("quranpagetype",2);
                project.dialog.cancel();
                project.startActivity(intent);
                return "Executed";
            }
            default:{
                // An exception here is swallowed and ends the loading at that point, so the lists
                // after the failing call keep whatever values they had before.
                try {
                    // When loadCount is 1 the stored progress is kept; otherwise it is
                    // recalculated from the project id and its number of boxes, and endPage is set
                    // to 1.
                    if (project.project.loadCount != 1) {
                        project.project.progress = project.settings.calculateProjectAverage(project.project.id, project.project.boxSizes.length);
                        project.project.endPage = 1;
                    }
                    // Each list comes from a named scenario query with the project id as its first
                    // argument.
                    project.forgottenAyat =  project.dataManager.getAyahsByScenario("FaramooshAyat", new String[]{project.project.id + ""});
                    project.practiceAyat = ActivityOneHefzProject.loadTamrinAyat(project);
                    Date nowTime = new Date();
                    // UnseenAyat also receives the current time, formatted by the project's
                    // dateFormat, as its second argument.
                    String cal = project.dateFormat.format(nowTime);
                    project.readyAyat = project.dataManager.getAyahsByScenario("UnseenAyat", new String[]{project.project.id + "", cal + ""});
                    project.allAyat = project.dataManager.getAyahsByScenario("GetAyehaByPid", new String[]{project.project.id + ""});
                } catch (Exception ex) {
                }
                return "Executed";
            }
        }
    }

    @Override
    public void onPreExecute() {
        switch (mode){
            case 3: {
                project.dialogBuilder = new AlertDialog.Builder(project);
                final View pview = project.getLayoutInflater().inflate(R.layout.customdownloaddialog, null);
                ProgressBar pb = (ProgressBar) pview.findViewById(R.id.progressBar);
                project.dialogBuilder.setView(pview);
                project.dialog = project.dialogBuilder.create();
                // Back presses and outside touches can't close this dialog, so it stays up until
                // onPostExecute cancels it.
                project.dialog.setCancelable(false);
                project.dialog.show();
                break;
            }
            default:{
                super.onPreExecute();
                break;
            }
        }
    }
    @Override
    public void onPostExecute(String result) {
        switch (mode){
            case 3: {
                int currentyear = ActivityOneHefzProject.itemCount;
                // The progress is multiplied by 10 and truncated: 7.35 becomes 73, which gives
                // slices of 73 and 27 and a center text of 73%.
                int data = (int) (project.project.progress * 10.0);
                ArrayList atrParams = new ArrayList();
                atrParams.add(new PieEntry(data));
                atrParams.add(new PieEntry(100 - data));
                PieDataSet dataTestSet = new PieDataSet(atrParams, "");
                // Slice values and entry labels are hidden, so the percentage shows only in the
                // center text.
                dataTestSet.setDrawValues(false);
                project.pieChart.setDrawHoleEnabled(true);
                project.pieChart.setHoleColor(Color.TRANSPARENT);
                // A transparent hole at 70 percent of the radius turns the pie into a ring.
                project.pieChart.setHoleRadius(70);
                project.pieChart.setTransparentCircleRadius(0f);
                ArrayList<Integer> colors = new ArrayList<>();
                // The colors apply in entry order: the first is the progress slice and the second
                // is the remainder.
                colors.add(Color.parseColor("#4CAF50"));
                colors.add(Color.parseColor("#EEEEEE"));
                dataTestSet.setColors(colors);


                PieData data2 = new PieData(dataTestSet);
                project.pieChart.setData(data2);
                project.pieChart.getLegend().setEnabled(false);
                project.pieChart.setDrawEntryLabels(false);
                project.pieChart.getDescription().setEnabled(false);
                project.pieChart.setCenterText(data+"%");
                project.pieChart.setCenterTextSize(16);
                project.pieChart.setCenterTextColor(Color.parseColor("#424242"));
                // These two calls make the chart redraw with the data that was just set.
                project.pieChart.notifyDataSetChanged();
                project.pieChart.invalidate();
                project.countAll.setText(String.valueOf(project.allAyat.size()));
                project.countReady.setText(String.valueOf(project.readyAyat.size()));
                project.countForget.setText(String.valueOf(project.forgottenAyat.size()));
                project.countPractice.setText(String.valueOf(project.practiceAyat.size()));
                // setFilter runs only after the lists are loaded and uses the project's current
                // filterType.
                project.setFilter(project.filterType);
                project.canMoroorCount.setText(MessageFormat.format("{0}",project.readyAyat.size()));
                project.titleText.setText(project.project.name);
                // Closes the dialog shown in onPreExecute once all views are filled.
                project.dialog.cancel();
                break;
            }
            default:{
                super.onPostExecute(result);
                break;
            }
        }
    }
}
