/*
 * Shows online quizzes in a RecyclerView. Each row gets the title, the question count, a
 * participation mark, a gift mark, an icon for the quiz type and the time left until expiry.
 * Tapping a row opens ActivityOnlineQuizStart, and the result button opens
 * ListOfOnlineQuizResults; both get the bound QuizSetting through a static tempqset field that is
 * set just before startActivity. A details button shows the start and expiry as Jalali dates in a
 * dialog, and a popup menu copies or shares a start-exam link built from the quiz's unique id. The
 * adapter keeps the caller's list and reads it by position on every bind.
 */
package ir.melsarex.noor.Quiz.AdaptersQ;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.shashank.sony.fancytoastlib.FancyToast;

import ir.melsarex.noor.Quiz.ActivitiesQ.ActivityOnlineQuizStart;
import ir.melsarex.noor.Quiz.ActivitiesQ.ListOfOnlineQuizResults;
import ir.melsarex.noor.Quiz.Utils.QuizPage;
import ir.melsarex.noor.Quiz.Utils.QuizSetting;
import ir.melsarex.noor.R;
import ir.melsarex.noor.helpers.ContentsDb;
import ir.melsarex.noor.helpers.TranslatesDb;
import ir.melsarex.noor.helpers.UserDb;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import saman.zamani.persiandate.PersianDate;

public class AdaptROnlineQuizList extends RecyclerView.Adapter<AdaptROnlineQuizList.MyViewHolder> {


    /**
     * Replaced by the caller's list in the constructor, so getItemCount and onBindViewHolder
     * always see that list's current contents.
     */
    private List<QuizSetting> qList = new ArrayList<>();

    /**
     * Shared converter that the details dialog uses to turn Gregorian year, month and day into
     * Jalali values.
     */
    PersianDate p = new PersianDate();

    Context ct;
    UserDb db;
    ContentsDb cdb;
    TranslatesDb tdb;
    String uid;


