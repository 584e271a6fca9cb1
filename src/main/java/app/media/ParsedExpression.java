package app.media;

/**
 * A parsed expression (TaggedValue3.java TaggedValueList.java), known by its number.
 */
public interface ParsedExpression {

    int getNumber();
}
