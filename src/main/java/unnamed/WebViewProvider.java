/*
 * Every handle that acquire gives must be closed by its caller.
 */
package unnamed;

/**
 * Gives a handle on a WebView in which JavaScript can be called. The caller supplies it.
 */
public interface WebViewProvider {
    WebViewHandle acquire(Object options);
}
