package app.media;

/** One kind of failure that ExceptionDescriber tells apart by its type, with its message. */
public class Dvz extends Exception {
    public Dvz(String message) {
        super(message);
    }
}
