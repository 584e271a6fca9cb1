/*
 * Parses a mode name into a ModeSpecImpl that holds one of eight codes, 0 through 7, and two
 * different names both map to code 0. Dispatch works like a string switch: the hash picks a case,
 * then an exact equals confirms it. Empty or unknown names throw CodecSettingException with
 * INVALID_MODE, each case using its own message.
 */
package app.media;

public abstract class ModeParser {
    private static short[] ENCODED = {-5520, -5535, -5533, -5525, -5535, -5529, -5531, -5554, -5535, -5523, -5531, -5600,
            -5527, -5517, -5522, -5593, -5516, -5600, -5517, -5515, -5520, -5520, -5521, -5518, -5516, -5531, -5532,
            -2213, -2217, -2219, -2282, -2210, -2215, -2213, -2211, -2214, -2217, -2217, -2221, -2282, -2219, -2220,
            -2223, -2228, -2211, -8670, -8658, -8660, -8593, -8666, -8669, -8650, -8663, -8672, -8651, -8654, -8672,
            -8655, -8655, -559, -547, -545, -612, -549, -548, -575, -570, -557, -555, -576, -557, -545, -612, -557,
            -548, -554, -576, -547, -549, -554, -2663, -2667, -2665, -2604, -2669, -2668, -2679, -2674, -2661, -2659,
            -2680, -2661, -2665, -2604, -2664, -2661, -2680, -2663, -2657, -2666, -2667, -2668, -2661, -7682, -7694,
            -7696, -7757, -7685, -7684, -7682, -7688, -7681, -7694, -7694, -7690, -7757, -7702, -7684, -7690, -7692,
            -7705, -7684, -7698, -7691, -7692, -9372, -9368, -9366, -9431, -9375, -9370, -9372, -9374, -9371, -9368,
            -9368, -9364, -9431, -9364, -9370, -9357, -9370, -9367, -9370, -288, -276, -274, -339, -283, -286, -288,
            -282, -287, -276, -276, -280, -339, -273, -278, -265, -282, -7203, -7215, -7213, -7280, -7208, -7201, -7203,
            -7205, -7204, -7215, -7215, -7211, -7280, -7215, -7220, -7203, -7201, -8246, -8250, -8252, -8313, -8256,
            -8249, -8230, -8227, -8248, -8242, -8229, -8248, -8252, -8313, -8251, -8256, -8227, -8244, -4541, -4526,
            -4528, -4520, -4526, -4524, -4522, -4483, -4526, -4514, -4522, -4589, -4528, -4526, -4515, -4515, -4516,
            -4537, -4589, -4527, -4522, -4589, -4522, -4514, -4541, -4537, -4534};

    // XOR-decodes ENCODED[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public static ModeSpec parseMode(String mode) throws CodecSettingException {
        // The empty string gets its own message; a null mode throws NullPointerException here
        // rather than a CodecSettingException.
        if (mode.isEmpty()) {
            throw new CodecSettingException(CodecSettingError.INVALID_MODE, decode(196, 223, -4557));
        }
        switch (mode.hashCode()) {
            // Listing default first does not affect matching, since Java selects the case by
            // value; only a hash with no case reaches here.
            default: {
                break;
            }
            case 2095523191: {
                // On a failed equals each case breaks out of the switch to the unknown-mode throw
                // instead of trying other cases.
                if (!mode.equals(decode(178, 196, -8279))) break;
                return new ModeSpecImpl(5);
            }
            case 908140028: {
                if (!mode.equals(decode(161, 178, -7234))) break;
                return new ModeSpecImpl(3);
            }
            case 908042537: {
                if (!mode.equals(decode(144, 161, -381))) break;
                return new ModeSpecImpl(1);
            }
            case 714499313: {
                if (!mode.equals(decode(125, 144, -9465))) break;
                return new ModeSpecImpl(0);
            }
            case 419128298: {
                if (!mode.equals(decode(103, 125, -7779))) break;
                // This name and the one in the case above both produce code 0.
                return new ModeSpecImpl(0);
            }
            case -122760062: {
                if (!mode.equals(decode(80, 103, -2566))) break;
                return new ModeSpecImpl(6);
            }
            case -662003450: {
                if (!mode.equals(decode(59, 80, -590))) break;
                return new ModeSpecImpl(4);
            }
            case -1547699361: {
                if (!mode.equals(decode(45, 59, -8639))) break;
                return new ModeSpecImpl(7);
            }
            case -1914449536: {
                if (!mode.equals(decode(27, 45, -2248))) break;
                return new ModeSpecImpl(2);
            }
        }
        // Matching is exact and case-sensitive, so a known name in a different letter case ends up
        // here as well.
        throw new CodecSettingException(CodecSettingError.INVALID_MODE, decode(0, 27, -5632));
    }
}
