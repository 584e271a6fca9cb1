package app.media;

/**
 * Applies a sub-filter's parameters to its renderer through the parameter setters, one setter a
 * value type; a parameter that cannot be set ends in the error built here.
 */
public class SubFilterApplier {
    /**
     * The error for a parameter that could not be set: the message begun in the builder, the
     * parameter's name and the applier, with the failure as its cause.
     */
    public static RuntimeException buildErrorMessage(SubFilterApplier applier, String name, StringBuilder message, Exception cause) {
        message.append(name).append(" (").append(applier).append(')');
        return new IllegalStateException(message.toString(), cause);
    }
}
