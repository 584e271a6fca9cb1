/*
 * Presents one track, split into a list of media entries, as a single AudioCodecInfo by opening an
 * ExtractorSource for each entry in turn. A CacheConfig, supplied through setTrackMap or built by
 * setSourceFile, holds the entries. selectTrack records the track type and index and, if that
 * track exists, calls prepare, which looks up the track and opens the first entry of its list.
 * Reads, formats and track info are forwarded to the source of the current entry. advanceToNext
 * moves to the next entry and, when no fixed index was requested, on to the next index of the same
 * type. Positions add the summed lengths of earlier entries, and metadata collects one value per
 * opened entry, keyed by its list index.
 */
package app.media;

import android.media.MediaFormat;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * An {@link AudioCodecInfo} that reads the entries of a track one after another,
 * each through its own {@link ExtractorSource}.
 */
public final class SegmentedMediaSource implements AudioCodecInfo {

    /**
     * Passed with networkFactory, config and lowLatency into each ExtractorSource that
     * openNextSource creates; context is also used to probe files in setSourceFile and to compute
     * the length in getLength.
     */
    public final DataSourceInfo context;
    public final MediaClock networkFactory;

    public final SourceOptions sourceOptions; // Media source options.

    public final CodecCallback config;
    public final boolean lowLatency;

    /**
     * Maps each opened entry's list index to the first metadata value of its source.
     * openNextSource fills it, getMetadata returns this same map, and the missing-track message in
     * openNextSource is built from it.
     */
    public final Map metadata;

    /**
     * Holds the track entries. It must be set through setTrackMap or setSourceFile before
     * selectTrack, hasTrack, prepare or getLength, which otherwise throw.
     */
    public CacheConfig trackMap;
    public boolean prepared; // Set once prepare() has completed.

    public long cachedLength; // Cached length, -1 until computed.

    public SerializedPayload currentEntry; // Currently-playing media entry.
    public AudioCodecInfo currentSource; // Source of the current entry.

    public int segmentIndex; // Index of the current entry in its list.

    /**
     * Starts at -1. prepare copies a fixed trackIndex into it; otherwise each selectNextSegment
     * call adds one, so the first lookup uses 0, the next 1, and so on. advanceToNext puts it back
     * to -1 once playback runs out.
     */
    public int attemptCount; // Track index currently in use.
    public TrackType trackKey; // Currently-selected track type.

    public int trackIndex; // Requested track index, -1 for any.

    /**
     * Reset to 0 by prepare and grown by openNextSource before each release, so getPosition can
     * count across the whole track. It is not reset when advanceToNext rolls over to another index
     * of the same type.
     */
    public long consumedBytes; // Summed length of all previous entries.
    /**
     * Set by updateOptions; while it is null, each new source takes the listener stored in its own
     * entry instead.
     */
    public MediaListener loaderOptions; // Options passed on to each entry's source.

