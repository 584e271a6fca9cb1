/*
 * Receives Binder calls for a multi-instance invalidation service and applies them to the shared
 * state of a MultiInstanceInvalidationService. Transaction 1 registers a client callback under a
 * freshly numbered id together with a name. Transaction 2 unregisters a callback and forgets an
 * id. Transaction 3 forwards a string array to every other registered client whose name matches
 * the sender's. Each state change is made while holding the lock on the service's callback list,
 * so the id counter A00, the id-to-name map A02 and the callback list stay in step. The service
 * field must be set, through the second constructor, before any transaction arrives.
 */
package app.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import androidx.room.MultiInstanceInvalidationService;

import java.util.Map;

public final class InvalidationStub extends Binder implements IInvalidationService {
    /**
     * Owner of the callback list (A01), the last issued id (A00) and the id-to-name map (A02) that
     * onTransact reads and changes; the no-argument constructor leaves it null.
     */
    public MultiInstanceInvalidationService service;

    /**
     * XORs each entry of the table in the half-open range [start, end) with key and narrows it to
     * a char, so the result has end - start characters; for example (0, 4, key) gives four
     * characters.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (strings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Encoded character table read only through decodeString; every range passed by the log calls
     * below must lie inside it.
     */
    private static short[] strings = {-12383, -12356, -12356, -12354, -13035, -13022, -13014, -13016, -13005, -13022, -12953,
            -13010, -13015, -13007, -13018, -13013, -13010, -13021, -13018, -13005, -13010, -13016, -13015, -12953,
            -13020, -13013, -13010, -13022, -13015, -13005, -12953, -13042, -13053, -12953, -13015, -13016, -13005,
            -12953, -13003, -13022, -13024, -13010, -13004, -13005, -13022, -13003, -13022, -13021, -9403, -9378, -9401,
            -9401, -9461, -9400, -9398, -9403, -9403, -9404, -9377, -9461, -9399, -9394, -9461, -9400, -9398, -9384,
            -9377, -9461, -9377, -9404, -9461, -9403, -9404, -9403, -9466, -9403, -9378, -9401, -9401, -9461, -9377,
            -9390, -9381, -9394, -9461, -9408, -9404, -9377, -9401, -9406, -9403, -9467, -9374, -9403, -9377, -9224,
            -9243, -9243, -9241, -8454, -8499, -8499, -8496, -8499, -8545, -8490, -8495, -8503, -8496, -8492, -8490,
            -8495, -8488, -8545, -8482, -8545, -8499, -8486, -8494, -8496, -8501, -8486, -8545, -8484, -8482, -8493,
            -8493, -8483, -8482, -8484, -8492};

    public InvalidationStub() {
        // Attaching this object under the service descriptor lets queryLocalInterface on this
        // binder, within the same process, return the object itself instead of a proxy.
        attachInterface(this, IInvalidationService.DESCRIPTOR);
    }

