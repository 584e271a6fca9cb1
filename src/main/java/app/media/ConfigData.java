package app.media;

import java.util.HashMap;
import java.util.Map;

/**
 * The pair of values that a layout pass was configured with, and the render options that a render
 * surface was configured with.
 */
public final class ConfigData {
    /** Whether the renderers use the surface's shared program cache instead of their own. */
    public static final Object KEY_DEBUG = new Object();
    /** Whether external textures are drawn with alpha. */
    public static final Object KEY_CHECK_ERRORS = new Object();

    public final Object firstValue;
    public final Object secondValue;
    /** Render options by key; a key that is not there takes its default. */
    public final Map values = new HashMap();

    public ConfigData(Object firstValue, Object secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
