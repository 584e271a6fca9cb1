package app.media;

/** Runs a reflective check of the window extensions, logging the message when it fails. */
public final class ReflectionValidator {
    private ReflectionValidator() {
    }

    public static boolean validate(String message, Callback7 check) {
        return ReflectionUtils.checkReflection(message, check);
    }
}
