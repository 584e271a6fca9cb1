/*
 * Converts ArEffectsSavedState to and from a five-element structure whose layout is the static
 * StructDescriptor built in the static block. Each element index from 0 to 4 means the same field
 * in all three methods: getChildBindings lists one binding per index, read dispatches on the index
 * the reader reports, and write emits elements in index order. In read, missing elements stay null
 * or false, and a bitmask records which elements were seen. In write, elements 0 to 2 are always
 * emitted, while 3 and 4 are skipped when null, so a round trip reproduces those nulls.
 */
package app.media;

import com.gbwhatsapp.areffects.model.ArEffectsCategory;
import com.gbwhatsapp.areffects.viewmodel.savedstate.ArEffectsSavedState;

import kotlin.ReplaceWith;

@kotlin.Deprecated(level = kotlin.DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly", replaceWith = @ReplaceWith(expression = "", imports = {}))
public final class ArEffectsSavedStateAdapter implements JsonAdapter {
    // Character codes that decodeString turns into the structure name and element names by XOR
    // with a per-range key. The static block's start and end offsets cut this array into six
    // consecutive ranges.
    private static short[] encodedChars = {1721, 1717, 1719, 1780, 1725, 1720, 1709, 1714, 1723, 1710, 1705, 1723, 1706, 1706, 1780, 1723, 1704, 1727, 1724, 1724, 1727, 1721, 1710, 1705, 1780, 1708, 1715, 1727, 1709, 1719, 1717, 1726, 1727, 1718, 1780, 1705, 1723, 1708, 1727, 1726, 1705, 1710, 1723, 1710, 1727, 1780, 1691, 1704, 1695, 1724, 1724, 1727, 1721, 1710, 1705, 1673, 1723, 1708, 1727, 1726, 1673, 1710, 1723, 1710, 1727, 5840, 5842, 5831, 5846, 5844, 5852, 5825, 5834, 4809, 4810, 4810, 4809, 4815, 4824, 4837, 4808, 4866, 4888, 4909, 4889, 4868, 4870, 4905, 4894, 4895, 4895, 4868, 4869, 6201, 6202, 6202, 6201, 6207, 6184, 6159, 6184, 6190, 6201, 6194, 6203, 6184, 6196, 2616, 2596, 2601, 2620, 2606, 2599, 2618, 2597, 2573, 2622, 2605, 2598, 2620, 2587, 2620, 2618, 2593, 2598, 2607};
    // Declared before the static block, so it already exists when the descriptor constructor
    // receives it there.
    public static final ArEffectsSavedStateAdapter instance = new ArEffectsSavedStateAdapter(0);
    // Assigned only by the static block and shared by read, write and getDescriptor as the
    // structure key for the reader and writer.
    public static final StructDescriptor descriptor;

    public ArEffectsSavedStateAdapter() {
    }

    public ArEffectsSavedStateAdapter(int i) {
    }

    @Override
    public JsonFieldBinding[] getChildBindings() {
        // The array position equals the element index used in read and write. Float and String are
        // wrapped in NullableAdapter only when their own descriptors do not already accept null,
        // so slots 3 and 4 can always carry a missing value.
        return new JsonFieldBinding[]{ArEffectsSavedState.childBindings[0], ArEffectsCategoryAdapter.INSTANCE, EffectsListAdapter.INSTANCE, !FloatAdapter.DESCRIPTOR.isNullable() ? new NullableAdapter(FloatAdapter.INSTANCE) : FloatAdapter.INSTANCE, !StringAdapter.DESCRIPTOR.isNullable() ? new NullableAdapter(StringAdapter.INSTANCE) : StringAdapter.INSTANCE};
    }

    @Override
    public Object read(JsonReaderSource jsonReaderSource) {
        RuntimeChecks.checkNotNull(jsonReaderSource, 0);
        // Every nextIndex and endStructure call below must pass this same descriptor that opened
        // the structure.
        StreamingTokenReader reader = jsonReaderSource.beginStructure(descriptor);
        ArEffectsCategory arEffectsCategory = null;
        ArEffectsParams arEffectsParams = null;
        Float f = null;
        String str = null;
        // Bit (1 << index) is set once element index has been read. For example, reading elements
        // 0, 2 and 3 gives 1 | 4 | 8 = 13; the mask is passed to the constructor along with the
        // values.
        int i = 0;
        boolean z = false;
        while (true) {
            // A return of -1 ends the structure; any other value is an element index.
            int index = reader.nextIndex(descriptor);
            switch (index) {
                case -1:
                    reader.endStructure(descriptor);
                    // Elements never seen keep their initial null or false values.
                    return new ArEffectsSavedState(arEffectsCategory, arEffectsParams, f, str, i, z);
                case 0:
                    arEffectsCategory = (ArEffectsCategory) reader.readElement(ArEffectsSavedState.childBindings[0], 0);
                    i |= 1;
                    break;
                case 1:
                    arEffectsParams = (ArEffectsParams) reader.readElement(ArEffectsCategoryAdapter.INSTANCE, 1);
                    i |= 2;
                    break;
                case 2:
                    z = ((JsonReaderImpl) reader).readBoolean();
                    i |= 4;
                    break;
                case 3:
                    JsonReaderImpl jsonReaderImpl = (JsonReaderImpl) reader;
                    // If the Float descriptor is not nullable and the next token is null, the
                    // result is null without calling the adapter; otherwise readNullable handles
                    // the value, including a null one.
                    f = (Float) (!FloatAdapter.DESCRIPTOR.isNullable() && !jsonReaderImpl.peekNotNull() ? null : jsonReaderImpl.readNullable(FloatAdapter.INSTANCE));
                    i |= 8;
                    break;
                case 4:
                    JsonReaderImpl jsonReaderImpl2 = (JsonReaderImpl) reader;
                    // Same null rule as element 3, applied to the String element.
                    str = (String) (!StringAdapter.DESCRIPTOR.isNullable() && !jsonReaderImpl2.peekNotNull() ? null : jsonReaderImpl2.readNullable(StringAdapter.INSTANCE));
                    i |= 16;
                    break;
                default:
                    // Any index outside 0 to 4 aborts reading with the index in the exception.
                    throw new UnknownFieldException(index);
            }
        }
    }

    @Override
    public TypeRef getDescriptor() {
        return descriptor;
    }

    @Override
    public void write(Object obj, JsonWriterFactory jsonWriterFactory) {
        ArEffectsSavedState arEffectsSavedState = (ArEffectsSavedState) obj;
        // The result, 1 or 0, is used below as the separator index for the params element.
        int i = RuntimeChecks.checkPairNotNull(jsonWriterFactory, arEffectsSavedState) ? 1 : 0;
        StructDescriptor structDescriptor = descriptor;
        JsonValueWriter forChild = jsonWriterFactory.forChild(structDescriptor);
        ValueSerializer categorySerializer = ArEffectsSavedState.childBindings[0];
        ArEffectsCategory arEffectsCategory = arEffectsSavedState.category;
        JsonStreamWriter streamWriter = (JsonStreamWriter) forChild;
        RuntimeChecks.checkNotNull(categorySerializer, 2);
        // Every element is preceded by writeSeparator with its index, so the writer can place
        // commas and the element name.
        streamWriter.writeSeparator(structDescriptor, 0);
        categorySerializer.write(arEffectsCategory, streamWriter);
        ArEffectsCategoryAdapter paramsAdapter = ArEffectsCategoryAdapter.INSTANCE;
        ArEffectsParams arEffectsParams = arEffectsSavedState.params;
        RuntimeChecks.checkNotNull(paramsAdapter, 2);
        streamWriter.writeSeparator(structDescriptor, i);
        paramsAdapter.write(arEffectsParams, streamWriter);
        boolean z = arEffectsSavedState.flag;
        streamWriter.writeSeparator(structDescriptor, 2);
        streamWriter.writeBoolean(z);
        Float f = arEffectsSavedState.floatValue;
        // A null float is omitted entirely; read then leaves that element null because its index
        // never appears.
        if (f != null) {
            FloatAdapter floatAdapter = FloatAdapter.INSTANCE;
            RuntimeChecks.checkNotNull(structDescriptor, 0);
            streamWriter.writeSeparator(structDescriptor, 3);
            floatAdapter.write(f, streamWriter);
        }
        String str = arEffectsSavedState.stringValue;
        if (str != null) {
            StringAdapter stringAdapter = StringAdapter.INSTANCE;
            RuntimeChecks.checkNotNull(structDescriptor, 0);
            streamWriter.writeSeparator(structDescriptor, 4);
            stringAdapter.write(str, streamWriter);
        }
        // Closes the scope opened by forChild, and must come after all elements have been written.
        forChild.endScope();
    }

    static {
        // Five elements are added in the index order that read and write use, and the singleton
        // instance is passed in as the owning adapter.
        StructDescriptor structDescriptor = new StructDescriptor(decodeString(0, 65, 1754), instance, 5);
        structDescriptor.addElement(decodeString(65, 73, 5811), false);
        structDescriptor.addElement(decodeString(73, 81, 4780), false);
        structDescriptor.addElement(decodeString(81, 93, 4971), false);
        // Elements 3 and 4, the two that write may omit, are added with the flag true; elements 0
        // to 2 get false.
        structDescriptor.addElement(decodeString(93, 107, 6236), true);
        structDescriptor.addElement(decodeString(107, 126, 2632), true);
        descriptor = structDescriptor;
    }

    // XORs each code in encodedChars[start, end) with key, giving a string of end - start
    // characters; for example, the range (65, 73) yields 8 characters.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }
}
