package garteto.metadata;

import java.util.Map;

/**
 * Metadata of a response as it was read: its status code (null when unknown) and its headers.
 */
public final class Describable extends MetadataSource {
    public final Integer code;
    public final Map headers;

    public Describable(Integer code, Map headers) {
        this.code = code;
        this.headers = headers;
    }

    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public Map getHeaders() {
        return headers;
    }
}
