// Stand-in for the native image engine's virtual ARGB8 image: an image of the given size that the engine would hold.
package com.picsart.picore.x.value.virtual;

public class RXVirtualImageARGB8 {
    public final int width;
    public final int height;

    public RXVirtualImageARGB8(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "RXVirtualImageARGB8(" + width + "x" + height + ")";
    }
}
