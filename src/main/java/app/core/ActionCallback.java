/*
 * Wraps three unrelated callbacks in one Function1, with the int kind choosing which one invoke
 * runs over five untyped captures. Kind 0 consumes a pending scroll delta and reports back through
 * shared Ref holders. Kind 1 either opens a picker dialog or reloads pages for the selected ayah.
 * Every other kind fills a lazy grid with profiles, followed by an error or loading section. The
 * field names fit kind 0 only, and the other kinds read the same fields as different types.
 */
package app.core;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

import app.quiz.joz.IndexedNoOpFunction;
import app.quran.reader.HomeCardLambda;
import app.quran.reader.ItemListLambda;
import app.quran.reader.LoadState;
import app.quran.reader.SelectableAyah;
import app.quran.reader.ShareViewModel;
import app.quran.reader.UiBlockLambdas;
import app.ui.adapters.RequestCallbackHandler;
import app.util.StringUtils;
import e.ImagePickerLauncher;
import ir.melsarex.noor.common.utils.helpers.ArrayPickerDialog;
import k6.Unit;
import x6.Function0;
import x6.Function1;
import y6.BooleanRef;
import y6.FloatRef;
import y6.Intrinsics;
import y6.ObjectRef;

public final class ActionCallback implements Function1 {
    /**
     * Selects the branch in invoke: 0 and 1 have their own cases, and any other value falls to the
     * grid-building default.
     */
    public final int kind;
    public final Object owner;
    public final Object ref;
    public final Object floatRef;
    public final Object density;
    public final Object boolRef;

    /**
     * kind is the last argument, and the objects passed in the other slots must match the casts
     * that the chosen kind's branch applies, or invoke throws ClassCastException.
     */
    public ActionCallback(Object owner, Object ref, Object floatRef, Object density, Object boolRef, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.ref = ref;
        this.floatRef = floatRef;
        this.density = density;
        this.boolRef = boolRef;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                // The argument may be any Number, since only its float value is used.
                float delta = ((Number) p0).floatValue();
                ScrollController2 controller = (ScrollController2) this.owner;
                ScrollDelta pending = ScrollController2.findDelta((K6.e_2) controller.node);
                if (pending != null) {
                    controller.consumeDelta(pending);
                    ObjectRef totalRef = (ObjectRef) this.ref;
                    // Adds the pending delta onto the running total in the shared ObjectRef, so
                    // repeated calls accumulate. The ref must already hold a non-null ScrollDelta.
                    ScrollDelta total = ((ScrollDelta) totalRef.element).plus(pending);
                    totalRef.element = total;
                    ScrollMeasure measure = (ScrollMeasure) this.density;
                    // The stored value is total.value passed through pack and then unpack, not the
                    // raw total. boolRef is then set true only when newValue minus the incoming
                    // delta is not near zero according to PickedImage.isNearZero.
                    float newValue = measure.unpack(measure.pack(total.value));
                    ((FloatRef) this.floatRef).element = newValue;
                    ((BooleanRef) this.boolRef).element = true ^ PickedImage.isNearZero(newValue - delta);
                }
                // Returns true only when a pending delta was found; when none was found, none of
                // the Ref holders are touched.
                if (pending != null) {
                    return true;
                }
                return false;
            case 1:
                boolean show = ((Boolean) p0).booleanValue();
                ShareViewModel vm = (ShareViewModel) this.ref;
                Y.Z_2 showPickerState = (Y.Z_2) this.density;
                Y.Z_2 isLoadingState = (Y.Z_2) this.boolRef;
                if (show) {
                    Y.Z_2 availableVideoEditors = (Y.Z_2) this.floatRef;
                    // With an empty list in floatRef's state, only a short toast is shown and no
                    // dialog opens.
                    if (((List) availableVideoEditors.getValue()).isEmpty()) {
                        Context context = (Context) this.owner;
                        Toast.makeText(context, "در حال بارگذاری...", Toast.LENGTH_SHORT).show();
                    } else {
                        Context context2 = (Context) this.owner;
                        SelectableAyah ayah = (SelectableAyah) l6.l_2.F((List) showPickerState.getValue());
                        // Uses the selected ayah's ayahId, or 1 when the picked entry is null.
                        int defaultAppIndex = ayah != null ? ayah.ayahId : 1;
                        // The handler receives the index, context, view model and loading state,
                        // so loading is cleared there rather than in this branch.
                        new ArrayPickerDialog(context2, (List) availableVideoEditors.getValue(), null, 2, 2, new RequestCallbackHandler(defaultAppIndex, context2, vm, isLoadingState)).show();
                    }
                } else {
                    // Clears the loading flag first, then loads with the same ayahId as both
                    // arguments; with no selection both are 1.
                    isLoadingState.setValue(Boolean.FALSE);
                    SelectableAyah ayah2 = (SelectableAyah) l6.l_2.F((List) showPickerState.getValue());
                    int ayahId = ayah2 != null ? ayah2.ayahId : 1;
                    vm.loadPages(ayahId, ayahId);
                }
                return Unit.INSTANCE;
            // Here owner is the profile list, ref a LoadState, floatRef an ImagePickerLauncher,
            // density a Function1 and boolRef a Function0.
            default:
                J.i_2 LazyVerticalGrid = (J.i_2) p0;
                Intrinsics.checkNotNullParameter(LazyVerticalGrid, "$this$LazyVerticalGrid");
                List profiles = (List) this.owner;
                // Adds one grid cell per profile, so an empty list adds no cells and only the
                // optional section below can follow.
                LazyVerticalGrid.n(profiles.size(), null, new IndexedNoOpFunction(3, profiles), new g0.c_2(-1117249557, new ItemListLambda(profiles, (ImagePickerLauncher) this.floatRef, (Function1) this.density, 0), true));
                LoadState loadState = (LoadState) this.ref;
                // The extra section comes after the profiles: ERROR adds a card built from the
                // Function0, LOADING adds a fixed list item, and any other state adds nothing.
                if (loadState == LoadState.ERROR) {
                    StringUtils.addSection(LazyVerticalGrid, new U0.w_2(25), new g0.c_2(-1205476460, new HomeCardLambda((Function0) this.boolRef, 1), true));
                } else if (loadState == LoadState.LOADING) {
                    StringUtils.addSection(LazyVerticalGrid, new U0.w_2(26), UiBlockLambdas.listItemLambda);
                }
                return Unit.INSTANCE;
        }
    }
}
