package app.media;

/** A layer's or a shape's animated transform, as ShapeParser reads it; a part left at its default is null. */
public final class ShapeTransform {
    public final AnimatedFloat scale;
    public final AnimatedFloat startValue;
    public final AnimatedFloat endValue;
    public final AnimatedFloat startSkew;
    public final AnimatedFloat endSkew;
    public final AnimatedOpacity opacity;
    public final ShapeGroup geometry;
    public final AnimatedScale scaleInterpolator;
    public final AnimatedValue contentData;

    public ShapeTransform(AnimatedFloat scale, AnimatedFloat startValue, AnimatedFloat endValue, AnimatedFloat startSkew,
            AnimatedFloat endSkew, AnimatedOpacity opacity, ShapeGroup geometry, AnimatedScale scaleInterpolator,
            AnimatedValue contentData) {
        this.scale = scale;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startSkew = startSkew;
        this.endSkew = endSkew;
        this.opacity = opacity;
        this.geometry = geometry;
        this.scaleInterpolator = scaleInterpolator;
        this.contentData = contentData;
    }
}
