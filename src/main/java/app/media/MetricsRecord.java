package app.media;

/** The metrics log event of one pending call statistics row; a value left null is not reported. */
public final class MetricsRecord {
    public Double threshold;
    public Double ratio;
    public Long firstCounter;
    public Long secondCounter;
    public Long thirdCounter;
    public Long fourthCounter;
    public Long fifthCounter;
    public Long sixthCounter;
    public Long seventhCounter;
    public String firstAttribute;
    public String secondAttribute;
    public String thirdAttribute;
    public String fourthAttribute;
    public String fifthAttribute;
}
