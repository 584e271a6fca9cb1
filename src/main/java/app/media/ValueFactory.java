package app.media;

import java.util.ArrayList;

/**
 * Makes the containers that a path read collects its values and their paths in.
 */
public class ValueFactory {
    /** A new, empty list. */
    public Object emptyValue() {
        return new ArrayList();
    }
}
