package app.media;

/**
 * Two values together, a key and its value when a map is built from pairs (see MapBuilders).
 */
public final class Pair4 {
    public final Object first;
    public final Object second;

    public Pair4(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public static Pair4 create(Object first, Object second) {
        return new Pair4(first, second);
    }

    public static Pair4 of(Object first, Object second) {
        return new Pair4(first, second);
    }

    public static Pair4 toEntry(Object first, Object second) {
        return new Pair4(first, second);
    }

    /** Puts the pair of the two values at the index of the array. */
    public static void store(Object first, Object second, Pair4[] pairs, int index) {
        pairs[index] = new Pair4(first, second);
    }

    public static void fill(Object first, Object second, Pair4[] pairs, int index) {
        store(first, second, pairs, index);
    }

    public static void putEntry(Object first, Object second, Pair4[] pairs, int index) {
        store(first, second, pairs, index);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Pair4)) {
            return false;
        }
        Pair4 pair = (Pair4) other;
        return java.util.Objects.equals(this.first, pair.first) && java.util.Objects.equals(this.second, pair.second);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(this.first) * 31 + java.util.Objects.hashCode(this.second);
    }

    @Override
    public String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }
}
