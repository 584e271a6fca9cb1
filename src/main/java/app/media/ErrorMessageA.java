/*
 * Builds an ErrorBase whose message is a 31-character string, decoded from a private XOR table
 * during construction; every new instance decodes it again.
 */
package app.media;

public final class ErrorMessageA extends ErrorBase {

  public ErrorMessageA() {
    super(decode(0, 31, 4907));
  }

  /**
   * Static, so it is filled when the class initializes, before the constructor's decode(0, 31,
   * ...) reads all of it.
   */
  private static short[] encodedChars = {4942, 4947, 4955, 4942, 4936, 4959, 4942, 4943, 4875, 4931, 4930, 4940, 4931, 4942, 4952, 4959, 4875, 4937, 4930, 4959, 4875, 4959, 4932, 4875, 4937, 4942, 4875, 4945, 4942, 4953, 4932};

  // XORs the chars in [start, end) with the key
  private static String decode(int start, int end, int key) {
    char[] res = new char[end - start];
    for (int i = 0; i < end - start; ++i) {
      res[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(res);
  }
}
