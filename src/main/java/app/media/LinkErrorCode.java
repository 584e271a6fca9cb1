package app.media;

import java.util.HashMap;
import java.util.Map;

/**
 * Why a link request to the device failed, by the reason code that its callback gives. A code that
 * no constant has stands for ERROR_EXCEPTION (LinkInfoCallback.java).
 */
public enum LinkErrorCode {
    ERROR_EXCEPTION;

    /** Each constant by its code, its place in the declaration. */
    public static final Map<Integer, LinkErrorCode> BY_CODE = new HashMap<>();

    static {
        for (LinkErrorCode code : values()) {
            BY_CODE.put(code.ordinal(), code);
        }
    }
}
