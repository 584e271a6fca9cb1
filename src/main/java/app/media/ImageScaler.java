package app.media;

/**
 * What scales the image of a ScalableImageView to its bounds (ScalableImageScalerAccessor.java).
 */
public interface ImageScaler {
}
