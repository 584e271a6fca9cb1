package app.media;

import java.util.HashMap;
import java.util.Map;

/**
 * The basic types of an HPROF dump, with their type ids and sizes in bytes. An object reference
 * is as wide as the dump's ids; its size here is only the default.
 */
public enum HprofType {
    OBJECT(2, 4),
    BOOLEAN(4, 1),
    CHAR(5, 2),
    FLOAT(6, 4),
    DOUBLE(7, 8),
    BYTE(8, 1),
    SHORT(9, 2),
    INT(10, 4),
    LONG(11, 8);

    public static final Map<Integer, HprofType> BY_TYPE_ID = new HashMap<>();

    static {
        for (HprofType type : values()) {
            BY_TYPE_ID.put(type.typeId, type);
        }
    }

    public final int typeId;
    public final int size;

    HprofType(int typeId, int size) {
        this.typeId = typeId;
        this.size = size;
    }
}
