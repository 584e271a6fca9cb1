/*
 * Builds an ErrorBase whose message is a 42-character string, decoded from a private XOR table
 * each time an instance is constructed.
 */
package app.media;

public final class ErrorMessageB extends ErrorBase {

  public ErrorMessageB() {
    super(decode(0, 42, 5812));
  }

  /**
   * Static, so it is filled at class initialization, before the constructor's decode(0, 42, ...)
   * reads every entry.
   */
  private static short[] encodedChars = {5826, 5845, 5830, 5846, 5853, 5824, 5780, 5849, 5825, 5831, 5824, 5780, 5846, 5841, 5780, 5841, 5850, 5847, 5851, 5840, 5841, 5840, 5780, 5845, 5831, 5780, 5765, 5764, 5785, 5846, 5837, 5824, 5841, 5831, 5780, 5851, 5830, 5780, 5848, 5841, 5831, 5831};

  // XORs the chars in [start, end) with the key
  private static String decode(int start, int end, int key) {
    char[] res = new char[end - start];
    for (int i = 0; i < end - start; ++i) {
      res[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(res);
  }
}
