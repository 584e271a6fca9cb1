package app.media;

import android.media.MediaFormat;

/**
 * Writes encoded audio and video samples into a media file: open the output, set the tracks'
 * formats and the orientation, start, write samples, stop.
 */
public interface Muxer {
    void open(String path);

    String getFormatName();

    boolean isStarted();

    void setAudioFormat(MediaFormat format);

    void setVideoFormat(MediaFormat format);

    void setOrientationHint(int degrees);

    void writeAudioSample(FrameBuffer frame);

    void writeVideoSample(FrameBuffer frame);

    void start();

    void stop();
}
