/*
 * Holds three immutable byte strings and a label array as an Android Parcelable value, and also
 * decodes CBOR data items from a CborReader. readItem reads one head, switches on its major type
 * and, for arrays and maps, recurses into the nested items, returning ListValue, MapValue,
 * CborBool, CborInteger, BytesValue or StringValue. Along the way checkUintRange enforces
 * shortest-form arguments and checkKeyValue rejects null map keys or values. Message texts and
 * toString field names are unmasked on demand from the shared encodedStrings table by
 * decodeString. Equality, hashing, toString and writeToParcel all read the fields fixed in the
 * constructor.
 */
package app;

import app.media.*;
import app.media.ArrayByteString;
import app.media.ImmutableByteString;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Extends AbstractValue, whose static appendField helper toString uses to chain name and value
 * entries.
 */
public class ByteStringRecord extends AbstractValue {
    /**
     * Masked characters for the class's messages and field names; each text is a contiguous slice
     * chosen by start and end indices and unmasked with its own key, so changing the length of one
     * slice would shift the indices of every later slice.
     */
    private static short[] encodedStrings = {-2305, -2364, -2365, -2354, -2353, -2364, -2338, -2365, -2356, -2365, -2357, -2360, -2362, -2353, -2422, -2361, -2357, -2368, -2363, -2344, -2422, -2338, -2349, -2342, -2353, -2416, -2422, -5061, -5082, -5074, -5061, -5059, -5078, -5061, -5062, -4994, -5069, -5057, -5068, -5071, -5076, -4994, -5078, -5081, -5074, -5061, -4994, -5010, -4994, -5071, -5076, -4994, -5009, -4994, -5060, -5077, -5078, -4994, -5064, -5071, -5077, -5072, -5062, -4994, -4997, -5075, -6768, -6771, -6779, -6768, -6762, -6783, -6768, -6767, -6699, -6733, -6732, -6727, -6746, -6736, -6699, -6758, -6777, -6699, -6751, -6745, -6752, -6736, -9783, -9772, -9764, -9783, -9777, -9768, -9783, -9784, -9844, -9761, -9787, -9791, -9764, -9792, -9783, -9844, -9766, -9779, -9792, -9767, -9783, -3979, -4032, -4026, -4014, -4095, -4032, -4013, -4028, -4095, -4030, -4012, -4013, -4013, -4028, -4017, -4011, -4019, -4008, -4095, -4012, -4017, -4014, -4012, -4015, -4015, -4018, -4013, -4011, -4028, -4027, -1127, -1097, -1109, -1119, -1038, -1093, -1092, -1038, -1135, -1136, -1123, -1152, -1038, -1121, -1101, -1118, -1038, -1092, -1091, -1114, -1038, -1093, -1092, -1038, -1119, -1114, -1120, -1093, -1103, -1114, -1090, -1109, -1038, -1101, -1119, -1103, -1097, -1092, -1098, -1093, -1092, -1099, -1038, -1092, -1101, -1114, -1113, -1120, -1101, -1090, -1038, -1091, -1120, -1098, -1097, -1120, -1048, -1064, -1150, -1120, -1097, -1116, -1093, -1091, -1113, -1119, -1038, -1095, -1097, -1109, -1048, -1038, -1033, -1119, -1064, -1135, -1113, -1120, -1120, -1097, -1092, -1114, -1038, -1095, -1097, -1109, -1048, -1038, -1033, -1119, -7201, -7190, -7190, -7173, -7181, -7186, -7190, -7173, -7174, -7234, -7190, -7183, -7234, -7169, -7174, -7174, -7234, -7174, -7189, -7186, -7182, -7177, -7171, -7169, -7190, -7173, -7234, -7179, -7173, -7193, -7234, -7190, -7183, -7234, -7171, -7169, -7184, -7183, -7184, -7177, -7171, -7169, -7182, -7234, -7203, -7204, -7215, -7220, -7234, -7213, -7169, -7186, -7248, -4002, -3994, -3969, -3993, -3974, -3997, -3969, -3978, -4045, -3978, -3971, -3993, -3999, -3974, -3978, -4000, -4045, -3996, -3974, -3993, -3973, -4045, -4000, -3982, -3970, -3978, -4045, -3976, -3978, -3990, -4055, -4045, -2490, -2553, -2552, -2558, -2490, -7888, -7935, -7918, -7917, -7931, -7918, -7872, -7934, -7931, -7927, -7922, -7929, -7872, -7935, -7917, -7925, -7931, -7932, -7872, -7916, -7921, -7872, -7918, -7931, -7935, -7932, -7872, -7935, -7872, -7924, -7935, -7918, -7929, -7931, -7872, -7901, -7902, -7889, -7886, -7872, -7923, -7935, -7920, -3604, -3600, -3587, -3656, -3595, -3591, -3616, -3599, -3595, -3603, -3595, -3656, -3605, -3603, -3608, -3608, -3593, -3606, -3604, -3587, -3588, -3656, -3595, -3591, -3608, -3656, -3596, -3587, -3594, -3585, -3604, -3600, -3656, -3599, -3605, -3656, -3668, -3666, -3671, -3671, -3666, -3680, -3666, -3672, -3671, -3680, -3668, -3670, -3665, -3669, -3680, -3665, -3679, -3672, -3669, -3628, -4666, -4617, -4636, -4635, -4621, -4636, -4682, -4620, -4621, -4609, -4616, -4623, -4682, -4617, -4635, -4611, -4621, -4622, -4682, -4638, -4615, -4682, -4636, -4621, -4617, -4622, -4682, -4617, -4682, -4614, -4617, -4636, -4623, -4621, -4682, -4651, -4652, -4647, -4668, -4682, -4617, -4636, -4636, -4617, -4625, -4406, -4394, -4389, -4450, -4397, -4385, -4410, -4393, -4397, -4405, -4397, -4450, -4403, -4405, -4402, -4402, -4399, -4404, -4406, -4389, -4390, -4450, -4385, -4404, -4404, -4385, -4409, -4450, -4398, -4389, -4400, -4391, -4406, -4394, -4450, -4393, -4403, -4450, -4453, -4403, -10136, -10124, -10119, -10180, -10127, -10115, -10140, -10123, -10127, -10135, -10127, -10180, -10129, -10135, -10132, -10132, -10125, -10130, -10136, -10119, -10120, -10180, -10135, -10126, -10129, -10123, -10117, -10126, -10119, -10120, -10189, -10126, -10119, -10117, -10115, -10136, -10123, -10134, -10119, -10180, -10123, -10126, -10136, -10119, -10117, -10119, -10130, -10180, -10123, -10129, -10180, -10183, -10129, -7047, -7096, -7077, -7078, -7092, -7077, -7159, -7093, -7092, -7104, -7097, -7090, -7159, -7096, -7078, -7102, -7092, -7091, -7159, -7075, -7098, -7159, -7079, -7096, -7077, -7078, -7092, -7159, -7096, -7097, -7159, -7092, -7100, -7079, -7075, -7088, -7159, -7104, -7097, -7079, -7076, -7075, -7159, -7078, -7075, -7077, -7092, -7096, -7100, -1990, -2019, -2041, -2026, -2028, -2026, -2047, -1965, -2043, -2030, -2017, -2042, -2026, -1965, -6635, -6572, -6573, -6591, -6576, -6585, -6635, -6572, -6575, -6575, -6635, -6564, -6565, -6573, -6566, -6635, -6570, -6566, -6592, -6567, -6575, -6635, -6563, -6572, -6589, -6576, -6635, -6569, -6576, -6576, -6565, -6635, -6585, -6576, -6587, -6585, -6576, -6586, -6576, -6565, -6591, -6576, -6575, -6635, -6564, -6565, -6635, -6651, -6635, -6572, -6575, -6575, -6564, -6591, -6564, -6566, -6565, -6572, -6567, -6635, -6569, -6580, -6591, -6576, -6586, -6631, -6635, -6569, -6592, -6591, -6635, -6592, -6586, -6576, -6575, -6635, -6652, -1243, -1180, -1181, -1167, -1184, -1161, -1243, -1180, -1183, -1183, -1243, -1172, -1173, -1181, -1174, -1243, -1178, -1174, -1168, -1175, -1183, -1243, -1171, -1180, -1165, -1184, -1243, -1177, -1184, -1184, -1173, -1243, -1161, -1184, -1163, -1161, -1184, -1162, -1184, -1173, -1167, -1184, -1183, -1243, -1172, -1173, -1243, -1227, -1240, -1228, -1243, -1180, -1183, -1183, -1172, -1167, -1172, -1174, -1173, -1180, -1175, -1243, -1177, -1156, -1167, -1184, -1162, -1239, -1243, -1177, -1168, -1167, -1243, -1168, -1162, -1184, -1183, -1243, -1225, -7974, -8037, -8036, -8050, -8033, -8056, -7974, -8037, -8034, -8034, -7974, -8045, -8044, -8036, -8043, -7974, -8039, -8043, -8049, -8042, -8034, -7974, -8046, -8037, -8052, -8033, -7974, -8040, -8033, -8033, -8044, -7974, -8056, -8033, -8054, -8056, -8033, -8055, -8033, -8044, -8050, -8033, -8034, -7974, -8045, -8044, -7974, -7990, -7977, -7992, -7974, -8037, -8034, -8034, -8045, -8050, -8045, -8043, -8044, -8037, -8042, -7974, -8040, -8061, -8050, -8033, -8055, -7978, -7974, -8040, -8049, -8050, -7974, -8049, -8055, -8033, -8034, -7974, -7986, -4988, -4923, -4926, -4912, -4927, -4906, -4988, -4923, -4928, -4928, -4988, -4915, -4918, -4926, -4917, -4988, -4921, -4917, -4911, -4920, -4928, -4988, -4916, -4923, -4910, -4927, -4988, -4922, -4927, -4927, -4918, -4988, -4906, -4927, -4908, -4906, -4927, -4905, -4927, -4918, -4912, -4927, -4928, -4988, -4915, -4918, -4988, -4972, -4983, -4976, -4988, -4923, -4928, -4928, -4915, -4912, -4915, -4917, -4918, -4923, -4920, -4988, -4922, -4899, -4912, -4927, -4905, -4984, -4988, -4922, -4911, -4912, -4988, -4911, -4905, -4927, -4928, -4988, -4964, -9855, -9830, -9853, -9853, -9777, -9831, -9842, -9853, -9830, -9846, -9777, -9850, -9855, -9777, -9846, -9855, -9829, -9827, -9834, -9771, -9777, -3634, -3683, -3706, -3681, -3681, -4926, -4903, -4928, -4928, -4980, -4921, -4919, -4907, -4980, -4923, -4926, -4980, -4919, -4926, -4904, -4898, -4907, -4970, -4980, -4926, -4903, -4928, -4928, -4975, 19931, 19925, 19913, 19960, 19921, 19934, 19924, 19932, 19925, 20770, 20781, 20776, 20772, 20783, 20789, 20741, 20768, 20789, 20768, 20747, 20754, 20750, 20751, 19559, 19570, 19570, 19555, 19573, 19570, 19559, 19570, 19567, 19561, 19560, 19529, 19556, 19564, 19555, 19557, 19570, 22899, 22901, 22886, 22889, 22900, 22903, 22888, 22901, 22899, 22900};
    /**
     * Android finds a Parcelable's rebuilding factory through this public static CREATOR field.
     */
    public static final Parcelable.Creator CREATOR = new ByteStringRecordCreator(0);
    /**
     * Set once in the constructor from the wrapped arrays; primary, secondary and tertiary alone
     * decide equals and hashCode.
     */
    public final ImmutableByteString primary;
    public final ImmutableByteString secondary;
    public final ImmutableByteString tertiary;
    /**
     * Stored as the array passed to the constructor; used by toString and writeToParcel but not by
     * equals or hashCode.
     */
    public final String[] labels;

