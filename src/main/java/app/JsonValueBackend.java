package app;

import app.media.TypedBooleanValue;
import app.media.JsonBooleanValue;
import app.media.ResolvedByteArray;
import app.media.CountValue;
import app.media.DoubleValue;
import app.media.ResolvedDouble;
import app.media.EncodedBytesValue;
import app.media.FailedCall;
import app.media.ResolvedFlagValue;
import app.media.GraphQlValueNode;
import app.media.JsonArrayValue;
import app.media.JsonNullValue;
import app.media.LongValueB;
import app.media.NamedTextValue;
import app.media.NullValue;
import app.media.JsonNumberValue;
import app.media.RawBytesValue;
import app.media.Requires;
import app.media.JsonStringValue;
import app.media.StringValueB;
import app.media.TagValue;
import app.media.ResolvedMediaValue;
import app.media.WriterEntry;
import java.util.Collection;

/**
 * Reads the scalars of a decoded response as JSON values, writing bytes as its defaults say.
 */
public final class JsonValueBackend implements ValueBackend {
    public final Defaults defaults;

    public JsonValueBackend(Defaults defaults) {
        this.defaults = defaults;
    }

    @Override
    public Object decodeWithName(ResolvedMediaValue value, String name) {
        if (value instanceof TagValue) {
            return decodeValue(((TagValue) value).tag);
        }
        if (value instanceof ResolvedFlagValue) {
            return new JsonBooleanValue(((ResolvedFlagValue) value).value);
        }
        if (value instanceof ResolvedDouble) {
            return new JsonNumberValue(((ResolvedDouble) value).number);
        }
        if (value instanceof CountValue) {
            return new JsonNumberValue(((CountValue) value).number);
        }
        if (value instanceof NamedTextValue) {
            return new JsonStringValue(((NamedTextValue) value).text);
        }
        if (value instanceof ResolvedByteArray) {
            return new JsonStringValue(this.defaults.bytesToText(((ResolvedByteArray) value).bytes));
        }
        if (value instanceof EncodedBytesValue) {
            return new JsonStringValue(this.defaults.bytesToText(((EncodedBytesValue) value).bytes));
        }
        return new FailedCall(new IllegalArgumentException("No JSON form for the scalar " + name + ": " + value));
    }

    @Override
    public Object decodeSet(Collection<GraphQlValueNode> values) {
        JsonArrayValue array = new JsonArrayValue();
        try {
            for (GraphQlValueNode node : values) {
                Object value = decodeValue(node);
                Requires.checkNotNull(value);
                if (value instanceof FailedCall) {
                    return value;
                }
                array.appendValue((WriterEntry) value);
            }
        } catch (Throwable t) {
            return new FailedCall(t);
        }
        return array;
    }

    @Override
    public Object decodeValue(GraphQlValueNode node) {
        if (node instanceof NullValue) {
            return JsonNullValue.INSTANCE;
        }
        if (node instanceof TypedBooleanValue) {
            return new JsonBooleanValue(((TypedBooleanValue) node).value);
        }
        if (node instanceof LongValueB) {
            return new JsonNumberValue(((LongValueB) node).value);
        }
        if (node instanceof DoubleValue) {
            return new JsonNumberValue(((DoubleValue) node).value);
        }
        if (node instanceof StringValueB) {
            return new JsonStringValue(((StringValueB) node).value);
        }
        if (node instanceof RawBytesValue) {
            return new JsonStringValue(this.defaults.bytesToText(((RawBytesValue) node).value));
        }
        return new FailedCall(new IllegalArgumentException("Not a scalar: " + node));
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof JsonValueBackend && this.defaults.equals(((JsonValueBackend) other).defaults));
    }

    @Override
    public int hashCode() {
        return this.defaults.hashCode();
    }

    @Override
    public String toString() {
        return "JsonValueBackend(defaults=" + this.defaults + ")";
    }
}
