/*
 * Wraps a MediaMetadataSource that uses setDataSource(context, uri), and brackets each lookup in a
 * trace section of its own before delegating. Both methods reject a null argument first. Only the
 * Uri path also checks that the returned MediaData is not null.
 */
package app.media;

import android.content.Context;
import android.net.Uri;
import android.os.Trace;

import java.net.URL;

public final class TracedMetadataSource implements DataSourceInfo {
    // Strings are stored XOR-encoded and decoded on use.
    private static short[] DATA = {526, 559, 556, 555, 575, 550, 574, 540, 547, 558, 559, 549, 519, 559, 574, 555, 558,
            555, 574, 555, 527, 562, 574, 568, 555, 553, 574, 549, 568, 612, 559, 562, 574, 568, 555, 553, 574, 1535,
            1502, 1501, 1498, 1486, 1495, 1487, 1517, 1490, 1503, 1502, 1492, 1526, 1502, 1487, 1498, 1503, 1498, 1487,
            1498, 1534, 1475, 1487, 1481, 1498, 1496, 1487, 1492, 1481, 1429, 1502, 1475, 1487, 1481, 1498, 1496, 1487};
    public final DataSourceInfo delegate;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (DATA[start + index] ^ key);
        }
        return new String(chars);
    }

    public TracedMetadataSource(Context context) {
        // false makes the delegate read with setDataSource(context, uri) rather than an asset
        // descriptor.
        this.delegate = new MediaMetadataSource(context, false);
    }

    @Override
    public MediaData getMetadataFromUri(Uri uri) {
        NullChecks.checkParameter(uri, 0);
        // This section encloses the delegate's own section, which the delegate opens only on a
        // cache miss.
        Trace.beginSection(decode(0, 37, 586));
        MediaData metadataFromUri = this.delegate.getMetadataFromUri(uri);
        NullChecks.checkNotNull(metadataFromUri);
        Trace.endSection();
        return metadataFromUri;
    }

    @Override
    public MediaData getMetadataFromUrl(URL url) {
        NullChecks.checkParameter(url, 0);
        Trace.beginSection(decode(37, 74, 1467));
        // Unlike the Uri path, the URL result is returned without a null check.
        MediaData metadataFromUrl = this.delegate.getMetadataFromUrl(url);
        Trace.endSection();
        return metadataFromUrl;
    }
}
