package app.media;

/** One kind of failure that ExceptionDescriber tells apart by its type, with its message. */
public class Dvn extends Exception {
    public Dvn(String message) {
        super(message);
    }
}
