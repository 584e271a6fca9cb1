/*
 * Holds one connection record as public nullable Long and String fields, each numbered by the tag
 * it is written under. serialize sends every field to a ProtoWriter by tag, getFieldsMap feeds the
 * same fields into a map through a nested chain of putThenKey helpers, and toString builds a
 * labelled text form from label strings decoded out of a static XOR-encoded table. All three
 * methods walk the fields in the same order, which is not ascending tag order: tag 20 comes right
 * after 13 and tag 21 right after 17. Callers set the fields directly after the no-argument
 * constructor.
 */
package app.media;

import java.util.Map;

public final class ConnectionEvent extends BaseRecord {

    /**
     * Label text for toString, stored as shorts that decode restores with a per-slice key; the
     * slices toString reads run back to back from 0 to 414 with no gaps, so lengthening one label
     * shifts the start and end of every later slice.
     */
    private static short[] encoded = {16624, 16582, 16586, 16628, 16586, 16582, 16597, 16595, 16608, 16587, 16582, 16596,
            16596, 16578, 16596, 16612, 16582, 16587, 16587, 16628, 16578, 16596, 16596, 16590, 16584, 16585, 16610,
            16585, 16579, 16519, 16604, 28848, 28833, 28833, 28818, 28848, 28861, 28861, 28802, 28852, 28834, 28834,
            28856, 28862, 28863, 28824, 28853, 21878, 21863, 21863, 21844, 21880, 21883, 21875, 21828, 21859, 21878,
            21861, 21859, 21828, 21874, 21860, 21860, 21886, 21880, 21881, 21854, 21875, 24036, 24053, 24053, 24018,
            24036, 24055, 24040, 24022, 24049, 24036, 24055, 24049, 24022, 24032, 24054, 24054, 24044, 24042, 24043,
            24012, 24033, 23425, 23426, 23447, 23447, 23430, 23441, 23450, 23471, 23430, 23445, 23430, 23439, 23462,
            23437, 23431, 23475, 23424, 23447, 22399, 22396, 22377, 22377, 22392, 22383, 22372, 22353, 22392, 22379,
            22392, 22385, 22350, 22377, 22396, 22383, 22377, 22349, 22398, 22377, 20440, 20435, 20441, 20478, 20444,
            20433, 20433, 20462, 20425, 20444, 20442, 20440, 19633, 19642, 19639, 19621, 19621, 19590, 19646, 19641,
            19640, 19635, 19607, 19619, 19634, 19647, 19641, 29602, 29609, 29604, 29622, 29622, 29589, 29613, 29610,
            29611, 29600, 29587, 29612, 29601, 29600, 29610, 20143, 20151, 20144, 20145, 20154, 20108, 20154, 20141,
            20137, 20154, 20141, 20126, 20138, 20155, 20150, 20144, 19481, 19457, 19462, 19463, 19468, 19514, 19468,
            19483, 19487, 19468, 19483, 19519, 19456, 19469, 19468, 19462, 17126, 17138, 17111, 17120, 17148, 17145,
            17137, 17107, 17145, 17140, 17123, 17146, 17127, 20926, 20906, 20873, 20904, 20923, 20900, 20910, 20904,
            20879, 20920, 20900, 20897, 20905, 20889, 20916, 20925, 20904, 22736, 22724, 22759, 22726, 22741, 22730,
            22720, 22726, 22775, 22746, 22739, 22726, 20165, 20177, 20218, 20183, 20162, 20179, 20184, 20181, 20175,
            21701, 21713, 21733, 21721, 21717, 21728, 21715, 21700, 21701, 21727, 21721, 21720, 23937, 23967, 23955,
            23936, 23942, 23989, 23966, 23955, 23937, 23937, 23959, 23937, 23969, 23942, 23936, 23959, 23955, 23967,
            23969, 23959, 23937, 23937, 23963, 23965, 23964, 23995, 23958, 22727, 22720, 22726, 22737, 22741, 22745,
            22759, 22737, 22727, 22727, 22749, 22747, 22746, 22769, 22746, 22736, 22752, 22749, 22745, 22737, 22777,
            22727, 18466, 18469, 18467, 18484, 18480, 18492, 18434, 18484, 18466, 18466, 18488, 18494, 18495, 18434,
            18469, 18480, 18467, 18469, 18437, 18488, 18492, 18484, 18460, 18466, 17548, 17547, 17549, 17562, 17566,
            17554, 17558, 17553, 17560, 17583, 17549, 17552, 17547, 17552, 17564, 17552, 17555, 16731, 16711, 16714,
            16733, 16706, 16718, 16707, 16763, 16711, 16733, 16704, 16731, 16731, 16707, 16710, 16705, 16712, 16746,
            16705, 16715, 16764, 16731, 16718, 16731, 16714, 16763, 16726, 16735, 16714, 19153, 19149, 19136, 19159,
            19144, 19140, 19145, 19185, 19149, 19159, 19146, 19153, 19153, 19145, 19148, 19147, 19138, 19190, 19153,
            19140, 19159, 19153, 19190, 19153, 19140, 19153, 19136, 19185, 19164, 19157, 19136};

    /**
     * The number in each field name is the tag serialize writes it under; every field is boxed, so
     * any may be left null.
     */
    public Long longTag4;
    public Long longTag5;
    public Long longTag16;
    public Long longTag17;
    public Long longTag18;
    public Long longTag19;
    public String stringTag1;
    public String stringTag2;
    public String stringTag3;
    public String stringTag6;
    public String stringTag7;
    public String stringTag8;
    public String stringTag9;
    public String stringTag10;
    public String stringTag11;
    public String stringTag12;
    public String stringTag13;
    public String stringTag20;
    public String stringTag14;
    public String stringTag15;
    public String stringTag21;

