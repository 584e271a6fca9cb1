package app.media;

/**
 * Gives the description of the message classes that it supports.
 */
public interface MessageInfoFactory {
    boolean isSupported(Class cls);

    MessageInfo2 messageInfoFor(Class cls);
}
