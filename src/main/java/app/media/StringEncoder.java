package app.media;

import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;

import okio.ByteString;

public final class StringEncoder {
    private static short[] encodedChars = {-6415, -6440, -6497, -6499, -6497, -6507, -1539, -1580, -1645, -1647, -1645, -1640,
            -8252, -8235, -8240, -8244, -8247, -8253, -8255, -8236, -8251, -8320, -8241, -8240, -8236, -8247, -8241,
            -8242, -8294, -8320, -1515, -1527, -1532, -1471, -1532, -1524, -1519, -1515, -1512, -1471, -1533, -1512,
            -1515, -1532, -1471, -1518, -1515, -1517, -1528, -1521, -1530, -1471, -1528, -1518, -1471, -1521, -1522,
            -1515, -1471, -1536, -1471, -1518, -1516, -1519, -1519, -1522, -1517, -1515, -1532, -1531, -1471, -1522,
            -1519, -1515, -1528, -1522, -1521, -1023, -998, -1001, -1018, -992, -1012, -1002, -1011, -1001, -935, -957};
    public final String[] escapedStrings;
    public final PrefixTable table;

    private static String decryptString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public StringEncoder(PrefixTable prefixTable, String[] strArr) {
        this.escapedStrings = strArr;
        this.table = prefixTable;
    }

    /**
     * strArr is aliased as Object[], so a non-String obj fails with ArrayStoreException. The
     * caller's array is changed in place before the encoder is built.
     */
    public static StringEncoder withValueAt(Object obj, String[] strArr, int i) {
        Object[] objArr = strArr;
        objArr[i] = obj;
        return fromStrings(strArr);
    }

