/*
 * Loads a thumbnail bitmap for a request's source uri in the background and delivers it as a
 * StaticBitmapImage inside an InputStreamHolder. loadInBackground first tries a file path, picking
 * a video or image thumbnail by content type, and falls back to the content resolver's own
 * loadThumbnail. Every thumbnail call gets the CancellationSignal that onCancelled triggers, so
 * cancelling reaches them. onSuccess and onFailure report to the second event listener and tag the
 * second request context, while releaseResult closes a delivered holder.
 */
package app.media;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.CancellationSignal;
import android.util.Size;

import java.io.File;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;

public class ThumbnailFetchTask extends ProducerTask {
    public final ContentResolverHolder context;
    public final ProducerEventListener callback;
    public final RequestContext listener;
    public final ThumbnailRequest request;
    public final CancellationSignal cancelSignal;

    @Override
    public Object loadInBackground() {
        try {
            ThumbnailRequest thumbnailRequest = this.request;
            // Every thumbnail call below gets the same 2048 by 2048 bound.
            Size size = new Size(2048, 2048);
            ContentResolverHolder resolverHolder = this.context;
            Bitmap loadThumbnail = null;
            String path = null;
            try {
                // An IllegalArgumentException from the path lookup leaves path null, which sends
                // the request straight to the resolver fallback.
                path = ContentPaths.getPath(resolverHolder.contentResolver, thumbnailRequest.sourceUri);
            } catch (IllegalArgumentException e) {
                // No file path for this uri; the content resolver is used below
            }
            if (path != null) {
                String contentType = PathUtils.getContentType(path);
                // A null content type selects the image thumbnail; only an exact match with the
                // fixed type text selects the video one.
                boolean z = contentType != null ? ObjectHelper.contentEquals(decodeString(33, 39, -5279), contentType) : false;
                File file = FileFactory.create(path);
                if (z) {
                    loadThumbnail = ThumbnailUtils.createVideoThumbnail(file, size, this.cancelSignal);
                } else {
                    loadThumbnail = ThumbnailUtils.createImageThumbnail(file, size, this.cancelSignal);
                }
            }
            // Also reached when a file path existed but produced no bitmap. If the resolver also
            // returns null, the load ends with a null result before any image is built.
            if (loadThumbnail == null) {
                loadThumbnail = resolverHolder.contentResolver.loadThumbnail(thumbnailRequest.sourceUri, size, this.cancelSignal);
                if (loadThumbnail == null) {
                    return null;
                }
            }
            // One BitmapReleaser is shared through the static instance; it is created on first use
            // and reused for every later image.
            BitmapReleaser releaser = BitmapReleaser.instance;
            if (releaser == null) {
                releaser = new BitmapReleaser(0);
                BitmapReleaser.instance = releaser;
            }
            StaticBitmapImage image = new StaticBitmapImage(loadThumbnail, releaser, ImageQuality.DEFAULT);
            BaseRequestContext requestContext = this.listener;
            // This extra is set before the map is copied, so the image carries it along with
            // whatever the request context already held.
            requestContext.setExtra(decodeString(39, 51, -1186), decodeString(51, 60, -275));
            image.putExtras(requestContext.getExtraMap());
            return InputStreamHolder.of(image);
        } catch (Throwable throwable) {
            // Anything thrown, including checked exceptions from the thumbnail calls, leaves
            // unwrapped through rethrow.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        // Cancelling the signal after the base handling reaches any thumbnail call still holding
        // it.
        this.cancelSignal.cancel();
    }

    @Override
    public void onFailure(Exception exc) {
        super.onFailure(exc);
        ProducerEventListener eventListener = this.callback;
        RequestContext requestContext = this.listener;
        // Failure always reports false, then sets an origin extra on the same request context.
        eventListener.publishSyncMessage(requestContext, decodeString(60, 93, -5931), false);
        requestContext.setOriginExtra(decodeString(93, 98, -5490), decodeString(98, 114, -3253));
    }

    @Override
    public void releaseResult(Object up) {
        InputStreamHolder holder = (InputStreamHolder) up;
        // A null result needs no release.
        if (holder != null) {
            holder.close();
        }
    }

    @Override
    public void onSuccess(Object up) {
        super.onSuccess(up);
        ProducerEventListener eventListener = this.callback;
        RequestContext requestContext = this.listener;
        boolean z = ValueUtils.isValidReference(up);
        // The success flag comes from isValidReference on the result rather than being fixed to
        // true.
        eventListener.publishSyncMessage(requestContext, decodeString(114, 147, -6220), z);
        requestContext.setOriginExtra(decodeString(147, 152, -9519), decodeString(152, 168, -1838));
    }

    @Override
    public Map createResultMap(Object up) {
        // Builds a one-entry read-only map whose value is the string form of the same validity
        // check, true or false.
        String value = String.valueOf(ValueUtils.isValidReference(up));
        String key = decodeString(168, 184, -6600);
        AbstractMap map = MapFactory.newMap(1);
        map.put(key, value);
        return Collections.unmodifiableMap(map);
    }

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    // Throws checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the Throwable is thrown as is. Callers write
        // throw before the call so Java treats that branch as not returning.
        throw (T) thrown;
    }

