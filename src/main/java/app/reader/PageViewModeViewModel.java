package app.reader;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.D;
import androidx.lifecycle.V_2;

public class PageViewModeViewModel extends V_2 {
    public final D pageViewOrCard = new D();

    /**
     * Updates the observable value first, then saves it under "page_view_or_card" with
     * asynchronous apply(). The mode is stored without a range check.
     */
    public final void setPageViewOrCard(Context context, int mode) {
        this.pageViewOrCard.h(Integer.valueOf(mode));
        SharedPreferences.Editor edit = context.getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", 0).edit();
        edit.putInt("page_view_or_card", mode);
        edit.apply();
    }
}
