/*
 * Returns sizes fixed by a FixedSizeConfig, ignoring the candidate lists and target dimensions it
 * is given. Both selectSizesFromList and selectSizes build fresh CameraSize objects from the
 * config's second and first PixelSize and return them in that order with no third size.
 * selectLargest and selectSizesWithLimits throw what Errors.unsupported returns, with messages
 * decoded from the encoded table.
 */
package app.media;

import java.util.List;

public final class FixedSizeSelector implements SizeSelector {
    private static short[] encoded = {9925, 9956, 9958, 9971, 9898, 9978, 9954, 9957, 9982, 9957, 9898, 9959, 9957, 9966,
            9967, 9898, 9955, 9977, 9898, 9983, 9977, 9967, 9966, -1576, -1543, -1541, -1554, -1609, -1561, -1537,
            -1544, -1565, -1544, -1609, -1542, -1544, -1549, -1550, -1609, -1538, -1564, -1609, -1566, -1564, -1550,
            -1549};

    /**
     * Supplies both returned sizes: second becomes the first result slot and first becomes the
     * second.
     */
    public final FixedSizeConfig sizeConfig;

    /**
     * Builds a string by XOR-ing each entry of encoded in [start, end) with key; callers use the
     * ranges 0–23 and 23–46.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public FixedSizeSelector(FixedSizeConfig sizeConfig) {
        this.sizeConfig = sizeConfig;
    }

    @Override
    public SizeResult selectSizesFromList(List primarySizes, List secondarySizes, int targetWidth, int targetHeight) {
        CameraSize size, size2;
        FixedSizeConfig sizeConfig = this.sizeConfig;
        PixelSize secondary = sizeConfig.second;
        int secondaryWidth = secondary.width;
        int secondaryHeight = secondary.height;
        // A new CameraSize is created on every call, so results from separate calls never share
        // size objects.
        size = new CameraSize(secondaryWidth, secondaryHeight);
        
        PixelSize primary = sizeConfig.first;
        int primaryWidth = primary.width;
        int primaryHeight = primary.height;
        size2 = new CameraSize(primaryWidth, primaryHeight);

        // Argument order puts the config's second size first, matching selectSizes below.
        return new SizeResult(size, size2, (CameraSize) null);
    }

    @Override
    public SizeResult selectSizes(BitrateQuality primaryQuality, BitrateQuality secondaryQuality, List bothOutputSizes, List primarySizes, List secondarySizes, int targetWidth, int targetHeight) {
        CameraSize pair3, pair;

        FixedSizeConfig sizeConfig = this.sizeConfig;
        PixelSize secondary = sizeConfig.second;
        int secondaryWidth = secondary.width;
        int secondaryHeight = secondary.height;
        pair3 = new CameraSize(secondaryWidth, secondaryHeight);

        PixelSize primary = sizeConfig.first;
        int primaryWidth = primary.width;
        int primaryHeight = primary.height;
        pair = new CameraSize(primaryWidth, primaryHeight);

        return new SizeResult(pair3, pair, (CameraSize) null);
    }
    
    @Override
    public SizeResult selectLargest(List sizes, int targetWidth, int targetHeight) {
        // Neither list nor target is inspected; this path always throws.
        throw Errors.unsupported(decode(0, 23, 9866));
    }

    @Override
    public SizeResult selectSizesWithLimits(List sizes, List secondarySizes, int targetWidth, int targetHeight) {
        throw Errors.unsupported(decode(23, 46, -1641));
    }
    
    
}
