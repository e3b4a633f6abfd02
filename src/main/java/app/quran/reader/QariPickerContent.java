package app.quran.reader;

import V.w2_2;

import ir.melsarex.noor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders one of two kinds of list item. mode picks the branch in c(). The fields are typed
 * Object, so each branch's casts hold only for values passed in through the matching constructor.
 */
public final class QariPickerContent implements x6.g_2 {
    public final int mode;
    public final List items;
    public final long color;
    public final Object onSelect;
    public final Object selectedState;
    public final long textColor;

    /**
     * Mode 0 requires items to hold AudioPlayer values, onSelect to be an e.j_2 and selectedState
     * to be an x6.c_2. Here color comes before onSelect; in the other constructor it comes after.
     */
    public QariPickerContent(List items, long color, e.j_2 onSelect, x6.c_2 selectedState, long textColor) {
        this.mode = 0;
        this.items = items;
        this.color = color;
        this.onSelect = onSelect;
        this.selectedState = selectedState;
        this.textColor = textColor;
    }

    /**
     * Mode 1 requires items to be an ArrayList of TranslatorModel, onSelect to be a PlaybackState
     * and selectedState to be a Y.Z_2.
     */
    public QariPickerContent(ArrayList items, PlaybackState onSelect, long color, Y.Z_2 selectedState, long textColor) {
        this.mode = 1;
        this.items = items;
        this.onSelect = onSelect;
        this.color = color;
        this.selectedState = selectedState;
        this.textColor = textColor;
    }

