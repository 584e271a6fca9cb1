package app.media;

/**
 * Holds the result of a render step (a layout cache), or of a task, once it is there.
 */
public class ResultHolder {
}
