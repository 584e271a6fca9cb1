package garteto.graphops;

import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8;

import garteto.values.CheckerBoardEffect;

/** Makes the values that the preview graph's steps feed into the image engine. */
public final class ImageBufferFactory {
    private ImageBufferFactory() {
    }

    /** An int input of the graph; the engine takes ints as they are. */
    public static int createInt(int value) {
        return value;
    }

    /**
     * [image] as an image of the graph that a step can feed in: itself when it is one already, else an image of its
     * size; null stays null.
     */
    public static CheckerBoardEffect createFromVirtual(RXVirtualImageARGB8 image) {
        if (image == null || image instanceof CheckerBoardEffect) {
            return (CheckerBoardEffect) image;
        }
        return new CheckerBoardEffect(image.width, image.height);
    }
}
