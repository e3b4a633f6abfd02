/*
 * Runs a quiz over Quran pages shown one per screen in a ViewPager2, with questions and session
 * details handed in through static fields before the activity starts. onCreate loads the ayahs
 * between the session's start and end ids, reverses the page groups and attaches a PageAdapter.
 * Then loadQuestion moves the pager to the page of the current question's aya. loadQuestion resets
 * every loaded page fragment, picks the question at questionIndex and decides whether to turn the
 * page or select the aya in place. Answers update the counters. Once questionIndex passes the last
 * question, exam mode saves the session and opens ActivityQuizEnd; otherwise the activity simply
 * finishes.
 */
package ir.melsarex.noor.ui.quiz.activitiesQ;

import app.model.OnToggleListener;
import app.model.PageType;
import app.model.Verse;

import app.quiz.listeners.QuizPageClickListener;
import app.quiz.listeners.QuizPageRunnable;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.quran.listeners.PageFragment;
import app.quran.listeners.Refreshable;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.reader.AyaListViewModel;
import app.reader.DisplaySettingsViewModel;
import app.reader.SettingsViewModel;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.ResultListener;
import ir.melsarex.noor.ui.quiz.Utils.ConstraintCheck;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.Utils.QuizItem;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;


import app.adapters.PageAdapter;

import base.BaseActivity;

import calendar.JalaliCalendar;
import kotlin.jvm.internal.Reflection;
import app.callbacks.TaggedCallback;
import app.callbacks.PageChangeDispatcher;
import ir.melsarex.noor.ui.quiz.Utils.AyahRangeUtil;
import app.network.callbacks.ActionCountdownTimer;
import app.ui.toast.FancyToast;

public class ActivityQuizOnQuranPage extends BaseActivity implements Refreshable, ResultListener, OnToggleListener {
    
    public AppDatabaseHelper dataHelper;
    public HefzDatabaseHelper dbHelper;
    public TextView countText;
    public TextView timerText;
    public TextView pageNumberText;
    public ImageView nextButton;
    public ImageView prevButton;
    public MaterialButton answerButton;

    @Override
    public final void refresh() {
        // Removes every attached fragment in one synchronous commit, so the new adapter below
        // builds fresh pages rather than reusing stale ones. Then it rebuilds the adapter from the
        // current page groups and returns to lastIndex without animation when that index is known
        // and non-negative.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        List list = supportFragmentManager.getFragments();
        if (list != null && !list.isEmpty()) {
            FragmentTransaction baseFragment = supportFragmentManager.beginTransaction();
            for (Object el : list) {
                baseFragment.remove((Fragment) el);
            }
            baseFragment.commitNow();
        }
        if (quizViewModel.ayaGroupList.getValue() != null) {
            this.pageAdapter = new PageAdapter(this, (List) quizViewModel.ayaGroupList.getValue(), this.dataHelper, this, this, this.dbHelper);
            this.viewPager.setAdapter(this.pageAdapter);
            Integer n = quizViewModel.lastIndex.getValue();
            if (n != null && n >= 0) {
                this.viewPager.setCurrentItem(n, false);
            }
        }
    }

