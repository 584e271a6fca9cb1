package app.media;

/**
 * A UTF-16 surrogate without its pair, which UTF-8 cannot encode.
 */
public class SurrogateException extends IllegalArgumentException {
    public SurrogateException(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
