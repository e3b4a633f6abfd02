package app.quran.reader;

import app.listeners3.AdScheduler;
import app.quiz.ui2.OptionClickHandler;
import callbacks.PairedCallback;
import color.ColorValue;
import common.Support;
import functions.Callback0;
import functions.Callback1;
import functions.Callback3;
import image.Images;
import ir.melsarex.noor.R;
import layout.BoxWithConstraintsScope;
import layout.Boxes;
import picker.ColorStateSetter;
import remote.RemoteImages;
import runtime.Composer;
import runtime.ComposerEmptyMarker;
import runtime.ComposerEmpties;
import runtime.MutableState;
import scale.ContentScales;
import ui.Alignments;
import ui.BoxAlignment;
import ui.LayoutParams;
import ui.ModifierCompanion;
import unit.Constraints;
import lang.Unit;

/**
 * Draws the share card inside a box. The background layer comes first, then the Arabic,
 * translation and equalizer panels, all at contentPosition, and the optional logo on top.
 */
public final class ContentBoxLayout implements Callback3 {
    public final AudioPlayer background;
    public final boolean showArabic;
    public final boolean showReference;
    public final AyahText ayahText;
    public final TextConfig arabicConfig;
    public final DisplayMode displayMode;
    public final Callback1 onModeSelected;
    public final MutableState arabicColor;
    public final boolean showTranslation;
    public final TextConfig translationConfig;
    public final MutableState translationColor;
    public final boolean showEqualizer;
    public final EqualizerConfig equalizerConfig;
    public final Callback1 onEqualizerChange;
    public final MutableState logoVisible;

