package app.media;

/** A media item's clipping; one built with no arguments clips nothing, so all of them are equal. */
public final class ClipInfo {
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ClipInfo;
    }

    @Override
    public int hashCode() {
        return ClipInfo.class.hashCode();
    }
}
