/*
 * A mutable playback snapshot with value equality. The static block builds one shared default
 * `TimelineItem` from empty source lists, `Uri.EMPTY` and a decoded id string; `manifest` starts
 * at a shared sentinel object. `equals` and `hashCode` cover the same eleven fields.
 */
package app.media;

import android.net.Uri;

import com.facebook.android.exoplayer2.util.Util;

import java.util.Collections;
import java.util.List;

public final class PlaybackInfo2 {
    private static short[] encoded = {4603, 4599, 4597, 4534, 4606, 4601, 4603, 4605, 4602, 4599, 4599, 4595, 4534,
            4601, 4598, 4604, 4586, 4599, 4593, 4604, 4534, 4605, 4576, 4599, 4584, 4596, 4601, 4577, 4605, 4586, 4522,
            4534, 4556, 4593, 4597, 4605, 4596, 4593, 4598, 4605};
    /**
     * Shared by every instance, so fresh instances compare equal on `manifest`.
     */
    public static final Object EMPTY_OBJECT = CollectionFactory.newObject();
    public static final TimelineItem DEFAULT_TIMELINE_INFO;
    public boolean isLoading;
    public boolean isPlaying;
    public Object manifest = EMPTY_OBJECT;
    public TimelineItem timelineInfo = DEFAULT_TIMELINE_INFO;
    public int repeatMode;
    public long contentPositionMs;
    public long positionMs;
    public long contentBufferedMs;
    public long bufferedMs;
    public long durationMs;
    public int shuffleMode;

    static {
        new ClipBuilder(0);
        List availablePrimaryVideoSources2 = Collections.emptyList();
        List availablePrimaryVideoSources = Collections.emptyList();
        new DrmBuilder(0);
        String decode = decode(0, 40, 4504);
        Uri uri = Uri.EMPTY;
        SourceInfo sourceInfo = null;
        // `Uri.EMPTY` is non-null, so `sourceInfo` is always built here.
        if (uri != null) {
            sourceInfo = new SourceInfo(uri, availablePrimaryVideoSources2, availablePrimaryVideoSources);
        }
        DEFAULT_TIMELINE_INFO = new TimelineItem(new ClipInfo(), new LiveInfo(0), sourceInfo,
                MediaMetadataInfo.EMPTY, decode);
    }

    private static String decode(int start, int end, int key) {
        int length = end - start;
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, so a subclass instance is never equal.
        if (obj == null || !getClass().equals(obj.getClass())) {
            return false;
        }
        PlaybackInfo2 playbackInfo2 = (PlaybackInfo2) obj;
        // The two object fields are compared null-safely through `areEqual`; the rest by `==`.
        return Util.areEqual(this.manifest, playbackInfo2.manifest) && Util.areEqual(this.timelineInfo, playbackInfo2.timelineInfo) && this.contentPositionMs == playbackInfo2.contentPositionMs && this.contentBufferedMs == playbackInfo2.contentBufferedMs && this.bufferedMs == playbackInfo2.bufferedMs && this.isLoading == playbackInfo2.isLoading && this.isPlaying == playbackInfo2.isPlaying && this.positionMs == playbackInfo2.positionMs && this.durationMs == playbackInfo2.durationMs && this.repeatMode == playbackInfo2.repeatMode && this.shuffleMode == playbackInfo2.shuffleMode;
    }

    @Override
    public int hashCode() {
        // Starts from seed 217 and chains every field compared by `equals` through the helpers, so
        // equal objects hash equally.
        int hash = SharedHelpers.hashCombine(this.manifest, 217);
        int hash2 = SharedHelpers.hashCombine(this.timelineInfo, hash) * 31 * 31;
        int hash3 = HashHelper.hashLong(this.contentPositionMs, hash2);
        int hash4 = HashHelper.hashLong(this.contentBufferedMs, hash3);
        int hash5 = ExceptionFactory2.mixHash(
                (HashHelper.hashLong(this.bufferedMs, hash4) + (this.isLoading ? 1 : 0)) * 31, this.isPlaying ? 1 : 0);
        int hash6 = HashHelper.hashLong(this.positionMs, hash5);
        return ((HashHelper.hashLong(this.durationMs, hash6) + this.repeatMode) * 31 + this.shuffleMode) * 31
                + (int) (0L ^ 0L >>> 32);
    }
}
