/*
 * Builds an ExoPlayer DataSpec for a byte range of a representation. The URI is resolved from the
 * representation's base URL and the metadata's reference URI, the range comes from the metadata's
 * start and length, and the cache key comes from the representation.
 */
package garteto.media2;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.util.Collections;
import java.util.Map;

import garteto.checks.Assertions;
import garteto.manifest.Representation;
import garteto.manifest.ResultSink;
import garteto.net.RelightCallback;

public final class DataSpecFactory {

    public static DataSpec buildDataSpec(Representation dataSourceRequestParams, ResultSink dataSourceMetadata, int flags) {
        Map<String, String> emptyMap = Collections.emptyMap();
        Uri uri = RelightCallback.resolveUri(dataSourceRequestParams.baseUrl, dataSourceMetadata.referenceUri);
        String cacheKey = dataSourceRequestParams.cacheKey();
        // The resolved URI goes through Assertions.checkNotNull with a message before it reaches
        // DataSpec.
        Assertions.checkNotNull(uri, decode(0, 20, 5121));
        // The arguments follow DataSpec's full constructor order: URI, a zero URI position offset,
        // the HTTP method, no body and no headers, then position, length, key and the caller's
        // flags unchanged.
        DataSpec dataSpec = new DataSpec(uri, 0, 1, null, emptyMap, dataSourceMetadata.start, dataSourceMetadata.length, cacheKey, flags);
        return dataSpec;
    }

    // XOR-decodes the slice [start, end) of encodedStrings with the given key.
    private static String decode(int start, int end, int magicalInt) {
        char[] charArray = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            charArray[i] = (char) (encodedStrings[start + i] ^ magicalInt);
        }
        return new String(charArray);
    }

    private static short[] encodedStrings = {5205, 5225, 5220, 5153, 5236, 5235, 5224, 5153, 5228, 5236, 5234, 5237, 5153, 5219, 5220, 5153, 5234, 5220, 5237, 5167};
}
