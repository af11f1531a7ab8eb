/*
 * Checked exception, created with no cause or wrapping a given throwable.
 */
package unnamed;

public final class ProcessingException extends Exception {

    public ProcessingException() {
    }

    public ProcessingException(Throwable throwable) {
        super(throwable);
    }

}
