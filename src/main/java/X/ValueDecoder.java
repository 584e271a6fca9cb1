/*
 * Turns bytes read through a shared mapper into typed result objects, guided by a tree of schema
 * descriptors. resolve dispatches on the descriptor kind and recurses for lists, optionals and
 * struct fields, while readValue, readService, readContainer, readPayload and readPayloadItems
 * decode fixed shapes. All readers consume the same mapper cursor, so the order of calls must
 * match the order in which the bytes were written. The outermost resolve call stores a schema root
 * in referenceState while it runs, and readPayload reads it to walk index paths. Read errors
 * travel as ReadFailure values, which throwOnFailure raises inside try blocks whose catch wraps
 * them back into a ReadFailure.
 */
package X;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Decodes values from the mapper's cursor, driven by descriptors. In tagged mode every value is
 * preceded by a varint type tag: -1 null, 0 false, 1 true, 2 map, 3 list, 4 string, 5 bytes, 6
 * integer, 7 double. Maps in that mode carry field names. In untagged mode the layout is
 * positional and the descriptor alone decides what is read next. Read errors are mostly returned
 * as a ReadFailure value rather than thrown.
 */
public final class ValueDecoder {
    /**
     * Packed character data for the literal strings this class uses, decoded on demand by
     * decodeString. Callers slice it into ranges 0-5, 5-10, 10-14, 14-23, 23-33, 33-40, 40-46,
     * 46-50, 50-54, 54-61, 61-66, 66-71 and 71-103. These ranges are contiguous and together cover
     * all 103 entries, each with its own key. Adding a string means appending entries and passing
     * a new range and key.
     */
    private static short[] ENCODED_STRINGS = {-9105, -9132, -9127, -9144, -9122, -1062, -1040, -1037, -1027, -1048, -4570, -4553,
            -4574, -4546, -9139, -9138, -9150, -9152, -9131, -9144, -9138, -9137, -9134, -8450, -8477, -8465, -8450,
            -8459, -8472, -8462, -8460, -8459, -8472, -1323, -1315, -1333, -1333, -1319, -1313, -1315, -2681, -2677,
            -2680, -2671, -2679, -2678, -686, -681, -688, -677, -5597, -5594, -5581, -5594, -7536, -7491, -7491, -7490,
            -7497, -7501, -7492, -7577, -7603, -7602, -7616, -7595, -4680, -4733, -4722, -4705, -4727, 23723, 23704,
            23693, 23685, 23740, 23691, 23686, 23711, 23695, 23726, 23695, 23689, 23685, 23694, 23695, 23704, 23746,
            23687, 23695, 23705, 23705, 23691, 23693, 23695, 23726, 23695, 23689, 23685, 23694, 23695, 23704, 23767};
    /**
     * Null whenever no resolve call is in progress. The outermost resolve sets it to a
     * SchemaReference or to NoReference and clears it again after the nested call returns.
     * readPayload reads it to find the root descriptor for payload index paths, so it must be set
     * before a payload is decoded without tags.
     */
    public ReferenceBase referenceState;
    /**
     * Provides the cursor that all reads advance, the decoder config (tagged, taggedEntries,
     * skipEntries), the extension provider used for codec lookups, and helpers such as queryValue
     * and getStringValue. It is also the only field used by equals and hashCode.
     */
    public final LongResultMapper mapper;

