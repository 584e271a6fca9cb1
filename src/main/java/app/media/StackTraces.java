package app.media;

import java.io.PrintWriter;
import java.io.StringWriter;

/** A throwable's stack trace as text, causes included, for logs and reports. */
public final class StackTraces {
    private StackTraces() {
    }

    public static String format(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter text = new StringWriter();
        PrintWriter writer = new PrintWriter(text);
        throwable.printStackTrace(writer);
        writer.flush();
        return text.toString();
    }

    public static String stackTraceOf(Throwable throwable) {
        return format(throwable);
    }
}
