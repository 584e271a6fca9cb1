package app.media;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Orders camera sizes for the size selectors. */
public final class ConfigCallback {
    /**
     * Sorts the sizes in place from the smallest pixel area to the largest, so the last one is the
     * largest; the kind names the caller's list (5 the shared sizes, 6 the output sizes).
     */
    public static void sortSizes(Object selector, List sizes, int kind) {
        Collections.sort(sizes, new Comparator() {
            @Override
            public int compare(Object first, Object second) {
                return Integer.compare(CameraSize.area((CameraSize) first), CameraSize.area((CameraSize) second));
            }
        });
    }
}
