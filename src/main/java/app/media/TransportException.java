package app.media;

/** A transport name that is not one of the known transports. */
public class TransportException extends Exception {
    public TransportException(String name) {
        super(name);
    }
}
