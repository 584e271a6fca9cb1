/*
 * Keeps a single preference store for the app and reads back a saved sign-in account and saved
 * sign-in options that were stored as JSON strings. getInstance creates the shared object under a
 * static lock, and readString and putString guard every preference access with a per-object lock.
 * Each loader first reads a key suffix, joins it to a prefix to form the key of the JSON record,
 * then parses that record. Any missing suffix, missing record, empty record or JSONException makes
 * the loader return null instead of a partial object.
 */
package app.media;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.AbstractCollection;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignInStorage {
    /**
     * Lazily set by getInstance and never cleared here, so all callers share one instance.
     */
    public static SignInStorage instance;
    public static final Lock INSTANCE_LOCK = new ReentrantLock();
    /**
     * Serializes reads and writes on this instance; separate from INSTANCE_LOCK, which only guards
     * creation.
     */
    public final Lock lock = new ReentrantLock();
    public final SharedPreferences prefs;

    public SignInStorage(Context context) {
        // Mode 0 is the private mode, so only this app can read the file; decode(0, 29, 181)
        // yields a 29-character file name from table entries 0 to 28.
        this.prefs = context.getSharedPreferences(decode(0, 29, 181), 0);
    }

    public static SignInStorage getInstance(Context context) {
        // The context is checked before the lock is taken, so a bad argument fails without
        // touching shared state.
        Preconditions6.checkContext(context);
        INSTANCE_LOCK.lock();
        try {
            if (instance == null) {
                // The application context is kept instead of the caller's, so the long-lived
                // instance does not hold a shorter-lived context.
                instance = new SignInStorage(context.getApplicationContext());
            }
            return instance;
        } finally {
            INSTANCE_LOCK.unlock();
        }
    }

    public final String readString(String str) {
        this.lock.lock();
        try {
            // A missing key returns null, which is what the loaders test for.
            return this.prefs.getString(str, null);
        } finally {
            this.lock.unlock();
        }
    }

    public final void putString(String key, String value) {
        this.lock.lock();
        try {
            // The key and value go to CollectionFactory.putAndApply together with a fresh editor,
            // and the call runs while the lock is held.
            CollectionFactory.putAndApply(this.prefs.edit(), key, value);
        } finally {
            this.lock.unlock();
        }
    }

    public GoogleSignInAccount getSavedAccount() {
        // The stored value is only a suffix; an empty or missing suffix means nothing was saved
        // and the method falls through to null.
        String keySuffix = readString(decode(29, 55, -2353));
        if (!TextUtils.isEmpty(keySuffix)) {
            StringBuilder createBuilder = SharedHelpers.createBuilder(decode(55, 74, -2414));
            // The record key is assembled from a one-character decoded prefix, the suffix and the
            // builder made on the line above.
            String json = readString(SharedHelpers.buildKey(decode(74, 75, -6300), keySuffix, createBuilder));
            if (json != null) {
                try {
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject parseObject = JsonFactory.parseObject(json);
                        String uriString = parseObject.optString(decode(75, 83, -3525));
                        // An empty or absent URI string gives a null Uri rather than an empty one.
                        Uri uri = !TextUtils.isEmpty(uriString) ? Uri.parse(uriString) : null;
                        // The field is required: a missing key throws JSONException and yields
                        // null, while a non-numeric value throws NumberFormatException, which is
                        // not caught here and reaches the caller.
                        long parsedLong = Long.parseLong(parseObject.getString(decode(83, 97, -1182)));
                        AbstractCollection createCollection = CollectionFactory.newCollection();
                        JSONArray scopeArray = parseObject.getJSONArray(decode(97, 110, -6524));
                        int scopeCount = scopeArray.length();
                        for (int i = 0; i < scopeCount; i++) {
                            // Each array element becomes one Scope in array order; a missing array
                            // aborts the load through JSONException.
                            createCollection.add(new Scope(1, scopeArray.getString(i)));
                        }
                        String requiredValue = parseObject.getString(decode(154, 174, -2535));
                        // A required value that is present but empty is rejected here, before the
                        // account is built.
                        Preconditions6.checkNotEmpty(requiredValue);
                        // optString returns an empty string for a missing key, so the has checks
                        // make absent optional fields null instead of empty.
                        GoogleSignInAccount googleSignInAccount = new GoogleSignInAccount(uri, parseObject.optString(decode(110, 112, -6605)), parseObject.has(decode(112, 119, -2080)) ? parseObject.optString(decode(112, 119, -2080)) : null, parseObject.has(decode(119, 124, -10032)) ? parseObject.optString(decode(119, 124, -10032)) : null, parseObject.has(decode(124, 135, -7826)) ? parseObject.optString(decode(124, 135, -7826)) : null, null, requiredValue, parseObject.has(decode(135, 144, -2868)) ? parseObject.optString(decode(135, 144, -2868)) : null, parseObject.has(decode(144, 154, -414)) ? parseObject.optString(decode(144, 154, -414)) : null, ArrayFactory.newList(createCollection), 3, parsedLong);
                        // The extra field is set after construction and follows the same rule as
                        // the optional fields: null when its key is absent.
                        googleSignInAccount.A00 = parseObject.has(decode(174, 188, -4000)) ? parseObject.optString(decode(174, 188, -4000)) : null;
                        return googleSignInAccount;
                    }
                } catch (JSONException e) {
                }
            }
        }
        return null;
    }

    public GoogleSignInOptions getSavedOptions() {
        // Follows the same suffix-then-record lookup as getSavedAccount, using its own decoded key
        // names.
        String keySuffix = readString(decode(188, 214, -666));
        if (!TextUtils.isEmpty(keySuffix)) {
            StringBuilder createBuilder = SharedHelpers.createBuilder(decode(214, 233, -5921));
            String json = readString(SharedHelpers.buildKey(decode(233, 234, -9984), keySuffix, createBuilder));
            if (json != null) {
                try {
                    Parcelable.Creator creator = GoogleSignInOptions.CREATOR;
                    Account account;
                    // An empty record returns null directly instead of failing inside the parser.
                    if (TextUtils.isEmpty(json)) {
                        return null;
                    }
                    JSONObject parseObject = JsonFactory.parseObject(json);
                    AbstractCollection createCollection = CollectionFactory.newCollection();
                    JSONArray scopeArray = parseObject.getJSONArray(decode(234, 240, -3311));
                    int scopeCount = scopeArray.length();
                    for (int i = 0; i < scopeCount; i++) {
                        createCollection.add(new Scope(1, scopeArray.getString(i)));
                    }
                    // An empty account name is treated like a missing one in the check below, so
                    // no Account is created.
                    String accountName = parseObject.has(decode(240, 251, -7137)) ? parseObject.optString(decode(240, 251, -7137)) : null;
                    if (!TextUtils.isEmpty(accountName)) {
                        // The account type comes from a fixed decoded string, not from the stored
                        // record.
                        account = new Account(accountName, decode(251, 261, -8177));
                    } else {
                        account = null;
                    }
                    // All three boolean flags are required: a missing or non-boolean value throws
                    // JSONException and the method returns null.
                    return new GoogleSignInOptions(account, parseObject.has(decode(320, 334, -1906)) ? parseObject.optString(decode(320, 334, -1906)) : null, parseObject.has(decode(334, 346, -6989)) ? parseObject.optString(decode(334, 346, -6989)) : null, null, ArrayFactory.newList(createCollection), CollectionFactory.newMap(), 3, parseObject.getBoolean(decode(261, 277, -10188)), parseObject.getBoolean(decode(277, 296, -4667)), parseObject.getBoolean(decode(296, 320, -8245)));
                } catch (JSONException e) {
                }
            }
        }
        return null;
    }

    // Decodes an XOR-obfuscated string from the ENCODED table.
    private static String decode(int start, int end, int key) {
        // The result length is end minus start, so decode(74, 75, -6300) gives one character and
        // decode(0, 29, 181) gives 29.
        char[] chars = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            // Each table entry is XORed with the key and cut to 16 bits by the char cast, so
            // negative shorts and negative keys still give valid characters.
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Every call site passes a start and end inside this table, and the slices run back to back
     * from 0 to 346.
     */
    private static short[] ENCODED = {214, 218, 216, 155, 210, 218, 218, 210, 217, 208, 155, 212, 219, 209, 199, 218, 220,
            209, 155, 210, 216, 198, 155, 198, 220, 210, 219, 220, 219, -2389, -2390, -2391, -2386, -2374, -2397, -2373,
            -2424, -2400, -2400, -2392, -2397, -2390, -2404, -2394, -2392, -2399, -2426, -2399, -2418, -2388, -2388,
            -2400, -2374, -2399, -2373, -2315, -2307, -2307, -2315, -2306, -2313, -2367, -2309, -2315, -2308, -2341,
            -2308, -2349, -2319, -2319, -2307, -2329, -2308, -2330, -6306, -3509, -3501, -3500, -3505, -3500, -3474,
            -3511, -3497, -1273, -1254, -1262, -1269, -1264, -1277, -1258, -1269, -1267, -1268, -1226, -1269, -1265,
            -1273, -6429, -6410, -6427, -6422, -6416, -6431, -6432, -6441, -6425, -6421, -6412, -6431, -6409, -6566,
            -6569, -2156, -2161, -2165, -2171, -2162, -2135, -2172, -10059, -10051, -10063, -10055, -10052, -7926,
            -7929, -7907, -7906, -7934, -7921, -7913, -7904, -7921, -7933, -7925, -2901, -2907, -2886, -2903, -2910,
            -2942, -2899, -2911, -2903, -508, -509, -497, -501, -498, -485, -468, -509, -497, -505, -2442, -2437, -2433,
            -2452, -2454, -2438, -2440, -2451, -2436, -2435, -2480, -2435, -2436, -2441, -2451, -2448, -2433, -2448,
            -2436, -2453, -4077, -4091, -4078, -4074, -4091, -4078, -4063, -4075, -4076, -4088, -4061, -4081, -4092,
            -4091, -766, -765, -768, -761, -749, -758, -750, -735, -759, -759, -767, -758, -765, -715, -753, -767, -760,
            -721, -760, -729, -763, -763, -759, -749, -760, -750, -5960, -5968, -5968, -5960, -5965, -5958, -6004,
            -5962, -5960, -5967, -5994, -5967, -6000, -5969, -5973, -5962, -5968, -5967, -5972, -9926, -3230, -3214,
            -3202, -3231, -3212, -3230, -7042, -7044, -7044, -7056, -7062, -7055, -7061, -7087, -7042, -7054, -7046,
            -8084, -8096, -8094, -8159, -8088, -8096, -8096, -8088, -8093, -8086, -10147, -10160, -10144, -10149,
            -10145, -10159, -10150, -10138, -10159, -10171, -10175, -10159, -10169, -10176, -10159, -10160, -4682,
            -4704, -4681, -4685, -4704, -4681, -4732, -4688, -4687, -4691, -4713, -4704, -4684, -4688, -4704, -4682,
            -4687, -4704, -4703, -8275, -8284, -8263, -8280, -8274, -8312, -8284, -8273, -8274, -8307, -8284, -8263,
            -8295, -8274, -8275, -8263, -8274, -8264, -8285, -8289, -8284, -8288, -8274, -8283, -1795, -1813, -1796,
            -1800, -1813, -1796, -1843, -1822, -1817, -1813, -1824, -1798, -1849, -1814, -6949, -6948, -6976, -6969,
            -6954, -6953, -6921, -6948, -6946, -6958, -6950, -6947};
}
