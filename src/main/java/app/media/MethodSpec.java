package app.media;

import java.lang.reflect.Method;

/**
 * One field that a bridge writes (MethodBridgeGenerator): its name, its type, and its setter, or null when
 * the field is written directly.
 */
public final class MethodSpec {
    public final String fieldName;
    public final Class type;
    public final Method setter;

    public MethodSpec(String fieldName, Class type, Method setter) {
        this.fieldName = fieldName;
        this.type = type;
        this.setter = setter;
    }
}
