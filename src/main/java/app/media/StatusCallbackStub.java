/*
 * Routes Binder calls for four stub kinds through handleTransaction, which, unlike the final
 * onTransact, can be overridden. Two delegate stubs turn a status code received on code 2 into a
 * Status and report success or failure to their delegate. ObserverStub and PendingQueue keep sets
 * of keys, change them under the stub's own lock, and pass an event built from each request to
 * their callback. onTransact filters system codes and calls wrapFieldThrowable before passing only
 * the data parcel and the code onward, so no handler writes a reply.
 */
package app.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class StatusCallbackStub extends Binder implements IInterface {
    /**
     * decodeString reads this table in the single slice 0–33.
     */
    private static short[] encodedStrings = {-5653, -5653, -5663, -5638, -5658, -5647, -5641, -5637, -5645, -5638, -5635, -5650, -5647, -5648, -5653, -5642, -5640, -5663, -5647, -5664, -5637, -5637, -5664, -5636, -5653, -5648, -5647, -5662, -5635, -5641, -5647, -5653, -5653};

    // Decodes the slice [offset, length) of encodedStrings, XORed with key.
    private static String decodeString(int offset, int length, int key) {
        char[] buffer = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            buffer[i] = (char) (encodedStrings[offset + i] ^ key);
        }
        return new String(buffer);
    }

    /**
     * A false return means the code was not handled, and onTransact passes that result back to
     * Binder unchanged.
     */
    public boolean handleTransaction(Parcel data, int code) {
        if (this instanceof DelegateStubB) {
            DelegateStubB delegate = (DelegateStubB) this;
            if (code != 2) {
                return false;
            }
            StatusRequestParcel request = (StatusRequestParcel) AndroidUtils.readNullableParcelable(data, StatusRequestParcel.CREATOR);
            ParcelFinisherB.finish(data);
            Status status2 = CacheClient.statusForCode(request.statusCode);
            // DelegateStubB reports success when the Status's A00 is zero or negative and wraps it
            // in a StatusResultWrapper; a positive A00 goes to onFailure.
            if (status2.A00 <= 0) {
                StubResultSink service = delegate.delegate;
                StatusResultWrapper statusResultWrapper = new StatusResultWrapper(status2);
                service.onSuccess(statusResultWrapper);
            } else {
                delegate.delegate.onFailure(status2);
            }
            return true;
        } else if (this instanceof DelegateStubA) {
            DelegateStubA delegate2 = (DelegateStubA) this;
            if (code != 2) {
                return false;
            }
            // DelegateStubA receives a plain int rather than a parcelable and chooses success or
            // failure with ArrayFillNeg.isSuccessCode.
            int statusCode = data.readInt();
            ParcelFinisherB.finish(data);
            Status status3 = CacheClient.statusForCode(statusCode);
            if (!ArrayFillNeg.isSuccessCode(status3.A00)) {
                delegate2.delegate.onFailure(status3);
            } else {
                delegate2.delegate.onSuccess(status3);
            }
            return true;
        } else if (this instanceof ObserverStub) {
            ObserverStub observer = (ObserverStub) this;
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        if (code != 5) {
                            return false;
                        }
                        // Code 5 only forwards the request as an event; no key set changes.
                        SubscriptionRequest subscriptionRequest = (SubscriptionRequest) AndroidUtils.readNullableParcelable(data, SubscriptionRequest.CREATOR);
                        ParcelFinisherB.finish(data);
                        synchronized (observer) {
                            observer.callback.dispatch(new SubscriptionEvent(subscriptionRequest));
                        }
                        return true;
                    }
                    // Code 4 is consumed and ignored.
                    AndroidUtils.readNullableParcelable(data, ClientRequestParcel.CREATOR);
                    ParcelFinisherB.finish(data);
                    return true;
                }
                SubscriptionRemoveRequest remove = (SubscriptionRemoveRequest) AndroidUtils.readNullableParcelable(data, SubscriptionRemoveRequest.CREATOR);
                ParcelFinisherB.finish(data);
                synchronized (observer) {
                    // Removing the key and sending the event happen under the same lock, so the
                    // set and the event stay in step for other synchronized users.
                    observer.subscribers.remove(remove.key);
                    observer.callback.dispatch(new SubscriptionRemoveEvent(remove));
                }
                return true;
            }
            SubscriptionAddRequest add = (SubscriptionAddRequest) AndroidUtils.readNullableParcelable(data, SubscriptionAddRequest.CREATOR);
            ParcelFinisherB.finish(data);
            synchronized (observer) {
                // With no owner, the key is added even if it is null; with an owner, it is added
                // only when it is non-null and differs from the 33-char decoded string. The event
                // is sent in both cases.
                if (add.owner != null) {
                    String hostPattern = add.key;
                    if (hostPattern != null && !decodeString(0, 33, -5708).equals(hostPattern)) {
                        observer.subscribers.add(add.key);
                    }
                } else {
                    observer.subscribers.add(add.key);
                }
                observer.callback.dispatch(new SubscriptionAddEvent(add));
            }
            return true;
        } else {
            // Any remaining subclass is taken to be a PendingQueue; a ClassCastException here is
            // not caught and propagates out of onTransact.
            PendingQueue queue = (PendingQueue) this;
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        if (code != 5) {
                            return false;
                        }
                        SubscriptionQueryRequest queryRequest = (SubscriptionQueryRequest) AndroidUtils.readNullableParcelable(data, SubscriptionQueryRequest.CREATOR);
                        ParcelFinisherB.finish(data);
                        // Unlike the other queue codes, code 5 dispatches without taking the
                        // queue's lock.
                        queue.callback.dispatch(new SubscriptionStateEvent(queryRequest));
                        return true;
                    }
                    SubscriptionCancelRequest cancel = (SubscriptionCancelRequest) AndroidUtils.readNullableParcelable(data, SubscriptionCancelRequest.CREATOR);
                    ParcelFinisherB.finish(data);
                    synchronized (queue) {
                        // Code 4 cancels by dropping the key from pendingRemovals.
                        queue.pendingRemovals.remove(cancel.key);
                        queue.callback.dispatch(new SubscriptionCancelEvent(cancel));
                    }
                    return true;
                }
                SubscriptionStateRequest status4 = (SubscriptionStateRequest) AndroidUtils.readNullableParcelable(data, SubscriptionStateRequest.CREATOR);
                ParcelFinisherB.finish(data);
                synchronized (queue) {
                    // Code 3 moves the key out of pendingAdds; it goes into pendingRemovals only
                    // when the Status's A00 is zero or negative, so a positive A00 leaves it in
                    // neither set.
                    queue.pendingAdds.remove(status4.key);
                    Status statusForCode = CacheClient.statusForCode(status4.statusCode);
                    if (statusForCode.A00 <= 0) {
                        queue.pendingRemovals.add(status4.key);
                    }
                    queue.callback.dispatch(new SubscriptionStatusEvent(statusForCode, status4));
                }
                return true;
            }
            SubscriptionRegisterRequest registerRequest = (SubscriptionRegisterRequest) AndroidUtils.readNullableParcelable(data, SubscriptionRegisterRequest.CREATOR);
            ParcelFinisherB.finish(data);
            synchronized (queue) {
                // Code 2 records the key as a pending add before telling the callback.
                queue.pendingAdds.add(registerRequest.key);
                queue.callback.dispatch(new SubscriptionAddRequestEvent(registerRequest));
            }
            return true;
        }
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // 16777215 equals IBinder.LAST_CALL_TRANSACTION, so only system codes are offered to
        // Binder first.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            ArrayUtil.wrapFieldThrowable(this, data);
        }
        // The reply parcel is never touched, so callers receive no exception header or payload.
        return handleTransaction(data, code);
    }
}
