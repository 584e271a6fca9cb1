package app.media;

import java.util.ArrayList;
import java.util.List;

/**
 * A list's items as intervals in order, and the total count of items they cover.
 */
public final class IntervalList {
    public int size;
    public final List entries = new ArrayList();
}
