package common;

/**
 * The outline of a labelled button: the sizes of its four corners, in percent of its height, or for a
 * resolved scheme two dimensions and two colours in the order the scheme gives them.
 */
public final class ShapeSpec {
    public final long topStart;
    public final long topEnd;
    public final long bottomEnd;
    public final long bottomStart;

    public ShapeSpec(long topStart, long topEnd, long bottomEnd, long bottomStart) {
        this.topStart = topStart;
        this.topEnd = topEnd;
        this.bottomEnd = bottomEnd;
        this.bottomStart = bottomStart;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ShapeSpec)) {
            return false;
        }
        ShapeSpec shape = (ShapeSpec) other;
        return shape.topStart == this.topStart && shape.topEnd == this.topEnd && shape.bottomEnd == this.bottomEnd && shape.bottomStart == this.bottomStart;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new long[]{this.topStart, this.topEnd, this.bottomEnd, this.bottomStart});
    }
}
