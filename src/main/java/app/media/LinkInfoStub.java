/*
 * Abstract Binder stub that unpacks link info callbacks and forwards them to onSuccess and
 * onError. Code 2 passes a response, or null, to onSuccess. Code 3 passes an int and a string to
 * onError. The token check, the descriptor reply and delegation to Binder follow the same pattern
 * as the other stubs.
 */
package app.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.facebook.wearable.applinks.AppLinkLinkInfoResponse;
import com.facebook.wearable.applinks.IAppLinkLinkInfoResponseCallback;

public abstract class LinkInfoStub extends Binder implements IAppLinkLinkInfoResponseCallback {
   private static short[] encodedChars = {5973, 5977, 5979, 5912, 5968, 5975, 5973, 5971, 5972, 5977, 5977, 5981, 5912, 5953,
           5971, 5975, 5956, 5975, 5972, 5978, 5971, 5912, 5975, 5958, 5958, 5978, 5983, 5976, 5981, 5957, 5912, 6015,
           6007, 5958, 5958, 6010, 5983, 5976, 5981, 6010, 5983, 5976, 5981, 6015, 5976, 5968, 5977, 5988, 5971, 5957,
           5958, 5977, 5976, 5957, 5971, 6005, 5975, 5978, 5978, 5972, 5975, 5973, 5981, -12476, -12472, -12470,
           -12535, -12479, -12474, -12476, -12478, -12475, -12472, -12472, -12468, -12535, -12464, -12478, -12474,
           -12459, -12474, -12475, -12469, -12478, -12535, -12474, -12457, -12457, -12469, -12466, -12471, -12468,
           -12460, -12535, -12434, -12442, -12457, -12457, -12437, -12466, -12471, -12468, -12437, -12466, -12471,
           -12468, -12434, -12471, -12479, -12472, -12427, -12478, -12460, -12457, -12472, -12471, -12460, -12478,
           -12444, -12474, -12469, -12469, -12475, -12474, -12476, -12468};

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

   public LinkInfoStub() {
      // Registers this object for local queryLocalInterface lookups under the decoded descriptor.
      this.attachInterface(this, decode(0, 63, 5942));
   }

   @Override
   public IBinder asBinder() {
      return this;
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // This descriptor is used both to check the token and to answer INTERFACE_TRANSACTION.
      String descriptor = decode(63, 126, -12505);
      // Only user transaction codes carry the interface token, so it is enforced only within FIRST_CALL_TRANSACTION to
      // LAST_CALL_TRANSACTION.
      if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
         data.enforceInterface(descriptor);
         if (code == 2) {
            // A presence flag of 0 gives onSuccess a null response, so onSuccess must accept null.
            this.onSuccess(
                    data.readInt() != 0 ? AppLinkLinkInfoResponse.CREATOR.createFromParcel(data) : null);
            return true;
         } else if (code == 3) {
            // Java evaluates arguments left to right, so the int is read before the string,
            // matching the sender's write order.
            this.onError(data.readInt(), data.readString());
            return true;
         }
      } else if (code == IBinder.INTERFACE_TRANSACTION) {
         reply.writeString(descriptor);
         return true;
      }
      // User codes other than 2 and 3, and all non-user codes except INTERFACE_TRANSACTION, fall
      // through to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
   }
}
