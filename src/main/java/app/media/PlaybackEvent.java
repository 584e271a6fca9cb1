/*
 * Holds one playback record as public nullable Integer, Long and String fields tagged from 1 to
 * 26, with no field for tags 7, 10, 21, 22 or 23. serialize writes the 21 fields by tag,
 * getFieldsMap fills a map through nested putThenKey chains and fills the missing tags with
 * entries that carry no field value, and toString builds a labelled text form from strings decoded
 * out of a static XOR table. All three methods put tag 26 between 13 and 14.
 */
package app.media;

import java.util.Map;

public final class PlaybackEvent extends BaseRecord {

    /**
     * Labels for toString; the slices it reads run back to back from 0 to 330, so editing one
     * label moves every later start and end index.
     */
    private static short[] encoded = {16597, 16611, 16623, 16579, 16624, 16583, 16612, 16612, 16615, 16609, 16630, 16593,
            16615, 16625, 16625, 16619, 16621, 16620, 16546, 16633, 17497, 17482, 17531, 17492, 17497, 17483, 17483,
            20097, 20096, 20105, 20108, 20115, 20096, 20119, 20124, 20138, 20117, 20096, 20119, 20100, 20113, 20108,
            20106, 20107, 20140, 20097, 30547, 30544, 30544, 30547, 30549, 30530, 30581, 30551, 30530, 30547, 30545,
            30553, 30532, 30543, 28889, 28890, 28890, 28889, 28895, 28872, 28920, 28873, 28878, 28893, 28872, 28885,
            28883, 28882, 28904, 19313, 19314, 19314, 19313, 19319, 19296, 19281, 19314, 19296, 19264, 22190, 22189,
            22189, 22190, 22184, 22207, 22158, 22178, 22207, 22175, 18289, 18290, 18290, 18289, 18295, 18272, 18257,
            18298, 18288, 18246, 18289, 18293, 18279, 18299, 18298, 21455, 21452, 21452, 21455, 21449, 21470, 21487,
            21444, 21454, 21502, 16758, 16757, 16757, 16758, 16752, 16743, 16726, 16743, 16743, 16762, 16711, 20900,
            20903, 20903, 20900, 20898, 20917, 20872, 20901, 23753, 23754, 23754, 23753, 23759, 23768, 23781, 23746,
            23775, 23768, 23757, 23746, 23759, 23753, 23781, 23752, 20305, 20306, 20306, 20305, 20311, 20288, 20344,
            20315, 20309, 20304, 20317, 20314, 20307, 20338, 20309, 20317, 20312, 20305, 20304, 20337, 20294, 20294,
            20315, 20294, 23624, 23627, 23627, 23624, 23630, 23641, 23649, 23618, 23628, 23625, 23620, 23619, 23626,
            23659, 23628, 23620, 23617, 23624, 23625, 23679, 23624, 23628, 23646, 23618, 23619, 19036, 19039, 19039,
            19036, 19034, 19021, 19061, 19030, 19032, 19037, 19024, 19031, 19038, 19051, 19036, 19018, 19020, 19029,
            19021, 19053, 19008, 19017, 19036, 24091, 24088, 24088, 24091, 24093, 24074, 24109, 24091, 24077, 24077,
            24087, 24081, 24080, 24119, 24090, 30687, 30684, 30684, 30687, 30681, 30670, 30697, 30670, 30683, 30664,
            30670, 30696, 30687, 30683, 30665, 30677, 30676, 22325, 22326, 22326, 22325, 22323, 22308, 22275, 22308,
            22321, 22306, 22308, 22276, 19621, 19622, 19622, 19621, 19619, 19636, 19604, 19625, 19621, 19634, 21456,
            21459, 21459, 21456, 21462, 21441, 21473, 21466, 21441, 21460, 21465, 21497, 21466, 21460, 21457, 21468,
            21467, 21458, 21473, 24162, 24160, 24189, 24182, 24167, 24177, 24166, 24129, 24183, 24161, 24161, 24187,
            24189, 24188, 24155, 24182, 20899, 20897, 20924, 20919, 20902, 20912, 20903, 20864, 20902, 20897, 20917,
            20914, 20912, 20918};

    /**
     * Each field name ends in the tag it is serialized under; the numbers have gaps because tags
     * 7, 10, 21, 22 and 23 have no field.
     */
    public Integer intTag3;
    public Integer intTag8;
    public Integer intTag14;
    public Integer intTag15;
    public Integer intTag17;
    public Integer intTag25;
    public Long longTag1;
    public Long longTag4;
    public Long longTag5;
    public Long longTag6;
    public Long longTag9;
    public Long longTag11;
    public Long longTag18;
    public Long longTag20;
    public String stringTag2;
    public String stringTag12;
    public String stringTag13;
    public String stringTag26;
    public String stringTag16;
    public String stringTag19;
    public String stringTag24;

    // XORs the slice [start, end) of the encoded table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Both values go straight to BaseRecord; no field is initialised here.
     */
    public PlaybackEvent() {
        super(5342, defaultOptions(), 0, -1);
    }

