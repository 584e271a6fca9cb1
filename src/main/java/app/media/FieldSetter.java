package app.media;

import java.lang.reflect.Field;

/** Sets one field by reflection, made accessible once. */
public final class FieldSetter {
    public final Field field;

    public FieldSetter(Field field) {
        this.field = field;
        field.setAccessible(true);
    }
}
