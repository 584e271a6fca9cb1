package app.media;

/**
 * An option value of a camera session. The files that come in so far only hold one; the members
 * its other users call are added with them.
 */
public class OptionValue {
}
