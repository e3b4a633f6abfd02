/*
 * Lets Java code build Compose UI: each top-level function is reached from Java as a static method
 * of ComposeInterop, and most forward to a single Compose foundation, ui or material3 call after
 * turning plain arguments into the Kotlin value types. A float becomes Dp through .dp and a long
 * becomes Color through Color(long.toULong()). A long holding an Offset is split into x from its
 * high 32 bits and y from its low 32 bits, each read back as float bits, and results return
 * through Color.value and packedValue. No state is kept; calls only convert, compute or forward.
 * The @Composable functions must run during composition, the draw helpers inside a DrawScope and
 * the two suspend detectors inside a pointer input coroutine.
 */
@file:JvmName("ComposeInterop")

package app.util

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.ui.draw.shadow
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

// Java-callable names for the Compose functions that take value classes (Dp, Color, TextUnit, TextAlign):
// their own JVM names are mangled (height-3ABfNKs, Text--4IGK_g, ...) and Java cannot name them.
// Dp arrives as a float of dp, Color and TextUnit as their packed long; parameters and, for composables,
// the $changed/$default layout are those of the library function each one calls.

@JvmName("height")
fun heightOf(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

/**
 * As with height, the float is read as dp, so width(m, 48f) fixes the width at 48.dp. The result
 * is the given modifier with the width appended, and modifiers apply in chain order. Padding
 * chained before this width therefore sits outside the 48 dp, while padding chained after it sits
 * inside.
 */
@JvmName("width")
fun widthOf(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

/**
 * One value fixes both sides, so size(m, 24f) makes a 24 by 24 dp square. The Java name size is
 * shared with the two-float form below, and Java chooses between them by argument count, so a call
 * with one float always lands here.
 */
@JvmName("size")
fun sizeOf(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

/**
 * Width comes first, then height: size(m, 40f, 24f) is 40 dp wide and 24 dp tall. Both are plain
 * floats with no names at a Java call site, so swapping the arguments silently swaps the axes.
 */
@JvmName("size")
fun sizeOf(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)

/**
 * Bounds the measured height between min and max dp and leaves the content free within that range.
 * heightIn(m, 48f, 200f) measures a child that wants 30 dp at 48 dp and caps one that wants 300 dp
 * at 200 dp. Float.NaN converts to Dp.Unspecified, which heightIn reads as no bound on that side,
 * so heightIn(m, 48f, Float.NaN) sets only a minimum.
 */
@JvmName("heightIn")
fun heightInOf(modifier: Modifier, min: Float, max: Float): Modifier = modifier.heightIn(min.dp, max.dp)

/**
 * The horizontal twin of heightIn, with the same argument order and the same NaN rule. widthIn(m,
 * 0f, 600f) caps the width at 600 dp, but the incoming limit still applies, so on a 360 dp wide
 * screen the result is at most 360 dp.
 */
@JvmName("widthIn")
fun widthInOf(modifier: Modifier, min: Float, max: Float): Modifier = modifier.widthIn(min.dp, max.dp)

/**
 * Uses the library defaults. The content is measured without the parent's minimum height, so it
 * keeps its own height rather than one forced on it, and it is centred vertically in any extra
 * space. It still cannot exceed the incoming maximum, because unbounded stays false.
 */
@JvmName("wrapContentHeight")
fun wrapContentHeightOf(modifier: Modifier): Modifier = modifier.wrapContentHeight()

/**
 * Works like wrapContentHeight on both axes. The content ignores the incoming minimum width and
 * height, keeps its own size and is centred in whatever space the parent forces, while the
 * incoming maximums still apply.
 */
@JvmName("wrapContentSize")
fun wrapContentSizeOf(modifier: Modifier): Modifier = modifier.wrapContentSize()

/**
 * One value pads all four sides: padding(m, 12f) adds 12 dp on each side, so the content loses 24
 * dp of width and 24 dp of height. This and the two padding forms below share one Java name and
 * differ only in the number of floats: one, two or four.
 */
@JvmName("padding")
fun paddingOf(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

/**
 * Horizontal comes first, then vertical: padding(m, 16f, 8f) puts 16 dp at start and end and 8 dp
 * at top and bottom. This form keeps each axis symmetric, so a Java call that needs a different
 * top and bottom must use the four-float form.
 */
@JvmName("padding")
fun paddingOf(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

/**
 * The order is start, top, end, bottom, not left to right. Start and end follow the layout
 * direction, so in a right-to-left layout padding(m, 4f, 0f, 16f, 0f) puts 4 dp on the right and
 * 16 dp on the left.
 */
@JvmName("padding")
fun paddingOf(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

/**
 * Returns one arrangement that serves both Row and Column. The gap goes only between neighbouring
 * children: spacedBy(8f) with three children adds 16 dp in total, with none before the first or
 * after the last, and a single child gets no gap.
 */
@JvmName("spacedBy")
fun spacedByOf(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

/** Color.copy(alpha = alpha) */
@JvmName("copy")
fun copyOf(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

/** The TextAlign whose value is [value] (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End). */
@JvmName("textAlign")
fun textAlignOf(value: Int): TextAlign? = TextAlign.values().getOrNull(value - 1)

/**
 * Passes every argument unchanged, by name, to material3 Text for a plain String. With
 * Color.Unspecified, Text takes the colour from style and, if that is unspecified too, from
 * LocalContentColor; unspecified sizes and spacing likewise fall back to style. style defaults to
 * LocalTextStyle.current in the caller's composition, so a surrounding theme changes the default.
 * onTextLayout may be null here, and Java tells the two Text functions apart by the type of the
 * first argument.
 */
@JvmName("Text")
@Composable
fun TextOf(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current
) = androidx.compose.material3.Text(text = text, modifier = modifier, color = color, fontSize = fontSize, fontStyle = fontStyle,
    fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, lineHeight = lineHeight, overflow = overflow, softWrap = softWrap, maxLines = maxLines,
    minLines = minLines, onTextLayout = onTextLayout, style = style)

/** darkColorScheme() with every colour at its default */
@JvmName("darkColorScheme")
fun darkColorSchemeOf(): androidx.compose.material3.ColorScheme = androidx.compose.material3.darkColorScheme()

/** lightColorScheme() with every colour at its default */
@JvmName("lightColorScheme")
fun lightColorSchemeOf(): androidx.compose.material3.ColorScheme = androidx.compose.material3.lightColorScheme()

/** Font(resId) with the default weight and style */
@JvmName("Font")
fun fontOf(resId: Int): androidx.compose.ui.text.font.Font = androidx.compose.ui.text.font.Font(resId)

/** RoundedCornerShape(size.dp) */
@JvmName("RoundedCornerShape")
fun roundedCornerShapeOf(size: Float): androidx.compose.foundation.shape.RoundedCornerShape =
    androidx.compose.foundation.shape.RoundedCornerShape(size.dp)

/**
 * Draws a painter at its intrinsic size, or at 24 dp if it has none, unless the modifier sizes it.
 * A null contentDescription leaves the icon out of accessibility semantics, so pass text for icons
 * that carry meaning. tint defaults to LocalContentColor.current at the call site, so an icon
 * inside a button takes the button's content colour. Passing Color.Unspecified as tint draws the
 * painter's own colours untinted.
 */
@JvmName("Icon")
@Composable
fun IconOf(
    painter: androidx.compose.ui.graphics.painter.Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = androidx.compose.material3.LocalContentColor.current
) = androidx.compose.material3.Icon(painter, contentDescription, modifier, tint)

/**
 * Behaves like the painter form, but takes an ImageVector, which material3 Icon turns into a
 * remembered vector painter before drawing. Both forms share the Java name Icon, and Java picks
 * this one when the first argument is an ImageVector, such as one built from the builder that
 * imageVectorBuilder returns.
 */
@JvmName("Icon")
@Composable
fun IconOf(
    imageVector: androidx.compose.ui.graphics.vector.ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = androidx.compose.material3.LocalContentColor.current
) = androidx.compose.material3.Icon(imageVector, contentDescription, modifier, tint)

/** SpanStyle(color = color) */
@JvmName("SpanStyle")
fun spanStyleOf(color: Long): androidx.compose.ui.text.SpanStyle = androidx.compose.ui.text.SpanStyle(color = Color(color.toULong()))

/** Modifier.clickable(enabled, onClick = onClick) */
@JvmName("clickable")
fun clickableOf(modifier: Modifier, enabled: Boolean, onClick: () -> Unit): Modifier =
    modifier.clickable(enabled = enabled, onClick = onClick)

/** Modifier.background(color, shape) */
@JvmName("background")
fun backgroundOf(modifier: Modifier, color: Long, shape: androidx.compose.ui.graphics.Shape): Modifier =
    modifier.background(Color(color.toULong()), shape)

/** fadeIn() with its default animation */
@JvmName("fadeIn")
fun fadeInOf(): androidx.compose.animation.EnterTransition = androidx.compose.animation.fadeIn()

/** fadeOut() with its default animation */
@JvmName("fadeOut")
fun fadeOutOf(): androidx.compose.animation.ExitTransition = androidx.compose.animation.fadeOut()

/** A RadioButton that only shows a state (no click), drawn in one colour */
@JvmName("RadioMark")
@Composable
fun radioMarkOf(selected: Boolean, color: Long, modifier: Modifier) = androidx.compose.material3.RadioButton(
    selected = selected, onClick = null, modifier = modifier,
    colors = androidx.compose.material3.RadioButtonDefaults.colors(selectedColor = Color(color.toULong()), unselectedColor = Color(color.toULong())))

/** BorderStroke(width.dp, color) */
@JvmName("BorderStroke")
fun borderStrokeOf(width: Float, color: Long): androidx.compose.foundation.BorderStroke =
    androidx.compose.foundation.BorderStroke(width.dp, Color(color.toULong()))

/** ButtonDefaults.buttonColors(containerColor = containerColor) */
@JvmName("buttonColors")
@Composable
fun buttonColorsOf(containerColor: Long): androidx.compose.material3.ButtonColors =
    androidx.compose.material3.ButtonDefaults.buttonColors(containerColor = Color(containerColor.toULong()))

/** The clickable material3 Surface */
@JvmName("Surface")
@Composable
fun SurfaceOf(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: androidx.compose.ui.graphics.Shape = androidx.compose.ui.graphics.RectangleShape,
    color: Long = androidx.compose.material3.MaterialTheme.colorScheme.surface.value.toLong(),
    contentColor: Long = androidx.compose.material3.contentColorFor(Color(color.toULong())).value.toLong(),
    tonalElevation: Float = 0f,
    shadowElevation: Float = 0f,
    border: androidx.compose.foundation.BorderStroke? = null,
    interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource? = null,
    content: @Composable () -> Unit
) = androidx.compose.material3.Surface(onClick = onClick, modifier = modifier, enabled = enabled, shape = shape,
    color = Color(color.toULong()), contentColor = Color(contentColor.toULong()), tonalElevation = tonalElevation.dp,
    shadowElevation = shadowElevation.dp, border = border, interactionSource = interactionSource, content = content)

/** LinearProgressIndicator(progress, modifier, color, trackColor) with the default cap and gap */
@JvmName("LinearProgressIndicator")
@Composable
fun LinearProgressIndicatorOf(progress: () -> Float, modifier: Modifier, color: Long, trackColor: Long) =
    androidx.compose.material3.LinearProgressIndicator(progress = progress, modifier = modifier,
        color = Color(color.toULong()), trackColor = Color(trackColor.toULong()))

/**
 * TextStyle.copy of the fields the quiz screens change: fontWeight (mask bit 2), letterSpacing (bit 7),
 * textDirection (bit 16) and lineHeight (bit 17); a set bit keeps the style's own value, as in copy's defaults.
 */
@JvmName("copyStyle")
fun copyStyleOf(style: TextStyle, fontWeight: FontWeight?, letterSpacing: TextUnit,
    textDirection: androidx.compose.ui.text.style.TextDirection, lineHeight: TextUnit, mask: Int): TextStyle = style.copy(
    fontWeight = if (mask and 0x4 == 0) fontWeight else style.fontWeight,
    letterSpacing = if (mask and 0x80 == 0) letterSpacing else style.letterSpacing,
    textDirection = if (mask and 0x10000 == 0) textDirection else style.textDirection,
    lineHeight = if (mask and 0x20000 == 0) lineHeight else style.lineHeight)

/** ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight) */
@JvmName("imageVectorBuilder")
fun imageVectorBuilderOf(name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float) =
    androidx.compose.ui.graphics.vector.ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight)

/** builder.addPath(pathData, fill = fill) */
@JvmName("addPath")
fun addPathOf(builder: androidx.compose.ui.graphics.vector.ImageVector.Builder,
    pathData: List<androidx.compose.ui.graphics.vector.PathNode>, fill: androidx.compose.ui.graphics.Brush) {
    // Changes the builder in place and returns nothing, so Java calls this once per shape before
    // calling build() on the same builder. Paths are drawn in the order they are added, so where
    // they overlap a later fill paints over an earlier one. Stroke, alpha and fill type stay at
    // addPath's defaults, so only the fill is drawn. pathData coordinates are in the viewport
    // units given to imageVectorBuilder, not in dp.
    builder.addPath(pathData, fill = fill)
}

/** Modifier.verticalScroll(state) */
@JvmName("verticalScroll")
fun verticalScrollOf(modifier: Modifier, state: androidx.compose.foundation.ScrollState): Modifier =
    modifier.verticalScroll(state)

/** material3 HorizontalDivider(modifier, thickness.dp, color) */
@JvmName("HorizontalDivider")
@Composable
fun HorizontalDividerOf(
    modifier: Modifier = Modifier,
    thickness: Float = androidx.compose.material3.DividerDefaults.Thickness.value,
    color: Long = androidx.compose.material3.DividerDefaults.color.value.toLong()
) = androidx.compose.material3.HorizontalDivider(modifier, thickness.dp, Color(color.toULong()))

/**
 * Wraps material3 Text for an AnnotatedString, whose span styles, such as those made by SpanStyle
 * in this file, colour parts of the text. A null textAlign becomes TextAlign.Unspecified, which
 * leaves the alignment to style. inlineContent maps each placeholder id annotated in the text to
 * the composable drawn in its place, and the empty default means there are none. Colour, size and
 * style fallbacks work as in the String form.
 */
@JvmName("Text")
@Composable
fun TextOf(
    text: androidx.compose.ui.text.AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    inlineContent: Map<String, androidx.compose.foundation.text.InlineTextContent> = mapOf(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current
) = androidx.compose.material3.Text(text = text, modifier = modifier, color = color, fontSize = fontSize, fontStyle = fontStyle,
    fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign ?: TextAlign.Unspecified, lineHeight = lineHeight, overflow = overflow, softWrap = softWrap, maxLines = maxLines,
    minLines = minLines, inlineContent = inlineContent, onTextLayout = onTextLayout, style = style)

/** Brush.linearGradient(colors) from the top start to the bottom end */
@JvmName("linearGradient")
fun linearGradientOf(vararg colors: Long): androidx.compose.ui.graphics.Brush =
    androidx.compose.ui.graphics.Brush.linearGradient(colors.map { Color(it.toULong()) })

/** LocalContentColor.current */
@JvmName("contentColor")
@Composable
fun contentColorOf(): Long = androidx.compose.material3.LocalContentColor.current.value.toLong()

/** SolidColor(color) */
@JvmName("solidColor")
fun solidColorOf(color: Long): androidx.compose.ui.graphics.Brush = androidx.compose.ui.graphics.SolidColor(Color(color.toULong()))

/** material3 FloatingActionButton with the colours as packed longs */
@JvmName("FloatingActionButton")
@Composable
fun FloatingActionButtonOf(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: androidx.compose.ui.graphics.Shape = androidx.compose.material3.FloatingActionButtonDefaults.shape,
    containerColor: Long = androidx.compose.material3.FloatingActionButtonDefaults.containerColor.value.toLong(),
    contentColor: Long = androidx.compose.material3.contentColorFor(Color(containerColor.toULong())).value.toLong(),
    elevation: androidx.compose.material3.FloatingActionButtonElevation = androidx.compose.material3.FloatingActionButtonDefaults.elevation(),
    interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource? = null,
    content: @Composable () -> Unit
) = androidx.compose.material3.FloatingActionButton(onClick, modifier, shape, Color(containerColor.toULong()),
    Color(contentColor.toULong()), elevation, interactionSource, content)

/** The widest a quiz screen's content grows: the screen's width, at most 600 dp (tablets keep a readable column). */
@JvmName("contentMaxWidth")
@Composable
fun contentMaxWidthOf(): Float =
    androidx.compose.ui.platform.LocalConfiguration.current.screenWidthDp.toFloat().coerceAtMost(600f)

/** Modifier.animateContentSize() */
@JvmName("animateContentSize")
fun animateContentSizeOf(modifier: Modifier): Modifier = modifier.animateContentSize()

/** colorScheme.primary */
@JvmName("primary")
fun primaryOf(scheme: androidx.compose.material3.ColorScheme): Long = scheme.primary.value.toLong()

/** colorScheme.onSurface */
@JvmName("onSurface")
fun onSurfaceOf(scheme: androidx.compose.material3.ColorScheme): Long = scheme.onSurface.value.toLong()

/** The boxed Offset whose packed value is [packed] (Offset.packedValue) */
@JvmName("offsetBox")
fun offsetBoxOf(packed: Long): Any =
    androidx.compose.ui.geometry.Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

/** The plain (not clickable) material3 Surface with colours as packed longs and elevations in dp */
@JvmName("Surface")
@Composable
fun SurfaceOf(
    modifier: Modifier = Modifier,
    shape: androidx.compose.ui.graphics.Shape = androidx.compose.ui.graphics.RectangleShape,
    color: Long = androidx.compose.material3.MaterialTheme.colorScheme.surface.value.toLong(),
    contentColor: Long = androidx.compose.material3.contentColorFor(Color(color.toULong())).value.toLong(),
    tonalElevation: Float = 0f,
    shadowElevation: Float = 0f,
    border: androidx.compose.foundation.BorderStroke? = null,
    content: @Composable () -> Unit
) = androidx.compose.material3.Surface(modifier = modifier, shape = shape, color = Color(color.toULong()),
    contentColor = Color(contentColor.toULong()), tonalElevation = tonalElevation.dp, shadowElevation = shadowElevation.dp,
    border = border, content = content)

/** Modifier.shadow(elevation.dp, shape, spotColor = spotColor) */
@JvmName("shadow")
fun shadowOf(modifier: Modifier, elevation: Float, shape: androidx.compose.ui.graphics.Shape, spotColor: Long): Modifier =
    modifier.shadow(elevation.dp, shape, spotColor = Color(spotColor.toULong()))

/** TextStyle(fontWeight = fontWeight, fontFamily = fontFamily) */
@JvmName("TextStyle")
fun textStyleOf(fontWeight: FontWeight?, fontFamily: FontFamily?): TextStyle = TextStyle(fontWeight = fontWeight, fontFamily = fontFamily)

/** The default Typography with bodyLarge set to [bodyLarge] */
@JvmName("bodyLarge")
fun bodyLargeOf(bodyLarge: TextStyle): androidx.compose.material3.Typography = androidx.compose.material3.Typography(bodyLarge = bodyLarge)

/** Color.toString() of a packed colour */
@JvmName("colorString")
fun colorStringOf(color: Long): String = Color(color.toULong()).toString()

/** Font(resId, weight) with the normal style */
@JvmName("Font")
fun fontOf(resId: Int, weight: FontWeight): androidx.compose.ui.text.font.Font = androidx.compose.ui.text.font.Font(resId, weight)

/** CardDefaults.cardColors(containerColor = containerColor) */
@JvmName("cardColors")
@Composable
fun cardColorsOf(containerColor: Long): androidx.compose.material3.CardColors =
    androidx.compose.material3.CardDefaults.cardColors(containerColor = Color(containerColor.toULong()))

/** CardDefaults.cardElevation(defaultElevation = defaultElevation.dp) */
@JvmName("cardElevation")
@Composable
fun cardElevationOf(defaultElevation: Float): androidx.compose.material3.CardElevation =
    androidx.compose.material3.CardDefaults.cardElevation(defaultElevation = defaultElevation.dp)

/** material3 AlertDialog, its parameters in its order, colours as packed longs (0 = the default) and elevation in dp */
@JvmName("AlertDialog")
@Composable
fun AlertDialogOf(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier?,
    dismissButton: (@Composable () -> Unit)?,
    icon: (@Composable () -> Unit)?,
    title: (@Composable () -> Unit)?,
    text: (@Composable () -> Unit)?,
    shape: androidx.compose.ui.graphics.Shape,
    containerColor: Long,
    iconContentColor: Long,
    titleContentColor: Long,
    textContentColor: Long,
    tonalElevation: Float,
    properties: androidx.compose.ui.window.DialogProperties?
) = androidx.compose.material3.AlertDialog(onDismissRequest = onDismissRequest, confirmButton = confirmButton,
    modifier = modifier ?: Modifier, dismissButton = dismissButton, icon = icon, title = title, text = text, shape = shape,
    containerColor = if (containerColor == 0L) androidx.compose.material3.AlertDialogDefaults.containerColor else Color(containerColor.toULong()),
    iconContentColor = if (iconContentColor == 0L) androidx.compose.material3.AlertDialogDefaults.iconContentColor else Color(iconContentColor.toULong()),
    titleContentColor = if (titleContentColor == 0L) androidx.compose.material3.AlertDialogDefaults.titleContentColor else Color(titleContentColor.toULong()),
    textContentColor = if (textContentColor == 0L) androidx.compose.material3.AlertDialogDefaults.textContentColor else Color(textContentColor.toULong()),
    tonalElevation = if (tonalElevation == 0f) androidx.compose.material3.AlertDialogDefaults.TonalElevation else tonalElevation.dp,
    properties = properties ?: androidx.compose.ui.window.DialogProperties())

/** DrawScope.drawLine(color, start, end, strokeWidth, StrokeCap.Round), the offsets packed (Offset.packedValue) */
@JvmName("drawLine")
fun drawLineOf(scope: androidx.compose.ui.graphics.drawscope.DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float) =
    scope.drawLine(Color(color.toULong()), androidx.compose.ui.geometry.Offset(Float.fromBits((start ushr 32).toInt()), Float.fromBits(start.toInt())),
        androidx.compose.ui.geometry.Offset(Float.fromBits((end ushr 32).toInt()), Float.fromBits(end.toInt())), strokeWidth,
        androidx.compose.ui.graphics.StrokeCap.Round)

/** material3 CircularProgressIndicator(modifier, color) (indeterminate); color 0 is the default colour */
@JvmName("CircularProgressIndicator")
@Composable
fun CircularProgressIndicatorOf(modifier: Modifier = Modifier, color: Long = 0L) =
    if (color == 0L) androidx.compose.material3.CircularProgressIndicator(modifier)
    else androidx.compose.material3.CircularProgressIndicator(modifier, Color(color.toULong()))

/** Modifier.border(width.dp, color, shape) */
@JvmName("border")
fun borderOf(modifier: Modifier, width: Float, color: Long, shape: androidx.compose.ui.graphics.Shape): Modifier =
    modifier.border(width.dp, Color(color.toULong()), shape)

/** DrawScope.drawCircle(color, radius, center) with the default alpha, style and blend mode, the center packed (Offset.packedValue) */
@JvmName("drawCircle")
fun drawCircleOf(scope: androidx.compose.ui.graphics.drawscope.DrawScope, color: Long, radius: Float, center: Long) =
    scope.drawCircle(Color(color.toULong()), radius, androidx.compose.ui.geometry.Offset(Float.fromBits((center ushr 32).toInt()), Float.fromBits(center.toInt())))

/** Rect.center as a packed Offset (Offset.packedValue) */
@JvmName("center")
fun centerOf(rect: androidx.compose.ui.geometry.Rect): Long = rect.center.packedValue

/** Offset a + Offset b, both packed (Offset.packedValue) */
@JvmName("plusOffset")
fun plusOffsetOf(a: Long, b: Long): Long =
    (androidx.compose.ui.geometry.Offset(Float.fromBits((a ushr 32).toInt()), Float.fromBits(a.toInt())) +
        androidx.compose.ui.geometry.Offset(Float.fromBits((b ushr 32).toInt()), Float.fromBits(b.toInt()))).packedValue

/** IconButtonDefaults.iconToggleButtonColors(...) with colours as packed longs (Color.Unspecified, 16, takes the default) */
@JvmName("iconToggleButtonColors")
@Composable
fun iconToggleButtonColorsOf(containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long,
    checkedContainerColor: Long, checkedContentColor: Long): androidx.compose.material3.IconToggleButtonColors =
    androidx.compose.material3.IconButtonDefaults.iconToggleButtonColors(Color(containerColor.toULong()), Color(contentColor.toULong()),
        Color(disabledContainerColor.toULong()), Color(disabledContentColor.toULong()), Color(checkedContainerColor.toULong()),
        Color(checkedContentColor.toULong()))

/** IconButtonDefaults.filledIconButtonColors(...) with colours as packed longs (Color.Unspecified, 16, takes the default) */
@JvmName("filledIconButtonColors")
@Composable
fun filledIconButtonColorsOf(containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long):
    androidx.compose.material3.IconButtonColors = androidx.compose.material3.IconButtonDefaults.filledIconButtonColors(
        Color(containerColor.toULong()), Color(contentColor.toULong()), Color(disabledContainerColor.toULong()), Color(disabledContentColor.toULong()))

/** FloatingActionButtonDefaults.elevation(defaultElevation.dp, pressedElevation.dp) */
@JvmName("fabElevation")
@Composable
fun fabElevationOf(defaultElevation: Float, pressedElevation: Float): androidx.compose.material3.FloatingActionButtonElevation =
    androidx.compose.material3.FloatingActionButtonDefaults.elevation(defaultElevation.dp, pressedElevation.dp)

/** The largest width, in px, that a BoxWithConstraints gives its content (Constraints.maxWidth) */
@JvmName("maxWidth")
fun maxWidthOf(scope: androidx.compose.foundation.layout.BoxWithConstraintsScope): Float = scope.constraints.maxWidth.toFloat()

/** The largest height, in px, that a BoxWithConstraints gives its content (Constraints.maxHeight) */
@JvmName("maxHeight")
fun maxHeightOf(scope: androidx.compose.foundation.layout.BoxWithConstraintsScope): Float = scope.constraints.maxHeight.toFloat()

/** The packed value (Offset.packedValue) of a boxed Offset */
@JvmName("offsetValue")
fun offsetValueOf(offset: Any?): Long = (offset as androidx.compose.ui.geometry.Offset).packedValue

/** The packed value (Color.value) of a boxed Color */
@JvmName("colorValue")
fun colorValueOf(color: Any?): Long = (color as Color).value.toLong()

/** The boxed Dp of [value] dp */
@JvmName("dpBox")
fun dpBoxOf(value: Float): androidx.compose.ui.unit.Dp? = value.dp

/** The boxed IntOffset whose packed value is [packed] (x in the high 32 bits, y in the low) */
@JvmName("intOffsetBox")
fun intOffsetBoxOf(packed: Long): Any = androidx.compose.ui.unit.IntOffset((packed shr 32).toInt(), packed.toInt())

/** Brush.radialGradient(colors, center, radius) with the colours and the centre (an Offset) packed */
@JvmName("radialGradient")
fun radialGradientOf(colors: List<Long>, center: Long, radius: Float): androidx.compose.ui.graphics.Brush =
    androidx.compose.ui.graphics.Brush.radialGradient(colors.map { Color(it.toULong()) },
        androidx.compose.ui.geometry.Offset(Float.fromBits((center ushr 32).toInt()), Float.fromBits(center.toInt())), radius)

/** The packed position (Offset.packedValue) of a pointer change */
@JvmName("pointerPosition")
fun pointerPositionOf(change: androidx.compose.ui.input.pointer.PointerInputChange): Long = change.position.packedValue

/** The size of a pointer input's area, packed as IntSize is (width in the high 32 bits, height in the low) */
@JvmName("pointerAreaSize")
fun pointerAreaSizeOf(scope: androidx.compose.ui.input.pointer.PointerInputScope): Long =
    (scope.size.width.toLong() shl 32) or (scope.size.height.toLong() and 0xFFFFFFFFL)

/** The boxed Color whose packed value is [color] (Color.value) */
@JvmName("colorBox")
fun colorBoxOf(color: Long): Any = Color(color.toULong())

/** detectTapGestures(onTap = onTap): the other callbacks at their defaults */
@JvmName("detectTapGestures")
suspend fun detectTapGesturesOf(scope: androidx.compose.ui.input.pointer.PointerInputScope,
    onTap: (androidx.compose.ui.geometry.Offset) -> Unit) = scope.detectTapGestures(onTap = onTap)

/** detectDragGestures(onDrag = onDrag): the other callbacks at their defaults */
@JvmName("detectDragGestures")
suspend fun detectDragGesturesOf(scope: androidx.compose.ui.input.pointer.PointerInputScope,
    onDrag: (androidx.compose.ui.input.pointer.PointerInputChange, androidx.compose.ui.geometry.Offset) -> Unit) =
    scope.detectDragGestures(onDrag = onDrag)

/** ButtonDefaults.outlinedButtonColors(contentColor = contentColor) */
@JvmName("outlinedButtonColors")
@Composable
fun outlinedButtonColorsOf(contentColor: Long): androidx.compose.material3.ButtonColors =
    androidx.compose.material3.ButtonDefaults.outlinedButtonColors(contentColor = Color(contentColor.toULong()))

/** SwitchDefaults.colors(checkedThumbColor = checkedThumbColor) */
@JvmName("switchColors")
@Composable
fun switchColorsOf(checkedThumbColor: Long): androidx.compose.material3.SwitchColors =
    androidx.compose.material3.SwitchDefaults.colors(checkedThumbColor = Color(checkedThumbColor.toULong()))

/** RadioButtonDefaults.colors(selectedColor, unselectedColor) */
@JvmName("radioButtonColors")
@Composable
fun radioButtonColorsOf(selectedColor: Long, unselectedColor: Long): androidx.compose.material3.RadioButtonColors =
    androidx.compose.material3.RadioButtonDefaults.colors(selectedColor = Color(selectedColor.toULong()), unselectedColor = Color(unselectedColor.toULong()))

/** SliderDefaults.colors(thumbColor, activeTrackColor) */
@JvmName("sliderColors")
@Composable
fun sliderColorsOf(thumbColor: Long, activeTrackColor: Long): androidx.compose.material3.SliderColors =
    androidx.compose.material3.SliderDefaults.colors(thumbColor = Color(thumbColor.toULong()), activeTrackColor = Color(activeTrackColor.toULong()))
