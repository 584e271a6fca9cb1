package app.media;

import java.util.List;

/**
 * An animated property as its keyframes. It is static when it has a single keyframe that holds one value
 * throughout (no easing).
 */
public abstract class AnimatedValue {
    public final List keyframes;

    protected AnimatedValue(List keyframes) {
        this.keyframes = keyframes;
    }

    public List getKeyframes() {
        return keyframes;
    }

    public boolean isStatic() {
        return keyframes.size() == 1 && ((Keyframe) keyframes.get(0)).interpolator == null;
    }
}
