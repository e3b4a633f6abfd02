/*
 * Screen for managing downloads, laid out right to left, with an audio section listing reciters
 * and an images section for 604 pages. onCreate opens the two database helpers, builds filter
 * chips from the reciter types stored in the database, fills a QariAdapter with the reciter list,
 * and starts a DownloadListLoader over that same list. Chip changes call the adapter's
 * filterByType. Audio is stopped whenever the screen pauses or is destroyed. Download callbacks
 * post status runnables to the UI thread, and updateDownloadStatus sets the texts and buttons from
 * downloadedPages.
 */
package ir.melsarex.noor.ui.hifz;


import app.model.Tag;
import app.model.DownloadItem;
import app.model.PlayerCallback;

import app.callbacks.TabSelectListener;


import app.listeners.DownloadClickListener;
import app.listeners.DownloadListLoader;
import app.listeners.DownloadStatusRunnable;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.adapters.QariAdapter;

import app.network.callbacks.InputWatcher;

import app.core.KindWrapper;

import base.BaseActivity;

public class ActivityDownloadManager extends BaseActivity implements PlayerCallback {
    /** Id of the filter chip that shows every reciter. */
    public static final int ALL_FILTER_ID = 0;
    public TabLayout tabLayout;
    public HorizontalScrollView chipScroll;
    public ChipGroup chipGroup;
    public LinearLayout audioContainer;
    public LinearLayout imagesContainer;

    public RecyclerView qariRecycler;
    public QariAdapter qariAdapter;
    public EditText searchInput;

    public MaterialButton downloadImagesButton;
    public MaterialButton deleteImagesButton;
    public TextView imageStatusText;
    public ImageView completeCheck;

    public final ArrayList<Object> downloadQueue = new ArrayList<>();
    /**
     * Page-image count that updateDownloadStatus compares against the 604 total pages.
     */
    public int downloadedPages = 0;
    /**
     * Read from the autoDownloadImages extra; when true, onCreate opens the second tab at start.
     */
    public boolean autoDownloadImages = false;
    public MediaPlayer audioPlayer;

    public HefzDatabaseHelper quranSource;
    public AppDatabaseHelper repository;

