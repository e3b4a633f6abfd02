/*
 * Carries one quiz's settings, verse range, audience filters, previous result and current result
 * counts, mapped to and from JSON by Gson through the SerializedName keys. The static helpers turn
 * question-type codes into text: buildTypeDescription writes the check-marked Persian label,
 * parseQuestionTypes reads a dash-delimited code string, and hasMarkerType detects the typing
 * codes 80 to 83. The full constructor and setQuestionTypes both rebuild typeLabel from
 * questionTypes, so the label follows the list unless setTypeLabel overrides it later.
 * setCartOrPage stores cartOrPage in FilterMapper's ordinal form, and getCartOrPage maps it back
 * through FilterMapper.values(4).
 */
package ir.melsarex.noor.ui.quiz.Utils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.util.FilterMapper;

public class QuizDetails {

    /**
     * Builds a record from already-parsed values. The typeLabel argument is stored but then
     * replaced by the label built from questionTypes. cartOrPage is stored as given, without the
     * FilterMapper conversion that setCartOrPage applies. helpCount, grade, newScore, trueCount,
     * falseCount and inPage are not parameters and stay 0, and timeSpent and remainingTime keep
     * their "0" initializers. A null questionTypes throws NullPointerException when the label is
     * built.
     */
    public QuizDetails(
            int quizId,
            int questionCount,
            String typeLabel,
            String title,
            int pageId,
            int startId,
            int endId,
            boolean hasTiming,
            int questionTime,
            int localOrGlobal,
            int manualOrAuto,
            String dateExpire,
            String createDate,
            int cartOrPage,
            int saveQuestions,
            int fullOrLimit,
            String startAyeText,
            String endAyeText,
            String userId,
            String dateStart,
            String description,
            int province,
            int age,
            int memorized,
            int submitted,
            ArrayList questionTypes,
            int resultCount,
            String uniqueId,
            int isPublic,
            int multipleResult,
            int designerId,
            int prevScore,
            int prevGrade,
            boolean hasGift,
            boolean hasAnswer,
            ScoringRules scores,
            int hasScoring,
            int groupId,
            int toTypingCount,
            int rating,
            int prevTrue,
            int prevFalse) {
        this.usedHelp = false;
        this.quizId = quizId;
        this.questionCount = questionCount;
        this.typeLabel = typeLabel;
        this.title = title;
        this.pageId = pageId;
        this.startId = startId;
        this.endId = endId;
        this.hasTiming = hasTiming;
        this.questionTime = questionTime;
        this.localOrGlobal = localOrGlobal;
        this.manualOrAuto = manualOrAuto;
        this.dateExpire = dateExpire;
        this.createDate = createDate;
        this.cartOrPage = cartOrPage;
        this.saveQuestions = saveQuestions;
        this.fullOrLimit = fullOrLimit;
        this.startAyeText = startAyeText;
        this.endAyeText = endAyeText;
        this.userId = userId;
        this.dateStart = dateStart;
        this.description = description;
        this.province = province;
        this.age = age;
        this.memorized = memorized;
        this.submitted = submitted;
        this.questionTypes = questionTypes;
        this.resultCount = resultCount;
        this.uniqueId = uniqueId;
        this.multipleResult = multipleResult;
        this.isPublic = isPublic;
        this.designerId = designerId;
        // A prevScore of -1000 is treated as a sentinel, and any other value, including 0, makes
        // isCompany true. For example, prevScore 0 gives true and -1000 gives false.
        this.isCompany = prevScore != -1000;
        this.hasGift = hasGift;
        this.hasAnswer = hasAnswer;
        this.scores = scores;
        this.rating = rating;
        // With the sentinel, prevScore, prevGrade, prevTrue and prevFalse are not copied and stay
        // 0, so -1000 never ends up in prevScore.
        if (prevScore != -1000) {
            this.prevScore = prevScore;
            this.prevGrade = prevGrade;
            this.prevTrue = prevTrue;
            this.prevFalse = prevFalse;
        }
        // Replaces the typeLabel argument stored above, so the label always matches the type
        // codes. For example, [1, 80] yields two check-marked phrases, and codes with no phrase
        // add nothing.
        this.typeLabel = buildTypeDescription(questionTypes);
        this.hasScoring = hasScoring;
        this.groupId = groupId;
        this.toTypingCount = toTypingCount;
        this.usedHelp = false;
    }