    /**
     * Static hand-off slots read once in onCreate. The question list is used by reference, not
     * copied, so the exam-mode shuffle also reorders this shared list.
     */
    public static QuizDetails pendingSession = new QuizDetails();
    public static ArrayList<QuizItem> pendingQuestions = new ArrayList<>();
    public Dialog messageDialog;
    public Dialog loadingDialog;
    /**
     * Bound to the main looper so delayed runnables posted here run on the UI thread. onDestroy
     * clears every callback on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    
    public ArrayList<QuizItem> questions = new ArrayList<>();
    public ViewPager2 viewPager;
    public QuizDetails session = new QuizDetails();
    /**
     * Index into questions. When it reaches questions.size(), loadQuestion ends the quiz instead
     * of loading.
     */
    public int questionIndex = 0;
    public int correctCount;
    public int wrongCount;
    public Typeface typeface;
    public PageAdapter pageAdapter;
    public PrefsManager prefsHelper;
    public CountDownTimer countDownTimer;
    /**
     * Read together with elapsedMinutes by showResults as minutes plus seconds when computing the
     * grade.
     */
    public long elapsedSeconds;
    public long elapsedMinutes;
    public AyaListViewModel quizViewModel;
    public DisplaySettingsViewModel pageViewModel;
    public SettingsViewModel answerViewModel;
    public boolean examMode = true;
    public int groupId;
    public int currentPageNumber;
    public QuizItem currentQuestion;
    public boolean answered;
    public boolean showingAnswer;
    /**
     * Whitespace is stripped from this text before it is stored as the session's time-spent value.
     */
    public String answerText = "";
    public boolean canNavigate = true;
    public boolean isSaved;
    /**
     * Fixed English locale keeps the digits ASCII, so showResults can parseInt fixed substrings of
     * the formatted date.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    /**
     * Pads to two digits, so a Jalali month 3 becomes "03".
     */
    public final DecimalFormat twoDigitFormat = new DecimalFormat("00", new DecimalFormatSymbols(Locale.ENGLISH));
    /**
     * Keyed by the Integer question index. An entry is dropped once that question is answered.
     */
    public final HashMap pendingAnswers = new HashMap<>();
    /**
     * One shared instance, so scheduleAdvance can cancel a pending copy before posting again.
     */
    public final QuizPageRunnable nextRunnable = new QuizPageRunnable(this, 1);

    /**
     * Both outcomes use a stroke width of 2 and differ only in fill and stroke colour.
     */
    public final void styleAnswerCard(MaterialCardView card, boolean correct) {
        if (correct) {
            card.setCardBackgroundColor(getResources().getColor(R.color.true_answer_dn));
            card.setStrokeColor(getResources().getColor(R.color.color_two));
            card.setStrokeWidth(2);
        } else {
            card.setCardBackgroundColor(getResources().getColor(R.color.false_answer_dn));
            card.setStrokeColor(getResources().getColor(R.color.red_light_dn));
            card.setStrokeWidth(2);
        }
    }

    public final void onAnswerSelected(boolean correct) {
        // Marks the question answered before refreshNavigation runs, so exam mode disables the
        // answer button and can enable next. Status is stored as 1 for correct and 0 for wrong.
        answered = true;
        pendingAnswers.remove(Integer.valueOf(questionIndex));
        currentQuestion.status = correct ? 1 : 0;
        if (correct) {
            correctCount++;
        } else {
            wrongCount++;
        }
        dismissMessageDialog();
        refreshNavigation();
        // A fresh runnable is posted after 400 ms, separate from the shared nextRunnable, so
        // scheduleAdvance's removeCallbacks does not cancel it.
        handler.postDelayed(new QuizPageRunnable(this, 2), 400L);
    }

    public final void dismissLoadingDialog() {
        Dialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so later calls see no dialog.
        loadingDialog = null;
    }

    public final void scheduleAdvance() {
        // Removing first keeps at most one pending nextRunnable when loadQuestion is called
        // repeatedly; the 280 ms delay restarts each time.
        handler.removeCallbacks(nextRunnable);
        handler.postDelayed(nextRunnable, 280L);
    }

    public final void updatePageLabel() {
        int pageNum;
        if (pageNumberText == null) return;

        pageNum = currentPageNumber;
        // Non-positive page numbers collapse to 0, which triggers the lookup below.
        int result = (pageNum <= 0) ? 0 : pageNum;

        // Without a known page, look up the page of the current question's aya
        if (result <= 0 && this.currentQuestion != null && quizViewModel.ayaList.getValue() != null) {
            Iterator iterator = ((List) quizViewModel.ayaList.getValue()).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Verse verse = (Verse) iterator.next();
                // The question's level field holds the aya id it matches, and the verse's sa field
                // is used as its page number. A match on level 57 with sa 12 shows page 12.
                if (verse.id == this.currentQuestion.level) {
                    result = verse.sa;
                    break;
                }
            }
        }

