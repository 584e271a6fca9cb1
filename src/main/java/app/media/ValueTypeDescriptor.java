package app.media;

/**
 * The descriptor of a value's type: the source of a NamedFlag, the target of a NamedRef2.
 */
public abstract class ValueTypeDescriptor {
}
