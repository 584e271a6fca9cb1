/*
 * Mutable counters: an offset, an index and a count, plus per-type item indices tied to the
 * encoder settings. toString reports only count, index and offset.
 */
package app.media;

public final class Counters extends BaseState {
    public long offset;
    public int index;
    public int count;
    /** The export's encoder settings, which tell whether the per-type indices below restart with each run. */
    public CodecCallback codecCallback;
    /** The next index of a primary, secondary and tertiary media item. */
    public int primaryIndex;
    public int secondaryIndex;
    public int tertiaryIndex;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    private static short[] encodedChars = {28818, 28856, 28850, 28853, 28836, 28844, 28809, 28836, 28832, 28845, 28853, 28841, 28804, 28855, 28836, 28847, 28853, 28905, 28850, 28853, 28832, 28853, 28852, 28850, 28924, 28732, 28720, 28772, 28777, 28768, 28789, 28717, 21352, 21348, 21288, 21281, 21298, 21281, 21288, 21369};
    @Override
    public String toString() {
        // The offset goes last, through finishWithLong, after count and index.
        return ToStringEndings.finishWithLong(CoreUtils.newBuilder().append(decodeString(0, 25, 28865)).append(this.count)
                .append(decodeString(25, 32, 28688)).append(this.index)
                .append(decodeString(32, 40, 21316)), this.offset);
    }
    /**
     * Sets the three reported counters to zero explicitly; the per-type indices and codecCallback
     * keep their Java defaults of 0 and null.
     */
    public  Counters(){
        this.count = 0;
        this.index = 0;
        this.offset = 0L;
    }

    /**
     * Assigns nothing, leaving every field at its Java default, which gives the same state as the
     * no-argument constructor.
     */
    public Counters(int i) {
    }
}
