package app.media;

/** Folds a coded enum value into a running hash. */
public final class EnumHashCombiner {
    /** The running hash (already multiplied by 31) plus the value's enum hash (CamelCaseHelper.enumHash). */
    public static int combine(Integer value, String name, int hash) {
        return hash + CamelCaseHelper.enumHash(value, name);
    }
}