    // Decodes the characters in [start, end) of the encoded table with the given key.
    private static String decodeString(int start, int end, int key) {
        // Output length equals the range width: a call with start 0 and end 5 yields a 5-character
        // string. end must not be below start, or the array allocation throws. end must not exceed
        // the table length of 103, or indexing throws.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // XOR is applied to the short as an int and then narrowed to char, so only the low 16
            // bits of the result become the character.
            chars[i] = (char) (ENCODED_STRINGS[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * referenceState is left null here, so the first resolve call on a new decoder acts as the
     * outermost call.
     */
    public ValueDecoder(LongResultMapper longResultMapper) {
        this.mapper = longResultMapper;
    }

    /**
     * Unlike most readers here, this one throws instead of returning a ReadFailure. Callers invoke
     * it inside try blocks whose catch wraps the exception, so a failed tag read still ends up as
     * a ReadFailure for their own callers. The cast to Number relies on throwOnFailure having
     * rejected a failed read first.
     */
    public static long readLong(ByteReader byteReader) {
        Object readVarint = byteReader.readVarint();
        Requires.throwOnFailure(readVarint);
        return ((Number) readVarint).longValue();
    }

    /**
     * Reads one self-describing value whose layout comes entirely from its leading tag, with no
     * descriptor involved. Maps and lists recurse into this method for each element, so nesting
     * depth in the data becomes call-stack depth. It returns a SelfDescribingValue on success and
     * otherwise a ReadFailure, either the failed tag read itself or a wrapped exception.
     */
    private final Object readValue() {
        LongResultMapper longResultMapper = this.mapper;
        ReaderContext readerContext = longResultMapper.cursor;
        Object readVarint = readerContext.reader.readVarint();
        // If the tag read itself failed, the whole if block is skipped and that failure is
        // returned unchanged by the final return.
        if (!(readVarint instanceof ReadFailure)) {
            try {
                long type = CollectionFactory.toLong(readVarint);
                if (type == -1) {
                    return NullValue.INSTANCE;
                } else if (type == 0) {
                    return new BooleanValue(false);
                } else if (type == 1) {
                    return new BooleanValue(true);
                } else if (type == 2) {
                    // Map count is read with readSizeResult, which returns a result to check
                    // rather than throwing. A failed count skips the inner try and is raised at
                    // the throwOnFailure below.
                    Object sizeResult = readerContext.readSizeResult();
                    if (!(sizeResult instanceof ReadFailure)) {
                        try {
                            long count = CollectionFactory.toLong(sizeResult);
                            // The container replaces sizeResult so the shared throwOnFailure and
                            // cast below handle both the success and the failure case.
                            ContainerValue containerValue = new ContainerValue(null, null, 1);
                            sizeResult = containerValue;
                            // Each entry is a bare key string followed by a tagged value, read
                            // recursively. A count of zero or less yields an empty container. A
                            // repeated key is passed to entries.put again, so what survives
                            // depends on that collection.
                            while (count > 0) {
                                String stringValue = LongResultMapper.getStringValue(longResultMapper);
                                Object readValue = readValue();
                                Requires.throwOnFailure(readValue);
                                containerValue.entries.put(stringValue, (SelfDescribingValue) readValue);
                                count--;
                            }
                        } catch (Throwable th) {
                            // The inner failure is raised again at the next throwOnFailure and
                            // wrapped a second time by the outer catch, so the method still
                            // returns a ReadFailure.
                            sizeResult = ArrayFactory.wrapFailure(th);
                        }
                    }
                    Requires.throwOnFailure(sizeResult);
                    return (SelfDescribingValue) sizeResult;
                } else if (type == 3) {
                    // Lists take their length from readLength, which is not checked here, so any
                    // error it raises goes straight to the outer catch.
                    long count = ReaderContext.readLength(readerContext);
                    ArrayValue arrayValue = new ArrayValue(null, null, 1);
                    // The list is stored in readVarint rather than returned here, so control
                    // leaves the if chain and the final return hands it back.
                    readVarint = arrayValue;
                    while (count > 0) {
                        Object readValue2 = readValue();
                        Requires.throwOnFailure(readValue2);
                        arrayValue.items.add((SelfDescribingValue) readValue2);
                        count--;
                    }
                } else if (type == 4) {
                    String stringValue2 = LongResultMapper.getStringValue(longResultMapper);
                    return new StringValueB(stringValue2);
                } else if (type == 5) {
                    // Byte values are decoded by a codec looked up in the extension registry under
                    // a decoded name, with a supplier for when no codec is registered. A failed
                    // read is raised to the outer catch before the cast to byte[].
                    Object bytes = ExtensionRegistry.lookup(longResultMapper.dbProvider, ValueDecoder.decodeString(0, 5, -9171), new ExtendedGepSupplier()).readBytes(readerContext);
                    Requires.throwOnFailure(bytes);
                    return new RawBytesValue((byte[]) bytes);
                } else if (type == 6) {
                    // Integer values are read through the mapper's queryValue rather than a
                    // registry codec, and toLong narrows the result to a primitive long.
                    Object queryValue = longResultMapper.queryValue();
                    Requires.throwOnFailure(queryValue);
                    return new LongValueB(CollectionFactory.toLong(queryValue));
                } else if (type == 7) {
                    Object number = ExtensionRegistry.lookup(longResultMapper.dbProvider, ValueDecoder.decodeString(5, 10, -1124), new KeyedGepProvider()).readDouble(readerContext);
                    Requires.throwOnFailure(number);
                    return new DoubleValue(Errors.toDouble(number));
                } else {
                    // Any tag outside the range -1 to 7 ends up here. The exception is caught just
                    // below, so callers receive a ReadFailure rather than an exception.
                    throw new UnsupportedValueTypeException(type);
                }
            } catch (Throwable th2) {
                readVarint = ArrayFactory.wrapFailure(th2);
            }
        }
        return readVarint;
    }

    /**
     * Decodes one service entry made of a required name, an optional list of long pairs, an
     * optional payload path and an optional container. It returns a ServiceEntry or a ReadFailure.
     * The tagged layout is chosen when either tagged or taggedEntries is set. In that layout the
     * parts are named map fields that may come in any order. Otherwise they are positional and
     * guarded by presence flags.
     */
    private final Object readService() {
        LongResultMapper longResultMapper = this.mapper;
        DecoderConfig config = longResultMapper.scheduler;
        if (config.tagged || config.taggedEntries) {
            // These three keys and the name key below are the only field names accepted in the
            // tagged map. Any other name raises UnknownFieldException.
            String payloadKey = ValueDecoder.decodeString(10, 14, -4522);
            String rangesKey = ValueDecoder.decodeString(14, 23, -9183);
            String containerKey = ValueDecoder.decodeString(23, 33, -8549);
            ReaderContext readerContext = longResultMapper.cursor;
            ByteReader byteReader = readerContext.reader;
            Object readVarint = byteReader.readVarint();
            if (!(readVarint instanceof ReadFailure)) {
                try {
                    long type = CollectionFactory.toLong(readVarint);
                    // The entry must be a map, tag 2. Any other tag is rejected before any field
                    // is read.
                    if (type != 2) {
                        throw new UnexpectedMapTypeException(type);
                    }
                    long count = ReaderContext.readLength(readerContext);
                    // Each local starts as null, meaning not yet seen. The null checks below turn
                    // a second occurrence of the same field into DuplicateFieldException.
                    String str = null;
                    ArrayList arrayList = null;
                    PayloadBuilder payloadBuilder = null;
                    ContainerI containerI = null;
                    while (true) {
                        // Decoded on every pass, because it is needed both to match the name field
                        // and to report a missing name once the field count reaches zero.
                        String nameKey = ValueDecoder.decodeString(33, 40, -1352);
                        // Each handled field decrements count. When it reaches zero the loop ends
                        // in either the return or the missing-name exception below.
                        if (count > 0) {
                            String stringValue = LongResultMapper.getStringValue(longResultMapper);
                            if (stringValue.equals(containerKey)) {
                                if (containerI == null) {
                                    Object readContainer = readContainer();
                                    Requires.throwOnFailure(readContainer);
                                    containerI = (ContainerI) readContainer;
                                    count--;
                                } else {
                                    throw new DuplicateFieldException(containerKey);
                                }
                            } else if (stringValue.equals(rangesKey)) {
                                if (arrayList == null) {
                                    // The ranges value must be a list, tag 3, of maps. readLong
                                    // throws on a failed read, and the outer catch turns that into
                                    // the method's ReadFailure.
                                    long listType = ValueDecoder.readLong(byteReader);
                                    if (listType == 3) {
                                        long pairCount = ReaderContext.readLength(readerContext);
                                        arrayList = DecoderHelpers.newArrayList();
                                        while (pairCount > 0) {
                                            // Each pair gets its own try block so its failure
                                            // becomes a ReadFailure value. The throwOnFailure
                                            // after the block raises it to the outer catch.
                                            Object pair = byteReader.readVarint();
                                            if (!(pair instanceof ReadFailure)) {
                                                try {
                                                    long pairType = CollectionFactory.toLong(pair);
                                                    if (pairType != 2) {
                                                        throw new UnexpectedMapTypeException(pairType);
                                                    }
                                                    long fieldCount = ReaderContext.readLength(readerContext);
                                                    // Each pair map must hold exactly two fields.
                                                    // Together with the duplicate checks and the
                                                    // unknown-name check, this means a pair is accepted
                                                    // only when both named integers appear once each.
                                                    if (fieldCount != 2) {
                                                        throw new InvalidPairSizeException(fieldCount);
                                                    }
                                                    Number first = null;
                                                    Number second = null;
                                                    while (true) {
                                                        String secondKey = ValueDecoder.decodeString(40, 46, -2588);
                                                        String firstKey = ValueDecoder.decodeString(46, 50, -706);
                                                        if (fieldCount > 0) {
                                                            String fieldName = LongResultMapper.getStringValue(longResultMapper);
                                                            // Fields are matched by name, so the stream may list
                                                            // them in either order. For a stream holding second
                                                            // = 9 and then first = 4, the pair built below is
                                                            // still LongPair(4, 9).
                                                            if (ValueChecks.areEqual(fieldName, firstKey)) {
                                                                if (first != null) {
                                                                    throw new DuplicateFieldException(firstKey);
                                                                }
                                                                long valueType = ValueDecoder.readLong(byteReader);
                                                                // Each pair component must carry the integer tag 6
                                                                // before its value. Any other tag raises
                                                                // UnexpectedIntegerTypeException.
                                                                if (valueType != 6) {
                                                                    throw new UnexpectedIntegerTypeException(valueType);
                                                                }
                                                                Object queryValue = longResultMapper.queryValue();
                                                                Requires.throwOnFailure(queryValue);
                                                                // The value from queryValue is cast straight to Long
                                                                // here, whereas other integer reads in this class go
                                                                // through CollectionFactory.toLong.
                                                                first = (Long) queryValue;
                                                            } else {
                                                                if (!ValueChecks.areEqual(fieldName, secondKey)) {
                                                                    throw new UnknownFieldException(fieldName);
                                                                }
                                                                if (second != null) {
                                                                    throw new DuplicateFieldException(secondKey);
                                                                }
                                                                long valueType = ValueDecoder.readLong(byteReader);
                                                                if (valueType != 6) {
                                                                    throw new UnexpectedIntegerTypeException(valueType);
                                                                }
                                                                Object queryValue = longResultMapper.queryValue();
                                                                Requires.throwOnFailure(queryValue);
                                                                second = (Long) queryValue;
                                                            }
                                                            fieldCount--;
                                                            continue;
                                                        }
                                                        if (first == null) {
                                                            throw new MissingFieldException(firstKey);
                                                        }
                                                        if (second == null) {
                                                            throw new MissingFieldException(secondKey);
                                                        }
                                                        // The pair object replaces the tag in the pair
                                                        // variable so the shared throwOnFailure and cast
                                                        // after the try block handle both outcomes.
                                                        pair = new LongPair(first.longValue(), second.longValue());
                                                        break;
                                                    }
                                                } catch (Throwable th2) {
                                                    pair = ArrayFactory.wrapFailure(th2);
                                                }
                                            }
                                            Requires.throwOnFailure(pair);
                                            arrayList.add((LongPair) pair);
                                            pairCount--;
                                        }
                                        count--;
                                    } else {
                                        throw new UnexpectedListTypeException(listType);
                                    }
                                } else {
                                    throw new DuplicateFieldException(rangesKey);
                                }
                            } else if (stringValue.equals(payloadKey)) {
                                if (payloadBuilder == null) {
                                    // In the tagged layout the payload is always a tagged list of
                                    // items. readPayload's schema-driven path is not used here.
                                    Object readPayloadItems = readPayloadItems();
                                    Requires.throwOnFailure(readPayloadItems);
                                    payloadBuilder = (PayloadBuilder) readPayloadItems;
                                    count--;
                                } else {
                                    throw new DuplicateFieldException(payloadKey);
                                }
                            } else if (stringValue.equals(nameKey)) {
                                if (str == null) {
                                    // The name value must carry the string tag 4 before the string
                                    // itself.
                                    long stringType = ValueDecoder.readLong(byteReader);
                                    if (stringType == 4) {
                                        str = LongResultMapper.getStringValue(longResultMapper);
                                        count--;
                                    } else {
                                        throw new UnexpectedStringTypeException(stringType);
                                    }
                                } else {
                                    throw new DuplicateFieldException(nameKey);
                                }
                            } else {
                                throw new UnknownFieldException(stringValue);
                            }
                        } else if (str != null) {
                            return new ServiceEntry(containerI, payloadBuilder, str, arrayList);
                        } else {
                            throw new MissingFieldException(nameKey);
                        }
                    }
                } catch (Throwable th3) {
                    readVarint = ArrayFactory.wrapFailure(th3);
                }
            }
            return readVarint;
        }
        // Untagged layout, read in a fixed order: name string, presence flag and ranges, presence
        // flag and payload, presence flag and container. Reordering these reads would misalign
        // every later read on the cursor.
        Object queryObject = longResultMapper.queryObject();
        if (!(queryObject instanceof ReadFailure)) {
            try {
                String str2 = (String) queryObject;
                // The flag argument is true for the ranges and payload checks but false for the
                // container check below. What the argument changes is decided inside the mapper.
                Object readCheckResult = longResultMapper.readCheckResult(true);
                Requires.throwOnFailure(readCheckResult);
                PresenceFlag presenceFlag = (PresenceFlag) readCheckResult;
                ArrayList ranges;
                if (presenceFlag instanceof AbsentFlag) {
                    ranges = null;
                } else if (!(presenceFlag instanceof PresentFlag)) {
                    // Presence flags are expected to be AbsentFlag or PresentFlag. Any other
                    // subtype throws, and the catch below wraps it.
                    throw ArrayFactory.noWhenBranchMatched();
                } else {
                    // Without tags, each range is a count followed by pairs of raw integers: a
                    // count of 2 followed by 1, 5, 7, 9 yields the pairs (1, 5) and (7, 9).
                    long pairCount = ReaderContext.readLength(longResultMapper.cursor);
                    ranges = DecoderHelpers.newArrayList();
                    while (pairCount > 0) {
                        Object pair = longResultMapper.queryValue();
                        if (!(pair instanceof ReadFailure)) {
                            try {
                                long first = CollectionFactory.toLong(pair);
                                Object second = longResultMapper.queryValue();
                                Requires.throwOnFailure(second);
                                pair = new LongPair(first, CollectionFactory.toLong(second));
                            } catch (Throwable th4) {
                                pair = ArrayFactory.wrapFailure(th4);
                            }
                        }
                        Requires.throwOnFailure(pair);
                        ranges.add((LongPair) pair);
                        pairCount--;
                    }
                }
                Object readCheckResult2 = longResultMapper.readCheckResult(true);
                Requires.throwOnFailure(readCheckResult2);
                PresenceFlag presenceFlag2 = (PresenceFlag) readCheckResult2;
                PayloadBuilder payloadBuilder;
                if (presenceFlag2 instanceof AbsentFlag) {
                    payloadBuilder = null;
                } else if (!(presenceFlag2 instanceof PresentFlag)) {
                    throw ArrayFactory.noWhenBranchMatched();
                } else {
                    // This goes through readPayload, which rechecks the tagged flag. Here tagged
                    // and taggedEntries are both false, so the schema-driven index path is taken.
                    Object readPayload = readPayload();
                    Requires.throwOnFailure(readPayload);
                    payloadBuilder = (PayloadBuilder) readPayload;
                }
                Object readCheckResult3 = longResultMapper.readCheckResult(false);
                Requires.throwOnFailure(readCheckResult3);
                PresenceFlag presenceFlag3 = (PresenceFlag) readCheckResult3;
                ContainerI containerI = null;
                if (!(presenceFlag3 instanceof AbsentFlag)) {
                    if (!(presenceFlag3 instanceof PresentFlag)) {
                        throw ArrayFactory.noWhenBranchMatched();
                    }
                    Object readContainer2 = readContainer();
                    Requires.throwOnFailure(readContainer2);
                    containerI = (ContainerI) readContainer2;
                }
                return new ServiceEntry(containerI, payloadBuilder, str2, ranges);
            } catch (Throwable th5) {
                return ArrayFactory.wrapFailure(th5);
            }
        }
        return queryObject;
    }

    /**
     * Reads a tagged map, tag 2, of string keys to self-describing values into a ContainerI.
     * Unlike readValue's map branch, it reads the tag itself and rejects any tag other than 2.
     */
    private final Object readContainer() {
        LongResultMapper longResultMapper = this.mapper;
        ReaderContext readerContext = longResultMapper.cursor;
        Object readVarint = readerContext.reader.readVarint();
        if (!(readVarint instanceof ReadFailure)) {
            try {
                long type = CollectionFactory.toLong(readVarint);
                if (type == 2) {
                    // Entry count comes from readLength. A count of zero or less returns an empty
                    // container, and each value is read recursively through readValue.
                    long count = ReaderContext.readLength(readerContext);
                    ContainerI containerI = new ContainerI(null, null, 1);
                    readVarint = containerI;
                    while (count > 0) {
                        String stringValue = LongResultMapper.getStringValue(longResultMapper);
                        Object readValue = readValue();
                        Requires.throwOnFailure(readValue);
                        containerI.entries.put(stringValue, (SelfDescribingValue) readValue);
                        count--;
                    }
                    return readVarint;
                }
                throw new UnexpectedMapTypeException(type);
            } catch (Throwable th) {
                return ArrayFactory.wrapFailure(th);
            }
        }
        return readVarint;
    }

    /**
     * Reads a payload path. In tagged streams it is a list of index and name items. Otherwise it
     * is a list of raw integers that only make sense when walked against the schema root held in
     * referenceState.
     */
    private final Object readPayload() {
        LongResultMapper longResultMapper = this.mapper;
        if (longResultMapper.scheduler.tagged) {
            return readPayloadItems();
        }
        SchemaDescriptor schemaDescriptor = null;
        ReferenceBase referenceBase = this.referenceState;
        // A null referenceState means the call did not come through resolve. Like NoReference, it
        // leaves no root, which produces the missing-schema failure below.
        if (referenceBase != null) {
            if (referenceBase instanceof NoReference) {
                schemaDescriptor = null;
            } else if (referenceBase instanceof SchemaReference) {
                schemaDescriptor = ((SchemaReference) referenceBase).root;
            } else {
                throw ArrayFactory.noWhenBranchMatched();
            }
        }
        if (schemaDescriptor == null) {
            return Requires.createFailure(new MissingSchemaException());
        }
        Object sizeResult = longResultMapper.cursor.readSizeResult();
        if (sizeResult instanceof ReadFailure) {
            return sizeResult;
        }
        try {
            long count = CollectionFactory.toLong(sizeResult);
            // All indices are read from the stream before any is checked, so a bad index fails
            // only after the whole path has been consumed.
            ArrayList indices = DecoderHelpers.newArrayList();
            while (count > 0) {
                Object queryValue = longResultMapper.queryValue();
                Requires.throwOnFailure(queryValue);
                Booleans.addLong(indices, CollectionFactory.toLong(queryValue));
                count--;
            }
            PayloadBuilder payloadBuilder = new PayloadBuilder(null, null, 1);
            Object result = payloadBuilder;
            try {
                int i = 0;
                // Walks the schema from the root, consuming one index per list or struct step.
                // Optional wrappers are unwrapped without consuming an index. The walk stops as
                // soon as all indices are used, even if the current descriptor is still optional.
                while (i < indices.size()) {
                    if (schemaDescriptor instanceof ListDescriptor) {
                        long index = CollectionFactory.toLong(ListAccess.elementAt(indices, i));
                        // List indices must lie in 0 to 4294967295, the unsigned 32-bit range. A
                        // negative value or anything larger throws, and the catch below wraps it.
                        if (index >= 0) {
                            if (index <= 4294967295L) {
                                payloadBuilder.items.add(new IndexValue(index));
                                i++;
                                // i is advanced and the element type becomes the current
                                // descriptor, so the next index is read against what the list
                                // holds.
                                schemaDescriptor = ((ListDescriptor) schemaDescriptor).listType.elementType;
                            } else {
                                throw new IndexOverflowException(index);
                            }
                        } else {
                            throw new NegativeIndexException(index);
                        }
                    } else if (!(schemaDescriptor instanceof OptionalDescriptor)) {
                        if (schemaDescriptor instanceof StructDescriptor) {
                            long index = CollectionFactory.toLong(ListAccess.elementAt(indices, i));
                            if (index >= 0) {
                                if (index <= 4294967295L) {
                                    // For a struct the index picks a field by position in the
                                    // schema's field order. The field's name is recorded rather
                                    // than the index. Example: fields a, b, c with index 1 record
                                    // b and continue with b's type.
                                    Map.Entry entry = (Map.Entry) Partitions.elementAtOrNull(((StructDescriptor) schemaDescriptor).schema.fields.entries, (int) index);
                                    if (entry != null) {
                                        payloadBuilder.items.add(new TextValue(((NamedFlag) entry.getValue()).name));
                                        schemaDescriptor = ((NamedFlag) entry.getValue()).type;
                                        i++;
                                    } else {
                                        // A position at or past the number of fields gets no entry
                                        // and is reported with the index that was read.
                                        throw new UnknownFieldIndexException(index);
                                    }
                                } else {
                                    throw new FieldIndexOverflowException(index);
                                }
                            } else {
                                throw new NegativeFieldIndexException(index);
                            }
                        } else {
                            // Any descriptor other than list, optional or struct cannot take a
                            // further index, so a path that continues past such a descriptor fails
                            // here.
                            throw new UnsupportedPathTypeException(schemaDescriptor);
                        }
                    } else {
                        // Unwrapping consumes no index, so i stays the same and the loop tests the
                        // same index against the inner type.
                        schemaDescriptor = ((OptionalDescriptor) schemaDescriptor).optionalType.innerType;
                    }
                }
            } catch (Throwable th) {
                // The inner failure is raised at the throwOnFailure that follows and wrapped again
                // by the outer catch, so callers see a ReadFailure either way.
                result = ArrayFactory.wrapFailure(th);
            }
            Requires.throwOnFailure(result);
            return (PayloadBuilder) result;
        } catch (Throwable th) {
            return ArrayFactory.wrapFailure(th);
        }
    }

    /**
     * Reads a tagged payload path: a list, tag 3, in which each item carries its own tag. Tag 6
     * yields an IndexValue and tag 4 a TextValue, while any other tag throws. Unlike readPayload,
     * it needs no schema.
     */
    private final Object readPayloadItems() {
        Object result;
        LongResultMapper longResultMapper = this.mapper;
        ReaderContext readerContext = longResultMapper.cursor;
        ByteReader byteReader = readerContext.reader;
        Object readVarint = byteReader.readVarint();
        if (readVarint instanceof ReadFailure) {
            return readVarint;
        }
        try {
            long type = CollectionFactory.toLong(readVarint);
            if (type != 3) {
                throw new UnexpectedListTypeException(type);
            }
            // Item count comes from readLength. Zero or less yields an empty payload, and items
            // are appended in stream order.
            long count = ReaderContext.readLength(readerContext);
            PayloadBuilder payloadBuilder = new PayloadBuilder(null, null, 1);
            result = payloadBuilder;
            while (count > 0) {
                long itemType = ValueDecoder.readLong(byteReader);
                if (itemType == 6) {
                    Object queryValue = longResultMapper.queryValue();
                    Requires.throwOnFailure(queryValue);
                    payloadBuilder.items.add(new IndexValue(CollectionFactory.toLong(queryValue)));
                } else if (itemType == 4) {
                    payloadBuilder.items.add(new TextValue(LongResultMapper.getStringValue(longResultMapper)));
                } else {
                    throw new UnexpectedStringTypeException(itemType);
                }
                count--;
            }
            return result;
        } catch (Throwable th) {
            return ArrayFactory.wrapFailure(th);
        }
    }

    // Checks the type tag ahead of a primitive value when the stream is tagged.
    private final Object readMarker(ScalarKind kind) {
        // Returned on success. When the stream is untagged, or the kind is AnyKind, nothing is
        // read and this is returned at once, because AnyKind values carry their own tag, which
        // readValue reads.
        Object result = UnitHolder.INSTANCE;
        try {
            LongResultMapper longResultMapper = this.mapper;
            if (longResultMapper.scheduler.tagged && !(kind instanceof AnyKind)) {
                long readLong = ValueDecoder.readLong(longResultMapper.cursor.reader);
                if (kind instanceof StringKind) {
                    if (readLong != 4) {
                        throw new UnexpectedStringTypeException(readLong);
                    }
                } else if (kind instanceof BooleanKind) {
                    // Booleans accept either tag 0 or tag 1, the two tags readValue maps to false
                    // and true.
                    if (readLong != 0 && readLong != 1) {
                        throw new UnexpectedBooleanTypeException(readLong);
                    }
                } else if (kind instanceof IntegerKind) {
                    if (readLong != 6) {
                        throw new UnexpectedIntegerTypeException(readLong);
                    }
                } else if (kind instanceof DoubleKind) {
                    if (readLong != 7) {
                        throw new UnexpectedDoubleTypeException(readLong);
                    }
                } else if (kind instanceof BytesKind) {
                    if (readLong != 5) {
                        throw new UnexpectedBytesTypeException(readLong);
                    }
                } else if (kind instanceof FixedBytesKind) {
                    if (readLong != 5) {
                        throw new UnexpectedFixedBytesTypeException(readLong);
                    }
                } else {
                    return result;
                }
            }
        } catch (Throwable th) {
            // Any failure, including a failed tag read raised inside readLong, comes back as a
            // wrapped value. Callers extract it with Results.exceptionOrNull.
            result = ArrayFactory.wrapFailure(th);
        }
        return result;
    }

    /**
     * Decodes one value for the given descriptor and returns a result wrapper or a ReadFailure. The
     * outermost call (referenceState null) first picks the schema root for payload paths, then
     * calls itself once with that state set. Nested calls see a non-null state and skip this step.
     */
    public final Object resolve(CachedValue cachedValue) {
        Object result;
        // Only the outermost call takes this branch. It sets referenceState, recurses once with
        // the same descriptor and then clears the state, so nested resolve calls and readPayload
        // see the root chosen here.
        if (this.referenceState == null) {
            ReferenceBase referenceBase;
            if (cachedValue instanceof StructDescriptor) {
                // If the struct has a field under this decoded name, that field's type becomes the
                // payload root. Otherwise the struct itself is the root.
                NamedFlag namedFlag = (NamedFlag) ((StructDescriptor) cachedValue).schema.fields.get(ValueDecoder.decodeString(50, 54, -5561));
                SchemaDescriptor schemaDescriptor;
                if (namedFlag == null) {
                    schemaDescriptor = (SchemaDescriptor) cachedValue;
                } else {
                    schemaDescriptor = namedFlag.type;
                }
                referenceBase = new SchemaReference(schemaDescriptor);
            } else {
                referenceBase = NoReference.INSTANCE;
            }
            this.referenceState = referenceBase;
            result = resolve(cachedValue);
            this.referenceState = null;
            return result;
        }
        // From here on referenceState is non-null, so each descriptor kind below reads its own
        // layout and wraps a success in a matching result type.
        SchemaDescriptor schemaDescriptor2 = (SchemaDescriptor) cachedValue;
        if (schemaDescriptor2 instanceof PrimitiveDescriptor) {
            ScalarKind scalarKind = ((PrimitiveDescriptor) schemaDescriptor2).kind;
            // The tag check runs before any value bytes are read. A mismatch stops the read and
            // its error becomes the result.
            Throwable markerError = Results.exceptionOrNull(readMarker(scalarKind));
            if (markerError != null) {
                result = ArrayFactory.wrapFailure(markerError);
            } else if (scalarKind instanceof StringKind) {
                // Strings come through the mapper's queryObject, which returns either the string
                // or a ReadFailure.
                result = this.mapper.queryObject();
                if (!(result instanceof ReadFailure)) {
                    String str = (String) result;
                    result = new NamedTextValue(str);
                }
            } else if (scalarKind instanceof BooleanKind) {
                LongResultMapper longResultMapper = this.mapper;
                // Booleans, doubles and bytes are decoded by codecs looked up in the extension
                // registry under fixed decoded names. Each lookup passes a supplier used when no
                // codec is registered under that name.
                result = ExtensionRegistry.lookup(longResultMapper.dbProvider, ValueDecoder.decodeString(54, 61, -7470), new DefaultGepSupplier()).readBoolean(longResultMapper.cursor);
                if (!(result instanceof ReadFailure)) {
                    result = new BooleanPrimitive(DecoderHelpers.toBoolean(result));
                }
            } else if (scalarKind instanceof IntegerKind) {
                result = this.mapper.queryValue();
                if (!(result instanceof ReadFailure)) {
                    result = new CountValue(CollectionFactory.toLong(result));
                }
            } else if (scalarKind instanceof DoubleKind) {
                LongResultMapper longResultMapper2 = this.mapper;
                result = ExtensionRegistry.lookup(longResultMapper2.dbProvider, ValueDecoder.decodeString(61, 66, -7647), new KeyedGepProvider()).readDouble(longResultMapper2.cursor);
                if (!(result instanceof ReadFailure)) {
                    result = new DoublePrimitive(Errors.toDouble(result));
                }
            } else if (scalarKind instanceof BytesKind) {
                LongResultMapper longResultMapper3 = this.mapper;
                result = ExtensionRegistry.lookup(longResultMapper3.dbProvider, ValueDecoder.decodeString(66, 71, -4614), new ExtendedGepSupplier()).readBytes(longResultMapper3.cursor);
                if (!(result instanceof ReadFailure)) {
                    result = new BytesPrimitive((byte[]) result);
                }
            } else if (scalarKind instanceof FixedBytesKind) {
                LongResultMapper longResultMapper4 = this.mapper;
                // Fixed-length bytes are read straight from the cursor using the length carried by
                // the kind, without a registry lookup.
                result = longResultMapper4.cursor.readBytes(((FixedBytesKind) scalarKind).length.value);
                if (!(result instanceof ReadFailure)) {
                    result = new EncodedBytesValue((byte[]) result);
                }
            } else {
                if (!(scalarKind instanceof AnyKind)) {
                    throw ArrayFactory.noWhenBranchMatched();
                }
                // AnyKind values are self-describing, so readValue reads their own tag. readMarker
                // did nothing for this kind.
                result = readValue();
                if (!(result instanceof ReadFailure)) {
                    result = new TagValue((SelfDescribingValue) result);
                }
            }
            if (!(result instanceof ReadFailure)) {
                // Every successful primitive read, whatever its kind, is returned wrapped in a
                // PrimitiveResult. A ReadFailure falls through to the final return.
                return new PrimitiveResult((PrimitiveValue) result);
            }
        } else if (schemaDescriptor2 instanceof KeyedDescriptor) {
            KeyedStringFlag keyedStringFlag = ((KeyedDescriptor) schemaDescriptor2).flag;
            ScalarKind scalarKind = keyedStringFlag.kind;
            // AnyKind bound to a key skips both the tag check and the codec lookup and reads a
            // self-describing value.
            if (scalarKind instanceof AnyKind) {
                result = readValue();
                if (!(result instanceof ReadFailure)) {
                    try {
                        result = new Binding(keyedStringFlag, new TagValue((SelfDescribingValue) result));
                    } catch (Throwable th) {
                        result = ArrayFactory.wrapFailure(th);
                    }
                }
            } else {
                Throwable markerError = Results.exceptionOrNull(readMarker(scalarKind));
                if (markerError != null) {
                    result = ArrayFactory.wrapFailure(markerError);
                } else {
                    LongResultMapper longResultMapper5 = this.mapper;
                    ReaderContext readerContext = longResultMapper5.cursor;
                    // The codec and the branch below are both chosen from the flag exposed by
                    // BlockWireTypeHolder, not from the keyed flag's own kind. The codec is looked
                    // up under the keyed flag's key.
                    KeyedStringFlag blockFlag = new BlockWireTypeHolder(keyedStringFlag).$blockWireType;
                    FieldCodec fieldCodec = ExtensionRegistry.lookup(longResultMapper5.dbProvider, keyedStringFlag.key, new BlockCodecSupplier(blockFlag));
                    ScalarKind blockKind = blockFlag.kind;
                    try {
                        if (blockKind instanceof BooleanKind) {
                            Object booleanResult = fieldCodec.readBoolean(readerContext);
                            Requires.throwOnFailure(booleanResult);
                            result = new BooleanPrimitive(DecoderHelpers.toBoolean(booleanResult));
                        } else if (blockKind instanceof BytesKind) {
                            Object bytesResult = fieldCodec.readBytes(readerContext);
                            Requires.throwOnFailure(bytesResult);
                            result = new BytesPrimitive((byte[]) bytesResult);
                        } else if (blockKind instanceof AnyKind) {
                            // A key-bound codec cannot decode AnyKind. That case was already
                            // handled above without a codec.
                            throw new UnsupportedKindException(blockKind);
                        } else if (blockKind instanceof FixedBytesKind) {
                            Object bytes;
                            try {
                                KeyedStringFlag keyedStringFlag2 = fieldCodec.flag;
                                ScalarKind codecKind = keyedStringFlag2.kind;
                                // For fixed bytes the length comes from the codec's own flag. A
                                // codec whose kind is not fixed bytes raises a mismatch that names
                                // the key.
                                if (!(codecKind instanceof FixedBytesKind)) {
                                    throw new KindMismatchException(new FixedBytesKind(new ByteLength(0L)), codecKind, keyedStringFlag2.key);
                                }
                                Encoding encoding = fieldCodec.encoding;
                                long length = ((FixedBytesKind) codecKind).length.value;
                                Object obj;
                                // The codec's encoding decides the source: an unavailable encoding
                                // gives a failure, a stream encoding reads from the cursor, and a
                                // custom encoding reads the same length from its own source.
                                if (encoding instanceof UnavailableEncoding) {
                                    obj = Requires.createFailure(new MissingBytesException(new FixedBytesKind(new ByteLength(length))));
                                } else if (encoding instanceof StreamEncoding) {
                                    obj = readerContext.readBytes(length);
                                } else if (encoding instanceof CustomEncoding) {
                                    obj = ((CustomEncoding) encoding).source.read(length);
                                } else {
                                    throw ArrayFactory.noWhenBranchMatched();
                                }
                                Requires.throwOnFailure(obj);
                                bytes = (byte[]) obj;
                            } catch (Throwable th2) {
                                bytes = ArrayFactory.wrapFailure(th2);
                            }
                            Requires.throwOnFailure(bytes);
                            result = new EncodedBytesValue((byte[]) bytes);
                        } else if (blockKind instanceof DoubleKind) {
                            Object doubleResult = fieldCodec.readDouble(readerContext);
                            Requires.throwOnFailure(doubleResult);
                            result = new DoublePrimitive(Errors.toDouble(doubleResult));
                        } else if (blockKind instanceof StringKind) {
                            Object stringResult = fieldCodec.readString(readerContext);
                            Requires.throwOnFailure(stringResult);
                            result = new NamedTextValue((String) stringResult);
                        } else if (blockKind instanceof IntegerKind) {
                            Object longResult = fieldCodec.readLong(readerContext);
                            Requires.throwOnFailure(longResult);
                            result = new CountValue(CollectionFactory.toLong(longResult));
                        } else {
                            throw ArrayFactory.noWhenBranchMatched();
                        }
                    } catch (Throwable th3) {
                        result = ArrayFactory.wrapFailure(th3);
                    }
                    if (!(result instanceof ReadFailure)) {
                        // The value is paired with the keyed flag so the result keeps the key it
                        // was read for.
                        result = new Binding(keyedStringFlag, (PrimitiveValue) result);
                    }
                }
            }
            if (!(result instanceof ReadFailure)) {
                return new KeyedResult((Binding) result);
            }
        } else if (schemaDescriptor2 instanceof OptionalDescriptor) {
            OptionalType optionalType = ((OptionalDescriptor) schemaDescriptor2).optionalType;
            LongResultMapper longResultMapper6 = this.mapper;
            DecoderConfig config = longResultMapper6.scheduler;
            // In tagged streams the presence marker is read with true and a list form is rejected.
            // Untagged streams pass the inner type's nullability to the mapper and also accept a
            // list of service entries.
            if (config.tagged) {
                result = longResultMapper6.readRemovalResult(true);
                if (!(result instanceof ReadFailure)) {
                    try {
                        OptionalKind optionalKind = (OptionalKind) result;
                        if (optionalKind instanceof NoneKind) {
                            // An absent value still records the optional type, so the result can
                            // say which optional was empty.
                            result = new GeoValue(optionalType);
                        } else if (optionalKind instanceof SomeKind) {
                            Object resolve3 = resolve(optionalType.innerType);
                            Requires.throwOnFailure(resolve3);
                            result = new PairValue(optionalType, (DecodedValue) resolve3);
                        } else if (optionalKind instanceof ListKind) {
                            // The list form of an optional is supported only in untagged streams.
                            // Here it raises UnsupportedListKindException, which the catch below
                            // wraps.
                            throw new UnsupportedListKindException(optionalKind);
                        } else {
                            throw ArrayFactory.noWhenBranchMatched();
                        }
                    } catch (Throwable th4) {
                        result = ArrayFactory.wrapFailure(th4);
                    }
                }
            } else {
                SchemaDescriptor schemaDescriptor3 = optionalType.innerType;
                result = longResultMapper6.readRemovalResult(schemaDescriptor3.isNullable());
                if (!(result instanceof ReadFailure)) {
                    try {
                        OptionalKind optionalKind2 = (OptionalKind) result;
                        if (optionalKind2 instanceof NoneKind) {
                            result = new GeoValue(optionalType);
                        } else if (optionalKind2 instanceof SomeKind) {
                            Object resolve4 = resolve(schemaDescriptor3);
                            Requires.throwOnFailure(resolve4);
                            result = new PairValue(optionalType, (DecodedValue) resolve4);
                        } else if (optionalKind2 instanceof ListKind) {
                            GeoListValue geoListValue = new GeoListValue(optionalType, DecoderHelpers.newArrayList());
                            result = geoListValue;
                            // With skipEntries set, no count is read and the list stays empty. The
                            // stream must then hold no entries at this point, or every later read
                            // would be misaligned.
                            if (!config.skipEntries) {
                                // Each entry is read by readService and appended in order. A
                                // failure in any entry ends the list and turns the whole optional
                                // into a ReadFailure.
                                long count = ReaderContext.readLength(longResultMapper6.cursor);
                                while (count > 0) {
                                    Object readService = readService();
                                    Requires.throwOnFailure(readService);
                                    geoListValue.entries.add((ServiceEntry) readService);
                                    count--;
                                }
                            }
                        } else {
                            throw ArrayFactory.noWhenBranchMatched();
                        }
                    } catch (Throwable th5) {
                        result = ArrayFactory.wrapFailure(th5);
                    }
                }
            }
            if (!(result instanceof ReadFailure)) {
                return new OptionalResult((PairBase) result);
            }
        } else if (schemaDescriptor2 instanceof ListDescriptor) {
            ListType listType = ((ListDescriptor) schemaDescriptor2).listType;
            try {
                LongResultMapper longResultMapper7 = this.mapper;
                if (longResultMapper7.scheduler.tagged) {
                    // Only tagged streams carry the list tag 3 ahead of the length. Untagged lists
                    // start directly with it.
                    long readLong = ValueDecoder.readLong(longResultMapper7.cursor.reader);
                    if (readLong != 3) {
                        throw new UnexpectedListTypeException(readLong);
                    }
                }
                long count = ReaderContext.readLength(longResultMapper7.cursor);
                DecodedList decodedList = new DecodedList(listType, DecoderHelpers.newArrayList());
                result = decodedList;
                // Each element is resolved against the same element descriptor, in stream order. A
                // count of zero or less gives an empty list, and the first failing element fails
                // the whole list.
                while (count > 0) {
                    Object resolve5 = resolve(listType.elementType);
                    Requires.throwOnFailure(resolve5);
                    decodedList.items.add((DecodedValue) resolve5);
                    count--;
                }
            } catch (Throwable th6) {
                result = ArrayFactory.wrapFailure(th6);
            }
            if (!(result instanceof ReadFailure)) {
                return new ListResult((DecodedList) result);
            }
        } else if (schemaDescriptor2 instanceof StructDescriptor) {
            KdHolder kdHolder = ((StructDescriptor) schemaDescriptor2).schema;
            LongResultMapper longResultMapper8 = this.mapper;
            if (longResultMapper8.scheduler.tagged) {
                ReaderContext readerContext = longResultMapper8.cursor;
                result = readerContext.reader.readVarint();
                if (!(result instanceof ReadFailure)) {
                    try {
                        // A tagged struct is a map, tag 2, of field names to values. Fields may
                        // come in any order, but each name must be known to the schema and may
                        // appear only once.
                        long type = CollectionFactory.toLong(result);
                        if (type != 2) {
                            throw new UnexpectedMapTypeException(type);
                        }
                        long count = ReaderContext.readLength(readerContext);
                        AbstractMap fieldValues = CollectionFactory.newMap();
                        while (count > 0) {
                            String stringValue = LongResultMapper.getStringValue(longResultMapper8);
                            if (fieldValues.containsKey(stringValue)) {
                                throw new DuplicateFieldException(stringValue);
                            }
                            NamedFlag namedFlag2 = (NamedFlag) kdHolder.fields.get(stringValue);
                            if (namedFlag2 == null) {
                                throw new UnknownFieldException(stringValue);
                            }
                            Object resolve6 = resolve(namedFlag2.type);
                            Requires.throwOnFailure(resolve6);
                            DecodedValue decodedValue = (DecodedValue) resolve6;
                            FieldValue fieldValue;
                            // Optional fields are wrapped in InstanceValue. Required ones are
                            // checked for null and wrapped in InstanceValueB.
                            if (namedFlag2.optional) {
                                fieldValue = new InstanceValue(new KeyValue(namedFlag2, decodedValue));
                            } else {
                                ValueChecks.checkNotNull(decodedValue, 1);
                                fieldValue = new InstanceValueB(new TaggedValue(namedFlag2, decodedValue));
                            }
                            fieldValues.put(stringValue, fieldValue);
                            count--;
                        }
                        ContainerJ containerJ = new ContainerJ(null, null, 1);
                        result = containerJ;
                        // Output is rebuilt in schema order, not stream order. Example: with
                        // schema fields id (required) and note (optional), a stream holding only
                        // id yields id plus an empty note. A stream holding only note raises
                        // MissingFieldException for id.
                        for (NamedFlag namedFlag3 : (Collection<NamedFlag>) kdHolder.fields.values()) {
                            String str2 = namedFlag3.name;
                            FieldValue fieldValue = (FieldValue) fieldValues.get(str2);
                            if (fieldValue == null) {
                                if (!namedFlag3.optional) {
                                    throw new MissingFieldException(str2);
                                }
                                fieldValue = new InstanceValue(new KeyValue(namedFlag3, null));
                            }
                            containerJ.values.put(str2, fieldValue);
                        }
                    } catch (Throwable th7) {
                        result = ArrayFactory.wrapFailure(th7);
                    }
                }
            } else {
                // Untagged structs hold each field in schema order with no names. Optional fields
                // are preceded by a presence flag, which the mapper reads with the field type's
                // nullability.
                ContainerJ containerJ = new ContainerJ(null, null, 1);
                result = containerJ;
                try {
                    Iterator iterator = kdHolder.fields.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = CollectionFactory.nextEntry(iterator);
                        NamedFlag namedFlag4 = (NamedFlag) entry.getValue();
                        Object fieldResult;
                        if (namedFlag4.optional) {
                            SchemaDescriptor schemaDescriptor4 = namedFlag4.type;
                            fieldResult = longResultMapper8.readCheckResult(schemaDescriptor4.isNullable());
                            if (!(fieldResult instanceof ReadFailure)) {
                                try {
                                    PresenceFlag presenceFlag = (PresenceFlag) fieldResult;
                                    if (presenceFlag instanceof AbsentFlag) {
                                        fieldResult = new InstanceValue(new KeyValue(namedFlag4, null));
                                    } else if (presenceFlag instanceof PresentFlag) {
                                        Object resolve7 = resolve(schemaDescriptor4);
                                        Requires.throwOnFailure(resolve7);
                                        fieldResult = new InstanceValue(new KeyValue(namedFlag4, (DecodedValue) resolve7));
                                    } else {
                                        throw ArrayFactory.noWhenBranchMatched();
                                    }
                                } catch (Throwable th8) {
                                    fieldResult = ArrayFactory.wrapFailure(th8);
                                }
                            }
                        } else {
                            // Required fields have no presence flag and are resolved at once. The
                            // null check guards the value before it is wrapped.
                            fieldResult = resolve(namedFlag4.type);
                            if (!(fieldResult instanceof ReadFailure)) {
                                try {
                                    DecodedValue decodedValue2 = (DecodedValue) fieldResult;
                                    ValueChecks.checkNotNull(decodedValue2, 1);
                                    fieldResult = new InstanceValueB(new TaggedValue(namedFlag4, decodedValue2));
                                } catch (Throwable th9) {
                                    fieldResult = ArrayFactory.wrapFailure(th9);
                                }
                            }
                        }
                        // The first failing field aborts the struct. Fields already stored are
                        // dropped because the catch replaces the result with a failure.
                        Requires.throwOnFailure(fieldResult);
                        containerJ.values.put(entry.getKey(), (FieldValue) fieldResult);
                    }
                } catch (Throwable th10) {
                    result = ArrayFactory.wrapFailure(th10);
                }
            }
            if (!(result instanceof ReadFailure)) {
                return new StructResult((ContainerJ) result);
            }
        } else if (schemaDescriptor2 instanceof ValueDescriptor) {
            // A value descriptor places no constraint on shape, so the self-describing reader
            // decides from the tag.
            result = readValue();
            if (!(result instanceof ReadFailure)) {
                return new ValueResult((SelfDescribingValue) result);
            }
        } else if (schemaDescriptor2 instanceof ServiceDescriptor) {
            result = readService();
            if (!(result instanceof ReadFailure)) {
                return new ServiceResult((ServiceEntry) result);
            }
        } else if (schemaDescriptor2 instanceof ContainerDescriptor) {
            result = readContainer();
            if (!(result instanceof ReadFailure)) {
                return new ContainerResult((ContainerI) result);
            }
        } else {
            // An unrecognised descriptor throws here instead of returning a ReadFailure.
            if (!(schemaDescriptor2 instanceof PayloadDescriptor)) {
                throw ArrayFactory.noWhenBranchMatched();
            }
            // The payload path relies on referenceState, which the outermost resolve call has set
            // by the time any nested descriptor reaches here.
            result = readPayload();
            if (!(result instanceof ReadFailure)) {
                return new PayloadResult((PayloadBuilder) result);
            }
        }
        // Reached only with a ReadFailure, since every branch returns early on success.
        return result;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Equality depends only on the mapper. referenceState is ignored, so two decoders over
        // equal mappers compare equal even during a decode.
        if (this != obj) {
            if (obj instanceof ValueDecoder) {
                if (ValueChecks.areEqual(this.mapper, ((ValueDecoder) obj).mapper)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Matches equals by hashing only the mapper.
        return this.mapper.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = DecoderHelpers.newStringBuilder();
        // A fixed prefix decoded from the last table range is written first. finishToString then
        // adds the mapper to complete the text.
        builder.append(ValueDecoder.decodeString(71, 103, 23786));
        return ComposeChanges.finishToString(this.mapper, builder);
    }
}
