package app.media;

/** The shared Integer constants under a second name; each hands on to SharedConstants's. */
public final class IntegerConstants {
    private IntegerConstants() {
    }

    public static final Integer FIRST = SharedConstants.FIRST;
    public static final Integer SECOND = SharedConstants.SECOND;
    public static final Integer THIRD = SharedConstants.THIRD;
    public static final Integer FOURTH = SharedConstants.FOURTH;
    public static final Integer FIFTH = SharedConstants.FIFTH;
    public static final Integer INITIAL = SharedConstants.INITIAL;

    /** The first count values of a kind, 1 to count, in order. */
    public static Integer[] firstValues(int count) {
        return SharedConstants.values(count);
    }
}
