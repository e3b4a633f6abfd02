/*
 * Draws the card's stacked content inside a BoxWithConstraints. First comes a full-size background
 * chosen by the runtime type of background, then centred panels for the Arabic text, the
 * translation and the equalizer, and last a logo in the bottom-end corner. Each panel gets a
 * select callback that reports through onModeSelected, and each text panel also gets a color
 * setter over its MutableState; these are remembered and rebuilt only when what they capture
 * changes. logoVisible is shared by the equalizer and the logo: while it is true the equalizer is
 * hidden and the logo is drawn.
 */
package app.quran.reader;

import androidx.compose.foundation.BackgroundKt;
import app.quiz.ui.OptionClickHandler;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.SizeKt;
import ir.melsarex.noor.R;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import app.util.ComposeInterop;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

public final class ContentBoxLayout implements Function3 {
    /**
     * Source of the card background; only GradientImage, DrawableImage, NetworkImage and CustomUri
     * draw anything.
     */
    public final AudioPlayer background;
    public final boolean showArabic;
    public final boolean showReference;
    public final StandaloneAyahModel ayahText;
    public final TextConfig arabicConfig;
    public final DisplayMode displayMode;
    public final Function1 onModeSelected;
    public final MutableState arabicColor;
    public final boolean showTranslation;
    public final TextConfig translationConfig;
    public final MutableState translationColor;
    public final boolean showEqualizer;
    public final EqualizerConfig equalizerConfig;
    public final Function1 onEqualizerChange;
    /**
     * Read on every composition; true hides the equalizer panel and shows the logo.
     */
    public final MutableState logoVisible;

