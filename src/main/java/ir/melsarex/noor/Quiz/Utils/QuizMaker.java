/*
 * Generates quiz questions from a list of eligible ayat on a background AsyncTask, showing a modal
 * progress dialog and handing the finished list to a DataDownloadListener. MakeQuestions starts
 * MakeQuestionAsync. Its doInBackground expands the setting's chosen categories into question-type
 * codes, splits the requested count across them and calls MakeQuestionBytype, which sends each
 * code to one MQ_ generator. The generators read the shared ayelist and build wrong answers from
 * other ayat or from ContentsDb and TranslatesDb; the multiple-choice ones put the right answer in
 * a random slot. MQ_AyeStart, MQ_AyeEnd and MQ_AyeStartTartib report progress through mytask and
 * the shared qsizeForProgress counter, so they depend on MakeQuestions having created the task.
 */
package ir.melsarex.noor.Quiz.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Ayeclass;
import ir.melsarex.noor.classes.Meaning;
import ir.melsarex.noor.helpers.ContentsDb;
import ir.melsarex.noor.helpers.TranslatesDb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Holds the state of one generation run: the pool of ayat, the quiz setting, the type-code lists
 * the constructor fills once, and qlist, which the background task fills. A new MakeQuestions call
 * resets qlist but leaves the type lists as they are.
 */
public class QuizMaker {

    /**
     * Number of ayat visited so far by the generators that report progress. onPreExecute sets it
     * to zero before each run, and doProgress turns it into a percentage of the requested question
     * count.
     */
    private int qsizeForProgress = 0;
    /**
     * Pool that every generator draws from. The constructor assigns the caller's list without
     * copying it, so later changes the caller makes to that list are seen here. The before/after
     * generators find neighbours by list position, so the list must be in sura and aya order.
     */
    List<Ayeclass> ayelist = new ArrayList<>();
    /**
     * Each ch_ list holds the question-type codes that one setting category expands to.
     * doInBackground concatenates the lists of the chosen categories and splits the question count
     * over the result.
     */
    List<Integer> ch_start_types  = new ArrayList<>() ;  // شروع  BY AYE CONTENT (WHOLE AYA)  +++++ QUESTION 1 ++++
    List<Integer> ch_end_types  = new ArrayList<>() ;   //پایان BY AYE CONTENT  +++++ QUESTION 17 ++++
    List<Integer> ch_start_h_types  = new ArrayList<>() ;  // شروع  BY WORD   +++++ QUESTION 15 ++++
    List<Integer> ch_end_h_types  = new ArrayList<>() ; //پایان BY WORD   +++++ QUESTION 16 ++++
    List<Integer> ch_beforeafter_types  = new ArrayList<>() ;  //قبل و بعد    +++++ QUESTION 5,6,7,8,23 ++++
    List<Integer> ch_translte_types  = new ArrayList<>() ;     //ترجمه   +++++ QUESTION 9,11 ++++
    List<Integer> ch_ayenumber_types  = new ArrayList<>() ;    //آیه چندم  +++++ QUESTION 18,4,10,12,13,14 ++++
    List<Integer> ch_pazzell_types_50  = new ArrayList<>() ;    // پازل توضیح +++++ QUESTION 50 ++++
    List<Integer> ch_pazzell_start_types_51  = new ArrayList<>() ;    // پازل شروع +++++ QUESTION 51 ++++
    List<Integer> ch_pazzell_end_types_52  = new ArrayList<>() ;    // پازل پایان +++++ QUESTION 52 ++++
    List<Integer> ch_match_start_number_types_70  = new ArrayList<>() ;    // تطبیق شروع و شماره آیه +++++ QUESTION 70 ++++
    List<Integer> ch_match_end_number_types_71  = new ArrayList<>() ;    // تطبیق میانی و شماره آیه +++++ QUESTION 71 ++++
    List<Integer> ch_match_start_end_types_72  = new ArrayList<>() ;    // تطبیق شروع و میانی آیه +++++ QUESTION 72 ++++
    /**
     * Typing codes 80 to 83 each get a one-element list, in the same pattern as the puzzle and
     * match lists above.
     */
    List<Integer> ch_80_typelist = new ArrayList<>();
    List<Integer> ch_81_typelist = new ArrayList<>();
    List<Integer> ch_82_typelist = new ArrayList<>();
    List<Integer> ch_83_typelist = new ArrayList<>();
    /**
     * Gets qlist on success or a failure call, both from onPostExecute on the UI thread.
     */
    DataDownloadListener dataDownloadListener;
    /**
     * Bar inside the dialog that onPreExecute inflates; onProgressUpdate writes percentages to it.
     */
    ProgressBar mProgressBar;
    /**
     * Used for fallback wrong answers when the pool is too small, and for the name of the
     * translator table; tdb supplies the translation text itself.
     */
    ContentsDb cdb ;
    TranslatesDb tdb ;

    /**
     * Created by MakeQuestions. MQ_AyeStart, MQ_AyeEnd and MQ_AyeStartTartib call
     * mytask.doProgress, so MakeQuestionBytype must not be called for codes 1, 4, 15, 16, 17, 18
     * or 23 before MakeQuestions has run, or it dereferences null.
     */
    private MakeQuestionAsync mytask;
    private final QuizSetting qSetting;
    /**
     * Result list. doInBackground appends to it and sets it to null when generation throws, which
     * onPostExecute reads as failure.
     */
    ArrayList<QuizQuestion> qlist = new ArrayList<>();
    private final Context context;
    /**
     * Stores the pool, setting, databases and context, then fills the type lists once. The size of
     * the pool decides whether ordering questions (code 23) are offered at all.
     */
    public QuizMaker(List<Ayeclass> eligibleAyat , QuizSetting quizSetting , int qid ,
                     ContentsDb contentsDb ,TranslatesDb translatesDb,Context c) {

        this.cdb = contentsDb;
        this.tdb = translatesDb;
        ayelist = eligibleAyat;
        this.qSetting = quizSetting;
        context = c;
        // Code 23 is added only for pools of more than five ayat, so the size is read from the
        // list given here.
        fillTypeLists(eligibleAyat.size());

    }

    /**
     * Starts generation on a new background task and returns at once. The questions reach the
     * caller only through downloadListener, and the return value is always null.
     */
    public ArrayList<QuizQuestion> MakeQuestions(DataDownloadListener downloadListener){
        dataDownloadListener = downloadListener;
        // A fresh list for each run, so questions from an earlier run are not carried into this
        // one.
        qlist = new ArrayList<>();
        mytask = new MakeQuestionAsync();
        mytask.execute();
        return null ;
    }

    /**
     * Fills each category list with its question codes. It runs once from the constructor; a
     * second call would add every code again and double its share of the questions.
     */
    private void fillTypeLists(int ayelistcount)
    {
        // در آیه زیر با چه کلمه ای آغاز میشود؟
        ch_start_types.add(1);

        // در آیه زیر با چه کلمه ای پایان میابد؟
        ch_end_types.add(17);

        // آیه زیر با چه کلمه ای آغاز میشود؟ (گزینه های مشابه)
        ch_start_h_types.add(15);

        // آیه زیر با چه کلمه ای خاتمه میابد؟ (گزینه های مشابه)
        ch_end_h_types.add(16);

        ch_beforeafter_types.add(5); // "چند آیه قبل از آیه زیر کدام آیه است؟
        ch_beforeafter_types.add(6); // " در چند آیه قبل از آیه زیر چه کلمه ای ذکر شده؟
        ch_beforeafter_types.add(7); // "چند آیه بعد از آیه زیر کدام آیه است؟
        ch_beforeafter_types.add(8); //  در چند آیه بعد از آیه زیر چه کلمه ای ذکر شده؟
        // MQ_AyeStartTartib draws nextInt(size - 3) and reads four consecutive ayat, so it needs
        // at least four; this code is offered only from six ayat up. Example: a pool of five ayat
        // leaves this list as 5, 6, 7, 8.
        if(ayelistcount >5 ) {
            ch_beforeafter_types.add(23); // ترتیب آیه های زیر
        }
        ch_translte_types.add(9);    // ترجمه متن زیر کدام است؟
        ch_translte_types.add(11);     // ترجمه متن زیر کدام آیه است؟

        ch_ayenumber_types.add(18);     // آیه با نشانی زیر با چه کلمه ای آغاز میشود؟
        ch_ayenumber_types.add(4);     // آیه با نشانی زیر با چه کلمه ای پایان میابد؟
        ch_ayenumber_types.add(10);     // ترجمه آیه با نشانی زیر کدام است؟
        ch_ayenumber_types.add(12);      // متن زیر ترجمه کدام آیه است؟
        ch_ayenumber_types.add(13);     // شماره آیه زیر چند است؟
        ch_ayenumber_types.add(14);     // آیه مرتبط با نشانی زیر را انتخاب کنید

        ch_pazzell_types_50.add(50);
        ch_pazzell_start_types_51.add(51);
        ch_pazzell_end_types_52.add(52);
        ch_match_start_number_types_70.add(70);
        ch_match_end_number_types_71.add(71);
        ch_match_start_end_types_72.add(72);
        ch_80_typelist.add(80);
        ch_81_typelist.add(81);
        ch_82_typelist.add(82);
        ch_83_typelist.add(83);

    }
    /**
     * Sends one question-type code to the generator and flags that build it, and returns up to
     * count questions. Several codes share a generator and differ only in its boolean arguments;
     * for example 5 and 6 both use MQ_NEWNBefore, and 6 asks for one word instead of a whole aya.
     * An unknown code matches no case and yields an empty list.
     */
    public List<QuizQuestion> MakeQuestionBytype(int count  , int questionType)
    {
        // Stays empty when no case matches; the caller's fill-up loop then simply draws another
        // type.
        List<QuizQuestion> tmpQlist = new ArrayList<QuizQuestion>();
        switch (questionType){

            case 1: // شروع  BY AYE CONTENT (WHOLE AYA)  +++++ QUESTION 1 ++++
                tmpQlist = MQ_AyeStart(count,false,false);
                break;
            case 4: // آیه با نشانی زیر با چه کلمه ای پایان میابد؟
                tmpQlist = MQ_AyeEnd(count,true,true);
                break;
            case 5: // چند آیه قبل از آیه زیر چندم است؟
                tmpQlist = MQ_NEWNBefore(count,false);
                break;
            case 6 :    // در چند آیه قبل از آیه زیر چه کلمه ای ذکر شده؟
                tmpQlist = MQ_NEWNBefore(count,true);
                break;
            case 7: // چند آیه بعد از آیه زیر چندم است؟
                tmpQlist = MQ_NEWNAfter(count,false);
                break;
            case  8:    // در چند آیه بعد از آیه زیر چه کلمه ای ذکر شده؟
                tmpQlist = MQ_NEWNAfter(count,true);
                break;
            case 9: // ترجمه متن زیر را نشان دهید
                tmpQlist = MQ_AskForTranslates(count,false);
                break;
            case 10: // ترجمه آیه زیر را نشان دهید
                tmpQlist = MQ_AskForTranslates(count,true);
                break;
            case 11:// ترجمه متن زیر کدام آیه است؟
                tmpQlist = MQ_AskFromTranslate(count,false);
                break;
            case 12: // متن زیر ترجمه کدام آیه است؟
                tmpQlist = MQ_AskFromTranslate(count,true);
                break;
            case 13: // شماره آیه زیر چند است؟
                tmpQlist = MQ_AskFromNumberOfAye(count);
                break;
            case 14: // آیه مرتبط با نشانی زیر را انتخاب کنید
                tmpQlist = MQ_AskForAyatByNumber(count);
                break;
            case 15: // آیه زیر با چه کلمه ای آغاز میشود؟ (گزینه های مشابه)
                tmpQlist = MQ_AyeStart(count,false,true);
                break;
            case 16: // آیه زیر با چه کلمه ای خاتمه میابد؟ (گزینه های مشابه)
                tmpQlist = MQ_AyeEnd(count,false,true);
                break;
            case 17: // در آیه زیر با چه کلمه ای پایان میابد؟
                tmpQlist = MQ_AyeEnd(count,false,false);
                break;
            case 18: // آیه با نشانی زیر با چه کلمه ای آغاز میشود؟
                tmpQlist = MQ_AyeStart(count,true,true);
                break;
            case 23: // ترتیب آیه های زیر
                tmpQlist = MQ_AyeStartTartib(count);
                break;
            // The three puzzle codes share MQ_Pazel, which stores the code as the quiz type, so
            // the questions for 50, 51 and 52 differ only in that type.
            case 50:
                tmpQlist = MQ_Pazel(count,50);
                break;
            case 51:
                tmpQlist = MQ_Pazel(count,51);
                break;
            case 52:
                tmpQlist = MQ_Pazel(count,52);
                break;
            // Match codes 70 to 72 share MQ_Match in the same way.
            case 70:
                tmpQlist = MQ_Match(count,70);
                break;
            case 71:
                tmpQlist = MQ_Match(count,71);
                break;
            case 72:
                tmpQlist = MQ_Match(count,72);
                break;
            // Typing codes share MQ_Typing, which shuffles the ayat only for 83.
            case 80:
                tmpQlist = MQ_Typing(count,80);
                break;
            case 81:
                tmpQlist = MQ_Typing(count,81);
                break;
            case 82:
                tmpQlist = MQ_Typing(count,82);
                break;
            case 83:
                tmpQlist = MQ_Typing(count,83);
                break;
        }

        return tmpQlist;
    }

