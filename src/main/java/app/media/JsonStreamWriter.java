/*
 * Writes values as JSON text into a JsonSink. Each instance handles one scope shape (TypeShape),
 * and those with the same childWriters array share one cache indexed by shape ordinal. Callers
 * open a scope with forChild, which prints the shape's opening character and returns this writer,
 * a cached one or a new one. For each element they call writeSeparator with its index, then one
 * write method, and finish with endScope. writeSeparator sets deferredValue, which sends the next
 * primitive through writeRaw to the sink's printQuoted. When deferredValue is false, the value's
 * text goes straight to the writer. asInline returns a writer over a quoting or pretty sink for
 * special inline types.
 */
package app.media;

import java.util.Set;

public final class JsonStreamWriter implements JsonWriterFactory, JsonValueWriter, JsonWriterDelegate {
    /**
     * Set by writeSeparator; true means the next primitive goes through writeRaw and the sink's
     * printQuoted instead of being written bare.
     */
    public boolean deferredValue;
    /**
     * Shared with child writers created by forChild; its atStart flag decides whether a separator
     * needs a leading comma.
     */
    public JsonSink out;
    public TypeMapping context;
    public TypeShape scope;
    /**
     * Cache of writers indexed by TypeShape ordinal, shared by every writer created from the same
     * array; null disables caching.
     */
    public JsonWriterDelegate[] childWriters;
    public TypeContext pool;
    public DeviceInfoBuilder config;


    public JsonStreamWriter() {
    }

    /**
     * Registers itself in childWriters at its own shape's ordinal, so a later forChild for that
     * shape returns this instance. Writers created with a null array are not registered.
     */
    public JsonStreamWriter(TypeMapping typeMapping, JsonSink sink, TypeShape shape, JsonWriterDelegate[] childWriters) {
        this.out = sink;
        this.context = typeMapping;
        this.scope = shape;
        this.childWriters = childWriters;
        this.pool = typeMapping.pool;
        this.config = typeMapping.config;
        int ordinal = shape.ordinal();
        if (childWriters != null) {
            childWriters[ordinal] = this;
        }
    }

    // Writes whatever has to precede element i in the current scope shape.
    public void writeSeparator(TypeRef typeRef, int i) {
        boolean z;
        JsonSink sink;
        // Scope shape 1 separates elements with commas. Shape 2 alternates key and value by index
        // parity. Shape 3 handles exactly a key at index 0 and a value at index 1. Every other
        // shape writes a named object entry.
        switch (this.scope.ordinal()) {
            case 1:
                sink = this.out;
                // A comma goes before every element except the first one after forChild reset
                // atStart.
                if (!sink.atStart) {
                    sink.print(',');
                }
                sink.atStart = false;
                return;
            case 2:
                sink = this.out;
                // For the first key, no comma is written and the key is deferred. A run of k0, v0,
                // k1, v1 therefore prints k0 deferred, ':', v0 bare, ',', k1 deferred, ':', v1
                // bare.
                if (sink.atStart) {
                    this.deferredValue = true;
                    sink.atStart = false;
                } else {
                    if (i % 2 == 0) {
                        sink.print(',');
                        sink.atStart = false;
                        z = true;
                    } else {
                        sink.print(':');
                        z = false;
                    }
                    this.deferredValue = z;
                }
                return;
            case 3:
                // The key at index 0 is deferred with nothing printed; the value at index 1 gets a
                // comma and is written bare, and other indexes are ignored.
                if (i == 0) {
                    this.deferredValue = true;
                    return;
                } else if (i == 1) {
                    JsonSink sink2 = this.out;
                    sink2.print(',');
                    this.deferredValue = false;
                    return;
                } else {
                    return;
                }
            default:
                // Named entry: comma unless first, then the descriptor's element name for index i
                // written through writeRaw, then a colon.
                sink = this.out;
                if (!sink.atStart) {
                    sink.print(',');
                }
                sink.atStart = false;
                TypeMapping typeMapping = this.context;
                RuntimeChecks.checkNotNull(typeRef, 0);
                RuntimeChecks.checkNotNull(typeMapping, 1);
                RuntimeChecks.areEqual(typeRef.getKind(), StringType.INSTANCE);
                writeRaw(typeRef.getElementName(i));
                sink.print(':');
                return;
        }
    }

