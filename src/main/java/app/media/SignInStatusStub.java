/*
 * Handles Binder calls for several sign-in stubs through one onTransact that branches on the
 * runtime type. Three task stubs read a Status and a type-specific parcelable on code 1 and then
 * complete their TaskCompletionSource through TaskResults.complete. CallerVerifierStub checks its
 * caller, then on code 1 starts a SignOutCallable when an account is saved and a RevokeCallable
 * otherwise; when the cached state in ApiSettings.state is 3, it builds the pending result itself
 * instead. On code 2 it stops the ClientManager. Any other stub is handled as an
 * AbstractCallbackStub: code 101 throws, and codes 102 and 103 feed a Status into that stub's
 * pending result.
 */
package app.media;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class SignInStatusStub extends Binder implements IInterface {
    /**
     * decodeString reads this table in the slices 0–40, 40–55, 55–67, 67–98, 98–109 and 109–132.
     */
    private static short[] encodedStrings = {-6946, -6958, -6960, -7021, -6950, -6958, -6958, -6950, -6959, -6952, -7021, -6948, -6957, -6951, -6961, -6958, -6956, -6951, -7021, -6950, -6960, -6962, -7021, -6948, -6968, -6967, -6955, -7021, -6948, -6963, -6956, -7021, -6949, -6948, -6959, -6959, -6945, -6948, -6946, -6954, -15695, -15738, -15723, -15732, -15736, -15734, -15731, -15740, -15677, -15742, -15744, -15744, -15738, -15728, -15728, -9435, -9422, -9423, -9435, -9422, -9436, -9409, -9469, -9416, -9412, -9422, -9415, -12225, -12264, -12275, -12264, -12263, -12257, -12212, -12273, -12285, -12280, -12279, -12212, -12287, -12263, -12257, -12264, -12212, -12286, -12285, -12264, -12212, -12274, -12279, -12212, -12225, -12231, -12241, -12241, -12247, -12225, -12225, -9158, -9216, -9202, -9209, -9216, -9209, -9202, -9143, -9210, -9188, -9187, -12672, -12617, -12639, -12633, -12610, -12634, -12558, -12609, -12633, -12639, -12634, -12558, -12612, -12611, -12634, -12558, -12624, -12617, -12558, -12612, -12633, -12610, -12610};

    // Decodes the slice [offset, length) of encodedStrings, XORed with key.
    private static String decodeString(int offset, int length, int key) {
        // The second argument is an end index, so decodeString(40, 55, ...) yields 15 chars; an
        // end below the start throws NegativeArraySizeException.
        char[] buffer = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            buffer[i] = (char) (encodedStrings[offset + i] ^ key);
        }
        return new String(buffer);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        try {
            // Only the three task branches leave these three locals set and fall through to
            // TaskResults.complete; every other branch returns or throws first.
            Status status;
            Parcelable partialResult;
            TaskCompletionSource source;
            // 16777215 (0x00FFFFFF) is IBinder.LAST_CALL_TRANSACTION, so only system codes are
            // offered to Binder first.
            if (code > 16777215) {
                if (super.onTransact(code, data, reply, flags)) {
                    return true;
                }
            } else {
                ArrayUtil.wrapFieldThrowable(this, data);
            }
            if (this instanceof TaskBoolStub) {
                TaskBoolStub stub = (TaskBoolStub) this;
                if (code != 1) {
                    return false;
                }
                // The Status is read before the second parcelable, and this order must match the
                // order in which the caller wrote them.
                status = (Status) AndroidUtils.readNullableParcelable(data, Status.CREATOR);
                partialResult = AndroidUtils.readNullableParcelable(data, PendingIntent.CREATOR);
                ParcelFinisher.finish(data);
                source = stub.taskSource;
            } else if (this instanceof TaskVoidStub) {
                TaskVoidStub stub2 = (TaskVoidStub) this;
                if (code != 1) {
                    return false;
                }
                status = (Status) AndroidUtils.readNullableParcelable(data, Status.CREATOR);
                // Same layout as the branch above, with a ResultParcelAlt as the second value.
                partialResult = AndroidUtils.readNullableParcelable(data, ResultParcelAlt.CREATOR);
                ParcelFinisher.finish(data);
                source = stub2.taskSource;
            } else if (this instanceof TaskStatusStub) {
                TaskStatusStub stub3 = (TaskStatusStub) this;
                if (code != 1) {
                    return false;
                }
                status = (Status) AndroidUtils.readNullableParcelable(data, Status.CREATOR);
                // Same layout again, with a ResultParcel as the second value.
                partialResult = AndroidUtils.readNullableParcelable(data, ResultParcel.CREATOR);
                ParcelFinisher.finish(data);
                source = stub3.taskSource;
            } else if (this instanceof CallerVerifierStub) {
                CallerVerifierStub stub4 = (CallerVerifierStub) this;
                if (code == 1) {
                    int k;
                    int m;
                    // The caller check runs before any work for both code 1 and code 2.
                    CallerVerifierStub.enforceCaller(stub4);
                    Context context = stub4.context;
                    SignInStorage storage = SignInStorage.getInstance(context);
                    GoogleSignInAccount account = storage.getSavedAccount();
                    // Options start from GoogleSignInOptions.A0C and are replaced by the stored
                    // options only when a saved account exists.
                    GoogleSignInOptions options = GoogleSignInOptions.A0C;
                    if (account != null) {
                        options = storage.getSavedOptions();
                    }
                    Preconditions6.checkNotNull(options);
                    ClientApi api = ApiConstants.signInApi;
                    HandlerCallback handlerCallback = new HandlerCallback(0);
                    Builder builder = new Builder(Looper.getMainLooper(), handlerCallback);
                    ApiSettings apiSettings = new ApiSettings(context, options, api, builder);
                    ApiClientHolder clientManager = apiSettings.clientHolder;
                    Context context2 = apiSettings.context;
                    // Availability state is computed once and cached in a static field.
                    synchronized (apiSettings) {
                        k = ApiSettings.state;
                        // Only state 1 triggers the check, and each computed value is 2, 3 or 4,
                        // so once it is stored later calls reuse it. Example: a zero from A02
                        // gives 4; a null from A03 leads to a service lookup that gives 2 on a
                        // result of 0 and 3 otherwise; a non-null from A03 gives 2.
                        if (k == 1) {
                            GoogleApiAvailabilityLight availability = AvailabilityChecker.instance;
                            m = availability.A02(context2, 12451000);
                            if (m == 0) {
                                k = 4;
                            } else if (availability.A03(context2, null, m) == null) {
                                int lookupResult = ServiceLookup.lookupService(context2, decodeString(0, 40, -6979));
                                k = 3;
                                if (lookupResult == 0) {
                                    k = 2;
                                }
                            } else {
                                k = 2;
                            }
                            ApiSettings.state = k;
                        }
                    }
                    // isWearEnabled is true only for state 3, which comes only from a non-zero
                    // service lookup.
                    boolean isWearEnabled = SharedHelpers.equalsValue(k, 3);
                    TaggedLogger logger = ClientUtil.logger;
                    if (account != null) {
                        logger.debug(decodeString(40, 55, -15645));
                        String rawString = SignInStorage.getInstance(context2).readString(decodeString(55, 67, -9385));
                        ClientUtil.prepare(context2);
                        BasePendingResult result;
                        if (isWearEnabled) {
                            TaggedLogger statusLogger = StatusRequest.logger;
                            // With no stored string, no request is made: a Status with code 4 is
                            // checked to be a non-success code and set directly on a local pending
                            // result.
                            if (rawString == null) {
                                status = new Status(4, null);
                                Preconditions6.checkArgument(!ArrayFillNeg.isSuccessCode(status.A00), decodeString(67, 98, -12180));
                                result = new StatusPendingResult(status);
                                result.A06(status);
                            } else {
                                StatusRequest status_request = new StatusRequest(rawString);
                                // The request runs on a new thread, and its pendingResult is used
                                // right away, before that thread has finished.
                                new Thread(status_request).start();
                                result = status_request.pendingResult;
                            }
                        } else {
                            // For any state other than 3, the SignOutCallable is queued on the
                            // client holder.
                            result = clientManager.enqueue(new SignOutCallable(api, clientManager));
                        }
                        // No reply is written on this path; the result is left to a callback that
                        // does nothing.
                        ResultCallbacks.attach(result, new NoOpCallback(0));
                        return true;
                    }
                    // No saved account: the same state decides between a local result and a queued
                    // RevokeCallable.
                    logger.debug(decodeString(98, 109, -9111));
                    ClientUtil.prepare(context2);
                    BasePendingResult result;
                    if (isWearEnabled) {
                        // In state 3, the fixed Status.A08 is set on a StatusPendingResultAlt, and
                        // no call is made.
                        status = Status.A08;
                        Preconditions6.checkNotNull(status, decodeString(109, 132, -12590));
                        result = new StatusPendingResultAlt(clientManager);
                        result.A06(status);
                    } else {
                        result = clientManager.enqueue(new RevokeCallable(api, clientManager));
                    }
                    ResultCallbacks.attach(result, new NoOpCallback(0));
                    return true;
                } else if (code != 2) {
                    return false;
                } else {
                    CallerVerifierStub.enforceCaller(stub4);
                    // Code 2 stops the ClientManager for this context and also writes no reply.
                    ClientManager.getInstance(stub4.context).stop();
                    return true;
                }
            } else {
                // A stub that matches none of the types above must be an AbstractCallbackStub;
                // otherwise the ClassCastException is rethrown.
                AbstractCallbackStub stub5 = (AbstractCallbackStub) this;
                BasePendingResult result;
                switch (code) {
                    case 101:
                        // Code 101 reads the account and the status only to consume them, and then
                        // always throws.
                        AndroidUtils.readNullableParcelable(data, GoogleSignInAccount.CREATOR);
                        AndroidUtils.readNullableParcelable(data, Status.CREATOR);
                        ParcelFinisher.finish(data);
                        throw ArrayFactory2.createException();
                    case 102:
                        status = (Status) AndroidUtils.readNullableParcelable(data, Status.CREATOR);
                        ParcelFinisher.finish(data);
                        // Code 102 is accepted only by a SignOutCallbackStub and code 103 only by
                        // a RevokeCallbackStub; a mismatch throws after the parcel has been read.
                        if (!(stub5 instanceof SignOutCallbackStub)) {
                            throw ArrayFactory2.createException();
                        }
                        result = ((SignOutCallbackStub) stub5).pendingResult;
                        break;
                    case 103:
                        status = (Status) AndroidUtils.readNullableParcelable(data, Status.CREATOR);
                        ParcelFinisher.finish(data);
                        if (!(stub5 instanceof RevokeCallbackStub)) {
                            throw ArrayFactory2.createException();
                        }
                        result = ((RevokeCallbackStub) stub5).pendingResult;
                        break;
                    default:
                        return false;
                }
                // Both accepted codes pass the received Status to the pending result's A06 and
                // then reply with an empty success.
                result.A06(status);
                reply.writeNoException();
                return true;
            }
            // Reached only from the task branches, with the Status, the stub's task source and the
            // second parcelable.
            TaskResults.complete(status, source, partialResult);
            return true;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the same throwable without wrapping it, so the caller sees the
            // original type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
