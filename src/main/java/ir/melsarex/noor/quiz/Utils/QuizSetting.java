/*
 * Holds one quiz's settings and run state as a mutable bean: question count, ayah range and texts,
 * timing, display mode, scores, results from an earlier attempt and help usage. Most members are
 * plain getters and setters over private fields, but a few translate between forms. The
 * question-type list is mirrored into a display label string, the display mode is kept as an int
 * ordinal of QuizPage, and scoring is kept as 1 or 0 behind a boolean accessor.
 * GetQTypeListFromDashedStr turns a dash-terminated code string into a list that setTypeOfQuestion
 * accepts, which also refreshes the label. The full constructor treats a prevscore of -1000 as a
 * marker that decides isSherkat and whether the earlier-attempt fields are filled.
 */
package ir.melsarex.noor.quiz.Utils;

import java.util.ArrayList;
import java.util.List;

public class QuizSetting {

    private int id;
    /**
     * Read and written through getQuestionCount and setQuestionCount, whose names are spelled
     * differently from the field.
     */
    private int qestionCount;
    /**
     * Kept in step with typeOfQuestionString by the full constructor and setTypeOfQuestion. The
     * list is held by reference, so changing it through the list returned by getTypeOfQuestion
     * does not refresh the label string.
     */
    private List<Integer> typeOfQuestion;
    private String qOnvan;
    private int pid;
    private int startId;
    private int endId;
    /**
     * Stays false when the object is built with the no-argument constructor.
     */
    private boolean hasTiming = false;
    private int qTime;
    /**
     * Both time values are strings starting at "0"; nothing in this class parses or updates them.
     */
    private String timeSpent = "0";
    private String remainingTime = "0";
    /**
     * trueCount, falseCount, grade, newscore and helpCount are not set by either constructor, so
     * they start at 0 until their setters run.
     */
    private int trueCount;
    private int falseCount;
    /**
     * Read and written through getIsOnline and setIsOnline rather than accessors named after the
     * field.
     */
    private int localOrGlobal;
    private int manualOrAuto;
    /**
     * Starts as an empty string rather than null, as dateStart does.
     */
    private String dateExpire = "";
    /**
     * Stored as the ordinal of a QuizPage constant. getCartOrPage indexes QuizPage.values() with
     * it, so the default 0 maps to the first constant, and reordering QuizPage changes which mode
     * a stored number means.
     */
    private int cartOrPage;   //محل نمایش سوالات, کارت صفحه شطرنجی یا صفحه کامل
    private int saveQuestions; //save or not questions list
    private int fullOrLimit; // show full aye or just limited head & tail
    private int helpCount;  //تعداد راهنمایی های استفاده شده است
    private String JsonStrinOfObject;
    /**
     * Label text built from typeOfQuestion by MakeTypesStringForShow; setTypeOfQuestionString can
     * overwrite it without touching the list, after which the two no longer agree.
     */
    private String typeOfQuestionString;
    private String StartAyeText;// text of first aya
    private String EndAyeText;// text of last ayah
    private String FinishClockShamsi;//tarikh va sa'at payan azmoon
    private String uid;
    private String dateStart = "";
    private String description;
    private int age;
    private int mahfoozat;
    private int Ostan;
    private int issubmited;
    private int grade;
    private int resultcount;
    private String uniqde_id;
    private int ispublic;
    private int multipleresult;
    private int designer;
    /**
     * Not taken from an argument of its own: the full constructor derives it from prevscore, and
     * the no-argument constructor leaves it false.
     */
    private boolean isSherkat;
    private String quizcreatedate;
    private boolean hasGift;
    private boolean hasAnswer;
    private QuizScores scores;
    private int newscore;
    private int prevscore;
    private int prevgrade;
    private int prevTrue;//for sherkat show
    private int prevFalse;//for sherkat show
    private boolean usedHelp = false;
    /**
     * Kept as an int but exposed as a boolean, where only the value 1 reads as true.
     */
    private int hasScoring;
    private int groupId;
    private int rade;
    private int toTypingCount;
/**
 * Leaves every field at its Java default or initializer, so typeOfQuestion and
 * typeOfQuestionString are null until set.
 */
public QuizSetting()
{

}

