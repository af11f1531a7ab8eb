/*
 * Callback interface; both event name and data arrive as strings.
 */
package unnamed;

/**
 * Told of an event: where it came from, its name and its data.
 */
public interface EventListener {
    void onEvent(EventSource source, String eventName, String eventData);
}
