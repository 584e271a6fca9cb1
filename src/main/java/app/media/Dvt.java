package app.media;

/** One kind of failure that ExceptionDescriber tells apart by its type, with its message. */
public class Dvt extends Exception {
    public Dvt(String message) {
        super(message);
    }
}
