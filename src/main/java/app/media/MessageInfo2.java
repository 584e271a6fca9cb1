package app.media;

/**
 * The description of a message class that a MessageInfoFactory gives.
 */
public interface MessageInfo2 {
}
