package app.media;

/**
 * The StreamEncoder that writes each value in its binary-kind form (KeyPolicy.forBinary).
 */
public class BinaryStreamEncoder extends StreamEncoder {
}
