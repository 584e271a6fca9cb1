/*
 * Maps a level number to a fixed description string. The values 1, 2 and 3 each have their own
 * text, and every other value falls back to a default.
 */
package app.media;

public abstract class LevelDescriptions {
    private static short[] ENCODED = {-7487, -7485, -7468, -7487, -7472, -7485, -7468, -7467, -10071, -10066, -10059, -10070,
            -10070, -10049, -10050, -9602, -9607, -9630, -9603, -9614, -9628, -9629, -9614, -9603, -9601, -9630, -9622,
            -9601, -9624, -9602, -9602, -3357, -3356, -3343, -3358, -3356, -3339, -3340};

    // XOR-decodes ENCODED[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public static String describeLevel(Integer level) {
        // level is unboxed here, so a null argument throws NullPointerException; 0, negative
        // numbers and values above 3 take the default branch.
        switch (level.intValue()) {
            case 1: {
                return decode(31, 38, -3408);
            }
            case 2: {
                return decode(15, 31, -9683);
            }
            case 3: {
                return decode(8, 15, -9990);
            }
            default: {
                return decode(0, 8, -7535);
            }
        }
    }
}
