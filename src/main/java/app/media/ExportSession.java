/*
 * Holds the collaborators and mutable state of one export run. The constructor copies its
 * dependencies and decides from the options whether an audio and a video track take part, which it
 * passes to a SessionPolicy. It reads two experiment flags when the codec settings carry an
 * experiment config, assembles the MuxerConfig, and sets the shared codecEnabled flag.
 * throwIfCancelled and computeProgress read this state while the export runs.
 */
package app.media;

import android.content.Context;
import android.media.MediaFormat;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;

/**
 * State of a single media export, including its progress reporting and cancellation.
 */
public class ExportSession {
    /**
     * Static, so it is shared by all sessions; each constructor overwrites it with its own
     * options' encoderSettings.isEnabled(), and the most recently built session wins.
     */
    public static boolean codecEnabled;
    /**
     * Packed text read only through decode, by slice offsets.
     */
    private static short[] encodedStrings = {8490, 8501, 8504, 8505, 8499, -2787, -2782, -2761, -2784, -2765, -2778, -2757, -2755, -2756, -2702, -2799, -2765, -2756, -2767, -2761, -2754, -2754, -2761, -2762};
    public MediaTrackInfo trackInfo;
    public EncoderFactory2 encoderFactory;
    public AudioCodecInfo audioCodecInfo;
    public FilterChain filterChain;
    public MediaDecoderApi decoder;
    public AudioMixDispatcher traceDispatcher;
    public OutputSink2 outputSink;
    public TimingController timingController;
    public File outputFile;
    public ExecutorService executor;
    /**
     * volatile so that a cancel flag set on one thread is seen by throwIfCancelled running on
     * another.
     */
    public volatile boolean cancelled;
    public MediaFormat outputFormat;
    public long progressUs;
    public long offsetUs;
    public final Context context;
    public final DataSourceInfo dataSource;
    public final ExportListener2 listener;
    public final ExportOptions options;
    public final TempFileProvider tempFileProvider;
    public final MuxerFactory muxerFactory;
    public final DecoderFactory decoderFactory;
    public final MediaClock mediaClock;
    public final ExportWriter writer;
    public final CodecSelector codecSelector;
    public final TranscoderEngine transcoderEngine;
    public final CacheStore cacheStore;
    public boolean primaryCodecExperiment;
    public boolean secondaryCodecExperiment;
    public final MuxerConfig muxerConfig;
    public final MediaData mediaData;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public ExportSession(Context context, ProgressListener progressListener, ErrorListener2 errorListener, TranscoderEngine transcoderEngine, ExportWriter writer, MediaData mediaData, DataSourceInfo dataSourceInfo, TempFileProvider tempFileProvider, DecoderFactory decoderFactory, MediaClock mediaClock, MuxerFactory muxerFactory, ExportOptions exportOptions, ExportListener2 exportListener2) {
        this.outputFormat = null;
        this.progressUs = 0L;
        this.offsetUs = 0L;
        this.context = context;
        this.dataSource = dataSourceInfo;
        this.listener = exportListener2;
        this.options = exportOptions;
        this.tempFileProvider = tempFileProvider;
        this.muxerFactory = muxerFactory;
        this.decoderFactory = decoderFactory;
        this.mediaClock = mediaClock;
        this.writer = writer;
        ExportProgressListener audioFormat = exportOptions.audioFormat;
        CacheConfig cacheConfig = exportOptions.source;
        boolean videoTrackExists = true;
        boolean audioTrackExists;
        // With a source config, a track counts only if its TrackType key is in trackMap and the
        // options do not mute or disable it. Without one, audio comes from mediaData.hasAudio, and
        // video needs mediaData.mimeType to equal a fixed decoded value. For example, a null
        // source with hasAudio=true and muted=false gives audioTrackExists=true.
        if (cacheConfig != null) {
            audioTrackExists = !exportOptions.muted && cacheConfig.trackMap.containsKey(TrackType.AUDIO);
            videoTrackExists = !exportOptions.videoDisabled && cacheConfig.trackMap.containsKey(TrackType.VIDEO);
        } else {
            audioTrackExists = mediaData.hasAudio && !exportOptions.muted;
            if (!decode(0, 5, 8572).equals(mediaData.mimeType) || exportOptions.videoDisabled) {
                videoTrackExists = false;
            }
        }
        this.codecSelector = new SessionPolicy(audioFormat, audioTrackExists, videoTrackExists);
        this.transcoderEngine = transcoderEngine;
        this.cacheStore = exportOptions.cacheStore;
        CodecCallback encoderSettings = exportOptions.encoderSettings;
        AccountState accountState = null;
        boolean primaryEnabled = false;
        // Both experiment flags stay false unless encoderSettings is a CodecOptions with a
        // non-null experimentConfig; each flag is evaluated under its own numeric id.
        if ((encoderSettings instanceof CodecOptions) && (accountState = ((CodecOptions) encoderSettings).experimentConfig) != null) {
            primaryEnabled = ConfigReader.evaluate(ConfigKeys.ENABLED, accountState, 11765);
        }
        this.primaryCodecExperiment = primaryEnabled;
        boolean secondaryEnabled = false;
        if ((encoderSettings instanceof CodecOptions) && (accountState = ((CodecOptions) encoderSettings).experimentConfig) != null) {
            secondaryEnabled = ConfigReader.evaluate(ConfigKeys.ENABLED, accountState, 11764);
        }
        this.secondaryCodecExperiment = secondaryEnabled;
        // A null error listener is replaced by NullAnalyzer.INSTANCE, so MuxerConfig always gets a
        // listener.
        ErrorListener2 resolvedErrorListener = errorListener == null ? NullAnalyzer.INSTANCE : errorListener;
        ArrayFill.configure(decoderFactory, 2, mediaClock);
        MuxerConfig muxerConfig = new MuxerConfig();
        muxerConfig.context = context;
        muxerConfig.frameSink = decoderFactory;
        muxerConfig.cacheStoreRef = dataSourceInfo;
        muxerConfig.limiter = mediaClock;
        muxerConfig.errorListener = resolvedErrorListener;
        muxerConfig.progressListener = progressListener;
        this.muxerConfig = muxerConfig;
        this.mediaData = mediaData;
        // encoderSettings cannot be null here because the ExportOptions constructor substitutes a
        // default.
        codecEnabled = encoderSettings.isEnabled();
    }

