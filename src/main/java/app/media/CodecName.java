package app.media;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The AVC encoder profiles that an export's codec list offers, by name. */
public enum CodecName {
    HIGH,
    MAIN,
    BASELINE;

    /** The entries in their order. */
    public static final List ENTRIES = Collections.unmodifiableList(Arrays.asList(values()));
}
