package app.media;

/** Aspect ratios of sizes and the crop of a size to another's aspect ratio. */
public final class SizeUtils {
    private SizeUtils() {
    }

    public static double ratio(int width, int height) {
        return (double) width / height;
    }

    /**
     * The largest centred part of size that has target's aspect ratio, or null when size already
     * has that ratio (nothing to crop).
     */
    public static Size4 fitSize(Size4 size, Size4 target) {
        return fitTo(size, target);
    }

    public static Size4 fitTo(Size4 size, Size4 target) {
        long widthByTarget = (long) size.width * target.height;
        long heightByTarget = (long) size.height * target.width;
        if (widthByTarget == heightByTarget) {
            return null;
        }
        if (widthByTarget > heightByTarget) {
            // Wider than the target: keep the height, narrow the width.
            return new Size4((int) (heightByTarget / target.height), size.height);
        }
        return new Size4(size.width, (int) (widthByTarget / target.width));
    }
}
