/*
 * Success callback that goes with FailureHandler into WebViewHandle.addCallbacks. It captures
 * everything the call needs, so the call can be sent later, once the bridge exists.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * Sends the call once the WebView is ready.
 */
public final class InvokeTask implements Consumer<JavascriptBridge> {
    public final JavascriptCallAdapter adapter;
    public final WebViewHandle handle;
    public final Object arguments;
    public final SettableFuture future;

    public InvokeTask(JavascriptCallAdapter adapter, WebViewHandle handle, Object arguments, SettableFuture future) {
        this.adapter = adapter;
        this.handle = handle;
        this.arguments = arguments;
        this.future = future;
    }

    @Override
    public void accept(JavascriptBridge bridge) {
        // All the work happens in the adapter's static dispatchInvoke; this class only carries the
        // values to it.
        JavascriptCallAdapter.dispatchInvoke(adapter, handle, bridge, arguments, future);
    }
}
