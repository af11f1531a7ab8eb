/*
 * Abstract UTF-8 codec whose subclasses supply the work; each operation covers a half-open range
 * of an array. Validation can run chunk by chunk by feeding each returned state into the next
 * partialIsValidUtf8 call until the input ends.
 */
package unnamed;

/**
 * Validates, encodes and decodes UTF-8.
 */
public abstract class AbstractUtf8Processor {

    /**
     * Checks bytes[index, limit) as the continuation of a sequence whose earlier bytes left
     * {@code state}: 0 when they ended complete, -1 when they were malformed, else the state to pass
     * with the next chunk.
     */
    public abstract int partialIsValidUtf8(int state, byte[] bytes, int index, int limit);

    /**
     * Writes {@code in} as UTF-8 into out[offset, offset + length) and gives the offset just past
     * the last byte written.
     */
    public abstract int encodeUtf8(CharSequence in, byte[] out, int offset, int length);

    public abstract String decodeUtf8(byte[] buffer, int index, int size) throws TruncatedInputException;
}
