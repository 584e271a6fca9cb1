/*
 * Holds one record of fourteen public nullable fields and renders it three ways: as a map built by
 * a chain of key-returning helper calls, as numbered writes to a ProtoWriter, and as text whose
 * labels are decoded at run time from a static table. All three paths visit the fields in the same
 * order, field1 through field14. A new field therefore has to be added to each path at the
 * matching position. The methods read the fields and the table but never change them.
 */
package app.media;

import java.util.Map;

public final class Book extends BaseRecord {
  /**
   * Label text for toString, stored as contiguous slices. Each slice ends where the next starts,
   * from index 0 up to 273, and each slice is read with its own key.
   */
  private static short[] encodedChars = {29122, 29172, 29176, 29126, 29176, 29172, 29159, 29153, 29138, 29177, 29172, 29158, 29158, 29168, 29158, 29142, 29172, 29177, 29177, 29126, 29168, 29158, 29158, 29180, 29178, 29179, 29148, 29179, 29125, 29159, 29178, 29170, 29159, 29168, 29158, 29158, 29109, 29166, 17369, 17352, 17352, 17403, 17369, 17364, 17364, 17387, 17373, 17355, 17355, 17361, 17367, 17366, 17393, 17372, 18678, 18663, 18663, 18644, 18680, 18683, 18675, 18628, 18659, 18678, 18661, 18659, 18628, 18674, 18660, 18660, 18686, 18680, 18681, 18654, 18675, 23075, 23090, 23090, 23061, 23075, 23088, 23087, 23057, 23094, 23075, 23088, 23094, 23057, 23079, 23089, 23089, 23083, 23085, 23084, 23051, 23078, 17001, 17002, 17023, 17023, 17006, 17017, 17010, 16967, 17006, 17021, 17006, 16999, 16987, 17000, 17023, 29356, 29358, 29347, 29347, 29340, 29371, 29358, 29352, 29354, 29186, 29201, 29186, 29193, 29203, 29235, 29198, 29194, 29186, 29226, 29204, 29393, 29381, 29408, 29399, 29387, 29390, 29382, 29412, 29390, 29379, 29396, 29389, 29392, 24292, 24304, 24275, 24306, 24289, 24318, 24308, 24306, 24277, 24290, 24318, 24315, 24307, 24259, 24302, 24295, 24306, 18971, 18959, 18988, 18957, 18974, 18945, 18955, 18957, 19004, 18961, 18968, 18957, 29798, 29810, 29766, 29818, 29814, 29763, 29808, 29799, 29798, 29820, 29818, 29819, 24501, 24491, 24487, 24500, 24498, 24449, 24490, 24487, 24501, 24501, 24483, 24501, 24469, 24498, 24500, 24483, 24487, 24491, 24469, 24483, 24501, 24501, 24495, 24489, 24488, 24463, 24482, 18515, 18511, 18498, 18517, 18506, 18502, 18507, 18547, 18511, 18517, 18504, 18515, 18515, 18507, 18510, 18505, 18496, 18548, 18515, 18502, 18515, 18498, 18547, 18526, 18519, 18498, 19260, 19235, 19246, 19247, 19237, 19215, 19235, 19257, 19206, 19243, 19262, 19247, 19236, 19241, 19251, 17112, 17095, 17098, 17099, 17089, 17131, 17088, 17101, 17089, 17098, 17095, 17088, 17097, 17122, 17103, 17114, 17099, 17088, 17101, 17111};
  
  /**
   * Boxed so the field can be left null; nothing in this class checks or defaults any field.
   */
  public Long field4;
  
  public Long field6;
  
  public Long field14;
  
  public Long field13;
  
  public Long field12;
  
  public String field1;
  
  public String field2;
  
  public String field3;
  
  public String field5;
  
  public String field8;
  
  public String field7;
  
  public String field9;
  
  public String field10;
  
  public String field11;
  
