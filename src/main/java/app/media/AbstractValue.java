package app.media;

/**
 * The base of parcelable values that describe themselves as a list of named fields.
 */
public abstract class AbstractValue extends ParcelableBase {

    /** Links a new named field after last and returns it. */
    public static LinkedEntry appendField(LinkedEntry last, Object value, String name) {
        LinkedEntry entry = new LinkedEntry(0);
        entry.value = value;
        entry.name = name;
        last.next = entry;
        return entry;
    }
}
