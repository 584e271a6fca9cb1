/*
 * Delivers a failed outcome to one of three completer kinds, chosen with instanceof. A
 * CallbackCompleter receives a Status through its callback, and an IllegalStateException from the
 * callback is logged and swallowed. A SourceCompleter or an ApiCompleter has an exception set on
 * its source. Any subclass that is not one of the first two is cast to ApiCompleter.
 */
package app.media;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public abstract class TaskCompleter {
  /**
   * Slices used: [0,2), [2,15), [15,42), [42,44), [44,57) and [57,84).
   */
  private static short[] ENCODED = {-5414, -5440, -1731, -1780, -1771, -1729, -1763, -1776, -1776, -1746, -1783, -1774,
      -1774, -1767, -1778, -9828, -9823, -9798, -9796, -9815, -9811, -9808, -9802, -9801, -9735, -9813, -9796,
      -9815, -9802, -9813, -9811, -9808, -9801, -9794, -9735, -9793, -9800, -9808, -9803, -9812, -9813, -9796,
      -1758, -1736, -6485, -6502, -6525, -6487, -6517, -6522, -6522, -6472, -6497, -6524, -6524, -6513, -6504,
      -9110, -9129, -9140, -9142, -9121, -9125, -9146, -9152, -9151, -9201, -9123, -9142, -9121, -9152, -9123,
      -9125, -9146, -9151, -9144, -9201, -9143, -9138, -9146, -9149, -9126, -9123, -9142};
  /**
   * Stored at construction; this class never reads it.
   */
  public final int statusCode;

  // XOR-decodes the entries of ENCODED in [start, end) with the given key.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (ENCODED[start + index] ^ key);
    }
    return new String(chars);
  }

  public TaskCompleter(int statusCode) {
    this.statusCode = statusCode;
  }

  public void setException(Exception e) {
    if (this instanceof CallbackCompleter) {
      CallbackCompleter completer = (CallbackCompleter) this;
      String className = Referencable.className(e);
      String localizedMessage = e.getLocalizedMessage();
      StringBuilder builder = SharedHelpers.builderWith(className);
      String message = SharedHelpers.appendMessage(decode(42, 44, -1768), localizedMessage, builder);
      // Status code 10 carries the exception's class name and localized message, joined by a
      // decoded separator.
      Status status = new Status(10, message);

      try {
        completer.callback.sendStatus(status);
      } catch (IllegalStateException stateException) {
        Log.w(decode(44, 57, -6422), decode(57, 84, -9169), stateException);
      }
    } else if (this instanceof SourceCompleter) {
      ((SourceCompleter) this).source.trySetException(e);
    } else {
      ((ApiCompleter) this).source.trySetException(e);
    }

  }

  public void setFailure(Status status) {
    if (this instanceof CallbackCompleter) {
      CallbackCompleter completer = (CallbackCompleter) this;

      try {
        completer.callback.sendStatus(status);
      } catch (IllegalStateException stateException) {
        // The warning is logged and setFailure returns normally, so the caller never sees the
        // callback's state error.
        Log.w(decode(2, 15, -1668), decode(15, 42, -9767), stateException);
      }
    } else if (this instanceof SourceCompleter) {
      // Source completers receive the exception built by StatusExceptions, while API completers
      // below wrap the same Status in an ApiException.
      Exception exception = StatusExceptions.toException(status);
      ((SourceCompleter) this).source.trySetException(exception);
    } else {
      ApiException apiException = new ApiException(status);
      ((ApiCompleter) this).source.trySetException(apiException);
    }

  }

  public static Status fromRemoteException(RemoteException e) {
    StringBuilder builder = SharedHelpers.newBuilder();
    Bytes.appendTo(e, builder);
    StringBuilder withSeparator = builder.append(decode(0, 2, -5408));
    String message = SharedHelpers.finish(e.getLocalizedMessage(), withSeparator);
    // The message is the text Bytes.appendTo writes for the exception, then a separator, then its
    // localized message, returned under status code 19.
    return new Status(19, message);
  }
}
