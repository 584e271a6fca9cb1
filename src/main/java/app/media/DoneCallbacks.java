package app.media;

import android.os.RemoteException;
import android.util.Log;

import androidx.car.app.FailureResponse;
import androidx.car.app.IOnDoneCallback;
import androidx.car.app.serialization.Bundleable;
import androidx.car.app.serialization.BundlerException;

/**
 * Answers the car host's done callback: the call's result, or the failure that stopped it.
 */
public final class DoneCallbacks {
    private static final String TAG = "CarApp";

    private DoneCallbacks() {
    }

    /** Performs the call and sends its result; a failure in the call is sent as a failure. */
    public static void onSuccess(IOnDoneCallback callback, CarHostCall session, String callName) {
        Object result;
        try {
            result = session.perform();
        } catch (SessionException | RuntimeException e) {
            onFailure(callback, callName, e);
            return;
        }
        try {
            callback.onSuccess(result == null ? null : Bundleable.create(result));
        } catch (BundlerException e) {
            onFailure(callback, callName, e);
        } catch (RemoteException e) {
            Log.e(TAG, "Host unresponsive when returning " + callName, e);
        }
    }

    /** Sends the error to the host as a failure response. */
    public static void onFailure(IOnDoneCallback callback, String callName, Throwable error) {
        try {
            callback.onFailure(Bundleable.create(new FailureResponse(error)));
        } catch (BundlerException e) {
            Log.e(TAG, "Failure response for " + callName + " could not be bundled", e);
        } catch (RemoteException e) {
            Log.e(TAG, "Host unresponsive when failing " + callName, e);
        }
    }
}
