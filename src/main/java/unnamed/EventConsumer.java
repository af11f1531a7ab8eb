/*
 * Callback that receives its argument as a plain Object.
 */
package unnamed;

/**
 * Does something with the object it is given.
 */
public interface EventConsumer {
    void accept(Object listener);
}
