/*
 * Adapts an Android MediaExtractor to the AudioCodecInfo interface so that callers read the
 * samples of one audio or video track, limited to a clip window and timed relative to that window.
 * setSource, setFile and the clip setters configure the object. The first call to hasTrack,
 * getDurationUs or selectTrack runs prepare, which checks the source, resolves the window through
 * validateRange, opens the extractor and records at most one audio and one video track index in
 * trackIndexMap. selectTrack then selects the extractor track, seeks to the clip start and
 * measures leadingGapUs. After that, advance, readSampleData, getSampleTime and seekTo translate
 * between absolute and clip-relative microseconds using startTimeUs and leadingGapUs, while
 * sampleStats gathers timings for the error text of getTrackFormat.
 */
package app.media;

import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Wraps {@link MediaExtractor} with track selection and clip window
 * enforcement.
 */
@SuppressWarnings("all")
public final class ExtractorSource implements AudioCodecInfo {
    /**
     * The runtime type of this callback picks the track-selection strategy. EncoderSource or
     * CodecOptions prefers the first decodable track, and any other type uses TrackFinder with a
     * supported-video check. EncoderSource also turns on anchor-frame handling.
     */
    public final CodecCallback mode;
    /**
     * When set, the clip end is inclusive.
     */
    public final boolean strictSeek;
    /**
     * prepare and getMediaInfo check sourceUrl first, so this file is read only when no URL is
     * set.
     */
    public File sourceFile;
    public URL sourceUrl;
    /**
     * Stays null until prepare succeeds and becomes null again after release or a failed open.
     * Most readers then return -1 or null, while advance, selectTrack and seekToClipStart throw.
     */
    public MediaSourceHandle extractor;
    /**
     * Set only at the end of a successful prepare, so a failed attempt is retried on the next
     * call.
     */
    public boolean prepared;
    /**
     * Cache filled lazily by getMediaInfo and reused by every later call.
     */
    public MediaData mediaInfo;
    public final DataSourceInfo mediaInfoLoader;
    /**
     * Requested clip range; unbounded ({@code -1, -1}) until overridden.
     */
    public MediaListener clipRange;
    /**
     * Sample timing and track diagnostics, included in track format errors.
     */
    public final EntryValue sampleStats;
    public final MediaClock callbacks;
    /**
     * Maps TrackType to an extractor track index. prepare writes it and nothing else in this class
     * does, so each type holds at most one index.
     */
    public final HashMap trackIndexMap;
    /**
     * Currently selected track type.
     */
    public TrackType selectedTrack;
    /**
     * Clip start and end positions in microseconds. Set by validateRange().
     */
    public long startTimeUs;
    /**
     * When the clip end is zero or negative, validateRange fills this from the media duration in
     * place of the clip end.
     */
    public long endTimeUs;

    /**
     * Sample time recorded when a track is selected in encoder mode.
     */
    public long anchorTime;

    /**
     * Offset of the first in-range sample from the clip start;
     * {@code MAX_VALUE} until determined.
     */
    public long leadingGapUs;

    /**
     * Count of advances that left the clip window. Reset on every track
     * selection.
     */
    public int skippedSamples;

    /**
     * The clip range starts unbounded in microseconds, and leadingGapUs starts at Long.MAX_VALUE
     * to mean that no in-range sample has been seen yet.
     */
    public ExtractorSource(DataSourceInfo mediaInfoLoader, MediaClock callbacks, CodecCallback mode, boolean strictSeek) {
        this.mediaInfoLoader = mediaInfoLoader;
        this.mode = mode;
        this.strictSeek = strictSeek;
        TimeUnit unit = TimeUnit.MICROSECONDS;
        this.clipRange = new MediaListener(unit, -1L, -1L);
        this.trackIndexMap = CollectionUtils.newHashMap();
        this.leadingGapUs = Long.MAX_VALUE;
        this.callbacks = callbacks;
        this.sampleStats = new EntryValue();
    }

    /**
     * Returns the first track for which the device has a decoder, or null.
     */
    public static final TrackInfo firstDecodableFormat(List tracks) {
        // Walks the tracks in list order and returns the first one any installed codec can decode,
        // so list order decides ties. An empty list yields null.
        Iterator iterator = tracks.iterator();
        while (iterator.hasNext()) {
            TrackInfo track = (TrackInfo) iterator.next();
            SharedChecks.checkParameterNotNull(track, 0);
            // A fresh codec list covering all codecs is queried for each candidate, and a non-null
            // decoder name means the format is playable.
            if (new MediaCodecList(MediaCodecList.ALL_CODECS).findDecoderForFormat(track.format) != null) {
                return track;
            }
        }
        return null;
    }

