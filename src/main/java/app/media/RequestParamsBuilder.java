/*
 * Assembles an ImageRequestParams from fixed default and override maps and three optional sources.
 * These are completion params, provider params and image metadata. Either map may hold a source's
 * settings, or the field is null when that source is missing. Values are attached, never merged,
 * so precedence is left to whoever reads ImageRequestParams.
 */
package app.media;

import android.graphics.Rect;

import java.util.Map;

public abstract class RequestParamsBuilder {
    private static short[] encodedStrings = {5047, 5051, 5049, 5028, 5051, 5050, 5041, 5050, 5024, 5003, 5024, 5045, 5043, 6540, 6547, 6542, 6549, 6600, 7509, 7496, 7507, 7517, 7507, 7508, 6456, 6448, 6456, 6458, 6439, 6444, 6410, 6455, 6460, 6433, 6456, 6452, 6437, 1695, 1666, 1689, 1687, 1689, 1694, 1711, 1667, 1669, 1682, 5135, 5140, 5139, 5134, 5128, 5151, 5129, 5128};
    /**
     * A field initializer, so it runs before the static block that fills overrideParams.
     */
    public static final Map defaultParams = CamelCaseHelper.mapOf(decode(0, 13, 5076), decode(13, 18, 6650));
    /**
     * Two-entry map set only in the static block.
     */
    public static final Map overrideParams;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * imageViewHolder must be non-null, since its fields are read directly. inputStreamHolder and
     * completion may be null.
     */
    public static final ImageRequestParams buildParams(InputStreamHolder inputStreamHolder, Completion completion, ImageViewHolder imageViewHolder) {
        Map defaults = defaultParams;
        Map overrides = overrideParams;
        Map providerParams = null;
        Map completionParams = completion != null ? completion.params : null;
        Rect rect = imageViewHolder.bounds;
        ImageResult imageResult = imageViewHolder.imageResult;
        // Metadata is null whenever the holder has no image result yet.
        ImageMetadata metadata = imageResult != null ? imageResult.image.metadata : null;
        if (inputStreamHolder != null) {
            // The holder's value is cast to ParamsProvider, so any other type would throw
            // ClassCastException here.
            ParamsProvider provider = (ParamsProvider) inputStreamHolder.getValue();
            if (provider != null) {
                providerParams = provider.getParams();
            }
        }
        Object obj = imageViewHolder.payload;
        // Checks that the static override map was built, with 1 as the tag passed to the
        // assertion.
        Assertions.notNull(overrides, 1);
        ImageRequestParams params = new ImageRequestParams(0);
        if (rect != null) {
            rect.width();
            rect.height();
        }
        params.metadata = metadata;
        params.payload = obj;
        params.completionParams = completionParams;
        params.providerParams = providerParams;
        params.overrideParams = overrides;
        params.defaultParams = defaults;
        return params;
    }

    static {
        Pair4[] entries = new Pair4[2];
        // Fills slots 0 and 1 of the array with decoded key/value pairs. MapBuilders then turns
        // them into the override map.
        EqualityUtil2.setFirstEntry(decode(18, 24, 7482), decode(24, 37, 6485), entries);
        EqualityUtil2.setSecondEntry(decode(37, 47, 1776), decode(47, 55, 5244), entries);
        overrideParams = MapBuilders.ofEntries(entries);
    }
}
