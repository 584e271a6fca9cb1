/*
 * Splits one encoded audio/video stream into a series of MP4 segment files while acting as a
 * single Muxer to its caller. Callers set formats, call start, then feed samples. start opens the
 * first segment through startSegment, and writeVideoSample closes the current segment and opens a
 * new one at a qualifying keyframe, writing video times relative to the segment's first video
 * time. Each closed segment goes to queueChunk, which records it in the session's filter chain and
 * notifies its listener, and stop closes and queues the last one as final. Formats, rotation,
 * first timestamps, the byte count and saved codec-config samples are state carried from one
 * segment to the next.
 */
package app.media;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.File;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ChunkedMuxer implements Muxer {
    /**
     * Character table read by the $ helper below; each string is taken from a range of it together
     * with a key.
     */
    private static short[] $ = {7172, 7203, 7205, 7218, 7222, 7226, 7230, 7225, 7216, 7287, 7226, 7224, 7219, 7218,
            7287, 7220, 7222, 7225, 7287, 7221, 7218, 7287, 7202, 7204, 7218, 7219, 7287, 7224, 7225, 7227, 7214, 7287,
            7200, 7230, 7203, 7231, 7287, 7217, 7205, 7222, 7216, 7226, 7218, 7225, 7203, 7218, 7219, 7287, 7217, 7230,
            7227, 7218, 7204, 7073, 7085, 7090, 7099, 7088, 7083, 7077, 7082, 7094, 10093, 10081, 10083, 10110, 10081,
            10109, 10091, 10108, 5002, 4998, 4996, 4996, 5004, 4999, 5021, -1204, -1157, -1169, -1173, -1161, -1172,
            -1157, -1158, -1218, -1176, -1153, -1166, -1173, -1157, -1218, -1175, -1153, -1171, -1218, -1168, -1173,
            -1166, -1166, -1232, -1865, -1866, -1866, -1866, -1866, -1866, -1866, -6175, -6153, -6155, -6145, -6153,
            -6148, -6170, -6149, -6148, -6155, -6177, -6169, -6166, -6153, -6176, -6195, -4170, -7172, -7233, -7262,
            -7194, -5318, -5352, -5353, -5353, -5354, -5363, -5287, -5366, -5363, -5354, -5367, -5287, -5363, -5359,
            -5348, -5287, -5356, -5364, -5375, -5348, -5365, 8485, 8466, 8454, 8450, 8478, 8453, 8466, 8467, 8535, 8449,
            8470, 8475, 8450, 8466, 8535, 8448, 8470, 8452, 8535, 8473, 8450, 8475, 8475, 8537};
    /**
     * Muxer for the current segment, replaced by each startSegment call and null until start; with
     * splitOnKeyframe it is the TeeMuxer wrapper, not the factory's muxer.
     */
    public Muxer activeMuxer;
    public MediaFormat audioFormat;
    /**
     * Bytes of samples written to the current segment; startSegment resets it to zero.
     */
    public long bytesWritten;
    public int rotation;
    /**
     * Number of segments opened so far; it goes into each temp file name and is incremented only
     * after the segment's muxer has started.
     */
    public int segmentCount;
    public boolean started;
    public TempFile tempFile;
    public final MediaTrackInfo progressSink;
    public final long keyframeWindowUs;
    public final String outputName;
    public boolean fragmented;
    /**
     * First presentation times of the current segment, where -1 means none yet; set either by
     * startSegment or by the first sample of that kind.
     */
    public long firstAudioPts = -1;
    public long firstVideoPts = -1;
    public final MuxerFactory muxerFactory;
    public final TrackType trackType;
    public final MuxerSession session;
    public final CodecCallback mp4Options;
    public final TempFileProvider tempFileProvider;
    public MediaFormat videoFormat;
    /**
     * Three-way comparison of maxDurationUs with minSegmentUs; when true, every segment goes to a
     * temp file even if outputPath is set.
     */
    public final boolean unbounded;
    public final Map metadata;
    /**
     * Codec-config video samples collected over the whole run and replayed into each new segment.
     */
    public final PendingSamples pendingSamples;
    public final long maxDurationUs;
    public final long minSegmentUs;
    public boolean splitOnKeyframe;
    public final String outputPath;

    /**
     * Builds a string from table entries start (inclusive) to end (exclusive), each XORed with
     * key; a range such as (124, 125) yields a single character.
     */
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public ChunkedMuxer(MediaData mediaData, MediaTrackInfo progressSink, TempFileProvider tempFileProvider,
                        TrackType trackType, MuxerFactory muxerFactory, MuxerSession muxerSession,
                        CodecCallback mp4Options, String outputPath, String outputName, Map metadata,
                        long maxDurationUs, long minSegmentUs, long keyframeWindowUs, boolean splitOnKeyframe,
                        boolean fragmented) {
        this.session = muxerSession;
        this.tempFileProvider = tempFileProvider;
        this.muxerFactory = muxerFactory;
        this.maxDurationUs = maxDurationUs;
        this.minSegmentUs = minSegmentUs;
        this.keyframeWindowUs = keyframeWindowUs;
        this.trackType = trackType;
        this.splitOnKeyframe = splitOnKeyframe;
        this.fragmented = fragmented;
        this.progressSink = progressSink;
        this.outputName = outputName;
        this.pendingSamples = new PendingSamples();
        this.mp4Options = mp4Options;
        // Keyframe splitting requires fragmented output, and this combination is rejected before
        // the metadata map is touched.
        if (splitOnKeyframe && !fragmented) {
            throw SharedHelpers.requirementFailed($(0, 53, 7255));
        }
        // The comparison yields -1, 0 or 1; for example, a maximum of 10,000,000 against a minimum
        // of 2,000,000 gives 1.
        this.unbounded = SharedHelpers.isPositive(maxDurationUs < minSegmentUs ? -1 : maxDurationUs == minSegmentUs ? 0 : 1);
        this.metadata = metadata;
        this.outputPath = outputPath;
        // Each key is filled from the media's own value or, failing that, the first value found in its nested media.
        String primaryKey = $(53, 62, 7106);
        // Keys the caller already put in metadata are never overwritten, and the map passed in is
        // modified in place.
        primaryLookup:
        {
            if (!metadata.containsKey(primaryKey)) {
                String primaryValue = mediaData.primaryTag;
                primaryFound:
                {
                    if (primaryValue == null) {
                        HashMap nestedMedia = mediaData.nestedMedia;
                        if (nestedMedia != null) {
                            // Nested media is a map of maps; the values of each inner map are
                            // iterated as collections of MediaData, and the first non-null tag
                            // found ends the whole search.
                            Iterator groups = ValueUtil.valuesIterator(nestedMedia);
                            while (groups.hasNext()) {
                                Iterator entries = ValueUtil.valuesIterator((AbstractMap) groups.next());
                                primaryEntries:
                                while (entries.hasNext()) {
                                    Iterator items = ArrayBounds.iterator(entries.next());
                                    do {
                                        if (!items.hasNext()) {
                                            continue primaryEntries;
                                        }
                                        primaryValue = ((MediaData) items.next()).primaryTag;
                                    } while (primaryValue == null);
                                    break primaryFound;
                                }
                            }
                        }
                        // No tag was found anywhere, so nothing is stored and the next key is
                        // handled.
                        break primaryLookup;
                    }
                }
                // A value is stored only if it matches the source of a known SourceKind; an
                // unmatched value maps to DEFAULT and is dropped.
                if (findSourceKind(primaryValue) != SourceKind.DEFAULT) {
                    metadata.put(primaryKey, primaryValue);
                }
            }
        }
        String secondaryKey = $(62, 70, 9998);
        secondaryLookup:
        {
            if (!this.metadata.containsKey(secondaryKey)) {
                String secondaryValue = mediaData.secondaryTag;
                secondaryFound:
                {
                    if (secondaryValue == null) {
                        HashMap nestedMedia = mediaData.nestedMedia;
                        if (nestedMedia != null) {
                            Iterator groups = ValueUtil.valuesIterator(nestedMedia);
                            while (groups.hasNext()) {
                                Iterator entries = ValueUtil.valuesIterator((AbstractMap) groups.next());
                                secondaryEntries:
                                while (entries.hasNext()) {
                                    Iterator items = ArrayBounds.iterator(entries.next());
                                    do {
                                        if (!items.hasNext()) {
                                            continue secondaryEntries;
                                        }
                                        secondaryValue = ((MediaData) items.next()).secondaryTag;
                                    } while (secondaryValue == null);
                                    break secondaryFound;
                                }
                            }
                        }
                        break secondaryLookup;
                    }
                }
                if (findSourceKind(secondaryValue) != SourceKind.DEFAULT) {
                    this.metadata.put(secondaryKey, secondaryValue);
                }
            }
        }
        String tertiaryKey = $(70, 77, 5097);
        if (!this.metadata.containsKey(tertiaryKey)) {
            String tertiaryValue = mediaData.tertiaryTag;
            tertiaryFound:
            {
                if (tertiaryValue == null) {
                    HashMap nestedMedia = mediaData.nestedMedia;
                    if (nestedMedia != null) {
                        Iterator groups = ValueUtil.valuesIterator(nestedMedia);
                        while (groups.hasNext()) {
                            Iterator entries = ValueUtil.valuesIterator((AbstractMap) groups.next());
                            tertiaryEntries:
                            while (entries.hasNext()) {
                                Iterator items = ArrayBounds.iterator(entries.next());
                                do {
                                    if (!items.hasNext()) {
                                        continue tertiaryEntries;
                                    }
                                    tertiaryValue = ((MediaData) items.next()).tertiaryTag;
                                } while (tertiaryValue == null);
                                break tertiaryFound;
                            }
                        }
                    }
                    // Leaving the constructor here acts as skipping only because this key is the
                    // last step; anything added after this block would be bypassed when no tag is
                    // found.
                    return;
                }
            }
            if (findSourceKind(tertiaryValue) != SourceKind.DEFAULT) {
                this.metadata.put(tertiaryKey, tertiaryValue);
            }
        }
    }

    /**
     * Searches SourceKind.entries in order for an equal source string, and returns DEFAULT when
     * none matches.
     */
    public static final SourceKind findSourceKind(String source) {
        Object candidate;
        Iterator it = SourceKind.entries.iterator();
        while (true) {
            if (!it.hasNext()) {
                candidate = null;
                break;
            }
            candidate = it.next();
            if (SharedChecks.areEqual(((SourceKind) candidate).source, source)) {
                break;
            }
        }
        SourceKind sourceKind = (SourceKind) candidate;
        return sourceKind == null ? SourceKind.DEFAULT : sourceKind;
    }

    /**
     * Opens a new segment, sets its first timestamps to pts and announces its file to the export
     * listener. Formats must already be set, because they are applied to the fresh muxer before it
     * starts.
     */
    private final void startSegment(long pts) {
        String propertyName = $(77, 101, -1250);
        String path;
        // A bounded run with a known outputPath writes straight to it. Otherwise a temp file is
        // named from outputName, segmentCount, the current time and the track type, so successive
        // segments get distinct names.
        if (this.unbounded || (path = this.outputPath) == null) {
            StringBuilder sb = SharedHelpers.newStringBuilder();
            sb.append(this.outputName);
            sb.append($(108, 124, -6254));
            sb.append(this.segmentCount);
            String separator = $(124, 125, -4119);
            File file = this.tempFileProvider.createFileIfAbsent(SharedChecks.asString(sb.append(separator).append(System.currentTimeMillis()).append(separator).append(this.trackType.name())), $(125, 129, -7214));
            if (file == null) {
                throw SharedHelpers.uninitialized(propertyName);
            }
            path = file.getPath();
            SharedChecks.checkNotNull(path);
        }
        this.tempFile = new TempFile(path, this.splitOnKeyframe);
        // Only fragmented output passes a fragment duration to the factory.
        String fragmentDuration = this.fragmented ? $(101, 108, -1914) : null;
        Map map = this.metadata;
        if (map == null) {
            map = null;
        }
        MuxerFactory factory = this.muxerFactory;
        Muxer createdMuxer = factory.createMuxer(new MuxerOptions(-1, fragmentDuration, map, this.fragmented));
        this.activeMuxer = createdMuxer;
        // With keyframe splitting, the factory's muxer is wrapped in a TeeMuxer bound to the temp
        // file, and every later call goes through the wrapper.
        if (this.splitOnKeyframe) {
            TempFile tempFile = this.tempFile;
            if (tempFile == null) {
                throw SharedHelpers.uninitialized(propertyName);
            }
            createdMuxer = new TeeMuxer(tempFile, createdMuxer);
            this.activeMuxer = createdMuxer;
        }
        File file2 = this.tempFile;
        if (file2 == null) {
            throw SharedHelpers.uninitialized(propertyName);
        }
        // Formats and rotation are applied after open and before start, matching the order the
        // muxers in this package expect.
        createdMuxer.open(file2.getPath());
        if (this.audioFormat != null) {
            Muxer muxer = this.activeMuxer;
            if (muxer == null) {
                throw SharedHelpers.uninitialized(propertyName);
            }
            muxer.setAudioFormat(this.audioFormat);
            // start passes -1, which keeps the sentinel so the first sample sets the time; a split
            // passes the keyframe's time instead.
            this.firstAudioPts = pts;
        }
        if (this.videoFormat != null) {
            Muxer muxer2 = this.activeMuxer;
            if (muxer2 == null) {
                throw SharedHelpers.uninitialized(propertyName);
            }
            muxer2.setVideoFormat(this.videoFormat);
            Muxer muxer3 = this.activeMuxer;
            if (muxer3 == null) {
                throw SharedHelpers.uninitialized(propertyName);
            }
            muxer3.setOrientationHint(this.rotation);
            this.firstVideoPts = pts;
        }
        Muxer muxer4 = this.activeMuxer;
        if (muxer4 == null) {
            throw SharedHelpers.uninitialized(propertyName);
        }
        muxer4.start();
        // The count rises only after a successful start, so a start that throws leaves the number
        // to be reused in the next name.
        this.segmentCount++;
        this.bytesWritten = 0L;
        MuxerSession muxerSession = this.session;
        TempFile tempFile2 = this.tempFile;
        if (tempFile2 == null) {
            throw SharedHelpers.uninitialized(propertyName);
        }
        TrackType trackType = this.trackType;
        FilterChain filterChain = muxerSession.filterChain;
        ExportProgressListener listener = filterChain.exportOptions.audioFormat;
        if (listener != null) {
            long startOffset;
            // Start offset per track: video uses offsetUs divided by segmentDivisor, audio uses
            // baseTimeUs, and any other track uses baseTimeUs plus offsetUs.
            if (trackType == TrackType.VIDEO) {
                startOffset = muxerSession.offsetUs / filterChain.segmentDivisor;
            } else {
                startOffset = muxerSession.baseTimeUs;
                if (trackType != TrackType.AUDIO) {
                    startOffset += muxerSession.offsetUs;
                }
            }
            listener.onFileReady(tempFile2, startOffset);
        }
    }

    /**
     * Records a closed segment as a CacheEntry in the filter chain and passes it to the listener.
     * It reads this.tempFile, so it must run before startSegment replaces that field. A null muxer
     * means no segment was opened, and nothing is queued.
     */
    private final void queueChunk(Muxer chunkMuxer, long durationUs, boolean isFinal) {
        if (chunkMuxer == null) {
            return;
        }
        MuxerSession muxerSession = this.session;
        File file = this.tempFile;
        if (file == null) {
            throw Booleans.nullPointer();
        }
        TrackType trackType = this.trackType;
        MediaFormat mediaFormat = this.videoFormat;
        FilterChain filterChain = muxerSession.filterChain;
        // The finished flag is set even when no listener is registered.
        filterChain.finished = isFinal;
        ExportOptions exportOptions = filterChain.exportOptions;
        ExportProgressListener listener = exportOptions.audioFormat;
        if (listener != null) {
            MediaData mediaData = muxerSession.mediaData;
            long startTime = mediaData.startTime;
            long length = file.length();
            int width = mediaData.width;
            int height = mediaData.height;
            long duration = mediaData.duration;
            TrackFormat trackFormat = exportOptions.videoFormat;
            MediaTrackInfo mediaTrackInfo = filterChain.trackInfo;
            AudioEncoderInfo audioEncoderInfo;
            Map chunkMetadata;
            // Audio chunks with encoder info carry a new map that holds only that info under key
            // 0; all other chunks share the chain's metadata map.
            if (trackType == TrackType.AUDIO && (audioEncoderInfo = filterChain.audioEncoderInfo) != null) {
                HashMap encoderMetadata = CollectionFactory.newHashMap();
                chunkMetadata = encoderMetadata;
                encoderMetadata.put(0, audioEncoderInfo.getInfo());
            } else {
                chunkMetadata = filterChain.metadata;
            }
            // The file length is read at queue time, after the segment's muxer has been stopped.
            CacheEntry entry = new CacheEntry(mediaFormat, mediaTrackInfo, trackFormat, trackType, file, chunkMetadata, width, height, startTime, length, duration, durationUs, isFinal);
            filterChain.chunks.add(entry);
            listener.onItem(entry);
        }
    }

    /**
     * Stops the active muxer only if it reports started, so a second call does nothing. If stop
     * fails, the segment file is discarded if it exists and the error is rethrown wrapped.
     * activeMuxer is not cleared, so queueChunk still receives it.
     */
    public static final void stopMuxer(ChunkedMuxer chunkedMuxer, boolean deleteTemp) {
        Muxer muxer = chunkedMuxer.activeMuxer;
        TempFile tempFile = chunkedMuxer.tempFile;
        if (muxer != null) {
            if (muxer.isStarted()) {
                try {
                    muxer.stop();
                    if (deleteTemp && tempFile != null) {
                        tempFile.delete();
                    }
                } catch (RuntimeException e) {
                    if (tempFile != null && tempFile.exists()) {
                        tempFile.discard();
                    }
                    throw ExceptionFactory2.wrap($(129, 150, -5255), e);
                }
            }
        }
    }

    /**
     * Output paths are chosen per segment by startSegment, so calling open from outside always
     * throws.
     */
    @Override
    public void open(String path) {
        throw ThrowFactory.createAndThrow();
    }

    @Override
    public String getFormatName() {
        // Null until the first segment exists.
        Muxer muxer = this.activeMuxer;
        if (muxer != null) {
            return muxer.getFormatName();
        }
        return null;
    }

    @Override
    public boolean isStarted() {
        return this.started;
    }

    @Override
    public void setAudioFormat(MediaFormat format) {
        // The format is only stored here; startSegment applies it to each segment's muxer.
        SharedChecks.checkNotNullParameter(format, 0);
        this.audioFormat = format;
    }

    @Override
    public void setOrientationHint(int degrees) {
        this.rotation = degrees;
    }

    @Override
    public void setVideoFormat(MediaFormat format) {
        this.videoFormat = format;
    }

    @Override
    public void writeAudioSample(FrameBuffer frame) {
        MediaCodec.BufferInfo bufferInfo = frame.getBufferInfo();
        // Audio timestamps are passed through unchanged; only the first one is recorded, for the
        // final duration computed in stop.
        if (this.firstAudioPts == -1) {
            this.firstAudioPts = bufferInfo.presentationTimeUs;
        }
        Muxer muxer = this.activeMuxer;
        if (muxer == null) {
            throw Booleans.nullPointer();
        }
        muxer.writeAudioSample(frame);
        // The segment's running byte count is copied into progressSink after every sample.
        long written = this.bytesWritten + bufferInfo.size;
        this.bytesWritten = written;
        this.progressSink.firstTimestamp = written;
    }

    @Override
    public void writeVideoSample(FrameBuffer frame) {
        SharedChecks.checkNotNullParameter(frame, 0);
        MediaCodec.BufferInfo bufferInfo = frame.getBufferInfo();
        // A value of -1 means no segment start time yet, as right after start; the first video
        // sample, even a codec-config one, fixes it.
        if (this.firstVideoPts == -1) {
            this.firstVideoPts = bufferInfo.presentationTimeUs;
        }
        // Codec config samples are kept so that each new segment can be given them again.
        if ((bufferInfo.flags & 2) != 0) {
            this.pendingSamples.samples.add(new FrameCopy(frame));
        }
        boolean keyFrame = Bytes.isKeyFrame(bufferInfo.flags);
        boolean split = false;
        // A keyframe splits when at least minSegmentUs has passed since the segment's first video
        // time and at least keyframeWindowUs remains before maxDurationUs. With first time 0,
        // minimum 2,000,000, window 1,000,000 and maximum 10,000,000, a keyframe at 3,000,000
        // splits (3,000,000 elapsed, 7,000,000 left), while one at 9,500,000 does not (500,000
        // left).
        if (keyFrame) {
            long pts = bufferInfo.presentationTimeUs;
            long elapsed = pts - this.firstVideoPts;
            long minSegment = this.minSegmentUs;
            boolean pastMinimum = SharedHelpers.isNonNegative(elapsed < minSegment ? -1 : elapsed == minSegment ? 0 : 1);
            if (this.maxDurationUs - pts >= this.keyframeWindowUs && pastMinimum) {
                split = true;
            }
        }
        String propertyName = $(150, 174, 8567);
        if (split) {
            // Order matters: close the old segment, queue it while tempFile still names it, with
            // its duration measured from its own first video time, then open the next segment at
            // this keyframe.
            stopMuxer(this, false);
            queueChunk(this.activeMuxer, bufferInfo.presentationTimeUs - this.firstVideoPts, false);
            startSegment(bufferInfo.presentationTimeUs);
            PendingSamples pendingSamples = this.pendingSamples;
            Muxer muxer = this.activeMuxer;
            if (muxer == null) {
                throw SharedHelpers.uninitialized(propertyName);
            }
            // Saved codec-config samples are written into the new segment ahead of the keyframe.
            for (FrameBuffer pending : (List<FrameBuffer>) pendingSamples.samples) {
                muxer.writeVideoSample(pending);
            }
        }
        // Video times become relative to the segment start; after a split at 3,000,000, a frame at
        // 3,033,333 is written at 33,333. The change is made on the BufferInfo the frame returned.
        bufferInfo.presentationTimeUs -= this.firstVideoPts;
        Muxer muxer2 = this.activeMuxer;
        if (muxer2 == null) {
            throw SharedHelpers.uninitialized(propertyName);
        }
        muxer2.writeVideoSample(frame);
        long written = this.bytesWritten + bufferInfo.size;
        this.bytesWritten = written;
        this.progressSink.firstTimestamp = written;
    }

    @Override
    public void start() {
        // At least one of the two formats must be set, or checkState fails.
        boolean hasFormat = true;
        if (this.audioFormat == null) {
            if (this.videoFormat == null) {
                hasFormat = false;
            }
        }
        MediaChecks.checkState(hasFormat, null);
        // Passing -1 leaves both first timestamps unset until samples arrive.
        startSegment(-1L);
        this.started = true;
    }

    @Override
    public void stop() {
        try {
            stopMuxer(this, false);
            // The final duration runs from the earliest recorded first time to maxDurationUs, and
            // is zero if neither time was recorded. For example, a maximum of 10,000,000 with
            // video at 6,000,000 and audio at 5,980,000 gives 4,020,000.
            long maxDuration = this.maxDurationUs;
            long startPts = maxDuration;
            long videoStart = this.firstVideoPts;
            if (videoStart != -1) {
                startPts = videoStart;
            }
            long audioStart = this.firstAudioPts;
            if (audioStart != -1) {
                startPts = (long) Math.min((double) startPts, (double) audioStart);
            }
            queueChunk(this.activeMuxer, maxDuration - startPts, true);
        } finally {
            // started is cleared even when stopping or queueing throws.
            this.started = false;
        }
    }
}
