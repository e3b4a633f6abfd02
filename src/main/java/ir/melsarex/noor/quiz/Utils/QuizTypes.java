/*
 * Holds a fixed catalogue of quiz type records, and each record is a plain mutable bean.
 * GetQuiztypes builds that catalogue from scratch on every call. GetQuizTypeById searches the same
 * catalogue. Neither method reads the fields of the instance it is called on, so an instance made
 * with the no-argument constructor works as the entry point for lookups. Each record combines an
 * id, an askPlatform code, an AnswerTypes value, a OneQuestionOnvan heading, OneAnsOrQuesType
 * kinds for the question side and the answer side, a Sath level and a title.
 */
package ir.melsarex.noor.quiz.Utils;

import java.util.ArrayList;
import java.util.List;

public class QuizTypes {


    /**
     * The two Arabic flags start false. Neither constructor sets them, so only the setters can
     * change them.
     */
    private boolean isArabicQuestion=false;
    private boolean isArabicAnswer=false;

    private int id;
    private int askPlatform;
    private AnswerTypes answertype;
    private OneQuestionOnvan onvan;
    private OneAnsOrQuesType soal;
    private OneAnsOrQuesType javab;
    /**
     * In the catalogue, Sath takes values from 0 to 3.
     */
    private int Sath;
    /**
     * Catalogue entries set this to an empty string, but the no-argument constructor leaves it
     * null.
     */
    private String persianTitle;

    public QuizTypes() {

    }

    /**
     * Stores every argument as given, with no checks. soal and javab may be null, as they are in
     * the tartibKalamat and ready entries.
     */
    public QuizTypes(int id, int askPlatform, AnswerTypes answertype, OneQuestionOnvan onvan, OneAnsOrQuesType soal, OneAnsOrQuesType javab, int sath, String persianTitle) {
        this.id = id;
        this.askPlatform = askPlatform;
        this.answertype = answertype;
        this.onvan = onvan;
        this.soal = soal;
        this.javab = javab;
        Sath = sath;
        this.persianTitle = persianTitle;
    }

    /**
     * Walks the whole list without stopping early, so the last entry with a matching id wins. For
     * example, id 71 appears twice, and a lookup of 71 returns the later entry: askPlatform 2 with
     * tartibKalamat.
     */
    public QuizTypes GetQuizTypeById(int id){

        List<QuizTypes> list =GetQuiztypes();
        // If no id matches, the caller gets this blank instance instead of null: id 0, null enums
        // and a null title.
        QuizTypes out=new QuizTypes();
        for(QuizTypes item:list)
        {
            if(item.getId()==id)
                out=item;
        }
        return out;
    }

