/*
 * Shows one of fifteen row layouts in a RecyclerView, chosen once by the final viewType (0 to 13,
 * with any other value falling to the default branch), so one class serves lists of payment
 * history, supporters, subscription plans, verses, highlight categories, tasks, quiz options, juz
 * numbers and credit transactions. getItemCount, onCreateViewHolder and onBindViewHolder each
 * switch on that same field, so the holder class built in one must match the cast in the other.
 * The untyped items and host fields change meaning with viewType; for type 2 the roles swap, with
 * host holding the rows and items holding the subscription activity. Click listeners receive the
 * adapter itself so they can reach items and host later.
 */
package app.network.callbacks;

import app.model.AyeTarget;
import app.model.Bookmark;
import app.model.Options;
import app.model.MoroorLogRow;
import app.model.Stat;
import app.model.UserProfile;
import app.model.Verse;

import base.BaseActivity;

import calendar.JalaliCalendar;

import app.callbacks.ClickListener;
import app.callbacks.TelralorActionCallback;

import app.groups.LessonDetailData;

import app.adapters.CardImageViewHolder;
import app.adapters.StatsViewHolder;

import app.listeners.DispatchingClickListener;

import app.noor.listeners.DialogItemClickListener;

import app.quiz.adapters.CardViewHolder;

import app.ui.adapters.ImageItemViewHolder;
import app.ui.adapters.MenuClickHandler;
import app.ui.adapters.QuizClickHandler;