    /**
     * Static helper taking the session explicitly. It throws only when checkCancel is true and the
     * session's cancelled flag is set; otherwise it returns without effect.
     */
    public static void throwIfCancelled(ExportSession exportSession, boolean checkCancel) {
        if (checkCancel && exportSession.cancelled) {
            throw new CancellationException(decode(5, 24, -2734));
        }
    }

    /**
     * Returns 0 when video is disabled, 1 when progress is off, 4 when it cannot be computed,
     * otherwise the converted ratio of the video duration to the total duration.
     */
    public int computeProgress() {
        ExportOptions exportOptions = this.options;
        if (exportOptions.videoDisabled) {
            return 0;
        }
        if (!exportOptions.progressEnabled) {
            return 1;
        }
        long totalDurationUs = exportOptions.totalDurationUs;
        // Checked before dividing, so a zero total never reaches the division.
        if (totalDurationUs <= 0L) {
            return 4;
        }
        try {
            // Divides the video duration reported by TrimUtils by the total duration and hands the
            // ratio to Errors.toPercent. For example, 5,000,000 / 10,000,000 gives 0.5. A codec or
            // I/O failure while reading the duration yields the same 4 as a non-positive total.
            return Errors.toPercent((double) TrimUtils.getDurationMicros(this.context, this.dataSource, TrackType.VIDEO, exportOptions) / totalDurationUs);
        } catch (CodecException | IOException e) {
            return 4;
        }
    }
}