    @Override
    public JsonWriterDelegate forChild(TypeRef typeRef) {
        RuntimeChecks.checkNotNull(typeRef, 0);
        // The shape decides the opening character; a zero character means nothing is printed.
        TypeShape classifyType = TypeUnwrapper.classifyType(typeRef, this.context);
        char c = classifyType.begin;
        if (c != 0) {
            JsonSink sink = this.out;
            sink.print(c);
            // Resetting atStart makes the first separator in the new scope print no comma.
            sink.atStart = true;
        }
        // A child of the same shape reuses this writer after the opening character has been
        // printed.
        if (this.scope == classifyType) {
            return this;
        }
        final JsonWriterDelegate[] jsonWriterDelegateArr = this.childWriters;
        if (jsonWriterDelegateArr != null) {
            final JsonWriterDelegate jsonWriterDelegate = jsonWriterDelegateArr[classifyType.ordinal()];
            if (jsonWriterDelegate != null) {
                return jsonWriterDelegate;
            }
        }
        JsonSink sink2 = this.out;
        // The new writer registers itself in the shared array through its constructor, so later
        // requests for this shape reuse it.
        return new JsonStreamWriter(this.context, sink2, classifyType, jsonWriterDelegateArr);
    }

    @Override
    public void writeBoolean(boolean z) {
        // Deferred values, such as map keys, go through printQuoted; otherwise the text is written
        // bare.
        if (this.deferredValue) {
            writeRaw(String.valueOf(z));
        } else {
            this.out.writer.write(String.valueOf(z));
        }
    }

    @Override
    public void writeByte(byte b) {
        JsonQuotingSink jsonQuotingSink;
        if (this.deferredValue) {
            writeRaw(String.valueOf((int) b));
            return;
        }
        JsonSink sink = this.out;
        // With a quoting sink the byte is printed unsigned (b & 255, so -1 becomes "255"), and
        // quoted only when the sink's quoted flag is set. Any other sink prints the signed value.
        if (sink instanceof JsonQuotingSink) {
            jsonQuotingSink = (JsonQuotingSink) sink;
            boolean z = jsonQuotingSink.quoted;
            String valueOf = String.valueOf(b & 255);
            if (z) {
                jsonQuotingSink.printQuoted(valueOf);
                return;
            }
            RuntimeChecks.checkNotNull(valueOf, 0);
            jsonQuotingSink.writer.write(valueOf);
            return;
        }
        sink.writer.write(String.valueOf((int) b));
    }

    @Override
    public void writeDouble(double d) {
        if (this.deferredValue) {
            writeRaw(String.valueOf(d));
        } else {
            this.out.writer.write(String.valueOf(d));
        }
        // The check runs after writing, so the non-finite text is already in the output when the
        // exception is thrown. The message combines fixed strings, the value and the abbreviated
        // output so far.
        if (Double.isInfinite(d) || Double.isNaN(d)) {
            Double valueOf = Double.valueOf(d);
            String sb = this.out.writer.toString();
            StringBuilder builder = SharedHelpers.newBuilder();
            builder.append(decodeString(0, 40, 955));
            builder.append(valueOf);
            builder.append(decodeString(40, 260, 5490));
            throw new TypeMismatchException(CollectionFactory.appendAndBuild(Truncator.abbreviate(-1, sb), builder));
        }
    }

