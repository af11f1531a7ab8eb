/*
 * Calls a named JavaScript method and returns its outcome as a future. invoke acquires a
 * WebViewHandle and attaches an InvokeTask (holding the arguments and future) and a FailureHandler
 * (holding the future and handle). invokeJavascript registers a ResponseListener under a fresh id
 * in the shared WebViewRegistry, then sends the id and the encoded arguments to the script. Any
 * failure before the script call fails the future and closes the handle.
 */
package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

import org.json.JSONObject;

@ParametersAreNonnullByDefault
public final class JavascriptCallAdapter<I, O> implements AsyncCallable<I, O> {

    public final WebViewProvider webViewProvider;

    public final String methodName;

    public final ArgumentEncoder<I> argumentEncoder;

    public final ResultDecoder<O> resultDecoder;

    public JavascriptCallAdapter(
            WebViewProvider webViewProvider,
            String methodName,
            ArgumentEncoder<I> argumentEncoder,
            ResultDecoder<O> resultDecoder) {
        this.webViewProvider = webViewProvider;
        this.methodName = methodName;
        this.argumentEncoder = argumentEncoder;
        this.resultDecoder = resultDecoder;
    }

    public static ResultDecoder resultDecoderOf(JavascriptCallAdapter adapter) {
        return adapter.resultDecoder;
    }

    public static void dispatchInvoke(JavascriptCallAdapter adapter, WebViewHandle handle,
            JavascriptBridge scriptHandler, Object arguments, SettableFuture futureOutput) {
        adapter.invokeJavascript(handle, scriptHandler, arguments, futureOutput);
    }

    @Override
    public final ListenableFuture<O> callAsync(I arguments) throws Exception {
        // Delegates to invoke, so both entry points share one implementation.
        return invoke(arguments);
    }

    @Override
    public final ListenableFuture<O> invoke(I arguments) {
        final SettableFuture<O> futureOutput = new SettableFuture<>();
        final WebViewHandle handle = webViewProvider.acquire(null);

        handle.addCallbacks(
                new InvokeTask(this, handle, arguments, futureOutput), new FailureHandler(this, futureOutput, handle)
        );

        return futureOutput;
    }

    public final void invokeJavascript(
            WebViewHandle handle, JavascriptBridge scriptHandler, I arguments, SettableFuture<O> futureOutput) {
        try {
            ThreadUtils.ensureInitialized();
            String nextId = IdGenerator.nextId();

            // Registering before evaluate means the listener is already stored under this id when
            // the script is called.
            WebViewRegistry.INSTANCE.register(nextId, new ResponseListener(this, handle, futureOutput));

            // The payload has the shape {"id": nextId, "args": encoded arguments}.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", nextId);
            jsonObject.put("args", argumentEncoder.encode(arguments));
            scriptHandler.evaluate(methodName, jsonObject);
        } catch (Exception exception) {
            try {
                futureOutput.setException(exception);
                ErrorLog.error("Unable to invokeJavascript", exception);
            } finally {
                // This runs in finally, so the handle is closed even if setting the exception or
                // logging throws.
                handle.close();
            }
        }
    }

}
