package app.media;

import java.util.Collections;
import java.util.List;

/**
 * Constant config lists of the media code: primaryList holds collections of configs. No file gives
 * their members, so it holds none.
 */
public final class ConfigConstants {
    public static final List primaryList = Collections.emptyList();

    private ConfigConstants() {
    }
}
