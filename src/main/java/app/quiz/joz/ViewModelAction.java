/*
 * Runs small actions on SortViewModel, chosen by type. Types 0 and 2 set loadingState to false,
 * type 1 sets it to true, and any other type calls startCollecting. Each call returns Unit and
 * changes nothing else.
 */
package app.quiz.joz;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0 {

    public final int type;

    public final SortViewModel viewModel;

    public ViewModelAction(SortViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.viewModel.loadingState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                SortViewModel sortViewModel = this.viewModel;
                sortViewModel.loadingState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.loadingState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.viewModel.startCollecting();
                return Unit.INSTANCE;
        }
    }
}
