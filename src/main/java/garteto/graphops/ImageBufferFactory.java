package garteto.graphops;

import com.picsart.picore.jninative.imageing.image.ImageBuffer8;
import com.picsart.picore.jninative.imageing.image.ImageBufferARGB8888;
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8;

import garteto.rxvalues.Image8Value;
import garteto.values.CheckerBoardEffect;

/** Makes the values that the preview graph's steps feed into the image engine. */
public final class ImageBufferFactory {
    private ImageBufferFactory() {
    }

    /** An int input of the graph; the engine takes ints as they are. */
    public static int createInt(int value) {
        return value;
    }

    /** An 8-bit image of the graph holding [buffer]'s pixels, under the name [name]. */
    public static Image8Value createImage8(ImageBuffer8 buffer, String name) {
        Image8Value image = new Image8Value(buffer.getWidth(), buffer.getHeight());
        image.setBuffer(buffer);
        return image;
    }

    /** An image of the graph holding [buffer]'s pixels, under the name [name]. */
    public static CheckerBoardEffect createImageARGB(ImageBufferARGB8888 buffer, String name) {
        return garteto.imagebuffer.ImageBufferFactory.createImage(buffer, name, null, 0);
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
