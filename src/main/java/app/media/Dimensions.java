/*
 * Value holding a row count, column count, padding and square flag, plus four lazily computed
 * values. Each of those lazy values is built from an initialiser object that is given this
 * instance. equals and hashCode use only the four plain fields, so the lazy values never affect
 * equality or hashing. toString prints the plain fields between labels that decode XORs out of the
 * static ENCODED table.
 */
package app.media;

import kotlin.Lazy;

public final class Dimensions {
    // XOR-encoded string table, read through decode()
    private static short[] ENCODED = {28970, 28936, 28932, 28940, 28955, 28936, 28985, 28955, 28934, 28938, 28940, 28954,
            28954, 28934, 28955, 28985, 28955, 28934, 28953, 28940, 28955, 28957, 28928, 28940, 28954, 28993, 28934,
            28955, 28928, 28942, 28928, 28935, 28936, 28933, 28990, 28928, 28941, 28957, 28929, 29012, 24268, 24256,
            24207, 24210, 24201, 24199, 24201, 24206, 24193, 24204, 24232, 24197, 24201, 24199, 24200, 24212, 24285,
            19677, 19665, 19608, 19586, 19639, 19587, 19614, 19615, 19589, 19639, 19600, 19602, 19608, 19615, 19606,
            19660, 18611, 18623, 18684, 18686, 18674, 18682, 18669, 18686, 18640, 18669, 18678, 18682, 18673, 18667,
            18686, 18667, 18678, 18672, 18673, 18651, 18682, 18680, 18669, 18682, 18682, 18668, 18594};
    public final int padding;
    public final int rows;
    public final boolean square;
    public final int columns;
    public final Lazy lazyFirst;
    public final Lazy lazySecond;
    public final Lazy lazyThird;
    public final Lazy lazyFourth;

    /**
     * Yields end minus start characters, each being ENCODED[start + i] XOR key, with start
     * inclusive and end exclusive; toString reads slices that together cover 0 to 100.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * The four plain fields are assigned before any initialiser receives this. All four lazy
     * values share the mode SharedConstants.LAZY_MODE.
     */
    public Dimensions(int rows, int columns, int padding, boolean square) {
        this.rows = rows;
        this.columns = columns;
        this.square = square;
        this.padding = padding;
        Integer num = SharedConstants.LAZY_MODE;
        // Each initialiser keeps a reference to this object, not copies of the fields, so it reads
        // the fields from the object when it runs.
        this.lazyFirst = LazyFactory.create(num, new LazyFirstInit(this));
        this.lazySecond = LazyFactory.create(num, new LazySecondInit(this));
        this.lazyThird = LazyFactory.create(num, new LazyThirdInit(this));
        this.lazyFourth = LazyFactory.create(num, new LazyFourthInit(this));
    }

    /**
     * Two instances with the same rows, columns, square and padding are equal even though each one
     * has its own four Lazy objects.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Dimensions) {
                Dimensions dimensions = (Dimensions) obj;
                if (this.rows == dimensions.rows && this.columns == dimensions.columns && this.square == dimensions.square && this.padding == dimensions.padding) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // ((rows * 31) + columns) * 31 is combined with square, and padding is added at the end;
        // for 2 rows and 3 columns the first part is (62 + 3) * 31 = 2015.
        return HashCombiner.combine(((this.rows * 31) + this.columns) * 31, this.square) + this.padding;
    }

    /**
     * Prints rows, columns, square and padding in that order, and ComposeChanges.appendAndBuild
     * appends padding and returns the string; the lazy values are never printed.
     */
    public String toString() {
        StringBuilder builder = SharedHelpers.newBuilder();
        builder.append(decode(0, 40, 29033));
        builder.append(this.rows);
        builder.append(decode(40, 57, 24288));
        builder.append(this.columns);
        builder.append(decode(57, 73, 19697));
        builder.append(this.square);
        builder.append(decode(73, 100, 18591));
        return ComposeChanges.appendAndBuild(builder, this.padding);
    }
}
