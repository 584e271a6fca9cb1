package app.media;

/** The kind of list a purchase repository hands out (a wrapped, a named or a ranged list). */
public interface ListKind {
}
