/*
 * Thin CompletableFuture. set and setException are complete and completeExceptionally under other
 * names, and they give false when the future is already done, so the first outcome wins.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * A future that its producer completes with set or setException.
 */
public final class SettableFuture<V> extends CompletableFuture<V> implements ListenableFuture<V> {

    public boolean set(V value) {
        return complete(value);
    }

    public boolean setException(Throwable throwable) {
        return completeExceptionally(throwable);
    }
}
