/*
 * Builds the page's word views from the fragment's wordsByLine. Each line list becomes a row
 * FlexboxLayout. Within that row, words that share a startPage go into one per-verse container,
 * and each word becomes a styled, tagged TextView with click listeners. Containers are also
 * recorded in textViewCache and words in wordViews, and each finished row is appended to
 * mainFlexbox. lastId and counter are single-element arrays owned by whoever creates the task, so
 * their updates outlive run. Any pending highlight is applied once all rows exist.
 */
package app.quran.listeners;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.Session;
import app.model.Stat;
import app.model.Verse;
import app.model.VerseFilter;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;

import ir.melsarex.noor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AyeLayoutTask implements Runnable {
    public final PageFragment owner;
    /**
     * Slot 0 holds the startPage of the last word placed. The caller's array is written directly,
     * so the value carries across rows and survives after run returns.
     */
    public final int[] lastId;
    public final int[] counter;
    public final VerseFilter entry;
    public final float textSize;
    public final int padding;
    public final int margin;

    public AyeLayoutTask(PageFragment owner, int[] lastId, int[] counter, VerseFilter entry, float textSize, int padding, int margin) {
        this.owner = owner;
        this.lastId = lastId;
        this.counter = counter;
        this.entry = entry;
        this.textSize = textSize;
        this.padding = padding;
        this.margin = margin;
    }

    @Override
    public final void run() {
        PageFragment pf = owner;
        if (pf.isAdded() && pf.getView() != null && pf.pageData != null) {
            final int lineHeight = pf.mainFlexbox.getHeight();
            // A height of 0 means mainFlexbox has not been measured yet. Returning here also
            // leaves pendingHighlight untouched for a later run.
            if (lineHeight == 0) return;
            final int perLine = 15;
            // The usable height is split into 15 lines, minus one pixel each: a height of 1530
            // with pagePadding 15 gives (1530 - 30) / 15 - 1 = 99.
            final int heightPerLine = (lineHeight - pf.pagePadding - pf.pagePadding) / perLine - 1;
            Map<Integer, List<Session>> surahChains = pf.wordsByLine;
            Verse currentVerse = new Verse();
            for (List<Session> chains : surahChains.values()) {
                FlexboxLayout mainFlexLayout = new FlexboxLayout(pf.hostActivity, null);
                // In orientation 2 rows wrap their content; otherwise each row takes the fixed
                // heightPerLine.
                if (pf.orientation == 2) {
                    mainFlexLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    mainFlexLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPerLine));
                }
                mainFlexLayout.setJustifyContent(JustifyContent.CENTER);
                // ROW_REVERSE with RTL direction places words right to left. Clipping is off so
                // shadows and strokes may draw past each view's bounds.
                mainFlexLayout.setFlexDirection(FlexDirection.ROW_REVERSE);
                mainFlexLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                mainFlexLayout.setClipChildren(false);
                mainFlexLayout.setClipToOutline(false);
                mainFlexLayout.setClipToPadding(false);
                // Per-row map from verse id to its container, so a verse split over two rows gets
                // a separate container in each row.
                Map<Integer, FlexboxLayout> flexLayouts = new HashMap<>();
                for (Session chain : chains) {
                    // Only when startPage differs from the previous word's is the verse looked up,
                    // the fragment's chain state updated and counter incremented; otherwise
                    // currentVerse is reused.
                    if (chain.startPage != lastId[0]) {
                        currentVerse = pf.findOrCreateVerse(chain.startPage);
                        pf.updateChainState(currentVerse);
                        counter[0]++;
                    }
                    FlexboxLayout flexLayout;
                    if (flexLayouts.containsKey(chain.startPage)) {
                        flexLayout = flexLayouts.get(chain.startPage);
                    } else {
                        flexLayout = new FlexboxLayout(pf.hostActivity, null);
                        flexLayout.setId(View.generateViewId());
                        flexLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        flexLayout.setFlexDirection(FlexDirection.ROW_REVERSE);
                        flexLayout.setClipChildren(false);
                        flexLayout.setClipToOutline(false);
                        flexLayout.setClipToPadding(false);
                        flexLayouts.put(chain.startPage, flexLayout);
                        // The current aya's container is tinted unless count is 2 or 6, the counts
                        // that also get the ornament typeface. In night mode, a highlight color
                        // with zero alpha stays transparent and any other color becomes
                        // mutedTextColor.
                        int vid1 = pf.pageViewModel.getCurrentAya().getValue().id;
                        if (chain.startPage == vid1 && chain.count != 2 && chain.count != 6) {
                            if (pf.isNightMode()) {
                                if (Color.alpha(pf.settingsViewModel.highlightColor.getValue()) == 0) {
                                    flexLayout.setBackgroundColor(Color.TRANSPARENT);
                                } else {
                                    flexLayout.setBackgroundColor(PageFragment.mutedTextColor);
                                }
                            } else flexLayout.setBackgroundColor(pf.settingsViewModel.highlightColor.getValue());
                        } else {
                            flexLayout.setBackgroundColor(Color.TRANSPARENT);
                        }
                        // One verse id maps to every container it has on the page. The list is
                        // created when the first container for that id appears.
                        ArrayList<FlexboxLayout> layoutList = pf.textViewCache.get(chain.startPage);
                        if (!pf.textViewCache.containsKey(chain.startPage)) {
                            layoutList = new ArrayList<>();
                            pf.textViewCache.put(chain.startPage, layoutList);
                        }
                        layoutList.add(flexLayout);
                        mainFlexLayout.addView(flexLayout);
                    }
                    TextView textView = new TextView(pf.hostActivity);
                    textView.setText(chain.label);
                    if (chain.title != null) textView.setContentDescription(chain.title);
                    // The hide decision is made once, stored in chain.completed, and carried in the
                    // tag as 1 or 0.
                    boolean hide = pf.isWordHidden(entry, currentVerse, chain);
                    chain.completed = hide;
                    if (hide) {
                        textView.setTextColor(Color.TRANSPARENT);
                    } else if (chain.startPage == pf.pageViewModel.getCurrentAya().getValue().id) {
                        textView.setTextColor(pf.isNightMode() ? PageFragment.lightTextColor : pf.settingsViewModel.fontColor.getValue());
                    } else {
                        textView.setTextColor(pf.isNightMode() ? PageFragment.lightTextColor : Color.BLACK);
                    }
                    // Tag positions are fixed: endPage, startPage, count, container view id,
                    // hidden flag, round, index. Anything reading the tag depends on this order.
                    int[] tag = {chain.endPage, chain.startPage, chain.count, flexLayout.getId(), chain.completed ? 1 : 0, chain.round, chain.index};
                    textView.setTag(tag);
                    float textSize;
                    // Verses in mode 1 or 2 use scaled text. A textSize of 40 px becomes 68 px in
                    // orientation 2 with landscapeFixed on, and 28 px otherwise.
                    if (currentVerse.mode == 1 || currentVerse.mode == 2) {
                        if (pf.orientation == 2 && pf.settingsViewModel.landscapeFixed.getValue()) {
                            textSize = this.textSize * 1.7f;
                        } else {
                            textSize = this.textSize * 0.7f;
                        }
                    } else {
                        textSize = this.textSize;
                    }
                    if (pf.orientation == 2) textView.setPadding(0, padding, 0, padding);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    if (chain.count == 2 || chain.count == 6) {
                        textView.setTypeface(pf.ornamentTypeface);
                    } else {
                        textView.setTypeface(pf.pageTypeface);
                    }
                    float shadowRadius;
                    float shadowDx;
                    float shadowDy;
                    // Count 4 gets a centred shadow whose radius equals the text size. All other
                    // counts get radius 10, shifted by the text size on both axes. The shadow
                    // color has zero alpha.
                    if (chain.count == 4) {
                        shadowRadius = textSize;
                        shadowDx = 0;
                        shadowDy = 0;
                    } else {
                        shadowRadius = 10;
                        shadowDx = textSize;
                        shadowDy = textSize;
                    }
                    // On API 23 and below each value is capped at 25. Any exception while setting
                    // the layer is swallowed, so the word is still shown without it.
                    try {
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                            shadowRadius = Math.min(shadowRadius, 25);
                            shadowDx = Math.min(shadowDx, 25);
                            shadowDy = Math.min(shadowDy, 25);
                        }
                        float[] shadowLayers = {shadowRadius, shadowDx, shadowDy};
                        textView.setShadowLayer(shadowLayers[0], shadowLayers[1], shadowLayers[2], Color.parseColor("#00FFFFFF"));
                    } catch (Exception e) {
                    }
                    // boldIndex 1 and 2 thicken glyphs by also stroking their outline, at 0.3 px
                    // and 0.7 px. A value of 0 restores plain fill, and any other value leaves the
                    // paint as created.
                    if (pf.settingsViewModel.boldIndex.getValue() == 1) {
                        Paint paint = textView.getPaint();
                        paint.setStyle(Paint.Style.FILL_AND_STROKE);
                        paint.setStrokeWidth(0.3f);
                    } else if (pf.settingsViewModel.boldIndex.getValue() == 2) {
                        Paint paint = textView.getPaint();
                        paint.setStyle(Paint.Style.FILL_AND_STROKE);
                        paint.setStrokeWidth(0.7f);
                    } else if (pf.settingsViewModel.boldIndex.getValue() == 0) {
                        Paint paint = textView.getPaint();
                        paint.setStyle(Paint.Style.FILL);
                        paint.setStrokeWidth(0);
                    }
                    /*******************
                     * Additional Styling
                     *******************/
                    textView.setIncludeFontPadding(true);
                    textView.setClipToOutline(false);
                    textView.setElegantTextHeight(true);
                    textView.setGravity(Gravity.CENTER);
                    // A selected word takes the background of the first lineInfos entry whose
                    // count equals the selection's categoryId; with no match it gets no
                    // background. Color.parseColor throws on a string it cannot parse.
                    if (chain.selected != null) {
                        for (Stat line : pf.lineInfos) {
                            if (line.count == chain.selected.categoryId) {
                                textView.setBackgroundColor(Color.parseColor(line.value));
                                break;
                            }
                        }
                    }
                    if (chain.completed) {
                        textView.setTextColor(Color.TRANSPARENT);
                    } else if (chain.startPage == pf.pageViewModel.getCurrentAya().getValue().id) {
                        textView.setTextColor(pf.isNightMode() ? PageFragment.lightTextColor : pf.settingsViewModel.fontColor.getValue());
                    } else {
                        textView.setTextColor(pf.isNightMode() ? PageFragment.lightTextColor : Color.BLACK);
                    }
                    textView.setIncludeFontPadding(false);
                    // Each word fills the container's height and gets the margin on its left edge
                    // only.
                    textView.setLayoutParams(new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    ((FlexboxLayout.LayoutParams) textView.getLayoutParams()).setMargins(margin, 0, 0, 0);
                    // Word listeners are created per word. The container's click and long-click
                    // listeners are replaced on every word, so the long-click one ends up built
                    // with the last word of that verse in the row.
                    textView.setOnClickListener(new RequestActionClickListener(pf, currentVerse, chain, textView, entry, chain.startPage, 0));
                    textView.setOnLongClickListener(new PageItemLongClickListener(pf, currentVerse, textView, chain, 0));
                    pf.wordViews.add(textView);
                    flexLayout.addView(textView);
                    flexLayout.setOnLongClickListener(new PageLongClickListener(pf, textView, currentVerse, 0));
                    flexLayout.setOnClickListener(new ItemClickListener(pf, currentVerse, 0));
                    // Recorded after the word is placed, so the next word compares against it,
                    // even on the next row or in a later run.
                    lastId[0] = chain.startPage;
                    // Any word with count 2 gives its whole row the surah border drawable and 3 px
                    // of top padding.
                    if (chain.count == 2) {
                        mainFlexLayout.setBackground(pf.hostActivity.getResources().getDrawable(R.drawable.border_surah));
                        mainFlexLayout.setPadding(0, 3, 0, 0);
                    }
                }
                pf.mainFlexbox.addView(mainFlexLayout);
            }
            // Applied only after every row is added, then cleared so later runs do not apply it
            // again.
            if (pf.pendingHighlight != null) {
                pf.setHighlight(pf.pendingHighlight, pf.pendingSuppress);
                pf.pendingHighlight = null;
            }
        }
    }
}
