package app.media;

/** What the audio encoder of an export reports about itself. */
public final class AudioEncoderInfo {
    public final Object info;

    public AudioEncoderInfo(Object info) {
        this.info = info;
    }

    public Object getInfo() {
        return info;
    }
}
