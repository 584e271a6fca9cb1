package app.media;

/**
 * A value that a filter expression's matchers compare (StringMatchValue, ObjectValue, BooleanValue ...).
 */
public abstract class MatchValue {

    /** This value as a string value; a value of another kind cannot be read as one. */
    public StringMatchValue asString() {
        throw MatchException.create(getClass().getSimpleName() + " is not a string");
    }

    /** This value as an object value; a value of another kind cannot be read as one. */
    public ObjectValue asObject() {
        throw MatchException.create(getClass().getSimpleName() + " is not an object");
    }
}
