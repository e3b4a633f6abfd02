package app.quran.reader;

import V.C2_2;
import V.D2_2;
import V.w2_2;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;

/**
 * Card body for sharing one ayah. It holds a title, a row of copy, translate and share buttons,
 * then rows of image, audio and video buttons, with 16-unit spacers between the rows.
 */
public final class ShareCardContent implements x6.f_2 {
    public final x6.c_2 onCopyClick;
    public final String copyText;
    public final x6.c_2 onTranslateClick;
    public final String translationText;
    public final x6.c_2 onShareClick;
    public final String shareText;
    public final Context context;
    public final int ayahId;

    public ShareCardContent(x6.c_2 onCopyClick, String copyText, x6.c_2 onTranslateClick, String translationText, x6.c_2 onShareClick, String shareText, Context context, int ayahId) {
        this.onCopyClick = onCopyClick;
        this.copyText = copyText;
        this.onTranslateClick = onTranslateClick;
        this.translationText = translationText;
        this.onShareClick = onShareClick;
        this.shareText = shareText;
        this.context = context;
        this.ayahId = ayahId;
    }

    @Override
    public final Object d(Object receiver, Object composerObj, Object changedObj) {
        G.u_2 $this$Card = (G.u_2) receiver;
        Y.s_2 composer2 = (Y.s_2) composerObj;
        int changed = ((Number) changedObj).intValue();

        y6.j_2.e($this$Card, "$this$Card");

        // Skip recomposition when nothing changed and the composer allows skipping
        if (((changed & 17) == 16) && composer2.E()) {
            composer2.V();
        } else {
            l0.k_2 modifier = l0.k_2.a;

            l0.n_2 modifier2 = androidx.compose.foundation.layout.a_2.j(modifier, 16);
            G.t_2 arrMeasurePol = G.r_2.a(G.f_2.c, l0.c_2.w, composer2, 0);
            long combined = composer2.T;
            // Folds the 64-bit value into an int by XORing its high and low halves. For
            // 0x0000000500000003 that gives 5 ^ 3 = 6.
            int hash = (int) (combined ^ (combined >>> 32));

            Y.m0_2 locals = composer2.m();
            l0.n_2 modifier3 = l6.x_2.m(composer2, modifier2);
            K0.i_2 constructor = K0.j_2.b;
            // This f0 pairs with the last q(true) in the method. Each row below pairs its own f0
            // with a q(true), so adding or removing one shifts where every later block ends.
            composer2.f0();

            // This S-dependent choice, followed by the measure policy, locals, key hash and
            // modifier writes in that order, is repeated for every row below. Keep the copies in
            // step.
            boolean applied = composer2.S;
            if (applied) {
                composer2.l(constructor);
            } else {
                composer2.p0();
            }

            K0.h setMeasurePolicy = K0.j_2.f;
            Y.b_2.x(composer2, arrMeasurePol, setMeasurePolicy);
            K0.h setLocals = K0.j_2.e;
            Y.b_2.x(composer2, locals, setLocals);
            K0.h setCompositeKeyHash = K0.j_2.g;

            if (composer2.S || !y6.j_2.a(composer2.P(), hash)) {
                s0.o_2.t(hash, composer2, hash, setCompositeKeyHash);
            }
            K0.h setModifier = K0.j_2.d;
            Y.b_2.x(composer2, modifier3, setModifier);

            U0.K_2 style = ((C2_2) composer2.k(D2_2.a)).h;
            long colorScheme = ((V.M_2) composer2.k(V.O_2.a)).q;
            w2_2.b(
                    "\u06af\u0632\u06cc\u0646\u0647\u200c\u0647\u0627\u06cc \u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc",
                    androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 0.0f, 0.0f, 0.0f, 12, 7),
                    colorScheme,
                    0L,
                    null,
                    null,
                    0L,
                    new e1.k_2(2),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    style,
                    composer2,
                    54,
                    0,
                    65016
            );

            // First button row, with 8 units between items. Its vertical alignment is reused by
            // the two later rows.
            l0.n_2 modifier4 = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f);
            G.d_2 spacing = G.f_2.h(8);
            l0.e_2 verticalAlignment = l0.c_2.t;
            G.j0_2 rowMeasurePolicy = G.h0.a(spacing, verticalAlignment, composer2, 6);
            long combined2 = composer2.T;
            int hash2 = (int) (combined2 ^ (combined2 >>> 32));

