/*
 * Parses a byte array of type-length-data records into a list plus a map from each record's type
 * to its position, and looks records up by type. Each record is a 2-byte type, a 2-byte unsigned
 * length and then that many data bytes. The no-argument constructor makes an empty table instead.
 */
package app.media;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;

public class EffectTable {

    private static String decodeString(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (encodedStrings[i + i3] ^ i2);
        }
        return new String(cs);
    }

    public ArrayList entries;
    /**
     * Bytes consumed by parsing; it equals the array length after a successful parse.
     */
    public int byteLength;
    public int count;
    public Map indexByKey;

    public EffectTable() {
        this.count = 0;
        this.byteLength = 0;
        this.entries = SharedHelpers.newList();
    }

    public EffectTable(final byte[] array) {
        final int length = array.length;
        this.indexByKey = CollectionFactory.newHashMap();
        int i = 0;
        this.byteLength = 0;
        this.count = 0;
        final ArrayList list = SharedHelpers.newList();
        final ByteBuffer wrap = ByteBuffer.wrap(array);
        int n;
        // Loops while a full 4-byte header still fits, advancing i by the header plus the data; a
        // length larger than the bytes left ends the loop early.
        for (; i + 4 <= length; i += n + 4) {
            final short short1 = wrap.getShort();
            n = ByteCodec.readUInt16(wrap);
            if (n > wrap.remaining()) {
                break;
            }
            final byte[] data = new byte[n];
            wrap.get(data);
            final HandshakeExtension entry = new HandshakeExtension();
            entry.type = short1;
            entry.data = data;
            list.add(entry);
            Map indexByKey = this.indexByKey;
            ColorValues.putIndex(short1, indexByKey, count);
            ++this.count;
        }
        // Leftover bytes cause a throw: a 9-byte array holding one record with 3 data bytes
        // consumes 7 and leaves 2, too few for a header, and 7 != 9 fails.
        if (i != length) {
            throw AndroidUtils.newTlsAlertException(decodeString(0, 29, 9410));
        }
        this.byteLength = i;
        this.entries = SharedHelpers.newList();
        this.entries = ArrayFactory.copyList(list);
    }

    public HandshakeExtension findEntry(final short n) {
        // Returns null when the type is unknown or its stored index is not below count.
        final Number lookupIndex = ArrayBounds.lookupIndex(n, this.indexByKey);
        if (lookupIndex != null) {
            final int intValue = lookupIndex.intValue();
            if (intValue < this.count) {
                return (HandshakeExtension) this.entries.get(intValue);
            }
        }
        return null;
    }

    @Override
    public String toString() {
        final StringBuilder sb = SharedHelpers.newBuilder();
        sb.append(decodeString(29, 51, 19296));
        ArrayUtil.appendArray(sb, this.entries.toArray());
        return SharedHelpers.toStringOf(sb.append(decodeString(51, 57, 19926)).append(this.count).append(decodeString(57, 77, 19065)).append(this.byteLength));
    }

    private static short[] encodedStrings = {9351, 9392, 9392, 9389, 9392, 9442, 9397, 9386, 9387, 9390, 9383, 9442, 9394, 9379, 9392, 9393, 9387, 9388, 9381, 9442, 9383, 9402, 9398, 9383, 9388, 9393, 9387, 9389, 9388, 19205, 19224, 19220, 19205, 19214, 19219, 19209, 19215, 19214, 19219, 19227, 19205, 19224, 19220, 19205, 19214, 19219, 19209, 19215, 19214, 19219, 19293, 19962, 19958, 19903, 19890, 19886, 19947, 19029, 19033, 18957, 18966, 18957, 18968, 18965, 18999, 18972, 18957, 18958, 18966, 18955, 18962, 19003, 18944, 18957, 18972, 18954, 19012};
}
