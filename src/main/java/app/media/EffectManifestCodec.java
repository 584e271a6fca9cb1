/*
 * Converts MediaData to and from org.json objects. toJson writes each field under a key decoded
 * from this file's table, and nests the descriptor as its own object. fromJson reads an object
 * back into MediaData. It rebuilds the descriptor and a per-TrackType map from integer keys to
 * lists of MediaData, which it parses by calling itself on each nested object. Both methods route
 * any Throwable, checked JSONException included, through sneakyThrow, so neither declares checked
 * exceptions.
 */
package app.media;

import java.util.AbstractCollection;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EffectManifestCodec {
    /**
     * toJson reads slices from 0 to 225 and fromJson reads slices from 225 to 472. Every call
     * names its own start, end and XOR key, so editing this table shifts every key after the
     * change.
     */
    private static short[] ENCODED = {-5159, -5157, -5178, -5181, -5172, -5174, -5155, -5184, -5178, -5177, -5123, -5168, -5159, -5172, -9330, -9335, -9320, -9329, -9320, -9326, -9296, -9326, -9319, -9320, -7218, -7230, -7231, -7230, -7201, -7175, -7201, -7220, -7229, -7202, -7221, -7224, -7201, -5928, -5932, -5929, -5932, -5943, -5912, -5941, -5926, -5928, -5922, -9768, -9783, -9778, -9763, -9784, -9771, -9773, -9774, -9743, -9777, -6720, -6690, -6701, -6717, -6689, -6681, -6705, -6966, -6969, -6965, -6971, -6966, -6954, -6926, -6950, -5360, -5363, -5354, -5373, -5354, -5365, -5363, -5364, -5341, -5364, -5371, -5362, -5369, -3510, -3519, -3492, -3494, -3511, -3492, -3507, -1059, -1070, -1065, -1058, -1048, -1070, -1087, -1058, -1031, -1086, -1073, -1058, -1080, -5290, -5310, -5293, -5282, -5288, -5277, -5307, -5290, -5292, -5284, -5259, -5282, -5309, -5275, -5290, -5309, -5294, -2402, -2403, -2427, -2424, -2401, -2428, -2418, -2420, -2431, -2400, -2424, -2407, -2420, -2423, -2420, -2407, -2420, -8687, -8675, -8673, -8673, -8681, -8676, -8698, -1383, -1387, -1398, -1405, -1400, -1389, -1379, -1390, -1394, -8253, -8255, -8246, -8245, -8254, -7920, -7915, -7936, -7919, -914, -926, -919, -920, -914, -935, -908, -899, -920, -8855, -8835, -8852, -8863, -8857, -8885, -8857, -8852, -8851, -8853, -8868, -8847, -8840, -8851, -9776, -9767, -9781, -9735, -9779, -9764, -9775, -9769, -9748, -9782, -9767, -9765, -9773, -9603, -9615, -9613, -9618, -9615, -9619, -9605, -9620, -4497, -4505, -4506, -4501, -4509, -4522, -4485, -4494, -4505, -2488, -2485, -2489, -2491, -2480, -2483, -2485, -2486, -6308, -6305, -6329, -6326, -6307, -6330, -6324, -6322, -6333, -6302, -6326, -6309, -6322, -6325, -6322, -6309, -6322, -7932, -7930, -7909, -7906, -7919, -7913, -7936, -7907, -7909, -7910, -7904, -7923, -7932, -7919, -4733, -4732, -4715, -4734, -4715, -4705, -4675, -4705, -4716, -4715, -2329, -2326, -2333, -2314, -2361, -2308, -2338, -2314, -2313, -2310, -2318, -2338, -2314, -2329, -2318, -2313, -2318, -2329, -2318, -2338, -2318, -2333, -5441, -5458, -5463, -5446, -5457, -5454, -5452, -5451, -5482, -5464, -9746, -9744, -9731, -9747, -9743, -9783, -9759, -9136, -9123, -9135, -9121, -9136, -9140, -9112, -9152, -9082, -9061, -9088, -9067, -9088, -9059, -9061, -9062, -9035, -9062, -9069, -9064, -9071, -5028, -5040, -5037, -5040, -5043, -5013, -5043, -5026, -5039, -5044, -5031, -5030, -5043, -1083, -1079, -1078, -1079, -1068, -1035, -1066, -1081, -1083, -1085, -127, -118, -105, -111, -126, -105, -122, -312, -313, -318, -309, -259, -313, -300, -309, -276, -297, -294, -309, -291, -7256, -7236, -7251, -7264, -7258, -7267, -7237, -7256, -7254, -7262, -7285, -7264, -7235, -7269, -7256, -7235, -7252, -5698, -5710, -5715, -5724, -5713, -5708, -5702, -5707, -5719, -9518, -9520, -9509, -9510, -9517, -9218, -9230, -9232, -9232, -9224, -9229, -9239, -343, -342, -346, -348, -335, -340, -342, -341, -1394, -1397, -1378, -1393, -879, -867, -874, -873, -879, -858, -885, -894, -873, -4656, -4668, -4651, -4648, -4642, -4622, -4642, -4651, -4652, -4654, -4635, -4664, -4671, -4652, -7942, -7949, -7967, -7981, -7961, -7946, -7941, -7939, -7994, -7968, -7949, -7951, -7943, -587, -583, -581, -602, -583, -603, -589, -604, -4152, -4160, -4159, -4148, -4156, -4111, -4132, -4139, -4160};

    // Decodes an obfuscated string from the encoded table.
    private static String decode(int i, int i2, int i3) {
        // The output length is i2 - i; for example, the slice from 0 to 14 gives a 14-character
        // key. Each char is the entry XORed with i3, cut to 16 bits.
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (ENCODED[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public EffectManifestCodec() {
    }

    public EffectManifestCodec(int i) {
    }

    /**
     * Static, unlike fromJson. It builds a fresh object on each call and does not change
     * mediaData.
     */
    public static final JSONObject toJson(MediaData mediaData) {
        try {
            JSONObject newObject = JsonFactory.newObject();
            EffectDescriptor descriptor = mediaData.pair;
            JSONObject jSONObject = null;
            if (descriptor != null) {
                JSONObject newObject2 = JsonFactory.newObject();
                newObject2.put(decode(0, 14, -5207), descriptor.key);
                newObject2.put(decode(14, 24, -9219), descriptor.value);
                jSONObject = newObject2;
            }
            // put with a null value removes the key instead of storing JSON null. A null reference
            // field is therefore simply absent from the output.
            newObject.put(decode(24, 37, -7251), mediaData.id);
            newObject.put(decode(37, 47, -5957), mediaData.name);
            newObject.put(decode(47, 57, -9796), mediaData.label);
            newObject.put(decode(57, 64, -6729), mediaData.kind);
            newObject.put(decode(64, 72, -7006), mediaData.path);
            newObject.put(decode(72, 85, -5278), mediaData.extension);
            newObject.put(decode(85, 92, -3544), mediaData.checksum);
            newObject.put(decode(92, 105, -1093), mediaData.mime);
            newObject.put(decode(105, 122, -5321), mediaData.sizeBytes);
            newObject.put(decode(122, 139, -2323), jSONObject);
            // putOpt writes nothing when the value is null, so these optional fields only appear
            // when they are set.
            newObject.putOpt(decode(139, 146, -8590), mediaData.overlay);
            newObject.putOpt(decode(146, 155, -1286), mediaData.mask);
            newObject.putOpt(decode(155, 160, -8274), mediaData.flag);
            newObject.putOpt(decode(160, 164, -7820), mediaData.ratio);
            newObject.putOpt(decode(164, 173, -1011), mediaData.tag);
            newObject.putOpt(decode(173, 187, -8952), mediaData.tracks);
            newObject.put(decode(187, 200, -9800), mediaData.enabled);
            newObject.putOpt(decode(200, 208, -9698), mediaData.color);
            newObject.putOpt(decode(208, 217, -4606), mediaData.width);
            newObject.putOpt(decode(217, 225, -2524), mediaData.height);
            return newObject;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Validates the argument first, then decodes the optional parts, then the required scalars,
     * and builds MediaData only once every read has succeeded.
     */
    public final MediaData fromJson(JSONObject jSONObject) {
        try {
            EffectDescriptor descriptor;
            SharedChecks.checkElement(jSONObject, 0);
            // optJSONObject returns null when the key is missing or not an object, and the
            // descriptor then stays null. Inside it, optString returns an empty string for a
            // missing key, so key and value are never null.
            JSONObject optJSONObject = jSONObject.optJSONObject(decode(225, 242, -6353));
            if (optJSONObject != null) {
                EffectDescriptorBuilder effectDescriptorBuilder = new EffectDescriptorBuilder();
                effectDescriptorBuilder.key = optJSONObject.optString(decode(242, 256, -7820));
                String optString = optJSONObject.optString(decode(256, 266, -4624));
                effectDescriptorBuilder.value = optString;
                descriptor = new EffectDescriptor(effectDescriptorBuilder);
            } else {
                descriptor = null;
            }
            // When this object is missing, map stays null rather than empty. Otherwise only the
            // TrackTypes whose enum name() is a key in it get an entry.
            JSONObject optJSONObject2 = jSONObject.optJSONObject(decode(266, 288, -2413));
            HashMap map = null;
            if (optJSONObject2 != null) {
                map = CollectionFactory.newMap();
                Iterator it = TrackType.ENTRIES.iterator();
                while (it.hasNext()) {
                    TrackType trackType = (TrackType) it.next();
                    JSONObject optJSONObject3 = optJSONObject2.optJSONObject(trackType.name());
                    if (optJSONObject3 != null) {
                        HashMap newMap = CollectionFactory.newMap();
                        // Each inner key must be an integer string whose value is an array of
                        // nested media objects. A key whose value is not an array is skipped.
                        Iterator<String> keys = optJSONObject3.keys();
                        while (keys.hasNext()) {
                            String nextString = CollectionFactory.nextString(keys);
                            JSONArray optJSONArray = optJSONObject3.optJSONArray(nextString);
                            if (optJSONArray != null) {
                                AbstractCollection newList = SharedHelpers.newList();
                                int length = optJSONArray.length();
                                for (int i = 0; i < length; i++) {
                                    // Recursive call: each array element is parsed exactly like a
                                    // top-level object. A bad nested element therefore aborts the
                                    // whole parse.
                                    newList.add(fromJson(ArrayUtil.getObject(optJSONArray, i)));
                                }
                                SharedChecks.checkNonEmpty(nextString);
                                // Integer.parseInt turns the key "3" into 3. A key such as "a"
                                // throws NumberFormatException, which leaves through the catch
                                // below.
                                ColorValues.addEntry(newList, newMap, Integer.parseInt(nextString));
                            }
                        }
                        // The entry is stored even when newMap is empty, for example when the
                        // type's object holds no arrays.
                        map.put(trackType, newMap);
                    }
                }
            }
            // getLong, getInt and getBoolean throw JSONException when a key is missing or cannot
            // be coerced, so these scalars are required. The optString reads that follow default
            // to an empty string instead.
            long j = jSONObject.getLong(decode(288, 298, -5413));
            int i2 = jSONObject.getInt(decode(298, 305, -9831));
            int i3 = jSONObject.getInt(decode(305, 313, -9160));
            int i4 = jSONObject.getInt(decode(313, 326, -8972));
            int i5 = jSONObject.getInt(decode(326, 339, -5057));
            int i6 = jSONObject.getInt(decode(339, 349, -1114));
            long j2 = jSONObject.getLong(decode(349, 356, -29));
            long j3 = jSONObject.getLong(decode(356, 369, -338));
            int i7 = jSONObject.getInt(decode(369, 386, -7223));
            String optString2 = jSONObject.optString(decode(386, 395, -5667));
            String optString3 = jSONObject.optString(decode(395, 400, -9537));
            String optString4 = jSONObject.optString(decode(400, 407, -9315));
            String optString5 = jSONObject.optString(decode(407, 415, -315));
            String optString6 = jSONObject.optString(decode(415, 419, -1302));
            String optString7 = jSONObject.optString(decode(419, 428, -782));
            String optString8 = jSONObject.optString(decode(428, 442, -4687));
            boolean z2 = jSONObject.getBoolean(decode(442, 455, -8046));
            String optString9 = jSONObject.optString(decode(455, 463, -554));
            String readString = ColorValues.readString(decode(463, 472, -4187), jSONObject);
            // The argument order is descriptor, nine strings, map, six ints and then three longs
            // with the boolean last. Here j, read first, is passed first among the longs. Any
            // change to the MediaData constructor must keep this order in step.
            return new MediaData(descriptor, optString2, optString3, optString4, optString5, optString6, optString7, optString8, optString9, readString, map, i2, i3, i4, i5, i6, i7, j, j2, j3, z2);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast to T a no-op at runtime, so the original Throwable is thrown
        // as it is. At call sites T is inferred as RuntimeException, and the declared return type
        // lets callers write throw sneakyThrow(...) as a complete statement.
        throw (T) thrown;
    }
}
