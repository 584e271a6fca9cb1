package app.media;

import java.util.List;

/** An animated scale: keyframes of Scales. */
public final class AnimatedScale extends AnimatedValue {
    public AnimatedScale(List keyframes) {
        super(keyframes);
    }
}
