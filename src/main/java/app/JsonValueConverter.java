/*
 * Turns a tree of wrapper expressions and GraphQL-style value nodes into JSON array and object
 * values. evaluateExpr picks a branch by the wrapper's subtype. Lists go through evaluateList,
 * maps through evaluateObject or evaluateNode, and scalars, sets and handles are handed to the
 * delegate backend. Each composite builder catches any throwable raised while it fills itself,
 * then returns ArrayFactory.wrapError(t) in place of the partly built value, so results are typed
 * Object. The only instance state is the delegate, and equality and hashing depend on nothing
 * else.
 */
package app;

import app.media.*;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonValueConverter {
    /**
     * The shared table that decodeChars reads. Each caller passes a fixed start, end and key,
     * using the slices [0,7), [7,16), [16,20), [20,30) and [30,65).
     */
    private static short[] encoded = new short[]{-460, -452, -470, -470, -456, -450, -452, -7639, -7638, -7642, -7644, -7631, -7636, -7638, -7637, -7626, -4776, -4791, -4772, -4800, -6089, -6102, -6106, -6089, -6084, -6111, -6085, -6083, -6084, -6111, 30397, 30350, 30363, 30355, 30390, 30351, 30355, 30354, 30378, 30365, 30352, 30345, 30361, 30393, 30354, 30367, 30355, 30360, 30361, 30350, 30420, 30351, 30367, 30365, 30352, 30365, 30350, 30393, 30354, 30367, 30355, 30360, 30361, 30350, 30401};
    /**
     * Handles scalar nodes, sets and handles, and is the only field that equals, hashCode and
     * toString look at.
     */
    public final ValueBackend delegate;

    // Decodes a slice of the XOR-encoded string table.
    private static String decodeChars(int start, int end, int key) {
        // The result is end - start characters long; for example, decodeChars(7, 16, k) yields
        // nine characters. An end below start throws NegativeArraySizeException, and a slice past
        // the table throws ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (key ^ encoded[start + i]);
        }
        return new String(chars);
    }

    /**
     * Uses a JsonValueBackend built on Defaults.INSTANCE as the backend for scalar values.
     */
    public JsonValueConverter() {
        this(new JsonValueBackend(Defaults.INSTANCE));
    }

    public JsonValueConverter(ValueBackend backend) {
        // The backend is stored as passed, with no check, so the caller owns its configuration.
        this.delegate = backend;
    }

    /**
     * Elements are converted through evaluateExpr in the list's iteration order and appended in
     * that order. A throwable from any element, including a nested unsupported type, discards the
     * whole array and returns the wrapped error instead.
     */
    private final Object evaluateList(ExpressionList context) {
        JSONArray jsonArray = ArrayFactory2.newJsonArray();
        JsonArrayValue jsonArrayValue = new JsonArrayValue(jsonArray);
        Object valueObj = jsonArrayValue;
        try {
            for (WrapperBase item : (Iterable<WrapperBase>) context) {
                Object value = evaluateExpr(item);
                // Each result goes through Requires.checkNotNull before it is cast to WriterEntry
                // and appended.
                Requires.checkNotNull(value);
                jsonArrayValue.appendValue((WriterEntry) value);
            }
        } catch (Throwable t) {
            valueObj = ArrayFactory.wrapError(t);
        }
        return valueObj;
    }

    /**
     * Fills the JSONObject from JsonWriterBase.toJsonObject with one entry per key in
     * container.value, each value converted by evaluateNode. putEntry takes the value first and
     * the key second.
     */
    public final Object evaluateObject(ContainerI container) {
        JSONObject jsonObject = JsonWriterBase.toJsonObject(container);
        JsonObjectValue jsonObjectValue = new JsonObjectValue(jsonObject);
        Object valueObj = jsonObjectValue;
        try {
            Iterator it = container.value.entrySet().iterator();
            while (it.hasNext()) {
                // Entries are visited in the map's own iteration order, so a later duplicate key
                // from ArrayBounds.entryKey goes to putEntry after the earlier one.
                Map.Entry entry = CollectionFactory.nextEntry(it);
                String key = ArrayBounds.entryKey(entry);
                Object value = evaluateNode((GraphQlValueNode) entry.getValue());
                Requires.checkNotNull(value);
                jsonObjectValue.putEntry((WriterEntry) value, key);
            }
        } catch (Throwable t) {
            // Any failure inside the loop replaces the whole object, along with the entries
            // already put, by the wrapped error.
            valueObj = ArrayFactory.wrapError(t);
        }
        return valueObj;
    }

    /**
     * Each branch handles one wrapper subtype. An unrecognised subtype throws
     * ArrayFactory.unsupported(). At top level that exception reaches the caller, but inside a
     * nested composite it is caught and wrapped.
     */
    public final Object evaluateExpr(WrapperBase expr) {
        JsonObjectValue jsonObjectValue;
        Object valueObj;
        SharedChecks.checkArg(expr, 0);
        if (expr instanceof ContextValue) {
            return evaluateList(((ContextValue) expr).context);
        }
        if (expr instanceof HandleValue) {
            Binding binding = ((HandleValue) expr).handle;
            // A handle is decoded by the backend from the binding's resolver and the first
            // component of its descriptor.
            return this.delegate.decodeWithName(binding.resolver, binding.descriptor.first);
        }
        if (expr instanceof IdentifierValue) {
            return evaluateNode(((IdentifierValue) expr).identifier);
        }
        if (expr instanceof ReferenceWrapper) {
            // Builds an object that always holds the resolved service name. Three more entries are
            // added only when present: an array of line/column objects when items is non-null, the
            // anchor's payload when anchor is non-null, and the converted source object when
            // source is non-null.
            ServiceEntry service = ((ReferenceWrapper) expr).value;
            JSONObject jsonObject = JsonFactory.newObject();
            jsonObjectValue = new JsonObjectValue(jsonObject);
            valueObj = jsonObjectValue;
            try {
                jsonObjectValue.putEntry(NameResolver.resolve(service.name), decodeChars(0, 7, -423));
                AbstractCollection collection = service.items;
                if (collection != null) {
                    JSONArray jsonArray = ArrayFactory2.newJsonArray();
                    JsonArrayValue jsonArrayValue = new JsonArrayValue(jsonArray);
                    Iterator it = collection.iterator();
                    while (it.hasNext()) {
                        // Each item must be a LongPair, which processCall turns into its own
                        // location object.
                        LongPair pair = (LongPair) it.next();
                        SharedChecks.checkNotNull(pair);
                        jsonArrayValue.appendValue(processCall(pair));
                    }
                    jsonObjectValue.putEntry(jsonArrayValue, decodeChars(7, 16, -7611));
                }
                PayloadBuilder payloadBuilder = service.anchor;
                if (payloadBuilder != null) {
                    String payloadKey = decodeChars(16, 20, -4824);
                    JsonArrayValue payload = payloadBuilder.toPayload();
                    Requires.checkNotNull(payload);
                    jsonObjectValue.putEntry(payload, payloadKey);
                }
                ContainerI source = service.source;
                if (source != null) {
                    String sourceKey = decodeChars(20, 30, -6062);
                    Object objectValue = evaluateObject(source);
                    Requires.checkNotNull(objectValue);
                    jsonObjectValue.putEntry((WriterEntry) objectValue, sourceKey);
                }
            } catch (Throwable t) {
                valueObj = ArrayFactory.wrapError(t);
            }
            return valueObj;
        }
        if (expr instanceof SequenceWrapper) {
            return evaluateObject(((SequenceWrapper) expr).value);
        }
        if (expr instanceof NameWrapper) {
            PairBase pair = ((NameWrapper) expr).value;
            // Either geo pair kind yields NullMarker.INSTANCE rather than going to the backend. A
            // PairValue recurses on its second element, and any other pair kind is unsupported.
            if ((pair instanceof GeoValue) || (pair instanceof GeoListValue)) {
                return NullMarker.INSTANCE;
            }
            if (pair instanceof PairValue) {
                return evaluateExpr(((PairValue) pair).second);
            }
            throw ArrayFactory.unsupported();
        }
        if (expr instanceof ChoiceWrapper) {
            // A choice is returned straight from value(), without the backend.
            return ((ChoiceWrapper) expr).value.value();
        }
        if (expr instanceof TagWrapper) {
            // Each map value must be an InstanceValue or an InstanceValueB. Any other kind throws
            // unsupported inside the try, which turns the whole object into a wrapped error.
            ContainerJ tags = ((TagWrapper) expr).value;
            JSONObject jsonObject = JsonFactory.newObject();
            jsonObjectValue = new JsonObjectValue(jsonObject);
            valueObj = jsonObjectValue;
            try {
                Iterator it = tags.value.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = CollectionFactory.nextEntry(it);
                    String key = ArrayBounds.entryKey(entry);
                    ValueNode value = (ValueNode) entry.getValue();
                    WrapperBase child;
                    if (value instanceof InstanceValue) {
                        child = ((InstanceValue) value).value.value;
                    } else {
                        if (!(value instanceof InstanceValueB)) {
                            throw ArrayFactory.unsupported();
                        }
                        child = ((InstanceValueB) value).value.value;
                    }
                    // A null child leaves its key out of the object altogether.
                    if (child != null) {
                        Object childValue = evaluateExpr(child);
                        Requires.checkNotNull(childValue);
                        jsonObjectValue.putEntry((WriterEntry) childValue, key);
                    }
                }
            } catch (Throwable t) {
                valueObj = ArrayFactory.wrapError(t);
            }
            return valueObj;
        } else if (expr instanceof SetWrapper) {
            // Sets are decoded entirely by the backend.
            return this.delegate.decodeSet(((SetWrapper) expr).value);
        } else {
            throw ArrayFactory.unsupported();
        }
    }

    /**
     * Six scalar node kinds go to delegate.decodeValue. Lists and containers are rebuilt
     * recursively, with the same error wrapping that evaluateList uses, and anything else throws
     * unsupported.
     */
    public final Object evaluateNode(GraphQlValueNode node) {
        SharedChecks.checkArg(node, 0);
        if ((node instanceof TypedBooleanValue) || (node instanceof RawBytesValue) || (node instanceof DoubleValue) || (node instanceof LongValueB) || (node instanceof StringValueB) || (node instanceof NullValue)) {
            return this.delegate.decodeValue(node);
        }
        if (node instanceof GraphQlListValue) {
            JSONArray jsonArray = ArrayFactory2.newJsonArray();
            JsonArrayValue jsonArrayValue = new JsonArrayValue(jsonArray);
            Object valueObj = jsonArrayValue;
            try {
                // Each child is checked with SharedChecks.checkNotNull before recursing; the
                // unchecked cast assumes the list holds GraphQlValueNode elements.
                for (GraphQlValueNode child : (ArrayList<GraphQlValueNode>) ((GraphQlListValue) node).value) {
                    SharedChecks.checkNotNull(child);
                    Object value = evaluateNode(child);
                    Requires.checkNotNull(value);
                    jsonArrayValue.appendValue((WriterEntry) value);
                }
            } catch (Throwable t) {
                valueObj = ArrayFactory.wrapError(t);
            }
            return valueObj;
        } else if (node instanceof ContainerValue) {
            JSONObject jsonObject = JsonFactory.newObject();
            JsonObjectValue jsonObjectValue = new JsonObjectValue(jsonObject);
            Object valueObj = jsonObjectValue;
            try {
                Iterator it = ((ContainerValue) node).value.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = CollectionFactory.nextEntry(it);
                    String key = ArrayBounds.entryKey(entry);
                    Object value = evaluateNode((GraphQlValueNode) entry.getValue());
                    Requires.checkNotNull(value);
                    jsonObjectValue.putEntry((WriterEntry) value, key);
                }
            } catch (Throwable t) {
                valueObj = ArrayFactory.wrapError(t);
            }
            return valueObj;
        } else {
            throw ArrayFactory.unsupported();
        }
    }

    /**
     * Two converters are equal when SharedChecks.areEqual accepts their delegates, which keeps
     * equals consistent with hashCode below.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JsonValueConverter)) {
            return false;
        }
        return SharedChecks.areEqual(this.delegate, ((JsonValueConverter) obj).delegate);
    }

    public final int hashCode() {
        return this.delegate.hashCode();
    }

    public final String toString() {
        // Appends the fixed text from slice [30,65), then lets ComposeChanges.describe add the
        // delegate's description.
        return ComposeChanges.describe(this.delegate, SharedHelpers.newBuilder().append(decodeChars(30, 65, 30460)));
    }

    /**
     * An error's location as a JSON object: the pair's first value is its line, the second its column.
     */
    public static final JsonObjectValue processCall(LongPair pair) throws JSONException {
        SharedChecks.checkArg(pair, 0);
        Defaults defaults = Defaults.INSTANCE;
        // The method is static, so it builds its own backend from Defaults.INSTANCE rather than
        // using any converter's delegate. For example, a pair (12, 5) gives an object with line
        // set to the decoded LongValueB(12) and column set to the decoded LongValueB(5).
        JsonValueBackend backend = new JsonValueBackend(defaults);
        JsonObjectValue location = new JsonObjectValue(JsonFactory.newObject());
        location.putEntry((WriterEntry) backend.decodeValue(new LongValueB(pair.first)), "line");
        location.putEntry((WriterEntry) backend.decodeValue(new LongValueB(pair.second)), "column");
        return location;
    }
}
