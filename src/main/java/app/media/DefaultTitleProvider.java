/*
 * Builds a NamedRef whose name is a fixed decoded prefix followed by the holder's source text,
 * paired with a new ResultFactory(0).
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultTitleProvider extends Lambda implements Function0 {
  public final TitleHolder holder;
  public DefaultTitleProvider(final TitleHolder holder) {
    super(0);
    this.holder = holder;
  }
  @Override
  public Object invoke() {
    // The text is read when invoke runs, not at construction, so later changes to
    // holder.source.text change the name. appendValue turns the builder into the String used as
    // the name.
    String t = CollectionFactory.appendValue(SharedHelpers.newBuilder().append(decodeString(0, 32, 20774)),
      this.holder.source.text);
    return new NamedRef(new ResultFactory(0), t);
  }
  // XOR-decodes the slice [start, end) of encodedChars with the given key.
  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(chars);
  }
  private static short[] encodedChars = {20811, 20803, 20818, 20807, 20857, 20807, 20815, 20857, 20815, 20811, 20807, 20801,
    20815, 20808, 20803, 20857, 20801, 20803, 20808, 20803, 20820, 20807, 20818, 20803, 20802, 20857, 20815,
    20811, 20807, 20801, 20803, 20857};
}
