package app.media;

/**
 * A list item that carries a Payload2.
 */
public class PayloadWrapper {
    public final Payload2 payload;

    public PayloadWrapper(Payload2 payload) {
        this.payload = payload;
    }
}