    @Override
    public void writeFloat(float f) {
        if (this.deferredValue) {
            writeRaw(String.valueOf(f));
        } else {
            this.out.writer.write(String.valueOf(f));
        }
        // Same order as writeDouble: the value is written first, then a non-finite float throws
        // with the abbreviated output so far.
        if (Float.isInfinite(f) || Float.isNaN(f)) {
            Float valueOf = Float.valueOf(f);
            String sb = this.out.writer.toString();
            StringBuilder builder = SharedHelpers.newBuilder();
            builder.append(decodeString(260, 300, 6516));
            builder.append(valueOf);
            builder.append(decodeString(300, 520, 4737));
            throw new TypeMismatchException(CollectionFactory.appendAndBuild(Truncator.abbreviate(-1, sb), builder));
        }
    }

    @Override
    public JsonStreamWriter asInline(TypeRef typeRef) {
        RuntimeChecks.checkNotNull(typeRef, 0);
        Set inlineTypes = InlineTypes.TYPES;
        // Types that are not inline, and inline types that are neither in InlineTypes.TYPES nor
        // equal to the literal handle, keep this writer.
        if (!typeRef.isInline()) {
            return this;
        }
        boolean contains = InlineTypes.TYPES.contains(typeRef);
        JsonSink sink = this.out;
        if (contains) {
            if (!(sink instanceof JsonQuotingSink)) {
                // The current deferredValue becomes the quoting sink's quoted flag, and both sinks
                // wrap the same underlying writer.
                sink = new JsonQuotingSink(sink.writer, this.deferredValue);
            }
        } else if (!typeRef.equals(LiteralTypeHolder.TYPE_HANDLE)) {
            return this;
        } else {
            if (!(sink instanceof JsonPrettySink)) {
                sink = new JsonPrettySink(sink.writer, this.deferredValue);
            }
        }
        // Passing a null cache keeps this inline writer out of childWriters, so forChild never
        // hands it to other callers.
        return new JsonStreamWriter(this.context, sink, this.scope, null);
    }

    @Override
    public void writeInt(int i) {
        JsonQuotingSink jsonQuotingSink;
        if (this.deferredValue) {
            writeRaw(String.valueOf(i));
            return;
        }
        JsonSink sink = this.out;
        // A quoting sink prints the int as an unsigned value through
        // UnsignedConversions.toUnsignedLong in base 10; any other sink prints the signed value.
        if (sink instanceof JsonQuotingSink) {
            jsonQuotingSink = (JsonQuotingSink) sink;
            boolean z = jsonQuotingSink.quoted;
            String l = Long.toString(UnsignedConversions.toUnsignedLong(i), 10);
            if (z) {
                jsonQuotingSink.printQuoted(l);
                return;
            }
            RuntimeChecks.checkNotNull(l, 0);
            jsonQuotingSink.writer.write(l);
            return;
        }
        sink.writer.write(String.valueOf((long) i));
    }

    @Override
    public void writeLong(long j) {
        String abs;
        if (this.deferredValue) {
            writeRaw(String.valueOf(j));
            return;
        }
        JsonSink sink = this.out;
        if (sink instanceof JsonQuotingSink) {
            JsonQuotingSink jsonQuotingSink = (JsonQuotingSink) sink;
            if (jsonQuotingSink.quoted) {
                if (j == 0) {
                    abs = decodeString(520, 521, 6865);
                } else if (j > 0) {
                    abs = Long.toString(j, 10);
                } else {
                    // Negative values are printed as their unsigned decimal form.
                    char[] cArr = new char[64];
                    // (j >>> 1) / 5 is the unsigned quotient j / 10, and j - 10 * quotient is the
                    // last digit. For j = -1 the quotient is 1844674407370955161, 10 * quotient
                    // wraps to -6, and the digit is 5. The loop then prints 18446744073709551615,
                    // and 64 slots are ample for its 20 digits.
                    long j2 = (j >>> 1) / 5;
                    int i = 63;
                    cArr[63] = Character.forDigit((int) (j - (10 * j2)), 10);
                    while (j2 > 0) {
                        i--;
                        cArr[i] = Character.forDigit((int) (j2 % ((long) 10)), 10);
                        j2 /= ((long) 10);
                    }
                    abs = new String(cArr, i, 64 - i);
                }
                jsonQuotingSink.printQuoted(abs);
                return;
            }
            if (j == 0) {
                // Zero takes a one-character string from decodeString; negative values use the
                // same unsigned routine as the quoted branch but are written unquoted.
                abs = decodeString(521, 522, 1963);
            } else if (j > 0) {
                abs = Long.toString(j, 10);
            } else {
                char[] cArr = new char[64];
                long j2 = (j >>> 1) / 5;
                int i = 63;
                cArr[63] = Character.forDigit((int) (j - (10 * j2)), 10);
                while (j2 > 0) {
                    i--;
                    cArr[i] = Character.forDigit((int) (j2 % ((long) 10)), 10);
                    j2 /= ((long) 10);
                }
                abs = new String(cArr, i, 64 - i);
            }
            RuntimeChecks.checkNotNull(abs, 0);
            jsonQuotingSink.writer.write(abs);
            return;
        }
        sink.writer.write(String.valueOf(j));
    }

