/*
 * Renders one of four screens chosen by the ordinal of the SettingsSection stored in screenState.
 * Ordinal 0 calls ApiUrls.showLoading, 1 calls showTranslatorList, 2 calls showReader and 3 calls
 * showStandaloneAyah; any other ordinal throws I6.p_2. g reads the current values of the captured
 * states each time it runs and passes them on. The callbacks handed to those screens are built
 * only when the value read back from the composer equals the marker Y.n_2.a, and are then given to
 * composer.m0. Two of them are also rebuilt when a composer check on context or showMenu returns
 * true.
 */
package app.quran.reader;

import android.content.Context;

import app.callbacks.CapturedCallback;
import app.core.ScopedAction;
import app.ui.ApiUrls;
import app.util.StringUtils;

import java.util.List;

/**
 * A function object whose g method takes the composer and an int of flags. All its other inputs
 * are fixed at construction.
 */
public final class TranslatorScreenContent implements x6.e_2 {
    public final boolean showHeader;
    public final List translators;
    public final ReaderViewModel actions;
    public final List ayahs;
    public final List bookmarks;
    public final Context context;
    /**
     * Each Y.Z_2 field is read with getValue and cast to the type its case expects. A value of
     * another type fails with ClassCastException.
     */
    public final Y.Z_2 showMenu;
    public final AudioViewModel viewModel;
    public final Y.Z_2 screenState;
    public final Y.Z_2 fontSize;
    public final Y.Z_2 ayahContent;
    public final Y.Z_2 standaloneAyah;
    public final Y.Z_2 settings;
    public final Y.Z_2 playbackState;
    public final Y.Z_2 downloadState;
    public final Y.Z_2 isSearching;
    public final Y.Z_2 isRepeating;
    public final Y.Z_2 isBookmarked;
    public final Y.Z_2 selectedTranslator;
    public final Y.Z_2 currentTranslatorName;

