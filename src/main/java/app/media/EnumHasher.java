package app.media;

/** Hashes a coded enum value with its name. */
public final class EnumHasher {
    /** Its name's hash plus its value, through the existing CamelCaseHelper.enumHash. */
    public static int hash(Integer value, String name) {
        return CamelCaseHelper.enumHash(value, name);
    }
}
