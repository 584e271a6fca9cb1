/*
 * Completes a TaskCompletionSource from a status result. A missing status or a nonzero A00 fails
 * the task; otherwise the task succeeds with SharedHelpers.nullValue(). Completion notifications
 * are ignored.
 */
package app.media;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SourceCallback extends CallbackBase {
	private static short[] encodedStrings = {4029, 3989, 3982, 4058, 3988, 3983, 3990, 3990, 4058, 3977, 3982, 3995, 3982, 3983, 3977, 4058, 3996, 3976, 3989, 3991, 4058, 3990, 3989, 3993, 3995, 3982, 3987, 3989, 3988, 4058, 3977, 3999, 3976, 3980, 3987, 3993, 3999};
	private static String decodeString (int startOffset, int endOffset, int keyEncryptSalt) {
		char[] fixedChars = new char[endOffset - startOffset];
		for (int offset = 0; offset < endOffset - startOffset; offset++) {
			fixedChars[offset] = (char) (encodedStrings[startOffset + offset] ^ keyEncryptSalt);
		}
		return new String(fixedChars);
	}

  public final TaskCompletionSource completionSource;

  public SourceCallback(TaskCompletionSource completionSource) {
    this.completionSource = completionSource;
  }

  @Override
  public final void onResult(StatusResult result) {
    Status status = result.status;

    // A missing status becomes an ApiException with status code 8 and a decoded message.
    if (status == null) {
      Status errorStatus =
          new Status(8, decodeString(0, 37, 4090));
      completionSource.trySetException(new ApiException(errorStatus));
    } else if (status.A00 != 0) {
      // Failures use trySetException, which does nothing if the task is already complete.
      // setResult, by contrast, throws IllegalStateException on an already completed task.
      completionSource.trySetException(StatusExceptions.toException(status));
    } else {
      completionSource.setResult(SharedHelpers.nullValue());
    }
  }

  @Override
  public final void onComplete() {}
}
