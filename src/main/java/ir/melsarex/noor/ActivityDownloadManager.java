/*
 * Builds a download-manager screen with a tab bar, a searchable reciter list filtered by category
 * chips, and a panel for downloading or deleting page images. onCreate must open DatabaseHelper
 * and AppSettings before it reads categories and reciters from them. It then builds a QariAdapter
 * over that list and starts an ImageStatusTask on the same list. Download callbacks from
 * PlayerCallback are sent to the UI thread as CallbackRunnable codes 0 to 2. releasePlayer stops
 * audio on pause and destroy. updateDownloadStatus turns downloadedPages into one of three panel
 * states measured against 604 pages.
 */
package ir.melsarex.noor;

import callbacks.ColorPickCallback;

import handlers.CallbackRunnable;
import handlers.ImageStatusTask;
import handlers.ManagerClickListener;
import handlers.SearchTextWatcher;
import handlers.TabSelectedListener;

import adapters.QariAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import models.AudioItem;
import models.Category;
import models.PlayerCallback;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.DatabaseHelper;
import ir.melsarex.noor.helpers.SessionManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ActivityDownloadManager extends BaseActivity implements PlayerCallback {

  /**
   * The "all" chip uses view id 0, so a category whose id is also 0 would share that id inside the
   * chip group.
   */
  private static final int ALL_FILTER_ID = 0;
  public TabLayout tabLayout;
  public HorizontalScrollView scrollChips;
  public LinearLayout audioContainer;
  public LinearLayout imagesContainer;
  public RecyclerView qarisList;
  public EditText searchInput;
  public ChipGroup chipGroup;
  public MaterialButton downloadImagesButton;
  public MaterialButton deleteImagesButton;
  public TextView imageStatusText;
  public ImageView completeIcon;
  public QariAdapter qariAdapter;
  public MediaPlayer mediaPlayer;
  public AppSettings dataManager;
  public SessionManager storageHelper;
  public DatabaseHelper imageDownloader;

  public final ArrayList selectedItems = new ArrayList<>();

  /**
   * Starts at 0, so updateDownloadStatus shows the empty state until this count is raised.
   */
  public int downloadedPages = 0;
  /**
   * Read from the launching intent's "autoDownloadImages" extra and false when the extra is
   * absent.
   */
  public boolean autoDownloadImages = false;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.listofqari_download);
    // The decor view is set to right-to-left, and the tab bar, chip scroller, group and each chip
    // are set again one by one.
    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

    tabLayout = findViewById(R.id.tab_layout);

    scrollChips = findViewById(R.id.scroll_chips);

    tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    scrollChips.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

    chipGroup = findViewById(R.id.chip_group);
    if (chipGroup != null) {
      chipGroup.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    audioContainer = findViewById(R.id.container_audio);
    imagesContainer = findViewById(R.id.container_images);
    qarisList = findViewById(R.id.rv_qaris);
    searchInput = findViewById(R.id.et_search);
    downloadImagesButton = findViewById(R.id.btn_download_images);

    deleteImagesButton = findViewById(R.id.btn_delete_images);
    imageStatusText = findViewById(R.id.txt_img_status);
    completeIcon = findViewById(R.id.img_check_complete);

    qarisList.setLayoutManager(new LinearLayoutManager(this));
    qarisList.setItemAnimator(new i2.h());

    // Both helpers are opened here because getCategories and getQaris below read through them.
    imageDownloader = DatabaseHelper.getInstance(this);
    imageDownloader.open();
    dataManager = AppSettings.getInstance(this);
    dataManager.open();

    storageHelper = new SessionManager(getApplicationContext(), 1);
    Intent intent = getIntent();
    autoDownloadImages = intent.getBooleanExtra("autoDownloadImages", false);

    tabLayout.addOnTabSelectedListener(new TabSelectedListener(this, 0));

    ImageView clearSearchButton = this.findViewById(R.id.btn_clear_search);
    searchInput.addTextChangedListener(
        new SearchTextWatcher(this, clearSearchButton, 0));
    clearSearchButton.setOnClickListener(new ManagerClickListener(this, 2));

    // Clearing the group first leaves the "all" chip as the first chip and the only checked one.
    chipGroup.removeAllViews();
    addFilterChip(ALL_FILTER_ID, "همه", true);
    ArrayList<Category> categories = dataManager.getCategories();
    for (Category cat : categories) {
      addFilterChip(cat.id, cat.name, false);
    }

    // The listener is registered after every chip exists, so the setChecked(true) on the "all"
    // chip does not reach it.
    chipGroup.setOnCheckedChangeListener(new listeners.ResultCallback(8, this));

    downloadImagesButton.setOnClickListener(new ManagerClickListener(this, 0));
    deleteImagesButton.setOnClickListener(new ManagerClickListener(this, 1));

    // Opened for downloading images: switch to the images tab
    if (autoDownloadImages) {
      // Index 1 is the second tab; a tab with no parent TabLayout throws instead of being skipped,
      // and selectTab is told to update the indicator.
      TabLayout.Tab tab = tabLayout.getTabAt(1);
      if (tab != null) {
        TabLayout parent = tab.parent;
        if (parent == null) {
          throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        parent.selectTab(tab, true);
      }
    }

    // The adapter and the ImageStatusTask both hold this same list object; filteredItems gets its
    // own copy so that filtering does not shrink items.
    ArrayList combined = dataManager.getQaris(0, imageDownloader);
    SessionManager session = storageHelper;
    ColorPickCallback callback = new ColorPickCallback(18, this);
    QariAdapter adapter = new QariAdapter();
    // -1 with playing false means no row is playing; releasePlayer restores these same values.
    adapter.playingPosition = -1;
    adapter.playing = false;
    adapter.context = this;
    adapter.items = combined;
    adapter.filteredItems = new ArrayList<>(combined);
    adapter.sessionManager = session;
    adapter.callback = callback;
    adapter.currentSelection = session.getCurrentSelection();
    SharedPreferences preferences =
        ((Context) session.context)
            .getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
    session.preferences = preferences;
    // When no "selected_translate" is stored, 11 is used.
    adapter.selectedTranslate = preferences.getInt("selected_translate", 11);
    adapter.notifyDataSetChanged();
    qariAdapter = adapter;
    qarisList.setAdapter(adapter);

    ImageStatusTask imageStatusTask = new ImageStatusTask();
    // A weak reference lets the activity be collected while the task is still running.
    imageStatusTask.activityRef = new WeakReference<>(this);
    imageStatusTask.items = combined;
    imageStatusTask.execute();
  }

  /**
   * Adds one checkable chip whose view id is the given category id (0 for "all"); this id is what
   * the group reports on a check change. The chip is inflated without being attached and then
   * added explicitly.
   */
  public final void addFilterChip(int id, String text, boolean checked) {
    Chip chip =
        (Chip)
            getLayoutInflater()
                .inflate(R.layout.item_chip_filter, chipGroup, false);
    chip.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    chip.setTextDirection(View.TEXT_DIRECTION_RTL);
    chip.setId(id);
    chip.setText(text);
    chip.setTextColor(s1.f_2.c(this, R.color.selector_chip_text));
    chip.setCheckable(true);
    chip.setChecked(checked);
    chipGroup.addView(chip);
  }

  public final void releasePlayer() {
    if (mediaPlayer != null) {
      try {
        // The isPlaying check and stop sit in a try block so that release still runs when either
        // call throws.
        if (mediaPlayer.isPlaying()) mediaPlayer.stop();
      } catch (Exception ignored) {
      }
      mediaPlayer.release();
      // Nulling the field makes a second call, such as onDestroy after onPause, skip the release.
      mediaPlayer = null;
    }
    // The adapter is reset and redrawn so that no row still shows a playing state after the player
    // is gone.
    if (qariAdapter != null) {
      qariAdapter.playingPosition = -1;
      qariAdapter.playing = false;
      qariAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
    releasePlayer();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    releasePlayer();
  }

  @Override
  public final void onDownloadStarted() {
    // These callbacks may arrive off the main thread, so each one posts a CallbackRunnable
    // carrying a code: 0 for started, 1 for an image, 2 for finished.
    runOnUiThread(new CallbackRunnable(this, 0));
  }

  @Override
  public final void onDownloadCancelled() {
    // Cancellation takes the same code-1 path as a downloaded image, passing a null item.
    onImageDownloaded(null);
  }

  @Override
  public final void onImageDownloaded(AudioItem audioItem) {
    // The item is not passed on; only code 1 reaches the runnable.
    runOnUiThread(new CallbackRunnable(this, 1));
  }

  @Override
  public final void onDownloadFinished() {
    runOnUiThread(new CallbackRunnable(this, 2));
  }

  /**
   * Picks one of three states from downloadedPages. For example, 100 pages gives "100 of 604"
   * text, both buttons shown, and a resume label with 504 remaining. Any count of 604 or more is
   * treated as complete.
   */
  public final void updateDownloadStatus() {
    // The download button is re-enabled on every update, whatever the count.
    downloadImagesButton.setEnabled(true);

    if (downloadedPages == 0) {
      imageStatusText.setText("هیچ تصویری دانلود نشده است (604 صفحه)");
      downloadImagesButton.setVisibility(View.VISIBLE);
      deleteImagesButton.setVisibility(View.GONE);
      completeIcon.setVisibility(View.GONE);
      downloadImagesButton.setText("دانلود تصاویر");
    } else if (downloadedPages < 604) {
      // Negative counts would also land in this partial branch, because it only checks for less
      // than 604.
      imageStatusText.setText(
          downloadedPages + " از 604 صفحه دانلود شده");
      downloadImagesButton.setVisibility(View.VISIBLE);
      deleteImagesButton.setVisibility(View.VISIBLE);
      completeIcon.setVisibility(View.GONE);
      downloadImagesButton.setText(
          "ادامه دانلود (" + (604 - downloadedPages) + " مانده)");
    } else {
      imageStatusText.setText("تمامی تصاویر دانلود شده\u200cاند");
      downloadImagesButton.setVisibility(View.GONE);
      deleteImagesButton.setVisibility(View.VISIBLE);
      completeIcon.setVisibility(View.VISIBLE);
    }
  }
}
