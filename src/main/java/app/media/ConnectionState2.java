/*
 * Holds an immutable snapshot made of an entries list, a boxed state code, a count, a limit, a
 * boxed mode and a message, and renders it as text. stateName maps codes 0 to 5 to fixed labels
 * and any other code to one fallback label. hashCode and toString both call stateName. equals
 * compares all six fields, using SharedChecks.areEqual for object fields and == for the two ints.
 */
package app.media;

import java.util.List;

public final class ConnectionState2 {
    /**
     * Holds every label used here as shorts, split into ranges that decode reads with a per-range
     * key.
     */
    private static short[] encodedChars = {-1947, -1942, -1921, -1950, -1923, -1938, -1932, -1946, -1945, -1932, -1946, -1948, -1937, -1938, -1945, -1928, -5136, -5121, -5142, -5129, -5144, -5125, -5151, -5133, -5134, -5151, -5133, -5135, -5126, -5125, -5134, -7753, -7758, -7748, -7757, -7761, -7768, -7765, -7746, -7746, -7745, -7772, -7754, -7753, -7772, -7754, -7756, -7745, -7746, -7753, -6395, -6387, -6391, -6373, -6391, -6389, -6400, -6399, -6392, -6373, -6382, -6399, -6378, -6377, -6387, -6389, -6390, -6373, -6391, -6395, -6390, -6387, -6398, -6399, -6377, -6384, -5022, -5014, -5010, -4996, -5010, -5012, -5017, -5018, -5009, -4996, -5010, -5022, -5011, -5014, -5019, -5018, -5008, -5001, -4996, -5020, -5007, -5022, -5005, -5013, -4996, -5022, -5005, -5014, -5802, -5794, -5798, -5816, -5798, -5800, -5805, -5806, -5797, -5816, -5798, -5802, -5799, -5794, -5807, -5806, -5820, -5821, -7893, -7901, -7897, -7883, -7897, -7899, -7890, -7889, -7898, -7883, -7896, -7893, -7874, -7895, -7902, -7889, -7890, -7883, -7897, -7893, -7900, -7901, -7892, -7889, -7879, -7874, -18835, -18837, -18819, -18819, -18821, -18835, -18835, -22962, -22967, -22975, -22972, -22947, -22950, -22963, 23914, 23906, 23910, 23910, 23876, 23887, 23886, 23879, 23910, 23882, 23877, 23874, 23885, 23886, 23896, 23903, 23811, 23878, 23876, 23887, 23886, 23879, 23896, 23830, 29862, 29866, 29935, 29924, 29950, 29944, 29939, 29914, 29925, 29923, 29924, 29950, 29879, 21998, 21986, 21923, 21937, 21937, 21927, 21942, 21889, 21933, 21943, 21932, 21942, 22015, 18701, 18689, 18764, 18766, 18757, 18756, 18765, 18786, 18766, 18772, 18767, 18773, 18716, 29376, 29388, 29343, 29336, 29325, 29336, 29337, 29343, 29393, 17382, 17376, 17398, 17398, 17392, 17382, 17382, 21656, 21652, 21703, 21696, 21717, 21696, 21697, 21703, 21744, 21713, 21696, 21717, 21725, 21720, 21703, 21641, 18247, 18240, 18248, 18253, 18260, 18259, 18244};
    // 用异或密钥解码 encodedChars 中 [i, i2) 区间的字符串。
    private static String decode(int i, int i2, int i3) {
        char[] chars = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            chars[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(chars);
    }

    public final List entries;
    /**
     * state and mode are Integer, but stateName unboxes state, and hashCode and toString unbox
     * mode. A null in either field therefore makes those methods throw NullPointerException.
     */
    public final Integer state;
    public final int count;
    public final int limit;
    public final Integer mode;
    public final String message;

    public ConnectionState2(Integer state, Integer mode, String message, List entries, int count, int limit) {
        this.entries = entries;
        this.state = state;
        this.count = count;
        this.limit = limit;
        this.mode = mode;
        this.message = message;
    }

    /**
     * Each code selects a fixed range and key. For example, code 3 reads chars 50 to 75 with key
     * -6332. Negative codes and codes above 5 fall to the range 0 to 15. arg must be non-null
     * because it is unboxed by intValue.
     */
    public static String stateName(Integer arg) {
        switch (arg.intValue()) {
            case 0:
                return decode(122, 148, -7830);
            case 1:
                return decode(104, 122, -5865);
            case 2:
                return decode(76, 104, -5085);
            case 3:
                return decode(50, 76, -6332);
            case 4:
                return decode(31, 50, -7685);
            case 5:
                return decode(16, 31, -5186);
            default:
                return decode(0, 16, -2005);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Checks run in this order: entries, state, count, limit, mode, message. The first
            // mismatch ends the chain.
            return (obj instanceof ConnectionState2) && SharedChecks.areEqual(this.entries, ((ConnectionState2) obj).entries) && SharedChecks.areEqual(this.state, ((ConnectionState2) obj).state) && this.count == ((ConnectionState2) obj).count && this.limit == ((ConnectionState2) obj).limit && SharedChecks.areEqual(this.mode, ((ConnectionState2) obj).mode) && SharedChecks.areEqual(this.message, ((ConnectionState2) obj).message);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds in entries, then state together with its stateName label, then adds count,
        // multiplies by 31, adds limit and multiplies by 31 again. Next it mixes in mode with one
        // of two labels chosen by mode != 0, and finally message. Every field equals compares is
        // therefore included.
        return RecordHashes.addStringHash(this.message, ArgIntPusher.hashLabel(this.mode.intValue() != 0 ? decode(148, 155, -18882) : decode(155, 162, -23032), this.mode.intValue(), (((BoolStrings.hashState(this.state, stateName(this.state), StringBuilders.hashList(this.entries)) + this.count) * 31) + this.limit) * 31));
    }

    @Override
    public String toString() {
        // Writes entries, the state name, count, limit and a mode word between fixed labels. The
        // mode word is range 234-241 when mode != 0 and range 257-264 otherwise. A closing label
        // (241-257) comes before the message, which appendLast adds last.
        return StringBuilderUtil.appendLast(this.message, StringBuilders.newBuilder().append(decode(162, 186, 23851)).append(this.entries).append(decode(186, 199, 29834)).append(stateName(this.state)).append(decode(199, 212, 21954)).append(this.count).append(decode(212, 225, 18721)).append(this.limit).append(decode(225, 234, 29420)).append(this.mode.intValue() != 0 ? decode(234, 241, 17333) : decode(257, 264, 18177)).append(decode(241, 257, 21684)));
    }
}
