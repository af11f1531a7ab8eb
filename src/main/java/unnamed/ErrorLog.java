/*
 * Static-only logger; every message goes to Log.e under one fixed tag, with the throwable's stack
 * trace.
 */
package unnamed;

import android.util.Log;

/**
 * Logs the library's errors.
 */
public final class ErrorLog {
    public static final String TAG = "unnamed";

    private ErrorLog() {
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
