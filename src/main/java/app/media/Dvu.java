package app.media;

/** One kind of failure that ExceptionDescriber tells apart by its type, with its message. */
public class Dvu extends Exception {
    public Dvu(String message) {
        super(message);
    }
}