    private static short[] encodedChars = {9797, 9830, 9834, 9832, 9829, 9821, 9825, 9852, 9828, 9835, 9831, 9832, 9824, 9829, 9803, 9824, 9853, 9828, 9832, 9849, 9818, 9837, 9826, 9787, 9776, 9817, 9851, 9830, 9837, 9852, 9834, 9836, 9851, -5353, -5368, -5371, -5372, -5362, -5298, -1225, -1229, -1217, -1223, -1221, -1279, -1224, -1231, -1236, -1229, -1217, -1238, -359, -379, -360, -384, -369, -381, -372, -380, -383, -5991, -5958, -5962, -5964, -5959, -6015, -5955, -5984, -5960, -5961, -5957, -5964, -5956, -5959, -5993, -5956, -5983, -5960, -5964, -5979, -6010, -5967, -5954, -5913, -5908, -6011, -5977, -5958, -5967, -5984, -5962, -5968, -5977, -5406, -5407, -5395, -5393, -5406, -3265, -3293, -3266, -3290, -3287, -3291, -3286, -3294, -3289, -3308, -3287, -3294, -3265, -3290, -3286, -3269, -6152, -6181, -6185, -6187, -6184, -6176, -6180, -6207, -6183, -6186, -6182, -6187, -6179, -6184, -6154, -6179, -6208, -6183, -6187, -6204, -6169, -6192, -6177, -6266, -6259, -6172, -6202, -6181, -6192, -6207, -6185, -6191, -6202, -9539, -9538, -9550, -9552, -9539, -1882, -1862, -1881, -1857, -1872, -1860, -1869, -1861, -1858, -1907, -1872, -1861, -1882, -1857, -1869, -1886, -6565, -6582, -6563, -6567, -6580, -6563, -6564, -6548, -6576, -6579, -6571, -6566, -6570, -6567, -6575, -6572};
    public ThumbnailFetchTask(CancellationSignal cancellationSignal, ResultConsumer consumer, ContentResolverHolder resolverHolder, RequestContext requestContext, RequestContext requestContext2, ProducerEventListener eventListener, ProducerEventListener eventListener2, ThumbnailRequest thumbnailRequest) {
        // The base class gets the first request context and listener; this class's callbacks use
        // the second pair stored below.
        super(consumer, requestContext, eventListener, decodeString(0, 33, 9737));
        this.context = resolverHolder;
        this.callback = eventListener2;
        this.listener = requestContext2;
        this.request = thumbnailRequest;
        this.cancelSignal = cancellationSignal;
    }
}
