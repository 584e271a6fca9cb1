package app.media;

/**
 * A rule that rules are built from (NegatedRule wraps one), which matches or not in a filter's environment.
 * PRIMARY and SECONDARY are the two places that a device rule comes from; a set of them says where a rule is in
 * force.
 */
public interface Rule {
    boolean matches(MatchEnvironment environment);

    /** The two places that a device rule comes from: places, not rules, so they have nothing to match. */
    enum Place {
        PRIMARY,
        SECONDARY
    }

    Place PRIMARY = Place.PRIMARY;
    Place SECONDARY = Place.SECONDARY;
}