    /**
     * Dumps MediaExtractor state for error diagnostic output.
     */
    public static final JSONObject describeExtractor(MediaSourceHandle h) {
        // Builds a JSON snapshot with the current sample track index, the track count and one
        // entry per track holding its format text. The first exception stops collection and the
        // partial object is returned.
        JSONObject obj = JsonFactory.newJsonObject();

        try {
            String key = decryptString(0, 18, -9303);
            MediaExtractor mediaExtractor = h.mediaExtractor;
            obj.put(key, mediaExtractor.getSampleTrackIndex());
            obj.put(decryptString(18, 29, -3435), mediaExtractor.getTrackCount());

            int trackCount = mediaExtractor.getTrackCount();
            for (int i = 0; i < trackCount; ++i) {
                MediaFormat fmt = mediaExtractor.getTrackFormat(i);
                SharedChecks.checkResultNotNull(fmt);
                Locale locale = Locale.ROOT;
                String pattern = decryptString(29, 37, -822);
                Object[] formatArgs = ArrayFactory.singleSlotArray();
                // The track index goes into a one-slot argument array, which formats the per-track
                // JSON key.
                CollectionUtils.setInt(formatArgs, i, 0);
                obj.put(ColorValues.format(locale, pattern, Arrays.copyOf(formatArgs, 1)), fmt.toString());
            }
        } catch (Exception e) {
            // Diagnostics are best effort; return what was collected.
        }
        return obj;
    }

    /**
     * Seeks to the clip start and advances until the leading gap is known.
     */
    private void seekToClipStart() {
        // Requires an opened extractor, so callers must prepare first.
        MediaSourceHandle h = this.extractor;
        if (h == null) {
            throw Booleans.notInitialized();
        }
        // Mode 0 and 2 are MediaExtractor's SEEK_TO_PREVIOUS_SYNC and SEEK_TO_CLOSEST_SYNC. A
        // non-zero start seeks to the sync sample at or before the start, so the landing sample
        // can precede the window.
        byte mode = 0;
        long seekTo = this.startTimeUs;
        if (seekTo == 0L) {
            mode = 2;
        }

        h.mediaExtractor.seekTo(seekTo, mode);
        MediaExtractor mediaExtractor = h.mediaExtractor;

        // In encoder mode, landing on the anchor frame with a clip end at or before it sets the
        // gap to zero without scanning.
        if (!this.isAnchorFrame(mediaExtractor.getSampleTime())) {
            do {
                long st = mediaExtractor.getSampleTime();
                TimeUnit unit = TimeUnit.MICROSECONDS;
                // Scans forward until a sample lies inside the window, then stores its distance
                // from the start. Example: start 1_000_000, seek lands on 966_000 (outside), next
                // sample 1_010_000 gives a gap of 10_000 and returns. If advance fails first, the
                // gap stays Long.MAX_VALUE.
                if (this.clipRange.contains(unit, st, !this.strictSeek)) {
                    // Taking the minimum with the current value keeps the smallest offset, and the
                    // reset to MAX_VALUE before each scan makes the first in-range sample win.
                    this.leadingGapUs = (long) Math.min((double) (mediaExtractor.getSampleTime() - this.startTimeUs), (double) this.leadingGapUs);
                    mediaExtractor.getSampleTime();
                }

                if (this.leadingGapUs != Long.MAX_VALUE) {
                    return;
                }
            } while (this.advance());
            return;
        }

        this.leadingGapUs = 0L;
    }

