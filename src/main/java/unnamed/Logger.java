/*
 * Debug logger: getLogger tags it with the class's simple name, and log writes at debug level.
 */
package unnamed;

import android.util.Log;

/**
 * Logs through android.util.Log under a class's simple name.
 */
public final class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(Class<?> type) {
        return new Logger(type.getSimpleName());
    }

    public void log(String message) {
        Log.d(tag, message);
    }
}
