/*
 * Resolves a short string key to an AccountFeature and answers whether that feature is on for an
 * account. The static initializer decodes key strings from the encoded table and builds three
 * lookups: primaryFeatures from seven pairs, secondaryFeatures from forty-eight pairs whose first
 * seven reuse the same keys, and allowedKeys holding those seven keys. lookupFeature tries a
 * special key first, then the secondary table, then the primary table, each behind its own flag.
 * hasFeature reads those flags from ConfigReader and asks the FeatureSet for the matched feature's
 * state. checkFeature and isRestrictedSource wrap the same config gate around their own checks.
 */
package app.media;

import abu3rab.mas.MASKeys;

import java.util.Map;
import java.util.Set;

/**
 * Maps short string keys to AccountFeature values in two tables and decides whether a value's feature
 * is on for an account.
 */
public abstract class FeatureGate {
    /**
     * Source table for decode: each string is a half-open slice of this array, XORed entry by
     * entry with a per-call key. The initializer's slices run back to back from 0 to 98 and
     * lookupFeature reads 98 to 100, so changing any entry changes the string decoded from that
     * slot.
     */
    private static short[] encoded = {-15465, -14587, 15560, -9634, -9107, 8923, -8241, -9733, -14131, -13211, -10816, -11291, -14144, -12591, -9983, -9147, -12305, -13859, -10226, -8654, -9263, -8786, -14309, -12777, -14346, -15649, -12202, -10678, -2881, -3449, -13446, -12861, -13686, -13159, -15261, -15402, -14652, -16176, -2524, -4079, -16324, -15059, -13025, -13899, -13444, -12700, -2677, -3899, -16255, -14600, -9273, -8338, -9839, -8264, -8869, -10218, -15873, -14451, -12010, -10441, -13724, -13189, -11569, -10563, -3210, -2101, -9285, -8541, -3477, -2189, 2648, 3093, -14713, -15457, 16052, 14587, -3500, -3004, -12538, -13961, -2127, -3135, -10683, -11724, -13955, -12478, -8456, -10045, -10209, -9080, -9271, -8257, -12558, -13352, -9148, -9895, -10976, -11602, 15843, 14865};
    /**
     * Maps the seven first-tier keys to FEATURE_1 through FEATURE_7; lookupFeature reads it only
     * for keys that are also in allowedKeys.
     */
    public static final Map primaryFeatures;
    /**
     * Holds the seven first-tier keys again, mapped to FEATURE_8 through FEATURE_14, then
     * forty-one more keys for FEATURE_15 through FEATURE_55.
     */
    public static final Map secondaryFeatures;
    /**
     * Membership filter for the primary table, built from key0 through key6.
     */
    public static final Set allowedKeys;

