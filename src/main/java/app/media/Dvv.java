package app.media;

/** One kind of failure that ExceptionDescriber tells apart by its type, with its message. */
public class Dvv extends Exception {
    public Dvv(String message) {
        super(message);
    }
}
