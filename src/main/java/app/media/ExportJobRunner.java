/*
 * Turns a session's export request into an ordered list of jobs and starts the first one, all
 * while holding the session's monitor. When the caller passes no keys, it plans defaults: one
 * video key sized from the source media and the track format under a 1280-pixel side limit and a
 * 2,600,000 bitrate cap, followed by an audio-only key when TrackHelpers asks for one. Each key
 * then becomes a TranscodeJob or RemuxJob with its own timing callback and attribute map. The jobs
 * are appended to the session's pending list, and the one at index session.flags is started;
 * TimedCallback later advances that index to fall back to the next job.
 */
package app.media;

import android.graphics.RectF;
import android.media.MediaCodecInfo;
import android.util.Pair;

import java.io.File;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class ExportJobRunner implements JobPlanner {
    /**
     * Session whose monitor guards every read and write made here; TimedCallback locks the same
     * object, so job callbacks cannot interleave with planning.
     */
    public final ReportSession host;

    public ExportJobRunner(ReportSession reportSession) {
        this.host = reportSession;
    }

    @Override
    public void runJobs(List recognitionEvents) {
        SharedChecks.checkNotNullParameter(recognitionEvents, 0);
        ReportSession session = this.host;
        synchronized (session) {
            List queue = MutableListChecks.copyOf(recognitionEvents);
            // Plan the default jobs when nothing was queued by the caller
            if (queue == null || queue.isEmpty()) {
                // MutableListChecks.copyOf may give null, so a fresh list takes its place and the later
                // addAll has a target.
                if (queue == null) {
                    queue = SharedHelpers.newArrayList();
                }
                ConfigStore config = session.config;
                MediaData media = session.uploader;
                StreamableContent store = session.store;
                AbstractCollection planned = SharedHelpers.newArrayList();
                MediaCodecInfo.CodecCapabilities capabilities = CodecUtils.findEncoderCapabilities();
                if (capabilities != null && capabilities.getVideoCapabilities() != null) {
                    ((Number) capabilities.getVideoCapabilities().getSupportedHeights().getUpper()).intValue();
                    ((Number) capabilities.getVideoCapabilities().getSupportedWidths().getUpper()).intValue();
                }
                Counters counters = config.counters;
                // Without counters or media no video key is planned, leaving at most the audio
                // key; if that is also absent the queue stays empty and the session fails below.
                if (counters != null && media != null) {
                    ConfigType1 configType1 = new ConfigType1();
                    configType1.maxSide = 1280;
                    configType1.maxBitrate = 2600000;
                    TrackFormat trackFormat = config.trackFormat;
                    int width = media.width;
                    int height = media.height;
                    RectF crop = TrackFormat.defaultCrop;
                    Integer profile = ExportTrackMode.DEFAULT_PROFILE;
                    int frameRate = 10;
                    List extras;
                    boolean followsRotation;
                    int rotation;
                    boolean muted;
                    int trackIndex;
                    CacheKey cacheKey;
                    // Takes the track format's settings; followsRotation becomes true when the
                    // format carries extras, or else when the stored content has at least one
                    // video track, and it later decides whether the output keeps the requested
                    // rotation.
                    if (trackFormat != null) {
                        rotation = trackFormat.rotation;
                        crop = trackFormat.crop;
                        profile = trackFormat.profile;
                        cacheKey = trackFormat.cacheKey;
                        trackIndex = trackFormat.trackIndex;
                        muted = trackFormat.muted;
                        frameRate = trackFormat.frameRate;
                        extras = trackFormat.extras;
                        if (extras == null || extras.isEmpty()) {
                            if (store != null) {
                                List videoTracks = TrackLists.ofType(TrackType.VIDEO, store.tracks);
                                followsRotation = videoTracks != null && !videoTracks.isEmpty();
                            } else {
                                followsRotation = false;
                            }
                        } else {
                            followsRotation = true;
                        }
                    } else {
                        extras = null;
                        followsRotation = false;
                        rotation = 0;
                        muted = false;
                        trackIndex = -1;
                        cacheKey = null;
                    }
                    int sourceRotation = media.rotation;
                    int displayWidth;
                    int displayHeight;
                    // A source rotated by 90 or 270 is measured with width and height swapped, so
                    // 1920x1080 stored at 90 degrees is treated as 1080x1920 before cropping.
                    if (sourceRotation != 90 && sourceRotation != 270) {
                        displayWidth = width;
                        displayHeight = height;
                    } else {
                        displayWidth = height;
                        displayHeight = width;
                    }
                    // Crop values are fractions of the display size: a crop 0.5 wide on a
                    // 1920-wide display gives cropWidth 960, truncated to an int below.
                    float fullWidth = displayWidth;
                    float cropWidth = fullWidth * crop.width();
                    float fullHeight = displayHeight;
                    float cropHeight = fullHeight * crop.height();
                    int outWidth = (int) cropWidth;
                    int outHeight = (int) cropHeight;
                    // Scale the longer side down to the maximum size
                    if (outWidth >= outHeight && outWidth > configType1.maxSide) {
                        // With 1920x1080, outHeight = 1080 * 1280 / 1920 = 720 and outWidth =
                        // 1280. A square size takes this branch and both sides become 1280.
                        outHeight = outHeight * configType1.maxSide / outWidth;
                        outWidth = configType1.maxSide;
                    } else if (outHeight > outWidth && outHeight > configType1.maxSide) {
                        outWidth = outWidth * configType1.maxSide / outHeight;
                        outHeight = configType1.maxSide;
                    }
                    // Align both sides to multiples of 16
                    int widthRemainder = outWidth % 16;
                    if (widthRemainder != 0) {
                        int alignedWidth = 16 - widthRemainder + outWidth;
                        outHeight = (int) (outHeight * ((float) alignedWidth / outWidth));
                        outWidth = alignedWidth;
                    }
                    int heightRemainder = outHeight % 16;
                    // The height is rounded up on its own without changing the width, so 567
                    // becomes 576.
                    int alignedHeight = heightRemainder != 0 ? outHeight + (16 - heightRemainder) : outHeight;
                    // The aligned size passes through alignSize, and its result, not the values
                    // above, fixes the final dimensions.
                    Pair size = CounterReadKt.alignSize(outWidth, alignedHeight);
                    int finalWidth = Numbers.toInt(size.first);
                    int finalHeight = Numbers.toInt(size.second);
                    float finalWidthF = finalWidth;
                    float finalHeightF = finalHeight;
                    float left = crop.left;
                    float top = crop.top;
                    // The right and bottom edges reduce algebraically to left + cropWidth /
                    // fullWidth and top + cropHeight / fullHeight, so the output crop keeps the
                    // input crop's fractional extent whatever final size was chosen.
                    RectF outputCrop = new RectF(left, top,
                            finalWidthF / (finalWidthF / cropWidth * fullWidth) + left,
                            top + finalHeightF / (finalHeightF / cropHeight * fullHeight));
                    int outputWidth = finalWidth;
                    int outputHeight = finalHeight;
                    int outputRotation;
                    // When rotation is not followed, a portrait result is stored landscape with a
                    // 90-degree orientation, so 720x1280 becomes width 1280 and height 720; when
                    // it is followed, the sides swap only for 90 or 270 and the orientation is the
                    // negated requested rotation.
                    if (finalHeight > finalWidth && !followsRotation) {
                        outputRotation = 90;
                        outputHeight = finalWidth;
                        outputWidth = finalHeight;
                    } else if (!followsRotation) {
                        outputRotation = 0;
                    } else {
                        if (rotation % 180 != 0) {
                            outputHeight = finalWidth;
                            outputWidth = finalHeight;
                        }
                        outputRotation = -rotation;
                    }
                    TrackFormat outputFormat = new TrackFormat();
                    outputFormat.height = height;
                    outputFormat.width = width;
                    outputFormat.sourceRotation = sourceRotation;
                    outputFormat.rotation = rotation;
                    outputFormat.flipped = false;
                    outputFormat.orientation = outputRotation;
                    outputFormat.storedHeight = outputHeight;
                    outputFormat.outHeight = outputWidth;
                    outputFormat.crop = outputCrop;
                    outputFormat.profile = profile;
                    int maxBitrate = configType1.maxBitrate;
                    // A positive cap wins; only a cap of zero or below falls back to the source
                    // media's bitrate.
                    outputFormat.bitrate = maxBitrate <= 0 ? (int) media.bitrate : maxBitrate;
                    outputFormat.fps = Math.round(30.0F);
                    outputFormat.frameRate = frameRate;
                    outputFormat.cacheKey = cacheKey;
                    outputFormat.extras = extras;
                    outputFormat.trackIndex = trackIndex;
                    outputFormat.overrides = null;
                    outputFormat.muted = muted;
                    StateKey stateKey;
                    // Passthrough keys skip the trim arithmetic and get both flags false.
                    if (config.passthrough) {
                        stateKey = new StateKey(outputFormat, ScreenConfig.PASSTHROUGH, false, false);
                    } else {
                        boolean longerThanLimit = true;
                        // Negative trim values mean unset: start becomes 0 and the end becomes the
                        // media duration. With no trim and 45000 ms of media, duration is 45000; a
                        // result of zero or less becomes -1.
                        long trimStart = config.trimStartMs;
                        long start = trimStart < 0L ? 0L : trimStart;
                        long trimEnd = config.trimEndMs;
                        long duration = (trimEnd < 0L ? media.durationMs : trimEnd) - start;
                        if (duration <= 0L) {
                            duration = -1L;
                        }
                        boolean preStreaming;
                        // With the feature flag off, preStreaming is false and longerThanLimit
                        // stays true whatever the duration; with it on, any duration up to 30000,
                        // including -1, clears longerThanLimit, so 45000 keeps it true.
                        if (counters.featureFlags.isEnabled()) {
                            preStreaming = Comparisons.isPositive(duration < 30000L ? -1 : duration == 30000L ? 0 : 1);
                            if (duration <= 30000L) {
                                longerThanLimit = false;
                            }
                        } else {
                            preStreaming = false;
                        }
                        stateKey = new StateKey(outputFormat, ScreenConfig.TRANSCODE, preStreaming, longerThanLimit);
                    }
                    planned.add(stateKey);
                }
                // The audio key is added after the video key, so when both exist a failed video
                // attempt moves on to the audio-only job.
                AbstractCollection audioKeys = SharedHelpers.newArrayList();
                if (TrackHelpers.needsAudioJob(store, config)) {
                    audioKeys.add(new StateKey(null, ScreenConfig.AUDIO_ONLY, false, false));
                }
                planned.addAll(audioKeys);
                queue.addAll(planned);
            }
            // Each key becomes one job in queue order, so the pending list matches the order in
            // which jobs are tried.
            if (!queue.isEmpty()) {
                List pending = session.pending;
                AbstractCollection jobs = SharedHelpers.newArrayList();
                Iterator iterator = queue.iterator();
                while (iterator.hasNext()) {
                    StateKey stateKey = (StateKey) iterator.next();
                    ScreenConfig screenConfig = stateKey.config;
                    MetricsCollector metrics = session.metrics;
                    HashMap snapshot = metrics.snapshot();
                    MediaData media = session.uploader;
                    TrackFormat trackFormat = stateKey.key;
                    boolean primaryFlag = stateKey.primaryFlag;
                    ConfigStore config = session.config;
                    // A new map built from a fresh metrics snapshot, so the entries put below
                    // change only this job's attributes.
                    AbstractMap attributes = new HashMap<>(snapshot);
                    String attributeKey = decode(29, 56, 10106);
                    // Audio-only keys record just the job type; other keys need media, failing
                    // with an illegal state when it is null, and also record a size estimate, the
                    // primary flag and whether the key is a transcode.
                    if (screenConfig == ScreenConfig.AUDIO_ONLY) {
                        attributes.put(attributeKey, decode(56, 59, 48));
                    } else {
                        String sizeKey = decode(83, 110, 8920);
                        if (media == null) {
                            throw Failures.illegalState();
                        }
                        long sizeBytes;
                        // The estimate is seconds times total bitrate divided by 8: if toSeconds
                        // gives 10 and totalBitrate gives 2,600,000, sizeBytes is 3,250,000.
                        // Without a track format the media's own size is used.
                        if (trackFormat != null) {
                            long bitrate = trackFormat.totalBitrate();
                            sizeBytes = CollectionUtils.toSeconds(media.durationMs) * bitrate / 8L;
                        } else {
                            sizeBytes = media.sizeBytes;
                        }
                        attributes.put(attributeKey, decode(110, 119, 6414));
                        ArrayAppender.putLong(sizeKey, attributes, sizeBytes);
                        attributes.put(decode(119, 141, 2021), String.valueOf(primaryFlag));
                        boolean transcode = SharedHelpers.isSame(screenConfig, ScreenConfig.TRANSCODE);
                        attributes.put(decode(141, 169, 3281), String.valueOf(transcode));
                    }
                    Clock clock = session.clock;
                    // The callback pairs this job's timer and attribute map with the session, and
                    // the job is handed it to report start, progress and outcomes.
                    EventTimer timing = new EventTimer(clock, attributes);
                    TimedCallback timedCallback = new TimedCallback(timing, session);
                    StreamableContent parent = session.parent;
                    SourceInfo source = config.source;
                    if (source != null) {
                        StreamableContent content = source.content;
                        if (content != null) {
                            TrackHandle track = TrackHelpers.findTrack(TrackType.VIDEO, content);
                            if (track != null) {
                                track.setActive(false);
                            }
                        }
                    }
                    FrameSampler sampler = session.sampler;
                    String errorText = decode(59, 83, 6900);
                    // A missing sampler, worker pool or cache directory throws the same
                    // uninitialized-property error built from one message.
                    if (sampler == null) {
                        throw SharedHelpers.uninitializedProperty(errorText);
                    }
                    Object job;
                    // Keys whose screen config has ordinal 0 get a RemuxJob; any other ordinal
                    // gets a TranscodeJob, which also takes the worker pool, the track format and
                    // both flags.
                    if (screenConfig.ordinal() != 0) {
                        boolean secondaryFlag = stateKey.secondaryFlag;
                        ExecutorService workerPool = session.workerPool;
                        if (workerPool == null) {
                            throw SharedHelpers.uninitializedProperty(errorText);
                        }
                        File cacheDir = session.cacheDir;
                        if (cacheDir == null) {
                            throw SharedHelpers.uninitializedProperty(errorText);
                        }
                        String path = cacheDir.getPath();
                        SharedChecks.checkValueNotNull(path);
                        MediaData currentMedia = session.uploader;
                        HashMap jobMetrics = metrics.snapshot();
                        job = new TranscodeJob(clock, session.fallback, currentMedia, trackFormat, session.scheduler,
                                parent, config, screenConfig, sampler, timedCallback, config.encodingMode, path,
                                session.tag, jobMetrics, workerPool, primaryFlag, secondaryFlag);
                    } else {
                        File cacheDir = session.cacheDir;
                        if (cacheDir == null) {
                            throw SharedHelpers.uninitializedProperty(errorText);
                        }
                        String path = cacheDir.getPath();
                        SharedChecks.checkResultNotNull(path);
                        HashMap jobMetrics = metrics.snapshot();
                        job = new RemuxJob(clock, session.fallback, session.uploader, config, sampler, timedCallback,
                                path, session.tag, jobMetrics);
                    }
                    jobs.add(job);
                }
                // session.flags is used as an index into pending: it selects the job started now,
                // and TimedCallback.onAttemptFailed moves it to the next entry.
                pending.addAll(jobs);
                ExportJob current = (ExportJob) pending.get(session.flags);
                // listener records the running job; onAttemptFailed looks up its position in
                // pending to pick the next one.
                session.listener = current;
                session.finished = true;
                if (current == null) {
                    throw Failures.illegalState();
                }
                current.start();
            } else {
                // With no key supplied or planned, the session fails with a fixed message instead
                // of starting anything.
                ReportSession.fail(session, new Exception(decode(0, 29, 5024)));
            }
        }
    }

    /**
     * Returns arg9 - arg8 characters, each being the table entry at arg8 plus its offset XORed
     * with arg10; the range must lie within the table below.
     */
    private static String decode(int arg8, int arg9, int arg10) {
        char[] v1 = new char[arg9 - arg8];
        int v0;
        for(v0 = 0; v0 < arg9 - arg8; ++v0) {
            v1[v0] = ((char)(ExportJobRunner.encodedChars[arg8 + v0] ^ arg10));
        }

        return new String(v1);
    }

    /**
     * Characters of every message used here, stored back to back; each call site names its own
     * range and key.
     */
    private static short[] encodedChars = {5107, 5076, 5074, 5057, 5076, 5061, 5063, 5081, 4992, 5059, 5071, 5070, 5062, 5065,
            5063, 4992, 5068, 5065, 5075, 5076, 4992, 5065, 5075, 4992, 5061, 5069, 5072, 5076, 5081, 9998, 10011, 9992,
            10013, 10015, 9998, 10021, 9999, 9994, 10006, 10005, 10011, 10014, 10021, 9993, 10015, 9998, 9998, 10003,
            10004, 10013, 9993, 10021, 10007, 10005, 10014, 10015, 66, 81, 71, 6822, 6801, 6789, 6785, 6813, 6790, 6801,
            6800, 6868, 6786, 6805, 6808, 6785, 6801, 6868, 6787, 6805, 6791, 6868, 6810, 6785, 6808, 6808, 6874, 8893,
            8875, 8876, 8881, 8885, 8889, 8876, 8893, 8892, 8839, 8874, 8893, 8875, 8881, 8866, 8893, 8892, 8839, 8894,
            8881, 8884, 8893, 8839, 8875, 8881, 8866, 8893, 6522, 6524, 6511, 6496, 6525, 6509, 6497, 6506, 6507, 1932,
            1942, 1978, 1942, 1937, 1943, 1920, 1924, 1928, 1932, 1931, 1922, 1978, 1937, 1943, 1924, 1931, 1942, 1926,
            1930, 1921, 1920, 3239, 3256, 3253, 3252, 3262, 3214, 3237, 3235, 3248, 3263, 3234, 3250, 3262, 3253, 3252,
            3214, 3256, 3234, 3214, 3234, 3252, 3254, 3260, 3252, 3263, 3237, 3252, 3253};
}
