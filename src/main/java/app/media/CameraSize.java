package app.media;

import android.hardware.Camera;

import java.util.List;

/**
 * A camera size in pixels, width by height.
 */
public final class CameraSize {
    public final int width;
    public final int height;
    /** Width times height, the size's pixel count. */
    public final int pix;

    public CameraSize(int width, int height) {
        this.width = width;
        this.height = height;
        this.pix = width * height;
    }

    /** Width times height. */
    public static int area(CameraSize size) {
        return size.width * size.height;
    }

    /** Appends the size as width, 'x', height. */
    public static void appendTo(CameraSize size, StringBuilder builder) {
        builder.append(size.width).append('x').append(size.height);
    }

    /** Adds the camera size at the index of the given list to the target list as a CameraSize. */
    public static void addSizeAt(List target, List<Camera.Size> sizes, int index) {
        Camera.Size size = sizes.get(index);
        target.add(new CameraSize(size.width, size.height));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CameraSize)) {
            return false;
        }
        CameraSize other = (CameraSize) obj;
        return this.width == other.width && this.height == other.height;
    }

    @Override
    public int hashCode() {
        return this.width * 31 + this.height;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        appendTo(this, builder);
        return builder.toString();
    }
}