    @Override
    public final Object c(Object scope, Object indexArg, Object composerArg, Object changedArg) {
        // Any mode other than 0 takes the row branch. The constructors only ever set 0 or 1.
        switch (this.mode) {
            case 0:
                {
                    // Background picker cell
                    J.k_2 itemScope = (J.k_2) scope;
                    int index = ((Number) indexArg).intValue();
                    Y.s_2 composer = (Y.s_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    // The 2/4 bit depends on the scope and the 32/16 bit on the index. Each is
                    // filled in only when the caller left those bits zero.
                    if ((changed & 6) == 0) {
                        dirty = (composer.g(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.e(index) ? 32 : 16;
                    }
                    // 0x93 covers bits 0, 1, 4 and 7, and 146 is bits 1, 4 and 7. Example: changed
                    // = 0 with both checks false gives dirty = 2 | 16 = 18, and 18 & 0x93 = 18,
                    // which is not 146.
                    if (composer.S(dirty & 1, (dirty & 0x93) != 146)) {
                        // index is not range-checked here, so it must be within items.
                        AudioPlayer image = (AudioPlayer) this.items.get(index);
                        composer.b0(-1317394868);
                        l0.k_2 companion = l0.k_2.a;
                        // 0.5625 is 9/16.
                        l0.n_2 clipped = k7.b_2.d(androidx.compose.foundation.layout.a_2.d(companion, 0.5625F), N.e_2.b(12));
                        l0.n_2 background;
                        // Only gradient and empty images get a painted background. Every other
                        // type keeps the bare companion modifier.
                        if (image instanceof GradientImage) {
                            background = androidx.compose.foundation.a_2.a(companion, ((GradientImage) image).brush, null, 6);
                        } else if (image instanceof EmptyImage) {
                            s0.F_2 shape = s0.G_2.a;
                            background = androidx.compose.foundation.a_2.b(companion, this.color, shape);
                        } else {
                            background = companion;
                        }
                        l0.n_2 styled = clipped.a(background);
                        // Each b0 call in this branch is closed by a q(false) on the same path.
                        // Keep them paired when adding branches.
                        composer.b0(-319573217);
                        boolean imageChanged = composer.g(image);
                        e.j_2 launcher = (e.j_2) this.onSelect;
                        boolean launcherChanged = imageChanged | composer.i(launcher);
                        x6.c_2 callback = (x6.c_2) this.selectedState;
                        boolean invalid = launcherChanged | composer.g(callback);
                        Object rememberedValue = composer.P();
                        // The click action is rebuilt only when image, launcher or callback
                        // changed, or when P() returns Y.n_2.a. Otherwise the stored instance is
                        // reused.
                        if (invalid || rememberedValue == Y.n_2.a) {
                            rememberedValue = new PickImageAction(image, launcher, callback, 1);
                            composer.m0(rememberedValue);
                        }
                        x6.a_2 onClick = (x6.a_2) rememberedValue;
                        composer.q(false);
                        l0.n_2 clickable = androidx.compose.foundation.a_2.d(styled, false, onClick, 15);
                        // Box node
                        I0.P_2 boxPolicy = G.l_2.d(l0.c_2.o, false);
                        long keyHash = composer.T;
                        // >>> binds tighter than ^, so the 64-bit key folds into 32 bits. For
                        // example, 0x0000000100000002 gives 2 ^ 1 = 3.
                        int compositeKey = (int) (keyHash ^ keyHash >>> 32);
                        Y.m0_2 localMap = composer.m();
                        l0.n_2 boxModifier = l6.x_2.m(composer, clickable);
                        K0.i_2 constructor = K0.j_2.b;
                        composer.f0();
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.p0();
                        }
                        K0.h setMeasurePolicy = K0.j_2.f;
                        Y.b_2.x(composer, boxPolicy, setMeasurePolicy);
                        K0.h setLocalMap = K0.j_2.e;
                        Y.b_2.x(composer, localMap, setLocalMap);
                        K0.h setCompositeKey = K0.j_2.g;
                        if (composer.S || !y6.j_2.a(composer.P(), compositeKey)) {
                            s0.o_2.t(compositeKey, composer, compositeKey, setCompositeKey);
                        }
                        K0.h setModifier = K0.j_2.d;
                        Y.b_2.x(composer, boxModifier, setModifier);
                        boolean isDrawable = image instanceof DrawableImage;
                        I0.W_2 contentScale = I0.i_2.a;
                        // Every DrawableImage shows the same share_back_1 resource; none of its
                        // fields are read.
                        if (isDrawable) {
                            composer.b0(566829772);
                            A6.a_2.b(a7.e_2.L(R.drawable.share_back_1, composer), null,
                                    androidx.compose.foundation.layout.c_2.c(companion, 1.0F), null, contentScale, 0.0F, composer, 25008, 104);
                            composer.q(false);
                        } else if (image instanceof NetworkImage) {
                            composer.b0(567173345);
                            U2.v_2.b(((NetworkImage) image).url, null, androidx.compose.foundation.layout.c_2.c(companion, 1.0F), composer);
                            composer.q(false);
                        } else if (image instanceof CustomUri) {
                            composer.b0(567493761);
                            U2.v_2.b(((CustomUri) image).uri, null, androidx.compose.foundation.layout.c_2.c(companion, 1.0F), composer);
                            composer.q(false);
                        } else if (image instanceof EmptyImage) {
                            composer.b0(567826825);
                            // Column node with the gallery icon and label
                            l0.d_2 alignment = l0.c_2.x;
                            G.t_2 columnPolicy = G.r_2.a(G.f_2.c, alignment, composer, 48);
                            long columnKeyHash = composer.T;
                            int columnKey = (int) (columnKeyHash ^ columnKeyHash >>> 32);
                            Y.m0_2 columnLocalMap = composer.m();
                            l0.n_2 columnModifier = l6.x_2.m(composer, companion);
                            composer.f0();
                            if (composer.S) {
                                composer.l(constructor);
                            } else {
                                composer.p0();
                            }
                            Y.b_2.x(composer, columnPolicy, setMeasurePolicy);
                            Y.b_2.x(composer, columnLocalMap, setLocalMap);
                            if (composer.S || !y6.j_2.a(composer.P(), columnKey)) {
                                s0.o_2.t(columnKey, composer, columnKey, setCompositeKey);
                            }
                            Y.b_2.x(composer, columnModifier, setModifier);
                            V.s0_2.b(A6.a_2.y(), "\u06af\u0627\u0644\u0631\u06cc",
                                    androidx.compose.foundation.layout.c_2.l(companion, 32), this.textColor, composer, 432, 0);
                            long fontSize = a7.e_2.C(14);
                            w2_2.b("\u06af\u0627\u0644\u0631\u06cc", null, this.textColor, fontSize, null, null, 0L, null, 0L, 0, false, 0,
                                    0, null, null, composer, 3078, 0, 131058);
                            // q(true) closes the Column that f0() opened at 132, and q(false)
                            // closes the group begun at 124.
                            composer.q(true);
                            composer.q(false);
                        } else {
                            // An unknown image type still opens and closes an empty group, so the
                            // b0/q pairing holds on every branch.
                            composer.b0(568383399);
                            composer.q(false);
                        }
                        // Closes the Box opened at 92, then the group begun at 58.
                        composer.q(true);
                        composer.q(false);
                    } else {
                        composer.V();
                    }
                    return k6.m_2.a;
                }
            default:
                {
                    // Qari row
                    I.d_2 itemScope = (I.d_2) scope;
                    int index = ((Number) indexArg).intValue();
                    Y.s_2 composer = (Y.s_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.g(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.e(index) ? 32 : 16;
                    }
                    if (composer.S(dirty & 1, (dirty & 0x93) != 146)) {
                        // The cast to ArrayList holds only for the mode-1 constructor.
                        TranslatorModel translatorModel = (TranslatorModel) ((ArrayList) this.items).get(index);
                        // Two groups are opened here. The q(false) at 190 closes the second one
                        // and the q(false) at 194 closes the first.
                        composer.b0(-1062681617);
                        composer.b0(242815627);
                        PlaybackState playbackState = (PlaybackState) this.onSelect;
                        // Only playbackState and translatorModel are checked. A new selectedState
                        // on its own keeps the old action.
                        boolean invalid = composer.i(playbackState) | composer.g(translatorModel);
                        Object rememberedValue = composer.P();
                        if (invalid || rememberedValue == Y.n_2.a) {
                            rememberedValue = new ItemClickAction(playbackState, translatorModel, (Y.Z_2) this.selectedState, 1);
                            composer.m0(rememberedValue);
                        }
                        x6.a_2 onClick = (x6.a_2) rememberedValue;
                        composer.q(false);
                        V.w1_2.k(onClick, androidx.compose.foundation.layout.c_2.e(l0.k_2.a, 1.0F), false, null, null, null,
                                g0.h.e(384876939, new ButtonTextLambda(translatorModel, this.textColor), composer), composer, 805306416, 508);
                        // Drawn after every row, including the last.
                        V.w1_2.g(null, 0.0F, this.color, composer, 0, 3);
                        composer.q(false);
                    } else {
                        composer.V();
                    }
                    return k6.m_2.a;
                }
        }
    }
}
