/*
 * Holds fifteen nullable public fields of one record and renders them as a map, as numbered
 * ProtoWriter writes and as labelled text. Each path visits field15 right after field6 rather than
 * last. Changing that position in one path without the others would put map keys, write order and
 * text labels out of step. Labels are slices of a static table decoded per call with per-slice
 * keys. Every Integer field is converted to text before it is appended, including the last one.
 */
package app.media;

import java.util.Map;

public final class Segment extends BaseRecord {
  /**
   * Label slices cover index 0 to 256 with no gaps, each paired with its own key in toString.
   */
  private static short[] encodedChars = {22617, 22639, 22627, 22599, 22633, 22626, 22651, 22603, 22632, 22632, 22635, 22637, 22650, 22621, 22635, 22653, 22653, 22631, 22625, 22624, 22574, 22645, 18006, 17989, 18036, 18011, 18006, 17988, 17988, 20443, 20440, 20440, 20443, 20445, 20426, 20477, 20447, 20426, 20443, 20441, 20433, 20428, 20423, 20746, 20745, 20745, 20746, 20748, 20763, 20779, 20762, 20765, 20750, 20763, 20742, 20736, 20737, 20795, 21925, 21926, 21926, 21925, 21923, 21940, 21893, 21934, 21924, 21906, 21925, 21921, 21939, 21935, 21934, 19966, 19965, 19965, 19966, 19960, 19951, 19934, 19957, 19967, 19919, 28840, 28843, 28843, 28840, 28846, 28857, 28804, 28841, 29588, 29591, 29591, 29588, 29586, 29573, 29629, 29598, 29584, 29589, 29592, 29599, 29590, 29623, 29584, 29592, 29597, 29588, 29589, 29620, 29571, 29571, 29598, 29571, 23998, 23997, 23997, 23998, 23992, 23983, 23959, 23988, 23994, 23999, 23986, 23989, 23996, 23965, 23994, 23986, 23991, 23998, 23999, 23945, 23998, 23994, 23976, 23988, 23989, 20352, 20355, 20355, 20352, 20358, 20369, 20393, 20362, 20356, 20353, 20364, 20363, 20354, 20407, 20352, 20374, 20368, 20361, 20369, 20401, 20380, 20373, 20352, 20952, 20955, 20955, 20952, 20958, 20937, 20974, 20952, 20942, 20942, 20948, 20946, 20947, 20980, 20953, 28793, 28794, 28794, 28793, 28799, 28776, 28751, 28776, 28797, 28782, 28776, 28750, 28793, 28797, 28783, 28787, 28786, 29502, 29501, 29501, 29502, 29496, 29487, 29448, 29487, 29498, 29481, 29487, 29455, 18394, 18393, 18393, 18394, 18396, 18379, 18411, 18384, 18379, 18398, 18387, 18419, 18384, 18398, 18395, 18390, 18385, 18392, 18411, 24565, 24567, 24554, 24545, 24560, 24550, 24561, 24534, 24544, 24566, 24566, 24556, 24554, 24555, 24524, 24545, 24569, 24571, 24550, 24557, 24572, 24554, 24573, 24538, 24572, 24571, 24559, 24552, 24554, 24556};
  
  /**
   * Five Long, four String and six Integer fields, all boxed and so able to hold null.
   */
  public Long field1;
  
  public Long field5;
  
  public Long field3;
  
  public Long field11;
  
  public Long field12;
  
  public String field6;
  
  public String field15;
  
  public String field9;
  
  public String field13;
  
  public Integer field2;
  
  public Integer field4;
  
  public Integer field7;
  
  public Integer field8;
  
  public Integer field10;
  
  public Integer field14;
  
