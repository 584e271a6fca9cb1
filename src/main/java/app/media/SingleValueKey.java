package app.media;

/**
 * The base of the keys that stand for one value each: a text (TextKey, NamedTextKey) or a marker
 * that all its instances share (MarkerValueF).
 */
public abstract class SingleValueKey {
}