    public InvalidationStub(MultiInstanceInvalidationService multiInstanceInvalidationService) {
        // Chaining to the no-argument constructor keeps the descriptor attached before the service
        // is stored.
        this();
        this.service = multiInstanceInvalidationService;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        IInterface removedCallback;
        IInterface callback;
        // Stays 0 when no name was sent or registration was refused, so the caller receives 0 as
        // its id in those cases.
        int i3 = 0;
        if (i >= 1 && i <= 16777215) {
            // Throws SecurityException when the parcel's interface token does not match, before
            // any argument is read.
            parcel.enforceInterface(IInvalidationService.DESCRIPTOR);
            if (i == 1) {
                IBinder readStrongBinder = parcel.readStrongBinder();
                if (readStrongBinder == null) {
                    callback = null;
                } else {
                    // An in-process callback is used directly; a binder from another process is
                    // wrapped in a proxy that keeps the raw binder in its remote field.
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(IInvalidationCallback.DESCRIPTOR);
                    if (queryLocalInterface == null || !(queryLocalInterface instanceof IInvalidationCallback)) {
                        InvalidationCallbackProxy proxy = new InvalidationCallbackProxy();
                        callback = proxy;
                        proxy.remote = readStrongBinder;
                    } else {
                        callback = queryLocalInterface;
                    }
                }
                String readString = parcel.readString();
                // A null callback is rejected here, before any shared state is touched.
                SharedChecks.checkNotNullArgument(callback, 0);
                if (readString != null) {
                    MultiInstanceInvalidationService multiInstanceInvalidationService = this.service;
                    RemoteCallbackList remoteCallbackList = multiInstanceInvalidationService.A01;
                    synchronized (remoteCallbackList) {
                        // The counter is advanced before registering so the new id can serve as
                        // the cookie. Example: with A00 at 4, the callback is registered with
                        // cookie 5 and 5 maps to the name; if register returns false
                        // (RemoteCallbackList does so after it has been killed), A00 goes back to
                        // 4 and the reply carries 0.
                        int i4 = multiInstanceInvalidationService.A00 + 1;
                        multiInstanceInvalidationService.A00 = i4;
                        if (remoteCallbackList.register(callback, Integer.valueOf(i4))) {
                            // The map key equals the cookie, which is how transaction 3 looks up
                            // each client's name during a broadcast.
                            multiInstanceInvalidationService.A02.put(Integer.valueOf(i4), readString);
                            i3 = i4;
                        } else {
                            multiInstanceInvalidationService.A00--;
                        }
                    }
                }
                parcel2.writeNoException();
                // The reply is the exception-free header followed by the assigned id, or 0.
                parcel2.writeInt(i3);
                return true;
            } else if (i == 2) {
                IBinder readStrongBinder2 = parcel.readStrongBinder();
                if (readStrongBinder2 == null) {
                    removedCallback = null;
                } else {
                    IInterface queryLocalInterface2 = readStrongBinder2.queryLocalInterface(IInvalidationCallback.DESCRIPTOR);
                    if (queryLocalInterface2 == null || !(queryLocalInterface2 instanceof IInvalidationCallback)) {
                        InvalidationCallbackProxy proxy2 = new InvalidationCallbackProxy();
                        removedCallback = proxy2;
                        proxy2.remote = readStrongBinder2;
                    } else {
                        removedCallback = queryLocalInterface2;
                    }
                }
                // The id is read after the binder, matching the order in which the arguments were
                // written.
                int readInt = parcel.readInt();
                SharedChecks.checkNotNullArgument(removedCallback, 0);
                MultiInstanceInvalidationService multiInstanceInvalidationService2 = this.service;
                RemoteCallbackList remoteCallbackList2 = multiInstanceInvalidationService2.A01;
                // The callback is dropped from the list and its id from the map under one lock, so
                // a concurrent broadcast never observes one change without the other.
                synchronized (remoteCallbackList2) {
                    remoteCallbackList2.unregister(removedCallback);
                    multiInstanceInvalidationService2.A02.remove(Integer.valueOf(readInt));
                }
                parcel2.writeNoException();
                return true;
            } else if (i == 3) {
                // Sender id followed by the string array to forward; a null array is rejected
                // before the lock is taken.
                int readInt2 = parcel.readInt();
                String[] createStringArray = parcel.createStringArray();
                SharedChecks.checkNotNullArgument(createStringArray, 1);
                MultiInstanceInvalidationService multiInstanceInvalidationService3 = this.service;
                RemoteCallbackList remoteCallbackList3 = multiInstanceInvalidationService3.A01;
                synchronized (remoteCallbackList3) {
                    Map map = multiInstanceInvalidationService3.A02;
                    String str = (String) CollectionFactory.getByIntKey(map, readInt2);
                    // An id with no stored name means the sender is not registered; a warning is
                    // logged and nothing is forwarded.
                    if (str == null) {
                        Log.w(decodeString(0, 4, -12301), decodeString(4, 48, -12985));
                    } else {
                        // beginBroadcast returns a snapshot count of registered callbacks and must
                        // be paired with exactly one finishBroadcast, which is called both on the
                        // exception path and after the loop.
                        int beginBroadcast = remoteCallbackList3.beginBroadcast();
                        int i5 = 0;
                        while (i5 < beginBroadcast) {
                            try {
                                Object broadcastCookie = remoteCallbackList3.getBroadcastCookie(i5);
                                // Each cookie was stored as an Integer id at registration, so it
                                // is checked for null and then cast.
                                SharedChecks.checkNotNull(broadcastCookie, decodeString(48, 95, -9429));
                                Number clientId = (Integer) broadcastCookie;
                                int intValue = clientId.intValue();
                                String clientName = MapUtils.getString(clientId, map);
                                // Notify other clients that share the same name, never the sender.
                                if (readInt2 != intValue && str.equals(clientName)) {
                                    try {
                                        IInterface callbackItem = remoteCallbackList3.getBroadcastItem(i5);
                                        // For a proxy the stored remote binder is used directly;
                                        // for a local callback its own binder is used.
                                        IBinder callbackBinder = callbackItem instanceof InvalidationCallbackProxy ? ((InvalidationCallbackProxy) callbackItem).remote : callbackItem.asBinder();
                                        Parcel obtain = Parcel.obtain();
                                        try {
                                            obtain.writeInterfaceToken(IInvalidationCallback.DESCRIPTOR);
                                            obtain.writeStringArray(createStringArray);
                                            // Code 1 is sent with flag 1, Binder's FLAG_ONEWAY,
                                            // and no reply parcel, so the broadcast loop does not
                                            // wait on any client. Example: ids 1 and 2 named "a"
                                            // and id 3 named "b"; a call from id 1 reaches only id
                                            // 2.
                                            callbackBinder.transact(1, obtain, null, 1);
                                            // The parcel goes back to the pool on both the normal
                                            // and the exception path.
                                            obtain.recycle();
                                        } catch (Throwable th) {
                                            obtain.recycle();
                                            throw th;
                                        }
                                    } catch (RemoteException e) {
                                        Log.w(decodeString(95, 99, -9302), decodeString(99, 131, -8513), e);
                                    }
                                }
                                i5++;
                            } catch (Throwable th2) {
                                remoteCallbackList3.finishBroadcast();
                                throw th2;
                            }
                        }
                        remoteCallbackList3.finishBroadcast();
                    }
                }
                // Transaction 3 writes nothing to the reply parcel.
                return true;
            }
        } else if (i == 1598968902) {
            // Answers Binder's interface query with the service descriptor.
            parcel2.writeString(IInvalidationService.DESCRIPTOR);
            return true;
        }
        return super.onTransact(i, parcel, parcel2, i2);
    }
}
