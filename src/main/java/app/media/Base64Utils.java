/*
 * Wraps one shared Base64Codec for three operations: decoding a whole string, decoding from a
 * fixed start with a caller-given second bound, and encoding a byte slice into an in-memory
 * stream. Any exception the codec raises is rethrown as Base64DecodeException or
 * Base64EncodeException. The message is built from a fixed text plus the cause, and the original
 * exception is kept as its cause. The fixed texts are stored as XOR-masked shorts and rebuilt by
 * decodeString on each failure.
 */
package app.media;

import java.io.ByteArrayOutputStream;

public abstract class Base64Utils {

  public static byte[] decodeBase64(String payloadLinkedHash) {
    try {
      // Decodes the full string by passing 0 and its length as the bounds.
      return base64Codec.decode(payloadLinkedHash, 0, payloadLinkedHash.length());
    } catch (Exception e) {
      StringBuilder sb = SharedHelpers.newBuilder();
      String message = ErrorMessageStrings.formatCause(decodeString(0, 31, -6540), sb, e);
      throw new Base64DecodeException(message, e);
    }
  }

  public static byte[] decodeBase64Range(
      String payloadLinkedHash,
      int second) {
    try {
      // Unlike decodeBase64, passes the fixed value 1 and the caller's second value, not 0 and the
      // length.
      return base64Codec.decode(payloadLinkedHash, 1, second);
    } catch (Exception e) {
      StringBuilder sb = SharedHelpers.newBuilder();
      String message = ErrorMessageStrings.formatCause(
          decodeString(31, 62, -6635),
          sb,
          e);
      throw new Base64DecodeException(message, e);
    }
  }

  public static byte[] encodeBase64(
      byte[] buffer,
      int offset,
      int length) {
    ByteArrayOutputStream baos = ArrayFactory2.newStream();
    try {
      base64Codec.encode(baos, buffer, offset, length);
    } catch (Exception e) {
      StringBuilder sb = SharedHelpers.newBuilder();
      String message = ErrorMessageStrings.formatCause(decodeString(62, 93, -4456), sb, e);
      throw new Base64EncodeException(message, e);
    }

    // Reached only when encode returned normally, so the array holds exactly what the codec wrote.
    return baos.toByteArray();
  }

  private static String decodeString(int start, int end, int key) {
    // The result length is end minus start; for example, start 31 and end 62 give a 31-character
    // string.
    char[] chars = new char[end - start];

    for (int i = 0; i < end - start; ++i) {
      // XOR with the key, then a cast to char that keeps the low 16 bits of each masked short.
      chars[i] = (char) (encodedStrings[start + i] ^ key);
    }

    return new String(chars);
  }

  private static short[] encodedStrings = new short[]{
          -6639, -6644, -6633, -6639, -6652, -6656, -6627, -6629, -6630, -6572, -6640, -6639, -6633, -6629, -6640, -6627, -6630, -6637, -6572, -6596, -6639, -6644, -6572, -6649, -6656, -6650, -6627, -6630, -6637, -6578, -6572, -6544, -6547, -6538, -6544, -6555, -6559, -6532, -6534, -6533, -6603, -6543, -6544, -6538, -6534, -6543, -6532, -6533, -6542, -6603, -6563, -6544, -6547, -6603, -6554, -6559, -6553, -6532, -6533, -6542, -6609, -6603, -4355, -4384, -4357, -4355, -4376, -4372, -4367, -4361, -4362, -4424, -4355, -4362, -4357, -4361, -4356, -4367, -4362, -4353, -4424, -4400, -4355, -4384, -4424, -4373, -4372, -4374, -4367, -4362, -4353, -4446, -4424
  };

  /**
   * The same static instance serves every method in this class.
   */
  public static final Base64Codec base64Codec =
      new Base64Codec();
}
