/*
 * Receives device state callbacks over Binder and turns each one into a DeviceStateEvent for the
 * owning BinderHolder. For code 2 it reads the response, rebuilds the device UUID from the service
 * UUID bytes and picks a LinkedDeviceState. The state comes from the first non-null of the
 * hardware, peak power, mount and connection fields. The event is logged and given to the holder's
 * stateListener. When the connection status is CONNECTED, the holder's connectedCallback is run
 * once and then cleared. Token checking, the INTERFACE_TRANSACTION reply and delegation to Binder
 * follow the same pattern as the other stubs.
 */
package app.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.facebook.wearable.applinks.AppLinkDeviceConnectionStatus;
import com.facebook.wearable.applinks.AppLinkDeviceHardwareState;
import com.facebook.wearable.applinks.AppLinkDeviceMountState;
import com.facebook.wearable.applinks.AppLinkDevicePeakPowerState;
import com.facebook.wearable.applinks.AppLinkDeviceStateResponse;
import com.facebook.wearable.applinks.IAppLinkDeviceStateCallback;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;
import kotlin.jvm.functions.Function0;

public final class DeviceStateStub extends Binder implements IAppLinkDeviceStateCallback {
   /**
    * Set by the one-argument constructor; onTransact reads its fields without a null check, so it
    * must be non-null before a code 2 transaction.
    */
   public BinderHolder owner;
   private static short[] encodedChars = {3621, 3625, 3627, 3688, 3616, 3623, 3621, 3619, 3620, 3625, 3625, 3629, 3688, 3633,
           3619, 3623, 3636, 3623, 3620, 3626, 3619, 3688, 3623, 3638, 3638, 3626, 3631, 3624, 3629, 3637, 3688, 3599,
           3591, 3638, 3638, 3594, 3631, 3624, 3629, 3586, 3619, 3632, 3631, 3621, 3619, 3605, 3634, 3623, 3634, 3619,
           3589, 3623, 3626, 3626, 3620, 3623, 3621, 3629, -15371, -15367, -15365, -15432, -15376, -15369, -15371,
           -15373, -15372, -15367, -15367, -15363, -15432, -15391, -15373, -15369, -15388, -15369, -15372, -15366,
           -15373, -15432, -15369, -15386, -15386, -15366, -15361, -15368, -15363, -15387, -15432, -15393, -15401,
           -15386, -15386, -15398, -15361, -15368, -15363, -15406, -15373, -15392, -15361, -15371, -15373, -15419,
           -15390, -15369, -15390, -15373, -15403, -15369, -15366, -15366, -15372, -15369, -15371, -15363, -6552,
           -6551, -6589, -6558, -6543, -6546, -6556, -6558, -6572, -6541, -6554, -6541, -6558, -6574, -6537, -6557,
           -6554, -6541, -6558, -6595, -6617, -6540, -6541, -6554, -6541, -6542, -6540, -6598, -13711, -13700, -13712,
           -13785, -13743, -13708, -13709, -13706, -13704, -13703, -13732, -13715, -13715, -13744, -13700, -13709,
           -13700, -13702, -13704, -13713, -15596, -15581, -15566, -15564, -15553, -15569, -15576, -15583, -15514,
           -15564, -15581, -15566, -15564, -15553, -15514, -15566, -15577, -15563, -15571, -15514, -15512, -15512,
           -15512, -15514};

