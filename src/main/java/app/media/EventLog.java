package app.media;

/**
 * The log of the last 50 events a secure channel saw; the channel's RingBuffer under the name its handshake code uses.
 */
public final class EventLog extends RingBuffer {
}
