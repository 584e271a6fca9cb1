/*
 * Turns a file image URI into an ImageRequest, either loading the bitmap on the spot or handing
 * the request to a loader, depending on the URI's scheme. newRequest bundles the resources, the
 * options and the source into an ImageResult, using ImageOptions.DEFAULT when the options are
 * null; loadBitmap then takes that result.
 */
package app.media;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;

public final class ImageResolver {

    public static final Factory DEFAULT_FACTORY;

    public final BitmapCache decoder;
    public final LoaderSet loader;
    public final MediaContext cache;

    public ImageResolver(final MediaContext cacheHandle, final LoaderSet loader) {
        this.loader = loader;
        this.cache = cacheHandle;
        // Each resolver builds its own BitmapCache from the shared DEFAULT_FACTORY, and every
        // ImageRequest it makes uses that cache.
        this.decoder = new BitmapCache(ImageResolver.DEFAULT_FACTORY);
    }

    public ImageResult newRequest(final Resources resources, final ImageOptions imageOptions, final ImageUri source) {
        SharedChecks.checkArgs(resources, source);
        return new ImageResult(resources, (imageOptions == null) ? ImageOptions.DEFAULT : imageOptions, source, CollectionFactory.newMap());
    }

    public ImageRequest loadBitmap(final ImageResult imageResult) {
        // Only FileImageUri sources are handled; any other source, or a null one, ends in
        // IllegalArgumentException.
        if (imageResult.source instanceof FileImageUri) {
            final FileImageUri fileImageUri = (FileImageUri) imageResult.source;
            if (fileImageUri != null) {
                final Uri uri = fileImageUri.uri;
                final Pipeline pipeline = imageResult.options.pipeline;
                final BitmapCache decoder = this.decoder;
                final ImageRequest imageRequest = new ImageRequest(decoder, pipeline);
                final String uriString = SharedChecks.uriString(uri);
                // URIs whose scheme matches neither of the two decoded prefixes are read
                // synchronously through BitmapLoader from the media context; those that match are
                // passed to the loader from LoaderSet instead.
                if (!ClassUtils.isScheme(decodeString(0, 7, -87), uriString) && !ClassUtils.isScheme(decodeString(7, 15, -5975), uriString)) {
                    final Bitmap load = BitmapLoader.load(this.cache, SharedChecks.uriString(uri));
                    if (load != null) {
                        imageRequest.setBitmap(load);
                    } else {
                        // A missing bitmap marks the request failed and reports a diagnostic that
                        // includes the URI; the request is still returned.
                        imageRequest.setFailed();
                        Diagnostics.report(null, decodeString(71, 90, -8277), SharedHelpers.appendUri(uri, decodeString(15, 71, -5111), SharedHelpers.newBuilder()));
                    }
                } else {
                    LoaderSet.get(this.loader).load(imageRequest, SharedChecks.uriString(uri));
                }
                return imageRequest;
            }
        }
        throw Booleans.newIllegalArgument();
    }

    private static String decodeString(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (encodedStrings[i + i3] ^ i2);
        }
        return new String(cs);
    }

    private static short[] encodedStrings = {-63, -35, -35, -39, -109, -122, -122, -5951, -5923, -5923, -5927, -5926, -5997, -6010, -6010, -5025, -5024, -4995, -5018, -5079, -5084, -5079, -5028, -5017, -5012, -5007, -4999, -5012, -5014, -4995, -5012, -5011, -5079, -4996, -4997, -5019, -5079, -4995, -5023, -5016, -4995, -5079, -5014, -5016, -5017, -5017, -5018, -4995, -5079, -5013, -5012, -5079, -5019, -5018, -5016, -5011, -5012, -5011, -5079, -5016, -4998, -5079, -5016, -5079, -5013, -5024, -4995, -5020, -5016, -4999, -5079, -8196, -8246, -8195, -8254, -8225, -8252, -8222, -8250, -8246, -8244, -8242, -8197, -8254, -8229, -8242, -8249, -8254, -8251, -8242};
    static {
        DEFAULT_FACTORY = new IntFactory(3);
    }
}
