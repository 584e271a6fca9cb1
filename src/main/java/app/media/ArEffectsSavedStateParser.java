/*
 * Turns a JSON text into a set of saved AR-effect states and chooses between two readers by
 * experiment flag 14833 of the config. With the flag off, org.json parses an array and each
 * element gives a category enum, an effect id, a sticky flag, an optional option index narrowed to
 * Float and an optional model path. With the flag on, a streaming reader driven by
 * ArEffectsSavedStateAdapter reads the elements, and a scan then checks the characters that follow
 * the array. Both paths return a LinkedHashSet in input order, and failures escape unchecked
 * through sneakyThrow.
 */
package app.media;

import com.gbwhatsapp.areffects.model.ArEffectsCategory;
import com.gbwhatsapp.areffects.viewmodel.savedstate.ArEffectsSavedState;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ArEffectsSavedStateParser {

    private static short[] encodedChars = {-7462, -7473, -7525, -7477, -7462,
            -7473, -7469, -5933, -5998, -6009, -5933, -6013, -5998, -6009,
            -5989, -5943, -5933, -7498, -7500, -7519, -7504, -7502, -7494,
            -7513, -7508, -5614, -5615, -5615, -5614, -5612, -5629, -5570,
            -5613, -4772, -4794, -4749, -4793, -4774, -4776, -4745, -4800,
            -4799, -4799, -4774, -4773, -1470, -1471, -1471, -1470, -1468,
            -1453, -1420, -1453, -1451, -1470, -1463, -1472, -1453, -1457,
            -8007, -8027, -8024, -8003, -8017, -8026, -8005, -8028, -8052,
            -8001, -8020, -8025, -8003, -8038, -8003, -8005, -8032, -8025,
            -8018, -833, -894, -886, -865, -871, -882, -865, -866, -806, -833,
            -843, -836, -806, -869, -868, -882, -865, -888, -806, -886, -869,
            -888, -887, -877, -876, -867, -810, -806, -872, -881, -882, -806,
            -878, -869, -866, -806, -652, -707, -710, -729, -736, -719, -715,
            -720};

    private static String decodeString(int start, int end, int key) {
        char[] decoded = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            decoded[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(decoded);
    }

    public static final Set parseSavedStates(
            ExperimentConfig config,
            String json) {
        try {
            NullChecks.checkNotNullArgument(config, 1);
            // With the flag off the states are read with org.json.
            if (!ConfigReader.isEnabled(ConfigKeys.DEFAULT, config, 14833)) {
                // The JSONArray constructor throws JSONException when the text is malformed or its
                // top level is not an array.
                JSONArray states = new JSONArray(json);
                LinkedHashSet res = CollectionUtils3.newLinkedHashSet();
                JsonArrayIterator iter = JsonOptionals.iterate(states);
                while (iter.hasNext()) {
                    // An element that is not an object fails this cast with ClassCastException.
                    JSONObject state = (JSONObject) iter.next();
                    String name = MediaStrings.requireString(decodeString(17, 25, -7467), state);
                    // valueOf is case-sensitive, and an unknown name raises
                    // IllegalArgumentException, which is not converted here.
                    ArEffectsCategory category = ArEffectsCategory.valueOf(name);
                    String arEffectsId = MediaStrings.requireString(decodeString(25, 33,
                            -5513), state);
                    ArEffectsParams arEffect = new ArEffectsParams(arEffectsId);
                    boolean sticky = state.getBoolean(decodeString(33, 45, -4811));
                    Number selectedOptionIndex =
                            JsonOptionals.optNumber(decodeString(45, 59, -1497), state);
                    // An absent index gives null; a present number goes through doubleValue to
                    // float, so 2 becomes 2.0f and 16777217 becomes 16777216.0f.
                    Float selectedOptionIndexVal = selectedOptionIndex != null
                            ? Float.valueOf((float) selectedOptionIndex.doubleValue())
                            : null;
                    String modelPath = JsonOptionals.optString(decodeString(59, 78, -7991),
                            state);
                    // The constructor takes sticky last, after the index and the model path.
                    res.add(new ArEffectsSavedState(category, arEffect,
                            selectedOptionIndexVal, modelPath, sticky));
                }
                return res;
            }
            TypeMapping typeMapping = TypeMappings.DEFAULT;
            ArEffectsSavedStateAdapter adapter = ArEffectsSavedStateAdapter.instance;
            NullChecks.checkNotNullArgument(adapter, 1);
            StructDescriptor descriptor =
                    ArEffectsSavedStateAdapter.descriptor;
            NullChecks.checkNotNullArgument(descriptor, 1);
            // The context, source and reader built here are used only by the streaming path; the
            // source is read again after the loop for the trailing scan.
            ReadContext ctx = new ReadContext(descriptor);
            JsonSource source = new JsonSource(json);
            JsonReaderCreator reader = new JsonReaderCreator(
                    typeMapping,
                    source,
                    TypeShape.DEFAULT);

            LinkedHashSet res;
            try {
                res = CollectionUtils3.newLinkedHashSet();
                // The set was just created, so the offset is 0 and the index handed to readElement
                // equals the one nextIndex returns.
                int offset = res.size();
                StreamingTokenReader elementReader = reader.beginRead(ctx);
                while (true) {
                    int number = elementReader.nextIndex(ctx);
                    // nextIndex returns -1 once no elements remain, and that ends the loop.
                    if (number == -1) {
                        break;
                    }
                    res.add(elementReader.readElement(adapter, number + offset));
                }
                // endRead runs only when the loop finishes normally; a thrown exception skips it.
                elementReader.endRead(ctx);
            } catch (MissingFieldsException exception) {
                String message = exception.getMessage();
                NullChecks.checkNotNull(message);
                // A message that contains the decoded marker is rethrown unchanged.
                if (StringChecks.contains(message, decodeString(0, 7, -7493),
                        false)) {
                    throw exception;
                }

                // Otherwise a new exception is built: the old message, a decoded suffix and the
                // reader's source path, with the original exception kept as cause and its
                // missingFields list carried over.
                List missingFields = exception.missingFields;
                StringBuilder stringBuilder =
                        AndroidUtils.messageBuilder(exception)
                                .append(decodeString(7, 17, -5901));
                String string =
                        SharedHelpers.appendAndBuild(reader.source.path.asString(),
                                stringBuilder);
                throw new MissingFieldsException(string, exception, missingFields);
            }

            // Only characters of class 3 may follow the parsed value until class 10 or the end.
            String jsonString = source.text;
            // Walks forward one character at a time from the reader's stopping point and returns
            // the set when it reaches the end of the text or a position of -1.
            while (true) {
                int position = source.position;
                if (position == -1 || position >= jsonString.length()) {
                    return res;
                }
                // The position is advanced before the character is checked, so after a break,
                // source.position - 1 points at the offending character used below.
                source.position = position + 1;
                char character = jsonString.charAt(position);
                // Characters at or above '~' fall outside the CLASSES lookup used here and go
                // straight to the error.
                if (character >= '~') {
                    break;
                }
                byte type = CharClassTable.CLASSES[character];
                // For example, a run of class-3 characters followed by the end of the text returns
                // normally, while any class other than 3 or 10 breaks to the error.
                if (type == 3) {
                    continue;
                }
                if (type == 10) {
                    return res;
                }
                break;
            }
            StringBuilder stringBuilder =
                    SharedHelpers.newStringBuilder().append(decodeString(78, 114,
                            -774));
            // The rejected character is appended to the message between the two decoded fragments.
            char endOffset = jsonString.charAt(source.position - 1);
            stringBuilder.append(endOffset);
            String header =
                    SharedHelpers.appendAndBuild(decodeString(114, 122, -684),
                            stringBuilder);
            JsonSource.fail(header, source);
            // JsonSource.fail is expected to throw; if it ever returned, throw null would raise
            // NullPointerException, so the method cannot fall through without a result.
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
