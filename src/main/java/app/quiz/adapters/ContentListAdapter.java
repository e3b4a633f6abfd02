/*
 * Feeds a RecyclerView in one of two modes fixed by the constructor. Mode 0 shows online quizzes
 * from an ArrayList of QuizDetails. Mode 1 shows thirty download rows, and its items field is a
 * TreeMap from joz number to that joz's DownloadItem list. The untyped fields items, context,
 * helper and groupId are cast differently in each mode, so their contents must match the mode.
 * onCreateViewHolder builds the holder type each mode expects, and onBindViewHolder casts it back,
 * fills texts and icons, and attaches click listeners that carry this adapter and the row's data.
 */
package app.quiz.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.adapters.JozDownloadClickListener;
import app.adapters.ProgressViewHolder;
import app.model.ChapterRef;
import app.model.DownloadItem;
import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.hifz.ActivityJozListForDM;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import androidx.recyclerview.widget.RecyclerView;
import calendar.JalaliCalendar;

import java.io.File;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

// mode 0: liste azmoonhaye online, mode 1: liste ajzaye ghabele download
public final class ContentListAdapter extends RecyclerView.Adapter {
    /**
     * In mode 0 this is an ArrayList of QuizDetails; in mode 1 it is a TreeMap<Integer,
     * List<DownloadItem>> keyed 1 to 30. getItemCount and onBindViewHolder cast it without any
     * check.
     */
    public Object items;
    /**
     * Set by the mode-0 constructor. In mode 1 it must be assigned an ActivityJozListForDM before
     * any row is created or bound, because both view creation and binding cast it to that
     * activity.
     */
    public Context context;
    /**
     * Fixed at construction: the three-argument constructor gives 0 and the no-argument one gives
     * 1. Every switch treats any value other than 0 the same way as 1.
     */
    public final int mode;
    /**
     * Holds a JalaliCalendar in mode 0. In mode 1 it is read as a ChapterRef for size estimates
     * and may stay null, which the estimate handles by falling back to a default.
     */
    public Object helper;
    /**
     * The quiz group id as a String. Only the value "0" shows each row's menu button, and
     * QuizItemClickListener forwards the id to the next screens.
     */
    public Object groupId;

    /**
     * Download-list mode. It leaves items, context and helper null, so the caller must assign
     * items and context before the list is shown.
     */
    public ContentListAdapter() {
        mode = 1;
    }

    /**
     * Online-quiz mode. The caller's list is held by reference, not copied, so later changes to
     * that list appear after a notify call.
     */
    public ContentListAdapter(ArrayList items, Context c, String id) {
        mode = 0;
        this.items = new ArrayList();
        helper = new JalaliCalendar();
        ((ArrayList)this.items).clear();
        this.items = items;
        this.context = c;
        this.groupId = id;

    }

    /**
     * Converts bytes to binary megabytes and switches to gigabytes at 1024 MiB, always with US
     * digits. For example, 52,428,800 bytes gives 50.0 with the megabyte label, and 1,610,612,736
     * bytes is 1536 MiB, shown as 1.50 with the gigabyte label.
     */
    public static String formatSize(long bytes) {
        double mb = (double) bytes / (1024.0 * 1024.0);
        if (mb >= 1024.0) {
            return String.format(Locale.US, "%.2f گیگابایت", mb / 1024.0);
        }
        return String.format(Locale.US, "%.1f مگابایت", mb);
    }

