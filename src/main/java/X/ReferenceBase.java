package X;

/**
 * Where untagged payload paths start.
 */
public abstract class ReferenceBase {
}
