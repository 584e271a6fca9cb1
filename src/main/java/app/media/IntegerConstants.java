package app.media;

/** The shared Integer constants under a second name; each hands on to JsonToken2's. */
public final class IntegerConstants {
    private IntegerConstants() {
    }

    public static final Integer FIRST = JsonToken2.FIRST;
    public static final Integer SECOND = JsonToken2.SECOND;
    public static final Integer THIRD = JsonToken2.THIRD;
    public static final Integer FOURTH = JsonToken2.FOURTH;
    public static final Integer FIFTH = JsonToken2.FIFTH;
    public static final Integer INITIAL = JsonToken2.INITIAL;

    /** The first count values of a kind, 1 to count, in order. */
    public static Integer[] firstValues(int count) {
        return JsonToken2.values(count);
    }
}
