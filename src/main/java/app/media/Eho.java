package app.media;

/** One kind of failure that ExceptionDescriber tells apart by its type, with its message. */
public class Eho extends Exception {
    public Eho(String message) {
        super(message);
    }
}
