/*
 * One-method strategy; encode may throw any Exception, which its caller must handle.
 */
package unnamed;

/**
 * Turns a call's arguments into the value sent to JavaScript under "args".
 */
public interface ArgumentEncoder<I> {
    Object encode(I arguments) throws Exception;
}
