/*
 * Turns a JSON settings payload into a ServiceSettings, or returns null when the payload is null
 * or parsing throws JSONException. It reads twenty-seven numeric settings with optLong and three
 * optional flags with has/getBoolean. Absent numbers become 0, while absent flags stay null, so
 * flags are tri-state but numbers are not. All keys are decoded from the shared table before any
 * JSON work.
 */
package app.media;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SettingsParser {
    // XOR-decodes a slice of encodedStrings with the given key.
    private static String decodeString(int off, int endIndex, int key) {
        char[] chars = new char[endIndex - off];
        for (int i = 0; i < endIndex - off; i++) {
            chars[i] = (char) (encodedStrings[off + i] ^ key);
        }
        return new String(chars);
    }
    private static short[] encodedStrings = {-6120, -6128, -6127, -6116, -6124, -6107, -6116, -6122, -6114, -6128, -6137, -6085, -6128, -6142, -6093, -6119, -6118, -6142, -6096, -6117, -6143, -6128, -6137, -6128, -6127, -541, -533, -534, -537, -529, -546, -537, -531, -539, -533, -516, -565, -544, -518, -516, -521, -550, -543, -543, -542, -518, -537, -514, -547, -533, -533, -544, -1784, -1788, -1747, -1787, -1788, -1783, -1791, -1740, -1777, -1777, -1780, -1772, -1783, -1776, -1741, -1787, -1787, -1778, -915, -906, -914, -941, -917, -916, -905, -916, -944, -922, -915, -905, -4003, -4026, -4002, -3997, -4005, -4004, -4025, -4004, -3973, -4009, -4000, -4010, -4003, -4025, -4428, -4433, -4425, -4470, -4430, -4427, -4434, -4427, -4468, -4427, -4471, -4417, -4428, -4434, -5714, -5707, -5715, -5744, -5720, -5713, -5708, -5713, -5741, -5723, -5714, -5708, -5748, -5708, -5723, -9261, -9272, -9264, -9235, -9259, -9262, -9271, -9262, -9234, -9256, -9261, -9271, -9238, -9260, -9253, -9260, -162, -187, -163, -154, -167, -172, -171, -161, -157, -171, -162, -188, -6179, -6202, -6178, -6171, -6182, -6185, -6186, -6180, -6149, -6185, -6176, -6186, -6179, -6201, -1969, -1964, -1972, -1929, -1976, -1979, -1980, -1970, -1929, -1970, -1934, -1980, -1969, -1963, -6647, -6638, -6646, -6607, -6642, -6653, -6654, -6648, -6604, -6654, -6647, -6637, -6613, -6637, -6654, -224, -197, -221, -232, -217, -214, -213, -223, -227, -213, -224, -198, -231, -217, -216, -217, -1043, -1034, -1042, -1081, -1044, -1056, -1040, -1072, -1050, -1043, -1033, -5776, -5781, -5773, -5798, -5775, -5763, -5779, -5811, -5765, -5776, -5782, -5806, -5782, -5765, -6268, -6241, -6265, -6226, -6267, -6263, -6247, -6215, -6257, -6268, -6242, -6211, -6269, -6260, -6269, -8677, -8704, -8680, -8647, -8684, -8697, -8686, -8688, -8655, -8678, -8682, -8698, -8666, -8688, -8677, -8703, -8585, -8596, -8588, -8619, -8584, -8597, -8578, -8580, -8611, -8586, -8582, -8598, -8617, -8586, -8585, -8626, -8592, -8577, -8592, -263, -286, -262, -294, -270, -269, -258, -266, -316, -270, -263, -285, -298, -284, -301, -264, -268, -284, -307, -298, -306, -286, -298, -313, -310, -308, -272, -314, -307, -297, -9062, -9087, -9063, -9049, -9088, -9059, -9065, -9057, -9071, -9082, -3755, -3762, -3754, -3736, -3761, -3758, -3752, -3760, -3746, -3767, -3733, -3750, -3752, -3760, -6034, -6027, -6035, -6059, -6030, -6036, -3723, -3730, -3722, -3748, -3726, -3715, -3768, -3714, -3723, -3729, -6023, -6046, -6022, -6062, -6033, -6045, -6030, -6043, -6023, -6026, -6021, -6076, -6017, -6026, -6043, -6030, -2059, -2066, -2058, -2090, -2050, -2049, -2062, -2054, -2104, -2050, -2059, -2065, -2088, -2061, -2054, -2065, -2896, -2901, -2893, -2925, -2885, -2886, -2889, -2881, -2931, -2885, -2896, -2902, -2919, -2900, -2895, -2901, -2898, -10154, -10163, -10155, -10123, -10147, -10148, -10159, -10151, -10133, -10147, -10154, -10164, -10117, -10153, -10155, -10155, -10163, -10154, -10159, -10164, -10175, -6568, -6589, -6565, -6533, -6573, -6574, -6561, -6569, -6555, -6573, -6568, -6590, -6555, -6590, -6569, -6590, -6589, -6587, -2179, -2202, -2178, -2210, -2186, -2185, -2182, -2190, -2234, -2205, -2177, -2180, -2190, -2185, -2219, -2190, -2182, -2177, -2186, -2185};
    public static final ServiceSettings parseSettings(String payload) {
        // These three flag keys are decoded up front because each one is used twice, once in has
        // and once in getBoolean.
        String key2 = decodeString(0, 25, -6027);
        String key3 = decodeString(25, 52, -626);
        String key1 = decodeString(52, 70, -1696);
        // A null payload returns null before any parsing, which the caller cannot tell apart from
        // a malformed payload.
        if (payload == null) {
            return null;
        }
        try {
            // A parse failure raised as JSONException here or in any getter below lands in the
            // catch, and the whole result becomes null.
            JSONObject root = JsonFactory.newObject(payload);
            // optLong never throws. A missing key or a value it cannot convert yields 0, so a
            // stored 0 and an absent key look identical to ServiceSettings.
            long pauseInterval = root.optLong(decodeString(70, 82, -1021));
            long visibilityTimeout = root.optLong(decodeString(82, 96, -4045));
            long cacheLifetime = root.optLong(decodeString(96, 110, -4390));
            long proxyTimeout = root.optLong(decodeString(110, 125, -5696));
            long initialDelay = root.optLong(decodeString(125, 141, -9283));
            long retryLimit = root.optLong(decodeString(141, 153, -208));
            long receiveTimeout = root.optLong(decodeString(153, 167, -6221));
            long resetCounter = root.optLong(decodeString(167, 181, -2015));
            long pollInterval = root.optLong(decodeString(181, 196, -6553));
            long softLimit = root.optLong(decodeString(196, 212, -178));
            long historyLimit = root.optLong(decodeString(212, 223, -1149));
            long idleExpiry = root.optLong(decodeString(223, 237, -5858));
            long refreshTimeout = root.optLong(decodeString(237, 252, -6166));
            long pongTimeout = root.optLong(decodeString(252, 268, -8587));
            long discoveryIntervalMs = root.optLong(decodeString(268, 287, -8679));
            long cacheRetentionMs = root.optLong(decodeString(287, 305, -361));
            long circularBufferSize = root.optLong(decodeString(305, 317, -349));
            long handoffThreshold = root.optLong(decodeString(317, 327, -8972));
            long networkTimeout = root.optLong(decodeString(327, 341, -3781));
            long circuitResetDelay = root.optLong(decodeString(341, 347, -6144));
            long pollingIntervalMs = root.optLong(decodeString(347, 357, -3813));
            long handshakeLimit = root.optLong(decodeString(357, 373, -6121));
            long overloadCooldown = root.optLong(decodeString(373, 389, -2149));
            long networkCheckMs = root.optLong(decodeString(389, 406, -2850));
            long idleTimeoutSecs = root.optLong(decodeString(406, 427, -10184));
            long tokenTimeout = root.optLong(decodeString(427, 445, -6602));
            long inactivityLimit = root.optLong(decodeString(445, 465, -2285));
            // The has check keeps an absent flag as null rather than false. A present value that
            // is not a boolean makes getBoolean throw JSONException, which discards every setting
            // read so far.
            Boolean periodicNetwork = root.has(key1) ? root.getBoolean(key1) : null;
            Boolean immediateNetwork = root.has(key2) ? root.getBoolean(key2) : null;
            Boolean autoSync = root.has(key3) ? root.getBoolean(key3) : null;
            // Arguments follow the constructor's order, not the read order: autoSync comes before
            // immediateNetwork, cacheLifetime before visibilityTimeout, and resetCounter before
            // receiveTimeout. Reordering the locals here would silently swap values of the same
            // type.
            return new ServiceSettings(periodicNetwork, autoSync, immediateNetwork, pauseInterval, cacheLifetime, visibilityTimeout, proxyTimeout, initialDelay, retryLimit, resetCounter, receiveTimeout, pollInterval, softLimit, historyLimit, idleExpiry, refreshTimeout, pongTimeout, discoveryIntervalMs, cacheRetentionMs, circularBufferSize, handoffThreshold, networkTimeout, circuitResetDelay, pollingIntervalMs, handshakeLimit, overloadCooldown, networkCheckMs, idleTimeoutSecs, tokenTimeout, inactivityLimit);
        } catch (JSONException e) {
            e.getMessage();
            // No partial result is returned; a single bad field turns the whole payload into null,
            // the same outcome as a null input.
            return null;
        }
    }
}
