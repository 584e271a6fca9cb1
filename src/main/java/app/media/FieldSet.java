/*
 * Holds protobuf field values in a FieldMap2 and supplies per-element size and encoding routines
 * built on CodedOutputStream. computeElementSize and writeElement switch on the same FieldType
 * index, and their cases must agree on byte counts for any caller that sizes output before writing
 * it. Both count or write the field tag first, and a group is bracketed by start and end tags.
 * makeImmutable freezes the map and its HandshakeBuilder values, DEFAULT_INSTANCE is an empty
 * frozen set, and equals and hashCode depend only on the stored fields.
 */
package app.media;

import com.google.protobuf.CodedOutputStream;

import java.util.Iterator;
import java.util.Map;

public final class FieldSet {
    /**
     * Message table for decode: each message is a slice [start, end) whose values are XORed with a
     * per-message key.
     */
    private static short[] encodedStrings = {-985, -997, -1002, -1023, -1002, -941, -998, -1024, -941, -995, -996, -941, -1020,
            -1006, -1014, -941, -1017, -996, -941, -1004, -1002, -1017, -941, -997, -1002, -1023, -1002, -929, -941,
            -1007, -1018, -1017, -941, -1017, -997, -1002, -941, -1008, -996, -994, -1021, -998, -993, -1002, -1023,
            -941, -1017, -997, -998, -995, -1000, -1024, -941, -996, -1017, -997, -1002, -1023, -1020, -998, -1024,
            -1002, -931, -11489, -11515, -11484, -11501, -11514, -11501, -11497, -11518, -11501, -11502};
    /**
     * Built with capacity 0 and frozen, so it is an empty read-only set.
     */
    public static final FieldSet DEFAULT_INSTANCE = new FieldSet(true);
    public final FieldMap2 fields;
    /**
     * Copied into clones; it has no effect on equals or hashCode.
     */
    public boolean lazyEnabled;
    /**
     * Guard that lets the walk in makeImmutable run only once.
     */
    public boolean immutable;

    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Returns tag bytes plus payload bytes for one element of field number i. Fixed-width cases
     * cost 4 or 8 bytes, varint cases cost their encoded length, and length-delimited cases cost a
     * varint length plus the body. Example: field 1 holding a 300-byte message in case 10 costs 1
     * tag byte, 2 prefix bytes and 300 body bytes, so 303.
     */
    public static int computeElementSize(FieldType fieldType, Object obj, int i) {
        int tagSize = TagSizes.computeTagSize(i);
        // A group has a start tag and an end tag of the same size, hence the doubling.
        if (fieldType == FieldType.GROUP) {
            tagSize *= 2;
        }
        int dataSize;
        int value;
        switch (ExceptionFactory2.switchIndex(fieldType, FieldTypeSwitchMap.$SwitchMap$app$media$FieldType)) {
            case 1:
            case 6:
            case 15:
                dataSize = 8;
                break;
            case 2:
            case 7:
            case 14:
                dataSize = 4;
                break;
            case 3:
            case 4:
                dataSize = CodedOutputStream.computeUInt64SizeNoTag(LongUtil.toLong(obj));
                break;
            case 5:
                // Example: -1 sign-extends to 64 one-bits, so its varint needs ten bytes, which
                // matches the writeUInt64NoTag path in writeElement.
                value = SharedHelpers.toInt(obj);
                // Negative values are written as ten-byte varints.
                dataSize = value >= 0 ? VarintSizes.computeUInt32SizeNoTag(value) : 10;
                break;
            case 8:
                dataSize = 1;
                break;
            case 9:
                // Group body only; both of its tags were counted above.
                dataSize = ((LiteMessage) (ProtoMessage2) obj).getSerializedSize(null);
                break;
            case 10:
                value = ((LiteMessage) (ProtoMessage2) obj).getSerializedSize(null);
                dataSize = VarintSizes.computeUInt32SizeNoTag(value) + value;
                break;
            case 11:
                // Text arrives either as a String or as TargetId bytes; both cost a varint length
                // plus the payload.
                if (!(obj instanceof TargetId)) {
                    dataSize = CodedOutputStream.computeStringSizeNoTag((String) obj);
                    break;
                }
                value = ((TargetId) obj).size();
                dataSize = VarintSizes.computeUInt32SizeNoTag(value) + value;
                break;
            case 12:
                // A TargetId or a byte[]; any other object makes the cast throw
                // ClassCastException.
                value = obj instanceof TargetId ? ((TargetId) obj).size() : ((byte[]) obj).length;
                dataSize = VarintSizes.computeUInt32SizeNoTag(value) + value;
                break;
            case 13:
                dataSize = VarintSizes.computeUInt32SizeNoTag(SharedHelpers.toInt(obj));
                break;
            case 16:
                dataSize = TagSizes.computeSInt32SizeNoTag(SharedHelpers.toInt(obj));
                break;
            case 17:
                // ZigZag maps small magnitudes of either sign to small unsigned values, so -1
                // costs one byte here instead of ten.
                dataSize = CodedOutputStream.computeUInt64SizeNoTag(ZigZag.encodeZigZag64(LongUtil.toLong(obj)));
                break;
            case 18:
                value = obj instanceof ProtoEnum ? ((ProtoEnum) obj).getNumber() : SharedHelpers.toInt(obj);
                dataSize = value >= 0 ? VarintSizes.computeUInt32SizeNoTag(value) : 10;
                break;
            default:
                // An unmatched type throws with a decoded message instead of returning a size.
                throw ExceptionUtil.newException(decode(0, 63, -909));
        }
        return tagSize + dataSize;
    }

