package app.media;

import java.io.IOException;

/** A failure of a message exchange (the network, the reply's parsing or its time limit), with its message. */
public class MessageException extends IOException {
    public MessageException(String message) {
        super(message);
    }
}
