/*
 * Collects protobuf-style fields that a message does not recognise. Each field is read from a
 * FieldInput by its wire type, and the raw value is stored under its tag in an UnknownFieldStore.
 * getUnknownFields supplies a writable store for a message, and mergeField fills it, recursing for
 * groups.
 */
package app.media;

public class WireMerger {
    public WireMerger() {}

    public UnknownFieldStore getUnknownFields(Object obj) {
        UnknownFieldStore fields = ((ProtoMessage) obj).unknownFields;
        // EMPTY is a shared instance, so a message still holding it gets a new store of its own
        // before anything is added.
        if (fields != UnknownFieldStore.EMPTY) {
            return fields;
        }
        UnknownFieldStore newFields = new UnknownFieldStore();
        ((ProtoMessage) obj).unknownFields = newFields;
        return newFields;
    }

    public final boolean mergeField(FieldInput input, Object obj) {
        try {
            int tag = input.tag;
            // The low three bits of the tag are the wire type and the rest is the field number:
            // tag 26 gives field 3, type 2.
            int fieldNumber = tag >>> 3;
            switch (tag & 7) {
                case 0:
                    ((UnknownFieldStore) obj).addField(fieldNumber << 3, Long.valueOf(FieldInput.varintReader(input).readVarint64()));
                    return true;
                case 1:
                    FieldInput.checkWireType(input, 1);
                    ((UnknownFieldStore) obj).addField(fieldNumber << 3 | 1, Long.valueOf(input.reader.readFixed64()));
                    return true;
                case 2:
                    FieldInput.checkWireType(input, 2);
                    ((UnknownFieldStore) obj).addField(fieldNumber << 3 | 2, input.reader.readBytes());
                    return true;
                case 3:
                    UnknownFieldStore group = new UnknownFieldStore();
                    int i = fieldNumber << 3;
                    int i2 = i | 4;
                    while (true) {
                        int readTag = input.readTag();
                        // Nested fields are read until readTag gives Integer.MAX_VALUE or a field
                        // returns false, which an end-group tag (type 4) does.
                        if (readTag == Integer.MAX_VALUE || !mergeField(input, group)) {
                            break;
                        }
                    }
                    // The group is accepted only if the stopping tag is this field's end-group
                    // tag: field 2 opens with 19 and must close with 20.
                    if (i2 == input.tag) {
                        group.mutable = false;
                        ((UnknownFieldStore) obj).addField(i | 3, group);
                        return true;
                    }
                    throw ProtocolErrors.invalidEndGroup(decodeString(0, 58, -5908));
                case 4:
                    // Returning false tells the enclosing group loop to stop, and the tag stays in
                    // input.tag for the end-group check there.
                    return false;
                case 5:
                    FieldInput.checkWireType(input, 5);
                    ((UnknownFieldStore) obj).addField(fieldNumber << 3 | 5, Integer.valueOf(input.reader.readFixed32()));
                    return true;
                default:
                    throw new WireTypeException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public WireMerger(int i) {}

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static short[] encoded = {-5956, -5986, -6013, -5992, -6013, -6001, -6013, -6016, -5940, -6015, -6007, -5985, -5985, -6003, -6005, -6007, -5940, -6007, -6014, -6008, -5951, -6005, -5986, -6013, -5991, -5988, -5940, -5992, -6003, -6005, -5940, -6008, -6011, -6008, -5940, -6014, -6013, -5992, -5940, -6015, -6003, -5992, -6001, -6012, -5940, -6007, -5996, -5988, -6007, -6001, -5992, -6007, -6008, -5940, -5992, -6003, -6005, -5950};

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) ((encoded[i + i4] ^ i3) & 65535);
        }
        return new String(cArr);
    }
}
