/*
 * Renders one lazy-container cell per call, with the mode fixed by whichever constructor built the
 * object. In mode 0 each grid cell shows one background choice: a rounded 9:16 tile whose
 * background and content depend on the runtime type of the AudioPlayer at the given index, with a
 * click action remembered from that item, the ActivityResultLauncher and the Function1. In mode 1
 * each list row is a full-width TextButton for a TranslatorModel followed by a divider in color,
 * with a click action remembered from the ReaderViewModel, the item and the MutableState. Both
 * modes compute dirty flags, skip when allowed, and close every group and node they open.
 */
package app.quran.reader;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

import app.util.ComposeInterop;

import ir.melsarex.noor.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class QariPickerContent implements Function4 {
    /**
     * Set to 0 or 1 by the two constructors and never changed; invoke treats any value other than
     * 0 as the row mode.
     */
    public final int mode;
    public final List items;
    public final long color;
    /**
     * Typed as Object because it holds an ActivityResultLauncher in mode 0 and a ReaderViewModel
     * in mode 1; invoke casts it according to mode.
     */
    public final Object onSelect;
    /**
     * A Function1 in mode 0 and a MutableState in mode 1, cast per mode in the same way as
     * onSelect.
     */
    public final Object selectedState;
    public final long textColor;

    /**
     * Mode 0 requires items to hold AudioPlayer values, onSelect to be an ActivityResultLauncher and
     * selectedState to be a Function1. Here color comes before onSelect; in the other constructor it comes after.
     */
    public QariPickerContent(List items, long color, ActivityResultLauncher onSelect, Function1 selectedState, long textColor) {
        this.mode = 0;
        this.items = items;
        this.color = color;
        this.onSelect = onSelect;
        this.selectedState = selectedState;
        this.textColor = textColor;
    }

    /**
     * Mode 1 requires items to be an ArrayList of TranslatorModel, onSelect to be the ReaderViewModel
     * and selectedState to be a MutableState.
     */
    public QariPickerContent(ArrayList items, ReaderViewModel onSelect, long color, MutableState selectedState, long textColor) {
        this.mode = 1;
        this.items = items;
        this.onSelect = onSelect;
        this.color = color;
        this.selectedState = selectedState;
        this.textColor = textColor;
    }

    @Override
    public final Object invoke(Object scope, Object indexArg, Object composerArg, Object changedArg) {
        // Any mode other than 0 takes the row branch.
        switch (this.mode) {
            case 0:
                {
                    // Background picker cell
                    LazyGridItemScope itemScope = (LazyGridItemScope) scope;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    // When bits 6 of changed are 0, the composer is asked about the scope and 4
                    // (changed) or 2 (same) is merged in; bits 0x30 are treated the same way for
                    // index, adding 32 or 16.
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changed(index) ? 32 : 16;
                    }
                    // Worked case: changed = 0 with scope and index both unchanged gives dirty = 2
                    // | 16 = 18, and 18 & 0x93 = 18, which is not 146, so the first argument is
                    // true; the mask yields 146 only when bits 128, 16 and 2 are set and bit 1 is
                    // clear.
                    if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                        // index must be within items, otherwise get throws; an element that is not
                        // an AudioPlayer throws on the cast.
                        AudioPlayer image = (AudioPlayer) this.items.get(index);
                        composer.startReplaceGroup(-1317394868);
                        Modifier.Companion companion = Modifier.Companion;
                        // 0.5625 is 9/16, so each tile is 9 units wide for every 16 tall, clipped
                        // to a rounded shape built from 12.
                        Modifier clipped = ClipKt.clip(androidx.compose.foundation.layout.AspectRatioKt.aspectRatio(companion, 0.5625F, false), ComposeInterop.RoundedCornerShape(12));
                        Modifier background;
                        // Only GradientImage and EmptyImage change the background: a gradient
                        // fills with its brush, and an empty slot fills with the solid color.
                        // Every other type keeps the bare Modifier, so it shows only its own
                        // content inside the clip.
                        if (image instanceof GradientImage) {
                            background = androidx.compose.foundation.BackgroundKt.background(companion, ((GradientImage) image).brush, RectangleShapeKt.getRectangleShape(), 1.0F);
                        } else if (image instanceof EmptyImage) {
                            androidx.compose.ui.graphics.Shape shape = RectangleShapeKt.getRectangleShape();
                            background = ComposeInterop.background(companion, this.color, shape);
                        } else {
                            background = companion;
                        }
                        // The background is chained after the clip, so it is painted inside the
                        // rounded shape.
                        Modifier styled = clipped.then(background);
                        composer.startReplaceGroup(-319573217);
                        boolean imageChanged = composer.changed(image);
                        ActivityResultLauncher launcher = (ActivityResultLauncher) this.onSelect;
                        boolean launcherChanged = imageChanged | composer.changedInstance(launcher);
                        Function1 callback = (Function1) this.selectedState;
                        // The non-short-circuit | makes every changed call run on each pass, so
                        // the composer sees the same sequence of checks every time, whichever
                        // input changed first.
                        boolean invalid = launcherChanged | composer.changed(callback);
                        Object rememberedValue = composer.rememberedValue();
                        // The click action is rebuilt only when image, launcher or callback
                        // changed, or when P() returns Composer.Companion.getEmpty(). Otherwise the stored instance is
                        // reused.
                        if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new PickImageAction(image, launcher, callback, 1);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Function0 onClick = (Function0) rememberedValue;
                        composer.endReplaceGroup();
                        Modifier clickable = ComposeInterop.clickable(styled, true, onClick);
                        // Box node
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                        long keyHash = composer.getCompositeKeyHashCode();
                        // Folds the 64-bit key into an int by XORing the high 32 bits into the low
                        // 32 before truncating.
                        int compositeKey = (int) (keyHash ^ keyHash >>> 32);
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, clickable);
                        Function0 constructor = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        // A new node is created while inserting; otherwise the existing node is
                        // reused, and the setters below run in both cases.
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        composer.apply(boxPolicy, setMeasurePolicy);
                        Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        composer.apply(localMap, setLocalMap);
                        Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The key is applied only while inserting or when it differs from the
                        // stored value, which is updated first so a later pass with the same key
                        // can skip this step.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKey)) {
                            composer.updateRememberedValue(compositeKey); composer.apply(compositeKey, setCompositeKey);
                        }
                        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                        composer.apply(boxModifier, setModifier);
                        // Each branch opens its own replace group with a distinct key, so the
                        // slots stay aligned when an item's type changes between compositions. A
                        // type that matches none of the four checks, such as a GradientImage that
                        // is none of them, gets an empty group and shows only its background.
                        boolean isDrawable = image instanceof DrawableImage;
                        ContentScale contentScale = ContentScale.Companion.getCrop();
                        if (isDrawable) {
                            composer.startReplaceGroup(566829772);
                            // Every DrawableImage shows the same share_back_1 resource cropped to
                            // fill the tile; no field of the item is read.
                            ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.share_back_1, composer, 0), null,
                                    SizeKt.fillMaxSize(companion, 1.0F), null, contentScale, 0.0F, null, composer, 25008, 104);
                            composer.endReplaceGroup();
                        } else if (image instanceof NetworkImage) {
                            composer.startReplaceGroup(567173345);
                            // NetworkImage and CustomUri both go through RemoteImage and fill the
                            // tile, the first with its url and the second with its uri.
                            ShareScreenKt.RemoteImage(((NetworkImage) image).url, null, SizeKt.fillMaxSize(companion, 1.0F), composer, 48);
                            composer.endReplaceGroup();
                        } else if (image instanceof CustomUri) {
                            composer.startReplaceGroup(567493761);
                            ShareScreenKt.RemoteImage(((CustomUri) image).uri, null, SizeKt.fillMaxSize(companion, 1.0F), composer, 48);
                            composer.endReplaceGroup();
                        } else if (image instanceof EmptyImage) {
                            composer.startReplaceGroup(567826825);
                            // Column node with the gallery icon and label
                            Alignment.Horizontal alignment = Alignment.Companion.getCenterHorizontally();
                            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), alignment, composer, 48);
                            long columnKeyHash = composer.getCompositeKeyHashCode();
                            int columnKey = (int) (columnKeyHash ^ columnKeyHash >>> 32);
                            CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
                            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, companion);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(constructor);
                            } else {
                                composer.useNode();
                            }
                            composer.apply(columnPolicy, setMeasurePolicy);
                            composer.apply(columnLocalMap, setLocalMap);
                            // The nested Column repeats the Box's create-or-reuse and key steps,
                            // reusing its constructor and setters.
                            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKey)) {
                                composer.updateRememberedValue(columnKey); composer.apply(columnKey, setCompositeKey);
                            }
                            composer.apply(columnModifier, setModifier);
                            ComposeInterop.Icon(ShareScreenKt.galleryIcon(), "\u06af\u0627\u0644\u0631\u06cc",
                                    ComposeInterop.size(companion, 32), this.textColor, composer, 432, 0);
                            long fontSize = TextUnitKt.getSp(14);
                            ComposeInterop.Text("\u06af\u0627\u0644\u0631\u06cc", null, this.textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                    0, null, null, composer, 3078, 0, 131058);
                            // Closes the Column node before its replace group; the Box node is
                            // closed after the branch chain.
                            composer.endNode();
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(568383399);
                            composer.endReplaceGroup();
                        }
                        // Closes the Box node, then the item group opened with key -1317394868;
                        // every path through the branch chain has already closed its own inner
                        // group.
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        // Skipping leaves the cell's previous output in place.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Qari row
                    LazyItemScope itemScope = (LazyItemScope) scope;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changed(index) ? 32 : 16;
                    }
                    if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                        // The mode-1 constructor accepts only an ArrayList, so this cast matches
                        // how items was stored; the element must be a TranslatorModel.
                        TranslatorModel translatorModel = (TranslatorModel) ((ArrayList) this.items).get(index);
                        composer.startReplaceGroup(-1062681617);
                        // This inner group holds the remembered click action, which is rebuilt
                        // only when the view model instance or the item changed, or when nothing
                        // is stored yet.
                        composer.startReplaceGroup(242815627);
                        ReaderViewModel playbackState = (ReaderViewModel) this.onSelect;
                        boolean invalid = composer.changedInstance(playbackState) | composer.changed(translatorModel);
                        Object rememberedValue = composer.rememberedValue();
                        if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new ItemClickAction(playbackState, translatorModel, (MutableState) this.selectedState, 1);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Function0 onClick = (Function0) rememberedValue;
                        composer.endReplaceGroup();
                        // The button fills the row width, and its content is a remembered
                        // composable lambda keyed 384876939 built from this item and textColor.
                        ButtonKt.TextButton(onClick, SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), false, null, null, null, null, null, null,
                                (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(384876939, true, new ButtonTextLambda(translatorModel, this.textColor), composer, 54), composer, 805306416, 508);
                        // A divider built from 1.0F and color follows every row, the last one
                        // included.
                        ComposeInterop.HorizontalDivider(null, 1.0F, this.color, composer, 0, 3);
                        // Closes the outer row group opened with key -1062681617.
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
