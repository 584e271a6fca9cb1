/*
 * Picks a primary camera size from one list and a matching secondary size from another. Among the
 * first list it prefers the largest size whose ratio lies within 0.05 of 4:3, and otherwise takes
 * the largest size overall. From the second list it then takes the size nearest in area to the
 * target whose ratio matches that choice. Only selectSizesFromList is implemented; each other
 * selection method throws what Errors.unsupported returns, with a message decoded from the encoded
 * table.
 */
package app.media;

import java.util.List;

public final class AspectRatioSizeSelector implements SizeSelector {
    private static short[] encoded = {4014, 3983, 3981, 3992, 4033, 3985, 3977, 3982, 3989, 3982, 4033, 3980, 3982, 3973,
            3972, 4033, 3976, 3986, 4033, 3988, 3986, 3972, 3973, 3984, 4017, 4019, 4006, 4095, 4015, 4023, 4016, 4011,
            4016, 4095, 4018, 4016, 4027, 4026, 4095, 4022, 4012, 4095, 4010, 4012, 4026, 4027, -2062, -2093, -2095,
            -2108, -2147, -2099, -2091, -2094, -2103, -2094, -2147, -2096, -2094, -2087, -2088, -2147, -2092, -2098,
            -2147, -2104, -2098, -2088, -2087};

    /**
     * Builds a string of end - start characters by XOR-ing each entry of encoded in [start, end)
     * with key; callers use the ranges 0–23, 23–46 and 46–69.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public SizeResult selectSizesFromList(List aspectRatioSizes, List secondarySizes, int targetWidth, int targetHeight) {
        // Runs before get(0) below, which would fail on an empty aspectRatioSizes list.
        SharedChecks.checkSizes(aspectRatioSizes, 0, secondarySizes);

        int bestMatchArea = 0;
        // Starts at the first candidate so size stays non-null even when no candidate has an area
        // above zero.
        CameraSize size = (CameraSize) aspectRatioSizes.get(0);
        CameraSize bestMatch = null;
        int largestArea = 0;

        // Prefer the largest 4:3 size, else the largest size overall
        for (CameraSize candidate : (List<CameraSize>) aspectRatioSizes) {
            int width = candidate.width;
            int height = candidate.height;
            int area = width * height;

            // A 1440x1080 candidate (ratio 1.333) takes this branch, while a 1920x1080 one (ratio
            // 1.778) falls through to the largest-overall check; the continue keeps 4:3 winners
            // out of largestArea, which is harmless because any 4:3 match overrides it below.
            if (JsonFactory.difference((float) width / height, 4.0F / 3.0F) <= 0.05F && area > bestMatchArea) {
                bestMatch = candidate;
                bestMatchArea = area;
                continue;
            }

            if (area > largestArea) {
                size = candidate;
                largestArea = area;
            }
        }

        if (bestMatch != null) {
            size = bestMatch;
        }

        // Pick the secondary size closest in area to the target with the chosen aspect ratio
        int targetArea = targetWidth * targetHeight;
        CameraSize s3 = null;
        int smallestDifference = Integer.MAX_VALUE;

        for (CameraSize candidate : (List<CameraSize>) secondarySizes) {
            int width = candidate.width;
            int height = candidate.height;
            int difference = Errors.absoluteDifference(targetArea, width * height);

            // The ratio check is against the size chosen above, so if no secondary size shares
            // that ratio s3 stays null.
            if (difference < smallestDifference && JsonFactory.difference((float) width / height, (float) size.width / size.height) <= 0.05F) {
                s3 = candidate;
                smallestDifference = difference;
            }
        }

        // The secondary pick goes first and the primary choice second, with no third size.
        return new SizeResult(s3, size, null);
    }

    @Override
    public SizeResult selectSizes(BitrateQuality primaryQuality, BitrateQuality secondaryQuality, List bothOutputSizes, List primarySizes, List secondarySizes, int targetWidth, int targetHeight) {
        throw Errors.unsupported(decode(0, 23, 4065));
    }
    
    @Override
    public SizeResult selectSizesWithLimits(List sizes, List secondarySizes, int targetWidth, int targetHeight) {
        throw Errors.unsupported(decode(46, 69, -2115));
    }

    @Override
    public SizeResult selectLargest(List sizes, int targetWidth, int targetHeight) {
        throw Errors.unsupported(decode(23, 46, 4063));
    }
}