    // Unmasks a slice of the string table with the given XOR key.
    private static String decodeString(int start, int end, int key) {
        int i;
        // start is inclusive and end exclusive, so decodeString(0, 27, k) yields 27 characters; an
        // end below start gives a negative array size and throws.
        char[] cArr = new char[end - start];
        for (i = 0; i < end - start; i++) {
            // The XOR of the short with the int key is cast to char, keeping the low 16 bits as
            // one UTF-16 code unit.
            cArr[i] = (char) (ByteStringRecord.encodedStrings[start + i] ^ key);
        }
        return new String(cArr);
    }

    /**
     * The fields are final and set only here, so a record's byte strings and label array never
     * change reference after construction.
     */
    public ByteStringRecord(byte[] bArr, byte[] bArr2, byte[] bArr3, String[] strArr) {
        ArrayByteString wrappedPrimary = ByteStrings.wrap(bArr);
        ArrayByteString wrappedSecondary = ByteStrings.wrap(bArr2);
        ArrayByteString wrappedTertiary = ByteStrings.wrap(bArr3);
        AbstractShape.checkNotNull(wrappedPrimary);
        this.primary = wrappedPrimary;
        AbstractShape.checkNotNull(wrappedSecondary);
        this.secondary = wrappedSecondary;
        AbstractShape.checkNotNull(wrappedTertiary);
        this.tertiary = wrappedTertiary;
        AbstractShape.checkNotNull(strArr);
        this.labels = strArr;
    }

