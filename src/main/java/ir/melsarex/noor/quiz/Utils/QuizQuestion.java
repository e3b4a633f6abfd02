/*
 * Holds one quiz question: a title, the question text, the verse it refers to, a list of answer
 * strings and a second list for a reordered copy, the correct answer, the user's pick, and
 * difficulty and type codes. The two constructors fill different subsets of fields, so which
 * getters return meaningful values depends on how the object was built. The answer lists are kept
 * by reference, so this object and whoever built or reads the lists share the same ArrayList
 * instances.
 */
package ir.melsarex.noor.quiz.Utils;

import java.util.ArrayList;

public class QuizQuestion {
    private int id;/// id of entity from Database
    private String onvan;/// عنوان سوال
    private String questionText;/// متن سوال
    private int ayeId;/// شماره آیه سوال برای مشخص شنس
    private String uinqQid;/// شناسه آیه برای مشخص شدن سوال -
    private int Variable;/// متغیر شناسایی و مشخص سوال
    private ArrayList<String> answerList;/// لیست جوابها
    private ArrayList<String> sortedanswerList;/// مرتب شده جوا - در عملیات تصادفی سازی
    private int userAnswer = -1;/// -1 = for not selected
    private QuizTypes quiztype;
    private String uid;
    private int trueAnswer;
    private int diff,answerType;//// Diff: get the value of the difficulty of the quetion to generate the suitable question in guest and member

    /**
     * Not set by either constructor; it stays null until setAyeAddress is called.
     */
    private String AyeAddress;/// for text to speech service

    public QuizQuestion() {
    }

    /**
     * Fills id, Variable, quiztype and both answer lists; trueAnswer and answerType stay 0 and uid
     * stays null until set. userAnswer starts at -1 with either constructor.
     */
    public QuizQuestion(int id, String onvan, String questionText, int ayeId, String uinqQid, ArrayList<String> answerList, ArrayList<String> sortedanswerList, QuizTypes quiztype, int diff, int Variable) {
        this.id = id;
        this.onvan = onvan;
        this.questionText = questionText;
        this.ayeId = ayeId;
        this.uinqQid = uinqQid;
        this.Variable=Variable;
        // Assignment keeps the caller's list objects, so later changes to those lists show up
        // through the getters here.
        this.answerList = answerList;
        this.sortedanswerList = sortedanswerList;
        this.quiztype = quiztype;
        this.diff = diff;
    }

    /**
     * Fills trueAnswer, answerType and uid instead; id and Variable stay 0, while sortedanswerList
     * and quiztype stay null, so callers that read those fields must set them first.
     */
    public QuizQuestion(String onvan, String questionText, int ayeId, String uinqQid, int trueAnswer,ArrayList<String> answerList, int answerType, String uid,int diff) {
        this.onvan = onvan;
        this.questionText = questionText;
        this.ayeId = ayeId;
        this.uinqQid = uinqQid;
        this.trueAnswer = trueAnswer;
        this.answerList = answerList;
        this.answerType = answerType;
        this.uid = uid;
        this.diff = diff;
    }

    public String getOnvan() {
        return onvan;
    }

    public void setOnvan(String onvan) {
        this.onvan = onvan;
    }

    public int getAyeId() {
        return ayeId;
    }

    public void setAyeId(int ayeId) {
        this.ayeId = ayeId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUinqQid() {
        return uinqQid;
    }

    public void setUinqQid(String uinqQid) {
        this.uinqQid = uinqQid;
    }

    public int getVariable() {
        return Variable;
    }

    public void setVariable(int variable) {
        Variable = variable;
    }

    public int getTrueAnswer() {
        return trueAnswer;
    }

    public void setTrueAnswer(int trueAnswer) {
        this.trueAnswer = trueAnswer;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public ArrayList<String> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(ArrayList<String> answerList) {
        this.answerList = answerList;
    }

    /**
     * Returns -1 until setUserAnswer is called; the setter accepts any int without checking it
     * against the size of answerList.
     */
    public int getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(int userAnswer) {
        this.userAnswer = userAnswer;
    }

    public QuizTypes getQuiztype() {
        return quiztype;
    }

    public void setQuiztype(QuizTypes quiztype) {
        this.quiztype = quiztype;
    }

    public int getDiff() {
        return diff;
    }

    public void setDiff(int diff) {
        this.diff = diff;
    }

    /**
     * Returns null for objects built with the second constructor unless the list was set later.
     */
    public ArrayList<String> getSortedanswerList() {
        return sortedanswerList;
    }

    public void setSortedanswerList(ArrayList<String> sortedanswerList) {
        this.sortedanswerList = sortedanswerList;
    }

    public String getAyeAddress() {
        return AyeAddress;
    }

    public void setAyeAddress(String ayeAddress) {
        AyeAddress = ayeAddress;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /// 0=all ayes, 1 = safahat< || than martabe que ayad, 1 = safhat> than martabe que ayad
    public int getAnswerType() {
        return answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }
}
