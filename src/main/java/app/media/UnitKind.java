package app.media;

/**
 * The kind of a list: its elements are read and written by index, and a path names them "[i]".
 */
public final class UnitKind extends TypeKind {
    public static final UnitKind INSTANCE = new UnitKind();
    public static final UnitKind INDEXED = INSTANCE;

    private UnitKind() {
    }
}
