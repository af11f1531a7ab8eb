/*
 * Both callbacks are given in one call; whichever one fires, the owner still closes the handle, as
 * FailureHandler and ResponseListener both do.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * A WebView being got ready: onReady receives its bridge once it is ready, onFailure the cause
 * when it cannot be. close() gives the WebView back.
 */
public interface WebViewHandle {
    void addCallbacks(Consumer<JavascriptBridge> onReady, Consumer<Throwable> onFailure);

    void close();
}