    /**
     * Opens the source and maps its tracks. Validates the source (file
     * existence or URL presence) and the clip range before creating the
     * MediaExtractor.
     */
    private void prepare() {
        // Every throwable, checked or not, is rethrown unchanged through sneakyThrow, so
        // IOException and the extraction exceptions reach callers without a throws clause.
        try {
            Object[] noArgs = new Object[0];
            logDebug(decryptString(37, 55, -7411), noArgs);
            if (!this.prepared) {
                File file = this.sourceFile;
                try {
                    // The source is rejected when there is no URL and the file is either missing
                    // or absent from disk.
                    if ((file == null || !file.exists()) && this.sourceUrl == null) {
                        throw new FileNotFoundException();
                    }

                    // The window is resolved before the extractor exists, and with an unbounded
                    // end this loads media info through getMediaInfo.
                    this.validateRange();
                    MediaExtractor created = new MediaExtractor();
                    // The handle is stored before setDataSource so that the IOException handler
                    // below can release a half-opened extractor.
                    MediaSourceHandle h = this.extractor = new MediaSourceHandle(created);
                    URL url = this.sourceUrl;
                    String msg = decryptString(55, 79, -7755);
                    // A URL is passed as its string form, and otherwise the file's absolute path
                    // is used.
                    if (url != null) {
                        String path = String.valueOf(url);
                        SharedChecks.checkParameterNotNull(path, 0);
                        h.mediaExtractor.setDataSource(path);
                    } else {
                        if (file == null) {
                            throw SharedHelpers.illegalState(msg);
                        }
                        String absPath = file.getAbsolutePath();
                        MediaSourceHandle current = this.extractor;
                        if (current == null) {
                            throw SharedHelpers.illegalState(msg);
                        }
                        SharedChecks.checkNotNull(absPath);
                        SharedChecks.checkParameterNotNull(absPath, 0);
                        current.mediaExtractor.setDataSource(absPath);
                    }

                    // Collects track-selection failures from both the audio and the video step, so
                    // a failure for one type does not stop the other from being mapped.
                    ArrayList trackFailures = SharedHelpers.newArrayList();
                    TrackInfo videoTrack = null;
                    TrackInfo audioTrack;
                    try {
                        CodecCallback callback = this.mode;
                        boolean encoder = callback instanceof EncoderSource;
                        // Outside encoder or CodecOptions mode, TrackFinder.selectTrack chooses
                        // the audio track. Otherwise the MIME-filtered candidates are used,
                        // preferring the first decodable one and falling back to the first.
                        if (!encoder && !(callback instanceof CodecOptions)) {
                            MediaSourceHandle current = this.extractor;
                            if (current == null) {
                                throw SharedHelpers.illegalState(msg);
                            }
                            audioTrack = TrackFinder.selectTrack(current);
                        } else {
                            MediaSourceHandle current = this.extractor;
                            if (current == null) {
                                throw SharedHelpers.illegalState(msg);
                            }
                            boolean preferDecodable = encoder || callback instanceof CodecOptions;
                            ArrayList candidates = TrackFinder.findTracks(current, decryptString(79, 85, -228));
                            if (candidates.isEmpty()) {
                                audioTrack = null;
                            } else if (!preferDecodable || (audioTrack = firstDecodableFormat(candidates)) == null) {
                                audioTrack = (TrackInfo) candidates.get(0);
                            }
                        }
                    } catch (CodecCreateException e) {
                        // A failed audio choice only leaves audio unmapped, and the exception is
                        // kept for diagnostics.
                        ListUtils.addTo(e, trackFailures);
                        audioTrack = null;
                    }

                    try {
                        CodecCallback callback = this.mode;
                        boolean encoder = callback instanceof EncoderSource;
                        // In plain mode, no video tracks at all raises CodecNotFoundException
                        // listing every track (empty filter). Otherwise the first track with a
                        // MIME type MediaCodecFactory supports is taken, and none raises
                        // CodecCreateException listing the video tracks.
                        if (!encoder && !(callback instanceof CodecOptions)) {
                            MediaSourceHandle current = this.extractor;
                            if (current == null) {
                                throw SharedHelpers.illegalState(msg);
                            }
                            ArrayList videoTracks = TrackFinder.findTracks(current, decryptString(85, 91, -9604));
                            if (videoTracks.isEmpty()) {
                                StringBuilder builder = SharedHelpers.newStringBuilder().append(decryptString(175, 218, -8407));
                                String s = SharedHelpers.appendToString(TrackFinder.describeTracks(TrackFinder.findTracks(current, "")), builder);
                                throw new CodecNotFoundException(s);
                            }

                            Iterator iterator = videoTracks.iterator();
                            TrackInfo supported = null;
                            while (iterator.hasNext()) {
                                TrackInfo it = (TrackInfo) iterator.next();
                                if (MediaCodecFactory.isSupportedVideoType(it.mimeType)) {
                                    supported = it;
                                    break;
                                }
                            }

                            if (supported == null) {
                                StringBuilder builder = SharedHelpers.newStringBuilder().append(decryptString(91, 126, -3857));
                                String s = SharedHelpers.appendToString(TrackFinder.describeTracks(videoTracks), builder);
                                throw new CodecCreateException(s);
                            }

                            if (videoTracks.size() > 1) {
                                TrackFinder.describeTracks(videoTracks);
                            }

                            videoTrack = supported;
                        } else {
                            MediaSourceHandle current = this.extractor;
                            if (current == null) {
                                throw SharedHelpers.illegalState(msg);
                            }
                            boolean preferDecodable = encoder || callback instanceof CodecOptions;
                            // Encoder or CodecOptions mode also fails when no video track matches,
                            // but it never rejects on MIME support. It uses the first decodable
                            // track or else the first track.
                            ArrayList videoTracks = TrackFinder.findTracks(current, decryptString(126, 132, -9199));
                            if (videoTracks.isEmpty()) {
                                StringBuilder builder = SharedHelpers.newStringBuilder().append(decryptString(132, 175, -8086));
                                String s = SharedHelpers.appendToString(TrackFinder.describeTracks(TrackFinder.findTracks(current, "")), builder);
                                throw new CodecNotFoundException(s);
                            }

                            TrackInfo chosen;
                            if (!preferDecodable || (chosen = firstDecodableFormat(videoTracks)) == null) {
                                chosen = (TrackInfo) videoTracks.get(0);
                            }
                            videoTrack = chosen;
                        }
                    } catch (CodecCreateException | CodecNotFoundException e) {
                        // Caught here, either failure leaves video unmapped, and prepare can still
                        // succeed with an empty map, in which case hasTrack returns false for both
                        // types.
                        ListUtils.addTo(e, trackFailures);
                    }

                    if (audioTrack != null) {
                        CollectionUtils.putIndex(TrackType.AUDIO, this.trackIndexMap, audioTrack.trackIndex);
                    }

                    if (videoTrack != null) {
                        CollectionUtils.putIndex(TrackType.VIDEO, this.trackIndexMap, videoTrack.trackIndex);
                    }

                    // Failure list and mapping text are stored as strings for the error message in
                    // getTrackFormat.
                    EntryValue stats = this.sampleStats;
                    stats.trackErrors = trackFailures.toString();
                    stats.trackMapping = SharedChecks.stringOf(this.trackIndexMap);
                } catch (IOException e) {
                    // On an I/O failure the extractor is released and cleared, then an
                    // ExtractionException naming the URL, the file path or an empty string is
                    // thrown, and prepared stays false.
                    MediaSourceHandle failed = this.extractor;
                    if (failed != null) {
                        failed.mediaExtractor.release();
                        this.extractor = null;
                    }
                    Object[] args = {e};
                    logDebug(decryptString(218, 261, -253), args);
                    StringBuilder builder = SharedHelpers.newStringBuilder().append(decryptString(261, 290, -7407));
                    URL url = this.sourceUrl;
                    String source = url == null ? file != null ? file.getAbsolutePath() : "" : String.valueOf(url);
                    throw new ExtractionException(SharedHelpers.appendToString(source, builder), e);
                }

                this.prepared = true;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void validateRange() {
        try {
            // A negative start is clamped to 0 and a non-positive end becomes the media duration.
            // Example: range (-1, -1) with 12_500 ms of media gives start 0 and end 12_500_000.
            this.startTimeUs = ExceptionFactory2.clipStartUs(this.clipRange);
            long end = this.clipRange.endTime(TimeUnit.MICROSECONDS);
            this.endTimeUs = end;
            long start = this.startTimeUs;
            this.startTimeUs = start < 0L ? 0L : start;

            if (end <= 0L) {
                MediaData info = this.getMediaInfo();
                end = TimeUnit.MILLISECONDS.toMicros(info.durationMs);
                this.endTimeUs = end;
            }

            long clipStart = this.startTimeUs;
            // An end not after the start is logged and rejected. For example, start 5_000_000 with
            // end 3_000_000 throws ExtractionException carrying both values.
            if (end > clipStart) {
                return;
            }

            Object[] args = ArrayFactory.twoSlotArray();
            JsonFactory.setLong(args, 0, end);
            ValueUtil.setSecondLong(args, clipStart);
            logDebug(decryptString(290, 362, -5907), args);
            String msg = CollectionUtils.appendAndBuild(SharedHelpers.newStringBuilder().append(decryptString(362, 416, -10095)).append(this.startTimeUs).append(decryptString(416, 430, -6152)), this.endTimeUs);
            throw new ExtractionException(msg);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static final void logDebug(String message, Object... args) {
        // The varargs are copied and forwarded with a fixed tag taken from the string table.
        Object[] spreadArgs = Arrays.copyOf(args, args.length);
        QueuedEventLogger.logEvent(decryptString(430, 446, -291), message, spreadArgs);
    }

    private boolean isAnchorFrame(long sampleTime) {
        // True only in encoder mode when the sample time equals the anchor captured by selectTrack
        // and the raw clip end is at or before it. An unbounded end of -1 meets this for any
        // anchor of -1 or more.
        if (this.mode instanceof EncoderSource && sampleTime == this.anchorTime) {
            long clipEnd = this.clipRange.endTime(TimeUnit.MICROSECONDS);
            long anchor = this.anchorTime;
            if (clipEnd <= anchor) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean advance() {
        MediaSourceHandle h = this.extractor;
        if (h == null) {
            throw Booleans.notInitialized();
        }

        // A new sample counts only if its time is not -1 and it falls before the clip end, or at
        // the end when strictSeek is set, or the end is unbounded. The clip start is not checked
        // here.
        if (h.mediaExtractor.advance()) {
            MediaListener range = this.clipRange;
            long sampleTime = h.mediaExtractor.getSampleTime();
            TimeUnit unit = TimeUnit.MICROSECONDS;
            boolean exclusiveEnd = !this.strictSeek;
            if (sampleTime != -1L) {
                long endTime = range.endTime(unit);
                if (endTime < 0L || (exclusiveEnd ? sampleTime < endTime : sampleTime <= endTime)) {
                    return true;
                }
            }

            // Only a successful extractor step that lands outside the window is counted, and end
            // of stream returns false without counting.
            this.skippedSamples++;
            return false;
        }

        return false;
    }

    @Override
    public long getDurationUs() {
        // Preparing first makes sure startTimeUs and endTimeUs are resolved, for example 0 and
        // 12_500_000 give 12_500_000.
        this.prepare();
        return this.endTimeUs - this.startTimeUs;
    }

    @Override
    public Map getMetadata() {
        // Returns a new map view over this source on each call.
        return new ExtractorMetadataMap(this);
    }

    @Override
    public MediaData getMediaInfo() {
        try {
            // Loads once and caches. A URL goes to the loader directly, and a file goes through
            // ArrayUtil. Neither set throws IllegalStateException, and an I/O error or a null
            // result throws ExtractionException without caching.
            MediaData info = this.mediaInfo;
            if (info == null) {
                URL url = this.sourceUrl;
                String msg = decryptString(446, 470, 6523);
                try {
                    if (url != null) {
                        info = this.mediaInfoLoader.loadFromUrl(url);
                    } else {
                        DataSourceInfo loader = this.mediaInfoLoader;
                        File file = this.sourceFile;
                        if (file == null) {
                            throw SharedHelpers.illegalState(msg);
                        }

                        info = ArrayUtil.loadMediaData(loader, file);
                    }

                    this.mediaInfo = info;
                } catch (IOException e) {
                    Object[] args = ArrayUtil.arrayOf(e);
                    logDebug(decryptString(532, 564, 5223), args);
                    throw new ExtractionException(decryptString(564, 587, 4850), e);
                }

                if (info == null) {
                    logDebug(decryptString(470, 510, 3513));
                    throw new ExtractionException(decryptString(510, 532, 10218));
                }
            }
            return info;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public int getSampleFlags() {
        MediaSourceHandle h = this.extractor;
        // -1 before prepare or after release.
        return h != null ? h.mediaExtractor.getSampleFlags() : -1;
    }

    @Override
    public MediaFormat getTrackFormat() {
        // Returns null before prepare. In encoder or CodecOptions mode with a selected track, the
        // format of its mapped index is returned, and otherwise the format of the track that owns
        // the current sample.
        MediaSourceHandle h = this.extractor;
        if (h == null) {
            return null;
        }

        String msg = decryptString(587, 611, 3431);
        try {
            CodecCallback callback = this.mode;
            if (callback instanceof EncoderSource || callback instanceof CodecOptions) {
                TrackType type = this.selectedTrack;
                if (type != null) {
                    Object index = this.trackIndexMap.get(type);
                    if (index == null) {
                        // A selected type with no mapped index is reported as an illegal state.
                        throw SharedHelpers.illegalState(msg);
                    }

                    int trackIdx = SharedHelpers.toInt(index);
                    MediaFormat format = h.mediaExtractor.getTrackFormat(trackIdx);
                    SharedChecks.checkResultNotNull(format);
                    return format;
                }
            }

            MediaExtractor mediaExtractor = h.mediaExtractor;
            // At end of stream the sample track index is -1, and any exception raised here is
            // caught below.
            MediaFormat format = mediaExtractor.getTrackFormat(mediaExtractor.getSampleTrackIndex());
            SharedChecks.checkResultNotNull(format);
            return format;
        } catch (Exception cause) {
            // Failures are logged and rethrown as IllegalStateException whose message carries the
            // extractor dump and sampleStats, including trackErrors and trackMapping.
            Object[] args = {cause, SharedChecks.stringOf(describeExtractor(h))};
            logDebug(decryptString(611, 675, 7439), args);
            Locale locale = Locale.ROOT;
            Object[] formatArgs = Arrays.copyOf(new Object[]{describeExtractor(h), this.sampleStats}, 2);
            String text = ColorValues.format(locale, decryptString(675, 729, 6391), formatArgs);
            throw new IllegalStateException(text, cause);
        }
    }

    @Override
    public long getSampleTime() {
        // Converts to clip-relative time. The anchor frame gives 0, and an in-window sample gives
        // time minus start minus gap. Example: start 1_000_000, gap 10_000, sample 1_510_000 gives
        // 500_000.
        MediaSourceHandle h = this.extractor;
        if (h != null) {
            long sampleTime = h.mediaExtractor.getSampleTime();
            if (this.isAnchorFrame(sampleTime)) {
                return 0L;
            } else {
                TimeUnit unit = TimeUnit.MICROSECONDS;
                if (this.clipRange.contains(unit, sampleTime, !this.strictSeek)) {
                    sampleTime -= this.startTimeUs;
                    return sampleTime - this.leadingGapUs;
                } else {
                    // A non-negative time outside the window becomes -2, while negative extractor
                    // times such as -1 at end of stream pass through. Without an extractor the
                    // result is -1.
                    return sampleTime >= 0L ? -2L : sampleTime;
                }
            }
        } else {
            return -1L;
        }
    }

    @Override
    public boolean hasTrack(TrackType type) {
        this.prepare();
        return this.trackIndexMap.containsKey(type);
    }

    @Override
    public int readSampleData(ByteBuffer buf) {
        SharedChecks.checkParameterNotNull(buf, 0);
        MediaSourceHandle h = this.extractor;
        if (h != null) {
            long sampleTime = h.mediaExtractor.getSampleTime();
            MediaListener range = this.clipRange;
            TimeUnit unit = TimeUnit.MICROSECONDS;
            boolean exclusiveEnd = !this.strictSeek;
            boolean inRange = false;
            if (sampleTime != -1L) {
                long endUs = range.endTime(unit);
                if (endUs < 0L || (exclusiveEnd ? sampleTime < endUs : sampleTime <= endUs)) {
                    inRange = true;
                }
            }

            if (inRange || this.isAnchorFrame(sampleTime)) {
                // Samples that pass the end check but lie before the clip start are still read,
                // and their time goes into preClipSampleUs. Full in-window or anchor samples
                // update firstSampleUs once and lastSampleUs every time.
                if (!this.clipRange.contains(unit, sampleTime, exclusiveEnd) && !this.isAnchorFrame(sampleTime)) {
                    if (sampleTime < this.clipRange.startTime(unit)) {
                        this.sampleStats.preClipSampleUs = sampleTime;
                    }
                } else {
                    EntryValue stats = this.sampleStats;
                    if (stats.firstSampleUs == -1L) {
                        stats.firstSampleUs = sampleTime;
                    }

                    stats.lastSampleUs = sampleTime;
                }

                return h.mediaExtractor.readSampleData(buf, 0);
            }

            EntryValue stats = this.sampleStats;
            // Only the first rejected sample time is kept, since -1 marks the field as unset.
            if (stats.firstRejectedSampleUs == -1L) {
                stats.firstRejectedSampleUs = sampleTime;
            }
        }
        return -1;
    }

    @Override
    public void seekTo(long timeUs) {
        // Turns a clip-relative time back into an absolute one. Example: start 1_000_000, gap
        // 10_000 and seekTo(500_000) target 1_510_000. Targets outside the window are ignored
        // without error.
        timeUs = timeUs + this.startTimeUs + this.leadingGapUs;
        if (this.extractor != null) {
            TimeUnit unit = TimeUnit.MICROSECONDS;
            if (this.clipRange.contains(unit, timeUs, !this.strictSeek)) {
                MediaSourceHandle h = this.extractor;
                if (h != null) {
                    byte mode = 0;
                    // Only an absolute target of exactly 0 uses closest-sync mode, and every other
                    // target seeks to the previous sync sample.
                    if (timeUs == 0L) {
                        mode = 2;
                    }

                    h.mediaExtractor.seekTo(timeUs, mode);
                }
            }
        }
    }

    @Override
    public void selectTrack(TrackType type, int durationUs) {
        // Types missing from trackIndexMap are ignored, leaving the previous selection and stream
        // position unchanged.
        this.prepare();
        AbstractMap map = this.trackIndexMap;
        if (map.containsKey(type)) {
            this.selectedTrack = type;
            int trackIndex = SharedHelpers.toInt(CollectionFactory.getRequired(type, map));
            MediaSourceHandle h = this.extractor;
            if (h == null) {
                throw Booleans.notInitialized();
            }

            h.mediaExtractor.selectTrack(trackIndex);
            if (this.mode instanceof EncoderSource) {
                // In encoder mode the first sample time of the newly selected track becomes the
                // anchor used by isAnchorFrame.
                this.anchorTime = h.mediaExtractor.getSampleTime();
            }

            // Resetting to MAX_VALUE lets seekToClipStart measure a fresh gap for this track,
            // since that method keeps a running minimum.
            this.leadingGapUs = Long.MAX_VALUE;
            this.seekToClipStart();
            // The counter is cleared after the gap scan, so advances made while measuring are not
            // counted.
            this.skippedSamples = 0;

            byte mode = 0;
            long seekTo = this.startTimeUs;
            if (seekTo == 0L) {
                mode = 2;
            }

            // The gap scan has moved past the clip start, so this seek returns the stream to the
            // start before reading begins.
            h.mediaExtractor.seekTo(seekTo, mode);
        }
    }

    /**
     * Takes source file, URL and clip range from the first item of the track
     * payload.
     */
    @Override
    public void setSource(CacheConfig route) {
        // Only the first item of the audio payload at index 0 is used, and a missing payload is an
        // illegal state.
        SerializedPayload payload = route.getTrack(TrackType.AUDIO, 0);
        if (payload == null) {
            throw SharedHelpers.illegalState(decryptString(729, 796, 8051));
        }
        List items = payload.items;
        this.sourceFile = ArrayFiller.elementAt(items, 0).source.file;
        this.sourceUrl = ArrayFiller.elementAt(items, 0).source.url;
        MediaListener range = ArrayFiller.elementAt(items, 0).clipRange;
        // A null clip range is rejected before it can replace the current one.
        SharedChecks.checkResultNotNull(range);

        this.clipRange = range;
    }

    @Override
    public void setFile(File file) {
        this.sourceFile = file;
    }

    /**
     * Sets clip window without immediate seek.
     */
    @Override
    public void setClipRange(MediaListener range) {
        this.clipRange = range;
    }

    /**
     * Sets clip window and seeks to clip start.
     */
    @Override
    public void setClipRangeAndSeek(MediaListener range) {
        // Needs an opened extractor, because seekToClipStart throws without one. The window is
        // re-resolved before the gap is reset and measured again.
        this.clipRange = range;
        this.validateRange();
        this.leadingGapUs = Long.MAX_VALUE;
        this.seekToClipStart();
    }

    @Override
    public void release() {
        // Logs the current handle, or a fixed placeholder when none is open. Later calls only log.
        Object[] args = ArrayFactory.singleSlotArray();
        Object current = this.extractor;
        args[0] = current == null ? decryptString(796, 800, 8414) : current;
        logDebug(decryptString(800, 827, 14896), args);
        MediaSourceHandle h = this.extractor;
        if (h != null) {
            h.mediaExtractor.release();
            this.extractor = null;
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape without a throws clause. The
        // RuntimeException return type lets callers write throw sneakyThrow(t), although the
        // method never returns.
        throw (T) thrown;
    }

    /**
     * Builds each character from the table entry at start + i XORed with the key, covering indexes
     * start up to but not including end.
     */
    private static String decryptString(int start, int end, int xorKey) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (stringTable[start + i] ^ xorKey);
        }
        return new String(result);
    }
    /**
     * Shared by every decryptString call, and the call sites use adjacent, non-overlapping index
     * ranges.
     */
    private static short[] stringTable = {-9254, -9272, -9276, -9255, -9275, -9268, -9340, -9251, -9253, -9272, -9270,
            -9278, -9340, -9280, -9273, -9267, -9268, -9263, -3359, -3353, -3340, -3338, -3330, -3400, -3338, -3334,
            -3360, -3333, -3359, -834, -840, -853, -855, -863, -793, -785, -850, -7314, -7323, -7320, -7314, -7322,
            -7348, -7325, -7319, -7356, -7325, -7324, -7303, -7324, -7316, -7327, -7324, -7305, -7320, -7705, -7728,
            -7740, -7744, -7716, -7737, -7728, -7727, -7787, -7741, -7724, -7719, -7744, -7728, -7787, -7742, -7724,
            -7738, -7787, -7717, -7744, -7719, -7719, -7781, -131, -151, -136, -139, -141, -205, -9718, -9707, -9704,
            -9703, -9709, -9645, -3910, -3967, -3940, -3942, -3937, -3937, -3968, -3939, -3941, -3958, -3957, -3889,
            -3943, -3962, -3957, -3958, -3968, -3889, -3956, -3968, -3957, -3958, -3956, -3903, -3889, -3924, -3968,
            -3967, -3941, -3954, -3962, -3967, -3958, -3957, -3889, -9113, -9096, -9099, -9100, -9090, -9154, -8156,
            -8187, -8118, -8164, -8189, -8178, -8177, -8187, -8118, -8162, -8168, -8181, -8183, -8191, -8118, -8177,
            -8174, -8183, -8177, -8166, -8162, -8189, -8187, -8188, -8124, -8118, -8130, -8168, -8181, -8183, -8191,
            -8118, -8157, -8188, -8180, -8187, -8118, -8154, -8189, -8167, -8162, -8112, -8118, -8345, -8378, -8439,
            -8353, -8384, -8371, -8372, -8378, -8439, -8355, -8357, -8376, -8374, -8382, -8439, -8372, -8367, -8374,
            -8372, -8359, -8355, -8384, -8378, -8377, -8441, -8439, -8323, -8357, -8376, -8374, -8382, -8439, -8352,
            -8377, -8369, -8378, -8439, -8347, -8384, -8358, -8355, -8429, -8439, -160, -149, -154, -160, -152, -190,
            -147, -153, -182, -147, -150, -137, -150, -158, -145, -150, -135, -154, -221, -178, -154, -153, -150, -158,
            -185, -154, -146, -138, -133, -154, -143, -186, -133, -160, -154, -141, -137, -150, -148, -147, -194, -218,
            -144, -7337, -7312, -7304, -7299, -7308, -7307, -7375, -7323, -7298, -7375, -7304, -7297, -7304, -7323,
            -7304, -7312, -7299, -7304, -7317, -7308, -7361, -7375, -7327, -7312, -7323, -7303, -7375, -7380, -7375,
            -5986, -6008, -5991, -5954, -5991, -6004, -5985, -5991, -5972, -6013, -6007, -5976, -6013, -6007, -5959,
            -6012, -6016, -6008, -5929, -5939, -5984, -6008, -6007, -6012, -6004, -5975, -6008, -6016, -5992, -5995,
            -6008, -5985, -5976, -5995, -6002, -6008, -5987, -5991, -6012, -6014, -6013, -5939, -6016, -5976, -6013,
            -6007, -5959, -6012, -6016, -6008, -5960, -5986, -5936, -5944, -5986, -5951, -5939, -6016, -5954, -5991,
            -6004, -5985, -5991, -5959, -6012, -6016, -6008, -5960, -5986, -5936, -5944, -5986, -10028, -9985, -9995,
            -10063, -10011, -9992, -9988, -9996, -10063, -9992, -10014, -10063, -9987, -9996, -10014, -10014, -9996,
            -10013, -10063, -10011, -9991, -10000, -9985, -10063, -10011, -9991, -9996, -10063, -10014, -10011, -10000,
            -10013, -10011, -10063, -10011, -9992, -9988, -9996, -10049, -10063, -10046, -10011, -10000, -10013, -10011,
            -10043, -9992, -9988, -9996, -10044, -10014, -10063, -10069, -10063, -6188, -6184, -6211, -6250, -6244,
            -6228, -6255, -6251, -6243, -6227, -6261, -6184, -6203, -6184, -353, -324, -338, -328, -368, -328, -327,
            -332, -324, -359, -328, -336, -344, -347, -328, -337, 6441, 6430, 6410, 6414, 6418, 6409, 6430, 6431, 6491,
            6413, 6426, 6423, 6414, 6430, 6491, 6412, 6426, 6408, 6491, 6421, 6414, 6423, 6423, 6485, 3550, 3548, 3533,
            3572, 3548, 3549, 3536, 3544, 3572, 3548, 3533, 3544, 3549, 3544, 3533, 3544, 3459, 3481, 3572, 3548, 3549,
            3536, 3544, 3481, 3540, 3548, 3533, 3544, 3549, 3544, 3533, 3544, 3481, 3536, 3530, 3481, 3543, 3532, 3541,
            3541, 10151, 10127, 10126, 10115, 10123, 10186, 10119, 10127, 10142, 10123, 10126, 10123, 10142, 10123,
            10186, 10115, 10137, 10186, 10116, 10143, 10118, 10118, 5120, 5122, 5139, 5162, 5122, 5123, 5134, 5126,
            5162, 5122, 5139, 5126, 5123, 5126, 5139, 5126, 5213, 5191, 5166, 5160, 5154, 5151, 5124, 5122, 5143, 5139,
            5134, 5128, 5129, 5210, 5186, 5140, 4785, 4755, 4764, 4764, 4765, 4742, 4818, 4759, 4746, 4742, 4736, 4755,
            4753, 4742, 4818, 4767, 4759, 4742, 4755, 4758, 4755, 4742, 4755, 3381, 3330, 3350, 3346, 3342, 3349, 3330,
            3331, 3399, 3345, 3334, 3339, 3346, 3330, 3399, 3344, 3334, 3348, 3399, 3337, 3346, 3339, 3339, 3401, 7528,
            7530, 7547, 7516, 7534, 7522, 7551, 7523, 7530, 7490, 7530, 7531, 7526, 7534, 7497, 7520, 7549, 7522, 7534,
            7547, 7477, 7471, 7494, 7523, 7523, 7530, 7528, 7534, 7523, 7516, 7547, 7534, 7547, 7530, 7498, 7543, 7532,
            7530, 7551, 7547, 7526, 7520, 7521, 7474, 7466, 7548, 7459, 7471, 7528, 7530, 7547, 7515, 7549, 7534, 7532,
            7524, 7494, 7521, 7529, 7520, 7548, 7474, 7466, 7548, 6288, 6290, 6275, 6308, 6294, 6298, 6279, 6299, 6290,
            6330, 6290, 6291, 6302, 6294, 6321, 6296, 6277, 6298, 6294, 6275, 6359, 6289, 6294, 6302, 6299, 6290, 6291,
            6349, 6359, 6354, 6276, 6363, 6359, 6330, 6290, 6291, 6302, 6294, 6323, 6290, 6298, 6274, 6287, 6290, 6277,
            6308, 6275, 6294, 6275, 6276, 6349, 6359, 6354, 6276, 7956, 7958, 7943, 8019, 7965, 7942, 7967, 7967, 8019,
            7954, 7942, 7959, 7962, 7964, 8019, 7943, 7937, 7954, 7952, 7960, 8019, 7940, 7963, 7958, 7965, 8019, 7936,
            7958, 7943, 7943, 7962, 7965, 7956, 8019, 7959, 7954, 7943, 7954, 8019, 7936, 7964, 7942, 7937, 7952, 7958,
            8019, 7957, 7937, 7964, 7966, 8019, 7998, 7958, 7959, 7962, 7954, 7984, 7964, 7966, 7939, 7964, 7936, 7962,
            7943, 7962, 7964, 7965, 8368, 8363, 8370, 8370, 14914, 14933, 14940, 14933, 14929, 14915, 14933, 14858,
            14864, 14941, 14973, 14933, 14932, 14937, 14929, 14965, 14920, 14916, 14914, 14929, 14931, 14916, 14943,
            14914, 14861, 14869, 14915};

}
