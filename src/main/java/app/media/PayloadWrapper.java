package app.media;

/**
 * A list item that carries a ListItemPayload.
 */
public class PayloadWrapper {
    public final ListItemPayload payload;

    public PayloadWrapper(ListItemPayload payload) {
        this.payload = payload;
    }
}
