/*
 * Builds a PermissionRequest from JSON. It reads a required array of category strings, three
 * optional restriction arrays, two required coordinate objects, a required restriction-type string
 * mapped to Kind, and one optional string. Every collection is a LinkedHashSet, so repeated values
 * collapse and the first-seen order is kept. An optional array that is absent leaves its set null,
 * while a present but empty array gives an empty set. Key names come from decodeString over the
 * encodedChars table, and errors escape through sneakyThrow.
 */
package app.media;

import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ArEffectsItemParser {

    /**
     * Shared table read by decodeString; each call takes the half-open range [start, end) and XORs
     * it with its own key.
     */
    private static short[] encodedChars = {-9096, -9100, -9093, -9092, -9101,
            -9104, -9114, -9119, -9142, -9098, -9100, -9115, -9100, -9097,
            -9092, -9095, -9092, -9119, -9092, -9104, -9114, -8008, -8027, -8002,
            -8015, -8024, -8007, -8008, -8007, -8062, -8002, -8004, -8019,
            -8004, -8001, -8012, -8015, -8012, -8023, -8012, -8008, -8018,
            -7415, -7413, -7424, -7423, -7416, -7401, -7365, -7415, -7419,
            -7396, -7365, -7401, -7407, -7404, -7404, -7413, -7402, -7408,
            -7423, -7424, -7365, -7406, -7423, -7402, -7401, -7411, -7413,
            -7414, -7401, -10136, -10140, -10115, -10150, -10125, -10144,
            -10121, -10122, -10132, -10134, -10133, -812, -810, -803, -804,
            -811, -794, -819, -832, -823, -804, -2046, -2044, -2047, -2047,
            -2018, -2045, -2043, -2028, -2027, -2002, -2043, -2028, -2039,
            -2043, -2044, -2045, -2028, -2002, -2025, -2018, -2045, -2020,
            -2032, -2043, -2046, -2504, -2498, -2501, -2501, -2524, -2503,
            -2497, -2514, -2513, -2540, -2504, -2513, -2528, -2540, -2499,
            -2514, -2503, -2504, -2526, -2524, -2523, -2504, -4869, -4865,
            -4872, -4919, -4896, -4877, -4892, -4891, -4865, -4871, -4872,
            -2125, -2113, -2138, -2175, -2136, -2117, -2132, -2131, -2121,
            -2127, -2128, -556, -558, -553, -553, -568, -555, -557, -574, -573,
            -520, -571, -574, -557, -570, -520, -556, -573, -564, -520, -559,
            -574, -555, -556, -562, -568, -567, -556, -2863, -2880, -2851,
            -2863, -2864, -2857, -2880, -2822, -2874, -2870, -2872, -2859,
            -2857, -2880, -2858, -2858, -2868, -2870, -2869, -2325, -2312,
            -2321, -2347, -2327, -2325, -2310, -2325, -2328, -2333, -2330,
            -2333, -2306, -2317, -2347, -2330, -2333, -2311, -2306, -2347,
            -2333, -2322};

    /**
     * Returns end - start characters, each the table entry XORed with key and truncated to char; a
     * reversed or out-of-range slice throws.
     */
    private static String decodeString(int start, int end, int key) {
        char[] decoded = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            decoded[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(decoded);
    }

    public static final PermissionRequest fromJson(JSONObject json) {
        try {
            LinkedHashSet categories = CollectionUtils3.newLinkedHashSet();
            // The categories array is mandatory: getJSONArray throws JSONException when it is
            // missing or not an array.
            JSONArray categoriesJson = json.getJSONArray(decodeString(0, 21, -9195));
            int len = categoriesJson.length();
            for (int i = 0; i < len; i++) {
                String category = categoriesJson.getString(i);
                // Each element is passed to NullChecks.requireNonNull before it is added, and a
                // string that appears twice is kept once.
                NullChecks.requireNonNull(category);
                categories.add(category);
            }
            JSONArray contentRestrictionsJson = json.optJSONArray(
                    decodeString(21, 42, -7971));
            // This stays null unless the key holds an array.
            LinkedHashSet contentRestrictions = null;
            if (contentRestrictionsJson != null) {
                contentRestrictions = CollectionUtils3.newLinkedHashSet();
                int len_ = contentRestrictionsJson.length();
                for (int i_ = 0; i_ < len_; i_++) {
                    String category = contentRestrictionsJson.getString(i_);
                    NullChecks.requireNonNull(category);
                    contentRestrictions.add(category);
                }
            }
            JSONArray categoryRestrictionsJson = json.optJSONArray(
                    decodeString(42, 71, -7324));
            LinkedHashSet categoryRestrictions = null;
            if (categoryRestrictionsJson != null) {
                categoryRestrictions = CollectionUtils3.newLinkedHashSet();
                int len_ = categoryRestrictionsJson.length();
                for (int i_ = 0; i_ < len_; i_++) {
                    JSONObject categoryObj =
                            ArrayUtil.objectAt(categoryRestrictionsJson, i_);
                    // Each entry must be an object carrying an int and a name string, which are
                    // paired into an IndexedName.
                    int restriction =
                            categoryObj.getInt(decodeString(71, 82, -10235));
                    String category =
                            MediaStrings.requireString(decodeString(82, 92, -839), categoryObj);
                    categoryRestrictions.add(new IndexedName(restriction, category));
                }
            }
            JSONArray countryRestrictionsJson = json.optJSONArray(
                    decodeString(92, 117, -1935));
            LinkedHashSet countryRestrictions = null;
            if (countryRestrictionsJson != null) {
                countryRestrictions = CollectionUtils3.newLinkedHashSet();
                int len_ = countryRestrictionsJson.length();
                for (int i_ = 0; i_ < len_; i_++) {
                    String category = countryRestrictionsJson.getString(i_);
                    NullChecks.requireNonNull(category);
                    Kind countryCode;
                    try {
                        // Each string must match a Kind constant name exactly.
                        countryCode = Kind.valueOf(category);
                    } catch (IllegalArgumentException e) {
                        // The IllegalArgumentException from valueOf is turned into a JSONException
                        // with the same message, so a bad name reaches the caller the same way as
                        // other malformed JSON.
                        throw new JSONException(e.getMessage());
                    }
                    countryRestrictions.add(countryCode);
                }
            }
            // The minimum and maximum objects are read with the same two key ranges (139–150 and
            // 150–161), so both must have the same shape, and getDouble throws if either number is
            // missing.
            JSONObject minCoordinateJson = Errors.requireObject(decodeString(117, 139, -2485),
                    json);
            DoublePoint minCoordinate = new DoublePoint(
                    minCoordinateJson.getDouble(decodeString(139, 150, -4970)),
                    minCoordinateJson.getDouble(decodeString(150, 161, -2082)));
            JSONObject maxCoordinateJson = Errors.requireObject(decodeString(161, 188, -601),
                    json);
            DoublePoint maxCoordinate = new DoublePoint(
                    maxCoordinateJson.getDouble(decodeString(139, 150, -4970)),
                    maxCoordinateJson.getDouble(decodeString(150, 161, -2082)));
            String locationRestrictionType =
                    MediaStrings.requireString(decodeString(188, 207, -2907), json);
            Kind kind;
            try {
                // The restriction type uses the same Kind enum and the same conversion of
                // IllegalArgumentException as the country list above.
                kind = Kind.valueOf(locationRestrictionType);
            } catch (IllegalArgumentException e) {
                throw new JSONException(e.getMessage());
            }
            // The optional string is read inline and sits between kind and categories in the
            // constructor's argument order.
            return new PermissionRequest(
                    minCoordinate,
                    maxCoordinate,
                    kind,
                    JsonOptionals.optString(decodeString(207, 229, -2422), json),
                    categories,
                    contentRestrictions,
                    categoryRestrictions,
                    countryRestrictions);
        } catch (Throwable thrown) {
            // Every failure, including the converted JSONExceptions, is rethrown unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
