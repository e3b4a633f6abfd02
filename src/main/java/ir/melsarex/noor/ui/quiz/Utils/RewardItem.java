/*
 * A labelled id used as a selectable item. The two factory methods build fixed lists of prize and
 * card items. Equality uses both label and id.
 */
package ir.melsarex.noor.ui.quiz.Utils;

import java.util.ArrayList;

public final class RewardItem {
    public final int id;
    public final String label;

    public RewardItem(String label, int id) {
        this.id = id;
        this.label = label;
    }

    /**
     * Returns a new list on each call, with five items numbered 0 to 4 in display order.
     */
    public static ArrayList<RewardItem> getPrizeItems() {
        ArrayList<RewardItem> list = new ArrayList<>();
        list.add(new RewardItem("\u062c\u0627\u06cc\u0632\u0647 \u0622\u0632\u0645\u0648\u0646", 0));
        list.add(new RewardItem("\u062c\u0627\u06cc\u0632\u0647 \u0627\u0645\u062a\u06cc\u0627\u0632", 1));
        list.add(new RewardItem("\u0628\u0631\u0646\u062f\u0647 \u062f\u0631 \u0686\u0627\u0644\u0634", 2));
        list.add(new RewardItem("\u0647\u062f\u06cc\u0647 \u0639\u0636\u0648\u06cc\u062a", 3));
        list.add(new RewardItem("\u0633\u0627\u06cc\u0631 \u0645\u0648\u0627\u0631\u062f", 4));
        return list;
    }

    /**
     * Builds three items with ids 0, 1 and 3. An id does not have to match its position, so the
     * third item is at index 2 but has id 3.
     */
    public static ArrayList<RewardItem> getCardItems() {
        ArrayList<RewardItem> list = new ArrayList<>();
        list.add(new RewardItem("\u06a9\u0627\u0631\u062a \u0634\u0627\u0631\u0698", 0));
        list.add(new RewardItem("\u06a9\u0627\u0631\u062a \u0628\u0647 \u06a9\u0627\u0631\u062a", 1));
        list.add(new RewardItem("\u062d\u0645\u0627\u06cc\u062a \u0627\u0632 \u062d\u0641\u0638 \u0627\u0644\u0646\u0648\u0631", 3));
        return list;
    }

    /**
     * Two items are equal only when both are exactly RewardItem and match on label and id.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && obj.getClass() == RewardItem.class) {
            RewardItem item = (RewardItem) obj;
            return item.label.equals(label) && item.id == id;
        }
        return false;
    }

    /**
     * Uses the id alone. Equal items always share an id, so hashing agrees with equals.
     */
    @Override
    public final int hashCode() {
        return this.id;
    }
}
