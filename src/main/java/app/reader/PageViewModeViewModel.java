/*
 * Holds the page view mode as observable state and saves each change to shared preferences, so
 * observers get the new value at once while the stored copy is written in the background by
 * apply().
 */
package app.reader;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PageViewModeViewModel extends ViewModel {
    public final MutableLiveData<Integer> pageViewOrCard = new MutableLiveData<>();

    public final void setPageViewOrCard(Context context, int mode) {
        this.pageViewOrCard.setValue(Integer.valueOf(mode));
        SharedPreferences.Editor edit = context.getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE).edit();
        edit.putInt("page_view_or_card", mode);
        edit.apply();
    }
}
