/*
 * Holds sixteen nullable public fields of one record, mixing Long, String and Integer types, and
 * renders them as a map, as numbered ProtoWriter writes and as labelled text. All three paths go
 * strictly from field1 to field16, unlike HttpRequest and Segment, which move field15 earlier.
 * toString decodes each label from a slice of a static table with its own key. Integer values are
 * turned into text before they are appended. The fields and the table are only read.
 */
package app.media;

import java.util.Map;

public final class Message3 extends BaseRecord {
  /**
   * Label slices run back to back from index 0 to 253. A label's text depends on both its bounds
   * and the key passed with them.
   */
  private static short[] encodedChars = {17378, 17364, 17368, 17381, 17350, 17396, 17351, 17392, 17363, 17363, 17360, 17366, 17345, 17382, 17360, 17350, 17350, 17372, 17370, 17371, 17301, 17358, 19190, 19173, 19156, 19195, 19190, 19172, 19172, 23268, 23271, 23271, 23268, 23266, 23285, 23234, 23264, 23285, 23268, 23270, 23278, 23283, 23288, 29061, 29062, 29062, 29061, 29059, 29076, 29092, 29077, 29074, 29057, 29076, 29065, 29071, 29070, 29108, 29926, 29925, 29925, 29926, 29920, 29943, 29894, 29925, 29943, 29911, 23500, 23503, 23503, 23500, 23498, 23517, 23532, 23488, 23517, 23549, 22618, 22617, 22617, 22618, 22620, 22603, 22650, 22609, 22619, 22637, 22618, 22622, 22604, 22608, 22609, 19034, 19033, 19033, 19034, 19036, 19019, 19066, 19019, 19019, 19030, 19051, 30260, 30263, 30263, 30260, 30258, 30245, 30232, 30261, 23576, 23579, 23579, 23576, 23582, 23561, 23604, 23571, 23566, 23561, 23580, 23571, 23582, 23576, 23604, 23577, 20408, 20411, 20411, 20408, 20414, 20393, 20369, 20402, 20412, 20409, 20404, 20403, 20410, 20379, 20412, 20404, 20401, 20408, 20409, 20367, 20408, 20412, 20398, 20402, 20403, 28961, 28962, 28962, 28961, 28967, 28976, 28936, 28971, 28965, 28960, 28973, 28970, 28963, 28950, 28961, 28983, 28977, 28968, 28976, 28944, 28989, 28980, 28961, 18819, 18816, 18816, 18819, 18821, 18834, 18869, 18834, 18823, 18836, 18834, 18868, 18819, 18823, 18837, 18825, 18824, 16942, 16941, 16941, 16942, 16936, 16959, 16927, 16930, 16942, 16953, 29144, 29147, 29147, 29144, 29150, 29129, 29161, 29138, 29129, 29148, 29137, 29169, 29138, 29148, 29145, 29140, 29139, 29146, 29161, 18933, 18935, 18922, 18913, 18928, 18918, 18929, 18902, 18928, 18935, 18915, 18916, 18918, 18912, 22025, 22026, 22076, 22047, 22047, 22044, 22042, 22029, 22058, 22044, 22026, 22026, 22032, 22038, 22039, 22064, 22045};
  
  /**
   * Six Long, four String and six Integer fields, all boxed and so able to hold null.
   */
  public Long field1;
  
  public Long field4;
  
  public Long field14;
  
  public Long field3;
  
  public Long field5;
  
  public Long field7;
  
  public String field8;
  
  public String field9;
  
  public String field13;
  
  public String field16;
  
  /**
   * Integer fields such as this one go through ValueUtil.asString in toString; the Long and String
   * fields are passed directly.
   */
  public Integer field2;
  
  public Integer field6;
  
  public Integer field10;
  
  public Integer field11;
  
  public Integer field12;
  
  public Integer field15;
  
