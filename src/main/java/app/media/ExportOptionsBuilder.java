package app.media;

import android.graphics.RectF;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Collects the options of one export before ExportOptions is built from it. Start and duration
 * of -1 mean none given; trackIds and metadata are handed to the options by reference.
 */
public final class ExportOptionsBuilder {
    public File outputFile;
    public String label;
    public CacheConfig source;
    public RectF cropRect;
    public long startTimeUs = -1L;
    public long durationUs = -1L;
    public TrackFormat videoFormat;
    public ExportProgressListener audioFormat;
    public AudioEncoderConfig audioEncoderConfig;
    public boolean muted;
    public boolean videoDisabled;
    public boolean hardwareAccel;
    public boolean fastStart;
    public boolean keepAudio;
    public CodecCallback encoderSettings;
    public boolean debugLogging;
    public boolean trimEnabled;
    public boolean progressEnabled;
    public long bitrate = -1L;
    public CacheStore cacheStore;
    public long totalDurationUs = -1L;
    public long frameDurationUs = -1L;
    public boolean preferSoftware;
    public boolean lowMemory;
    public HashSet trackIds = new HashSet();
    public String tag;
    public boolean reverseAudio;
    public ListMode encoder;
    public Map metadata = new HashMap();
    public ExportCallback callback;

    public ExportOptionsBuilder() {
    }

    /** Starts from the given options, every field taken as it is. */
    public ExportOptionsBuilder(ExportOptions options) {
        outputFile = options.outputFile;
        label = options.label;
        source = options.source;
        cropRect = options.cropRect;
        startTimeUs = options.startTimeUs;
        durationUs = options.durationUs;
        videoFormat = options.videoFormat;
        audioFormat = options.audioFormat;
        audioEncoderConfig = options.audioEncoderConfig;
        muted = options.muted;
        videoDisabled = options.videoDisabled;
        hardwareAccel = options.hardwareAccel;
        fastStart = options.fastStart;
        keepAudio = options.keepAudio;
        encoderSettings = options.encoderSettings;
        debugLogging = options.debugLogging;
        trimEnabled = options.trimEnabled;
        progressEnabled = options.progressEnabled;
        bitrate = options.bitrate;
        cacheStore = options.cacheStore;
        totalDurationUs = options.totalDurationUs;
        frameDurationUs = options.frameDurationUs;
        preferSoftware = options.preferSoftware;
        lowMemory = options.lowMemory;
        trackIds = options.trackIds;
        tag = options.tag;
        reverseAudio = options.reverseAudio;
        encoder = options.encoder;
        metadata = options.metadata;
        callback = options.callback;
    }
}