    public Map getFieldsMap() {
        Map map = CollectionFactory.newMap();
        // The first chain starts from CollectionFactory.firstKey(); each helper's return value is
        // the key for the next, and the final key receives longTag6.
        map.put(putThenKey6(putThenKey5(putThenKey4(putThenKey3(putThenKey2(CollectionFactory.firstKey(), this.longTag1, map), this.stringTag2, map), this.intTag3, map), this.longTag4, map), this.longTag5, map), this.longTag6);
        // Tag 7 has no field, so it gets an entry through putNull instead of a chain step.
        putNull(7, map);
        // Here the chain restarts from the literal key 8, because the run broke at 7.
        map.put(putThenKey9(8, this.intTag8, map), this.longTag9);
        putNull(10, map);
        // The chain starts at key 11. Tag 26 is handled by Arguments.putThenKey26 rather than the
        // class's own helper, and the key returned by putThenKey21 is put with null because tag 21
        // has no field.
        map.put(putThenKey21(putThenKey20(putThenKey19(putThenKey18(putThenKey17(putThenKey16(putThenKey15(putThenKey14(Arguments.putThenKey26(putThenKey13(putThenKey12(11, this.longTag11, map), this.stringTag12, map), this.stringTag13, map), this.stringTag26, map), this.intTag14, map), this.intTag15, map), this.stringTag16, map), this.intTag17, map), this.longTag18, map), this.stringTag19, map), this.longTag20, map), null);
        // Tags 22 and 23 have no field either; they are filled with null through putAt before the
        // chain resumes at 24.
        CollectionFactory.putAt(null, map, 22);
        CollectionFactory.putAt(null, map, 23);
        map.put(putThenKey25(24, this.stringTag24, map), this.intTag25);
        return map;
    }

    /**
     * Always returns null; callers must not assume a map.
     */
    public Map getFieldsMapForLogging() {
        return null;
    }

    @Override
    public void serialize(ProtoWriter protoWriter) {
        // Tags 7, 10, 21, 22 and 23 are never written, and 26 is written right after 13.
        SharedChecks.checkNotNull(protoWriter, 0);
        protoWriter.write(1, this.longTag1);
        protoWriter.write(2, this.stringTag2);
        protoWriter.write(3, this.intTag3);
        protoWriter.write(4, this.longTag4);
        protoWriter.write(5, this.longTag5);
        protoWriter.write(6, this.longTag6);
        protoWriter.write(8, this.intTag8);
        protoWriter.write(9, this.longTag9);
        protoWriter.write(11, this.longTag11);
        protoWriter.write(12, this.stringTag12);
        protoWriter.write(13, this.stringTag13);
        protoWriter.write(26, this.stringTag26);
        protoWriter.write(14, this.intTag14);
        protoWriter.write(15, this.intTag15);
        protoWriter.write(16, this.stringTag16);
        protoWriter.write(17, this.intTag17);
        protoWriter.write(18, this.longTag18);
        protoWriter.write(19, this.stringTag19);
        protoWriter.write(20, this.longTag20);
        protoWriter.write(24, this.stringTag24);
        protoWriter.write(25, this.intTag25);
    }

    @Override
    public String toString() {
        StringBuilder builder = SharedHelpers.newBuilder();
        // The header slice 0 to 20 goes in first with no field attached.
        builder.append(decode(0, 20, 16514));
        FieldAppender.append(this.longTag1, decode(20, 27, 17464), builder);
        FieldAppender.append(this.stringTag2, decode(27, 46, 20197), builder);
        // Integer fields pass through ValueUtil.asString before appending, while Long and String
        // fields are passed as they are.
        FieldAppender.append(ValueUtil.asString(this.intTag3), decode(46, 60, 30518), builder);
        FieldAppender.append(this.longTag4, decode(60, 75, 28860), builder);
        FieldAppender.append(this.longTag5, decode(75, 85, 19220), builder);
        FieldAppender.append(this.longTag6, decode(85, 95, 22219), builder);
        FieldAppender.append(ValueUtil.asString(this.intTag8), decode(95, 110, 18196), builder);
        FieldAppender.append(this.longTag9, decode(110, 120, 21418), builder);
        FieldAppender.append(this.longTag11, decode(120, 131, 16659), builder);
        FieldAppender.append(this.stringTag12, decode(131, 139, 20929), builder);
        FieldAppender.append(this.stringTag13, decode(139, 155, 23724), builder);
        // stringTag26 is labelled at this position in the table, so the slice order follows the
        // field order and not the tag number.
        FieldAppender.append(this.stringTag26, decode(155, 179, 20276), builder);
        FieldAppender.append(ValueUtil.asString(this.intTag14), decode(179, 204, 23597), builder);
        FieldAppender.append(ValueUtil.asString(this.intTag15), decode(204, 227, 19001), builder);
        FieldAppender.append(this.stringTag16, decode(227, 242, 24190), builder);
        FieldAppender.append(ValueUtil.asString(this.intTag17), decode(242, 259, 30650), builder);
        FieldAppender.append(this.longTag18, decode(259, 271, 22352), builder);
        FieldAppender.append(this.stringTag19, decode(271, 281, 19648), builder);
        FieldAppender.append(this.longTag20, decode(281, 300, 21429), builder);
        FieldAppender.append(this.stringTag24, decode(300, 316, 24082), builder);
        // The last field goes through BaseRecord.appendLast, whose return value is what toString
        // returns.
        return BaseRecord.appendLast(ValueUtil.asString(this.intTag25), decode(316, 330, 20947), builder);
    }
}
