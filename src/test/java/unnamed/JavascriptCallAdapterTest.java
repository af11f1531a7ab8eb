/*
 * Tests JavascriptCallAdapter, which sends one call to a page through a WebView bridge on each
 * invoke and completes a future with the decoded answer. The test's factory hands out a fresh
 * Handle per invoke and records it. The test plays the WebView by firing that handle's ready or
 * failure callback, and plays the page by delivering an answer for the payload's id through
 * WebViewRegistry from another thread. The adapter is built with the method name, an encoder that
 * wraps the argument in a JSON array, and a decoder that reads the "length" field.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JavascriptCallAdapterTest {

    /** The WebView side: a handle that the test makes ready or fails. */
    static final class Handle implements WebViewHandle {
        /**
         * These are the callbacks the adapter registers; the tests fire them to stand in for the
         * WebView becoming ready or failing.
         */
        Consumer<JavascriptBridge> onReady;
        Consumer<Throwable> onFailure;
        /**
         * Set by close, so a test can check that every finished call, successful or not, releases
         * its handle.
         */
        boolean closed;

        @Override
        public void addCallbacks(Consumer<JavascriptBridge> onReady, Consumer<Throwable> onFailure) {
            this.onReady = onReady;
            this.onFailure = onFailure;
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    /**
     * One handle is added per invoke, in call order, so index n belongs to the nth invoke.
     */
    private final List<Handle> handles = new ArrayList<>();
    /**
     * Payloads the bridge received, in the order they were sent.
     */
    private final List<JSONObject> sent = new ArrayList<>();
    private final JavascriptBridge bridge = (method, payload) -> {
        // Fails on any method name but "lengthOf", which checks that the adapter forwards the name
        // it was built with.
        assertEquals("lengthOf", method);
        sent.add(payload);
    };
    private final JavascriptCallAdapter<String, Integer> adapter = new JavascriptCallAdapter<>(options -> {
        Handle handle = new Handle();
        handles.add(handle);
        return handle;
    }, "lengthOf", text -> new JSONArray().put(text), answer -> new JSONObject(answer).getInt("length"));

    /** Answers as a page does, through the registry on a background thread, then runs the main looper. */
    private static void answer(JSONObject payload, String answer) throws Exception {
        // Delivering from a non-main thread mirrors a page's callback. Joining and then idling the
        // main looper makes sure the answer has been posted and handled before the test asserts.
        Thread page = new Thread(() -> WebViewRegistry.INSTANCE.deliver(payload.optString("id"), answer));
        page.start();
        page.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Throwable failure(Future<?> future) {
        // Asserts that get throws ExecutionException and unwraps the exception the future failed
        // with.
        return assertThrows(ExecutionException.class, future::get).getCause();
    }

    @Test
    public void invokeCompletesWithTheDecodedAnswer() throws Exception {
        ListenableFuture<Integer> future = adapter.invoke("abc");
        handles.get(0).onReady.accept(bridge);
        JSONObject payload = sent.get(0);
        assertEquals("[\"abc\"]", payload.getJSONArray("args").toString());
        // Sending alone leaves the future pending; only the answer completes it.
        assertFalse(future.isDone());

        answer(payload, "{\"length\":3}");
        assertEquals(Integer.valueOf(3), future.get());
        assertTrue(handles.get(0).closed);
        // An id is answered once: a second answer changes nothing.
        answer(payload, "{\"length\":9}");
        assertEquals(Integer.valueOf(3), future.get());
    }

    @Test
    public void eachCallGetsItsOwnIdAndAnswer() throws Exception {
        ListenableFuture<Integer> first = adapter.invoke("a");
        ListenableFuture<Integer> second = adapter.invoke("bb");
        handles.get(0).onReady.accept(bridge);
        handles.get(1).onReady.accept(bridge);
        assertNotEquals(sent.get(0).getString("id"), sent.get(1).getString("id"));

        // The answers arrive in reverse order, yet each future still gets the answer for its own
        // id.
        answer(sent.get(1), "{\"length\":2}");
        answer(sent.get(0), "{\"length\":1}");
        assertEquals(Integer.valueOf(1), first.get());
        assertEquals(Integer.valueOf(2), second.get());
    }

    @Test
    public void failuresFailTheFutureAndCloseTheHandle() throws Exception {
        IllegalStateException noWebView = new IllegalStateException("no WebView");
        ListenableFuture<Integer> notReady = adapter.invoke("a");
        // When the WebView never becomes ready, the future fails with that very exception.
        handles.get(0).onFailure.accept(noWebView);
        assertSame(noWebView, failure(notReady));
        assertTrue(handles.get(0).closed);

        RuntimeException sendFailed = new RuntimeException("page gone");
        ListenableFuture<Integer> notSent = adapter.invoke("b");
        // A bridge that throws while sending fails the future with the thrown exception.
        handles.get(1).onReady.accept((method, payload) -> {
            throw sendFailed;
        });
        assertSame(sendFailed, failure(notSent));
        assertTrue(handles.get(1).closed);

        ListenableFuture<Integer> badAnswer = adapter.invoke("c");
        handles.get(2).onReady.accept(bridge);
        // sent.get(0) is this third call's payload, because the two calls before it never reached
        // the recording bridge. "not json" makes the decoder throw.
        answer(sent.get(0), "not json");
        assertTrue(failure(badAnswer) instanceof org.json.JSONException);
        assertTrue(handles.get(2).closed);
    }

    @Test
    public void jsonResultsCallableCombinesTheNonNullResults() throws Exception {
        SettableFuture<JSONObject> a = new SettableFuture<>();
        SettableFuture<JSONObject> none = new SettableFuture<>();
        SettableFuture<JSONObject> b = new SettableFuture<>();
        // All three futures are already set, so call does not block. A null result is skipped and
        // the others are joined in order into one JSON array string.
        a.set(new JSONObject("{\"a\":1}"));
        none.set(null);
        b.set(new JSONObject("{\"b\":2}"));
        JsonResult result = (JsonResult) new JsonResultsCallable(Arrays.asList(a, none, b)).call();
        assertEquals("[{\"a\":1},{\"b\":2}]", result.json);
        // With only null results, call returns null rather than an empty array.
        assertNull(new JsonResultsCallable(Arrays.asList(none)).call());

        SettableFuture<JSONObject> failed = new SettableFuture<>();
        failed.setException(new IllegalStateException());
        // A failed input future makes call throw ExecutionException.
        assertThrows(ExecutionException.class, () -> new JsonResultsCallable(Arrays.asList(a, failed)).call());
    }
}
