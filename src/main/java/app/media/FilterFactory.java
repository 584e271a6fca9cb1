package app.media;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * List helpers for filters and other values.
 */
public final class FilterFactory {
    private FilterFactory() {}

    public static ArrayList toArrayList(Object[] values) {
        return new ArrayList(Arrays.asList(values));
    }
}
