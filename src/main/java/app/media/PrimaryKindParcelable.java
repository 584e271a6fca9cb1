package app.media;

/** The primary kind of TypedParcelable; getKind() names it by this type. */
public abstract class PrimaryKindParcelable extends TypedParcelable {
}