    /**
     * Reads exactly one CBOR data item, recursing once per array element and twice per map entry,
     * so nesting depth becomes stack depth. initialByte holds the major type in its top three bits
     * and is compared as a signed byte: -128 (0x80) arrays, -96 (0xA0) maps, -64 (0xC0) tags, -32
     * (0xE0) simple values, 0 and 32 integers, 64 byte strings and 96 text strings.
     */
    public static final CborValue readItem(CborReader cborReader, InputStream inputStream) {
        try {
            CborHead readHead;
            try {
                // An IOException from reading the head becomes a ChunkedIOException; any other
                // exception goes on to the outer catch unchanged.
                readHead = cborReader.readHead();
            } catch (Exception e) {
                if (e instanceof IOException) {
                    throw new ChunkedIOException(e);
                }
                throw e;
            }
            // A null head skips this block and ends in the exception after it instead of producing
            // a value.
            if (readHead != null) {
                try {
                    // b is the head's additional-info value, passed to checkUintRange for each
                    // kind that carries a count, length or value so non-shortest encodings are
                    // rejected.
                    byte b = readHead.additionalInfo;
                    byte majorType = readHead.initialByte;
                    if (majorType == -128) {
                        CborReader.expect(cborReader, (byte) -128);
                        CborReader.enterContainer(cborReader);
                        // A negative count skips to the Long.MAX_VALUE message below instead of
                        // reading elements.
                        long count = CborReader.readArgument(cborReader);
                        if (count >= 0L) {
                            if (count > 0L) {
                                // Only non-empty arrays push their element count onto the reader's
                                // nesting stack; an empty array pushes nothing.
                                cborReader.nesting.lengths.push(count);
                            }
                            // The 1000 cap is checked before allocation, so a large declared count
                            // cannot size the CborValue array; a count of 1000 is read while 1001
                            // throws.
                            if (count <= 1000L) {
                                checkUintRange(count, b);
                                CborValue[] cborValueArr = new CborValue[(int) count];
                                for (int i = 0; i < count; i++) {
                                    // Each element is a full recursive readItem call, so elements
                                    // may themselves be arrays or maps.
                                    cborValueArr[i] = readItem(cborReader, inputStream);
                                }
                                CborItemList items = CborItemList.of(cborValueArr);
                                return new ListValue(items);
                            }
                            throw new ChunkedIOException(decodeString(418, 463, -4714));
                        }
                        // A single-slot argument array holding Long.MAX_VALUE fills the formatted
                        // message.
                        Object[] args = ArrayFactory2.newSingle();
                        LongSlots.setLong(args, 0, Long.MAX_VALUE);
                        throw Errors.toException(String.format(decodeString(463, 503, -4418), args));
                    } else if (majorType == -96) {
                        CborReader.expect(cborReader, (byte) -96);
                        CborReader.enterContainer(cborReader);
                        long count = CborReader.readArgument(cborReader);
                        // The upper bound 4611686018427387903 is 2^62 - 1, the largest count whose
                        // double, 2^63 - 2, still fits in a long for the push below.
                        if (count < 0L || count > 4611686018427387903L) {
                            throw Errors.toException(decodeString(362, 418, -3688));
                        }
                        if (count > 0L) {
                            // Each map entry holds a key and a value.
                            cborReader.nesting.lengths.push(count + count);
                        }
                        // The same 1000 cap applies to entries, so a map may hold up to 2000
                        // nested items.
                        if (count > 1000L) {
                            throw new ChunkedIOException(decodeString(319, 362, -7840));
                        }
                        checkUintRange(count, b);
                        int size = (int) count;
                        CborEntry[] cborEntryArr = new CborEntry[size];
                        CborValue cborValue = null;
                        int index = 0;
                        while (index < count) {
                            CborValue key = readItem(cborReader, inputStream);
                            // Keys must arrive in strictly increasing compareTo order; a key equal
                            // to or below the previous one fails, which rejects both unsorted maps
                            // and repeated keys. For keys 1 then 1 the comparison is 0 and the
                            // read throws.
                            if (cborValue != null && key.compareTo(cborValue) <= 0) {
                                String format = decodeString(139, 229, -1070);
                                Object[] newPair = ArrayFactory2.newPair();
                                // Slot 0 of the message arguments is filled from the previous key
                                // and slot 1 with the offending key's text.
                                ArrayFiller.fill(cborValue, newPair, 0);
                                newPair[1] = key.toString();
                                throw new EncodingException(String.format(format, newPair));
                            }
                            CborValue value = readItem(cborReader, inputStream);
                            cborEntryArr[index] = new CborEntry(key, value);
                            index++;
                            cborValue = key;
                        }
                        // Entries are moved into a TreeMap; its containsKey check rejects any key
                        // already present with an EncodingException.
                        TreeMap treeMap = new TreeMap<>();
                        for (int i = 0; i < size; i++) {
                            CborEntry cborEntry = cborEntryArr[i];
                            if (treeMap.containsKey(cborEntry.key)) {
                                throw new EncodingException(decodeString(229, 282, -7266));
                            }
                            treeMap.put(cborEntry.key, cborEntry.value);
                        }
                        Comparator comparator = SortedArrayMap.naturalOrder;
                        Comparator comparator2 = treeMap.comparator();
                        // A TreeMap built without a comparator returns null from comparator(), so
                        // equals is true here and entries are copied in the TreeMap's ascending
                        // order without re-sorting.
                        boolean equals = comparator2 == null ? true : comparator.equals(comparator2);
                        Set entrySet = treeMap.entrySet();
                        Collection entries = entrySet;
                        Map.Entry[] entryArr = ImmutableSortedMap.emptyEntries;
                        if (!(entries instanceof Collection)) {
                            Iterator iterator = entrySet.iterator();
                            ArrayList list = StringBuilders.newArrayList();
                            entries = list;
                            while (iterator.hasNext()) {
                                ListAppender.addNext(list, iterator);
                            }
                        }
                        // toArray fills an entry array in the TreeMap's iteration order, which is
                        // ascending by key.
                        Map.Entry[] entryArr2 = (Map.Entry[]) entries.toArray(entryArr);
                        int length = entryArr2.length;
                        SortedArrayMap sortedMap;
                        // Zero entries give an empty map with the natural-order comparator, one
                        // entry uses single-element key and value arrays, and larger maps copy
                        // keys and values into parallel arrays at matching indexes.
                        if (length != 0) {
                            SortedKeys sortedKeys;
                            ValueArray valueArray;
                            if (length != 1) {
                                Object[] keys = new Object[length];
                                Object[] values = new Object[length];
                                if (!equals) {
                                    // In this branch entries are sorted with the target comparator
                                    // and each adjacent pair is compared, so two keys the
                                    // comparator treats as equal raise a build error naming both
                                    // entries.
                                    Arrays.sort(entryArr2, 0, length, new ComparatorAdapter(comparator));
                                    Map.Entry firstEntry = entryArr2[0];
                                    Object previousKey = firstEntry.getKey();
                                    keys[0] = previousKey;
                                    Object firstValue = values[0] = firstEntry.getValue();
                                    // checkKeyValue throws NullPointerException for a null key or
                                    // value, so no null enters the key or value arrays.
                                    checkKeyValue(keys[0], firstValue);
                                    int i6 = 1;
                                    while (true) {
                                        Map.Entry previousEntry = entryArr2[i6 - 1];
                                        Map.Entry entry = entryArr2[i6];
                                        Object key2 = entry.getKey();
                                        Object value2 = entry.getValue();
                                        checkKeyValue(key2, value2);
                                        keys[i6] = key2;
                                        values[i6] = value2;
                                        if (comparator.compare(previousKey, key2) == 0) {
                                            String previousText = String.valueOf(previousEntry);
                                            throw ImmutableBuildErrors.buildError(String.valueOf(entry), StringBuilders.newBuilder().append(decodeString(282, 314, -4077)).append(previousText).append(decodeString(314, 319, -2458)));
                                        }
                                        i6++;
                                        previousKey = key2;
                                        if (i6 >= length) {
                                            break;
                                        }
                                    }
                                } else {
                                    int i5 = 0;
                                    do {
                                        Map.Entry entry = entryArr2[i5];
                                        Object key = entry.getKey();
                                        Object value = entry.getValue();
                                        // Keys and values are stored at the same index, so keys[i]
                                        // always pairs with values[i].
                                        checkKeyValue(key, value);
                                        keys[i5] = key;
                                        values[i5] = value;
                                    } while (++i5 < length);
                                }
                                SortedKeys emptyKeys = SortedKeys.EMPTY;
                                ValueListCursor emptyCursor = CborItemList.EMPTY_CURSOR;
                                ValueArray keyArray = new ValueArray(keys, length);
                                sortedKeys = new SortedKeys(keyArray, comparator);
                                valueArray = new ValueArray(values, length);
                            } else {
                                Map.Entry entry = entryArr2[0];
                                Object key = entry.getKey();
                                Object value = entry.getValue();
                                SortedKeys emptyKeys = SortedKeys.EMPTY;
                                ValueArray keyArray = CborItemList.single(key);
                                sortedKeys = new SortedKeys(keyArray, comparator);
                                valueArray = CborItemList.single(value);
                            }
                            sortedMap = new SortedArrayMap(valueArray, null, sortedKeys);
                        } else {
                            sortedMap = SortedArrayMap.empty(comparator);
                        }
                        return new MapValue(sortedMap);
                    } else if (majorType == -64) {
                        // Tagged items (major type 6) are not accepted and always end in an error.
                        throw new ChunkedIOException(decodeString(109, 139, -4063));
                    } else if (majorType == -32) {
                        CborReader.expect(cborReader, (byte) -32);
                        // Only additional-info values up to 24 are read as simple values; larger
                        // ones, which CBOR uses for floats and the break code, raise an exception.
                        if (cborReader.current.additionalInfo <= 24) {
                            int simpleValue = (int) CborReader.readArgument(cborReader);
                            boolean flag = false;
                            // Per CBOR, simple value 20 is false and 21 is true; any other value,
                            // such as null (22), throws.
                            if (simpleValue != 20) {
                                if (simpleValue != 21) {
                                    Object[] args = new Object[0];
                                    throw AppRuntime.newFormattedException(decodeString(66, 88, -6667), args);
                                }
                                flag = true;
                            }
                            return new CborBool(flag);
                        }
                        throw StringBuilders.newException(decodeString(88, 109, -9812));
                    } else if (majorType == 0 || majorType == 32) {
                        // The sign comes from the head's initialByte: 0 means unsigned and 32
                        // negative; anything else is reported with its major type.
                        cborReader.readHead();
                        byte headType = cborReader.current.initialByte;
                        boolean positive;
                        if (headType == 0) {
                            positive = true;
                        } else if (headType == 32) {
                            positive = false;
                        } else {
                            Object[] args = new Object[1];
                            // headType >> 5 & 7 extracts the three major-type bits; the mask
                            // removes sign extension, so -32 gives -1 & 7 = 7.
                            ArraySlots.setInt(args, headType >> 5 & 7, 0);
                            throw AppRuntime.newFormattedException(decodeString(27, 66, -5026), args);
                        }
                        long readArgument = CborReader.readArgument(cborReader);
                        // A negative argument is rejected with a message formatted with
                        // Long.MAX_VALUE instead of producing an integer.
                        if (readArgument >= 0L) {
                            if (!positive) {
                                // CBOR stores a negative integer as n for the value -1 - n, and ~n
                                // equals -1 - n; an argument of 9 becomes -10.
                                readArgument = ~readArgument;
                            }
                            // The check needs the raw argument, so a negative result is
                            // complemented back: ~(-10) is 9. A stored zero is not greater than
                            // zero and passes ~0 = -1, which only the default case accepts, so
                            // zero is valid only in its inline form.
                            checkUintRange(readArgument > 0L ? readArgument : ~readArgument, b);
                            return new CborInteger(readArgument);
                        }
                        Object[] args = new Object[1];
                        LongSlots.setLong(args, 0, Long.MAX_VALUE);
                        throw Errors.toException(String.format(decodeString(503, 556, -10212), args));
                    } else if (majorType == 64) {
                        CborReader.expect(cborReader, (byte) 64);
                        byte[] readBytes = CborReader.readBytes(cborReader);
                        int length = readBytes.length;
                        // The length checked for shortest form is the byte count of the string.
                        checkUintRange(length, b);
                        ArrayByteString byteString = ImmutableByteString.copyOf(readBytes, length);
                        return new BytesValue(byteString);
                    } else if (majorType == 96) {
                        CborReader.expect(cborReader, (byte) 96);
                        byte[] readBytes = CborReader.readBytes(cborReader);
                        // Text bytes are decoded as UTF-8 before the length check.
                        String text = StringCodecs.decode(StandardCharsets.UTF_8, readBytes);
                        checkUintRange(text.length(), b);
                        return new StringValue(text);
                    }
                    StringBuilder stringBuilder = StringBuilders.newBuilder();
                    // Any other major type gives an error message containing its three-bit number.
                    String message = StringBuilders.toMessageWithInt(decodeString(0, 27, -2390), stringBuilder, majorType >> 5 & 7);
                    throw new ChunkedIOException(message);
                } catch (IOException | RuntimeException e) {
                    throw new ChunkedIOException(e);
                }
            }
            throw new ChunkedIOException(decodeString(556, 605, -7127));
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Enforces CBOR's shortest-form rule for an argument j given its additional info b. Values 24,
     * 25, 26 and 27 mean a 1-, 2-, 4- or 8-byte argument follows, so j must be at least 24, 256,
     * 65536 or 2^32 respectively. Any other b, including 0 to 23 where the value sits in the head
     * itself, passes. Example: j = 100 with b = 25 is below 256 and throws, since one byte would
     * have held it.
     */
    public static final void checkUintRange(long j, byte b) {
        try {
            // This text starts each message below and is followed by j.
            String decodeString = decodeString(605, 619, -1933);
            switch (b) {
                case (byte) 24:
                    if (j < 24) {
                        throw new EncodingException(StringBuilders.toMessage(decodeString(619, 696, -6603), StringBuilders.newBuilderWith(decodeString).append(j)));
                    }
                    return;
                case (byte) 25:
                    if (j < 256) {
                        throw new EncodingException(StringBuilders.toMessage(decodeString(696, 775, -1275), StringBuilders.newBuilderWith(decodeString).append(j)));
                    }
                    return;
                case (byte) 26:
                    if (j < 65536) {
                        throw new EncodingException(StringBuilders.toMessage(decodeString(775, 854, -7942), StringBuilders.newBuilderWith(decodeString).append(j)));
                    }
                    return;
                case (byte) 27:
                    if (j < 4294967296L) {
                        throw new EncodingException(StringBuilders.toMessage(decodeString(854, 933, -4956), StringBuilders.newBuilderWith(decodeString).append(j)));
                    }
                    return;
                default:
                    return;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * A null key is checked first and its message includes the value's text; a null value gives a
     * message naming the key. When both are null, the key message is the one thrown.
     */
    public static void checkKeyValue(Object obj, Object obj2) {
        if (obj == null) {
            String valueText = String.valueOf(String.valueOf(obj2));
            throw StringBuilders.newNullPointerException(decodeString(959, 983, -4948).concat(valueText));
        }
        if (obj2 == null) {
            String obj3 = obj.toString();
            StringBuilder stringBuilder = StringBuilders.newBuilder().append(decodeString(933, 954, -9745)).append(obj3);
            throw StringBuilders.newNullPointerException(StringBuilders.toMessage(decodeString(954, 959, -3597), stringBuilder));
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Only the three byte strings are compared through ObjectEquality.equal; labels take no
        // part, so records differing only in labels are equal. A null or non-ByteStringRecord
        // argument fails instanceof and gives false.
        if (obj instanceof ByteStringRecord) {
            ByteStringRecord other = (ByteStringRecord) obj;
            if (ObjectEquality.equal(this.primary, other.primary) && ObjectEquality.equal(this.secondary, other.secondary) && ObjectEquality.equal(this.tertiary, other.tertiary)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same three byte strings that equals compares; labels are left out here
        // too.
        Object[] arrayOfObject = Exceptions.newValues();
        ArraySlots.setInt(arrayOfObject, StringBuilders.fillArray(this.primary, new Object[1], 0), 0);
        ArraySlots.setInt(arrayOfObject, StringBuilders.fillArray(this.secondary, new Object[1], 0), 1);
        MainThreadHelpers.add(arrayOfObject, StringBuilders.fillArray(this.tertiary, new Object[1], 0));
        return Arrays.hashCode(arrayOfObject);
    }

    @Override
    public String toString() {
        // Builds a linked chain of name and value entries starting at fieldEntry: the three byte
        // strings as base-16 text, then labels rendered by Arrays.toString. The chain is then
        // formatted under the simple class name.
        String nameOf = MediaStrings.simpleName(this);
        LinkedEntry fieldEntry = new LinkedEntry(0);
        BaseEncoding baseEncoding = BaseEncoding.BASE16;
        LinkedEntry lastEntry = AbstractValue.appendField(AbstractValue.appendField(AbstractValue.appendField(fieldEntry, EncodingUtils.encodeToString(baseEncoding, this.primary), decodeString(983, 992, 19888)), EncodingUtils.encodeToString(baseEncoding, this.secondary), decodeString(992, 1006, 20801)), EncodingUtils.encodeToString(baseEncoding, this.tertiary), decodeString(1006, 1023, 19462));
        String[] strArr = this.labels;
        String decodeString = decodeString(1023, 1033, 22791);
        String toString = Arrays.toString(strArr);
        LinkedEntry labelsEntry = new LinkedEntry(0);
        // The labels entry is linked after the last entry returned by the appendField chain, so it
        // prints after the three byte strings.
        lastEntry.next = labelsEntry;
        labelsEntry.value = toString;
        labelsEntry.name = decodeString;
        return ToStringFormatter.format(fieldEntry, nameOf);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // beginHeader's return value goes to finishHeader, so these two calls bracket all field
        // writes; each value is written under its own field number, 2 to 5.
        int beginHeader = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeByteArray(parcel, this.primary.toByteArray(), 2, false);
        ParcelWriter.writeByteArray(parcel, this.secondary.toByteArray(), 3, false);
        ParcelWriter.writeByteArray(parcel, this.tertiary.toByteArray(), 4, false);
        ParcelWriter.writeStringArray(parcel, this.labels, 5);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }

    // Rethrows any throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is rethrown as is without the compiler
        // demanding a throws clause for checked types. The RuntimeException return type lets
        // callers write throw sneakyThrow(e) to satisfy flow analysis; the method never returns
        // normally.
        throw (T) thrown;
    }
}
