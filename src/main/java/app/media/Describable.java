package app.media;

/**
 * Marks the media code's value models that describe what they hold in toString
 * (SentimentFeatures.java).
 */
public interface Describable {
}
