package garteto.callbacks;

/**
 * The shared logger that clients use before they have one of their own.
 */
public final class Defaults {
    public static final TaggedLogger logger = new TaggedLogger("Defaults");
}
