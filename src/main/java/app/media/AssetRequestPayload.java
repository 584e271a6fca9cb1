/*
 * Builds a request payload that writes one AssetItemGroup into a caller's JSON object. The
 * constructor checks the supplier, then fetches the account state, config store and cache context
 * from shared defaults and passes them to the base class. writeJson turns each item into a
 * two-field object and gathers the owner's lists into arrays. It nests the owner object inside a
 * group object and stores that group under one key of the caller's JSON. Every key comes from
 * decodeString, and any Throwable is rethrown unchanged.
 */
package app.media;

import com.facebook.cameracore.ardelivery.model.ARRequestAsset;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Request payload that writes one AssetItemGroup as JSON.
 */
public final class AssetRequestPayload extends BasePayload {
    /**
     * The group that writeJson serializes; it is set once by the constructor.
     */
    public final AssetItemGroup group;

    public AssetRequestPayload(AssetItemGroup group2, ObjectSupplier clock) {
        // The supplier is checked before any service lookup, so a null fails before shared state
        // is touched.
        SharedChecks.checkNotNull(clock, 1);
        AccountState accountState = App4.defaultAccountState();
        ConfigStore configStore = (ConfigStore) SharedServiceRegistry.get(33574);
        CacheContext context = CamelCaseHelper.defaultContext();
        // The base class receives the looked-up services and the supplier, plus fixed values from
        // StringKeys and a constant; nulls fill the remaining slots.
        super(null, configStore, context, accountState, null, clock, null, null, StringKeys.get(14), StringKeys.get(15), 5094142160706930L);
        this.group = group2;
    }

    public void writeJson(JSONObject json) {
        try {
            SharedChecks.checkNotNull(json, 0);
            AssetItemGroup group2 = this.group;
            JSONObject groupJson = JsonFactory.newObject();
            // The list is created from group2.items, and the loop adds one two-field object per
            // item, so an empty item list gives an empty JSON array.
            AbstractCollection itemList = ListUtils.newCollection(group2.items);
            for (NamedValue item : group2.items) {
                JSONObject itemJson = JsonFactory.newObject();
                itemJson.put(decodeString(0, 4, -8653), item.name);
                itemJson.put(decodeString(4, 11, -751), item.value);
                itemList.add(itemJson);
            }
            JSONArray itemsArray = new JSONArray(itemList);
            // The items array is stored in the group object before the owner object is built, and
            // the owner object is stored later under a key of its own.
            groupJson.put(decodeString(11, 34, -440), itemsArray);
            GroupLists groupLists = group2.owner;
            JSONObject ownerJson = JsonFactory.newObject();
            JSONArray keysArray = new JSONArray(groupLists.keys);
            ownerJson.put(decodeString(34, 49, -7501), keysArray);
            JSONArray valuesArray = new JSONArray(groupLists.values);
            ownerJson.put(decodeString(49, 66, -10157), valuesArray);
            ArrayList nameList = ArrayFill.newArrayList(groupLists.names);
            for (Object name : groupLists.names) {
                throw App3.createException(decodeString(66, 72, -1699));
            }
            JSONArray namesArray = new JSONArray(nameList);
            ownerJson.put(decodeString(72, 92, -89), namesArray);
            ArrayList tagList = ArrayFill.newArrayList(groupLists.tags);
            for (Object tag : groupLists.tags) {
                throw App3.createException(decodeString(92, 98, -1494));
            }
            JSONArray tagsArray = new JSONArray(tagList);
            ownerJson.put(decodeString(98, 107, -4534), tagsArray);
            // With org.json, putting a null value removes the name instead of storing a JSON null,
            // so this key is absent from the owner object.
            ownerJson.put(decodeString(107, 120, -7565), null);
            ArrayList extraList = ArrayFill.newArrayList(groupLists.extras);
            Iterator it = groupLists.extras.iterator();
            while (it.hasNext()) {
                // Each extra is cast to ARRequestAsset.CompressionMethod and only its compression
                // method is kept. An element of another type throws ClassCastException, which the
                // catch rethrows.
                extraList.add(((ARRequestAsset.CompressionMethod) it.next()).getCompressionMethod());
            }
            JSONArray extrasArray = new JSONArray(extraList);
            ownerJson.put(decodeString(120, 141, -503), extrasArray);
            ownerJson.put(decodeString(141, 155, -7323), null);
            groupJson.put(decodeString(155, 181, -4598), ownerJson);
            // The finished group goes under a single key, so the caller's object gains or replaces
            // one entry and its other entries stay as they were.
            json.put(decodeString(181, 190, -3238), groupJson);
        } catch (Throwable error) {
            // rethrow never returns normally; the throw statement only lets the compiler treat the
            // branch as ending.
            throw rethrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable, checked or not,
        // propagates as-is without a throws clause on writeJson.
        throw (T) thrown;
    }

    private static short[] encodedStrings = {-8611, -8622, -8610, -8618, -665, -652, -669, -670, -648, -642, -641, -475, -473, -468,
            -467, -476, -489, -454, -467, -455, -451, -467, -453, -452, -489, -475, -467, -452, -471, -468, -471, -452,
            -471, -453, -7471, -7478, -7481, -7466, -7472, -7460, -7465, -7466, -7451, -7466, -7487, -7488, -7462,
            -7460, -7459, -10192, -10190, -10192, -10181, -10186, -10185, -10210, -10180, -10185, -10186, -10177,
            -10222, -10208, -10208, -10186, -10201, -10208, -1751, -1742, -1769, -1746, -1742, -1741, -60, -58, -60,
            -49, -62, -61, -22, -56, -61, -62, -53, -22, -62, -45, -58, -61, -58, -45, -58, -44, -1442, -1467, -1440,
            -1447, -1467, -1468, -4571, -4550, -4561, -4552, -4565, -4546, -4571, -4552, -4551, -7652, -7677, -7658,
            -7679, -7662, -7673, -7652, -7679, -7680, -7621, -7662, -7680, -7653, -390, -388, -391, -391, -410, -389,
            -387, -404, -403, -438, -410, -412, -391, -389, -404, -390, -390, -416, -410, -409, -390, -7405, -7408,
            -7415, -7410, -7420, -7413, -7366, -7405, -7424, -7401, -7402, -7412, -7414, -7413, -4503, -4506, -4509,
            -4497, -4508, -4482, -4523, -4503, -4501, -4486, -4501, -4504, -4509, -4506, -4509, -4482, -4493, -4523,
            -4505, -4497, -4482, -4501, -4498, -4501, -4482, -4501, -3284, -3269, -3288, -3277, -3269, -3272, -3274,
            -3265, -3287};

    /**
     * Each char is the short at start + i XORed with key and narrowed to 16 bits. The range
     * [start, end) must lie inside encodedStrings, or the array access throws.
     */
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(result);
    }
}
