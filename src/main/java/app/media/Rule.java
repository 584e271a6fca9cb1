package app.media;

/**
 * Which of the two places a device rule comes from; a set of them says where a rule is in force.
 */
public enum Rule {
    PRIMARY,
    SECONDARY
}
