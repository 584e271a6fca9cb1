/*
 * Builds an error description from a numeric code and throws in every path. throwEglError first
 * appends a fixed decoded suffix to the caller's message. It then maps each code from 12288 to
 * 12302 to its own fixed decoded description. Any other code is formatted with a two-char decoded
 * prefix and the number. The description and the message builder then go to
 * ExceptionFactory.create, and the result is thrown.
 */
package app.media;

public final class EglErrorThrower {

    /**
     * Range 0..9 is the message suffix and 9..11 is the prefix for unknown codes. Ranges from 11
     * to 255 hold the fifteen descriptions back to back, each with its own key.
     */
    private static short[] encodedStrings = {-2599, -2657, -2664, -2672, -2667, -2660, -2659, -2621, -2599, -3779, -3723, -4322,
            -4324, -4329, -4348, -4344, -4338, -4328, -4328, -4322, -4344, -4344, -6783, -6781, -6776, -6757, -6774,
            -6773, -6768, -6757, -6771, -6774, -6771, -6768, -6771, -6779, -6776, -6771, -6754, -6783, -6784, -5245,
            -5247, -5238, -5223, -5244, -5241, -5246, -5223, -5241, -5243, -5243, -5245, -5227, -5227, -766, -768, -757,
            -744, -763, -762, -765, -744, -762, -757, -757, -760, -764, -9576, -9574, -9583, -9598, -9569, -9572, -9575,
            -9598, -9572, -9591, -9591, -9585, -9580, -9569, -9592, -9591, -9576, -392, -390, -399, -414, -385, -388,
            -391, -414, -386, -398, -397, -389, -396, -390, -5762, -5764, -5769, -5788, -5767, -5766, -5761, -5788,
            -5768, -5772, -5771, -5777, -5762, -5789, -5777, -7055, -7053, -7048, -7061, -7050, -7051, -7056, -7061,
            -7049, -7071, -7066, -7066, -7055, -7046, -7072, -7061, -7065, -7071, -7066, -7054, -7051, -7049, -7055,
            -346, -348, -337, -324, -351, -350, -345, -324, -345, -342, -336, -333, -337, -350, -326, -4035, -4033,
            -4044, -4057, -4038, -4039, -4036, -4057, -4043, -4039, -4052, -4037, -4048, -7397, -7399, -7406, -7423,
            -7396, -7393, -7398, -7423, -7408, -7393, -7414, -7401, -7416, -7397, -7423, -7410, -7401, -7418, -7405,
            -7393, -7410, -4970, -4972, -4961, -4980, -4975, -4974, -4969, -4980, -4963, -4974, -4985, -4966, -4987,
            -4970, -4980, -4988, -4966, -4963, -4969, -4964, -4988, -7423, -7421, -7416, -7397, -7418, -7419, -7424,
            -7397, -7404, -7419, -7402, -7419, -7415, -7423, -7408, -7423, -7402, -9073, -9075, -9082, -9067, -9080,
            -9077, -9074, -9067, -9063, -9057, -9064, -9076, -9077, -9079, -9073, -1489, -1491, -1498, -1483, -1495,
            -1499, -1500, -1474, -1489, -1486, -1474, -1483, -1498, -1499, -1479, -1474};

     public EglErrorThrower() {}

    // XOR-decodes encodedStrings[offset, length) with key.
    private static String decodeString(int offset, int length, int key) {
        char[] chars = new char[length - offset];
        for (int index = 0; index < length - offset; index++) {
            chars[index] = (char) (encodedStrings[offset + index] ^ key);
        }
        return new String(chars);
    }

    public final void throwEglError(String message, int errorCode) {
        StringBuilder errorMessage = SharedHelpers.newStringBuilder(message);
        // This is appended before the switch, so every outcome carries message followed by the
        // same 9-char suffix.
        errorMessage.append(decodeString(0, 9, -2567));

        String errorDesc;
        // The cases cover the fifteen consecutive codes 12288 to 12302, and each reads the range
        // right after the previous case's range. For example, 12288 takes 11..22 (11 chars) and
        // 12289 takes 22..41 (19 chars).
        switch (errorCode) {
            case 12288:
                errorDesc = decodeString(11, 22, -4261);
                break;
            case 12289:
                errorDesc = decodeString(22, 41, -6716);
                break;
            case 12290:
                errorDesc = decodeString(41, 55, -5178);
                break;
            case 12291:
                errorDesc = decodeString(55, 68, -697);
                break;
            case 12292:
                errorDesc = decodeString(68, 85, -9507);
                break;
            case 12293:
                errorDesc = decodeString(85, 99, -451);
                break;
            case 12294:
                errorDesc = decodeString(99, 114, -5829);
                break;
            case 12295:
                errorDesc = decodeString(114, 137, -7116);
                break;
            case 12296:
                errorDesc = decodeString(137, 152, -285);
                break;
            case 12297:
                errorDesc = decodeString(152, 165, -3976);
                break;
            case 12298:
                errorDesc = decodeString(165, 186, -7330);
                break;
            case 12299:
                errorDesc = decodeString(186, 207, -4909);
                break;
            case 12300:
                errorDesc = decodeString(207, 224, -7356);
                break;
            case 12301:
                errorDesc = decodeString(224, 239, -9014);
                break;
            case 12302:
                errorDesc = decodeString(239, 255, -1430);
                break;
            default:
                StringBuilder errorBuilder = SharedHelpers.newStringBuilder();
                // Unknown codes are not rejected. A value such as 0 or -1 is passed with the
                // prefix and a fresh builder to ArrayFiller.appendInt, and the builder's text
                // becomes the description.
                ArrayFiller.appendInt(decodeString(9, 11, -3827), errorBuilder, errorCode);
                errorDesc = errorBuilder.toString();
                break;
        }

        // create receives the description first and the message builder second. There is no normal
        // return, so code after a call to this method runs only if the exception is caught.
        throw ExceptionFactory.create(errorDesc, errorMessage);
    }

    public EglErrorThrower(int i) {}
}