    @Override
    public void writeShort(short s) {
        JsonQuotingSink jsonQuotingSink;
        if (this.deferredValue) {
            writeRaw(String.valueOf((int) s));
            return;
        }
        JsonSink sink = this.out;
        // A quoting sink prints the short unsigned (s & 65535, so -1 becomes "65535"); any other
        // sink prints it signed.
        if (sink instanceof JsonQuotingSink) {
            jsonQuotingSink = (JsonQuotingSink) sink;
            boolean z = jsonQuotingSink.quoted;
            String valueOf = String.valueOf(s & 65535);
            if (z) {
                jsonQuotingSink.printQuoted(valueOf);
                return;
            }
            RuntimeChecks.checkNotNull(valueOf, 0);
            jsonQuotingSink.writer.write(valueOf);
            return;
        }
        sink.writer.write(String.valueOf((int) s));
    }

    @Override
    public void writeRaw(String str) {
        RuntimeChecks.checkNotNull(str, 0);
        // Every deferred primitive and every object element name reaches the output through this
        // call.
        this.out.printQuoted(str);
    }

    @Override
    public void endScope() {
        char c = this.scope.end;
        if (c != 0) {
            JsonSink sink = this.out;
            // Clearing atStart before printing the closing character makes a following sibling in
            // the parent scope get a comma.
            sink.atStart = false;
            sink.print(c);
        }
    }

