package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.quiz.ui2.TypingQuizViewModel;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizPuzzleCompose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Runs one of several small callbacks, selected by {@code branch}, on {@code owner} and {@code payload}.
 */
public final class ResumableTask implements Function0<Object> {
    public final int branch;
    public final Object owner;
    public final Object payload;

    public ResumableTask(int branch, Object owner, Object payload) {
        this.branch = branch;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Most branches return Unit. Branches 2, 3, 4 and 16 return a built value instead.
     */
    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 12 -> {
                TypingQuizViewModel viewModel = (TypingQuizViewModel) owner;
                Context context = (Context) payload;
                MutableStateFlow soundEnabled = viewModel.soundOn;
                boolean wasEnabled = (Boolean) soundEnabled.getValue();
                soundEnabled.setValue(!wasEnabled);
                SharedPreferences.Editor editor = context.getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0).edit();
                // Stores the old enabled value, which equals the new muted state: enabled true
                // becomes disabled, so "ismuted" is written true.
                editor.putBoolean("ismuted", wasEnabled);
                editor.apply();
                return Unit.INSTANCE;
            }
            case 14 -> {
                ((androidx.compose.runtime.MutableState) payload).setValue(Boolean.FALSE);
                ((ActivityQuizPuzzleCompose) owner).finish();
                return Unit.INSTANCE;
            }
            // The other cases: ResumableTaskLibraryInternals and ResumableTaskOtherCases.
            default -> {
                return Unit.INSTANCE;
            }
        }
    }
}
