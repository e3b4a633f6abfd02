/*
 * Renders one numbered Quran page as a grid of word TextViews, either as fixed mushaf lines in
 * mainFlexbox (layoutMode 1) or as per-verse cards in ayahFlexbox (any other mode), using a
 * per-page TTF font that is loaded from external storage or downloaded on demand. showPage is the
 * entry point: it checks for a download in progress, loads or fetches the font, then calls one of
 * the two render methods, which size the text with computeFontSize. Activity-scoped ViewModels
 * drive state, and observers registered in onViewCreated re-render or recolour the page when a
 * setting changes. refreshWordColors is the single recolouring pass, shared by playback
 * highlighting (setHighlight), quiz reveal, verse filters and line hiding. The fontDownloading and
 * downloadingPage pair, guarded by fontLock, stops a second download from starting and skips
 * rendering while the font is missing.
 */
package app.quran.listeners;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;

import app.highlight.HighlightListener;
import app.dispatch.DispatchRunnable;
import app.listeners.TaskHandler;
import app.listeners.TypedHolder;
import app.model.AyaSegment;
import app.model.AyaGroup;
import app.model.DownloadItem;
import app.model.OnToggleListener;
import app.model.PageType;
import app.model.PlaybackState;
import app.model.PlayerCallback;
import app.model.Session;
import app.model.Verse;
import app.model.VerseFilter;
import app.model.Highlight;
import app.model.Stat;
import app.reader.AyaListViewModel;
import app.reader.DisplaySettingsViewModel;
import app.reader.PlaybackViewModel;
import app.reader.SettingsViewModel;
import app.textinput.FragmentHolder;
import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AudioDownloadTask;
import ir.melsarex.noor.common.utils.helpers.FileDownloader;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.ResultListener;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class PageFragment extends Fragment implements PlayerCallback, HighlightListener {
    public static final int lightTextColor = Color.parseColor("#e6e6e6");
    public static final int darkTextColor = Color.parseColor("#212121");
    public static final int mutedTextColor = Color.parseColor("#595954");
    public static final int nightBackgroundColor;
    public static final int nightSurfaceColor;
    /**
     * Global word ids (tag index 0) whose fade-in animation has already started in
     * animateWordColor; refreshWordColors skips these words so it does not overwrite a running
     * animation.
     */
    public final HashSet<Integer> renderedIds = new HashSet<>();
    public final int pagePadding = 7;
    public Boolean fullscreenEnabled;
    public Boolean fitToScreenEnabled;
    public int pageNumber;
    public AyaListViewModel pageViewModel;
    public SettingsViewModel settingsViewModel;
    public DisplaySettingsViewModel displayViewModel;
    public PlaybackViewModel playbackViewModel;
    public ArrayList<TextView> wordViews;
    public HashMap<Integer, List<Session>> wordsByLine;
    public Typeface pageTypeface, ornamentTypeface, textTypeface;
    public int layoutMode, orientation;
    public boolean layoutPending = false;
    public HefzDatabaseHelper databaseHelper;
    public AyaGroup pageData;
    /**
     * Verse ids whose words are painted transparent by refreshWordColors unless the verse is
     * selected or special; restoreLine removes an id and repaints, and onDetach clears the set.
     */
    public HashSet<Integer> pendingLineIds = new HashSet<>();
    /**
     * Quiz reveal state read by refreshWordColors: when revealState is 3, words of the current
     * verse whose position lies outside rangeStart..rangeEnd are drawn in the normal text colour
     * and the rest stay transparent.
     */
    public int revealState = 1, rangeStart = 1, rangeEnd = 1;
    public final Object fontLock = new Object();
    public boolean fontDownloading = false;
    public int downloadingPage = -1;
    /**
     * Word range of the current playback highlight; when it is non-null, refreshWordColors paints
     * words inside it at full colour and every other word dimmed. The pending pair keeps a range
     * that arrived before any word views existed.
     */
    public AyaSegment highlightRange = null;
    public boolean highlightSuppressed = false;
    public AyaSegment pendingHighlight = null;
    public boolean pendingSuppress = false;
    /**
     * Verse id to card view, used by scrollToAyah when layoutMode is 2, because cards rather than
     * single words are the scroll targets there.
     */
    public final HashMap<Integer, View> viewsByAyah = new HashMap<>();
    public final HashMap<Integer, ArrayList<FlexboxLayout>> textViewCache = new HashMap<>();
    public float fontScale = 2.5f;
    public Refreshable cacheCallback;
    public AppDatabaseHelper fontLoader;
    public AppCompatActivity hostActivity;
    public androidx.appcompat.app.AppCompatActivity downloadListener;
    public OnToggleListener primaryDownloadListener;
    public ResultListener secondaryDownloadListener;
    public Integer highlightColor;
    public FlexboxLayout mainFlexbox;
    public FlexboxLayout ayahFlexbox;
    public ConstraintLayout contentLayout;
    public NestedScrollView scrollView;
    public ArrayList<Stat> lineInfos = new ArrayList<>();
    public AppCompatImageView imgleft, imgright, imgtop, imgbottom, imgtopright, imgtopleft, imgbottomright, imgbottomleft;

    public int overlapDp = 0;
    public Integer textColor;

    public ConstraintLayout retryLayout;

    /**
     * Negative sentinel meaning the layout's original bottom padding has not been captured yet;
     * renderTextLayout stores it once, so repeated renders add the landscape extra to the original
     * value and not to an already padded one.
     */
    private int textBottomPadding = -1;

    static {
        Color.parseColor("#F6FFDE");
        nightBackgroundColor = Color.parseColor("#1b1b1b");
        Color.parseColor("#E3F2C1");
        nightSurfaceColor = Color.parseColor("#2e2e2e");
    }

    /**
     * Verse kinds 2, 3, 5, 6 and 7 count as special: they are never hidden by filters, get no
     * verse background highlight, and refreshWordColors never changes their text colour.
     */
    public static boolean isSpecialVerse(int kind) {
        return kind == 2 || kind == 3 || kind == 5 || kind == 6 || kind == 7;
    }

    /**
     * Works in HSV space: brightness is multiplied by factor, and saturation gets +0.05 (capped at
     * 1) only for colours that already have some, so greys stay grey. With factor 0.97, a value of
     * 0.90 becomes 0.873; saturation 0.40 becomes 0.45, while 0.01 is left unchanged.
     */
    public static int darkenColor(int color, float factor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = Math.max(0, hsv[2] * factor);
        if (hsv[1] > 0.02f) hsv[1] = Math.min(1f, hsv[1] + 0.05f);
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    public static void animateTextColor(TextView tv, int startColor, int endColor, long delay) {
        ValueAnimator anim = ValueAnimator.ofArgb(startColor, endColor);
        anim.setDuration(300);
        if (delay > 0) anim.setStartDelay(delay);
        anim.addUpdateListener(a -> tv.setTextColor((int) a.getAnimatedValue()));
        anim.start();
    }

    /**
     * Keeps the host as both the activity and the Refreshable that clearCache calls. A host that
     * does not implement Refreshable fails here, at attach time, rather than later.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        hostActivity = (AppCompatActivity) context;
        try {
            cacheCallback = (Refreshable) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ClearCacheCallback");
        }
    }

    /**
     * Reads the page number from the arguments and creates the database helper only if none exists
     * yet, so onCreateView can always query highlight categories from it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageNumber = getArguments().getInt("page_number");
        }
        Log.d("PageFragment", "onCreate called, pageNumber: " + pageNumber + ", db is " + (databaseHelper != null ? "not null" : "null"));
        if (databaseHelper == null) {
            databaseHelper = new HefzDatabaseHelper(getContext());
        }
    }

    /**
     * Binds views, reads the initial settings from activity-scoped ViewModels and calls showPage
     * straight away, before onViewCreated registers observers. Without an attached activity the
     * ViewModels stay null and nothing renders.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.quran_page_layout, container, false);

        // Hides any soft keyboard left open by another screen when this page's view is created.
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);

        mainFlexbox = rootView.findViewById(R.id.flexboxLayout2);
        ayahFlexbox = rootView.findViewById(R.id.flexboxLayoutAye);
        contentLayout = rootView.findViewById(R.id.coLayout2);
        scrollView = rootView.findViewById(R.id.scrollView);

        retryLayout = rootView.findViewById(R.id.layRetry);

        // initialize border views
        imgbottom = rootView.findViewById(R.id.imgbottom);
        imgtop = rootView.findViewById(R.id.imgtop);
        imgleft = rootView.findViewById(R.id.imgleft);
        imgright = rootView.findViewById(R.id.imgright);
        imgtopright = rootView.findViewById(R.id.imgtopright);
        imgtopleft = rootView.findViewById(R.id.imgtopleft);
        imgbottomright = rootView.findViewById(R.id.imgbottomright);
        imgbottomleft = rootView.findViewById(R.id.imgbottomleft);

        // initialize ViewModels
        if (getActivity() != null) {
            pageViewModel = new ViewModelProvider(requireActivity()).get(AyaListViewModel.class);
            settingsViewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);
            displayViewModel = new ViewModelProvider(requireActivity()).get(DisplaySettingsViewModel.class);
            playbackViewModel = new ViewModelProvider(requireActivity()).get(PlaybackViewModel.class);

            // Values are read once here; the observers registered in onViewCreated pick up later
            // changes.
            fontScale = settingsViewModel.pageFontScale.getValue();
            layoutMode = settingsViewModel.pageType.getValue();

            lineInfos = databaseHelper.getHighlightCategories();
            highlightColor = settingsViewModel.highlightColor.getValue();
            textColor = settingsViewModel.fontColor.getValue();

            fullscreenEnabled = settingsViewModel.translateOn.getValue();
            fitToScreenEnabled = settingsViewModel.landscapeFixed.getValue();

            // Fixed asset fonts for ornaments and UI text; the page text font (pageTypeface) is
            // loaded per page in showPage.
            ornamentTypeface = Typeface.createFromAsset(getActivity().getAssets(), "qcdbsml.ttf");
            textTypeface = Typeface.createFromAsset(getActivity().getAssets(), "vazir_regular_fd.ttf");

            orientation = getResources().getConfiguration().orientation;

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Log.d("PageFragment", "Creating view in Landscape");
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                Log.d("PageFragment", "Creating view in Portrait");
            }

            // Tapping the retry panel simply runs the whole load and render path again, including
            // a new download attempt if the font is still missing.
            retryLayout.setOnClickListener(view -> {
                showPage();
            });

            showPage();
        }
        return rootView;

    }

    /**
     * Drops the references to the host so a detached fragment cannot call back into it, and
     * forgets hidden lines.
     */
    @Override
    public final void onDetach() {
        super.onDetach();

        cacheCallback = null;
        hostActivity = null;
        pendingLineIds.clear();
    }

    @Override
    public final void onPause2() {

    }

    /**
     * Word views survive while the fragment is paused, so on resume only the colours need to be
     * re-applied for the current verse.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if(wordViews!=null && !wordViews.isEmpty() && pageViewModel.getCurrentAya().getValue() != null){
            refreshWordColors(pageViewModel.getCurrentAya().getValue());
        }
    }

    /**
     * Clears the download flag before anything else so a later showPage or retry can start a new
     * download. The UI work is posted to the main thread because the failure callback may arrive
     * on another thread, and it is skipped when detached.
     */
    @Override
    public final void onDownloadFailed() {
        setDownloading(false);
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new PageFragmentRunnable(this, 0));
    }

    @Override
    public final void onDownloadComplete() {
    }

    /**
     * The content background follows night mode or the configured page colour, and frame
     * visibility is applied once here. Each setting LiveData then gets an observer bound to
     * getViewLifecycleOwner, so observers are dropped with the view rather than with the fragment.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        boolean isNightMode = isNightMode();
        contentLayout.setBackgroundColor(isNightMode ? darkTextColor :
                settingsViewModel.pageBackColor.getValue());

        setBordersVisible(displayViewModel.hasFrame.getValue());

        settingsViewModel.pageType.observe(getViewLifecycleOwner(), new StateObserver(this, 0));
        settingsViewModel.translateOn.observe(getViewLifecycleOwner(), new BackgroundObserver(this, 0));
        settingsViewModel.landscapeFixed.observe(getViewLifecycleOwner(), new BackgroundObserver(this, 1));
        settingsViewModel.boldIndex.observe(getViewLifecycleOwner(), new TaskHandler(13, this));
        settingsViewModel.pageFontScale.observe(getViewLifecycleOwner(), new SettingsObserver(this, 0));
        settingsViewModel.pageBackColor.observe(getViewLifecycleOwner(), new BackgroundObserver(this, 2));
        displayViewModel.hasFrame.observe(getViewLifecycleOwner(), new TaskHandler(14, this));
        pageViewModel.selectedSet.observe(getViewLifecycleOwner(), new SettingsObserver(this, 1));

        displayViewModel.displayMode.observe(getViewLifecycleOwner(), new TypedHolder(this));
        displayViewModel.frameType.observe(getViewLifecycleOwner(), new StateObserver(this, 1));

        settingsViewModel.highlightColor.observe(getViewLifecycleOwner(), new ValueChangeObserver(this, 1));
        settingsViewModel.fontColor.observe(getViewLifecycleOwner(), new ValueChangeObserver(this, 0));

        pageViewModel.getCurrentAya().observe(getViewLifecycleOwner(), new TypedHolder(13, this));

    }

    /**
     * Fades a word in once, from fully transparent to its final colour over 300 ms. A word whose
     * text colour is not 0 has already been shown, and quiz mode keeps its own colouring, so both
     * cases return early. The end listener depends on whether the verse filter allows the word or
     * the verse is selected.
     */
    public final void animateWordColor(TextView tv, VerseFilter currentMode, Verse verse, int gl,
                                  int lc, boolean inFilteredRange, int kind) {
        if (isQuizMode()) return;
        if (tv.getCurrentTextColor() != 0) return;
        int gi = ((int[]) tv.getTag())[0];

        renderedIds.add(gi);

        boolean nightMode = isNightMode();
        boolean visible = inFilteredRange && !isSpecialVerse(kind);

        int endColor = pickWordColor(visible, nightMode);
        ValueAnimator anim = ValueAnimator.ofArgb(0, endColor);
        anim.setDuration(300);
        anim.addUpdateListener(new ColorAnimatorListener(this, verse, tv, endColor, anim, gi));

        // Builds a throwaway WordTag from this word's verse, kind, position and line count so the
        // same filter rule as refreshWordColors decides which end listener is attached.
        boolean isAllowedByMode = isAllowedByRule(new WordTag(new int[]{0, verse.id, kind, 0, 0, gl, lc}), verse, currentMode);

        if (isAllowedByMode || verse.isSelected) {
            anim.addListener(new FragmentHolder(this, verse, tv, endColor, gi));
        } else {
            anim.addListener(new AnimationCleanupListener(this, gi));
        }
        anim.start();

    }

    /**
     * Decides from the session counters whether a word is hidden under the current verse filter.
     * On a MOROOR page, a verse that is invisible or hidden answers false at once. On a CHAINHIFZ
     * page the result depends only on whether session.count is one of the special kinds. Otherwise
     * the special kinds are never hidden, and the switch compares round against 1 or against
     * index, together with the verse position or its ayah number.
     */
    public final boolean isWordHidden(VerseFilter currentMode, Verse verse, Session session) {
        if (pageViewModel.ayaTextVisible.getValue() == PageType.MOROOR_PAGE) {
            if (!verse.visible || verse.hidden) return false;
        }
        int repeat = session.round;
        int index = session.index;
        int totalRequired = session.count;
        if (pageViewModel.ayaTextVisible.getValue() == PageType.CHAINHIFZ) {
            return totalRequired != 6 && totalRequired != 2 && totalRequired != 3 && totalRequired != 5 && totalRequired != 7;
        }

        // Same kind set as isSpecialVerse, checked against the session count rather than the verse
        // kind.
        if (totalRequired == 6 || totalRequired == 2 || totalRequired == 3 || totalRequired == 5 || totalRequired == 7) {
            return false;
        }
        // cases follow the declaration order of VerseFilter
        switch (currentMode.ordinal()) {
            case 1: {
                if (repeat != 1) return true;
                break;
            }
            // Shown only when round equals index; for example round 3 with index 3 is shown, while
            // round 2 with index 3 is hidden.
            case 2: {
                if (repeat != index) return true;
                break;
            }
            case 3: {
                if (repeat != index && repeat != 1) return true;
                break;
            }
            case 4: {
                int verseIndex = verse.positionInPage;
                // Modes 4 to 9 also depend on the verse position, where 0 is the first verse on
                // the page and pageData.pageCount is the last.
                if (repeat != 1 || verseIndex != 0) return true;
                break;
            }
            case 5: {
                int verseIndex = verse.positionInPage;
                if (repeat != index || verseIndex != pageData.pageCount) return true;
                break;
            }
            case 6: {
                int verseIndex = verse.positionInPage;
                if ((repeat != index || verseIndex != pageData.pageCount) && (repeat != 1 || verseIndex != 0)) {
                    return true;
                }
                break;
            }
            case 7: {
                int verseIndex = verse.positionInPage;
                if (verseIndex != 0) return true;
                break;
            }
            case 8: {
                int verseIndex = verse.positionInPage;
                if (verseIndex != pageData.pageCount) return true;
                break;
            }
            case 9: {
                int verseIndex = verse.positionInPage;
                if ((verseIndex != 0 && verseIndex != pageData.pageCount)) {
                    return true;
                }
                break;
            }
            // Ayah-number filters: case 10 hides odd ayahs (ayah 7 gives 7 % 2 = 1, so it is
            // hidden), case 11 hides even ayahs, and case 12 hides every ayah not divisible by 5,
            // so ayah 15 stays visible and ayah 16 is hidden.
            case 10: {
                int verseIndex = verse.ayahNumber;
                if (verseIndex % 2 != 0) return true;
                break;
            }
            case 11: {
                int verseIndex = verse.ayahNumber;
                if (verseIndex % 2 == 0) return true;
                break;
            }
            case 12: {
                int verseIndex = verse.ayahNumber;
                if (verseIndex % 5 != 0) return true;
                break;
            }
            case 13:
                return true;
            default:
                return false;
        }
        return false;
    }

    /**
     * Linear search of the page's verses by id. When the id is not on the page, a new Verse is
     * built from the host and marked not visible, so callers always get a non-null verse whose
     * flags they can read.
     */
    public final Verse findOrCreateVerse(int verseID) {

        boolean found = false;
        Verse verse = new Verse();
        for (int j = 0; j < pageData.verses.size(); j++) {
            Verse versee = pageData.verses.get(j);
            if (versee.id == verseID) {
                verse = pageData.verses.get(j);
                found = true;
                break;
            }
        }
        if (!found) {
            verse = new Verse(verseID, hostActivity, 1, 0);
            verse.visible = false;
        }
        return verse;
    }

    /**
     * Recolours every word for the given current verse in one pass. It first sets or clears the
     * background of each word's container, then chooses a text colour from the pending-hidden set,
     * the playback highlight, quiz reveal and the verse filter. In text layout it finally restyles
     * each verse card. Words still in renderedIds are skipped entirely.
     */
    public final void refreshWordColors(Verse verse) {
        if (wordViews == null || wordViews.isEmpty()) return;

        HashSet<Integer> processedViewIds = new HashSet<>();
        HashSet<Integer> coloredViewIds = new HashSet<>();
        boolean nightMode = isNightMode();
        int userColor = settingsViewModel.fontColor.getValue();
        // Alpha 33 out of 255, roughly 13 percent opacity, used for words outside the playback
        // range and for unselected words on CHAINHIFZ pages.
        int dimmedColor = androidx.core.graphics.ColorUtils.setAlphaComponent(nightMode ? lightTextColor : userColor, 33);

        for (TextView tv : wordViews) {
            WordTag meta = new WordTag((int[]) tv.getTag());

            if (renderedIds.contains(meta.id)) continue;

            // Each container view is painted only once per pass. Once a container gets the
            // highlight background it joins coloredViewIds, so a later word of another verse in
            // the same container cannot clear it. Both sets together make each container
            // transparent at most once.
            if (!coloredViewIds.contains(meta.viewId)) {
                View target = layoutMode == 1 ? mainFlexbox.findViewById(meta.viewId)
                        : layoutMode == 2 ? ayahFlexbox.findViewById(meta.viewId) : null;
                if (target != null) {
                    if (meta.verseId == verse.id && !isSpecialVerse(meta.kind)) {
                        int bg = settingsViewModel.highlightColor.getValue();
                        if (isNightMode()) {
                            // In night mode the highlight colour is shown only as a fixed muted
                            // grey, unless the user's highlight is fully transparent. The alpha
                            // byte is tested through the hex form: 0x00FFFFFF formats as
                            // "00FFFFFF", so it stays transparent, while 0x80FFFFFF gets the muted
                            // colour.
                            String color = String.format(Locale.US, "%08X", bg);
                            boolean isTransparent = (color.length() == 8 && color.substring(0, 2).equalsIgnoreCase("00"));
                            target.setBackgroundColor(isTransparent ? Color.TRANSPARENT : mutedTextColor);
                        } else {
                            target.setBackgroundColor(bg);
                        }
                        coloredViewIds.add(meta.viewId);
                        processedViewIds.add(meta.viewId);
                    } else if (!processedViewIds.contains(meta.viewId)) {
                        target.setBackgroundColor(Color.TRANSPARENT);
                        processedViewIds.add(meta.viewId);
                    }
                }
            }

            boolean pendingHidden = pendingLineIds.contains(meta.verseId);
            // Selection is read directly from the host's selectedSet; the null checks make any
            // other host count as nothing selected.
            boolean selected = hostActivity instanceof ActivityQuranPage
                    && ((ActivityQuranPage) hostActivity).selectedSet != null
                    && ((ActivityQuranPage) hostActivity).selectedSet.contains(meta.verseId);
            boolean isSpecial = isSpecialVerse(meta.kind);

            // Stays transparent unless a branch below assigns a colour, so hidden lines and
            // filtered-out words end up invisible.
            int finalColor = Color.TRANSPARENT;
            if (!pendingHidden || selected || isSpecial) {
                if (highlightRange != null) {
                    if (meta.verseId == highlightRange.verseId
                            && meta.position >= highlightRange.startWord
                            && meta.position <= highlightRange.endWord) {
                        finalColor = highlightSuppressed ? Color.TRANSPARENT
                                : (nightMode ? lightTextColor : userColor);
                    } else {
                        finalColor = dimmedColor;
                    }
                } else {
                    // The ternary binds to the whole && expression: on a MOROOR page with a hidden
                    // verse the result is false, so the word is drawn; in every other case the
                    // word's own flag decides.
                    boolean hiddenForMoror = pageViewModel.ayaTextVisible.getValue() == PageType.MOROOR_PAGE
                            && findOrCreateVerse(meta.verseId).hidden ? false : meta.flagged;
                    boolean selectedId = meta.verseId == verse.id
                            && !isSpecialVerse(meta.kind);

                    if (isQuizMode() && selectedId && !isSpecialVerse(meta.kind)) {
                        finalColor = revealState == 3 && (meta.position < rangeStart || meta.position > rangeEnd)
                                ? (nightMode ? lightTextColor : userColor)
                                : Color.TRANSPARENT;
                    } else {
                        VerseFilter currentMode;
                        // The current verse, when not marked selected, is painted even if its flag
                        // would hide it.
                        boolean forcePaintOrange = selectedId && !verse.isSelected;
                        if (!hiddenForMoror || forcePaintOrange
                                || pageViewModel.ayaTextVisible.getValue() == PageType.CHAINHIFZ) {
                            // A word that the filter rule lets through on a selected current verse
                            // keeps its transparent colour. Every other word drawn here gets the
                            // user colour when it belongs to the current or a selected verse,
                            // black on normal pages, or the dimmed colour on CHAINHIFZ pages.
                            boolean modeVisible = selectedId && verse.isSelected
                                    && (currentMode = displayViewModel.displayMode.getValue()) != null
                                    && isAllowedByRule(meta, verse, currentMode);
                            if (!modeVisible) {
                                boolean isSel = hostActivity instanceof ActivityQuranPage
                                        && ((ActivityQuranPage) hostActivity).selectedSet.contains(meta.verseId);
                                finalColor = selectedId || isSel
                                        ? (nightMode ? lightTextColor : userColor)
                                        : pageViewModel.ayaTextVisible.getValue() != PageType.CHAINHIFZ
                                        ? (nightMode ? lightTextColor : Color.BLACK) : dimmedColor;
                            }
                        }
                    }
                }
            }

            // Special-kind words keep whatever colour they were given when they were created.
            if (!isSpecialVerse(meta.kind)) {
                tv.setTextColor(finalColor);
            }
        }

        // The card restyling below applies only to text layout, where each child LinearLayout
        // tagged with an Integer verse id is one verse card.
        if (layoutMode != 2 || ayahFlexbox == null) return;
        int childCount = ayahFlexbox.getChildCount();
        int baseColor = settingsViewModel.pageBackColor.getValue();
        int paletteBg = darkenColor(baseColor, 0.97f);
        int strokeColor = Color.parseColor(nightMode ? "#2D2D30" : "#E5E3DA");
        int highlightColorValue = settingsViewModel.highlightColor.getValue();
        int rowIdx = 0;
        for (int ci = 0; ci < childCount; ci++) {
            View child = ayahFlexbox.getChildAt(ci);
            if (!(child instanceof LinearLayout)) continue;
            LinearLayout card = (LinearLayout) child;
            Object vid = card.getTag();
            if (!(vid instanceof Integer)) continue;
            boolean isCurrent = ((Integer) vid) == verse.id;
            // Cards alternate between a slightly darker page colour (or a fixed dark shade at
            // night) and transparent, counting only tagged cards. The current verse instead gets
            // its highlight RGB at alpha 20, or 30 at night, and a highlighted border.
            int bgNormal = rowIdx % 2 == 0 ? (nightMode ? Color.parseColor("#121212") : paletteBg) : Color.TRANSPARENT;
            rowIdx++;
            if (isCurrent) {
                bgNormal = Color.argb(nightMode ? 30 : 20, Color.red(highlightColorValue),
                        Color.green(highlightColorValue), Color.blue(highlightColorValue));
            }
            card.setBackground(new RoundedBackground(bgNormal, strokeColor, highlightColorValue, isCurrent,
                    dpToPx(1), dpToPx(5)));
        }

    }

    /**
     * Both fields are read under fontLock so the flag and the page number it belongs to are always
     * seen together; the result is true only for a download started for this fragment's page.
     */
    public final boolean isFontDownloading() {
        synchronized (fontLock) {
            return fontDownloading && downloadingPage == pageNumber;
        }
    }

    /**
     * Clearing the flag also resets downloadingPage to -1, so a stale page number cannot match
     * later.
     */
    public final void setDownloading(boolean value) {
        synchronized (fontLock) {
            fontDownloading = value;
            downloadingPage = value ? pageNumber : -1;
        }
    }

    /**
     * Reacts only to progress items that are .ttf files inside a fonts directory (either path
     * separator) and tagged with this page number; it then clears the download flag and posts the
     * follow-up to the UI thread. Any other download reported through the same callback is
     * ignored.
     */
    @Override
    public final void onProgress(DownloadItem item) {
        if (item == null) return;

        String name = item.fileName == null ? "" : item.fileName.toLowerCase(Locale.US);
        String path = item.directory == null ? "" : item.directory.toLowerCase(Locale.US);

        boolean isBigTtf = name.endsWith(".ttf") && (path.contains("/fonts/") || path.contains("\\fonts\\"));
        if (!isBigTtf) return;

        if (item.pageNumber != pageNumber) return;
        setDownloading(false);


        if (getActivity() == null) return;
        getActivity().runOnUiThread(new DispatchRunnable(17, this, item));

    }

    public final boolean isNightMode() {
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Null-safe, so it can be called before onCreateView has obtained the ViewModels.
     */
    public final boolean isQuizMode() {
        return pageViewModel != null && pageViewModel.ayaTextVisible.getValue() == PageType.QUIZ_PAGE;
    }

    /**
     * Layout depends on orientation and screen metrics, so the pending flag is reset (otherwise
     * renderMushafLayout would return at once), the host is asked to clear its cache, and the page
     * is rebuilt from scratch.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        orientation = configuration.orientation;
        layoutPending = false;
        clearCache();
        showPage();

    }

    public final void restoreLine(int verseId) {
        pendingLineIds.remove(verseId);
        if (pageViewModel.getCurrentAya().getValue() != null) {
            refreshWordColors(pageViewModel.getCurrentAya().getValue());
        }
    }

    /**
     * Applies or removes a highlight category on one word. The category is the Stat whose count
     * equals categoryId, and its value is parsed as the background colour. Only the first TextView
     * whose tag index 0 equals wordId is handled, and the method returns after it whether or not a
     * matching Session (endPage == wordId) was found.
     */
    public final void highlightWord(int wordId, int categoryId, boolean enabled) {
        if (wordViews == null) return;

        Highlight mark = new Highlight();
        Stat category = null;
        for (Stat candidate : lineInfos) {
            if (candidate.count == categoryId) {
                mark.categoryId = categoryId;
                category = candidate;
                break;
            }
        }

        for (TextView tv : wordViews) {
            int[] tag = (int[]) tv.getTag();
            if (tag[0] != wordId) continue;
            for (List<Session> lineWords : wordsByLine.values()) {
                for (Session word : lineWords) {
                    if (word.endPage == wordId) {
                        word.selected = enabled ? mark : null;
                        tv.setBackgroundColor(enabled && category != null ? Color.parseColor(category.value) : Color.TRANSPARENT);
                        return;
                    }
                }
            }
            return;
        }
    }

    /**
     * Reads the field into a local first, so a concurrent onDetach that sets it to null cannot
     * cause a null call between the check and the refresh.
     */
    public final void clearCache() {
        Refreshable callback = cacheCallback;
        if (callback != null) {
            callback.refresh();
            Log.d("PageFragment", "Requested cache clear from FragmentQuranPage");
        }
    }

    /**
     * In text layout the target is the verse's card; otherwise it is the first word whose tag
     * index 1 equals the verse id. Scrolling is posted to the scroll view so that it runs after
     * pending layout passes.
     */
    public final void scrollToAyah(int verseId) {
        if (scrollView == null) return;

        View target = null;
        if (layoutMode == 2) {
            if (viewsByAyah.containsKey(verseId)) {
                target = viewsByAyah.get(verseId);
            }
        } else if (wordViews != null) {
            for (TextView tv : wordViews) {
                int[] tag = (int[]) tv.getTag();
                if (tag != null && tag[1] == verseId) {
                    target = tv;
                    break;
                }
            }
        }
        if (target != null) {
            scrollView.post(new DispatchRunnable(18, this, target));
        }
    }

    /**
     * Answers whether a word stays visible under a filter, based on word position within its line
     * (1 is the first, lineCount the last) and verse position on the page. Case 1 hides the first
     * word, case 2 the last, case 3 both. Cases 4 to 6 apply those rules only to the first and/or
     * last verse of the page. Listed ordinals always allow the word, and unknown ones never do.
     */
    public final boolean isAllowedByRule(WordTag meta, Verse verse, VerseFilter mode) {
        // cases follow the declaration order of VerseFilter
        switch (mode.ordinal()) {
            case 0:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                return true;
            case 1:
                return meta.position != 1;
            case 2:
                return meta.position != meta.lineCount;
            case 3:
                return meta.position != meta.lineCount && meta.position != 1;
            case 4:
                return meta.position != 1 || verse.positionInPage != 0;
            case 5:
                // The last verse is identified as positionInPage == verses.size() - 1. It is not
                // compared against pageData.pageCount.
                return meta.position != meta.lineCount || verse.positionInPage != pageData.verses.size() - 1;
            case 6:
                return (meta.position != 1 || verse.positionInPage != 0)
                        && (meta.position != meta.lineCount || verse.positionInPage != pageData.verses.size() - 1);
            default:
                return false;
        }
    }

    /**
     * The range is always stored. When no word views exist yet, it is also kept as pending so it
     * can be applied after rendering. Otherwise a non-null range clears the pending copy and the
     * page is recoloured at once against the current verse.
     */
    public final void setHighlight(AyaSegment range, boolean suppressSpecials) {
        highlightRange = range;
        highlightSuppressed = suppressSpecials;
        if (wordViews == null || wordViews.isEmpty()) {
            pendingHighlight = range;
            pendingSuppress = suppressSpecials;
        } else {
            if (range != null) pendingHighlight = null;
            if (pageViewModel.getCurrentAya().getValue() != null) {
                refreshWordColors(pageViewModel.getCurrentAya().getValue());
            }
        }
    }

    /**
     * Updates the isSelected flag of the page verse found at index verse.juz. On CHAINHIFZ pages
     * it is always set. Otherwise a visible verse that the current filter fully shows (isEnd) is
     * unselected and any other visible verse is selected, while invisible verses are left
     * unchanged.
     */
    public final void updateChainState(Verse verse) {
        VerseFilter mode = displayViewModel.displayMode.getValue();
        if (pageViewModel.ayaTextVisible.getValue() == PageType.CHAINHIFZ) {
            pageData.verses.get(verse.juz).isSelected = true;
        } else {
            boolean isEnd = mode == VerseFilter.FULL_VERSE
                    || (mode == VerseFilter.ODD_VERSES && verse.ayahNumber % 2 != 0)
                    || (mode == VerseFilter.EVEN_VERSES && verse.ayahNumber % 2 == 0)
                    || (mode == VerseFilter.MULTIPLE_OF_FIVE && verse.ayahNumber % 5 == 0)
                    || (mode == VerseFilter.START_VERSE_OF_PAGE && verse.positionInPage == 0)
                    || (mode == VerseFilter.END_VERSE_OF_PAGE && verse.positionInPage == pageData.verses.size() - 1)
                    || (mode == VerseFilter.START_AND_END_OF_PAGE && (verse.positionInPage == pageData.verses.size() - 1 || verse.positionInPage == 0))
                    || pageViewModel.ayaTextVisible.getValue() == PageType.MOROOR_PAGE && (verse.hidden || !verse.visible);

            if (isEnd && verse.visible) {
                pageData.verses.get(verse.juz).isSelected = false;
            } else if (verse.visible) {
                pageData.verses.get(verse.juz).isSelected = true;
            }
        }
    }

    /**
     * Builds the fixed-line layout. It clears both containers, configures mainFlexbox as centred
     * right-to-left with no clipping, and in fixed-landscape mode narrows it with side margins to
     * the measured line width. It then sizes the font and posts AyeLayoutTask to create the word
     * views after layout. A zero font size means the glyphs are missing, so the font is downloaded
     * instead.
     */
    public final void renderMushafLayout() {
        // layoutPending blocks re-entry. A font download or a failure here clears it again.
        if (layoutPending) return;

        VerseFilter currentMode = displayViewModel.displayMode.getValue();
        int[] cols = {0};
        int[] targetLines = {-1};
        ayahFlexbox.setVisibility(View.GONE);
        ayahFlexbox.removeAllViews();
        try {
            layoutPending = true;
            mainFlexbox.setVisibility(View.VISIBLE);
            mainFlexbox.removeAllViews();
            wordViews = new ArrayList<>();

            // Fixed landscape centres the text column: with a screen 2400 px wide and a measured
            // line width of 1400 px, each side margin is (2400 - 1400) / 2 = 500 px.
            boolean widthLocked = orientation == Configuration.ORIENTATION_LANDSCAPE
                    && Boolean.TRUE.equals(settingsViewModel.landscapeFixed.getValue());
            if (widthLocked) {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int lineW = measureLineWidth(dm.heightPixels);
                int sideMargin = Math.max(0, (dm.widthPixels - lineW) / 2);
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mainFlexbox.getLayoutParams();
                mlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mlp.setMargins(sideMargin, 0, sideMargin, 0);
                mainFlexbox.setLayoutParams(mlp);
            } else {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mainFlexbox.getLayoutParams();
                mlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mlp.setMargins(0, 0, 0, 0);
                mainFlexbox.setLayoutParams(mlp);
            }

            mainFlexbox.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_RTL);
            mainFlexbox.setJustifyContent(JustifyContent.CENTER);
            mainFlexbox.setAlignItems(AlignItems.CENTER);

            mainFlexbox.setClipChildren(false);
            mainFlexbox.setClipToOutline(false);
            mainFlexbox.setClipToPadding(false);

            // Bottom padding becomes pagePadding + 15 = 22 in landscape, except when landscape is
            // fixed on a CHAINHIFZ page, where it stays at 7.
            int intrinsicByMode = orientation == Configuration.ORIENTATION_LANDSCAPE
                    && (!Boolean.TRUE.equals(settingsViewModel.landscapeFixed.getValue())
                    || pageViewModel.ayaTextVisible.getValue() != PageType.CHAINHIFZ)
                    ? pagePadding + 15
                    : pagePadding;
            mainFlexbox.setPadding(pagePadding, pagePadding, pagePadding, intrinsicByMode);

            DisplayMetrics dm = getResources().getDisplayMetrics();
            float aspectRatio = dm.widthPixels / (float) dm.heightPixels;
            // In free landscape the value is dpToPx(16) for aspect ratios below 2.0 and 2
            // otherwise; every other case uses 1. AyeLayoutTask receives it as its line-mode
            // argument.
            boolean translationEnabled = orientation == Configuration.ORIENTATION_LANDSCAPE
                    && !settingsViewModel.landscapeFixed.getValue();
            int lineMode;
            if (translationEnabled) {
                lineMode = aspectRatio < 2.0f ? dpToPx(16) : 2;
            } else {
                lineMode = 1;
            }

            int lineGap = dpToPx(1);
            float textSize = computeFontSize();
            // The pending flag is cleared before the download starts so the next render after the
            // font arrives is not blocked.
            if (textSize == 0) {
                layoutPending = false;
                File fontDir = new File(hostActivity.getExternalFilesDir(null), "fonts");
                String fullPath = fontDir.getPath() + "/v1/";
                String name = "qcf_p" + String.format(Locale.US, "%03d", pageNumber) + ".TTF";
                downloadFont(fontDir, fullPath, name);
                return;
            }

            mainFlexbox.post(new AyeLayoutTask(this, targetLines, cols,
                    currentMode, textSize - pagePadding, lineMode, lineGap));
        } catch (Exception e) {
            layoutPending = false;
            throw e;
        }
    }

    /**
     * Builds the verse-card layout in ayahFlexbox as wrapping reversed rows, hiding the mushaf
     * container. Horizontal padding is half the frame overlap, and landscape adds 50 px to the
     * captured bottom padding. As in the mushaf path, a zero font size triggers a download;
     * otherwise card creation is posted to run after layout.
     */
    public final void renderTextLayout() {
        layoutPending = false;

        VerseFilter currentMode = displayViewModel.displayMode.getValue();
        wordViews = new ArrayList<>();
        mainFlexbox.removeAllViews();
        mainFlexbox.setVisibility(View.GONE);
        ayahFlexbox.removeAllViews();
        ayahFlexbox.setVisibility(View.VISIBLE);
        ayahFlexbox.setFlexDirection(FlexDirection.ROW_REVERSE);
        ayahFlexbox.setFlexWrap(FlexWrap.WRAP);
        ayahFlexbox.setJustifyContent(JustifyContent.CENTER);
        ayahFlexbox.setClipChildren(false);
        ayahFlexbox.setClipToPadding(false);

        int textHorzPad = dpToPx(overlapDp) / 2;
        if (textBottomPadding < 0) textBottomPadding = ayahFlexbox.getPaddingBottom();
        int bottomExtra = textBottomPadding;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bottomExtra += 50;
        }
        ayahFlexbox.setPadding(textHorzPad, ayahFlexbox.getPaddingTop(), textHorzPad, bottomExtra);

        float textSize = computeFontSize();
        if (textSize == 0) {
            File fontDir = new File(hostActivity.getExternalFilesDir(null), "fonts");
            String fullPath = fontDir.getPath() + "/v1/";
            String name = "qcf_p" + String.format(Locale.US, "%03d", pageNumber) + ".TTF";
            downloadFont(fontDir, fullPath, name);
            return;
        }

        ayahFlexbox.post(new DispatchRunnable(16, this, currentMode));


    }

    /**
     * Finds the largest text size, from 200 down to 6, at which every line of wordsByLine is
     * narrower than the usable width. The usable width first shrinks for portrait aspect, free
     * landscape margins, fixed landscape line width and the frame. The result is then adjusted for
     * density and tablets. It returns 0 as soon as any word measures under 1 px, which callers
     * treat as a missing or broken font.
     */
    public final float computeFontSize() {

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        float density = displayMetrics.density;

        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE &&
                Boolean.TRUE.equals(settingsViewModel.landscapeFixed.getValue()) &&
                pageViewModel.ayaTextVisible.getValue() == PageType.CHAINHIFZ) {
            heightPixels -= dpToPx(40);
        }
        float aspectRatio = (float) widthPixels / (float) heightPixels;

        int displayOverlap = overlapDp;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Wide portrait screens lose 3 px (floored at 400) and 8 dp of frame overlap. Above
            // 0.7, width is derived from height: a height of 2000 px gives 2000 * 0.5355 = 1071
            // px.
            if (aspectRatio > 0.55f) {
                widthPixels -= 3;
                widthPixels = Math.max(widthPixels, 400);
                displayOverlap -= 8;
            }
            if (aspectRatio > 0.7f) {
                widthPixels = (int) (heightPixels * 0.5355f);
            }
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (Boolean.TRUE.equals(settingsViewModel.landscapeFixed.getValue())) {
                widthPixels = measureLineWidth(getResources().getDisplayMetrics().heightPixels);
            } else {
                widthPixels -= dpToPx(100);
            }
        }

        if (displayViewModel.hasFrame.getValue()) {
            widthPixels -= dpToPx(displayOverlap);
        }

        float maxTextSize = 200;
        Paint paint = new Paint();

        paint.setTypeface(pageTypeface);

        int verticalPadding = dpToPx(pagePadding * 2);
        int heightAvailable = heightPixels - verticalPadding;

        float textSize = maxTextSize;
        for (; textSize > 5; textSize--) {
            paint.setTextSize(textSize);

            // In fixed landscape, 15 lines must also fit vertically; any size whose line height
            // times 15 exceeds the available height is skipped before widths are measured.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE &&
                    Boolean.TRUE.equals(settingsViewModel.landscapeFixed.getValue())) {
                Paint.FontMetrics fm = paint.getFontMetrics();
                float lineHeight = fm.descent - fm.ascent;
                if ((lineHeight * 15) > heightAvailable) continue;
            }

            boolean allLinesFit = true;
            for (List<Session> lineWords : wordsByLine.values()) {
                float lineWidth = 0;
                for (Session word : lineWords) {
                    float wordWidth = paint.measureText(word.label);
                    lineWidth += wordWidth;
                    if (wordWidth < 1) return 0;
                }
                if (lineWidth >= widthPixels) {
                    allLinesFit = false;
                    break;
                }
            }
            // The first fitting size ends the loop. If none fits, textSize ends at 5 after the
            // final decrement.
            if (allLinesFit) break;
        }

        // Portrait corrections after the search: aspect ratios above 0.55 lose 5 px at density 3
        // or more and 3 px at density 2 or more; narrower screens gain 2 px. Large or bigger
        // screen layouts in portrait lose a further 14 px.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (aspectRatio > 0.55f) {
                if (density >= 3f) {
                    textSize -= 5f;
                } else if (density >= 2f) {
                    textSize -= 3f;
                }
            } else {
                textSize += 2f;
            }
        }
        int screenLayoutSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        boolean isTablet = screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        Log.d("PageFragment", "Device is " + (isTablet ? "Tablet" : "Not Tablet") + ", screenLayoutSize: " + screenLayoutSize);

        if (isTablet && orientation == Configuration.ORIENTATION_PORTRAIT) {
            textSize -= 14f;
        }
        return textSize;
    }

    /**
     * Estimates the width of the widest line when 15 lines share the given height. With a height
     * of 1080 and 29 px of vertical padding, the text size is (1051 / 15) * 0.9, about 63.1. The
     * widest line plus 20 dp is returned, capped at the screen width. It reads mainFlexbox
     * padding, so it depends on padding already set.
     */
    public final int measureLineWidth(int landscapeHeightPx) {

        int vPad = mainFlexbox.getPaddingTop() + mainFlexbox.getPaddingBottom();
        int avail = landscapeHeightPx - vPad;
        float textSize = (avail / 15f) * 0.9f;
        Paint p = new Paint();
        p.setTypeface(pageTypeface);
        p.setTextSize(textSize);
        float widest = 0f;
        for (List<Session> lineWords : wordsByLine.values()) {
            float lineWidth = 0f;
            for (Session word : lineWords) {
                lineWidth += p.measureText(word.label);
            }
            if (lineWidth > widest) widest = lineWidth;
        }
        int width = (int) (widest + dpToPx(20));
        int cap = getResources().getDisplayMetrics().widthPixels;
        return Math.min(width, cap);
    }

    /**
     * Shows or hides all eight frame images. For frame type 0 on odd pages, and for frame type 1
     * on even pages, the side images are swapped and mirrored with a 180 degree Y rotation so the
     * frame matches facing pages. Any other frame type only changes visibility.
     */
    public final void setBordersVisible(boolean visible) {
        if (visible) {
            imgright.setVisibility(View.VISIBLE);
            imgleft.setVisibility(View.VISIBLE);
            imgtop.setVisibility(View.VISIBLE);
            imgbottom.setVisibility(View.VISIBLE);
            imgtopright.setVisibility(View.VISIBLE);
            imgtopleft.setVisibility(View.VISIBLE);
            imgbottomright.setVisibility(View.VISIBLE);
            imgbottomleft.setVisibility(View.VISIBLE);

            if (displayViewModel.frameType.getValue() == 0) {
                imgtop.setImageResource(R.drawable.top_0);
                imgbottom.setImageResource(R.drawable.bottom_0);
                if (pageNumber % 2 == 0) {
                    imgtop.setRotationY(0);
                    imgbottom.setRotationY(0);

                    imgright.setImageResource(R.drawable.right_0);
                    imgright.setRotationY(0);
                    imgleft.setImageResource(R.drawable.left_0);
                    imgleft.setRotationY(0);

                    imgtopright.setRotationY(0);
                    imgtopleft.setRotationY(0);
                    imgbottomright.setRotationY(0);
                    imgbottomleft.setRotationY(0);

                    imgtopright.setImageResource(R.drawable.tr_0);
                    imgtopleft.setImageResource(R.drawable.tl_0);
                    imgbottomright.setImageResource(R.drawable.br_0);
                    imgbottomleft.setImageResource(R.drawable.bl_0);
                } else {

                    imgtop.setRotationY(180);
                    imgbottom.setRotationY(180);

                    imgleft.setImageResource(R.drawable.right_0);
                    imgleft.setRotationY(180);
                    imgright.setImageResource(R.drawable.left_0);
                    imgright.setRotationY(180);

                    imgtopright.setRotationY(180);
                    imgtopleft.setRotationY(180);
                    imgbottomright.setRotationY(180);
                    imgbottomleft.setRotationY(180);

                    imgtopleft.setImageResource(R.drawable.tr_0);
                    imgtopright.setImageResource(R.drawable.tl_0);
                    imgbottomleft.setImageResource(R.drawable.br_0);
                    imgbottomright.setImageResource(R.drawable.bl_0);
                }
            } else if (displayViewModel.frameType.getValue() == 1) {

                imgtop.setImageResource(R.drawable.top_1);
                imgbottom.setImageResource(R.drawable.bottom_1);
                imgtopright.setImageResource(R.drawable.tr_1);
                imgtopleft.setImageResource(R.drawable.tl_1);
                imgbottomright.setImageResource(R.drawable.br_1);
                imgbottomleft.setImageResource(R.drawable.bl_1);

                if (pageNumber % 2 == 1) {
                    imgright.setImageResource(R.drawable.left_1);
                    imgright.setRotationY(0);
                    imgleft.setImageResource(R.drawable.right_1);
                    imgleft.setRotationY(0);
                } else {
                    imgleft.setImageResource(R.drawable.left_1);
                    imgleft.setRotationY(180);
                    imgright.setImageResource(R.drawable.right_1);
                    imgright.setRotationY(180);

                }
            }
        } else {
            imgright.setVisibility(View.GONE);
            imgleft.setVisibility(View.GONE);
            imgtop.setVisibility(View.GONE);
            imgbottom.setVisibility(View.GONE);
            imgtopright.setVisibility(View.GONE);
            imgtopleft.setVisibility(View.GONE);
            imgbottomright.setVisibility(View.GONE);
            imgbottomleft.setVisibility(View.GONE);

        }
    }

    /**
     * Truncates toward zero: 5 dp at density 2.75 gives 13 px, not 14.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Main load and render entry. It marks the list not ready, picks the frame overlap (25 dp for
     * type 0, 32 dp for type 1, 0 without a frame) and stops if a download for this page is
     * running. It then loads the page font, renders according to layoutMode, hides the retry panel
     * and marks the list ready. A missing, empty or unreadable font file starts a download
     * instead.
     */
    public final void showPage() {
        pageViewModel.listState.setValue(false);

        Context context = getContext();
        if (context == null) return;

        if (displayViewModel.hasFrame.getValue()) {
            if (displayViewModel.frameType.getValue() == 0) {
                overlapDp = 25;
            } else if (displayViewModel.frameType.getValue() == 1) {
                overlapDp = 32;
            }
        } else {
            overlapDp = 0;
        }

        if (isFontDownloading()) {
            Log.d("PageFragment", "showPageByScale: Font is currently downloading, skipping render.");
            return;
        }

        Typeface tempTf = null;
        File fontDir = new File(context.getExternalFilesDir(null), "fonts");
        String fullPath = fontDir.getPath() + "/v1/";
        // The file name uses a three-digit zero-padded page number, so page 7 reads qcf_p007.TTF
        // inside fonts/v1 under the app's external files directory.
        String fileName = "qcf_p" + String.format(Locale.US, "%03d", pageNumber) + ".TTF";
        File fontFile = new File(fullPath, fileName);

        if (fontFile.exists() && fontFile.length() > 0) {
            try {
                tempTf = Typeface.createFromFile(fontFile);
            } catch (Exception e) {
                Log.e("PageFragment", "Error creating Typeface: " + e.getMessage());
            }

            // A file that exists but cannot be turned into a Typeface is deleted before
            // downloading, so the next showPage does not keep loading the same bad file.
            if (tempTf == null) {
                Log.e("PageFragment", "Typeface is null. Deleting corrupt file and retrying.");
                try {
                    if (fontFile.exists()) {
                        fontFile.delete();
                    }
                } catch (Exception ignored) {}
                downloadFont(fontDir, fullPath, fileName);
                return;
            }

            pageTypeface = tempTf;

            try {
                if (layoutMode == 1) {
                    renderMushafLayout();
                } else {
                    renderTextLayout();
                }

                retryLayout.setVisibility(View.GONE);

                if (pageViewModel != null) {
                    pageViewModel.listState.setValue(true);
                }

                // Posted to the main looper so it runs after the render calls above, and after the
                // layout tasks they posted.
                new Handler(Looper.getMainLooper()).post(new PageFragmentRunnable(this, 1));
            } catch (Exception e) {
                Log.e("PageFragment", "Error showPageByScale: " + e.getMessage());
            }
        } else {
            downloadFont(fontDir, fullPath, fileName);
        }
    }

    /**
     * Starts a single-item download of this page's font, guarded so that only one download for the
     * page runs at a time. Playback that is currently playing is switched to
     * INTEROP_BEFORE_FONT_DOWNLOAD first. A stored integer preference selects between
     * FileDownloader (0) and AudioDownloadTask (1), both of which report back to this fragment as
     * the callback.
     */
    public final void downloadFont(File fontDir, String fullPath, String fileName) {


        if (isFontDownloading()) return;
        setDownloading(true);

        if (!fontDir.exists()) {
            fontDir.mkdirs();
        }

        PlaybackState pre = playbackViewModel.playState.getValue();
        if (pre == PlaybackState.PLAYING) {
            playbackViewModel.setPlayState(PlaybackState.INTEROP_BEFORE_FONT_DOWNLOAD);
        }

        String fontUrl = "https://dl.quran-fonts.example/hifz/fonts/v1/QCF_P" + String.format(Locale.US, "%03d", pageNumber) + ".TTF";
        final DownloadItem item = new DownloadItem(fontUrl, fileName, fullPath);
        item.pageNumber = pageNumber;
        ArrayList<DownloadItem> list = new ArrayList<>();
        list.add(item);


        // Without a context nothing can be downloaded, so the flag set above is released again.
        if (getContext() == null) {
            setDownloading(false);

            return;
        }

        Context context = getContext();
        if (context.getSharedPreferences("ir.melsarex.noor.tenlessons.STORAGE", Context.MODE_PRIVATE).getInt("KEY_DLMETHODE_NEW", 0) == 0) {
            Log.e("PageFragment", "startFontDownload: 0");

            FileDownloader runner = new FileDownloader(downloadListener, getContext(),
                    list, PageFragment.this, false, pageNumber, true, true, pageViewModel.ayaTextVisible.getValue());
            runner.startTask();
        } else if (context.getSharedPreferences("ir.melsarex.noor.tenlessons.STORAGE", Context.MODE_PRIVATE).getInt("KEY_DLMETHODE_NEW", 0) == 1) {
            Log.e("PageFragment", "startFontDownload: 1");

            AudioDownloadTask audioPlayerNew = new AudioDownloadTask(downloadListener, getContext(), list,
                    PageFragment.this, false, pageNumber, true, true, pageViewModel.ayaTextVisible.getValue());
            audioPlayerNew.requestPermissionsAndStart();
        }
    }

    /**
     * Night mode always uses the light text colour. By day, visible words use the user's font
     * colour and the rest use black.
     */
    public final int pickWordColor(boolean isVisible, boolean nightMode) {
        if (isVisible) {
            return nightMode ? lightTextColor : settingsViewModel.fontColor.getValue();
        } else {
            return nightMode ? lightTextColor : Color.BLACK;
        }
    }

}
