/*
 * View model that holds Compose-observable state for a screen: a language list, a summary, loading
 * and error flags, a fixed list of four sort labels with the current choice, and a visibility
 * flag. It also owns a channel, exposed as a flow for collectors. startCollecting launches two
 * fetch coroutines on the IO dispatcher within the view model's scope, and those coroutines
 * receive this object to work with.
 */
package app.quiz.joz;

import androidx.compose.runtime.MutableState;


import androidx.lifecycle.ViewModel;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;


import app.quiz.model.JozSummary;

import java.util.List;
import androidx.compose.runtime.SnapshotStateKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class SortViewModel extends ViewModel {
    public final Context context;
    public final MutableState languageState;
    public final MutableState summaryState;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final List sortOptions;
    public final MutableState selectedOption;
    public final MutableState visible;
    public final Channel sortFlow;
    public final Flow sortFlowWrapper;

    public SortViewModel(Context context) {
        this.context = context;
        // Each state uses structural equality, so writing a value equal to the current one does
        // not trigger recomposition.
        this.languageState = SnapshotStateKt.mutableStateOf(CollectionsKt.emptyList(), SnapshotStateKt.structuralEqualityPolicy());
        this.summaryState = SnapshotStateKt.mutableStateOf(new JozSummary(0), SnapshotStateKt.structuralEqualityPolicy());
        Boolean bool = Boolean.FALSE;
        this.loadingState = SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
        this.errorState = SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
        this.sortOptions = CollectionsKt.listOf(new String[]{"از اول به آخر", "از آخر به اول", "بیشترین پیشرفت به کمترین", "کمترین پیشرفت به بیشترین"});
        // The selection starts as the first label and holds label strings taken from sortOptions.
        this.selectedOption = SnapshotStateKt.mutableStateOf(this.sortOptions.get(0), SnapshotStateKt.structuralEqualityPolicy());
        this.visible = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
        SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        // Capacity 1 with SUSPEND buffers one element; a second send suspends until a collector
        // receives the first.
        this.sortFlow = ChannelKt.Channel(1, BufferOverflow.SUSPEND, null);
        // receiveAsFlow shares the channel among collectors, so each element reaches only one of
        // them.
        this.sortFlowWrapper = FlowKt.receiveAsFlow(this.sortFlow);
    }

    public final void setVisible(boolean z) {
        // Readers of visible, such as the retry bar's visibility, recompose after this write.
        this.visible.setValue(Boolean.valueOf(z));
    }

    public final void startCollecting() {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // Both launches use viewModelScope, so they are cancelled when the view model is cleared;
        // each call to startCollecting starts a new pair.
        BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, new JozListFetchCoroutine(this, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), dispatcher, CoroutineStart.DEFAULT, new JozHeaderFetchCoroutine(this, null));
    }
}
