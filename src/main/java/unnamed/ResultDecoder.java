/*
 * decode may throw; ResponseListener turns that exception into a failed future.
 */
package unnamed;

/**
 * Turns the answer that JavaScript sent back into the call's result.
 */
public interface ResultDecoder<O> {
    O decode(String answer) throws Exception;
}
