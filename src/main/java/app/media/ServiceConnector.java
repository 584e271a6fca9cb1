/*
 * Client for a remote service that hands back a detector callback. The constructor passes two
 * fixed names to BaseServiceClient, stores the options and calls getService right away. connect
 * picks a binding action by comparing two installed versions, looks up the binder, sends the
 * options in one call and wraps the binder from the reply. notifyRemote later sends a one-way call
 * with no payload to the connected service.
 */
package app.media;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class ServiceConnector extends BaseServiceClient {
    private static short[] encodedStrings = {5749, 5714, 5712, 5718, 5757, 5714, 5703, 5722, 5701, 5718, 5755, 5714, 5725, 5719,
            5727, 5718, 4209, 4214, 4212, 4210, -4103, -4107, -4105, -4172, -4099, -4107, -4107, -4099, -4106, -4097,
            -4172, -4101, -4108, -4098, -4120, -4107, -4109, -4098, -4172, -4099, -4105, -4119, -4172, -4116, -4109,
            -4119, -4109, -4107, -4108, -4172, -4098, -4125, -4108, -4101, -4105, -4109, -4114, -4097, -4172, -4100,
            -4101, -4103, -4097, -273, -285, -287, -350, -277, -285, -285, -277, -288, -279, -350, -275, -286, -280,
            -258, -285, -283, -280, -350, -277, -287, -257, -350, -262, -283, -257, -283, -285, -286, -350, -280, -267,
            -286, -275, -287, -283, -264, -279, -6947, -6959, -6957, -7024, -6951, -6959, -6959, -6951, -6958, -6949,
            -7024, -6945, -6960, -6950, -6964, -6959, -6953, -6950, -7024, -6951, -6957, -6963, -7024, -6968, -6953,
            -6963, -6953, -6959, -6960, -7024, -6952, -6945, -6947, -6949, -7024, -6928, -6945, -6966, -6953, -6968,
            -6949, -6920, -6945, -6947, -6949, -6918, -6949, -6966, -6949, -6947, -6966, -6959, -6964, -6936, -7028,
            -6915, -6964, -6949, -6945, -6966, -6959, -6964, -1473, -1485, -1487, -1422, -1477, -1485, -1485, -1477,
            -1488, -1479, -1422, -1475, -1486, -1480, -1490, -1485, -1483, -1480, -1422, -1477, -1487, -1489, -1422,
            -1494, -1483, -1489, -1483, -1485, -1486, -1422, -1478, -1475, -1473, -1479, -1422, -1483, -1486, -1496,
            -1479, -1490, -1486, -1475, -1488, -1422, -1473, -1488, -1483, -1479, -1486, -1496, -1422, -1515, -1518,
            -1475, -1496, -1483, -1494, -1479, -1510, -1475, -1473, -1479, -1512, -1479, -1496, -1479, -1473, -1496,
            -1485, -1490, -1505, -1490, -1479, -1475, -1496, -1485, -1490, -9242, -9238, -9240, -9301, -9246, -9238,
            -9238, -9246, -9239, -9248, -9301, -9244, -9237, -9247, -9225, -9238, -9236, -9247, -9301, -9246, -9240,
            -9226, -9301, -9229, -9236, -9226, -9236, -9238, -9237, -9301, -9245, -9244, -9242, -9248, -9301, -9274,
            -9235, -9236, -9240, -9248, -9225, -9244, -9269, -9244, -9231, -9236, -9229, -9248, -9277, -9244, -9242,
            -9248, -9279, -9248, -9231, -9248, -9242, -9231, -9238, -9225, -9274, -9225, -9248, -9244, -9231, -9238,
            -9225, -1109, -1113, -1115, -1050, -1105, -1113, -1113, -1105, -1116, -1107, -1050, -1111, -1114, -1108,
            -1094, -1113, -1119, -1108, -1050, -1105, -1115, -1093, -1050, -1090, -1119, -1093, -1119, -1113, -1114,
            -1050, -1106, -1111, -1109, -1107, -1050, -1119, -1114, -1092, -1107, -1094, -1114, -1111, -1116, -1050,
            -1109, -1116, -1119, -1107, -1114, -1092, -1050, -1151, -1146, -1111, -1092, -1119, -1090, -1107, -1138,
            -1111, -1109, -1107, -1140, -1107, -1092, -1107, -1109, -1092, -1113, -1094};
    /**
     * Options sent with the connect call; checked for null there.
     */
    public final ClientOptions options;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public ServiceConnector(Context context, ClientOptions clientOptions) {
        super(context, decode(0, 16, 5683), decode(16, 20, 4119));
        // Stored before getService is called, so any connect that getService reaches already sees
        // the options.
        this.options = clientOptions;
        getService();
    }

    public final Object connect(Context context, ServiceLookup serviceLookup) {
        // A local version greater than the remote one picks the first action, and anything else
        // picks the second, equal versions included. Example: local 5 and remote 3 pick the first;
        // 4 and 4 pick the second.
        String action = ServiceLookup.getLocalVersion(context, decode(20, 63, -4198)) > ServiceLookup.getRemoteVersion(context, decode(63, 101, -372), false) ? decode(101, 163, -6978) : decode(240, 307, -9339);
        IBinder iBinder = serviceLookup.getBinder(action);
        // No binder for the chosen action means no connection, and null is returned.
        if (iBinder == null) {
            return null;
        }
        String descriptor = decode(163, 240, -1444);
        // An in-process implementation is used directly; otherwise calls go through a proxy over
        // the binder with the same descriptor.
        IInterface localInterface = iBinder.queryLocalInterface(descriptor);
        RemoteService remoteService;
        if (localInterface instanceof RemoteService) {
            remoteService = (RemoteService) localInterface;
        } else {
            remoteService = new RemoteServiceProxy(iBinder, descriptor);
        }
        if (remoteService == null) {
            return null;
        }
        ByteArrayBinder byteArrayBinder = new ByteArrayBinder(context);
        ClientOptions options = this.options;
        Checks.checkNotNull(options);
        RemoteCall remoteCall = (RemoteCall) remoteService;
        Parcel parcel = Parcel.obtain();
        // The request carries a header with the remote descriptor followed by the options; the
        // second writeToParcel argument is 1 when writeFlag returns true.
        ParcelWriter.writeHeader(byteArrayBinder, parcel, remoteCall.descriptor);
        options.writeToParcel(parcel, ArrayBuilder.writeFlag(parcel) ? 1 : 0);
        // execute returns the reply parcel, whose strong binder is the service callback; a reply
        // without one leaves the result null.
        Parcel result = remoteCall.execute(parcel);
        IBinder readStrongBinder = result.readStrongBinder();
        IInterface serviceCallback = null;
        if (readStrongBinder != null) {
            // The reply's binder is looked up under a different descriptor from the one used for
            // the request.
            String secondaryOrder = decode(307, 377, -1080);
            serviceCallback = readStrongBinder.queryLocalInterface(secondaryOrder);
            // Anything other than an in-process DetectorService, including null, is replaced by a
            // proxy over the reply's binder.
            if (!(serviceCallback instanceof DetectorService)) {
                serviceCallback = new RemoteCallProxy(readStrongBinder, secondaryOrder);
            }
        }
        // The reply is recycled only after its binder has been read; the binder reference stays
        // usable after recycling.
        result.recycle();
        return serviceCallback;
    }

    @Override
    public final void notifyRemote() {
        // getService must return a connected service here; checkNotNull fails otherwise.
        Object service = getService();
        Checks.checkNotNull(service);
        // Requires a connected service that is both a DetectorService and a RemoteCall. The call
        // is one-way, so this does not wait for the remote side.
        RemoteCall remoteCall = (RemoteCall) (DetectorService) service;
        Parcel parcel = Parcel.obtain();
        // Only the interface token is written, so the call carries no arguments.
        parcel.writeInterfaceToken(remoteCall.descriptor);
        remoteCall.sendOneway(parcel);
    }
}
