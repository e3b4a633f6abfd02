/*
 * Holds the Compose UI for one ayah and its actions, plus the theme it is drawn in. AyahScreen
 * collects the view model's ayah and sura list and, once an ayah exists, shows AyahCard and
 * AyahActionsCard inside whatever QuranTheme wraps it. Tapping AyahCard picks a random sura row
 * and calls onAyahChanged, which looks up that sura's start id in the content database on the IO
 * dispatcher and hands it to LoadStateTask. The action card's copy and share callbacks end in
 * copyToClipboard or an ACTION_SEND chooser.
 */
@file:JvmName("QuranScreens")

package app.quran.reader

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melsarex.noor.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The light scheme's colours: the values AppColors holds.
private val LightPrimary = Color(AppColors.divider.toULong())
private val LightSecondary = Color(0xFF546E7A)
private val LightBackground = Color(AppColors.primary.toULong())
private val LightSurface = Color(AppColors.transparent.toULong())
private val LightOnSurface = Color(AppColors.secondary.toULong())

/**
 * One family with a normal and a bold face backs all five styles set here, while Typography slots
 * not named keep Material's defaults; JvmField exposes it to Java as a plain static field.
 */
@JvmField
val textStyles = run {
    val family = FontFamily(
        Font(R.font.vazir_regular_fd, FontWeight.Normal),
        Font(R.font.vazir_bold_fd, FontWeight.Bold)
    )
    Typography(
        titleLarge = TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = family
        ),
        titleMedium = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = family
        ),
        bodyLarge = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = family),
        bodyMedium = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal, fontFamily = family),
        labelMedium = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = family
        )
    )
}

/**
 * A fixed 110 dp tile: the click target is the inner column filling the card, and the title
 * doubles as the icon's content description.
 */
@Composable
fun FeatureCard(title: String, icon: ImageVector, modifier: Modifier, onClick: () -> Unit) {
    Card(
        modifier = modifier.height(110.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxSize().clickable(onClick = onClick),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Icon(imageVector = icon, contentDescription = title)
            Text(text = title)
        }
    }
}

/**
 * Shows the Arabic text over its translation. A tap anywhere on the card picks a random element of
 * surahList and passes it to onAyahChanged, and an empty list makes the tap do nothing.
 */
@Composable
@JvmName("AyahList")
fun <T> AyahCard(ayah: AyahHeaderInfo, surahList: List<T>, currentIndex: Int, onAyahChanged: (T) -> Unit) {
    val context = LocalContext.current
    // The click lambda is remembered with onAyahChanged, surahList and context as keys, so it is
    // rebuilt only when one of them changes between recompositions.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .clickable(
                onClick = remember(onAyahChanged, surahList, context) {
                    { surahList.randomOrNull()?.let(onAyahChanged) }
                }
            ),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = ayah.arabicText, style = MaterialTheme.typography.titleMedium)
            Text(text = ayah.translationText, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * Dark mode uses fixed literal colours and light mode the Light values above; both share
 * textStyles, so fonts do not change with darkTheme.
 */
@Composable
@JvmName("ThemedPanel")
fun QuranTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    val colorScheme = if (darkTheme) {
        darkColorScheme(
            primary = Color(0xFF00BFA5),
            onPrimary = Color.Black,
            secondary = Color(0xFFB0BEC5),
            onSecondary = Color.Black,
            background = Color(0xFF121212),
            surface = Color(0xFF1E1E1E),
            onSurface = Color.White
        )
    } else {
        lightColorScheme(
            primary = LightPrimary,
            onPrimary = Color.White,
            secondary = LightSecondary,
            onSecondary = Color.Black,
            background = LightBackground,
            surface = LightSurface,
            onSurface = LightOnSurface
        )
    }
    MaterialTheme(colorScheme = colorScheme, typography = textStyles, content = content)
}

/**
 * Builds the three texts the actions work on and hands each, beside its callback, with the context
 * and ayahIndex to ShareCardContent, whose composable result is called in place inside the card
 * with the current composer.
 */
