/*
 * Failure callback that goes with InvokeTask into WebViewHandle.addCallbacks.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * Fails the call's future when the WebView cannot be got ready, and gives the handle back.
 */
public final class FailureHandler implements Consumer<Throwable> {
    public final JavascriptCallAdapter adapter;
    public final SettableFuture future;
    public final WebViewHandle handle;

    public FailureHandler(JavascriptCallAdapter adapter, SettableFuture future, WebViewHandle handle) {
        this.adapter = adapter;
        this.future = future;
        this.handle = handle;
    }

    @Override
    public void accept(Throwable cause) {
        try {
            future.setException(cause);
        } finally {
            // Runs in finally, so the handle is closed even if completing the future throws; a
            // future that was already completed keeps its result.
            handle.close();
        }
    }
}