    /**
     * Builds one question per aya from the start of ayelist, in list order, starting again from
     * the first aya once count passes ayelist.size().
     */
    private List<QuizQuestion> MQ_Pazel(int count, int type) {
        List<QuizQuestion> tempList = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            // Example of the wrap: with three ayat and count 5 the ayat taken are positions 0, 1,
            // 2, 0, 1. An empty ayelist makes i % 0 throw ArithmeticException, which
            // doInBackground turns into a failed run.
            Ayeclass ayeclass = ayelist.get(i % ayelist.size());
            QuizQuestion q = new QuizQuestion();
            // Title is the sura name and aya number joined by a dash; the question text is a
            // single space, not an empty string.
            q.setOnvan(ayeclass.getSname() + " - " + ayeclass.getAyeNumber());
            q.setQuestionText(" ");
            q.setAyeId(ayeclass.getAyeid());
            // The new instance only serves to call GetQuizTypeById; the object that call returns
            // replaces it and becomes the question's type.
            QuizTypes qt = new QuizTypes();
            qt = qt.GetQuizTypeById(type);
            q.setQuiztype(qt);
            tempList.add(q);
        }

        return tempList;
    }

    /**
     * One question per aya from the start of ayelist, wrapping to the first aya past its end.
     */
    private List<QuizQuestion> MQ_Match(int count, int type) {
        List<QuizQuestion> tempList = new ArrayList<>();
        for (int i = 0; i < count; i++) {

            Ayeclass ayeclass = ayelist.get(i % ayelist.size());
            QuizQuestion q = new QuizQuestion();
            // Every match question gets the same fixed title; only the aya id and the type differ
            // between them.
            q.setOnvan("عنوان");
            q.setQuestionText(" ");
            q.setAyeId(ayeclass.getAyeid());
            QuizTypes qt = new QuizTypes();
            qt = qt.GetQuizTypeById(type);
            q.setQuiztype(qt);

            tempList.add(q);
        }
        return tempList;
    }
    /**
     * Type 83 draws from a shuffled copy, so its ayat are random and repeat only once count passes
     * the list size. The other types take ayat from the start of ayelist in order, wrapping past
     * its end.
     */
    private List<QuizQuestion> MQ_Typing(int count, int type) {
        List<QuizQuestion> tempList = new ArrayList<>();
        if (type == 83) {
            // Shuffles a copy, so ayelist keeps the order that the before/after and ordering
            // generators rely on.
            List<Ayeclass> tempayelist = new ArrayList<>(ayelist);
            Collections.shuffle(tempayelist);
            for (int i = 0; i < count; i++) {
                // With count above the list size the shuffled order repeats: four ayat and count 6
                // give shuffled positions 0, 1, 2, 3, 0, 1.
                Ayeclass ayeclass = tempayelist.get(i % tempayelist.size());
                QuizQuestion q = new QuizQuestion();
                q.setOnvan("کلمه را به درستی تایپ کنید");
                // Question text is only the aya's address; the title asks the user to type the
                // word.
                q.setQuestionText(ayeclass.getSname() + " - " + ayeclass.getAyeNumber());
                q.setAyeId(ayeclass.getAyeid());
                QuizTypes qt = new QuizTypes();
                qt = qt.GetQuizTypeById(type);
                q.setQuiztype(qt);

                tempList.add(q);
            }

        } else {
            for (int i = 0; i < count; i++) {
                Ayeclass ayeclass = ayelist.get(i % ayelist.size());
                QuizQuestion q = new QuizQuestion();
                q.setOnvan("کلمه را به درستی تایپ کنید");
                q.setQuestionText(ayeclass.getSname() + " - " + ayeclass.getAyeNumber());
                q.setAyeId(ayeclass.getAyeid());
                QuizTypes qt = new QuizTypes();
                qt = qt.GetQuizTypeById(type);
                q.setQuiztype(qt);

                tempList.add(q);
            }
        }


        return tempList;
    }
    /**
     * Shows an aya's address and asks for its text: the right answer is that aya's getAye() and
     * the three wrong answers are texts of other ayat. Each pass of the outer loop uses up one of
     * the count slots even when no aya is found, so the method can return fewer than count
     * questions.
     */
    private ArrayList<QuizQuestion> MQ_AskForAyatByNumber(int count)
    {
        ArrayList<QuizQuestion> templist = new ArrayList<>();

        int i = 0;
        while (i < count){
            Ayeclass tmpayeclass = new Ayeclass();
            int x,index=0;


            boolean secessfull = false;

            String rightAnswer ;
            String wrongAnswer ;
            // Draws random positions until it finds an aya not already used in templist. Repeated
            // draws are counted in index, and after ayelist.size() + 15 of them the slot is given
            // up. Example: three ayat and count 5 give at most three questions, since slots four
            // and five only find used ayat.
            while (true) {

                x = new Random().nextInt(ayelist.size());
                Ayeclass tmpclass = ayelist.get(x);
                boolean ispromissing = false;
                for (QuizQuestion qq : templist) {
                    if (qq.getAyeId() == tmpclass.getAyeid()) {
                        ispromissing = true;
                        break;
                    }
                }
                if (ispromissing) {
                    index++;
                    if (index >= ayelist.size()+15) {
                        break;
                    } else {
                        continue;
                    }
                }
                secessfull = true;
                tmpayeclass = tmpclass;
                break;
            }


            QuizQuestion tmpq = null ;
            if(secessfull) {

                tmpq = new QuizQuestion();
                tmpq.setOnvan("آیه ی مرتبط با نشانی زیر را انتخاب کنید.");
                rightAnswer = tmpayeclass.getAye();
                tmpq.setQuestionText("آیه " + tmpayeclass.getAyeNumber() + " سوره "  + tmpayeclass.getSname());

                tmpq.setAyeId(tmpayeclass.getAyeid());
                QuizTypes qt = new QuizTypes();
                qt = qt.GetQuizTypeById(14);
                tmpq.setQuiztype(qt);


                // k is the option slot, 0 to 3, that will hold the right answer; setTrueAnswer
                // records it before the options are built.
                int k = new Random().nextInt(4);

                ArrayList<String> anslist = new ArrayList<>();
                tmpq.setTrueAnswer(k);

                List<String> badansList = new ArrayList<>();
                int cr = 0;
                // Draws random ayat until three distinct wrong texts exist, skipping draws equal
                // to the right text or already taken. An aya whose text equals the right aya's
                // text is never offered as wrong.
                while (true) {
                    cr++;
                    int xx = new Random().nextInt(ayelist.size());
                    wrongAnswer = ayelist.get(xx).getAye();
                    boolean res = true;
                    for (int j = 0; j < badansList.size(); j++)
                        if (badansList.get(j).equals(wrongAnswer)) {
                            res = false;
                            break;
                        }
                    if (!wrongAnswer.equals(rightAnswer) && res)
                        badansList.add(wrongAnswer);
                    // After ayelist.size() + 10 draws with fewer than three found, the rest come
                    // from cdb.GetSomeRandomAye; with five ayat that happens on the 16th draw. The
                    // texts it returns are added without the duplicate and right-answer checks
                    // above.
                    if (cr > ayelist.size() + 10 && badansList.size() < 3) {

                        int acount = 3  - badansList.size();
                        badansList.addAll(cdb.GetSomeRandomAye(acount));
                    }
                    if(badansList.size() >=3){
                        // Fills the four options in slot order, taking wrong answers from the
                        // front of badansList and the right one at slot k. Example: k = 2 gives
                        // wrong, wrong, right, wrong.
                        for (int j = 0; j < 4; j++) {
                            if (j != k) {
                                anslist.add(badansList.remove(0));
                            } else {
                                anslist.add(rightAnswer);
                            }
                        }
                        tmpq.setAnswerList(anslist);
                        break;
                    }

                }
            }


            if(secessfull)
                templist.add(tmpq);


            i++;
        }
        return  templist ;
    }

    /**
     * Shows an aya's text and asks for its address in the form "آیه N سوره name". The right and
     * the wrong options are all address strings built the same way, so duplicates are found by
     * plain string comparison.
     */
    private ArrayList<QuizQuestion> MQ_AskFromNumberOfAye(int count)
    {
        ArrayList<QuizQuestion> templist = new ArrayList<>();
        int i = 0;
        while (i < count) {
            Ayeclass tmpayeclass = new Ayeclass();
            int x,index=0;
            boolean secessfull = false;
            String rightAnswer ;
            String wrongAnswer ;
            while (true) {
                x = new Random().nextInt(ayelist.size());
                Ayeclass tmpclass = ayelist.get(x);
                boolean ispromissing = false;
                for (QuizQuestion qq : templist) {
                    if (qq.getAyeId() == tmpclass.getAyeid()) {
                        ispromissing = true;
                        break;
                    }
                }

                // Also rejects an aya whose text equals another aya's text in the same sura (same
                // getSnumber), because the text would then fit two addresses. These rejections
                // count toward the same retry limit as repeated ayat.
                if (!ispromissing) {
                    for(Ayeclass ayclass : ayelist){
                        if(ayclass.getAyeid()==tmpclass.getAyeid())
                            continue;
                        if(ayclass.getSnumber() ==tmpclass.getSnumber()){
                            if(ayclass.getAye().equals(tmpclass.getAye())){
                                ispromissing = true;
                                break;
                            }
                        }
                    }
                }

                if (ispromissing) {
                    index++;
                    if (index >= ayelist.size()+15) {
                        break;
                    } else {
                        continue;
                    }
                }

                tmpayeclass = tmpclass;
                secessfull = true;
                break;
            }

            QuizQuestion tmpq = null;
            if (secessfull) {

                tmpq = new QuizQuestion();
                tmpq.setOnvan("شماره آیه زیر چند است؟");
                rightAnswer = "آیه " + tmpayeclass.getAyeNumber() + " سوره " + tmpayeclass.getSname();
                tmpq.setQuestionText(tmpayeclass.getAye());

                tmpq.setAyeId(tmpayeclass.getAyeid());
                QuizTypes qt = new QuizTypes();
                qt = qt.GetQuizTypeById(13);
                tmpq.setQuiztype(qt);
                // Marks the question as Arabic, since the question text is the aya itself.
                tmpq.getQuiztype().setArabicQuestion(true);

                int k = new Random().nextInt(4);
                ArrayList<String> anslist = new ArrayList<>();
                tmpq.setTrueAnswer(k);
                List<String> badansList = new ArrayList<>();
                int cr = 0;
                while (true) {
                    cr++;
                    int xx = new Random().nextInt(ayelist.size());

                    wrongAnswer = "آیه " + ayelist.get(xx).getAyeNumber() + " سوره " + ayelist.get(xx).getSname();
                    boolean res = true;
                    for (int j = 0; j < badansList.size(); j++)
                        if (badansList.get(j).equals(wrongAnswer)) {
                            res = false;
                            break;
                        }

                    if (!wrongAnswer.equals(rightAnswer) && res)
                        badansList.add(wrongAnswer);

                    // Fallback addresses are made up past getAyecount of the last aya in ayelist,
                    // in that aya's sura. Example: getAyecount 7 with one wrong answer already
                    // found adds addresses 8 and 9. They do not depend on the random draws, so the
                    // same pool always yields the same fallback.
                    if (cr > ayelist.size() + 10 && badansList.size() < 3) {
                        int acount = 3  - badansList.size();
                        List<String> sList = new ArrayList<String>();
                        for (int j = 0; j < acount; j++) {
                            int ind = ayelist.size();
                            sList.add("آیه " + (ayelist.get(ind - 1).getAyecount() +j+1) + " سوره " + ayelist.get(ind-1).getSname());
                        }

                        badansList.addAll(sList);
                    }


                    if (badansList.size() >= 3) {
                        for (int j = 0; j < 4; j++) {
                            if (j != k) {
                                anslist.add(badansList.remove(0));
                            } else {
                                anslist.add(rightAnswer);
                            }
                        }

                        tmpq.setAnswerList(anslist);
                        break;
                    }
                }
            }



            if (secessfull)
                templist.add(tmpq);

            i++;
        }

        return templist;
    }

    /*
     * shows the translation of an aye
     * howType : true = answers are aye addresses, false = answers are aye texts
     */
    private ArrayList<QuizQuestion> MQ_AskFromTranslate(int count, boolean howType)
    {
        ArrayList<QuizQuestion> templist = new ArrayList<>();
        int i = 0;
        while (i < count) {
            Ayeclass tmpayeclass = new Ayeclass();
            int x,index=0;
            boolean secessfull = false;
            String rightAnswer ;
            String wrongAnswer ;
            // Same used-aya rejection and ayelist.size() + 15 retry limit as
            // MQ_AskForAyatByNumber.
            while (true) {
                x = new Random().nextInt(ayelist.size());

                Ayeclass tmpclass = ayelist.get(x);
                boolean ispromissing = false;
                for (QuizQuestion qq : templist) {
                    if (qq.getAyeId() == tmpclass.getAyeid()) {
                        ispromissing = true;
                        break;
                    }
                }
                if (ispromissing) {
                    index++;
                    if (index >= ayelist.size()+15) {
                        break;
                    } else {
                        continue;
                    }
                }
                secessfull = true;
                tmpayeclass = tmpclass;
                break;
            }


            QuizQuestion tmpq = null ;
            if(secessfull) {
                tmpq = new QuizQuestion();

                QuizTypes qt = new QuizTypes();
                tmpq.setOnvan("متن زیر ترجمه کدام آیه است؟");
                if (howType) // true = answer is the aye address, false = answer is the aye text
                {
                    rightAnswer = "آیه " + tmpayeclass.getAyeNumber() + " سوره " + tmpayeclass.getSname();
                    qt = qt.GetQuizTypeById(12);
                }
                else {
                    // Only the text-answer variant (code 11) stores the address; in variant 12 the
                    // address is the right answer itself.
                    tmpq.setAyeAddress(tmpayeclass.getSname() + " " + tmpayeclass.getAyeNumber());
                    rightAnswer = tmpayeclass.getAye();
                    qt = qt.GetQuizTypeById(11);
                }
                tmpq.setQuiztype(qt);
                // Question text is the aya's translation from the translator table chosen in the
                // settings; cdb supplies that table's name and is also passed on to tdb.
                tmpq.setQuestionText(tdb.getTarjome(tmpayeclass.getAyeid(), cdb.getTranslatorFromSettings().getTableName(),context,cdb));

                tmpq.setAyeId(tmpayeclass.getAyeid());

                int k = new Random().nextInt(4);
                ArrayList<String> anslist = new ArrayList<>();
                tmpq.setTrueAnswer(k);
                List<String> badansList = new ArrayList<>();
                int cr = 0;
                while (true) {
                    cr++;

                    // Wrong answers take the same form as the right one: addresses when howType is
                    // true, aya texts otherwise, so no option stands out by its form.
                    int xx = new Random().nextInt(ayelist.size());
                    if (howType)
                        wrongAnswer = "آیه " + ayelist.get(xx).getAyeNumber() + " سوره " + ayelist.get(xx).getSname();
                    else
                        wrongAnswer = ayelist.get(xx).getAye();
                    boolean res = true;
                    for (int j = 0; j < badansList.size(); j++)
                        if (badansList.get(j).equals(wrongAnswer)) {
                            res = false;
                            break;
                        }

                    if (!wrongAnswer.equals(rightAnswer) && res)
                        badansList.add(wrongAnswer);

                    // The address fallback uses the same made-up numbers past the last aya's
                    // getAyecount as MQ_AskFromNumberOfAye; the text fallback asks cdb for random
                    // aya texts.
                    if (cr > ayelist.size() + 10 && badansList.size() < 3) {


                        List<String> sList2 = null;
                        int acount = 3  - badansList.size();
                        if (howType) {


                            sList2 = new ArrayList<>();
                            for (int j = 0; j < acount; j++) {
                                int ind = ayelist.size();
                                sList2.add("آیه " + (ayelist.get(ind - 1).getAyecount() +j+1) + " سوره " + ayelist.get(ind-1).getSname());
                            }
                        } else
                        {
                            sList2 = cdb.GetSomeRandomAye(acount);
                        }


                        badansList.addAll(sList2);
                    }

                    if(badansList.size() >=3){
                        for (int j = 0; j < 4; j++) {
                            if (j != k) {
                                anslist.add(badansList.remove(0));
                            } else {
                                anslist.add(rightAnswer);
                            }
                        }

                        tmpq.setAnswerList(anslist);
                        break;
                    }

                }
            }

            if(secessfull)
                templist.add(tmpq);

            i++;
        }

        return  templist;
    }

    /*
     * asks for the translation of an aye
     * howType : true = question shows the aye address, false = question shows the aye text
     */
    private ArrayList<QuizQuestion> MQ_AskForTranslates(int count, boolean howType)
    {

        ArrayList<QuizQuestion> templist = new ArrayList<>();
        int i = 0;
        while (i < count) {
            Ayeclass tmpayeclass = new Ayeclass();
            int x,index=0;
            boolean secessfull = false;
            String rightAnswer ;
            String wrongAnswer ;
            while (true) {
                x = new Random().nextInt(ayelist.size());
                Ayeclass tmpclass = ayelist.get(x);
                boolean ispromissing = false;
                for (QuizQuestion qq : templist) {
                    if (qq.getAyeId() == tmpclass.getAyeid()) {
                        ispromissing = true;
                        break;
                    }
                }


                if (ispromissing) {
                    index++;
                    // This generator gives up a slot after ayelist.size() + 5 repeated draws,
                    // fewer than the other pickers allow.
                    if (index >= ayelist.size() + 5) {
                        break;
                    } else {
                        continue;
                    }
                }
                secessfull = true;
                tmpayeclass = tmpclass;

                break;
            }


            QuizQuestion tmpq = null;
            if (secessfull) {
                tmpq = new QuizQuestion();

                // Right answer is the aya's translation; the wrong answers below are translations
                // of other ayat, fetched from tdb once per draw, so each draw costs a lookup.
                rightAnswer = tdb.getTarjome(tmpayeclass.getAyeid(),cdb.getTranslatorFromSettings().getTableName(),context,cdb);
                tmpq.setOnvan("ترجمه ی آیه ی زیر کدام گزینه است؟");
                // Variant 10 shows only the address; variant 9 shows the Arabic text, stores the
                // address as well and marks the question as Arabic.
                if (howType //true : NUMBER
                )
                {
                    tmpq.setQuestionText("آیه " + tmpayeclass.getAyeNumber() + " سوره " + tmpayeclass.getSname());
                    QuizTypes qt = new QuizTypes();
                    qt = qt.GetQuizTypeById(10);
                    tmpq.setQuiztype(qt);

                } else {
                    tmpq.setAyeAddress(tmpayeclass.getSname() + " " + tmpayeclass.getAyeNumber());
                    tmpq.setQuestionText(tmpayeclass.getAye());
                    QuizTypes qt = new QuizTypes();
                    qt = qt.GetQuizTypeById(9);
                    tmpq.setQuiztype(qt);
                    tmpq.getQuiztype().setArabicQuestion(true);
                }

                tmpq.setAyeId(tmpayeclass.getAyeid());


                int k = new Random().nextInt(4);


                ArrayList<String> anslist = new ArrayList<>();
                tmpq.setTrueAnswer(k);

                List<String> badansList = new ArrayList<>();
                int cr = 0;

                while (true) {
                    cr++;
                    int xx = new Random().nextInt(ayelist.size());
                    wrongAnswer = tdb.getTarjome(ayelist.get(xx).getAyeid(), cdb.getTranslatorFromSettings().getTableName(),context,cdb);
                    boolean res = true;
                    for (int j = 0; j < badansList.size(); j++)
                        if (badansList.get(j).equals(wrongAnswer)) {
                            res = false;
                            break;
                        }

                    // Two ayat with identical translations count as one wrong answer, and a
                    // translation equal to the right one is skipped.
                    if (!wrongAnswer.equals(rightAnswer) && res)
                        badansList.add(wrongAnswer);

                    // Fallback translations for the missing count come from
                    // cdb.GetSomeRandomAyeTranslate, which is given both databases.
                    if (cr > ayelist.size() + 10 && badansList.size() < 3) {


                        List<String> sList = null;
                        int acount = 3 - badansList.size();
                        sList = cdb.GetSomeRandomAyeTranslate(acount,tdb,cdb);

                        badansList.addAll(sList);
                    }
                    if(badansList.size() >=3){
                        for (int j = 0; j < 4; j++) {
                            if (j != k) {
                                anslist.add(badansList.remove(0));
                            } else {
                                anslist.add(rightAnswer);
                            }

                        }

                        tmpq.setAnswerList(anslist);
                        break;
                    }

                }
            }


            if(secessfull)
                templist.add(tmpq);

            i++;
        }



        return templist;
    }

    /*
     * howType : false = the answer is the whole aye, true = the answer is one word of it
     * list of aya must be in ordered state
     */
    private ArrayList<QuizQuestion> MQ_NEWNBefore(int count, boolean howType)
    {
        ArrayList<QuizQuestion> templist = new ArrayList<>();
        int i = 0; // count

        // Unlike the pickers above, a draw that cannot be used does not use up a slot, so the loop
        // keeps drawing until count questions exist.
        while (i < count) {
            int k;// index of the right answer
            String rightAnswer;
            Random rand = new Random();
            Ayeclass ayac = new Ayeclass();
            int index;
            // Draws random positions until the aya's Persian text is unique in ayelist, so the
            // question text points to only one aya.
            while (true) {

                index = rand.nextInt(ayelist.size());

                ayac = ayelist.get(index);
                boolean quecheck = false;
                for(Ayeclass aye : ayelist)
                {
                    if(ayac.getAyeid() ==aye.getAyeid())
                        continue;
                    if( ayac.getAyePers().equals(aye.getAyePers()))
                    {
                        quecheck = true;
                        break;
                    }
                }
                if (!quecheck)
                    break;
            }

            // The question needs an earlier aya of the same sura: position 0 has nothing before
            // it, and aya number 1 begins a sura. Such a draw retries without counting. A pool of
            // one aya can never pass, so it throws IllegalStateException, which doInBackground
            // turns into a failed run.
            if(index ==0 || ayac.getAyeNumber()<2) {
                if (ayelist.size() < 2)
                    throw new IllegalStateException("Before questions need at least two ayat");
                continue;
            }

            Ayeclass ayeclass = null;

            // Distance back is random from 1 to min(index, ayeNumber - 1, 3), which keeps it
            // inside the list, inside the sura and at most three. Example: index 10 and aya number
            // 2 give min(10, 1, 3) = 1, so the answer is the aya right before.
            int indexBefore = new Random().nextInt(Math.min(Math.min(index,ayac.getAyeNumber()-1),3))+1;
            int beforePos = index - indexBefore;

            ayeclass = ayelist.get(beforePos);

            QuizQuestion q = new QuizQuestion();
            QuizTypes qt = new QuizTypes();
            if (howType)
            {
                // Repeats until the word has at least two characters, so one-letter words are
                // never the answer; the word comes from the Persian text.
                String[] mystr = ayeclass.getAyePers().split(" ");
                do {
                    rightAnswer = mystr[new Random().nextInt(mystr.length)];
                }while(rightAnswer.length()<2);
                q.setOnvan("در " + indexBefore + " آیه قبل از آیه زیر چه کلمه ای به کار رفته؟");
                qt = qt.GetQuizTypeById(6);
            }
            else {
                rightAnswer = ayeclass.getAye();
                q.setOnvan(indexBefore + " آیه قبل از آیه زیر کدام آیه است؟");
                qt = qt.GetQuizTypeById(5);
            }

            q.setOnvan(q.getOnvan());
            // Stores the question aya's own address; the question text is its Arabic text.
            q.setAyeAddress(  ayac.getSname() + " " + ayac.getAyeNumber());
            q.setQuestionText(  ayac.getAye());

            q.setAyeId(ayac.getAyeid());
            q.setQuiztype(qt);
            q.getQuiztype().setArabicQuestion(true);




            k = new Random().nextInt(4);

            ArrayList<String> anslist = new ArrayList<>();
            q.setTrueAnswer(k);

            // Wrong candidates are kept as Ayeclass objects, deduplicated by Persian text or by
            // chosen word, and turned into strings only when the options are built.
            List<Ayeclass> ayelist2 = new ArrayList<>();
            if(!howType ) {

                // First candidate is the aya just before the answer, taken when the answer is not
                // at position 0, is not aya 1 and the two Persian texts differ.
                if (beforePos > 0 && ayeclass.getAyeNumber() > 1 && !ayelist.get(beforePos - 1).getAyePers().equals(ayeclass.getAyePers()))
                    ayelist2.add(ayelist.get(beforePos - 1));


                Ayeclass tmpAyeclass = null;
                // Walks the ayat between the answer and the question by id distance, which takes
                // ids and list positions to advance together. Example: question id 105 and answer
                // id 102 give nextindex 2, so position index - 2 is tried, the aya right after the
                // answer; the loop stops at 1, so the question aya itself is never taken.
                int nextindex = ayac.getAyeid() - ayeclass.getAyeid() -1;
                if(nextindex>0) {
                    while (nextindex>1) {
                        tmpAyeclass = ayelist.get(index - nextindex);
                        nextindex--;
                        if(ayelist2.size()>=3)
                            break;
                        if (tmpAyeclass.getAyePers().equals(ayeclass.getAyePers()))
                            continue;
                        boolean toAdd = true ;
                        for(int t=0 ; t<ayelist2.size() ; t++)
                            if(ayelist2.get(t).getAyePers().equals(tmpAyeclass.getAyePers())){
                                toAdd =false ;
                                break;
                            }
                        if(toAdd)
                            ayelist2.add(tmpAyeclass);
                    }
                }

                //bad answers from ayelist
                for(int xx= -2 ; xx<18 ; xx++){

                    if(ayelist2.size()>=3)
                        break;
                    int tmpindex = beforePos+xx;
                    if(tmpindex <=0)
                        continue;
                    if(tmpindex >= ayelist.size())
                        continue;
                    if(tmpindex ==index|| tmpindex ==beforePos)
                        continue;
                    tmpAyeclass = ayelist.get(tmpindex);
                    if (tmpAyeclass.getAyePers().equals(ayeclass.getAyePers()))
                        continue;
                    boolean toAdd = true ;
                    for(int t=0 ; t<ayelist2.size() ; t++)
                        if(ayelist2.get(t).getAyePers().equals(tmpAyeclass.getAyePers())){
                            toAdd =false ;
                            break;
                        }
                    if(toAdd)
                        ayelist2.add(tmpAyeclass);
                }

            }
            else if(howType ){
                //bad answers from ayelist
                for(int xx=-2 ; xx<18 ; xx++){

                    if(ayelist2.size()>=3)
                        break;
                    int tmpindex = beforePos+xx;
                    if(tmpindex <=0)
                        continue;
                    if(tmpindex >= ayelist.size())
                        continue;
                    if(tmpindex ==index|| tmpindex ==beforePos)
                        continue;

                    Ayeclass tmpAyeclass = ayelist.get(tmpindex);
                    String[] tmpstr = ayelist.get(tmpindex).getAyePers().split(" ");
                    String tmname = tmpstr[new Random().nextInt(tmpstr.length)];
                    if( ayeclass.getAyePers().contains(tmname) || rightAnswer.equals(tmname)) {
                        continue;
                    }

                    boolean toAdd = true ;
                    for(int t=0 ; t<ayelist2.size() ; t++)
                        if(ayelist2.get(t).getOneRandomWord().equals(tmname)){
                            toAdd =false ;
                            break;
                        }
                    if(toAdd){
                        // The word is written onto the Ayeclass taken from ayelist, so that shared
                        // object keeps the word after this question.
                        tmpAyeclass.setOneRandomWord(tmname);
                        ayelist2.add(tmpAyeclass);}
                }

            }
            // The database is asked for more than the shortfall, 8 - c words or 6 - c ayat,
            // because the same filters may reject some of them. Example: one candidate found asks
            // for seven words.
            if(ayelist2.size() <3){ // too few wrong answers, take the rest from the database


                    int  c = ayelist2.size();

                    if(howType) {
                        List<String> sList = cdb.GetSomeRandomWords(8 - c);

                        for(String st : sList)
                        {
                            if(ayelist2.size()>=3)
                                break;
                            if( ayeclass.getAyePers().contains(st) || rightAnswer.equals(st))
                            {

                                continue;
                            }
                            boolean toAdd=true;
                            for(int t=0 ; t<ayelist2.size() ; t++)
                                if(ayelist2.get(t).getOneRandomWord().equals(st)){
                                    toAdd =false ;
                                    break;
                                }

                            if(toAdd )
                            {
                                // A database word gets a blank Ayeclass that only carries the
                                // word.
                                Ayeclass mayeclass = new Ayeclass();
                                mayeclass.setOneRandomWord(st);
                                ayelist2 .add(mayeclass);
                            }

                        }
                    } else {

                        int acount = 6 - c;
                        List<Ayeclass> mlist = cdb.GetSomeRandomAyeNew(acount);
                        for(int n=0 ; n<acount ; n++) {
                            if (ayelist2.size() >=3)
                                break;
                            Ayeclass tmpayeclass = mlist.get(n);
                            if (tmpayeclass.getAyePers().equals(ayeclass.getAyePers()))
                                continue;
                            boolean toAdd = true;
                            for (int t = 0; t < ayelist2.size(); t++)
                                if (ayelist2.get(t).getAyePers().equals(tmpayeclass.getAyePers()))
                                {
                                    toAdd = false;
                                    break;
                                }
                            if (toAdd)
                                ayelist2.add(tmpayeclass);
                        }
                    }

            }


            // Slot k holds the right answer and the other slots take candidates from the front of
            // ayelist2: their Arabic text in the aya variant, their chosen Persian word in the
            // word variant.
            if(!howType) {
                for (int l = 0; l < 4; l++) {
                    if (l != k) {
                        anslist.add(ayelist2.remove(0).getAye());
                    } else {
                        anslist.add(rightAnswer);
                    }

                }
            }
            else {
                for (int l = 0; l < 4; l++) {
                    if (l != k) {
                        anslist.add(ayelist2.remove(0).getOneRandomWord());
                    } else {
                        anslist.add(rightAnswer);
                    }
                }
            }
                q.setAnswerList(anslist);
                templist.add(q);
                i++;

        }
        return templist;
    }
    private ArrayList<QuizQuestion> MQ_NBefore(int count, boolean howType)
    {
        int i = 0; // count
        int cr ;// trying counter
        ArrayList<QuizQuestion> templist = new ArrayList<>();

        while (i < count) {
            int k = 0;// index of the right answer

            QuizQuestion q = null;
            String rightAnswer;
            String wrongAnswer;
            Ayeclass ayeclass = null;
            boolean secessfull = false;
            int index, tries = 0;
            while (true) {
                tries++;
                Random rand = new Random();
                Ayeclass ayac;
                while (true) {

                    index = rand.nextInt(ayelist.size());


                    ayac = ayelist.get(index);
                    boolean quecheck = false;
                    for(Ayeclass aye : ayelist)
                    {
                        if(ayac.getAyeid() ==aye.getAyeid())
                            continue;
                        if( ayac.getAye().equals(aye.getAye()))
                        {
                            quecheck = true;
                            break;
                        }
                    }
                    if (!quecheck && index != 0)
                        break;
                }

                if (ayac.getAyeNumber() > 1) {
                    int index2;
                    if(ayac.getAyeNumber()==2 || index ==1) {
                        index2 = 1;
                    }
                    else
                        index2 = new Random().nextInt(Math.min(Math.min(index,ayac.getAyeNumber()-1),3))+1;

                    ayeclass = ayelist.get(index - index2);
                    q = new QuizQuestion();

                    QuizTypes qt = new QuizTypes();
                    if (howType)
                    {
                        String[] mystr = ayeclass.getAye().split(" ");
                        rightAnswer = mystr[new Random().nextInt(mystr.length)];
                        q.setOnvan("در " + index2 + " آیه قبل از آیه زیر چه کلمه ای به کار رفته؟");
                        qt = qt.GetQuizTypeById(6);
                    }
                    else {
                        rightAnswer = ayeclass.getAye();
                        q.setOnvan(index2 + " آیه قبل از آیه زیر کدام آیه است؟");
                        qt = qt.GetQuizTypeById(5);
                    }
                    q.setQuiztype(qt);

                    q.setOnvan(ayac.getAyeid() + "-" + ayac.getSname() + "-" + ayac.getAyeNumber() + "-"  + q.getOnvan());
                    q.setQuestionText( ayac.getAye());

                    q.setAyeId(ayac.getAyeid());
                    q.getQuiztype().setArabicQuestion(true);

                    k = new Random().nextInt(4);

                    ArrayList<String> anslist = new ArrayList<>();
                    q.setTrueAnswer(k);

                    List<String> badansList = new ArrayList<>();
                    cr = 0;

                    while (true) {
                        cr++;

                        int xx = new Random().nextInt(ayelist.size());
                        if (howType) {

                            String[] mystr = ayelist.get(xx).getAye().split(" ");
                            wrongAnswer = mystr[new Random().nextInt(mystr.length)];
                        }
                        else
                            wrongAnswer = ayelist.get(xx).getAye();
                        boolean isWrong = true;
                        for (int ll2 = 0; ll2 < badansList.size(); ll2++)
                            if (badansList.get(ll2).equals(wrongAnswer) || (howType && ayeclass.getAye().contains(wrongAnswer))) {
                                isWrong = false;
                                break;
                            }
                        if (wrongAnswer.equals(rightAnswer))
                            isWrong = false;
                        if (!wrongAnswer.equals(rightAnswer) && isWrong)
                            badansList.add(wrongAnswer);

                        if (cr > ayelist.size() + 10 && badansList.size() < 3) {

                            int cc = 3 - badansList.size();
                            List<String> sList = null;
                            if (howType) {
                                sList = cdb.GetSomeRandomWords(cc);
                            }

                            badansList.addAll(sList);
                        }
                        if(badansList.size() >=3){
                            for (int l = 0; l < 4; l++) {
                                if (l != k) {
                                    anslist.add(badansList.remove(0));
                                } else {
                                    anslist.add(rightAnswer);
                                }
                            }

                            q.setAnswerList(anslist);
                            break;
                        }

                    }
                    secessfull = true;
                }

                if (secessfull || tries >= ayelist.size() + 15)
                    break;
            }


            if(secessfull)
                templist.add(q);

            i++;
        }
        return templist;

    }
    /*
     * howType : false = the answer is the whole aye, true = the answer is one word of it
     * list of aya must be in ordered state
     */
    private ArrayList<QuizQuestion> MQ_NEWNAfter(int count, boolean howType)
    {
        ArrayList<QuizQuestion> templist = new ArrayList<>();
        int i = 0; // count

        // Works like MQ_NEWNBefore with distances forward: a draw that cannot be used retries
        // without using up a slot.
        while (i < count) {
            int k;// index of the right answer
            String rightAnswer;
            Random rand = new Random();

            Ayeclass ayac = new Ayeclass();

            int index;
            while (true) {

                index = rand.nextInt(ayelist.size());

                ayac = ayelist.get(index);
                boolean quecheck = false;
                for(Ayeclass aye : ayelist)
                {
                    if(ayac.getAyeid() ==aye.getAyeid())
                        continue;
                    if( ayac.getAyePers().equals(aye.getAyePers()))
                    {
                        quecheck = true;
                        break;
                    }
                }
                if (!quecheck)
                    break;
            }

            // Needs a later aya in both the list and the sura: the last position, or an aya whose
            // number reaches getAyecount, retries without counting.
            if(index ==ayelist.size()-1|| ayac.getAyeNumber()>=ayac.getAyecount()) {
                continue;
            }

            Ayeclass ayeclass = null;

            // Distance forward is random from 1 to min(positions left in the list, ayat left in
            // the sura, 3). Example: 20 ayat, index 17 and aya 5 of 7 give min(2, 2, 3) = 2, so 1
            // or 2.
            int indexAfter = new Random().nextInt(Math.min(Math.min((ayelist.size()-1)-index,ayac.getAyecount()-ayac.getAyeNumber()),3))+1;
            int afterPos = index + indexAfter;

            ayeclass = ayelist.get(afterPos);

            QuizQuestion q = new QuizQuestion();
            QuizTypes qt = new QuizTypes();
            if (howType)
            {
                String[] mystr = ayeclass.getAyePers().split(" ");
                do {
                    rightAnswer = mystr[new Random().nextInt(mystr.length)];
                }while(rightAnswer.length()<2);

                q.setOnvan("در " + indexAfter + " آیه بعد از آیه زیر چه کلمه ای به کار رفته؟");
                qt = qt.GetQuizTypeById(8);
            }
            else {
                rightAnswer = ayeclass.getAye();
                q.setOnvan(indexAfter + " آیه بعد از آیه زیر کدام آیه است؟");
                qt = qt.GetQuizTypeById(7);
            }
            q.setAyeAddress(  ayac.getSname() + " " + ayac.getAyeNumber());
            q.setOnvan(q.getOnvan());
           q.setQuestionText(  ayac.getAye());

            q.setAyeId(ayac.getAyeid());
             q.setQuiztype(qt);
            q.getQuiztype().setArabicQuestion(true);



            k = new Random().nextInt(4);

            ArrayList<String> anslist = new ArrayList<>();
            q.setTrueAnswer(k);
            List<Ayeclass> ayelist2 = new ArrayList<>();

            if(!howType) {

                // First candidate is the aya right after the answer, taken when afterPos is below
                // size - 2, the answer is not its sura's last aya and the Persian texts differ.
                if (afterPos <ayelist.size()-2 &&  ayeclass.getAyeNumber()< ayeclass.getAyecount()&& !ayelist.get(afterPos + 1).getAyePers().equals(ayeclass.getAyePers()))
                    ayelist2.add(ayelist.get(afterPos +1));


                Ayeclass tmpAyeclass = null;
                // Counts back from the answer toward the question by id distance. Example:
                // question id 102 and answer id 105 give nextindex 2, so position index + 2 is
                // tried, the aya just before the answer.
                int nextindex = ayeclass.getAyeid() - ayac.getAyeid() -1;
                if(nextindex>0) {
                    while (nextindex>1) {

                        tmpAyeclass = ayelist.get(index + nextindex);
                        nextindex--;
                        if(ayelist2.size()>=3)
                            break;
                        if (tmpAyeclass.getAyePers().equals(ayeclass.getAyePers()))
                            continue;
                        boolean toAdd = true ;
                        for(int t=0 ; t<ayelist2.size() ; t++)
                            if(ayelist2.get(t).getAyePers().equals(tmpAyeclass.getAyePers())){
                                toAdd =false ;
                                break;
                            }
                        if(toAdd)
                            ayelist2.add(tmpAyeclass);

                    }
                }

                //bad answers from ayelist
                for(int xx=2 ; xx>-18 ; xx--){

                    if(ayelist2.size()>=3)
                        break;
                    int tmpindex = afterPos+xx;
                    if(tmpindex <=0)
                        continue;
                    if(tmpindex >= ayelist.size())
                        continue;
                    if(tmpindex ==index|| tmpindex ==afterPos)
                        continue;

                    tmpAyeclass = ayelist.get(tmpindex);
                    if (tmpAyeclass.getAyePers().equals(ayeclass.getAyePers()))
                        continue;
                    boolean toAdd = true ;
                    for(int t=0 ; t<ayelist2.size() ; t++)
                        if(ayelist2.get(t).getAyePers().equals(tmpAyeclass.getAyePers())){
                            toAdd =false ;
                            break;
                        }
                    if(toAdd)
                        ayelist2.add(tmpAyeclass);
                }

            }
            else if(howType ){
                //bad answers from ayelist
                for(int xx=2 ; xx>-18 ; xx--){

                    if(ayelist2.size()>=3)
                        break;
                    int tmpindex = afterPos+xx;
                    // Logs every candidate position at error level.
                    Log.e("new index0",tmpindex+"");
                    if(tmpindex <=0)
                        continue;
                    if(tmpindex >= ayelist.size())
                        continue;
                    if(tmpindex ==index|| tmpindex ==afterPos)
                        continue;

                    Ayeclass tmpAyeclass = ayelist.get(tmpindex);
                    String[] tmpstr = ayelist.get(tmpindex).getAyePers().split(" ");
                    String tmname;
                    // Here wrong words must also have at least two characters, like the right
                    // word.
                    do {
                         tmname = tmpstr[new Random().nextInt(tmpstr.length)];
                    }while(tmname.length()<2);

                    if( ayeclass.getAyePers().contains(tmname) || rightAnswer.equals(tmname)) {
                        continue;
                    }

                    boolean toAdd = true ;
                    for(int t=0 ; t<ayelist2.size() ; t++)
                        if(ayelist2.get(t).getOneRandomWord().equals(tmname)){
                            toAdd =false ;
                            break;
                        }
                    if(toAdd){
                        tmpAyeclass.setOneRandomWord(tmname);
                        ayelist2.add(tmpAyeclass);
                    }
                }

            }


            // Database fallback works as in MQ_NEWNBefore, with the same oversized requests and
            // filters.
            if(ayelist2.size() <3){ // too few wrong answers, take the rest from the database


                int c =  ayelist2.size();
                if (howType) {
                    List<String> sList = cdb.GetSomeRandomWords(8 - c);

                    for (String st : sList) {
                        if (ayelist2.size() >= 3)
                            break;
                        if (ayeclass.getAyePers().contains(st) || rightAnswer.equals(st)) {

                            continue;
                        }
                        boolean toAdd = true;
                        for (int t = 0; t < ayelist2.size(); t++)
                            if (ayelist2.get(t).getOneRandomWord().equals(st)) {
                                toAdd = false;
                                break;
                            }

                        if (toAdd) {
                            Ayeclass mayeclass = new Ayeclass();
                            mayeclass.setOneRandomWord(st);
                            ayelist2.add(mayeclass);
                        }

                    }
                } else if (!howType){

                    int acount = 6 - c;
                    List<Ayeclass> mlist = cdb.GetSomeRandomAyeNew(acount);
                    for (int n = 0; n < acount; n++) {
                        if (ayelist2.size() >= 3)
                            break;
                        Ayeclass tmpayeclass = mlist.get(n);
                        if (tmpayeclass.getAyePers().equals(ayeclass.getAyePers()))
                            continue;
                        boolean toAdd = true;
                        for (int t = 0; t < ayelist2.size(); t++)
                            if (ayelist2.get(t).getAyePers().equals(tmpayeclass.getAyePers())) {
                                toAdd = false;
                                break;
                            }
                        if (toAdd)
                            ayelist2.add(tmpayeclass);
                    }
                }
            }


            if(!howType) {
                for (int l = 0; l < 4; l++) {
                    if (l != k) {
                        anslist.add(ayelist2.remove(0).getAye());
                    } else {
                        anslist.add(rightAnswer);
                    }
                }
            }
            else if(howType) {
                for (int l = 0; l < 4; l++) {
                    if (l != k) {
                        anslist.add(ayelist2.remove(0).getOneRandomWord());
                    } else {
                        anslist.add(rightAnswer);
                    }
                }
            }

            q.setAnswerList(anslist);

            templist.add(q);

            i++;
        }
        return templist;

    }
    private ArrayList<QuizQuestion> MQ_NAfter(int count, boolean howType)
    {
        int i = 0; // count
        int cr ;// trying counter
        ArrayList<QuizQuestion> templist = new ArrayList<>();

        while (i < count) {
            int k;// index of the right answer

            QuizQuestion q = null;
            String rightAnswer;
            Ayeclass ayeclass = null;
            boolean secessfull = false;
            int index, tries = 0;

            while (true) {
                tries++;
                Random rand = new Random();
                Ayeclass ayac;
                while (true) {

                    index = rand.nextInt(ayelist.size());
                    ayac = ayelist.get(index);

                    boolean quecheck = false;
                    for(Ayeclass aye : ayelist)
                    {
                        if(ayac.getAyeid() ==aye.getAyeid())
                            continue;
                        if( ayac.getAye().equals(aye.getAye()))
                        {
                            quecheck = true;
                            break;
                        }
                    }
                    if (!quecheck && index != ayelist.size()-1)
                        break;
                }

                if (ayac.getAyeNumber() < ayac.getAyecount()) {
                    int index2;
                    if( ayac.getAyeNumber() == ayac.getAyecount()-1 || index ==ayelist.size()-2) {
                        index2 = 1;
                    }
                    else {
                        index2 = new Random().nextInt(Math.min(Math.min((ayelist.size() - 1) - index, ayac.getAyecount() - ayac.getAyeNumber()),3))+1;
                    }


                    ayeclass = ayelist.get(index + index2);

                    q = new QuizQuestion();

                    QuizTypes qt = new QuizTypes();
                    if (howType)
                    {
                        String[] mystr = ayeclass.getAye().split(" ");
                        rightAnswer = mystr[new Random().nextInt(mystr.length)];
                        q.setOnvan("در " + index2 + " آیه بعد از آیه زیر چه کلمه ای به کار رفته؟");
                        qt = qt.GetQuizTypeById(8);
                    }
                    else {
                        q.setOnvan(index2 + " آیه بعد از آیه زیر کدام آیه است؟");
                        rightAnswer = ayeclass.getAye();
                        qt = qt.GetQuizTypeById(7);
                    }
                    q.setQuiztype(qt);

                    q.setOnvan(ayac.getAyeid() + "-" + ayac.getSname() + "-" + ayac.getAyeNumber() + "-"  + q.getOnvan());
                    q.setQuestionText(  ayac.getAye());

                    q.setAyeId(ayac.getAyeid());
                    q.getQuiztype().setArabicQuestion(true);
                    k = new Random().nextInt(4);

                    ArrayList<String> anslist = new ArrayList<>();
                    q.setTrueAnswer(k);

                    List<String> badansList = new ArrayList<>();
                    cr = 0;

                    while (true) {
                        cr++;

                        int xx = new Random().nextInt(ayelist.size());
                        String ansv;
                        if (howType) {

                            String[] mystr = ayelist.get(xx).getAye().split(" ");
                            ansv = mystr[new Random().nextInt(mystr.length)];
                        }
                        else
                            ansv = ayelist.get(xx).getAye();
                        boolean isWrong = true;
                        for (int ll2 = 0; ll2 < badansList.size(); ll2++)
                            if (badansList.get(ll2).equals(ansv) || (howType && ayeclass.getAye().contains(ansv))) {
                                isWrong = false;
                                break;
                            }
                        if (ansv.equals(rightAnswer))
                            isWrong = false;
                        if (!ansv.equals(rightAnswer) && isWrong)
                            badansList.add(ansv);

                        if (cr > ayelist.size() + 10 && badansList.size() < 3) {


                            int c = (3 - badansList.size());
                            List<String> sList = null;
                            if (howType) {
                                sList = cdb.GetSomeRandomWords(c);
                            } else
                                sList = cdb.GetSomeRandomAye(c);




                            badansList.addAll(sList);
                        }
                        if(badansList.size() >=3){
                            for (int l = 0; l < 4; l++) {
                                if (l != k) {
                                    anslist.add(badansList.remove(0));
                                } else {
                                    anslist.add(rightAnswer);
                                }
                            }

                            q.setAnswerList(anslist);
                            break;
                        }

                    }
                    secessfull = true;
                }

                if (secessfull || tries >= ayelist.size() + 15)
                    break;
            }


            if(secessfull)
                templist.add(q);

            i++;
        }
        return templist;


    }
    /*
     * asks for the first word of an aye
     * howType : true = question shows the aye address, false = question shows the aye without its first word
     * isttypeHard : wrong answers are words with a similar context
     */
    private ArrayList<QuizQuestion> MQ_AyeStart(int count, boolean howType,boolean isttypeHard)
    {
        ArrayList<QuizQuestion> templist = new ArrayList<>();
        Ayeclass ayeclass = new Ayeclass();
        // Shuffles a copy so questions come in random aya order while ayelist keeps its order; the
        // same copy supplies the easy wrong words.
        List<Ayeclass> tempayelist = new ArrayList<>(ayelist);
        Collections.shuffle(tempayelist);
        // Walks the whole shuffled list and stops at count questions, so fewer come back when too
        // few ayat have more than one word.
        for (int i = 0; i < tempayelist.size(); i++) {
            // Every visited aya, used or skipped, advances the shared counter, and doProgress
            // turns it into a percentage of the requested total.
            qsizeForProgress++;
            mytask.doProgress(qsizeForProgress);
            ayeclass = tempayelist.get(i);

            // One-word ayat are skipped, because the question text shows aStr[1], the part after
            // the first word.
            if(ayeclass.getWordcount() <=1)
                continue;


            QuizQuestion q = new QuizQuestion();
            QuizTypes qt = new QuizTypes();
            q.setOnvan("آیه زیر با چه کلمه ای آغاز می شود؟");
            // Splits off the first word. The Arabic first word is the answer, and the Persian
            // first word is kept with it so wrong answers can be checked in both languages.
            String[] aStr = ayeclass.getAye().split(" " ,2);
            String[] pStr = ayeclass.getAyePers().split(" ",2);
            Meaning m = new Meaning() ;
            m.setArabicword(aStr[0]);
            m.setPersianword(pStr[0]);
            if(howType) {
                q.setQuestionText("آیه " + ayeclass.getAyeNumber()  + " سوره " + ayeclass.getSname());
                qt = qt.GetQuizTypeById(2);
            }
            else {
                q.setQuestionText(" ..... " + aStr[1]);
                qt = qt.GetQuizTypeById(1);
                qt.setArabicQuestion(true);
                q.setAyeAddress(ayeclass.getSname() + " " + ayeclass.getAyeNumber());
            }

            q.setAyeId(ayeclass.getAyeid());


            q.setQuiztype(qt);

            int k = new Random().nextInt(4);

            ArrayList<String> anslist = new ArrayList<>();
            q.setTrueAnswer(k);
            List<Meaning> wrongMList = new ArrayList<>();



            // Hard mode sets code 15 and asks cdb for words like the right one first; easy words
            // then fill whatever is missing, or give all three in easy mode.
            if(isttypeHard)
            {
                q.setQuiztype(qt.GetQuizTypeById(15));
                wrongMList = MakeWrongWordHardStart(3  , m ,ayeclass ,tempayelist);
            }
            // Hard words go in as inputList, so the easy pass keeps them and only adds the
            // difference.
            if (!isttypeHard || wrongMList.size()<3) {
                wrongMList = MakeWrongWordEasy(3 - wrongMList.size() , m ,ayeclass ,tempayelist ,wrongMList);
            }

            // Wrong options are shown by their Arabic word, the same form as the right answer.
            for (int j = 0; j < 4; j++) {
                if (j != k) {
                    Meaning mean = wrongMList.remove(0);
                    anslist.add(mean.getArabicword());
                } else {
                    anslist.add(m.getArabicword());
                }
            }
            q.setAnswerList(anslist);
            templist.add(q);
            // Stops once count questions exist, as MQ_AyeEnd does.
            if(templist.size() >=  count )
                break;
        }

        return templist;
    }

    /**
     * Collects wrong start words from cdb.GetWordsBySimialrStart in up to three passes, each
     * asking only for what is still missing: first with the second and third Persian words when
     * the text has more than two words, then with the first word, then with the second word alone.
     * Each call gets the right Meaning, the list gathered so far and a label naming the pass. Two
     * identical splits of the Persian text fill the paired arguments. When cdb finds too few,
     * fewer than three come back.
     */
    private List<Meaning> MakeWrongWordHardStart(int counttosubtract  , Meaning right,Ayeclass ayeclass ,List<Ayeclass> tempayelist) {
        List<Meaning> mlist = new ArrayList<>();
        int sizeToGet = counttosubtract - mlist.size();
        String[] firstTofifthWords = ayeclass.getAyePers().split(" ");
        String[] firstTofifthWords2 = ayeclass.getAyePers().split(" ");


        // Example: a five-word Persian text sends words at indexes 1 and 2 in the first pass; the
        // length check keeps index 2 in range.
        if (firstTofifthWords.length > 2) {
            sizeToGet = counttosubtract - mlist.size();
            List<Meaning> mlist2 = cdb.GetWordsBySimialrStart(sizeToGet  ,
                    right,mlist,"",
                    firstTofifthWords[1],firstTofifthWords2[1],
                    firstTofifthWords[2],firstTofifthWords2[2] ,"HardStart1");
            mlist.addAll(mlist2);
        }


        if (mlist.size() < 3) {
            sizeToGet = 3 - mlist.size();
            List<Meaning> mlist2 = cdb.GetWordsBySimialrStart(sizeToGet,right,mlist,firstTofifthWords[0],"",
                    "","",
                    "","HardStart2");
            mlist.addAll(mlist2);
        }
        // The length check keeps firstTofifthWords[1] in range for one-word texts.
        if (mlist.size() < 3 && firstTofifthWords.length > 1) {
            sizeToGet = 3 - mlist.size();
            List<Meaning> mlist2 = cdb.GetWordsBySimialrStart(sizeToGet,right,mlist,"",
                    firstTofifthWords[1],firstTofifthWords2[1],
                    "","" ,"HardStart3");
            mlist.addAll(mlist2);
        }


        return mlist;
    }

    /**
     * Same three passes as MakeWrongWordHardStart counted from the end: the second- and
     * third-to-last Persian words, then the last word, then the second-to-last alone.
     */
    private List<Meaning> MakeWrongWordHardEnd(int counttosubtract  , Meaning right,Ayeclass ayeclass ,List<Ayeclass> tempayelist) {
        List<Meaning> mlist = new ArrayList<>();
        int sizeToGet = counttosubtract - mlist.size();
        String[] firstTofifthWords = ayeclass.getAyePers().split(" ");
        String[] firstTofifthWords2 = ayeclass.getAyePers().split(" ");


        // Example: a five-word text uses indexes 3 and 2 in the first pass; needing more than two
        // words keeps length - 3 at zero or above.
        if (firstTofifthWords.length > 2) {
            sizeToGet = counttosubtract - mlist.size();
            List<Meaning> mlist2 = cdb.GetWordsBySimialrStart(sizeToGet  ,
                    right,mlist,"",
                    firstTofifthWords[firstTofifthWords.length-2],firstTofifthWords2[firstTofifthWords2.length-2],
                    firstTofifthWords[firstTofifthWords.length-3],firstTofifthWords2[firstTofifthWords2.length-3] ,"HardEnd1");
            mlist.addAll(mlist2);
        }


        if (mlist.size() < 3) {
            sizeToGet = 3 - mlist.size();
            List<Meaning> mlist2 = cdb.GetWordsBySimialrStart(sizeToGet,right,mlist,firstTofifthWords[firstTofifthWords.length-1],"",
                    "","",
                    "","HardEnd2");
            mlist.addAll(mlist2);
        }
        if (mlist.size() < 3 && firstTofifthWords.length > 1) {
            sizeToGet = 3 - mlist.size();
            List<Meaning> mlist2 = cdb.GetWordsBySimialrStart(sizeToGet,right,mlist,"",
                    firstTofifthWords[firstTofifthWords.length-2],firstTofifthWords2[firstTofifthWords2.length-2],
                    "","" ,"HardEnd3");
            mlist.addAll(mlist2);
        }


        return mlist;
    }
    /**
     * Extends inputList with the last words of ayat in tempayelist, taking the text after the
     * final space, or the whole text when it has no space. Ayat are scanned in the list's order
     * until three words exist, and any shortage is filled from cdb.GetLastWordofSomeAye.
     */
    private List<Meaning> MakeWrongWordEasyEnd(int counttosubtract  , Meaning right,Ayeclass ayeclass ,List<Ayeclass> tempayelist ,List<Meaning> inputList) {
        List<Meaning> mlist = new ArrayList<>(inputList);
        for (int i = 0; i < tempayelist.size(); i++)
        {
            String tmpAr = tempayelist.get(i).getAye().substring(tempayelist.get(i).getAye().lastIndexOf(" ")+1);
            String tmpP = tempayelist.get(i).getAyePers().substring(tempayelist.get(i).getAyePers().lastIndexOf(" ")+1);
            Meaning tmpmeaning = new Meaning() ;
            tmpmeaning.setArabicword(tmpAr);
            tmpmeaning.setPersianword(tmpP);
            boolean toSave = true ;
            for (int ii = 0; ii < mlist.size(); ii++)
            {
                if(mlist.get(ii).getPersianword().equals(tmpmeaning.getPersianword()) &&
                        mlist.get(ii).getArabicword().equals(tmpmeaning.getArabicword()))
                {
                    toSave=false;
                    break;
                }
            }
            // A candidate is dropped when either its Arabic or its Persian word equals the right
            // one, or when the same pair is already listed, so no option repeats the right word in
            // either language.
            if( !tmpmeaning.getArabicword().equals(right.getArabicword())
                    && !tmpmeaning.getPersianword().equals(right.getPersianword())
                    && toSave)
                mlist.add(tmpmeaning);

            if (mlist.size() >= 3)
                break;
        }

        // Asks cdb for 3 - size words and repeats the request while the list is still below
        // counttosubtract.
        if (mlist.size() < 3) {
            do {
                int sizeToget = 3 - mlist.size();

                List<Meaning> listToAdd = cdb.GetLastWordofSomeAye(sizeToget , right ,mlist );
                mlist.addAll(listToAdd);
            }while (mlist.size() < counttosubtract);
        }
        return mlist;
    }
    /**
     * Start-word version of MakeWrongWordEasyEnd: candidates are the first Arabic and Persian
     * words of each aya, with the same rejection rules, and the fallback is
     * cdb.GetFirstWordofSomeAye.
     */
    private List<Meaning> MakeWrongWordEasy(int counttosubtract  , Meaning right,Ayeclass ayeclass ,List<Ayeclass> tempayelist ,List<Meaning> inputList) {
        List<Meaning> mlist = new ArrayList<>(inputList);
        for (int i = 0; i < tempayelist.size(); i++)
        {
            String[] aStr = tempayelist.get(i).getAye().split(" ",2);
            String[] pStr = tempayelist.get(i).getAyePers().split(" ",2);
            Meaning tmpmeaning = new Meaning() ;
            tmpmeaning.setArabicword(aStr[0]);
            tmpmeaning.setPersianword(pStr[0]);
            boolean toSave = true ;
            for (int ii = 0; ii < mlist.size(); ii++)
            {
                if(mlist.get(ii).getPersianword().equals(tmpmeaning.getPersianword()) &&
                        mlist.get(ii).getArabicword().equals(tmpmeaning.getArabicword()))
                {
                    toSave=false;
                    break;
                }
            }
            if( !tmpmeaning.getArabicword().equals(right.getArabicword())
                    && !tmpmeaning.getPersianword().equals(right.getPersianword())
                    && toSave)
                mlist.add(tmpmeaning);

            if (mlist.size() >= 3)
                break;
        }

        // Asks cdb for 3 - size words and repeats the request while the list is still below
        // counttosubtract.
        if (mlist.size() < 3) {
            do {
                int sizeToget = 3 - mlist.size();

                List<Meaning> listToAdd = cdb.GetFirstWordofSomeAye(sizeToget , right ,mlist );
                mlist.addAll(listToAdd);
            }while (mlist.size() < counttosubtract);
        }
        return mlist;
    }
    /*
     * asks for the last word of an aye
     * howType : true = question shows the aye address, false = question shows the aye without its last word
     * isHardType : wrong answers are words with a similar context
     */
    private ArrayList<QuizQuestion> MQ_AyeEnd(int count, boolean howType,boolean isHardType)
    {
        ArrayList<QuizQuestion> templist = new ArrayList<>();
        Ayeclass ayeclass = new Ayeclass();
        // Shuffled copy as in MQ_AyeStart, for random order and for the easy wrong words.
        List<Ayeclass> tempayelist = new ArrayList<>(ayelist);
        Collections.shuffle(tempayelist);
        for (int i = 0; i < tempayelist.size(); i++) {
            qsizeForProgress++;
            mytask.doProgress(qsizeForProgress);


            ayeclass = tempayelist.get(i);

            // One-word ayat are skipped; the question text below cuts at the last space, and
            // substring(0, -1) would throw when there is none.
            if(ayeclass.getWordcount() <=1)
                continue;

            QuizQuestion q = new QuizQuestion();
            QuizTypes qt = new QuizTypes();
            Meaning m = new Meaning() ;
            // The answer is everything after the final space, in Arabic and in Persian.
            m.setArabicword(ayeclass.getAye().substring(ayeclass.getAye().lastIndexOf(" ")+1));
            m.setPersianword(ayeclass.getAyePers().substring(ayeclass.getAyePers().lastIndexOf(" ")+1));
            if (howType) {
                q.setQuestionText("آیه " + ayeclass.getAyeNumber() + " سوره " + ayeclass.getSname());
                qt = qt.GetQuizTypeById(4);
            }
            else {
                q.setAyeAddress(ayeclass.getSname() + " " + ayeclass.getAyeNumber());
                q.setQuestionText(ayeclass.getAye().substring(0, ayeclass.getAye().lastIndexOf(" ")) + " ..... ");
                qt = qt.GetQuizTypeById(17);
                qt.setArabicQuestion(true);
            }

            q.setOnvan("آیه زیر با چه کلمه ای ختم می شود؟");
            q.setAyeId(ayeclass.getAyeid());

            q.setQuiztype(qt);

            int k = new Random().nextInt(4);

            ArrayList<String> anslist = new ArrayList<>();
            q.setTrueAnswer(k);
            List<Meaning> wrongMList = new ArrayList<>();
            // Hard mode sets code 16 and takes words from MakeWrongWordHardEnd first; the easy
            // pass keeps them and fills the rest.
            if (isHardType)
            {
                q.setQuiztype(qt.GetQuizTypeById(16));
                wrongMList = MakeWrongWordHardEnd(3  , m ,ayeclass ,tempayelist);
            }
            if (!isHardType || wrongMList.size()<3) {
                wrongMList = MakeWrongWordEasyEnd(3 - wrongMList.size() , m ,ayeclass ,tempayelist ,wrongMList);

            }

            for (int j = 0; j < 4; j++) {
                if (j != k) {
                    Meaning mean = wrongMList.remove(0);
                    anslist.add(mean.getArabicword());
                } else {
                    anslist.add(m.getArabicword());
                }
            }
            q.setAnswerList(anslist);


            templist.add(q);
            // Stops at count questions, so unvisited ayat in the shuffled copy are left unused.
            if(templist.size() >= count )
                break;
        }


        return templist;
    }

    /**
     * Builds ordering questions. The right option shows the opening words of four consecutive ayat
     * in list order; the three wrong options show opening words of other four-aya runs with their
     * order shuffled. Each slot tries up to 20 draws, and a slot without success adds nothing, so
     * fewer than count questions can come back.
     */
    private ArrayList<QuizQuestion> MQ_AyeStartTartib(int count)
    {
        ArrayList<QuizQuestion> templist = new ArrayList<>();



        int i = 0;
        while (i < count) {
            qsizeForProgress++;
            mytask.doProgress(qsizeForProgress);

            Ayeclass ayeclass = new Ayeclass();
            QuizQuestion q = null;
            int x, index = 0;
            boolean secessfull = false;
            String rightAnswer = "";
            while (true) {
                index++;
                // random select an aya and the 3 ayat after it
                List<Ayeclass> sequencialList = new ArrayList<>();
                List<Ayeclass> twelveAyaList = new ArrayList<>();
                // nextInt(size - 3) keeps x + 3 inside the list; the pool needs at least four
                // ayat, which fillTypeLists ensures by offering code 23 only above five.
                x = new Random().nextInt(ayelist.size()-3);
                ayeclass = ayelist.get(x);
                sequencialList.add(ayeclass);
                // rightAnswer collects the first words of the three ayat after x; it is used only
                // to keep the shuffled wrong options from matching it.
                rightAnswer = "";
                boolean sequencial = true;
                for (int j = 1; j < 4; j++) {
                    if (ayelist.get(x + j) == null) {
                        sequencial = false;
                        break;
                    }
                    sequencialList.add(ayelist.get(x + j));
                    String[] tmpstr = ayelist.get(x + j).getAye().split(" ",2);
                    rightAnswer += tmpstr[0] + " ";
                }
                int count3 = 0;
                // Collects three runs of four consecutive ayat as material for wrong options. A
                // run is taken when fewer than three of its six aya pairs share a first Persian
                // word; example: first words A, A, A, B form three equal pairs and are rejected.
                // After 20 rejections in a row the question's own run is added instead, and count3
                // is not reset, so each further rejection adds it again.
                while (twelveAyaList.size() < 12) {
                    Random rand = new Random();
                    List<Ayeclass> ayes = new ArrayList<>();
                    int startIndex = rand.nextInt(ayelist.size()-3);
                    for (int c = 0; c < 4; c++) {
                        if (ayelist.get(startIndex + c) == null)
                            break;
                        ayes.add(ayelist.get(startIndex + c));
                    }
                    count3++;
                    int countOfSameFirstWord = 0;

                    for (int i1 = 0; i1 < ayes.size(); i1++) {
                        for (int i2 = i1 + 1; i2 < ayes.size(); i2++) {
                            String[] s1 = ayes.get(i1).getAyePers().split(" ", 2);
                            String[] s2 = ayes.get(i2).getAyePers().split(" ", 2);
                            if (s1[0].equals(s2[0])) {
                                countOfSameFirstWord++;
                            }
                        }
                    }
                    if (ayes.size() == 4 && countOfSameFirstWord < 3) {
                        twelveAyaList.addAll(ayes);
                        ayes.clear();
                        count3 = 0;
                    } else if (count3 >= 20) {
                        twelveAyaList.addAll(sequencialList);
                    }
                }

                // The question is built only when its first aya has more than two words.
                if (sequencial && ayeclass.getWordcount()>2){
                    List<Ayeclass> qaAyeList=new ArrayList<>();
                    List<Ayeclass> qbAyeList=new ArrayList<>();
                    List<Ayeclass> qcAyeList=new ArrayList<>();
                    qaAyeList.add(twelveAyaList.get(0));
                    qaAyeList.add(twelveAyaList.get(1));
                    qaAyeList.add(twelveAyaList.get(2));
                    qaAyeList.add(twelveAyaList.get(3));

                    qbAyeList.add(twelveAyaList.get(4));
                    qbAyeList.add(twelveAyaList.get(5));
                    qbAyeList.add(twelveAyaList.get(6));
                    qbAyeList.add(twelveAyaList.get(7));

                    qcAyeList.add(twelveAyaList.get(8));
                    qcAyeList.add(twelveAyaList.get(9));
                    qcAyeList.add(twelveAyaList.get(10));
                    qcAyeList.add(twelveAyaList.get(11));

                    String curranswerA="";
                    String curranswerB="";
                    String curranswerC="";
                    // Records each group's original first-word order. curranswerC comes from group
                    // a and curranswerA from group c, and each is compared with the group it came
                    // from.
                    for ( int tt = 0 ; tt<qaAyeList.size(); tt++){
                        String[] aAs = qaAyeList.get(tt).getAye().split(" ",2);
                        String[] bAs = qbAyeList.get(tt).getAye().split(" ",2);
                        String[] cAs = qcAyeList.get(tt).getAye().split(" ",2);
                        curranswerC += aAs[0]+ " ";
                        curranswerB += bAs[0]+ " ";
                        curranswerA += cAs[0]+ " ";
                    }

                    Random rand = new Random();
                    // swap two ayat until the order differs from the original and the right answer
                    String newAnswerA;
                    // Each round swaps two distinct random positions and rebuilds the first-word
                    // string; swaps pile up until the order differs from the original and from
                    // rightAnswer. Swapping two ayat with the same first word changes nothing, so
                    // another round follows.
                    do {
                        int f = rand.nextInt(4);
                        int s = rand.nextInt(4);
                        while (f == s)
                            s = rand.nextInt(4);
                        Collections.swap(qaAyeList,f, s);
                        newAnswerA = "";
                        for ( int tt = 0 ; tt<qaAyeList.size(); tt++){
                            String[] As = qaAyeList.get(tt).getAye().split(" ",2);
                            newAnswerA += As[0]+ " ";
                        }
                    } while (newAnswerA.equals(curranswerC) || newAnswerA.equals(rightAnswer));

                    String newAnswerB;
                    // Group b must also differ from group a's result, and group c from both, so
                    // the three wrong options are distinct.
                    do {
                        int f = rand.nextInt(4);
                        int s = rand.nextInt(4);
                        while (f == s)
                            s = rand.nextInt(4);
                        Collections.swap(qbAyeList,f, s);
                        newAnswerB = "";
                        for ( int tt = 0 ; tt<qbAyeList.size(); tt++){
                            String[] Bs = qbAyeList.get(tt).getAye().split(" ",2);
                            newAnswerB += Bs[0]+ " ";
                        }
                    } while (newAnswerB.equals(curranswerB) || newAnswerB.equals(rightAnswer) || newAnswerB.equals(newAnswerA));

                    String newAnswerC;
                    do {
                        int f = rand.nextInt(4);
                        int s = rand.nextInt(4);
                        while (f == s)
                            s = rand.nextInt(4);
                        Collections.swap(qcAyeList,f, s);
                        newAnswerC = "";
                        for ( int tt = 0 ; tt<qcAyeList.size(); tt++){
                            String[] Cs = qcAyeList.get(tt).getAye().split(" ",2);
                            newAnswerC += Cs[0]+ " ";
                        }
                    } while (newAnswerC.equals(curranswerA) || newAnswerC.equals(rightAnswer) || newAnswerC.equals(newAnswerA) || newAnswerC.equals(newAnswerB));

                    List<Ayeclass> allAyas = new ArrayList<>();
                    allAyas.addAll(qaAyeList);
                    allAyas.addAll(qbAyeList);
                    allAyas.addAll(qcAyeList);

                    q = new QuizQuestion();
                    q.setOnvan("ترتیب آیه ها در کدام مورد صحیح است؟");
                    String answer = "";
                    // The right option shows the first two words of each aya followed by dots, two
                    // ayat per line: spacing after the first and third, a line break after the
                    // second.
                    for (int n = 0; n < sequencialList.size(); n++) {
                        String[] s = sequencialList.get(n).getAye().split(" ", 2);

                        String tanswer =  s[0];
                        if(s.length >1) {
                            String[] s2 = s[1].split(" ", 2);
                            tanswer += " " + s2[0];
                        }
                        answer += tanswer + " " + "......"+ " ";

                        if(n==1)
                            answer += "\n";
                        else if(n==0 || n==2)
                            answer += "        " ;
                    }
                    QuizTypes qt = new QuizTypes();
                    q.setQuestionText("");
                    qt = qt.GetQuizTypeById(23);
                    q.setQuiztype(qt);
                    // The question text is empty; only the options are marked Arabic.
                    q.getQuiztype().setArabicQuestion(false);
                    q.getQuiztype().setArabicAnswer(true);
                    q.setAyeId(ayeclass.getAyeid());
                    int k = new Random().nextInt(4);
                    ArrayList<String> anslist = new ArrayList<>();
                    q.setTrueAnswer(k);
                    List<String> answerList = new ArrayList<>();



                    // Cuts the twelve shuffled ayat into three option strings at positions 3, 7
                    // and 11, with breaks after 1, 5 and 9 and spacing after even positions, the
                    // same layout as the right option. One pass yields three strings, so the loop
                    // runs once.
                    while (true) {
                        String currans = "";
                        for (int n = 0; n <  allAyas.size(); n++) {
                            String[] s = allAyas.get(n).getAye().split(" ", 2);

                            String tanswer =  s[0];
                            if(s.length >1) {
                                String[] s2 = s[1].split(" ", 2);
                                tanswer += " " + s2[0];
                            }
                            currans += tanswer + " " + "......"+ " ";

                            if(n==1|| n ==5 || n==9)
                                currans += "\n";

                            if(n%2==0)
                                currans += "        " ;

                            if (n ==3 || n ==7 || n ==11)
                            {
                                answerList.add(currans);
                                currans = "";
                            }

                        }
                        if (answerList.size() >=3)
                            break;
                    }

                    for (int j = 0; j < 4; j++) {
                        if (j != k) {
                            anslist.add(answerList.remove(0));
                        } else {
                            anslist.add(answer);
                        }
                    }
                    q.setAnswerList(anslist);
                    secessfull = true;

                }
                // Gives up on the slot after 20 draws.
                if (secessfull || index >= 20) {
                    break;
                }

            }

            if (secessfull)
                templist.add(q);

            i++;
        }


        return templist;
    }

    /**
     * Runs generation off the UI thread: onPreExecute shows a modal progress dialog,
     * doInBackground fills qlist, and onPostExecute closes the dialog and calls the listener.
     * Generators report through doProgress, whose values reach onProgressUpdate on the UI thread.
     */
    private class MakeQuestionAsync extends AsyncTask<Void, Integer, String> {
        AlertDialog.Builder mbuilder2;
        AlertDialog dia;
        @Override
        protected void onPreExecute() {
            mbuilder2 = new AlertDialog.Builder(context);
            LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View alertcustomdialog = inflater.inflate(R.layout.customdownloaddialog, null);
            mProgressBar = alertcustomdialog.findViewById(R.id.progressBar);
            TextView textView = alertcustomdialog.findViewById(R.id.progressmsg);
            // A determinate bar, so the percentages from doProgress and doInBackground show as a
            // fill level.
            mProgressBar.setIndeterminate(false);

            mProgressBar.setProgress(0);

            textView.setText("فرآیند تولید سوالات هوشمند ممکن است کمی طول بکشد... لطفا شکیبا باشید ...") ;

            mbuilder2.setView(alertcustomdialog);

            dia=mbuilder2.create();
            // Not cancelable, so the user cannot dismiss it before onPostExecute closes it.
            dia.setCancelable(false);
            // Reset on the UI thread before doInBackground starts, so each run's progress begins
            // at zero.
            qsizeForProgress = 0 ;
            dia.show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            mProgressBar.setProgress(values[0]);
        }

        /**
         * Converts a count into a percentage of the requested questions: 5 of 20 gives 25. Integer
         * math truncates, and counts above the total give values over 100.
         */
        public void doProgress(int value) {
            publishProgress(value *100/qSetting.getQuestionCount());
        }

        @Override
        protected String doInBackground(Void... voids) {

            // Any exception ends generation. qlist is then set to null, so onPostExecute
            // reports the failure.
            try {

                {
                    List<Integer> ttlistt = new ArrayList<>();
                    // Expands each chosen setting code into question-type codes: 1, 2, 3 and 4 map
                    // to the start, before/after, translation and address lists, and the other
                    // codes to their one-element lists. Unlisted codes add nothing, and a code
                    // chosen twice adds its list twice.
                    for (int t : qSetting.getTypeOfQuestion()) {
                        if (t == 1)
                            ttlistt.addAll(ch_start_types);
                        else if (t == 2)
                            ttlistt.addAll(ch_beforeafter_types);
                        else if (t == 3)
                            ttlistt.addAll(ch_translte_types);
                        else if (t == 4)
                            ttlistt.addAll(ch_ayenumber_types);
                        else if (t == 17)
                            ttlistt.addAll(ch_end_types);
                        else if (t == 15)
                            ttlistt.addAll(ch_start_h_types);
                        else if (t == 16)
                            ttlistt.addAll(ch_end_h_types);
                        else if (t == 50)
                            ttlistt.addAll(ch_pazzell_types_50);
                        else if (t == 51)
                            ttlistt.addAll(ch_pazzell_start_types_51);
                        else if (t == 52)
                            ttlistt.addAll(ch_pazzell_end_types_52);
                        else if (t == 70)
                            ttlistt.addAll(ch_match_start_number_types_70);
                        else if (t == 71)
                            ttlistt.addAll(ch_match_end_number_types_71);
                        else if (t == 72)
                            ttlistt.addAll(ch_match_start_end_types_72);
                        else if (t == 80)
                            ttlistt.addAll(ch_80_typelist);
                        else if (t == 81)
                            ttlistt.addAll(ch_81_typelist);
                        else if (t == 82)
                            ttlistt.addAll(ch_82_typelist);
                        else if (t == 83)
                            ttlistt.addAll(ch_83_typelist);

                    }

                    // Keeps no more types than questions, so each kept type gets at least one:
                    // codes 1, 5, 6, 7, 8 with 3 questions keep 1, 5 and 6.
                    while (ttlistt.size()>qSetting.getQuestionCount())
                    {
                        ttlistt.remove(ttlistt.size()-1);
                    }

                    // Integer division. Example: 10 questions over 3 types gives 3 each, 9 in all,
                    // and the loop below adds the rest. An empty ttlistt throws here, and the
                    // generation fails.
                    int countPertype = qSetting.getQuestionCount()/ttlistt.size();


                    for (int i = 0; i < ttlistt.size(); i++) {
                        int qType = ttlistt.get(i);
                        // Publishes the same per-type share as a percentage on every pass.
                        publishProgress(countPertype *100/qSetting.getQuestionCount());
                        List<QuizQuestion> mList = MakeQuestionBytype(countPertype,qType);
                        qlist.addAll(mList);


                    }
                    // Adds single questions of randomly chosen kept types until the total is
                    // reached; a type that returns nothing just leads to another draw.
                    while(qSetting.getQuestionCount() > qlist.size())
                    {
                        int rndType = new Random().nextInt(ttlistt.size());
                        List<QuizQuestion> mList = MakeQuestionBytype(1,ttlistt.get(rndType));
                        qlist.addAll(mList);
                    }

                }



            } catch (Exception e) {
                // This also catches the IllegalStateException from MQ_NEWNBefore and the
                // ArithmeticException of an empty pool.
                qlist = null;
            }


            // onPostExecute ignores this string and decides success from qlist alone.
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            // Closes the dialog before the listener runs, on both the success and the failure
            // path.
            dia.cancel();
            if (qlist != null) {
                // Removes questions from the front until the list is no longer than the requested
                // count, so the earliest types lose questions first.
                int sizevaz = qlist.size() - qSetting.getQuestionCount();

                while(sizevaz >0){
                    qlist.remove(0);
                    sizevaz = qlist.size() - qSetting.getQuestionCount() ;
                }

                // Passes the setting back along with the questions.
                dataDownloadListener.dataDownloadedSuccessfully(qlist, qSetting);
            } else {
                dataDownloadListener.dataDownloadFailed();
            }


        }

        @Override
        protected void onCancelled() {
        }
    }

}
