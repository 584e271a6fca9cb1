package app.media;

public final class SystemApkSource extends ApkSourceBase {
  private static short[] ENCODED = {-7412, -7375, -7386, -7398, -7386, -7398, -7386, -7364, -7365, -7382, -7380};

  // Decodes an XOR-masked string from ENCODED.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (ENCODED[start + i] ^ key);
    }
    return new String(chars);
  }

  /**
   * Built with no context and no library path, and with the base flag false, unlike ApkFileSource.
   */
  protected SystemApkSource() {
    super(null, null, false);
  }

  @Override
  public String getLabel() {
    return decode(0, 11, -7351);
  }
}
