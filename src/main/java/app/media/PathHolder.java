package app.media;

import java.util.List;

/** One axis of a point's split path: keyframes of Floats. */
public final class PathHolder extends AnimatedValue {
    public PathHolder(List keyframes) {
        super(keyframes);
    }
}
