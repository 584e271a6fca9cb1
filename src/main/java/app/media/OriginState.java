package app.media;

/**
 * The state of the tree that a PathOrigin belongs to; its tab is null until one is attached.
 */
public class OriginState {
    public ComponentKeyTab tab;
}