  // XOR-decodes the slice [start, end) of encodedChars with the given key.
  private static String decode(int start, int end, int key) {
    // Length end - start: zero gives an empty string, negative throws NegativeArraySizeException,
    // and an end past the table throws inside the loop.
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      // XOR works on the int-widened short, and the char cast keeps the low 16 bits.
      chars[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(chars);
  }
  
  public Message3() {
    // The last two constructor values differ from the other three records, which pass 0 and -1
    // there.
    super(6256, defaultSamplingRate(), 2, 0);
  }
  
  public Map getFieldsMap() {
    Map map = CollectionFactory.newMap();
    // Sixteen nested calls run innermost first, passing each result on as the next call's first
    // argument, starting from firstKey() with field1. putThenKey16's result becomes the key for
    // field16 in the outer put.
    map.put(putThenKey16(putThenKey15(putThenKey14(putThenKey13(putThenKey12(putThenKey11(putThenKey10(putThenKey9(putThenKey8(putThenKey7(putThenKey6(putThenKey5(putThenKey4(putThenKey3(putThenKey2(CollectionFactory.firstKey(), this.field1, map), this.field2, map), this.field3, map), this.field4, map), this.field5, map), this.field6, map), this.field7, map), this.field8, map), this.field9, map), this.field10, map), this.field11, map), this.field12, map), this.field13, map), this.field14, map), this.field15, map), this.field16);
    return map;
  }
  
  public Map getFieldsMapForLogging() {
    // Returns null; no logging map is built.
    return null;
  }
  
  @Override
  public void serialize(ProtoWriter writer) {
    // The writer check comes before any write.
    SharedChecks.checkNotNull(writer, 0);
    // Tags 1 to 16 follow the suffixes in order, so a reordering here changes only write order,
    // while a changed number changes the value's tag.
    writer.writeField(1, this.field1);
    writer.writeField(2, this.field2);
    writer.writeField(3, this.field3);
    writer.writeField(4, this.field4);
    writer.writeField(5, this.field5);
    writer.writeField(6, this.field6);
    writer.writeField(7, this.field7);
    writer.writeField(8, this.field8);
    writer.writeField(9, this.field9);
    writer.writeField(10, this.field10);
    writer.writeField(11, this.field11);
    writer.writeField(12, this.field12);
    writer.writeField(13, this.field13);
    writer.writeField(14, this.field14);
    writer.writeField(15, this.field15);
    writer.writeField(16, this.field16);
  }
  
  @Override
  public String toString() {
    StringBuilder stringBuilder = SharedHelpers.newStringBuilder();
    // Opens the text with the 22-char slice 0 to 21.
    stringBuilder.append(decode(0, 22, 17333));
    // Labels are decoded inline here, one call per field, before the value is appended.
    FieldAppender.appendField(this.field1, decode(22, 29, 19095), stringBuilder);
    // field2 is an Integer, so it is converted to a String before reaching appendField.
    FieldAppender.appendField(ValueUtil.asString(this.field2), decode(29, 43, 23169), stringBuilder);

    FieldAppender.appendField(this.field3, decode(43, 58, 29152), stringBuilder);

    // From here each label is held in a local, and the locals are reused once their earlier use is
    // finished.
    String s = decode(58, 68, 29827);
    FieldAppender.appendField(this.field4, s, stringBuilder);

    s = decode(68, 78, 23465);
    FieldAppender.appendField(this.field5, s, stringBuilder);

    String s1 = decode(78, 93, 22591);
    // str carries the converted Integer value, while s1 carries its label, which keeps the
    // appendField argument order of value then label.
    String str = ValueUtil.asString(this.field6);
    FieldAppender.appendField(str, s1, stringBuilder);

    String str1 = decode(93, 104, 19007);
    FieldAppender.appendField(this.field7, str1, stringBuilder);

    str1 = decode(104, 112, 30289);
    FieldAppender.appendField(this.field8, str1, stringBuilder);

    str1 = decode(112, 128, 23677);
    FieldAppender.appendField(this.field9, str1, stringBuilder);

    str1 = decode(128, 153, 20445);
    // str is reassigned for each Integer field (field10, field11, field12, field15) right before
    // its append.
    str = ValueUtil.asString(this.field10);
    FieldAppender.appendField(str, str1, stringBuilder);

    str1 = decode(153, 176, 28996);
    str = ValueUtil.asString(this.field11);
    FieldAppender.appendField(str, str1, stringBuilder);

    str1 = decode(176, 193, 18918);
    str = ValueUtil.asString(this.field12);
    FieldAppender.appendField(str, str1, stringBuilder);

    str1 = decode(193, 203, 16971);
    FieldAppender.appendField(this.field13, str1, stringBuilder);

    str1 = decode(203, 222, 29117);
    FieldAppender.appendField(this.field14, str1, stringBuilder);

    str1 = decode(222, 236, 18821);
    str = ValueUtil.asString(this.field15);
    FieldAppender.appendField(str, str1, stringBuilder);

    str1 = decode(236, 253, 22137);
    // field16 is a String and closes the text through finishToString, whose return value is the
    // result.
    return finishToString(this.field16, str1, stringBuilder);
  }
}
