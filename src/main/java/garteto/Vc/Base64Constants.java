/*
 * Builds four Jackson Base64Variant instances once, in a static initializer, from texts recovered
 * by decodeText. MIME is built first because MIME_NO_LINEFEEDS and PEM are derived from it. The
 * URL variant gets its own alphabet, with two of its characters replaced, and uses no padding.
 */
package garteto.Vc;

import com.fasterxml.jackson.core.Base64Variant;

public final class Base64Constants {

    public static final Base64Variant MIME;
    public static final Base64Variant MIME_NO_LINEFEEDS;
    public static final Base64Variant MODIFIED_FOR_URL;
    public static final Base64Variant PEM;

    /**
     * Holds every text this class needs, back to back. Each decodeText call in the initializer
     * picks a half-open index range and a key, so each range and key pair must match the stored
     * data exactly.
     */
    private static short[] encodedText = {1591, 1587, 1591, 1599, 4280, 4283, 4282, 4285, 4284, 4287, 4286, 4273, 4272, 4275, 4274, 4277, 4276, 4279, 4278, 4265, 4264, 4267, 4266, 4269, 4268, 4271, 4270, 4257, 4256, 4259, 4248, 4251, 4250, 4253, 4252, 4255, 4254, 4241, 4240, 4243, 4242, 4245, 4244, 4247, 4246, 4233, 4232, 4235, 4234, 4237, 4236, 4239, 4238, 4225, 4224, 4227, 4297, 4296, 4299, 4298, 4301, 4300, 4303, 4302, 4289, 4288, 4306, 4310, 3807, 3803, 3807, 3799, 3775, 3804, 3805, 3775, 3806, 3803, 3804, 3799, 3796, 3799, 3799, 3798, 3777, 1341, 1320, 1312, 7477, 7478, 7479, 7472, 7473, 7474, 7475, 7484, 7485, 7486, 7487, 7480, 7481, 7482, 7483, 7460, 7461, 7462, 7463, 7456, 7457, 7458, 7459, 7468, 7469, 7470, 7445, 7446, 7447, 7440, 7441, 7442, 7443, 7452, 7453, 7454, 7455, 7448, 7449, 7450, 7451, 7428, 7429, 7430, 7431, 7424, 7425, 7426, 7427, 7436, 7437, 7438, 7492, 7493, 7494, 7495, 7488, 7489, 7490, 7491, 7500, 7501, 7519, 7515, 1951, 3914, 11188, 11190, 11197, 11184, 11199, 11184, 11196, 11197, 11220, 11199, 11190, 11179, 11220, 11180, 11179, 11189};

    /**
     * Returns endIndex minus startIndex characters, each being the stored short XOR key cast to
     * char. For example, decodeText(4, 68, key) yields 64 characters, the size a Base64 alphabet
     * needs.
     */
    private static String decodeText(int startIndex, int endIndex, int key) {
        char[] decoded = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            decoded[i] = (char) (encodedText[startIndex + i] ^ key);
        }
        return new String(decoded);
    }

    static {
        MIME = new Base64Variant(decodeText(0, 4, 1658), decodeText(4, 68, 4345), true, '=', 76);
        // Integer.MAX_VALUE as the maximum line length means a line feed is never inserted.
        MIME_NO_LINEFEEDS = new Base64Variant(MIME, decodeText(68, 85, 3730), Integer.MAX_VALUE);
        PEM = new Base64Variant(MIME, decodeText(85, 88, 1389), true, '=', 64);
        StringBuilder sb = new StringBuilder(decodeText(88, 152, 7540));
        // Replaces the first occurrence of one decoded character with '-' and then another with
        // '_'. If either character is missing, indexOf returns -1 and setCharAt throws.
        sb.setCharAt(sb.indexOf(decodeText(152, 153, 1972)), '-');
        sb.setCharAt(sb.indexOf(decodeText(153, 154, 3941)), '_');
        String encodeStr = sb.toString();
        // Padding is turned off, so the padding character is unused and set to zero.
        MODIFIED_FOR_URL = new Base64Variant(decodeText(154, 170, 11257), encodeStr, false, (char) 0, Integer.MAX_VALUE);
    }
}
