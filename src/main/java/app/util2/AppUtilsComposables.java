package app.util2;

import animation.AnimatedFloat;
import animation.AnimationSpecs;
import animation.FloatAnimations;
import animation.SnapSpec;

import basics.Tuple2;
import basics.UnitValue;

import bytes.Base64Table;
import bytes.BufferedDataSink;
import bytes.BufferedDataSource;
import bytes.ByteSequence;
import bytes.DataBuffer;
import bytes.DataSink;
import bytes.DataSource;
import bytes.IoLogging;
import bytes.SocketTimeout;
import bytes.TimedSink;
import bytes.TimedSource;
import bytes.Timeout;

import cache.SharedLoader;

import canvas.Canvases;

import checks.Checks;

import collections.JoinHelper;

import compat.PathBuilder;
import compat.SignatureHelper;

import composebase.ActionLambda;
import composebase.ComposerShortcuts;
import composebase.IndexedFactory;
import composebase.Overscroll;
import composebase.PairLambda;
import composebase.ScrollPosition;

import composeutil.Borders;
import composeutil.StateSaver;

import coroutines.Failure;
import coroutines.JobStates;
import coroutines.Scope;

import densitysupport.DensityHelper;

import drawing.DrawLambda;

import edgeeffect.EdgeEffectApi21;
import edgeeffect.EdgeEffectApi31;

import emoji.EmojiConfig;
import emoji.FontLoader;
import emoji.SignatureHelperApi28;

import errors.InlineErrors;

import ffmpeg.MediaSession;

import fontrequest.FontQuery;

import fonttransform.SettingFormatter;

import functions.Binary;
import functions.Thunk;
import functions.Unary;

import futures.FutureBase;
import futures.Listener;
import futures.Waiter;

import gallery.MoreClickListener;

import game.AlphaLayerBlock;
import game.BoardContent;
import game.BurstDrawer;
import game.BurstEffect;
import game.BurstRestart;
import game.ConfirmButtonContent;
import game.ConfirmDialogRestart;
import game.DialogTextContent;
import game.DismissButtonContent;
import game.ExitConfirmAction;
import game.FinishEffect;
import game.FlashEffect;
import game.GameColors;
import game.GameScreenRestart;
import game.GameState;
import game.HeaderContent;
import game.HeaderRestart;
import game.ItemCardContent;
import game.ItemPositionCallback;
import game.ItemTapHandler;
import game.LabelCardRestart;
import game.LabelContent;
import game.PositionForwarder;
import game.ProgressEffect;
import game.ShowTimerBannerRestart;
import game.StatusBarContent;
import game.StatusBarRestart;

import geometry.PositionHolder;

import gestures.Axis;
import gestures.Fling;
import gestures.ProviderLambda;

import graphics.ColorUtils;
import graphics.GraphicsDefaults;
import graphics.LayerContext;
import graphics.NodeApplier;

import helpers.ArrayOps;
import helpers.ModifierOps;

import httpbody.ContentType;

import intrinsics.ArityChecks;
import intrinsics.NullChecks;

import lambdas.ComposableLambdas;

import layoutpolicy.Arrangements;
import layoutpolicy.BoxPolicies;
import layoutpolicy.ColumnPolicies;
import layoutpolicy.ColumnPolicy;
import layoutpolicy.HorizontalArrangement;
import layoutpolicy.InsetValues;
import layoutpolicy.VerticalArrangement;

import lazylayout.ItemMeasurePolicy;
import lazylayout.LayoutSemantics;
import lazylayout.LazyLayouts;
import lazylayout.PrefetchDefaults;
import lazylayout.Prefetcher;

import lazylist.LazyListRestart;
import lazylist.ListBeyondBounds;
import lazylist.ListBounds;
import lazylist.ListMeasurePolicy;
import lazylist.ListSemantics;
import app.quran.ui.ListState;
import lazylist.ProviderReference;
import lazylist.StateLambda;

import lifecycle.LifecycleHolder;
import lifecycle.LiveValue;

import app.groups.DismissClickListener;

import locals.UiLocals;

import material.CardColors;
import material.CardElevation;
import material.MaterialParts;
import material.Surfaces;

import measure.FitMode;
import measure.FitModes;
import measure.LayoutPolicy;

import modifiers.Align;
import modifiers.Alignments;
import modifiers.EmptyModifier;
import modifiers.HorizontalAlign;
import modifiers.UiModifier;
import modifiers.VerticalAlign;

import netcache.CacheEntry;
import netcache.HttpLog;
import netcache.HttpResponse;

import nodes.NodeFactory;
import nodes.NodeSetter;
import nodes.NodeSetters;

import observers.CallbackObserver;

import painting.ImagePainter;

import paintsupport.PaintHelper;

import palette.HsvPaletteDrawable;

import pointer.PointerInputs;

import rescompat.ResourcesCompatState;

import resources.ResourceHelper;

import runtime.Composer;
import runtime.ComposerKeys;
import runtime.DerivedValue;
import runtime.IntValue;
import runtime.LocalMap;
import runtime.MutableValue;
import runtime.RuntimeEffects;
import runtime.ScopeUpdateRecord;
import runtime.Sentinel;
import runtime.SnapshotPolicies;
import runtime.ValueState;

import saveable.SaveableRemember;

import scopes.ScopedCoroutine;

import shapes.RoundedShape;
import shapes.RoundedShapes;

import strings.CharsetConstants;
import strings.StringSearch;

import suspension.SuspendMarker;

import tasks.Task;
import tasks.TaskQueue;
import tasks.TaskScheduler;

import themes.ThemedContext;

import typeface.PaintCache;
import typeface.PaintCompat;
import typeface.VariationSettings;

import uikit.Painters;
import uikit.UiHelpers;

import units.DensityInfo;
import units.Direction;
import units.SimpleDensity;

import work.WorkChain;
import work.WorkScheduler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.EdgeEffect;
import android.widget.ImageView;

import androidx.compose.foundation.ScrollingLayoutElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.google.android.material.button.MaterialButton;
import com.skydoves.colorpickerview.ColorPickerView;

import ir.melsarex.noor.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.logging.Logger;

