package app.media;

import kotlin.jvm.functions.Function0;

/** Runs a reflective check of the window extensions, logging the message when it fails. */
public final class ReflectionValidator {
    private ReflectionValidator() {
    }

    public static boolean validate(String message, Function0 check) {
        return ReflectionUtils.checkReflection(message, check);
    }
}
