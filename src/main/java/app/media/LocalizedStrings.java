package app.media;

import java.util.Collections;
import java.util.Map;

/**
 * The instrumentation contexts that flow screens report: SECOND for a screen on its flow's second
 * step, once its presenter is in place.
 */
public final class LocalizedStrings {
    public static final String STEP = "flow_step";
    public static final Map SECOND = Collections.singletonMap(STEP, 2);

    private LocalizedStrings() {
    }
}