    /**
     * Writes the tag and then the payload for field number i. The tag is i << 3 | wireType, so
     * field 1 with wire type 2 writes the byte 10.
     */
    public static void writeElement(CodedOutputStream codedOutputStream, FieldType fieldType, Object obj, int i) {
        int i2;
        if (fieldType == FieldType.GROUP) {
            ProtoMessage2 message = (ProtoMessage2) obj;
            // The start tag uses wire type 3 and the end tag 4: field 5 writes 43, then the body,
            // then 44.
            i2 = i << 3;
            codedOutputStream.writeUInt32NoTag(i2 | 3);
            message.writeTo(codedOutputStream);
            codedOutputStream.writeUInt32NoTag(i2 | 4);
            return;
        }
        codedOutputStream.writeUInt32NoTag(i << 3 | fieldType.wireType);
        long j;
        switch (ExceptionFactory2.switchIndex(fieldType, FieldTypeSwitchMap.$SwitchMap$app$media$FieldType)) {
            case 1:
                // Raw bits write the double's stored bit pattern unchanged, NaN payloads included.
                j = Double.doubleToRawLongBits(DoubleUtil.toDouble(obj));
                codedOutputStream.writeFixed64NoTag(j);
                return;
            case 2:
                i2 = Float.floatToRawIntBits(SharedHelpers.toFloat(obj));
                codedOutputStream.writeFixed32NoTag(i2);
                return;
            case 3:
            case 4:
                j = LongUtil.toLong(obj);
                codedOutputStream.writeUInt64NoTag(j);
                return;
            case 5:
                i2 = SharedHelpers.toInt(obj);
                break;
            case 6:
            case 15:
                j = LongUtil.toLong(obj);
                codedOutputStream.writeFixed64NoTag(j);
                return;
            case 7:
            case 14:
                i2 = SharedHelpers.toInt(obj);
                codedOutputStream.writeFixed32NoTag(i2);
                return;
            case 8:
                // A boolean takes one byte, 1 or 0.
                codedOutputStream.write((byte) (SharedHelpers.toBoolean(obj) ? 1 : 0));
                return;
            case 9:
                ((ProtoMessage2) obj).writeTo(codedOutputStream);
                return;
            case 10:
                ProtoMessage2 message2 = (ProtoMessage2) obj;
                // The length prefix comes first so a reader knows where the nested message ends.
                codedOutputStream.writeUInt32NoTag(((LiteMessage) message2).getSerializedSize(null));
                message2.writeTo(codedOutputStream);
                return;
            case 11:
                if (!(obj instanceof TargetId)) {
                    codedOutputStream.writeStringNoTag((String) obj);
                    return;
                }
                codedOutputStream.writeBytesNoTag((TargetId) obj);
                return;
            case 12:
                if (!(obj instanceof TargetId)) {
                    byte[] bArr = (byte[]) obj;
                    i = bArr.length;
                    // Raw byte arrays need one of these two encoder kinds; any other
                    // CodedOutputStream subclass fails the cast.
                    if (codedOutputStream instanceof BufferedEncoder) {
                        BufferedEncoder bufferedEncoder = (BufferedEncoder) codedOutputStream;
                        bufferedEncoder.writeUInt32NoTag(i);
                        bufferedEncoder.writeRawBytes(bArr, 0, i);
                        return;
                    }
                    ArrayEncoder arrayEncoder = (ArrayEncoder) codedOutputStream;
                    arrayEncoder.writeUInt32NoTag(i);
                    arrayEncoder.writeRawBytes(bArr, 0, i);
                    return;
                }
                codedOutputStream.writeBytesNoTag((TargetId) obj);
                return;
            case 13:
                i2 = SharedHelpers.toInt(obj);
                codedOutputStream.writeUInt32NoTag(i2);
                return;
            case 16:
                i2 = SharedHelpers.toInt(obj);
                // 32-bit zigzag: -1 becomes 1, 1 becomes 2 and -2 becomes 3.
                i2 = (i2 >> 31) ^ (i2 << 1);
                codedOutputStream.writeUInt32NoTag(i2);
                return;
            case 17:
                j = ZigZag.encodeZigZag64(LongUtil.toLong(obj));
                codedOutputStream.writeUInt64NoTag(j);
                return;
            case 18:
                i2 = obj instanceof ProtoEnum ? ((ProtoEnum) obj).getNumber() : SharedHelpers.toInt(obj);
                break;
            default:
                return;
        }
        // Non-negative values use a 32-bit varint; negatives are sign-extended and written as
        // ten-byte 64-bit varints, as computeElementSize counts them.
        if (i2 >= 0) {
            codedOutputStream.writeUInt32NoTag(i2);
            return;
        }
        codedOutputStream.writeUInt64NoTag((long) i2);
    }