    /**
     * Encoded text for the messages, labels and log tag used below. Each one is a slice given by a
     * start and an end index, read back with decodeString and its own key.
     */
    private static short[] encodedStrings = { -3029, -3063, -3066, -3066, -3065, -3044, -3000, -3061, -3072, -3059, -3061, -3069, -3031, -3066, -3060, -3039, -3066, -3071, -3044, -3071, -3063, -3068, -3071, -3054, -3059, -4105, -4100, -4111, -4105, -4097, -4139, -4102, -4112, -4131, -4102, -4099, -4128, -4099, -4107, -4104, -4099, -4114, -4111, -4172, -4143, -4116, -4105, -4111, -4124, -4128, -4099, -4101, -4102, -4183, -4175, -4121, -5397, -5408, -5395, -5397, -5405, -5431, -5402, -5396, -5439, -5402, -5407, -5380, -5407, -5399, -5404, -5407, -5390, -5395, -9382, -9349, -9420, -9376, -9370, -9355, -9353, -9345, -9369, -9420, -9369, -9359, -9352, -9359, -9353, -9376, -9359, -9360, -5123, -5186, -5208, -5201, -5201, -5192, -5197, -5207, -5234, -5192, -5190, -5200, -5192, -5197, -5207, -5228, -5197, -5191, -5192, -5211, -5145, -5123, -5351, -5302, -5284, -5291, -5284, -5286, -5299, -5284, -5283, -5267, -5301, -5288, -5286, -5294, -5264, -5289, -5283, -5284, -5311, -5373, -5351, -5499, -5418, -5440, -5431, -5440, -5434, -5423, -5440, -5439, -5391, -5417, -5436, -5434, -5426, -5391, -5412, -5419, -5440, -5473, -5499, -451, -386, -408, -401, -401, -392, -397, -407, -432, -392, -391, -396, -388, -439, -401, -388, -386, -394, -473, -451, -3610, -3675, -3661, -3660, -3660, -3677, -3672, -3662, -3701, -3677, -3678, -3665, -3673, -3694, -3660, -3673, -3675, -3667, -3697, -3672, -3678, -3677, -3650, -3588, -3610, -6931, -6971, -6972, -6967, -6975, -6941, -6961, -6963, -6960, -6961, -6957, -6967, -6956, -6967, -6961, -6962, -6940, -6971, -6963, -6955, -6952, -6971, -6958, -3158, -3171, -3191, -3187, -3183, -3190, -3171, -3172, -3112, -3186, -3175, -3180, -3187, -3171, -3112, -3185, -3175, -3189, -3112, -3178, -3187, -3180, -3180, -3114, -3328, -3295, -3218, -3267, -3285, -3287, -3293, -3285, -3296, -3270, -3267, -3218, -3281, -3268, -3285, -3218, -3266, -3268, -3295, -3272, -3289, -3286, -3285, -3286, -3218, -3289, -3296, -3218, -3295, -3296, -3285, -3218, -3295, -3288, -3218, -3270, -3290, -3285, -3218, -3270, -3268, -3281, -3283, -3291, -3267, -6955, -6921, -6920, -6920, -6919, -6942, -6986, -6917, -6919, -6944, -6925, -6986, -6942, -6919, -6986, -6920, -6925, -6930, -6942, -6986, -6971, -6925, -6927, -6917, -6925, -6920, -6942, -6986, -6943, -6913, -6942, -6914, -6919, -6941, -6942, -6986, -6921, -6986, -6944, -6921, -6918, -6913, -6926, -6986, -6974, -6940, -6921, -6923, -6915, -4209, -4178, -4171, -4127, -4192, -4127, -4169, -4192, -4179, -4184, -4187, -4127, -4203, -4173, -4192, -4190, -4182, -4025, -3984, -3996, -4000, -3972, -3993, -3984, -3983, -4043, -3997, -3980, -3975, -4000, -3984, -4043, -3998, -3980, -3994, -4043, -3973, -4000, -3975, -3975, -4037, -2060, -2061, -2060, -2071, -2084, -2061, -2055, -2098, -2056, -2071, -2072, -2067, -2096, -2056, -2055, -2060, -2052, -2088, -2075, -2071, -2065, -2052, -2050, -2071, -2062, -2065, -2137, -2115, -2096, -2056, -2055, -2060, -2052, -2087, -2056, -2064, -2072, -2075, -2056, -2065, -2088, -2075, -2050, -2056, -2067, -2071, -2060, -2062, -2061, -10169, -10143, -10126, -10128, -10120, -10189, -10115, -10116, -10137, -10189, -10126, -10139, -10126, -10118, -10113, -10126, -10127, -10113, -10122, -10189, -10118, -10115, -10189, -10137, -10117, -10122, -10189, -10141, -10143, -10116, -10139, -10118, -10121, -10122, -10121, -10189, -10144, -10116, -10138, -10143, -10128, -10122, -10189, -10123, -10118, -10113, -10122, -10179, -10215, -10189, -10169, -10143, -10126, -10128, -10120, -10189, -10169, -10134, -10141, -10122, -10199, -10189, -8069, -8111, -8170, -8130, -8129, -8142, -8134, -8069, -8161, -8130, -8138, -8146, -8157, -8130, -8151, -8069, -8184, -8145, -8134, -8145, -8152, -8069, -8095, -8069, 9303, 9312, 9332, 9328, 9324, 9335, 9312, 9313, 9253, 9331, 9316, 9321, 9328, 9312, 9253, 9330, 9316, 9334, 9253, 9323, 9328, 9321, 9321, 9259, 6608, 6610, 6595, 6643, 6594, 6597, 6614, 6595, 6622, 6616, 6617, 6626, 6596, 6551, 6654, 6648, 6642, 6607, 6612, 6610, 6599, 6595, 6622, 6616, 6617, 6538, 6546, 6596, 3513, 3483, 3476, 3476, 3477, 3470, 3546, 3481, 3483, 3478, 3481, 3471, 3478, 3483, 3470, 3487, 3546, 3486, 3471, 3464, 3483, 3470, 3475, 3477, 3476, 8605, 8618, 8638, 8634, 8614, 8637, 8618, 8619, 8687, 8633, 8622, 8611, 8634, 8618, 8687, 8632, 8622, 8636, 8687, 8609, 8634, 8611, 8611, 8673, 94, 92, 77, 106, 88, 84, 73, 85, 92, 109, 80, 84, 92, 25, 124, 65, 90, 92, 73, 77, 80, 86, 87, 4, 28, 74, 21, 25, 84, 122, 76, 75, 75, 92, 87, 77, 106, 92, 94, 84, 92, 87, 77, 112, 87, 93, 92, 65, 4, 28, 74, 21, 25, 84, 106, 92, 85, 92, 90, 77, 92, 93, 109, 75, 88, 90, 82, 112, 87, 93, 92, 65, 4, 28, 74, 21, 25, 84, 106, 92, 85, 92, 90, 77, 92, 93, 109, 75, 88, 90, 82, 109, 64, 73, 92, 4, 28, 74, 21, 25, 84, 122, 76, 75, 75, 92, 87, 77, 116, 92, 93, 80, 88, 109, 75, 88, 90, 82, 4, 28, 74, 21, 25, 84, 122, 76, 75, 75, 92, 87, 77, 116, 92, 93, 80, 88, 109, 75, 88, 90, 82, 112, 87, 93, 92, 65, 4, 28, 74, -7676, -7629, -7641, -7645, -7617, -7644, -7629, -7630, -7562, -7648, -7625, -7622, -7645, -7629, -7562, -7647, -7625, -7643, -7562, -7624, -7645, -7622, -7622, -7560, 9409, 9462, 9442, 9446, 9466, 9441, 9462, 9463, 9395, 9445, 9458, 9471, 9446, 9462, 9395, 9444, 9458, 9440, 9395, 9469, 9446, 9471, 9471, 9405, 8358, 8369, 8373, 8368, 8327, 8373, 8377, 8356, 8376, 8369, 8336, 8373, 8352, 8373, 8436, 8337, 8364, 8375, 8369, 8356, 8352, 8381, 8379, 8378, 8425, 8433, 8359, 8440, 8436, 8375, 8353, 8358, 8358, 8369, 8378, 8352, 8327, 8369, 8371, 8377, 8369, 8378, 8352, 8349, 8378, 8368, 8369, 8364, 8425, 8433, 8359, 8440, 8436, 8359, 8369, 8376, 8369, 8375, 8352, 8369, 8368, 8320, 8358, 8373, 8375, 8383, 8349, 8378, 8368, 8369, 8364, 8425, 8433, 8359, 8440, 8436, 8359, 8369, 8376, 8369, 8375, 8352, 8369, 8368, 8320, 8358, 8373, 8375, 8383, 8320, 8365, 8356, 8369, 8425, 8433, 8359, 8440, 8436, 8375, 8353, 8358, 8358, 8369, 8378, 8352, 8345, 8369, 8368, 8381, 8373, 8320, 8358, 8373, 8375, 8383, 8425, 8433, 8359, 8440, 8436, 8375, 8353, 8358, 8358, 8369, 8378, 8352, 8345, 8369, 8368, 8381, 8373, 8320, 8358, 8373, 8375, 8383, 8349, 8378, 8368, 8369, 8364, 8425, 8433, 8359, 1023, 1001, 1016, 968, 1005, 1016, 1005, 991, 995, 1017, 1022, 1007, 1001, 950, 940, 1007, 1022, 1001, 1005, 1016, 1001, 940, 993, 1001, 1000, 997, 1005, 940, 1007, 995, 993, 1020, 995, 1023, 997, 1016, 997, 995, 994, 940, 1002, 1022, 995, 993, 940, 1002, 997, 992, 1001, 940, 1002, 1005, 997, 992, 1001, 1000, 940, 937, 1023, 7142, 7159, 7136, 7140, 7153, 7136, 7077, 7144, 7136, 7137, 7148, 7140, 7077, 7142, 7146, 7144, 7157, 7146, 7158, 7148, 7153, 7148, 7146, 7147, 7077, 7139, 7159, 7146, 7144, 7077, 7139, 7148, 7145, 7136, 7077, 7139, 7140, 7148, 7145, 7136, 7137, 1590, 1559, 1548, 1624, 1547, 1549, 1544, 1544, 1559, 1546, 1548, 1565, 1564, 2764, 2779, 2770, 2779, 2783, 2765, 2779, 2718, 2783, 2768, 2778, 2764, 2769, 2775, 2778, 2803, 2779, 2778, 2775, 2783, 2810, 2779, 2771, 2763, 2758, 2779, 2764, 2691, 2715, 2765, 2369, 2382, 2372, 2386, 2383, 2377, 2372, 2413, 2373, 2372, 2377, 2369, 2404, 2373, 2381, 2389, 2392, 2373, 2386, 2304, 2377, 2387, 2304, 2382, 2389, 2380, 2380 };

