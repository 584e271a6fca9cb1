package app.media;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Selects three output sizes from their candidate lists, bounded by area limits
 * and matched by aspect ratio.
 */
public class WeightedSizeSelector implements SizeSelector {
    private static short[] encoded = {-823, -795, -769, -794, -786, -854, -796, -795, -770, -854, -791, -789, -794, -791,
            -769, -794, -789, -770, -785, -854, -774, -776, -785, -772, -797, -785, -771, -854, -775, -797, -784, -785,
            -860};
    
    /**
     * A targetArea of 0 or less disables the area range. A maxArea of 0 or less makes the target's
     * area the reference. A weight of 0 matches the tertiary size to the primary.
     */
    public final int targetArea;
    public final int maxArea;
    public final int weight;
    /**
     * Hold the last successful result. Each computeSizes call overwrites them, and a call that
     * throws leaves them unchanged.
     */
    public CameraSize primarySize;
    public CameraSize secondarySize;
    public CameraSize tertiarySize;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public WeightedSizeSelector(int targetArea, int maxArea, int weight) {
        this.targetArea = targetArea;
        this.maxArea = maxArea;
        this.weight = weight;
    }

    /**
     * The boolean is not used.
     */
    public WeightedSizeSelector(int targetArea, int maxArea, int weight, boolean ignored) {
        this.targetArea = targetArea;
        this.maxArea = maxArea;
        this.weight = weight;
    }

