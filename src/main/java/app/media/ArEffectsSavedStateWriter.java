/*
 * Serializes a set of saved AR-effect states to JSON array text and is switched by the same flag
 * number, 14833, that ArEffectsSavedStateParser checks. With the flag off, it builds one org.json
 * object per state holding the category name, effect id, sticky flag, option index and model path,
 * then wraps the list in a JSONArray. With the flag on, it streams each state through
 * ArEffectsSavedStateAdapter into a JsonTextBuffer, which is released in a finally block. Errors
 * escape unchecked through sneakyThrow.
 */
package app.media;

import com.gbwhatsapp.areffects.viewmodel.savedstate.ArEffectsSavedState;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ArEffectsSavedStateWriter {

    /**
     * Table read by decodeString for the five key names of the org.json path.
     */
    private static short[] encodedChars = {-1804, -1802, -1821, -1806, -1808,
            -1800, -1819, -1810, -5019, -5018, -5018, -5019, -5021, -5004,
            -5047, -5020, -6936, -6926, -6969, -6925, -6930, -6932, -6973,
            -6924, -6923, -6923, -6930, -6929, -394, -395, -395, -394, -400,
            -409, -448, -409, -415, -394, -387, -396, -409, -389, -5816, -5804,
            -5799, -5812, -5794, -5801, -5814, -5803, -5763, -5810, -5795,
            -5802, -5812, -5781, -5812, -5814, -5807, -5802, -5793};

    private static String decodeString(int start, int end, int key) {
        char[] decoded = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            decoded[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(decoded);
    }

    public static final String toJson(
            ExperimentConfig config,
            Set states) {
        try {
            NullChecks.checkNotNullArgument(config, 1);
            // With the flag off the states are written with org.json.
            if (!ConfigReader.isEnabled(ConfigKeys.DEFAULT, config, 14833)) {
                // The list is presized from the set and keeps the set's iteration order.
                AbstractCollection statesJson = ListUtils.newListSized(states);
                Iterator iter = states.iterator();
                while (iter.hasNext()) {
                    ArEffectsSavedState state = (ArEffectsSavedState) iter.next();
                    JSONObject json = JsonFactory.newJSONObject();
                    // name() returns the constant's declared name, which is the form Enum.valueOf
                    // accepts.
                    String selectedCategory = ((Enum) state.category).name();
                    json.put(decodeString(0, 8, -1897), selectedCategory);
                    String selectedArEffectsId = state.effect.id;
                    json.put(decodeString(8, 16, -5120), selectedArEffectsId);
                    json.put(decodeString(16, 28, -7039), state.sticky);
                    // With org.json, putting a null value removes the key, so a state without an
                    // index or model path simply omits that field.
                    json.put(decodeString(28, 42, -493), state.selectedOptionIndex);
                    json.put(decodeString(42, 61, -5832), state.modelPath);
                    statesJson.add(json);
                }
                String res = new JSONArray(statesJson).toString();
                NullChecks.checkNotNull(res);
                return res;
            }
            TypeMapping typeMapping = TypeMappings.DEFAULT;
            ArEffectsSavedStateAdapter adapter = ArEffectsSavedStateAdapter.instance;
            NullChecks.checkNotNullArgument(adapter, 1);
            StructDescriptor descriptor =
                    ArEffectsSavedStateAdapter.descriptor;
            NullChecks.checkNotNullArgument(descriptor, 1);
            ReadContext ctx = new ReadContext(descriptor);
            JsonTextBuffer buffer = new JsonTextBuffer();
            try {
                NullChecks.checkNotNullArgument(typeMapping, 0);
                TypeShape shape = TypeShape.DEFAULT;
                // Holds one slot per TypeShape value, and every slot starts out null.
                JsonWriterDelegate[] delegates =
                        new JsonWriterDelegate[((List) TypeShape.VALUES).size()];

                JsonStreamWriter streamWriter =
                        new JsonStreamWriter(typeMapping,
                                new JsonSink(buffer), shape, delegates);
                // The loop calls next() exactly states.size() times, so the set must not change
                // while it is being written.
                int offset = states.size();
                JsonValueWriter valueWriter = streamWriter.beginWrite(ctx);
                Iterator iterator = states.iterator();
                for (int i = 0; i < offset; i++) {
                    Object state = iterator.next();
                    JsonStreamWriter elementWriter = (JsonStreamWriter) valueWriter;
                    // Each element is opened with its zero-based position before the adapter
                    // writes the state into it.
                    elementWriter.startElement(ctx, i);
                    adapter.write(state, elementWriter);
                }
                // endWrite closes the array before the buffer is turned into the result string.
                valueWriter.endWrite();
                String res = buffer.toString();
                return res;
            } finally {
                // The buffer is released on both the success and failure paths, after toString has
                // already captured the text.
                buffer.release();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast throws the caught object itself, so callers see the original exception
        // type.
        throw (T) thrown;
    }
}
