package app.media;

/**
 * The StreamEncoder that writes each value in its text-kind form (KeyPolicy.forText).
 */
public class TextStreamEncoder extends StreamEncoder {
}
