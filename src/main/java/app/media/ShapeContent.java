package app.media;

import java.util.List;

/** An animated point, read either as one list of point keyframes (ShapeGroup) or as a path for each axis (ShapeData). */
public abstract class ShapeContent extends AnimatedValue {
    protected ShapeContent(List keyframes) {
        super(keyframes);
    }
}
