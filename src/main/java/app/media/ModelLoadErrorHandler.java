/*
 * Reports a face-tracker load failure as a single error log entry. The entry carries an
 * IOException built from the failure message and a text summary of the request's headers map. Each
 * summary entry pairs the looked-up string with a number taken from the file system.
 */
package app.media;

import com.facebook.cameracore.mediapipeline.dataproviders.facetracker.interfaces.FaceTrackerDataProviderConfiguration;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

public class ModelLoadErrorHandler implements FaceTrackerDataProviderConfiguration.FaceTrackerErrorHandler {
    private static short[] encoded = {17918, 17919, 17879, 17904, 17906, 17908, 17861, 17891, 17904, 17906, 17914, 17908, 17891, 17885, 17918, 17904, 17909, 17884, 17918, 17909, 17908, 17917, 17879, 17904, 17912, 17917, 17908, 17909, 17352, 17388, 17347, 17405, 17407, 17404, 17386, 17372, 17387, 17376, 17386, 17387, 17404, 17387, 17404, 17347, 17377, 17386, 17387, 17378, 17346, 17377, 17391, 17386, 17387, 17404, 17357, 17391, 17378, 17378, 17388, 17391, 17389, 17381};
    public final TrackerConfig config;
    public final BuiltRequestConfig state;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) ((encoded[k + start] ^ key) & 65535);
        }
        return new String(chars);
    }

    public ModelLoadErrorHandler(TrackerConfig trackerConfig, BuiltRequestConfig requestConfig) {
        this.config = trackerConfig;
        this.state = requestConfig;
    }

    @Override // com.facebook.cameracore.mediapipeline.dataproviders.facetracker.interfaces.FaceTrackerDataProviderConfiguration.FaceTrackerErrorHandler
    public void handleLoadError(String str) {
        ErrorLoggerHolder loggerHolder = this.config.errorLogger;
        IOException exception = ArrayFactory2.newIOException(str);
        // A HashMap, so the order of entries in the summary is not defined.
        HashMap hashMap = this.state.headers;
        StringBuilder builder = SharedHelpers.builderOf(decode(0, 28, 17809));
        Iterator iterator = ArrayBuilder.keyIterator(hashMap);
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // Looked up once per key to size the file; the same lookup is repeated below for the
            // entry text.
            String path = ArrayBounds.getString(next, hashMap);
            // -1 marks a missing entry, 0 a file that does not exist
            long j = -1;
            if (path != null) {
                File file = FileFactory.newFile(path);
                j = file.exists() ? file.length() : 0;
            }
            // A delimiter precedes each entry, including the first, after the fixed prefix.
            ArrayOps.appendDelimiter(builder);
            StringOps.appendEntry(builder, ArrayBounds.getString(next, hashMap));
            builder.append(j);
        }
        // Logged once after the loop. An empty map yields only the prefix.
        loggerHolder.logger.logError(decode(28, 62, 17294), builder.toString(), exception);
    }
}
