/*
 * Describes an audio format whose only per-instance state is a bitrate setting taken from a
 * builder; every other property is a fixed numeric literal (16, 2, 44100, 4096, 64000). toMap,
 * hashCode and toString each emit those same literals together with the bitrate, so equals has
 * only the bitrate left to compare. Map keys, two toString arguments and the format pattern are
 * decoded from the shared table on every call.
 */
package app.media;

import java.util.HashMap;
import java.util.Locale;

public class AudioFormatSpec {
    /**
     * Shared default setting for callers; the constructor never reads it, so an instance's bitrate
     * always comes from its builder.
     */
    public static final BitrateSetting DEFAULT_CONFIG = BitrateSetting.DEFAULT;

    /**
     * The only field that differs between instances, and final, so equals and hashCode stay stable
     * after construction.
     */
    public final BitrateSetting bitrate;

    /**
     * Builds a new map on each call with six entries: five fixed numbers rendered through
     * String.valueOf, then the bitrate's string form. The keys come from consecutive half-open
     * slices of the table, 0-31, 31-59 and so on up to 203.
     */
    public HashMap toMap() {
        HashMap map = CollectionFactory.newHashMap();
        map.put(decodeString(0, 31, -1633), String.valueOf(16));
        map.put(decodeString(31, 59, -2788), String.valueOf(2));
        map.put(decodeString(59, 91, -3673), String.valueOf(44100));
        map.put(decodeString(91, 132, -6818), String.valueOf(4096));
        map.put(decodeString(132, 159, -9857), String.valueOf(64000));
        // String.valueOf of an object gives the text null for a null bitrate instead of throwing.
        map.put(decodeString(159, 203, -2127), String.valueOf(this.bitrate));
        return map;
    }

    /**
     * The bitrate reference is read from the builder once, so later reassignments of the builder's
     * field do not reach this instance.
     */
    public AudioFormatSpec(AudioFormatSpecBuilder builder) {
        this.bitrate = builder.bitrate;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity returns true at once. Otherwise the classes must match exactly, so a subclass
        // instance never equals a base instance. Only the bitrate is compared because every other
        // property is a literal shared by all instances.
        if (this != obj) {
            return obj != null && getClass() == obj.getClass()
                    && SharedChecks.areEqual(this.bitrate, ((AudioFormatSpec) obj).bitrate);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same fixed literals as toMap along with the bitrate. Because the literals
        // never vary, two instances with equal bitrates get equal hashes, which keeps hashCode
        // consistent with equals.
        Object[] values = new Object[6];
        SharedHelpers.setInt0(values, 44100);
        SharedHelpers.setInt1(values, 16);
        ArrayFill.setInt2(values, 2);
        ArrayFill.setInt3(values, 4096);
        ArrayFill.setInt4(values, 64000);
        return SharedHelpers.hashWith(this.bitrate, values, 5);
    }

    @Override
    public String toString() {
        // Six format arguments: fixed numbers and two decoded strings fill slots 0 to 4, and the
        // bitrate object goes in slot 5.
        Object[] values = new Object[6];
        SharedHelpers.setInt0(values, 44100);
        values[1] = decodeString(203, 218, 23506);
        values[2] = decodeString(218, 236, 22291);
        ArrayFill.setInt3(values, 4096);
        ArrayFill.setInt4(values, 64000);
        values[5] = this.bitrate;
        // A null Locale makes String.format apply no localization, so numbers render the same
        // whatever the device locale.
        return String.format((Locale) null, decodeString(236, 368, 18311), values);
    }

    // Decodes an XOR-masked string from the table below.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) chars[i] = (char)(encodedStrings[start + i] ^ key);
        return new String(chars);
    }

