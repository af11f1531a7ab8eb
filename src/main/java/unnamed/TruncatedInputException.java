/*
 * Checked, so decodeUtf8 must declare it; create builds one with the standard mid-sequence
 * message.
 */
package unnamed;

/**
 * Thrown when the input ends inside a UTF-8 sequence.
 */
public final class TruncatedInputException extends Exception {

    public TruncatedInputException(String message) {
        super(message);
    }

    public static TruncatedInputException create() {
        return new TruncatedInputException("The input ended in the middle of a UTF-8 sequence");
    }
}