    /**
     * A null calculatedSizes or videoSizes skips the secondary or tertiary pick, which is then
     * null.
     */
    private SizeResult computeSizes(List calculatedSizes, List videoSizes, List availableSizes, int targetWidth, int targetHeight) {

        // Create target size from actual input dimensions
        int maxDim = Math.max(targetWidth, targetHeight);
        int minDim = Math.min(targetWidth, targetHeight);
        // The target is normalized to landscape, so 1080x1920 becomes 1920x1080.
        CameraSize targetSize = new CameraSize(maxDim, minDim);


        // Default area limit for the available sizes when no target area is set
        int maxSurfaceArea = 3145728;
        int maxJpegArea = 10485760;    // area limit for the calculated sizes


        // Determine the allowed area range based on the target area
        int minAllowedArea = 0;
        int maxAllowedArea = maxSurfaceArea;

        if (targetArea > 0) {
            // For example, a targetArea of 2073600 gives a range of 1658880 to 2488320. The upper
            // bound filters candidates, and the lower bound rescales the target below.
            minAllowedArea = (int) (targetArea * 0.8f);  // 80% of target area
            maxAllowedArea = (int) (targetArea * 1.2f);
        }

        // Filter all size lists by their respective area constraints
        List primarySizes = filterByMaxArea(availableSizes, maxAllowedArea);

        if (calculatedSizes != null) {
            calculatedSizes = filterByMaxArea(calculatedSizes, maxJpegArea);
        }

        if (videoSizes != null) {
            videoSizes = filterByMaxArea(videoSizes, 2097152);
        }

        // Find the largest fitted area among the calculated sizes, capped at the reference area
        int calculatedArea = 0;

        if (calculatedSizes != null) {
            int referenceArea = 0;

            if (maxArea > 0) {
                referenceArea = maxArea;
            } else {
                // Without a configured maximum, use the target size's area
                referenceArea = CameraSize.area(targetSize);
            }

            if (referenceArea > 0) {
                for (CameraSize size : (List<CameraSize>) calculatedSizes) {
                    // If fitTo yields null, the unfitted size is measured.
                    CameraSize fittedSize = SizeUtils.fitTo(size, targetSize);
                    if (fittedSize == null) {
                        fittedSize = size;
                    }
                    int fittedArea = CameraSize.area(fittedSize);

                    // Track the largest fitted area
                    if (fittedArea > calculatedArea) {
                        calculatedArea = fittedArea;

                        // Don't exceed the reference area
                        if (calculatedArea >= referenceArea) {
                            calculatedArea = referenceArea;
                            break;
                        }
                    }
                }
            }
        }

        // Scale the target to the minimum allowed area, keeping its aspect ratio
        if (minAllowedArea != 0) {
            double aspect = SizeUtils.ratio(targetSize.width, targetSize.height);
            double weightedDim = Math.sqrt(minAllowedArea / aspect);

            int newWidth = (int) (aspect * weightedDim);
            int newHeight = (int) weightedDim;

            targetSize = new CameraSize(newWidth, newHeight);
        }

        // Find ALL aspect ratios that have sizes available in calculatedSizes at 85% of the calculated area or more
        // Use these ratios for primary, but not for secondary and tertiary
        Set allowedAspectRatios = null;
        int areaThreshold = 0;

        if (calculatedArea > 0 && calculatedSizes != null) {
            // Calculate 85% area threshold
            areaThreshold = (int) (calculatedArea * 0.85);


            allowedAspectRatios = CollectionFactory.newHashSet();
            for (CameraSize size : (List<CameraSize>) calculatedSizes) {
                CameraSize fittedSize = SizeUtils.fitTo(size, targetSize);
                if (fittedSize == null) {
                    fittedSize = size;
                }
                int fittedArea = CameraSize.area(fittedSize);

                if (fittedArea >= areaThreshold) {
                    double aspectRatio = SizeUtils.ratio(size.width, size.height);
                    // Ratios are compared by exact double equality in findClosestSize. A size
                    // matches only if its width/height computes to the identical value.
                    allowedAspectRatios.add(aspectRatio);
                }
            }
        }

        // PRIMARY SIZE: Find closest size to the target, restricted to the allowed aspect ratios
        CameraSize primary = findClosestSize(targetSize, primarySizes, allowedAspectRatios, 0.0);

        // If primary is null due to aspect ratio restriction, try again without restriction
        if (primary == null) {
            primary = findClosestSize(targetSize, primarySizes, null, 0.0);

            if (primary == null) {
                // Thrown only when even the unrestricted search finds no candidate.
                throw ArrayFactory2.illegalState(decode(0, 33, -886));
            }
        }

        double primaryRatio = SizeUtils.ratio(primary.width, primary.height);

        // SECONDARY SIZE: Calculate from the threshold area and findClosest with aspect ratio from primary
        CameraSize secondary = null;
        if (calculatedSizes != null) {
            CameraSize secondaryTarget = targetSize;

            if (calculatedArea > 0) {
                // Use the threshold area as reference for secondary size estimation
                double scaledArea = areaThreshold;
                // Builds a target of areaThreshold pixels with the primary's ratio. For example,
                // 8500000 at 1.333 gives about 3366x2525.
                double scaledDim = Math.sqrt(scaledArea / primaryRatio);

                int newWidth = (int) (primaryRatio * scaledDim);
                int newHeight = (int) scaledDim;

                secondaryTarget = new CameraSize(newWidth, newHeight);
            }

            secondary = findClosestSize(secondaryTarget, calculatedSizes, null, primaryRatio);
        }

        // TERTIARY SIZE: Match the primary size, or score candidates against the weight area
        CameraSize tertiary = null;
        if (videoSizes != null) {
            if (weight == 0) {
                tertiary = findClosestSize(primary, videoSizes, null, primaryRatio);
            } else {

                double bestRatioDiff = 0.0;
                // A zero primary ratio leaves the tertiary size null.
                if (primaryRatio != 0.0) {
                    int bestDiff = 0;
                    for (int i = 0; i < videoSizes.size(); i++) {
                        CameraSize candidate = (CameraSize) videoSizes.get(i);
                        int candidateArea = candidate.width * candidate.height;
                        double candidateRatio = SizeUtils.ratio(candidate.width, candidate.height);
                        int diff = Errors.absoluteDifference(weight, candidateArea);
                        double ratioDiff = ExceptionFactory2.distance(primaryRatio, candidateRatio);

                        // Use a weighted combination of area difference and ratio difference,
                        // both scores scaled by the candidate's area
                        double area = candidateArea;
                        // The score is (int)(area x ratioDiff) + |weight - area|, and the lowest
                        // wins. For example, with weight 2073600, a 1920x1080 candidate at the
                        // same ratio scores 0. Ties keep the earlier candidate.
                        if (tertiary == null || (double) ((int) (area * ratioDiff) + diff) < (int) (area * bestRatioDiff) + bestDiff) {
                            tertiary = candidate;
                            bestRatioDiff = ratioDiff;
                            bestDiff = diff;
                        }

                    }
                }
            }
        }

        primarySize = primary;
        secondarySize = secondary;
        tertiarySize = tertiary;

        return new SizeResult(primary, secondary, tertiary);
    }