    /**
     * Copies each argument into its field, deriving three things: isSherkat, the earlier-attempt
     * fields and the label string. qtypes must not be null, because MakeTypesStringForShow loops
     * over it.
     */
    public QuizSetting(int id, int qestionCount, String qtypetxt, String qOnvan, int pid, int startId, int endId, boolean hasTiming, int qTime,
                       int localOrGlobal, int manualOrAuto, String dateExpire, String quizcreatedate, int cartOrPage, int saveQuestions,
                       int fullOrLimit, String startAyehtxt, String endAyeTxt, String uid, String dateStart, String description,
                       int ostan, int age, int mahfoozat, int issubmited, List<Integer> qtypes, int resultcount,
                       String uniqde_id, int ispublic, int multipleresult, int designer, int prevscore, int prevgrade, boolean hasGift, boolean hasAnswer,
                       QuizScores scores,int hasSorecard, int GroupId, int ToTypingCount, int rade,int prevTrue,int prevFalse) {

        this.id = id;
        this.qestionCount = qestionCount;
        // Replaced further down by the label built from qtypes, so the qtypetxt value does not
        // survive construction.
        this.typeOfQuestionString = qtypetxt;
        this.qOnvan = qOnvan;
        this.pid = pid;
        this.startId = startId;
        this.endId = endId;
        this.hasTiming = hasTiming;
        this.qTime = qTime;
        this.localOrGlobal = localOrGlobal;
        this.manualOrAuto = manualOrAuto;
        this.dateExpire = dateExpire;
        this.quizcreatedate = quizcreatedate;
        this.cartOrPage = cartOrPage;
        this.saveQuestions = saveQuestions;
        this.fullOrLimit = fullOrLimit;
        this.StartAyeText = startAyehtxt;
        this.EndAyeText = endAyeTxt;
        this.uid = uid;
        this.dateStart = dateStart;
        this.description = description;
        this.Ostan = ostan;
        this.age = age;
        this.mahfoozat = mahfoozat;
        this.issubmited = issubmited;
        this.typeOfQuestion = qtypes;
        this.resultcount = resultcount;
        this.uniqde_id = uniqde_id;
        this.multipleresult = multipleresult;
        this.ispublic = ispublic;
        this.designer = designer;
        // -1000 marks prevscore as absent. For example, prevscore 12 gives true, while prevscore
        // -1000 gives false.
        this.isSherkat = prevscore != -1000 ? true: false;   //-1000
        this.hasGift = hasGift;
        this.hasAnswer = hasAnswer;
        this.scores = scores;
        this.rade = rade;
        // When prevscore is -1000, none of prevscore, prevgrade, prevTrue or prevFalse is
        // assigned, so all four stay 0 whatever was passed.
        if (prevscore != -1000) {
            this.prevscore = prevscore;
            this.prevgrade = prevgrade;
            this.prevTrue = prevTrue;
            this.prevFalse = prevFalse;
        }
        this.typeOfQuestionString = MakeTypesStringForShow(qtypes);
        // hasSorecard is stored as given; isHasScoring later reads only 1 as true.
        this.hasScoring = hasSorecard;
        this.groupId=GroupId;
        this.toTypingCount=ToTypingCount;
        usedHelp = false;

    }

    public int getQuestionCount() {
        return qestionCount;
    }

    public void setQuestionCount(int qestionCount) {
        this.qestionCount = qestionCount;
    }

    public List<Integer> getTypeOfQuestion() {
        return typeOfQuestion;
    }

    /**
     * Rebuilds the label string from the new list so the two stay consistent; a null list throws
     * NullPointerException inside the loop.
     */
    public void setTypeOfQuestion(List<Integer> typeOfQuestion) {
        this.typeOfQuestion = typeOfQuestion;
        this.typeOfQuestionString = MakeTypesStringForShow(typeOfQuestion);
    }

    /**
     * Appends one fixed label per known code, in list order. Unknown codes add nothing, a repeated
     * code is appended again, and an empty list gives "". For example, [1, 99, 17] yields the
     * label for 1 followed by the label for 17.
     */
    private String MakeTypesStringForShow(List<Integer> qtypes) {
        StringBuilder sb = new StringBuilder();
        for (int itype : qtypes
                ) {

            if (itype == 1)
                sb.append("✅  ابتدای آیات ");
            else if (itype == 2)
                sb.append("✅  آیات قبل و بعد ");
            else if (itype == 3)
                sb.append("✅  ترجمه آیات ");
            else if(itype==4)
                sb.append("✅  مشخصات آیات ");
            else if (itype == 17)
                sb.append("✅  انتهای آیات ");
            else if (itype == 15)
                sb.append("✅  ابتدای آیات (سخت) ");
            else if (itype == 16)
                sb.append("✅  انتهای آیات (سخت) ");
            else if (itype == 50)
                sb.append("✅  چینش کلمات ");
            else if (itype == 51)
                sb.append("✅  چینش ابتدای آیات ");
            else if (itype == 52)
                sb.append("✅  چینش انتهای آیات ");
            else if (itype == 70)
                sb.append("✅  وصل ابتدا و شماره آیات ");
            else if (itype == 71)
                sb.append("✅  وصل انتها و شماره آیات ");
            else if (itype == 72)
                sb.append("✅  وصل ابتدا و انتهای آیات ");
            else if(itype==80)
                sb.append("✅  تایپی ابتدای آیات ");
            else if(itype==81)
                sb.append("✅  تایپی انتهای آیات ");
            else if(itype==82)
                sb.append("✅  تایپی تایپ کل آیات ");
            else if(itype==83)
                sb.append("✅  تایپی میان آیات ");
        }
        return sb.toString();
    }

