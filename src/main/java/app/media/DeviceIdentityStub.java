/*
 * Receives device identity results and errors over Android Binder and passes them to callback
 * objects supplied at construction. The constructor registers this object under its interface
 * descriptor. onTransact checks the interface token for user transaction codes and then dispatches
 * on the code. Code 2 reads a list of identity responses, takes the last one, turns its service
 * UUID bytes into a UUID, logs it with the public key and passes both to identityHandler. Code 3
 * logs the error code and message and passes an ErrorReasons entry to stateHandler.
 * INTERFACE_TRANSACTION is answered with the descriptor, and every other code goes to the Binder
 * base class.
 */
package app.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.facebook.wearable.applinks.AppLinkDeviceIdentityResponse;
import com.facebook.wearable.applinks.IAppLinkDeviceIdentityResponseCallback;

import java.util.ArrayList;
import java.util.UUID;
import kotlin.jvm.functions.Function2;

public final class DeviceIdentityStub extends Binder implements IAppLinkDeviceIdentityResponseCallback {
    public BinderHolder owner;
    /**
     * Called with the UUID and the public key bytes when a code 2 transaction carries at least one
     * response; it is set only by the three-argument constructor and must be non-null before such
     * a call arrives.
     */
    public Function2 identityHandler;
    /**
     * Called with an ErrorReasons value for each code 3 transaction; like identityHandler, it is
     * dereferenced without a null check.
     */
    public ErrorCallback2 stateHandler;
    private static short[] encodedChars = {2111, 2099, 2097, 2162, 2106, 2109, 2111, 2105, 2110, 2099, 2099, 2103, 2162, 2091,
            2105, 2109, 2094, 2109, 2110, 2096, 2105, 2162, 2109, 2092, 2092, 2096, 2101, 2098, 2103, 2095, 2162, 2069,
            2077, 2092, 2092, 2064, 2101, 2098, 2103, 2072, 2105, 2090, 2101, 2111, 2105, 2069, 2104, 2105, 2098, 2088,
            2101, 2088, 2085, 2062, 2105, 2095, 2092, 2099, 2098, 2095, 2105, 2079, 2109, 2096, 2096, 2110, 2109, 2111,
            2103, -12446, -12434, -12436, -12497, -12441, -12448, -12446, -12444, -12445, -12434, -12434, -12438,
            -12497, -12426, -12444, -12448, -12429, -12448, -12445, -12435, -12444, -12497, -12448, -12431, -12431,
            -12435, -12440, -12433, -12438, -12430, -12497, -12472, -12480, -12431, -12431, -12467, -12440, -12433,
            -12438, -12475, -12444, -12425, -12440, -12446, -12444, -12472, -12443, -12444, -12433, -12427, -12440,
            -12427, -12424, -12461, -12444, -12430, -12431, -12434, -12433, -12430, -12444, -12478, -12448, -12435,
            -12435, -12445, -12448, -12446, -12438, -10564, -10562, -10577, -10593, -10562, -10579, -10574, -10568,
            -10562, -10606, -10561, -10562, -10571, -10577, -10574, -10577, -10590, -10527, -10501, -10572, -10571,
            -10594, -10583, -10583, -10572, -10583, -10501, -10924, -10918, -9685, -9690, -9686, -9603, -9717, -9682,
            -9687, -9684, -9694, -9693, -9722, -9673, -9673, -9718, -9690, -9687, -9690, -9696, -9694, -9675, -15675,
            -15672, -15676, -15725, -15643, -15680, -15673, -15678, -15668, -15667, -15640, -15655, -15655, -15644,
            -15672, -15673, -15672, -15666, -15668, -15653, -15761, -15763, -15748, -15796, -15763, -15746, -15775,
            -15765, -15763, -15807, -15764, -15763, -15770, -15748, -15775, -15748, -15759, -15822, -15832, -15769,
            -15770, -15782, -15763, -15749, -15747, -15772, -15748, -15832, -15763, -15771, -15752, -15748, -15759,
            -15834, -15832, -15782, -15763, -15748, -15750, -15759, -15834, -14723, -14741, -14724, -14728, -14745,
            -14739, -14741, -14757, -14757, -14777, -14774, -14797, -6296, -6356, -6355, -6338, -6367, -6357, -6355,
            -6376, -6339, -6358, -6364, -6367, -6357, -6397, -6355, -6351, -6283, -14502, -14505, -14501, -14580,
            -14470, -14497, -14504, -14499, -14509, -14510, -14473, -14522, -14522, -14469, -14505, -14504, -14505,
            -14511, -14509, -14524};

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decode(int start, int end, int key) {
        // The result has end - start chars, and each short is XORed with the key and narrowed to a
        // char.
        char[] chars = new char[end - start];
        int pos = 0;
        for (int index = start; index < end; ++index) {
            chars[pos] = (char) (encodedChars[index] ^ key);
            ++pos;
        }
        return new String(chars);
    }

