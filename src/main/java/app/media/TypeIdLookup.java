package app.media;

/**
 * Finds the type that a contextual descriptor stands for.
 */
public final class TypeIdLookup {
    private TypeIdLookup() {
    }

    /** A descriptor that names the type it stands for is itself a TypeId; any other names none. */
    public static TypeId lookup(TypeRef typeRef) {
        return typeRef instanceof TypeId ? (TypeId) typeRef : null;
    }
}
