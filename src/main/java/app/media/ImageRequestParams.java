package app.media;

import java.util.Map;

/**
 * The parameters gathered for an image request (RequestParamsBuilder): the image's metadata, the caller's
 * payload and four parameter maps; a source that is absent is null.
 */
public final class ImageRequestParams {
    public ImageMetadata metadata;
    public Object payload;
    public Map completionParams;
    public Map providerParams;
    public Map overrideParams;
    public Map defaultParams;

    public ImageRequestParams(int i) {
    }
}