    public PrefsManager settingsHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listofqari_download);
        // Forces right-to-left layout for the whole window. The tabs, chip scroller, chip group
        // and each chip also set it on themselves.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        // Views
        tabLayout = findViewById(R.id.tab_layout);
        chipScroll = findViewById(R.id.scroll_chips);
        tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        chipScroll.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        chipGroup = findViewById(R.id.chip_group);
        if (chipGroup != null) {
            chipGroup.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        audioContainer = findViewById(R.id.container_audio);
        imagesContainer = findViewById(R.id.container_images);

        qariRecycler = findViewById(R.id.rv_qaris);
        searchInput = findViewById(R.id.et_search);

        downloadImagesButton = findViewById(R.id.btn_download_images);
        deleteImagesButton = findViewById(R.id.btn_delete_images);
        imageStatusText = findViewById(R.id.txt_img_status);
        completeCheck = findViewById(R.id.img_check_complete);

        qariRecycler.setLayoutManager(new LinearLayoutManager(this));
        qariRecycler.setItemAnimator(new DefaultItemAnimator());

        HifzHelpers.init(this);
        quranSource = HefzDatabaseHelper.instance;
        quranSource.openWritableDatabase();

        HifzHelpers.init(this);
        repository = AppDatabaseHelper.instance;
        repository.ensureDatabaseOpen();

        Context context = getApplicationContext();
        settingsHelper = new PrefsManager(context, 1);

        // Extras
        autoDownloadImages = getIntent().getBooleanExtra("autoDownloadImages", false);

        // Setup tabs
        tabLayout.addOnTabSelectedListener(new TabSelectListener(this, 2));

        // Initialize Search
        ImageView clearSearchButton = findViewById(R.id.btn_clear_search);
        searchInput.addTextChangedListener(new InputWatcher(3, this, clearSearchButton));
        clearSearchButton.setOnClickListener(new DownloadClickListener(this, 0));

        // Initialize Filter Chips
        chipGroup.removeAllViews();
        addFilterChip(0, "همه", true);
        ArrayList<Tag> tags = repository.getQariTypes();
        for (Tag tag : tags) {
            addFilterChip(tag.index, tag.text, false);
        }
        // The chip id is the type filter. Checking the chip of a type with index 3 calls
        // filterByType(3), and clearing every chip calls filterByType(0), the same as the "all"
        // chip. The listener is set after the first chip is checked, so that check does not call
        // into qariAdapter, which is only assigned further down.
        chipGroup.setOnCheckedStateChangeListener((group, checkedIds) -> qariAdapter.filterByType(checkedIds.isEmpty() ? 0 : checkedIds.get(0)));

        // Image Actions
        downloadImagesButton.setOnClickListener(new DownloadClickListener(this, 1));
        deleteImagesButton.setOnClickListener(new DownloadClickListener(this, 2));

        if (autoDownloadImages) {
            // The tab listener is already registered above, so this selection goes through it just
            // as a tap would.
            TabLayout.Tab pagesTab = tabLayout.getTabAt(1);
            if (pagesTab != null) pagesTab.select();
        }

        // Adapter
        ArrayList quranReferences = repository.getQariList(0, quranSource);

        PrefsManager settingsHelper = this.settingsHelper;
        KindWrapper selectionController = new KindWrapper(25, this);
        QariAdapter adapter = new QariAdapter();
        // -1 and false mean nothing is playing; stopAudio resets the adapter to these same values.
        adapter.playingId = -1;
        adapter.isPlaying = false;
        adapter.activity = this;
        adapter.allQaris = quranReferences;
        adapter.filteredQaris = new ArrayList<>(quranReferences);
        adapter.controller = selectionController;
        adapter.selectedImage = settingsHelper.getQariPath();
        adapter.selectedId = settingsHelper.getSelectedTranslate();
        adapter.notifyDataSetChanged();
        qariAdapter = adapter;
        qariRecycler.setAdapter(adapter);

        DownloadListLoader downloadListLoader = new DownloadListLoader();
        // The loader holds the activity only through a weak reference, so a running load does not
        // keep a finished activity in memory.
        downloadListLoader.ownerRef = new WeakReference<>(this);
        downloadListLoader.payload = quranReferences;
        downloadListLoader.execute();

    }

    /**
     * Inflates the chip with chipGroup as parent only to get layout params, then adds it by hand.
     * The id passed in becomes the value sent to filterByType when the chip is checked.
     */
    public void addFilterChip(int id, String label, boolean selected) {
        Chip chip = (Chip) getLayoutInflater().inflate(R.layout.item_chip_filter, chipGroup, false);
        chip.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        chip.setTextDirection(View.TEXT_DIRECTION_RTL);
        chip.setId(id);
        chip.setText(label);
        chip.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_chip_text));
        chip.setCheckable(true);
        chip.setChecked(selected);
        chipGroup.addView(chip);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAudio();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Audio stops whenever the screen leaves the foreground. onDestroy then finds audioPlayer
        // already null and only resets the adapter.
        stopAudio();
    }

    public void stopAudio() {
        if (audioPlayer != null) {
            try {
                // isPlaying and stop can throw IllegalStateException in some player states. The
                // error is swallowed so that release and the reset below still run.
                if (audioPlayer.isPlaying()) audioPlayer.stop();
            } catch (Exception ignored) {}
            audioPlayer.release();
            audioPlayer = null;
        }
        if (qariAdapter != null) {
            qariAdapter.playingId = -1;
            qariAdapter.isPlaying = false;
            qariAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Download callbacks may arrive off the main thread, so each one posts a
     * DownloadStatusRunnable to the UI thread: code 2 on pause, 1 on progress, 0 on failure.
     */
    @Override public void onPause2() {
        runOnUiThread(new DownloadStatusRunnable(this, 2));
    }
    @Override
    public void onProgress(DownloadItem download) {
        runOnUiThread(new DownloadStatusRunnable(this, 1));
    }
    @Override
    public void onDownloadComplete() {
        // Completion reuses the progress path, posting the same code-1 runnable with no item.
        onProgress(null);
    }
    @Override
    public void onDownloadFailed() {
        runOnUiThread(new DownloadStatusRunnable(this, 0));
    }



    public void updateDownloadStatus() {
        // Chooses one of three states by page count, after first re-enabling the download button.
        // At 0, only the download button shows. At 150, for example, the text reads 150 of 604,
        // both buttons show, and the label counts 454 left. At 604 or more, the download button is
        // hidden and the delete button and check mark show.
        downloadImagesButton.setEnabled(true);
        if (downloadedPages == 0) {
            imageStatusText.setText("هیچ تصویری دانلود نشده است (604 صفحه)");
            downloadImagesButton.setVisibility(View.VISIBLE);
            deleteImagesButton.setVisibility(View.GONE);
            completeCheck.setVisibility(View.GONE);
            downloadImagesButton.setText("دانلود تصاویر");
        } else if (downloadedPages < 604) {
            imageStatusText.setText(downloadedPages + " از 604 صفحه دانلود شده");
            downloadImagesButton.setVisibility(View.VISIBLE);
            deleteImagesButton.setVisibility(View.VISIBLE);
            completeCheck.setVisibility(View.GONE);
            downloadImagesButton.setText("ادامه دانلود (" + (604 - downloadedPages) + " مانده)");
        } else {
            imageStatusText.setText("تمامی تصاویر دانلود شده\u200cاند");
            downloadImagesButton.setVisibility(View.GONE);
            deleteImagesButton.setVisibility(View.VISIBLE);
            completeCheck.setVisibility(View.VISIBLE);
        }
    }
}
