/*
 * Subtitle parser that only sets up state: it passes a stored name to SubtitleParser and holds a
 * per-instance text builder and a shared timing pattern, with no parsing logic of its own.
 */
package app.media;

import java.util.regex.Pattern;

public class WebVttStyleParser extends SubtitleParser {
    private static short[] ENCODED = {7148, 7107, 7066, 7064, 7064, 7055, 7050, 7064, 7148, 7124, 7067, 7065, 7050, 7065, 7055, 7064, 7148, 7124, 7067, 7065, 7050, 7064, 7148, 7124, 7067, 7065, 7068, 7064, 7148, 7124, 7067, 7065, 7065, 7148, 7107, 7066, 7069, 7069, 7054, 7148, 7107, 7066, 7064, 7064, 7055, 7050, 7064, 7148, 7124, 7067, 7065, 7050, 7065, 7055, 7064, 7148, 7124, 7067, 7065, 7050, 7064, 7148, 7124, 7067, 7065, 7068, 7064, 7148, 7124, 7067, 7065, 7065, 7055, 7148, 7107, 7066, 5465, 5492, 5475, 5502, 5441, 5501, 5488, 5480, 5492, 5475, 5411, 5442, 5476, 5491, 5475, 5496, 5473, 5461, 5492, 5490, 5502, 5493, 5492, 5475};
    public final StringBuilder textBuilder = SharedHelpers.newStringBuilder();
    /**
     * Compiled once at class load from the first 76 stored characters and shared by every
     * instance.
     */
    public static final Pattern TIMING_PATTERN = Pattern.compile(decode(0, 76, 7088));

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public WebVttStyleParser() {
        // The parser name comes from stored text rather than a literal.
        super(decode(76, 100, 5393));
    }
}
