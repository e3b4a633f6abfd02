/*
 * Supplies random numbers from the calling thread's ThreadLocalRandom instead of a generator
 * shared between threads.
 */
package util.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import randombase.RandomSourceBase;

import runtime.ComposeChecks;

public final class ThreadRandomSource extends RandomSourceBase {
    @Override
    public final int nextRandomInt() {
        // The upper bound is exclusive, so results range from 1 to 6236 inclusive.
        return ThreadLocalRandom.current().nextInt(1, 6237);
    }

    @Override
    public final Random getRandom() {
        // The returned generator belongs to the current thread and should not be passed to other
        // threads.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        ComposeChecks.checkNotNull(current, "current(...)");
        return current;
    }
}
