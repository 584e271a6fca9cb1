package app.media;

import java.util.List;

/** What an export can keep of its source's video: its colour transfer, and the tracks that its effects change. */
public final class CodecSupport {
    private CodecSupport() {
    }

    /** Whether the media's colour transfer is one of the given ones (MediaFormat.COLOR_TRANSFER_*). */
    public static boolean isSupported(MediaData mediaData, CacheConfig config, int[] transfers) {
        for (int transfer : transfers) {
            if (mediaData.colorTransfer == transfer) {
                return true;
            }
        }
        return false;
    }

    /** Whether the config's effects change the track, so that what the source holds cannot be kept as it is. */
    public static boolean isDisabled(TrackType trackType, CacheConfig config) {
        if (config == null) {
            return false;
        }
        List effects = (List) config.effectsByType.get(trackType);
        return effects != null && !effects.isEmpty();
    }
}
