package app.media;

/** One kind of failure that ExceptionDescriber tells apart by its type, with its message. */
public class Dvo extends Exception {
    public Dvo(String message) {
        super(message);
    }
}
