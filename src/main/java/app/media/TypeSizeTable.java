package app.media;

/**
 * The size in bytes of each HPROF basic type, indexed by type id; -1 for ids that name no type.
 */
public final class TypeSizeTable {
    public int[] sizes;

    public TypeSizeTable(int unused) {
    }
}
