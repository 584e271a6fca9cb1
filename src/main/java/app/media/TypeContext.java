package app.media;

import java.util.Map;

/**
 * The serializers registered for types that are looked up at run time, by the type they serialize.
 */
public final class TypeContext {
    public final Map types;

    public TypeContext(Map types) {
        this.types = types;
    }
}
