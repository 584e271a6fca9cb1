/*
 * Holds the settings for one media export, copied field by field from an ExportOptionsBuilder. The
 * constructor fills in defaults for a missing audio encoder config (bitrate 128000) and missing
 * codec settings (new CodecCallback(0)). It also rejects options that are both muted and
 * video-disabled before it copies the remaining fields. withSource makes a copy that differs only
 * in its source by going back through a builder, so the defaults and the check run again. toString
 * lists the fields as label/value pairs through KeyValueList. callback, encoder and metadata are
 * not final, so they can be reassigned after construction.
 */
package app.media;

import android.graphics.RectF;

import java.io.File;
import java.util.HashSet;
import java.util.Map;

public class ExportOptions {
    /**
     * Packed label and message text; decode turns a slice of this table into one string, so the
     * start and end offsets used in the calls must stay in step with the table.
     */
    private static short[] encodedStrings = {2306, 2336, 2351, 2351, 2350, 2357, 2401, 2354, 2346, 2344, 2353, 2401, 2339, 2350, 2357, 2345, 2401, 2304, 2356, 2341, 2344, 2350, 2401, 2336, 2351, 2341, 2401, 2327, 2344, 2341, 2340, 2350, 2325, 2355, 2336, 2338, 2346, 21362, 21365, 21355, 21358, 21359, 21341, 21362, 21367, 21374, 18736, 18730, 18731, 18735, 18730, 18731, 18713, 18742, 18739, 18746, 18703, 18750, 18731, 18743, 20014, 19982, 20006, 20007, 20010, 20002, 19968, 20012, 20014, 20019, 20012, 20016, 20010, 20023, 20010, 20012, 20013, 29287, 29302, 29291, 29300, 29270, 29281, 29287, 29296, 17289, 17294, 17307, 17288, 17294, 17326, 17299, 17303, 17311, 17335, 17289, 21119, 21108, 21118, 21070, 21107, 21111, 21119, 21079, 21097, 16808, 16818, 16786, 16810, 16808, 16817, 16768, 16820, 16805, 16808, 16814, 16789, 16819, 16800, 16802, 16810, 30610, 30600, 30632, 30608, 30610, 30603, 30637, 30610, 30623, 30622, 30612, 30639, 30601, 30618, 30616, 30608, 17448, 17416, 17440, 17441, 17452, 17444, 17425, 17463, 17444, 17451, 17462, 17446, 17450, 17441, 17440, 17429, 17444, 17463, 17444, 17448, 17462, 19842, 19862, 19847, 19850, 19852, 19895, 19857, 19842, 19853, 19856, 19840, 19852, 19847, 19846, 19891, 19842, 19857, 19842, 19854, 19856, 18695, 18693, 18712, 18704, 18693, 18706, 18692, 18692, 18747, 18718, 18692, 18691, 18706, 18713, 18706, 18693, 23667, 23657, 23630, 23656, 23667, 23671, 23625, 23662, 23675, 23656, 23662, 23630, 23667, 23671, 23679, 23630, 23669, 23626, 23656, 23679, 23660, 23667, 23669, 23663, 23657, 23625, 23651, 23668, 23673, 23626, 23669, 23667, 23668, 23662, 22505, 22515, 22484, 22514, 22505, 22509, 22469, 22510, 22500, 22484, 22505, 22509, 22501, 22484, 22511, 22480, 22514, 22501, 22518, 22505, 22511, 22517, 22515, 22483, 22521, 22510, 22499, 22480, 22511, 22505, 22510, 22516, 21851, 21825, 21857, 21830, 21824, 21847, 21843, 21855, 21851, 21852, 21845, 21862, 21824, 21843, 21852, 21825, 21841, 21853, 21846, 21847, 23499, 23508, 23513, 23512, 23506, 23529, 23503, 23516, 23507, 23502, 23518, 23506, 23513, 23512, 23544, 23493, 23501, 23512, 23503, 23508, 23504, 23512, 23507, 23497, 17553, 17546, 17549, 17559, 17550, 17542, 17571, 17542, 17542, 17571, 17559, 17542, 17547, 17549, 17590, 17552, 17539, 17537, 17545, 17572, 17547, 17552, 17553, 17558, 19439, 19444, 19443, 19433, 19440, 19448, 19400, 19438, 19453, 19442, 19439, 19455, 19443, 19448, 19449, 19421, 19433, 19448, 19445, 19443, 24199, 24221, 24248, 24199, 24202, 24203, 24193, 24253, 24203, 24201, 24195, 24203, 24192, 24218, 24203, 24202, 24227, 24193, 24202, 24203, 20329, 20350, 20328, 20334, 20342, 20350, 20299, 20335, 20328, 20302, 20328, 19510, 19478, 19502, 19511, 19503, 19506, 19476, 19502, 19503, 19499, 19502, 19503, 19467, 19514, 19497, 19514, 19510, 19496, 18387, 18410, 18399, 18380, 18393, 18395, 18378, 18413, 18395, 18393, 18387, 18395, 18384, 18378, 18426, 18379, 18380, 18399, 18378, 18391, 18385, 18384, 18411, 18381, 22973, 22941, 22969, 22974, 22915, 22965, 22967, 22973, 22965, 22974, 22948, 22932, 22949, 22946, 22961, 22948, 22969, 22975, 22974, 22917, 22947, 19068, 19010, 19065, 19070, 19044, 19069, 19061, 19011, 19060, 19047, 19060, 19043, 19042, 19060, 19031, 19044, 19069, 19069, 19031, 19064, 19069, 19060, 19032, 19071, 19039, 19070, 19043, 19068, 19056, 19069, 19064, 19051, 19056, 19045, 19064, 19070, 19071, 18655, 18649, 18639, 18663, 18655, 18630, 18654, 18627, 18686, 18648, 18635, 18633, 18625, 18665, 18629, 18629, 18648, 18638, 18627, 18628, 18635, 18654, 18629, 18648, 18668, 18629, 18648, 18663, 18655, 18630, 18654, 18627, 18650, 18630, 18639, 18681, 18639, 18637, 18631, 18639, 18628, 18654, 18649, 23116, 23114, 23129, 23131, 23123, 23153, 23126, 23132, 23121, 23131, 23133, 23115, 23166, 23127, 23114, 23151, 23129, 23114, 23125, 23117, 23112, 23211, 23179, 23203, 23202, 23215, 23207, 23175, 23205, 23205, 23219, 23220, 23207, 23205, 23231, 23173, 23207, 23222, 23218, 23219, 23220, 23203, 23220, 23168, 23207, 23205, 23218, 23209, 23220, 23231, 21957, 21966, 21953, 21954, 21964, 21957, 21985, 22006, 22003, 21977, 21966, 21955, 21960, 21970, 21967, 21966, 21961, 21978, 21957, 21956, 22004, 21970, 21953, 21966, 21971, 21955, 21967, 21956, 21961, 21966, 21959, 23226, 23201, 23206, 23228, 23205, 23213, 23174, 23231, 23212, 23227, 23227, 23200, 23213, 23212, 23183, 23193, 23194, 16734, 16752, 16732, 16735, 16732, 16705, 16736, 16707, 16722, 16720, 16726, 16764, 16709, 16726, 16705, 16705, 16730, 16727, 16726, 20776, 20752, 20790, 20768, 20742, 20772, 20790, 20768, 20742, 20778, 20769, 20768, 18580, 18569, 18565, 18563, 18576, 18620, 18580, 18581, 18584, 18576, 18620, 18580, 18565, 18576, 18581, 18576, 18565, 18576, 18593, 18576, 18563, 18576, 18588, 18562, 18723, 18720, 18728, 18713, 18726, 18730, 18744, 18717, 18730, 18751, 18720, 18749, 18747, 18730, 18749};
    public final long bitrate;
    /**
     * When non-null, ExportSession reads track presence from this config's trackMap instead of
     * from MediaData.
     */
    public final CacheConfig source;
    public final boolean debugLogging;
    public final TrackFormat videoFormat;
    public final boolean lowMemory;
    public final boolean hardwareAccel;
    public final String label;
    public final boolean trimEnabled;
    public ExportCallback callback;
    public final long startTimeUs;
    public final AudioEncoderConfig audioEncoderConfig;
    /**
     * Passed by ExportSession straight into its SessionPolicy.
     */
    public final ExportProgressListener audioFormat;
    /**
     * Stored as the builder's own set reference, so later changes made through the builder's set
     * are visible here.
     */
    public final HashSet trackIds;
    public final CodecCallback encoderSettings;
    public final long durationUs;
    public final boolean preferSoftware;
    public final boolean keepAudio;
    /**
     * When false, ExportSession.computeProgress returns 1 without reading any durations.
     */
    public final boolean progressEnabled;
    /**
     * When true, ExportSession.computeProgress returns 0 and no video track is counted.
     */
    public final boolean videoDisabled;
    public final RectF cropRect;
    public final boolean muted;
    public final boolean fastStart;
    public final CacheStore cacheStore;
    public final long frameDurationUs;
    public ListMode encoder;
    public final String tag;
    public Map metadata;
    public final File outputFile;
    public final boolean reverseAudio;
    /**
     * Divisor in ExportSession.computeProgress; a value of zero or below makes it return 4.
     */
    public final long totalDurationUs;