    /**
     * Each string becomes its quoted, escaped UTF-8 form. The keys are sorted and pruned of
     * shadowed prefixes, then compiled into an int trie. Original order is kept for lookups.
     */
    public static StringEncoder fromStrings(String... strArr) {
        try {
            try {
                int length = strArr.length;
                ByteString[] items = new ByteString[length];
                ByteWriter writer = new ByteWriter(0);
                for (int i = 0; i < length; i++) {
                    String str2 = strArr[i];
                    String[] escapes = AnimationJsonReader.escapeTable;
                    BufferSegment openSegment = writer.writableSegment(1);
                    // 34 is the quote byte. It is written straight into the segment, so size has
                    // to be raised by hand.
                    openSegment.data[openSegment.limit++] = 34;
                    writer.size += 1L;
                    int length2 = str2.length();
                    int last = 0;
                    for (int i2 = 0; i2 < length2; i2++) {
                        char charAt = str2.charAt(i2);
                        String str;
                        // ASCII chars with a null table entry and all other non-ASCII chars pass
                        // through unchanged. U+2028 and U+2029 are always escaped.
                        if (charAt < '\u0080') {
                            str = escapes[charAt];
                            if (str == null) {
                                continue;
                            }
                        } else if (charAt == '\u2028') {
                            str = decryptString(0, 6, -6483);
                        } else {
                            if (charAt != '\u2029') {
                                continue;
                            }
                            str = decryptString(6, 12, -1631);
                        }
                        // last marks where the pending run of unescaped chars starts. That run is
                        // flushed in one write before each escape.
                        if (last < i2) {
                            writer.writeUtf8(str2, last, i2);
                        }
                        writer.writeUtf8(str, 0, str.length());
                        last = i2 + 1;
                    }
                    if (last < length2) {
                        writer.writeUtf8(str2, last, length2);
                    }
                    BufferSegment closeSegment = writer.writableSegment(1);
                    closeSegment.data[closeSegment.limit++] = 34;
                    writer.size += 1L;
                    // Drops the opening quote, so the key holds the escaped text and the closing
                    // quote.
                    writer.readByte();
                    long j = writer.size;
                    if (j < 0L || j > 2147483647L) {
                        throw StringBuilders.illegalArgument(Arguments.concatWithLong(decryptString(77, 88, -925), StringBuilders.newStringBuilder(), j));
                    }
                    if (j < j) {
                        throw MapFactory.endOfInput();
                    }
                    ByteString item;
                    // Keys of 4096 bytes or more are snapshotted and smaller ones are copied. Both
                    // paths consume j bytes, so the writer is empty for the next string.
                    if (j >= 4096L) {
                        item = writer.snapshotOf((int) j);
                        writer.skip(j);
                    } else {
                        byte[] bytes = writer.readByteArray(j);
                        item = ByteString.of(bytes);
                    }
                    items[i] = item;
                }
                // Cloned so that later changes to the caller's array do not reach the encoder.
                String[] copiedStrings = strArr.clone();
                TrieWriter trieWriter = PrefixTable.TRIE_WRITER;
                ArrayList list = CollectionUtils3.newArrayList(new ArrayListView(items, false));
                ListSorting.sortInPlace(list);
                int size = list.size();
                // Every sorted slot starts at -1. For duplicate keys the later source index
                // overwrites the earlier one.
                AbstractList indexes = CollectionUtils3.newArrayListWithCapacity(size);
                for (int i6 = 0; i6 < size; i6++) {
                    CollectionUtils.addInt(indexes, -1);
                }
                // Maps each sorted entry back to the index of its source string.
                for (int i6 = 0; i6 < length; i6++) {
                    indexes.set(SearchUtils.binarySearch(items[i6], list, list.size()), i6);
                }
                // An empty first key after sorting is rejected below. An empty input list fails
                // here with IndexOutOfBoundsException.
                if (((ByteString) list.get(0)).size() > 0) {
                    // After sorting, all keys that start with list[i7] follow it directly. Take a
                    // prefix from source index 0 and a longer key from index 2: the longer one is
                    // dropped, since the prefix matches first. With the indexes swapped, both keys
                    // stay.
                    for (int i7 = 0; i7 < list.size(); i7++) {
                        ByteString prefix = (ByteString) list.get(i7);
                        int i8 = i7 + 1;
                        while (i8 < list.size()) {
                            ByteString candidate = (ByteString) list.get(i8);
                            SharedChecks.checkParameterNotNull(prefix, 0);
                            if (!candidate.startsWith(prefix)) {
                                break;
                            }
                            // Same length plus a shared prefix means two strings encode
                            // identically, and that is rejected.
                            if (candidate.size() == prefix.size()) {
                                throw ErrorMessages.duplicateItem(candidate, decryptString(12, 30, -8288), StringBuilders.newStringBuilder());
                            }
                            if (ExceptionFactory.intAt(indexes, i8) > ExceptionFactory.intAt(indexes, i7)) {
                                list.remove(i8);
                                indexes.remove(i8);
                            } else {
                                i8++;
                            }
                        }
                    }
                    ByteWriter trieBuffer = new ByteWriter(0);
                    TrieWriter.writeTrie(list, indexes, trieBuffer, trieWriter, 0, 0, list.size(), 0L);
                    // The trie is read back as big-endian 32-bit ints. For example, 40 bytes give
                    // 10 ints.
                    int count = (int) (trieBuffer.size / 4L);
                    int[] trie = new int[count];
                    for (int i10 = 0; i10 < count; i10++) {
                        if (trieBuffer.size < 4L) {
                            throw MapFactory.endOfInput();
                        }
                        BufferSegment segment = trieBuffer.head;
                        SharedChecks.checkNotNull(segment);
                        int pos = segment.pos;
                        int limit = segment.limit;
                        int value;
                        // With fewer than 4 bytes left in the head segment, the int is read byte
                        // by byte across segments. Otherwise it is read directly, and the segment
                        // is recycled once exhausted.
                        if (limit - pos < 4L) {
                            value = (trieBuffer.readByte() & 0xff) << 24 | (trieBuffer.readByte() & 0xff) << 16 | (trieBuffer.readByte() & 0xff) << 8
                                    | trieBuffer.readByte() & 0xff;
                        } else {
                            byte[] data = segment.data;
                            int pos1 = pos + 1;
                            int value1 = (data[pos] & 0xff) << 24;
                            int pos2 = pos1 + 1;
                            int value2 = ArrayAppender.orByteShifted16(data, pos1, value1);
                            int pos3 = pos2 + 1;
                            int value3 = ArrayAppender.orByteShifted8(data, pos2, value2);
                            int pos4 = pos3 + 1;
                            value = value3 | data[pos3] & 0xff;
                            trieBuffer.size -= 4L;
                            if (pos4 == limit) {
                                BufferSegment.recycleHead(trieBuffer, segment);
                            } else {
                                segment.pos = pos4;
                            }
                        }
                        trie[i10] = value;
                    }
                    // The table keeps the unsorted, unpruned items, so trie values index them by
                    // source position.
                    Object[] copyOf = Arrays.copyOf(items, length);
                    SharedChecks.checkResultNotNull(copyOf);
                    PrefixTable prefixTable = new PrefixTable(trie, (ByteString[]) copyOf);
                    return new StringEncoder(prefixTable, copiedStrings);
                }
                throw StringBuilders.illegalArgument(decryptString(30, 77, -1439));
            } catch (IOException e) {
                throw Errors.uncheckedIoError(e);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
