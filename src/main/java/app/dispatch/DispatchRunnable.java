/*
 * Runs one of many small UI and network actions, picked by an integer kind, and casts the stored
 * target and payload to the types that case expects. A caller builds an instance with kind, target
 * and payload, then hands it to a thread, handler or runOnUiThread; run reads the three fields and
 * never reassigns them. Most cases touch views, toasts or dialogs of an activity, adapter or view
 * holder, so they belong on the main thread. Kind 16 builds a page's whole word layout, and kind
 * 28 posts a crash report with a blocking network call. A target or payload of the wrong type
 * fails with a ClassCastException only when run is called.
 */
package app.dispatch;


import android.view.Gravity;
import android.view.ViewGroup;
import app.ui.adapters.ChatAdapter;

import okhttp3.OkHttpClient;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import app.quran.listeners.PageItemLongClickListener;
import app.quran.listeners.PageLongClickListener;
import app.quran.listeners.ItemClickListener;
import app.quran.listeners.PageFragment;
import app.quran.listeners.PlaybackController;
import app.quran.listeners.RequestActionClickListener;
import app.quran.listeners.RoundedBackground;
import app.model.AyaSegment;
import app.model.DownloadItem;
import app.model.Project;
import app.model.Session;
import app.model.Stat;
import app.model.Verse;
import app.model.VerseFilter;
import app.model.AyaGroup;
import app.telralor.GlobalItemViewHolder;
import app.telralor.HistoryItemViewHolder;
import telralor.history.HistoryItemHolder;
import telralor.history.AltHistoryItemHolder;
import app.listeners.TypedHolder;
import app.tasks.VoicePlayer;
import app.ui.toast.FancyToast;
import androidx.fragment.app.Fragment;
import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.QuranAudioPlayer;
import ir.melsarex.noor.ui.classesSection.ActivityAddLesson;
import ir.melsarex.noor.ui.hifz.ActivityHifzList;
import ir.melsarex.noor.ui.hifz.ActivityJozListForDM;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityManagement;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DispatchRunnable implements Runnable {
  /**
   * Selects the switch case in run; the value also fixes which types target and payload must have.
   */
  public final int kind;
  /**
   * The object the chosen case acts on, such as an activity, fragment, adapter, view holder or,
   * for kind 28, the stack trace text.
   */
  public final Object target;
  /**
   * The argument for the chosen case, for example a view, a dialog, a drawable, an int array or
   * preferences; its meaning differs from case to case.
   */
  public final Object payload;

  /**
   * Nothing is checked here. A kind without its own case does nothing when run.
   */
  public DispatchRunnable(int kind, Object target, Object payload) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void run() {
    // Kinds with no case here, such as 1, 2, 7, 12, 13, 22, 26 and 27, fall through the switch and
    // do nothing.
    switch (this.kind) {
      case 3: {
        ActivityAddLesson addLesson = (ActivityAddLesson) this.target;
        addLesson.getClass();
        // The payload is the image view for one file; it is marked with the check icon and
        // disabled so it cannot be tapped again.
        AppCompatImageView holder = (AppCompatImageView) this.payload;
        holder.setImageResource(R.drawable.ic_check_lesson);
        holder.setVisibility(View.VISIBLE);
        holder.setEnabled(false);
        // Each run counts one finished file. The screen closes only when the count equals
        // selectedFileCount exactly: with 3 selected files, the third run finishes the activity
        // and later runs do nothing more.
        addLesson.spareCounter++;
        if (addLesson.selectedFileCount == addLesson.spareCounter) {
          // The flag is set before finish() so the activity's teardown can see it.
          addLesson.skipCleanup = true;
          addLesson.finish();
          FancyToast.makeStyledToast(
                  addLesson,
                  "عملیات با موفقیت انجام شد",
                  0,
                  1)
              .show();
        }
        break;
      }
      case 4: {
        // The target is a holder whose activity field must be an ActivityAddLesson; the payload is
        // the message text shown.
        ActivityAddLesson listener = (ActivityAddLesson) ((app.listeners.ErrorMessageHolder) this.target).activity;
        FancyToast.makeStyledToast(listener, (String) this.payload, 1, 3)
                .show();
        break;
      }
      case 5: {
        ChatAdapter player = (ChatAdapter) this.target;
        Log.i("swqer", "+mediaPlayer.getDataSource()");
        // Resets the last voice item to its play icon and a zero seek bar.
        player.lastVoiceHolder.actionButton.setBackgroundResource(R.drawable.baseline_play_circle_filled_24_white);
        player.lastVoiceHolder.seekBar.setProgress(0);
        // Removing the VoicePlayer callbacks from the adapter's handler stops further scheduled
        // progress updates for that voice.
        player.handler.removeCallbacks((VoicePlayer) this.payload);
        break;
      }
      case 6: {
        Activity activity = (Activity) this.target;
        FancyToast.makeStyledToast(activity, "فایل یافت نشد", 1, 3).show();
        ((CircularProgressIndicator) this.payload).setVisibility(View.GONE);
        break;
      }
      case 8: {
        ActivityHifzList hifzList = (ActivityHifzList) this.target;
        hifzList.getClass();
        // The payload's first element is the number of projects removed; the toast appears only
        // when it is above zero, so a result of 0 shows nothing.
        int[] resultInts = (int[]) this.payload;
        if (resultInts[0] > 0) Toast.makeText(hifzList, resultInts[0] + " پروژه حذف شد.", Toast.LENGTH_SHORT).show();

        // Leaves selection mode before reloading so the rebuilt list does not keep stale
        // selections.
        if (hifzList.selectionMode) {
          hifzList.toggleSelectionMode();
        }
        // Reloads with the trimmed text of the static search field, so the current filter is kept
        // after the delete.
        hifzList.loadList(ActivityHifzList.searchEditText.getText().toString().trim());
        break;
      }
      case 9: {
        ActivityHifzList activityHifzList_ = (ActivityHifzList) this.target;
        activityHifzList_.getClass();
        // The payload is the project whose server-side delete failed; its name is added to the
        // message.
        Toast.makeText(activityHifzList_, "خطا در حذف سرور برای: " + ((Project) this.payload).name, Toast.LENGTH_SHORT).show();
        break;
      }
      case 10: {
        ActivityJozListForDM activityJozListForDM = (ActivityJozListForDM) this.target;
        // Gathers every DownloadItem not yet downloaded from all lists in progressMap, across
        // every key, into one list.
        List list = new ArrayList();
        Iterator iterator = activityJozListForDM.progressMap.entrySet().iterator();
        while (iterator.hasNext()) {
          Iterator iterator2 = ((List) ((Map.Entry) iterator.next()).getValue()).iterator();
          while (iterator2.hasNext()) {
            DownloadItem item = (DownloadItem) iterator2.next();
            if (!item.downloaded) list.add(item);
          }
        }
        // The list and the payload's progress dialog go to a kind 5 TaskRunnable on the UI thread;
        // runOnUiThread runs it at once if this is already the UI thread, otherwise it is posted.
        activityJozListForDM.runOnUiThread(new TaskRunnable(activityJozListForDM, (ProgressDialog) this.payload, list, 5));
        break;
      }
      case 11: {
        ActivityManagement management = (ActivityManagement) this.target;
        // isLoading is cleared whether or not the dialog can be dismissed.
        management.isLoading = false;
        // The dialog is dismissed only when the activity is not finishing and the dialog exists
        // and is showing; a null payload is allowed here.
        if (!management.isFinishing()) {
          ProgressDialog progressDialog = (ProgressDialog) this.payload;
          if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
          }
        }
        // A duration of 0 is Toast.LENGTH_SHORT; the error toast is shown in every case.
        Toast.makeText(
                management,
                "خطا در پردازش اطلاعات", 0)
            .show();
        break;
      }
      case 14: {
        PlaybackController repeatStepping = (PlaybackController) this.target;
        ActivityQuranPage activity__ = repeatStepping.activity;
        // The payload is the new stage title text for the chain playback display.
        activity__.chainStageTitle.setText((String) this.payload);
        QuranAudioPlayer audioPlayer = activity__.audioPlayer;
        // When an audio player exists and is in mode 8, the repeat count text is cleared; with no
        // player it is left as is.
        if (audioPlayer != null && audioPlayer.mode == 8)
          activity__.chainRepeatCount.setText("");
        break;
      }
      case 15:
        // Applies the payload segment's highlight, with the flag true, to every PageFragment
        // currently held by the activity's fragment manager.
        for (Fragment fragment : ((PlaybackController) this.target).activity.getSupportFragmentManager().getFragments()) {
          if (fragment instanceof PageFragment) ((PageFragment) fragment).setHighlight((AyaSegment) this.payload, true);
        }
        break;
      case 16: {
        PageFragment paint = (PageFragment) this.target;

        // Exits run when the fragment is detached, has no context or has no content layout, so no
        // views are built for a dead fragment.
        if (!paint.isAdded() || paint.getContext() == null || paint.contentLayout == null)
          return;

        // The 2 dp gap is the left margin put before every word view.
        int wordMargin = paint.dpToPx(2);

        Log.d("PageFragment", "Glyph Map Size: " + paint.wordsByLine.size());

        // The ayah-to-row map is rebuilt below; any row kept from before would be reused wrongly
        // by the row lookup.
        paint.viewsByAyah.clear();
        int lineNumber = 0;
        Verse activeVerse = new Verse();

        
        PageFragment.darkenColor(paint.settingsViewModel.pageBackColor.getValue(), 0.94F);
      
        // lastItemSpare and lastStatus hold the previous word's ayah id and row status; -1 makes
        // the first word always open a new row, as long as its ayah id is not -1.
        int lastItemSpare = -1;
        int lastStatus = -1;
      
        for (Object line : paint.wordsByLine.values()) {
          
          // Previous word of the same line, used to chain accessibility traversal order; it resets
          // at each new line.
          TextView lastWord = null;
      
          for (Session profile : (List<Session>) line) {
            
            int chapter = profile.startPage;
            int serum = profile.count;
            // Words of status 2 or 6 are drawn with the page typeface and get no translation,
            // unlike other words.
            boolean chartSpare = (serum == 2 || serum == 6);
      
            LinearLayout currentRow;
            FlexboxLayout flexbox = null;
            // A new row starts with a new ayah or when a line of status 2 or 6 begins or ends.
            boolean isNewRow = (chapter != lastItemSpare)
                    || (lastStatus != 2 && serum == 2)
                    || (lastStatus == 2 && serum != 2)
                    || (lastStatus != 6 && serum == 6)
                    || (lastStatus == 6 && serum != 6);
      
            // Same ayah and same 2/6 status as before: the word joins the existing row's flexbox,
            // found by ayah id.
            if (!isNewRow) {
            
              currentRow = (LinearLayout) paint.viewsByAyah.get(chapter);
              flexbox = (FlexboxLayout) currentRow.getChildAt(0);
              // Carries the row's first status forward, so a status change inside a row that does
              // not involve 2 or 6 does not break the row on the next word.
              serum = lastStatus;
            }
      
            else {
            
              // The tag on the row is its ayah id, the same key used in viewsByAyah.
              currentRow = new LinearLayout(paint.ayahFlexbox.getContext());
              currentRow.setOrientation(LinearLayout.VERTICAL);
              currentRow.setTag(chapter);

              FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
              params.setMargins(0, 0, 0, 0);
              currentRow.setLayoutParams(params);
              FlexboxLayout.LayoutParams rowParams = (FlexboxLayout.LayoutParams) currentRow.getLayoutParams();
              rowParams.setFlexGrow(1.0F);
              currentRow.setGravity(Gravity.CENTER);

              int vPadding = paint.dpToPx(24);
              int hPadding = paint.dpToPx(20);
              currentRow.setPadding(hPadding, vPadding, hPadding, vPadding);
      
              flexbox = new FlexboxLayout(paint.ayahFlexbox.getContext(), null);
              flexbox.setId(View.generateViewId());
              flexbox.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
              // Set numerically: direction 1 is row-reverse, wrap 1 lets words wrap onto new
              // lines, and justify 2 centres them, as these FlexboxLayout constants are defined.
              flexbox.setFlexDirection(1);
              flexbox.setFlexWrap(1);
              flexbox.setJustifyContent(2);
              flexbox.setClipChildren(false);
              flexbox.setClipToPadding(false);
              currentRow.addView(flexbox);
              int selectedAyaId = paint.pageViewModel.getCurrentAya().getValue().id;

              // The selected ayah's flexbox gets a background only for words not of status 2 or 6.
              // At night it is the muted text colour, or 0 when the font colour is fully
              // transparent; by day it is the font colour.
              if (chapter == selectedAyaId && profile.count != 2 && profile.count != 6) {
                int textColor = paint.isNightMode() ? (Color.alpha(paint.settingsViewModel.fontColor.getValue()) == 0 ? 0 : PageFragment.mutedTextColor) : paint.settingsViewModel.fontColor.getValue();
                flexbox.setBackgroundColor(textColor);
              } else {
                flexbox.setBackgroundColor(0);
              }
      
              // A translation line is added only for ordinary rows while fullscreenEnabled is on.
              if (!chartSpare && paint.fullscreenEnabled) {
                
                TextView translation = new TextView(paint.ayahFlexbox.getContext());
                AyaGroup ayahGroup = paint.pageData;
                String tableName = ayahGroup.appDatabase.getTranslator().tableName;
                String query = "SELECT tr FROM " + tableName + " where id =" + chapter;
                Cursor cursor = ayahGroup.translationDatabase.getReadableDatabase().rawQuery(query, null);
                
                String translationText = "";
                try {
              
                  // The text stays empty when there is no row or the column is null or empty; the
                  // cursor is closed in every case, including on an exception.
                  if (cursor.moveToPosition(0) && cursor.getString(0) != null && !cursor.getString(0).equals("")) translationText = cursor.getString(0);
                } finally {
                  cursor.close();
                }
                translation.setText(translationText);
                float fontSize = 50;
                // Unit 0 is pixels, so with fontScale 1.0 the translation is 50 × 1.0 × 0.65 =
                // 32.5 px.
                translation.setTextSize(0, fontSize * paint.fontScale * 0.65F);
                String translationTextColor = paint.isNightMode() ? "#9CA3AF" : "#6A6D73";
                translation.setTextColor(Color.parseColor(translationTextColor));
                int spM = 6;
                // Adds 6 dp of extra spacing on top of a 1.4 line-height multiplier.
                translation.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spM, paint.getResources().getDisplayMetrics()), 1.4F);
                translation.setGravity(Gravity.CENTER);
                Typeface pageTextTypeface = paint.textTypeface;
                translation.setTypeface(pageTextTypeface);
                LinearLayout.LayoutParams translationParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = paint.dpToPx(16);
                int marginTop = paint.dpToPx(20);
                int marginBottom = paint.dpToPx(4);
                translationParams.setMargins(margin, marginTop, margin, marginBottom);
                translation.setLayoutParams(translationParams);
                currentRow.addView(translation);

              }
      
              // activeVerse changes only when a row is created, and words added to that row later
              // share it.
              activeVerse = paint.findOrCreateVerse(chapter);
              paint.updateChainState(activeVerse);
              lineNumber++;
              
              // A null page colour falls back to -1 before darkening.
              int bgColor = PageFragment.darkenColor(paint.settingsViewModel.pageBackColor.getValue() != null ? paint.settingsViewModel.pageBackColor.getValue().intValue() : -1, 0.97F);

              // Rows alternate: with lineNumber 1, 3, 5 the background is transparent, while 2, 4,
              // 6 get the darkened page colour by day or #121212 at night.
              if(lineNumber % 2 != 0){
                bgColor = 0;
              }else if(paint.isNightMode()){
                bgColor = Color.parseColor("#121212");
              }

              boolean isAyahHighlighted = (chapter == paint.pageViewModel.getCurrentAya().getValue().id);

              int bgColorCurrent = paint.settingsViewModel.fontColor.getValue();
             
              int strokeColor = Color.parseColor(paint.isNightMode() ? "#2D2D30" : "#E5E3DA");
      
              // The highlighted ayah replaces the stripe colour with the font colour at alpha 30
              // at night or 20 by day, so only a faint tint shows.
              if (isAyahHighlighted) {
                int highlightAlpha = paint.isNightMode() ? 30 : 20;
                bgColor = Color.argb(highlightAlpha, Color.red(bgColorCurrent), Color.green(bgColorCurrent), Color.blue(bgColorCurrent));
              }

              int dpBorder1 = paint.dpToPx(1);
              int dpRadius5 = paint.dpToPx(5);
              currentRow.setBackground(new RoundedBackground(bgColor, strokeColor, bgColorCurrent, isAyahHighlighted, dpBorder1, dpRadius5));
              paint.ayahFlexbox.addView(currentRow);
              // The row is stored under its ayah id so later words of that ayah can find it.
              paint.viewsByAyah.put(chapter, currentRow);
            }
      
            TextView tvGlyph = new TextView(paint.ayahFlexbox.getContext());
            tvGlyph.setText(profile.label);
            if (profile.title != null) tvGlyph.setContentDescription(profile.title);
            if (lastWord != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) lastWord.setAccessibilityTraversalAfter(tvGlyph.getId());

            float tSizeTemp = 50;
            // Glyph size is also in pixels: 50 × fontScale, so 75 px at scale 1.5.
            tvGlyph.setTextSize(0, paint.fontScale * tSizeTemp);
            int unspecifiedSpec = 0;
            // A spec of 0 is MeasureSpec.UNSPECIFIED, which measures the word at its natural size.
            tvGlyph.measure(unspecifiedSpec, unspecifiedSpec);
            if (chartSpare) {
              tvGlyph.setTypeface(paint.pageTypeface);
            } else {
              tvGlyph.setTypeface(paint.ornamentTypeface);
            }
            // The payload filter decides whether the word is hidden; a hidden word gets colour 0
            // and stays in the layout as a blank space.
            profile.completed = paint.isWordHidden((VerseFilter) this.payload, activeVerse, profile);
            if (profile.completed) {
              tvGlyph.setTextColor(0);
            } else if (chapter == paint.pageViewModel.getCurrentAya().getValue().id) {
              int textColor = paint.isNightMode() ? PageFragment.lightTextColor : paint.settingsViewModel.highlightColor.getValue();
              tvGlyph.setTextColor(textColor);
            } else {
              // -16777216 is opaque black, used for ordinary words by day.
              int textColor = paint.isNightMode() ? PageFragment.lightTextColor : (-16777216);
              tvGlyph.setTextColor(textColor);
            }
            // The tag keeps seven values in fixed order: end page, start page, status, flexbox id,
            // hidden as 1 or 0, round and index. Code that reads it depends on this order.
            int[] tagArray = new int[7];
            int endPage = profile.endPage;
            int startPage = profile.startPage;
            int count = profile.count;
            int flexboxId = flexbox.getId();
            int finished = profile.completed ? 1 : 0;
            int round = profile.round;
            int index = profile.index;
            tagArray[0] = endPage;
            tagArray[1] = startPage;
            tagArray[2] = count;
            tagArray[3] = flexboxId;
            tagArray[4] = finished;
            tagArray[5] = round;
            tagArray[6] = index;
            tvGlyph.setTag(tagArray);
            float fontScale = paint.fontScale;
            float shadowRadius = tSizeTemp * fontScale;
            float shadowDx;
            float shadowDy;
            // Status 4 gets a radius of 50 × fontScale and no offset. Other words get radius 4 ×
            // fontScale and both offsets 50 × fontScale; at scale 1.0 that is radius 4 and offsets
            // 50.
            if (profile.count == 4) {
              shadowDx = 0.0F;
              shadowDy = 0.0F;
            } else {
              shadowDy = shadowRadius;
              shadowRadius = fontScale * 4.0F;
              shadowDx = shadowDy;
            }
            // Up to API 23 each value is capped at 25, so offsets of 50 become 25.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
              shadowRadius = Math.min(shadowRadius, 25.0F);
              shadowDx = Math.min(shadowDx, 25.0F);
              shadowDy = Math.min(shadowDy, 25.0F);
            }
            float[] shadowParams = {shadowRadius, shadowDx, shadowDy};
            // The shadow colour has alpha 0, so the shadow itself never shows.
            int textColorRaw = Color.parseColor("#00FFFFFF");
            try {
              // Any exception from setShadowLayer is ignored and the word is still added.
              tvGlyph.setShadowLayer(shadowParams[0], shadowParams[1], shadowParams[2], textColorRaw);
            } catch (Exception e) {
              // Do nothing
            }
            int strokeStyle = paint.settingsViewModel.boldIndex.getValue();
            Paint tPaint;

            // boldIndex 1 strokes at 0.2, 2 at 0.6 and 0 fills with no stroke; any other value
            // leaves the paint as it was.
            if (strokeStyle == 1) {
              tPaint = tvGlyph.getPaint();
              tPaint.setStyle(Paint.Style.FILL_AND_STROKE);
              tPaint.setStrokeWidth(0.2F);
            } else if (paint.settingsViewModel.boldIndex.getValue() == 2) {
              tPaint = tvGlyph.getPaint();
              tPaint.setStyle(Paint.Style.FILL_AND_STROKE);
              tPaint.setStrokeWidth(0.6F);
            } else if (paint.settingsViewModel.boldIndex.getValue() == 0) {
              tPaint = tvGlyph.getPaint();
              tPaint.setStyle(Paint.Style.FILL);
              tPaint.setStrokeWidth(0.0F);
            }
            tvGlyph.setIncludeFontPadding(true);
            tvGlyph.setClipToOutline(false);
            tvGlyph.setGravity(Gravity.CENTER);
            tvGlyph.setLayoutParams(new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            FlexboxLayout.LayoutParams currentLayoutParams = (FlexboxLayout.LayoutParams) tvGlyph.getLayoutParams();
            currentLayoutParams.setMargins(wordMargin, 0, 0, 0);
            // Uses the colour of the first lineInfos entry whose count matches the word's
            // category; later matches are ignored, and with no match there is no background.
            if (profile.selected != null) {
              lineinfo_loop:
              for (Object item : paint.lineInfos) {
                Stat lineInfo = (Stat) item;
                if (lineInfo.count == profile.selected.categoryId) {
                  tvGlyph.setBackgroundColor(Color.parseColor(lineInfo.value));
                  break lineinfo_loop;
                }
              }
            }
            tvGlyph.setOnClickListener(new RequestActionClickListener(paint, activeVerse, profile, tvGlyph, (VerseFilter) this.payload, chapter, 1));
            tvGlyph.setOnLongClickListener(new PageItemLongClickListener(paint, activeVerse, tvGlyph, profile, 1));
            paint.wordViews.add(tvGlyph);
            flexbox.addView(tvGlyph);
            // These listeners are reset for each word, so the flexbox ends up bound to the last
            // word added to it and to that word's verse.
            flexbox.setOnLongClickListener(new PageLongClickListener(paint, tvGlyph, activeVerse, 1));
            flexbox.setOnClickListener(new ItemClickListener(paint, activeVerse, 1));
            lastWord = tvGlyph;
            // Stores the possibly carried-forward status, so the next word is compared against the
            // row's status.
            lastStatus = serum;
            lastItemSpare = chapter;
          }
        }
        AyaSegment pendingHighlightChapter = paint.pendingHighlight;
        // A highlight stored while the views did not exist is applied now with its stored suppress
        // flag, then cleared so it is not applied twice.
        if (pendingHighlightChapter != null) {
          paint.setHighlight(pendingHighlightChapter, paint.pendingSuppress);
          paint.pendingHighlight = null;
        }
        break;
      }
      case 17: {
        DownloadItem downloadItem = (DownloadItem) this.payload;
        PageFragment view = (PageFragment) this.target;
        // The pending flag is cleared before the file check, whatever the outcome.
        view.layoutPending = false;
        try {
          File file = new File(downloadItem.directory, downloadItem.fileName);
          // The page is shown only if the downloaded file exists and is non-empty; otherwise, or
          // on any exception, the retry layout is made visible.
          if (file.exists() && file.length() > 0) {
            view.retryLayout.setVisibility(View.GONE);
            view.showPage();
          } else {
            Log.e("PageFragment", "Downloaded file is missing/empty.");
            view.retryLayout.setVisibility(View.VISIBLE);
          }
        } catch (Exception e) {
          Log.e("Error onImageDownloaded", "e " + e.toString());
          view.retryLayout.setVisibility(View.VISIBLE);
        }
        break;
      }
      case 18: {
        PageFragment paint = (PageFragment) this.target;
        View selected = (View) this.payload;
        try {
          Rect rect = new Rect();
          // The payload view's bounds are turned into the scroll view's coordinates, giving its
          // offset from the top of the content.
          selected.getDrawingRect(rect);
          paint.scrollView.offsetDescendantRectToMyCoords(selected, rect);
          int y = rect.top - 150;
          NestedScrollView nsView = paint.scrollView;
          // Scrolls horizontally back to 0 and vertically until the view's top is 150 px below the
          // visible top: with rect.top 900 and scrollY 200, it scrolls by 550.
          nsView.smoothScrollBy(0 - nsView.getScrollX(), y - nsView.getScrollY());
        } catch (Exception e2) {
          e2.printStackTrace();
        }
        break;
      }
      case 19: {
        TypedHolder observer = (TypedHolder) this.target;
        PageFragment targett = (PageFragment) observer.secondary;
        Verse target = (Verse) this.payload;
        if (target != null) {
          try {
            // Acts only when the verse's sa value equals this fragment's page number; other pages
            // ignore the update.
            if (target.sa == targett.pageNumber) {
              targett.refreshWordColors(target);
              Verse active = (Verse) observer.primary;
              // Scrolls only when the active verse changes: none was stored yet or its id differs.
              // Repeat updates for the same verse recolour without scrolling.
              if (active == null || active.id != target.id) targett.scrollToAyah(target.id);

              // The verse is kept as the holder's primary value for the next comparison.
              observer.primary = target;
              Log.i("PageFragment", "Observer triggered Highlight for aye: " + target.id);
            }
          } catch (Exception e3) {
            e3.printStackTrace();
          }
        }
        break;
      }
      case 20: {
        GlobalItemViewHolder vh = (GlobalItemViewHolder) this.target;
        Drawable coverDrawable = (Drawable) this.payload;
        // Cases 20 to 25 each set the payload drawable as the background of a view held by a
        // different view holder type.
        vh.backgroundView.setBackground(coverDrawable);
        break;
      }
      case 21: {
        HistoryItemViewHolder viewHolder = (HistoryItemViewHolder) this.target;
        Drawable drawable = (Drawable) this.payload;
        viewHolder.backgroundView.setBackground(drawable);
        break;
      }
      case 23: {
        ui.globalkhatm.GlobalItemViewHolder holder = (ui.globalkhatm.GlobalItemViewHolder) this.target;
        Drawable coverImageDrawable = (Drawable) this.payload;
        holder.itemBackground.setBackground(coverImageDrawable);
        break;
      }
      case 24: {
        HistoryItemHolder historyItemHolder = (HistoryItemHolder) this.target;
        Drawable backgroundDrawable = (Drawable) this.payload;
        historyItemHolder.itemBackground.setBackground(backgroundDrawable);
        break;
      }
      case 25: {
        AltHistoryItemHolder altHistoryItemHolder = (AltHistoryItemHolder) this.target;
        Drawable drawableParam = (Drawable) this.payload;
        altHistoryItemHolder.itemBackground.setBackground(drawableParam);
        break;
      }
      case 28: {
        String stackTrace = (String) this.target;
        SharedPreferences p = (SharedPreferences) this.payload;
        try {
          // execute() blocks until the server answers, so this kind must run off the main thread,
          // where Android rejects network calls.
          OkHttpClient client = new OkHttpClient();
          FormBody.Builder body = new FormBody.Builder();
          body.add("app_name", "QuranApp");
          String osVersion = Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
          body.add("os_version", osVersion);
          body.add("device_model", Build.MANUFACTURER + " " + Build.MODEL);
          // The target string is sent as the stack_trace field, next to the app name, OS version
          // with API level, and maker and model.
          body.add("stack_trace", stackTrace);

          FormBody formBody = body.build();

          Request.Builder builder = new Request.Builder();
          builder.url("https://crash-reports.example/api/v12/crash_report.php");
          builder.method("POST", formBody);
          // The saved crash log is removed only after a successful upload.
          try (Response response = client.newCall(builder.build()).execute()) {
            if (response.isSuccessful()) {
              p.edit().remove("last_crash_log").apply();
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
    }
  }
}
