package app.media;

/**
 * The sentiment message as it comes off the wire: its presence bits (bit 1 sentiment, 2 behavior
 * graph, 4 action, 8 intensity, 16 word count) and the five fields (SentimentFeatures.java).
 */
public final class SentimentMessage {
    public int bitField0_;
    public int sentiment_;
    public String behaviorGraph_ = "";
    public int action_;
    public int intensity_;
    public int wordCount_;
}
