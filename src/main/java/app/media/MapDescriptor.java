package app.media;

import java.util.Collections;
import java.util.List;

/**
 * Describes a map: its elements alternate key and value, described by the key and value
 * descriptors.
 */
public final class MapDescriptor implements TypeRef {
    public final TypeRef key;
    public final TypeRef value;

    public MapDescriptor(TypeRef key, TypeRef value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public TypeKind kind() {
        return InlineKind.INSTANCE;
    }

    @Override
    public boolean isInline() {
        return false;
    }

    @Override
    public int size() {
        return 2;
    }

    @Override
    public String getElementName(int index) {
        return String.valueOf(index);
    }

    @Override
    public List annotations(int index) {
        return Collections.emptyList();
    }

    @Override
    public TypeRef argument(int index) {
        return index % 2 == 0 ? key : value;
    }
}
