package app.media;

/**
 * Takes the result that a callback stub delivers.
 */
public interface Service2 {
    void setResult(Object result);
}
