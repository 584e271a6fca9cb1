package app.media;

/**
 * How a serialized type is written: as a scalar, a class with fields, a list of values, or otherwise.
 * Each shape has the characters that open and close it in JSON: an object's braces for fields and
 * map entries, a list's brackets for items and a typed pair.
 */
public enum TypeShape {
    DEFAULT('{', '}'),
    SCALAR('[', ']'),
    CLASS('{', '}'),
    VALUES('[', ']'),
    OTHER('{', '}');

    public final char begin;
    public final char end;

    TypeShape(char begin, char end) {
        this.begin = begin;
        this.end = end;
    }
}
