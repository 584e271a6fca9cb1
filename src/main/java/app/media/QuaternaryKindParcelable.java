package app.media;

/** The quaternary kind of TypedParcelable; getKind() names it by this type. */
public abstract class QuaternaryKindParcelable extends TypedParcelable {
}
