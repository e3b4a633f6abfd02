@file:JvmName("ComposeInterop")

package app.util2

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

@JvmName("width")
fun widthOf(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

@JvmName("size")
fun sizeOf(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

@JvmName("size")
fun sizeOf(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)

@JvmName("heightIn")
fun heightInOf(modifier: Modifier, min: Float, max: Float): Modifier = modifier.heightIn(min.dp, max.dp)

@JvmName("widthIn")
fun widthInOf(modifier: Modifier, min: Float, max: Float): Modifier = modifier.widthIn(min.dp, max.dp)

@JvmName("wrapContentHeight")
fun wrapContentHeightOf(modifier: Modifier): Modifier = modifier.wrapContentHeight()

@JvmName("wrapContentSize")
fun wrapContentSizeOf(modifier: Modifier): Modifier = modifier.wrapContentSize()

@JvmName("padding")
fun paddingOf(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

@JvmName("padding")
fun paddingOf(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

@JvmName("padding")
fun paddingOf(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

@JvmName("spacedBy")
fun spacedByOf(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

/** Color.copy(alpha = alpha) */
@JvmName("copy")
fun copyOf(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

/** The TextAlign whose value is [value] (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End). */
@JvmName("textAlign")
fun textAlignOf(value: Int): TextAlign? = TextAlign.values().getOrNull(value - 1)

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

@JvmName("Icon")
@Composable
fun IconOf(
    painter: androidx.compose.ui.graphics.painter.Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = androidx.compose.material3.LocalContentColor.current
) = androidx.compose.material3.Icon(painter, contentDescription, modifier, tint)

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
