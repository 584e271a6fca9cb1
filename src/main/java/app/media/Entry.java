package app.media;

/** One entry of a ConfigList: a text entry or an image entry. */
public abstract class Entry {
}
