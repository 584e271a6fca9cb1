package app.media;

/**
 * The literal null in a filter expression.
 */
public class NullValue extends MatchValue implements GraphQlValueNode {
    public static final NullValue INSTANCE = new NullValue();


    @Override
    public String toString() {
        return "null";
    }
}
