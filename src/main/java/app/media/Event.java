package app.media;

/** An event handed to a wearable link's state machine (a start, a bind, a mode change, a reset ...). */
public interface Event {
}
