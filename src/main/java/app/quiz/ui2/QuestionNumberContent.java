package app.quiz.ui2;

import app.util2.ComposeInterop;


import app.api.ApiUrls;
import app.checks.ComposeChecks;
import app.compose.Composer;
import app.compose.ComposerHelper;
import app.compose.CompositionLocals;
import app.compose.node.ComposeNodeCompanion;
import app.compose.node.ComposeNodeFactories;
import app.compose.node.NodeConstructor;
import app.compose.node.NodeSetter;
import app.compose.ui.Alignments;
import app.compose.ui.LayoutParams;
import app.compose.ui.ModifierCompanion;
import app.compose.ui.ModifierHelper;
import app.compose.ui.VerticalAlignment;
import app.functions.Function2;
import app.graphics.ColorPalette;
import app.graphics.Painter;
import app.graphics.StringUtils;
import app.kotlin.Unit;
import app.quran.ui.ArrangementSpec;
import app.quran.ui.ColumnMeasure;
import app.quran.ui.MeasurePolicy;
import app.quran.ui.SpacerLayout;
import app.text.FontFamily;
import app.text.FontWeight;
import app.ui.AppBottomButton;
import app.ui.AppTextField;

import ir.melsarex.noor.R;

/**
 * Content for the hint surface: a help icon, a 6 spacer, then the number. It draws only when the
 * flag is false. QuestionPanelContent passes its review flag here, so in review mode this content
 * emits nothing.
 */
public final class QuestionNumberContent implements Function2 {
    public final boolean showHelp;
    public final int number;
    public final long textColor;

    public QuestionNumberContent(int number, long textColor, boolean z) {
        this.showHelp = z;
        this.number = number;
        this.textColor = textColor;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bits 0 and 1 of the changed flags equal to 2 mean no inputs changed. If the composer may
        // skip, the output from the previous pass is kept.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else if (!this.showHelp) {
            VerticalAlignment verticalAlignment = Alignments.Center;
            ModifierCompanion modifierCompanion = ModifierCompanion.Default;
            LayoutParams l = ComposeInterop.padding(modifierCompanion, 12, 0.0f);
            MeasurePolicy rememberColumnPolicy = ColumnMeasure.rememberColumnPolicy(ArrangementSpec.Top, verticalAlignment, composer, 48);
            long compositeKeyHash = composer.compositeKeyHash;
            // Folds the 64-bit key hash into an int by xoring its two halves.
            int keyHash = (int) (compositeKeyHash ^ compositeKeyHash >>> 32);
            CompositionLocals currentCompositionLocalScope = composer.currentCompositionLocalScope();
            LayoutParams materialize = ModifierHelper.materialize(composer, l);
            ComposeNodeCompanion.Instance.getClass();
            NodeConstructor nodeConstructor = ComposeNodeFactories.Constructor;
            // The node is created on first insertion and reused afterwards. It must be closed by
            // the endGroup(true) below.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            ComposerHelper.set(composer, rememberColumnPolicy, ComposeNodeFactories.SetMeasurePolicy);
            ComposerHelper.set(composer, currentCompositionLocalScope, ComposeNodeFactories.SetLocalScope);
            NodeSetter companion = ComposeNodeFactories.SetCompositeKeyHash;
            // The key hash is written only on insertion or when it differs from the remembered
            // value.
            if (composer.inserting || !ComposeChecks.isEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                StringUtils.updateInt(keyHash, composer, keyHash, companion);
            }
            ComposerHelper.set(composer, materialize, ComposeNodeFactories.SetModifier);
            Painter painterResource = ApiUrls.painterResource(R.drawable.ic_baseline_help_outline_24, composer);
            long color = ColorPalette.color(4294947584L);
            AppBottomButton.Icon(painterResource, null, ComposeInterop.size(modifierCompanion, 18), color, composer, 3504, 0);
            SpacerLayout.Spacer(composer, ComposeInterop.width(modifierCompanion, 6));
            // The number is rendered in decimal, so 7 shows as "7".
            String text = String.valueOf(this.number);
            FontFamily fontFamily = TimerScreens.vazirRegularFont;
            FontWeight normal = FontWeight.Normal;
            long j = this.textColor;
            Composer composer2 = composer;
            AppTextField.Text(text, null, j, 0L, normal, fontFamily, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 196608, 0, 130970);
            composer2.endGroup(true);
        }
        return Unit.INSTANCE;
    }
}
