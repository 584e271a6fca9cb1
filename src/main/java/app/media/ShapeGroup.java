package app.media;

import java.util.List;

/** An animated point: keyframes of PointFs. */
public final class ShapeGroup extends ShapeContent {
    public ShapeGroup(List keyframes) {
        super(keyframes);
    }
}
