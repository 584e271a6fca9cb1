package app.media;

/**
 * The values a condition or query is evaluated against: {@link #get} reads the value at a path,
 * {@link #resolve} the value that a path string stands for.
 */
public interface EvalContext {
    Object get(String path);

    Object resolve(String path);
}
