package app.media;

import java.util.List;

/**
 * Describes a primitive type: its name and primitive kind; it has no elements.
 */
public final class PrimitiveDescriptor implements TypeRef {
    public final String name;
    public final ClassKind primitiveKind;

    public PrimitiveDescriptor(String name, ClassKind primitiveKind) {
        this.name = name;
        this.primitiveKind = primitiveKind;
    }

    @Override
    public TypeKind kind() {
        return primitiveKind;
    }

    @Override
    public boolean isInline() {
        return false;
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public String getElementName(int index) {
        throw new IllegalStateException(name + " has no elements");
    }

    @Override
    public List annotations(int index) {
        throw new IllegalStateException(name + " has no elements");
    }

    @Override
    public TypeRef argument(int index) {
        throw new IllegalStateException(name + " has no elements");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PrimitiveDescriptor && name.equals(((PrimitiveDescriptor) other).name)
                && primitiveKind == ((PrimitiveDescriptor) other).primitiveKind;
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + primitiveKind.hashCode();
    }

    @Override
    public String toString() {
        return "PrimitiveDescriptor(" + name + ")";
    }
}
