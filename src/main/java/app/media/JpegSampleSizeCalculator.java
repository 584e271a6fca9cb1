package app.media;

/** How much a JPEG is sampled down on decode so that neither side passes a limit. */
public final class JpegSampleSizeCalculator {
    private JpegSampleSizeCalculator() {
    }

    /** The smallest sample size (1, 2, 3 ...) that brings the image's longer side to maxSize or below. */
    public static int computeSampleSize(EncodedImage2 image, int maxSize) {
        int longer = Math.max(image.width, image.height);
        int sampleSize = 1;
        while (longer / (float) sampleSize > maxSize) {
            sampleSize++;
        }
        return sampleSize;
    }
}
