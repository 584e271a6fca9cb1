/*
 * Receives binder transactions carrying the outcome of an app-link registration and turns them
 * into device state on the shared CallbackHolder. Transaction 2 carries a list of responses. An
 * empty list stores a pending action built from the kept request. A non-empty list clears that
 * action, registers each service UUID in turn while blocking for its result, makes sure each UUID
 * has a DeviceSession in the holder's session map, queues an unlink task per UUID and hands the
 * gathered results to the completion callback. Transaction 3 only logs an error code and message,
 * and the interface query transaction answers with the descriptor.
 */
package app.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.facebook.wearable.applinks.AppLinkRegisterRequest;
import com.facebook.wearable.applinks.AppLinkRegisterResponse;
import com.facebook.wearable.applinks.IAppLinkRegisterResponseCallback;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeoutException;

public final class AppLinkRegisterCallbackStub extends Binder implements IAppLinkRegisterResponseCallback {
    /**
     * Every decodeString call below names a start, an end and a key into this one table, so
     * entries cannot be moved or resized without updating each call site.
     */
    private static short[] encodedStrings = {1784, 1780, 1782, 1717, 1789, 1786, 1784, 1790, 1785, 1780, 1780, 1776, 1717, 1772, 1790, 1786, 1769, 1786, 1785, 1783, 1790, 1717, 1786, 1771, 1771, 1783, 1778, 1781, 1776, 1768, 1717, 1746, 1754, 1771, 1771, 1751, 1778, 1781, 1776, 1737, 1790, 1788, 1778, 1768, 1775, 1790, 1769, 1737, 1790, 1768, 1771, 1780, 1781, 1768, 1790, 1752, 1786, 1783, 1783, 1785, 1786, 1784, 1776, -13081, -13077, -13079, -13142, -13086, -13083, -13081, -13087, -13082, -13077, -13077, -13073, -13142, -13069, -13087, -13083, -13066, -13083, -13082, -13080, -13087, -13142, -13083, -13068, -13068, -13080, -13075, -13078, -13073, -13065, -13142, -13107, -13115, -13068, -13068, -13112, -13075, -13078, -13073, -13098, -13087, -13085, -13075, -13065, -13072, -13087, -13066, -13098, -13087, -13065, -13068, -13077, -13078, -13065, -13087, -13113, -13083, -13080, -13080, -13082, -13083, -13081, -13073, -11527, -11528, -11565, -11548, -11548, -11527, -11548, -11604, -11594, -11533, -11548, -11548, -11527, -11548, -11605, -10939, -11000, -11008, -10986, -10986, -11004, -11006, -11008, -10920, -10119, -10124, -10120, -10193, -10151, -10116, -10117, -10114, -10128, -10127, -10156, -10139, -10139, -10152, -10124, -10117, -10124, -10126, -10128, -10137, -7929, -7926, -7930, -7855, -7897, -7934, -7931, -7936, -7922, -7921, -7894, -7909, -7909, -7898, -7926, -7931, -7926, -7924, -7922, -7911, -8525, -8540, -8538, -8536, -8526, -8523, -8540, -8525, -8563, -8536, -8529, -8534, -8544, -8541, -8531, -8540, -8576, -8527, -8527, -8558, -8540, -8525, -8521, -8536, -8542, -8540, -8453, -8479, -8561, -8530, -8479, -8539, -8540, -8521, -8536, -8542, -8540, -8526, -8479, -8523, -8530, -8479, -8542, -8530, -8529, -8529, -8540, -8542, -8523, -10615, -10612, -10602, -10607, -10624, -10613, -10575, -10614, -10591, -10624, -10605, -10612, -10618, -10624, -10586, -10614, -10613, -10613, -10624, -10618, -10607, -10612, -10614, -10613, -10570, -10607, -10620, -10607, -10624, -10529, -6975, -6964, -6976, -7017, -6943, -6972, -6973, -6970, -6968, -6967, -6932, -6947, -6947, -6944, -6964, -6973, -6964, -6966, -6968, -6945, -15191, -15169, -15192, -15188, -15181, -15175, -15169, -15217, -15217, -15213, -15202, -15129, -7084, -7087, -7093, -7092, -7075, -7082, -7060, -7081, -7044, -7075, -7090, -7087, -7077, -7075, -7045, -7081, -7082, -7082, -7075, -7077, -7092, -7087, -7081, -7082, -7061, -7092, -7079, -7092, -7075, -7166, -12809, -12864, -12842, -12848, -12855, -12847, -12923, -12853, -12854, -12847, -12923, -12860, -12842, -12842, -12852, -12862, -12853, -12864, -12863, -12923, -12857, -12848, -12847, -12923, -12858, -12854, -12853, -12863, -12852, -12847, -12852, -12854, -12853, -12923, -12845, -12860, -12841, -12852, -12860, -12857, -12855, -12864, -12923, -12854, -12843, -12864, -12853, -12864, -12863, -6739, -6768, -6764, -6756, -6755, -6695, -6762, -6772, -6771, -6695, -6770, -6760, -6768, -6771, -6768, -6761, -6754, -6695, -6753, -6762, -6773, -6695, -6773, -6756, -6774, -6772, -6763, -6771, -15289, -15291, -15278, -15289, -15274, -15291, -15278, -15245, -15278, -15295, -15266, -15276, -15278, -15244, -15272, -15271, -15279, -15266, -15280, -15347, -15337, -15278, -15291, -15291, -15272, -15291, -15337, -15280, -15278, -15293, -15293, -15266, -15271, -15280, -15337, -15262, -15262, -15234, -15245, -15338, -6846, -6848, -6825, -6846, -6829, -6848, -6825, -6794, -6825, -6844, -6821, -6831, -6825, -6799, -6819, -6820, -6828, -6821, -6827, -6904, -6894, -6842, -6821, -6817, -6825, -6826, -6894, -6819, -6841, -6842, -6894, -6827, -6825, -6842, -6842, -6821, -6820, -6827, -6894, -6809, -6809, -6789, -6794, -6893, -11023, -11024, -11037, -11012, -11018, -11024, -11050, -11014, -11013, -11021, -11012, -11022, -11096, -7911, -7909, -7914, -7914, -7917, -7916, -7907, -7846, -7915, -7916, -7874, -7905, -7924, -7917, -7911, -7905, -7879, -7915, -7916, -7908, -7917, -7907, -7846, -10353, -10326, -10326, -10329, -10336, -10327, -10258, -10334, -10329, -10336, -10331, -10325, -10326, -10358, -10325, -10312, -10329, -10323, -10325, -10365, -10321, -10336, -10321, -10327, -10325, -10308, -10258, -10328, -10335, -10308, -10258, -10309, -10309, -10329, -10326, -10253};
    /**
     * Holder whose callbacks, session map and task list the code-2 handler reads and changes; only
     * the two-argument constructor sets it.
     */
    public CallbackHolder owner;
    /**
     * Kept so that an empty response list can wrap the same request in a new pending action.
     */
    public AppLinkRegisterRequest request;

