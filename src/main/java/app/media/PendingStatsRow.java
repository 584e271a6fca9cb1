package app.media;

/** A row of call statistics waiting to be reported: two values, seven counters and five attributes; 0 is unset. */
public final class PendingStatsRow {
    public final long threshold;
    public final long ratio;
    public final long firstCounter;
    public final long secondCounter;
    public final long thirdCounter;
    public final long fourthCounter;
    public final long fifthCounter;
    public final long sixthCounter;
    public final long seventhCounter;
    public final String firstAttribute;
    public final String secondAttribute;
    public final String thirdAttribute;
    public final String fourthAttribute;
    public final String fifthAttribute;

    public PendingStatsRow(long threshold, long ratio, long firstCounter, long secondCounter, long thirdCounter,
            long fourthCounter, long fifthCounter, long sixthCounter, long seventhCounter, String firstAttribute,
            String secondAttribute, String thirdAttribute, String fourthAttribute, String fifthAttribute) {
        this.threshold = threshold;
        this.ratio = ratio;
        this.firstCounter = firstCounter;
        this.secondCounter = secondCounter;
        this.thirdCounter = thirdCounter;
        this.fourthCounter = fourthCounter;
        this.fifthCounter = fifthCounter;
        this.sixthCounter = sixthCounter;
        this.seventhCounter = seventhCounter;
        this.firstAttribute = firstAttribute;
        this.secondAttribute = secondAttribute;
        this.thirdAttribute = thirdAttribute;
        this.fourthAttribute = fourthAttribute;
        this.fifthAttribute = fifthAttribute;
    }
}
