/*
 * Acts as one dialog-button listener for several screens, choosing its action by the id given at
 * construction. The constructor's first object argument is the host and the second is the payload.
 * Each case casts both to the types it expects, so an id must be paired with matching objects or a
 * ClassCastException follows. The cases start an AyatAddTask on a set, add one picked verse under
 * a 3200 cap with a duplicate check, resize a ListOfJabe project's boxes array, share or delete a
 * backup file, switch the selected qari, delete files, or start downloads.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.AyatAddTask;
import app.model.ChapterRef;
import app.model.FileEntry;
import app.model.PageType;
import app.model.Verse;
import app.quiz.adapters.RecyclerAdapter;
import app.ui.toast.FancyToast;
import androidx.appcompat.app.AppCompatActivity;
import ir.melsarex.noor.common.utils.helpers.AudioDownloadTask;
import ir.melsarex.noor.common.utils.helpers.DeleteFilesTask;
import ir.melsarex.noor.common.utils.helpers.FileDownloader;
import ir.melsarex.noor.common.utils.helpers.LoaderParams;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.hifz.ActivityHifzList;
import ir.melsarex.noor.ui.hifz.ActivityManageAyat;
import ir.melsarex.noor.ui.hifz.ActivitySelectForHifz;
import ir.melsarex.noor.ui.hifz.ListOfJabe;
import ir.melsarex.noor.ui.main.ActivitySettings;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick. Any value outside 0 to 8 falls to the default FileDownloader
     * branch.
     */
    public final int id;
    public final Object obj1;
    public final Object obj2;

    public DialogClickListener2(int id, Object obj1, Object obj2) {
        this.id = id;
        this.obj1 = obj1;
        this.obj2 = obj2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The fields are swapped into locals: the local obj2 holds the constructor's first
        // argument (the host) and the local obj1 holds the second (the payload).
        Object obj1 = this.obj2;
        Object obj2 = this.obj1;
        switch (this.id) {
            case 0:
                EditText editText = ActivityHifzList.searchEditText;
                ActivityHifzList activityHifzList = (ActivityHifzList) obj2;
                activityHifzList.getClass();
                HashSet hashSet = (HashSet) obj1;
                int size = hashSet.size();
                // The latch is sized to the set's element count. The counter is a one-element
                // array, so any code holding it can change one shared value. Both go, with mode 3,
                // to an AyatAddTask on a new thread.
                CountDownLatch countDownLatch = new CountDownLatch(size);
                int[] counter = {0};
                new Thread(new AyatAddTask(activityHifzList, hashSet, counter, countDownLatch, 3)).start();
                return;
            // Adds the single verse picked in ActivityManageAyat's dialog.
            case 1:
                int manageMode = ActivityManageAyat.defaultMode;
                ActivityManageAyat activityManageAyat = (ActivityManageAyat) obj2;
                Verse[] selectedVerse = (Verse[]) obj1;
                // selectedVerse is a one-element holder, and a null entry means nothing was
                // picked. This check and the cap check both return without calling dismiss().
                if (selectedVerse[0] == null) {
                    FancyToast.makeStyledToast(activityManageAyat, "لطفاً یک آیه انتخاب کنید", 1, 3).show();
                    return;
                } else if (activityManageAyat.selectedAyat.size() >= 3200) {
                    FancyToast.makeStyledToast(activityManageAyat, "تعداد آیات لیست نباید بیشتر از 3200 آیه باشد", 1, 2).show();
                    return;
                } else {
                    int verseId = selectedVerse[0].id;
                    Iterator iterator = activityManageAyat.selectedAyat.iterator();
                    boolean alreadyAdded = false;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        if (((Verse) iterator.next()).id == verseId) {
                            FancyToast.makeStyledToast(activityManageAyat, "این آیه را قبلا اضافه کرده بودید", 1, 2).show();
                            alreadyAdded = true;
                            break;
                        }
                    }
                    if (!alreadyAdded) {
                        // The verse is reloaded from the repository by its id rather than reusing
                        // the picked object, and then the list is redrawn.
                        activityManageAyat.selectedAyat.add(activityManageAyat.repository.getAyahById(new String[]{String.valueOf(verseId)}));
                        activityManageAyat.showAyat(activityManageAyat.selectedAyat, true);
                    }
                    // Reached both after an add and after the duplicate warning.
                    dialog.dismiss();
                    return;
                }
            // Same flow as case 1, using ActivitySelectForHifz's selectedAyahs and dataRepository
            // with the same 3200 cap.
            case 2:
                RecyclerView recyclerView = ActivitySelectForHifz.recyclerView;
                ActivitySelectForHifz activitySelectForHifz = (ActivitySelectForHifz) obj2;
                Verse[] pickedVerse = (Verse[]) obj1;
                if (pickedVerse[0] == null) {
                    FancyToast.makeStyledToast(activitySelectForHifz, "لطفاً یک آیه انتخاب کنید", 1, 3).show();
                    return;
                } else if (activitySelectForHifz.selectedAyahs.size() >= 3200) {
                    FancyToast.makeStyledToast(activitySelectForHifz, "تعداد آیات هر لیست نباید بیشتر از 3200 آیه باشد", 1, 2).show();
                    return;
                } else {
                    int verseId2 = pickedVerse[0].id;
                    Iterator iterator = activitySelectForHifz.selectedAyahs.iterator();
                    boolean alreadySelected = false;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        if (((Verse) iterator.next()).id == verseId2) {
                            FancyToast.makeStyledToast(activitySelectForHifz, "این آیه را قبلا اضافه کرده بودید", 1, 2).show();
                            alreadySelected = true;
                            break;
                        }
                    }
                    if (!alreadySelected) {
                        activitySelectForHifz.selectedAyahs.add(activitySelectForHifz.dataRepository.getAyahById(new String[]{String.valueOf(verseId2)}));
                        activitySelectForHifz.showSelection(activitySelectForHifz.selectedAyahs, true);
                    }
                    dialog.dismiss();
                    return;
                }
            // Resizes the boxes array of the ListOfJabe's project to the count held in the
            // one-element payload array.
            case 3:
                RecyclerView recyclerView2 = ListOfJabe.jabeRecyclerView;
                ListOfJabe listOfJabe = (ListOfJabe) obj2;
                int[] chosenCount = (int[]) obj1;
                // Choosing the current count only shows a toast. The dialog is still dismissed
                // below.
                if (chosenCount[0] == listOfJabe.jabeCount) {
                    FancyToast.makeStyledToast(listOfJabe, "تعداد انتخاب شده، همان تعداد قبلی است.", 0, 4).show();
                } else {
                    int[] intervals = listOfJabe.activityHelper.getBoxes(listOfJabe.projectId);
                    int[] newIntervals = new int[chosenCount[0]];
                    // Shrinking keeps the first chosenCount entries of the stored array. Growing
                    // copies every stored entry and then extends from the last one.
                    if (newIntervals.length < listOfJabe.jabeCount) {
                        System.arraycopy(intervals, 0, newIntervals, 0, newIntervals.length);
                    } else {
                        System.arraycopy(intervals, 0, newIntervals, 0, intervals.length);
                        // Each new entry doubles the previous value, stored capped at 30
                        int interval = intervals[intervals.length - 1];
                        // Example: stored {1, 2, 4, 8} grown to 6 gives 16 and then 32, so the
                        // result is {1, 2, 4, 8, 16, 30}. The running interval itself is not
                        // capped, so each later entry doubles from the uncapped value.
                        for (int length = intervals.length; length < chosenCount[0]; length++) {
                            interval *= 2;
                            newIntervals[length] = Math.min(interval, 30);
                        }
                    }
                    // The new array is sent with the token from an ApiRequest built on the
                    // ListOfJabe. A BoxSaveCallback built with the chosen count is passed as the
                    // callback.
                    listOfJabe.activityHelper.syncBoxes(listOfJabe.projectId, newIntervals, new app.network.ApiRequest(listOfJabe).getToken(), new app.ui.adapters.BoxSaveCallback(chosenCount[0], 0, listOfJabe));
                }
                dialog.dismiss();
                return;
            case 4:
                ((ActivitySettings) obj2).helper.shareBackup((File) obj1);
                return;
            // Deletes the backup file named by a FileEntry payload and refreshes the settings
            // list.
            case 5:
                int settingsValue = ActivitySettings.defaultValue;
                ActivitySettings activitySettings = (ActivitySettings) obj2;
                FileEntry fileEntry = (FileEntry) obj1;
                // File.delete() returns false on failure, which only shows an error toast. On
                // success the adapter's items are replaced with a fresh listBackups() result and
                // the whole list is redrawn.
                if (fileEntry.file.delete()) {
                    FancyToast.makeStyledToast(activitySettings, "فایل " + fileEntry.name + " با موفقیت حذف شد", 0, 1).show();
                    RecyclerAdapter recyclerAdapter = activitySettings.extra_thm_adapt;
                    ArrayList files = activitySettings.helper.listBackups();
                    recyclerAdapter.items.clear();
                    recyclerAdapter.items.addAll(files);
                    recyclerAdapter.notifyDataSetChanged();
                } else {
                    FancyToast.makeStyledToast(activitySettings, "خطا در حذف فایل " + fileEntry.name, 0, 3).show();
                }
                return;
            // Switches the selected qari on the Quran page.
            case 6:
                boolean alternateAudio = ActivityQuranPage.useAlternateAudio;
                ActivityQuranPage activityQuranPage = (ActivityQuranPage) obj2;
                activityQuranPage.getClass();
                // which is the index of the tapped item and selects the ChapterRef from the
                // payload list. Its id becomes the stored main qari id.
                ChapterRef chapterRef = (ChapterRef) ((ArrayList) obj1).get(which);
                int qariId = chapterRef.id;
                PrefsManager prefsManager = activityQuranPage.prefsHelper;
                // The private "ir.melsarex.noor.qs.STORAGE" preferences are fetched again from the
                // manager's base context and stored back on the manager before the write. apply()
                // writes asynchronously.
                SharedPreferences sharedPreferences = ((Context) prefsManager.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
                prefsManager.storage = sharedPreferences;
                sharedPreferences.edit().putInt("chain_main_qari_id", qariId).apply();
                // After the preference write, the view model receives the new qari and the segment
                // table is updated.
                activityQuranPage.playbackViewModel.setQari(chapterRef, ActivityQuranPage.instance);
                activityQuranPage.updateSegmentTable();
                // The ChapterRef's label is used as a drawable resource name. getIdentifier
                // returns 0 when no drawable has that name.
                int identifier = activityQuranPage.getResources().getIdentifier(chapterRef.label, "drawable", activityQuranPage.getPackageName());
                ActivityQuranPage.qariImage.setImageResource(identifier);
                activityQuranPage.playbackViewModel.qariImageRes.setValue(Integer.valueOf(identifier));
                // The broadcast with this action is sent before single-audio mode is turned off
                // and the playlist is rebuilt.
                activityQuranPage.sendBroadcast(new Intent("ir.melsarex.noor.audioplayer.changeqari"));
                ActivityQuranPage.singleAudioMode = false;
                activityQuranPage.buildAudioPlaylist();
                // firstRun is cleared before the dialog is dismissed and the page refreshed.
                activityQuranPage.firstRun = false;
                dialog.dismiss();
                activityQuranPage.refresh();
                return;
            case 7:
                AudioDownloadTask audioDownloadTask = (AudioDownloadTask) obj2;
                audioDownloadTask.getClass();
                // The dialog is dismissed first. Then a DeleteFilesTask receives the payload
                // activity together with the items, callback and mode of the AudioDownloadTask
                // host.
                dialog.dismiss();
                new DeleteFilesTask((AppCompatActivity) obj1, audioDownloadTask.items, audioDownloadTask.callback, audioDownloadTask.mode).execute(new Void[0]);
                return;
            // Builds AudioDownloadTask instances from the LoaderParams host and the activity
            // payload.
            case 8:
                // The static allowMobileData and pageType are copied into locals for the first
                // instance only.
                boolean sharedFlag = AudioDownloadTask.allowMobileData;
                PageType pageType = AudioDownloadTask.pageType;
                LoaderParams loaderParams = (LoaderParams) obj2;
                AppCompatActivity hostActivity = (AppCompatActivity) obj1;
                // createNoMediaDir() runs on one instance, while checkAndStart receives a second, newly built one.
                // That second instance reads allowMobileData and pageType again after createNoMediaDir()
                // has run.
                new AudioDownloadTask(hostActivity, loaderParams.context, loaderParams.downloads, loaderParams.callback, loaderParams.showProgress, loaderParams.index, loaderParams.flag, sharedFlag, pageType).createNoMediaDir();
                AudioDownloadTask.checkAndStart(loaderParams.index, loaderParams.callback, loaderParams.context, new AudioDownloadTask(hostActivity, loaderParams.context, loaderParams.downloads, loaderParams.callback, loaderParams.showProgress, loaderParams.index, loaderParams.flag, AudioDownloadTask.allowMobileData, AudioDownloadTask.pageType), loaderParams.missing, loaderParams.flag, loaderParams.showProgress);
                return;
            // Any id outside 0 to 8 lands here, so the host must be a LoaderParams and the payload
            // an AppCompatActivity.
            default:
                LoaderParams loaderParams2 = (LoaderParams) obj2;
                boolean ignoredFlag = FileDownloader.sharedFlag;
                boolean downloaderFlag = FileDownloader.sharedFlag;
                PageType pageType2 = FileDownloader.sharedListener;
                AppCompatActivity hostActivity2 = (AppCompatActivity) obj1;
                // Same two-instance pattern as case 8, using FileDownloader. Note that its startDownloads
                // takes the callback, autoStart and mode in a different order.
                new FileDownloader(hostActivity2, loaderParams2.context, loaderParams2.downloads, loaderParams2.callback, loaderParams2.showProgress, loaderParams2.index, loaderParams2.flag, downloaderFlag, pageType2).createNoMediaDir();
                FileDownloader.startDownloads(new FileDownloader(hostActivity2, loaderParams2.context, loaderParams2.downloads, loaderParams2.callback, loaderParams2.showProgress, loaderParams2.index, loaderParams2.flag, FileDownloader.sharedFlag, FileDownloader.sharedListener), loaderParams2.missing, loaderParams2.callback, loaderParams2.flag, loaderParams2.index);
                return;
        }
    }
}
