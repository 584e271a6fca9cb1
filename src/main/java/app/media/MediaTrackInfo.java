/*
 * Holds the description of one media track as public mutable fields: boolean flags, long offsets
 * and positions, descriptive strings and an optional MediaFormat. equals compares most of these
 * fields by value, and hashCode hashes the same fields along with some fixed values, so the two
 * stay consistent. toString writes the fields into a JSONObject whose keys decodeString rebuilds
 * on every call from slices of the static short table. The static table is only read, and no
 * method depends on any other being called first.
 */
package app.media;

import android.media.MediaFormat;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediaTrackInfo {
    /**
     * Key text for hashCode and toString, stored as shorts; each caller reads its own contiguous
     * slice with its own key. The slices used run end to end from index 0 to 802, so changing one
     * key's length means rewriting its slice and shifting every later start and end index.
     */
    private static short[] encodedChars = {-19873, -19874, -19842, -19900, -19899, -19903, -19900, -19899, -19849, -19874, -19901, -19876, -19888, -19899, 22046, 22020, 22070, 22018, 22035, 22046, 22040, 22051, 22021, 22038, 22036, 22044, 22055, 22021, 22034, 22020, 22034, 22041, 22019, 23892, 23886, 23924, 23891, 23892, 23881, 23934, 23890, 23888, 23885, 23889, 23896, 23881, 23896, 21482, 21478, 21485, 21484, 21482, 21444, 21500, 21489, 21484, 21499, 21448, 21500, 21485, 21472, 21478, 21469, 21499, 21480, 21482, 21474, 21440, 21479, 21485, 21484, 21489, 21440, 21498, 21466, 21484, 21501, 24151, 24155, 24144, 24145, 24151, 24185, 24129, 24140, 24145, 24134, 24162, 24157, 24144, 24145, 24155, 24160, 24134, 24149, 24151, 24159, 24189, 24154, 24144, 24145, 24140, 24189, 24135, 24167, 24145, 24128, 19078, 19086, 19093, 19104, 19092, 19077, 19080, 19086, 19109, 19072, 19093, 19072, 19107, 19092, 19079, 19079, 19076, 19091, 21170, 21178, 21153, 21123, 21180, 21169, 21168, 21178, 21137, 21172, 21153, 21172, 21143, 21152, 21171, 21171, 21168, 21159, 17483, 17489, 17507, 17495, 17478, 17483, 17485, 17524, 17483, 17478, 17479, 17485, 17526, 17488, 17475, 17473, 17481, 17520, 17479, 17489, 17479, 17494, 24199, 24192, 24213, 24198, 24192, 24224, 24221, 24217, 24209, 24225, 24199, 20831, 20820, 20830, 20846, 20819, 20823, 20831, 20847, 20809, 29716, 29713, 29727, 29696, 29702, 29697, 29712, 29713, 29744, 29723, 29713, 29729, 29724, 29720, 29712, 29728, 29702, 16488, 16482, 16501, 16504, 16456, 16495, 16506, 16489, 16495, 16463, 16498, 16502, 16510, 16462, 16488, 24451, 24460, 24471, 24470, 24465, 24499, 24460, 24449, 24448, 24458, 24502, 24452, 24456, 24469, 24457, 24448, 24497, 24460, 24456, 24448, 24496, 24470, 22174, 22163, 22145, 22150, 22180, 22171, 22166, 22167, 22173, 22177, 22163, 22175, 22146, 22174, 22167, 22182, 22171, 22175, 22167, 22183, 22145, 24280, 24279, 24268, 24269, 24266, 24319, 24267, 24282, 24279, 24273, 24301, 24287, 24275, 24270, 24274, 24283, 24298, 24279, 24275, 24283, 24299, 24269, 24241, 24252, 24238, 24233, 24220, 24232, 24249, 24244, 24242, 24206, 24252, 24240, 24237, 24241, 24248, 24201, 24244, 24240, 24248, 24200, 24238, 30258, 30249, 30257, 30218, 30261, 30264, 30265, 30259, 30223, 30269, 30257, 30252, 30256, 30265, 30255, 30225, 30249, 30244, 30265, 30264, 24063, 24036, 24060, 24016, 24036, 24053, 24056, 24062, 24002, 24048, 24060, 24033, 24061, 24052, 24034, 24028, 24036, 24041, 24052, 24053, 23689, 23698, 23690, 23718, 23698, 23683, 23694, 23688, 23732, 23686, 23690, 23703, 23691, 23682, 23700, 23714, 23701, 23701, 23688, 23701, 23682, 23683, 19265, 19276, 19294, 19289, 19323, 19268, 19273, 19272, 19266, 19326, 19276, 19264, 19293, 19265, 19272, 19296, 19288, 19285, 19272, 19273, 19320, 19294, 24561, 24572, 24558, 24553, 24540, 24552, 24569, 24564, 24562, 24526, 24572, 24560, 24557, 24561, 24568, 24528, 24552, 24549, 24568, 24569, 24520, 24558, 16577, 16602, 16578, 16633, 16582, 16587, 16586, 16576, 16636, 16590, 16578, 16607, 16579, 16586, 16604, 16618, 16605, 16605, 16576, 16605, 16586, 16587, 29854, 29828, 29874, 29849, 29844, 29848, 29843, 29842, 29829, 29876, 29848, 29850, 29831, 29851, 29842, 29827, 29842, 29843, 29276, 29255, 29258, 29275, 29261, 29303, 29264, 29290, 29260, 29279, 29264, 29261, 29277, 29265, 29274, 29275, 29304, 29271, 29266, 29275, 16453, 16477, 16464, 16461, 16474, 16486, 16457, 16453, 16461, 23928, 23923, 23934, 23922, 23929, 23928, 23919, 23891, 23932, 23920, 23928, 20068, 20069, 20067, 20079, 20068, 20069, 20082, 20046, 20065, 20077, 20069, 28735, 28733, 28704, 28713, 28710, 28707, 28714, 28673, 28718, 28706, 28714, 19650, 19671, 19652, 19665, 19667, 19650, 19700, 19679, 19650, 19684, 19671, 19650, 19667, 17265, 17259, 17238, 17271, 17270, 17233, 17270, 17275, 17258, 17277, 17269, 17277, 17270, 17260, 17273, 17268, 17228, 17265, 17269, 17277, 17259, 17260, 17273, 17269, 17256, 18620, 18593, 18597, 18605, 18619, 18620, 18601, 18597, 18616, 18572, 18593, 18606, 18606, 18605, 18618, 18605, 18598, 18603, 18605, 18737, 18734, 18723, 18722, 18728, 18707, 18741, 18726, 18729, 18740, 18724, 18728, 18723, 18722, 18702, 18729, 18729, 18722, 18741, 18690, 18751, 18724, 18722, 18743, 18739, 18734, 18728, 18729, 19515, 19492, 19497, 19496, 19490, 19481, 19519, 19500, 19491, 19518, 19502, 19490, 19497, 19496, 19460, 19491, 19491, 19496, 19519, 19464, 19509, 19502, 19496, 19517, 19513, 19492, 19490, 19491, 19470, 19500, 19512, 19518, 19496, 29485, 29490, 29503, 29502, 29492, 29455, 29481, 29498, 29493, 29480, 29496, 29492, 29503, 29502, 29458, 29493, 29493, 29502, 29481, 29470, 29475, 29496, 29502, 29483, 29487, 29490, 29492, 29493, 29464, 29498, 29495, 29495, 29448, 29487, 29498, 29496, 29488, 19438, 19444, 19415, 19430, 19444, 19444, 19411, 19439, 19445, 19432, 19442, 19424, 19439, 19411, 19445, 19430, 19433, 19444, 19428, 19432, 19427, 19426, 19445, 19410, 19444, 19426, 19427, 30269, 30247, 30233, 30257, 30256, 30269, 30261, 30231, 30267, 30265, 30244, 30267, 30247, 30269, 30240, 30269, 30267, 30266, 30237, 30266, 30244, 30241, 30240, 19123, 19111, 19124, 19128, 19120, 19077, 19105, 19110, 19072, 19110, 16419, 16440, 16416, 16386, 16427, 16415, 16424, 16441, 16447, 16420, 16424, 16446, 16409, 16418, 16414, 16440, 16430, 16430, 16424, 16424, 16425, 16392, 16419, 16430, 16418, 16425, 16424, 16447, 30662, 30674, 30659, 30670, 30664, 30707, 30677, 30662, 30665, 30676, 30660, 30664, 30659, 30658, 30691, 30674, 30677, 30662, 30675, 30670, 30664, 30665, 30697, 30676, 17823, 17792, 17805, 17804, 17798, 17853, 17819, 17800, 17799, 17818, 17802, 17798, 17805, 17804, 17837, 17820, 17819, 17800, 17821, 17792, 17798, 17799, 17831, 17818};

    // XOR-decodes the slice [start, end) of encodedChars with the given key
    private static String decodeString(int start, int end, int key) {
        // start is inclusive and end exclusive, so the slice (0, 14) gives a 14-character string
        // and start == end gives an empty one; end < start makes the array allocation throw
        // NegativeArraySizeException.
        int length = end - start;
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // The short is sign-extended to int before the XOR, but the char cast keeps only the
            // low 16 bits. Negative shorts and negative keys therefore round-trip without any
            // extra masking.
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        // A new String is built on each call, and nothing is cached between calls.
        return new String(chars);
    }

    public boolean encrypted;
    public boolean cached;
    public boolean paused;
    public String mimeType;
    public String language;
    public boolean sync;
    public String profile;
    public String codec;
    public String description;
    public MediaFormat format;
    public boolean keyframe;
    public boolean enabled;
    public boolean muted;
    public boolean hidden;
    public boolean skipped;
    public boolean seekable;
    public boolean looping;
    /**
     * These position and buffer fields start at -1 rather than 0, so an instance that never sets
     * them shows -1 in toString, compares equal to other untouched instances, and hashes as -1.
     */
    public long startOffset = -1;
    public long endOffset = -1;
    public long lastPosition = -1;
    public long lowWater = -1;
    public long highWater = -1;
    public long minBuffer = -1;
    public long maxBuffer = -1;
    public long peakPosition = -1;
    /**
     * Unlike the group above, timestampUs, sizeBytes, frameCount and bitrate start at Java's
     * default of 0.
     */
    public long timestampUs;
    public long firstTimestamp = -1;
    public long sizeBytes;
    public long frameCount;
    public long bitrate;
    public int mode;
    public String label;
    public String title;
    public String uri;
    public CounterMap sourceRef;

    /**
     * Null-aware equality: two nulls give true, one null gives false, and otherwise
     * first.equals(second) decides. For example, (null, null) gives true, ("a", null) gives false,
     * and ("a", "a") gives true through String.equals.
     */
    public static final boolean valuesEqual(Object first, Object second) {
        if (first == null) {
            return second == null;
        }
        if (second != null) {
            return first.equals(second);
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuit, so x.equals(x) is true without any field comparisons.
        if (this == other) {
            return true;
        }
        // A null argument, or one that ObjectChecks.sameClass rejects, is never equal.
        if (other == null || !ObjectChecks.sameClass(this, other)) {
            return false;
        }
        MediaTrackInfo mediatrackinfo = (MediaTrackInfo) other;
        // Primitive fields are compared with == and the reference fields through valuesEqual, so
        // two tracks whose title is null on both sides still match. The && chain stops at the
        // first mismatch. format is compared with MediaFormat's own equals. Any field added here
        // must also be fed into hashCode, because equal objects must return equal hash codes.
        return this.sync == mediatrackinfo.sync && this.keyframe == mediatrackinfo.keyframe && this.enabled == mediatrackinfo.enabled && this.encrypted == mediatrackinfo.encrypted && this.muted == mediatrackinfo.muted && this.hidden == mediatrackinfo.hidden && this.seekable == mediatrackinfo.seekable && this.looping == mediatrackinfo.looping && this.startOffset == mediatrackinfo.startOffset && this.endOffset == mediatrackinfo.endOffset && this.lastPosition == mediatrackinfo.lastPosition && this.lowWater == mediatrackinfo.lowWater && this.highWater == mediatrackinfo.highWater && this.minBuffer == mediatrackinfo.minBuffer && this.maxBuffer == mediatrackinfo.maxBuffer && this.peakPosition == mediatrackinfo.peakPosition && this.skipped == mediatrackinfo.skipped && this.firstTimestamp == mediatrackinfo.firstTimestamp && this.mode == mediatrackinfo.mode && this.cached == mediatrackinfo.cached && this.timestampUs == mediatrackinfo.timestampUs && this.paused == mediatrackinfo.paused && MediaTrackInfo.valuesEqual(this.profile, mediatrackinfo.profile) && MediaTrackInfo.valuesEqual(this.mimeType, mediatrackinfo.mimeType) && MediaTrackInfo.valuesEqual(this.language, mediatrackinfo.language) && MediaTrackInfo.valuesEqual(this.codec, mediatrackinfo.codec) && MediaTrackInfo.valuesEqual(this.label, mediatrackinfo.label) && MediaTrackInfo.valuesEqual(this.title, mediatrackinfo.title) && MediaTrackInfo.valuesEqual(this.uri, mediatrackinfo.uri) && MediaTrackInfo.valuesEqual(this.description, mediatrackinfo.description) && this.bitrate == mediatrackinfo.bitrate && MediaTrackInfo.valuesEqual(this.format, mediatrackinfo.format) && this.sizeBytes == mediatrackinfo.sizeBytes && this.frameCount == mediatrackinfo.frameCount;
    }

    @Override
    public int hashCode() {
        // The array has 42 slots, and slots 0 to 40 are filled below. Positions matter: moving a
        // field to another slot changes the hash values but not equality.
        Object[] objArr = new Object[42];
        // Slots 0 to 8 take the boolean flags, some through helper calls and some by direct
        // assignment, which autoboxes to Boolean.
        HashHelper.putAt0(objArr, this.sync);
        ArrayBuilder.putAt1(objArr, this.keyframe);
        HashHelper.putAt2(objArr, this.enabled);
        ArrayBuilder.putAt3(objArr, this.encrypted);
        ArrayBuilder.putAt4(objArr, this.muted);
        objArr[5] = this.hidden;
        // A constant false is passed rather than a field, so this slot is the same for every
        // instance and cannot tell two tracks apart.
        ArrayBuilder.putAt6(objArr, false);
        ArrayBuilder.putAt7(objArr, this.seekable);
        objArr[8] = this.looping;
        // One value is fetched from ClockSource2 and reused in slots 9 to 14 and 36. Like the
        // false above, it is identical across instances and only pads the hashed array.
        Long unset = ClockSource2.unsetLong();
        objArr[9] = unset;
        objArr[10] = unset;
        objArr[11] = unset;
        objArr[12] = unset;
        objArr[13] = unset;
        objArr[14] = unset;
        // From here on, each long, int or boolean field is boxed into its own slot. This covers
        // every field that equals compares, apart from frameCount, which is passed separately
        // below.
        objArr[15] = Long.valueOf(this.startOffset);
        objArr[16] = Long.valueOf(this.endOffset);
        objArr[17] = Long.valueOf(this.lastPosition);
        objArr[18] = Long.valueOf(this.lowWater);
        objArr[19] = Long.valueOf(this.highWater);
        objArr[20] = Long.valueOf(this.minBuffer);
        objArr[21] = Long.valueOf(this.peakPosition);
        objArr[22] = Boolean.valueOf(this.skipped);
        objArr[23] = Long.valueOf(this.firstTimestamp);
        objArr[24] = this.profile;
        objArr[25] = this.mimeType;
        objArr[26] = this.language;
        objArr[27] = this.codec;
        objArr[28] = this.label;
        objArr[29] = Integer.valueOf(this.mode);
        objArr[30] = Boolean.valueOf(this.cached);
        objArr[31] = Long.valueOf(this.timestampUs);
        objArr[32] = this.title;
        objArr[33] = this.uri;
        objArr[34] = this.description;
        objArr[35] = Boolean.valueOf(this.paused);
        objArr[36] = unset;
        objArr[37] = Long.valueOf(this.bitrate);
        MediaFormat mediaFormat = this.format;
        // A null format is replaced by a fixed decoded string, so every track without a format
        // hashes that slot to the same value. Otherwise the MediaFormat object itself goes into
        // the array.
        objArr[38] = mediaFormat != null ? mediaFormat : decodeString(0, 14, -19919);
        objArr[39] = Long.valueOf(this.sizeBytes);
        objArr[40] = Long.valueOf(this.maxBuffer);
        // frameCount is passed separately from the 41 filled slots.
        return HashHelper.hashWithLast(this.frameCount, objArr, 41);
    }

    @Override
    public String toString() {
        // The keys are decoded afresh on each call, using the slice bounds and key given at each
        // put. To add a field, append its encoded key to the table and decode it with a new slice.
        JSONObject jSONObject = JsonFactory.newObject();
        try {
            // put with a boolean, int or long writes the value under its key, and a later put with
            // the same key would replace it.
            jSONObject.put(decodeString(14, 33, 22135), this.sync);
            jSONObject.put(decodeString(33, 47, 23869), this.keyframe);
            jSONObject.put(decodeString(47, 77, 21385), this.enabled);
            jSONObject.put(decodeString(77, 107, 24116), this.encrypted);
            jSONObject.put(decodeString(107, 125, 19169), this.muted);
            jSONObject.put(decodeString(125, 143, 21205), this.hidden);
            // Writes a constant false rather than a field, so this key always shows false.
            jSONObject.put(decodeString(143, 165, 17442), false);
            // The six keys from here down, and one further on, are written as a constant -1L, not
            // read from any field.
            jSONObject.put(decodeString(165, 176, 24308), -1L);
            jSONObject.put(decodeString(176, 185, 20794), -1L);
            jSONObject.put(decodeString(185, 202, 29813), -1L);
            jSONObject.put(decodeString(202, 217, 16411), -1L);
            jSONObject.put(decodeString(217, 239, 24549), -1L);
            jSONObject.put(decodeString(239, 260, 22258), -1L);
            // These eight long fields are written as they stand, so the ones defaulting to -1 show
            // -1 until they are assigned.
            jSONObject.put(decodeString(260, 282, 24254), this.startOffset);
            jSONObject.put(decodeString(282, 303, 24285), this.endOffset);
            jSONObject.put(decodeString(303, 323, 30300), this.lastPosition);
            jSONObject.put(decodeString(323, 343, 23953), this.lowWater);
            jSONObject.put(decodeString(343, 365, 23783), this.highWater);
            jSONObject.put(decodeString(365, 387, 19245), this.minBuffer);
            jSONObject.put(decodeString(387, 409, 24477), this.maxBuffer);
            jSONObject.put(decodeString(409, 431, 16559), this.peakPosition);
            jSONObject.put(decodeString(431, 449, 29943), this.skipped);
            jSONObject.put(decodeString(449, 469, 29246), this.firstTimestamp);
            // putOpt does nothing when the value is null, so a null profile, mimeType, language or
            // label leaves its key out of the JSON instead of writing a JSON null.
            jSONObject.putOpt(decodeString(469, 478, 16424), this.profile);
            jSONObject.putOpt(decodeString(478, 489, 23837), this.mimeType);
            jSONObject.putOpt(decodeString(489, 500, 19968), this.language);
            jSONObject.putOpt(decodeString(500, 511, 28751), this.label);
            // mode is written as a JSON number.
            jSONObject.put(decodeString(511, 524, 19638), this.mode);
            jSONObject.put(decodeString(524, 549, 17176), this.cached);
            jSONObject.put(decodeString(549, 568, 18632), this.timestampUs);
            // title, uri and description follow the same putOpt rule: they appear only when they
            // are non-null.
            jSONObject.putOpt(decodeString(568, 596, 18759), this.title);
            jSONObject.putOpt(decodeString(596, 629, 19533), this.uri);
            jSONObject.putOpt(decodeString(629, 666, 29531), this.description);
            jSONObject.put(decodeString(666, 693, 19335), this.paused);
            jSONObject.put(decodeString(693, 716, 30292), this.seekable);
            // A constant -1L again, not a field.
            jSONObject.put(decodeString(716, 726, 19157), -1L);
            jSONObject.put(decodeString(726, 754, 16461), this.bitrate);
            jSONObject.put(decodeString(754, 778, 30631), this.sizeBytes);
            // frameCount is the last key written. If any put above threw JSONException, the catch
            // leaves the remaining keys unwritten, and the partly filled object is still printed.
            jSONObject.put(decodeString(778, 802, 17897), this.frameCount);
        } catch (JSONException e) {
        }
        // The string returned is whatever JsonPrinter.print produces for the object built above.
        return JsonPrinter.print(jSONObject);
    }
}
