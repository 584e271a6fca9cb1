package app.media;

import java.util.Map;

/** A held value that carries parameters of its own (RequestParamsBuilder reads them). */
public interface ParamsProvider {
    /** Its parameters, or null. */
    Map getParams();
}
