/*
 * Holds the context, instance config, profile callbacks, store and value handler given to its
 * constructor, and offers a static parseProfile that turns one nested JSON object into a map
 * without using any of them.
 */
package garteto.dispatch2;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.clevertap.android.sdk.ProfileValueHandler;

import java.util.HashMap;

import garteto.clevertap.JsonUtils;
import garteto.tasks.ProfileCallbacks;
import garteto.tasks.ProfileStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileParser {
    private static short[] ENCODED = {3266, 3281, 3283, 3305, 3270, 3274, 3266, 6447, 6460, 6462, 6414, 6443, 6462, 6443,
            8685, 8641, 8667, 8642, 8650, 8590, 8640, 8641, 8666, 8590, 8653, 8641, 8640, 8664, 8651, 8668, 8666, 8590,
            8676, 8701, 8673, 8672, 8673, 8652, 8644, 8651, 8653, 8666, 8590, 8666, 8641, 8590, 8675, 8655, 8670, 8590,
            8579, 8590};
    public final Context context;
    public final CleverTapInstanceConfig model;
    public final ProfileValueHandler profileHandler;
    public final ProfileCallbacks callbacks;
    public final ProfileStore store;

    /**
     * Decodes the XOR-masked constants; each call reads end - start entries, for example 7 for
     * each of the two keys.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public ProfileParser(Context context, CleverTapInstanceConfig cleverTapInstanceConfig, ProfileCallbacks profileCallbacks, ProfileStore profileStore, ProfileValueHandler profileValueHandler) {
        this.context = context;
        this.model = cleverTapInstanceConfig;
        this.store = profileStore;
        this.profileHandler = profileValueHandler;
        this.callbacks = profileCallbacks;
    }

    /**
     * Both keys are checked on the top-level json, and the map comes from the second key's value;
     * if either key is missing, or that value is not a JSON object, a fresh empty HashMap is
     * returned. A null json throws NullPointerException.
     */
    public static HashMap parseProfile(JSONObject json) {
        if (json.has(decode(0, 7, 3239))) {
            String key = decode(7, 14, 6474);
            if (json.has(key)) {
                try {
                    return JsonUtils.toMap(json.getJSONObject(key));
                } catch (JSONException e) {
                    com.clevertap.android.sdk.a.l(decode(14, 52, 8622) + e.getMessage());
                }
            }
        }
        return new HashMap();
    }
}