@Composable
@JvmName("AyahShareMenu")
fun AyahActionsCard(
    ayah: AyahHeaderInfo,
    onCopyToClipboard: (String) -> Unit,
    onCopyTranslation: (String) -> Unit,
    onShareAsText: (String) -> Unit,
    ayahIndex: Int
) {
    // Each text adds a parenthesised reference built from surahName and ayahNumber after a blank
    // line, so copying the Arabic gives arabicText, two newlines, then that reference; the
    // translation copy ends the same way.
    val ayahText = "${ayah.arabicText}\n\n(\u0633\u0648\u0631\u0647 ${ayah.surahName}\u060c \u0622\u06cc\u0647 ${ayah.ayahNumber})"
    val translationText =
        "${ayah.translationText}\n\n(\u0633\u0648\u0631\u0647 ${ayah.surahName}\u060c \u0622\u06cc\u0647 ${ayah.ayahNumber})"
    // The shared text carries both: Arabic, the reference, then the translation, each block
    // separated by a blank line.
    val shareText =
        "${ayah.arabicText}\n\n(\u0633\u0648\u0631\u0647 ${ayah.surahName}\u060c \u0622\u06cc\u0647 ${ayah.ayahNumber})\n\n${ayah.translationText}"
    val context = LocalContext.current
    // The card's body: the title, copy, translation and share, then image, audio and video (ShareCardContent)
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        ShareCardContent(onCopyToClipboard, ayahText, onCopyTranslation, translationText, onShareAsText, shareText,
            context, ayahIndex).invoke(this, currentComposer, 0)
    }
}

/**
 * Nothing but padding is drawn until uiState holds an AyahHeaderInfo, since a null value skips
 * both cards.
 */
@Composable
fun AyahScreen(viewModel: AyahActionViewModel) {
    val ayahState = viewModel.uiState.collectAsState()
    val surahListState = viewModel.suraListState.collectAsState()
    val context = LocalContext.current
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {},
        containerColor = Color.Transparent
    ) { innerPadding ->
        val ayah = ayahState.value as AyahHeaderInfo?
        Column(
            modifier = Modifier.fillMaxSize().padding(innerPadding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            if (ayah != null) {
                // The sura list is cast to List<Any?> to fit AyahCard's generic parameter, and the
                // picked row goes to the onAyahChanged extension defined below.
                AyahCard(
                    ayah = ayah,
                    surahList = surahListState.value as List<Any?>,
                    currentIndex = 0,
                    onAyahChanged = viewModel::onAyahChanged
                )
                // Both copy actions use the same clipboard helper. Sharing sends plain text
                // through the system chooser with no title, and ayahIndex is read from suraIndex
                // at each composition.
                AyahActionsCard(
                    ayah = ayah,
                    onCopyToClipboard = { copyToClipboard(context, it) },
                    onCopyTranslation = { copyToClipboard(context, it) },
                    onShareAsText = { text ->
                        val intent = Intent(Intent.ACTION_SEND)
                            .setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, text)
                        context.startActivity(Intent.createChooser(intent, null))
                    },
                    ayahIndex = viewModel.suraIndex
                )
            }
        }
    }
}

/**
 * Looks up the clipboard service by its name string, stores the text as a plain clip labelled
 * Copied Ayah, and confirms with a short toast whose message is fixed.
 */
fun copyToClipboard(context: Context, text: String) {
    val clipboard = context.getSystemService("clipboard") as ClipboardManager
    val clip = ClipData.newPlainText("Copied Ayah", text)
    clipboard.setPrimaryClip(clip)
    Toast.makeText(
        context,
        "\u062f\u0631 \u06a9\u0644\u06cc\u067e\u200c\u0628\u0648\u0631\u062f \u06a9\u067e\u06cc \u0634\u062f",
        Toast.LENGTH_SHORT
    ).show()
}

/**
 * The ayah card's pick: shows the first ayah of the chosen sura (a row of the sura list, an
 * app.model.Category) and keeps its id as suraIndex for the share actions.
 */
fun AyahActionViewModel.onAyahChanged(surah: Any?) {
    // Anything that is not an app.model.Category, including null, is ignored without feedback.
    val sura = (surah as? app.model.Category)?.id ?: return
    viewModelScope.launch(Dispatchers.IO) {
        // Both the database and the cursor are closed by use. A missing database or no matching
        // row yields 0; for sura id 2 the query reads the startid of the sure row whose id is 2.
        val startId = repository.openContentDatabase()?.use { db ->
            db.rawQuery("SELECT startid FROM sure WHERE id = ?", arrayOf(sura.toString())).use { cursor ->
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            }
        } ?: 0
        // A start id of 0 or less leaves suraIndex and the shown ayah untouched. Otherwise
        // suraIndex takes the start id itself, not the sura id, and LoadStateTask runs on this IO
        // coroutine.
        if (startId > 0) {
            suraIndex = startId
            LoadStateTask(this@onAyahChanged, startId).run()
        }
    }
}