            Y.m0_2 locals2 = composer2.m();
            l0.n_2 modifier5 = l6.x_2.m(composer2, modifier4);
            composer2.f0();

            if (composer2.S) {
                composer2.l(constructor);
            } else {
                composer2.p0();
            }

            Y.b_2.x(composer2, rowMeasurePolicy, setMeasurePolicy);
            Y.b_2.x(composer2, locals2, setLocals);

            if (composer2.S || !y6.j_2.a(composer2.P(), hash2)) {
                s0.o_2.t(hash2, composer2, hash2, setCompositeKeyHash);
            }
            Y.b_2.x(composer2, modifier5, setModifier);

            // Icons are built once and cached in static fields
            y0.f_2 copyIcon = a.a_2.g;
            if (copyIcon == null) {
                y0.e_2 builder = new y0.e_2("Filled.CopyAll", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int defaultFillType = y0.G_2.a;
                s0.M_2 fillColor = new s0.M_2(s0.r_2.b);
                D3.e_2 pathBuilder = new D3.e_2(5);
                pathBuilder.n(18.0f, 2.0f);
                pathBuilder.j(9.0f);
                pathBuilder.e(7.9f, 2.0f, 7.0f, 2.9f, 7.0f, 4.0f);
                pathBuilder.r(12.0f);
                pathBuilder.f(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder.k(9.0f);
                pathBuilder.f(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder.q(4.0f);
                pathBuilder.e(20.0f, 2.9f, 19.1f, 2.0f, 18.0f, 2.0f);
                pathBuilder.d();

                pathBuilder.n(18.0f, 16.0f);
                pathBuilder.j(9.0f);
                pathBuilder.q(4.0f);
                pathBuilder.k(9.0f);
                pathBuilder.q(16.0f);
                pathBuilder.d();

                pathBuilder.n(3.0f, 15.0f);
                pathBuilder.r(-2.0f);
                pathBuilder.k(2.0f);
                pathBuilder.r(2.0f);
                pathBuilder.j(3.0f);
                pathBuilder.d();

                pathBuilder.n(3.0f, 9.5f);
                pathBuilder.k(2.0f);
                pathBuilder.r(2.0f);
                pathBuilder.j(3.0f);
                pathBuilder.q(9.5f);
                pathBuilder.d();

                pathBuilder.n(10.0f, 20.0f);
                pathBuilder.k(2.0f);
                pathBuilder.r(2.0f);
                pathBuilder.k(-2.0f);
                pathBuilder.q(20.0f);
                pathBuilder.d();

                pathBuilder.n(3.0f, 18.5f);
                pathBuilder.r(-2.0f);
                pathBuilder.k(2.0f);
                pathBuilder.r(2.0f);
                pathBuilder.j(3.0f);
                pathBuilder.d();

                pathBuilder.n(5.0f, 22.0f);
                pathBuilder.f(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f);
                pathBuilder.k(2.0f);
                pathBuilder.q(22.0f);
                pathBuilder.d();

                pathBuilder.n(8.5f, 22.0f);
                pathBuilder.k(-2.0f);
                pathBuilder.r(-2.0f);
                pathBuilder.k(2.0f);
                pathBuilder.q(22.0f);
                pathBuilder.d();

                pathBuilder.n(13.5f, 22.0f);
                pathBuilder.l(13.5f, 22.0f);
                pathBuilder.m(0.0f, -2.0f);
                pathBuilder.k(2.0f);
                pathBuilder.r(0.0f);
                pathBuilder.e(15.5f, 21.1f, 14.6f, 22.0f, 13.5f, 22.0f);
                pathBuilder.d();

                pathBuilder.n(5.0f, 6.0f);
                pathBuilder.l(5.0f, 6.0f);
                pathBuilder.m(0.0f, 2.0f);
                pathBuilder.j(3.0f);
                pathBuilder.r(0.0f);
                pathBuilder.e(3.0f, 6.9f, 3.9f, 6.0f, 5.0f, 6.0f);
                pathBuilder.d();

                y0.e_2.a(builder, pathBuilder.a, fillColor);
                copyIcon = a.a_2.g = builder.b();
            }

            l0.n_2 modifier6 = B.v_2.O(1.0f);
            // Each button's callback is read and stored between a b0 with its own constant and a
            // matching q(false). Reusing a constant or dropping the q(false) unbalances the pairs.
            composer2.b0(443436385);
            x6.c_2 copyClick = this.onCopyClick;
            boolean copyChanged = composer2.g(copyClick);
            String copyText = this.copyText;
            // Uses | instead of || so composer2.g runs for both values on every pass, not only
            // until the first change is found.
            boolean copyChanged2 = copyChanged | composer2.g(copyText);
            Object copyCallback = composer2.P();
            // A new action is built only when the consumer or text changed or P returned Y.n_2.a.
            // Otherwise the stored instance is reused and handed on unchanged.
            if (copyChanged2 || copyCallback == Y.n_2.a) {
                // Kinds 0, 1 and 2 run identical code in CopyTextAction, so the kind chosen here
                // changes no behaviour.
                copyCallback = new CopyTextAction(copyClick, copyText, 0);
                composer2.m0(copyCallback);
            }
            x6.a_2 copyCallback2 = (x6.a_2) copyCallback;
            composer2.q(false);
            FileDownloadCallback.a("\u06a9\u067e\u06cc \u0645\u062a\u0646", copyIcon, modifier6, copyCallback2, composer2, 6);

            y0.f_2 translateIcon = A6.a_2.F();
            l0.n_2 modifier7 = B.v_2.O(1.0f);
            composer2.b0(443444533);
            x6.c_2 translateClick = this.onTranslateClick;
            boolean translateChanged1 = composer2.g(translateClick);
            String translateText = this.translationText;
            boolean translateChanged2 = translateChanged1 | composer2.g(translateText);
            Object translateCb = composer2.P();
            if (translateChanged2 || translateCb == Y.n_2.a) {
                // Pairs the translate consumer with the translation text, not the copy text.
                translateCb = new CopyTextAction(translateClick, translateText, 1);
                composer2.m0(translateCb);
            }
            x6.a_2 translateCallback = (x6.a_2) translateCb;
            composer2.q(false);
            FileDownloadCallback.a("\u06a9\u067e\u06cc \u062a\u0631\u062c\u0645\u0647", translateIcon, modifier7, translateCallback, composer2, 6);

            y0.f_2 shareIcon = a7.e_2.O1;
            if (shareIcon == null) {
                y0.e_2 builder2 = new y0.e_2("Filled.Share", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int defaultFillType = y0.G_2.a;
                s0.M_2 fillColor2 = new s0.M_2(s0.r_2.b);
                D3.e_2 shareBuilder = new D3.e_2(5);
                shareBuilder.n(18.0f, 16.08f);
                shareBuilder.f(-0.76f, 0.0f, -1.44f, 0.3f, -1.96f, 0.77f);
                shareBuilder.l(8.91f, 12.7f);
                shareBuilder.f(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f);
                shareBuilder.o(-0.04f, -0.47f, -0.09f, -0.7f);
                shareBuilder.m(7.05f, -4.11f);
                shareBuilder.f(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f);
                shareBuilder.f(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f);
                shareBuilder.o(-1.34f, -3.0f, -3.0f, -3.0f);
                shareBuilder.o(-3.0f, 1.34f, -3.0f, 3.0f);
                shareBuilder.f(0.0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f);
                shareBuilder.l(8.04f, 9.81f);
                shareBuilder.e(7.5f, 9.31f, 6.79f, 9.0f, 6.0f, 9.0f);
                shareBuilder.f(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f);
                shareBuilder.o(1.34f, 3.0f, 3.0f, 3.0f);
                shareBuilder.f(0.79f, 0.0f, 1.5f, -0.31f, 2.04f, -0.81f);
                shareBuilder.m(7.12f, 4.16f);
                shareBuilder.f(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f);
                shareBuilder.f(0.0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f);
                shareBuilder.f(1.61f, 0.0f, 2.92f, -1.31f, 2.92f, -2.92f);
                shareBuilder.o(-1.31f, -2.92f, -2.92f, -2.92f);
                shareBuilder.d();

                y0.e_2.a(builder2, shareBuilder.a, fillColor2);
                shareIcon = a7.e_2.O1 = builder2.b();
            }

            l0.n_2 modifier8 = B.v_2.O(1.0f);
            composer2.b0(443453246);
            x6.c_2 shareClick = this.onShareClick;
            boolean shareChanged1 = composer2.g(shareClick);
            String shareStr = this.shareText;
            boolean shareChanged2 = shareChanged1 | composer2.g(shareStr);
            Object shareCb = composer2.P();
            if (shareChanged2 || shareCb == Y.n_2.a) {
                // The share button only calls onShareClick with shareText; it starts no activity
                // itself.
                shareCb = new CopyTextAction(shareClick, shareStr, 2);
                composer2.m0(shareCb);
            }
            x6.a_2 shareCallback = (x6.a_2) shareCb;
            composer2.q(false);
            FileDownloadCallback.a("\u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc", shareIcon, modifier8, shareCallback, composer2, 6);

            // Ends the first button row so the spacer below sits between rows.
            composer2.q(true);
            float pad = 16;
            l0.n_2 modifier9 = androidx.compose.foundation.layout.c_2.g(modifier, pad);
            // The same pad value sets this spacer's size and the item spacing of the next two
            // rows.
            G.v0_2.d(composer2, modifier9);

            l0.n_2 modifier10 = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f);
            G.j0_2 rowMeasurePolicy2 = G.h0.a(G.f_2.h(pad), verticalAlignment, composer2, 6);
            long combined3 = composer2.T;
            int hash3 = (int) (combined3 ^ (combined3 >>> 32));

            Y.m0_2 locals3 = composer2.m();
            l0.n_2 modifier11 = l6.x_2.m(composer2, modifier10);
            composer2.f0();

            if (composer2.S) {
                composer2.l(constructor);
            } else {
                composer2.p0();
            }

            Y.b_2.x(composer2, rowMeasurePolicy2, setMeasurePolicy);
            Y.b_2.x(composer2, locals3, setLocals);

            if (composer2.S || !y6.j_2.a(composer2.P(), hash3)) {
                s0.o_2.t(hash3, composer2, hash3, setCompositeKeyHash);
            }
            Y.b_2.x(composer2, modifier11, setModifier);

            y0.f_2 addPhotoIcon = G2.v_2.f;
            if (addPhotoIcon == null) {
                y0.e_2 builder3 = new y0.e_2("Filled.AddPhotoAlternate", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int defaultFillType = y0.G_2.a;
                s0.M_2 fillColor3 = new s0.M_2(s0.r_2.b);
                D3.e_2 photoBuilder = new D3.e_2(5);
                photoBuilder.n(19.0f, 7.0f);
                photoBuilder.r(2.99f);
                photoBuilder.o(-1.99f, 0.01f, -2.0f, 0.0f);
                photoBuilder.l(17.0f, 7.0f);
                photoBuilder.k(-3.0f);
                photoBuilder.o(0.01f, -1.99f, 0.0f, -2.0f);
                photoBuilder.k(3.0f);
                photoBuilder.l(17.0f, 2.0f);
                photoBuilder.k(2.0f);
                photoBuilder.r(3.0f);
                photoBuilder.k(3.0f);
                photoBuilder.r(2.0f);
                photoBuilder.k(-3.0f);
                photoBuilder.d();

                photoBuilder.n(16.0f, 11.0f);
                photoBuilder.l(16.0f, 8.0f);
                photoBuilder.k(-3.0f);
                photoBuilder.l(13.0f, 5.0f);
                photoBuilder.l(5.0f, 5.0f);
                photoBuilder.f(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                photoBuilder.r(12.0f);
                photoBuilder.f(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                photoBuilder.k(12.0f);
                photoBuilder.f(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                photoBuilder.r(-8.0f);
                photoBuilder.k(-3.0f);
                photoBuilder.d();

                photoBuilder.n(5.0f, 19.0f);
                photoBuilder.m(3.0f, -4.0f);
                photoBuilder.m(2.0f, 3.0f);
                photoBuilder.m(3.0f, -4.0f);
                photoBuilder.m(4.0f, 5.0f);
                photoBuilder.l(5.0f, 19.0f);
                photoBuilder.d();

                y0.e_2.a(builder3, photoBuilder.a, fillColor3);
                addPhotoIcon = G2.v_2.f = builder3.b();
            }

            l0.n_2 modifier12 = B.v_2.O(1.0f);
            composer2.b0(443469218);
            Context ctx = this.context;
            // The image action is rebuilt when either the context or the ayah id changes. The new
            // action opens the standalone share screen for that id.
            boolean ctxChanged1 = composer2.i(ctx);
            int id = this.ayahId;
            boolean idChanged1 = ctxChanged1 | composer2.e(id);
            Object imageCb = composer2.P();
            if (idChanged1 || imageCb == Y.n_2.a) {
                imageCb = new ShareActivityAction(id, 0, ctx);
                composer2.m0(imageCb);
            }
            x6.a_2 imageCallback = (x6.a_2) imageCb;
            composer2.q(false);
            FileDownloadCallback.a(" \u0633\u0627\u062e\u062a \u0639\u06a9\u0633 ", addPhotoIcon, modifier12, imageCallback, composer2, 6);

            // The group opens before the SDK check and closes after it, so it stays balanced
            // whether or not the audio button is emitted.
            composer2.b0(443477817);
            // The audio button appears only on API 24 and above. Below that, this row holds the
            // image button alone.
            if (Build.VERSION.SDK_INT >= 24) {
                y0.f_2 audioIcon = O2.f_2.c;
                if (audioIcon == null) {
                    y0.e_2 builder4 = new y0.e_2("Filled.AudioFile", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    int defaultFillType = y0.G_2.a;
                    s0.M_2 fillColor4 = new s0.M_2(s0.r_2.b);
                    D3.e_2 audioBuilder = new D3.e_2(5);
                    audioBuilder.n(14.0f, 2.0f);
                    audioBuilder.j(6.0f);
                    audioBuilder.e(4.9f, 2.0f, 4.01f, 2.9f, 4.01f, 4.0f);
                    audioBuilder.l(4.0f, 20.0f);
                    audioBuilder.f(0.0f, 1.1f, 0.89f, 2.0f, 1.99f, 2.0f);
                    audioBuilder.j(18.0f);
                    audioBuilder.f(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                    audioBuilder.q(8.0f);
                    audioBuilder.l(14.0f, 2.0f);
                    audioBuilder.d();

                    audioBuilder.n(16.0f, 13.0f);
                    audioBuilder.k(-3.0f);
                    audioBuilder.r(3.75f);
                    audioBuilder.f(0.0f, 1.24f, -1.01f, 2.25f, -2.25f, 2.25f);
                    ArrayList audioNodes = audioBuilder.a;
                    // Appended straight to the node list between builder calls. Node order is path
                    // order, so it must stay between the curves before and after it.
                    audioNodes.add(new y0.p_2(8.5f, 17.99f, 8.5f, 16.75f));
                    audioBuilder.f(0.0f, -1.24f, 1.01f, -2.25f, 2.25f, -2.25f);
                    audioBuilder.f(0.46f, 0.0f, 0.89f, 0.14f, 1.25f, 0.38f);
                    audioBuilder.q(11.0f);
                    audioBuilder.k(4.0f);
                    audioBuilder.q(13.0f);
                    audioBuilder.d();

                    audioBuilder.n(13.0f, 9.0f);
                    audioBuilder.q(3.5f);
                    audioBuilder.l(18.5f, 9.0f);
                    audioBuilder.j(13.0f);
                    audioBuilder.d();

                    // audioNodes is audioBuilder.a, so the full path is passed, including the
                    // directly added node.
                    y0.e_2.a(builder4, audioNodes, fillColor4);
                    audioIcon = O2.f_2.c = builder4.b();
                }

                l0.n_2 modifier13 = B.v_2.O(1.0f);
                composer2.b0(443485837);
                boolean ctxChanged2 = composer2.i(ctx);
                boolean idChanged2 = ctxChanged2 | composer2.e(id);
                Object audioCb = composer2.P();
                if (idChanged2 || audioCb == Y.n_2.a) {
                    audioCb = new ShareActivityAction(id, 1, ctx);
                    composer2.m0(audioCb);
                }
                x6.a_2 audioCallback = (x6.a_2) audioCb;
                composer2.q(false);
                FileDownloadCallback.a("\u0633\u0627\u062e\u062a \u0635\u0648\u062a ", audioIcon, modifier13, audioCallback, composer2, 6);
            }
            // Closes the SDK-check group first, then q(true) ends the second row.
            composer2.q(false);
            composer2.q(true);

            l0.n_2 modifier14 = androidx.compose.foundation.layout.c_2.g(modifier, pad);
            G.v0_2.d(composer2, modifier14);

            l0.n_2 modifier15 = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f);
            G.j0_2 rowMeasurePolicy3 = G.h0.a(G.f_2.h(pad), verticalAlignment, composer2, 6);
            long combined4 = composer2.T;
            int hash4 = (int) (combined4 ^ (combined4 >>> 32));

            Y.m0_2 locals4 = composer2.m();
            l0.n_2 modifier16 = l6.x_2.m(composer2, modifier15);
            composer2.f0();

            if (composer2.S) {
                composer2.l(constructor);
            } else {
                composer2.p0();
            }

            Y.b_2.x(composer2, rowMeasurePolicy3, setMeasurePolicy);
            Y.b_2.x(composer2, locals4, setLocals);

            if (composer2.S || !y6.j_2.a(composer2.P(), hash4)) {
                s0.o_2.t(hash4, composer2, hash4, setCompositeKeyHash);
            }
            Y.b_2.x(composer2, modifier16, setModifier);

            composer2.b0(443502943);
            // The video button also needs API 24. On older devices the third row is emitted empty,
            // and the spacer before it still shows.
            if (Build.VERSION.SDK_INT >= 24) {
                y0.f_2 movieIcon = a7.m_2.M();
                l0.n_2 modifier17 = B.v_2.O(1.0f);
                composer2.b0(443511149);
                boolean ctxChanged3 = composer2.i(ctx);
                boolean idChanged3 = ctxChanged3 | composer2.e(id);
                Object movieCb = composer2.P();
                if (idChanged3 || movieCb == Y.n_2.a) {
                    movieCb = new ShareActivityAction(id, 2, ctx);
                    composer2.m0(movieCb);
                }
                x6.a_2 movieCallback = (x6.a_2) movieCb;
                composer2.q(false);
                FileDownloadCallback.a(" \u0633\u0627\u062e\u062a \u0641\u06cc\u0644\u0645 ", movieIcon, modifier17, movieCallback, composer2, 6);
            }
            // Closing order is the SDK-check group, then the third row, then the outer block
            // opened at the top.
            composer2.q(false);
            composer2.q(true);
            composer2.q(true);
        }

        return k6.m_2.a;
    }
}
