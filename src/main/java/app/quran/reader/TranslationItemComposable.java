package app.quran.reader;

import app.dispatch.AppUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * One selectable translator item. Selection is decided by comparing item.resId with
 * selection.selectedId, not by object identity.
 */
public final /* synthetic */ class TranslationItemComposable implements Function4 {
    public final List items;
    public final TranslationSelection selectedItem;
    public final long selectedColor;
    public final long defaultColor;
    public final Function1 onClick;
    public final long textColor;

    public TranslationItemComposable(List items, TranslationSelection selectedItem, long selectedColor, long defaultColor, Function1 onClick, long textColor) {
        this.items = items;
        this.selectedItem = selectedItem;
        this.selectedColor = selectedColor;
        this.defaultColor = defaultColor;
        this.onClick = onClick;
        this.textColor = textColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        I.d_2 itemScope = (I.d_2) obj;
        int index = ((Number) obj2).intValue();
        Y.s_2 composer = (Y.s_2) obj3;
        int changed = ((Number) obj4).intValue();
        // Each argument gets a two-bit field: 4 or 32 when composer reports it changed, 2 or 16
        // when not. The field is filled in only if the caller left it at zero.
        if ((changed & 6) == 0) {
            changed |= composer.g(itemScope) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            changed |= composer.e(index) ? 32 : 16;
        }
        // 146 is 2 + 16 + 128. Drawing is skipped only when both argument fields say unchanged and
        // the lowest bit allows it.
        if (composer.S(changed & 1, (changed & 147) != 146)) {
            FontModel item = (FontModel) this.items.get(index);
            composer.b0(-2079956435);
            l0.k_2 modifierCompanion = l0.k_2.a;
            float cornerRadius = 12;
            // The clip and the border use the same 12-unit rounded shape, so the border follows
            // the clipped corners.
            l0.n_2 clipped = k7.b_2.d(modifierCompanion, N.e_2.b(cornerRadius));
            TranslationSelection selection = this.selectedItem;
            int selectedId = selection.selectedId;
            int itemId = item.resId;
            long color = this.selectedColor;
            l0.n_2 background = androidx.compose.foundation.a_2.b(clipped, selectedId == itemId ? s0.r_2.b(0.1f, color) : s0.r_2.m, s0.G_2.a);
            int selectedId2 = selection.selectedId;
            int itemId2 = item.resId;
            // A selected item uses selectedColor for its border and text. Others use defaultColor
            // for the border and textColor for the text.
            l0.n_2 bordered = AppUtils.border(background, 1, selectedId2 == itemId2 ? color : this.defaultColor, N.e_2.b(cornerRadius));
            composer.b0(-1175454466);
            Function1 clickHandler = this.onClick;
            // The click action is rebuilt only when the handler, selection or item changes, or
            // when the slot holds Y.n_2.a. Otherwise the stored action is reused.
            boolean argsChanged = composer.g(clickHandler) | composer.g(selection) | composer.g(item);
            Object remembered = composer.P();
            if (argsChanged || remembered == Y.n_2.a) {
                remembered = new ImageConfigAction(clickHandler, selection, item, 1);
                composer.m0(remembered);
            }
            Function0 clickAction = (Function0) remembered;
            composer.q(false);
            l0.n_2 padded = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.a_2.d(bordered, false, clickAction, 15), 16, 8);
            I0.P_2 boxPolicy = G.l_2.d(l0.c_2.k, false);
            long j2 = composer.T;
            int i3 = (int) (j2 ^ (j2 >>> 32));
            Y.m0_2 localMap = composer.m();
            l0.n_2 boxModifier = l6.x_2.m(composer, padded);
            K0.k_2.c.getClass();
            K0.i_2 nodeConstructor = K0.j_2.b;
            composer.f0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.p0();
            }
            Y.b_2.x(composer, boxPolicy, K0.j_2.f);
            Y.b_2.x(composer, localMap, K0.j_2.e);
            K0.h hashSetter = K0.j_2.g;
            if (composer.S || !Intrinsics.areEqual(composer.P(), i3)) {
                s0.o_2.t(i3, composer, i3, hashSetter);
            }
            Y.b_2.x(composer, boxModifier, K0.j_2.d);
            long itemTextColor = selectedId2 == itemId2 ? color : this.textColor;
            long fontSize = a7.e_2.C(14);
            V.w2_2.b(item.name, null, itemTextColor, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            composer.q(true);
            composer.q(false);
        } else {
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
