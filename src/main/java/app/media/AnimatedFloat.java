package app.media;

import java.util.List;

/** An animated number (a rotation, a skew, a trim ...): keyframes of Floats. */
public final class AnimatedFloat extends AnimatedValue {
    public AnimatedFloat(List keyframes) {
        super(keyframes);
    }
}
