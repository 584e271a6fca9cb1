package app.media;

/**
 * A rule that rules are built from (NegatedRule wraps one). PRIMARY and SECONDARY are the two places
 * that a device rule comes from; a set of them says where a rule is in force.
 */
public interface Rule {
    Rule PRIMARY = new Rule() {
        @Override
        public String toString() {
            return "PRIMARY";
        }
    };
    Rule SECONDARY = new Rule() {
        @Override
        public String toString() {
            return "SECONDARY";
        }
    };
}
