package app.media;

import java.util.ArrayList;
import java.util.List;

/**
 * The payload of a service entry: its items (numbers and texts) in order. A decoder starts it empty
 * (bit 1 of defaults) and adds the items it reads.
 */
public final class PayloadBuilder {
    public final List items;

    public PayloadBuilder(List items, Object unused, int defaults) {
        this.items = (defaults & 1) != 0 ? new ArrayList() : items;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof PayloadBuilder && this.items.equals(((PayloadBuilder) other).items));
    }

    @Override
    public int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public String toString() {
        return "PayloadBuilder(items=" + this.items + ")";
    }

    /** The path as a JSON array: indices as numbers, field names as strings. */
    public JsonArrayValue toPayload() {
        JsonArrayValue payload = new JsonArrayValue();
        for (Object item : this.items) {
            payload.appendValue(item instanceof Number ? new JsonNumberValue((Number) item) : new JsonStringValue(String.valueOf(item)));
        }
        return payload;
    }
}