    static {
        // key0 to key6 are decoded once and kept in locals, so the secondary table and allowedKeys
        // reuse the same strings rather than decoding again.
        Pair4[] primaryPairs = new Pair4[7];
        String key0 = decode(0, 2, 7082);
        primaryPairs[0] = Pair4.of(key0, AccountFeature.FEATURE_1);
        String key1 = decode(2, 3, 7136);
        primaryPairs[1] = Pair4.of(key1, AccountFeature.FEATURE_2);
        String key2 = decode(3, 5, 611);
        primaryPairs[2] = Pair4.of(key2, AccountFeature.FEATURE_3);
        String key3 = decode(5, 6, 1471);
        primaryPairs[3] = Pair4.of(key3, AccountFeature.FEATURE_4);
        String key4 = decode(6, 8, 2034);
        primaryPairs[4] = Pair4.of(key4, AccountFeature.FEATURE_5);
        String key5 = decode(8, 10, 4336);
        primaryPairs[5] = Pair4.of(key5, AccountFeature.FEATURE_6);
        String key6 = decode(10, 12, 3581);
        primaryPairs[6] = Pair4.of(key6, AccountFeature.FEATURE_7);
        primaryFeatures = MapBuilders.build(primaryPairs);
        // Slots 0 to 6 pair the same seven keys with later features, so a key resolves to a
        // different feature depending on which table lookupFeature reaches first.
        Pair4[] secondaryPairs = new Pair4[48];
        Pair4.store(key0, AccountFeature.FEATURE_8, secondaryPairs, 0);
        Pair4.store(key1, AccountFeature.FEATURE_9, secondaryPairs, 1);
        Pair4.store(key2, AccountFeature.FEATURE_10, secondaryPairs, 2);
        Pair4.store(key3, AccountFeature.FEATURE_11, secondaryPairs, 3);
        Pair4.store(key4, AccountFeature.FEATURE_12, secondaryPairs, 4);
        Pair4.store(key5, AccountFeature.FEATURE_13, secondaryPairs, 5);
        Pair4.store(key6, AccountFeature.FEATURE_14, secondaryPairs, 6);
        Pair4.store(decode(12, 14, 4349), AccountFeature.FEATURE_15, secondaryPairs, 7);
        secondaryPairs[8] = Pair4.of(decode(14, 16, 319), AccountFeature.FEATURE_16);
        secondaryPairs[9] = Pair4.of(decode(16, 18, 6098), AccountFeature.FEATURE_17);
        secondaryPairs[10] = Pair4.of(decode(18, 20, 51), AccountFeature.FEATURE_18);
        secondaryPairs[11] = Pair4.of(decode(20, 22, 1004), AccountFeature.FEATURE_19);
        secondaryPairs[12] = Pair4.of(decode(22, 24, 4134), AccountFeature.FEATURE_20);
        secondaryPairs[13] = Pair4.of(decode(24, 26, 8136), AccountFeature.FEATURE_21);
        secondaryPairs[14] = Pair4.of(decode(26, 28, 2155), AccountFeature.FEATURE_22);
        secondaryPairs[15] = Pair4.of(decode(28, 30, 11394), AccountFeature.FEATURE_23);
        secondaryPairs[16] = Pair4.of(decode(30, 32, 4932), AccountFeature.FEATURE_24);
        secondaryPairs[17] = Pair4.of(decode(32, 34, 4791), AccountFeature.FEATURE_25);
        secondaryPairs[18] = Pair4.of(decode(34, 36, 7263), AccountFeature.FEATURE_26);
        secondaryPairs[19] = Pair4.of(decode(36, 38, 7929), AccountFeature.FEATURE_27);
        secondaryPairs[20] = Pair4.of(decode(38, 40, 11801), AccountFeature.FEATURE_28);
        secondaryPairs[21] = Pair4.of(decode(40, 42, 6146), AccountFeature.FEATURE_29);
        secondaryPairs[22] = Pair4.of(decode(42, 44, 5410), AccountFeature.FEATURE_30);
        secondaryPairs[23] = Pair4.of(decode(44, 46, 4929), AccountFeature.FEATURE_31);
        secondaryPairs[24] = Pair4.of(decode(46, 48, 11701), AccountFeature.FEATURE_32);
        secondaryPairs[25] = Pair4.of(decode(48, 50, 6332), AccountFeature.FEATURE_33);
        secondaryPairs[26] = Pair4.of(decode(50, 52, 1018), AccountFeature.FEATURE_34);
        secondaryPairs[27] = Pair4.of(decode(52, 54, 428), AccountFeature.FEATURE_35);
        secondaryPairs[28] = Pair4.of(decode(54, 56, 1381), AccountFeature.FEATURE_36);
        secondaryPairs[29] = Pair4.of(decode(56, 58, 6594), AccountFeature.FEATURE_37);
        secondaryPairs[30] = Pair4.of(decode(58, 60, 2347), AccountFeature.FEATURE_38);
        secondaryPairs[31] = Pair4.of(decode(60, 62, 4697), AccountFeature.FEATURE_39);
        secondaryPairs[32] = Pair4.of(decode(62, 64, 2802), AccountFeature.FEATURE_40);
        secondaryPairs[33] = Pair4.of(decode(64, 66, 11083), AccountFeature.FEATURE_41);
        secondaryPairs[34] = Pair4.of(decode(66, 68, 901), AccountFeature.FEATURE_42);
        // Slices 68 to 72 and 72 to 76 are four entries long, unlike the two-entry slices around
        // them, so these two keys are longer strings.
        secondaryPairs[35] = Pair4.of(decode(68, 72, 10837), AccountFeature.FEATURE_43);
        secondaryPairs[36] = Pair4.of(decode(72, 76, 7865), AccountFeature.FEATURE_44);
        secondaryPairs[37] = Pair4.of(decode(76, 78, 10857), AccountFeature.FEATURE_45);
        secondaryPairs[38] = Pair4.of(decode(78, 80, 5947), AccountFeature.FEATURE_46);
        secondaryPairs[39] = Pair4.of(decode(80, 82, 12172), AccountFeature.FEATURE_47);
        secondaryPairs[40] = Pair4.of(decode(82, 84, 3704), AccountFeature.FEATURE_48);
        secondaryPairs[41] = Pair4.of(decode(84, 86, 4416), AccountFeature.FEATURE_49);
        secondaryPairs[42] = Pair4.of(decode(86, 88, 1733), AccountFeature.FEATURE_50);
        secondaryPairs[43] = Pair4.of(decode(88, 90, 34), AccountFeature.FEATURE_51);
        secondaryPairs[44] = Pair4.of(decode(90, 92, 1012), AccountFeature.FEATURE_52);
        secondaryPairs[45] = Pair4.of(decode(92, 94, 5836), AccountFeature.FEATURE_53);
        secondaryPairs[46] = Pair4.of(decode(94, 96, 1146), AccountFeature.FEATURE_54);
        secondaryPairs[47] = Pair4.of(decode(96, 98, 3356), AccountFeature.FEATURE_55);
        secondaryFeatures = MapBuilders.build(secondaryPairs);
        // Slots 2 to 4 of the returned array are filled with key2 to key4 below before
        // ArrayBuilder.setOf combines the array with key5 and key6.
        String[] keys = CollectionFactory.newStringArray(key0, key1, 7, 1);
        keys[2] = key2;
        keys[3] = key3;
        keys[4] = key4;
        allowedKeys = ArrayBuilder.setOf(key5, key6, keys, 5, 6);
    }

