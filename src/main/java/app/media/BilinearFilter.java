package app.media;

/**
 * The response class could not be made from the response's JSON object: the class and why.
 */
public final class BilinearFilter extends RuntimeException {
    public final Class responseClass;

    public BilinearFilter(Class responseClass, Throwable cause) {
        super("Cannot make " + responseClass.getName() + " from the response", cause);
        this.responseClass = responseClass;
    }
}
