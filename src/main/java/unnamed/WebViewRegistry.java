/*
 * Process-wide table from call id to ResponseListener. A listener is registered under its id
 * before the page can answer, and deliver removes it and runs it.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Matches each answer from JavaScript to the call that is waiting for it, by id. The WebView side
 * adds INSTANCE as a JavaScript interface, and the page answers through deliver.
 */
public final class WebViewRegistry {
    public static final WebViewRegistry INSTANCE = new WebViewRegistry();

    /**
     * A concurrent map, because JavascriptInterface methods run off the main thread while
     * registration can happen on another thread.
     */
    private final Map<String, ResponseListener> listeners = new ConcurrentHashMap<>();

    public void register(String id, ResponseListener listener) {
        listeners.put(id, listener);
    }

    /**
     * Hands the answer to the listener of that id on the main thread. An id that has no listener,
     * or has had its answer already, is ignored.
     */
    @JavascriptInterface
    public void deliver(String id, String answer) {
        // remove rather than get makes each id answer at most once; a second deliver for the same
        // id finds nothing.
        ResponseListener listener = listeners.remove(id);
        if (listener != null) {
            // ThreadUtils.ensureInitialized must have run before this, so that mainHandler is set.
            ThreadUtils.mainHandler.post(() -> listener.onResponse(answer));
        }
    }
}
