/*
 * Holds fixed start and end values plus a mutable current value, and renders start and end as text
 * between decoded string fragments.
 */
package app.media;

public final class TimeWindow2 {

    private static short[] encodedValues = {17097, 17128, 17138, 17141, 17134, 17139, 17128, 17122, 17120, 17133, 17090, 17129,
            17120, 17135, 17126, 17124, 17065, 17140, 17137, 17141, 17128, 17132, 17124, 17100, 17128, 17133, 17133,
            17128, 17138, 17084, 20989, 20977, 20897, 20926, 20898, 20920, 20901, 20920, 20926, 20927, 20972};
    public final long end;
   public final long start;
    public long current;

    // XOR-decodes the encoded characters in [i, i2) with key i3
    static private String decodeString(int i, int i2, int i3) {
        char[] charArray2 = new char[i2 - i];
        for (int i4 = 0; i4 < charArray2.length; i4++) {
            charArray2[i4] = (char) (encodedValues[i + i4] ^ i3);
        }
        return new String(charArray2);
    }

    public TimeWindow2(long start2, long end2, long duration) {
        this.start = start2;
        this.end = end2;
        this.current = 0;
        // The zero written just above is overwritten at once, so current always starts equal to
        // the duration argument.
        this.current = duration;
    }

    @Override
    public String toString() {
        StringBuilder sb = Util.newStringBuilder();
        // The text is built as the first fragment, then start, then the second fragment; end,
        // converted by Longs.toText, is passed with the builder to StringBuilders.appendAndBuild,
        // whose result is returned.
        sb.append(decodeString(0, 30, 17025));
        sb.append(this.start);
        sb.append(decodeString(30, 41, 20945));
        return StringBuilders.appendAndBuild(Longs.toText(this.end), sb);
    }
}
