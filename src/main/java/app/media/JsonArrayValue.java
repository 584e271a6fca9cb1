/*
 * Wraps an org.json JSONArray as a WriterEntry that can be appended to, iterated and compared.
 * appendValue unwraps each supported entry kind to its plain value before putting it, so the array
 * holds JSON values rather than wrappers. Iteration goes through a generated iterator bound to
 * this object, and both equality and hash derive from the wrapped array.
 */
package app.media;

import com.whatsapp.infra.graphql.mex.argo.JsonValue$Array$iterator$1;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonArrayValue extends WriterEntry implements Iterable, KMappedMarker {
    public final JSONArray array;

    public JsonArrayValue() {
        // The no-argument form starts from a fresh array made by Exceptions.newJsonArray.
        this(Exceptions.newJsonArray());
    }

    public JsonArrayValue(JSONArray jSONArray) {
        super();
        // The wrapped array must be non-null.
        SharedChecks.checkParameterNotNull(jSONArray, 1);
        this.array = jSONArray;
    }

    /**
     * JsonNullValue is stored as JSONObject.NULL so it keeps its slot; an entry of any type not
     * listed here falls through every branch and leaves the array unchanged.
     */
    public void appendValue(WriterEntry entry) {
        SharedChecks.checkParameterNotNull(entry, 0);
        if (!(entry instanceof JsonNullValue)) {
            if (entry instanceof JsonBooleanValue) {
                this.array.put(((JsonBooleanValue) entry).value);
            } else if (entry instanceof JsonNumberValue) {
                this.array.put((Object) ((JsonNumberValue) entry).value);
            } else if (entry instanceof JsonStringValue) {
                this.array.put(((JsonStringValue) entry).value);
            } else if (entry instanceof JsonArrayValue) {
                // Puts the inner JSONArray itself, so later appends to that JsonArrayValue also
                // show up inside this array.
                this.array.put(((JsonArrayValue) entry).array);
            } else if (entry instanceof JsonObjectValue) {
                this.array.put(((JsonObjectValue) entry).value);
            }
        } else {
            this.array.put(JSONObject.NULL);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof JsonArrayValue) {
                if (SharedChecks.areEqual(this.array, ((JsonArrayValue) obj).array)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same wrapped array that equals compares.
        return this.array.hashCode();
    }

    @Override // java.lang.Iterable
    public Iterator iterator() {
        JsonValue$Array$iterator$1 jsonValue$Array$iterator$1 = new JsonValue$Array$iterator$1(this, null);
        return SequenceBuilder.iteratorOf(jsonValue$Array$iterator$1);
    }

    @Override
    public String toString() {
        StringBuilder builder = SharedHelpers.newBuilder();
        builder.append(decodeString(0, 12, 24058));
        // Prints a decoded prefix followed by the array's own text.
        return ComposeChanges.appendAndBuild(this.array, builder);
    }
    private static short[] xorKeys = {23995, 23944, 23944, 23963, 23939, 24018, 23948, 23963, 23958, 23951, 23967, 24007};
    private static String decodeString(int start, int end, int key)
    {
        char[] value = {};
        value = new char[end - start];
        for(int i = 0; i < end-start; i++) { value[i] = (char)(xorKeys[start + i]^key); }
        return new String(value);
    }
}
