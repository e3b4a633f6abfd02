/*
 * Handles clicks in the popup menu shown for one ayah, branching on the menu item id. Several
 * items open another screen with the verse id in the intent, copy the texts, or show a HifzHelpers
 * dialog. The bookmark item toggles a row in the bookmark table, and go-to-ayah opens a picker
 * whose range depends on the page type. The two redownload items act only when the context is
 * ActivityQuranPage. The audio one stops pending repeats and playback, deletes the current verse's
 * audio files and queues them again with the downloader chosen in preferences. The image one asks
 * the shown page fragment to fetch its font again.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.PageAdapter;
import app.network.callbacks.ResponseHandler;
import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.bookmarks.NotesActivity;
import ir.melsarex.noor.ui.quran.ActivityAyeExplain;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;
import ir.melsarex.noor.ui.share.AyahActionActivity;
import app.model.DownloadItem;
import app.model.PageType;
import app.model.PlaybackState;
import app.model.StorageInfo;
import app.model.Verse;
import app.quran.listeners.PageFragment;
import app.reader.AyaListViewModel;
import sheets.SettingsSheet;
import app.ui.toast.FancyToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Click listener for ayah popup menus.
 */
public final class AyahPopupMenuListener implements PopupMenu.OnMenuItemClickListener
{
    public final Context context;
    public final Verse ayah;
    public final String arabicText;
    public final String translation;
    public final AyaListViewModel viewModel;
    public final HefzDatabaseHelper bookmarkDatabase;
    public final AppDatabaseHelper database;
    public final PageType pageType;

