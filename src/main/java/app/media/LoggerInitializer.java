package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Looks up the error logger service (id 32786) when a lazily made logger is first read.
 */
public final class LoggerInitializer extends Lambda implements Function0 {
    public static final LoggerInitializer INSTANCE = new LoggerInitializer();

    public LoggerInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return ServiceRegistry.resolve(32786);
    }
}