    /**
     * Each call allocates new objects, so a caller that changes the returned list or its items
     * does not affect later calls. Entries are added in table order, not id order.
     */
    public List<QuizTypes> GetQuiztypes(){
        List<QuizTypes> out=new ArrayList<>();

// Column order is id, askPlatform, answertype, onvan, soal, javab, Sath, persianTitle.
out.add(new QuizTypes(1   ,0, AnswerTypes.kalame 			,OneQuestionOnvan.ebtedaAye     	, OneAnsOrQuesType.EntehaAye		, OneAnsOrQuesType.Kalame               , 1,""   ));
out.add(new QuizTypes(15  ,0, AnswerTypes.kalame 			,OneQuestionOnvan.ebtedaAye     	, OneAnsOrQuesType.EntehaAye 		, OneAnsOrQuesType.Kalame               , 3,""   ));
out.add(new QuizTypes(2   ,0, AnswerTypes.kalame 			,OneQuestionOnvan.ebtedaAye     	, OneAnsOrQuesType.ShomareAye			, OneAnsOrQuesType.Kalame               , 3,""   ));

out.add(new QuizTypes(17 ,0, AnswerTypes.kalame 			,OneQuestionOnvan.entehaAye 		, OneAnsOrQuesType.EbtedAye			, OneAnsOrQuesType.Kalame               , 1,""   ));
out.add(new QuizTypes(16 ,0, AnswerTypes.kalame 			,OneQuestionOnvan.entehaAye 		, OneAnsOrQuesType.EbtedAye		, OneAnsOrQuesType.Kalame  		        , 3,""   ));
out.add(new QuizTypes(4  ,0, AnswerTypes.kalame 			,OneQuestionOnvan.entehaAye 		, OneAnsOrQuesType.ShomareAye      , OneAnsOrQuesType.Kalame              , 3,""   ));

out.add(new QuizTypes(5  ,0, AnswerTypes.chaharGozine 	,OneQuestionOnvan.ayatGhabl 		, OneAnsOrQuesType.MatnAye			, OneAnsOrQuesType.MatnAye 		, 0,""   ));
out.add(new QuizTypes(6  ,0, AnswerTypes.kalame 			,OneQuestionOnvan.ayatGhabl 		, OneAnsOrQuesType.MatnAye			, OneAnsOrQuesType.Kalame               , 0,""   ));

out.add(new QuizTypes(7  ,0, AnswerTypes.chaharGozine 	,OneQuestionOnvan.ayatBaad  		, OneAnsOrQuesType.MatnAye			, OneAnsOrQuesType.MatnAye 		, 0,""   ));
out.add(new QuizTypes(8  ,0, AnswerTypes.kalame 			,OneQuestionOnvan.ayatBaad  		, OneAnsOrQuesType.MatnAye			, OneAnsOrQuesType.Kalame               , 0,""   ));

out.add(new QuizTypes(9  ,0, AnswerTypes.chaharGozine 	,OneQuestionOnvan.tarjome      	, OneAnsOrQuesType.MatnAye			, OneAnsOrQuesType.Tarjome  			, 1,""   ));
out.add(new QuizTypes(10 ,0, AnswerTypes.chaharGozine 	,OneQuestionOnvan.tarjome       	, OneAnsOrQuesType.ShomareAye	 	, OneAnsOrQuesType.Tarjome  			, 3,""   ));

out.add(new QuizTypes(11 ,0, AnswerTypes.chaharGozine 	,OneQuestionOnvan.moaadelTarjome	, OneAnsOrQuesType.Tarjome     		, OneAnsOrQuesType.MatnAye	   		, 1,""   ));
 out.add(new QuizTypes(12 ,0, AnswerTypes.chaharGozine 	,OneQuestionOnvan.moaadelTarjome	, OneAnsOrQuesType.Tarjome     		, OneAnsOrQuesType.ShomareAye	   	, 3,""   ));


out.add(new QuizTypes(13 ,0, AnswerTypes.chaharGozine 	,OneQuestionOnvan.shomareAye        , OneAnsOrQuesType.MatnAye         	, OneAnsOrQuesType.ShomareAye  		, 3,""   ));
out.add(new QuizTypes(14 ,0, AnswerTypes.chaharGozine 	,OneQuestionOnvan.moaadelShomare  	, OneAnsOrQuesType.ShomareAye       , OneAnsOrQuesType.MatnAye  			, 3,""   ));

out.add(new QuizTypes(26 ,0, AnswerTypes.chaharGozine 	,OneQuestionOnvan.entehaSafhe       , OneAnsOrQuesType.ShomareSafhe     , OneAnsOrQuesType.MatnAye  			, 3,""   ));
out.add(new QuizTypes(27 ,0, AnswerTypes.kalame   	 	,OneQuestionOnvan.entehaSafhe       , OneAnsOrQuesType.ShomareSafhe     , OneAnsOrQuesType.Kalame  			, 3,""   ));
out.add(new QuizTypes(28 ,0, AnswerTypes.chaharGozine 	,OneQuestionOnvan.entehaSafhe       , OneAnsOrQuesType.ShomareSafhe     , OneAnsOrQuesType.ShomareAye  		, 3,""   ));

out.add(new QuizTypes(18 ,0, AnswerTypes.chaharGozine 	,OneQuestionOnvan.ebtedaSafhe       , OneAnsOrQuesType.ShomareSafhe     , OneAnsOrQuesType.MatnAye  			, 3,""   ));
out.add(new QuizTypes(19 ,0, AnswerTypes.kalame   	 	,OneQuestionOnvan.ebtedaSafhe       , OneAnsOrQuesType.ShomareSafhe     , OneAnsOrQuesType.Kalame  			, 3,""   ));
out.add(new QuizTypes(20 ,0, AnswerTypes.chaharGozine 	,OneQuestionOnvan.ebtedaSafhe       , OneAnsOrQuesType.ShomareSafhe     , OneAnsOrQuesType.ShomareAye  		, 3,""   ));


out.add(new QuizTypes(21 ,0, AnswerTypes.chaharGozine 	,OneQuestionOnvan.moshakhasatAye    , OneAnsOrQuesType.ChandMatnAye     , OneAnsOrQuesType.MoshakhasatAye  	, 3,""   ));
 out.add(new QuizTypes(22 ,0, AnswerTypes.chaharGozine 	,OneQuestionOnvan.moshakhasatAye    , OneAnsOrQuesType.MoshakhasatAye   , OneAnsOrQuesType.ChandMatnAye  	, 3,""   ));

out.add(new QuizTypes(23 ,0, AnswerTypes.chaharGozine 	,OneQuestionOnvan.tartibAyat        , OneAnsOrQuesType.ChandMatnAye     , OneAnsOrQuesType.ChandMatnAye    	, 2,""   ));
out.add(new QuizTypes(24 ,0, AnswerTypes.chaharGozine 	,OneQuestionOnvan.tartibSafahat     , OneAnsOrQuesType.ChandMatnAye     , OneAnsOrQuesType.ChandShomareSafhe  	, 3,""   ));

// These entries carry no question or answer kind, so code that reads getSoal or getJavab must
// handle null here.
out.add(new QuizTypes(25 ,0, AnswerTypes.tartib  		, OneQuestionOnvan.tartibKalamat   , null                              , null                       	, 1,""   ));
// Only entries like this one and the second id 71 use askPlatform 2; all others use 0.
out.add(new QuizTypes(50 ,2, AnswerTypes.kalame 			, OneQuestionOnvan.tartibKalamat   , null 		                        , null                        , 2,""   ));



// Entries with the ready heading also leave soal and javab null and use Sath 0.
out.add(new QuizTypes(70  ,0, AnswerTypes.chaharGozine 	,OneQuestionOnvan.ready                          , null , null , 0,""   ));
out.add(new QuizTypes(71  ,0, AnswerTypes.kalame 			,OneQuestionOnvan.ready                         , null  , null , 0,""   ));
out.add(new QuizTypes(71  ,2, AnswerTypes.kalame 			,OneQuestionOnvan.tartibKalamat  , null  , null , 0,""   ));



        return out;
    }



    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAskPlatform() {
        return askPlatform;
    }

