/*
 * Emits one of two Compose layout nodes, chosen by id. With id 0 it builds a Box padded by the
 * stored padding and runs the stored content inside it. With any other id it builds a Box that
 * fills the available size and holds a rounded Surface, whose content is a new id-0 instance of
 * this class. The outer variant therefore wraps the same content and padding one level deeper.
 * Each branch builds its node by hand: start a reusable node, create or reuse it, apply the
 * measure policy, composition locals, key hash and modifier, run the children, then end the node.
 */
package app.quiz.ui;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import app.util.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.shape.RoundedCornerShape;

public final class ContentColumnLambda implements Function2 {
    public final int id;
    public final float padding;
    public final ComposableLambda content;

    public ContentColumnLambda(final float padding, final ComposableLambda content, final int id) {
        this.id = id;
        this.padding = padding;
        this.content = content;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.id) {
            case 0: {
                final Composer composer = (Composer) o;
                // When the low two bits equal 2, the caller reports no changed inputs; if the
                // composer also allows skipping, the previous output is kept and no node work
                // runs.
                if ((((Number) o2).intValue() & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    // Box with the given padding holding the content
                    final Modifier then = ComposeInterop.padding(Modifier.Companion, this.padding);
                    // Children are aligned at the top start, and the Box does not pass its minimum
                    // constraints down to them.
                    final MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    final long hash = composer.getCompositeKeyHashCode();
                    // Folds the 64-bit key hash into an int by XOR-ing its high and low halves,
                    // e.g. 0x0000000100000002 becomes 1 ^ 2 = 3.
                    final int current = (int) (hash ^ hash >>> 32);
                    final CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                    final Modifier materializeModifier = ComposedModifierKt.materializeModifier(composer, then);
                    final Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    // A node is created only on first insertion and reused on later
                    // recompositions; startReusableNode must be matched by the endNode call after
                    // the content runs.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    }
                    else {
                        composer.useNode();
                    }
                    composer.apply(boxMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    composer.apply(currentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    final Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The remembered value caches the last hash pushed to the node, so the setter
                    // runs only on insertion or when the hash differs.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), current)) {
                        composer.updateRememberedValue(current); composer.apply(current, setCompositeKeyHash);
                    }
                    composer.apply(materializeModifier, ComposeUiNode.Companion.getSetModifier());
                    // The content is called with changed flags 0, meaning no change information is
                    // passed, so the content lambda makes its own skip decision.
                    final Integer value = 0;
                    this.content.invoke(composer, value);
                    composer.endNode();
                }
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer) o;
                if ((((Number) o2).intValue() & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    // full-width Box holding a rounded Surface that wraps case 0
                    final Modifier.Companion modifierCompanion = Modifier.Companion;
                    final Modifier then = ComposeInterop.padding(SizeKt.fillMaxSize(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f, 6);
                    final MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    final long hash2 = composer.getCompositeKeyHashCode();
                    // Same half-folding as the id-0 branch, applied to this outer node's own key
                    // hash.
                    final int current2 = (int) (hash2 ^ hash2 >>> 32);
                    final CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
                    final Modifier materializeModifier2 = ComposedModifierKt.materializeModifier(composer, then);
                    final Function0 constructor2 = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor2);
                    }
                    else {
                        composer.useNode();
                    }
                    composer.apply(boxMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    composer.apply(currentCompositionLocalMap2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    final Function2 setCompositeKeyHash2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // As in the id-0 branch, the key hash is pushed only when the node is new or
                    // the hash changed.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), current2)) {
                        composer.updateRememberedValue(current2); composer.apply(current2, setCompositeKeyHash2);
                    }
                    composer.apply(materializeModifier2, ComposeUiNode.Companion.getSetModifier());
                    final Modifier fillMaxWidth = SizeKt.fillMaxSize(modifierCompanion, 1.0f);
                    final RoundedCornerShape rounded = ComposeInterop.RoundedCornerShape(20);
                    final long surfaceColor = ColorKt.Color(0xFFFFFFFFL);
                    final ComposableLambda content = this.content;
                    // rememberComposableLambda with a fixed key keeps one lambda instance across
                    // recompositions, so the inner id-0 column is not rebuilt as a new object each
                    // time; it captures the same padding and content as this instance.
                    ComposeInterop.Surface(fillMaxWidth, rounded, surfaceColor, 0L, 0.0f, 2, null, (Function2) ComposableLambdaKt.rememberComposableLambda(286316102, true, new ContentColumnLambda(this.padding, content, 0), composer, 54), composer, 12779910, 88);
                    // Closes the outer Box only after the Surface and its nested column have been
                    // emitted inside it.
                    composer.endNode();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
