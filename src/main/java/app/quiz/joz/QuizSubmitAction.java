/*
 * Click actions for two screens; which one runs depends on the constructor used. The type 0 action
 * confirms a sort choice: it runs a before callback, writes the chosen string into SortViewModel,
 * replaces languageState with a re-sorted copy, passes the choice on, and finally runs an after
 * callback, in that order. The type 1 action opens a picker over a list held in state, or shows a
 * short toast while that list is still empty.
 */
package app.quiz.joz;

import app.callbacks.TelralorActionCallback;



import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import app.quran.reader.ShareViewModel;

import ir.melsarex.noor.common.utils.helpers.ArrayPickerDialog;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class QuizSubmitAction implements Function0 {

    /**
     * Both types share the four generic slots and the state; what each slot holds depends on type,
     * as set in each constructor.
     */
    public final int type;

    public final Object primary;
    public final MutableState state;

    public final Object secondary;

    public final Object tertiary;

    public final Object quaternary;

    public QuizSubmitAction(Function0 beforeApply, SortViewModel sortViewModel, Function1 onOptionSelected, Function0 afterApply, MutableState selectedOption) {
        this.type = 0;
        this.primary = beforeApply;
        this.tertiary = sortViewModel;
        this.quaternary = onOptionSelected;
        this.secondary = afterApply;
        this.state = selectedOption;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ((Function0) this.primary).invoke();
                // The pick comes from the sheet-local state, not from the view model.
                String str = (String) this.state.getValue();
                SortViewModel sortViewModel = (SortViewModel) this.tertiary;
                sortViewModel.getClass();
                Intrinsics.checkNotNullParameter(str, "selectedOptionRadioButton");
                MutableState selectedOption = sortViewModel.selectedOption;
                selectedOption.setValue(str);
                String str2 = (String) selectedOption.getValue();
                // Options are matched by position: option 0 sorts with comparator mode 0, option 1
                // with mode 2, option 2 with mode 3 and option 3 with mode 1. A string that
                // matches none leaves the order as it is. The list needs four entries whenever the
                // pick misses the first three, or get throws.
                List list = sortViewModel.sortOptions;
                // Each sort option maps to its own comparator mode
                if (Intrinsics.areEqual(str2, list.get(0))) {
                    // sortedWith returns a new list; storing it in the state is what lets
                    // observers see the new order.
                    sortViewModel.languageState.setValue(CollectionsKt.sortedWith((List) sortViewModel.languageState.getValue(), new SortComparator(0)));
                } else if (Intrinsics.areEqual(str2, list.get(1))) {
                    sortViewModel.languageState.setValue(CollectionsKt.sortedWith((List) sortViewModel.languageState.getValue(), new SortComparator(2)));
                } else if (Intrinsics.areEqual(str2, list.get(2))) {
                    sortViewModel.languageState.setValue(CollectionsKt.sortedWith((List) sortViewModel.languageState.getValue(), new SortComparator(3)));
                } else if (Intrinsics.areEqual(str2, list.get(3))) {
                    sortViewModel.languageState.setValue(CollectionsKt.sortedWith((List) sortViewModel.languageState.getValue(), new SortComparator(1)));
                }
                String str3 = (String) this.state.getValue();
                ((Function1) this.quaternary).invoke(str3);
                ((Function0) this.secondary).invoke();
                return Unit.INSTANCE;
            default:
                MutableState listState = this.state;
                boolean isEmpty = ((List) listState.getValue()).isEmpty();
                Context context = (Context) this.primary;
                if (isEmpty) {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context, "\u062f\u0631 \u062d\u0627\u0644 \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u0644\u06cc\u0633\u062a \u0633\u0648\u0631\u0647\u200c\u0647\u0627...", 0).show();
                } else {
                    // The picker gets the current list, plus a callback that holds the context,
                    // the share view model and both states.
                    new ArrayPickerDialog(context, (List) listState.getValue(), null, 1, 1, new TelralorActionCallback(context, (ShareViewModel) this.secondary, (MutableState) this.tertiary, (MutableState) this.quaternary, 5)).show();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * In type 1, primary holds the context, state the list, secondary the share view model, and
     * tertiary and quaternary the two states handed to the picker's callback.
     */
    public QuizSubmitAction(Context context, MutableState listState, ShareViewModel shareViewModel, MutableState firstState, MutableState secondState) {
        this.type = 1;
        this.primary = context;
        this.state = listState;
        this.secondary = shareViewModel;
        this.tertiary = firstState;
        this.quaternary = secondState;
    }
}
