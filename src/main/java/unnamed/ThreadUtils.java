/*
 * Static holder for one lazily made Handler on the main Looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the main-thread Handler on which answers from JavaScript are handed to their listeners.
 */
public final class ThreadUtils {
    public static volatile Handler mainHandler;

    private ThreadUtils() {
    }

    /**
     * synchronized around the null check means concurrent first calls make only one Handler, and
     * volatile lets other threads see it.
     */
    public static synchronized void ensureInitialized() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }
}
