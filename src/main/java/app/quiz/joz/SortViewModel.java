package app.quiz.joz;

import I6.E_2;

import L6.B_2;

import Y.h0;

import android.content.Context;

import androidx.lifecycle.O_2;
import androidx.lifecycle.V_2;

import app.quiz.model.JozSummary;

import java.util.List;

/**
 * Starts not loading, without error, visible, with the first sort option selected.
 */
public final class SortViewModel extends V_2 {
    public final Context context;
    public final h0 languageState;
    public final h0 summaryState;
    public final h0 loadingState;
    public final h0 errorState;
    public final List sortOptions;
    public final h0 selectedOption;
    public final h0 visible;
    public final L6.A_2 sortFlow;
    public final L6.v_2 sortFlowWrapper;

    public SortViewModel(Context context) {
        this.context = context;
        this.languageState = Y.b_2.t(l6.t_2.k);
        this.summaryState = Y.b_2.t(new JozSummary(0));
        Boolean bool = Boolean.FALSE;
        this.loadingState = Y.b_2.t(bool);
        this.errorState = Y.b_2.t(bool);
        this.sortOptions = l6.m_2.t(new String[]{"از اول به آخر", "از آخر به اول", "بیشترین پیشرفت به کمترین", "کمترین پیشرفت به بیشترین"});
        // selectedOption holds an element of sortOptions. Reordering the list changes which option
        // is the default.
        this.selectedOption = Y.b_2.t(this.sortOptions.get(0));
        this.visible = Y.b_2.t(Boolean.TRUE);
        Y.b_2.t(null);
        this.sortFlow = B_2.a(1, 5);
        this.sortFlowWrapper = new L6.v_2(this.sortFlow);
    }

    public final void setVisible(boolean z) {
        this.visible.setValue(Boolean.valueOf(z));
    }

    /**
     * Each call launches two new coroutines in the view model's scope. Calling it twice runs both
     * fetches twice.
     */
    public final void startCollecting() {
        e2.a_2 scope = O_2.j(this);
        P6.e_2 defaultDispatcher = E_2.a;
        P6.d_2 dispatcher = P6.d_2.m;
        I6.y_2.s(scope, dispatcher, new JozListFetchCoroutine(this, null), 2);
        I6.y_2.s(O_2.j(this), dispatcher, new JozHeaderFetchCoroutine(this, null), 2);
    }
}
