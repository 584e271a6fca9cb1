package app.media;

/**
 * The state of a render's components, handed to the render with its inputs.
 */
public class StateContainer {
}