    public ContentBoxLayout(AudioPlayer background, boolean z, boolean z2, AyahText ayahText, TextConfig textConfig, DisplayMode displayMode, Callback1 callback, MutableState state, boolean z3, TextConfig textConfig2, MutableState state2, boolean z4, EqualizerConfig equalizerConfig, Callback1 callback2, MutableState state3) {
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
        // If bits 6 are unset, the scope's change state is folded in (4 changed, 2 unchanged).
        // Drawing is skipped only when the masked flags equal 18 and the composer allows skipping.
        if ((((changedFlags & 6) == 0 ? changedFlags | (composer.changed(boxWithConstraints) ? 4 : 2) : changedFlags) & 19) != 18 || !composer.getSkipping()) {
            float fH = Constraints.maxWidth(boxWithConstraints.constraints);
            float fG = Constraints.maxHeight(boxWithConstraints.constraints);
            AudioPlayer background = this.background;
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            // Each background type uses its own group key, so switching type replaces the subtree
            // rather than reusing the old one. An unknown type still opens an empty group to keep
            // group nesting balanced.
            if (background instanceof ColorBackground) {
                composer.startGroup(-1934785715);
                Boxes.box(androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), ((ColorBackground) background).color, null, 6), composer, 0);
                composer.endGroup(false);
            } else if (background instanceof DefaultBackground) {
                composer.startGroup(151420271);
                Images.image(Support.painterResource(R.drawable.share_back_1, composer), null, androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), null, ContentScales.CROP, 0.0f, composer, 25008, 104);
                composer.endGroup(false);
            } else if (background instanceof ImageBackground) {
                composer.startGroup(151759876);
                RemoteImages.asyncImage(((ImageBackground) background).image, null, androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), composer);
                composer.endGroup(false);
            } else if (background instanceof CustomImageBackground) {
                composer.startGroup(152076324);
                RemoteImages.asyncImage(((CustomImageBackground) background).image, null, androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), composer);
                composer.endGroup(false);
            } else {
                composer.startGroup(152359974);
                composer.endGroup(false);
            }
            // This group opens and closes whether or not showArabic is set, so the later groups
            // keep their positions when the flag toggles.
            composer.startGroup(-1934745688);
            BoxAlignment contentPosition = Alignments.contentPosition;
            ComposerEmptyMarker composerEmptyMarker = ComposerEmpties.EMPTY;
            AyahText ayahText = this.ayahText;
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            DisplayMode displayMode = this.displayMode;
            Callback1 onModeSelected = this.onModeSelected;
            if (this.showArabic) {
                String str = ayahText.arabic;
                // The reference is appended on a new line only when showReference is set.
                String str2 = this.showReference ? str + "\n" + ayahText.reference : str;
                boolean z4 = displayMode == DisplayMode.ARABIC;
                composer.startGroup(-1934734551);
                // The select handler is rebuilt only when onModeSelected changes. Otherwise the
                // remembered instance is reused across recompositions.
                boolean zG = composer.changed(onModeSelected);
                Object objP = composer.rememberedValue();
                if (zG || objP == composerEmptyMarker) {
                    objP = new OptionClickHandler(onModeSelected, 13);
                    composer.updateRememberedValue(objP);
                }
                Callback0 onSelect = (Callback0) objP;
                composer.endGroup(false);
                MutableState arabicColor = this.arabicColor;
                long color = ((ColorValue) arabicColor.getValue()).value;
                composer.startGroup(-1934729937);
                // The color setter captures arabicColor, so it must be rebuilt whenever that state
                // object changes.
                boolean zG1 = composer.changed(arabicColor);
                Object objP1 = composer.rememberedValue();
                if (zG1 || objP1 == composerEmptyMarker) {
                    objP1 = new ColorStateSetter(arabicColor, 26);
                    composer.updateRememberedValue(objP1);
                }
                Callback1 onColorChange = (Callback1) objP1;
                composer.endGroup(false);
                LayoutParams layoutParams = boxScope.a(modifierCompanion, contentPosition);
                ShareScreenKt.TextPanel(str2, this.arabicConfig, z4, onSelect, color, onColorChange, layoutParams, composer, 0);
            }
            composer.endGroup(false);
            composer.startGroup(-1934724112);
            if (this.showTranslation) {
                boolean z6 = displayMode == DisplayMode.TRANSLATION;
                composer.startGroup(-1934714802);
                boolean zG2 = composer.changed(onModeSelected);
                Object objP2 = composer.rememberedValue();
                if (zG2 || objP2 == composerEmptyMarker) {
                    objP2 = new OptionClickHandler(onModeSelected, 14);
                    composer.updateRememberedValue(objP2);
                }
                Callback0 onSelect2 = (Callback0) objP2;
                composer.endGroup(false);
                MutableState translationColor = this.translationColor;
                long color2 = ((ColorValue) translationColor.getValue()).value;
                composer.startGroup(-1934710066);
                boolean zG3 = composer.changed(translationColor);
                Object objP3 = composer.rememberedValue();
                if (zG3 || objP3 == composerEmptyMarker) {
                    objP3 = new ColorStateSetter(translationColor, 27);
                    composer.updateRememberedValue(objP3);
                }
                Callback1 onColorChange2 = (Callback1) objP3;
                composer.endGroup(false);
                LayoutParams layoutParams2 = boxScope.a(modifierCompanion, contentPosition);
                ShareScreenKt.TextPanel(ayahText.translation, this.translationConfig, z6, onSelect2, color2, onColorChange2, layoutParams2, composer, 0);
            }
            composer.endGroup(false);
            composer.startGroup(-1934703869);
            MutableState logoVisible = this.logoVisible;
            if (this.showEqualizer) {
                // The equalizer is hidden while the logo is visible, so the two never show
                // together.
                if (!((Boolean) logoVisible.getValue()).booleanValue()) {
                    boolean z7 = displayMode == DisplayMode.EQUALIZER;
                    composer.startGroup(-1934695924);
                    boolean zG4 = composer.changed(onModeSelected);
                    Object objP4 = composer.rememberedValue();
                    if (zG4 || objP4 == composerEmptyMarker) {
                        objP4 = new OptionClickHandler(onModeSelected, 15);
                        composer.updateRememberedValue(objP4);
                    }
                    Callback0 onSelect3 = (Callback0) objP4;
                    composer.endGroup(false);
                    composer.startGroup(-1934692375);
                    Callback1 onEqualizerChange = this.onEqualizerChange;
                    boolean zG5 = composer.changed(onEqualizerChange);
                    EqualizerConfig equalizerConfig = this.equalizerConfig;
                    // The band handler captures both the callback and the config, so a change to
                    // either rebuilds it.
                    boolean zG6 = zG5 | composer.changed(equalizerConfig);
                    Object objP5 = composer.rememberedValue();
                    if (zG6 || objP5 == composerEmptyMarker) {
                        objP5 = new PairedCallback(3, onEqualizerChange, equalizerConfig);
                        composer.updateRememberedValue(objP5);
                    }
                    Callback3 onBandChange = (Callback3) objP5;
                    composer.endGroup(false);
                    // The panel receives the box's maximum width and height from the current
                    // constraints.
                    Support.EqualizerPanel(this.equalizerConfig, z7, onSelect3, onBandChange, fH, fG, boxScope.a(modifierCompanion, contentPosition), composer, 0);
                }
            }
            composer.endGroup(false);
            // The logo is drawn last so that it lies above every panel.
            if (((Boolean) logoVisible.getValue()).booleanValue()) {
                Images.image(Support.painterResource(R.drawable.hefz_logo_image, composer), "Logo", androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.layout.a_2.j(boxScope.a(modifierCompanion, Alignments.logoPosition), 16), 40), null, null, 0.0f, composer, 48, 120);
            }
        } else {
            // Nothing changed and the composer allows skipping, so the previous output is kept.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
