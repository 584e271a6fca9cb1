package app.media;

/** One kind of failure that ExceptionDescriber tells apart by its type, with its message. */
public class Dvl extends Exception {
    public Dvl(String message) {
        super(message);
    }
}