    /**
     * Builds a string of end - start chars, where each char is the slice element XORed with key
     * and cut to 16 bits. A start equal to end gives an empty string; a range outside the array,
     * or an end below start, throws.
     */
    private static String decodeString(int start, int end, int key)
    { char[] buffer = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            buffer[i] = (char) (encodedStrings[start + i] ^ key); }
        return new String(buffer);
    }

    /**
     * Creates a new SegmentedMediaSource.
     */
    public SegmentedMediaSource(DataSourceInfo context, SourceOptions sourceOptions, MediaClock networkFactory, CodecCallback config, boolean lowLatency) {
        // Only sourceOptions is null-checked here; context and networkFactory are checked later,
        // when openNextSource opens a source.
        SharedChecks.checkParameterNotNull(sourceOptions, 2);
        this.context = context;
        this.sourceOptions = sourceOptions;
        this.networkFactory = networkFactory;
        this.config = config;
        this.lowLatency = lowLatency;
        metadata = CollectionUtils.newMap();
        // -1 marks the length as not yet computed and both indexes as being before the first
        // entry. selectNextSegment and openNextSource rely on these starting values to reach index
        // 0 with a single increment.
        cachedLength = -1L;
        segmentIndex = -1;
        attemptCount = -1; }

    /** Prepares the selected track for reading, unless already prepared. */
    private void prepare()
    {
        // s0 is the message of the SourceException thrown on failure, and s1 is the warning logged
        // together with the cause.
        String s0 = decodeString(0, 25, -2968);
        String s1 = decodeString(25, 56, -4204);
        // This warning is logged on every call, including calls that return at once because the
        // track is already prepared.
        logWarning(decodeString(56, 74, -5496));
        if (prepared) return;
        // Positions restart at the first entry, so the lengths of entries played earlier no longer
        // count.
        consumedBytes = 0L;
        try {
            // A track type must have been chosen through selectTrack before preparing.
            MediaChecks.check(StringBuilderUtil.isNotNull(trackKey), decodeString(74, 92, -9452));
            // A fixed index is used as given. With -1, attemptCount is left alone and
            // selectNextSegment advances it.
            if (trackIndex != -1) attemptCount = trackIndex;
            // A missing entry for the type and index is turned into a RetryException, so both
            // failures below end in the same SourceException.
            if (!selectNextSegment()) throw new RetryException();
            // The flag is set only after the first source opened, so a failed prepare is tried
            // again on the next call.
            prepared = true; }
        catch (IllegalArgumentException e) {
            logWarning(s1, e);
            throw new SourceException(s0, e); }
        catch (RetryException e) {
            logWarning(s1, e);
            throw new SourceException(s0, e); }}

    /**
     * Appends the segment index, requested track index, track type and current entry to the
     * builder, each behind its own decoded label, and closes with a decoded suffix. It is used to
     * build the exception messages in getPosition and read.
     */
    public static void appendState(SegmentedMediaSource mediaLoader, StringBuilder stringBuilder) {
        stringBuilder.append(decodeString(92, 114, -5155))
                .append(mediaLoader.segmentIndex)
                .append(decodeString(114, 135, -5319))
                .append(mediaLoader.trackIndex)
                .append(decodeString(135, 155, -5467))
                .append(mediaLoader.trackKey)
                .append(decodeString(155, 175, -483))
                .append(mediaLoader.currentEntry)
                .append(decodeString(175, 200, -3642));
    }

    /**
     * Sends the message and arguments to QueuedEventLogger under one fixed decoded tag; the
     * arguments are first copied into a new array of the same length.
     */
    public static void logWarning(String message, Object... format) {
        QueuedEventLogger.logEvent(decodeString(200, 223, -7008), message, Arrays.copyOf(format, format.length));
    }

    /**
     * Looks up the entry for the current track and opens its first source.
     */
    private boolean selectNextSegment()
    {
        // Restarting at -1 lets openNextSource step to the first entry of the new list.
        segmentIndex = -1;
        // With no fixed index, each call moves to the next index of the type: from -1 the first
        // call looks up 0, and a second call after that list ends looks up 1.
        if (trackIndex == -1) attemptCount++;
        CacheConfig trackMap = this.trackMap;
        String s0 = decodeString(223, 247, -3080);
        // Both the map and the type must be set; s0 is shared by the two checks.
        if (trackMap == null) throw StringBuilders.illegalState(s0);
        if (trackKey == null) throw StringBuilders.illegalState(s0);
        this.currentEntry = trackMap.findTrack(trackKey, attemptCount);
        // Returning false here makes prepare fail and lets advanceToNext stop once no further
        // index exists.
        if (currentEntry == null) return false;
        // An entry that exists but cannot open its first source is treated as an error rather than
        // as the end of playback.
        if (!openNextSource()) { String s1 = decodeString(247, 292, -3250); throw new SourceException(s1); }
        return true;
    }

    /**
     * Releases the current source and opens the next entry of the current track, if available.
     */
    private boolean openNextSource()
    {
        // Check current entry and release the previous source.
        String s0 = decodeString(292, 341, -7018);
        // openNextSource may only run once an entry has been chosen.
        MediaChecks.check(StringBuilderUtil.isNotNull(currentEntry), s0);
        // The outgoing source's length is added before it is released, so getPosition keeps
        // counting from the start of the track. release also clears currentSource, so when the
        // list turns out to be exhausted no source is left open.
        if (currentSource != null) { consumedBytes += currentSource.getLength(); release(); }

        // Update current index and select next entry.
        segmentIndex++;

        // Stop if the entry list is missing or exhausted.
        if (currentEntry == null) throw Failures.unexpectedNull();
        if (trackMap == null) throw Failures.unexpectedNull();
        // Entries are looked up by the entry's own mode and the current attemptCount, not by
        // trackKey.
        List list = trackMap.findEntries(currentEntry.mode, attemptCount);
        if (list == null) return false;
        // Reaching the list size means every entry has been played. For a list of 3 entries,
        // indexes 0 to 2 open sources and index 3 returns false.
        if (segmentIndex == list.size()) return false;

        // Get current entry and initialize source loader.
        String s1 = decodeString(341, 358, -4159);
        MediaChecks.check(StringBuilderUtil.isNotNull(currentEntry), s1);
        String s2 = decodeString(358, 382, -4075);
        if (currentEntry == null) throw StringBuilders.illegalState(s2);
        if (trackMap == null) throw StringBuilders.illegalState(s2);
        TrackType type = currentEntry.mode;
        List data = trackMap.findEntries(type, attemptCount);
        if (data == null) throw StringBuilders.illegalState(s2);
        // The list is fetched again for the entry at segmentIndex; the cast requires its elements
        // to be MediaEntry.
        MediaEntry source = (MediaEntry) data.get(segmentIndex);
        if (source == null) throw StringBuilders.illegalState(s2);
        DataSourceInfo context = this.context;
        MediaClock networkFactory = this.networkFactory;
        CodecCallback config = this.config;
        boolean lowLatencyModeEnabled = this.lowLatency;
        // context and networkFactory must both be non-null for the ExtractorSource built below.
        SharedChecks.checkBothNotNull(context, networkFactory);

        // Initialize and configure source loader.
        ExtractorSource loader = new ExtractorSource(context, networkFactory, config, lowLatencyModeEnabled);
        // A URL takes precedence over a file, and an entry with neither is an error.
        if (source.location.url != null) loader.url = source.location.url;
        else if (source.location.file != null) loader.setSourceFile(source.location.file);
        else throw StringBuilders.illegalState(s2);
        MediaListener options = this.loaderOptions;
        // Options given through updateOptions take priority over the entry's own listener; that
        // listener must be non-null when it is used.
        if (options == null) { options = source.listener; SharedChecks.requireNonNull(options); }
        loader.setOptions(options);
        // Stored before the checks below, so a source that fails them is still the one release
        // will close.
        this.currentSource = loader;

        // Update entry metadata and check current source track for type availability.
        Object entryMetadata = CollectionUtils.getEntry(loader.getMetadata(), 0);
        // Only the first metadata value of the new source is kept, and the source must report a
        // non-null value at position 0.
        if (entryMetadata == null) throw StringBuilders.illegalState(s2);
        // The map key is the entry's list index, so an entry opened again replaces its earlier
        // value.
        metadata.put(segmentIndex, entryMetadata);
        SharedChecks.requireNonNull(type);
        // A source that lacks the requested type is logged and rejected; the message is built from
        // the type and the metadata gathered so far.
        if (!loader.hasTrack(type)) {
            String s3 = decodeString(382, 431, -2147);
            logWarning(s3);
            StringBuilder stringBuilder = StringBuilders.newBuilder().append(decodeString(431, 493, -10221)).append(type);
            String s4 = StringBuilders.finishMessage(metadata, decodeString(493, 517, -8101), stringBuilder);
            throw new SourceException(s4); }

        // Select track by type and index.
        loader.selectTrack(type, attemptCount);
        // On success, the new source has had its track selected by the same type and attemptCount
        // used for the lookup.
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean advanceToNext() {
        // No current entry means playback has ended or was never prepared.
        if (!StringBuilderUtil.isNotNull(currentEntry)) return false;
        AudioCodecInfo currentSource = this.currentSource;
        if (currentSource == null) throw Failures.unexpectedNull();
        // The current source is tried first; only when it has nothing further is the next entry of
        // the list opened.
        if (!currentSource.advanceToNext()) {
            boolean can = openNextSource();
            if (!can) {
                // With no fixed index, a finished list rolls over to the next index of the same
                // type. With a fixed index, playback ends at its last entry.
                if (trackIndex == -1 && selectNextSegment()) return true;
                // Clearing these makes read, getPosition, getTrackIndex and getMediaFormat report
                // the ended state, and lets seekTo prepare again from the first entry.
                currentEntry = null; attemptCount = -1; return false; }}
        return true; }

    /** {@inheritDoc} */
    @Override
    public long getLength() {
        // prepare runs first, so trackMap and trackKey are known to be set and an unprepared track
        // is opened along the way.
        prepare();
        // The length is computed once; -1 means it has not been computed yet.
        if (cachedLength != -1L) return cachedLength;
        try {
            String s0 = decodeString(517, 541, 9221);
            if (trackMap == null) throw StringBuilders.illegalState(s0);
            if (trackKey == null) throw StringBuilders.illegalState(s0);
            // The length comes from CodecSupport over the whole track map for the selected type,
            // not from summing the lengths of entry sources.
            return cachedLength = CodecSupport.create(null, context, trackKey, trackMap, config.getSettings()); }
        catch (Exception ex) {
            // The IOException is not declared by the call, so it is caught as Exception.
            if (!(ex instanceof IOException)) throw ex;
            // Only an IOException is turned into a logged SourceException; other exceptions pass
            // through unchanged.
            Object[] args = ArgListWrapper.argsOf(ex);
            logWarning(decodeString(541, 569, 6583), args);
            String s1 = decodeString(569, 594, 3578);
            throw new SourceException(s1); }
    }

    /** {@inheritDoc} */
    @Override
    public Map getMetadata() {
        // Returns the live map kept by openNextSource, keyed by entry index, so it grows as more
        // entries are opened.
        return metadata;
    }

    /** {@inheritDoc} */
    @Override
    public MediaData getTrackInfo() {
        // Preparing first means there is a current source to ask.
        prepare();
        AudioCodecInfo currentSource = this.currentSource;
        if (currentSource == null) throw Failures.unexpectedNull();
        return currentSource.getTrackInfo();
    }

    /** {@inheritDoc} */
    @Override
    public int getTrackIndex() {
        // -1 is returned when there is no current entry, both before prepare and after playback
        // has ended.
        int trackIndex = -1;
        if (currentEntry != null) {
            AudioCodecInfo currentSource = this.currentSource;
            if (currentSource == null) throw Failures.unexpectedNull();
            trackIndex = currentSource.getTrackIndex(); }
        return trackIndex;
    }

    /** {@inheritDoc} */
    @Override
    public MediaFormat getMediaFormat() {
        // null stands for no current entry, as -1 does in getTrackIndex.
        MediaFormat mediaFormat = null;
        if (currentEntry != null) {
            AudioCodecInfo currentSource = this.currentSource;
            if (currentSource == null) throw Failures.unexpectedNull();
            mediaFormat = currentSource.getMediaFormat(); }
        return mediaFormat;
    }

    /** {@inheritDoc} */
    @Override
    public long getPosition() {
        String s0 = decodeString(594, 618, 8655);
        if (currentEntry != null) {
            try {
                AudioCodecInfo currentSource = this.currentSource;
                if (currentSource == null) throw StringBuilders.illegalState(s0);
                long position = currentSource.getPosition();
                // The current source reports a position within its own entry; adding consumedBytes
                // makes it relative to the track. For example, 4000 consumed plus 250 gives 4250.
                // A negative position is returned unchanged.
                if (position >= 0L) position += consumedBytes;
                return position; }
            catch (NullPointerException e) {
                // A NullPointerException from the source is logged with a six-slot argument array
                // holding segmentIndex, trackIndex, trackKey, currentEntry and attemptCount. It is
                // then rethrown as a new exception whose message carries the same state through
                // appendState.
                Object[] args = StringBuilders.argsWith(e, 6);
                StringBuilders.putSecond(args, segmentIndex);
                ArgArrays.putThird(args, trackIndex);
                if (trackKey == null) throw StringBuilders.illegalState(s0);
                args[3] = trackKey;
                if (currentEntry == null) throw StringBuilders.illegalState(s0);
                args[4] = currentEntry;
                TextAppender.putSixth(args, attemptCount);
                logWarning(decodeString(618, 767, 57), args);
                StringBuilder stringBuilder = TextAppender.builderFor(e);
                appendState(this, stringBuilder);
                throw StringBuilders.newException(CollectionUtils.appendAndBuild(stringBuilder, attemptCount)); }}
        // -1 signals that no entry is current.
        return -1L;
    }

    /** {@inheritDoc} */
    @Override
    public boolean hasTrack(TrackType type) {
        boolean hasTrack;
        CacheConfig trackMap = this.trackMap;
        // hasTrack needs the track map, even before any selectTrack call.
        if (trackMap == null) {
            throw StringBuilders.illegalState(decodeString(767, 791, -7594)); }
        else { if (trackIndex != -1) {
            SerializedPayload entry = trackMap.findTrack(type, trackIndex);
            hasTrack = entry != null; }
            else {
                AbstractMap targets = trackMap.findMap(type);
                if (targets == null) throw StringBuilders.illegalState(decodeString(767, 791, -7594));
                hasTrack = !targets.isEmpty();
            } }
        return hasTrack;
    }

    /** {@inheritDoc} */
    @Override
    public int read(ByteBuffer buffer) {
        String s0 = decodeString(791, 815, 9363);
        // The buffer must not be null, even when nothing is playing.
        SharedChecks.checkParameterNotNull(buffer, 0);
        if (currentEntry != null) {
            try {
                AudioCodecInfo currentSource = this.currentSource;
                if (currentSource == null) throw StringBuilders.illegalState(s0);
                // Reads only from the current entry; read does not switch entries itself, so at
                // the end of an entry the caller moves on with advanceToNext.
                return currentSource.read(buffer); }
            catch (NullPointerException e) {
                // Same diagnostic path as getPosition: the exception and the state fields go into
                // the log arguments and into the message built by appendState.
                Object[] args = new Object[6];
                args[0] = e;
                StringBuilders.putSecond(args, segmentIndex);
                ArgArrays.putThird(args, trackIndex);
                if (trackKey == null) throw StringBuilders.illegalState(s0);
                args[3] = trackKey;
                if (currentEntry == null) throw StringBuilders.illegalState(s0);
                args[4] = currentEntry;
                TextAppender.putSixth(args, attemptCount);
                logWarning(decodeString(815, 960, 8404), args);
                StringBuilder stringBuilder = TextAppender.builderFor(e);
                appendState(this, stringBuilder);
                throw StringBuilders.newException(CollectionUtils.appendAndBuild(stringBuilder, attemptCount)); }}
        // -1 is also returned once playback has ended.
        return -1;
    }

    /** {@inheritDoc} */
    @Override
    public void seekTo(long position)
    {
        // With no current entry, before prepare or after the end, the prepared flag is cleared so
        // that prepare reopens the track from its first entry.
        if (currentEntry == null) {
            this.segmentIndex = -1;
            this.prepared = false;
            prepare(); }
        // The position is passed to the current entry's source as given, without subtracting
        // consumedBytes.
        if (currentSource != null) currentSource.seekTo(position);
    }

    /** {@inheritDoc} */
    @Override
    public void selectTrack(TrackType type, int trackIndex)
    {
        // -1 means any index, and in that case index 0 is used to check that the type exists at
        // all.
        int lookupIndex = trackIndex;
        if (trackIndex == -1) lookupIndex = 0;
        CacheConfig trackMap = this.trackMap;
        if (trackMap == null) throw Failures.unexpectedNull();
        // A type and index with no track are ignored without error, leaving the previous selection
        // in place.
        if (trackMap.findTrack(type, lookupIndex) != null) {
            this.trackKey = type;
            this.trackIndex = trackIndex;
            // prepare returns at once if already prepared, so on a prepared instance only the
            // stored type and index change here.
            prepare(); }
    }

    /** {@inheritDoc} */
    @Override
    public void setTrackMap(CacheConfig trackMap) {
        // Replaces the map without resetting prepared, the current entry or cachedLength.
        this.trackMap = trackMap;
    }

    /** {@inheritDoc} */
    @Override
    public void setSourceFile(File media)
    {
        try {
            // The file is read into one MediaEntry, which becomes the primary track.
            MediaEntry source = new FileSource2(media).read();
            SerializedPayload mediaEntry = SerializedPayload.create(TrackType.PRIMARY, source);
            // The probe result must be non-null; its fallback flag decides whether the same entry
            // is also registered as the secondary track.
            MediaData result = ArrayUtil.probe(context, media);
            SharedChecks.requireNonNull(result);
            EffectRegistry trackRegistry = new EffectRegistry(); trackRegistry.addEffect(mediaEntry);
            if (result.fallback) trackRegistry.addEffect(SerializedPayload.create(TrackType.SECONDARY, source));
            this.trackMap = new CacheConfig(trackRegistry); }
        catch (IOException ex) {
            // An IOException raised in the try block is logged and rethrown as a SourceException
            // with the cause attached.
            Object[] args = ArrayUtil.toArgs(ex);
            logWarning(decodeString(960, 1019, 908), args);
            throw new SourceException(decodeString(1019, 1060, 7045), ex); }
    }

    /** {@inheritDoc} */
    @Override
    public void setOptions(MediaListener mediaListener) {
        // Always throws; options reach this class only through updateOptions.
        throw StringBuilders.unsupported(decodeString(1060, 1073, 1656));
    }

    /** {@inheritDoc} */
    @Override
    public void updateOptions(MediaListener mediaListener) {
        // Kept for sources opened later, which take it in place of their entry's own listener.
        loaderOptions = mediaListener;
        AudioCodecInfo currentSource = this.currentSource;
        if (currentSource != null) {
            // The current source receives the new options through both setOptions and
            // updateOptions.
            currentSource.setOptions(mediaListener);
            currentSource.updateOptions(mediaListener); }
    }

    /** {@inheritDoc} */
    @Override
    public void release()
    {
        // Holds this object's monitor while it logs and closes the source.
        synchronized (this) {
            Object[] args = CollectionUtils3.singleArgArray();
            // The log argument is the current source, or a fixed decoded text when no source is
            // open.
            args[0] = currentSource != null ? currentSource : decodeString(1103, 1130, 2336);
            logWarning(decodeString(1073, 1103, 2750), args);
            // openNextSource also calls this before opening the next entry. Only the source is
            // cleared; the entry, the indexes and the prepared flag keep their values.
            if (currentSource != null) { currentSource.release(); currentSource = null; }}
    }

}