    /**
     * XORs each code in encodedChars[start, end) with key to build one message fragment or zero
     * string.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Ranges used by decodeString: 0-40 and 40-260 for double errors, 260-300 and 300-520 for
     * float errors, and 520 and 521 for the zero case.
     */
    private static short[] encodedChars = {1006, 981, 990, 963, 971, 990, 984, 975, 990, 991, 923, 968, 971, 990, 984, 978, 986, 983, 923, 989, 983, 980, 986, 975, 978, 981, 988, 918, 971, 980, 978, 981, 975, 923, 973, 986, 983, 974, 990, 923, 5468, 5458, 5424, 5387, 5458, 5398, 5399, 5396, 5395, 5383, 5406, 5382, 5470, 5458, 5404, 5405, 5404, 5471, 5396, 5403, 5404, 5403, 5382, 5399, 5458, 5396, 5406, 5405, 5395, 5382, 5403, 5404, 5397, 5458, 5378, 5405, 5403, 5404, 5382, 5458, 5380, 5395, 5406, 5383, 5399, 5377, 5458, 5395, 5376, 5399, 5458, 5378, 5376, 5405, 5402, 5403, 5392, 5403, 5382, 5399, 5398, 5458, 5392, 5399, 5393, 5395, 5383, 5377, 5399, 5458, 5382, 5402, 5399, 5387, 5458, 5398, 5405, 5458, 5404, 5405, 5382, 5458, 5393, 5405, 5404, 5396, 5405, 5376, 5407, 5458, 5432, 5409, 5437, 5436, 5458, 5377, 5378, 5399, 5393, 5403, 5396, 5403, 5393, 5395, 5382, 5403, 5405, 5404, 5468, 5458, 5435, 5382, 5458, 5403, 5377, 5458, 5378, 5405, 5377, 5377, 5403, 5392, 5406, 5399, 5458, 5382, 5405, 5458, 5398, 5399, 5377, 5399, 5376, 5403, 5395, 5406, 5403, 5384, 5399, 5458, 5382, 5402, 5399, 5407, 5458, 5383, 5377, 5403, 5404, 5397, 5458, 5461, 5432, 5377, 5405, 5404, 5424, 5383, 5403, 5406, 5398, 5399, 5376, 5468, 5395, 5406, 5406, 5405, 5381, 5409, 5378, 5399, 5393, 5403, 5395, 5406, 5428, 5406, 5405, 5395, 5382, 5403, 5404, 5397, 5410, 5405, 5403, 5404, 5382, 5412, 5395, 5406, 5383, 5399, 5377, 5458, 5455, 5458, 5382, 5376, 5383, 5399, 5461, 5496, 5425, 5383, 5376, 5376, 5399, 5404, 5382, 5458, 5405, 5383, 5382, 5378, 5383, 5382, 5448, 5458, 6433, 6426, 6417, 6412, 6404, 6417, 6423, 6400, 6417, 6416, 6484, 6407, 6404, 6417, 6423, 6429, 6421, 6424, 6484, 6418, 6424, 6427, 6421, 6400, 6429, 6426, 6419, 6489, 6404, 6427, 6429, 6426, 6400, 6484, 6402, 6421, 6424, 6401, 6417, 6484, 4783, 4769, 4803, 4856, 4769, 4837, 4836, 4839, 4832, 4852, 4845, 4853, 4781, 4769, 4847, 4846, 4847, 4780, 4839, 4840, 4847, 4840, 4853, 4836, 4769, 4839, 4845, 4846, 4832, 4853, 4840, 4847, 4838, 4769, 4849, 4846, 4840, 4847, 4853, 4769, 4855, 4832, 4845, 4852, 4836, 4850, 4769, 4832, 4851, 4836, 4769, 4849, 4851, 4846, 4841, 4840, 4835, 4840, 4853, 4836, 4837, 4769, 4835, 4836, 4834, 4832, 4852, 4850, 4836, 4769, 4853, 4841, 4836, 4856, 4769, 4837, 4846, 4769, 4847, 4846, 4853, 4769, 4834, 4846, 4847, 4839, 4846, 4851, 4844, 4769, 4811, 4818, 4814, 4815, 4769, 4850, 4849, 4836, 4834, 4840, 4839, 4840, 4834, 4832, 4853, 4840, 4846, 4847, 4783, 4769, 4808, 4853, 4769, 4840, 4850, 4769, 4849, 4846, 4850, 4850, 4840, 4835, 4845, 4836, 4769, 4853, 4846, 4769, 4837, 4836, 4850, 4836, 4851, 4840, 4832, 4845, 4840, 4859, 4836, 4769, 4853, 4841, 4836, 4844, 4769, 4852, 4850, 4840, 4847, 4838, 4769, 4774, 4811, 4850, 4846, 4847, 4803, 4852, 4840, 4845, 4837, 4836, 4851, 4783, 4832, 4845, 4845, 4846, 4854, 4818, 4849, 4836, 4834, 4840, 4832, 4845, 4807, 4845, 4846, 4832, 4853, 4840, 4847, 4838, 4817, 4846, 4840, 4847, 4853, 4823, 4832, 4845, 4852, 4836, 4850, 4769, 4796, 4769, 4853, 4851, 4852, 4836, 4774, 4747, 4802, 4852, 4851, 4851, 4836, 4847, 4853, 4769, 4846, 4852, 4853, 4849, 4852, 4853, 4795, 4769, 6881, 1947};
}
