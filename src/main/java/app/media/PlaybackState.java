/*
 * Holds one immutable set of playback settings in eleven final fields, all set once by the
 * constructor, and gives the class value-style equals, hashCode and toString. equals and hashCode
 * both read all eleven fields. toString walks them too, placing each value after a fixed text
 * piece that decode cuts from the ENCODED table, and it turns the integer mode into one of five
 * fixed texts through a chain of comparisons.
 */
package app.media;

import java.util.List;

public final class PlaybackState {
    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        // The result always has end - start characters, for example 25 for decode(0, 25, ...), and
        // each short is XORed with the key and narrowed to a char. A start above end makes the
        // array size negative and throws, and an end past the table's length throws on indexing.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * The slices that toString asks for run back to back from index 0 to 199, each with its own
     * key, so changing the length of one piece shifts the bounds of every later call.
     */
    private static short[] ENCODED = {23325, 23330, 23332, 23331, 23353, 23336, 23359, 23300, 23331, 23357,
            23352, 23353, 23304, 23355, 23336, 23331, 23353, 23305, 23340, 23353, 23340, 23397, 23332, 23337,
            23408, 29627, 29572, 29570, 29573, 29599, 29582, 29593, 29602, 29583, 29635, 29597, 29578, 29575,
            29598, 29582, 29654, 29870, 29858, 29943, 29938, 29942, 29931, 29935, 29927, 29887, 29738, 29734,
            29814, 29801, 29813, 29807, 29810, 29807, 29801, 29800, 29769, 29800, 29781, 29797, 29812, 29795,
            29795, 29800, 29755, 23651, 23663, 23615, 23584, 23612, 23590, 23611, 23590, 23584, 23585, 23666,
            18049, 18061, 18121, 18114, 18138, 18115, 18064, 21193, 21189, 21141, 21143, 21120, 21142, 21142,
            21136, 21143, 21120, 21208, 23401, 23397, 23345, 23356, 23349, 23328, 23416, 17351, 17404, 17401,
            17404, 17405, 17381, 17404, 18746, 18742, 18807, 18805, 18786, 18815, 18784, 18803, 18782, 18809,
            18784, 18803, 18788, 18731, 24237, 24225, 24297, 24296, 24306, 24309, 24302, 24307, 24296, 24290,
            24288, 24301, 24252, 23831, 23835, 23880, 23896, 23881, 23892, 23895, 23895, 23935, 23902, 23895,
            23887, 23898, 23814, 24278, 24282, 24213, 24200, 24211, 24221, 24211, 24212, 24219, 24214, 24255,
            24204, 24223, 24212, 24206, 24234, 24213, 24201, 24211, 24206, 24211, 24213, 24212, 24263, 30549,
            30562, 30577, 30563, 30581, 30562, 23149, 23114, 23111, 23122, 23115, 23117, 21945, 21915, 21889,
            21895, 21905, 30554, 30561, 30587, 30573, 30566};

    public final boolean reversed;

    public final long offset;

    public final long delay;

    public final int mode;

    public final List keyframes;

    public final boolean repeating;

    public final long easing;

    public final long endTime;

    public final long duration;

    public final long startTime;

    public final float speed;

    /**
     * Stores every argument with no checks. keyframes keeps the caller's list itself, so later
     * changes to that list show through equals, hashCode and toString.
     */
    public PlaybackState(List keyframes, float speed, int mode, long startTime, long endTime, long duration,
            long offset, long delay, long easing, boolean repeating, boolean reversed) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.offset = offset;
        this.repeating = repeating;
        this.speed = speed;
        this.mode = mode;
        this.reversed = reversed;
        this.keyframes = keyframes;
        this.delay = delay;
        this.easing = easing;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without touching any field.
        if (!(obj instanceof PlaybackState)) {
            return false;
        }
        PlaybackState PlaybackState = (PlaybackState) obj;
        // speed uses Float.compare, so NaN matches NaN while 0.0f and -0.0f differ. keyframes goes
        // through Equality.areEqual and the rest compare with ==, and && stops at the first
        // mismatch.
        return this.startTime == PlaybackState.startTime
                && this.endTime == PlaybackState.endTime
                && this.duration == PlaybackState.duration
                && this.offset == PlaybackState.offset
                && this.repeating == PlaybackState.repeating
                && Float.compare(this.speed, PlaybackState.speed) == 0
                && this.mode == PlaybackState.mode
                && this.reversed == PlaybackState.reversed
                && Equality.areEqual(this.keyframes, PlaybackState.keyframes)
                && this.delay == PlaybackState.delay
                && this.easing == PlaybackState.easing;
    }

    @Override
    public int hashCode() {
        // startTime seeds the hash, and endTime, duration, offset, repeating and speed fold in
        // around it. mode is then added directly and the sum is multiplied by 31 before reversed,
        // keyframes, delay and easing follow, so changing this nesting changes every hash.
        return Common.mixLongLast(this.easing,
                CommonExtra.mixLong(this.delay,
                        Common.hashWith(this.keyframes,
                                BooleanHash.mix(
                                        (Common.mixFloat(BooleanHash.mix(
                                                CommonExtra.mixLong(this.offset,
                                                        CommonExtra.mixLong(this.duration,
                                                                CommonExtra.mixLong(this.endTime,
                                                                        Common.hashLong(this.startTime)))),
                                                this.repeating), this.speed) + this.mode) * 31,
                                        this.reversed))));
    }

    @Override
    public String toString() {
        StringBuilder sb = Common.newBuilder();
        sb.append(decode(0, 25, 23373));
        // startTime is formatted on a second builder from Common.newBuilder(), seeded with the
        // 25-41 slice, and passed through LongText.close before being appended. duration, offset,
        // delay and easing go through ValueText.of, and the others are appended raw.
        sb.append(LongText.close(Common.newBuilder().append(decode(25, 41, 29675)), this.startTime));
        sb.append(decode(41, 50, 29826));
        sb.append(this.endTime);
        sb.append(decode(50, 69, 29702));
        sb.append(ValueText.of(this.duration));
        sb.append(decode(69, 80, 23631));
        sb.append(ValueText.of(this.offset));
        sb.append(decode(80, 87, 18093));
        sb.append(this.repeating);
        sb.append(decode(87, 98, 21221));
        sb.append(this.speed);
        sb.append(decode(98, 105, 23365));
        int i = this.mode;
        // Modes 1, 2, 3 and 4 pick the slices 194-199, 189-194, 183-189 and 177-183, and any other
        // value, zero or negative included, falls to 105-112. For mode 3, i != 1 and i != 2 hold
        // and i != 3 fails, so decode(183, 189, 23102) is appended.
        sb.append(
                (i != 1
                        ? i != 2 ? i != 3 ? i != 4 ? decode(105, 112, 17298)
                                : decode(177, 183, 30480) : decode(183, 189, 23102) : decode(189, 194, 22004)
                        : decode(194, 199, 30478)));
        sb.append(decode(112, 126, 18710));
        sb.append(this.reversed);
        sb.append(decode(126, 139, 24193));
        sb.append(this.keyframes);
        sb.append(decode(139, 153, 23867));
        sb.append(ValueText.of(this.delay));
        sb.append(decode(153, 177, 24314));
        // CommonExtra.finish gets the easing text and the builder, and its return value is the
        // whole result.
        return CommonExtra.finish(ValueText.of(this.easing), sb);
    }

}
