/*
 * Reports through an IOnDoneCallback whether a CarHostCall may go ahead, judged by a Lifecycle's
 * current state. The Runnable captures the callback, call, lifecycle and message, and run() hands
 * them to dispatchDone. When the lifecycle is at least CREATED, DoneCallbacks.onSuccess receives
 * the call. Otherwise DoneCallbacks.onFailure receives an exception whose text joins the call with
 * a fixed string.
 */
package app.media;

import androidx.car.app.IOnDoneCallback;
import androidx.lifecycle.Lifecycle;

public final class DoneCallbackTask implements Runnable {
    public final Lifecycle result;
    public final IOnDoneCallback callback;
    public final String message;
    public final CarHostCall owner;

    /**
     * Only stores its arguments; the state is checked when run() executes, not here.
     */
    public DoneCallbackTask(IOnDoneCallback iOnDoneCallback, CarHostCall carHostCall, Lifecycle statusResult, String message) {
        this.result = statusResult;
        this.callback = iOnDoneCallback;
        this.message = message;
        this.owner = carHostCall;
    }

    /**
     * Static, so the same decision can be made directly without wrapping it in a task.
     */
    public static void dispatchDone(IOnDoneCallback iOnDoneCallback, CarHostCall carHostCall, Lifecycle statusResult, String message) {
        // A null result counts as failure, the same as a state below CREATED. The failure carries an
        // exception whose message names the call.
        if  (statusResult == null || !statusResult.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            // The message goes to the callback unchanged, next to an exception built from the call
            // and a fixed text.
            DoneCallbacks.onFailure(iOnDoneCallback, message, StringBuilders.newException(StringBuilders.concatObject(carHostCall, decodeString(0, 51, -5384), StringBuilders.newBuilder())));
        } else {
            DoneCallbacks.onSuccess(iOnDoneCallback, carHostCall, message);
        }
    }

    // XOR-decodes the characters [i6, i7) of encodedChars.
    private static String decodeString(int i6, int i7, int xorKey) {
        char[] result = new char[i7 - i6];
        for (int i = 0; i < i7 - i6; i++) {
            result[i] = (char) (encodedChars[i6 + i] ^ xorKey);
        }
        return new String(result);
    }

    private static short[] encodedChars = {
            -5452, -5487, -5474, -5475, -5477, -5503, -5477, -5484, -5475, -5416, -5487, -5493,
            -5416, -5482, -5481, -5492, -5416, -5479, -5492, -5416, -5484, -5475, -5479, -5493, -5492, -5416, -5477,
            -5494, -5475, -5479, -5492, -5475, -5476, -5416, -5489, -5488, -5475, -5482, -5416, -5476, -5487, -5493,
            -5496, -5479, -5492, -5477, -5488, -5487, -5482, -5473, -5416
    };

    @Override
    public final void run() {
        Lifecycle result = this.result;
        IOnDoneCallback iOnDoneCallback = this.callback;
        String message = this.message;
        CarHostCall carHostCall = this.owner;

        // Passes the captured values on without checking them; a null lifecycle goes down the
        // failure path.
        dispatchDone(iOnDoneCallback, carHostCall, result, message);

    }
}
