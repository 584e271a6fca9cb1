/*
 * Builds a fixed-layout text block by XOR-decoding labels from a private table and appending them
 * between caller-supplied identifiers and numeric values. The constructor runs a few TextChecks on
 * a decoded marker and on literal strings to set two public flags. appendBlock writes the body:
 * after the first field it takes a delimiter char from ArrayBuilder.nextChar and reuses it before
 * every later identifier. toString wraps one such block in an outer delimiter and finishes the
 * text through ArrayBuilder.
 */
package app.media;

public final class LogBlockWriter {

  /**
   * Holds every label for this class; the decode calls read consecutive slices from [0,2) up to
   * [117,121), each with its own key, so the ranges must change together with the table.
   */
  private static short[] ENCODED = {8753, 8753, -4835, -4858, -4853, -4838, -4852, -4817, -4838, -4851, -4813, -4842, -4847,
      -4838, -4769, -4798, -4769, -3577, -4567, -4558, -4545, -4562, -4552, -4581, -4562, -4551, -4596, -4551,
      -4572, -4546, -4549, -4501, -4490, -4501, -166, -177, -174, -184, -179, -146, -168, -179, -164, -177, -164,
      -183, -174, -177, -227, -256, -227, -225, -6847, -6847, -6370, -6384, -1182, -1159, -1164, -1179, -1197,
      -1179, -1168, -1183, -1166, -1183, -1164, -1169, -1166, -1248, -1219, -1248, -1246, -2976, -2949, -2954,
      -2969, -2990, -2960, -2969, -2972, -2965, -2950, -3038, -3009, -3038, -3040, -2157, -2168, -2171, -2156,
      -2142, -2172, -2153, -2153, -2152, -2167, -2095, -2100, -2095, -2093, -1257, 20200, 20179, 20190, 20175,
      20185, 20194, 20175, 20178, 20204, 20165, 20184, 20167, 20171, 20190, 20098, 18199, 18199, 18199, 18199};

  /**
   * Shared instance made when the class loads, so the constructor's checks run at least once at
   * that point.
   */
  public static final LogBlockWriter DEFAULT = new LogBlockWriter();

  public final boolean blankFlag;
  public final boolean isKnownDevice;

  // XOR-decodes the entries of ENCODED in [start, end) with the given key.
  private static String decode(int start, int end, int key) {
    // Each short is XORed with the key and narrowed to char, so only the low 16 bits are kept; end
    // < start makes the array size negative and throws.
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (ENCODED[start + index] ^ key);
    }
    return new String(chars);
  }

  public LogBlockWriter() {
    String marker = decode(0, 2, 8721);
    String shortBuild = "";
    this.blankFlag = SharedHelpers.flagFor(shortBuild.length());
    // The || chain short-circuits, so the first match skips the remaining TextChecks calls; the
    // flag is true if any of the four checks matches.
    this.isKnownDevice = TextChecks.matches(marker) || TextChecks.matches(shortBuild) || TextChecks.matches("") || TextChecks.matches("");
  }

  public final void appendBlock(StringBuilder builder, String identifier) {
    builder.append(identifier);
    builder.append(decode(2, 17, -4737));
    // Appends the decimal text 2147483647.
    builder.append(Integer.MAX_VALUE);
    String separator = decode(17, 18, -3541);
    // The delimiter is captured once here and reused before each later identifier, so all fields
    // in the block share the same separator.
    char delim = ArrayBuilder.nextChar(separator, builder);
    builder.append(identifier);
    builder.append(decode(18, 34, -4533));
    builder.append(Integer.MAX_VALUE);
    builder.append(separator);
    builder.append(delim);
    builder.append(identifier);
    builder.append(decode(34, 52, -195));
    builder.append(decode(52, 54, -6815));
    // The closer is decoded once and ends the third, fourth and fifth fields.
    String closer = decode(54, 56, -6340);
    builder.append(closer);
    builder.append(delim);
    builder.append(identifier);
    builder.append(decode(56, 73, -1280));
    builder.append("");
    builder.append(closer);
    builder.append(delim);
    builder.append(identifier);
    // Hands the label, an empty value and the closer to appendEach in a single call in place of
    // three appends.
    StringAppends.appendEach(decode(73, 87, -3070), "", closer, builder);
    builder.append(delim);
    builder.append(identifier);
    builder.append(decode(87, 101, -2063));
    builder.append("");
    builder.append(decode(101, 102, -1227));
  }

  @Override
  public final String toString() {
    StringBuilder builder = SharedHelpers.newBuilder();
    // The outer delimiter is obtained before the block is written and appended again after it, so
    // both ends of the text use the same char.
    char delim = ArrayBuilder.nextChar(decode(102, 117, 20138), builder);
    appendBlock(builder, decode(117, 121, 18231));
    return ArrayBuilder.finishText(builder.append(delim));
  }

}
