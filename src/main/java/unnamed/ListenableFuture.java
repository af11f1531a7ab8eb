package unnamed;

import java.util.concurrent.Future;

/**
 * A future that an asynchronous call gives back.
 */
public interface ListenableFuture<V> extends Future<V> {
}
