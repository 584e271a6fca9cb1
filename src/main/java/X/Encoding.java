package X;

/**
 * Where a codec takes fixed-length bytes from.
 */
public abstract class Encoding {
}
