package app.media;

/** What is read from a media file's chosen track: two integer values of its format and one text value. */
public final class TrackDetails {
    public final int kind;
    public int firstValue;
    public int secondValue;
    public String textValue;

    public TrackDetails(int kind) {
        this.kind = kind;
    }
}
