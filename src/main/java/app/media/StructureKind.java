package app.media;

/**
 * The kind of an object: a type with one instance and no fields (DescriptorFactoryAction.java).
 */
public final class StructureKind extends TypeKind {
    public static final StructureKind INSTANCE = new StructureKind();

    private StructureKind() {
    }
}
