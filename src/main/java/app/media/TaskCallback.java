/*
 * Binder callback tied to a request. Results go to Responses.handle together with its
 * TaskCompletionSource. On completion it clears the request's flag and runs a follow-up command
 * through the request's client.
 */
package app.media;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskCallback extends CallbackBase {
	private static short[] encodedStrings = {-807, -774, -778, -780, -799, -772, -774, -773, -810, -780, -775, -775, -777, -780, -778, -770};
	private static String decodeString (int startOffset, int endOffset, int keyEncryptSalt) {
		char[] fixedChars = new char[endOffset - startOffset];
		for (int offset = 0; offset < endOffset - startOffset; offset++) {
			fixedChars[offset] = (char) (encodedStrings[startOffset + offset] ^ keyEncryptSalt);
		}
		return new String(fixedChars);
	}

  public final TaskCompletionSource completionSource;
  public final LayoutTreeNode request;

  public TaskCallback(LayoutTreeNode request, TaskCompletionSource completionSource) {
    this.completionSource = completionSource;
    this.request = request;
  }

  @Override
  public final void onResult(StatusResult result) {
    Responses.handle(result.status, completionSource, null);
  }

  @Override
  public final void onComplete() {
    // The request must be a Wrapper2; otherwise this throws ClassCastException.
    Wrapper2 wrapper = (Wrapper2) request;
    ApiClientHolder client = wrapper.client;
    Flag flag = wrapper.flag;
    Key key = wrapper.key;
    // The flag is cleared before the follow-up command is issued.
    flag.value = false;
    Task task =
        (Task) client.execute(
            CommandFinder.chain(key, decodeString(0, 16, -875)));
    // The returned task is continued with TaskResultCheckContinuation(0), and its result is not
    // passed back to the caller.
    task.continueWith(new TaskResultCheckContinuation(0));
  }
}
