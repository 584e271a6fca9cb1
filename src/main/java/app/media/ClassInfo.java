package app.media;

import java.util.List;

/**
 * The layout of one class in a heap dump: its id, its superclass id (0 for none) and the types of
 * its instance fields in dump order.
 */
public final class ClassInfo {
    public long classId;
    public long superClassId;
    public List fieldTypes;
}
