package app.media;

import java.util.Collections;
import java.util.List;

/**
 * Describes an inline value class: its name and the one value it wraps, written as that value alone.
 */
public final class InlineDescriptor implements TypeRef {
    public final String name;
    public final TypeRef value;

    public InlineDescriptor(String name, TypeRef value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public TypeKind kind() {
        return StringType.INSTANCE;
    }

    @Override
    public boolean isInline() {
        return true;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public String getElementName(int index) {
        checkIndex(index);
        return "value";
    }

    @Override
    public List annotations(int index) {
        checkIndex(index);
        return Collections.emptyList();
    }

    @Override
    public TypeRef argument(int index) {
        checkIndex(index);
        return value;
    }

    private void checkIndex(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException(name + " has one element, not " + index);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InlineDescriptor && name.equals(((InlineDescriptor) other).name)
                && value.equals(((InlineDescriptor) other).value);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + value.hashCode();
    }

    @Override
    public String toString() {
        return name + "(" + value + ")";
    }
}