    // XORs the slice [start, end) of the encoded table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * The arguments are handed unchanged to BaseRecord; no field is set here.
     */
    public ConnectionEvent() {
        super(5094, defaultOptions(), 0, -1);
    }

    /**
     * The chain runs from the innermost call outward: the key from CollectionFactory.firstKey()
     * goes with stringTag1 into putThenKey2, and each helper's return value becomes the key
     * argument of the next. The last return value is the key under which longTag19 is put. Each
     * helper's number is the tag of the field that follows it, as with putThenKey20 taking
     * stringTag13 and putThenKey14 taking stringTag20, so moving a field means changing the
     * helpers around it as well.
     */
    public Map getFieldsMap() {
        Map map = CollectionFactory.newMap();
        map.put(putThenKey19(putThenKey18(putThenKey21(putThenKey17(putThenKey16(putThenKey15(putThenKey14(putThenKey20(putThenKey13(putThenKey12(putThenKey11(putThenKey10(putThenKey9(putThenKey8(putThenKey7(putThenKey6(putThenKey5(putThenKey4(putThenKey3(putThenKey2(CollectionFactory.firstKey(), this.stringTag1, map), this.stringTag2, map), this.stringTag3, map), this.longTag4, map), this.longTag5, map), this.stringTag6, map), this.stringTag7, map), this.stringTag8, map), this.stringTag9, map), this.stringTag10, map), this.stringTag11, map), this.stringTag12, map), this.stringTag13, map), this.stringTag20, map), this.stringTag14, map), this.stringTag15, map), this.longTag16, map), this.longTag17, map), this.stringTag21, map), this.longTag18, map), this.longTag19);
        return map;
    }

    /**
     * Always returns null, so any caller must check before using the result.
     */
    public Map getFieldsMapForLogging() {
        return null;
    }

    @Override
    public void serialize(ProtoWriter protoWriter) {
        SharedChecks.checkNotNull(protoWriter, 0);
        protoWriter.write(1, this.stringTag1);
        protoWriter.write(2, this.stringTag2);
        protoWriter.write(3, this.stringTag3);
        protoWriter.write(4, this.longTag4);
        protoWriter.write(5, this.longTag5);
        protoWriter.write(6, this.stringTag6);
        protoWriter.write(7, this.stringTag7);
        protoWriter.write(8, this.stringTag8);
        protoWriter.write(9, this.stringTag9);
        protoWriter.write(10, this.stringTag10);
        protoWriter.write(11, this.stringTag11);
        protoWriter.write(12, this.stringTag12);
        protoWriter.write(13, this.stringTag13);
        // Tag 20 is written between 13 and 14, and tag 21 below between 17 and 18, matching the
        // field order used in getFieldsMap and toString.
        protoWriter.write(20, this.stringTag20);
        protoWriter.write(14, this.stringTag14);
        protoWriter.write(15, this.stringTag15);
        protoWriter.write(16, this.longTag16);
        protoWriter.write(17, this.longTag17);
        protoWriter.write(21, this.stringTag21);
        protoWriter.write(18, this.longTag18);
        protoWriter.write(19, this.longTag19);
    }

    @Override
    public String toString() {
        StringBuilder builder = SharedHelpers.newBuilder();
        // The header slice 0 to 31 is appended with no field; each later line pairs one field with
        // its own label slice and key.
        builder.append(decode(0, 31, 16551));
        FieldAppender.append(this.stringTag1, decode(31, 47, 28881), builder);
        FieldAppender.append(this.stringTag2, decode(47, 68, 21783), builder);
        FieldAppender.append(this.stringTag3, decode(68, 89, 23941), builder);
        FieldAppender.append(this.longTag4, decode(89, 107, 23523), builder);
        FieldAppender.append(this.longTag5, decode(107, 127, 22301), builder);
        FieldAppender.append(this.stringTag6, decode(127, 139, 20413), builder);
        FieldAppender.append(this.stringTag7, decode(139, 154, 19670), builder);
        FieldAppender.append(this.stringTag8, decode(154, 169, 29637), builder);
        FieldAppender.append(this.stringTag9, decode(169, 185, 20191), builder);
        FieldAppender.append(this.stringTag10, decode(185, 201, 19561), builder);
        FieldAppender.append(this.stringTag11, decode(201, 214, 17045), builder);
        FieldAppender.append(this.stringTag12, decode(214, 231, 20941), builder);
        FieldAppender.append(this.stringTag13, decode(231, 243, 22691), builder);
        // The label for stringTag20 sits at this point in the table, between the labels for tags
        // 13 and 14, so the slice positions follow the field order and not the tag numbers.
        FieldAppender.append(this.stringTag20, decode(243, 252, 20150), builder);
        FieldAppender.append(this.stringTag14, decode(252, 264, 21686), builder);
        FieldAppender.append(this.stringTag15, decode(264, 291, 24050), builder);
        FieldAppender.append(this.longTag16, decode(291, 313, 22708), builder);
        FieldAppender.append(this.longTag17, decode(313, 337, 18513), builder);
        FieldAppender.append(this.stringTag21, decode(337, 354, 17663), builder);
        FieldAppender.append(this.longTag18, decode(354, 383, 16687), builder);
        // The last field goes through BaseRecord.appendLast, and its return value is the result of
        // toString, not the builder itself.
        return BaseRecord.appendLast(this.longTag19, decode(383, 414, 19109), builder);
    }
}
