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
    public static CameraSize fitSize(CameraSize size, CameraSize target) {
        return fitTo(size, target);
    }

    public static CameraSize fitTo(CameraSize size, CameraSize target) {
        long widthByTarget = (long) size.width * target.height;
        long heightByTarget = (long) size.height * target.width;
        if (widthByTarget == heightByTarget) {
            return null;
        }
        if (widthByTarget > heightByTarget) {
            // Wider than the target: keep the height, narrow the width.
            return new CameraSize((int) (heightByTarget / target.height), size.height);
        }
        return new CameraSize(size.width, (int) (widthByTarget / target.width));
    }
}
