package app.media;

/** Base of a host's binders: whether the host has initialized it yet. */
public class BindableBase {
    public boolean initialized;
}
