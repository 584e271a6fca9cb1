package app.media;

import com.google.common.collect.ImmutableList;

/**
 * What a capture flow hands back: the saved photo's path, the paths of all the photos it saved, and
 * the path of an extra file, each null when there is none.
 */
public final class CaptureResult {
    public final String photoPath;
    public final ImmutableList photoPaths;
    public final String extraPath;

    public CaptureResult(CaptureResultBuilder builder) {
        this.photoPath = builder.photoPath;
        this.photoPaths = builder.photoPaths;
        this.extraPath = builder.extraPath;
    }
}
