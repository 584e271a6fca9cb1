package app.media;

/**
 * Common base of the results (ResolutionResult.java). Each subtype defines its own equals, hashCode
 * and toString.
 */
public abstract class BaseResult implements ResolutionInfo {

    /** The int is ignored. */
    public BaseResult(int ignored) {
    }
}
