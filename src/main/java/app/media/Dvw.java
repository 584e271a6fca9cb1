package app.media;

/** One kind of failure that ExceptionDescriber tells apart by its type, with its message. */
public class Dvw extends Exception {
    public Dvw(String message) {
        super(message);
    }
}
