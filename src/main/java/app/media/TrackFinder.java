/*
 * Locates tracks in a MediaExtractor by a prefix of the string each track format holds under a
 * decoded key, and picks one track to use. findTracks scans every track index and keeps a
 * TrackInfo for each match. selectTrack calls it with a decoded prefix, returns null when nothing
 * matches, and otherwise returns the first match whose MIME type starts with the audio or video
 * MIME value. When matches exist but none qualifies, it throws CodecCreateException with a summary
 * from describeTracks.
 */
package app.media;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TrackFinder {
    /**
     * Source text for the format key, the prefix, the error text, the separator and the empty-list
     * placeholder. Each is read with its own key.
     */
    private static short[] ENCODED = {-3950, -3962, -3945, -3942, -3940, -3876, -5988, -5977, -5958, -5956, -5959, -5959,
            -5978, -5957, -5955, -5972, -5971, -5911, -5976, -5956, -5971, -5984, -5978, -5911, -5974, -5978, -5971,
            -5972, -5974, -5913, -5911, -6006, -5978, -5977, -5955, -5976, -5984, -5977, -5972, -5971, -5911, -2908,
            -2832, -2826, -2843, -2841, -2833, -2825, -2882, -2908, -6054, -6058, -8492, -8497, -8490, -8490, -8554,
            -8550, -8493, -8492, -8502, -8497, -8498, -8550, -8493, -8503, -8550, -8481, -8489, -8502, -8498, -8509,
            -922, -926, -922, -914};

    // Decodes the XOR-obfuscated string stored at [start, end) of ENCODED.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public static final ArrayList findTracks(MediaSourceHandle mediaSourceHandle, String str) {
        ArrayList newArrayList = SharedHelpers.newArrayList();
        MediaExtractor mediaExtractor = mediaSourceHandle.mediaExtractor;
        int trackCount = mediaExtractor.getTrackCount();
        // Tracks are visited in extractor index order, and each index is kept in its TrackInfo, so
        // a caller can select the same track on the extractor later.
        for (int i = 0; i < trackCount; i++) {
            MediaFormat trackFormat = mediaExtractor.getTrackFormat(i);
            CoreUtils.requireNotNull(trackFormat);
            String string = trackFormat.getString(decode(72, 76, -1013));
            // Tracks whose format lacks the key are skipped instead of failing.
            if (string != null) {
                // The prefix match is case-sensitive.
                if (string.startsWith(str)) {
                    newArrayList.add(new TrackInfo(trackFormat, string, i));
                }
            }
        }
        return newArrayList;
    }

    /**
     * Returns null only when no track matches the prefix at all. If matches exist but none is
     * audio or video, it throws instead.
     */
    public static final TrackInfo selectTrack(MediaSourceHandle mediaSourceHandle) throws CodecCreateException {
        ArrayList foundTracks = findTracks(mediaSourceHandle, decode(0, 6, -3853));
        if (foundTracks.isEmpty()) {
            return null;
        }
        TrackInfo trackInfo = null;
        // The first qualifying track in index order wins, even if later tracks also qualify.
        for (Object candidate : foundTracks) {
            String mimeType = ((TrackInfo) candidate).mimeType;
            if (mimeType.startsWith(CodecMimeType.AUDIO.value) || mimeType.startsWith(CodecMimeType.VIDEO.value)) {
                trackInfo = (TrackInfo) candidate;
                break;
            }
        }
        if (trackInfo == null) {
            // The message is the decoded text followed by the summary of every matched track.
            StringBuilder stringBuilder = SharedHelpers.newStringBuilder().append(decode(6, 41, -5943));
            String message = SharedHelpers.concatString(describeTracks(foundTracks), stringBuilder);
            throw new CodecCreateException(message);
        }
        if (foundTracks.size() > 1) {
            describeTracks(foundTracks);
        }
        return trackInfo;
    }

    /**
     * Returns a rendering of the list, a decoded label, and the MIME types joined by a decoded
     * separator. An empty list gets a decoded placeholder instead of types.
     */
    public static final String describeTracks(List list) {
        AbstractCollection mimeTypes = SharedHelpers.newArrayList();
        for (TrackInfo trackInfo : (List<TrackInfo>) list) {
            mimeTypes.add(trackInfo.mimeType);
        }
        StringBuilder stringBuilder = SharedHelpers.newStringBuilder();
        ListUtil.appendList(stringBuilder, list);
        StringBuilder prefix = stringBuilder.append(decode(41, 50, -2940));
        String separator = decode(50, 52, -6026);
        Iterator iterator = mimeTypes.iterator();
        StringBuilder joined = SharedHelpers.newStringBuilder();
        // The separator goes only between items. Types a, b and c become a, sep, b, sep, c, with
        // none at the end.
        if (iterator.hasNext()) {
            while (true) {
                joined.append(iterator.next());
                if (!iterator.hasNext()) {
                    break;
                }
                joined.append(separator);
            }
        } else {
            joined.append(decode(52, 72, -8518));
        }
        return SharedHelpers.concatString(CoreUtils.builderToString(joined), prefix);
    }
}
