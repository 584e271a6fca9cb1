/*
 * Chooses output sizes by quality level and crops sizes to a target ratio. selectSizes keeps the
 * primary sizes also found in the secondary list and drops entries listed in RuleTable.primaryMap.
 * It sorts that list and picks s1 by secondaryQuality, then filters bothOutputSizes through
 * RuleTable.secondaryMap, sorts it and picks s2 by primaryQuality under fixed area caps.
 * selectLargest keeps the size with the largest area once cropped to the target ratio. The other
 * two selection methods throw.
 */
package app.media;

import java.util.ArrayList;
import java.util.List;

public class DefaultSizeSelector implements SizeSelector {

    public DefaultSizeSelector() {
    }

    @Override
    public SizeResult selectSizesFromList(List primarySizes, List secondarySizes, int targetWidth, int targetHeight) {
        throw ArrayFactory2.unsupported();
    }

    @Override
    public SizeResult selectSizes(BitrateQuality primaryQuality, BitrateQuality secondaryQuality, List bothOutputSizes, List primarySizes, List secondarySizes, int targetWidth, int targetHeight) {
        ArrayList list = SharedHelpers.newArrayList();

        // With no primary sizes every secondary size is a candidate; otherwise primary order is
        // kept and only entries also in secondarySizes survive, so a duplicate in primarySizes is
        // added twice.
        if (primarySizes == null || primarySizes.isEmpty())
            list.addAll(secondarySizes);
        else {
            int i = 0;
            for (int count = primarySizes.size(); i < count; i++) {
                Object object = primarySizes.get(i);
                if (secondarySizes.contains(object))
                    list.add(object);
            }
        }

        List listCopy = RuleTable.excludeListed(RuleTable.primaryMap, list);
        // The quality branches below depend on this order: they read a reference size at
        // safeIndex(listCopy, 1) and scan backward from the last element.
        ConfigCallback.sortSizes(this, listCopy, 5);
        CameraSize s1 = null;
        CameraSize s2 = null;
        CameraSize s3 = null;

        // Only survives when secondaryQuality is none of MAX, MEDIUM or LOW, since each of those
        // branches reassigns s1.
        if (listCopy.size() == 1)
            s1 = (CameraSize) StringBuilders.singleElement(listCopy);

        if (secondaryQuality.equals(BitrateQuality.MAX))
            s1 = (CameraSize) listCopy.get(ColorValues.safeIndex(listCopy, 1));
        else if (secondaryQuality.equals(BitrateQuality.MEDIUM)) {
            // Example: a 4000x3000 reference gives 12,000,000 / 2 = 6,000,000, and the backward
            // scan stops at the first size with area at most that; if none qualifies the loop ends
            // with s1 at index 0.
            int i = CameraSize.area((CameraSize) listCopy.get(ColorValues.safeIndex(listCopy, 1))) / 2;
            int j = listCopy.size();

            while(--j >= 0) {
                s1 = (CameraSize) listCopy.get(j);
                if (CameraSize.area(s1) <= i) {
                    break;
                }
            } 
        } 
        else if (secondaryQuality.equals(BitrateQuality.LOW)) {
            // Same backward scan with a third of the reference area as the limit; the do-while
            // also leaves s1 at index 0 when nothing is small enough.
            int i = CameraSize.area((CameraSize) listCopy.get(ColorValues.safeIndex(listCopy, 1))) / 3;
            int j = listCopy.size();

            do {
                --j;

                if (j < 0) {
                    break;
                }

                s1 = (CameraSize) listCopy.get(j);
            } while (CameraSize.area(s1) > i);
        }

        // s1 can still be null here when secondaryQuality matched no branch and the list did not
        // hold exactly one entry.
        NullChecks.checkNotNull(s1);
        List filtered = RuleTable.excludeListed(RuleTable.secondaryMap, bothOutputSizes);
        ArrayList listCopy2 = ArrayFactory.copyList(filtered);

        // If the copy comes back empty, the filtered entries are appended directly so the picks
        // below have candidates whenever filtered is non-empty.
        if (listCopy2.isEmpty()) {
            listCopy2.addAll(filtered);
        }

        ConfigCallback.sortSizes(this, listCopy2, 6);

        if (primaryQuality.equals(BitrateQuality.MAX)) {
            s2 = (CameraSize) listCopy2.get(JsonFactory.safeIndex(listCopy2, 1));
        } else if (primaryQuality.equals(BitrateQuality.MEDIUM)) {
            int j = listCopy2.size();
            // A cap of 2,097,152 pixels: scanning backward, 1920x1080 (2,073,600) qualifies here
            // but not under the 1,048,576 cap of the LOW branch.
            int i = 2097152;

            do {
                --j;

                if (j < 0) {
                    break;
                }

                s2 = (CameraSize) listCopy2.get(j);
            } while (CameraSize.area(s2) > i);
        } else if (primaryQuality.equals(BitrateQuality.LOW)) {
            int j = listCopy2.size();
            int i = 1048576;

            do {
                --j;

                if (j < 0) {
                    break;
                }

                s2 = (CameraSize) listCopy2.get(j);
            } while (CameraSize.area(s2) > i);
        }

        // s3 is the same object as s1, not a copy.
        s3 = s1;

        return new SizeResult(s1, s2, s3);
    }

    @Override
    public SizeResult selectLargest(List sizes, int targetWidth, int targetHeight) {
        float f = AndroidUtils.aspectRatio(targetWidth, targetHeight);
        int i = 0;

        CameraSize s2 = null;

        // Pick the size whose area, cropped to the target aspect ratio, is largest
        for (CameraSize size : (List<CameraSize>) sizes) {
            int k = size.width;
            int m = size.height;

            float croppedHeight;
            float croppedWidth;

            // Keeps the full height when f is below the size's own ratio, otherwise the full
            // width; e.g. f = 1.5 on the else branch with a 3000-wide size gives 3000 × 2000.
            if (f < AndroidUtils.aspectRatio(k, m)) {
                croppedHeight = m;
                croppedWidth = croppedHeight * f;
            } else {
                croppedWidth = k;
                croppedHeight = croppedWidth / f;
            }

            // Truncated to int; with a strict greater-than, ties keep the earlier size, and an
            // empty list returns a result whose first size is null.
            int area = (int) (croppedWidth * croppedHeight);

            if (area > i) {
                s2 = size;
                i = area;
            }
        }
        return new SizeResult(s2, null, null);
    }

    @Override
    public SizeResult selectSizesWithLimits(List sizes, List secondarySizes, int targetWidth, int targetHeight) {
        throw ArrayFactory2.unsupported();
    }

    public DefaultSizeSelector(int ignored) {
    }
}