    public String getqOnvan() {
        return qOnvan;
    }

    public void setqOnvan(String qOnvan) {
        this.qOnvan = qOnvan;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getStartId() {
        return startId;
    }

    public void setStartId(int startId) {
        this.startId = startId;
    }

    public int getEndId() {
        return endId;
    }

    public void setEndId(int endId) {
        this.endId = endId;
    }

    public boolean isHasTiming() {
        return hasTiming;
    }

    public void setHasTiming(boolean hasTiming) {
        this.hasTiming = hasTiming;
    }

    public int getqTime() {
        return qTime;
    }

    public void setqTime(int qTime) {
        this.qTime = qTime;
    }

    public int getTrueCount() {
        return trueCount;
    }

    public void setTrueCount(int trueCount) {
        this.trueCount = trueCount;
    }

    public int getFalseCount() {
        return falseCount;
    }

    public void setFalseCount(int falseCount) {
        this.falseCount = falseCount;
    }

    /**
     * Returns localOrGlobal, so the getter's name does not match the field it reads.
     */
    public int getIsOnline() {
        return localOrGlobal;
    }

    public void setIsOnline(int localOrGlobal) {
        this.localOrGlobal = localOrGlobal;
    }

    public int getManualOrAuto() {
        return manualOrAuto;
    }

    public void setManualOrAuto(int manualOrAuto) {
        this.manualOrAuto = manualOrAuto;
    }

    public String getDateExpire() {
        return dateExpire;
    }

    public void setDateExpire(String dateExpire) {
        this.dateExpire = dateExpire;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException if cartOrPage, which the full constructor stores
     * without a check, is negative or not below the number of QuizPage constants.
     */
    public QuizPage getCartOrPage() {
        return QuizPage.values()[cartOrPage];
    }

    public void setCartOrPage(QuizPage cartOrPage) {
        // Stores the ordinal, the form getCartOrPage indexes with.
        this.cartOrPage = cartOrPage.ordinal();
    }

    public int getSaveQuestions() {
        return saveQuestions;
    }

    public void setSaveQuestions(int saveQuestions) {
        this.saveQuestions = saveQuestions;
    }


    public int getFullOrLimit() {
        return fullOrLimit;
    }

    public void setFullOrLimit(int fullOrLimit) {
        this.fullOrLimit = fullOrLimit;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStartAyeText() {
        return StartAyeText;
    }

    public void setStartAyeText(String startAyeText) {
        StartAyeText = startAyeText;
    }

    public String getEndAyeText() {
        return EndAyeText;
    }

    public void setEndAyeText(String endAyeText) {
        EndAyeText = endAyeText;
    }

    public String getTimeSpent() {
        return timeSpent;
    }

    public void setTimeSpent(String timeSpent) {
        this.timeSpent = timeSpent;
    }

    public String getTypeOfQuestionString() {
        return typeOfQuestionString;
    }

    public void setTypeOfQuestionString(String typeOfQuestionString) {
        this.typeOfQuestionString = typeOfQuestionString;
    }

    public String getJsonStrinOfObject() {
        return JsonStrinOfObject;
    }

    public void setJsonStrinOfObject(String jsonStrinOfObject) {
        JsonStrinOfObject = jsonStrinOfObject;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDateStart() {
        return dateStart;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getMahfoozat() {
        return mahfoozat;
    }

    public void setMahfoozat(int mahfoozat) {
        this.mahfoozat = mahfoozat;
    }

    public int getOstan() {
        return Ostan;
    }

    public void setOstan(int ostan) {
        Ostan = ostan;
    }

    public int getIssubmited() {
        return issubmited;
    }

    public void setIssubmited(int issubmited) {
        this.issubmited = issubmited;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getResultcount() {
        return resultcount;
    }

    public void setResultcount(int resultcount) {
        this.resultcount = resultcount;
    }

    public String getUniqde_id() {
        return uniqde_id;
    }

    public void setUniqde_id(String uniqde_id) {
        this.uniqde_id = uniqde_id;
    }

    public int getIspublic() {
        return ispublic;
    }

    public void setIspublic(int ispublic) {
        this.ispublic = ispublic;
    }

    public int getMultipleresult() {
        return multipleresult;
    }

    public void setMultipleresult(int multipleresult) {
        this.multipleresult = multipleresult;
    }

    public int getDesigner() {
        return designer;
    }

    public void setDesigner(int designer) {
        this.designer = designer;
    }

    public boolean isSherkat() {
        return isSherkat;
    }

    public void setSherkat(boolean sherkat) {
        isSherkat = sherkat;
    }

    public String getQuizcreatedate() {
        return quizcreatedate;
    }

    public void setQuizcreatedate(String quizcreatedate) {
        this.quizcreatedate = quizcreatedate;
    }

    public String getFinishClockShamsi() {
        return FinishClockShamsi;
    }

    public void setFinishClockShamsi(String finishClockShamsi) {
        FinishClockShamsi = finishClockShamsi;
    }

    public boolean isHasGift() {
        return hasGift;
    }

    public void setHasGift(boolean hasGift) {
        this.hasGift = hasGift;
    }

    public boolean isHasAnswer() {
        return hasAnswer;
    }

    public void setHasAnswer(boolean hasAnswer) {
        this.hasAnswer = hasAnswer;
    }

    public QuizScores getScores() {
        return scores;
    }

    public void setScores(QuizScores scores) {
        this.scores = scores;
    }

    public int getNewscore() {
        return newscore;
    }

    public void setNewscore(int newscore) {
        this.newscore = newscore;
    }

    public int getPrevscore() {
        return prevscore;
    }

    public void setPrevscore(int prevscore) {
        this.prevscore = prevscore;
    }

    public int getPrevgrade() {
        return prevgrade;
    }

    public void setPrevgrade(int prevgrade) {
        this.prevgrade = prevgrade;
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public int getHelpCount() {
        return helpCount;
    }

    public void setHelpCount(int helpCount) {
        this.helpCount = helpCount;
    }

    public int getToTypingCount() {
        return toTypingCount;
    }

    public void setToTypingCount(int toTypingCount) {
        this.toTypingCount = toTypingCount;
    }

    /**
     * Parses a dash-terminated code string, for example "1-3-" gives [1, 3]. A string holding
     * exactly one code from 50 to 83 is matched directly. Anything else is scanned for codes 1
     * to 83.
     */
    public List<Integer> GetQTypeListFromDashedStr(String strQTypes) {

        List<Integer> qtypes = new ArrayList<>();
        // A switch on a String throws NullPointerException when strQTypes is null.
        switch (strQTypes){
            // Each case needs an exact whole-string match, so "50-1-" has no case here and goes to
            // the default scan.
            case "50-":
                qtypes.add(50);
                break;
            case "51-":
                qtypes.add(51);
                break;
            case "52-":
                qtypes.add(52);
                break;
            case "70-":
                qtypes.add(70);
                break;
            case "71-":
                qtypes.add(71);
                break;
            case "72-":
                qtypes.add(72);
                break;
            case "80-":
                qtypes.add(80);
                break;
            case "81-":
                qtypes.add(81);
                break;
            case "82-":
                qtypes.add(82);
                break;
            case "83-":
                qtypes.add(83);
                break;
            default:
                // Each code is matched as a whole dash-delimited token, so "12-" yields [12] and
                // "2-51-" yields [2, 51]. The result is ascending and holds no
                // duplicates whatever the input order. An unmatched string gives an empty list.
                String dashed = "-" + strQTypes;
                // Codes 84 and above are never found, and a token of 0 is never tested.
                for (int i = 1; i < 84; i++) {
                    if (dashed.contains("-" + i + "-"))
                        qtypes.add(i);
                }
                break;
        }
        return qtypes;
    }

    public boolean isUsedHelp() {
        return usedHelp;
    }

    public void setUsedHelp(boolean usedHelp) {
        this.usedHelp = usedHelp;
    }

    public boolean isHasScoring() {
        // Any stored value other than 1, such as 0, 2 or -1, reads as false.
        return hasScoring == 1 ? true : false;
    }

    public void setHasScoring(boolean hasScoring) {
        // Writes 1 or 0, the two values isHasScoring tells apart.
        this.hasScoring = hasScoring ? 1 : 0;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getRade() {
        return rade;
    }

    public void setRade(int rade) {
        this.rade = rade;
    }


    public int getPrevTrue() {
        return prevTrue;
    }

    public void setPrevTrue(int prevTrue) {
        this.prevTrue = prevTrue;
    }

    public int getPrevFalse() {
        return prevFalse;
    }

    public void setPrevFalse(int prevFalse) {
        this.prevFalse = prevFalse;
    }

}