    /**
     * Finds the closest available size to the target size, considering aspect ratio and area.
     *
     * @param pref          Preferred size to match
     * @param available     Candidate sizes
     * @param allowedRatios Optional set of allowed aspect ratios (null or empty = no restriction)
     * @param ratioMatch    Aspect ratio to match (not positive = use preferred ratio)
     * @return Best matching size or null if none found
     */
    public static CameraSize findClosestSize(CameraSize pref, List available, Set allowedRatios, double ratioMatch) {
        CameraSize closest = null;

        int preferredMax = Math.max(pref.width, pref.height);
        int preferredMin = Math.min(pref.width, pref.height);
        double prefRatio = ratioMatch > 0 ? ratioMatch : SizeUtils.ratio(pref.width, pref.height);

        double bestRatioDiff = Double.MAX_VALUE;
        int foundLarger = 0;

        for (CameraSize size : (List<CameraSize>) available) {
            // Fix orientation for available size
            int sizeMax = Math.max(size.width, size.height);
            int sizeMin = Math.min(size.width, size.height);
            double sizeRatio = SizeUtils.ratio(size.width, size.height);

            // Check if this aspect ratio is allowed (if restriction is enabled)
            if (allowedRatios != null && !allowedRatios.isEmpty()) {
                if (!allowedRatios.contains(sizeRatio)) {
                    continue; // Skip this size if aspect ratio not allowed
                }
            }

            // Exact match with same aspect ratio and dimensions
            if (sizeMax == preferredMax && sizeMin == preferredMin) {
                if (ExceptionFactory2.distance(sizeRatio, prefRatio) <= 0.001) {
                    return size; // Return immediately for exact match
                }
            }

            double diffRatio = ExceptionFactory2.distance(prefRatio, sizeRatio);

            double ratioDifference = diffRatio - bestRatioDiff;

            // Ratios within 0.001 of the best so far are treated as ties.
            if (ratioDifference > 0.001) {
                continue; // Ratio worse than the best so far, skip
            }

            double absDiff = Math.abs(ratioDifference);
            if (absDiff > 0.001) {
                // Significantly better ratio, reset state
                bestRatioDiff = diffRatio;
                closest = null;
                foundLarger = 0;
            }

            // Among tied ratios, the smallest size covering the preferred size in both dimensions
            // wins. Only if none covers it does the largest smaller size win.
            if (sizeMax >= preferredMax && sizeMin >= preferredMin) {
                // Larger or equal sizes win over smaller ones; among them prefer the smallest
                if (foundLarger == 0) {
                    closest = size;
                    foundLarger = 1;
                    continue;
                }
                // Areas are multiplied as long so large dimensions cannot overflow.
                if (closest == null || (long) size.width * size.height >= (long) closest.width * closest.height) {
                    continue;
                }
            } else if (foundLarger != 0 || closest != null && (long) size.width * size.height <= (long) closest.width * closest.height) {
                // Smaller sizes count only while no larger one was found; among them prefer the largest
                continue;
            }
            closest = size;
        }

        return closest;
    }

    /**
     * Filters a list of sizes by a maximum area threshold.
     *
     * @param sizes    List of available sizes
     * @param maxArea  Maximum area to allow
     * @return Sizes that fit within the area limit, or the smallest size if none fits
     */
    public static ArrayList filterByMaxArea(List sizes, int maxArea) {
        // Starts from an empty list and appends each size within maxArea.
        ArrayList filtered = new ArrayList();
        CameraSize closestSmaller = null;

        // Filter by maxArea
        for (int i = 0; i < sizes.size(); i++) {
            CameraSize size = (CameraSize) sizes.get(i);
            int area = CameraSize.area(size);
            if (area <= maxArea) {
                filtered.add(size);
            }

            // Track the smallest size in case all are above maxArea
            if (closestSmaller == null || area < CameraSize.area(closestSmaller)) {
                closestSmaller = size;
            }
        }

        // Fall back to the smallest size only if no size fits maxArea
        if (filtered.isEmpty() && closestSmaller != null) {
            filtered.add(closestSmaller);
        }

        return filtered;
    }

    @Override
    public SizeResult selectSizes(BitrateQuality primaryQuality, BitrateQuality secondaryQuality, List bothOutputSizes, List primarySizes, List secondarySizes, int targetWidth, int targetHeight) {
        // bothOutputSizes feeds the secondary pick, primarySizes the tertiary pick, and
        // secondarySizes the primary pick.
        return computeSizes(bothOutputSizes, primarySizes, secondarySizes, targetWidth, targetHeight);
    }
    
    @Override
    public SizeResult selectSizesFromList(List calculatedSizes, List availableSizes, int targetWidth, int targetHeight) {
        return computeSizes(calculatedSizes, null, availableSizes, targetWidth, targetHeight);
    }

    @Override
    public SizeResult selectLargest(List sizes, int targetWidth, int targetHeight) {
        return computeSizes(null, null, sizes, targetWidth, targetHeight);
    }

    @Override
    public SizeResult selectSizesWithLimits(List videoSizes, List availableSizes, int targetWidth, int targetHeight) {
        return computeSizes(null, videoSizes, availableSizes, targetWidth, targetHeight);
    }
    
}
