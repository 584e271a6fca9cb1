/*
 * Opens a media file with a MediaExtractor, picks a track through TrackFinder, and reads two
 * integers and a string from its format into a TrackDetails. Any missing key, a null string, no
 * selected track, or an IOException or CodecCreateException yields null instead of partial
 * details.
 */
package app.media;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;

public abstract class MediaInfoExtractor {
    public static final TrackDetails readTrackInfo(String path) {
        String stringKey = decodeString(0, 4, -4082);
        String secondIntKey = decodeString(4, 15, -9437);
        String firstIntKey = decodeString(15, 28, -3608);

        SharedChecks.checkNotNullParameter(path, 1);

        // The extractor is wrapped in a handle and released in the finally block, so it is freed
        // on every return and also when another exception propagates.
        MediaExtractor mediaExtractor = new MediaExtractor();
        MediaSourceHandle mediaSourceHandle = new MediaSourceHandle(mediaExtractor);
        try {
            mediaSourceHandle.mediaExtractor.setDataSource(path);

            TrackInfo trackInfo = TrackFinder.selectTrack(mediaSourceHandle);
            MediaFormat mediaFormat;
            TrackDetails trackDetails;

            if (trackInfo == null) {
                return null;
            }

            mediaFormat = trackInfo.format;
            trackDetails = new TrackDetails(0);

            // Keys are read in a fixed order: first integer, second integer, then string. The
            // first absent key stops the method, and the half-filled TrackDetails is dropped.
            if (!mediaFormat.containsKey(firstIntKey)) {
                return null;
            }
            trackDetails.firstValue = mediaFormat.getInteger(firstIntKey);

            if (!mediaFormat.containsKey(secondIntKey)) {
                return null;
            }
            trackDetails.secondValue = mediaFormat.getInteger(secondIntKey);

            if (!mediaFormat.containsKey(stringKey)) {
                return null;
            }
            String stringValue = mediaFormat.getString(stringKey);
            // getString can still return null for a present key, and that case is treated like a
            // missing key.
            if (stringValue == null) {
                return null;
            }

            trackDetails.textValue = stringValue;

            return trackDetails;
        } catch (IOException | CodecCreateException e) {
            return null;
        } finally {
            mediaSourceHandle.mediaExtractor.release();
        }

    }

    // Decodes a slice of the masked table below with the given key.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ ((short) key));
        }
        return new String(chars);
    }

    private static short[] encodedStrings = {-3997, -3993, -3997, -3989, -9392, -9406, -9394, -9389, -9393, -9402, -9458, -9391, -9406, -9385, -9402, -3701, -3712, -3703, -3706, -3706, -3699, -3708, -3643, -3701, -3705, -3683, -3706, -3684};
}
