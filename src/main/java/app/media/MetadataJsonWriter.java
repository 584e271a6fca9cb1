/*
 * Writes a track's fields into a string map and, when the track carries a counter source, adds one
 * more entry holding a JSON array as text. Each counter entry becomes a JSON object with its key,
 * a fixed type string and its count. The array is serialized once, after all entries are
 * collected. When sourceRef is null or its counter map is empty, only the track fields are
 * written.
 */
package app.media;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MetadataJsonWriter {

    private static short[] encodedStrings = {-5500, -5485, -5499, -5473, -5492, -5485, -5463, -5499, -5502, -5481, -5502, -5501,
            -5499, -1393, -1384, -1384, -1403, -1384, -1355, -1378, -1397, -1395, -4436, -4421, -4432, -4422, -4421,
            -4436, -4421, -4436, -546, -517, -538, -521, -547, -540, -521, -544, -514, -525, -533, -576, -521, -516,
            -522, -521, -544, -521, -544, -678, -691, -691, -688, -691, -672, -676, -688, -694, -687, -693, -10197,
            -10208, -10178, -10199, -10206, -10200, -10199, -10178, -10199, -10178, -10221, -10177, -10184, -10195,
            -10184, -10203, -10177, -10184, -10203, -10193, -10177};

    // XOR-decodes the slice [i, i2) of encodedStrings with the key i3
    private static String decodeString(int i, int i2, int i3) {
        char[] chars = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            chars[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(chars);
    }

    public MetadataJsonWriter() {}

    /**
     * trackInfo must be non-null, because its sourceRef is read directly after the shared track
     * fields are put into dest.
     */
    public static final void writeTrackMetadata(MediaTrackInfo trackInfo, Map dest) {
        ArrayUtil.putTrackFields(trackInfo, decodeString(0, 13, -5386), dest);
        CounterMap sourceRef = trackInfo.sourceRef;
        if (sourceRef != null) {
            Map map = sourceRef.counters;
            if (!map.isEmpty()) {
                JSONArray jsonArray = ArrayFactory2.newJsonArray();
                Iterator it = CollectionFactory.valueIterator(map);
                while (it.hasNext()) {
                    CounterEntry entry = (CounterEntry) it.next();
                    JSONObject jsonObject = JsonFactory.newJsonObject();
                    // A JSONException from any of the three put calls drops only that entry; the
                    // other entries still go into the array.
                    try {
                        jsonObject.put(decodeString(13, 22, -1302), entry.key);
                        jsonObject.put(decodeString(22, 30, -4386), decodeString(30, 49, -622));
                        jsonObject.put(decodeString(49, 60, -705), entry.count);
                    } catch (JSONException e) {
                        // Entries that cannot be serialized are skipped
                        continue;
                    }
                    jsonArray.put(jsonObject);
                }
                // This runs only when the counter map had at least one entry; if every entry
                // failed, the array still serializes, as an empty array.
                String string = jsonArray.toString();
                if (string != null) {
                    dest.put(decodeString(60, 81, -10164), string);
                }
            }
        }
    }

    public MetadataJsonWriter(int i) {}
}
