package app.media;

/**
 * A log message on its way to one listener: its payload and times. Spent messages are kept in a
 * pool (a linked list from sPool, under POOL_LOCK) and taken from there before a new one is made.
 */
public final class MessagePool {
    public static final Object POOL_LOCK = new Object();
    public static MessagePool sPool;
    public static int sPoolSize;

    public MessagePool next;
    public MessageCallbacks callbacks;
    public Object payload;
    public long elapsedRealtime;
    public long timestamp;
    public int sequence;
}
