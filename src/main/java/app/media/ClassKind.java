package app.media;

/**
 * The kinds of the primitive values (numbers, booleans, characters, strings), which may key a map.
 */
public abstract class ClassKind extends TypeKind {
}
