package app.media;

import com.google.common.collect.ImmutableList;

/**
 * Gathers the parts of a capture flow's result.
 */
public final class CaptureResultBuilder {
    public String photoPath;
    public ImmutableList photoPaths;
    public String extraPath;

    public CaptureResultBuilder(int unused) {
    }
}