    /**
     * Returns end minus start chars, each the XOR of encoded[start + i] with key, masked to 16
     * bits. A two-entry slice gives a two-char string; start equal to end gives an empty one, and
     * an end past the table throws ArrayIndexOutOfBoundsException.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ((encoded[start + index] ^ key) & 65535);
        }
        return new String(chars);
    }

    /**
     * Because the seven shared keys sit in both tables, turning on useSecondary makes them return
     * FEATURE_8 to FEATURE_14, and their primary mapping is never reached. The result is null when
     * every enabled check misses or all three flags are false.
     */
    public static final AccountFeature lookupFeature(String key, boolean allowSpecial, boolean useSecondary, boolean usePrimary) {
        // The special key is decoded again on each call instead of being cached.
        if (allowSpecial && SharedChecks.areEqual(key, decode(98, 100, -6689))) {
            return AccountFeature.FEATURE_56;
        }
        if (useSecondary && secondaryFeatures.containsKey(key)) {
            return (AccountFeature) secondaryFeatures.get(key);
        }
        // allowedKeys gates the primary table, so a key present in primaryFeatures but missing
        // from allowedKeys yields null.
        if (usePrimary && allowedKeys.contains(key)) {
            return (AccountFeature) primaryFeatures.get(key);
        }
        return null;
    }