    public void setAskPlatform(int askPlatform) {
        this.askPlatform = askPlatform;
    }

    public AnswerTypes getAnswertype() {
        return answertype;
    }

    public void setAnswertype(AnswerTypes answertype) {
        this.answertype = answertype;
    }

    public OneQuestionOnvan getOnvan() {
        return onvan;
    }

    public void setOnvan(OneQuestionOnvan onvan) {
        this.onvan = onvan;
    }

    public OneAnsOrQuesType getSoal() {
        return soal;
    }

    public void setSoal(OneAnsOrQuesType soal) {
        this.soal = soal;
    }

    public OneAnsOrQuesType getJavab() {
        return javab;
    }

    public void setJavab(OneAnsOrQuesType javab) {
        this.javab = javab;
    }

    public boolean isArabicQuestion() {
        return isArabicQuestion;
    }

    public void setArabicQuestion(boolean arabicQuestion) {
        isArabicQuestion = arabicQuestion;
    }

    public boolean isArabicAnswer() {
        return isArabicAnswer;
    }

    public void setArabicAnswer(boolean arabicAnswer) {
        isArabicAnswer = arabicAnswer;
    }

    public String getPersianTitle() {
        return persianTitle;
    }

    public void setPersianTitle(String persianTitle) {
        this.persianTitle = persianTitle;
    }
}
