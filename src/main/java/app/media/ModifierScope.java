package app.media;

/**
 * What a modifier is read as where only its place in a chain matters: every ModifierChain is one.
 */
public interface ModifierScope {
}
