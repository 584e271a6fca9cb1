package app.media;

/** What a host binds and hands out under a key: its components, and the binders that look them up. */
public interface Bindable {
}
