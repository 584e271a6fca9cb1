package app.media;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/** A result code that CodeLookup knows; UNKNOWN stands for every code it does not. */
public enum ResultCode {
    UNKNOWN(0);

    /** The known codes in lookup order; the first with a matching code wins. */
    public static final Collection<ResultCode> knownCodes = Collections.unmodifiableList(Arrays.asList(values()));

    public final int code;

    ResultCode(int code) {
        this.code = code;
    }
}
