/*
 * Signals cancellation with a fixed message, which the constructor decodes from a masked table,
 * and uses a preset stack trace so that throwing it avoids walking the stack.
 */
package app.media;

import java.util.concurrent.CancellationException;

public final class EmptyStackCancellation extends CancellationException
{
  private static short[] encoded = {7193, 7205, 7208, 7277, 7168, 7202, 7209, 7204, 7211, 7204, 7208, 7231, 7267, 7171,
      7202, 7209, 7208, 7277, 7226, 7212, 7230, 7277, 7209, 7208, 7225, 7212, 7214, 7205, 7208, 7209};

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

  public EmptyStackCancellation()
  {
    // Decodes all 30 table entries with key 7245.
    super(decode(0, 30, 7245));
  }

  @Override
  public Throwable fillInStackTrace()
  {
    // Throwable's constructor calls this method, so not calling super here means no frames are
    // ever captured.
    setStackTrace(EmptyStackTraces.EMPTY);
    return this;
  }
}
