/*
 * Walks an HPROF heap dump stream. It reads the header and the identifier width, builds a per-type
 * byte-size table, then steps through top-level records and descends only into heap dump records,
 * one sub-record at a time. Each sub-record case reads or skips exactly its own bytes and reports
 * how many it consumed, so the walk stays aligned. Subclasses steer two cases through instanceof
 * checks: a HprofDataScrubber overwrites primitive values with zeros through the ZeroingHprofInput
 * source and sink, and a ClassDumpCollector stores class layouts in its registry. idSize and
 * typeSizes are set by parse and are needed by readId, skipBytes and readRecordLength.
 */
package app.media;

import java.io.EOFException;
import java.io.IOException;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class HprofRecordReader {
    private static short[] encodedStrings = {-9460, -9471, -9371, -9463, -9440, -9429, -9438, -9423, -9427, -9371, -9432, -9424,
            -9418, -9423, -9371, -9433, -9440, -9371, -9356, -9367, -9371, -9353, -9367, -9371, -9359, -9367, -9371,
            -9430, -9417, -9371, -9347, -8258, -8264, -8264, -8264, -8267, -8251, -8249, -8228, -8232, -8228, -8255,
            -8228, -8253, -8240, -8267, -8236, -8249, -8249, -8236, -8244, -8267, -8229, -8230, -8239, -8236, -8255,
            -8236, -8267, -8239, -8256, -8232, -8251, -798, -823, -824, -895, -814, -890, -819, -824, -823, -815, -890,
            -818, -823, -815, -890, -814, -823, -890, -822, -823, -825, -830, -890, -825, -890, -824, -823, -830, -825,
            -814, -825, -890, -825, -812, -812, -825, -801, -3366, -3367, -3369, -3374, -3330, -3373, -3369, -3386,
            -3342, -3389, -3365, -3386, -3434, -3366, -3367, -3367, -3386, -3434, -3391, -3361, -3390, -3362, -3434,
            -3389, -3368, -3363, -3368, -3367, -3391, -3368, -3434, -3390, -3369, -3375, -3434, -4137, -4224, -4194,
            -4221, -4193, -4137, -9317, -9255, -9278, -9265, -9250, -9272, -9317, -9269, -9260, -9272, -9272, -9262,
            -9255, -9257, -9278, -9317, -9271, -9250, -9258, -9254, -9262, -9259, -9262, -9259, -9252};
    /**
     * Width in bytes of every identifier in the dump, read from the header by parse; it stays 0
     * until then, so readId throws before parse has run.
     */
    public int idSize;
    public final HprofInput reader;
    /**
     * Byte size of a value for each type id, indexed directly by HprofType.typeId; ids no
     * HprofType uses hold -1, and the object slot holds idSize.
     */
    public TypeSizeTable typeSizes;

    // XOR-decodes a slice of the encoded string table.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public HprofRecordReader(HprofInput input) {
        this.reader = input;
    }

    public final void parse() {
        try {
            // Each call to parse starts a new table, so sizes from a previous dump are not carried
            // over.
            this.typeSizes = new TypeSizeTable(0);
            HprofInput input = this.reader;
            try {
                // Skip the zero-terminated header string.
                while (input.readByte() != 0) {
                }
                // The identifier width comes right after the terminated header string and must be
                // read before any readId call.
                this.idSize = input.readInt();
                TypeSizeTable table = this.typeSizes;
                // The array is sized to the largest typeId among the HprofType constants so a type
                // id can index it directly, e.g. a largest id of 11 gives 12 slots.
                int maxTypeId = -1;
                for (int index = 0; index < HprofType.values().length; index++) {
                    maxTypeId = Math.max(HprofType.values()[index].typeId, maxTypeId);
                }
                table.sizes = new int[maxTypeId + 1];
                Arrays.fill(table.sizes, -1);
                for (int index = 0; index < HprofType.values().length; index++) {
                    table.sizes[HprofType.values()[index].typeId] = HprofType.values()[index].size;
                }
                HprofType objectType = HprofType.OBJECT;
                // Object references take the dump's identifier width rather than the enum's fixed
                // size, so this entry is overwritten after the fill.
                table.sizes[objectType.typeId] = this.idSize;
                // Skips the 8-byte header value that follows the id size (the dump timestamp in
                // the HPROF layout).
                input.readLong();
                while (input.hasRemaining()) {
                    // Each top-level record is a one-byte tag, a four-byte time offset that is
                    // ignored, and a four-byte body length.
                    int tag = input.readByte() & 255;
                    input.readInt();
                    // The length is widened as unsigned so a value such as 0xFFFFFFFF becomes
                    // 4294967295 instead of -1 and the skip still moves forward.
                    long remaining = ArrayUtil.toUnsignedLong(input.readInt());
                    // Only heap dump records are walked; all other records are skipped whole.
                    if (tag != 12 && tag != 28) {
                        skipBytes(remaining);
                        continue;
                    }
                    long left;
                    int consumed;
                    // The record's length is spent one sub-record at a time: one byte for the
                    // sub-tag, then the case's consumed count. The loop depends on each case's
                    // consumed value equalling exactly the bytes it read after the tag.
                    for (; remaining > 0; remaining = left - consumed) {
                        int subTag = input.readByte() & 255;
                        left = remaining - 1;
                        switch (subTag) {
                            case 1:
                                // Two identifiers follow: the first is skipped and taken off left
                                // here, the second is read and counted in consumed, so the
                                // sub-record costs 2 * idSize + 1 bytes.
                                skipBytes(this.idSize);
                                left -= this.idSize;
                                readId();
                                consumed = this.idSize;
                                break;
                            case 2:
                            case 3:
                                // An identifier plus two four-byte numbers, e.g. 12 bytes of body
                                // when idSize is 4.
                                skipBytes(this.idSize + 4 + 4);
                                consumed = this.idSize + 4 + 4;
                                break;
                            case 4:
                            case 6:
                                // An identifier followed by one four-byte number.
                                readId();
                                input.readInt();
                                consumed = this.idSize + 4;
                                break;
                            case 5:
                            case 7:
                            case 137:
                            case 138:
                            case 139:
                            case 140:
                            case 141:
                            case 144:
                            case 255:
                                // Each of these sub-tags has a body of a single identifier.
                                skipBytes(this.idSize);
                                consumed = this.idSize;
                                break;
                            case 8:
                            case 142:
                                // An identifier followed by two four-byte numbers, idSize + 8
                                // bytes in all.
                                readId();
                                input.readInt();
                                input.readInt();
                                consumed = this.idSize + 4 + 4;
                                break;
                            // Class dump: the class id, a four-byte serial, six more identifiers
                            // (superclass first) and a four-byte instance size, then counted lists
                            // of constants, static fields and instance fields.
                            case 32: {
                                if (this instanceof HprofDataScrubber) {
                                    readId();
                                    input.readInt();
                                    readId();
                                    readId();
                                    readId();
                                    readId();
                                    readId();
                                    readId();
                                    input.readInt();
                                    // Seven identifiers and two four-byte numbers, e.g. 7 * 4 + 8
                                    // = 36 bytes when idSize is 4; the two-byte constant count
                                    // makes 38.
                                    int headerSize = this.idSize * 7 + 4 + 4;
                                    int constantCount = input.readShort() & 65535;
                                    int total = headerSize + 2;
                                    for (int index = 0; index < constantCount; index++) {
                                        input.readShort();
                                        int typeId = input.readByte() & 255;
                                        // Maps the type byte to its HprofType; the type's typeId
                                        // then picks the value width from the size table.
                                        HprofType type = (HprofType) CollectionFactory.lookup(HprofType.BY_TYPE_ID, typeId);
                                        int valueSize = this.typeSizes.sizes[type.typeId];
                                        skipBytes(valueSize);
                                        total += valueSize + 1 + 2;
                                    }
                                    int staticCount = input.readShort() & 65535;
                                    total += 2;
                                    for (int index = 0; index < staticCount; index++) {
                                        readId();
                                        byte typeByte = input.readByte();
                                        HprofType type = (HprofType) CollectionFactory.lookup(HprofType.BY_TYPE_ID, typeByte);
                                        // Static object references are read and left as they are;
                                        // only primitive static values are replaced.
                                        if (type == objectType) {
                                            readId();
                                        } else {
                                            // Consume the value and emit zeros of the same length.
                                            ZeroingHprofInput zeroing = (ZeroingHprofInput) input;
                                            // The value is read straight from the zeroing input's
                                            // source and the same number of zero bytes goes to its
                                            // sink, so the written record keeps its length.
                                            byte[] data = new byte[type.size];
                                            zeroing.source.readFully(data);
                                            byte[] zeros = new byte[data.length];
                                            zeroing.sink.write(zeros);
                                        }
                                        int entrySize = this.idSize + 1;
                                        // The running total is updated by
                                        // ExceptionFactory2.accumulateSize from the size table,
                                        // the type id, the name-plus-type bytes (idSize + 1) and
                                        // the total so far.
                                        total = ExceptionFactory2.accumulateSize(this.typeSizes.sizes, type.typeId, entrySize, total);
                                    }
                                    int fieldCount = input.readShort() & 65535;
                                    consumed = total + 2;
                                    // Each instance field is a name identifier and a one-byte
                                    // type, idSize + 1 bytes; the scrubber needs only the byte
                                    // count here.
                                    for (int index = 0; index < fieldCount; index++) {
                                        readId();
                                        input.readByte();
                                        consumed += this.idSize + 1;
                                    }
                                    break;
                                }
                                // Any reader that is not a scrubber must be a ClassDumpCollector
                                // at this point, otherwise the cast throws ClassCastException.
                                ClassDumpCollector collector = (ClassDumpCollector) this;
                                // The class id and the superclass id are kept and the other
                                // identifiers are read only to move past them.
                                long classId = collector.readId();
                                HprofInput collectorInput = collector.reader;
                                collectorInput.readInt();
                                long superClassId = collector.readId();
                                collector.readId();
                                collector.readId();
                                collector.readId();
                                collector.readId();
                                collector.readId();
                                collectorInput.readInt();
                                int headerSize = collector.idSize * 7 + 4 + 4;
                                int constantCount = collectorInput.readShort() & 65535;
                                int total = headerSize + 2;
                                for (int index = 0; index < constantCount; index++) {
                                    collectorInput.readShort();
                                    int typeId = collectorInput.readByte() & 255;
                                    HprofType type = (HprofType) CollectionFactory.lookup(HprofType.BY_TYPE_ID, typeId);
                                    int valueSize = collector.typeSizes.sizes[type.typeId];
                                    collector.skipBytes(valueSize);
                                    total += valueSize + 1 + 2;
                                }
                                int staticCount = collectorInput.readShort() & 65535;
                                total += 2;
                                for (int index = 0; index < staticCount; index++) {
                                    collector.readId();
                                    byte typeByte = collectorInput.readByte();
                                    HprofType type = (HprofType) CollectionFactory.lookup(HprofType.BY_TYPE_ID, typeByte);
                                    collector.skipBytes(collector.typeSizes.sizes[type.typeId]);
                                    int entrySize = collector.idSize + 1;
                                    total = ExceptionFactory2.accumulateSize(collector.typeSizes.sizes, type.typeId, entrySize, total);
                                }
                                int fieldCount = collectorInput.readShort() & 65535;
                                // Field types are kept in declaration order because instance data
                                // is later walked field by field in this order.
                                HprofType[] fieldTypes = new HprofType[fieldCount];
                                consumed = total + 2;
                                for (int index = 0; index < fieldCount; index++) {
                                    collector.readId();
                                    int typeId = collectorInput.readByte() & 255;
                                    fieldTypes[index] = (HprofType) CollectionFactory.lookup(HprofType.BY_TYPE_ID, typeId);
                                    consumed += collector.idSize + 1;
                                }
                                ClassInfo classInfo = new ClassInfo();
                                classInfo.classId = classId;
                                classInfo.superClassId = superClassId;
                                classInfo.fieldTypes = Arrays.asList(fieldTypes);
                                // Stored under the class id; a second dump of the same id replaces
                                // the earlier entry through Map.put.
                                collector.registry.classes.put(classInfo.classId, classInfo);
                                break;
                            }
                            // Instance dump: the object id, a four-byte serial, the class id, a
                            // four-byte data length and then that many bytes of field values.
                            case 33: {
                                if (this instanceof HprofDataScrubber) {
                                    HprofDataScrubber scrubber = (HprofDataScrubber) this;
                                    scrubber.readId();
                                    HprofInput scrubberInput = scrubber.reader;
                                    scrubberInput.readInt();
                                    long classId = scrubber.readId();
                                    int dataLength = scrubberInput.readInt();
                                    ClassRegistry registry = scrubber.registry;
                                    AbstractCollection hierarchy = SharedHelpers.newArrayList();
                                    Map classes = registry.classes;
                                    // Field layouts come from registry.classes. A class missing
                                    // there is left out of the walk, and its data blanked below.
                                    Long currentId = classId;
                                    long start = scrubberInput.position();
                                    // Collect the class and its superclasses.
                                    while (true) {
                                        // Looks up the class and then each superclass in turn, so
                                        // the walk goes from the object's own class up to its
                                        // root.
                                        ClassInfo classInfo = (ClassInfo) classes.get(currentId);
                                        if (classInfo != null) {
                                            hierarchy.add(classInfo);
                                        }
                                        // A superclass id of 0 marks the top of the hierarchy, so
                                        // the walk stops there as well as at an unknown class.
                                        if (classInfo == null || classInfo.superClassId == 0L) {
                                            break;
                                        }
                                        currentId = classInfo.superClassId;
                                    }
                                    Iterator iterator = hierarchy.iterator();
                                    while (iterator.hasNext()) {
                                        // Field values appear in hierarchy order, the object's own
                                        // class first and then each superclass, matching the order
                                        // collected above.
                                        for (HprofType fieldType : (List<HprofType>) ((ClassInfo) iterator.next()).fieldTypes) {
                                            if (fieldType == objectType) {
                                                scrubber.readId();
                                                continue;
                                            }
                                            // Consume the value and emit zeros of the same length.
                                            ZeroingHprofInput zeroing = (ZeroingHprofInput) scrubberInput;
                                            byte[] data = new byte[fieldType.size];
                                            zeroing.source.readFully(data);
                                            byte[] zeros = new byte[data.length];
                                            zeroing.sink.write(zeros);
                                        }
                                    }
                                    // What the walk left of dataLength is blanked whole, so the
                                    // next sub-record is read from its own offset.
                                    byte[] rest = new byte[(int) (start + dataLength - scrubberInput.position())];
                                    ((ZeroingHprofInput) scrubberInput).source.readFully(rest);
                                    ((ZeroingHprofInput) scrubberInput).sink.write(new byte[rest.length]);
                                    int idBytes = scrubber.idSize;
                                    // Two identifiers, two four-byte numbers and the data, e.g. 4
                                    // + 4 + 4 + 4 + 12 = 28 bytes when idSize is 4.
                                    consumed = idBytes + 4 + idBytes + 4 + dataLength;
                                    break;
                                }
                                // Readers other than the scrubber do not look inside instance data
                                // and skip it by its declared length.
                                readId();
                                input.readInt();
                                readId();
                                int dataLength = input.readInt();
                                skipBytes(dataLength);
                                int idBytes = this.idSize;
                                consumed = idBytes + 4 + idBytes + 4 + dataLength;
                                break;
                            }
                            // Object array: an identifier, a four-byte serial, a four-byte element
                            // count, the element class id and then count identifiers.
                            case 34: {
                                readId();
                                input.readInt();
                                int count = input.readInt();
                                readId();
                                int elementBytes = count * this.idSize;
                                skipBytes(elementBytes);
                                int idBytes = this.idSize;
                                // With idSize 4 and 10 elements this gives 4 + 4 + 4 + 4 + 40 = 56
                                // bytes.
                                consumed = idBytes + 4 + 4 + idBytes + elementBytes;
                                break;
                            }
                            case 35:
                                // Primitive arrays are read, or zeroed by the scrubber, in
                                // readRecordLength, which returns the bytes it consumed.
                                consumed = readRecordLength();
                                break;
                            case 195:
                                // This sub-tag is not walked: a message goes to standard error,
                                // the record is read past, and parsing stops with the exception
                                // built by SharedHelpers.illegalArgument.
                                System.err.println(decodeString(31, 63, -8299));
                                readRecordLength();
                                throw SharedHelpers.illegalArgument(decodeString(63, 100, -858));
                            case 254:
                                // A four-byte number followed by an identifier, idSize + 4 bytes.
                                input.readInt();
                                readId();
                                consumed = this.idSize + 4;
                                break;
                            default: {
                                // An unknown sub-tag cannot be sized, so parsing stops with an
                                // exception whose message carries the tag and the input location.
                                StringBuilder builder = SharedHelpers.newStringBuilder()
                                        .append(decodeString(100, 135, -3402)).append(subTag)
                                        .append(decodeString(135, 141, -4105))
                                        .append(input.location());
                                throw ComposeChanges.illegalArgument(decodeString(141, 166, -9285), builder);
                            }
                        }
                    }
                }
            } catch (EOFException e) {
                // The end of the input stops parsing.
            }
        } catch (Throwable thrown) {
            // Every other throwable, checked IOExceptions included, is rethrown unchanged, so
            // parse declares no checked exceptions; an EOFException ends the walk quietly even in
            // the middle of a record.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads a primitive array sub-record (an identifier, a four-byte serial, a four-byte element
     * count and a one-byte element type, then the elements) and returns its length without the
     * sub-tag byte. It needs the typeSizes table that parse builds.
     */
    public int readRecordLength() {
        try {
            boolean scrubbing = this instanceof HprofDataScrubber;
            readId();
            int byteCount;
            HprofInput input = this.reader;
            input.readInt();
            int length = input.readInt();
            int typeId = input.readByte() & 255;
            HprofType type = (HprofType) CollectionFactory.lookup(HprofType.BY_TYPE_ID, typeId);
            // The element width comes from the size table, e.g. 10 elements of a 4-byte type give
            // 40 bytes.
            byteCount = length * this.typeSizes.sizes[type.typeId];
            if (scrubbing) {
                // Consume the elements and emit zeros of the same length.
                byte[] data = new byte[byteCount];
                ZeroingHprofInput zeroing = (ZeroingHprofInput) input;
                zeroing.source.readFully(data);
                byte[] zeros = new byte[data.length];
                zeroing.sink.write(zeros);
            } else {
                skipBytes(byteCount);
            }
            // For that example with idSize 4 this returns 4 + 4 + 4 + 1 + 40 = 53.
            return this.idSize + 4 + 4 + 1 + byteCount;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Reads an identifier whose width is the dump's id size.
    public long readId() throws IOException {
        // Only widths of 1, 2, 4 and 8 are accepted; any other width, including 0 before parse has
        // run, throws the exception built by SharedHelpers.illegalArgument.
        switch (this.idSize) {
            case 1:
                return this.reader.readByte();
            case 2:
                return this.reader.readShort();
            case 4:
                return this.reader.readInt();
            case 8:
                return this.reader.readLong();
            default:
                throw SharedHelpers.illegalArgument(decodeString(0, 31, -9403));
        }
    }

    /**
     * Moves the input's position forward by count through a seek, without reading the skipped
     * bytes.
     */
    public void skipBytes(long count) throws IOException {
        HprofInput input = this.reader;
        input.seek(input.position() + count);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) where a value is
        // expected.
        throw (T) thrown;
    }
}
