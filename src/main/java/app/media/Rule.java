package app.media;

/**
 * A rule that rules are built from (NegatedRule wraps one), which matches or not in a filter's environment.
 * PRIMARY and SECONDARY are the two places that a device rule comes from; a set of them says where a rule is in
 * force, and as places they match nothing.
 */
public interface Rule {
    boolean matches(MatchEnvironment environment);

    Rule PRIMARY = new Rule() {
        @Override
        public boolean matches(MatchEnvironment environment) {
            return false;
        }

        @Override
        public String toString() {
            return "PRIMARY";
        }
    };
    Rule SECONDARY = new Rule() {
        @Override
        public boolean matches(MatchEnvironment environment) {
            return false;
        }

        @Override
        public String toString() {
            return "SECONDARY";
        }
    };
}