    /**
     * Slices are addressed by half-open ranges. The first six are the toMap keys, 203-236 are
     * toString arguments and 236-368 is the format pattern, and each is decoded with the key given
     * at its call site.
     */
    private static short[] encodedStrings = {
        -1570, -1558, -1541, -1546, -1552, -1587, -1542, -1540, -1552, -1555, -1541,
        -1542, -1555, -1572, -1552, -1551, -1543, -1546, -1544, -1615, -1540, -1545,
        -1538, -1551, -1551, -1542, -1549, -1589, -1562, -1553, -1542,
        -2723, -2711, -2696, -2699, -2701, -2738, -2695, -2689, -2701, -2706, -2696,
        -2695, -2706, -2721, -2701, -2702, -2694, -2699, -2693, -2766, -2695, -2702,
        -2689, -2701, -2696, -2699, -2702, -2693,
        -3610, -3630, -3645, -3634, -3640, -3595, -3646, -3644, -3640, -3627, -3645,
        -3646, -3627, -3612, -3640, -3639, -3647, -3634, -3648, -3703, -3628, -3642,
        -3638, -3625, -3637, -3646, -3595, -3642, -3629, -3646, -3601, -3619,
        -6881, -6869, -6854, -6857, -6863, -6900, -6853, -6851, -6863, -6868, -6854,
        -6853, -6868, -6883, -6863, -6864, -6856, -6857, -6855, -6800, -6868, -6853,
        -6849, -6854, -6884, -6869, -6856, -6856, -6853, -6868, -6899, -6857, -6876,
        -6853, -6889, -6864, -6884, -6873, -6870, -6853, -6867,
        -9922, -9974, -9957, -9962, -9968, -9939, -9958, -9956, -9968, -9971, -9957,
        -9958, -9971, -9924, -9968, -9967, -9959, -9962, -9960, -9903, -9955, -9962,
        -9973, -9939, -9954, -9973, -9958,
        -2064, -2108, -2091, -2088, -2082, -2077, -2092, -2094, -2082, -2109, -2091,
        -2092, -2109, -2062, -2082, -2081, -2089, -2088, -2090, -2145, -2111, -2109,
        -2092, -2110, -2092, -2081, -2107, -2096, -2107, -2088, -2082, -2081, -2075,
        -2088, -2084, -2092, -2078, -2107, -2109, -2096, -2107, -2092, -2090, -2104,
        23441, 23450, 23443, 23452, 23452, 23447, 23454, 23437, 23451, 23452, 23437,
        23455, 23453, 23452, 23453,
        22358, 22365, 22352, 22364, 22359, 22362, 22365, 22356, 22348, 22339, 22352,
        22366, 22348, 22306, 22309, 22353, 22362, 22343,
        18374, 18418, 18403, 18414, 18408, 18389, 18402, 18404, 18408, 18421, 18403,
        18402, 18421, 18372, 18408, 18409, 18401, 18414, 18400, 18428, 18420, 18406,
        18410, 18423, 18411, 18402, 18389, 18406, 18419, 18402, 18383, 18429, 18362,
        18338, 18403, 18347, 18343, 18404, 18415, 18406, 18409, 18409, 18402, 18411,
        18387, 18430, 18423, 18402, 18362, 18338, 18420, 18347, 18343, 18402, 18409,
        18404, 18408, 18403, 18414, 18409, 18400, 18362, 18338, 18420, 18347, 18343,
        18421, 18402, 18406, 18403, 18373, 18418, 18401, 18401, 18402, 18421, 18388,
        18414, 18429, 18402, 18382, 18409, 18373, 18430, 18419, 18402, 18420, 18362,
        18338, 18403, 18347, 18343, 18405, 18414, 18419, 18421, 18406, 18419, 18402,
        18362, 18338, 18403, 18345, 18343, 18423, 18421, 18402, 18420, 18402, 18409,
        18419, 18406, 18419, 18414, 18408, 18409, 18387, 18414, 18410, 18402, 18388,
        18419, 18421, 18406, 18419, 18402, 18400, 18430, 18362, 18338, 18420, 18426
    };
}
