/*
 * Turns an integer level from 0 to 4 into a display name, with one fallback name for every other
 * value. Each name is unmasked from its own contiguous slice of the shared table with its own key,
 * and the six slices (0–12, 12–23, 23–43, 43–57, 57–74, 74–92) do not overlap.
 */
package app.media;

public abstract class LevelNames {
    private static short[] $ = new short[]{-9349, -9367, -9367, -9355, -9351, -9357, -9349, -9362, -9345, -9371, -9463, -9366, -1900, -1895, -1896, -1901, -1911, -1900, -1893, -1916, -1918, -1810, -1907, -2660, -2681, -2674, -2657, -2675, -2675, -2687, -2670, -2665, -2672, -2667, -2687, -2675, -2661, -2678, -2677, -2674, -2687, -2580, -2674, -4423, -4430, -4424, -4445, -4432, -4427, -4430, -4425, -4445, -4433, -4423, -4440, -4439, -4436, -5709, -5704, -5705, -5708, -5702, -5709, -5719, -5709, -5704, -5707, -5724, -5713, -5722, -5726, -5697, -5703, -5704, -609, -632, -612, -616, -632, -610, -615, -622, -632, -637, -626, -609, -620, -611, -615, -636, -638, -637};

    // Decodes a string stored XOR-masked in the table above.
    private static String $(int i, int i2, int i3) {
        char[] charArray = new char[(i2 - i)];
        int i4 = 0;
        while (i4 < i2 - i) {
            charArray[i4] = (char) (i3 ^ $[i + i4]);
            i4++;
        }
        return new String(charArray);
    }

    public static String getLevelName(Integer num) {
        // Unboxing a null Integer here throws NullPointerException, so callers must pass a
        // non-null level.
        switch (num.intValue()) {
            case 0:
                // Level 0 reads the last 18 entries, 74 up to 92.
                return $(74, 92, -563);
            case 1:
                return $(57, 74, -5642);
            case 2:
                return $(43, 57, -4356);
            case 3:
                return $(23, 43, -2594);
            case 4:
                return $(12, 23, -1827);
            default:
                // Negative values and anything above 4 land here, for example 7 or -1, and get the
                // name stored in the first 12 entries.
                return $(0, 12, -9414);
        }
    }
}
