package app.media;

import java.util.Map;

/**
 * A result that is completed once, with a value or with an error.
 */
public abstract class Completion {
    /** The extra parameters this result carries (RequestParamsBuilder reads them), or null. */
    public Map params;

    /** Completes with the error, if it is not null, or else with the value. */
    public abstract void complete(Throwable error, Object value);
}
