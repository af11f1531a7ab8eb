/*
 * Two entry points: callAsync may throw at once, while invoke declares no checked exception.
 */
package unnamed;

/**
 * A call whose result comes later, through the future it gives.
 */
public interface AsyncCallable<I, O> {
    ListenableFuture<O> callAsync(I arguments) throws Exception;

    ListenableFuture<O> invoke(I arguments);
}
