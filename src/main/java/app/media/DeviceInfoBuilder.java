/*
 * Produces a fixed text through toString, built from nineteen pieces decoded from consecutive
 * ranges of encodedStrings. toString appends the ranges 0..364 in index order to one
 * StringBuilder. Some pieces go in through plain append and others through ValueUtil.appendTo,
 * ArrayBuilder.appendTo or ArrayFillNeg.appendTo, each given the same builder. The final range,
 * 364..375, is not appended; it is passed with the builder to ValueUtil.toLabeledString, and that
 * result is returned.
 */
package app.media;

/**
 * Builds a multi-line text from fixed pieces.
 */
public final class DeviceInfoBuilder {

    /**
     * The ranges run back to back from 0 to 375, each read with its own key. Inserting or removing
     * a value shifts every later range used in toString.
     */
    private static short[] encodedStrings = {30248, 30225, 30221, 30220, 30241, 30221, 30220, 30212, 30219, 30213, 30231, 30224,
            30211, 30230, 30219, 30221, 30220, 30282, 30215, 30220, 30209, 30221, 30214, 30215, 30246, 30215, 30212,
            30211, 30231, 30222, 30230, 30225, 30303, 21508, 21512, 21569, 21583, 21574, 21575, 21594, 21581, 21629,
            21574, 21571, 21574, 21575, 21599, 21574, 21603, 21581, 21585, 21595, 21525, 16390, 16394, 16451, 16473,
            16486, 16463, 16452, 16451, 16463, 16452, 16478, 16407, 30584, 30580, 30517, 30520, 30520, 30523, 30499,
            30471, 30496, 30502, 30497, 30519, 30496, 30497, 30502, 30513, 30512, 30489, 30517, 30500, 30495, 30513,
            30509, 30503, 30569, 22711, 22715, 22763, 22761, 22782, 22767, 22767, 22754, 22731, 22761, 22770, 22773,
            22767, 22694, 22591, 22579, 22646, 22635, 22627, 22655, 22650, 22640, 22650, 22631, 22621, 22630, 22655,
            22655, 22624, 22574, 20477, 20465, 20385, 20387, 20404, 20389, 20389, 20392, 20353, 20387, 20408, 20415,
            20389, 20376, 20415, 20405, 20404, 20415, 20389, 20460, 20470, 23708, 23708, 23708, 23708, 21636, 21647,
            21635, 21696, 21708, 21702, 21713, 21696, 21702, 21738, 21709, 21715, 21718, 21719, 21749, 21698, 21711,
            21718, 21702, 21712, 21662, 29912, 29908, 29825, 29831, 29841, 29877, 29830, 29830, 29845, 29837, 29860,
            29851, 29848, 29837, 29849, 29851, 29830, 29828, 29852, 29853, 29831, 29849, 29897, 20733, 20721, 20658,
            20669, 20656, 20642, 20642, 20629, 20664, 20642, 20658, 20643, 20664, 20668, 20664, 20671, 20656, 20645,
            20670, 20643, 20716, 20726, 30226, 30239, 30230, 30211, 28770, 28777, 28773, 28708, 28713, 28713, 28714,
            28722, 28694, 28725, 28704, 28710, 28716, 28708, 28713, 28675, 28713, 28714, 28708, 28721, 28716, 28715,
            28706, 28693, 28714, 28716, 28715, 28721, 28691, 28708, 28713, 28720, 28704, 28726, 28792, 18325, 18329,
            18380, 18378, 18396, 18424, 18389, 18381, 18396, 18379, 18391, 18392, 18381, 18384, 18383, 18396, 18423,
            18392, 18388, 18396, 18378, 18308, 16591, 16579, 16525, 16514, 16526, 16522, 16525, 16516, 16560, 16535,
            16529, 16514, 16535, 16518, 16516, 16538, 16606, 20153, 20149, 20209, 20208, 20214, 20218, 20209, 20208,
            20176, 20219, 20192, 20216, 20198, 20182, 20212, 20198, 20208, 20188, 20219, 20198, 20208, 20219, 20198,
            20220, 20193, 20220, 20195, 20208, 20136, 18476, 18464, 18529, 18540, 18540, 18543, 18551, 18516, 18546,
            18529, 18537, 18540, 18537, 18542, 18535, 18499, 18543, 18541, 18541, 18529, 18493, 21694, 21682, 21745,
            21758, 21747, 21729, 21729, 21718, 21755, 21729, 21745, 21728, 21755, 21759, 21755, 21756, 21747, 21734,
            21757, 21728, 21727, 21757, 21750, 21751, 21679, 17407, 17376, 17379, 17398, 17378, 17376, 17405, 17407,
            17383, 17382, 17388};

    public DeviceInfoBuilder() {}

    // XOR-decodes encodedStrings[offset, length) with key.
    private static String decodeString(int offset, int length, int key) {
        // The second argument is an exclusive end index: decodeString(0, 33, key) returns 33
        // chars, and decodeString(141, 145, key) returns 4.
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char) (encodedStrings[offset + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public String toString() {
        // Every piece goes to this one builder, either directly or through a helper given sb.
        // Swapping two lines below therefore changes the order of the pieces handed over.
        StringBuilder sb = SharedHelpers.newStringBuilder();
        ValueUtil.appendTo(sb, decodeString(0, 33, 30306));
        ValueUtil.appendTo(sb, decodeString(33, 53, 21544));
        ValueUtil.appendTo(sb, decodeString(53, 65, 16426));
        ValueUtil.appendTo(sb, decodeString(65, 90, 30548));
        ValueUtil.appendTo(sb, decodeString(90, 104, 22683));
        ArrayBuilder.appendTo(sb, decodeString(104, 120, 22547));
        // Ranges 120..141 and 141..145 use plain append, and so do 189..211 and 211..215. Each
        // 4-char piece lands directly after the piece before it.
        sb.append(decodeString(120, 141, 20433));
        sb.append(decodeString(141, 145, 23740));
        ValueUtil.appendTo(sb, decodeString(145, 166, 21667));
        ValueUtil.appendTo(sb, decodeString(166, 189, 29940));
        sb.append(decodeString(189, 211, 20689));
        sb.append(decodeString(211, 215, 30310));
        ValueUtil.appendTo(sb, decodeString(215, 250, 28741));
        ArrayBuilder.appendTo(sb, decodeString(250, 272, 18361));
        // Only the range 272..289 piece, 17 chars long, goes through ArrayFillNeg.appendTo.
        ArrayFillNeg.appendTo(sb, decodeString(272, 289, 16611));
        ValueUtil.appendTo(sb, decodeString(289, 318, 20117));
        ValueUtil.appendTo(sb, decodeString(318, 339, 18432));
        // StringBuilder.append returns the same builder, so buildInfo is sb itself, now holding
        // all eighteen appended pieces.
        StringBuilder buildInfo = sb.append(decodeString(339, 364, 21650));
        // The 11-char range 364..375 serves as the label and is not part of the builder's content.
        return ValueUtil.toLabeledString(decodeString(364, 375, 17327), buildInfo);
    }

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public DeviceInfoBuilder(int i) {}
}