    /**
     * Everything is fixed at construction; ayah is the verse the menu was opened for, and
     * arabicText and translation are the texts the copy item puts on the clipboard.
     */
    public AyahPopupMenuListener(Context context, Verse ayah, String arabicText,
                                  String translation, AyaListViewModel viewModel,
                                  HefzDatabaseHelper bookmarkDatabase, AppDatabaseHelper database,
                                  PageType pageType)
    {
        this.context = context;
        this.ayah = ayah;
        this.arabicText = arabicText;
        this.translation = translation;
        this.viewModel = viewModel;
        this.bookmarkDatabase = bookmarkDatabase;
        this.database = database;
        this.pageType = pageType;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem)
    {
        // An id that matches no branch, or settings outside an AppCompatActivity, does nothing but
        // is still reported as handled.
        int id = menuItem.getItemId();
        if (id == R.id.goto_translation)
        {
            Intent intent = new Intent(context, ActivityAyeExplain.class);
            // Passes the verse id, its surah and its number within the surah under these three
            // keys.
            intent.putExtra("ayeid", ayah.id);
            intent.putExtra("sureid", ayah.surah);
            intent.putExtra("ayenumber", ayah.shaye);
            context.startActivity(intent);
        }
        else if (id == R.id.copy)
        {
            HifzHelpers.copyAyeToClipboard(context, arabicText, translation, ayah.shaye);
        }
        else if (id == R.id.addtohifz)
        {
            HifzHelpers.showAddToHifzDialog(context, viewModel);
        }
        else if (id == R.id.bookmark)
        {
            // Toggle: an existing bookmark is removed; otherwise a row holding only the verse id
            // is inserted straight into the bookmark table.
            if (bookmarkDatabase.isBookmarked(ayah.id))
            {
                bookmarkDatabase.removeBookmark(ayah.id);
                FancyToast.makeStyledToast(context, "نشان حذف شد", android.widget.Toast.LENGTH_SHORT, 4).show();
            }
            else
            {
                SQLiteDatabase writableDatabase = bookmarkDatabase.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("ayeid", ayah.id);
                writableDatabase.insert("bookmark", null, values);
                FancyToast.makeStyledToast(context, "آیه نشان شد", android.widget.Toast.LENGTH_SHORT, 1).show();
            }
        }
        else if (id == R.id.add_note)
        {
            HifzHelpers.showAddNoteDialog(context, ayah, bookmarkDatabase);
        }
        else if (id == R.id.view_notes)
        {
            Intent intent = new Intent(context, NotesActivity.class);
            // The notes screen gets the verse id under ayeid, while the share screen below uses
            // the key aye_id.
            intent.putExtra("ayeid", ayah.id);
            context.startActivity(intent);
        }
        else if (id == R.id.share)
        {
            Intent intent = new Intent(context, AyahActionActivity.class);
            intent.putExtra("aye_id", ayah.id);
            context.startActivity(intent);
        }
        else if (id == R.id.gotoaye)
        {
            ArrayList<String> surahNames = database.getSures();
            int GOTO_AYE_PORTION;
            List<Verse> verses = null;
            // The condition reduces to "not HIFZ_PAGE and not MOROOR_PAGE": those page types get
            // portion 1 and no verse list, while hifz and moroor pages pass the view model's
            // current verse list with portion 3.
            if (pageType == PageType.QURAN_PAGE
                    || pageType != PageType.HIFZ_PAGE && pageType != PageType.MOROOR_PAGE)
            {
                GOTO_AYE_PORTION = 1;
            }
            else
            {
                verses = viewModel.ayaList.getValue();
                GOTO_AYE_PORTION = 3;
            }
            // The picker lists every surah name from the app database and reports the choice
            // through a ResponseHandler built on the view model and context.
            ArrayPickerDialog selector = new ArrayPickerDialog(context, surahNames, verses,
                    GOTO_AYE_PORTION,
                    1,
                    new ResponseHandler(28, viewModel, context));
            selector.show();
        }
        else if (id == R.id.redownloadAudios)
        {
            // The player, view models and preferences are reached through public fields of
            // ActivityQuranPage; in any other context this item does nothing.
            if (context instanceof ActivityQuranPage)
            {
                ActivityQuranPage quranPage = (ActivityQuranPage) context;
                QuranAudioPlayer controller = quranPage.audioPlayer;
                // A pending repeat is removed from the main handler and cleared before the files
                // go, so it cannot start playback again on its own.
                Runnable repeatRunnable = controller.pendingAction;
                if (repeatRunnable != null)
                {
                    controller.mainHandler.removeCallbacks(repeatRunnable);
                    controller.pendingAction = null;
                }
                MediaPlayerService service = controller.service;
                if (service != null)
                {
                    service.stopPlayback();
                }
                // Clears the static alternate-audio flag and marks playback as stopped before the
                // files are replaced.
                ActivityQuranPage.useAlternateAudio = false;
                quranPage.playbackViewModel.setPlayState(PlaybackState.STOPPED);
                ArrayList<Verse> items = new ArrayList<>();
                // This local ayah hides the field, so the audio rebuilt belongs to the view
                // model's current aya rather than to the ayah the menu was opened for.
                Verse ayah = quranPage.viewModel.getCurrentAya().getValue();
                items.add(ayah);
                ArrayList<DownloadItem> downloadItems = quranPage.buildAudioList(items);
                for (DownloadItem item : downloadItems)
                {
                    // Paths are built by plain concatenation, so each item's directory must end
                    // with a separator.
                    String filePath = item.directory + item.fileName;
                    File tempFile = new File(filePath);
                    if (tempFile.exists())
                    {
                        tempFile.delete();
                    }
                }
                if (!items.isEmpty())
                {
                    // Download method 0 uses FileDownloader and method 1 uses AudioDownloadTask,
                    // which requests permissions first; any other value queues nothing.
                    if (quranPage.prefsHelper.getDownloadMethod() == 0)
                    {
                        boolean downloaderFlag = FileDownloader.sharedFlag;
                        // Manual download is off only on a Quran page in single-audio mode; a hifz
                        // page, for example, always passes true.
                        boolean manualDownload = quranPage.pageType != PageType.QURAN_PAGE
                                || !ActivityQuranPage.singleAudioMode;
                        StorageInfo storageInfo = quranPage.prefsHelper.getStorageInfo();
                        new FileDownloader(quranPage, quranPage, downloadItems, quranPage,
                                manualDownload,
                                8888, false,
                                storageInfo.mounted, quranPage.pageType).startTask();
                    }
                    else if (quranPage.prefsHelper.getDownloadMethod() == 1)
                    {
                        boolean manualDownload = quranPage.pageType != PageType.QURAN_PAGE
                                || !ActivityQuranPage.singleAudioMode;
                        StorageInfo storageInfo = quranPage.prefsHelper.getStorageInfo();
                        new AudioDownloadTask(quranPage, quranPage, downloadItems, quranPage,
                                manualDownload,
                                8888, false,
                                storageInfo.mounted, quranPage.pageType).requestPermissionsAndStart();
                    }
                }
            }
        }
        else if (id == R.id.redownloadImage)
        {
            if (context instanceof ActivityQuranPage)
            {
                ActivityQuranPage quranPage = (ActivityQuranPage) context;
                ViewPager2 viewPager = quranPage.findViewById(R.id.viewPager);
                if (viewPager != null && viewPager.getAdapter() instanceof PageAdapter)
                {
                    int position = viewPager.getCurrentItem();
                    PageAdapter pageAdapter = (PageAdapter) viewPager.getAdapter();
                    // Looks up the shown page's fragment by the tag "f" plus the current position,
                    // in the fragment manager of the adapter's session activity.
                    String fragmentTag = "f" + position;
                    Fragment currentFragment = pageAdapter.session.getSupportFragmentManager()
                            .findFragmentByTag(fragmentTag);
                    if (currentFragment == null)
                    {
                        // When no fragment is found, a new one is created by the adapter for the
                        // same position; it is not attached to the pager.
                        currentFragment = pageAdapter.createFragment(position);
                    }
                    if (currentFragment instanceof PageFragment)
                    {
                        PageFragment pageFragment = (PageFragment) currentFragment;
                        File fontsDir = new File(pageFragment.hostActivity.getExternalFilesDir(null),
                                "fonts");
                        String fontVersion = "v1";
                        // The page number is zero-padded to three digits: page 7 gives
                        // qcf_p007.TTF and page 604 gives qcf_p604.TTF. Locale.US keeps the digits
                        // ASCII even when the default locale is Persian.
                        String fontName = "qcf_p" + String.format(Locale.US, "%03d",
                                pageFragment.pageNumber) + ".TTF";
                        // Target folder is the external files dir plus fonts/v1/, ending with a
                        // separator.
                        String fontPath = fontsDir.getPath() + "/" + fontVersion + "/";
                        pageFragment.downloadFont(fontsDir, fontPath, fontName);
                    }
                }
            }
        }
        else if (id == R.id.settings && context instanceof AppCompatActivity)
        {
            // Shown only from an AppCompatActivity, whose support fragment manager hosts the
            // sheet.
            new SettingsSheet()
                    .show(((AppCompatActivity) context).getSupportFragmentManager(), "SettingsBottomSheet");
        }
        return true;
    }
}
