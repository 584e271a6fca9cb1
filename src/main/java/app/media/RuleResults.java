package app.media;

/**
 * The two plain outcomes of a gating rule.
 */
public final class RuleResults {
    private static final RuleResult PASS = new RuleResult(null, null, null, null, null, true, false, false);

    private RuleResults() {
    }

    public static RuleResult pass() {
        return PASS;
    }

    /**
     * A passed rule, with the details collected so far (null when none were asked for): the rules
     * return it where they let the account through, and build their own result, with its reason,
     * where they stop it.
     */
    public static RuleResult fail(Object details) {
        return new RuleResult(null, null, details, null, null, true, false, false);
    }
}
