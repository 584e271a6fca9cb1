package app.media;

import java.util.Iterator;
import java.util.Map;

public abstract class ToStringFormatter {
    /**
     * Gives the class's simple name followed by the map's entries in iteration order, as
     * "Name{key=value, key=value}". Null values are written as null.
     */
    public static String format(Class type, Map fields) {
        StringBuilder builder = new StringBuilder(type.getSimpleName()).append('{');
        Iterator iterator = fields.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            builder.append(entry.getKey()).append('=').append(entry.getValue());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        return builder.append('}').toString();
    }

    /** The name followed by the named fields linked after head, as an ObjectDescriptionBuilder writes them. */
    public static String format(LinkedEntry head, String name) {
        ObjectDescriptionBuilder builder = new ObjectDescriptionBuilder(name);
        builder.head.next = head.next;
        return builder.toString();
    }
}
