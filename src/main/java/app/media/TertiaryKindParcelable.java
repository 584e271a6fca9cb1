package app.media;

/** The tertiary kind of TypedParcelable; getKind() names it by this type. */
public abstract class TertiaryKindParcelable extends TypedParcelable {
}
