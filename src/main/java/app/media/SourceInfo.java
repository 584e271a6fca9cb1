package app.media;

import android.net.Uri;

import java.util.List;
import java.util.Objects;

/** Where a media item's media comes from: its uri and the primary and secondary video sources offered for it. */
public final class SourceInfo {
    public final Uri uri;
    public final List primarySources;
    public final List secondarySources;

    public SourceInfo(Uri uri, List primarySources, List secondarySources) {
        this.uri = uri;
        this.primarySources = primarySources;
        this.secondarySources = secondarySources;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SourceInfo)) {
            return false;
        }
        SourceInfo other = (SourceInfo) obj;
        return Objects.equals(this.uri, other.uri) && Objects.equals(this.primarySources, other.primarySources)
                && Objects.equals(this.secondarySources, other.secondarySources);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.uri, this.primarySources, this.secondarySources);
    }
}
