package app.media;

import java.util.List;

/**
 * List index helpers.
 */
public final class LineCollector2Holder {
    private LineCollector2Holder() {}

    /** The index of the first of the count elements just added to the end of list. */
    public static int indexAfterAdd(List list, int count) {
        return list.size() - count;
    }
}