    /**
     * Builds a string of end - start chars by XOR-ing each short in [start, end) with key and
     * narrowing to char. For example, decode(37, 46, key) yields 9 chars. end is exclusive, and
     * end < start fails when the array is allocated.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * The audio default is applied first, then the muted/video check, then the remaining fields
     * are copied. A failed check therefore stops construction before the later fields are set.
     */
    public ExportOptions(ExportOptionsBuilder builder) {
        this.outputFile = builder.outputFile;
        this.label = builder.label;
        this.source = builder.source;
        this.cropRect = builder.cropRect;
        this.startTimeUs = builder.startTimeUs;
        this.durationUs = builder.durationUs;
        this.videoFormat = builder.videoFormat;
        this.audioFormat = builder.audioFormat;
        // A null builder config is replaced by a fresh AudioEncoderConfig whose bitrate is 128000,
        // so audioEncoderConfig is never null after construction.
        AudioEncoderConfig config = builder.audioEncoderConfig;
        if (config == null) {
            // Default audio encoder settings when none were given.
            new AudioEncoderConfigBuilder().bitrate = 128000;
            AudioEncoderConfig fallback = new AudioEncoderConfig();
            fallback.bitrate = 128000;
            config = fallback;
        }
        this.audioEncoderConfig = config;
        boolean isMuted = builder.muted;
        // Only the combination muted=true with videoDisabled=true makes valid false. For example,
        // muted=true and videoDisabled=false passes, as does muted=false and videoDisabled=true.
        boolean valid = true;
        // Muting and disabling video together is rejected.
        if (isMuted && builder.videoDisabled) {
            valid = false;
        }
        // The result and a decoded message are handed to MediaChecks.checkArgument.
        MediaChecks.checkArgument(valid, decode(0, 37, 2369));
        this.muted = isMuted;
        this.videoDisabled = builder.videoDisabled;
        this.hardwareAccel = builder.hardwareAccel;
        this.fastStart = builder.fastStart;
        this.keepAudio = builder.keepAudio;
        // A null builder value becomes new CodecCallback(0). ExportSession relies on this when it
        // calls encoderSettings.isEnabled() without a null check.
        CodecCallback codecSettings = builder.encoderSettings;
        if (codecSettings == null) {
            codecSettings = new CodecCallback(0);
        }
        this.encoderSettings = codecSettings;
        this.debugLogging = builder.debugLogging;
        this.trimEnabled = builder.trimEnabled;
        this.progressEnabled = builder.progressEnabled;
        this.bitrate = builder.bitrate;
        this.cacheStore = builder.cacheStore;
        this.totalDurationUs = builder.totalDurationUs;
        this.frameDurationUs = builder.frameDurationUs;
        this.preferSoftware = builder.preferSoftware;
        this.lowMemory = builder.lowMemory;
        this.trackIds = builder.trackIds;
        this.tag = builder.tag;
        this.reverseAudio = builder.reverseAudio;
        this.encoder = builder.encoder;
        this.metadata = builder.metadata;
        this.callback = builder.callback;
    }

