package app.listeners;

import android.view.View;

import app.model.PageType;
import app.model.StorageInfo;
import ir.melsarex.noor.common.utils.helpers.AudioDownloadTask;
import ir.melsarex.noor.common.utils.helpers.FileDownloader;
import ir.melsarex.noor.ui.hifz.ActivityDownloadManager;

import java.util.ArrayList;

/**
 * mode 0: clears the search input.
 * mode 1: starts the downloader matching the configured download mode.
 * mode 2: asks to delete the downloaded files (AudioDownloadTask.confirmDelete()).
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityDownloadManager manager;

    public DownloadClickListener(ActivityDownloadManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                manager.searchInput.setText("");
                break;
            }
            case 1: {
                ActivityDownloadManager manager = this.manager;
                // Only download modes 0 and 1 start anything; any other value makes this click do
                // nothing.
                int downloadMode = manager.settingsHelper.getDownloadMethod();
                PageType pageType = PageType.LISTS;
                ArrayList downloadQueue = manager.downloadQueue;
                if (downloadMode == 0) {
                    // Mode 0 uses FileDownloader with startTask, and mode 1 uses AudioDownloadTask
                    // with requestPermissionsAndStart. Both get the same arguments, including the storage's mounted
                    // flag.
                    new FileDownloader(manager, manager, downloadQueue, manager, true, 0, false,
                            manager.settingsHelper.getKeyStoreInfo().mounted, pageType).startTask();
                } else if (manager.settingsHelper.getDownloadMethod() == 1) {
                    boolean mounted = manager.settingsHelper.getKeyStoreInfo().mounted;
                    new AudioDownloadTask(manager, manager, downloadQueue, manager, true, 0, false,
                            mounted, pageType).requestPermissionsAndStart();
                }
                break;
            }
            default: {
                ActivityDownloadManager manager = this.manager;
                ArrayList downloadQueue = manager.downloadQueue;
                StorageInfo storage = manager.settingsHelper.getKeyStoreInfo();
                PageType pageType = PageType.LISTS;
                boolean mounted = storage.mounted;
                // Same arguments as the mode 1 AudioDownloadTask, but it is entered through
                // confirmDelete whatever download mode is configured.
                new AudioDownloadTask(manager, manager, downloadQueue, manager, true, 0, false,
                        mounted, pageType).confirmDelete();
                break;
            }
        }
    }
}
