package app.media;

/** The last step of a hash over a float field. */
public final class FloatHash {
    private FloatHash() {
    }

    /** Steps the hash so far and adds the float's hash. */
    public static int mixLast(int hash, float value) {
        return Common.mixFloat(hash, value);
    }
}
