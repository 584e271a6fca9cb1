package common;

import app.media.ComposeComposer;

/**
 * Reads dimension resources for the common composables.
 */
public final class ResourceDimens {
    private ResourceDimens() {
    }

    /** The dimension resource's value, in pixels, as the bits of a float. */
    public static long resolve(ComposeComposer composer, int id) {
        return Float.floatToRawIntBits(CoreUtils.resources(composer).getDimension(id)) & 0xffffffffL;
    }
}
