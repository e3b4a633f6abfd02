package app.quran.reader;

import android.content.Context;

import app.util.ViewModelSink;
import app.util2.AppUtils;

import java.util.List;

/**
 * Body of a screen that gets padding values. While header info is null it shows a full-width box
 * holding one V.r1_2 child; otherwise it shows a scrolling column with the ayah list and the share
 * menu.
 */
public final class AyahScreenContent implements x6.f_2 {
    public final Y.Z_2 headerState;
    public final ReaderViewModel2 viewModel;
    public final Context context;
    public final Y.Z_2 translatorsState;

    public AyahScreenContent(Y.Z_2 headerState, ReaderViewModel2 viewModel, Context context, Y.Z_2 translatorsState) {
        this.headerState = headerState;
        this.viewModel = viewModel;
        this.context = context;
        this.translatorsState = translatorsState;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        G.c0_2 paddingValues = (G.c0_2) obj;
        Y.s_2 composer = (Y.s_2) obj2;
        int intValue = ((Number) obj3).intValue();
        y6.j_2.e(paddingValues, "paddingValues");
        // Bits 2 and 4 of the mask describe paddingValues. When neither is set, the stored value
        // is compared: 4 means changed, 2 means unchanged.
        if ((intValue & 6) == 0) {
            intValue |= composer.g(paddingValues) ? 4 : 2;
        }
        k6.m_2 unit = k6.m_2.a;
        // The body is skipped only when the masked bits equal 18 (paddingValues unchanged) and
        // composer.E() agrees; any other case emits the whole layout again.
        if ((intValue & 19) == 18 && composer.E()) {
            composer.V();
        } else {
            l0.k_2 modifierCompanion = l0.k_2.a;
            l0.n_2 layout = AppUtils.applyScrollModifier(androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), paddingValues), 0.0f, 0.0f, 0.0f, 80, 7), AppUtils.rememberScrollStateCompat(composer));
            float spacing = 16;
            l0.n_2 layoutParams = androidx.compose.foundation.layout.a_2.k(layout, spacing, spacing);
            G.t_2 columnMeasurePolicy = G.r_2.a(G.f_2.h(spacing), l0.c_2.w, composer, 6);
            long keyHash = composer.T;
            // Folds the 64-bit key into an int by XOR of its two halves, so 0x0000000100000002
            // becomes 3.
            int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
            Y.m0_2 locals = composer.m();
            l0.n_2 layoutParamsComposed = l6.x_2.m(composer, layoutParams);
            K0.k_2.c.getClass();
            K0.i_2 nodeConstructor = K0.j_2.b;
            composer.f0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.p0();
            }
            K0.h nodeSetter = K0.j_2.f;
            Y.b_2.x(composer, columnMeasurePolicy, nodeSetter);
            K0.h nodeSetter2 = K0.j_2.e;
            Y.b_2.x(composer, locals, nodeSetter2);
            K0.h nodeSetter3 = K0.j_2.g;
            // The key hash is written only while inserting or when it differs from the stored one.
            if (composer.S || !y6.j_2.a(composer.P(), compositeKeyHash)) {
                s0.o_2.t(compositeKeyHash, composer, compositeKeyHash, nodeSetter3);
            }
            K0.h nodeSetter4 = K0.j_2.d;
            Y.b_2.x(composer, layoutParamsComposed, nodeSetter4);
            AyahHeaderInfo ayahHeaderInfo = (AyahHeaderInfo) this.headerState.getValue();
            // Each b0 in this method is matched by a q(false) before the next group starts; keep
            // that pairing when adding branches or early returns.
            composer.b0(-1722991525);
            k6.m_2 result;
            // result stays null only when header info is missing, and that null selects the
            // fallback box below.
            if (ayahHeaderInfo == null) {
                result = null;
            } else {
                List list = (List) this.translatorsState.getValue();
                ReaderViewModel2 readerViewModel2 = this.viewModel;
                int suraIndex = readerViewModel2.suraIndex;
                composer.b0(597140109);
                // Callbacks are stored in the composition and rebuilt only when the view model or
                // context changes or nothing is stored yet. Recomposition then passes the same
                // instances.
                boolean zChanged = composer.i(readerViewModel2);
                Object objRememberedValue = composer.P();
                Y.V_2 composerEmpties = Y.n_2.a;
                if (zChanged || objRememberedValue == composerEmpties) {
                    objRememberedValue = new ViewModelSink(21, readerViewModel2);
                    composer.m0(objRememberedValue);
                }
                x6.c_2 callback = (x6.c_2) objRememberedValue;
                composer.q(false);
                QuranScreens.AyahList(ayahHeaderInfo, list, suraIndex, callback, composer, 0);
                composer.b0(597147099);
                Context context = this.context;
                boolean zChanged2 = composer.i(context);
                Object objRememberedValue2 = composer.P();
                if (zChanged2 || objRememberedValue2 == composerEmpties) {
                    // Kinds 0 and 1 both copy text to the clipboard, and kind 2 opens the share
                    // chooser; see ShareHandler.
                    objRememberedValue2 = new ShareHandler(context, 0);
                    composer.m0(objRememberedValue2);
                }
                x6.c_2 colorSink = (x6.c_2) objRememberedValue2;
                composer.q(false);
                composer.b0(597149787);
                boolean zChanged3 = composer.i(context);
                Object objRememberedValue3 = composer.P();
                if (zChanged3 || objRememberedValue3 == composerEmpties) {
                    objRememberedValue3 = new ShareHandler(context, 1);
                    composer.m0(objRememberedValue3);
                }
                x6.c_2 colorSink2 = (x6.c_2) objRememberedValue3;
                composer.q(false);
                composer.b0(597152343);
                boolean zChanged4 = composer.i(context);
                Object objRememberedValue4 = composer.P();
                if (zChanged4 || objRememberedValue4 == composerEmpties) {
                    objRememberedValue4 = new ShareHandler(context, 2);
                    composer.m0(objRememberedValue4);
                }
                x6.c_2 colorSink3 = (x6.c_2) objRememberedValue4;
                composer.q(false);
                QuranScreens.AyahShareMenu(ayahHeaderInfo, colorSink, colorSink2, colorSink3, readerViewModel2.suraIndex, composer, 0);
                result = unit;
            }
            composer.q(false);
            composer.b0(-1722991652);
            // Reached only when headerState held null, so the list and the box are never shown
            // together.
            if (result == null) {
                l0.n_2 modifierC = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f);
                I0.P_2 measurePolicyBoxMeasurePolicy = G.l_2.d(l0.c_2.o, false);
                long boxKeyHash = composer.T;
                int boxCompositeKeyHash = (int) (boxKeyHash ^ boxKeyHash >>> 32);
                Y.m0_2 boxLocals = composer.m();
                l0.n_2 boxLayoutParamsComposed = l6.x_2.m(composer, modifierC);
                composer.f0();
                if (composer.S) {
                    composer.l(nodeConstructor);
                } else {
                    composer.p0();
                }
                Y.b_2.x(composer, measurePolicyBoxMeasurePolicy, nodeSetter);
                Y.b_2.x(composer, boxLocals, nodeSetter2);
                if (composer.S || !y6.j_2.a(composer.P(), boxCompositeKeyHash)) {
                    s0.o_2.t(boxCompositeKeyHash, composer, boxCompositeKeyHash, nodeSetter3);
                }
                Y.b_2.x(composer, boxLayoutParamsComposed, nodeSetter4);
                V.r1_2.a(null, 0L, 0.0f, 0L, 0, composer, 0, 31);
                composer.q(true);
            }
            composer.q(false);
            composer.q(true);
        }
        return unit;
    }
}
