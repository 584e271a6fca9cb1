package app.media;

import java.util.logging.Logger;

/**
 * A logger named after a class, made the first time it is asked for.
 */
public final class LazyLogger {
    private final String loggerName;
    private volatile Logger logger;

    public LazyLogger(Class owner) {
        this.loggerName = owner.getName();
    }

    public Logger logger() {
        Logger current = logger;
        if (current == null) {
            current = Logger.getLogger(loggerName);
            logger = current;
        }
        return current;
    }
}
