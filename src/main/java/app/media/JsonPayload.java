/*
 * Bundles a config value, an item list, a header, extras and a label, and renders all of them
 * except the header as a JSONObject for toString. Each non-null field adds one key, and null
 * fields are left out of the JSON. equals and hashCode cover all five fields, and writeToParcel
 * writes them in the order entries, header, info, extras, label. JSON errors are rethrown through
 * ExceptionFactory2.wrap, with separate messages for the info block, the entries block and the
 * whole object.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonPayload extends ParcelableBase3 {
    /**
     * Shared table read by decode; each call XORs one slice with its own key to produce a JSON key
     * or an error message.
     */
    private static short[] encoded = {-6962, -6945, -6968, -6967, -6915, -6945, -6974, -6947, -6946, -5798, -5821, -1305, -1308, -1281, -529, -552, -552, -571, -552, -630, -561, -572, -567, -571, -562, -573, -572, -563, -630, -513, -548, -569, -529, -572, -546, -552, -573, -561, -551, -630, -546, -571, -630, -544, -519, -539, -540, -630, -571, -568, -576, -561, -567, -546, -8192, -8137, -8137, -8150, -8137, -8091, -8160, -8149, -8154, -8150, -8159, -8148, -8149, -8158, -8091, -8188, -8144, -8143, -8147, -8160, -8149, -8143, -8148, -8154, -8156, -8143, -8148, -8150, -8149, -8192, -8131, -8143, -8160, -8149, -8138, -8148, -8150, -8149, -8138, -8186, -8137, -8160, -8159, -8171, -8137, -8150, -8139, -8138, -8182, -8144, -8143, -8139, -8144, -8143, -8138, -8091, -8143, -8150, -8091, -8177, -8170, -8182, -8181, -8091, -8150, -8153, -8145, -8160, -8154, -8143, -6182, -6184, -6196, -9901, -9889, -9882, -9902, -9901, -9905, -9868, -9906, -9910, -9897, -9909, -9918, -4366, -4411, -4411, -4392, -4411, -4457, -4398, -4391, -4396, -4392, -4397, -4386, -4391, -4400, -4457, -4362, -4414, -4413, -4385, -4398, -4391, -4413, -4386, -4396, -4394, -4413, -4386, -4392, -4391, -4366, -4401, -4413, -4398, -4391, -4412, -4386, -4392, -4391, -4412, -4364, -4389, -4386, -4398, -4391, -4413, -4360, -4414, -4413, -4409, -4414, -4413, -4412, -4457, -4413, -4392, -4457, -4355, -4380, -4360, -4359, -4457, -4392, -4395, -4387, -4398, -4396, -4413, 22224, 22244, 22245, 22265, 22260, 22271, 22245, 22264, 22258, 22256, 22245, 22264, 22270, 22271, 22228, 22249, 22245, 22260, 22271, 22242, 22264, 22270, 22271, 22242, 22226, 22269, 22264, 22260, 22271, 22245, 22238, 22244, 22245, 22241, 22244, 22245, 22242, 22250};
    public static final Parcelable.Creator CREATOR = new JsonCreator(0);
    public final ItemList entries;
    public final Extras extras;
    public final Header header;
    public final ConfigInfo info;
    public final String label;

    public JsonPayload(ConfigInfo configInfo, ItemList itemList, Header header, Extras extras, String label) {
        this.entries = itemList;
        this.header = header;
        this.info = configInfo;
        this.extras = extras;
        this.label = label;
    }

    /**
     * Keys are decoded table slices, and the header field never appears in the output.
     */
    public final JSONObject toJson() {
        try {
            JSONObject json = JsonFactory.newObject();
            ConfigInfo configInfo = this.info;
            if (configInfo != null) {
                String infoKey = decode(0, 9, -6995);
                JSONObject infoJson;
                try {
                    infoJson = JsonFactory.newObject();
                    // The info block is a nested object with one entry, which holds
                    // configInfo.value.
                    infoJson.put(decode(9, 11, -5848), configInfo.value);
                } catch (JSONException e) {
                    throw ExceptionFactory2.wrap(decode(54, 124, -8123), e);
                }
                json.put(infoKey, infoJson);
            }
            ItemList itemList = this.entries;
            if (itemList != null) {
                String entriesKey = decode(11, 14, -1390);
                JSONArray entriesJson;
                try {
                    entriesJson = ArrayFactory2.newJsonArray();
                    List list = itemList.items;
                    // A null items list still yields an empty array under the entries key.
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            ListItem listItem = (ListItem) list.get(i);
                            JSONArray itemJson = ArrayFactory2.newJsonArray();
                            // Each item becomes a three-element array in the order primary,
                            // secondary, primary; two items give [[p0, s0, p0], [p1, s1, p1]].
                            itemJson.put(listItem.primary);
                            itemJson.put(listItem.secondary);
                            itemJson.put(listItem.primary);
                            // Putting at index i keeps the array order the same as the list order.
                            entriesJson.put(i, itemJson);
                        }
                    }
                } catch (JSONException e2) {
                    throw ExceptionFactory2.wrap(decode(14, 54, -598), e2);
                }
                json.put(entriesKey, entriesJson);
            }
            Extras extras = this.extras;
            if (extras != null) {
                // Extras render themselves through their own toJson.
                json.put(decode(124, 127, -6230), extras.toJson());
            }
            String str = this.label;
            if (str != null) {
                json.put(decode(127, 139, -9945), str);
            }
            return json;
        } catch (JSONException e3) {
            // This outer catch covers the puts on the top-level object, which the inner catches do
            // not reach.
            throw ExceptionFactory2.wrap(decode(139, 206, -4425), e3);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof JsonPayload) {
            JsonPayload jsonPayload = (JsonPayload) obj;
            // All five fields must match, and these are the same fields that hashCode mixes in.
            if (ObjectEquality.areEqual(this.entries, jsonPayload.entries) && ObjectEquality.areEqual(this.header, jsonPayload.header) && ObjectEquality.areEqual(this.info, jsonPayload.info) && ObjectEquality.areEqual(this.extras, jsonPayload.extras) && ObjectEquality.areEqual(this.label, jsonPayload.label)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Slots 1 to 3 take header, info and extras, and label is passed with index 4, so the hash
        // uses the same fields as equals.
        Object[] values = SharedHelpers.arrayWith(this.entries, 5);
        values[1] = this.header;
        values[2] = this.info;
        values[3] = this.extras;
        return SharedHelpers.hashWithLast(this.label, values, 4);
    }

    @Override
    public final String toString() {
        // toString serializes through toJson, so it throws the same wrapped errors and leaves out
        // the header.
        String jSONObject = toJson().toString();
        StringBuilder builder = SharedHelpers.newBuilder();
        builder.append(decode(206, 244, 22161));
        builder.append(jSONObject);
        return StringUtils.build(builder);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        int headerPosition = ParcelWriter.beginHeader(parcel);
        // The result of writing entries first is passed as the last argument to each later write.
        boolean firstWritten = ParcelableBase3.writeFirstParcelable(parcel, this.entries, i);
        ParcelWriter.writeParcelable(parcel, this.header, 2, i, firstWritten);
        ParcelWriter.writeParcelable(parcel, this.info, 3, i, firstWritten);
        ParcelWriter.writeParcelable(parcel, this.extras, 4, i, firstWritten);
        ParcelWriter.writeString(parcel, this.label, 5, firstWritten);
        ParcelWriter.finishHeader(parcel, headerPosition);
    }

    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }
}
