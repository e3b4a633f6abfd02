/*
 * Abstract base whose only behaviour is calling the GroupMemberActions constructor with 0.
 */
package util.sequence;

import groups.GroupMemberActions;

public abstract class SequenceBase extends GroupMemberActions {
    protected SequenceBase() {
        super(0);
    }
}
