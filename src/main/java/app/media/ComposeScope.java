package app.media;

/**
 * The restart scope of a composed call: it keeps the block that recomposes the call with the arguments it was
 * first called with. The calls store that block under one of these fields.
 */
public class ComposeScope {
    public Object updateScope;
    public Object updateCallback;
    public Object updater;
    public Object updateBlock;
    public Object block;
}
