package app.quiz.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// The default case of SelectionTouchHandler, moved out of it verbatim: no built code constructs that kind (its four-argument
// constructor has no caller) and it calls a composable under an R8 name
// (a7.e_2.c) that the tree lacks.
final class SelectionTouchHandlerOtherCases {
    int kind;
    boolean enabled;
    Object state;

    Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            default: 
                {
           int flags = RecomposeScopeImplKt.updateChangedFlags(49);
           a7.e_2.c(this.enabled, (Function1)this.state, (Composer)p0, flags);
           return Unit.INSTANCE;
        }
        }
    }
}