    @Override
    public int getItemCount() {
        // Mode 0 counts the quiz list. Mode 1 always reports 30 rows, one per joz number 1 to 30,
        // whether or not the map has an entry for each.
        switch (mode) {
            case 0: return ((ArrayList) this.items).size();
            default: return 30;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        switch (mode) {
            case 0:
                // Inflates from the parent's context and looks up every view the binder touches,
                // so a layout missing any of these ids leaves a null field that fails at bind
                // time.
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                view = layoutInflater.inflate(R.layout.cu_online_quizlist, parent, false);
                holder = new OnlineQuizViewHolder(view);
                ((OnlineQuizViewHolder) holder).cardView = (FrameLayout) view.findViewById(R.id.mycardview);
                ((OnlineQuizViewHolder) holder).timeView = (TextView) view.findViewById(R.id.txt_time);
                ((OnlineQuizViewHolder) holder).titleView = (TextView) view.findViewById(R.id.txt_onvan);
                ((OnlineQuizViewHolder) holder).countView = (TextView) view.findViewById(R.id.txt_count);
                ((OnlineQuizViewHolder) holder).doneIcon = (ImageView) view.findViewById(R.id.img_done);
                ((OnlineQuizViewHolder) holder).giftIcon = (ImageView) view.findViewById(R.id.img_gift);
                ((OnlineQuizViewHolder) holder).menuButton = (ImageButton) view.findViewById(R.id.listmenu);

                ((OnlineQuizViewHolder) holder).pazzelIcon = (ImageView) view.findViewById(R.id.img_pazzel);
                ((OnlineQuizViewHolder) holder).detailsButton = (ImageView) view.findViewById(R.id.bt_showdetails);
                ((OnlineQuizViewHolder) holder).resultButton = (ImageView) view.findViewById(R.id.bt_showresult);
                return (OnlineQuizViewHolder)holder;
            default:
                // Inflates through context cast to ActivityJozListForDM, so this mode needs
                // context to be that activity before the first row is created.
                view = LayoutInflater.from((ActivityJozListForDM) context).inflate(R.layout.cu_download_joz2, parent, false);
                holder = new ProgressViewHolder(view);
                ((ProgressViewHolder) holder).titleView = (TextView) view.findViewById(R.id.txt_joz_title);
                ((ProgressViewHolder) holder).subtitleView = (TextView) view.findViewById(R.id.txt_joz_details);
                ((ProgressViewHolder) holder).iconView = (ImageView) view.findViewById(R.id.img_download);
                ((ProgressViewHolder) holder).actionIcon = (ImageView) view.findViewById(R.id.img_delete);
                ((ProgressViewHolder) holder).progressBar = (ProgressBar) view.findViewById(R.id.progress_joz);
                ((ProgressViewHolder) holder).frame = (FrameLayout) view.findViewById(R.id.btn_action_container);
                ((ProgressViewHolder) holder).statusIcon = (ImageView) view.findViewById(R.id.img_done);
                return (ProgressViewHolder)holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
                FrameLayout card = ((OnlineQuizViewHolder) holder).cardView;
                QuizDetails quiz = ((ArrayList<QuizDetails>) items).get(position);
                // groupId must be a non-null String. Rows of group "0" show the menu button, and
                // every other group hides it; either way the visibility is reset on each bind.
                if (!((String) groupId).equals("0")) {
                    ((OnlineQuizViewHolder) holder).menuButton.setVisibility(View.GONE);
                } else {
                    ((OnlineQuizViewHolder) holder).menuButton.setVisibility(View.VISIBLE);
                }

                String title = quiz.getTitle();
                ((OnlineQuizViewHolder) holder).titleView.setText(title);
                // INVISIBLE keeps the done icon's space in the layout, whereas the gift icon below
                // collapses with GONE.
                if (quiz.isCompany()) ((OnlineQuizViewHolder) holder).doneIcon.setVisibility(View.VISIBLE);
                else ((OnlineQuizViewHolder) holder).doneIcon.setVisibility(View.INVISIBLE);
                if (quiz.hasGift()) ((OnlineQuizViewHolder) holder).giftIcon.setVisibility(View.VISIBLE);
                else ((OnlineQuizViewHolder) holder).giftIcon.setVisibility(View.GONE);
                // An in-page quiz gets the help icon no matter what getCartOrPage returns.
                // Otherwise 2, 3 and 4 pick the grid, matching and keyboard icons, and any other
                // value falls back to the numbered-list icon. Each icon gets a Persian content
                // description for accessibility.
                if (quiz.isInPage()) {
                    ((OnlineQuizViewHolder) holder).pazzelIcon.setImageResource(R.drawable.ic_baseline_help_outline_24);
                    ((OnlineQuizViewHolder) holder).pazzelIcon.setContentDescription("آزمون روی صفحه قرآن");
                } else {
                    if (quiz.getCartOrPage() == 2) {
                        ((OnlineQuizViewHolder) holder).pazzelIcon.setImageResource(R.drawable.ic_baseline_grid);
                        ((OnlineQuizViewHolder) holder).pazzelIcon.setContentDescription("آزمونِ چینشی");
                    } else if (quiz.getCartOrPage() == 3) {
                        ((OnlineQuizViewHolder) holder).pazzelIcon.setImageResource(R.drawable.ic_baseline_multiple_stop_24);
                        ((OnlineQuizViewHolder) holder).pazzelIcon.setContentDescription("آزمونِ وصل کردنی");
                    } else if (quiz.getCartOrPage() == 4) {
                        ((OnlineQuizViewHolder) holder).pazzelIcon.setImageResource(R.drawable.ic_baseline_keyboard_24);
                        ((OnlineQuizViewHolder) holder).pazzelIcon.setContentDescription("آزمونِ تایپی");
                    } else {
                        ((OnlineQuizViewHolder) holder).pazzelIcon.setImageResource(R.drawable.ic_format_list_numbered_rtl);
                        ((OnlineQuizViewHolder) holder).pazzelIcon.setContentDescription("آزمونِ چهار گزینه ای");
                    }
                }
                // The expiry string must begin with the yyyy-MM-dd HH:mm layout. parse ignores any
                // trailing text, such as seconds.
                String endDate = quiz.getDateExpire();
                String time = "";
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // Formatting the current time and parsing it back drops the seconds, so both ends
                // are compared at minute precision.
                String cur = formatter.format(new Date());
                try {
                    Date nd = formatter.parse(endDate);
                    Date st = formatter.parse(cur);
                    long diff = nd.getTime() - st.getTime();
                    // With a day or more left, the text shows days plus any leftover hours and
                    // drops minutes. For example, 2 days 5 h 30 min gives toDays 2 and 53 - 48 = 5
                    // hours.
                    if (TimeUnit.MILLISECONDS.toDays(diff) > 0) {
                        time += TimeUnit.MILLISECONDS.toDays(diff) + " روز ";
                        if (TimeUnit.MILLISECONDS.toHours(diff) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(diff)) > 0) {
                            time += "و " + (TimeUnit.MILLISECONDS.toHours(diff) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(diff))) + " ساعت ";
                        }
                    } else {
                        // With less than a day left, the text shows hours plus the minutes past
                        // the last whole hour. For example, 200 minutes gives 3 hours and 200 -
                        // 180 = 20 minutes. An expired quiz has a negative diff, so every check
                        // fails and the text stays empty.
                        if (TimeUnit.MILLISECONDS.toHours(diff) > 0) {
                            time += TimeUnit.MILLISECONDS.toHours(diff) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(diff)) + " ساعت و ";
                        }
                        if (TimeUnit.MILLISECONDS.toMinutes(diff) > 0) {
                            time += (TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diff))) + " دقیقه ";
                        }
                    }

                } catch (ParseException e) {
                    // If the expiry cannot be parsed, the stack trace is printed and the time text
                    // is set to the empty string.
                    e.printStackTrace();
                }
                ((OnlineQuizViewHolder) holder).timeView.setText(time);
                // MessageFormat formats the count with the default locale's number grouping, so
                // 1234 shows as 1,234.
                String totalquestions = MessageFormat.format("{0} سوال", quiz.getQuestionCount());
                ((OnlineQuizViewHolder) holder).countView.setText(totalquestions);
                //گزینه دیدن نتایج
                QuizItemClickListener listener = new QuizItemClickListener(this, quiz, 0);
                ((OnlineQuizViewHolder) holder).resultButton.setOnClickListener(listener);
                //گزنه دیدن جزئیات آزمون
                listener = new QuizItemClickListener(this, quiz, 1);
                ((OnlineQuizViewHolder) holder).detailsButton.setOnClickListener(listener);
                //گزنه ورود به آزمون
                listener = new QuizItemClickListener(this, quiz, 2);
                // Tapping the whole card uses kind 2, which opens the quiz. Every bind replaces
                // all four listeners, so a recycled row never keeps the previous quiz.
                card.setOnClickListener(listener);
                //گزینه تنظیمات آزمون
                listener = new QuizItemClickListener(this, quiz, 3);
                ((OnlineQuizViewHolder) holder).menuButton.setOnClickListener(listener);
                return;
            default:
                ProgressViewHolder viewHolder = (ProgressViewHolder) holder;
                // Positions are 0-based but joz numbers are 1-based, so position 0 reads map key
                // 1.
                int jozNum = position + 1;
                List<DownloadItem> jozDownloadList = ((TreeMap<Integer, List<DownloadItem>>) items).get(jozNum);
                viewHolder.titleView.setText("جزء " + jozNum);
                FrameLayout container = viewHolder.frame;
                ImageView checkBtn = viewHolder.statusIcon;
                ImageView deleteBtn = viewHolder.actionIcon;
                ImageView infoBtn = viewHolder.iconView;
                ProgressBar progressBar = viewHolder.progressBar;
                TextView progressText = viewHolder.subtitleView;

                // A joz with no list, or an empty one, shows a no-files label, hides every control
                // and clears the click listener, which a recycled row would otherwise keep.
                if (jozDownloadList == null || jozDownloadList.isEmpty()) {
                    progressText.setText("بدون فایل");
                    progressText.setTextColor(context.getResources().getColor(R.color.gray_text_dn));
                    infoBtn.setVisibility(View.GONE);
                    deleteBtn.setVisibility(View.GONE);
                    checkBtn.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    container.setOnClickListener(null);
                    return;
                }

                // The file count, downloaded count and byte total decide which of three states the
                // row shows: complete, none downloaded or partial.
                int totalFiles = jozDownloadList.size();
                long totalBytesDownloaded = 0;
                int downloadedCount = 0;

                for (DownloadItem data : jozDownloadList) {
                    if (data.downloaded) {
                        downloadedCount++;
                        // The path is plain concatenation, so directory must end with a separator. A
                        // file marked downloaded but missing on disk still counts toward
                        // downloadedCount, but adds no bytes.
                        File file = new File(data.directory + data.fileName);
                        if (file.exists()) {
                            totalBytesDownloaded += file.length();
                        }
                    }
                }

                String sizeText;
                // When every file is present, the real total on disk is shown. Otherwise an
                // estimate for the whole joz is built.
                if (downloadedCount == totalFiles) {
                    sizeText = formatSize(totalBytesDownloaded);
                } else {
                    long estimatedSize;
                    ChapterRef chapter = (ChapterRef) helper;
                    // A ChapterRef with a positive endIndex gives endIndex MiB divided by 30; for
                    // example, endIndex 600 gives 20 MiB. Without one, position 2 means 50 MiB,
                    // position 6 means 30 MiB, and anything else, including a null helper, means
                    // 20 MiB.
                    if (chapter != null && chapter.endIndex > 0) {
                        estimatedSize = (chapter.endIndex * 1024L * 1024) / 30;
                    } else {
                        int chapterPos = (chapter != null) ? chapter.position : 1;
                        if (chapterPos == 2) estimatedSize = 50L * 1024 * 1024;
                        else if (chapterPos == 6) estimatedSize = 30L * 1024 * 1024;
                        else estimatedSize = 20L * 1024 * 1024;
                    }
                    // Once some files are present, their average real size replaces the guess. For
                    // example, 2 files totalling 10 MiB out of 5 give 5 MiB × 5 = 25 MiB; the
                    // integer division rounds the average down.
                    if (downloadedCount > 0)
                        estimatedSize = (totalBytesDownloaded / downloadedCount) * totalFiles;
                    sizeText = formatSize(estimatedSize);
                }

                // From here on, context must be the ActivityJozListForDM; the cast fails for any
                // other context.
                ActivityJozListForDM activity = (ActivityJozListForDM) context;
                // Complete: only the delete and check icons show. A tap on the container passes
                // kind 0, the joz number and its list to JozDownloadClickListener.
                if (downloadedCount == totalFiles) {
                    infoBtn.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    deleteBtn.setVisibility(View.VISIBLE);
                    checkBtn.setVisibility(View.VISIBLE);
                    progressText.setText("دانلود کامل (" + sizeText + ")");
                    progressText.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                    container.setOnClickListener(new JozDownloadClickListener(this, jozNum, jozDownloadList, 0));
                } else if (downloadedCount == 0) {
                    // None downloaded: the row shows the file count and the estimated size, and a
                    // tap passes kind 1.
                    infoBtn.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    deleteBtn.setVisibility(View.GONE);
                    checkBtn.setVisibility(View.GONE);
                    progressText.setText(totalFiles + " فایل (حدود " + sizeText + ")");
                    progressText.setTextColor(activity.getResources().getColor(R.color.gray_text_dn));
                    container.setOnClickListener(new JozDownloadClickListener(this, jozNum, jozDownloadList, 1));
                } else {
                    // Partial: the percent is truncated by integer division, so 3 of 7 files gives
                    // 300 / 7 = 42. The text shows the count and the bytes actually on disk, and a
                    // tap passes kind 2.
                    int percent = (downloadedCount * 100) / totalFiles;
                    infoBtn.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    deleteBtn.setVisibility(View.GONE);
                    checkBtn.setVisibility(View.GONE);
                    progressBar.setProgress(percent);
                    progressText.setText(downloadedCount + " از " + totalFiles + " (" + formatSize(totalBytesDownloaded) + " موجود)");
                    progressText.setTextColor(activity.getResources().getColor(R.color.gray_text_dn));
                    container.setOnClickListener(new JozDownloadClickListener(this, jozNum, jozDownloadList, 2));
                }
        }
    }
}
