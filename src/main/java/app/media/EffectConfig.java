/*
 * Builds a map of cache-related JsonNode entries for one numeric tier, or an empty map under a
 * given string key. The int constructor looks up the tier name in CacheTiers. It then takes each
 * candidate by removing its key from a local map, falling back to CacheTiers, and filters the
 * results. An enabled config and an active flag are merged into a CacheSelection, and every
 * surviving node is stored through add. Because add keys entries by JsonNode.key(), the order of
 * the add calls decides which node wins when two share a key.
 */
package app.media;

import android.text.TextUtils;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;

public class EffectConfig {
    private static short[] encodedChars = {264, 270, 280, 271, 290, 270, 286, 274, 269, 280, 8639, 8601, 8591, 8600, 8633, 8585, 8581, 8602, 8591, 8650, 8581, 8604, 8591, 8600, 8600, 8579, 8590, 8591, 8650, 8579, 8601, 8580, 8653, 8606, 8650, 8585, 8581, 8583, 8602, 8587, 8606, 8579, 8584, 8582, 8591, 8656, 8650, 6595, 6607, 6614, 6641, 6621, 6599, 6612, 6603, 4784, 4791, 4770, 4783, 4774, 4764, 4785, 4774, 4782, 4780, 4789, 4770, 4783, 5765, 5770, 5775, 5766, 4201, 4218, 4205, 4204, 4214, 4208, 4209, 170, 145, 148, 145, 144, 136, 145, 223, 140, 139, 144, 141, 158, 152, 154, 223, 156, 144, 145, 153, 150, 152, 197, 223, 7089, 7090, 7094, 7075, 7074, 7077, 7090, 7159, 7076, 7103, 7096, 7074, 7099, 7091, 7159, 7094, 7099, 7072, 7094, 7086, 7076, 7159, 7093, 7090, 7159, 7076, 7090, 7075};

    public final String key;
    public final Map entries;

    /**
     * Returns the chars from index i up to but not including i2, each XORed with i3 and cut to 16
     * bits. If i2 is below i, the negative array size throws NegativeArraySizeException, and i2
     * past the array end throws ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public EffectConfig(int i) {
        String str = CacheTiers.getCacheName(i);
        if (str != null) {
            this.key = str;
            this.entries = CollectionUtils.newHashMap();
            Map emptyMap = Collections.emptyMap();
            // Removing a key both fetches the candidate and keeps it out of the putAll at the end;
            // a null result means nothing was mapped.
            CacheEvictor cacheEvictor = (CacheEvictor) emptyMap.remove(decodeString(0, 10, 381));
            if (cacheEvictor == null || !cacheEvictor.evict) {
                CacheConfig cacheConfig2 = (CacheConfig) emptyMap.remove(decodeString(47, 55, 6574));
                // Without a mapped config, the tier's own config is used only if it is enabled or
                // marked fallback; one with both flags false is dropped.
                if (cacheConfig2 == null) {
                    cacheConfig2 = CacheTiers.getCacheConfig(i);
                    if (cacheConfig2 != null && !cacheConfig2.enabled && !cacheConfig2.fallback) {
                        cacheConfig2 = null;
                    }
                }
                TimedFlag timedFlag = (TimedFlag) emptyMap.remove(decodeString(55, 68, 4803));
                if (timedFlag == null) {
                    // A tier expiry flag from CacheTiers is kept only when it is active.
                    timedFlag = CacheTiers.getCacheExpiry(i);
                    if (timedFlag == null || !timedFlag.active) {
                        timedFlag = null;
                    }
                }
                JsonNode jsonNode2 = null;
                // An enabled config or an active flag is combined into one selection that replaces both.
                if ((cacheConfig2 != null && cacheConfig2.enabled) || (timedFlag != null && timedFlag.active)) {
                    CacheConfig cacheConfig = null;
                    TimedFlag jsonNode = null;
                    if (cacheConfig2 != null && cacheConfig2.enabled) {
                        cacheConfig = cacheConfig2;
                    }
                    if (timedFlag != null && timedFlag.active) {
                        jsonNode = timedFlag;
                    }
                    // Example: a config that is disabled but fallback, plus an active flag, gives
                    // a selection holding a null config and the flag, while the fallback config
                    // stays for its own add below.
                    jsonNode2 = new CacheSelection(cacheConfig, jsonNode, decodeString(68, 72, 5859), null);
                    // Only an enabled config is cleared, since the selection now carries it; the
                    // flag is cleared whether or not it went into the selection.
                    if (cacheConfig2 != null && cacheConfig2.enabled) {
                        cacheConfig2 = null;
                    }
                    timedFlag = null;
                }
                JsonNode jsonNode3 = (JsonNode) emptyMap.remove(decodeString(72, 79, 4127));
                // Nulls are skipped, a later node with the same key() replaces an earlier one, and
                // any entries left in the local map are copied last by putAll, so they override
                // all of these.
                add(cacheEvictor);
                add(jsonNode2);
                add(cacheConfig2);
                add(timedFlag);
                add(jsonNode3);
                ((AbstractMap) this.entries).putAll(emptyMap);
                return;
            }
            // Reached when an evictor was found with evict set; the message includes i.
            RuntimeException formatError = StringBuilderUtil.formatError(decodeString(10, 47, 8682), StringBuilders.newStringBuilder(), i);
            throw formatError;
        }
        // Reached when CacheTiers has no name for tier i.
        StringBuilder appendTo = StringBuilders.newStringBuilder();
        RuntimeException formatError2 = StringBuilderUtil.formatError(decodeString(79, 103, 255), appendTo, i);
        throw formatError2;
    }

    /**
     * A null or empty key throws the exception made by StringBuilders.newIllegalArgument;
     * otherwise the map starts empty.
     */
    public EffectConfig(String str) {
        if (!TextUtils.isEmpty(str)) {
            this.key = str;
            this.entries = CollectionUtils.newHashMap();
            return;
        }
        throw StringBuilders.newIllegalArgument(decodeString(103, 131, 7127));
    }

    /**
     * Ignores null; otherwise stores the node under its key(), replacing any node already stored
     * under that key.
     */
    public void add(JsonNode jsonNode) {
        if (jsonNode != null) {
            Map map = this.entries;
            map.put(jsonNode.key(), jsonNode);
        }
    }
}
