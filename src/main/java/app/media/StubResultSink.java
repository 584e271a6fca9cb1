package app.media;

/**
 * Takes the result that a callback stub delivers.
 */
public interface StubResultSink {
    void setResult(Object result);
}
