package app.media;

/** The third of the three configurations that a Triplet carries. */
public final class TertiaryConfig {
}
