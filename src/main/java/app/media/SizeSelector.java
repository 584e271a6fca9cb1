package app.media;

import java.util.List;

/** Chooses camera output sizes for a target size from the sizes the camera supports. */
public interface SizeSelector {
    SizeResult selectSizesFromList(List primarySizes, List secondarySizes, int targetWidth, int targetHeight);

    SizeResult selectSizes(BitrateQuality primaryQuality, BitrateQuality secondaryQuality, List bothOutputSizes, List primarySizes, List secondarySizes, int targetWidth, int targetHeight);

    SizeResult selectLargest(List sizes, int targetWidth, int targetHeight);

    SizeResult selectSizesWithLimits(List sizes, List secondarySizes, int targetWidth, int targetHeight);
}
