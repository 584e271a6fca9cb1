package app.media;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Receives the result of the resolution dialog and completes the launch task with it. */
public final class DialogResultReceiver extends ResultReceiver {
    public final TaskCompletionSource completion;

    public DialogResultReceiver(Handler handler, TaskCompletionSource completion) {
        super(handler);
        this.completion = completion;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        this.completion.trySetResult(null);
    }
}