// The quiz games' composables (word-search screen, banners, dialogs) and the Compose scroll/lazy-list helpers that R8
// had merged into AppUtils, moved here verbatim for the compose part to mend and point their callers at.
public final class AppUtilsComposables {
    public static final void showTimerBanner(String text, int index, boolean hidden, long flashKey, boolean darkTheme,
            GameState gameState, Thunk onFinishGame, Composer composer, int changed) {
        NullChecks.requireParameter(text, "text");
        NullChecks.requireParameter(onFinishGame, "onFinishGame");
        composer.startRestartGroup(-326674996);
        // Each parameter owns a 3-bit slot, starting at bit 1 (text 2/4, index 16/32, hidden
        // 128/256, and so on). The lower code of a slot means unchanged since the last
        // composition, and the higher code means changed.
        int partial = changed | (composer.changed(text) ? 4 : 2) | (composer.changedInt(index) ? 32 : 16)
                | (composer.changedBoolean(hidden) ? 256 : 128) | (composer.changedLong(flashKey) ? 2048 : 1024)
                | (composer.changedBoolean(darkTheme) ? 16384 : 8192) | (composer.changedInstance(gameState) ? 131072 : 65536);
        int dirty = (composer.changedInstance(onFinishGame) ? 1048576 : 524288) | partial;
        // 0x92493 keeps bit 0 and the "unchanged" bit of all seven slots. It equals 599186
        // (2+16+128+1024+8192+65536+524288) only when every parameter is unchanged and bit 0 is
        // clear, and only then is the body skipped.
        if ((0x92493 & dirty) == 599186 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            float targetAlpha = hidden ? 0.0F : 1.0F;
            ValueState alpha = FloatAnimations.animateFloat(targetAlpha,
                    gameState.reducedMotion ? new SnapSpec() : AnimationSpecs.tween(300, 6, null), null, composer, 0, 28);
            boolean enabled = !hidden;
            // A remembered slot still holding the empty sentinel means first composition. Only
            // then is a new scope created, and later passes hand the same scope to the tap
            // handler.
            Object rememberedScope = composer.rememberedValue();
            Sentinel empty = ComposerKeys.empty;
            if (rememberedScope == empty) {
                rememberedScope = RuntimeEffects.createScope(composer);
                composer.updateRememberedValue(rememberedScope);
            }
            Scope scope = (Scope) rememberedScope;
            composer.startReplaceGroup(722633639);
            Object rememberedFlash = composer.rememberedValue();
            if (rememberedFlash == empty) {
                rememberedFlash = AnimationSpecs.animatable(0.0F);
                composer.updateRememberedValue(rememberedFlash);
            }
            AnimatedFloat flash = (AnimatedFloat) rememberedFlash;
            composer.end(false);
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
            Long effectKey = flashKey;
            composer.startReplaceGroup(722637346);
            // (dirty & 0x1c00) == 2048 reads the flashKey slot as changed. The flash effect is
            // rebuilt then, or when gameState or the animatable instance differs.
            boolean flashInvalid = (dirty & 0x1c00) == 2048 | composer.changedInstance(gameState) | composer.changedInstance(flash);
            Object rememberedEffect = composer.rememberedValue();
            if (flashInvalid || rememberedEffect == empty) {
                rememberedEffect = new FlashEffect(flashKey, gameState, flash, null);
                composer.updateRememberedValue(rememberedEffect);
            }
            Binary flashEffect = (Binary) rememberedEffect;
            composer.end(false);
            RuntimeEffects.launchedEffect(composer, effectKey, flashEffect);
            // The card counts as flashing whenever the animated value is anything but exactly 0.
            // Flashing raises the elevation from 4 to 8 and adds a border of width 2.
            boolean idle = ((Number) flash.getValue()).floatValue() == 0.0F;
            boolean flashing = !idle;
            long cardColor = GameColors.cardColor(darkTheme, composer);
            long borderColor = !idle ? GameColors.flashBorder : ColorUtils.transparent;
            UiModifier baseModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(EmptyModifier.instance,
                    1.0F), 80), 0.0F, 6, 1);
            composer.startReplaceGroup(722662420);
            boolean layerInvalid = composer.changed(alpha) | composer.changedInstance(flash);
            Object rememberedLayer = composer.rememberedValue();
            if (layerInvalid || rememberedLayer == empty) {
                rememberedLayer = new PairLambda(26, flash, alpha);
                composer.updateRememberedValue(rememberedLayer);
            }
            Unary layerBlock = (Unary) rememberedLayer;
            composer.end(false);
            UiModifier layeredModifier = androidx.compose.ui.graphics.a_2.a(baseModifier, layerBlock);
            composer.startReplaceGroup(722666929);
            boolean stateChanged = composer.changedInstance(gameState);
            int indexMask = dirty & 0x70;
            // indexMask == 32 reads the index slot as changed.
            boolean positionInvalid = stateChanged | indexMask == 32;
            Object rememberedPosition = composer.rememberedValue();
            if (positionInvalid || rememberedPosition == empty) {
                rememberedPosition = new ItemPositionCallback(gameState, index, 0);
                composer.updateRememberedValue(rememberedPosition);
            }
            Unary positionCallback = (Unary) rememberedPosition;
            composer.end(false);
            UiModifier positionedModifier = androidx.compose.ui.layout.a_2.d(layeredModifier, positionCallback);
            composer.startReplaceGroup(722673713);
            // (0x380000 & dirty) == 1048576 reads the onFinishGame slot as changed. The tap
            // handler also depends on enabled, so hiding the banner rebuilds it.
            boolean tapInvalid = composer.changedBoolean(enabled) | composer.changedInstance(gameState) | indexMask == 32
                    | composer.changedInstance(context) | (0x380000 & dirty) == 1048576 | composer.changedInstance(scope);
            Object rememberedTap = composer.rememberedValue();
            if (tapInvalid || rememberedTap == empty) {
                rememberedTap = new ItemTapHandler(index, scope, gameState, context, onFinishGame, enabled);
                composer.updateRememberedValue(rememberedTap);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) rememberedTap;
            composer.end(false);
            UiModifier cardModifier = PointerInputs.pointerInput(positionedModifier, text, handler);
            CardColors colors = MaterialParts.cardColors(cardColor, 0L, composer, 0, 14);
            CardElevation elevation = MaterialParts.cardElevation(62, !idle ? 8 : 4);
            MaterialParts.card(cardModifier, RoundedShapes.rounded(20), colors, elevation, !idle ? Borders.stroke(2, borderColor) : null,
                    ComposableLambdas.remember(-473692994, new ItemCardContent(flashing, darkTheme, text), composer), composer, 196608, 0);
        }
        ScopeUpdateRecord record = composer.endRestartGroup();
        if (record != null) {
            // The restart block stores every argument plus the original changed flags, so this
            // scope can recompose on its own with the same inputs.
            record.block = new ShowTimerBannerRestart(text, index, hidden, flashKey, darkTheme, gameState, onFinishGame, changed);
        }
    }

    /**
     * The bits 0x200, 0x400, 0x800 and 0x1000 of defaults ask for the defaults of
     * horizontalAlignment, verticalArrangement, verticalAlignment and horizontalArrangement. Those
     * are then passed on as null. A slot the caller already filled in changed or changed1 is taken
     * as given and not compared again.
     */
    public static final void lazyList(UiModifier modifier, ListState state, InsetValues contentPadding, boolean isVertical,
            Fling flingBehavior, boolean userScrollEnabled, Overscroll overscroll, HorizontalAlign horizontalAlignment,
            VerticalArrangement verticalArrangement, VerticalAlign verticalAlignment, HorizontalArrangement horizontalArrangement,
            Unary content, Composer composer, int changed, int changed1, int defaults) {
        composer.startRestartGroup(924924659);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(contentPadding) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedBoolean(false) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedBoolean(isVertical) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(flingBehavior) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changedBoolean(userScrollEnabled) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changed(overscroll) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            // This slot is always marked unchanged, with no comparison.
            dirty |= 0x2000000;
        }
        int horizontalAlignmentDefault = defaults & 0x200;
        if (horizontalAlignmentDefault != 0) {
            // A defaulted parameter gets both bits of its slot, so no comparison runs for it.
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= composer.changed(horizontalAlignment) ? 536870912 : 268435456;
        }
        int verticalArrangementDefault = defaults & 0x400;
        int dirty1;
        if (verticalArrangementDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changed(verticalArrangement) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int verticalAlignmentDefault = defaults & 0x800;
        if (verticalAlignmentDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changed(verticalAlignment) ? 32 : 16;
        }
        int horizontalArrangementDefault = defaults & 0x1000;
        if (horizontalArrangementDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.changed(horizontalArrangement) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.changedInstance(content) ? 2048 : 1024;
        }
        HorizontalArrangement finalHorizontalArrangement;
        VerticalArrangement finalVerticalArrangement;
        VerticalAlign finalVerticalAlignment;
        HorizontalAlign finalHorizontalAlignment;
        // 0x12492492 is the "unchanged" code of all ten slots in dirty, and 0x492 (2+16+128+1024)
        // is the code of the four slots in dirty1. The second argument is true as soon as any slot
        // differs from that code or bit 0 is set.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x493) != 1170)) {
            composer.startDefaults();
            int flags;
            HorizontalAlign usedHorizontalAlignment;
            VerticalAlign usedVerticalAlignment;
            HorizontalArrangement usedHorizontalArrangement;
            VerticalArrangement usedVerticalArrangement;
            // When bit 0 of changed is set and the defaults are still valid, the caller's values
            // are reused as they are.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // Clears bits 25–27 (the slot forced above) in both branches.
                flags = dirty & 0xf1ffffff;
                usedHorizontalAlignment = horizontalAlignment;
                usedVerticalArrangement = verticalArrangement;
                usedVerticalAlignment = verticalAlignment;
                usedHorizontalArrangement = horizontalArrangement;
            } else {
                flags = dirty & 0xf1ffffff;
                if (horizontalAlignmentDefault != 0) {
                    usedHorizontalAlignment = null;
                } else {
                    usedHorizontalAlignment = horizontalAlignment;
                }
                if (verticalArrangementDefault != 0) {
                    usedVerticalArrangement = null;
                } else {
                    usedVerticalArrangement = verticalArrangement;
                }
                usedVerticalAlignment = verticalAlignmentDefault != 0 ? null : verticalAlignment;
                if (horizontalArrangementDefault != 0) {
                    usedHorizontalArrangement = null;
                } else {
                    usedHorizontalArrangement = horizontalArrangement;
                }
            }
            composer.endDefaults();
            int flagsBy3 = flags >> 3;
            int stateMask = flagsBy3 & 0xe;
            int providerMask = dirty1 >> 6 & 0x70 | stateMask;
            MutableValue latestContent = RuntimeEffects.rememberUpdated(content, composer);
            // state's slot is moved down to bits 1–3 (flags >> 3). The test reads that slot as
            // follows: code 4 (changed) forces a rebuild, and code 0 (nothing known yet) falls
            // back to comparing state. Code 2 (unchanged) skips the comparison, and so does code 6
            // (both bits, as set for defaulted arguments). Every slot test below follows the same
            // rule.
            boolean providerInvalid = (providerMask & 0xe ^ 6) > 4 && composer.changed(state) || (providerMask & 6) == 4;
            Object rememberedProvider = composer.rememberedValue();
            Sentinel empty = ComposerKeys.empty;
            if (providerInvalid || rememberedProvider == empty) {
                ListBounds bounds = new ListBounds();
                bounds.start = new IntValue(Integer.MAX_VALUE);
                bounds.end = new IntValue(Integer.MAX_VALUE);
                Sentinel policy = Sentinel.structural;
                StateLambda contentLambda = new StateLambda(latestContent, 0);
                android.support.v4.media.session.q_2 defaultPolicy = SnapshotPolicies.defaultPolicy;
                Class<ValueState> stateClass = ValueState.class;
                DerivedValue derivedContent = new DerivedValue(contentLambda, policy);
                ProviderLambda providerLambda = new ProviderLambda(derivedContent, state, bounds, 1);
                DerivedValue derivedProvider = new DerivedValue(providerLambda, policy);
                rememberedProvider = new ProviderReference(0, 0, stateClass, derivedProvider, "value", "getValue()Ljava/lang/Object;");
                composer.updateRememberedValue(rememberedProvider);
            }
            ProviderReference itemProvider = (ProviderReference) rememberedProvider;
            int flagsBy9 = flags >> 9;
            int semanticsMask = stateMask | flagsBy9 & 0x70;
            boolean stateChanged = (semanticsMask & 0xe ^ 6) > 4 && composer.changed(state) || (semanticsMask & 6) == 4;
            boolean semanticsInvalid = ((semanticsMask & 0x70 ^ 0x30) > 32 && composer.changedBoolean(isVertical)
                    || (semanticsMask & 0x30) == 32) | stateChanged;
            Object rememberedSemantics = composer.rememberedValue();
            if (semanticsInvalid || rememberedSemantics == empty) {
                rememberedSemantics = new ListSemantics(state, isVertical);
                composer.updateRememberedValue(rememberedSemantics);
            }
            LayoutSemantics semantics = (LayoutSemantics) rememberedSemantics;
            Object rememberedScope = composer.rememberedValue();
            if (rememberedScope == empty) {
                rememberedScope = RuntimeEffects.createScope(composer);
                composer.updateRememberedValue(rememberedScope);
            }
            Scope scope = (Scope) rememberedScope;
            LayerContext layerContext = (LayerContext) composer.consume(UiLocals.graphicsContext);
            Prefetcher prefetcher;
            if (!(Boolean) composer.consume(UiLocals.previewMode)) {
                prefetcher = PrefetchDefaults.standard;
            } else {
                prefetcher = null;
            }
            int flags1By18 = dirty1 << 18;
            // Gathers the slots of every measure-policy input into one mask. state, contentPadding
            // and isVertical keep their places, and horizontalAlignment moves down from bits 28–30
            // to 19–21. The verticalAlignment and horizontalArrangement slots of dirty1 move up by
            // 18 bits, and verticalArrangement moves up by 27.
            int policyMask = dirty1 << 27 & 0x70000000 | (flags & 0xfff0 | flagsBy9 & 0x380000 | flags1By18 & 0x1c00000 | flags1By18 & 0xe000000);
            boolean inputsChanged = ((policyMask & 0x70 ^ 0x30) > 32 && composer.changed(state) || (policyMask & 0x30) == 32)
                    | ((policyMask & 0x380 ^ 0x180) > 256 && composer.changed(contentPadding) || (policyMask & 0x180) == 256)
                    | ((policyMask & 0x1c00 ^ 0xc00) > 2048 && composer.changedBoolean(false) || (policyMask & 0xc00) == 2048)
                    | ((0xe000 & policyMask ^ 0x6000) > 16384 && composer.changedBoolean(isVertical) || (policyMask & 0x6000) == 16384) | composer.changedInt(0)
                    | ((policyMask & 0x380000 ^ 0x180000) > 1048576 && composer.changed(usedHorizontalAlignment) || (policyMask & 0x180000) == 1048576)
                    | ((policyMask & 0x1c00000 ^ 0xc00000) > 8388608 && composer.changed(usedVerticalAlignment) || (policyMask & 0xc00000) == 8388608)
                    | ((policyMask & 0xe000000 ^ 0x6000000) > 67108864 && composer.changed(usedHorizontalArrangement) || (policyMask & 0x6000000) == 67108864);
            boolean arrangementChanged = ((0x70000000 & policyMask ^ 0x30000000) > 536870912 && composer.changed(usedVerticalArrangement))
                    || (policyMask & 0x30000000) == 536870912;
            boolean policyInvalid = arrangementChanged | inputsChanged | composer.changed(layerContext) | composer.changed(prefetcher);
            Object rememberedPolicy = composer.rememberedValue();
            // The measure policy is rebuilt whenever one of its inputs, the graphics context or
            // the prefetcher differs. Otherwise the cached instance is kept.
            if (policyInvalid || rememberedPolicy == empty) {
                rememberedPolicy = new ListMeasurePolicy(state, isVertical, contentPadding, itemProvider, usedVerticalArrangement,
                        usedHorizontalArrangement, scope, layerContext, prefetcher, usedHorizontalAlignment, usedVerticalAlignment);
                composer.updateRememberedValue(rememberedPolicy);
            }
            finalVerticalArrangement = usedVerticalArrangement;
            finalHorizontalArrangement = usedHorizontalArrangement;
            finalVerticalAlignment = usedVerticalAlignment;
            finalHorizontalAlignment = usedHorizontalAlignment;
            ItemMeasurePolicy measurePolicy = (ItemMeasurePolicy) rememberedPolicy;
            Axis orientation = isVertical ? Axis.Vertical : Axis.Horizontal;
            UiModifier beyondBoundsModifier;
            if (userScrollEnabled) {
                // The two branches open groups with different keys. Toggling userScrollEnabled
                // therefore drops the remembered beyond-bounds object instead of reusing it under
                // the other branch.
                composer.startReplaceGroup(-2077085864);
                boolean beyondStateChanged = (flagsBy3 & 0xe ^ 6) > 4 && composer.changed(state) || (flagsBy3 & 6) == 4;
                boolean beyondInvalid = composer.changedInt(0) | beyondStateChanged;
                Object rememberedBeyond = composer.rememberedValue();
                if (beyondInvalid || rememberedBeyond == empty) {
                    rememberedBeyond = new ListBeyondBounds(state);
                    composer.updateRememberedValue(rememberedBeyond);
                }
                beyondBoundsModifier = androidx.compose.foundation.lazy.layout.a_2.a((ListBeyondBounds) rememberedBeyond, state.beyondBoundsInfo, orientation);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-2076657041);
                composer.end(false);
                beyondBoundsModifier = EmptyModifier.instance;
            }
            LazyLayouts.layout(itemProvider,
                    androidx.compose.foundation.a_2.i(androidx.compose.foundation.lazy.layout.a_2.b(modifier.then(state.remeasurementModifier).then(state.awaitLayoutModifier),
                    itemProvider, semantics, orientation, userScrollEnabled).then(beyondBoundsModifier).then(state.itemAnimator.modifier), state, orientation,
                    userScrollEnabled, flingBehavior, state.interactionSource, false, overscroll), state.prefetchState, measurePolicy, composer, 0);
        } else {
            // A skipped pass keeps the incoming parameters, so the restart block recomposes with
            // exactly what the caller gave.
            composer.skipToGroupEnd();
            finalHorizontalAlignment = horizontalAlignment;
            finalVerticalArrangement = verticalArrangement;
            finalVerticalAlignment = verticalAlignment;
            finalHorizontalArrangement = horizontalArrangement;
        }
        ScopeUpdateRecord record = composer.endRestartGroup();
        if (record != null) {
            record.block = new LazyListRestart(modifier, state, contentPadding, isVertical, flingBehavior, userScrollEnabled, overscroll,
                    finalHorizontalAlignment, finalVerticalArrangement, finalVerticalAlignment, finalHorizontalArrangement, content,
                    changed, changed1, defaults);
        }
    }

    public static final void confirmDialog(String title, String message, Thunk onConfirm, Thunk onDismiss, boolean darkTheme,
            Composer composer, int changed) {
        NullChecks.requireParameter(onConfirm, "onConfirm");
        NullChecks.requireParameter(onDismiss, "onDismiss");
        composer.startRestartGroup(-2072792403);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(message) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onConfirm) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onDismiss) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedBoolean(darkTheme) ? 16384 : 8192;
        }
        // 9362 is 2+16+128+1024+8192, the unchanged code of all five parameters.
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            long containerColor = GameColors.cardColor(darkTheme, composer);
            long titleColor = GameColors.textColor(darkTheme, composer);
            long textColor = GameColors.textColor(darkTheme, composer);
            RoundedShape shape = RoundedShapes.rounded(16);
            // dirty >> 9 & 0xe moves the onDismiss slot (bits 10–12) into slot 0, the position of
            // onDismiss in alertDialog.
            MaterialParts.alertDialog(onDismiss, ComposableLambdas.remember(-1591774363, new ConfirmButtonContent(onConfirm, 0), composer), null,
                    ComposableLambdas.remember(302559523, new DismissButtonContent(onDismiss, darkTheme), composer),
                    ComposableLambdas.remember(-2098073887, new DialogTextContent(title, 1), composer),
                    ComposableLambdas.remember(-1150906944, new DialogTextContent(message, 2), composer), shape, containerColor, 0L,
                    textColor, titleColor, 0.0F, null, composer, dirty >> 9 & 0xe | 0x1b0c30, 12820);
        }
        ScopeUpdateRecord record = composer.endRestartGroup();
        if (record != null) {
            record.block = new ConfirmDialogRestart(title, message, onConfirm, onDismiss, darkTheme, changed, 0);
        }
    }

    public static final void statusBar(int foundCount, int totalCount, String timerText, boolean darkTheme, Thunk onRestartClick,
            Composer composer, int changed) {
        NullChecks.requireParameter(timerText, "timerText");
        NullChecks.requireParameter(onRestartClick, "onRestartClick");
        composer.startRestartGroup(791678737);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInt(foundCount) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInt(totalCount) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(timerText) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedBoolean(darkTheme) ? 2048 : 1024;
        }
        // 9362 covers all five parameters. onRestartClick is compared only when the caller left
        // its slot empty.
        if ((((changed & 0x6000) == 0 ? dirty | (composer.changedInstance(onRestartClick) ? 16384 : 8192) : dirty) & 0x2493) == 9362
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            long containerColor = GameColors.cardColor(darkTheme, composer);
            long textColor = GameColors.textColor(darkTheme, composer);
            UiModifier paddedModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.e(EmptyModifier.instance,
                    1.0F), 16);
            float cornerRadius = 24;
            Surfaces.surface(ResourceHelper.shadow(paddedModifier, 8, RoundedShapes.rounded(cornerRadius), 0L, 28), RoundedShapes.rounded(cornerRadius),
                    containerColor, 0L, 0.0F, 0.0F, null,
                    ComposableLambdas.remember(-1580255508, new StatusBarContent(darkTheme, foundCount, totalCount, textColor, onRestartClick, timerText), composer),
                    composer, 12582912, 120);
        }
        ScopeUpdateRecord record = composer.endRestartGroup();
        if (record != null) {
            record.block = new StatusBarRestart(foundCount, totalCount, timerText, darkTheme, onRestartClick, changed);
        }
    }

    public static final void gameScreen(GameState gameState, boolean darkTheme, Thunk onFinish, Composer composer, int changed) {
        NullChecks.requireParameter(onFinish, "onFinish");
        composer.startRestartGroup(-1119743636);
        int dirty = changed | (composer.changedInstance(gameState) ? 4 : 2) | (composer.changedBoolean(darkTheme) ? 32 : 16)
                | (composer.changedInstance(onFinish) ? 256 : 128);
        // 146 is 2+16+128, meaning gameState, darkTheme and onFinish are all unchanged.
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            MutableValue items = RuntimeEffects.collectState(gameState.itemsFlow, composer);
            MutableValue selection = RuntimeEffects.collectState(gameState.selectionFlow, composer);
            MutableValue found = RuntimeEffects.collectState(gameState.foundFlow, composer);
            MutableValue hints = RuntimeEffects.collectState(gameState.hintFlow, composer);
            MutableValue flash = RuntimeEffects.collectState(gameState.flashFlow, composer);
            MutableValue highlight = RuntimeEffects.collectState(gameState.highlightFlow, composer);
            MutableValue wrong = RuntimeEffects.collectState(gameState.wrongFlow, composer);
            ValueState burst = RuntimeEffects.collectState(gameState.burstFlow, composer);
            ValueState timerText = RuntimeEffects.collectState(gameState.timerTextFlow, composer);
            MutableValue foundCount = RuntimeEffects.collectState(gameState.foundCountFlow, composer);
            MutableValue totalCount = RuntimeEffects.collectState(gameState.totalCountFlow, composer);
            MutableValue finished = RuntimeEffects.collectState(gameState.finishedFlow, composer);
            ValueState title = RuntimeEffects.collectState(gameState.titleFlow, composer);
            ValueState soundEnabled = RuntimeEffects.collectState(gameState.soundFlow, composer);
            boolean reducedMotion = gameState.reducedMotion;
            composer.startReplaceGroup(-1314514084);
            Object rememberedExit = composer.rememberedValue();
            Sentinel empty = ComposerKeys.empty;
            if (rememberedExit == empty) {
                rememberedExit = RuntimeEffects.mutableState(Boolean.FALSE);
                composer.updateRememberedValue(rememberedExit);
            }
            MutableValue showExitDialog = (MutableValue) rememberedExit;
            Object rememberedRestart = ComposerShortcuts.nextGroupValue(-1314512036, composer, false);
            if (rememberedRestart == empty) {
                rememberedRestart = RuntimeEffects.mutableState(Boolean.FALSE);
                composer.updateRememberedValue(rememberedRestart);
            }
            MutableValue showRestartDialog = (MutableValue) rememberedRestart;
            composer.end(false);
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
            Activity activity;
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else {
                activity = null;
            }
            Object rememberedScope = composer.rememberedValue();
            if (rememberedScope == empty) {
                rememberedScope = RuntimeEffects.createScope(composer);
                composer.updateRememberedValue(rememberedScope);
            }
            Scope scope = (Scope) rememberedScope;
            composer.startReplaceGroup(-1314506541);
            Object rememberedBack = composer.rememberedValue();
            if (rememberedBack == empty) {
                rememberedBack = new StateLambda(showExitDialog, 8);
                composer.updateRememberedValue(rememberedBack);
            }
            Thunk onBack = (Thunk) rememberedBack;
            composer.end(false);
            UiHelpers.backHandler(false, onBack, composer, 48);
            Boolean finishedValue = (Boolean) finished.getValue();
            composer.startReplaceGroup(-1314504746);
            boolean finishedChanged = composer.changed(finished);
            int onFinishMask = dirty & 0x380;
            // onFinishMask == 256 reads the onFinish slot as changed. The progress effect below
            // uses the same test.
            boolean finishInvalid = finishedChanged | onFinishMask == 256;
            Object rememberedFinish = composer.rememberedValue();
            if (finishInvalid || rememberedFinish == empty) {
                rememberedFinish = new FinishEffect(onFinish, finished, null);
                composer.updateRememberedValue(rememberedFinish);
            }
            Binary finishEffect = (Binary) rememberedFinish;
            composer.end(false);
            RuntimeEffects.launchedEffect(composer, finishedValue, finishEffect);
            Integer foundSize = ((Set) found.getValue()).size();
            composer.startReplaceGroup(-1314502568);
            boolean progressInvalid = composer.changed(items) | composer.changed(found) | composer.changed(foundCount)
                    | composer.changed(totalCount) | composer.changedInstance(gameState) | onFinishMask == 256;
            Object rememberedProgress = composer.rememberedValue();
            if (progressInvalid || rememberedProgress == empty) {
                rememberedProgress = new ProgressEffect(gameState, onFinish, items, found, foundCount, totalCount, null);
                composer.updateRememberedValue(rememberedProgress);
            }
            Binary progressEffect = (Binary) rememberedProgress;
            composer.end(false);
            RuntimeEffects.launchedEffect(composer, foundSize, progressEffect);
            composer.startReplaceGroup(-1314496313);
            if ((Boolean) showExitDialog.getValue()) {
                composer.startReplaceGroup(-1314493720);
                boolean activityChanged = composer.changedInstance(activity);
                Object rememberedConfirm = composer.rememberedValue();
                if (activityChanged || rememberedConfirm == empty) {
                    rememberedConfirm = new ExitConfirmAction(activity, showExitDialog, 0);
                    composer.updateRememberedValue(rememberedConfirm);
                }
                Thunk onConfirmExit = (Thunk) rememberedConfirm;
                Object rememberedDismiss = ComposerShortcuts.nextGroupValue(-1314492204, composer, false);
                if (rememberedDismiss == empty) {
                    rememberedDismiss = new StateLambda(showExitDialog, 9);
                    composer.updateRememberedValue(rememberedDismiss);
                }
                Thunk onDismissExit = (Thunk) rememberedDismiss;
                composer.end(false);
                // dirty << 9 & 0xe000 moves darkTheme's slot (bits 4–6) into slot 4, where
                // confirmDialog keeps darkTheme. 0xc36 fills the title, message and onDismiss
                // slots, so confirmDialog compares none of them itself and checks only onConfirm.
                confirmDialog("\u062e\u0631\u0648\u062c \u0627\u0632 \u0622\u0632\u0645\u0648\u0646",
                        "\u0622\u06cc\u0627 \u0645\u06cc\u200c\u062e\u0648\u0627\u0647\u06cc\u062f \u062e\u0627\u0631\u062c \u0634\u0648\u06cc\u062f\u061f",
                        onConfirmExit, onDismissExit, darkTheme, composer, dirty << 9 & 0xe000 | 0xc36);
            }
            composer.end(false);
            composer.startReplaceGroup(-1314490591);
            if ((Boolean) showRestartDialog.getValue()) {
                composer.startReplaceGroup(-1314487536);
                boolean stateChanged = composer.changedInstance(gameState);
                Object rememberedConfirm = composer.rememberedValue();
                if (stateChanged || rememberedConfirm == empty) {
                    rememberedConfirm = new ActionLambda(13, gameState, showRestartDialog);
                    composer.updateRememberedValue(rememberedConfirm);
                }
                Thunk onConfirmRestart = (Thunk) rememberedConfirm;
                Object rememberedDismiss = ComposerShortcuts.nextGroupValue(-1314485769, composer, false);
                if (rememberedDismiss == empty) {
                    rememberedDismiss = new StateLambda(showRestartDialog, 10);
                    composer.updateRememberedValue(rememberedDismiss);
                }
                Thunk onDismissRestart = (Thunk) rememberedDismiss;
                composer.end(false);
                // Same flag layout as the exit dialog above.
                confirmDialog("\u0634\u0631\u0648\u0639 \u0645\u062c\u062f\u062f",
                        "\u0622\u06cc\u0627 \u0645\u06cc\u200c\u062e\u0648\u0627\u0647\u06cc\u062f \u0622\u0632\u0645\u0648\u0646 \u0631\u0627 \u0627\u0632 \u0627\u0648\u0644 \u0634\u0631\u0648\u0639 \u06a9\u0646\u06cc\u062f\u061f",
                        onConfirmRestart, onDismissRestart, darkTheme, composer, dirty << 9 & 0xe000 | 0xc36);
            }
            composer.end(false);
            int themeIndex = GameColors.themeIndex;
            composer.startReplaceGroup(-37581280);
            long backgroundColor = darkTheme ? GameColors.darkBackground : GameColors.lightBackground;
            composer.end(false);
            EmptyModifier baseModifier = EmptyModifier.instance;
            UiModifier rootModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0F), backgroundColor,
                    GraphicsDefaults.rectangle);
            Align center = Alignments.center;
            LayoutPolicy rootPolicy = BoxPolicies.box(center, false);
            long rootKeyHash = composer.compositeKeyHash;
            // Folds the 64-bit key hash into 32 bits by XOR-ing its high and low halves.
            int rootHash = (int) (rootKeyHash ^ rootKeyHash >>> 32);
            LocalMap rootLocals = composer.currentLocalMap();
            UiModifier rootMaterialized = ModifierOps.materialize(composer, rootModifier);
            NodeFactory nodeFactory = NodeSetters.constructor;
            composer.startReusableNode();
            // The node is created on first insertion and reused afterwards. Policy, locals, key
            // hash and modifier are then written in that order.
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = NodeSetters.setPolicy;
            RuntimeEffects.setNodeValue(composer, rootPolicy, setPolicy);
            NodeSetter setLocals = NodeSetters.setLocals;
            RuntimeEffects.setNodeValue(composer, rootLocals, setLocals);
            NodeSetter setKeyHash = NodeSetters.setKeyHash;
            // The key hash is written only on insertion or when it differs from the stored value.
            if (composer.inserting || !NullChecks.areEqual(composer.rememberedValue(), rootHash)) {
                NodeApplier.applyKeyHash(rootHash, composer, rootHash, setKeyHash);
            }
            NodeSetter setModifier = NodeSetters.setModifier;
            RuntimeEffects.setNodeValue(composer, rootMaterialized, setModifier);
            ImagePainter backgroundPainter = Painters.painterResource(R.drawable.backgroundp1, composer);
            FitMode crop = FitModes.crop;
            Checks.image(backgroundPainter, null, androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0F), null, crop,
                    darkTheme ? 0.05F : 0.1F, composer, 25008, 72);
            UiModifier columnModifier = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0F);
            ColumnPolicy columnPolicy = ColumnPolicies.column(Arrangements.top, Alignments.start, composer, 0);
            long columnKeyHash = composer.compositeKeyHash;
            int columnHash = (int) (columnKeyHash ^ columnKeyHash >>> 32);
            LocalMap columnLocals = composer.currentLocalMap();
            UiModifier columnMaterialized = ModifierOps.materialize(composer, columnModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            RuntimeEffects.setNodeValue(composer, columnPolicy, setPolicy);
            RuntimeEffects.setNodeValue(composer, columnLocals, setLocals);
            if (composer.inserting || !NullChecks.areEqual(composer.rememberedValue(), columnHash)) {
                NodeApplier.applyKeyHash(columnHash, composer, columnHash, setKeyHash);
            }
            RuntimeEffects.setNodeValue(composer, columnMaterialized, setModifier);
            String titleValue = (String) title.getValue();
            boolean soundValue = (Boolean) soundEnabled.getValue();
            composer.startReplaceGroup(1653944570);
            boolean soundInvalid = composer.changedInstance(gameState) | composer.changedInstance(context);
            Object rememberedToggle = composer.rememberedValue();
            if (soundInvalid || rememberedToggle == empty) {
                rememberedToggle = new ActionLambda(12, gameState, context);
                composer.updateRememberedValue(rememberedToggle);
            }
            Thunk onToggleSound = (Thunk) rememberedToggle;
            composer.end(false);
            // dirty & 0x70 passes darkTheme's slot straight through, because darkTheme is the
            // second parameter of gameHeader as well.
            gameHeader(titleValue, darkTheme, soundValue, onToggleSound, composer, dirty & 0x70);
            if (!(1.0F > 0.0)) {
                InlineErrors.illegalArgument("invalid weight; must be greater than zero");
            }
            UiModifier boardModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.e(new LayoutWeightElement(UiHelpers.coerceAtMost(1.0F,
                    Float.MAX_VALUE), true), 1.0F), 16, 8);
            LayoutPolicy boardPolicy = BoxPolicies.box(center, false);
            long boardKeyHash = composer.compositeKeyHash;
            int boardHash = (int) (boardKeyHash ^ boardKeyHash >>> 32);
            LocalMap boardLocals = composer.currentLocalMap();
            UiModifier boardMaterialized = ModifierOps.materialize(composer, boardModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            RuntimeEffects.setNodeValue(composer, boardPolicy, setPolicy);
            RuntimeEffects.setNodeValue(composer, boardLocals, setLocals);
            if (composer.inserting || !NullChecks.areEqual(composer.rememberedValue(), boardHash)) {
                NodeApplier.applyKeyHash(boardHash, composer, boardHash, setKeyHash);
            }
            RuntimeEffects.setNodeValue(composer, boardMaterialized, setModifier);
            // The board is always laid out right-to-left, whatever the device's direction.
            RuntimeEffects.provideLocal(UiLocals.layoutDirection.provides(Direction.Rtl),
                    ComposableLambdas.remember(554863210, new BoardContent(items, gameState, darkTheme, onFinish, found, wrong, selection,
                    reducedMotion, hints, highlight), composer), composer, 56);
            // Closes the board node. The next end(true) closes the column and the last one closes
            // the root box. The flash canvas and the burst drawn in between therefore sit above
            // the column inside the root box.
            composer.end(true);
            int foundValue = ((Number) foundCount.getValue()).intValue();
            int totalValue = ((Number) totalCount.getValue()).intValue();
            String timerValue = (String) timerText.getValue();
            composer.startReplaceGroup(1654086068);
            Object rememberedRestartClick = composer.rememberedValue();
            if (rememberedRestartClick == empty) {
                rememberedRestartClick = new StateLambda(showRestartDialog, 7);
                composer.updateRememberedValue(rememberedRestartClick);
            }
            Thunk onRestartClick = (Thunk) rememberedRestartClick;
            composer.end(false);
            // dirty << 6 & 0x1c00 moves darkTheme into slot 3 of statusBar. 0x6000 fills the
            // onRestartClick slot, so statusBar skips comparing a lambda that is remembered only
            // once here.
            statusBar(foundValue, totalValue, timerValue, darkTheme, onRestartClick, composer, dirty << 6 & 0x1c00 | 0x6000);
            composer.end(true);
            composer.startReplaceGroup(-622459957);
            if ((Tuple2) flash.getValue() != null) {
                UiModifier flashModifier = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0F);
                composer.startReplaceGroup(-622457549);
                boolean flashChanged = composer.changed(flash);
                Object rememberedDraw = composer.rememberedValue();
                if (flashChanged || rememberedDraw == empty) {
                    rememberedDraw = new DrawLambda(flash, 2);
                    composer.updateRememberedValue(rememberedDraw);
                }
                Unary onDraw = (Unary) rememberedDraw;
                composer.end(false);
                Canvases.canvas(6, composer, flashModifier, onDraw);
            }
            composer.end(false);
            composer.startReplaceGroup(-622431326);
            if ((PositionHolder) burst.getValue() != null) {
                PositionHolder burstPosition = (PositionHolder) burst.getValue();
                // burst is read a second time here, and requireNonNull turns a null second read
                // into an exception.
                NullChecks.requireNonNull(burstPosition);
                burstEffect(burstPosition.packed, reducedMotion, composer, 0);
            }
            composer.end(false);
            composer.end(true);
        }
        ScopeUpdateRecord record = composer.endRestartGroup();
        if (record != null) {
            record.block = new GameScreenRestart(gameState, darkTheme, onFinish, changed, 0);
        }
    }

    public static final ScrollPosition rememberScrollPosition(Composer composer) {
        Object[] inputs = new Object[0];
        StateSaver saver = ScrollPosition.saver;
        boolean changed = composer.changedInt(0);
        Object remembered = composer.rememberedValue();
        if (changed || remembered == ComposerKeys.empty) {
            remembered = new IndexedFactory(2);
            composer.updateRememberedValue(remembered);
        }
        return (ScrollPosition) SaveableRemember.rememberSaveable(inputs, saver, (Thunk) remembered, composer, 0);
    }

    public static final void gameHeader(String title, boolean darkTheme, boolean soundEnabled, Thunk onToggleSound, Composer composer,
            int changed) {
        NullChecks.requireParameter(title, "title");
        NullChecks.requireParameter(onToggleSound, "onToggleSound");
        composer.startRestartGroup(599476929);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedBoolean(darkTheme) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedBoolean(soundEnabled) ? 256 : 128;
        }
        // 1170 is 2+16+128+1024, meaning all four parameters are unchanged. onToggleSound is
        // compared only when the caller left its slot empty.
        if ((((changed & 0xc00) == 0 ? dirty | (composer.changedInstance(onToggleSound) ? 2048 : 1024) : dirty) & 0x493) == 1170
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            long containerColor = GameColors.cardColor(darkTheme, composer);
            long textColor = GameColors.textColor(darkTheme, composer);
            UiModifier paddedModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.e(EmptyModifier.instance,
                    1.0F), 16);
            float cornerRadius = 24;
            Surfaces.surface(ResourceHelper.shadow(paddedModifier, 8, RoundedShapes.rounded(cornerRadius), 0L, 28), RoundedShapes.rounded(cornerRadius),
                    containerColor, 0L, 0.0F, 0.0F, null,
                    ComposableLambdas.remember(-1772457316, new HeaderContent(darkTheme, soundEnabled, onToggleSound, title, textColor), composer),
                    composer, 12582912, 120);
        }
        ScopeUpdateRecord record = composer.endRestartGroup();
        if (record != null) {
            record.block = new HeaderRestart(title, darkTheme, soundEnabled, onToggleSound, changed);
        }
    }

    public static final void burstEffect(long position, boolean reducedMotion, Composer composer, int changed) {
        composer.startRestartGroup(-1845517906);
        int dirty = (composer.changedLong(position) ? 4 : 2) | changed | (composer.changedBoolean(reducedMotion) ? 32 : 16);
        // 18 is 2+16, meaning position and reducedMotion are both unchanged.
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(1681336401);
            Object rememberedProgress = composer.rememberedValue();
            Sentinel empty = ComposerKeys.empty;
            if (rememberedProgress == empty) {
                rememberedProgress = AnimationSpecs.animatable(0.0F);
                composer.updateRememberedValue(rememberedProgress);
            }
            AnimatedFloat progress = (AnimatedFloat) rememberedProgress;
            composer.end(false);
            UnitValue unit = UnitValue.instance;
            composer.startReplaceGroup(1681338297);
            boolean progressChanged = composer.changedInstance(progress);
            // (dirty & 0x70) == 32 reads reducedMotion as changed. The draw block below is rebuilt
            // instead when the position slot reads 4.
            boolean effectInvalid = (dirty & 0x70) == 32 | progressChanged;
            Object rememberedEffect = composer.rememberedValue();
            if (effectInvalid || rememberedEffect == empty) {
                rememberedEffect = new BurstEffect(progress, reducedMotion, null);
                composer.updateRememberedValue(rememberedEffect);
            }
            Binary effect = (Binary) rememberedEffect;
            composer.end(false);
            RuntimeEffects.launchedEffect(composer, unit, effect);
            UiModifier fullModifier = androidx.compose.foundation.layout.c_2.c(EmptyModifier.instance, 1.0F);
            composer.startReplaceGroup(1681346568);
            boolean drawInvalid = composer.changedInstance(progress) | (dirty & 0xe) == 4;
            Object rememberedDraw = composer.rememberedValue();
            if (drawInvalid || rememberedDraw == empty) {
                rememberedDraw = new BurstDrawer(progress, position);
                composer.updateRememberedValue(rememberedDraw);
            }
            Unary onDraw = (Unary) rememberedDraw;
            composer.end(false);
            Canvases.canvas(6, composer, fullModifier, onDraw);
        }
        ScopeUpdateRecord record = composer.endRestartGroup();
        if (record != null) {
            record.block = new BurstRestart(changed, position, reducedMotion);
        }
    }

    public static final void labelCard(boolean reducedMotion, String text, boolean hidden, boolean highlighted, boolean darkTheme,
            Unary onGloballyPositioned, Composer composer, int changed) {
        NullChecks.requireParameter(text, "text");
        NullChecks.requireParameter(onGloballyPositioned, "onGloballyPositioned");
        composer.startRestartGroup(453951352);
        int dirty = changed | (composer.changedBoolean(reducedMotion) ? 4 : 2) | (composer.changed(text) ? 32 : 16)
                | (composer.changedBoolean(hidden) ? 256 : 128) | (composer.changedBoolean(highlighted) ? 2048 : 1024)
                | (composer.changedBoolean(darkTheme) ? 16384 : 8192) | (composer.changedInstance(onGloballyPositioned) ? 131072 : 65536);
        // 74898 is the unchanged code of all six parameters.
        if ((dirty & 0x12493) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ValueState alpha = FloatAnimations.animateFloat(hidden ? 0.0F : 1.0F,
                    reducedMotion ? new SnapSpec() : AnimationSpecs.tween(300, 6, null), null, composer, 0, 28);
            long cardColor = GameColors.cardColor(darkTheme, composer);
            long highlightBackground = GraphicsDefaults.colorOf(darkTheme ? 4281545523L : 4293128957L);
            composer.startReplaceGroup(247561591);
            // The highlight background and border apply only while the card is highlighted and not
            // hidden.
            long borderColor = highlighted && !hidden ? GameColors.highlightColor(darkTheme, composer) : ColorUtils.transparent;
            composer.end(false);
            UiModifier baseModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(EmptyModifier.instance,
                    1.0F), 80), 0.0F, 6, 1);
            composer.startReplaceGroup(247569833);
            boolean alphaChanged = composer.changed(alpha);
            Object rememberedLayer = composer.rememberedValue();
            Sentinel empty = ComposerKeys.empty;
            if (alphaChanged || rememberedLayer == empty) {
                rememberedLayer = new AlphaLayerBlock(alpha, 0);
                composer.updateRememberedValue(rememberedLayer);
            }
            Unary layerBlock = (Unary) rememberedLayer;
            composer.end(false);
            UiModifier layeredModifier = androidx.compose.ui.graphics.a_2.a(baseModifier, layerBlock);
            composer.startReplaceGroup(247571702);
            // 131072 is the changed code of the onGloballyPositioned slot (bits 16–18).
            boolean callbackChanged = (dirty & 0x70000) == 131072;
            Object rememberedPosition = composer.rememberedValue();
            if (callbackChanged || rememberedPosition == empty) {
                rememberedPosition = new PositionForwarder(onGloballyPositioned, 0);
                composer.updateRememberedValue(rememberedPosition);
            }
            Unary positionCallback = (Unary) rememberedPosition;
            composer.end(false);
            UiModifier cardModifier = androidx.compose.ui.layout.a_2.d(layeredModifier, positionCallback);
            CardColors colors = MaterialParts.cardColors(highlighted && !hidden ? highlightBackground : cardColor, 0L, composer, 0, 14);
            CardElevation elevation = MaterialParts.cardElevation(62, 4);
            MaterialParts.card(cardModifier, RoundedShapes.rounded(20), colors, elevation, highlighted && !hidden ? Borders.stroke(2, borderColor) : null,
                    ComposableLambdas.remember(-405873814, new LabelContent(0, text, darkTheme), composer), composer, 196608, 0);
        }
        ScopeUpdateRecord record = composer.endRestartGroup();
        if (record != null) {
            record.block = new LabelCardRestart(reducedMotion, text, hidden, highlighted, darkTheme, onGloballyPositioned, changed);
        }
    }

    public static UiModifier applyScrollModifier(UiModifier modifier, ScrollPosition scrollState) {
        return androidx.compose.foundation.a_2.i(modifier, scrollState, Axis.Vertical, true, null, scrollState.interactionSource, true, null)
                .then(new ScrollingLayoutElement(scrollState));
    }

}