    // XOR-decodes the slice [i, i2) of encodedStrings with key i3
    private static String decodeString(int i, int i2, int i3) {
        // The result has i2 - i characters, one per table entry; for example, decodeString(0, 63,
        // key) yields a 63-character string.
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public AppLinkRegisterCallbackStub() {
        // attachInterface ties the descriptor to this object, so a queryLocalInterface call with
        // that descriptor in the same process gets this object back instead of a proxy.
        attachInterface(this, decodeString(0, 63, 1691));
    }

    public AppLinkRegisterCallbackStub(AppLinkRegisterRequest request2, CallbackHolder callbackHolder) {
        // Chains to the no-argument constructor so the interface is attached before the fields are
        // set.
        this();
        this.owner = callbackHolder;
        this.request = request2;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        int i3 = i;
        Parcel parcel3 = parcel;
        Parcel parcel4 = parcel2;
        // Codes 1 through 16777215 (0x00FFFFFF) form the range Binder leaves for user
        // transactions. Any other code is either the interface query handled below or goes to
        // Binder's own handling.
        if (i3 >= 1 && i3 <= 16777215) {
            String decodeString = decodeString(63, 126, -13180);
            // enforceInterface reads the token the caller wrote first and rejects the parcel when
            // it does not match, so it must run before any payload is read.
            parcel3.enforceInterface(decodeString);
            if (i3 == 2) {
                AbstractCollection createTypedArrayList = parcel3.createTypedArrayList(AppLinkRegisterResponse.CREATOR);
                SharedChecks.checkArgs(createTypedArrayList, 0);
                // A non-empty list is the success path; the empty case is handled after this
                // block.
                if (!createTypedArrayList.isEmpty()) {
                    CallbackHolder callbackHolder = this.owner;
                    // Dropping the pending action here means an earlier empty response no longer
                    // leaves a stored action once real results arrive.
                    callbackHolder.pendingAction = null;
                    AbstractCollection newList = SharedHelpers.newList();
                    Iterator it = createTypedArrayList.iterator();
                    String str;
                    while (true) {
                        // The same tag string is reused by every log call in this branch,
                        // including those after the loop.
                        str = decodeString(269, 289, -6995);
                        if (!it.hasNext()) {
                            break;
                        }
                        // serviceUUID holds the raw bytes that AndroidUtils.readUuid turns into a
                        // UUID, and the UUIDs keep the order of the received list.
                        byte[] bArr = ((AppLinkRegisterResponse) it.next()).serviceUUID;
                        SharedChecks.checkNotNull(bArr);
                        UUID readUuid = AndroidUtils.readUuid(bArr);
                        newList.add(readUuid);
                        ErrorCallback2 errorCallback2 = callbackHolder.uuidCallback;
                        // uuidCallback is optional; when set, it sees each UUID as soon as it is
                        // parsed, before any registration starts.
                        if (errorCallback2 != null) {
                            errorCallback2.invoke(readUuid);
                        }
                        MediaLogger.logInfo(str, SharedHelpers.appendValue(readUuid, decodeString(289, 301, -15142), SharedHelpers.newBuilder()));
                    }
                    MediaLogger.logInfo(str, decodeString(301, 331, -7112));
                    // Listeners are notified only when notifyEnabled is set on the holder, here
                    // after all UUIDs are parsed.
                    if (callbackHolder.notifyEnabled) {
                        CallbackHolder.postToCallbacks(new RemoteCallbackInvoker(callbackHolder));
                    }
                    // Collects only the registration results that arrived, so it can be shorter
                    // than the UUID list.
                    AbstractCollection newList2 = SharedHelpers.newList();
                    Iterator it2 = newList.iterator();
                    while (it2.hasNext()) {
                        UUID uuid = (UUID) it2.next();
                        // Each UUID gets its own ResultHolder, shared by the completion listener
                        // and the connect callback. The loop finishes one device before starting
                        // the next, so with three UUIDs that all time out this binder call is held
                        // for about 30 seconds.
                        ResultHolder resultHolder = new ResultHolder();
                        ConnectCallback connectCallback = new ConnectCallback(resultHolder, callbackHolder);
                        CallbackHolder.registerDevice(callbackHolder, uuid, new CompletionListener(resultHolder), connectCallback);
                        Object result = null;
                        try {
                            // Waits up to ten seconds for the registration result
                            if (resultHolder.ready.block(10000L)) {
                                // The gate opened but no result was stored, which is treated as a
                                // failure rather than added to the list.
                                Results results = resultHolder.result;
                                if (results != null) {
                                    Object obj = results.value;
                                    NullCheckKt.checkNotNull(obj);
                                    result = obj;
                                } else {
                                    throw SharedHelpers.createException(decodeString(331, 380, -12891));
                                }
                            } else {
                                throw new TimeoutException(decodeString(380, 408, -6663));
                            }
                        } catch (TimeoutException e) {
                            MediaLogger.logError(str, decodeString(448, 492, -6862), e);
                        } catch (Error e2) {
                            MediaLogger.logError(str, decodeString(408, 448, -15305), e2);
                        }
                        MediaLogger.logInfo(str, SharedHelpers.appendValue(result, decodeString(492, 505, -11115), SharedHelpers.newBuilder()));
                        // A null result is skipped, so a failed device is missing from the
                        // completion list but still gets a session below.
                        if (result != null) {
                            newList2.add(result);
                        }
                    }
                    MediaLogger.logWarning(str, SharedHelpers.appendValue(newList2, decodeString(505, 528, -7814), SharedHelpers.newBuilder()), null);
                    // This pass covers every parsed UUID, whether or not its registration produced
                    // a result.
                    Iterator it3 = newList.iterator();
                    while (it3.hasNext()) {
                        UUID uuid3 = (UUID) it3.next();
                        ConcurrentHashMap sessionMap = callbackHolder.sessions;
                        Object obj2 = sessionMap.get(uuid3);
                        if (obj2 == null) {
                            MediaLogger.logInfo(str, SharedHelpers.appendValue(uuid3, decodeString(528, 564, -10290), SharedHelpers.newBuilder()));
                            DeviceSession deviceSession = new DeviceSession(callbackHolder.bluetoothManager, callbackHolder.context, callbackHolder.schedulerPolicy, uuid3, callbackHolder.executor, new DeviceCallback(callbackHolder, 18), new DeviceCallback(callbackHolder, 19), new ChannelDispatcher(callbackHolder, 3));
                            // putIfAbsent keeps whichever session reached the map first. If
                            // another thread stored one between the get and here, that session is
                            // used and the one just built is dropped.
                            Object putIfAbsent = sessionMap.putIfAbsent(uuid3, deviceSession);
                            obj2 = putIfAbsent == null ? deviceSession : putIfAbsent;
                        }
                        // Each UUID gets an unlink task bound to its session, queued on the
                        // holder.
                        callbackHolder.unlinkTasks.add(new LinkedDeviceUnlinkTask(callbackHolder, (DeviceSession) obj2, uuid3));
                    }
                    // The completion callback receives only the successful results, and only after
                    // sessions and unlink tasks exist for all UUIDs.
                    ErrorCallback2 errorCallback22 = callbackHolder.completionCallback;
                    if (errorCallback22 != null) {
                        errorCallback22.invoke(newList2);
                    }
                    return true;
                }
                // Empty-list path: logs an error, replaces the pending action and notifies
                // listeners, then reports the transaction as handled.
                String tag = decodeString(170, 190, -7829);
                MediaLogger.logError(tag, decodeString(190, 239, -8511), null);
                CallbackHolder callbackHolder2 = this.owner;
                AppLinkRegisterRequest appLinkRegisterRequest = this.request;
                // The new action wraps the request kept from construction and overwrites any
                // earlier pending action on the holder.
                callbackHolder2.pendingAction = new AppLinkRegisterAction(appLinkRegisterRequest, callbackHolder2);
                MediaLogger.logInfo(tag, decodeString(239, 269, -10523));
                if (callbackHolder2.notifyEnabled) {
                    CallbackHolder.postToCallbacks(new RemoteCallbackInvoker(callbackHolder2));
                }
                return true;
            } else if (i3 == 3) {
                // The int must be read before the string, matching the order in which the sender
                // wrote them.
                int readInt = parcel3.readInt();
                String readString = parcel3.readString();
                StringBuilder prefixBuilder = ConfigHelper.prefixBuilder(readString, 1);
                prefixBuilder.append(decodeString(126, 141, -11626));
                prefixBuilder.append(readInt);
                MediaLogger.logError(decodeString(150, 170, -10219), SharedHelpers.appendTagged(decodeString(141, 150, -10907), readString, prefixBuilder), null);
                return true;
            }
        } else if (i3 == 1598968902) {
            parcel4.writeString(decodeString(63, 126, -13180));
            return true;
        }
        // Codes in the user range other than 2 and 3 reach this line only after their interface
        // token was checked.
        return super.onTransact(i, parcel, parcel2, i2);
    }
}
