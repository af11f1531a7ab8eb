/*
 * Last step of a JavaScript call: WebViewRegistry posts the page's answer here on the main thread.
 */
package unnamed;

/**
 * Completes a call's future with the decoded answer from JavaScript, and gives the handle back.
 */
public final class ResponseListener {
    public final JavascriptCallAdapter adapter;
    public final WebViewHandle handle;
    public final SettableFuture future;

    public ResponseListener(JavascriptCallAdapter adapter, WebViewHandle handle, SettableFuture future) {
        this.adapter = adapter;
        this.handle = handle;
        this.future = future;
    }

    @SuppressWarnings("unchecked")
    public void onResponse(String answer) {
        try {
            // A decoding failure fails the future instead of escaping into the main looper.
            future.set(JavascriptCallAdapter.resultDecoderOf(adapter).decode(answer));
        } catch (Exception e) {
            future.setException(e);
        } finally {
            // Runs whether or not decoding worked, so every answered call gives its WebView back.
            handle.close();
        }
    }
}