    /**
     * Both getId and getQuizId read this value, and setId writes it.
     */
    @SerializedName("id")
    private int quizId;

    /**
     * Gson matches keys exactly, so key spellings here such as qestionCount and uniqde_id must
     * stay as they are for the JSON to map.
     */
    @SerializedName("qestionCount")
    private int questionCount;

    @SerializedName("typeOfQuestionString")
    private String typeLabel;

    @SerializedName("qOnvan")
    private String title;

    @SerializedName("pid")
    private int pageId;

    @SerializedName("startId")
    private int startId;

    @SerializedName("endId")
    private int endId;

    /**
     * Field initializers give the values seen when a JSON document omits a key, since Gson starts
     * from the no-argument constructor: false here, "0" for timeSpent and remainingTime, and ""
     * for the two dates.
     */
    @SerializedName("hasTiming")
    private boolean hasTiming = false;

    @SerializedName("qTime")
    private int questionTime;

    @SerializedName("localOrGlobal")
    private int localOrGlobal;

    @SerializedName("manualOrAuto")
    private int manualOrAuto;

    @SerializedName("quizcreatedate")
    private String createDate;

    /**
     * Kept as text rather than numbers, and the accessors pass the strings through unchanged.
     */
    @SerializedName("timeSpent")
    private String timeSpent = "0";

    @SerializedName("remainingTime")
    private String remainingTime = "0";

    /**
     * Holds whatever setCartOrPage stored via FilterMapper.ordinal, or the raw value from the
     * constructor or from Gson. getCartOrPage reads it as an array index.
     */
    @SerializedName("cartOrPage")
    private int cartOrPage;

    @SerializedName("saveQuestions")
    private int saveQuestions;

    @SerializedName("fullOrLimit")
    private int fullOrLimit;

    @SerializedName("StartAyeText")
    private String startAyeText;

    @SerializedName("EndAyeText")
    private String endAyeText;

    @SerializedName("uid")
    private String userId;

    @SerializedName("dateExpire")
    private String dateExpire = "";

    @SerializedName("dateStart")
    private String dateStart = "";

    @SerializedName("description")
    private String description;

    @SerializedName("Ostan")
    private int province;

    @SerializedName("age")
    private int age;

    @SerializedName("mahfoozat")
    private int memorized;

    @SerializedName("issubmited")
    private int submitted;

    /**
     * When Gson fills this list it does not rebuild typeLabel, so the label then comes from its
     * own key. Only the full constructor and setQuestionTypes keep the two in step.
     */
    @SerializedName("typeOfQuestion")
    private List<Integer> questionTypes;

    @SerializedName("resultcount")
    private int resultCount;

    @SerializedName("uniqde_id")
    private String uniqueId;

    @SerializedName("multipleresult")
    private int multipleResult;

    @SerializedName("ispublic")
    private int isPublic;

    @SerializedName("designer")
    private int designerId;

    /**
     * Becomes true through the constructor's sentinel check or through markCompany. No method here
     * sets it back to false, and resetForCopy leaves it as it is.
     */
    @SerializedName("isSherkat")
    private boolean isCompany = false;

    @SerializedName("hasGift")
    private boolean hasGift;

    @SerializedName("hasAnswer")
    private boolean hasAnswer;

    @SerializedName("scores")
    private ScoringRules scores;

    @SerializedName("rade")
    private int rating;

    /**
     * Both constructors start it at false, and only setUsedHelp changes it.
     */
    @SerializedName("usedHelp")
    private boolean usedHelp = false;

