/*
 * Cancellation whose fixed message the constructor decodes from its own 20-entry table with key
 * 9052. It overrides fillInStackTrace so that no stack frames are recorded.
 */
package app.media;

import java.util.concurrent.CancellationException;

public final class StacklessCancellationAlt extends CancellationException
{
  private static short[] encoded = {8977, 9001, 9000, 9021, 9000, 9013, 9011, 9010, 9084, 9013, 9010, 9000, 9017, 9006,
      9006, 9001, 9004, 9000, 9017, 9016};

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

  public StacklessCancellationAlt()
  {
    // The end index 20 equals the table length, so every entry becomes one message character.
    super(decode(0, 20, 9052));
  }

  @Override
  public Throwable fillInStackTrace()
  {
    setStackTrace(new StackTraceElement[0]);
    return this;
  }
}
