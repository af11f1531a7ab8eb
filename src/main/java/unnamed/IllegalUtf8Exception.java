/*
 * Unchecked, so encoders need not declare it; the message gives the surrogate's index and the
 * text's length.
 */
package unnamed;

/**
 * Thrown when the text to encode holds an unpaired surrogate.
 */
public final class IllegalUtf8Exception extends IllegalArgumentException {

    public IllegalUtf8Exception(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