   // XOR-decodes the slice [start, end) of encodedChars with the given key.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      int pos = 0;
      for (int index = start; index < end; ++index) {
         chars[pos] = (char) (encodedChars[index] ^ key);
         ++pos;
      }
      return new String(chars);
   }

   public DeviceStateStub() {
      // Registers this object for local queryLocalInterface lookups under the decoded descriptor.
      this.attachInterface(this, decode(0, 58, 3654));
   }

   public DeviceStateStub(BinderHolder owner) {
      this();
      this.owner = owner;
   }

   @Override
   public IBinder asBinder() {
      return this;
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      String descriptor = decode(58, 116, -15466);
      // Only the user transaction range carries the interface token, so enforceInterface runs only
      // for those codes.
      if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
         data.enforceInterface(descriptor);
         if (code == 2) {
            // The leading int is a presence flag: 0 yields null, which checkParameterNotNull then
            // rejects.
            AppLinkDeviceStateResponse response = data.readInt() != 0 ? AppLinkDeviceStateResponse.CREATOR.createFromParcel(data) : null;
            Checks.checkParameterNotNull(response, 0);
            byte[] bytes = response.serviceUUID;
            // The array needs at least 16 bytes; otherwise the getLong calls below throw
            // BufferUnderflowException.
            Checks.checkNotNull(bytes);
            // The service UUID arrives as two little-endian longs, least significant half first.
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            long leastSignificant = buffer.getLong();
            long mostSignificant = buffer.getLong();
            // For example, bytes 01 followed by seven zeros, then 02 followed by seven zeros, give
            // leastSignificant = 1 and mostSignificant = 2.
            UUID rawUuid = new UUID(mostSignificant, leastSignificant);
            // rawUuid is written back through UuidUtils.putUuid into a 16-byte little-endian
            // buffer and read with UuidUtils.fromBytes, and this round trip produces the UUID
            // carried in the event.
            ByteBuffer uuidBuffer = ByteBuffer.wrap(new byte[16]).order(ByteOrder.LITTLE_ENDIAN);
            UuidUtils.putUuid(uuidBuffer, rawUuid);
            bytes = uuidBuffer.array();
            Checks.checkNotNullExpression(bytes);
            UUID deviceUuid = UuidUtils.fromBytes(bytes);
            BinderHolder holder = this.owner;
            AppLinkDeviceHardwareState hardwareState = response.deviceHardwareState;
            // The fields have a fixed priority: a non-null hardware state wins over peak power,
            // then mount, then connection status, and lower fields are not examined.
            LinkedDeviceState state;
            if (hardwareState != null) {
               // The mapping depends on enum ordinals, so reordering the enum constants changes
               // which state singleton is chosen, and an ordinal above 5 throws.
               switch (hardwareState.ordinal()) {
                  case 0:
                     state = HardwareStateOrdinal0.INSTANCE;
                     break;
                  case 1:
                     state = HardwareStateOrdinal1.INSTANCE;
                     break;
                  case 2:
                     state = HardwareStateOrdinal2.INSTANCE;
                     break;
                  case 3:
                     state = HardwareStateOrdinal3.INSTANCE;
                     break;
                  case 4:
                     state = HardwareStateOrdinal4.INSTANCE;
                     break;
                  case 5:
                     state = HardwareStateOrdinal5.INSTANCE;
                     break;
                  default:
                     throw Exceptions.unexpectedValue();
               }
            } else {
               AppLinkDevicePeakPowerState peakPowerState = response.devicePeakPowerState;
               if (peakPowerState != null) {
                  switch (peakPowerState.ordinal()) {
                     case 0:
                        state = PeakPowerStateOrdinal0.INSTANCE;
                        break;
                     case 1:
                        state = PeakPowerStateOrdinal1.INSTANCE;
                        break;
                     case 2:
                        state = PeakPowerStateOrdinal2.INSTANCE;
                        break;
                     case 3:
                        state = PeakPowerStateOrdinal3.INSTANCE;
                        break;
                     case 4:
                        state = PeakPowerStateOrdinal4.INSTANCE;
                        break;
                     case 5:
                        state = PeakPowerStateOrdinal5.INSTANCE;
                        break;
                     default:
                        throw Exceptions.unexpectedValue();
                  }
               } else {
                  AppLinkDeviceMountState mountState = response.deviceMountState;
                  if (mountState != null) {
                     // Mount state maps only ordinals 0 and 1, and any other value throws.
                     switch (mountState.ordinal()) {
                        case 0:
                           state = MountStateOrdinal0.INSTANCE;
                           break;
                        case 1:
                           state = MountStateOrdinal1.INSTANCE;
                           break;
                        default:
                           throw Exceptions.unexpectedValue();
                     }
                  } else {
                     AppLinkDeviceConnectionStatus connectionStatus = response.deviceConnectionStatus;
                     // If all four state fields are null, no event is built and no listener is
                     // called.
                     if (connectionStatus == null) {
                        throw Exceptions.unexpectedValue();
                     }
                     switch (connectionStatus.ordinal()) {
                        case 0:
                           state = ConnectionStateOrdinal0.INSTANCE;
                           break;
                        case 1:
                           state = ConnectionStateOrdinal1.INSTANCE;
                           break;
                        case 2:
                           state = ConnectionStateOrdinal2.INSTANCE;
                           break;
                        case 3:
                           state = ConnectionStateOrdinal3.INSTANCE;
                           break;
                        default:
                           throw Exceptions.unexpectedValue();
                     }
                  }
               }
            }
            // The event pairs the chosen state with the UUID rebuilt above, not with rawUuid.
            DeviceStateEvent event = new DeviceStateEvent(state, deviceUuid);
            StringBuilder sb = StringHelpers.newStringBuilder();
            String eventString = StringHelpers.appendLabeledToString(event, decode(116, 144, -6649), sb);
            String logTag = decode(144, 164, -13795);
            Logger.info(logTag, eventString);
            ErrorCallback2 listener = holder.stateListener;
            // stateListener is optional; when it is null the event is only logged.
            if (listener != null) {
               listener.invoke(event);
            }
            // This checks the raw connection status field, so a response that also has a hardware
            // state still fires the callback when the status is CONNECTED.
            if (response.deviceConnectionStatus == AppLinkDeviceConnectionStatus.CONNECTED) {
               Function0 callback = holder.connectedCallback;
               if (callback != null) {
                  StringBuilder sb1 = StringHelpers.newStringBuilder();
                  // The callback is logged before it runs.
                  Logger.info(logTag, StringHelpers.appendLabeledToString(callback, decode(164, 188, -15546), sb1));
               }
               callback = holder.connectedCallback;
               if (callback != null) {
                  callback.invoke();
               }
               // Clearing it after the call makes it one-shot: a later CONNECTED response runs
               // nothing until a new callback is assigned. If invoke throws, this line is not
               // reached.
               holder.connectedCallback = null;
               return true;
            }
            // Non-CONNECTED responses are also reported as handled once the event has been
            // delivered.
            return true;
         }
      } else if (code == IBinder.INTERFACE_TRANSACTION) {
         reply.writeString(descriptor);
         return true;
      }
      return super.onTransact(code, data, reply, flags);
   }
}
