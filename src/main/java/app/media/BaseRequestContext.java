package app.media;

import java.util.Map;

/** The extras of a request's context: values that its work records, which the images it gives carry. */
public interface BaseRequestContext {
    void setExtra(String key, Object value);

    Map getExtraMap();
}
