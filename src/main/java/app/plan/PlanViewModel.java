/*
 * Holds four integer plan settings (start range, end range, range type and a long review type),
 * each in its own MutableLiveData that callers observe through a read-only LiveData getter and
 * change through the matching setter.
 */
package app.plan;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PlanViewModel extends ViewModel {
    /**
     * Each value stays null until its setter is first called, so observers may see null before
     * then.
     */
    private MutableLiveData<Integer> planStartRange = new MutableLiveData<>();
    private MutableLiveData<Integer> planEndRange = new MutableLiveData<>();
    private MutableLiveData<Integer> planRangeType = new MutableLiveData<>();
    private MutableLiveData<Integer> planLongMoroorType = new MutableLiveData<>();

    public LiveData<Integer> getPlanStartRange() {

        return planStartRange;
    }
    /**
     * setValue has to run on the main thread and notifies active observers right away; the int
     * argument is boxed to Integer.
     */
    public void setPlanStartRange(int _planStartRange) {

        planStartRange.setValue(_planStartRange);
    }


    public LiveData<Integer> getPlanEndRange() {

        return planEndRange;
    }
    public void setPlanEndRange(int _planEndRange) {
        planEndRange.setValue(_planEndRange);
    }

    public LiveData<Integer> getPlanRangeType() {

        return planRangeType;
    }
    public void setPlanRangeType(int _planRangeType) {

        planRangeType.setValue(_planRangeType);
    }

    public LiveData<Integer> getPlanLongMoroorType() {

        return planLongMoroorType;
    }
    public void setPlanLongMoroorType(int _planLongMoroorType) {

        planLongMoroorType.setValue(_planLongMoroorType);
    }



}
