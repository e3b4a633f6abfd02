/*
 * Installs drag handling on a pointer input area of the matching quiz. Each time the pointer input
 * block runs, it builds four callbacks that share the view model, scope, context and flags
 * captured here. It hands them to the foundation drag detector and suspends until that detector
 * returns. The drag callback moves the dragged answer and updates the target under the pointer.
 * The end and cancel callbacks are the same action class and differ only in their kind, 0 or 1.
 */
package app.quiz.ui;

import android.content.Context;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class PointerGestureHandler implements PointerInputEventHandler {
    public final CoroutineScope scope;
    public final MatchingQuizViewModel viewModel;
    /**
     * Passed only to the start callback.
     */
    public final int pointerCount;
    /**
     * Passed to every callback; with false, the drag callback ignores all movement.
     */
    public final boolean verbose;
    public final Context appContext;
    /**
     * Passed only to the end and cancel callbacks.
     */
    public final Function0 onAction;

    public PointerGestureHandler(int pointerCount, CoroutineScope scope, MatchingQuizViewModel viewModel, Context appContext, Function0 onAction, boolean verbose) {
        this.verbose = verbose;
        this.viewModel = viewModel;
        this.pointerCount = pointerCount;
        this.appContext = appContext;
        this.onAction = onAction;
        this.scope = scope;
    }

    @Override
    public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
        // Drag detection on the quiz answer panel
        SelectionChangeHandler onStart = new SelectionChangeHandler(this.verbose, this.viewModel, this.pointerCount);
        ConditionalNavAction onEnd = new ConditionalNavAction(0, this.scope, this.viewModel, this.appContext, this.onAction, this.verbose);
        ConditionalNavAction onCancel = new ConditionalNavAction(1, this.scope, this.viewModel, this.appContext, this.onAction, this.verbose);
        SelectionTouchHandler onDrag = new SelectionTouchHandler(this.verbose, this.viewModel);
        // The drag detector of the served foundation library (start, end, cancel, drag), which R8 had inlined.
        Object token = DragGestureDetectorKt.detectDragGestures(pointerScope, onStart, onEnd, onCancel, onDrag, continuation);
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Returns the suspension marker when the detector suspends, so the coroutine resumes
        // later; otherwise the detector has finished and Unit is returned.
        return token == suspended ? token : Unit.INSTANCE;
    }
}