    public AdaptROnlineQuizList(List<QuizSetting> sList, Context context, UserDb _db, ContentsDb cdb, TranslatesDb tdb, String uid) {
        qList.clear();
        // Keeps a reference to the caller's list rather than a copy.
        qList = sList;
        ct = context;
        this.cdb = cdb;
        db = _db;
        this.tdb = tdb;
        this.uid = uid;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.cu_online_quizlist, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        FrameLayout fl_quiz = holder.fl_quiz;

        TextView txtOnvan = holder.txtOnvan;
        TextView txtCount = holder.txtCount;
        TextView txtTime = holder.txtTime;

        ImageView img_result = holder.btresult;

        ImageView img_done = holder.img_done;
        ImageView img_gift = holder.img_gift;
        ImageButton img_menu = holder.img_menu;
        ImageView img_pazzel = holder.img_pazzel;
        ImageView btshowdetail = holder.bt_showdetails;


        // The item is read by position on each bind, so the lambdas below capture this row's quiz,
        // and a recycled holder gets new listeners when it is rebound.
        QuizSetting quiz = qList.get(position);

        txtOnvan.setText(quiz.getqOnvan());
        // INVISIBLE keeps the mark's space in the row, while the gift mark below uses GONE and
        // collapses its space.
        if (quiz.isSherkat()) img_done.setVisibility(View.VISIBLE);
        else img_done.setVisibility(View.INVISIBLE);

        if (quiz.isHasGift()) img_gift.setVisibility(View.VISIBLE);
        else img_gift.setVisibility(View.GONE);
        // icon and description follow the quiz type
        if (quiz.getCartOrPage() == QuizPage.pazel) {
            img_pazzel.setImageResource(R.drawable.ic_baseline_grid);
            img_pazzel.setContentDescription("آزمونِ چینشی");
        } else if (quiz.getCartOrPage() == QuizPage.matching) {
            img_pazzel.setImageResource(R.drawable.ic_baseline_multiple_stop_24);
            img_pazzel.setContentDescription("آزمونِ وصل کردنی");
        } else if (quiz.getCartOrPage() == QuizPage.typing) {
            img_pazzel.setImageResource(R.drawable.ic_baseline_keyboard_24);
            img_pazzel.setContentDescription("آزمونِ تایپی");
        } else {
            // Any other page type, including a null value, falls back to the numbered-list icon
            // for four-choice quizzes.
            img_pazzel.setImageResource(R.drawable.ic_format_list_numbered_rtl);
            img_pazzel.setContentDescription("آزمونِ چهار گزینه ای");
        }

        // Time left is computed only when the row is bound, so the text does not count down while
        // the row stays on screen.
        txtTime.setText(getRemainText(quiz.getDateExpire()));
        txtCount.setText(MessageFormat.format("{0} سوال", quiz.getQuestionCount()));

        img_result.setOnClickListener(view -> {
            Intent intent = new Intent(ct, ListOfOnlineQuizResults.class);
            // The quiz is passed through a static field instead of an intent extra, and it is
            // assigned before startActivity so it is set when the activity starts.
            ListOfOnlineQuizResults.tempqset = quiz;
            ct.startActivity(intent);
        });

        btshowdetail.setOnClickListener(view -> {
            AlertDialog.Builder alert = new AlertDialog.Builder(ct);
            alert.setTitle("جزئیات آزمون");

            String s = quiz.getDateStart();
            String e = quiz.getDateExpire();

            Date now = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(now);


            String ss = "", sd = "";

            // The start and expiry strings are read at fixed positions: year at 0–4, month at 5–7,
            // day at 8–10 and HH:mm at 11–16. Each string must be at least 16 characters in a
            // yyyy-MM-dd HH:mm layout, or substring or parseInt throws inside this click handler
            // and no dialog appears.
            int fyear = Integer.parseInt(s.substring(0, 4));
            int fmonth = Integer.parseInt(s.substring(5, 7));
            int fday = Integer.parseInt(s.substring(8, 10));

            // gregorian_to_jalali returns year, month and day at indexes 0, 1 and 2, while the
            // time part is copied unchanged from the source string.
            int[] date = p.gregorian_to_jalali(fyear, fmonth, fday);
            ss += "تاریخ شروع: " + date[0] + "/" + date[1] + "/" + date[2] + " " + s.substring(11, 16) + "\n";


            int tyear = Integer.parseInt(e.substring(0, 4));
            int tmonth = Integer.parseInt(e.substring(5, 7));
            int tday = Integer.parseInt(e.substring(8, 10));

            int[] date2 = p.gregorian_to_jalali(tyear, tmonth, tday);
            sd += "تاریخ پایان: " + date2[0] + "/" + date2[1] + "/" + date2[2] + " " + e.substring(11, 16);

            alert.setMessage(ss + sd);
            alert.setPositiveButton("تایید", (dialog, which) -> {
                dialog.dismiss();
            });
            AlertDialog dialog = alert.create();
            dialog.show();
        });

        fl_quiz.setOnClickListener(view -> {
            Intent intent = new Intent(ct, ActivityOnlineQuizStart.class);
            // The islist extra is set to true for starts made from this list.
            intent.putExtra("islist", true);
            ActivityOnlineQuizStart.tempqset = quiz;
            ct.startActivity(intent);
        });

        img_menu.setOnClickListener(view -> {
            PopupMenu popup = new PopupMenu(ct, view);

            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.quizlistmenu, popup.getMenu());

            popup.setOnMenuItemClickListener(item -> {
                int id = item.getItemId();

                if (id == R.id.copylink) {
                    // The copied text is the word for quiz, then the title, then a start-exam link
                    // that ends in the quiz's unique id.
                    String link = "https://quiz-portal.example/startexam/" + quiz.getUniqde_id();
                    String textToShow = "آزمون " + quiz.getqOnvan() + "  " + link;
                    ClipboardManager clipboardManager = (ClipboardManager) ct.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData textCd = ClipData.newPlainText("Copied Text", textToShow);
                    clipboardManager.setPrimaryClip(textCd);
                    FancyToast.makeText(ct, "لینک آزمون کپی شد", Toast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
                } else if (id == R.id.sharelink) {
                    // Builds the same text as the copy action and sends it as plain text with a
                    // fixed subject through a chooser.
                    String link = "https://quiz-portal.example/startexam/" + quiz.getUniqde_id();
                    String textToShare = "آزمون " + quiz.getqOnvan() + "  " + link;

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "آیه");
                    ct.startActivity(Intent.createChooser(shareIntent, "اشتراک گذاری "));
                }
                // Returning true marks every menu click as handled, including ids that match
                // neither branch.
                return true;
            });
            popup.show();
        });

    }

    @Override
    public int getItemCount() {
        return qList.size();
    }


    // builds the "days and hours" or "hours and minutes" text left until the given expiry date
    private String getRemainText(String e) {
        String jj = "";
        // The expiry and the current time both pass through this minute-precision pattern, so
        // seconds are dropped and the difference is a whole number of minutes.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        String expDate = e;
        String nowDate = format.format(new Date());
        try {
            Date d1 = format.parse(expDate);
            Date d2 = format.parse(nowDate);

            // A negative difference, meaning the quiz has expired, fails every > 0 check below and
            // yields an empty string.
            long diff = d1.getTime() - d2.getTime();

            long diffDays = TimeUnit.MILLISECONDS.toDays(diff);
            // Example: 2 days 5 hours 30 minutes left gives diffDays 2 and 53 hours minus 48, so
            // the text reads 2 days and 5 hours. Minutes are not shown while at least a full day
            // remains.
            if (diffDays > 0) {
                jj += diffDays + " روز ";
                long diffHourse = TimeUnit.MILLISECONDS.toHours(diff) - TimeUnit.DAYS.toHours(diffDays);
                if (diffHourse > 0) {
                    jj += "و " + diffHourse + " ساعت ";
                }

            } else {
                // Under a day diffDays is 0, so the hour term is the plain hour count. Example: 3
                // hours 20 minutes gives 3 hours, then 200 minus 180 = 20 minutes, while 45
                // minutes gives only the minute part.
                long diffHours = TimeUnit.MILLISECONDS.toHours(diff);
                if (diffHours > 0) {
                    jj += TimeUnit.MILLISECONDS.toHours(diff) - TimeUnit.DAYS.toHours(diffDays) + " ساعت و ";
                }
                long diffMin = TimeUnit.MILLISECONDS.toMinutes(diff);
                if (diffMin > 0) {
                    jj += (TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(diffHours)) + " دقیقه ";
                }
            }

        } catch (ParseException e1) {
            // Parsing happens before anything is appended, so on a ParseException the trace is
            // printed and an empty string is returned.
            e1.printStackTrace();
        }
        return jj;
    }


    /**
     * Finds the row views once per inflated layout, so each bind only sets values and listeners.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        FrameLayout fl_quiz;
        TextView txtOnvan;
        TextView txtCount;
        TextView txtTime;
        ImageView btresult, img_done;
        ImageView img_gift;
        public ImageButton img_menu;
        private ImageView img_pazzel;
        private ImageView bt_showdetails;

        public MyViewHolder(View view) {
            super(view);

            fl_quiz = view.findViewById(R.id.mycardview);
            txtTime = view.findViewById(R.id.txt_time);
            txtOnvan = view.findViewById(R.id.txt_onvan);
            txtCount = view.findViewById(R.id.txt_count);
            img_done = view.findViewById(R.id.img_done);
            img_gift = view.findViewById(R.id.img_gift);
            img_menu = view.findViewById(R.id.listmenu);
            img_pazzel = view.findViewById(R.id.img_pazzel);
            bt_showdetails = view.findViewById(R.id.bt_showdetails);


            btresult = view.findViewById(R.id.bt_showresult);


        }
    }
}