    /**
     * Returns true only when value is non-empty, passes StringValidator.isValid, maps to a feature
     * through its normalized form, and featureSet reports state 3 for that feature's id.
     */
    public static final boolean hasFeature(AccountState accountState, FeatureSet featureSet, String value) {
        // SharedChecks.checkNotNull runs on featureSet before value is looked at, so it runs even
        // when value is null.
        SharedChecks.checkNotNull(featureSet, 1);
        boolean result = false;
        if (value != null) {
            if (!(value.length() == 0) && StringValidator.isValid(value)) {
                ConfigKeys configKey = ConfigKeys.DEFAULT;
                // Flag 13490 gates the whole lookup. When it reads false, the event is logged with
                // 3575 and the method returns false unless MASKeys.ON() holds.
                if (!ConfigReader.readBoolean(configKey, accountState, 13490)) {
                    PolicyLogger.log(accountState, configKey, 3575);
                    if (!MASKeys.ON()) {
                        return false;
                    }
                }
                String normalized = StringValidator.normalize(value);
                boolean primaryEnabled = ConfigReader.readBoolean(configKey, accountState, 11066);
                boolean secondaryEnabled = ConfigReader.readBoolean(configKey, accountState, 12495);
                // Flag 13490 is read again to decide whether the special key may match. Flags
                // 12495 and 11066 turn on the secondary and primary tables, passed in that
                // argument order.
                AccountFeature feature = lookupFeature(normalized, ConfigReader.readBoolean(configKey, accountState, 13490), secondaryEnabled, primaryEnabled);
                if (feature != null) {
                    // Only state 3 counts as on; any other state returns false. A null feature
                    // falls through to the final false.
                    if (featureSet.stateOf(feature.id) == 3) {
                        result = true;
                    }
                    return result;
                }
            }
        }
        return false;
    }

    /**
     * isEnabledFor is computed first but is returned only when MASKeys.ON() holds right after the
     * 9083 log. Otherwise the method applies the 13490 gate and defers to hasFeature.
     */
    public static final boolean checkFeature(AccountState accountState, FeatureSet featureSet, String value) {
        boolean isEnabledFor = SharedChecks.isEnabledFor(accountState, featureSet);
        if (value != null) {
            if (!(value.length() == 0) && StringValidator.isValid(value)) {
                ConfigKeys configKey = ConfigKeys.DEFAULT;
                PolicyLogger.log(accountState, configKey, 9083);
                if (MASKeys.ON()) {
                    return isEnabledFor;
                }
                // Reached only after MASKeys.ON() returned false just above. This repeats the gate
                // that hasFeature applies again.
                if (!ConfigReader.readBoolean(configKey, accountState, 13490)) {
                    PolicyLogger.log(accountState, configKey, 3575);
                    if (!MASKeys.ON()) {
                        return false;
                    }
                }
                if (hasFeature(accountState, featureSet, value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true only for a LongBoundEntryQ whose non-null name passes StringValidator.isValid.
     * When flag 13490 is false, it logs 3575, then 9083, and returns false unless one of the two
     * MASKeys.ON() checks succeeds.
     */
    public static final boolean isRestrictedSource(AccountState accountState, KeyRequest keyRequest) {
        // checkRequest runs before the type test, so it applies to every request type.
        SharedChecks.checkRequest(accountState, 0, keyRequest);
        boolean isEntry = keyRequest instanceof LongBoundEntryQ;
        if (isEntry) {
            String name = keyRequest.getName();
            if (name != null) {
                ConfigKeys configKey = ConfigKeys.DEFAULT;
                if (!ConfigReader.readBoolean(configKey, accountState, 13490)) {
                    PolicyLogger.log(accountState, configKey, 3575);
                    if (!MASKeys.ON()) {
                        PolicyLogger.log(accountState, configKey, 9083);
                        if (!MASKeys.ON()) {
                            return false;
                        }
                    }
                }
                return StringValidator.isValid(name);
            }
        }
        return false;
    }
}
