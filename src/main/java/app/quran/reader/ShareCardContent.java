/*
 * Composable body of a card. Inside a padded Column it lays out a title line and then three Rows
 * of share buttons separated by spacers. The first Row's three buttons invoke CopyTextAction
 * callbacks with their captured strings. The second Row opens the image screen and, on API 24 or
 * later, the audio screen through ShareActivityAction; the third Row holds a movie button on API
 * 24 or later. Each layout node is emitted by hand in the same order (start a reusable node,
 * create or reuse it, then apply measure policy, locals, key hash and modifier, emit children, end
 * the node), and every click callback is remembered in its own replace group.
 */
package app.quran.reader;

import android.content.Context;
import android.os.Build;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import app.util.ComposeInterop;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ShareCardContent implements Function3 {
    // The icons, built once
    static ImageVector copyAllIcon;
    /**
     * The icon fields are static, so one value is shared by every instance. Each is read and
     * null-checked before use; when it is null, the matching glyph is traced inline during that
     * composition.
     */
    static ImageVector shareIcon;
    static ImageVector addPhotoIcon;
    static ImageVector audioFileIcon;

    /**
     * The first three consumer and string pairs feed the first Row. Each pair is wrapped in a
     * CopyTextAction that calls the consumer with its own string.
     */
    public final Function1 onCopyClick;
    public final String copyText;
    public final Function1 onTranslateClick;
    public final String translationText;
    public final Function1 onShareClick;
    public final String shareText;
    /**
     * The context and ayah id are captured by the ShareActivityAction callbacks of the image,
     * audio and movie buttons. A change to either field rebuilds those remembered callbacks.
     */
    public final Context context;
    public final int ayahId;

    public ShareCardContent(Function1 onCopyClick, String copyText, Function1 onTranslateClick, String translationText, Function1 onShareClick, String shareText, Context context, int ayahId) {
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
    public final Object invoke(Object receiver, Object composerObj, Object changedObj) {
        ColumnScope $this$Card = (ColumnScope) receiver;
        Composer composer2 = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();

        Intrinsics.checkNotNullParameter($this$Card, "$this$Card");

        // Skip recomposition when nothing changed and the composer allows skipping
        if (((changed & 17) == 16) && composer2.getSkipping()) {
            // Reached only when the masked bits equal 16 and the composer allows skipping. For
            // example, changed = 16 gives 16 & 17 = 16 and may skip, while changed = 17 gives 17
            // and always runs the body.
            composer2.skipToGroupEnd();
        } else {
            Modifier.Companion modifier = Modifier.Companion;

            // Outer modifier for the Column node, padded by 16 through ComposeInterop before it is
            // materialized below.
            Modifier modifier2 = ComposeInterop.padding(modifier, 16);
            // Column policy that stacks children from the top and aligns them to the start edge.
            MeasurePolicy arrMeasurePol = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer2, 0);
            long combined = composer2.getCompositeKeyHashCode();
            // Folds the 64-bit composite key hash into an int by XOR-ing its high and low halves.
            // For example, 0x0000000100000002 becomes 1 ^ 2 = 3.
            int hash = (int) (combined ^ (combined >>> 32));

            CompositionLocalMap locals = composer2.getCurrentCompositionLocalMap();
            Modifier modifier3 = ComposedModifierKt.materializeModifier(composer2, modifier2);
            // The node constructor is fetched once here and reused for the Column and all three
            // Rows.
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // startReusableNode must come before createNode or useNode. While inserting, a fresh
            // node is created; otherwise the node already in this slot is reused.
            composer2.startReusableNode();

            boolean applied = composer2.getInserting();
            if (applied) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }

            // The measure policy, locals and modifier setters are fetched once and applied to
            // every node emitted in this body.
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            composer2.apply(arrMeasurePol, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            composer2.apply(locals, setLocals);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();

            // The key hash is stored and applied only on first insertion or when it differs from
            // the remembered value. An unchanged hash therefore costs no apply call.
            if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), hash)) {
                composer2.updateRememberedValue(hash); composer2.apply(hash, setCompositeKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            // The modifier is applied last, after the policy, locals and key hash are set on the
            // node.
            composer2.apply(modifier3, setModifier);

            // The title takes its style from the theme's titleMedium and its color from onSurface
            // in the current color scheme.
            TextStyle style = composer2.consume(TypographyKt.getLocalTypography()).getTitleMedium();
            long colorScheme = ComposeInterop.onSurface(composer2.consume(ColorSchemeKt.getLocalColorScheme()));
            // Title line spanning the full width, with extra padding passed in the last padding
            // slot and alignment taken from ComposeInterop.textAlign(2). The composer and the
            // trailing flag integers are handed through unchanged.
            ComposeInterop.Text(
                    "\u06af\u0632\u06cc\u0646\u0647\u200c\u0647\u0627\u06cc \u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc",
                    ComposeInterop.padding(SizeKt.fillMaxWidth(modifier, 1.0f), 0.0f, 0.0f, 0.0f, 12),
                    colorScheme,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    ComposeInterop.textAlign(2),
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

            // First Row: full width, children spaced by 8 and centred vertically.
            // verticalAlignment is reused by the two later Rows.
            Modifier modifier4 = SizeKt.fillMaxWidth(modifier, 1.0f);
            Arrangement.HorizontalOrVertical spacing = ComposeInterop.spacedBy(8);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(spacing, verticalAlignment, composer2, 6);
            long combined2 = composer2.getCompositeKeyHashCode();
            int hash2 = (int) (combined2 ^ (combined2 >>> 32));

            CompositionLocalMap locals2 = composer2.getCurrentCompositionLocalMap();
            Modifier modifier5 = ComposedModifierKt.materializeModifier(composer2, modifier4);
            // Second hand-emitted node. It follows the same sequence as the Column, but with the
            // row policy and its own hash, locals and modifier.
            composer2.startReusableNode();

            if (composer2.getInserting()) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }

            composer2.apply(rowMeasurePolicy, setMeasurePolicy);
            composer2.apply(locals2, setLocals);

            if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), hash2)) {
                composer2.updateRememberedValue(hash2); composer2.apply(hash2, setCompositeKeyHash);
            }
            composer2.apply(modifier5, setModifier);

            // Icons are built once and cached in static fields
            ImageVector copyIcon = ShareCardContent.copyAllIcon;
            // When the cached copy icon is absent, its glyph is traced into a 24 by 24 viewport
            // with a black solid fill. The result is stored in copyAllIcon, so later compositions
            // skip this block.
            if (copyIcon == null) {
                ImageVector.Builder builder = ComposeInterop.imageVectorBuilder("Filled.CopyAll", 24.0f, 24.0f, 24.0f, 24.0f);
                Brush fillColor = ComposeInterop.solidColor(ColorKt.Color(0xFF000000L));
                PathBuilder pathBuilder = new PathBuilder();
                // Outer page of the copy glyph: a rounded rectangle spanning x 7 to 20 and y 2 to
                // 18, with corner curves whose control points sit 1.1 units in.
                pathBuilder.moveTo(18.0f, 2.0f);
                pathBuilder.horizontalLineTo(9.0f);
                pathBuilder.curveTo(7.9f, 2.0f, 7.0f, 2.9f, 7.0f, 4.0f);
                pathBuilder.verticalLineToRelative(12.0f);
                pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder.horizontalLineToRelative(9.0f);
                pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder.verticalLineTo(4.0f);
                pathBuilder.curveTo(20.0f, 2.9f, 19.1f, 2.0f, 18.0f, 2.0f);
                pathBuilder.close();

                // Second subpath: a rectangle spanning x 9 to 18 and y 4 to 16, lying inside the
                // first page.
                pathBuilder.moveTo(18.0f, 16.0f);
                pathBuilder.horizontalLineTo(9.0f);
                pathBuilder.verticalLineTo(4.0f);
                pathBuilder.horizontalLineToRelative(9.0f);
                pathBuilder.verticalLineTo(16.0f);
                pathBuilder.close();

                // Small 2 by 2 squares run along the left and bottom edges. For example, this one
                // spans x 3 to 5 and y 13 to 15.
                pathBuilder.moveTo(3.0f, 15.0f);
                pathBuilder.verticalLineToRelative(-2.0f);
                pathBuilder.horizontalLineToRelative(2.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.horizontalLineTo(3.0f);
                pathBuilder.close();

                pathBuilder.moveTo(3.0f, 9.5f);
                pathBuilder.horizontalLineToRelative(2.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.horizontalLineTo(3.0f);
                pathBuilder.verticalLineTo(9.5f);
                pathBuilder.close();

                pathBuilder.moveTo(10.0f, 20.0f);
                pathBuilder.horizontalLineToRelative(2.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.horizontalLineToRelative(-2.0f);
                pathBuilder.verticalLineTo(20.0f);
                pathBuilder.close();

                pathBuilder.moveTo(3.0f, 18.5f);
                pathBuilder.verticalLineToRelative(-2.0f);
                pathBuilder.horizontalLineToRelative(2.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.horizontalLineTo(3.0f);
                pathBuilder.close();

                // Rounded bottom-left corner piece: it curves from (5,22) to (3,20), then returns
                // along y 20 to x 5 and down to y 22.
                pathBuilder.moveTo(5.0f, 22.0f);
                pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f);
                pathBuilder.horizontalLineToRelative(2.0f);
                pathBuilder.verticalLineTo(22.0f);
                pathBuilder.close();

                pathBuilder.moveTo(8.5f, 22.0f);
                pathBuilder.horizontalLineToRelative(-2.0f);
                pathBuilder.verticalLineToRelative(-2.0f);
                pathBuilder.horizontalLineToRelative(2.0f);
                pathBuilder.verticalLineTo(22.0f);
                pathBuilder.close();

                pathBuilder.moveTo(13.5f, 22.0f);
                pathBuilder.lineTo(13.5f, 22.0f);
                pathBuilder.lineToRelative(0.0f, -2.0f);
                pathBuilder.horizontalLineToRelative(2.0f);
                pathBuilder.verticalLineToRelative(0.0f);
                pathBuilder.curveTo(15.5f, 21.1f, 14.6f, 22.0f, 13.5f, 22.0f);
                pathBuilder.close();

                pathBuilder.moveTo(5.0f, 6.0f);
                pathBuilder.lineTo(5.0f, 6.0f);
                pathBuilder.lineToRelative(0.0f, 2.0f);
                pathBuilder.horizontalLineTo(3.0f);
                pathBuilder.verticalLineToRelative(0.0f);
                pathBuilder.curveTo(3.0f, 6.9f, 3.9f, 6.0f, 5.0f, 6.0f);
                pathBuilder.close();

                // All subpaths share one path and the single black fill. The built vector is
                // assigned both to the static field and to the local used for the button.
                ComposeInterop.addPath(builder, pathBuilder.getNodes(), fillColor);
                copyIcon = copyAllIcon = builder.build();
            }

            // Each button in a Row gets weight 1 with fill true, so after the spacing the Row's
            // width is split evenly among its buttons.
            Modifier modifier6 = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
            // A replace group with a fixed key ties this remembered callback slot to the copy
            // button across recompositions.
            composer2.startReplaceGroup(443436385);
            Function1 copyClick = this.onCopyClick;
            boolean copyChanged = composer2.changed(copyClick);
            String copyText = this.copyText;
            // The non-short-circuit | makes both changed calls run every time. Each call records
            // its input in the slot table, so the next comparison sees the current values.
            boolean copyChanged2 = copyChanged | composer2.changed(copyText);
            Object copyCallback = composer2.rememberedValue();
            // A new action is built only when the consumer or text changed or P returned Composer.Companion.getEmpty().
            // Otherwise the stored instance is reused and handed on unchanged.
            if (copyChanged2 || copyCallback == Composer.Companion.getEmpty()) {
                copyCallback = new CopyTextAction(copyClick, copyText, 0);
                composer2.updateRememberedValue(copyCallback);
            }
            // The cast holds because this slot is only ever written with a CopyTextAction, which
            // implements Function0.
            Function0 copyCallback2 = (Function0) copyCallback;
            composer2.endReplaceGroup();
            // Kind 0 copy button: the label string, the cached icon, the weighted modifier and the
            // remembered callback go to ShareActionButton.
            ShareScreenKt.ShareActionButton("\u06a9\u067e\u06cc \u0645\u062a\u0646", copyIcon, modifier6, copyCallback2, composer2, 6);

            // The translation icon comes from ShareScreenKt rather than being traced here.
            ImageVector translateIcon = ShareScreenKt.translateIcon();
            Modifier modifier7 = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
            composer2.startReplaceGroup(443444533);
            Function1 translateClick = this.onTranslateClick;
            boolean translateChanged1 = composer2.changed(translateClick);
            String translateText = this.translationText;
            boolean translateChanged2 = translateChanged1 | composer2.changed(translateText);
            Object translateCb = composer2.rememberedValue();
            if (translateChanged2 || translateCb == Composer.Companion.getEmpty()) {
                // Same remember pattern with kind 1 and the translation string. CopyTextAction
                // treats all kinds alike, so only the consumer and the text differ from the copy
                // button.
                translateCb = new CopyTextAction(translateClick, translateText, 1);
                composer2.updateRememberedValue(translateCb);
            }
            Function0 translateCallback = (Function0) translateCb;
            composer2.endReplaceGroup();
            ShareScreenKt.ShareActionButton("\u06a9\u067e\u06cc \u062a\u0631\u062c\u0645\u0647", translateIcon, modifier7, translateCallback, composer2, 6);

            ImageVector shareIcon = ShareCardContent.shareIcon;
            // When the static share icon is null, the share glyph is traced: three round nodes
            // centred near (18,5), (6,12) and (18,19), joined by two diagonal links.
            if (shareIcon == null) {
                ImageVector.Builder builder2 = ComposeInterop.imageVectorBuilder("Filled.Share", 24.0f, 24.0f, 24.0f, 24.0f);
                Brush fillColor2 = ComposeInterop.solidColor(ColorKt.Color(0xFF000000L));
                PathBuilder shareBuilder = new PathBuilder();
                shareBuilder.moveTo(18.0f, 16.08f);
                shareBuilder.curveToRelative(-0.76f, 0.0f, -1.44f, 0.3f, -1.96f, 0.77f);
                shareBuilder.lineTo(8.91f, 12.7f);
                shareBuilder.curveToRelative(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f);
                // Reflective segments reuse the mirror of the previous control point. This lets
                // each round node be finished without spelling out its second control point.
                shareBuilder.reflectiveCurveToRelative(-0.04f, -0.47f, -0.09f, -0.7f);
                shareBuilder.lineToRelative(7.05f, -4.11f);
                shareBuilder.curveToRelative(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f);
                shareBuilder.curveToRelative(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f);
                shareBuilder.reflectiveCurveToRelative(-1.34f, -3.0f, -3.0f, -3.0f);
                shareBuilder.reflectiveCurveToRelative(-3.0f, 1.34f, -3.0f, 3.0f);
                shareBuilder.curveToRelative(0.0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f);
                shareBuilder.lineTo(8.04f, 9.81f);
                shareBuilder.curveTo(7.5f, 9.31f, 6.79f, 9.0f, 6.0f, 9.0f);
                shareBuilder.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f);
                shareBuilder.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f);
                shareBuilder.curveToRelative(0.79f, 0.0f, 1.5f, -0.31f, 2.04f, -0.81f);
                shareBuilder.lineToRelative(7.12f, 4.16f);
                shareBuilder.curveToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f);
                shareBuilder.curveToRelative(0.0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f);
                shareBuilder.curveToRelative(1.61f, 0.0f, 2.92f, -1.31f, 2.92f, -2.92f);
                shareBuilder.reflectiveCurveToRelative(-1.31f, -2.92f, -2.92f, -2.92f);
                shareBuilder.close();

                ComposeInterop.addPath(builder2, shareBuilder.getNodes(), fillColor2);
                shareIcon = shareIcon = builder2.build();
            }

            Modifier modifier8 = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
            // Replace group for the third copy-style button, keyed separately so its remembered
            // slot cannot collide with the two before it.
            composer2.startReplaceGroup(443453246);
            Function1 shareClick = this.onShareClick;
            boolean shareChanged1 = composer2.changed(shareClick);
            String shareStr = this.shareText;
            boolean shareChanged2 = shareChanged1 | composer2.changed(shareStr);
            Object shareCb = composer2.rememberedValue();
            if (shareChanged2 || shareCb == Composer.Companion.getEmpty()) {
                // Kind 2 action wrapping the share consumer and share string. Like the other two
                // kinds, it only passes its string to the consumer.
                shareCb = new CopyTextAction(shareClick, shareStr, 2);
                composer2.updateRememberedValue(shareCb);
            }
            Function0 shareCallback = (Function0) shareCb;
            composer2.endReplaceGroup();
            ShareScreenKt.ShareActionButton("\u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc", shareIcon, modifier8, shareCallback, composer2, 6);

            // Closes the first Row node. The spacer that follows separates it from the second Row.
            composer2.endNode();
            // The same 16 is used as the spacer height and as the child spacing in the second and
            // third Rows.
            float pad = 16;
            Modifier modifier9 = ComposeInterop.height(modifier, pad);
            SpacerKt.Spacer(modifier9, composer2, 0);

            Modifier modifier10 = SizeKt.fillMaxWidth(modifier, 1.0f);
            // Second Row reuses the centred vertical alignment but spaces its children by 16
            // instead of 8.
            MeasurePolicy rowMeasurePolicy2 = RowKt.rowMeasurePolicy(ComposeInterop.spacedBy(pad), verticalAlignment, composer2, 6);
            long combined3 = composer2.getCompositeKeyHashCode();
            int hash3 = (int) (combined3 ^ (combined3 >>> 32));

            CompositionLocalMap locals3 = composer2.getCurrentCompositionLocalMap();
            Modifier modifier11 = ComposedModifierKt.materializeModifier(composer2, modifier10);
            composer2.startReusableNode();

            if (composer2.getInserting()) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }

            composer2.apply(rowMeasurePolicy2, setMeasurePolicy);
            composer2.apply(locals3, setLocals);

            if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), hash3)) {
                composer2.updateRememberedValue(hash3); composer2.apply(hash3, setCompositeKeyHash);
            }
            composer2.apply(modifier11, setModifier);

            ImageVector addPhotoIcon = ShareCardContent.addPhotoIcon;
            // When the static add-photo icon is null, its glyph is traced: a plus sign at the top
            // right, a picture frame with its top-right corner cut for the plus, and a mountain
            // outline inside the frame.
            if (addPhotoIcon == null) {
                ImageVector.Builder builder3 = ComposeInterop.imageVectorBuilder("Filled.AddPhotoAlternate", 24.0f, 24.0f, 24.0f, 24.0f);
                Brush fillColor3 = ComposeInterop.solidColor(ColorKt.Color(0xFF000000L));
                PathBuilder photoBuilder = new PathBuilder();
                photoBuilder.moveTo(19.0f, 7.0f);
                photoBuilder.verticalLineToRelative(2.99f);
                photoBuilder.reflectiveCurveToRelative(-1.99f, 0.01f, -2.0f, 0.0f);
                photoBuilder.lineTo(17.0f, 7.0f);
                photoBuilder.horizontalLineToRelative(-3.0f);
                photoBuilder.reflectiveCurveToRelative(0.01f, -1.99f, 0.0f, -2.0f);
                photoBuilder.horizontalLineToRelative(3.0f);
                photoBuilder.lineTo(17.0f, 2.0f);
                photoBuilder.horizontalLineToRelative(2.0f);
                photoBuilder.verticalLineToRelative(3.0f);
                photoBuilder.horizontalLineToRelative(3.0f);
                photoBuilder.verticalLineToRelative(2.0f);
                photoBuilder.horizontalLineToRelative(-3.0f);
                photoBuilder.close();

                photoBuilder.moveTo(16.0f, 11.0f);
                photoBuilder.lineTo(16.0f, 8.0f);
                photoBuilder.horizontalLineToRelative(-3.0f);
                photoBuilder.lineTo(13.0f, 5.0f);
                photoBuilder.lineTo(5.0f, 5.0f);
                photoBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                photoBuilder.verticalLineToRelative(12.0f);
                photoBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                photoBuilder.horizontalLineToRelative(12.0f);
                photoBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                photoBuilder.verticalLineToRelative(-8.0f);
                photoBuilder.horizontalLineToRelative(-3.0f);
                photoBuilder.close();

                photoBuilder.moveTo(5.0f, 19.0f);
                // Mountain outline built from relative steps: up 4, down 3, up 4, down 5, then
                // back to the start point at (5,19).
                photoBuilder.lineToRelative(3.0f, -4.0f);
                photoBuilder.lineToRelative(2.0f, 3.0f);
                photoBuilder.lineToRelative(3.0f, -4.0f);
                photoBuilder.lineToRelative(4.0f, 5.0f);
                photoBuilder.lineTo(5.0f, 19.0f);
                photoBuilder.close();

                ComposeInterop.addPath(builder3, photoBuilder.getNodes(), fillColor3);
                addPhotoIcon = addPhotoIcon = builder3.build();
            }

            Modifier modifier12 = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
            composer2.startReplaceGroup(443469218);
            Context ctx = this.context;
            // changedInstance compares the context by reference, while changed compares the id by
            // value. Either difference rebuilds the image callback.
            boolean ctxChanged1 = composer2.changedInstance(ctx);
            int id = this.ayahId;
            boolean idChanged1 = ctxChanged1 | composer2.changed(id);
            Object imageCb = composer2.rememberedValue();
            if (idChanged1 || imageCb == Composer.Companion.getEmpty()) {
                // Kind 0 ShareActivityAction opens StandaloneShareActivity with this ayah id.
                imageCb = new ShareActivityAction(id, 0, ctx);
                composer2.updateRememberedValue(imageCb);
            }
            Function0 imageCallback = (Function0) imageCb;
            composer2.endReplaceGroup();
            // Image button with its label string. It is always present in the second Row, whatever
            // the API level.
            ShareScreenKt.ShareActionButton(" \u0633\u0627\u062e\u062a \u0639\u06a9\u0633 ", addPhotoIcon, modifier12, imageCallback, composer2, 6);

            // A fixed-key replace group surrounds the API check, so the slots of its content stay
            // grouped whether or not the branch runs.
            composer2.startReplaceGroup(443477817);
            // The audio button is composed only on API 24 (N) or later. On older devices the
            // second Row holds only the image button, which then takes the full width.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ImageVector audioIcon = ShareCardContent.audioFileIcon;
                // When the static audio icon is null, the audio-file glyph is traced: a page with
                // a cut top-right corner and a note shape inside, stored in audioFileIcon once
                // built.
                if (audioIcon == null) {
                    ImageVector.Builder builder4 = ComposeInterop.imageVectorBuilder("Filled.AudioFile", 24.0f, 24.0f, 24.0f, 24.0f);
                        Brush fillColor4 = ComposeInterop.solidColor(ColorKt.Color(0xFF000000L));
                    PathBuilder audioBuilder = new PathBuilder();
                    audioBuilder.moveTo(14.0f, 2.0f);
                    audioBuilder.horizontalLineTo(6.0f);
                    audioBuilder.curveTo(4.9f, 2.0f, 4.01f, 2.9f, 4.01f, 4.0f);
                    audioBuilder.lineTo(4.0f, 20.0f);
                    audioBuilder.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 1.99f, 2.0f);
                    audioBuilder.horizontalLineTo(18.0f);
                    audioBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                    audioBuilder.verticalLineTo(8.0f);
                    audioBuilder.lineTo(14.0f, 2.0f);
                    audioBuilder.close();

                    audioBuilder.moveTo(16.0f, 13.0f);
                    audioBuilder.horizontalLineToRelative(-3.0f);
                    audioBuilder.verticalLineToRelative(3.75f);
                    audioBuilder.curveToRelative(0.0f, 1.24f, -1.01f, 2.25f, -2.25f, 2.25f);
                    List<PathNode> audioNodes = audioBuilder.getNodes();
                    // ReflectiveCurveTo is the absolute form, so its two points are viewport
                    // coordinates rather than offsets from the current point.
                    audioNodes.add(new PathNode.ReflectiveCurveTo(8.5f, 17.99f, 8.5f, 16.75f));
                    audioBuilder.curveToRelative(0.0f, -1.24f, 1.01f, -2.25f, 2.25f, -2.25f);
                    audioBuilder.curveToRelative(0.46f, 0.0f, 0.89f, 0.14f, 1.25f, 0.38f);
                    audioBuilder.verticalLineTo(11.0f);
                    audioBuilder.horizontalLineToRelative(4.0f);
                    audioBuilder.verticalLineTo(13.0f);
                    audioBuilder.close();

                    audioBuilder.moveTo(13.0f, 9.0f);
                    audioBuilder.verticalLineTo(3.5f);
                    audioBuilder.lineTo(18.5f, 9.0f);
                    audioBuilder.horizontalLineTo(13.0f);
                    audioBuilder.close();

                    ComposeInterop.addPath(builder4, audioNodes, fillColor4);
                    audioIcon = audioFileIcon = builder4.build();
                }

                Modifier modifier13 = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
                composer2.startReplaceGroup(443485837);
                boolean ctxChanged2 = composer2.changedInstance(ctx);
                boolean idChanged2 = ctxChanged2 | composer2.changed(id);
                Object audioCb = composer2.rememberedValue();
                // Rebuilt when the context instance or id changed, or when the slot is still empty
                // on first composition.
                if (idChanged2 || audioCb == Composer.Companion.getEmpty()) {
                    // Kind 1 ShareActivityAction opens AudioShareActivity with the same ayah id.
                    audioCb = new ShareActivityAction(id, 1, ctx);
                    composer2.updateRememberedValue(audioCb);
                }
                Function0 audioCallback = (Function0) audioCb;
                composer2.endReplaceGroup();
                ShareScreenKt.ShareActionButton("\u0633\u0627\u062e\u062a \u0635\u0648\u062a ", audioIcon, modifier13, audioCallback, composer2, 6);
            }
            // Ends the API replace group first, then closes the second Row node.
            composer2.endReplaceGroup();
            composer2.endNode();

            // Second spacer of height 16, placed before the last Row.
            Modifier modifier14 = ComposeInterop.height(modifier, pad);
            SpacerKt.Spacer(modifier14, composer2, 0);

            Modifier modifier15 = SizeKt.fillMaxWidth(modifier, 1.0f);
            MeasurePolicy rowMeasurePolicy3 = RowKt.rowMeasurePolicy(ComposeInterop.spacedBy(pad), verticalAlignment, composer2, 6);
            long combined4 = composer2.getCompositeKeyHashCode();
            int hash4 = (int) (combined4 ^ (combined4 >>> 32));

            CompositionLocalMap locals4 = composer2.getCurrentCompositionLocalMap();
            Modifier modifier16 = ComposedModifierKt.materializeModifier(composer2, modifier15);
            composer2.startReusableNode();

            if (composer2.getInserting()) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }

            composer2.apply(rowMeasurePolicy3, setMeasurePolicy);
            composer2.apply(locals4, setLocals);

            if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), hash4)) {
                composer2.updateRememberedValue(hash4); composer2.apply(hash4, setCompositeKeyHash);
            }
            // The third Row is emitted fully even when its only child is skipped below.
            composer2.apply(modifier16, setModifier);

            composer2.startReplaceGroup(443502943);
            // On API below 24, the third Row is emitted but stays empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The movie icon comes from ShareScreenKt.
                ImageVector movieIcon = ShareScreenKt.movieIcon();
                Modifier modifier17 = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
                composer2.startReplaceGroup(443511149);
                boolean ctxChanged3 = composer2.changedInstance(ctx);
                boolean idChanged3 = ctxChanged3 | composer2.changed(id);
                Object movieCb = composer2.rememberedValue();
                if (idChanged3 || movieCb == Composer.Companion.getEmpty()) {
                    // Kind 2 ShareActivityAction, which takes the default branch and opens
                    // VideoShareActivity.
                    movieCb = new ShareActivityAction(id, 2, ctx);
                    composer2.updateRememberedValue(movieCb);
                }
                Function0 movieCallback = (Function0) movieCb;
                composer2.endReplaceGroup();
                ShareScreenKt.ShareActionButton(" \u0633\u0627\u062e\u062a \u0641\u06cc\u0644\u0645 ", movieIcon, modifier17, movieCallback, composer2, 6);
            }
            composer2.endReplaceGroup();
            // The first endNode closes the third Row. The second closes the Column opened at the
            // top of the else branch.
            composer2.endNode();
            composer2.endNode();
        }

        // Unit is returned on both the skipped and the composed path.
        return Unit.INSTANCE;
    }
}