    /**
     * Not a constructor parameter, so only setHelpCount or JSON sets it.
     */
    @SerializedName("helpCount")
    private int helpCount;

    @SerializedName("prevscore")
    private int prevScore;

    @SerializedName("prevgrade")
    private int prevGrade;

    @SerializedName("prevTrue")
    private int prevTrue;

    @SerializedName("prevFalse")
    private int prevFalse;

    /**
     * hasScoring() treats only 1 as true, so a value such as 2 reads as false. setHasScoring
     * writes 1 or 0.
     */
    @SerializedName("hasScoring")
    private int hasScoring;

    @SerializedName("groupId")
    private int groupId;

    @SerializedName("grade")
    private int grade;

    @SerializedName("newscore")
    private int newScore;

    @SerializedName("trueCount")
    private int trueCount;

    @SerializedName("falseCount")
    private int falseCount;

    @SerializedName("FinishClockShamsi")
    private String finishClockShamsi;

    @SerializedName("JsonStrinOfObject")
    private String jsonText;

    /**
     * Set to 1 by applyMushafDisplay or setInPage(true). isInPage() is true only for exactly 1.
     */
    @SerializedName("inPage")
    private int inPage;

    /**
     * markTyping sets this to 1; otherwise it comes from the constructor or from JSON.
     */
    @SerializedName("toTypingCount")
    private int toTypingCount;

    /**
     * Applies the mushafDisplay key of a separate JSON object after the record exists. It can only
     * switch inPage on: a missing, null or non-1 value leaves inPage as it was. Any exception,
     * such as one from a value that is not an int, is swallowed and inPage stays unchanged.
     */
    public static void applyMushafDisplay(QuizDetails quizDetails, JSONObject json) {
        try {
            // isNull is checked first because org.json's getInt throws on a missing key. isNull
            // returns true both for a missing key and for a JSON null.
            if (!json.isNull("mushafDisplay") && json.getInt("mushafDisplay") == 1) {
                quizDetails.inPage = 1;
            }
        } catch (Exception e) {}
    }