    /**
     * Mutable set with room for 16 array entries.
     */
    public FieldSet() {
        this.fields = new FieldArrayMap(16);
    }

    /**
     * The second makeImmutable returns at once because the first has already set the flag.
     */
    public FieldSet(boolean z) {
        this.fields = new FieldArrayMap(0);
        makeImmutable();
        makeImmutable();
    }

    /**
     * Walks the entries in entryList, freezes each HandshakeBuilder value, then freezes the map
     * itself and sets the flag, so repeat calls do nothing.
     */
    public void makeImmutable() {
        if (!this.immutable) {
            int i = 0;
            while (true) {
                FieldMap2 fieldMap2 = this.fields;
                if (i < fieldMap2.entryList.size()) {
                    Map.Entry entry = (Map.Entry) fieldMap2.entryList.get(i);
                    if (entry.getValue() instanceof HandshakeBuilder) {
                        ((HandshakeBuilder) entry.getValue()).makeImmutable();
                    }
                    i++;
                } else {
                    this.fields.makeImmutable();
                    this.immutable = true;
                    return;
                }
            }
        }
    }

    @Override
    public Object clone() {
        // Copies only an empty set, carrying lazyEnabled over; if the array part or the overflow
        // entries hold anything, it throws.
        FieldSet fieldSet = new FieldSet();
        FieldMap2 fieldMap2 = this.fields;
        Map.Entry entry;
        if (0 < fieldMap2.entryList.size()) {
            entry = (Map.Entry) fieldMap2.entryList.get(0);
        } else {
            // The overflow entries are consulted only when the array part is empty.
            Iterator iterator = (fieldMap2.overflowEntries.isEmpty() ? EmptyEntrySet.INSTANCE : fieldMap2.overflowEntries.entrySet()).iterator();
            if (!iterator.hasNext()) {
                fieldSet.lazyEnabled = this.lazyEnabled;
                return fieldSet;
            }
            entry = (Map.Entry) iterator.next();
        }
        // Only a set without fields can be copied.
        entry.getKey();
        entry.getValue();
        throw SharedHelpers.newException(decode(63, 73, -11402));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldSet)) {
            return false;
        }
        // Only the maps are compared, so two sets with equal fields are equal whatever their
        // lazyEnabled and immutable flags.
        return this.fields.equals(((FieldSet) obj).fields);
    }

    @Override
    public int hashCode() {
        return this.fields.hashCode();
    }
}
