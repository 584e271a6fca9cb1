package app.media;

import java.util.Objects;

/**
 * One media item of a playback timeline: its clipping, its live settings, where its media comes from (null when
 * unknown), its metadata and its id. Two items are equal when all five are.
 */
public final class TimelineItem {
    public final ClipInfo clipInfo;
    public final LiveInfo liveInfo;
    public final SourceInfo sourceInfo;
    public final MediaMetadataInfo metadata;
    public final String mediaId;

    public TimelineItem(ClipInfo clipInfo, LiveInfo liveInfo, SourceInfo sourceInfo, MediaMetadataInfo metadata, String mediaId) {
        this.clipInfo = clipInfo;
        this.liveInfo = liveInfo;
        this.sourceInfo = sourceInfo;
        this.metadata = metadata;
        this.mediaId = mediaId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimelineItem)) {
            return false;
        }
        TimelineItem other = (TimelineItem) obj;
        return Objects.equals(this.mediaId, other.mediaId) && Objects.equals(this.clipInfo, other.clipInfo)
                && Objects.equals(this.liveInfo, other.liveInfo) && Objects.equals(this.sourceInfo, other.sourceInfo)
                && Objects.equals(this.metadata, other.metadata);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.mediaId, this.clipInfo, this.liveInfo, this.sourceInfo, this.metadata);
    }
}