    /**
     * Walks the list in order and appends one check-marked phrase, each ending in a space, per
     * known code. Unknown codes are skipped, so [3, 99] gives one phrase and an empty list gives
     * "". A null list throws NullPointerException, and a non-Integer element throws
     * ClassCastException.
     */
    public static String buildTypeDescription(ArrayList list) {
        StringBuilder sb = new StringBuilder();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Unboxing makes a null element throw NullPointerException.
            int type = (Integer) it.next();
            if (type == 1) {
                sb.append("\u2705  ابتدای آیات ");
            } else if (type == 2) {
                sb.append("\u2705  آیات قبل و بعد ");
            } else if (type == 3) {
                sb.append("\u2705  ترجمه آیات ");
            } else if (type == 4) {
                sb.append("\u2705  مشخصات آیات ");
            } else if (type == 17) {
                sb.append("\u2705  انتهای آیات ");
            } else if (type == 15) {
                sb.append("\u2705  ابتدای آیات (سخت) ");
            } else if (type == 16) {
                sb.append("\u2705  انتهای آیات (سخت) ");
            } else if (type == 50) {
                sb.append("\u2705  چینش کلمات ");
            } else if (type == 51) {
                sb.append("\u2705  چینش ابتدای آیات ");
            } else if (type == 52) {
                sb.append("\u2705  چینش انتهای آیات ");
            } else if (type == 70) {
                sb.append("\u2705  وصل ابتدا و شماره آیات ");
            } else if (type == 71) {
                sb.append("\u2705  وصل انتها و شماره آیات ");
            } else if (type == 72) {
                sb.append("\u2705  وصل ابتدا و انتهای آیات ");
            } else if (type == 80) {
                sb.append("\u2705  تایپی ابتدای آیات ");
            } else if (type == 81) {
                sb.append("\u2705  تایپی انتهای آیات ");
            } else if (type == 82) {
                sb.append("\u2705  تایپی تایپ کل آیات ");
            } else if (type == 83) {
                sb.append("\u2705  تایپی میان آیات ");
            }
        }
        return sb.toString();
    }

    // True when the list contains one of the typing question types (80-83).
    public static boolean hasMarkerType(List list) {
        // A null or empty list holds no typing code and gives false, and the scan stops at the
        // first code in range.
        if (list == null) {
            return false;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            int type = (Integer) it.next();
            // The range is inclusive, so 80 and 83 count while 79 and 84 do not.
            if (type >= 80 && type <= 83) {
                return true;
            }
        }
        return false;
    }

    /**
     * The exact strings "50-" to "83-" each map to that single code. Anything else is scanned for
     * the whole dash-delimited codes 1 through 83, giving codes in ascending order. A null string
     * throws NullPointerException from the switch.
     */
    public static ArrayList parseQuestionTypes(String str) {
        ArrayList arrayList = new ArrayList();
        switch (str) {
            case "50-":
                arrayList.add(50);
                return arrayList;
            case "51-":
                arrayList.add(51);
                return arrayList;
            case "52-":
                arrayList.add(52);
                return arrayList;
            case "70-":
                arrayList.add(70);
                return arrayList;
            case "71-":
                arrayList.add(71);
                return arrayList;
            case "72-":
                arrayList.add(72);
                return arrayList;
            case "80-":
                arrayList.add(80);
                return arrayList;
            case "81-":
                arrayList.add(81);
                return arrayList;
            case "82-":
                arrayList.add(82);
                return arrayList;
            case "83-":
                arrayList.add(83);
                return arrayList;
            default:
                // Each code is matched as a whole token, so "12-" yields [12], and "1-50-" yields
                // [1, 50].
                for (int i = 1; i < 84; i++) {
                    // Prefixing "-" lets the first code match, since only codes with a dash on
                    // both sides count. For "1-50" the test string is "-1-50", which holds "-1-"
                    // but not "-50-", so only [1] results. Repeated codes such as "1-1-" still
                    // give [1], an empty string gives an empty list, and codes above 83 are never
                    // found.
                    if (("-" + str).contains("-" + i + "-")) {
                        arrayList.add(Integer.valueOf(i));
                    }
                }
                return arrayList;
        }
    }

    public final int getPrevGrade() {
        return this.prevGrade;
    }

    public final void setManualOrAuto(int i) {
        this.manualOrAuto = i;
    }

    public final int getPrevScore() {
        return this.prevScore;
    }

    public final void setMultipleResult(int i) {
        this.multipleResult = i;
    }

    public final int getQuestionCount() {
        return this.questionCount;
    }

    public final void setNewScore(int i) {
        this.newScore = i;
    }

    public final String getCreateDate() {
        return this.createDate;
    }

    public final void setProvince(int i) {
        this.province = i;
    }

    public final int getRating() {
        return this.rating;
    }

    public final void setPageId(int i) {
        this.pageId = i;
    }

    public final String getRemainingTime() {
        return this.remainingTime;
    }

    public final void setPrevFalse(int i) {
        this.prevFalse = i;
    }

    public final void setResultCount(int i) {
        this.resultCount = i;
    }

    public final int getResultCount() {
        return this.resultCount;
    }

    /** A copy of a listed quiz (OnlineUserQuizClickListener case 1) takes over no results, scores or submission. */
    public final void resetForCopy() {
        // Leaves quizId, uniqueId, isCompany, usedHelp, helpCount and every setting untouched, so
        // clearUniqueId and setId are separate calls when a copy needs them.
        resultCount = 0; submitted = 0; rating = 0; newScore = 0; grade = 0; trueCount = 0; falseCount = 0;
        prevScore = 0; prevGrade = 0; prevTrue = 0; prevFalse = 0;
    }

    /** 1 marks a copy made on the device; not sent (the design screen reads the copySettings extra). */
    private transient int copyFlag;
    public final void setCopyFlag(int flag) { copyFlag = flag; }

    public final void setPrevTrue(int i) {
        this.prevTrue = i;
    }

    public final int getSaveQuestions() {
        return this.saveQuestions;
    }

    public final void setPrevGrade(int i) {
        this.prevGrade = i;
    }

    public final ScoringRules getScores() {
        return this.scores;
    }

    public final void setPrevScore(int i) {
        this.prevScore = i;
    }

    public final String getStartAyeText() {
        return this.startAyeText;
    }

    public final void setQuestionCount(int i) {
        this.questionCount = i;
    }

    public final int getStartId() {
        return this.startId;
    }

    public final void setCreateDate(String str) {
        this.createDate = str;
    }

    public final String getTimeSpent() {
        return this.timeSpent;
    }

    public final void setRating(int i) {
        this.rating = i;
    }

    public final int getToTypingCount() {
        return this.toTypingCount;
    }

    public final void setRemainingTime(String str) {
        this.remainingTime = str;
    }

    public final int getTrueCount() {
        return this.trueCount;
    }

    public final void setSaveQuestions(int i) {
        this.saveQuestions = i;
    }

    /**
     * Returns the stored list itself, so edits made through it change questionTypes without
     * rebuilding typeLabel.
     */
    public final List<Integer> getQuestionTypes() {
        return this.questionTypes;
    }

    public final void setScores(ScoringRules scoringRules) {
        this.scores = scoringRules;
    }

    public final String getTypeLabel() {
        return this.typeLabel;
    }

    public final void markCompany() {
        this.isCompany = true;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setStartAyeText(String str) {
        this.startAyeText = str;
    }

    public final String getUniqueId() {
        return this.uniqueId;
    }

    /**
     * The link that opens this quiz after login carries its unique id.
     */
    public final String getAfterLoginLink() {
        return this.uniqueId;
    }

    public final void setStartId(int i) {
        this.startId = i;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTimeSpent(String str) {
        this.timeSpent = str;
    }

    public final int getQuestionTime() {
        return this.questionTime;
    }

    /**
     * Sets toTypingCount to exactly 1, whatever it held before, including larger counts.
     */
    public final void markTyping() {
        this.toTypingCount = 1;
    }

    public final void setTrueCount(int i) {
        this.trueCount = i;
    }

    public final boolean hasAnswer() {
        return this.hasAnswer;
    }

    /**
     * Assigns the list before building the label. A null list is therefore stored and then throws
     * NullPointerException, with typeLabel left as it was. A later setTypeLabel call overrides the
     * built label.
     */
    public final void setQuestionTypes(ArrayList arrayList) {
        this.questionTypes = arrayList;
        this.typeLabel = buildTypeDescription(arrayList);
    }

    public final boolean hasGift() {
        return this.hasGift;
    }

    public final void setTypeLabel(String str) {
        this.typeLabel = str;
    }

    public final boolean hasScoring() {
        return this.hasScoring == 1;
    }

    public final void setUserId(String str) {
        this.userId = str;
    }

    public final boolean hasTiming() {
        return this.hasTiming;
    }

    /**
     * After this, getUniqueId and getAfterLoginLink both return null.
     */
    public final void clearUniqueId() {
        this.uniqueId = null;
    }

    public final boolean isInPage() {
        return this.inPage == 1;
    }

    public final void setUsedHelp(boolean usedHelp) {
        this.usedHelp = usedHelp;
    }

    public final boolean isCompany() {
        return this.isCompany;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final boolean isUsedHelp() {
        return this.usedHelp;
    }

    public final void setQuestionTime(int i) {
        this.questionTime = i;
    }

    public final int getAge() {
        return this.age;
    }

    /**
     * Indexes the array from FilterMapper.values(4) with the stored value. Anything outside 0 to
     * length-1, such as -1 or a raw constructor value past the end, returns 1 instead of throwing.
     */
    public final int getCartOrPage() {
        int[] values = FilterMapper.values(4);
        int i = this.cartOrPage;
        if (i < 0 || i >= values.length) {
            return 1;
        }
        return values[i];
    }

    public final void setAge(int i) {
        this.age = i;
    }

    public final String getDateExpire() {
        return this.dateExpire;
    }

    public final void setCartOrPage(int i) {
        // Stores FilterMapper.ordinal(i) rather than i, so the field holds the converted value
        // that getCartOrPage looks up.
        this.cartOrPage = FilterMapper.ordinal(i);
    }

    public final String getDateStart() {
        return this.dateStart;
    }

    public final void setDateExpire(String str) {
        this.dateExpire = str;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDateStart(String str) {
        this.dateStart = str;
    }

    public final String getEndAyeText() {
        return this.endAyeText;
    }

    public final void setDescription(String str) {
        this.description = str;
    }

    public final int getEndId() {
        return this.endId;
    }

    public final void setEndAyeText(String str) {
        this.endAyeText = str;
    }

    public final int getFalseCount() {
        return this.falseCount;
    }

    public final void setEndId(int i) {
        this.endId = i;
    }

    public final String getFinishClockShamsi() {
        return this.finishClockShamsi;
    }

    public final void setFalseCount(int i) {
        this.falseCount = i;
    }

    public final int getFullOrLimit() {
        return this.fullOrLimit;
    }

    public final void setFinishClockShamsi(String str) {
        this.finishClockShamsi = str;
    }

    public final int getGrade() {
        return this.grade;
    }

    public final void setFullOrLimit(int i) {
        this.fullOrLimit = i;
    }

    public final int getGroupId() {
        return this.groupId;
    }

    public final void setGrade(int i) {
        this.grade = i;
    }

    public final int getHelpCount() {
        return this.helpCount;
    }

    public final void setGroupId(int i) {
        this.groupId = i;
    }

    public final int getId() {
        return this.quizId;
    }

    public final int getQuizId() {
        return this.quizId;
    }

    /**
     * One-way like markCompany, since hasAnswer has no setter back to false here.
     */
    public final void markHasAnswer() {
        this.hasAnswer = true;
    }

    public final int getLocalOrGlobal() {
        return this.localOrGlobal;
    }

    public final void setHasGift(boolean hasGift) {
        this.hasGift = hasGift;
    }

    public final int getIsPublic() {
        return this.isPublic;
    }

    public final void setHasScoring(boolean hasScoring) {
        this.hasScoring = hasScoring ? 1 : 0;
    }

    public final int getSubmitted() {
        return this.submitted;
    }

    public final void setHasTiming(boolean hasTiming) {
        this.hasTiming = hasTiming;
    }

    public final int getManualOrAuto() {
        return this.manualOrAuto;
    }

    public final void setHelpCount(int i) {
        this.helpCount = i;
    }

    public final int getMultipleResult() {
        return this.multipleResult;
    }

    public final void setId(int i) {
        this.quizId = i;
    }

    public final int getNewScore() {
        return this.newScore;
    }

    public final void setInPage(boolean inPage) {
        this.inPage = inPage ? 1 : 0;
    }

    public final int getProvince() {
        return this.province;
    }

    public final void setLocalOrGlobal(int i) {
        this.localOrGlobal = i;
    }

    public final int getPageId() {
        return this.pageId;
    }

    public final void setIsPublic(int i) {
        this.isPublic = i;
    }

    public final int getPrevFalse() {
        return this.prevFalse;
    }

    public final void setSubmitted(int i) {
        this.submitted = i;
    }

    public final int getPrevTrue() {
        return this.prevTrue;
    }

    public final void clearMemorized() {
        this.memorized = 0;
    }

    /**
     * Repeats the initializer defaults. Every other field, including questionTypes, scores and the
     * text fields without initializers, starts as 0, false or null, so typeLabel is null until
     * something sets it.
     */
    public QuizDetails() {
        this.hasTiming = false;
        this.timeSpent = "0";
        this.remainingTime = "0";
        this.dateExpire = "";
        this.dateStart = "";
        this.usedHelp = false;
    }
}
