package unnamed;

/**
 * Where an event comes from, supplied by the caller.
 */
public interface EventSource {
}
