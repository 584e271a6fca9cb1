/*
 * Holds fifteen nullable public fields of one record and exposes them as a map, as numbered writes
 * to a ProtoWriter and as labelled text. Each of the three paths visits field15 right after
 * field5, so traversal order differs from the numeric order of the suffixes. The three paths must
 * stay in step whenever a field is added or moved. Labels for the text are slices of a static
 * XOR-encoded table, decoded again on every toString call.
 */
package app.media;

import java.util.Map;

public final class HttpRequest extends BaseRecord {
  /**
   * Label table for toString; its slices run back to back from index 0 to 215, each with a
   * separate key.
   */
  private static short[] encodedChars = {17788, 17738, 17734, 17788, 17738, 17769, 17735, 17732, 17728, 17752, 17784, 17758, 17755, 17755, 17732, 17753, 17759, 17789, 17730, 17743, 17742, 17732, 17675, 17744, 18994, 18979, 18979, 18950, 19005, 19002, 18978, 18982, 18998, 18970, 18999, 19727, 19742, 19742, 19740, 19713, 19734, 19769, 19727, 19738, 19725, 19718, 19770, 19719, 19715, 19723, 21967, 21965, 21980, 21976, 21957, 21955, 21954, 22015, 21976, 21965, 21976, 21961, 22299, 22298, 22281, 22294, 22300, 22298, 22332, 22302, 22283, 22298, 22296, 22288, 22285, 22278, 24045, 24044, 24063, 24032, 24042, 24044, 24006, 24058, 23859, 23855, 23842, 23866, 23841, 23842, 23840, 23848, 23824, 23846, 23856, 23856, 23850, 23852, 23853, 23818, 23847, 30407, 30401, 30404, 30404, 30427, 30406, 30400, 30434, 30429, 30416, 30417, 30427, 30448, 30401, 30406, 30421, 30400, 30429, 30427, 30426, 28817, 28812, 28808, 28800, 28840, 28822, 21261, 21266, 21279, 21278, 21268, 21310, 21261, 21278, 21269, 21263, 21295, 21250, 21259, 21278, 18804, 18795, 18790, 18791, 18797, 18763, 18790, 29009, 29006, 28995, 28994, 29000, 29035, 29000, 28996, 28998, 29003, 28994, 17811, 17804, 17793, 17792, 17802, 17832, 17792, 17793, 17804, 17796, 17826, 17815, 17802, 17808, 17813, 17836, 17793, 19521, 19550, 19539, 19538, 19544, 19577, 19542, 19546, 19538, 24170, 24181, 24184, 24185, 24179, 24136, 24181, 24177, 24185, 24140, 24179, 24175, 24181, 24168, 24181, 24179, 24178, 22648, 22638, 22651, 22636, 22631, 22619, 22630, 22626, 22634, 22598, 22625, 22594, 22652};
  
  public String field1;
  
  public String field2;
  
  public String field3;
  
  public String field5;
  
  public String field6;
  
  public String field15;
  
  public String field11;
  
  public String field13;
  
  public String field12;
  
  /**
   * The only Integer field here. toString turns it into text with ValueUtil.asString before
   * appending, while every other field is a String passed directly.
   */
  public Integer field8;
  
  public String field14;
  
  public String field4;
  
  public String field7;
  
  public String field9;
  
  public String field10;
  
  // XOR-decodes the slice [start, end) of encodedChars with the given key.
  private static String decode(int start, int end, int key) {
    // Output length is end - start, so equal bounds give an empty string and reversed bounds throw
    // NegativeArraySizeException.
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      // The short is widened to int for the XOR, and the char cast keeps the low 16 bits of the
      // result.
      chars[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(chars);
  }
  
  public HttpRequest() {
    // Same last two constructor values as Book and Segment, with a class-specific first value.
    super(4470, defaultSamplingRate(), 0, -1);
  }
  
  public Map getFieldsMap() {
    Map map = CollectionFactory.newMap();
    // Innermost call first: field1 through field5 are chained, then field15, then field6 onward.
    // The final result keys field14 in the closing map.put, so the nesting order fixes which key
    // each value meets.
    map.put(putThenKey14(putThenKey13(putThenKey12(putThenKey11(putThenKey10(putThenKey9(putThenKey8(putThenKey7(putThenKey6(putThenKey15(putThenKey5(putThenKey4(putThenKey3(putThenKey2(CollectionFactory.firstKey(), this.field1, map), this.field2, map), this.field3, map), this.field4, map), this.field5, map), this.field15, map), this.field6, map), this.field7, map), this.field8, map), this.field9, map), this.field10, map), this.field11, map), this.field12, map), this.field13, map), this.field14);
    return map;
  }
  
  public Map getFieldsMapForLogging() {
    // No map is produced; callers receive null.
    return null;
  }
  
  @Override
  public void serialize(ProtoWriter writer) {
    // The writer check precedes all writes.
    SharedChecks.checkNotNull(writer, 0);
    writer.writeField(1, this.field1);
    writer.writeField(2, this.field2);
    writer.writeField(3, this.field3);
    writer.writeField(4, this.field4);
    writer.writeField(5, this.field5);
    // Tag 15 is written between tags 5 and 6 rather than last, so write order follows the
    // traversal order, not the tag value.
    writer.writeField(15, this.field15);
    writer.writeField(6, this.field6);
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
    // Opens the text with the 24-char slice 0 to 23.
    stringBuilder.append(decode(0, 24, 17707));
    // str2 is reassigned for each later label only after the preceding appendField has consumed
    // it, so each reassignment must stay directly before its own append.
    String str2 = decode(24, 35, 19027);
    FieldAppender.appendField(this.field1, str2, stringBuilder);

    str2 = decode(35, 50, 19822);
    FieldAppender.appendField(this.field2, str2, stringBuilder);

    str2 = decode(50, 62, 21932);
    FieldAppender.appendField(this.field3, str2, stringBuilder);

    String s = decode(62, 76, 22399);
    FieldAppender.appendField(this.field4, s, stringBuilder);

    str2 = decode(76, 84, 23945);
    FieldAppender.appendField(this.field5, str2, stringBuilder);

    str2 = decode(84, 101, 23875);
    FieldAppender.appendField(this.field15, str2, stringBuilder);

    str2 = decode(101, 121, 30388);
    FieldAppender.appendField(this.field6, str2, stringBuilder);

    str2 = decode(121, 127, 28901);
    FieldAppender.appendField(this.field7, str2, stringBuilder);

    str2 = decode(127, 141, 21371);
    // s is reused for the converted field8 value once its earlier role as the field4 label is
    // done.
    s = ValueUtil.asString(this.field8);
    FieldAppender.appendField(s, str2, stringBuilder);

    str2 = decode(141, 148, 18690);
    FieldAppender.appendField(this.field9, str2, stringBuilder);

    str2 = decode(148, 159, 28967);
    FieldAppender.appendField(this.field10, str2, stringBuilder);

    str2 = decode(159, 176, 17893);
    FieldAppender.appendField(this.field11, str2, stringBuilder);

    str2 = decode(176, 185, 19511);
    FieldAppender.appendField(this.field12, str2, stringBuilder);

    str2 = decode(185, 202, 24092);
    FieldAppender.appendField(this.field13, str2, stringBuilder);

    str2 = decode(202, 215, 22543);
    // field14 closes the text through finishToString, which returns the finished string instead of
    // appending like the calls above.
    return finishToString(this.field14, str2, stringBuilder);
  }
}
