package app.media;

/** The second of the three configurations that a Triplet carries. */
public final class SecondaryConfig {
}