        // A dash is shown when no positive page could be found.
        pageNumberText.setText(result > 0 ? "صفحه " + result : "صفحه —");
    }

    public final void loadQuestion() {

        // Any dialog left from the previous question is closed before the next one loads.
        dismissLoadingDialog();
        dismissMessageDialog();
        this.answered = false;

        AyaListViewModel syncList = this.quizViewModel;
        HashSet hashSet = new HashSet();
        // Clears the selection by replacing it with a new empty set rather than mutating the old
        // one.
        syncList.selectedSet.setValue(hashSet);
        if (this.pageAdapter != null && this.quizViewModel.ayaGroupList.getValue() != null) {
            // Walks every page position, not just the visible one, so highlights left on any
            // loaded page are reset.
            for (int currentIdx = 0; currentIdx < ((List) this.quizViewModel.ayaGroupList.getValue()).size(); ++currentIdx) {
                PageAdapter adapter = this.pageAdapter;
                PageFragment f;
                if (adapter != null) {
                    try {
                        // Adapter fragments are tagged "f" + position
                        Fragment found = adapter.host.getSupportFragmentManager().findFragmentByTag("f" + currentIdx);
                        if (found == null) {
                            // A fragment created here when none carries the tag is only used when
                            // it reports isAdded and has word views; otherwise the check below
                            // skips it.
                            found = adapter.createFragment(currentIdx);
                        }
                        if (found instanceof PageFragment) {
                            f = (PageFragment) found;
                        } else {
                            f = null;
                        }
                    } catch (Exception e) {
                        f = null;
                    }
                } else {
                    f = null;
                }
                // Resets reveal state to 1 and the range to 1..1 and drops pending highlights;
                // later code reads these fields to draw the page.
                if (f != null && f.isAdded() && f.wordViews != null) {
                    f.pendingLineIds.clear();
                    f.revealState = 1;
                    f.rangeStart = 1;
                    f.rangeEnd = 1;
                    f.highlightRange = null;
                    f.pendingSuppress = false;
                    f.pendingHighlight = null;
                    if (f.isAdded()) {
                        f.revealState = 1;
                        f.rangeStart = 1;
                        f.rangeEnd = 1;
                        if (f.pageData != null && f.pageData.verses != null) {
                            Iterator verseIterator = f.pageData.verses.iterator();

                            while (verseIterator.hasNext()) {
                                Verse v = (Verse) verseIterator.next();
                                // Every verse on the page is marked selected again, which undoes
                                // the single unselected verse a range reveal leaves behind.
                                v.isSelected = true;
                            }
                        }

                        if (f.wordViews != null) {
                            // Collects container ids already cleared, since several words share
                            // one container and each needs clearing only once.
                            HashSet clearedIds = new HashSet();
                            Iterator wordIterator = f.wordViews.iterator();

                            while (wordIterator.hasNext()) {
                                TextView wv = (TextView) wordIterator.next();
                                // Each word view's tag is an int array of at least seven entries.
                                // Only the verse id at index 0 and the container view id at index
                                // 3 are used here.
                                int[] tag = (int[]) wv.getTag();
                                int verseId = tag[0];
                                int verseNum = tag[1];
                                int ayaId = tag[2];
                                int viewId = tag[3];
                                int surahId = tag[4];
                                int ayahNum = tag[5];
                                int position = tag[6];
                                if (!f.renderedIds.contains(verseId)) {
                                    FlexboxLayout linearLayout;
                                    // Layout mode 1 looks the container up in the main flexbox, 2
                                    // in the ayah flexbox; any other mode clears nothing.
                                    if (f.layoutMode == 1) {
                                        linearLayout = f.mainFlexbox.findViewById(viewId);
                                    } else if (f.layoutMode == 2) {
                                        linearLayout = f.ayahFlexbox.findViewById(viewId);
                                    } else {
                                        linearLayout = null;
                                    }

                                    if (linearLayout != null && !clearedIds.contains(viewId)) {
                                        linearLayout.setBackgroundColor(Color.TRANSPARENT);
                                        clearedIds.add(viewId);
                                    }
                                }
                            }
                            // Reapplies word colours for the aya the page view model currently
                            // holds, once the backgrounds have been cleared.
                            if (f.pageViewModel.getCurrentAya().getValue() != null) {
                                f.refreshWordColors(f.pageViewModel.getCurrentAya().getValue());
                            }
                        }
                    }
                }
            }
        }
        // Past the last question, exam mode records results while practice mode just closes. The
        // early return keeps get() below from running out of bounds.
        if (this.questionIndex >= this.questions.size()) {
            if (this.examMode) {
                this.showResults();
            } else {
                this.finish();
            }
            return;
        }

        this.currentQuestion = this.questions.get(this.questionIndex);
        if (this.currentQuestion.constraints == null) {
            // Constraints are built lazily once per question and cached on the item, so revisiting
            // a question reuses them.
            this.currentQuestion.constraints = AyahRangeUtil.buildConstraints(this.currentQuestion, this.session, this.dataHelper);
        }

        this.refreshNavigation();
        // Sets the answer button's text and icon from whether the question's constraints reveal
        // the answer.
        this.showingAnswer = this.isAnswerRevealed();
        if (this.answerButton != null) {
            if (this.showingAnswer) {
                this.answerButton.setText("تایپ پاسخ");
                this.answerButton.setIconResource(R.drawable.ic_baseline_keyboard_24);
            } else {
                this.answerButton.setText("مشاهده و پاسخ سوال");
                this.answerButton.setIconResource(R.drawable.ic_baseline_help_outline_24);
            }
        }

        int questionAyaId = this.currentQuestion.level;
        if (this.quizViewModel.ayaList.getValue() != null) {
            Iterator ayaIterator = ((List) this.quizViewModel.ayaList.getValue()).iterator();

            Verse v;
            // Linear search for the aya whose id equals the question's level. v is left null when
            // the list ends without a match, including for an empty list.
            do {
                if (!ayaIterator.hasNext()) {
                    v = null;
                    break;
                }

                v = (Verse) ayaIterator.next();
            } while (v.id != questionAyaId);

            if (v != null && v.id != 0) {
                this.quizViewModel.setHasPrevious(true);
                this.quizViewModel.setHasNext(false);
                // When the aya is already on the current page, no page turn will happen, so the
                // aya is selected directly and the advance is scheduled here.
                if (this.currentPageNumber == v.sa) {
                    this.quizViewModel.currentPage.setValue(null);
                    this.quizViewModel.selectAya(v, this);
                    this.updatePageLabel();
                    this.scheduleAdvance();
                    return;
                }
                this.quizViewModel.currentPage.setValue(v);
                int targetPage = v.sa;
                // With no page id list the pager cannot be positioned, and nothing further is
                // scheduled.
                if (this.quizViewModel.selectedGroupIds.getValue() == null) {
                    return;
                }

                for (int k = 0; k < ((List) this.quizViewModel.selectedGroupIds.getValue()).size(); ++k) {
                    if ((Integer) ((List) this.quizViewModel.selectedGroupIds.getValue()).get(k) == targetPage) {
                        // Pages are held in reverse order in the pager
                        int position = ((List) this.quizViewModel.selectedGroupIds.getValue()).size() - k - 1;
                        this.viewPager.setCurrentItem(position, false);
                        return;
                    }
                }
                return;
            }

            // Reached when no aya matched or the match has id 0; the advance is still scheduled.
            this.scheduleAdvance();
            return;
        }
        this.scheduleAdvance();
    }

    public final void refreshNavigation() {
        // With questionIndex 0 and ten questions this shows "1 از 10".
        this.countText.setText("" + (this.questionIndex + 1) + " از " + this.questions.size());
        // manualAuto is 1 only in exam mode with the session's manual-or-auto setting at 0. In
        // that case next stays disabled until the question is answered.
        int manualAuto = this.examMode && this.session.getManualOrAuto() == 0 ? 1 : 0;
        if (this.examMode) {
            this.answerButton.setEnabled(!this.answered);
            this.nextButton.setEnabled(manualAuto == 0 || this.answered);
            // A disabled next button is dimmed to 40% opacity.
            this.nextButton.setAlpha(this.nextButton.isEnabled() ? 1.0F : 0.4F);
        } else {
            this.answerButton.setEnabled(true);
            // Practice mode allows free movement: next is off on the last question and previous on
            // the first.
            this.nextButton.setEnabled(this.questionIndex < this.questions.size() - 1);
            this.prevButton.setEnabled(this.questionIndex > 0);
        }
    }

    public final boolean isAnswerRevealed() {
        ConstraintCheck constraints = this.currentQuestion != null ? this.currentQuestion.constraints : null;
        // True only when constraints exist and posY equals 4. A question without built constraints
        // reports false.
        return constraints != null && constraints.posY == 4;
    }

    public final void restoreAnswerState() {
        // Works on the page the pager currently shows, found through the adapter's "f" + position
        // tag.
        int pos = this.viewPager.getCurrentItem();

        PageAdapter adapter = this.pageAdapter;
        PageFragment f = null;
        if (adapter != null) {
            try {
                Fragment found = adapter.host.getSupportFragmentManager().findFragmentByTag("f" + pos);
                if (found == null) {
                    found = adapter.createFragment(pos);
                }
                if (found instanceof PageFragment) {
                    f = (PageFragment) found;
                }
            } catch (Exception ignored) {
                f = null;
            }
        }
        
        // Returns without changes when no page fragment or no current question is available.
        if (f == null || this.currentQuestion == null) {
            return;
        }

        ConstraintCheck state = this.currentQuestion.constraints;
        if (state == null) {
            state = AyahRangeUtil.buildConstraints(this.currentQuestion, this.session, this.dataHelper);
            this.currentQuestion.constraints = state;
        }

        // A missing or non-positive startX falls back to the question's aya id, and the fallback
        // is written back into the cached constraints.
        if (state.startX <= 0) {
            state.startX = this.currentQuestion.level;
        }

        // Only restore if fully loaded
        if (!f.isAdded() || f.wordViews == null) return;

        int state_mode = state.startX > 0 ? state.startX : 0;
        if (state_mode <= 0) return;

        f.pendingLineIds.clear();
        f.pendingHighlight = null;
        f.pendingSuppress = false;
        f.highlightRange = null;
        // Flags value 3 selects a range reveal using startY and posX as the bounds. Any other
        // value shows a single-aya state with range 1..1.
        boolean isRange = state.flags == 3;
        f.revealState = state.flags;
        if (isRange) {
            f.rangeStart = state.startY;
            f.rangeEnd = state.posX;
            // Bounds are normalised so start is never above end; startY 7 with posX 3 becomes the
            // range 3..7.
            if (f.rangeStart > f.rangeEnd) {
                int tmp = f.rangeStart;
                f.rangeStart = f.rangeEnd;
                f.rangeEnd = tmp;
            }
        } else {
            f.rangeStart = 1;
            f.rangeEnd = 1;
        }
        if (f.pageData != null && f.pageData.verses != null) {

            Iterator verseIterator = f.pageData.verses.iterator();

            while (verseIterator.hasNext()) {
                Verse v = (Verse) verseIterator.next();
                // In range mode only the question's own verse is unselected and every other verse
                // is selected. Outside range mode all are selected.
                if (isRange && v.id == state_mode) {
                    v.isSelected = false;
                } else {
                    v.isSelected = true;
                }
            }
        }

        Verse tempV = f.findOrCreateVerse(state_mode);
        // An id of 0 is treated as no verse found, so nothing is selected or recoloured.
        if (tempV.id != 0) {
            f.pageViewModel.selectAya(tempV, f.requireContext());
            f.refreshWordColors(tempV);
        }
    }

    public final void showResults() {
        dismissLoadingDialog();
        // The countdown is stopped so it cannot fire again after the results are recorded.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        new JalaliCalendar();
        Date today = new Date();
        String formattedDate = this.timeFormat.format(today);
        // The yyyy-MM-dd prefix gives the year at 0..4, month at 5..7 and day at 8..10, which are
        // passed in that order to the Jalali conversion.
        int[] jalaliDate = JalaliCalendar.gregorianToJalali(Integer.parseInt(formattedDate.substring(0, 4)), Integer.parseInt(formattedDate.substring(5, 7)), Integer.parseInt(formattedDate.substring(8, 10)));
        String dateStr = "" + jalaliDate[0] + "/" + this.twoDigitFormat.format(jalaliDate[1]) + "/" + this.twoDigitFormat.format(jalaliDate[2]);
        this.session.setFinishClockShamsi(dateStr);
        long totalSeconds = (60L * elapsedMinutes) + elapsedSeconds;
        this.session.setTimeSpent(this.answerText.replaceAll("\\s+", ""));
        this.session.setTrueCount(this.correctCount);
        this.session.setFalseCount(this.wrongCount);
        // Grade is the allotted time in seconds minus the time spent. Example: questionTime 10
        // with 3 minutes 20 seconds elapsed gives 600 − 200 = 400.
        this.session.setGrade((60 * this.session.getQuestionTime()) - ((int) totalSeconds));
        // The session is written to the local database only when localOrGlobal is 0.
        if (this.session.getLocalOrGlobal() == 0) {
            this.dbHelper.saveQuiz(this.session);
        }
        // Results reach ActivityQuizEnd through its static fields as well as intent extras. The
        // question list is passed by reference.
        ActivityQuizEnd.pendingQuiz = this.session;
        ActivityQuizEnd.pendingQuestions = this.questions;

        Intent intent = new Intent(ActivityQuizOnQuranPage.this, ActivityQuizEnd.class);
        intent.putExtra("truecount", correctCount);
        intent.putExtra("falsecount", wrongCount);
        intent.putExtra("projectid", session.getPageId());
        intent.putExtra("groupId", groupId);
        finish();
        startActivity(intent);
    }

    public final void dismissMessageDialog() {
        Dialog dialog = messageDialog;
        if (dialog != null && dialog.isShowing()) {
            messageDialog.dismiss();
        }
        // The reference is cleared whether or not the dialog was showing.
        messageDialog = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        boolean z = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_on_quran_page);
        this.groupId = getIntent().getIntExtra("groupId", 0);

        HifzHelpers.init(this);
        // Both helpers are singletons made ready by HifzHelpers.init and opened before anything
        // queries them below.
        this.dbHelper = HefzDatabaseHelper.instance;
        this.dbHelper.openWritableDatabase();

        HifzHelpers.init(this);
        this.dataHelper = AppDatabaseHelper.instance;
        this.dataHelper.ensureDatabaseOpen();

        this.prefsHelper = new PrefsManager(getApplicationContext(), 1);

        ArrayList<QuizItem> questionsToUse = pendingQuestions != null ? pendingQuestions : new ArrayList<>();
        this.questions = questionsToUse;
        this.session = pendingSession != null ? pendingSession : new QuizDetails();
        // Every session starts with a help count of 3, overriding any value it arrived with.
        session.setHelpCount(3);

        // An empty question list shows a toast and closes at once. The return skips all view
        // setup.
        if (this.questions.isEmpty()) {
            FancyToast.makeStyledToast(this, "سوالی برای نمایش وجود ندارد", 1, 3).show();
            finish();
            return;
        }
        // The exammode extra defaults to 1, so a missing extra starts exam mode.
        if (getIntent().getIntExtra("exammode", 1) == 1) {
            z = true;
        }
        this.examMode = z;

        if (this.examMode) {
            // Exam mode randomises question order; practice mode keeps the given order.
            Collections.shuffle(this.questions);
        }

        this.typeface = ResourcesCompat.getFont(this, R.font.vazir_regular_fd);
        this.viewPager = findViewById(R.id.viewPager);
        // Swiping is turned off, so pages change only through code such as loadQuestion.
        this.viewPager.setUserInputEnabled(false);
        this.countText = findViewById(R.id.txt_count);
        this.pageNumberText = findViewById(R.id.txt_page_number);
        this.timerText = findViewById(R.id.txt_timer);
        this.nextButton = findViewById(R.id.btnnext);
        this.prevButton = findViewById(R.id.btnprev);
        this.answerButton = findViewById(R.id.btn_mushaf_answer);
        // The integers 0, 1 and 2 tell the shared listener which button was pressed: answer, next
        // or previous.
        this.answerButton.setOnClickListener(new QuizPageClickListener(this, 0));
        this.nextButton.setOnClickListener(new QuizPageClickListener(this, 1));
        this.prevButton.setOnClickListener(new QuizPageClickListener(this, 2));

        if (!this.examMode) {
            // The previous button is made visible only outside exam mode.
            this.prevButton.setVisibility(View.VISIBLE);
        }

        String start = "" + this.session.getStartId();
        String end = "" + this.session.getEndId();
        // Loads the ayahs between the session's start and end ids, passed as strings.
        ArrayList ayahList = this.dataHelper.getAyahsInRange(new String[]{start, end});

        this.quizViewModel = (AyaListViewModel) new ViewModelProvider(this).get(Reflection.getOrCreateKotlinClass(AyaListViewModel.class));
        PageType pageType = PageType.QUIZ_PAGE;
        this.quizViewModel.ayaTextVisible.setValue(pageType);
        this.quizViewModel.loadAyas(this, 0, 0, false, "listwithoutProject", ayahList);
        this.answerViewModel = (SettingsViewModel) new ViewModelProvider(this).get(Reflection.getOrCreateKotlinClass(SettingsViewModel.class));
        this.pageViewModel = (DisplaySettingsViewModel) new ViewModelProvider(this).get(Reflection.getOrCreateKotlinClass(DisplaySettingsViewModel.class));
        this.answerViewModel.loadSettings(this);
        this.pageViewModel.loadSettings(this, pageType);
        this.answerViewModel.pageType.setValue(1);

        if (this.quizViewModel.ayaGroupList.getValue() != null) {
            // The page groups are reversed in place before the adapter sees them. loadQuestion's
            // size − k − 1 position arithmetic relies on this order.
            Collections.reverse((List) this.quizViewModel.ayaGroupList.getValue());
        }

        this.pageAdapter = new PageAdapter(this, (List) this.quizViewModel.ayaGroupList.getValue(), this.dataHelper, this, this, this.dbHelper);
        this.viewPager.setAdapter(this.pageAdapter);
        this.viewPager.registerOnPageChangeCallback(new PageChangeDispatcher(4, this));

        this.quizViewModel.listState.observe(this, new TaggedCallback(26, this));

        // isSaved takes the stored "ismuted" boolean, defaulting to false.
        this.isSaved = getSharedPreferences("ir.melsarex.noor.qs.STORAGE", MODE_PRIVATE).getBoolean("ismuted", false);
        if (this.examMode && this.session.hasTiming()) {
            this.timerText.setVisibility(View.VISIBLE);
            // Only a timed exam gets a countdown, running questionTime minutes converted to
            // milliseconds.
            this.countDownTimer = new ActionCountdownTimer(this, this.session.getQuestionTime() * 60000L, 2).start();
        }
        // The first question is loaded last, once the pager, adapter and view models exist.
        loadQuestion();
    }

    @Override
    public final void onDestroy() {
        // Pending runnables are dropped so none runs against a destroyed activity. Dialogs are
        // dismissed and the timer cancelled for the same reason.
        handler.removeCallbacks(nextRunnable);
        handler.removeCallbacksAndMessages(null);
        dismissLoadingDialog();
        dismissMessageDialog();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void onResult(Verse verse) {
    }

    @Override
    public final void onToggle(boolean isVisible) {

    }
}