    public ContentBoxLayout(AudioPlayer background, boolean z, boolean z2, StandaloneAyahModel ayahText, TextConfig textConfig, DisplayMode displayMode, Function1 callback, MutableState state, boolean z3, TextConfig textConfig2, MutableState state2, boolean z4, EqualizerConfig equalizerConfig, Function1 callback2, MutableState state3) {
        this.background = background;
        this.showArabic = z;
        this.showReference = z2;
        this.ayahText = ayahText;
        this.arabicConfig = textConfig;
        this.displayMode = displayMode;
        this.onModeSelected = callback;
        this.arabicColor = state;
        this.showTranslation = z3;
        this.translationConfig = textConfig2;
        this.translationColor = state2;
        this.showEqualizer = z4;
        this.equalizerConfig = equalizerConfig;
        this.onEqualizerChange = callback2;
        this.logoVisible = state3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int changedFlags = ((Number) obj3).intValue();
        BoxWithConstraintsScope boxWithConstraints = (BoxWithConstraintsScope) obj;
        Composer composer = (Composer) obj2;
        // If the caller's flags don't say whether the scope changed, the composer is asked and the
        // answer is folded into the flags. The body is then skipped only when nothing changed and
        // the composer is skipping.
        if ((((changedFlags & 6) == 0 ? changedFlags | (composer.changed(boxWithConstraints) ? 4 : 2) : changedFlags) & 19) != 18 || !composer.getSkipping()) {
            // The box's maximum width and height are used only by the equalizer panel.
            float fH = ComposeInterop.maxWidth(boxWithConstraints);
            float fG = ComposeInterop.maxHeight(boxWithConstraints);
            AudioPlayer background = this.background;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            if (background instanceof GradientImage) {
                composer.startReplaceGroup(-1934785715);
                BoxKt.Box(BackgroundKt.background(SizeKt.fillMaxSize(modifierCompanion, 1.0f), ((GradientImage) background).brush, RectangleShapeKt.getRectangleShape(), 1.0f), composer, 0);
                composer.endReplaceGroup();
            } else if (background instanceof DrawableImage) {
                composer.startReplaceGroup(151420271);
                // Always draws the same drawable resource, cropped to fill the box; no field of
                // the DrawableImage is read.
                ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.share_back_1, composer, 0), null, SizeKt.fillMaxSize(modifierCompanion, 1.0f), null, ContentScale.Companion.getCrop(), 0.0f, null, composer, 25008, 104);
                composer.endReplaceGroup();
            } else if (background instanceof NetworkImage) {
                composer.startReplaceGroup(151759876);
                // Network and custom-URI backgrounds both go through RemoteImage and differ only
                // in whether url or uri is passed.
                ShareScreenKt.RemoteImage(((NetworkImage) background).url, null, SizeKt.fillMaxSize(modifierCompanion, 1.0f), composer, 48);
                composer.endReplaceGroup();
            } else if (background instanceof CustomUri) {
                composer.startReplaceGroup(152076324);
                ShareScreenKt.RemoteImage(((CustomUri) background).uri, null, SizeKt.fillMaxSize(modifierCompanion, 1.0f), composer, 48);
                composer.endReplaceGroup();
            } else {
                // An empty group for any other background type keeps the group structure alike
                // across the branches.
                composer.startReplaceGroup(152359974);
                composer.endReplaceGroup();
            }
            composer.startReplaceGroup(-1934745688);
            // All three panels are aligned to the centre, so when several are shown they are drawn
            // over one another.
            Alignment contentPosition = Alignment.Companion.getCenter();
            Object composerEmptyMarker = Composer.Companion.getEmpty();
            StandaloneAyahModel ayahText = this.ayahText;
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            DisplayMode displayMode = this.displayMode;
            Function1 onModeSelected = this.onModeSelected;
            if (this.showArabic) {
                String arabicText = ayahText.arabicText;
                // With showReference set, the reference line is appended after a newline; for
                // example arabicText "A" and ayahInfo "B" give "A\nB".
                String panelText = this.showReference ? arabicText + "\n" + ayahText.ayahInfo : arabicText;
                // The Arabic panel is selected only in ARABIC mode; the translation and equalizer
                // panels do the same for their own modes.
                boolean selected = displayMode == DisplayMode.ARABIC;
                composer.startReplaceGroup(-1934734551);
                boolean zG = composer.changed(onModeSelected);
                Object objP = composer.rememberedValue();
                // Rebuilt only if onModeSelected changes. The other two select handlers work the
                // same way and differ only in the integer passed to OptionClickHandler.
                if (zG || objP == composerEmptyMarker) {
                    objP = new OptionClickHandler(onModeSelected, 13);
                    composer.updateRememberedValue(objP);
                }
                Function0 onSelect = (Function0) objP;
                composer.endReplaceGroup();
                MutableState arabicColor = this.arabicColor;
                // The color is read from the state on every composition, so a change to
                // arabicColor recomposes this panel with the new value.
                long color = ComposeInterop.offsetValue(arabicColor.getValue());
                composer.startReplaceGroup(-1934729937);
                boolean zG1 = composer.changed(arabicColor);
                Object objP1 = composer.rememberedValue();
                if (zG1 || objP1 == composerEmptyMarker) {
                    // The setter over arabicColor is rebuilt only when a different MutableState
                    // instance is passed.
                    objP1 = new ColorStateSetter(arabicColor, 26);
                    composer.updateRememberedValue(objP1);
                }
                Function1 onColorChange = (Function1) objP1;
                composer.endReplaceGroup();
                Modifier alignedModifier = boxScope.align(modifierCompanion, contentPosition);
                ShareScreenKt.TextPanel(panelText, this.arabicConfig, selected, onSelect, color, onColorChange, alignedModifier, composer, 0);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1934724112);
            if (this.showTranslation) {
                boolean selected = displayMode == DisplayMode.TRANSLATION;
                composer.startReplaceGroup(-1934714802);
                boolean zG2 = composer.changed(onModeSelected);
                Object objP2 = composer.rememberedValue();
                if (zG2 || objP2 == composerEmptyMarker) {
                    objP2 = new OptionClickHandler(onModeSelected, 14);
                    composer.updateRememberedValue(objP2);
                }
                Function0 onSelect2 = (Function0) objP2;
                composer.endReplaceGroup();
                MutableState translationColor = this.translationColor;
                long color2 = ComposeInterop.offsetValue(translationColor.getValue());
                composer.startReplaceGroup(-1934710066);
                boolean zG3 = composer.changed(translationColor);
                Object objP3 = composer.rememberedValue();
                if (zG3 || objP3 == composerEmptyMarker) {
                    objP3 = new ColorStateSetter(translationColor, 27);
                    composer.updateRememberedValue(objP3);
                }
                Function1 onColorChange2 = (Function1) objP3;
                composer.endReplaceGroup();
                Modifier alignedModifier = boxScope.align(modifierCompanion, contentPosition);
                // The translation panel shows its text without the reference line.
                ShareScreenKt.TextPanel(ayahText.translationText, this.translationConfig, selected, onSelect2, color2, onColorChange2, alignedModifier, composer, 0);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1934703869);
            MutableState logoVisible = this.logoVisible;
            if (this.showEqualizer) {
                // The equalizer needs both showEqualizer and a hidden logo.
                if (!((Boolean) logoVisible.getValue()).booleanValue()) {
                    boolean z7 = displayMode == DisplayMode.EQUALIZER;
                    composer.startReplaceGroup(-1934695924);
                    boolean zG4 = composer.changed(onModeSelected);
                    Object objP4 = composer.rememberedValue();
                    if (zG4 || objP4 == composerEmptyMarker) {
                        objP4 = new OptionClickHandler(onModeSelected, 15);
                        composer.updateRememberedValue(objP4);
                    }
                    Function0 onSelect3 = (Function0) objP4;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1934692375);
                    Function1 onEqualizerChange = this.onEqualizerChange;
                    boolean zG5 = composer.changed(onEqualizerChange);
                    EqualizerConfig equalizerConfig = this.equalizerConfig;
                    boolean zG6 = zG5 | composer.changed(equalizerConfig);
                    Object objP5 = composer.rememberedValue();
                    // Rebuilt when either onEqualizerChange or equalizerConfig changes, so the
                    // cached Function3 holds the current pair of them.
                    if (zG6 || objP5 == composerEmptyMarker) {
                        objP5 = new PairedCallback(3, onEqualizerChange, equalizerConfig);
                        composer.updateRememberedValue(objP5);
                    }
                    Function3 onBandChange = (Function3) objP5;
                    composer.endReplaceGroup();
                    ShareScreenKt.EqualizerPanel(this.equalizerConfig, z7, onSelect3, onBandChange, fH, fG, boxScope.align(modifierCompanion, contentPosition), composer, 0);
                }
            }
            composer.endReplaceGroup();
            // The logo is checked outside any replace group and drawn last, so it sits above the
            // panels. It is padded 16 from the bottom-end corner and sized 40.
            if (((Boolean) logoVisible.getValue()).booleanValue()) {
                ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.hefz_logo_image, composer, 0), "Logo", ComposeInterop.size(ComposeInterop.padding(boxScope.align(modifierCompanion, Alignment.Companion.getBottomEnd()), 16), 40), null, null, 0.0f, null, composer, 48, 120);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
