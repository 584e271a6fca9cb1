/*
 * Builds two Charset constants when the class loads, each looked up by a name decoded from the
 * shared short table, and exposes one shared lock object.
 */
package app.media;

import java.nio.charset.Charset;

public abstract class Charsets2 {

    private static short[] encodedChars = {
            10981, 10980, 10998, 10909, 10888,

            7696, 7690, 7702, 7796,

            7777, 7777, 7788, 7776, 7796, 7784
    };

    /**
     * Produces end minus start chars, each the table entry XORed with key and cast to char.
     */
    private static String decode(final int start, final int end, final int key) {
        final char[] chars = new char[end - start];
        for (int n = 0; n < end - start; ++ n) {
            chars[n] = (char) (encodedChars[start + n] ^ key);
        }
        return new String(chars);
    }

    /**
     * The two names use slices 0 to 5 and 5 to 15, covering all 15 entries; Charset.forName throws
     * if a name is unsupported, which fails class initialization.
     */
    public static final Charset primaryCharset = Charset.forName(decode(0, 5, 10928));
    public static final Charset secondaryCharset = Charset.forName(decode(5, 15, 7769));

    public static final Object lock = CollectionFactory.newObject();

}
