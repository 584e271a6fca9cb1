package common;

/**
 * Builds the messages and errors of the common classes.
 */
public final class CoreUtils {
    private CoreUtils() {}

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    /** Finishes the message with text and makes the IllegalStateException to throw. */
    public static IllegalStateException illegalState(String text, StringBuilder message) {
        message.append(text);
        return new IllegalStateException(message.toString());
    }

    public static java.util.ArrayList newArrayList() {
        return app.media.CommonUtil.newArrayList();
    }

    /** The changed flags of a labelled row's position (its eighth slot) from whether it changed (1) or not (0). */
    public static int changedFlagsForPosition(int changed) {
        return (changed != 0 ? 4 : 2) << 21;
    }

    /** The resources of the Android context that the composition runs in. */
    public static android.content.res.Resources resources(app.media.ComposeComposer composer) {
        return ((android.content.Context) composer.consume(ComposeLocals.CONTEXT)).getResources();
    }
}
