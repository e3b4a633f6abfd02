/*
 * Builds QuizItem questions from a list of Verse cards, one category id at a time.
 * generateQuestions maps the id to a builder. Each multiple-choice builder picks a verse, derives
 * the correct answer from it, and gathers three distractors: first from other cards, then from the
 * translation database or the app database's searchTable. Each question stores the answer's slot
 * (0 to 3) in points and the verse id in level. startLoading records the listener and runs a
 * GenerateQuestionsTask over this generator; the starting and ending builders and category 23
 * report the shared counter through loadTask, so loadTask must be set before they run.
 */
package ir.melsarex.noor.ui.quiz.Utils;

import app.model.Options;
import app.model.Verse;

import android.content.Context;
import android.database.Cursor;
import android.widget.ProgressBar;

import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class QuizGenerator {
    /**
     * Created by startLoading, which hands this generator to the task. buildStartingQuestions,
     * buildEndingQuestions and category 23 call reportProgress on it, so calling them before
     * startLoading leaves this field null and the call throws.
     */
    public GenerateQuestionsTask loadTask;
    public final ArrayList typeExtra;
    /**
     * Progress value passed to loadTask.reportProgress. The starting and ending builders add one
     * per card examined, including cards they skip, and category 23 adds one per question slot.
     * Nothing in this class resets it, so repeated generation keeps counting from the previous
     * total.
     */
    public int counter = 0;
    /**
     * Read as Verse everywhere. The next-ayah, previous-ayah and category-23 code take neighbours
     * by list position, so the ayah offered as "skipCount later" is whatever card sits that many
     * positions further in this list. The empty initial list is replaced by the constructor.
     */
    public List cards = new ArrayList<>();
    public QuizLoadListener listener;
    public ProgressBar progressBar;
    /**
     * Each of these lists holds category ids that only the constructor adds. Every id added
     * matches a case in generateQuestions, which is where an id becomes questions.
     */
    public final ArrayList typeOne = new ArrayList<>(); // Starting Fixed
    public final ArrayList typeSeventeen = new ArrayList<>(); // Ending Fixed
    public final ArrayList typeFifteen = new ArrayList<>(); // Hard Starting
    public final ArrayList typeSixteen = new ArrayList<>(); // Hard Ending
    public final ArrayList<Integer> typeFiveToEight = new ArrayList<>(); // Previous/Next Ayah
    public final ArrayList typeNineEleven = new ArrayList<>(); // Translation questions
    public final ArrayList typeEighteenFour = new ArrayList<>();
    public final ArrayList typeFifty = new ArrayList<>();
    public final ArrayList typeFiftyOne = new ArrayList<>();
    public final ArrayList typeFiftyTwo = new ArrayList<>();
    public final ArrayList typeSeventy = new ArrayList<>();
    public final ArrayList typeSeventyOne = new ArrayList<>();
    public final ArrayList typeSeventyTwo = new ArrayList<>();
    public final ArrayList typeEighty = new ArrayList<>(); // Word typing
    public final ArrayList typeEightyOne = new ArrayList<>();
    public final ArrayList typeEightyTwo = new ArrayList<>();
    public final ArrayList typeEightyThree = new ArrayList<>();
    public final QuizDetails host;
    /**
     * Database helper that supplies the translator table name through getTranslator().tableName
     * and raw queries on searchTable through its database field. It also provides the
     * getHardSearchResults, getRandomSearchTexts, getRandomWords and getRandomSearchItems helpers
     * used for distractors.
     */
    public final AppDatabaseHelper repository;
    public final Context context;
    /**
     * Looks up a translation by verse id and table name. The two translation builders call it with
     * repository as the last argument.
     */
    public final TranslationDatabase translator;

    /**
     * Stores the given cards list itself, not a copy, so later changes the caller makes to that
     * list are seen by every builder. The builders that shuffle work on their own copies.
     */
    public QuizGenerator(List cards, QuizDetails host, AppDatabaseHelper repository, TranslationDatabase translator, Context context) {
        this.typeExtra = new ArrayList<>();
        this.repository = repository;
        this.translator = translator;
        this.cards = cards;
        this.host = host;
        this.context = context;
        // Used only to decide whether category 23 is offered.
        int count = cards.size();

        typeOne.add(1);
        typeSeventeen.add(17);
        typeFifteen.add(15);
        typeSixteen.add(16);
        
        typeFiveToEight.add(5);
        typeFiveToEight.add(6);
        typeFiveToEight.add(7);
        typeFiveToEight.add(8);
        // Category 23 reads four consecutive cards from a start drawn with nextInt(cards.size() -
        // 3), which needs at least four cards. The id is added only when there are six or more
        // cards.
        if (count > 5) {
            typeFiveToEight.add(23);
        }
        
        typeNineEleven.add(9);
        typeNineEleven.add(11);
        
        // This list ends up holding 18, 4, 10, 12, 13 and 14. Ids 18 and 4 call the starting and
        // ending builders with both the audio and hard flags, 10 and 12 are the audio translation
        // questions, and 13 and 14 are built inline in generateQuestions.
        typeEighteenFour.add(18);
        typeEighteenFour.add(4);
        
        typeEighteenFour.add(10);
        typeEighteenFour.add(12);
        typeEighteenFour.add(13);
        typeEighteenFour.add(14);

        typeFifty.add(50);
        typeFiftyOne.add(51);
        typeFiftyTwo.add(52);
        typeSeventy.add(70);
        typeSeventyOne.add(71);
        typeSeventyTwo.add(72);
        typeEighty.add(80);
        typeEightyOne.add(81);
        typeEightyTwo.add(82);
        typeEightyThree.add(83);
    }

    /**
     * Builds questions that show an ayah, as text (rule 9) or as a reference when requiresAudio
     * (rule 10), and offer four translations to choose from. Each of the questionCount slots draws
     * random cards until one not yet asked appears. If cards.size() + 5 draws all hit cards
     * already asked, the slot is dropped, so fewer questions than requested can come back, for
     * example when questionCount exceeds the number of cards.
     */
    public final ArrayList<QuizItem> buildAyahChoices(int questionCount, boolean requiresAudio) {
        ArrayList<QuizItem> questions = new ArrayList<>();
        // index moves on only when a slot ends, whether the slot produced a question or was
        // dropped.
        for (int index = 0; index < questionCount; ) {
            Map exist_items;
            exist_items = new HashMap();
            List related_items;
            related_items = new ArrayList();
            int safetyLimit = 0;
            QuizItem question = null;
            boolean relatedFound = false;
            while (true) {
                safetyLimit++;
                // Each draw is independent, so a card can come up again in later attempts; only
                // the id check below keeps it from being asked twice.
                Verse card = (Verse) cards.get(new Random().nextInt(cards.size()));
                boolean duplicate = false;
                for (QuizItem existing : questions) {
                    // level holds the asked verse's id, so a card whose id is already used in this
                    // call only costs an attempt.
                    if (existing.level == card.id) {
                        duplicate = true;
                        break;
                    }
                }

                if (!duplicate) {
                    question = new QuizItem();
                    // The correct answer is this card's translation from the table named by the
                    // repository's current translator.
                    String correctText = translator.getTranslation(card.id, repository.getTranslator().tableName, repository);
                    question.title = "\u062a\u0631\u062c\u0645\u0647 \u06cc \u0622\u06cc\u0647 \u06cc \u0632\u06cc\u0631 \u06a9\u062f\u0627\u0645 \u06af\u0632\u06cc\u0646\u0647 \u0627\u0633\u062a\u061f";
                    // With requiresAudio the prompt is a reference joined from escaped text,
                    // card.shaye and card.sname, and no hint is set. Otherwise the ayah text is
                    // shown, with sname and shaye as the hint, and the rule is marked enabled.
                    if (requiresAudio) {
                        question.text = "\u0622\u06cc\u0647 " + card.shaye + " \u0633\u0648\u0631\u0647 " + card.sname;
                        question.category = QuizRule.findRuleById(10);
                    } else {
                        question.hint = card.sname + " " + card.shaye;
                        question.text = card.displayText;
                        question.category = QuizRule.findRuleById(9);
                        question.category.isEnabled = true;
                    }

                    question.level = card.id;
                    Random random = new Random();
                    // Slot 0 to 3 for the correct translation. points keeps it, and the assembly
                    // loop below puts correctText at exactly that slot.
                    int correctIndex = random.nextInt(4);
                    ArrayList<String> choices = new ArrayList<>();
                    question.points = correctIndex;
                    List<String> wrongOptions = new ArrayList<>();
                    int genAttempts = 0;

                    // Generate 3 wrong options (distractors)
                    while (true) {
                        genAttempts++;
                        // Distractors come from random cards, so the same card, or one with the
                        // same translation, can be drawn many times before three distinct texts
                        // are found.
                        int randomIdx = new Random().nextInt(cards.size());
                        String optionTranslation = translator.getTranslation(((Verse) cards.get(randomIdx)).id, repository.getTranslator().tableName, repository);
                        // Comparison is by text. A distractor equal to the correct translation is
                        // dropped even when it belongs to another verse, and two verses that share
                        // a translation count only once.
                        boolean isUnique = true;
                        for (String wrongOpt : wrongOptions) {
                            if (wrongOpt.equals(optionTranslation)) {
                                isUnique = false;
                                break;
                            }
                        }
                        // Ensure the distractor is unique and not the same as the correct answer
                        if (!optionTranslation.equals(correctText) && isUnique) {
                            wrongOptions.add(optionTranslation);
                        }

                        // After more than cards.size() + 10 draws with fewer than three
                        // distractors, random searchTable rows fill the gap; with 12 cards this
                        // first happens on draw 23. The check repeats on every later draw while
                        // the count stays under three.
                        if (genAttempts > cards.size() + 10 && wrongOptions.size() < 3) {
                            // Fallback: translations of random rows of the search table
                            int needed = 3 - wrongOptions.size();
                            List<String> fallbackTranslations = new ArrayList<>();
                            // Column 1 is the row id, used as the verse id for the translation
                            // lookup, and needed caps the number of rows. A failed query is
                            // printed and leaves the fallback list empty.
                            try (Cursor cursor_like_sound = repository.database.rawQuery("select SearchAE2,id from searchTable ORDER BY RANDOM() LIMIT " + needed, null)) {
                                if (cursor_like_sound.moveToFirst() && cursor_like_sound.getCount() > 0) {
                                    do {
                                         fallbackTranslations.add(translator.getTranslation(cursor_like_sound.getInt(1), repository.getTranslator().tableName, repository));
                                    } while (cursor_like_sound.moveToNext());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Fallback translations are appended without the uniqueness and
                            // correct-answer checks that drawn distractors pass.
                            wrongOptions.addAll(fallbackTranslations);
                        }

                        // Distractors fill the other slots in the order they were collected. For
                        // correctIndex 2 and distractors [a, b, c], the choices become [a, b,
                        // correct, c]; anything beyond the third distractor is left unused.
                        if (wrongOptions.size() >= 3) {
                            for (int optionIdx = 0; optionIdx < 4; optionIdx++) {
                                if (optionIdx != correctIndex) {
                                    choices.add(wrongOptions.remove(0));
                                } else {
                                    choices.add(correctText);
                                }
                            }
                            question.choices = choices;
                            // Once a card not yet asked is drawn, the inner loop exits only here,
                            // so such a card always yields a question.
                            relatedFound = true;
                            break;
                        }
                    }
                }

                // A slot ends either with a question or, after cards.size() + 5 draws that all hit
                // asked cards, without one.
                if (relatedFound || safetyLimit >= cards.size() + 5) {
                    if (relatedFound) {
                        questions.add(question);
                    }
                    index++;
                    break;
                }
            }
        }
        return questions;
    }

    /**
     * Shows a verse's translation and offers four ayah texts (rule 11, with hint) or, when
     * requiresAudio, four references (rule 12). Distractors are built in the same form as the
     * correct answer. A slot is dropped after cards.size() + 15 draws that all hit asked cards, so
     * fewer than questionCount questions may come back.
     */
    public final ArrayList<QuizItem> buildTextChoices(int questionCount, boolean requiresAudio) {
        ArrayList<QuizItem> questions = new ArrayList<>();
        for (int index = 0; index < questionCount; ) {
            Map exist_items;
            exist_items = new HashMap();
            List related_items;
            related_items = new ArrayList();
            QuizItem question = null;
            int safetyLimit = 0;
            boolean relatedFound = false;
            while (true) {
                safetyLimit++;
                Verse card = (Verse) cards.get(new Random().nextInt(cards.size()));
                boolean duplicate = false;
                for (QuizItem existing : questions) {
                    if (existing.level == card.id) {
                        duplicate = true;
                        break;
                    }
                }

                if (!duplicate) {
                    question = new QuizItem();
                    question.title = "\u0645\u062a\u0646 \u0632\u06cc\u0631 \u062a\u0631\u062c\u0645\u0647 \u06a9\u062f\u0627\u0645 \u0622\u06cc\u0647 \u0627\u0633\u062a\u061f";
                    String correctText;
                    // Option labels below are compared against correctText as strings, so both
                    // must be built the same way. Otherwise the correct answer could pass the
                    // inequality check and appear again as a distractor.
                    if (requiresAudio) {
                        correctText = "\u0622\u06cc\u0647 " + card.shaye + " \u0633\u0648\u0631\u0647 " + card.sname;
                        question.category = QuizRule.findRuleById(12);
                    } else {
                        question.hint = card.sname + " " + card.shaye;
                        correctText = card.displayText;
                        question.category = QuizRule.findRuleById(11);
                    }
                    // The prompt is the verse's translation from the table named by the
                    // repository's current translator.
                    question.text = translator.getTranslation(card.id, repository.getTranslator().tableName, repository);
                    question.level = card.id;
                    Random random = new Random();
                    int correctIndex = random.nextInt(4);
                    ArrayList<String> choices = new ArrayList<>();
                    question.points = correctIndex;
                    List<String> wrongTexts = new ArrayList<>();
                    int genAttempts = 0;

                    // Generate 3 wrong options (distractors)
                    while (true) {
                        genAttempts++;
                        int randomIdx = new Random().nextInt(cards.size());
                        String optionLabel;
                        // The same randomIdx is read for both parts, so the reference's shaye and
                        // sname come from one card.
                        if (requiresAudio) {
                            optionLabel = "\u0622\u06cc\u0647 " + ((Verse) cards.get(randomIdx)).shaye + " \u0633\u0648\u0631\u0647 " + ((Verse) cards.get(randomIdx)).sname;
                        } else {
                            optionLabel = ((Verse) cards.get(randomIdx)).displayText;
                        }
                        boolean isUnique = true;
                        for (String existingOpt : wrongTexts) {
                            if (existingOpt.equals(optionLabel)) {
                                isUnique = false;
                                break;
                            }
                        }
                        // A label equal to correctText is skipped, so another card with identical
                        // text or an identical reference never appears as a wrong choice.
                        if (!optionLabel.equals(correctText) && isUnique) {
                            wrongTexts.add(optionLabel);
                        }

                        // This fallback runs after more than cards.size() + 10 draws. Audio
                        // questions get made-up references based on the last card; text questions
                        // get entries from repository.getRandomSearchTexts.
                        if (genAttempts > cards.size() + 10 && wrongTexts.size() < 3) {
                            int needed = 3 - wrongTexts.size();
                            List<String> fallbackOptions = new ArrayList<>();

                            if (requiresAudio) {
                                for (int k = 0; k < needed; k++) {
                                    // Numbers run upward from the last card's teay + 1. For teay 7
                                    // with two distractors needed, the references carry 8 and 9
                                    // with the last card's sname. They skip the uniqueness check.
                                    fallbackOptions.add(new StringBuilder().append("\u0622\u06cc\u0647 ").append(((Verse) cards.get(cards.size() - 1)).teay + k + 1).append(" \u0633\u0648\u0631\u0647 ").append(((Verse) cards.get(cards.size() - 1)).sname).toString());
                                }
                            } else {
                                fallbackOptions = repository.getRandomSearchTexts(needed);
                            }
                            wrongTexts.addAll(fallbackOptions);
                        }

                        if (wrongTexts.size() >= 3) {
                            for (int optionIdx = 0; optionIdx < 4; optionIdx++) {
                                if (optionIdx != correctIndex) {
                                    choices.add(wrongTexts.remove(0));
                                } else {
                                    choices.add(correctText);
                                }
                            }
                            question.choices = choices;
                            break;
                        }
                    }

                    // Reached only after the inner loop has built the choices, so a card not yet
                    // asked always yields a question.
                    relatedFound = true;
                }

                // A slot ends with a question or after cards.size() + 15 draws that all hit cards
                // already asked.
                if (relatedFound || safetyLimit >= cards.size() + 15) {
                    if (relatedFound) {
                        questions.add(question);
                    }
                    index++;
                    break;
                }
            }
        }
        return questions;
    }

    /**
     * Builds up to questionCount questions about an ayah's last word. Each card is visited once in
     * shuffled order, so no verse repeats. loadTask must be assigned first, as startLoading does.
     */
    public final ArrayList<QuizItem> buildEndingQuestions(int questionCount, boolean requiresAudio, boolean hardLevel) {
        ArrayList<QuizItem> generatedQuestions = new ArrayList<>();
        Map existItems = new HashMap();
        List relatedItems = new ArrayList();
        // The shuffled copy leaves cards in its original order. The same copy later serves as the
        // pool for easy distractors.
        List<Verse> mutableCards = new ArrayList<>(this.cards);
        Collections.shuffle(mutableCards);
        for (int i = 0; i < mutableCards.size(); i++) {
            // Counted before the skip check, so progress reflects cards examined, not questions
            // built.
            counter++;
            this.loadTask.reportProgress(counter);
            Verse card = mutableCards.get(i);

            // Skip single-word verses
            if (card.teka <= 1) continue;

            QuizItem question = new QuizItem();
            Options correctOption = new Options();
            // label is the last space-separated word of displayText and start is the last word of
            // sectionName; for "a b c" both give "c". lastIndexOf returns -1 when there is no
            // space, so the whole string is used. Distractor checks compare both fields.
            correctOption.label = card.displayText.substring(card.displayText.lastIndexOf(" ") + 1);
            correctOption.start = card.sectionName.substring(card.sectionName.lastIndexOf(" ") + 1);
            // Audio questions name the ayah by reference under rule 4. Text questions show the
            // ayah without its last word under rule 17.
            if (requiresAudio) {
                question.text = "\u0622\u06cc\u0647 " + card.shaye + " \u0633\u0648\u0631\u0647 " + card.sname;
                question.category = QuizRule.findRuleById(4);
            } else {
                question.hint = card.sname + " " + card.shaye;
                String fullText = card.displayText;
                // Cuts at the last space, dropping the final word. For "a b c" the prompt becomes
                // "a b" followed by the dots and a Unicode right-to-left mark; a blank remainder
                // leaves only the dots and the mark.
                String truncatedText = fullText.substring(0, fullText.lastIndexOf(" "));
                if (truncatedText != null && !truncatedText.trim().isEmpty()) {
                    question.text = truncatedText.trim() + " .....\u200f";
                } else {
                    question.text = ".....\u200f";
                }
                question.category = QuizRule.findRuleById(17);
                question.category.isEnabled = true;
            }
            question.title = "\u0622\u06cc\u0647 \u0632\u06cc\u0631 \u0628\u0627 \u0686\u0647 \u06a9\u0644\u0645\u0647 \u0627\u06cc \u062e\u062a\u0645 \u0645\u06cc \u0634\u0648\u062f\u061f";

            // level is the asked verse's id, which the other builders use to spot repeats.
            question.level = card.id;

            Random random = new Random();
            // Slot 0 to 3 for the correct word, kept in points and used by the assembly loop at
            // the end.
            int correctIndex = random.nextInt(4);
            ArrayList<String> choices = new ArrayList<>();
            question.points = correctIndex;
            ArrayList<Options> distractors;
            distractors = new ArrayList<>();

            // The hard branch replaces the rule with 16 for either audio setting. Case 4 in
            // generateQuestions passes both flags, so its questions carry rule 16 with the
            // reference text from the audio branch.
            if (hardLevel) {
                question.category = QuizRule.findRuleById(16);
                distractors = new ArrayList<>();

                // Hard distractors: search by the words before the last one
                int targetOptions = 3 - distractors.size();
                // The three tiers ask getHardSearchResults only for the distractors still missing,
                // so the first request is for three. Each tier passes its own tag string and the
                // options found so far.
                String[] localParts = card.sectionName.split(" ");
                String[] globalParts = card.sectionName.split(" ");
                // The first tier reads the second-last and third-last words, so it needs at least
                // three words in sectionName.
                if (localParts.length > 2) {
                    String secondLast = localParts[localParts.length - 2];
                    String secondLastEng = globalParts[globalParts.length - 2];
                    String thirdLast = localParts[localParts.length - 3];
                    String thirdLastEng = globalParts[globalParts.length - 3];
                    distractors.addAll(repository.getHardSearchResults(targetOptions, correctOption, distractors, "", secondLast, thirdLast, "HardEnd1"));
                }

                // Search by the last word
                if (distractors.size() < 3) {
                    // The second tier searches by the last word itself, the same word that forms
                    // the correct option's start.
                    int targetOptions3 = 3 - distractors.size();
                    String lastWord = localParts[localParts.length - 1];
                    distractors.addAll(repository.getHardSearchResults(targetOptions3, correctOption, distractors, lastWord, "", "", "HardEnd2"));
                }

                // Search by the second-to-last word only
                if (distractors.size() < 3 && localParts.length > 1) {
                    // The third tier needs at least two words, since it reads the second-last one.
                    int targetOptions3 = 3 - distractors.size();
                    String secondLast = localParts[localParts.length - 2];
                    String secondLastEng = globalParts[globalParts.length - 2];
                    distractors.addAll(repository.getHardSearchResults(targetOptions3, correctOption, distractors, "", secondLast, "", "HardEnd3"));
                }
            }

            // The easy path also tops up when the hard search found fewer than three. Hard results
            // stay at the front, so they fill the first wrong slots.
            if (!hardLevel || distractors.size() < 3) {
                ArrayList<Options> fallbackOptions = new ArrayList<>(distractors);
                List<Verse> sourceList = mutableCards;

                // Scans the shuffled cards for their last words. A candidate must differ from the
                // correct option in both label and start and must not repeat an existing pair. The
                // asked card is also in the list but fails the first test, since it yields the
                // correct option. Scanning stops at three.
                for (int j = 0; j < sourceList.size(); j++) {
                    String otherFirst = sourceList.get(j).displayText.substring(sourceList.get(j).displayText.lastIndexOf(" ") + 1);
                    String otherFirstEng = sourceList.get(j).sectionName.substring(sourceList.get(j).sectionName.lastIndexOf(" ") + 1);
                    Options option = new Options();
                    option.label = otherFirst;
                    option.start = otherFirstEng;
                    boolean isUnique = true;
                    for (Options existing : fallbackOptions) {
                        if (existing.start.equals(option.start) && existing.label.equals(option.label)) {
                            isUnique = false;
                            break;
                        }
                    }
                    if (!option.label.equals(correctOption.label) && !option.start.equals(correctOption.start) && isUnique) {
                        fallbackOptions.add(option);
                    }
                    if (fallbackOptions.size() >= 3) break;
                }

                // When the cards cannot supply three distractors, random searchTable rows whose
                // SearchP does not contain correctOption.start fill the rest. The do-while repeats
                // queries until three options exist.
                if (fallbackOptions.size() < 3) {
                    do {
                        int remainingNeeded = 3 - fallbackOptions.size();
                        List<Options> newOptions = new ArrayList<>();
                        try (Cursor cursor_like_sound = repository.database.rawQuery("select SearchP,SearchAE2 from searchTable where SearchP Not LIKE ? ORDER BY RANDOM() LIMIT " + remainingNeeded + "10", new String[]{"%" + correctOption.start + "%"})) {
                            if (cursor_like_sound.getCount() > 0) {
                                cursor_like_sound.moveToPosition(0);
                                do {
                                    // label is the last word of SearchAE2 and start is the last
                                    // word of SearchP, mirroring how correctOption is taken from
                                    // displayText and sectionName.
                                    String label = cursor_like_sound.getString(1).substring(cursor_like_sound.getString(1).lastIndexOf(" ") + 1);
                                    String optionEng = cursor_like_sound.getString(0).substring(cursor_like_sound.getString(0).lastIndexOf(" ") + 1);
                                    Options fallbackOption = new Options();
                                    fallbackOption.label = label;
                                    fallbackOption.start = optionEng;
                                    boolean isDuplicate = false;
                                    for (Options existing : fallbackOptions) {
                                        // A row is rejected if its label or its start matches any
                                        // collected option. Reading stops once remainingNeeded new
                                        // options are found or the rows run out.
                                        if (!fallbackOption.label.equals(existing.label) && !fallbackOption.start.equals(existing.start)) {
                                            continue;
                                        }
                                        isDuplicate = true;
                                        break;
                                    }
                                    if (!isDuplicate) {
                                        newOptions.add(fallbackOption);
                                    }
                                } while (cursor_like_sound.moveToNext() && newOptions.size() < remainingNeeded);
                            }
                        } catch (Exception dbException) {
                            // A failed query is printed and adds nothing; the enclosing do-while
                            // then runs another query.
                            dbException.printStackTrace();
                        }
                        fallbackOptions.addAll(newOptions);
                    } while (fallbackOptions.size() < 3);
                }

                distractors = fallbackOptions;
            }

            // Build the final list of choices
            int optionIdx = 0;
            // Wrong slots consume distractors from the front, and the correct label goes at
            // correctIndex. This needs three distractors, which both paths above ensure before
            // reaching here.
            while (optionIdx < 4) {
                if (optionIdx != correctIndex) {
                    choices.add(distractors.remove(0).label);
                } else {
                    choices.add(correctOption.label);
                }
                optionIdx++;
            }
            question.choices = choices;

            generatedQuestions.add(question);
            // Stops once questionCount questions exist. If the shuffled cards run out first, fewer
            // are returned.
            if (generatedQuestions.size() >= questionCount) {
                break;
            }
        }

        return generatedQuestions;
    }

    /**
     * Builds questions asking which word the ayah starts with.
     * With requiresAudio the ayah is referenced by its number and surah; otherwise its text
     * is shown without the first word. With isHardQuestion distractors are first looked up
     * through the hard search.
     */
    public final ArrayList<QuizItem> buildStartingQuestions(int questionsCount, boolean requiresAudio, boolean isHardQuestion) {
        ArrayList<QuizItem> generatedQuestions = new ArrayList<>();
        HashMap<Object, Object> relatedItemsMap = new HashMap<>();
        List<HashMap> relatedItemsList = new ArrayList();

        // Shuffled copy; cards keeps its order. The copy also supplies the easy distractors below.
        List<Verse> mutableCards = new ArrayList<>(cards);
        Collections.shuffle(mutableCards);

        for (int i = 0; i < mutableCards.size(); i++) {
            // Counted before the skip check, so progress reflects cards examined.
            counter++;
            loadTask.reportProgress(counter);
            Verse card = mutableCards.get(i);
            
            // Skip single-word verses
            if (card.teka <= 1) continue;

            QuizItem question = new QuizItem();

            question.title = "\u0622\u06cc\u0647 \u0632\u06cc\u0631 \u0628\u0627 \u0686\u0647 \u06a9\u0644\u0645\u0647 \u0627\u06cc \u0622\u063a\u0627\u0632 \u0645\u06cc \u0634\u0648\u062f\u061f";
            // split with limit 2 yields the first word and the rest as one part; for "a b c" words
            // is ["a", "b c"]. The first parts of displayText and sectionName become the correct
            // option's label and start.
            String[] words = card.displayText.split(" ", 2);
            String[] englishWords = card.sectionName.split(" ", 2);
            Options correctOption = new Options();
            correctOption.label = words[0];
            correctOption.start = englishWords[0];

            // Audio questions name the ayah by reference under rule 2. Text questions show the
            // rest of the ayah after the mark and dots, under rule 1 with a hint.
            if (requiresAudio) {
                question.text = "\u0622\u06cc\u0647 " + card.shaye + " \u0633\u0648\u0631\u0647 " + card.sname;
                question.category = QuizRule.findRuleById(2);
            } else {
                String remainingText = words[1];
                if (remainingText != null && !remainingText.trim().isEmpty()) {
                    question.text = "\u200f..... " + remainingText.trim();
                } else {
                    question.text = "\u200f.....";
                }
                    
                question.category = QuizRule.findRuleById(1);
                question.category.isEnabled = true;
                question.hint = card.sname + " " + card.shaye;
            }

            question.level = card.id;
            Random random = new Random();
            int correctIndex = random.nextInt(4);
            ArrayList<String> choices = new ArrayList<>();
            question.points = correctIndex;
            ArrayList<Options> distractors = new ArrayList<>();

            if (isHardQuestion) {
                // Replaces rules 1 and 2 with 15 for either audio setting. Case 18 in
                // generateQuestions passes both flags, so its questions carry rule 15 with the
                // reference text.
                question.category = QuizRule.findRuleById(15);
                distractors = new ArrayList<>();
                int targetOptions = 3 - distractors.size();
                String[] localParts = card.sectionName.split(" ");
                String[] globalParts = card.sectionName.split(" ");

                // The first tier searches by the second and third words of sectionName, so it
                // needs at least three words.
                if (localParts.length > 2) {
                    String secondWord = localParts[1];
                    String secondWordEng = globalParts[1];
                    String thirdWord = localParts[2];
                    String thirdWordEng = globalParts[2];
                    distractors.addAll(repository.getHardSearchResults(targetOptions, correctOption, distractors, "", secondWord, thirdWord, "HardStart1"));
                }

                // The second tier searches by the first word, which is the correct option's start.
                if (distractors.size() < 3) {
                    int targetOptions3 = 3 - distractors.size();
                    String firstWord = localParts[0];
                    distractors.addAll(repository.getHardSearchResults(targetOptions3, correctOption, distractors, firstWord, "", "", "HardStart2"));
                }

                // Search by the second word only
                if (distractors.size() < 3 && localParts.length > 1) {
                    int targetOptions3 = 3 - distractors.size();
                    String secondWord = localParts[1];
                    String secondWordEng = globalParts[1];
                    distractors.addAll(repository.getHardSearchResults(targetOptions3, correctOption, distractors, "", secondWord, "", "HardStart3"));
                }
            }

            // The easy path also tops up after a short hard search, keeping the hard results at
            // the front.
            if (!isHardQuestion || distractors.size() < 3) {
                ArrayList<Options> fallbackOptions = new ArrayList<>(distractors);
                    
                Options option;
                // Takes the first words of the shuffled cards. The pair must differ from the
                // correct option in both label and start and must not already be collected. The
                // asked card fails the first test.
                for (int j = 0; j < mutableCards.size(); j++) {
                    String[] otherWords = mutableCards.get(j).displayText.split(" ", 2);
                    String[] otherWordsEng = mutableCards.get(j).sectionName.split(" ", 2);
                    option = new Options();
                    option.label = otherWords[0];
                    option.start = otherWordsEng[0];
                    boolean isUnique = true;
                    for (Options existing : fallbackOptions) {
                        if (existing.start.equals(option.start) && existing.label.equals(option.label)) {
                            isUnique = false;
                            break;
                        }
                    }
                    if (!option.label.equals(correctOption.label) && !option.start.equals(correctOption.start) && isUnique) {
                        fallbackOptions.add(option);
                    }
                    if (fallbackOptions.size() >= 3) break;
                }
                    
                // Rows whose SearchP does not contain correctOption.start supply the rest. The
                // do-while repeats queries until three options exist, and a failed query is
                // printed and adds nothing.
                if (fallbackOptions.size() < 3) {
                    do {
                        int remaining = 3 - fallbackOptions.size();
                        List<Options> tempDistractors = new ArrayList<>();
                        try (Cursor cursor = repository.database.rawQuery("select SearchP,SearchAE2 from searchTable where SearchP Not LIKE ? ORDER BY RANDOM() LIMIT " + remaining + "10", new String[]{"%" + correctOption.start + "%"})) {
                            if (cursor.getCount() > 0) {
                                cursor.moveToPosition(0);
                                do {
                                    // The first words of SearchAE2 and SearchP become label and
                                    // start, matching how the card's displayText and sectionName
                                    // are split.
                                    String[] parts = cursor.getString(1).split(" ", 2);
                                    String[] engParts = cursor.getString(0).split(" ", 2);
                                    Options opt = new Options();
                                    opt.label = parts[0];
                                    opt.start = engParts[0];
                                        
                                    boolean isDup = false;
                                    for (Options existing : fallbackOptions) {
                                        // A row is dropped if its label or its start equals that
                                        // of any collected option.
                                        if (opt.label.equals(existing.label) || opt.start.equals(existing.start)) {
                                            isDup = true; break;
                                        }
                                    }
                                    if (!isDup) tempDistractors.add(opt);
                                } while (cursor.moveToNext() && tempDistractors.size() < remaining);
                            }
                        } catch (Exception dbException) {
                            dbException.printStackTrace();
                        }
                        fallbackOptions.addAll(tempDistractors);
                    } while (fallbackOptions.size() < 3);
                }
                distractors = fallbackOptions;
            }
                
            // Build the choices list
            for (int optionIdx = 0; optionIdx < 4; optionIdx++) {
                // Wrong slots take distractors from the front; the correct label sits at
                // correctIndex.
                if (optionIdx != correctIndex) {
                    Options randomWrong = distractors.remove(0);
                    choices.add(randomWrong.label);
                } else {
                    choices.add(correctOption.label);
                }
            }
            question.choices = choices;

            generatedQuestions.add(question);
            // Stops at questionCount; fewer are returned if the shuffled cards run out.
            if (generatedQuestions.size() >= questionsCount) {
                break;
            }
        }
        return generatedQuestions;
    }

    /**
     * Builds prompt-only questions for the first questionCount cards in list order. Each has a
     * fixed escaped title, a one-space text, the verse id as level and rule categoryId; no choices
     * or points are set. questionCount must not exceed cards.size(), since cards are read by
     * index.
     */
    public final ArrayList<QuizItem> buildTitleQuestions(int questionCount, int categoryId) {
        ArrayList<QuizItem> questions = new ArrayList<>();
        for (int i = 0; i < questionCount; i++) {
            Verse card = (Verse) cards.get(i);
            QuizItem question = new QuizItem();
            question.title = "\u0639\u0646\u0648\u0627\u0646";
            question.text = " ";
            question.level = card.id;
            question.category = QuizRule.findRuleById(categoryId);
            questions.add(question);
        }
        return questions;
    }

    /**
     * Whether the card at index passes the skip checks of the next-ayah (next) or previous-ayah
     * builder: it is not the last (first) verse of the list or of its surah, and its text occurs
     * once in the list. The check compares sectionName across the whole list, so a repeated text
     * is rejected even if the repeat lies in another surah.
     */
    private boolean isAskable(int index, boolean next) {
        Verse v = (Verse) cards.get(index);
        // For next, a card with shaye 7 and teay 7 is rejected; for previous, a card with shaye 1
        // is. These bounds keep both limits of skipCount's range in the builders at least 1.
        if (next ? (index == cards.size() - 1 || v.shaye >= v.teay) : (index == 0 || v.shaye < 2)) return false;
        for (Verse otherCard : (List<Verse>) cards) {
            // Ids are compared so that the card does not match itself; any other card with the
            // same sectionName rejects the index.
            if (v.id != otherCard.id && v.sectionName.equals(otherCard.sectionName)) return false;
        }
        return true;
    }

    /** Whether some card passes the skip checks of the next-ayah (next) or previous-ayah builder. */
    private boolean hasAskableVerse(boolean next) {
        // Scans each index in turn, and each isAskable call walks the whole list, so the cost
        // grows with the square of cards.size().
        for (int c = 0; c < cards.size(); c++) {
            if (isAskable(c, next)) return true;
        }
        return false;
    }

    /**
     * Builds questions about the ayah 1 to 3 positions after a random ayah.
     */
    public final ArrayList<QuizItem> buildNextAyahQuestions(int questionCount, boolean requiresAudio) {
        ArrayList<QuizItem> questions = new ArrayList<>();
        // The retry loop below draws until isAskable accepts a card. With no askable card it would
        // never stop, so an empty list is returned instead.
        if (!hasAskableVerse(true)) return questions;
        for (int i = 0; i < questionCount; ) {
            Random random = new Random();
            Map existItems = new HashMap();
            List relatedItems = new ArrayList();
            while (true) {
                // Each attempt is independent, and nothing here stops the same card from being
                // asked in more than one question.
                int randomIndex = random.nextInt(cards.size());
                Verse currentVerse = (Verse) cards.get(randomIndex);

                // Skip verses whose text occurs more than once in the list, and the last verse of
                // the list or of its surah
                if (!isAskable(randomIndex, true)) continue;

                // Ask about an ayah 1 to 3 positions later
                int skipCount = new Random().nextInt(Math.min(Math.min((cards.size() - 1 - randomIndex), (currentVerse.teay - currentVerse.shaye)), 3)) + 1;
                // skipCount, drawn just above, is 1 plus nextInt of the smallest of: cards left
                // after randomIndex, teay - shaye, and 3. With 10 cards, randomIndex 6, shaye 5
                // and teay 20 it ranges from 1 to 3; at randomIndex 8 only 1 is possible.
                Verse nextVerse = (Verse) cards.get(randomIndex + skipCount);

                QuizItem question = new QuizItem();
                String correctText;
                if (requiresAudio) {
                    // With requiresAudio the answer is a random word of at least two characters
                    // from the later ayah's sectionName. The do-while redraws shorter words, so
                    // such a word must exist.
                    String[] words = nextVerse.sectionName.split(" ");
                    do {
                        correctText = words[new Random().nextInt(words.length)];
                    } while (correctText.length() < 2);

                    question.title = "\u062f\u0631 " + skipCount + " \u0622\u06cc\u0647 \u0628\u0639\u062f \u0627\u0632 \u0622\u06cc\u0647 \u0632\u06cc\u0631 \u0686\u0647 \u06a9\u0644\u0645\u0647 \u0627\u06cc \u0628\u0647 \u06a9\u0627\u0631 \u0631\u0641\u062a\u0647\u061f";
                    question.category = QuizRule.findRuleById(8);
                } else {
                    correctText = nextVerse.displayText;
                    question.title = skipCount + " \u0622\u06cc\u0647 \u0628\u0639\u062f \u0627\u0632 \u0622\u06cc\u0647 \u0632\u06cc\u0631 \u06a9\u062f\u0627\u0645 \u0622\u06cc\u0647 \u0627\u0633\u062a\u061f";
                    question.category = QuizRule.findRuleById(7);
                }
                question.hint = currentVerse.sname + " " + currentVerse.shaye;
                question.title = question.title;
                // The prompt is the current ayah's text, with its sname and shaye as the hint.
                // level is the current verse's id, not the id of the ayah asked about.
                question.text = currentVerse.displayText;
                question.level = currentVerse.id;

                question.category.isEnabled = true;
                int correctIndex = new Random().nextInt(4);
                question.points = correctIndex;
                List<Verse> distractors = new ArrayList<>();

                if (!requiresAudio) {
                    if (randomIndex + skipCount < cards.size() - 2) {
                        int nextAyahCount = nextVerse.teay;
                    }
                    
                    // 1. Try verses that were skipped over
                    int skippedVerses = nextVerse.id - currentVerse.id - 1;
                    // skippedVerses counts the ids between the two ayahs; for ids 40 and 43 it is
                    // 2. The loop counts j down to 2, so in that example it takes position
                    // randomIndex + 2.
                    if (skippedVerses > 0) {
                        for (int j = skippedVerses; j > 1; j--) {
                            Verse skipped = (Verse) cards.get(randomIndex + j);
                            if (distractors.size() >= 3) break;
                            // A candidate with the answer's sectionName would duplicate a choice,
                            // so it is skipped, as are repeats among the collected distractors.
                            if (!skipped.sectionName.equals(nextVerse.sectionName)) {
                                boolean uniqueSection = true;
                                for (Verse existing : distractors) if (existing.sectionName.equals(skipped.sectionName)) { uniqueSection = false; break; }
                                if (uniqueSection) distractors.add(skipped);
                            }
                        }
                    }

                    // 2. Try verses around the asked ayah
                    for (int j = 2; j > -18 && distractors.size() < 3; j--) {
                        // Scans positions from two after the answer down to seventeen before it,
                        // until three distractors are found. It skips index 0, the current card
                        // and the answer.
                        int targetIdx = randomIndex + skipCount + j;
                        if (targetIdx > 0 && targetIdx < cards.size() && targetIdx != randomIndex && targetIdx != randomIndex + skipCount) {
                            Verse nearbyVerse = (Verse) cards.get(targetIdx);
                            if (!nearbyVerse.sectionName.equals(nextVerse.sectionName)) {
                                boolean unique = true;
                                for (Verse d : distractors) if (d.sectionName.equals(nearbyVerse.sectionName)) { unique = false; break; }
                                if (unique) distractors.add(nearbyVerse);
                            }
                        }
                    }
                } else if (requiresAudio) {
                    // Word distractors taken from nearby verses
                    for (int j = 2; j > -18 && distractors.size() < 3; j--) {
                        // Takes a random word of at least two characters from each nearby card. A
                        // word found anywhere inside the answer ayah's sectionName, or equal to
                        // the correct word, is refused.
                        int targetIdx = randomIndex + skipCount + j;
                        if (targetIdx > 0 && targetIdx < cards.size() && targetIdx != randomIndex && targetIdx != randomIndex + skipCount) {
                            Verse nearbyVerse = (Verse) cards.get(targetIdx);
                            String[] words = ((Verse) cards.get(targetIdx)).sectionName.split(" ");
                            String nearbyWord;
                            do {
                                nearbyWord = words[new Random().nextInt(words.length)];
                            } while (nearbyWord.length() < 2);
                            
                            if (!nextVerse.sectionName.contains(nearbyWord) && !correctText.equals(nearbyWord)) {
                                boolean unique = true;
                                for (Verse d : distractors) if (d.audioPath.equals(nearbyWord)) { unique = false; break; }
                                if (unique) {
                                    // The word is written into the nearby card's audioPath. That
                                    // card is an element of cards, so the change outlasts this
                                    // call.
                                    nearbyVerse.audioPath = nearbyWord;
                                    distractors.add(nearbyVerse);
                                }
                            }
                        }
                    }
                }

                // Fallback to database/random if still not enough distractors
                if (distractors.size() < 3) {
                    // Still short: audio questions take words from getRandomWords(needed + 5),
                    // each wrapped in a new Verse through audioPath. Text questions take entries
                    // from getRandomSearchItems(needed + 3) and apply the same sectionName checks.
                    int needed = 3 - distractors.size();
                    if (requiresAudio) {
                        List<String> words = repository.getRandomWords(needed + 5);
                        for (String word : words) {
                            if (distractors.size() >= 3) break;
                            if (!nextVerse.sectionName.contains(word) && !correctText.equals(word)) {
                                boolean unique = true;
                                for (Verse d : distractors) if (d.audioPath.equals(word)) { unique = false; break; }
                                if (unique) {
                                    Verse dummy = new Verse(); dummy.audioPath = word;
                                    distractors.add(dummy);
                                }
                            }
                        }
                    } else if (!requiresAudio) {
                        List<Verse> randomCards = repository.getRandomSearchItems(needed + 3);
                        // Reads up to needed + 3 entries by index, so the returned list is
                        // expected to hold that many.
                        for (int j = 0; j < needed + 3 && distractors.size() < 3; j++) {
                            if (!randomCards.get(j).sectionName.equals(nextVerse.sectionName)) {
                                boolean unique = true;
                                for (Verse d : distractors) if (d.sectionName.equals(randomCards.get(j).sectionName)) { unique = false; break; }
                                if (unique) distractors.add(randomCards.get(j));
                            }
                        }
                    }
                }

                ArrayList<String> choices = new ArrayList<>();
                // Choices read audioPath for word questions and displayText for text questions.
                // Three distractors must be collected by here, since each wrong slot removes one.
                if (requiresAudio) {
                    for (int optionIdx = 0; optionIdx < 4; optionIdx++) {
                        if (optionIdx != correctIndex) choices.add(distractors.remove(0).audioPath);
                        else choices.add(correctText);
                    }
                } else if (!requiresAudio) {
                    for (int optionIdx = 0; optionIdx < 4; optionIdx++) {
                        if (optionIdx != correctIndex) choices.add(distractors.remove(0).displayText);
                        else choices.add(correctText);
                    }
                }
                question.choices = choices;
                questions.add(question);
                // One question per accepted draw; i advances only here.
                i++; break;
            }
        }
        return questions;
    }

    /**
     * Builds questions about the ayah 1 to 3 positions before a random ayah.
     */
    public final ArrayList<QuizItem> buildPreviousAyahQuestions(int questionCount, boolean requiresAudio) {
        ArrayList<QuizItem> questions = new ArrayList<>();
        // Without an askable card the retry loop below would never end, so an empty list is
        // returned.
        if (!hasAskableVerse(false)) return questions;
        for (int i = 0; i < questionCount; ) {
            Random random = new Random();
            Map existItems = new HashMap();
            List relatedItems = new ArrayList();
            while (true) {
                int randomIndex = random.nextInt(cards.size());
                Verse currentVerse = (Verse) cards.get(randomIndex);

                // Skip verses whose text occurs more than once in the list, and the first verse of
                // the list or of its surah
                if (!isAskable(randomIndex, false)) continue;

                // Ask about an ayah 1 to 3 positions earlier
                int skipCount = new Random().nextInt(Math.min(Math.min(randomIndex, currentVerse.shaye - 1), 3)) + 1;
                // skipCount, drawn just above, is 1 plus nextInt of the smallest of randomIndex,
                // shaye - 1 and 3. At randomIndex 1 it is always 1; with shaye 3 at randomIndex 10
                // it is 1 or 2.
                Verse prevVerse = (Verse) cards.get(randomIndex - skipCount);

                QuizItem question = new QuizItem();
                String correctText;
                if (requiresAudio) {
                    // The answer is a random word of at least two characters from the earlier
                    // ayah; the do-while redraws shorter words.
                    String[] words = prevVerse.sectionName.split(" ");
                    do {
                        correctText = words[new Random().nextInt(words.length)];
                    } while (correctText.length() < 2);

                    question.title = "\u062f\u0631 " + skipCount + " \u0622\u06cc\u0647 \u0642\u0628\u0644 \u0627\u0632 \u0622\u06cc\u0647 \u0632\u06cc\u0631 \u0686\u0647 \u06a9\u0644\u0645\u0647 \u0627\u06cc \u0628\u0647 \u06a9\u0627\u0631 \u0631\u0641\u062a\u0647\u061f";
                    question.category = QuizRule.findRuleById(6);
                } else {
                    correctText = prevVerse.displayText;
                    question.title = skipCount + " \u0622\u06cc\u0647 \u0642\u0628\u0644 \u0627\u0632 \u0622\u06cc\u0647 \u0632\u06cc\u0631 \u06a9\u062f\u0627\u0645 \u0622\u06cc\u0647 \u0627\u0633\u062a\u061f";
                    question.category = QuizRule.findRuleById(5);
                }
                question.title = question.title;
                question.hint = currentVerse.sname + " " + currentVerse.shaye;
                question.text = currentVerse.displayText;
                question.level = currentVerse.id;
                question.category.isEnabled = true;

                int correctIndex = new Random().nextInt(4);
                question.points = correctIndex;
                List<Verse> distractors = new ArrayList<>();

                if (!requiresAudio) {
                    // 1. Try the ayah right before the asked one
                    if (randomIndex - skipCount > 0 && prevVerse.shaye > 1) {
                        // The first candidate is the card just before the answer. It is used only
                        // when the answer is past index 0, its shaye is above 1 and the
                        // candidate's text differs.
                        Verse olderVerse = (Verse) cards.get(randomIndex - skipCount - 1);
                        if (!olderVerse.sectionName.equals(prevVerse.sectionName)) distractors.add(olderVerse);
                    }

                    // 2. Try verses that were skipped over
                    int skippedVerses = currentVerse.id - prevVerse.id - 1;
                    // Counts the ids between the two ayahs. The loop takes positions randomIndex -
                    // j for j from that count down to 2.
                    if (skippedVerses > 0) {
                        for (int j = skippedVerses; j > 1; j--) {
                            Verse skipped = (Verse) cards.get(randomIndex - j);
                            if (distractors.size() >= 3) break;
                            if (!skipped.sectionName.equals(prevVerse.sectionName)) {
                                boolean uniqueSection = true;
                                for (Verse existing : distractors) if (existing.sectionName.equals(skipped.sectionName)) { uniqueSection = false; break; }
                                if (uniqueSection) distractors.add(skipped);
                            }
                        }
                    }

                    // 3. Try verses around the asked ayah
                    for (int j = -2; j < 18 && distractors.size() < 3; j++) {
                        // The window runs from two before the answer to seventeen after it. It
                        // skips index 0, the current card and the answer.
                        int targetIdx = randomIndex - skipCount + j;
                        if (targetIdx > 0 && targetIdx < cards.size() && targetIdx != randomIndex && targetIdx != randomIndex - skipCount) {
                            Verse nearbyVerse = (Verse) cards.get(targetIdx);
                            if (!nearbyVerse.sectionName.equals(prevVerse.sectionName)) {
                                boolean unique = true;
                                for (Verse d : distractors) if (d.sectionName.equals(nearbyVerse.sectionName)) { unique = false; break; }
                                if (unique) distractors.add(nearbyVerse);
                            }
                        }
                    }
                } else if (requiresAudio) {
                    // Word distractors taken from nearby verses
                    for (int j = -2; j < 18 && distractors.size() < 3; j++) {
                        int targetIdx = randomIndex - skipCount + j;
                        if (targetIdx > 0 && targetIdx < cards.size() && targetIdx != randomIndex && targetIdx != randomIndex - skipCount) {
                            Verse nearbyVerse = (Verse) cards.get(targetIdx);
                            String[] words = ((Verse) cards.get(targetIdx)).sectionName.split(" ");
                            // The word is drawn once, without the length check used in
                            // buildNextAyahQuestions, so single-character words can be offered
                            // here.
                            String nearbyWord = words[new Random().nextInt(words.length)];
                            if (!prevVerse.sectionName.contains(nearbyWord) && !correctText.equals(nearbyWord)) {
                                boolean unique = true;
                                for (Verse d : distractors) if (d.audioPath.equals(nearbyWord)) { unique = false; break; }
                                if (unique) {
                                    // As in the next-ayah builder, this writes into a card of
                                    // cards, and the audioPath change stays after the call.
                                    nearbyVerse.audioPath = nearbyWord;
                                    distractors.add(nearbyVerse);
                                }
                            }
                        }
                    }
                }

                // Fallback to database/random if still not enough distractors
                if (distractors.size() < 3) {
                    // Fills the remaining gap from getRandomWords or getRandomSearchItems, checked
                    // against prevVerse in the same way as the next-ayah builder checks against
                    // nextVerse.
                    int needed = 3 - distractors.size();
                    if (requiresAudio) {
                        List<String> words = repository.getRandomWords(needed + 5);
                        for (String word : words) {
                            if (distractors.size() >= 3) break;
                            if (!prevVerse.sectionName.contains(word) && !correctText.equals(word)) {
                                boolean unique = true;
                                for (Verse d : distractors) if (d.audioPath.equals(word)) { unique = false; break; }
                                if (unique) {
                                    Verse dummy = new Verse(); dummy.audioPath = word;
                                    distractors.add(dummy);
                                }
                            }
                        }
                    } else {
                        List<Verse> randomCards = repository.getRandomSearchItems(needed + 3);
                        for (int j = 0; j < needed + 3 && distractors.size() < 3; j++) {
                            if (!randomCards.get(j).sectionName.equals(prevVerse.sectionName)) {
                                boolean unique = true;
                                for (Verse d : distractors) if (d.sectionName.equals(randomCards.get(j).sectionName)) { unique = false; break; }
                                if (unique) distractors.add(randomCards.get(j));
                            }
                        }
                    }
                }

                ArrayList<String> choices = new ArrayList<>();
                if (requiresAudio) {
                    for (int optionIdx = 0; optionIdx < 4; optionIdx++) {
                        if (optionIdx != correctIndex) choices.add(distractors.remove(0).audioPath);
                        else choices.add(correctText);
                    }
                } else {
                    for (int optionIdx = 0; optionIdx < 4; optionIdx++) {
                        if (optionIdx != correctIndex) choices.add(distractors.remove(0).displayText);
                        else choices.add(correctText);
                    }
                }
                question.choices = choices;
                questions.add(question);
                i++; break;
            }
        }
        return questions;
    }

    /**
     * Prompt-only questions for the first questionCount cards in list order. The title joins sname
     * and shaye with " - ", the rule is categoryId and no choices are set. questionCount must not
     * exceed cards.size().
     */
    public final ArrayList<QuizItem> buildRangeQuestions(int questionCount, int categoryId) {
        ArrayList<QuizItem> questions = new ArrayList<>();
        for (int i = 0; i < questionCount; i++) {
            Verse card = (Verse) cards.get(i);
            QuizItem question = new QuizItem();
            question.title = card.sname + " - " + card.shaye;
            question.text = " ";
            question.level = card.id;
            question.category = QuizRule.findRuleById(categoryId);
            questions.add(question);
        }
        return questions;
    }

    /**
     * Prompt-only typing questions with a fixed escaped title, sname and shaye as text, and rule
     * categoryType; no choices are set. In both branches questionCount must not exceed
     * cards.size().
     */
    public final ArrayList<QuizItem> buildWordTypeQuestions(int questionCount, int categoryType) {
        ArrayList<QuizItem> questions = new ArrayList<>();
        if (categoryType == 83) {
            // Type 83 takes the verses in random order
            List<Verse> shuffledCards = new ArrayList<>(cards);
            Collections.shuffle(shuffledCards);
            for (int i = 0; i < questionCount; i++) {
                Verse card = shuffledCards.get(i);
                QuizItem question = new QuizItem();
                question.title = "\u06a9\u0644\u0645\u0647 \u0631\u0627 \u0628\u0647 \u062f\u0631\u0633\u062a\u06cc \u062a\u0627\u06cc\u067e \u06a9\u0646\u06cc\u062f";
                question.text = card.sname + " - " + card.shaye;
                question.level = card.id;
                question.category = QuizRule.findRuleById(categoryType);
                questions.add(question);
            }
        } else {
            for (int i = 0; i < questionCount; i++) {
                Verse card = (Verse) cards.get(i);
                QuizItem question = new QuizItem();
                question.title = "\u06a9\u0644\u0645\u0647 \u0631\u0627 \u0628\u0647 \u062f\u0631\u0633\u062a\u06cc \u062a\u0627\u06cc\u067e \u06a9\u0646\u06cc\u062f";
                question.text = card.sname + " - " + card.shaye;
                question.level = card.id;
                question.category = QuizRule.findRuleById(categoryType);
                questions.add(question);
            }
        }
        return questions;
    }

    /**
     * Maps a category id to questions; ids without a case return an empty list. Cases 13, 14 and
     * 23 are built inline, and the rest delegate with per-id flags: for example, 15 is a hard text
     * start question and 17 an easy text ending question.
     */
    public final ArrayList<QuizItem> generateQuestions(int questionCount, int categoryType) {
        ArrayList<QuizItem> list = new ArrayList<>();
        switch (categoryType) {
            case 1:
                list = buildStartingQuestions(questionCount, false, false);
                break;
            case 4:
                list = buildEndingQuestions(questionCount, true, true);
                break;
            case 5:
                list = buildPreviousAyahQuestions(questionCount, false);
                break;
            case 6:
                list = buildPreviousAyahQuestions(questionCount, true);
                break;
            case 7:
                list = buildNextAyahQuestions(questionCount, false);
                break;
            case 8:
                list = buildNextAyahQuestions(questionCount, true);
                break;
            case 9:
                list = buildAyahChoices(questionCount, false);
                break;
            case 10:
                list = buildAyahChoices(questionCount, true);
                break;
            case 11:
                list = buildTextChoices(questionCount, false);
                break;
            case 12:
                list = buildTextChoices(questionCount, true);
                break;
            case 13: {
                // Which ayah number is the shown text
                list = new ArrayList<>();
                int index = 0;
                // Same slot scheme as buildTextChoices. Each slot draws random cards until a
                // usable one appears or cards.size() + 15 draws pass.
                while (index < questionCount) {
                    Map existItems = new HashMap();
                    List relatedItems = new ArrayList();
                    int safetyLimit = 0;
                    boolean relatedFound = false;
                    QuizItem question = null;
                    while (true) {
                        safetyLimit++;
                        Verse card = (Verse) cards.get(new Random().nextInt(cards.size()));
                        boolean duplicate = false;
                        for (QuizItem existing : list) {
                            if (existing.level == card.id) {
                                duplicate = true;
                                break;
                            }
                        }
                        // Skip verses whose text repeats in the same surah
                        if (!duplicate) {
                            // Compares displayText within the same shso, unlike isAskable, which
                            // compares sectionName across the whole list.
                            for (Verse otherCard : (List<Verse>) cards) {
                                if (otherCard.id != card.id && otherCard.shso == card.shso && otherCard.displayText.equals(card.displayText)) {
                                    duplicate = true;
                                    break;
                                }
                            }
                        }
                        if (!duplicate) {
                            question = new QuizItem();
                            question.title = "\u0634\u0645\u0627\u0631\u0647 \u0622\u06cc\u0647 \u0632\u06cc\u0631 \u0686\u0646\u062f \u0627\u0633\u062a\u061f";
                            // The correct answer is a reference, and distractors are references of
                            // random cards built the same way, so a card sharing the reference is
                            // skipped as a wrong choice.
                            String correctText = "\u0622\u06cc\u0647 " + card.shaye + " \u0633\u0648\u0631\u0647 " + card.sname;
                            question.text = card.displayText;
                            question.level = card.id;
                            question.category = QuizRule.findRuleById(13);
                            question.category.isEnabled = true;
                            int correctIndex = new Random().nextInt(4);
                            ArrayList<String> choices = new ArrayList<>();
                            question.points = correctIndex;
                            List<String> wrongTexts = new ArrayList<>();
                            int genAttempts = 0;
                            while (true) {
                                genAttempts++;
                                int randomIdx = new Random().nextInt(cards.size());
                                String optionLabel = "\u0622\u06cc\u0647 " + ((Verse) cards.get(randomIdx)).shaye
                                        + " \u0633\u0648\u0631\u0647 " + ((Verse) cards.get(randomIdx)).sname;
                                boolean isUnique = true;
                                for (String existingOpt : wrongTexts) {
                                    if (existingOpt.equals(optionLabel)) {
                                        isUnique = false;
                                        break;
                                    }
                                }
                                if (!optionLabel.equals(correctText) && isUnique) {
                                    wrongTexts.add(optionLabel);
                                }
                                // The fallback invents references past the last card's teay. For
                                // teay 7 with one needed, it adds 8 with the last card's sname.
                                if (genAttempts > cards.size() + 10 && wrongTexts.size() < 3) {
                                    int needed = 3 - wrongTexts.size();
                                    List<String> fallbackOptions = new ArrayList<>();
                                    for (int k = 0; k < needed; k++) {
                                        fallbackOptions.add(new StringBuilder().append("\u0622\u06cc\u0647 ").append(((Verse) cards.get(cards.size() - 1)).teay + k + 1).append(" \u0633\u0648\u0631\u0647 ").append(((Verse) cards.get(cards.size() - 1)).sname).toString());
                                    }
                                    wrongTexts.addAll(fallbackOptions);
                                }
                                if (wrongTexts.size() >= 3) {
                                    for (int optionIdx = 0; optionIdx < 4; optionIdx++) {
                                        if (optionIdx != correctIndex) {
                                            choices.add(wrongTexts.remove(0));
                                        } else {
                                            choices.add(correctText);
                                        }
                                    }
                                    question.choices = choices;
                                    relatedFound = true;
                                    break;
                                }
                            }
                        }
                        // A slot ends with a question or after cards.size() + 15 draws.
                        if (relatedFound || safetyLimit >= cards.size() + 15) {
                            if (relatedFound) {
                                list.add(question);
                            }
                            index++;
                            break;
                        }
                    }
                }
                break;
            }
            case 14: {
                // Which text belongs to the given ayah number
                list = new ArrayList<>();
                int index = 0;
                while (index < questionCount) {
                    Map existItems = new HashMap();
                    List relatedItems = new ArrayList();
                    int safetyLimit = 0;
                    QuizItem question = null;
                    boolean relatedFound = false;
                    while (true) {
                        safetyLimit++;
                        Verse card = (Verse) cards.get(new Random().nextInt(cards.size()));
                        boolean duplicate = false;
                        for (QuizItem existing : list) {
                            if (existing.level == card.id) {
                                duplicate = true;
                                break;
                            }
                        }
                        if (!duplicate) {
                            question = new QuizItem();
                            question.title = "\u0622\u06cc\u0647 \u06cc \u0645\u0631\u062a\u0628\u0637 \u0628\u0627 \u0646\u0634\u0627\u0646\u06cc \u0632\u06cc\u0631 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f.";
                            // The answer is the ayah text and the prompt is its reference under
                            // rule 14. isEnabled is left as the rule already has it, unlike case
                            // 13.
                            String correctText = card.displayText;
                            question.text = "\u0622\u06cc\u0647 " + card.shaye + " \u0633\u0648\u0631\u0647 " + card.sname;
                            question.level = card.id;
                            question.category = QuizRule.findRuleById(14);
                            int correctIndex = new Random().nextInt(4);
                            ArrayList<String> choices = new ArrayList<>();
                            question.points = correctIndex;
                            List<String> wrongTexts = new ArrayList<>();
                            int genAttempts = 0;
                            while (true) {
                                genAttempts++;
                                String optionText = ((Verse) cards.get(new Random().nextInt(cards.size()))).displayText;
                                boolean isUnique = true;
                                for (String existingOpt : wrongTexts) {
                                    if (existingOpt.equals(optionText)) {
                                        isUnique = false;
                                        break;
                                    }
                                }
                                if (!optionText.equals(correctText) && isUnique) {
                                    wrongTexts.add(optionText);
                                }
                                // Fallback texts from getRandomSearchTexts are added without the
                                // uniqueness checks.
                                if (genAttempts > cards.size() + 10 && wrongTexts.size() < 3) {
                                    int needed = 3 - wrongTexts.size();
                                    wrongTexts.addAll(repository.getRandomSearchTexts(needed));
                                }
                                if (wrongTexts.size() >= 3) {
                                    for (int optionIdx = 0; optionIdx < 4; optionIdx++) {
                                        if (optionIdx != correctIndex) {
                                            choices.add(wrongTexts.remove(0));
                                        } else {
                                            choices.add(correctText);
                                        }
                                    }
                                    question.choices = choices;
                                    relatedFound = true;
                                    break;
                                }
                            }
                        }
                        if (relatedFound || safetyLimit >= cards.size() + 15) {
                            if (relatedFound) {
                                list.add(question);
                            }
                            index++;
                            break;
                        }
                    }
                }
                break;
            }
            case 15:
                list = buildStartingQuestions(questionCount, false, true);
                break;
            case 16:
                list = buildEndingQuestions(questionCount, false, true);
                break;
            case 17:
                list = buildEndingQuestions(questionCount, false, false);
                break;
            case 18:
                list = buildStartingQuestions(questionCount, true, true);
                break;
            case 23: {
                // Which order of four consecutive ayahs is correct
                list = new ArrayList<>();
                int index = 0;
                while (index < questionCount) {
                    // The counter advances once per slot, not per attempt.
                    counter++;
                    loadTask.reportProgress(counter);
                    Map existItems = new HashMap();
                    List relatedItems = new ArrayList();
                    int safetyLimit = 0;
                    boolean relatedFound = false;
                    QuizItem question = null;
                    while (true) {
                        ArrayList<Verse> sequence = new ArrayList<>();
                        ArrayList<Verse> pool = new ArrayList<>();
                        safetyLimit++;
                        // The start is drawn from 0 to cards.size() - 4, so positions start
                        // through start + 3 exist.
                        int startIndex = new Random().nextInt(cards.size() - 3);
                        Verse card = (Verse) cards.get(startIndex);
                        sequence.add(card);
                        // correctStarts collects the first words of the three cards after the
                        // start, not of the start card itself; start 10 gives the words of cards
                        // 11, 12 and 13.
                        String correctStarts = "";
                        int step = 1;
                        boolean complete;
                        while (true) {
                            if (step >= 4) {
                                complete = true;
                                break;
                            }
                            int targetIdx = startIndex + step;
                            if (cards.get(targetIdx) == null) {
                                complete = false;
                                relatedFound = false;
                                break;
                            }
                            sequence.add((Verse) cards.get(targetIdx));
                            String[] words = ((Verse) cards.get(targetIdx)).displayText.split(" ", 2);
                            correctStarts = correctStarts + words[0] + " ";
                            step++;
                        }

                        // Collect three groups of four consecutive verses as wrong orders
                        int failedGroups = 0;
                        // The pool fills with groups of four consecutive cards from random starts.
                        // A group is taken when fewer than three of its six pairs share the first
                        // word of sectionName. After 20 rejections in a row the question's own
                        // four cards go in instead, and every further rejection adds them again
                        // until a group is accepted. Each addition is four cards, so the loop ends
                        // at exactly 12.
                        while (pool.size() < 12) {
                            Random random = new Random();
                            ArrayList<Verse> group = new ArrayList<>();
                            int groupStart = random.nextInt(cards.size() - 3);
                            for (int k = 0; k < 4; k++) {
                                int targetIdx = groupStart + k;
                                if (cards.get(targetIdx) == null) {
                                    break;
                                }
                                group.add((Verse) cards.get(targetIdx));
                            }
                            failedGroups++;
                            int sameStarts = 0;
                            for (int first = 0; first < group.size(); first++) {
                                for (int second = first + 1; second < group.size(); second++) {
                                    String[] firstWords = group.get(first).sectionName.split(" ", 2);
                                    String[] secondWords = group.get(second).sectionName.split(" ", 2);
                                    if (firstWords[0].equals(secondWords[0])) {
                                        sameStarts++;
                                    }
                                }
                            }
                            if (group.size() == 4 && sameStarts < 3) {
                                pool.addAll(group);
                                group.clear();
                                failedGroups = 0;
                            } else if (failedGroups >= 20) {
                                pool.addAll(sequence);
                            }
                        }

                        // A question is made only when the start card's teka is above 2. Otherwise
                        // the attempt is spent and a new start is drawn, up to 20 attempts per
                        // slot.
                        if (complete && card.teka > 2) {
                            ArrayList<Verse> firstGroup = new ArrayList<>();
                            ArrayList<Verse> secondGroup = new ArrayList<>();
                            ArrayList<Verse> thirdGroup = new ArrayList<>();
                            // The twelve pool cards split in order into three groups of four, each
                            // the source of one wrong order.
                            firstGroup.add(pool.get(0));
                            firstGroup.add(pool.get(1));
                            firstGroup.add(pool.get(2));
                            firstGroup.add(pool.get(3));
                            secondGroup.add(pool.get(4));
                            secondGroup.add(pool.get(5));
                            secondGroup.add(pool.get(6));
                            secondGroup.add(pool.get(7));
                            thirdGroup.add(pool.get(8));
                            thirdGroup.add(pool.get(9));
                            thirdGroup.add(pool.get(10));
                            thirdGroup.add(pool.get(11));
                            // These hold each group's first words in original order, which the
                            // shuffles below must move away from.
                            String firstStarts = "";
                            String secondStarts = "";
                            String thirdStarts = "";
                            for (int k = 0; k < firstGroup.size(); k++) {
                                String[] firstWords = firstGroup.get(k).displayText.split(" ", 2);
                                String[] secondWords = secondGroup.get(k).displayText.split(" ", 2);
                                String[] thirdWords = thirdGroup.get(k).displayText.split(" ", 2);
                                firstStarts = firstStarts + firstWords[0] + " ";
                                secondStarts = secondStarts + secondWords[0] + " ";
                                thirdStarts = thirdStarts + thirdWords[0] + " ";
                            }
                            Random random = new Random();
                            String firstShuffled;
                            // Each pass swaps two different positions and rebuilds the first-word
                            // string, and the swaps accumulate across passes. The first group
                            // loops until its words differ from the original order and from
                            // correctStarts. The second must also differ from the first, and the
                            // third from both.
                            do {
                                int swapA = random.nextInt(4);
                                int swapB;
                                for (swapB = random.nextInt(4); swapA == swapB; swapB = random.nextInt(4)) {}
                                Collections.swap(firstGroup, swapA, swapB);
                                firstShuffled = "";
                                for (int k = 0; k < firstGroup.size(); k++) {
                                    String[] words = firstGroup.get(k).displayText.split(" ", 2);
                                    firstShuffled = firstShuffled + words[0] + " ";
                                }
                            } while (firstStarts.equals(firstShuffled) || firstShuffled.equals(correctStarts));
                            String secondShuffled;
                            do {
                                int swapA = random.nextInt(4);
                                int swapB;
                                for (swapB = random.nextInt(4); swapA == swapB; swapB = random.nextInt(4)) {}
                                Collections.swap(secondGroup, swapA, swapB);
                                secondShuffled = "";
                                for (int k = 0; k < secondGroup.size(); k++) {
                                    String[] words = secondGroup.get(k).displayText.split(" ", 2);
                                    secondShuffled = secondShuffled + words[0] + " ";
                                }
                            } while (secondStarts.equals(secondShuffled) || secondShuffled.equals(correctStarts) || secondShuffled.equals(firstShuffled));
                            String thirdShuffled;
                            do {
                                int swapA = random.nextInt(4);
                                int swapB;
                                for (swapB = random.nextInt(4); swapA == swapB; swapB = random.nextInt(4)) {}
                                Collections.swap(thirdGroup, swapA, swapB);
                                thirdShuffled = "";
                                for (int k = 0; k < thirdGroup.size(); k++) {
                                    String[] words = thirdGroup.get(k).displayText.split(" ", 2);
                                    thirdShuffled = thirdShuffled + words[0] + " ";
                                }
                            } while (thirdStarts.equals(thirdShuffled) || thirdShuffled.equals(correctStarts) || thirdShuffled.equals(firstShuffled) || thirdShuffled.equals(secondShuffled));
                            ArrayList<Verse> shuffledGroups = new ArrayList<>();
                            shuffledGroups.addAll(firstGroup);
                            shuffledGroups.addAll(secondGroup);
                            shuffledGroups.addAll(thirdGroup);
                            question = new QuizItem();
                            question.title = "\u062a\u0631\u062a\u06cc\u0628 \u0622\u06cc\u0647 \u0647\u0627 \u062f\u0631 \u06a9\u062f\u0627\u0645 \u0645\u0648\u0631\u062f \u0635\u062d\u06cc\u062d \u0627\u0633\u062a\u061f";
                            String correctText = "";
                            // Each of the four cards contributes its first word, plus the second
                            // word if there is one, followed by dots. Spaces follow entries 0 and
                            // 2 and a line break follows entry 1, giving two lines of two entries.
                            for (int k = 0; k < sequence.size(); k++) {
                                String[] words = sequence.get(k).displayText.split(" ", 2);
                                String label = words[0];
                                if (words.length > 1) {
                                    label = label + " " + words[1].split(" ", 2)[0];
                                }
                                correctText = correctText + label + " ...... ";
                                if (k == 1) {
                                    correctText = correctText + "\n";
                                } else if (k == 0 || k == 2) {
                                    correctText = correctText + "        ";
                                }
                            }
                            question.text = "";
                            // The flags are set on the rule object after assignment.
                            // question.category refers to that same object, so the question
                            // carries isEnabled false and isOrderQuestion true.
                            QuizRule rule = QuizRule.findRuleById(23);
                            question.category = rule;
                            rule.isEnabled = false;
                            rule.isOrderQuestion = true;
                            question.level = card.id;
                            int correctIndex = new Random().nextInt(4);
                            ArrayList<String> choices = new ArrayList<>();
                            question.points = correctIndex;
                            ArrayList<String> wrongOrders = new ArrayList<>();
                            // Walks the twelve shuffled cards with the same labels. Line breaks
                            // after positions 1, 5 and 9 and spaces after even positions reproduce
                            // correctText's layout within each group of four, and positions 3, 7
                            // and 11 close an option. One pass yields exactly three options, so
                            // the do-while runs once.
                            do {
                                String orderText = "";
                                for (int k = 0; k < shuffledGroups.size(); k++) {
                                    String[] words = shuffledGroups.get(k).displayText.split(" ", 2);
                                    String label = words[0];
                                    if (words.length > 1) {
                                        label = label + " " + words[1].split(" ", 2)[0];
                                    }
                                    orderText = orderText + label + " ...... ";
                                    if (k == 1 || k == 5 || k == 9) {
                                        orderText = orderText + "\n";
                                    }
                                    if (k % 2 == 0) {
                                        orderText = orderText + "        ";
                                    }
                                    if (k == 3 || k == 7 || k == 11) {
                                        wrongOrders.add(orderText);
                                        orderText = "";
                                    }
                                }
                            } while (wrongOrders.size() < 3);
                            for (int optionIdx = 0; optionIdx < 4; optionIdx++) {
                                if (optionIdx != correctIndex) {
                                    choices.add(wrongOrders.remove(0));
                                } else {
                                    choices.add(correctText);
                                }
                            }
                            question.choices = choices;
                            relatedFound = true;
                        }
                        // A slot ends with a question or after 20 attempts without one.
                        if (relatedFound || safetyLimit >= 20) {
                            if (relatedFound) {
                                list.add(question);
                            }
                            index++;
                            break;
                        }
                    }
                }
                break;
            }
            // Ids 50 to 52, 70 to 72 and 80 to 83 produce prompt-only questions through the range,
            // title and typing builders, passing the id on as the rule.
            case 50:
            case 51:
            case 52:
                list = buildRangeQuestions(questionCount, categoryType);
                break;
            case 70:
            case 71:
            case 72:
                list = buildTitleQuestions(questionCount, categoryType);
                break;
            case 80:
            case 81:
            case 82:
            case 83:
                list = buildWordTypeQuestions(questionCount, categoryType);
                break;
            default:
                break;
        }
        return list;
    }

    /**
     * Records the listener, then creates and executes a new GenerateQuestionsTask for this
     * generator. Each call replaces loadTask, and the builders report progress to whichever task
     * was set last.
     */
    public final void startLoading(QuizLoadListener loadListener) {
        this.listener = loadListener;
        loadTask = new GenerateQuestionsTask(this);
        loadTask.execute();
    }
}
