/*
 * Looks up a fixed table of rules, each pairing a ruleId with mode, group and variant numbers. The
 * three flags are false on every entry the table builds.
 */
package ir.melsarex.noor.ui.quiz.Utils;

import java.util.ArrayList;

public final class QuizRule {

    public int ruleId;
    public int mode;
    public int group;
    public int variant;
    
    public boolean isEnabled = false;
    public boolean isLocked = false;
    public boolean isOrderQuestion = false;

    public QuizRule() {
    }

    public QuizRule(int ruleId, int mode, int group, int variant) {
        this.ruleId = ruleId;
        this.mode = mode;
        this.group = group;
        this.variant = variant;
    }

    /**
     * Builds a fresh table on each call and scans it without stopping, so the last entry with a
     * matching id wins: 71 appears twice and resolves to group 20. Because the entries are new on
     * each call, callers may change the returned rule's public fields without affecting later
     * lookups.
     */
    public static QuizRule findRuleById(int ruleId) {
        ArrayList<QuizRule> rules = new ArrayList<>();

        rules.add(new QuizRule(1, 4, 1, 8));
        rules.add(new QuizRule(15, 4, 1, 8));
        rules.add(new QuizRule(2, 4, 1, 8));

        rules.add(new QuizRule(17, 4, 2, 8));
        rules.add(new QuizRule(16, 4, 2, 8));
        rules.add(new QuizRule(4, 4, 2, 8));

        rules.add(new QuizRule(5, 1, 6, 1));
        rules.add(new QuizRule(6, 4, 6, 8));
        
        rules.add(new QuizRule(7, 1, 7, 1));
        rules.add(new QuizRule(8, 4, 7, 8));

        rules.add(new QuizRule(9, 1, 8, 5));
        rules.add(new QuizRule(10, 1, 8, 5));

        rules.add(new QuizRule(11, 1, 9, 1));
        rules.add(new QuizRule(12, 1, 9, 6));

        rules.add(new QuizRule(13, 1, 3, 6));
        
        rules.add(new QuizRule(14, 1, 10, 1));

        rules.add(new QuizRule(26, 1, 12, 1));
        rules.add(new QuizRule(27, 4, 12, 8));
        rules.add(new QuizRule(28, 1, 12, 6));

        rules.add(new QuizRule(18, 1, 13, 1));
        rules.add(new QuizRule(19, 4, 13, 8));
        rules.add(new QuizRule(20, 1, 13, 6));

        rules.add(new QuizRule(21, 1, 14, 12));
        rules.add(new QuizRule(22, 1, 14, 2));

        rules.add(new QuizRule(23, 1, 15, 2));

        rules.add(new QuizRule(24, 1, 19, 11));

        rules.add(new QuizRule(25, 3, 20, 0));
        rules.add(new QuizRule(50, 4, 20, 0));
        
        rules.add(new QuizRule(70, 1, 21, 0));
        rules.add(new QuizRule(71, 4, 21, 0));


        rules.add(new QuizRule(71, 4, 20, 0));
        

        // An id absent from the table, such as 3, returns this default with ruleId, mode, group
        // and variant all 0, never null.
        QuizRule resultRule = new QuizRule();
        resultRule.isEnabled = false;
        resultRule.isLocked = false;

        for (QuizRule rule : rules) {
            if (rule.ruleId == ruleId) {
                resultRule = rule;
            }
        }
        
        return resultRule;
    }
}
