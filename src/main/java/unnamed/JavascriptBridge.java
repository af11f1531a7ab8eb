/*
 * evaluate declares Exception, so any failure in running the script reaches the caller.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Runs a JavaScript method in a WebView with the payload as its argument.
 */
public interface JavascriptBridge {
    void evaluate(String method, JSONObject payload) throws Exception;
}
