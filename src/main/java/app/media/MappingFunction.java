package app.media;

/**
 * A function from one value to another, as a transformed collection applies it to each element.
 */
public interface MappingFunction {
    Object apply(Object value);
}
