/*
 * Lets the user plan memorization by daily time, by total duration or by new lines per day, using
 * three radio buttons that share one spinner, and shows a computed summary. Calc reads the range
 * and range type from the activity-scoped MyPlanViewModel, the days per week from
 * SharedStorageUtils and the page count from ContentsDb. It then trims the three option lists to
 * what the range allows and fills the summary text. The spinner's tag lets Calc swap adapters
 * without running itself again. Each Calc writes the method, the spinner position and the daily
 * line units back to storage.
 */
package ir.melsarex.noor.Fragments.Planing;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ir.melsarex.noor.Fragments.Adapters.MyPlanViewModel;
import ir.melsarex.noor.R;
import ir.melsarex.noor.adapters.SpinAdapterSpinClass;
import ir.melsarex.noor.classes.SpinClass;
import ir.melsarex.noor.helpers.ContentsDb;
import ir.melsarex.noor.helpers.SharedStorageUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentTenTime extends Fragment {



    SharedStorageUtils storage;
    private AppCompatRadioButton chTime,chDuration,chLine;
    private ContentsDb cdb;
    private SpinAdapterSpinClass spinClassAdapter;
    /**
     * Planning method: 0 by time, 1 by duration, 2 by lines; Calc writes it to storage.
     */
    private int selectedMethode=0;
    private Spinner spChoose;
    private TextView tvSummery;
    List<SpinClass> spTimeList;
    /**
     * Last index reported by the selection listener; Calc clamps it to the trimmed list length and
     * uses it to index all three lists.
     */
    private int selectedSpinnerPosition=0;
    private MyPlanViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.frg_ten_time, container, false );


        // Scoped to the activity, so a range set on another screen sharing that activity is read
        // here.
        viewModel = new ViewModelProvider(requireActivity()).get(MyPlanViewModel.class);

        chTime=view.findViewById(R.id.ch_by_time);
        chDuration=view.findViewById(R.id.ch_by_duration);
        chLine=view.findViewById(R.id.ch_by_line);
        tvSummery=view.findViewById(R.id.txt_summery);
        TextView tvHelp= view.findViewById( R.id.tvhelp );
        AppCompatImageView img= view.findViewById( R.id.imghelp );
        storage = new SharedStorageUtils(requireContext());
        cdb= ContentsDb.getInstance(requireContext());
        cdb.open();
        spChoose=view.findViewById(R.id.sp_choose);
        spTimeList = new ArrayList<>();



        // Each listener clears the other two buttons so only one method stays checked, records the
        // method and loads that method's full six-entry list at the current position; the
        // resulting selection event can run Calc, which swaps in the trimmed list.
        chTime.setOnCheckedChangeListener( (buttonView, isChecked) -> {
            if (isChecked){
                chDuration.setChecked(false);
                chLine.setChecked(false);
                selectedMethode=0;
                setAdapter( getTimeList(),  spChoose.getSelectedItemPosition());
            }
        } );
        chDuration.setOnCheckedChangeListener( (buttonView, isChecked) -> {
            if (isChecked){
                chTime.setChecked(false);
                chLine.setChecked(false);
                selectedMethode=1;
                setAdapter(getDurationList(),  spChoose.getSelectedItemPosition());
            }
        } );
        chLine.setOnCheckedChangeListener( (buttonView, isChecked) -> {
            if (isChecked){
                chDuration.setChecked(false);
                chTime.setChecked(false);
                selectedMethode=2;
                setAdapter(getLineList(),  spChoose.getSelectedItemPosition());
            }
        } );


        // The help text and the help icon open the same dialog, and its close button cancels it.
        tvHelp.setOnClickListener( v -> {
            //Creating the instance of AlertDialog builder
            AlertDialog.Builder builder=new AlertDialog.Builder(requireContext());
            //Getting the view of the alert dialog
            View dialogView = getLayoutInflater().inflate(R.layout.cu_dialog_planing, null);
            Button btn_close = dialogView.findViewById(R.id.btn_close);
            builder.setView(dialogView);
            final AlertDialog alertDialog = builder.create();
            btn_close.setOnClickListener(v12 -> {
                alertDialog.cancel();
            });
            alertDialog.show();


        } );

        img.setOnClickListener( v -> {
            //Creating the instance of AlertDialog builder
            AlertDialog.Builder builder=new AlertDialog.Builder(requireContext());
            //Getting the view of the alert dialog
            View dialogView = getLayoutInflater().inflate(R.layout.cu_dialog_planing, null);
            Button btn_close = dialogView.findViewById(R.id.btn_close);
            builder.setView(dialogView);
            final AlertDialog alertDialog = builder.create();
            btn_close.setOnClickListener(v12 -> {
                alertDialog.cancel();
            });
            alertDialog.show();
        } );

        // "nocalc" skips the recalculation for the selection made by Calc() itself
        spChoose.setTag("calc");
        spChoose.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedSpinnerPosition = position;
                // The nocalc tag is consumed once and reset to calc, so the next selection
                // recomputes.
                if (spChoose.getTag().equals("nocalc")){
                    spChoose.setTag("calc");
                }else {
                    Calc();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        } );

        // Checking the time button loads the time list first, so index 2 applies to it; the tag is
        // still calc, so that first selection runs Calc.
        chTime.setChecked( true );
        spChoose.setSelection( 2 );
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes on each return, so a range changed in the view model meanwhile shows up here.
        Calc();
    }

    /**
     * Daily time options, index-aligned with getLineList: entry i of each list describes the same
     * plan, which is why Calc picks all names with one index.
     */
    private List<SpinClass> getTimeList(){
        List<SpinClass> list=new ArrayList<>();
        list.add(new SpinClass(1,"30 دقیقه",30));
        list.add(new SpinClass(2,"1 ساعت",90));
        list.add(new SpinClass(3,"2 ساعت",150));
        list.add(new SpinClass(4,"5 ساعت",300));
        list.add(new SpinClass(5,"7 ساعت",420));
        list.add(new SpinClass(6,"10 ساعت",600));

        return list;
    }

    /**
     * Fixed year list, loaded only when the duration button is checked; Calc replaces it with
     * figures from MakeDurationList.
     */
    private List<SpinClass> getDurationList(){
        List<SpinClass> list=new ArrayList<>();
        list.add(new SpinClass(1,"12 سال",12));
        list.add(new SpinClass(2,"6 سال",6));
        list.add(new SpinClass(3,"4 سال",4));
        list.add(new SpinClass(4,"2 سال",2));
        list.add(new SpinClass(5,"1.5 سال",1.5));
        list.add(new SpinClass(6,"1 سال",1));

        return list;
    }

    /**
     * Turns each lines-per-day option into a span in days: total lines are pages × 15, divided by
     * lines per day, then scaled by 7 / study days per week. E.g. 20 pages at 15 lines a day, 5
     * days a week: 300 / 15 = 20, × 7 / 5 = 28 days, labelled about 4 weeks.
     */
    private List<SpinClass> MakeDurationList(int dayOfweek,int pages){
        List<SpinClass> list=new ArrayList<>();
        int sections=pages*15;
        int line=1;

        for (int i=0;i<getLineList().size();i++){


            double v1 = (sections / getLineList().get( i ).getValue()) * (double)7/ (double)dayOfweek;
            list.add( new SpinClass( line,getTimeUnitText(v1),v1) );
            line++;
        }

        return list;
    }

    /**
     * Picks a unit by size: up to 7 as rounded days, up to 31 as rounded weeks, up to 364 as
     * months of 30.44 days, beyond that whole years of 365.25 days plus rounded leftover months.
     * E.g. 100 → 3.29 → 3 months; 500 → 1 year, remainder 134.75 / 30.44 → 4 months.
     */
    private String getTimeUnitText(double days) {

        String timeUnitString ;
        Log.e("DAYS",""+days);

        if (days <= 7) { // Convert to days
            int daysValue = (int) Math.round(days);

                timeUnitString = daysValue + " روز";


        } else if (days <= 31) { // Convert to weeks
            double weeks = days / 7.0;

            int weeksValue = (int) Math.round(weeks);

                timeUnitString = "حدود " + weeksValue + " هفته";




        } else if (days <= 364) { // Convert to months
            double months = days / 30.44;

         int monthsValue = (int) Math.round(Math.round(months));

                timeUnitString = "حدود " + monthsValue + "ماه";


        } else { // Convert to years
            int months = (int) Math.round((double)((days % 365.25) / 30.44));
            int  yearsValue = (int) Math.floor(days / 365.25);

            if (months >= 1) {
                timeUnitString = "حدود " + yearsValue + " سال" + " و " + months + " ماه" ;
            } else {
                timeUnitString = "حدود " + yearsValue + " سال" + " و " + months + " ماه";
            }


        }

        return timeUnitString;
    }




    /**
     * New lines per day, counted at 15 lines to a page, so 7.5 is half a page.
     */
    private List<SpinClass> getLineList(){
        List<SpinClass> list=new ArrayList<>();
        list.add(new SpinClass(1,"حدود 1 تا 3 خط",2.5));
        list.add(new SpinClass(2,"یک سوم صفحه",5));
        list.add(new SpinClass(3,"نصف صفحه",7.5));
        list.add(new SpinClass(4,"یک صفحه",15));
        list.add(new SpinClass(5,"حدود 20 خط",20));
        list.add(new SpinClass(6,"دو صفحه",30));


        return list;
    }

    private void FirstShow(){

    }

    /**
     * Builds a new adapter on every call and restores the given index, which must lie within the
     * list.
     */
    private void setAdapter(List<SpinClass> lst,int selected){
        spinClassAdapter=new SpinAdapterSpinClass(requireContext(),R.layout.spin_item_smaller,lst);
        spChoose.setAdapter(spinClassAdapter);
        spChoose.setSelection(selected);
    }



    private void Calc(){

        // Stores the position and method as they are on entry, before the clamping below.
        setValueInStorage();
        setMethodeInStorage();
        // Study days per week, taken as the length of the stored value.
        int dayOfWeeks = storage.load_10days().length();
        int startRange;
        // With no range in the view model, the plan defaults to juz 1 to 30.
        if (viewModel.getPlanStartRange().getValue() == null) {
            startRange = 1;
        } else {
            startRange = viewModel.getPlanStartRange().getValue();
        }

        int endRange;
        if (viewModel.getPlanEndRange().getValue() == null) {
            endRange = 30;
        } else {
            endRange = viewModel.getPlanEndRange().getValue();

        }

        int rangType;
        if (viewModel.getPlanRangeType().getValue() == null) {
            rangType = 1;
        } else {
            rangType =viewModel.getPlanRangeType().getValue();
        }

        StringBuilder text = new StringBuilder("خلاصه جزئیات برنامه: \n\nاز ");

        int allPages=1;
        // Type 1 ranges are juz, converted to pages through the database; type 2 ranges are
        // already pages; any other type keeps one page.
        if (rangType==1){
            allPages =cdb.GetPageBetweenTwoJoz(startRange,endRange);
        } else if (rangType==2) {
            allPages =(endRange-startRange)+1;
        }

        Log.e("PAGES",""+allPages);

        // Total lines limit the sensible options; e.g. one page gives 15 lines and keeps four
        // entries, up to a page a day.
        int maxOfSpinners=CalcMaxItemsOfSpinners((allPages*15));

        List<SpinClass> minutList= getLineList();
        List<SpinClass> timeList= MakeDurationList(dayOfWeeks,allPages);
        List<SpinClass> lineList= getTimeList();
        // All three lists are cut to the same length so one index stays aligned across them.
        if (maxOfSpinners<getLineList().size()){
            minutList=RemoveFromList(getLineList(),maxOfSpinners);
             timeList=RemoveFromList(MakeDurationList(dayOfWeeks,allPages),maxOfSpinners);
             lineList=RemoveFromList(getTimeList(),maxOfSpinners);
        }

        // Keeps the index inside the trimmed lists, e.g. position 5 with four entries becomes 3.
        if (selectedSpinnerPosition>=maxOfSpinners){
            selectedSpinnerPosition=maxOfSpinners-1;
        }

        String strMin=minutList.get(selectedSpinnerPosition).getName();
        String strTim=timeList.get(selectedSpinnerPosition).getName();
        String strLine=lineList.get(selectedSpinnerPosition).getName();

        // Same clamp for the spinner's own position, restored after the adapter swap.
        int hamed=spChoose.getSelectedItemPosition();
       if (hamed>maxOfSpinners-1){
            hamed=maxOfSpinners-1;
        }

        if (chDuration.isChecked()){
            setAdapter(timeList,hamed);
        }else if(chLine.isChecked()){
            setAdapter(minutList,hamed);
        }else if(chTime.isChecked()){
            setAdapter(lineList,hamed);
        }
        // Set after the swap, so the selection event caused by setAdapter is skipped instead of
        // calling Calc again.
        spChoose.setTag("nocalc");


        text.append(rangType ==1 ? "جزء" : rangType ==2 ? "صفحه" : "").append(" ")
                .append(startRange)
                .append(" تا ").append(endRange).append(" (") .append(allPages).append(" صفحه )")
                .append("\nزمان حدودی روزانه حفظ و مرور: ").append(strLine).append("\nمیزان خطوط حفظ جدید در روز: ")
                .append(strMin).append( "\nطول مدت حفظ: ").append(strTim)
                .append( "\nتعداد روزهای حفظ در هفته: " ).append( dayOfWeeks )
                .append("\n\nنکته: زمان های فوق به صورت حدودی می باشد و با توجه به شرایط هر فرد و در مراحل مختلف ممکن است متفاوت باشد.");


        tvSummery.setText(text.toString());
        // Stores lines per day in units of 2.5 lines: 2.5 → 1, 7.5 → 3, 30 → 12.
        int rr=  (int) ( minutList.get( selectedSpinnerPosition ).getValue() / 2.5 );
        storage.store_10sectionsperday(rr);




}
    /**
     * Drops entries from the end until maxOfspin remain; a list already that short is left alone.
     * It changes the list passed in, which each caller builds fresh.
     */
    private List<SpinClass> RemoveFromList(List<SpinClass> list,int maxOfspin){
        int num = list.size()-(maxOfspin);
      for (int i=num;i>0;i--){
         list.remove(list.size()-1) ;
      }

        return list;
    }

    /**
     * Counts the line options that fit in allLine, scanning down from the largest but never going
     * below two. E.g. 15 lines: 30 and 20 are too large and 15 fits, giving 4; 3 lines: every
     * option down to index 2 is too large, giving 2.
     */
    private int CalcMaxItemsOfSpinners(int allLine){
        List<SpinClass> line= getLineList();
        int max= line.size();
        Log.e("count",""+max);
        Log.e("alllines",""+allLine);
        if (allLine>=line.get(line.size()-1).getValue()){
            max = line.size();

        }else {
            for (int j=line.size()-1;j>1;j--){
                Log.e("COUNTTT",""+max);
                if (line.get( j ).getValue()<=allLine) {
                    break;
                }
                max--;

            }

    }
        return max;
    }

    private void setMethodeInStorage(){
        storage.store_10TimeMethode(selectedMethode);
    }
    private void setValueInStorage(){
        storage.store_10TimeSPPos(selectedSpinnerPosition);
    }
}
