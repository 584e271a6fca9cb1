package common;

import java.util.ArrayList;

/** Lists of the common classes. */
public final class ArrayFactory {
    private ArrayFactory() {
    }

    public static ArrayList newList(int capacity) {
        return app.media.ArrayFactory.newList(capacity);
    }

    /** The error of a branch that no value reaches, such as an enum ordinal without its case. */
    public static RuntimeException unreachable() {
        return app.media.ArrayFactory.newException();
    }
}
