package app.media;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The status of a link operation: a code, with a description and message when it failed, and extras.
 */
public class ErrorInfo {
    public static final ErrorInfo SUCCESS = new ErrorInfo(0);
    public static final ErrorInfo OK = SUCCESS;
    public static final ErrorInfo GENERIC_FAILURE = new ErrorInfo(1);
    public static final ErrorInfo TRANSIENT_FAILURE = new ErrorInfo(2);
    public static final ErrorInfo TEMPORARILY_UNAVAILABLE = new ErrorInfo(3);
    public static final ErrorInfo NOT_READY = new ErrorInfo(4);
    public static final ErrorInfo INTERNAL_ERROR = new ErrorInfo(5);

    public final int code;
    public final String description;
    public final String message;
    public final Map extras = new LinkedHashMap();

    public ErrorInfo(int code) {
        this.code = code;
        this.description = null;
        this.message = null;
    }

    public ErrorInfo(String description, String message) {
        this.code = 1;
        this.description = description;
        this.message = message;
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ErrorInfo && ((ErrorInfo) other).code == code;
    }

    @Override
    public int hashCode() {
        return code;
    }
}
