package app.media;

import android.media.AudioTrack;

/** Reads how far an AudioTrack has played: its head position in frames, at its sample rate. */
public final class PlaybackTracker {
    /** Microseconds in a second: frames times unitScale over the sample rate gives microseconds. */
    public static final long unitScale = 1000000L;

    public final AudioTrack track;
    public final int sampleRate;

    public PlaybackTracker(AudioTrack track) {
        this.track = track;
        this.sampleRate = track.getSampleRate();
    }
}