    /**
     * Copies options into a new builder, replaces only the source, and constructs again. The
     * constructor's defaults and muted/video check are applied to the copy as well.
     */
    public static ExportOptions withSource(CacheConfig source, ExportOptions options) {
        ExportOptionsBuilder builder = new ExportOptionsBuilder(options);
        builder.source = source;
        return new ExportOptions(builder);
    }

    @Override
    public String toString() {
        // ColorValues.describe supplies the heading text that KeyValueList prints before the
        // pairs.
        String className = ColorValues.describe(this);
        KeyValueList o = new KeyValueList(className);
        String s = decode(37, 46, 21275);
        // add takes the value first and the label second, while addLong and addBoolean take the
        // label first; keep that argument order when adding fields.
        o.add(this.outputFile, s);
        String s2 = decode(46, 60, 18783);
        o.add(this.label, s2);
        String s3 = decode(60, 77, 20035);
        o.add(this.source, s3);
        String s4 = decode(77, 85, 29188);
        o.add(this.cropRect, s4);
        String s5 = decode(85, 96, 17402);
        o.addLong(s5, this.startTimeUs);
        String s6 = decode(96, 105, 21018);
        o.addLong(s6, this.durationUs);
        String s7 = decode(105, 121, 16833);
        o.addBoolean(s7, this.muted);
        String s8 = decode(121, 137, 30715);
        o.addBoolean(s8, this.videoDisabled);
        String s9 = decode(137, 158, 17477);
        o.add(this.videoFormat, s9);
        String s10 = decode(158, 178, 19939);
        o.add(this.audioEncoderConfig, s10);
        String s11 = decode(178, 194, 18807);
        o.add(this.audioFormat, s11);
        String s12 = decode(194, 228, 23578);
        o.addBoolean(s12, this.hardwareAccel);
        String s13 = decode(228, 260, 22400);
        o.addBoolean(s13, this.fastStart);
        String s14 = decode(260, 280, 21810);
        o.addBoolean(s14, this.keepAudio);
        String s15 = decode(280, 304, 23485);
        o.add(this.encoderSettings, s15);
        String s16 = decode(304, 328, 17634);
        o.addBoolean(s16, this.trimEnabled);
        String s17 = decode(328, 348, 19356);
        o.addBoolean(s17, this.debugLogging);
        String s18 = decode(348, 368, 24302);
        o.addBoolean(s18, this.progressEnabled);
        String s19 = decode(368, 379, 20251);
        o.addLong(s19, this.bitrate);
        String s20 = decode(379, 397, 19547);
        o.add(this.cacheStore, s20);
        String s21 = decode(397, 421, 18366);
        o.addLong(s21, this.totalDurationUs);
        String s22 = decode(421, 442, 22992);
        o.addLong(s22, this.frameDurationUs);
        String s23 = decode(442, 479, 18961);
        o.addBoolean(s23, this.preferSoftware);
        String s24 = decode(479, 522, 18602);
        o.addBoolean(s24, this.lowMemory);
        String s25 = decode(522, 543, 23096);
        o.add(this.trackIds, s25);
        // These two entries always print a null value and false, whatever the fields hold.
        String s26 = decode(543, 572, 23238);
        o.add(null, s26);
        String s27 = decode(572, 603, 21920);
        o.addBoolean(s27, false);
        String s28 = decode(603, 620, 23241);
        o.addBoolean(s28, this.reverseAudio);
        String s29 = decode(620, 639, 16691);
        o.add(this.encoder, s29);
        String s30 = decode(639, 651, 20805);
        o.add(this.tag, s30);
        String s31 = decode(651, 675, 18673);
        o.add(this.metadata, s31);
        String s32 = decode(675, 690, 18767);
        o.add(this.callback, s32);
        // The output lists the pairs in the order they were added above.
        return o.toString();
    }
}
