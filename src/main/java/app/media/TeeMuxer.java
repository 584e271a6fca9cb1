package app.media;

import android.media.MediaFormat;

/** The muxer of a segment that is split on keyframes: it writes through the muxer it wraps into the segment's file. */
public final class TeeMuxer implements Muxer {
    public final TempFile file;
    public final Muxer muxer;

    public TeeMuxer(TempFile file, Muxer muxer) {
        this.file = file;
        this.muxer = muxer;
    }

    @Override
    public void open(String path) {
        muxer.open(path);
    }

    @Override
    public String getFormatName() {
        return muxer.getFormatName();
    }

    @Override
    public boolean isStarted() {
        return muxer.isStarted();
    }

    @Override
    public void setAudioFormat(MediaFormat format) {
        muxer.setAudioFormat(format);
    }

    @Override
    public void setVideoFormat(MediaFormat format) {
        muxer.setVideoFormat(format);
    }

    @Override
    public void setOrientationHint(int degrees) {
        muxer.setOrientationHint(degrees);
    }

    @Override
    public void writeAudioSample(FrameBuffer frame) {
        muxer.writeAudioSample(frame);
    }

    @Override
    public void writeVideoSample(FrameBuffer frame) {
        muxer.writeVideoSample(frame);
    }

    @Override
    public void start() {
        muxer.start();
    }

    @Override
    public void stop() {
        muxer.stop();
    }
}
