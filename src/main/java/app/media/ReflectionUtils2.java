package app.media;

/** Reflection helpers. */
public final class ReflectionUtils2 {
    private ReflectionUtils2() {
    }

    /** The setter for the named field declared by the class. */
    public static FieldSetter getFieldSetter(Class<?> type, String fieldName) {
        try {
            return new FieldSetter(type.getDeclaredField(fieldName));
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }
}
