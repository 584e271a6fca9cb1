package app.media;

/** How a serialized type is written: as a scalar, a class with fields, a list of values, or otherwise. */
public enum TypeShape {
    DEFAULT,
    SCALAR,
    CLASS,
    VALUES,
    OTHER
}
