/*
 * Abstract base for cancellations that carry no stack trace and one fixed message, decoded from a
 * masked table in the constructor. Subclasses inherit both the message and the override that skips
 * capturing frames.
 */
package app.media;

import java.util.concurrent.CancellationException;

public abstract class StacklessAbstractCancellation extends CancellationException
{
  private static short[] encoded = {1476, 1528, 1525, 1456, 1523, 1535, 1506, 1535, 1509, 1508, 1529, 1534, 1525, 1456,
      1507, 1523, 1535, 1504, 1525, 1456, 1532, 1525, 1526, 1508, 1456, 1508, 1528, 1525, 1456, 1523, 1535, 1533,
      1504, 1535, 1507, 1529, 1508, 1529, 1535, 1534};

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

  public StacklessAbstractCancellation()
  {
    // The whole 40-entry table is decoded with key 1424.
    super(decode(0, 40, 1424));
  }

  @Override
  public Throwable fillInStackTrace()
  {
    // Each call installs a new zero-length array instead of capturing frames.
    setStackTrace(new StackTraceElement[0]);
    return this;
  }
}