import app.ui.listeners.CategoryMenuClickListener;
import app.ui.listeners.HighlightedWordItem;
import app.ui.listeners.ImageItemHolder;
import app.ui.listeners.ItemClickListener;
import app.ui.listeners.ItemHolder;
import app.ui.listeners.NoteCardViewHolder;
import app.ui.listeners.NoteViewHolder;
import app.ui.listeners.VerseClickListener;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.JuzItemHolder;
import ir.melsarex.noor.common.utils.helpers.SurahItemHolder;
import ir.melsarex.noor.ui.auth.ActivitySubscription;
import ir.melsarex.noor.ui.bookmarks.AyesWithNotesActivity;
import ir.melsarex.noor.ui.bookmarks.BookmarksActivity;
import ir.melsarex.noor.ui.bookmarks.HighlightedWordsActivity;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MultiViewAdapter extends RecyclerView.Adapter {
    /**
     * Fixed at construction and read by all three switches. RecyclerView's own per-row view type
     * is never consulted, so every row of one adapter uses the same layout.
     */
    public final int viewType;
    /**
     * Row data. It is a JSONArray for type 0, the ActivitySubscription for type 2, and a List for
     * every other type. Binding casts it by position with no bounds check beyond what getItemCount
     * reports.
     */
    public Object items;
    /**
     * Per-type helper. It is a DecimalFormat for type 0, the plan list for type 2, a BaseActivity
     * or Context for types 1 and 14, an AppDatabaseHelper for type 9, and a callback for types 11
     * and 12.
     */
    public Object host;

    /**
     * Sets only the type. items and host stay null, so the caller must assign them before the list
     * is laid out. Only type 0 tolerates a null items field, where getItemCount returns 0; the
     * other casts would throw on size().
     */
    public MultiViewAdapter(int i) {
        super();
        this.viewType = i;
    }

    @Override
    public final int getItemCount() {
        // Type 0 counts JSON entries and type 2 counts the list kept in host. Every other type
        // counts the List in items.
        switch (viewType) {
            case 0:
                JSONArray jSONArray = (JSONArray) this.items;
                return jSONArray != null ? jSONArray.length() : 0;
            case 1:
                return ((ArrayList) this.items).size();
            case 2:
                return ((ArrayList) this.host).size();
            case 3:
                return ((ArrayList) this.items).size();
            case 4:
                return ((ArrayList) this.items).size();
            case 5:
                return ((ArrayList) this.items).size();
            case 6:
                return ((ArrayList) this.items).size();
            case 7:
                return ((ArrayList) this.items).size();
            case 8:
                return ((ArrayList) this.items).size();
            case 9:
                return ((ArrayList) this.items).size();
            case 10:
                return ((ArrayList) this.items).size();
            case 11:
                return ((List) this.items).size();
            case 12:
                return ((List) this.items).size();
            case 13:
                return ((List) this.items).size();
            default:
                return ((List) this.items).size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        // Each branch must set or reset every view it touches. Holders are recycled, so a value
        // left unset keeps whatever the previous row put there.
        switch (viewType) {
            case 0: {
                RowViewHolder rowViewHolder = (RowViewHolder) baseViewHolder;
                boolean z = false;
                try {
                    // Any missing title, date, duration or amount key throws JSONException. The
                    // bind then stops after logging, so texts already set stay and the status icon
                    // keeps its earlier tint.
                    JSONObject jSONObject = ((JSONArray) this.items).getJSONObject(i);

                    rowViewHolder.titleView.setText(jSONObject.getString("title"));
                    rowViewHolder.amountView.setText(
                            jSONObject.getString("date") + " " + "-" + " " + jSONObject.getString("duration")
                    );

                    // Integer division drops the remainder. For example, 125009 becomes 12500,
                    // which the DecimalFormat in host then formats before the currency suffix is
                    // appended.
                    long longValue = jSONObject.getLong("amount") / 10;

                    rowViewHolder.percentView.setText(((DecimalFormat) this.host).format(longValue) + " تومان");

                    // optBoolean treats a missing or non-boolean is_active as false, so only an
                    // explicit true picks the highlighted tint.
                    if (jSONObject.optBoolean("is_active", false)) {
                        z = true;
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                    return;
                }

                ImageView statusIcon = rowViewHolder.statusIcon;
                if (z) {
                    // The early return keeps the gray filter below from overwriting the active
                    // tint.
                    statusIcon.setColorFilter(Color.parseColor("#FBC02D"));
                    return;
                }

                // gray
                statusIcon.setColorFilter(Color.GRAY);
                return;
            }
            case 1: {
                app.network.callbacks.ItemViewHolder itemViewHolder = (app.network.callbacks.ItemViewHolder) baseViewHolder;
                UserProfile userProfile = (UserProfile) ((ArrayList) this.items).get(i);
                itemViewHolder.titleText.setText(userProfile.name);
                itemViewHolder.detailText.setText(userProfile.createdAt);

                // Null subtitles and descriptions become empty, and the literal text "null" in any
                // case is also treated as empty below. Both fields end up as plain strings, so the
                // checks that follow need no null guards.
                String string = userProfile.subtitle == null ? "" : userProfile.subtitle.trim();
                String string2 = userProfile.description == null ? "" : userProfile.description.trim();
                if (string.equalsIgnoreCase("null")) {
                    string = "";
                }
                if (string2.equalsIgnoreCase("null")) {
                    string2 = "";
                }
                // Either spelling of the phrase counts as a match.
                boolean contains = string2.contains("تأمین هزینه");
                if (!contains) {
                    contains = string2.contains("تامین هزینه");
                }
                // When there is no subtitle but the description holds that phrase, the description
                // is moved into the subtitle slot and cleared. For example, subtitle "null" with a
                // matching description shows only the subtitle block and hides the quoted line.
                if (string.isEmpty() && contains) {
                    string = string2;
                    string2 = "";
                }
                // The subtitle text lives inside containerLayout, so an empty subtitle hides the
                // whole block instead of leaving a blank row.
                if (string.isEmpty()) {
                    itemViewHolder.containerLayout.setVisibility(View.GONE);
                    itemViewHolder.dateText.setText("");
                } else {
                    itemViewHolder.containerLayout.setVisibility(View.VISIBLE);
                    itemViewHolder.dateText.setText(string);
                }
                // A description equal to a non-empty subtitle is hidden so the same text is not
                // shown twice. A different description is shown wrapped in « ».
                boolean z2 = !string.isEmpty() && string.equals(string2);
                if (string2.isEmpty() || z2) {
                    itemViewHolder.subtitleText.setVisibility(View.GONE);
                    itemViewHolder.subtitleText.setText("");
                } else {
                    itemViewHolder.subtitleText.setVisibility(View.VISIBLE);
                    itemViewHolder.subtitleText.setText("« " + string2 + " »");
                }
                ImageView imageView = itemViewHolder.iconView;
                String str = userProfile.avatar;
                // A non-empty avatar name is appended to the fixed base URL and loaded by Glide as
                // a circle, with the default avatar as placeholder. host must be a BaseActivity
                // here. A missing avatar sets the default image directly, which also clears a
                // picture left by a recycled row.
                if (str != null && !str.isEmpty()) {
                    com.bumptech.glide.RequestBuilder r = com.bumptech.glide.Glide.with((BaseActivity) this.host).load("https://app-host.example/avatars/".concat(str)).circleCrop().placeholder(R.drawable.defaultavatar);
                    r.into(imageView);
                } else {
                    imageView.setImageResource(R.drawable.defaultavatar);
                }
                TextView textView = itemViewHolder.countText;
                int i2 = userProfile.visualCount;
                // The count badge appears only for values of 2 or more, so 0 and 1 both hide it.
                if (i2 > 1) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(String.valueOf(i2));
                } else {
                    textView.setVisibility(View.GONE);
                }
                // A row opens a profile only when it is not anonymous and userId is non-null,
                // non-empty, not "0" and not "null" in any case. The else branch removes the
                // listener and clickability, because a recycled holder would otherwise keep the
                // previous row's click target.
                if (!userProfile.anonymous && userProfile.userId != null && !userProfile.userId.equals("0") && !userProfile.userId.isEmpty() && !userProfile.userId.equalsIgnoreCase("null")) {
                    itemViewHolder.itemView.setClickable(true);
                    itemViewHolder.itemView.setFocusable(true);
                    itemViewHolder.itemView.setOnClickListener(new ActionClickListener(0, this, userProfile.userId));
                } else {
                    itemViewHolder.itemView.setOnClickListener(null);
                    itemViewHolder.itemView.setClickable(false);
                    itemViewHolder.itemView.setFocusable(false);
                }
                return;
            }
            case 2:
                TipsViewHolder tipsViewHolder = (TipsViewHolder) baseViewHolder;
                // Type 2 reads its rows from host, matching getItemCount.
                PlanItem planItem = (PlanItem) ((ArrayList) this.host).get(i);
                tipsViewHolder.desc1.setText(planItem.text);
                tipsViewHolder.desc2.setText(planItem.title);
                DecimalFormat decimalFormat2 = new DecimalFormat("#,###");
                TextView textView2 = tipsViewHolder.desc3;
                // An order of 0 shows the free label. Any other value is divided by 10 and grouped
                // with commas, so 1500000 shows as "150,000" followed by the currency word.
                if (planItem.order == 0) {
                    textView2.setText("رایگان");
                } else {
                    textView2.setText(decimalFormat2.format(planItem.order / 10) + " تومان");
                }
                // The whole row and the optional extra text view get separate listeners built from
                // the same plan, so tapping either dispatches the same plan.
                DispatchingClickListener dispatchingClickListener = new DispatchingClickListener(this, planItem);
                tipsViewHolder.itemView.setOnClickListener(dispatchingClickListener);
                View view = tipsViewHolder.desc4;
                if (view != null) {
                    view.setOnClickListener(new DispatchingClickListener(this, planItem));
                    return;
                }
                return;

            case 3:
                NoteViewHolder noteViewHolder = (NoteViewHolder) baseViewHolder;
                Verse verse = (Verse) ((ArrayList) this.items).get(i);
                // The remove icon, edit container and date are hidden, so the row shows only the
                // surah name and verse number.
                noteViewHolder.removeIcon.setVisibility(View.GONE);
                View editContainer = noteViewHolder.editContainer;
                if (editContainer != null) {
                    editContainer.setVisibility(View.GONE);
                }
                noteViewHolder.dateText.setVisibility(View.GONE);


                String str2 = "سوره: " + verse.sname + " آیه: " + verse.shaye;

                noteViewHolder.noteText.setText(str2);

                // Action code 1 carries the verse, and the adapter lets the listener reach host.
                ActionClickListener actionClickListener = new ActionClickListener(1, this, verse);
                noteViewHolder.itemView.setOnClickListener(actionClickListener);

                return;
            case 4:
                NoteCardViewHolder noteCardViewHolder = (NoteCardViewHolder) baseViewHolder;
                Verse verse2 = (Verse) ((ArrayList) this.items).get(i);
                // Unlike type 3, the remove icon stays as the layout defines it and gets its own
                // listener below.
                noteCardViewHolder.dateText.setVisibility(View.GONE);
                View editContainer2 = noteCardViewHolder.editContainer;
                if (editContainer2 != null) {
                    editContainer2.setVisibility(View.GONE);
                }
                String str3 = "سوره: " + verse2.sname + " آیه: " + verse2.shaye;

                noteCardViewHolder.noteText.setText(str3);
                // Mode 0 handles a tap on the row and mode 1 handles the remove icon, both for the
                // same verse.
                VerseClickListener verseClickListener = new VerseClickListener(this, verse2, 0);
                noteCardViewHolder.itemView.setOnClickListener(verseClickListener);
                VerseClickListener verseClickListener2 = new VerseClickListener(this, verse2, 1);
                noteCardViewHolder.removeIcon.setOnClickListener(verseClickListener2);
                return;
            case 5:
                app.ui.listeners.ItemViewHolder itemViewHolder2 = (app.ui.listeners.ItemViewHolder) baseViewHolder;
                Stat stat = (Stat) ((ArrayList) this.items).get(i);
                TextView textView3 = itemViewHolder2.titleText;
                View view2 = itemViewHolder2.divider;

                textView3.setText(stat.name);
                // value serves both as the shown text and as a color string, so it must be
                // non-null. For example, "#ff5722" shows as "#FF5722" and also tints the divider.
                String upperCase = stat.value.toUpperCase();
                itemViewHolder2.subtitleText.setText(upperCase);
                try {
                    view2.setBackgroundColor(Color.parseColor(stat.value));
                } catch (IllegalArgumentException e3) {

                    view2.setBackgroundColor(Color.GRAY);
                }
                CategoryMenuClickListener categoryMenuClickListener = new CategoryMenuClickListener(this, stat, 0);
                itemViewHolder2.container.setOnClickListener(categoryMenuClickListener);
                CategoryMenuClickListener categoryMenuClickListener2 = new CategoryMenuClickListener(this, stat, 1);
                itemViewHolder2.icon.setOnClickListener(categoryMenuClickListener2);
                return;
            case 6:
                ItemHolder itemHolder2 = (ItemHolder) baseViewHolder;
                HighlightedWordItem highlightedWordItem = (HighlightedWordItem) ((ArrayList) this.items).get(i);
                TextView textView4 = itemHolder2.titleText;
                View view3 = itemHolder2.container;
                // The title joins the word and its category with two spaces and parentheses.
                textView4.setText(highlightedWordItem.text + "  (" + highlightedWordItem.categoryName + ")");
                itemHolder2.subtitleText.setText(highlightedWordItem.title);
                try {
                    // The color goes to a viewColor view when the inflated layout has one,
                    // otherwise to the card container. Any failure, such as a null or malformed
                    // color, is only logged and leaves the old background.
                    View findViewById = itemHolder2.itemView.findViewById(R.id.viewColor);
                    if (findViewById != null) {
                        findViewById.setBackgroundColor(Color.parseColor(highlightedWordItem.color));
                    } else {
                        view3.setBackgroundColor(Color.parseColor(highlightedWordItem.color));
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                View view4 = itemHolder2.leftView;
                // Both side views are hidden when present, so a highlighted word row has no remove
                // or edit controls.
                if (view4 != null) {
                    view4.setVisibility(View.GONE);
                }
                View view5 = itemHolder2.rightView;
                if (view5 != null) {
                    view5.setVisibility(View.GONE);
                }
                view3.setOnClickListener(new ActionClickListener(2, this, highlightedWordItem));
                return;
            case 7:
                ImageItemHolder imageItemHolder = (ImageItemHolder) baseViewHolder;
                AyeTarget ayeTarget = (AyeTarget) ((ArrayList) this.items).get(i);

                TextView titleText = imageItemHolder.titleText;
                TextView dateText = imageItemHolder.subtitleText;
                titleText.setText(ayeTarget.text);
                View dividerV = imageItemHolder.divider;
                // In this layout mapping the divider is the edit container, which types 3 and 4
                // hide. Showing it here exposes the edit and remove icons wired below.
                if (dividerV != null) {
                    dividerV.setVisibility(View.VISIBLE);
                }

                try {
                    // createdAt is epoch milliseconds. A null or non-numeric value makes parseLong
                    // throw NumberFormatException and shows the unknown-date label instead.
                    long createdAtMillis = Long.parseLong(ayeTarget.createdAt);

                    // Format it to a readable Gregorian date string
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    // The timestamp is formatted in the device's default time zone and locale. The
                    // fixed pattern then lets the substrings below cut out the year (chars 0 to
                    // 4), month (5 to 7), day (8 to 10) and time (11 to 16).
                    String formattedDate = sdf.format(new Date(createdAtMillis));

                    int year = Integer.parseInt(formattedDate.substring(0, 4));
                    int month = Integer.parseInt(formattedDate.substring(5, 7));
                    int day = Integer.parseInt(formattedDate.substring(8, 10));

                    // The Gregorian day is converted, and the first three slots of the returned
                    // array are joined with slashes. The clock time is taken unchanged from the
                    // formatted string.
                    int[] jalaliDate = JalaliCalendar.toJalali(year, month, day);
                    String jalali = jalaliDate[0] + "/" + jalaliDate[1] + "/" + jalaliDate[2];
                    // Extract time from the original string (HH:mm)
                    String time = formattedDate.substring(11, 16);

                    // Combine them
                    String jalaliDateTime = "ایجاد: " + jalali + " " + time;
                    dateText.setText(jalaliDateTime);
                } catch (NumberFormatException e) {
                    // Fallback in case createdAt string is not a valid number
                    dateText.setText("ایجاد: نامشخص");
                }


                imageItemHolder.container.setOnClickListener(new ActionClickListener(3, this, ayeTarget));

                // The edit icon uses mode 0 and the remove icon mode 1. Both receive the holder,
                // not a bound position.
                imageItemHolder.iconRight.setOnClickListener(new ItemClickListener(this, imageItemHolder, 0));
                imageItemHolder.iconLeft.setOnClickListener(new ItemClickListener(this, imageItemHolder, 1));


                return;
            case 8:
                ImageItemViewHolder imageItemViewHolder = (ImageItemViewHolder) baseViewHolder;
                LessonDetailData lessonDetailData = (LessonDetailData) ((ArrayList) this.items).get(i);
                String str5 = lessonDetailData.taskId;
                String str6 = lessonDetailData.taskTitle;
                int i3 = lessonDetailData.number;
                Log.i("gfdhcn", "2adapter");


                // The expiry line is always hidden, and the more-icon is forced visible in case a
                // recycled holder had it hidden.
                imageItemViewHolder.subtitleView.setVisibility(View.GONE);

                imageItemViewHolder.iconView.setVisibility(View.VISIBLE);
                // The menu handler gets the task number and id with mode 0, and the container
                // click below gets action code 2 with the same id.
                imageItemViewHolder.iconView.setOnClickListener(new MenuClickHandler(this, i3, str5, 0));
                if (str6 != null) {
                    // Titles of 28 or more characters are cut to 25 plus "...", so the shown text
                    // never exceeds 28. A 27-character title is shown whole, and a null title
                    // leaves the previous row's text.
                    String str7 = str6.length() >= 28 ? str6.substring(0, 25) + "..." : str6;
                    imageItemViewHolder.titleView.setText(str7);
                }
                imageItemViewHolder.container.setOnClickListener(new ClickListener(2, this, str5));
                return;
            case 9:
                app.listeners.ItemViewHolder itemViewHolder3 = (app.listeners.ItemViewHolder) baseViewHolder;
                MoroorLogRow rect2 = (MoroorLogRow) ((ArrayList) this.items).get(i);
                // The row's left value is looked up through the database helper in host. Slots 1
                // and 2 of the returned array supply the surah and verse, with null becoming empty
                // text, so the array must have at least three entries.
                String[] userInfo = ((AppDatabaseHelper) this.host).getUserInfo(rect2.left);
                String str8 = userInfo[1] != null ? userInfo[1] : "";
                String str9 = userInfo[2] != null ? userInfo[2] : "";
                itemViewHolder3.titleView.setText("سوره " + str8 + "، آیه " + str9);
                TextView textView5 = itemViewHolder3.subtitleView;
                StringBuilder sb = new StringBuilder();
                // The row's bottom value is shown as the error count.
                sb.append(rect2.bottom);
                sb.append(" خطا");
                textView5.setText(sb.toString());
                return;
            case 10:
                CardViewHolder cardViewHolder = (CardViewHolder) baseViewHolder;
                TextView textView6 = cardViewHolder.wordText;
                Options options = (Options) ((ArrayList) this.items).get(i);
                textView6.setText(options.label);

                // An enabled option hides its word with INVISIBLE, not GONE, so the cell keeps its
                // size and the grid layout does not shift.
                if (options.enabled) {
                    textView6.setVisibility(View.INVISIBLE);
                } else {
                    textView6.setVisibility(View.VISIBLE);
                }

                // The handler captures the bind-time position i along with the text view and
                // option.
                QuizClickHandler quizClickHandler = new QuizClickHandler(this, textView6, options, i);
                cardViewHolder.wordLayout.setOnClickListener(quizClickHandler);
                return;
            case 11:
                SurahItemHolder surahItemHolder = (SurahItemHolder) baseViewHolder;
                Verse verse3 = (Verse) ((List) this.items).get(i);
                TextView textView7 = surahItemHolder.itemText;
                if (textView7 != null) {
                    // MessageFormat formats the verse number with the default locale's number
                    // format, placed after the surah name.
                    textView7.setText(MessageFormat.format("{0} {1}", verse3.sname, Integer.valueOf(verse3.shaye)));
                }
                // Action code 25 carries the whole verse to the listener.
                surahItemHolder.itemView.setOnClickListener(new ActionClickListener(25, this, verse3));
                return;
            case 12:
                JuzItemHolder juzItemHolder = (JuzItemHolder) baseViewHolder;
                // Rows here are plain juz numbers, shown as text and passed to the dialog listener
                // with mode 2.
                int intValue = ((Integer) ((List) this.items).get(i)).intValue();
                TextView textView8 = juzItemHolder.itemText;
                if (textView8 != null) {
                    textView8.setText(String.valueOf(intValue));
                }
                juzItemHolder.itemView.setOnClickListener(new DialogItemClickListener(intValue, 2, this));
                return;
            case 13:
                StatsViewHolder statsViewHolder = (StatsViewHolder) baseViewHolder;
                TextView textView9 = statsViewHolder.ayeText;
                Verse verse4 = (Verse) ((List) this.items).get(i);
                textView9.setText(verse4.displayText);
                // Only the verse number goes through MessageFormat, so it follows locale number
                // formatting. The surah name goes into the count label unchanged.
                String format2 = MessageFormat.format("{0}", Integer.valueOf(verse4.shaye));

                statsViewHolder.dateLabel.setText(format2);
                String sname = verse4.sname;

                statsViewHolder.countLabel.setText(sname);


                // Action code 29 carries the verse.
                statsViewHolder.container.setOnClickListener(new ActionClickListener(29, this, verse4));
                return;
            default:
                CardImageViewHolder cardImageViewHolder = (CardImageViewHolder) baseViewHolder;
                // The default branch serves viewType 14 and any other unlisted value, expecting
                // Bookmark rows and a Context in host for color lookups.
                Bookmark bookmark = (Bookmark) ((List) this.items).get(i);

                DecimalFormat decimalFormat4 = new DecimalFormat("#,###");

                // The id field is shown as the amount with thousands grouping, so 50000 appears as
                // "50,000".
                String formattedPrice4 = decimalFormat4.format(bookmark.id);
                cardImageViewHolder.subtitleView.setText(bookmark.title);
                cardImageViewHolder.detailView.setText(bookmark.note);

                int i4 = bookmark.page;

                Context context = (Context) this.host;
                CardView cardView = cardImageViewHolder.cardView;
                TextView textView10 = cardImageViewHolder.extraView;
                ImageView imageView4 = cardImageViewHolder.iconView;
                TextView textView11 = cardImageViewHolder.titleView;
                // A page of 0 marks a credit increase and any other value a decrease. Each branch
                // sets label, sign, text color, icon, icon tint and card background, so a recycled
                // card never keeps the other branch's styling.
                if (i4 == 0) {
                    textView10.setText("افزایش اعتبار");
                    textView11.setText("+ " + formattedPrice4 + " تومان");
                    textView11.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.icon_green_dn));
                    imageView4.setImageResource(R.drawable.ic_down_arrow);
                    imageView4.setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.icon_green_dn));
                    cardView.setCardBackgroundColor(Color.parseColor("#E8F5E9"));

                    return;

                } else {
                    textView10.setText("کاهش اعتبار");
                    textView11.setText("- " + formattedPrice4 + " تومان");
                    textView11.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.red_light_dn));
                    imageView4.setImageResource(R.drawable.baseline_keyboard_arrow_up_24);
                    imageView4.setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.red_light_dn));
                    cardView.setCardBackgroundColor(Color.parseColor("#FFEBEE"));
                    return;

                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent's view type argument is ignored; the adapter-wide viewType decides the layout
        // and holder class, which must match the cast in onBindViewHolder for the same type.
        switch (viewType) {
            case 0:
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_history, viewGroup, false);

                RowViewHolder rowViewHolder = new RowViewHolder(inflate);
                rowViewHolder.titleView = (TextView) inflate.findViewById(R.id.tvHistoryTitle);
                rowViewHolder.amountView = (TextView) inflate.findViewById(R.id.tvHistoryDate);
                rowViewHolder.percentView = (TextView) inflate.findViewById(R.id.tvHistoryAmount);

                rowViewHolder.statusIcon = (ImageView) inflate.findViewById(R.id.imgStatusIcon);
                return rowViewHolder;
            case 1:
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cu_hamilist, viewGroup, false);
                app.network.callbacks.ItemViewHolder itemViewHolder = new app.network.callbacks.ItemViewHolder(inflate2);
                itemViewHolder.titleText = (TextView) inflate2.findViewById(R.id.txt_name);
                itemViewHolder.subtitleText = (TextView) inflate2.findViewById(R.id.txt_desc);
                itemViewHolder.detailText = (TextView) inflate2.findViewById(R.id.txt_date);
                itemViewHolder.countText = (TextView) inflate2.findViewById(R.id.txt_count);
                itemViewHolder.dateText = (TextView) inflate2.findViewById(R.id.txt_subtitle);
                itemViewHolder.containerLayout = (LinearLayout) inflate2.findViewById(R.id.laySubtitle);

                itemViewHolder.iconView = (ImageView) inflate2.findViewById(R.id.img_avatar);
                return itemViewHolder;
            case 2:
                // This type inflates with the ActivitySubscription stored in items as context, not
                // the parent's context, which works because items holds the activity here.
                View inflate3 = LayoutInflater.from((ActivitySubscription) this.items).inflate(R.layout.cu_one_subscribe, viewGroup, false);
                TipsViewHolder tipsViewHolder = new TipsViewHolder(inflate3);
                tipsViewHolder.desc1 = (TextView) inflate3.findViewById(R.id.txtPlanTitle);
                tipsViewHolder.desc2 = (TextView) inflate3.findViewById(R.id.txtPlanDesc);
                tipsViewHolder.desc3 = (TextView) inflate3.findViewById(R.id.txtPlanPrice);
                tipsViewHolder.desc4 = (TextView) inflate3.findViewById(R.id.txtPlanAdditional);
                ImageView imageView = (ImageView) inflate3.findViewById(R.id.imgPlan);
                return tipsViewHolder;
            case 3:
                // Types 3, 4, 6 and 7 all inflate cu_notes_list but map its views to different
                // holder fields. For example, imgEditContainer becomes editContainer in types 3
                // and 4, rightView in type 6 and the divider in type 7.
                View inflate4 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cu_notes_list, viewGroup, false);
                NoteViewHolder noteViewHolder = new NoteViewHolder(inflate4);
                noteViewHolder.noteText = (TextView) inflate4.findViewById(R.id.txt_note);
                noteViewHolder.dateText = (TextView) inflate4.findViewById(R.id.txt_date);
                noteViewHolder.removeIcon = (ImageView) inflate4.findViewById(R.id.imgRemove);
                noteViewHolder.editContainer = inflate4.findViewById(R.id.imgEditContainer);
                return noteViewHolder;
            case 4:
                View inflate5 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cu_notes_list, viewGroup, false);
                NoteCardViewHolder noteCardViewHolder = new NoteCardViewHolder(inflate5);
                noteCardViewHolder.noteText = (TextView) inflate5.findViewById(R.id.txt_note);
                noteCardViewHolder.dateText = (TextView) inflate5.findViewById(R.id.txt_date);
                FrameLayout frameLayout = (FrameLayout) inflate5.findViewById(R.id.mycardview);
                noteCardViewHolder.removeIcon = (ImageView) inflate5.findViewById(R.id.imgRemove);
                noteCardViewHolder.editContainer = inflate5.findViewById(R.id.imgEditContainer);
                return noteCardViewHolder;
            case 5:
                View inflate6 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cu_highlight_cat_list, viewGroup, false);
                app.ui.listeners.ItemViewHolder itemViewHolder2 = new app.ui.listeners.ItemViewHolder(inflate6);
                itemViewHolder2.titleText = (TextView) inflate6.findViewById(R.id.txt_note);
                itemViewHolder2.subtitleText = (TextView) inflate6.findViewById(R.id.txt_date);
                itemViewHolder2.container = (CardView) inflate6.findViewById(R.id.mycardview);
                // The color strip of the category layout becomes the divider that binding tints
                // from the stat value.
                itemViewHolder2.divider = inflate6.findViewById(R.id.viewColor);
                itemViewHolder2.icon = (ImageView) inflate6.findViewById(R.id.imgRemove);
                return itemViewHolder2;
            case 6:
                View inflate7 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cu_notes_list, viewGroup, false);
                ItemHolder itemHolder = new ItemHolder(inflate7);
                itemHolder.titleText = (TextView) inflate7.findViewById(R.id.txt_note);
                itemHolder.subtitleText = (TextView) inflate7.findViewById(R.id.txt_date);
                itemHolder.container = (FrameLayout) inflate7.findViewById(R.id.mycardview);
                itemHolder.leftView = inflate7.findViewById(R.id.imgRemove);
                itemHolder.rightView = inflate7.findViewById(R.id.imgEditContainer);
                return itemHolder;
            case 7:
                View inflate8 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cu_notes_list, viewGroup, false);
                ImageItemHolder imageItemHolder = new ImageItemHolder(inflate8);
                imageItemHolder.titleText = (TextView) inflate8.findViewById(R.id.txt_note);
                imageItemHolder.subtitleText = (TextView) inflate8.findViewById(R.id.txt_date);
                imageItemHolder.container = (FrameLayout) inflate8.findViewById(R.id.mycardview);
                imageItemHolder.iconLeft = (ImageView) inflate8.findViewById(R.id.imgRemove);
                // Type 7 is the only mapping that binds the edit icon itself, separately from its
                // container.
                imageItemHolder.iconRight = (ImageView) inflate8.findViewById(R.id.imgEdit);
                imageItemHolder.divider = inflate8.findViewById(R.id.imgEditContainer);
                return imageItemHolder;
            case 8:
                View inflate9 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tasks_ac_showtask, viewGroup, false);
                ImageItemViewHolder imageItemViewHolder = new ImageItemViewHolder(inflate9);
                imageItemViewHolder.titleView = (TextView) inflate9.findViewById(R.id.txt_acShowTask_titleTask);
                imageItemViewHolder.container = (ConstraintLayout) inflate9.findViewById(R.id.cons_acShowTask_consItem);
                imageItemViewHolder.subtitleView = (TextView) inflate9.findViewById(R.id.txt_acShowTask_expireDate);
                imageItemViewHolder.iconView = (AppCompatImageView) inflate9.findViewById(R.id.img_acShowTask_moreTask);
                return imageItemViewHolder;
            case 9:
                View inflate10 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_critical_verse, viewGroup, false);
                app.listeners.ItemViewHolder itemViewHolder3 = new app.listeners.ItemViewHolder(inflate10);
                itemViewHolder3.titleView = (TextView) inflate10.findViewById(R.id.tvVerseInfo);
                itemViewHolder3.subtitleView = (TextView) inflate10.findViewById(R.id.tvErrorCount);
                return itemViewHolder3;
            case 10:
                View inflate11 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cu_word_pazel_quiz, viewGroup, false);
                CardViewHolder cardViewHolder = new CardViewHolder(inflate11);
                cardViewHolder.wordText = (TextView) inflate11.findViewById(R.id.tv_word);
                cardViewHolder.wordLayout = (ConstraintLayout) inflate11.findViewById(R.id.wordlay);
                return cardViewHolder;

            case 11:
                // Surah and juz rows share the same grid cell layout and differ only in holder
                // class and binding.
                View inflate12 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_grid_item, viewGroup, false);
                SurahItemHolder surahItemHolder = new SurahItemHolder(inflate12);
                surahItemHolder.itemText = (TextView) inflate12.findViewById(R.id.grid_item_text);
                return surahItemHolder;
            case 12:
                View inflate13 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_grid_item, viewGroup, false);
                JuzItemHolder juzItemHolder = new JuzItemHolder(inflate13);
                juzItemHolder.itemText = (TextView) inflate13.findViewById(R.id.grid_item_text);
                return juzItemHolder;
            case 13:
                View inflate14 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cusotmayeofjabelist, viewGroup, false);
                StatsViewHolder statsViewHolder = new StatsViewHolder(inflate14);
                statsViewHolder.ayeText = (TextView) inflate14.findViewById(R.id.txtmatneaye);
                statsViewHolder.dateLabel = (TextView) inflate14.findViewById(R.id.lbl_date);
                statsViewHolder.countLabel = (TextView) inflate14.findViewById(R.id.lbl_count);
                statsViewHolder.container = (LinearLayout) inflate14.findViewById(R.id.lay_all);
                return statsViewHolder;
            default:
                // Default holder for the transaction list. The price, title and icon fields are
                // restyled on every bind.
                View inflate15 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cu_tarakoneshlist, viewGroup, false);
                CardImageViewHolder cardImageViewHolder = new CardImageViewHolder(inflate15);
                cardImageViewHolder.titleView = (TextView) inflate15.findViewById(R.id.txt_price);
                cardImageViewHolder.subtitleView = (TextView) inflate15.findViewById(R.id.txt_date);
                cardImageViewHolder.detailView = (TextView) inflate15.findViewById(R.id.txt_desc);
                cardImageViewHolder.extraView = (TextView) inflate15.findViewById(R.id.txt_title);
                cardImageViewHolder.iconView = (ImageView) inflate15.findViewById(R.id.img_transaction_type);
                cardImageViewHolder.cardView = (CardView) inflate15.findViewById(R.id.card_icon_container);
                return cardImageViewHolder;
        }
    }

    /**
     * The new list must be an ArrayList or the cast throws ClassCastException, and it replaces
     * items without copying, so later changes by the caller show up on the next bind. It fits only
     * list-backed types: type 0 counts a JSONArray and type 2 keeps its rows in host, where items
     * holds the activity.
     */
    public void updateItems(List newItems) {
        Log.i("gfdhcn", "1adapter");
        this.items = (ArrayList) newItems;
        // notifyDataSetChanged rebinds every visible row, since no per-item change is computed.
        notifyDataSetChanged();
    }

    /**
     * General constructor where the caller picks the type. The host must suit that type's casts,
     * such as the AppDatabaseHelper cast for type 9.
     */
    public MultiViewAdapter(BaseActivity context, ArrayList items, int i) {
        super();
        viewType = i;
        this.host = context;
        this.items = items;
    }

    /**
     * Quiz options use type 10. The caller's list is stored by reference, so toggling an option's
     * enabled flag in that list shows on the next rebind.
     */
    public MultiViewAdapter(ArrayList<Options> options) {
        super();
        this.viewType = 10;
        this.items = new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();

        this.items = options;

        for (int i = 0; i < ((ArrayList) this.items).size(); i++) {

            Options option = (Options) ((ArrayList) this.items).get(i);


        }
    }

    /**
     * viewType 14 reaches the default transaction branch. The context is kept in host for
     * resolving the green and red colors.
     */
    public MultiViewAdapter(Context context, ArrayList<Bookmark> arrayList) {
        super();
        this.viewType = 14;
        new ArrayList();
        this.items = arrayList;
        this.host = context;
    }

    /**
     * Supporter rows use type 1. The activity in host is also the Glide context for avatars.
     */
    public MultiViewAdapter(BaseActivity context, ArrayList<UserProfile> items) {
        super();
        this.viewType = 1;
        this.host = context;
        this.items = items;
    }


    /**
     * The rows are copied into a new list, so later changes to the activity's list do not show
     * until updateItems supplies one.
     */
    public MultiViewAdapter(AyesWithNotesActivity ayesWithNotesActivity, ArrayList<Verse> arrayList) {
        super();
        this.viewType = 3;
        this.host = ayesWithNotesActivity;
        this.items = new ArrayList(arrayList);
    }

    /**
     * Also copies the rows. Type 4 keeps the remove icon active, unlike type 3.
     */
    public MultiViewAdapter(BookmarksActivity bookmarksActivity, ArrayList<Verse> arrayList) {
        super();
        this.viewType = 4;
        this.host = bookmarksActivity;
        this.items = new ArrayList(arrayList);
    }

    /**
     * Copies the highlighted words for type 6. The activity is kept in host for the listeners.
     */
    public MultiViewAdapter(HighlightedWordsActivity highlightedWordsActivity, ArrayList<HighlightedWordItem> arrayList) {
        super();
        this.viewType = 6;
        this.host = highlightedWordsActivity;
        this.items = new ArrayList(arrayList);
    }

    public MultiViewAdapter(List<Verse> list, ResponseCallback noteActionCallback) {
        super();
        this.viewType = 11;
        // A null list becomes an empty one, so the surah grid starts with zero rows instead of
        // failing in getItemCount.
        if (list == null) {
            list = new ArrayList();
        }
        this.items = list;
        this.host = noteActionCallback;
    }


    /**
     * Juz numbers use type 12. There is no null guard, so a null list fails on the first count.
     */
    public MultiViewAdapter(ArrayList<Integer> arrayList, TelralorActionCallback noteActionCallback) {
        super();
        this.viewType = 12;
        this.items = arrayList;
        this.host = noteActionCallback;
    }
}
