/*
 * Holds a source, an event name and event data, and passes all three to the listener handed to
 * accept.
 */
package unnamed;

public final class AdEventNotifier implements EventConsumer {

    public final EventSource target;

    public final String eventName;

    public final String eventData;

    public AdEventNotifier(EventSource target, String eventName, String eventData) {
        this.target = target;
        this.eventName = eventName;
        this.eventData = eventData;
    }

    /**
     * Throws ClassCastException when the listener is not an EventListener.
     */
    @Override
    public final void accept(Object listener) {
        ((EventListener) listener).onEvent(target, eventName, eventData);
    }

}
