package app.media;

/**
 * The node of a render that a component's state slot was resolved at.
 */
public class RenderNode {
}