  // XOR-decodes the slice [start, end) of encodedChars with the given key.
  private static String decode(int start, int end, int key) {
    // Array length end - start: equal bounds give an empty string and reversed bounds throw
    // NegativeArraySizeException.
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      // The XOR runs on the int-widened short, and the char cast keeps the low 16 bits.
      chars[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(chars);
  }
  
  public Segment() {
    // The last two constructor values match Book and HttpRequest; the first is specific to this
    // class.
    super(5344, defaultSamplingRate(), 0, -1);
  }
  
  public Map getFieldsMap() {
    Map map = CollectionFactory.newMap();
    // Innermost first: field1 to field6, then field15, then field7 onward, each result feeding the
    // next call. putThenKey14's result keys field14 in the outer put.
    map.put(putThenKey14(putThenKey13(putThenKey12(putThenKey11(putThenKey10(putThenKey9(putThenKey8(putThenKey7(putThenKey15(putThenKey6(putThenKey5(putThenKey4(putThenKey3(putThenKey2(CollectionFactory.firstKey(), this.field1, map), this.field2, map), this.field3, map), this.field4, map), this.field5, map), this.field6, map), this.field15, map), this.field7, map), this.field8, map), this.field9, map), this.field10, map), this.field11, map), this.field12, map), this.field13, map), this.field14);
    return map;
  }
  
  public Map getFieldsMapForLogging() {
    // Returns null; callers get no logging map.
    return null;
  }
  
  @Override
  public void serialize(ProtoWriter writer) {
    // The writer check precedes the first write.
    SharedChecks.checkNotNull(writer, 0);
    writer.writeField(1, this.field1);
    writer.writeField(2, this.field2);
    writer.writeField(3, this.field3);
    writer.writeField(4, this.field4);
    writer.writeField(5, this.field5);
    writer.writeField(6, this.field6);
    // Tag 15 is written between tags 6 and 7, matching the traversal order used by getFieldsMap
    // and toString.
    writer.writeField(15, this.field15);
    writer.writeField(7, this.field7);
    writer.writeField(8, this.field8);
    writer.writeField(9, this.field9);
    writer.writeField(10, this.field10);
    writer.writeField(11, this.field11);
    writer.writeField(12, this.field12);
    writer.writeField(13, this.field13);
    writer.writeField(14, this.field14);
  }
  
  @Override
  public String toString() {
    StringBuilder stringBuilder = SharedHelpers.newStringBuilder();
    // Opens the text with the 22-char slice 0 to 21.
    stringBuilder.append(decode(0, 22, 22542));
    String str3 = decode(22, 29, 17975);
    FieldAppender.appendField(this.field1, str3, stringBuilder);

    String str1 = decode(29, 43, 20414);
    Integer integer = this.field2;
    // field2 is an Integer and is converted to text before appending.
    FieldAppender.appendField(ValueUtil.asString(integer), str1, stringBuilder);
    // field3's label is decoded only after field2 has been appended, so the output order of label
    // and value pairs is unchanged.
    String str5 = decode(43, 58, 20847);

    FieldAppender.appendField(this.field3, str5, stringBuilder);

    String s2 = decode(58, 73, 21952);
    str5 = ValueUtil.asString(this.field4);
    FieldAppender.appendField(str5, s2, stringBuilder);

    String str8 = decode(73, 83, 19867);
    FieldAppender.appendField(this.field5, str8, stringBuilder);

    String s1 = decode(83, 91, 28877);
    FieldAppender.appendField(this.field6, s1, stringBuilder);

    // field15's label is the 24-char slice 91 to 114, taken right after field6's label to match
    // the traversal order.
    s1 = decode(91, 115, 29681);
    FieldAppender.appendField(this.field15, s1, stringBuilder);

    String str6 = decode(115, 140, 24027);
    // s1 and str6 swap roles from here on: the label sits in one and the converted value in the
    // other, and the appendField argument order changes to match.
    s1 = ValueUtil.asString(this.field7);
    FieldAppender.appendField(s1, str6, stringBuilder);

    s1 = decode(140, 163, 20453);
    str6 = ValueUtil.asString(this.field8);
    FieldAppender.appendField(str6, s1, stringBuilder);

    s1 = decode(163, 178, 20925);
    FieldAppender.appendField(this.field9, s1, stringBuilder);

    s1 = decode(178, 195, 28700);
    str6 = ValueUtil.asString(this.field10);
    FieldAppender.appendField(str6, s1, stringBuilder);

    s1 = decode(195, 207, 29531);
    FieldAppender.appendField(this.field11, s1, stringBuilder);

    s1 = decode(207, 226, 18367);
    FieldAppender.appendField(this.field12, s1, stringBuilder);

    s1 = decode(226, 242, 24453);
    FieldAppender.appendField(this.field13, s1, stringBuilder);

    s1 = decode(242, 256, 24457);
    // field14 is an Integer, so unlike the other records its value is converted to text before
    // finishToString builds the returned string.
    str6 = ValueUtil.asString(this.field14);
    return finishToString(str6, s1, stringBuilder);
  }
}
