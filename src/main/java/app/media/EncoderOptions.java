package app.media;

/** What the audio encoder is asked for: the sample rate and the channel count of its input. */
public class EncoderOptions {
    public final int sampleRate;
    public final int channelCount;

    public EncoderOptions(int sampleRate, int channelCount) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }
}
