package common;

import app.media.ComposeComposer;
import app.media.LabelPosition;

/**
 * The outlines of the labelled buttons.
 */
public final class LabelShapes {
    private LabelShapes() {
    }

    /** Fully rounded ends. */
    public static ShapeSpec defaultShape(ComposeComposer composer) {
        return new ShapeSpec(50, 50, 50, 50);
    }

    /** Rounded on the side where the label sits: the start side for START, the end side for END, else both. */
    public static ShapeSpec shapeFor(ComposeComposer composer, LabelPosition position) {
        if (position == LabelPosition.START) {
            return new ShapeSpec(50, 0, 0, 50);
        }
        if (position == LabelPosition.END) {
            return new ShapeSpec(0, 50, 50, 0);
        }
        return defaultShape(composer);
    }
}