    public DeviceIdentityStub() {
        // attachInterface makes queryLocalInterface return this object for callers in the same
        // process that ask with the matching descriptor.
        this.attachInterface(this, decode(0, 69, 2140));
    }

    public DeviceIdentityStub(BinderHolder owner, ErrorCallback2 errorCallback, Function2 identityHandler) {
        // Delegating to this() first attaches the interface before the handler fields are
        // assigned.
        this();
        this.owner = owner;
        this.identityHandler = identityHandler;
        this.stateHandler = errorCallback;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The same descriptor is used both to check the incoming token and to answer
        // INTERFACE_TRANSACTION, so the two cannot disagree.
        String descriptor = decode(69, 138, -12543);
        // FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION is the Binder user range.
        // Only these parcels carry the interface token, so enforceInterface runs only inside it.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(descriptor);
            if (code == 3) {
                // Reads must follow the sender's write order: the int first, then the string.
                int errorCode = data.readInt();
                String errorMessage = data.readString();
                String message = CollectionFactory.appendCharToString(StringHelpers.newStringBuilder()
                        .append(decode(138, 165, -10533)).append(errorCode)
                        .append(decode(165, 167, -10886)).append(errorMessage), '.');
                ServiceLog.error(decode(167, 187, -9657), message, null);
                // When the lookup yields null, ErrorReasons.DEFAULT is passed instead, so
                // stateHandler never receives null from this path.
                Object reason = StdlibHelpers.getOrNull(ErrorReasons.VALUES, errorCode);
                this.stateHandler.invoke(reason == null ? ErrorReasons.DEFAULT : reason);
                return true;
            } else if (code == 2) {
                // The parcel must hold a typed list of AppLinkDeviceIdentityResponse written by
                // the peer.
                ArrayList<AppLinkDeviceIdentityResponse> responses = data.createTypedArrayList(AppLinkDeviceIdentityResponse.CREATOR);
                Checks.checkParameterNotNull(responses, 0);
                // An empty list is logged and still reported as handled, and identityHandler is
                // not called.
                if (responses.isEmpty()) {
                    ServiceLog.error(decode(187, 207, -15703), decode(207, 248, -15864), null);
                    return true;
                }
                // Only the last entry is used. With three responses, index 2 is read and the first
                // two are ignored.
                AppLinkDeviceIdentityResponse response = responses.get(CollectionUtils.lastIndex(responses));
                byte[] bytes = response.serviceUUID;
                Checks.checkNotNull(bytes);
                UUID uuid = CommonHelpers.toUuid(bytes);
                byte[] publicKey = response.devicePublicKey;
                StringBuilder sb = StringHelpers.newStringBuilder().append(decode(248, 260, -14834)).append(uuid)
                        .append(decode(260, 277, -6328));
                Checks.checkNotNullArgument(publicKey);
                // The public key bytes are formatted by ByteFormatter, joined with no separator
                // and appended after the UUID text already in sb.
                String message = StringHelpers.appendToString(ArrayHelpers.joinToString("", ByteFormatter.INSTANCE, publicKey), sb);
                String logTag = decode(277, 297, -14538);
                ServiceLog.info(logTag, message);
                // The handler runs only after the log line is written, and it gets the same byte
                // array that was logged.
                this.identityHandler.invoke(uuid, publicKey);
                return true;
            }
        } else if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString(descriptor);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
