/*
 * Supplies a NamedRef that pairs a new ResultFactory(0) with a fixed decoded name.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultConfigProvider extends Lambda implements Function0 {
  public final AppConfig configuration;
  public DefaultConfigProvider(final AppConfig configuration) {
    super(0);
    this.configuration = configuration;
  }
  @Override
  public Object invoke() {
    // Each call allocates new objects, so two invocations never return the same NamedRef instance.
    return new NamedRef(new ResultFactory(0), decodeString(0, 4, 16507));
  }
  // XOR-decodes the slice [start, end) of encodedChars with the given key.
  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(chars);
  }
  private static short[] encodedChars = {16406, 16404, 16393, 16414};
}
