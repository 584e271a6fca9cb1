/*
 * Cancellation whose fixed message the constructor decodes from a 20-entry masked table with key
 * 600. Its fillInStackTrace override records no frames, so construction skips walking the stack.
 */
package app.media;

import java.util.concurrent.CancellationException;

public final class StacklessCancellation extends CancellationException
{
  private static short[] encoded = {533, 557, 556, 569, 556, 561, 567, 566, 632, 561, 566, 556, 573, 554, 554, 557, 552,
      556, 573, 572};

  // Decodes the XOR-masked slice [start, end) of the encoded table.
  private static String decode(int start, int end, int key)
  {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++)
    {
      chars[index] = (char) (encoded[start + index] ^ key);
    }
    return new String(chars);
  }

  public StacklessCancellation()
  {
    super(decode(0, 20, 600));
  }

  @Override
  public Throwable fillInStackTrace()
  {
    // Throwable's constructor calls this method, and not calling super leaves the trace as this
    // empty array.
    setStackTrace(new StackTraceElement[0]);
    return this;
  }
}