  // XOR-decodes the slice [start, end) of encodedChars with the given key.
  private static String decode(int start, int end, int key) {
    // The result has end - start chars. An equal start and end gives an empty string, an end below
    // start throws NegativeArraySizeException, and an end past the table length fails inside the
    // loop with ArrayIndexOutOfBoundsException.
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      // Each short is widened to int before the XOR, and the cast back to char keeps only the low
      // 16 bits, so only the key's low 16 bits affect the output.
      chars[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(chars);
  }
  
  public Book() {
    // Passes fixed values to BaseRecord. The first value is specific to this class; the last two
    // match HttpRequest and Segment but differ from Message3.
    super(5096, defaultSamplingRate(), 0, -1);
  }
  
  public Map getFieldsMap() {
    Map map = CollectionFactory.newMap();
    // The nested calls run innermost first. firstKey() goes to putThenKey2 along with field1 and
    // the map, and each call's result becomes the first argument of the next. The value returned
    // by putThenKey14 is the key under which map.put finally stores field14, so reordering the
    // nesting changes which value meets which key.
    map.put(putThenKey14(putThenKey13(putThenKey12(putThenKey11(putThenKey10(putThenKey9(putThenKey8(putThenKey7(putThenKey6(putThenKey5(putThenKey4(putThenKey3(putThenKey2(CollectionFactory.firstKey(), this.field1, map), this.field2, map), this.field3, map), this.field4, map), this.field5, map), this.field6, map), this.field7, map), this.field8, map), this.field9, map), this.field10, map), this.field11, map), this.field12, map), this.field13, map), this.field14);
    return map;
  }
  
  public Map getFieldsMapForLogging() {
    // Returns null without building a map, so any caller must test the result before using it.
    return null;
  }
  
  @Override
  public void serialize(ProtoWriter writer) {
    // The writer check runs before the first write, so no field is written ahead of it.
    SharedChecks.checkNotNull(writer, 0);
    // Each value goes out under the number matching its field suffix, 1 to 14 in order; changing a
    // number changes how that value is tagged in the output.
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
  }
  
  @Override
  public String toString() {
    StringBuilder stringBuilder = SharedHelpers.newStringBuilder();
    // Opens the text with the 38-char slice at indexes 0 to 37. Every later label is likewise a
    // slice with its own key, so a slice's bounds and its key must change together.
    stringBuilder.append(decode(0, 38, 29077));
    String str = decode(38, 54, 17336);
    // appendField takes the value first and the label second. The Long fields go in as they are,
    // with no ValueUtil.asString step.
    FieldAppender.appendField(this.field1, str, stringBuilder);

    String str2 = decode(54, 75, 18583);
    FieldAppender.appendField(this.field2, str2, stringBuilder);

    String str1 = decode(75, 96, 23106);
    FieldAppender.appendField(this.field3, str1, stringBuilder);

    String s2 = decode(96, 111, 16907);
    FieldAppender.appendField(this.field4, s2, stringBuilder);

    String s3 = decode(111, 120, 29391);
    FieldAppender.appendField(this.field5, s3, stringBuilder);

    String s4 = decode(120, 131, 29287);
    FieldAppender.appendField(this.field6, s4, stringBuilder);

    String str5 = decode(131, 144, 29346);
    FieldAppender.appendField(this.field7, str5, stringBuilder);

    String str6 = decode(144, 161, 24215);
    FieldAppender.appendField(this.field8, str6, stringBuilder);

    String str7 = decode(161, 173, 19048);
    FieldAppender.appendField(this.field9, str7, stringBuilder);

    String str8 = decode(173, 185, 29717);
    FieldAppender.appendField(this.field10, str8, stringBuilder);

    String str9 = decode(185, 212, 24518);
    FieldAppender.appendField(this.field11, str9, stringBuilder);

    String str10 = decode(212, 238, 18471);
    FieldAppender.appendField(this.field12, str10, stringBuilder);

    String str11 = decode(238, 253, 19274);
    FieldAppender.appendField(this.field13, str11, stringBuilder);

    String str12 = decode(253, 273, 17070);
    // The last field goes through finishToString instead of appendField, with the same value,
    // label and builder arguments, and that call produces the returned string. A new trailing
    // field must take over this call, and field14 would then move to appendField.
    return finishToString(this.field14, str12, stringBuilder);
  }
}
