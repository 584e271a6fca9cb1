package app.media;

/**
 * Tracing's systrace sections under the name the pipeline factory calls.
 */
public final class TraceUtil extends Tracing {
    private TraceUtil() {
    }
}
