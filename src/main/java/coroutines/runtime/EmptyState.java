/*
 * Thread state with no storage, reporting only whether it is active; its text reads "Active" or
 * "New".
 */
package coroutines.runtime;

import app.util.StringUtils;

public final class EmptyState implements ThreadState {
    public final boolean isActive;

    public EmptyState(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public final boolean isActive() {
        return this.isActive;
    }

    @Override
    public final AudioStorage getStorage() {
        return null;
    }

    @Override
    public final String toString() {
        return StringUtils.concat(new StringBuilder("Empty{"), this.isActive ? "Active" : "New", '}');
    }
}