    /**
     * Arguments are stored in the order given. The seventh becomes showMenu and the eighth the
     * audio view model. From the ninth on, they fill screenState through currentTranslatorName in
     * declaration order.
     */
    public TranslatorScreenContent(boolean z, List list, ReaderViewModel readerViewModel, List list2, List list3, Context context, Y.Z_2 mutableState, AudioViewModel audioViewModel, Y.Z_2 mutableState2, Y.Z_2 mutableState3, Y.Z_2 mutableState4, Y.Z_2 mutableState5, Y.Z_2 mutableState6, Y.Z_2 mutableState7, Y.Z_2 mutableState8, Y.Z_2 mutableState9, Y.Z_2 mutableState10, Y.Z_2 mutableState11, Y.Z_2 mutableState12, Y.Z_2 mutableState13) {
        this.showHeader = z;
        this.translators = list;
        this.actions = readerViewModel;
        this.ayahs = list2;
        this.bookmarks = list3;
        this.context = context;
        this.showMenu = mutableState;
        this.viewModel = audioViewModel;
        this.screenState = mutableState2;
        this.fontSize = mutableState3;
        this.ayahContent = mutableState4;
        this.standaloneAyah = mutableState5;
        this.settings = mutableState6;
        this.playbackState = mutableState7;
        this.downloadState = mutableState8;
        this.isSearching = mutableState9;
        this.isRepeating = mutableState10;
        this.isBookmarked = mutableState11;
        this.selectedTranslator = mutableState12;
        this.currentTranslatorName = mutableState13;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        Y.s_2 composer = (Y.s_2) obj;
        // None of the screens is called, and composer.V runs instead, only when the flags masked
        // with 3 equal 2 and composer.E returns true. Flags 2 may skip this way, while flags 3 or
        // 0 always reach the switch.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.E()) {
            composer.V();
        } else {
            // A null value here fails at ordinal() with a NullPointerException.
            SettingsSection settingsSection = (SettingsSection) this.screenState.getValue();
            Y.V_2 composerEmptyMarker = Y.n_2.a;
            boolean z = this.showHeader;
            Y.Z_2 mutableState = this.fontSize;
            // Each case opens with composer.b0 and a key of its own and ends with
            // composer.q(false), including the default case that throws.
            switch (settingsSection.ordinal()) {
                case 0:
                    composer.b0(-525753969);
                    composer.b0(-525750515);
                    Object objRememberedValue = composer.P();
                    if (objRememberedValue == composerEmptyMarker) {
                        // Built only when nothing matching was read back. It receives fontSize and
                        // screenState with code 3 and goes to the loading screen.
                        objRememberedValue = new UiCallback(mutableState, this.screenState, 3);
                        composer.m0(objRememberedValue);
                    }
                    x6.c_2 colorSink = (x6.c_2) objRememberedValue;
                    composer.q(false);
                    ApiUrls.showLoading(z, colorSink, composer, 48);
                    composer.q(false);
                    break;
                case 1:
                    composer.b0(-525743846);
                    composer.b0(-525738873);
                    Object objRememberedValue2 = composer.P();
                    if (objRememberedValue2 == composerEmptyMarker) {
                        // Follows the same build-once pattern with ayahContent, screenState and
                        // code 4, and is handed to the translator list.
                        objRememberedValue2 = new UiCallback(this.ayahContent, this.screenState, 4);
                        composer.m0(objRememberedValue2);
                    }
                    x6.c_2 colorSink2 = (x6.c_2) objRememberedValue2;
                    composer.q(false);
                    ApiUrls.showTranslatorList(this.translators, z, colorSink2, composer, 384);
                    composer.q(false);
                    break;
                case 2:
                    composer.b0(882207876);
                    // Read once, then passed both to y6.j_2.b and to showReader.
                    StandaloneAyahModel standaloneAyahModel = (StandaloneAyahModel) this.standaloneAyah.getValue();
                    y6.j_2.b(standaloneAyahModel);
                    // Each state is unboxed or cast to what showReader takes. fontSize becomes a
                    // float, ayahContent an AudioPlayer, settings a DisplayMode, and playbackState
                    // and downloadState PlaybackSource values. Four Boolean states become booleans
                    // and selectedTranslator an EqualizerConfig. A null Boolean fails on unboxing.
                    float fFloatValue = ((Number) mutableState.getValue()).floatValue();
                    AudioPlayer audioPlayer = (AudioPlayer) this.ayahContent.getValue();
                    Y.Z_2 mutableState2 = this.settings;
                    DisplayMode displayMode = (DisplayMode) mutableState2.getValue();
                    Y.Z_2 mutableState3 = this.playbackState;
                    PlaybackSource playbackSource = (PlaybackSource) mutableState3.getValue();
                    Y.Z_2 mutableState4 = this.downloadState;
                    PlaybackSource playbackSource2 = (PlaybackSource) mutableState4.getValue();
                    Y.Z_2 mutableState5 = this.isSearching;
                    boolean zBooleanValue = ((Boolean) mutableState5.getValue()).booleanValue();
                    Y.Z_2 mutableState6 = this.isRepeating;
                    boolean zBooleanValue2 = ((Boolean) mutableState6.getValue()).booleanValue();
                    Y.Z_2 mutableState7 = this.isBookmarked;
                    boolean zBooleanValue3 = ((Boolean) mutableState7.getValue()).booleanValue();
                    Y.Z_2 mutableState8 = this.showMenu;
                    boolean zBooleanValue4 = ((Boolean) mutableState8.getValue()).booleanValue();
                    Y.Z_2 mutableState9 = this.selectedTranslator;
                    EqualizerConfig equalizerConfig = (EqualizerConfig) mutableState9.getValue();
                    // The eight callbacks below are each created once. CapturedCallback serves
                    // settings, playbackState, downloadState, isSearching, isRepeating and
                    // isBookmarked with codes 21 to 25 and 18. StateSetter serves screenState with
                    // codes 3 and 4. Between them, StringUtils.restartGroup supplies the value
                    // compared against the marker.
                    composer.b0(-525709575);
                    Object objRememberedValue3 = composer.P();
                    if (objRememberedValue3 == composerEmptyMarker) {
                        objRememberedValue3 = new CapturedCallback(mutableState2, 21);
                        composer.m0(objRememberedValue3);
                    }
                    x6.c_2 colorSink3 = (x6.c_2) objRememberedValue3;
                    Object objRememberedValue4 = StringUtils.restartGroup(-525707370, composer, false);
                    if (objRememberedValue4 == composerEmptyMarker) {
                        objRememberedValue4 = new CapturedCallback(mutableState3, 22);
                        composer.m0(objRememberedValue4);
                    }
                    x6.c_2 colorSink4 = (x6.c_2) objRememberedValue4;
                    Object objRememberedValue5 = StringUtils.restartGroup(-525705291, composer, false);
                    if (objRememberedValue5 == composerEmptyMarker) {
                        objRememberedValue5 = new CapturedCallback(mutableState4, 23);
                        composer.m0(objRememberedValue5);
                    }
                    x6.c_2 colorSink5 = (x6.c_2) objRememberedValue5;
                    Object objRememberedValue6 = StringUtils.restartGroup(-525700615, composer, false);
                    if (objRememberedValue6 == composerEmptyMarker) {
                        objRememberedValue6 = new CapturedCallback(mutableState5, 24);
                        composer.m0(objRememberedValue6);
                    }
                    x6.c_2 colorSink6 = (x6.c_2) objRememberedValue6;
                    Object objRememberedValue7 = StringUtils.restartGroup(-525698312, composer, false);
                    if (objRememberedValue7 == composerEmptyMarker) {
                        objRememberedValue7 = new CapturedCallback(mutableState6, 25);
                        composer.m0(objRememberedValue7);
                    }
                    x6.c_2 colorSink7 = (x6.c_2) objRememberedValue7;
                    Object objRememberedValue8 = StringUtils.restartGroup(-525703013, composer, false);
                    if (objRememberedValue8 == composerEmptyMarker) {
                        objRememberedValue8 = new CapturedCallback(mutableState7, 18);
                        composer.m0(objRememberedValue8);
                    }
                    x6.c_2 colorSink8 = (x6.c_2) objRememberedValue8;
                    Object objRememberedValue9 = StringUtils.restartGroup(-525696378, composer, false);
                    if (objRememberedValue9 == composerEmptyMarker) {
                        objRememberedValue9 = new StateSetter(this.screenState, 3);
                        composer.m0(objRememberedValue9);
                    }
                    x6.a_2 actionCallback = (x6.a_2) objRememberedValue9;
                    Object objRememberedValue10 = StringUtils.restartGroup(-525693878, composer, false);
                    if (objRememberedValue10 == composerEmptyMarker) {
                        objRememberedValue10 = new StateSetter(this.screenState, 4);
                        composer.m0(objRememberedValue10);
                    }
                    x6.a_2 actionCallback2 = (x6.a_2) objRememberedValue10;
                    composer.q(false);
                    Context context = this.context;
                    composer.b0(-525690934);
                    // Unlike the callbacks above, this one is rebuilt whenever composer.i(context)
                    // returns true, so a new context is captured together with
                    // currentTranslatorName and screenState.
                    boolean zChanged = composer.i(context);
                    Object objRememberedValue11 = composer.P();
                    if (zChanged || objRememberedValue11 == composerEmptyMarker) {
                        objRememberedValue11 = new ScopedAction(context, this.currentTranslatorName, this.screenState, 6);
                        composer.m0(objRememberedValue11);
                    }
                    x6.c_2 colorSink9 = (x6.c_2) objRememberedValue11;
                    composer.q(false);
                    composer.b0(-525678308);
                    // Rebuilt when composer.g(showMenu) returns true, as well as on first use.
                    boolean zChanged2 = composer.g(mutableState8);
                    Object objRememberedValue12 = composer.P();
                    if (zChanged2 || objRememberedValue12 == composerEmptyMarker) {
                        objRememberedValue12 = new CapturedCallback(mutableState8, 19);
                        composer.m0(objRememberedValue12);
                    }
                    x6.c_2 colorSink10 = (x6.c_2) objRememberedValue12;
                    // The callback for selectedTranslator, with code 20, is created once and
                    // passed last before the composer.
                    Object objRememberedValue13 = StringUtils.restartGroup(-525675911, composer, false);
                    if (objRememberedValue13 == composerEmptyMarker) {
                        objRememberedValue13 = new CapturedCallback(mutableState9, 20);
                        composer.m0(objRememberedValue13);
                    }
                    composer.q(false);
                    // The argument order must match showReader exactly. Values come first, then
                    // the six CapturedCallbacks, the two StateSetters and the ScopedAction. After
                    // those come the showMenu flag, the EqualizerConfig and the last two
                    // callbacks.
                    ApiUrls.showReader(this.actions, standaloneAyahModel, fFloatValue, audioPlayer, displayMode, this.ayahs, this.bookmarks, playbackSource, playbackSource2, zBooleanValue, zBooleanValue2, zBooleanValue3, z, colorSink3, colorSink4, colorSink5, colorSink6, colorSink7, colorSink8, actionCallback, actionCallback2, colorSink9, zBooleanValue4, equalizerConfig, colorSink10, (x6.c_2) objRememberedValue13, composer, 0);
                    composer.q(false);
                    break;
                case 3:
                    composer.b0(884021066);
                    StandaloneAyahModel standaloneAyahModel2 = (StandaloneAyahModel) this.standaloneAyah.getValue();
                    // A null model yields an empty name instead of failing. The name shown first
                    // comes from currentTranslatorName, cast to String.
                    String str = standaloneAyahModel2 != null ? standaloneAyahModel2.currentTranslatorName : "";
                    ApiUrls.showStandaloneAyah(this.viewModel, (String) this.currentTranslatorName.getValue(), str, ((Boolean) this.showMenu.getValue()).booleanValue(), (EqualizerConfig) this.selectedTranslator.getValue(), this.showHeader, composer, 0);
                    composer.q(false);
                    break;
                default:
                    composer.b0(-525753013);
                    composer.q(false);
                    // Reached only for ordinals above 3. composer.q(false) still runs before the
                    // throw.
                    throw new I6.p_2();
            }
        }
        return k6.m_2.a;
    }
}
