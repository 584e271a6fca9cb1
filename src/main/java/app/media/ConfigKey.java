/*
 * Holds three settings copied from a ConfigBuilder and checks in the constructor that the token
 * agrees with the mode. The TOKEN mode needs a non-null token. Every other mode accepts only a
 * null or empty token, and any other combination throws MalformedRequestException. hashCode mixes
 * all three fields with the usual multiply-by-31 scheme.
 */
package app.media;

public abstract class ConfigKey {

    private static short[] encoded = {3145, 3172, 3198, 3174, 3117, 3182, 3180, 3182, 3173, 3176, 3117,
            3172, 3177, 3117, 3168, 3192, 3198, 3193, 3117, 3183, 3176, 3117, 3198, 3176, 3193,
            3117, 3179, 3170, 3199, 3117, 3177, 3188, 3171, 3180, 3168, 3172, 3182, 3117, 3182,
            3180, 3182, 3173, 3176, 3117, 3182, 3173, 3170, 3172, 3182, 3176, 5121, 5162, 5175,
            5169, 5174, 5153, 5220, 5168, 5164, 5157, 5168, 5220, 5165, 5154, 5220, 5181, 5163,
            5169, 5220, 5171, 5157, 5162, 5168, 5220, 5168, 5163, 5220, 5169, 5175, 5153, 5220,
            5157, 5220, 5152, 5165, 5175, 5167, 5220, 5159, 5157, 5159, 5164, 5153, 5220, 5165,
            5152, 5224, 5220, 5181, 5163, 5169, 5220, 5175, 5153, 5168, 5220, 5168, 5164, 5153,
            5220, 5127, 5157, 5159, 5164, 5153, 5127, 5164, 5163, 5165, 5159, 5153, 5220, 5168,
            5163, 5220, 5120, 5149, 5130, 5125, 5129, 5133, 5127 };

    /**
     * Rebuilds a string from data[start, end) by XOR-ing each element with key and keeping the low
     * 16 bits as a char. It needs end >= start, and start == end gives an empty string.
     */
    private static String decode(short[] data, int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) ((data[start + i]) ^ key);
        }
        return new String(chars);
    }

    public final CachePolicy endpoint;
    public final Origin mode;
    public final String token;

    public ConfigKey(ConfigBuilder configBuilder) {
        this.endpoint = configBuilder.endpoint;
        this.mode = configBuilder.mode;
        this.token = configBuilder.token;
        // In TOKEN mode the token may be empty; only null is rejected.
        if (this.mode == Origin.TOKEN) {
            if (this.token == null) {
                throw new MalformedRequestException(decode(encoded, 0, 50, 3085));
            }
            return;
        }
        // Outside TOKEN mode, a null or zero-length token passes. A token with at least one
        // character falls through to the throw below.
        if (this.token == null || this.token.length() == 0) {
            return;
        }
        throw new MalformedRequestException(decode(encoded, 50, 132, 5188));
    }

    @Override
    public int hashCode() {
        // Computes (h(endpoint) * 31 + h(mode)) * 31 + h(token), where a null token counts as 0.
        return ((((SharedHelpers.hashCodeOf(this.endpoint) * 31) + SharedHelpers.hashCodeOf(this.mode)) * 31) + (this.token != null ? this.token.hashCode() : 0));
    }
}
