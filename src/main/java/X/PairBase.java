package X;

/**
 * A decoded optional level.
 */
public abstract class PairBase {
}
