package app.media;

import java.util.List;

/** An animated opacity: keyframes of Integers, percent. */
public final class AnimatedOpacity extends AnimatedValue {
    public AnimatedOpacity(List keyframes) {
        super(keyframes);
    }
}
