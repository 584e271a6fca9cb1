/*
 * Holds one media composition: a key, a track mode, a timestamp, a list of items, extras, named
 * entries and two transform lists. The constructor copies references from a CacheRule builder and
 * sorts both transform lists in place. fromJson parses JSON into a CacheRule and builds from it,
 * and toJson writes the same fields back out. Both rethrow any failure unchecked through
 * sneakyThrow. equals and hashCode cover key, timestamp, items, mode, sortedBeta and extras, but
 * not namedEntries or sortedAlpha.
 */
package app;

import app.media.*;

import com.facebook.videolite.transcoder.base.composition.MediaEffect;

import java.io.File;
import java.net.URL;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaComposition {
    /**
     * Read by decodeChars for the JSON key names and message text used in fromJson, toJson and
     * their errors.
     */
    private static short[] encoded = new short[]{-7095, -7062, -7099, -7095, -7103, -4925, -4867, -4902, -4913, -4900, -4902, -4881, -4902, -4870, -4921, -4925, -4917, -4869, -4899, -3947, -3924, -3958, -3943, -3941, -3949, -3924, -3967, -3960, -3939, -2905, -2919, -2897, -2899, -2905, -2897, -2908, -2882, -2887, -7668, -7630, -7666, -7660, -7661, -7678, -7676, -7641, -7672, -7667, -7676, -5534, -5542, -5507, -5533, -1408, -1346, -1406, -1384, -1377, -1394, -1400, -1351, -1404, -1408, -1400, -1345, -1396, -1405, -1398, -1400, -8087, -8108, -8084, -8085, -8080, -8085, -8128, -8079, -8074, -8091, -8080, -8083, -8085, -8086, -8111, -8073, -7312, -7342, -7320, -7319, -7315, -7320, -7319, -7333, -7315, -7314, -1783, -1751, -1791, -1792, -1779, -1787, -1749, -1770, -1779, -1789, -1779, -1782, -1787, -1784, -1760, -1775, -1770, -1787, -1776, -1779, -1781, -1782, -1751, -1769, -4108, -4147, -4112, -4108, -4100, -4107, -4112, -4105, -4100, -4150, -4119, -4100, -4100, -4099, -4139, -4112, -4118, -4115, -2063, -2104, -2059, -2063, -2055, -2064, -2059, -2062, -2055, -2087, -2054, -2054, -2055, -2049, -2072, -2065, -9509, -9480, -9480, -9477, -9475, -9494, -9538, -9481, -9478, -9538, -8260, -8195, -8208, -8210, -8199, -8195, -8200, -8219, -8260, -8199, -8220, -8203, -8209, -8216, -8209, -2323, -2354, -2335, -2323, -2331, -1291, -1333, -1300, -1287, -1302, -1300, -1319, -1300, -1332, -1295, -1291, -1283, -1331, -1301, -8342, -8365, -8331, -8346, -8348, -8340, -8365, -8322, -8329, -8350, -6805, -6827, -6813, -6815, -6805, -6813, -6808, -6798, -6795, -6144, -6123, -6138, -6125, -6127, -6144, -6112, -6115, -6119, -6127, -6106, -6123, -6118, -6125, -6127, -2327, -2326, -2305, -2305, -2306, -9865, -9906, -9869, -9865, -9857, -9866, -9869, -9868, -9857, -9911, -9878, -9857, -9857, -9858, -9898, -9869, -9879, -9874, -6181, -6208, -6171, -6148, -6176, -6175, -4331, -4308, -4335, -4331, -4323, -4332, -4335, -4330, -4323, -4312, -4340, -4341, -4299, -4339, -4340, -4327, -4340, -4329, -4342, -4300, -4335, -4341, -4340, -3921, -3946, -3925, -3921, -3929, -3922, -3925, -3924, -3929, -3961, -3932, -3932, -3929, -3935, -3914, -3919};
    public final String key;
    public final TrackType mode;
    /**
     * This is the builder's own list object, not a copy. Items added to the builder later
     * therefore show up here too.
     */
    public final List<Object> items;
    public final long timestamp;
    public final List<Object> extras;
    public final LinkedHashMap<String, Object> namedEntries;
    /**
     * Sorted with AlphaOrder at construction; toJson throws if this list holds any element.
     */
    public final List sortedAlpha;
    /**
     * Sorted with BetaOrder at construction, and serialized in that order.
     */
    public final List<ScaleTransform> sortedBeta;

    // Decodes a slice of the XOR-encoded string table.
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (key ^ encoded[start + i]);
        }
        return new String(chars);
    }

    public MediaComposition(CacheRule builder) {
        this.key = builder.key;
        this.mode = builder.mode;
        this.items = builder.items;
        this.timestamp = builder.timestamp;
        this.extras = builder.extras;
        this.namedEntries = builder.namedEntries;
        List mutableTransforms = builder.sortedAlpha;
        // Collections.sort reorders the builder's list itself, so the builder sees the sorted
        // order too. An unmodifiable list would make it throw UnsupportedOperationException.
        Collections.sort(mutableTransforms, AlphaOrder.INSTANCE);
        this.sortedAlpha = mutableTransforms;
        List<ScaleTransform> mutableScaleTransforms = builder.sortedBeta;
        Collections.sort(mutableScaleTransforms, BetaOrder.INSTANCE);
        this.sortedBeta = mutableScaleTransforms;
    }

    public static MediaComposition create(TrackType mode, Object entry) {
        // Starts from an empty key and timestamp 0, then adds the single entry.
        CacheRule cacheRuleBuilder = new CacheRule(mode, "", 0L);
        cacheRuleBuilder.items.add(entry);
        return new MediaComposition(cacheRuleBuilder);
    }

    /**
     * Reads key, timestamp, mode, the entries array, the transforms array and one more required
     * array, in that order. A missing required field makes the JSON getter throw JSONException,
     * which sneakyThrow passes on unchanged.
     */
    public static MediaComposition fromJson(JSONObject json) {
        try {
            String key = json.getString(decodeChars(0, 5, -7132));
            long timestamp = json.getLong(decodeChars(5, 19, -4946));
            TrackType mode = ParcelHelper.readTrackType(decodeChars(19, 29, -3848), json);
            JSONArray cachedEntriesJson = json.getJSONArray(decodeChars(29, 38, -2870));
            int cachedEntriesLength = cachedEntriesJson.length();
            AbstractCollection deserializedEntries = SharedHelpers.newList();
            for (int i = 0; i < cachedEntriesLength; i++) {
                JSONObject entryJson = cachedEntriesJson.getJSONObject(i);
                String transcodedFilePath = entryJson.optString(decodeChars(38, 49, -7583));
                // optString gives an empty string for an absent key, so a missing path yields a
                // null file rather than an error.
                File file = transcodedFilePath.length() == 0 ? null : JsonFactory.toFile(transcodedFilePath);
                String audioUrl = entryJson.optString(decodeChars(49, 53, -5617));
                // An absent URL becomes null, while a malformed one throws MalformedURLException
                // out of fromJson.
                URL url = audioUrl.length() == 0 ? null : new URL(audioUrl);
                JSONObject listenerJson = entryJson.getJSONObject(decodeChars(53, 69, -1299));
                MediaListener listener = MediaListener.parser.parse(listenerJson);
                long inpointMs = entryJson.getLong(decodeChars(69, 85, -8188));
                int index = entryJson.getInt(decodeChars(85, 95, -7395));
                // This value is read with getLong, so any stored long number comes back intact.
                long size = entryJson.getLong(decodeChars(95, 119, -1692));
                FileSource2 builder = new FileSource2(file);
                builder.listener = listener;
                builder.position = inpointMs;
                builder.index = index;
                builder.meta.url = url;
                builder.size = size;
                // Entries are built into a separate list first and only copied into the builder
                // once every entry has parsed.
                deserializedEntries.add(builder.build());
            }
            CacheRule builder2 = new CacheRule(mode, key, timestamp);
            Iterator it = deserializedEntries.iterator();
            while (it.hasNext()) {
                builder2.items.add(it.next());
            }
            JSONArray transformsJson = json.getJSONArray(decodeChars(119, 137, -4199));
            int transformsLength = transformsJson.length();
            AbstractCollection scaleTransforms = SharedHelpers.newList();
            for (int i2 = 0; i2 < transformsLength; i2++) {
                JSONObject transformJson = transformsJson.getJSONObject(i2);
                scaleTransforms.add(new ScaleTransform(transformJson));
            }
            Iterator it2 = scaleTransforms.iterator();
            while (it2.hasNext()) {
                ScaleTransform scaleTransform = (ScaleTransform) it2.next();
                // The transforms' JSON order does not matter, because the constructor re-sorts
                // them with BetaOrder.
                builder2.addTransform(scaleTransform.transform, scaleTransform.scale);
            }
            // This array must be present; its entries are not read back.
            json.getJSONArray(decodeChars(137, 153, -2148));
            for (Object obj : SharedHelpers.newList()) {
                String key2 = ArrayUtil.nextKey();
                LinkedHashMap<String, Object> linkedHashMap = builder2.namedEntries;
                // A key that is already present is rejected, which keeps namedEntries and extras
                // holding the same objects.
                if (linkedHashMap.containsKey(key2)) {
                    throw ComposeChanges.fail(decodeChars(163, 178, -8292), SharedHelpers.newBuilder().append(decodeChars(153, 163, -9570)).append(key2));
                }
                linkedHashMap.put(key2, obj);
                builder2.extras.add(obj);
            }
            return new MediaComposition(builder2);
        } catch (Throwable t) {
            // Every throwable, checked or not, leaves this method as it was thrown.
            throw sneakyThrow(t);
        }
    }

    /**
     * Because the new composition shares builder.items, reusing the same builder adds every entry
     * to the same list. Compositions delivered earlier then see the later entries as well.
     */
    public static void deliver(EffectRegistry callback, CacheRule builder, FileSource2 entryBuilder) {
        FrameEntry entry = entryBuilder.build();
        builder.items.add(entry);
        callback.addEffect(new MediaComposition(builder));
    }

    /**
     * Writes key, timestamp and mode.value, then the items' own JSON. Next come the sortedBeta
     * transforms as transform/scale objects, an alpha array that can only be empty, and the
     * extras.
     */
    public JSONObject toJson() {
        try {
            JSONObject json = JsonFactory.newObject();
            json.put(decodeChars(178, 183, -2432), this.key);
            json.put(decodeChars(183, 197, -1384), this.timestamp);
            json.put(decodeChars(197, 207, -8441), this.mode.value);
            List<Object> entryList = this.items;
            JSONArray entriesJson = ArrayFactory2.newJsonArray();
            Iterator it = entryList.iterator();
            while (it.hasNext()) {
                // Each item is taken through ExceptionFactory2.nextItem and serialized with its
                // own toJson.
                entriesJson.put(ExceptionFactory2.nextItem(it).toJson());
            }
            json.put(decodeChars(207, 216, -6906), entriesJson);
            List<ScaleTransform> transforms = this.sortedBeta;
            JSONArray transformsJson = ArrayFactory2.newJsonArray();
            for (ScaleTransform scaleTransform : transforms) {
                JSONObject scaleTransformJson = JsonFactory.newObject();
                JSONObject transformJson = scaleTransform.transform.toJson();
                scaleTransformJson.put(decodeChars(216, 231, -6028), transformJson);
                double scale = scaleTransform.scale;
                scaleTransformJson.put(decodeChars(231, 236, -2406), scale);
                transformsJson.put(scaleTransformJson);
            }
            json.put(decodeChars(236, 254, -9958), transformsJson);
            List alphaTransforms = this.sortedAlpha;
            JSONArray alphaTransformsJson = ArrayFactory2.newJsonArray();
            Iterator it3 = alphaTransforms.iterator();
            // Any element in sortedAlpha aborts serialization with an error, so only an empty
            // alpha list can be written, and it is written as an empty array.
            if (it3.hasNext()) {
                it3.next();
                throw SharedHelpers.newError(decodeChars(254, 260, -6225));
            }
            json.put(decodeChars(260, 283, -4232), alphaTransformsJson);
            List<Object> extras = this.extras;
            JSONArray extrasJson = ArrayFactory2.newJsonArray();
            Iterator it2 = extras.iterator();
            while (it2.hasNext()) {
                // Nothing else in this loop calls next, so the loop relies on
                // MediaEffect.appendNext to advance it2 while it appends to extrasJson.
                MediaEffect.appendNext(it2, extrasJson);
            }
            json.put(decodeChars(283, 299, -3902), extrasJson);
            return json;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The exact class must match, so a subclass instance never equals a MediaComposition.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        MediaComposition cacheRule = (MediaComposition) other;
        return this.key.equals(cacheRule.key) && this.timestamp == cacheRule.timestamp && this.items.equals(cacheRule.items) && this.mode == cacheRule.mode && this.sortedBeta.equals(cacheRule.sortedBeta) && this.extras.equals(cacheRule.extras);
    }

    public int hashCode() {
        // The trailing null slot is passed with the timestamp to ClockSource2.mix before the array
        // is hashed.
        Object[] fields = new Object[]{this.key, this.items, this.mode, this.sortedBeta, this.extras, null};
        ClockSource2.mix(fields, this.timestamp);
        return Arrays.hashCode(fields);
    }

    public String toString() {
        try {
            // toJson() rethrows JSONException without declaring it; this lets it be caught here.
            if (false) {
                throw (JSONException) null;
            }
            // A JSONException gives an empty string, while other failures, such as a non-empty
            // sortedAlpha, still propagate out of toString.
            return toJson().toString();
        } catch (JSONException e) {
            return "";
        }
    }

    // Rethrows any throwable unchanged without requiring it to be declared.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so callers need no throws clause.
        // The method never returns, and callers write throw sneakyThrow(t) so the compiler sees
        // that their own path ends there.
        throw (T) thrown;
    }
}
