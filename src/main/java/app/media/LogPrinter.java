/*
 * Writes camera log events to Android's debug log. Each method builds its text with SharedHelpers
 * from a fixed prefix decoded from the char table plus the caller's values. It then passes the
 * text to Log.d with a tag that is also decoded on every call. No state is kept between calls.
 */
package app.media;

import android.util.Log;

public class LogPrinter implements CameraLogWriter {
    private static short[] scrambledChars = {2072, 2106, 2102, 2110, 2089, 2106, 2171, 2071, 2098, 2109, 2110, 2104, 2082, 2104,
            2103, 2110, 2145, 2171, 38, 4, 8, 0, 23, 4, 84, 41, 12, 3, 0, 6, 28, 6, 9, 0, 2036, 2006, 2010, 2002, 1989,
            2006, 1943, 2043, 2014, 2001, 2002, 2004, 1998, 2004, 2011, 2002, 1933, 1943, 2008, 2009, 2040, 1991, 2002,
            2009, 1943, 1991, 1989, 2008, 2003, 1986, 2004, 1987, 2041, 2006, 2010, 2002, 1930, 9404, 9374, 9362, 9370,
            9357, 9374, 9422, 9395, 9366, 9369, 9370, 9372, 9350, 9372, 9363, 9370, 6810, 6840, 6836, 6844, 6827, 6840,
            6905, 6805, 6832, 6847, 6844, 6842, 6816, 6842, 6837, 6844, 6883, 6905, 6838, 6839, 6795, 6844, 6837, 6844,
            6840, 6826, 6844, 6905, 6825, 6827, 6838, 6845, 6828, 6842, 6829, 6807, 6840, 6836, 6844, 6884, 2346, 2312,
            2308, 2316, 2331, 2312, 2392, 2341, 2304, 2319, 2316, 2314, 2320, 2314, 2309, 2316, 9594, 9560, 9556, 9564,
            9547, 9560, 9480, 9589, 9552, 9567, 9564, 9562, 9536, 9562, 9557, 9564, 8221, 8255, 8243, 8251, 8236, 8255,
            8318, 8210, 8247, 8248, 8251, 8253, 8231, 8253, 8242, 8251, 8292, 8318, 8241, 8240, 8205, 8234, 8255, 8236,
            8234, 8206, 8236, 8251, 8232, 8247, 8251, 8233, 9072, 9042, 9054, 9046, 9025, 9042, 8979, 9087, 9050, 9045,
            9046, 9040, 9034, 9040, 9055, 9046, 8969, 8979, 9052, 9053, 9056, 9031, 9042, 9025, 9031, 9059, 9025, 9046,
            9029, 9050, 9046, 9028, 9077, 9042, 9050, 9055, 9030, 9025, 9046, 8979, 9046, 9025, 9025, 9052, 9025, 8969,
            8979, 6545, 6579, 6591, 6583, 6560, 6579, 6627, 6558, 6587, 6580, 6583, 6577, 6571, 6577, 6590, 6583, 3907,
            3937, 3949, 3941, 3954, 3937, 3889, 3916, 3945, 3942, 3941, 3939, 3961, 3939, 3948, 3941, 2272, 2242, 2254,
            2246, 2257, 2242, 2179, 2287, 2250, 2245, 2246, 2240, 2266, 2240, 2255, 2246, 2201, 2179, 2252, 2253, 2288,
            2263, 2252, 2259, 2291, 2257, 2246, 2261, 2250, 2246, 2260, 8486, 8452, 8456, 8448, 8471, 8452, 8517, 8489,
            8460, 8451, 8448, 8454, 8476, 8454, 8457, 8448, 8517, 8448, 8467, 8448, 8459, 8465, 8543, 8517, 9830, 9774,
            9769, 9781, 9778, 9735, 9765, 9778, 9775, 9776, 9775, 9778, 9791, 9852, 9830, 3105, 3191, 3176, 3172, 3190,
            3144, 3173, 3131, 3105, 7517, 7551, 7539, 7547, 7532, 7551, 7471, 7506, 7543, 7544, 7547, 7549, 7527, 7549,
            7538, 7547};

    /**
     * Decodes entries start through end - 1 by XORing each with key. Every prefix and tag below
     * has its own range and key, so any change to the table must shift all the matching ranges.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) ((int) (scrambledChars[start + i]) ^ key);
        }
        return new String(chars);
    }

    public LogPrinter() {}

    @Override
    public void logPayload(CameraErrorException payload) {
        StringBuilder sb = SharedHelpers.newStringBuilder();
        // The payload follows a decoded label; how it is rendered is up to
        // SharedHelpers.appendLabelled.
        String message = SharedHelpers.appendLabelled(payload, decodeString(0, 18, 2139), sb);
        Log.d(decodeString(18, 34, 101), message);
    }

    @Override
    public void logMessage(String message) {
        StringBuilder sb = SharedHelpers.newStringBuilder();
        // appendText combines the decoded prefix with the caller's message in a fresh builder.
        String text = SharedHelpers.appendText(decodeString(34, 71, 1975), message, sb);
        Log.d(decodeString(71, 87, 9471), text);
    }

    @Override
    public void logDetail(String detail) {
        StringBuilder sb = SharedHelpers.newStringBuilder();
        // Same shape as logMessage, but with a different prefix range and key.
        String text = SharedHelpers.appendText(decodeString(87, 127, 6873), detail, sb);
        Log.d(decodeString(127, 143, 2409), text);
    }

    @Override
    public void logHeader() {
        // logHeader and logEvent take no input and each print one fixed decoded message under its
        // own tag.
        Log.d(decodeString(143, 159, 9529), decodeString(159, 191, 8286));
    }

    @Override
    public void logCode(int resultCode) {
        StringBuilder sb = SharedHelpers.newStringBuilder();
        // The result code is appended as a number after the prefix by appendNumber.
        String text = SharedHelpers.appendNumber(decodeString(191, 238, 9011), sb, resultCode);
        Log.d(decodeString(238, 254, 6610), text);
    }

    @Override
    public void logEvent() {
        Log.d(decodeString(254, 270, 3840), decodeString(270, 301, 2211));
    }

    @Override
    public void logTagged(String tag, String event, String info) {
        // The builder chains a prefix, the tag, a second decoded separator and the event. Info,
        // when present, is formatted separately with its own prefix, and finishMessage joins the
        // two.
        StringBuilder sb = SharedHelpers.newStringBuilder().append(decodeString(301, 325, 8549)).append(tag).append(decodeString(325, 340, 9798)).append(event);
        String str;
        if (info != null) {
            StringBuilder sb2 = SharedHelpers.newStringBuilder();
            str = SharedHelpers.appendText(decodeString(340, 349, 3073), info, sb2);
        } else {
            // A null info adds nothing, so the message ends right after the event.
            str = "";
        }
        String text = SharedHelpers.finishMessage(str, sb);
        Log.d(decodeString(349, 365, 7454), text);
    }

    /**
     * The int argument is ignored, so both constructors yield the same stateless printer.
     */
    public LogPrinter(int unused) {}
}
