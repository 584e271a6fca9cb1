package common;

import java.util.ArrayList;

/** Lists of the common classes. */
public final class ArrayFactory {
    private ArrayFactory() {
    }

    public static ArrayList newList(int capacity) {
        return app.media.ArrayFactory.newList(capacity);
    }
}
