/*
 * The counter starts at 0 and increments before it reads, so ids run "1", "2", "3"; the atomic
 * step keeps concurrent callers from sharing one.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Gives ids unique in the process.
 */
public final class IdGenerator {
    private static final AtomicLong NEXT = new AtomicLong();

    private IdGenerator() {
    }

    public static String nextId() {
        return Long.toString(NEXT.incrementAndGet());
    }
}
