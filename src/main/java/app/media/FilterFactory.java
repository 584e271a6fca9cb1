package app.media;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List helpers for filters and other values.
 */
public final class FilterFactory {
    private FilterFactory() {}

    public static ArrayList toArrayList(Object[] values) {
        return new ArrayList(Arrays.asList(values));
    }

    public static List mutableListOf(Object[] values) {
        return toArrayList(values);
    }
}
