package app.media;

/** The secondary kind of TypedParcelable; getKind() names it by this type. */
public abstract class SecondaryKindParcelable extends TypedParcelable {
}
