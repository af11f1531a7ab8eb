/*
 * Single no-argument callback, onComplete, for signalling that work has finished.
 */
package unnamed;

public interface CompletionListener {
    void onComplete();
}
