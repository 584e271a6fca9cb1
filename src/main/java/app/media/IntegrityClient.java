package app.media;

import com.google.android.play.core.integrity.StandardIntegrityManager;

import java.util.function.Supplier;

/**
 * The Play Integrity client: the standard token provider once it is ready, and the performance
 * logger its timers end on.
 */
public final class IntegrityClient {
    public final Supplier<PerfLogger> perfLogger;
    public StandardIntegrityManager.StandardIntegrityTokenProvider tokenProvider;

    public IntegrityClient(Supplier<PerfLogger> perfLogger) {
        this.perfLogger = perfLogger;
    }
}
