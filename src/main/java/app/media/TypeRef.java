package app.media;

import java.util.List;

/**
 * Describes a serialized type: its kind, whether it is an inline value, and its elements, each
 * with a name, annotations and a descriptor of its own.
 */
public interface TypeRef {
    TypeKind kind();

    /** The kind, under the name that the path and writer code reads it by. */
    default TypeKind getKind() {
        return kind();
    }

    boolean isInline();

    int size();

    String getElementName(int index);

    default String elementName(int index) {
        return getElementName(index);
    }

    List annotations(int index);

    /** The descriptor of element index (for a list its items, for a map its keys then values). */
    TypeRef argument(int index);
}
