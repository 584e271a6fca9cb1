package app.media;

/**
 * What a gating rule decided: the matched item or owner that decided it, the details collected on
 * the way, the reason, and whether the rule passed, was skipped or found the gate disabled.
 */
public final class RuleResult {
    public final Object match;
    public final Object owner;
    public final Object details;
    public final String reason;
    public final Object cause;
    public final boolean passed;
    public final boolean skipped;
    public final boolean disabled;

    public RuleResult(Object match, Object owner, Object details, String reason, Object cause, boolean passed, boolean skipped, boolean disabled) {
        this.match = match;
        this.owner = owner;
        this.details = details;
        this.reason = reason;
        this.cause = cause;
        this.passed = passed;
        this.skipped = skipped;
        this.disabled = disabled;
    }
}
