/*
 * Serves incoming Binder transactions for split-install callbacks and maps each transaction code
 * to an action on the SendCallbackStub this object must be. Each handled code reads its arguments
 * in a fixed order, rejects extra data through ParcelUtils, cancels the owner's pending task for
 * the completion, and logs. Code 2 then resolves the completion with an int, and code 6 fails it
 * with a SplitInstallException. Unknown codes return false, so Binder treats them as unhandled.
 */
package garteto.splitservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.play.core.splitinstall.SplitInstallException;

import garteto.splitinstall.RemoteSyncClient;
import garteto.splitinstall.SendCallbackStub;

public class SplitInstallCallbackStub extends Binder implements IInterface {
    private static short[] encodedText = {-7695, -7696, -7718, -7685, -7688, -7685, -7700, -7700, -7685, -7686, -7726, -7681, -7696, -7687, -7701, -7681, -7687, -7685, -7733, -7696, -7689, -7696, -7699, -7702, -7681, -7694, -7694, -10845, -10846, -10872, -10839, -10838, -10839, -10818, -10818, -10839, -10840, -10880, -10835, -10846, -10837, -10823, -10835, -10837, -10839, -10875, -10846, -10817, -10824, -10835, -10848, -10848, -11720, -11719, -11756, -11720, -11718, -11737, -11717, -11726, -11741, -11726, -11746, -11719, -11740, -11741, -11722, -11717, -11717, -11759, -11720, -11739, -11754, -11737, -11737, -11774, -11737, -11725, -11722, -11741, -11726, -6372, -6371, -6348, -6378, -6393, -6368, -6397, -6369, -6374, -6393, -6400, -6347, -6372, -6399, -6350, -6397, -6397, -6362, -6397, -6377, -6382, -6393, -6378, -13588, -13587, -13625, -13594, -13595, -13594, -13583, -13583, -13594, -13593, -13622, -13587, -13584, -13577, -13598, -13585, -13585, -15499, -15500, -15522, -15489, -15492, -15489, -15512, -15512, -15489, -15490, -15537, -15500, -15501, -15500, -15511, -15506, -15493, -15498, -15498, -10134, -10133, -10174, -10144, -10127, -10154, -10144, -10122, -10122, -10132, -10134, -10133, -10154, -10127, -10140, -10127, -10144, -10122, -9887, -9866, -9866, -9877, -9866, -9893, -9881, -9877, -9888, -9887, -11866, -11865, -11892, -11845, -11845, -11866, -11845, -11807, -11796, -11859, -11808, -12741, -12742, -12781, -12751, -12768, -12793, -12751, -12761, -12761, -12739, -12741, -12742, -12676, -12687, -12752, -12675, -16143, -16144, -16163, -16129, -16144, -16131, -16133, -16142, -16169, -16144, -16147, -16150, -16129, -16142, -16142, -16202, -16197, -16134, -16201, -16232, -16231, -16204, -16232, -16230, -16249, -16229, -16238, -16253, -16238, -16194, -16231, -16252, -16253, -16234, -16229, -16229, -16161, -16174, -16237, -16162, -12621, -12622, -12657, -12632, -12611, -12626, -12632, -12651, -12622, -12625, -12632, -12611, -12624, -12624, -12556, -12551, -12616, -12555};

    private static String decodeText(int startIndex, int endIndex, int key) {
        char[] decoded = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            decoded[i] = (char) (encodedText[startIndex + i] ^ key);
        }
        return new String(decoded);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above IBinder.LAST_CALL_TRANSACTION go to Binder first. If Binder does
        // not handle one, it falls through to the switch and returns false. In-range codes must
        // carry the matching interface token, or enforceInterface throws.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        // This cast works only because the runtime object is a SendCallbackStub, and each case
        // casts again to reach its owner and completion.
        BaseCallbackStub baseCallbackStub = (BaseCallbackStub) this;
        switch (code) {
            case 2:
                // Arguments must be read in the order the caller wrote them: first the int, then
                // the nullable bundle.
                int readInt = data.readInt();
                Bundle bundle = (Bundle) ParcelUtils.readNullableParcelable(data, Bundle.CREATOR);
                // Called after all reads, so leftover bytes from a mismatched caller throw
                // BadParcelableException before any task is cancelled or completed.
                ParcelUtils.enforceNoRemainingData(data);

                ((SendCallbackStub) baseCallbackStub).owner.connector.cancelTask(((SendCallbackStub) baseCallbackStub).completion);
                // The int is logged and then becomes the completion's result. This is the only
                // code in the switch that succeeds the completion.
                RemoteSyncClient.logger.logInfo(decodeText(235, 253, -12580), new Object[]{Integer.valueOf(readInt)});
                ((SendCallbackStub) baseCallbackStub).completion.trySetResult(Integer.valueOf(readInt));
                return true;
            case 3:
                // Same argument layout as code 2, but here the int is only logged, and the
                // completion is neither resolved nor failed.
                readInt = data.readInt();
                // The bundle is never used, but reading it consumes its bytes. Skipping the read
                // would leave data behind, and enforceNoRemainingData would throw.
                bundle = (Bundle) ParcelUtils.readNullableParcelable(data, Bundle.CREATOR);
                ParcelUtils.enforceNoRemainingData(data);

                ((SendCallbackStub) baseCallbackStub).owner.connector.cancelTask(((SendCallbackStub) baseCallbackStub).completion);
                RemoteSyncClient.logger.logInfo(decodeText(214, 235, -16137), new Object[]{Integer.valueOf(readInt)});
                return true;
            case 4:
                // Same layout and handling as code 3; only the logged message differs.
                readInt = data.readInt();
                bundle = (Bundle) ParcelUtils.readNullableParcelable(data, Bundle.CREATOR);
                ParcelUtils.enforceNoRemainingData(data);

                ((SendCallbackStub) baseCallbackStub).owner.connector.cancelTask(((SendCallbackStub) baseCallbackStub).completion);
                RemoteSyncClient.logger.logInfo(decodeText(195, 214, -16226), new Object[]{Integer.valueOf(readInt)});
                return true;
            case 5:
                // Same layout and handling as code 3; only the logged message differs.
                readInt = data.readInt();
                bundle = (Bundle) ParcelUtils.readNullableParcelable(data, Bundle.CREATOR);
                ParcelUtils.enforceNoRemainingData(data);

                ((SendCallbackStub) baseCallbackStub).owner.connector.cancelTask(((SendCallbackStub) baseCallbackStub).completion);
                RemoteSyncClient.logger.logInfo(decodeText(179, 195, -12716), new Object[]{Integer.valueOf(readInt)});
                return true;
            case 6:
                // Code 6 carries only a bundle, and the error code is stored inside it rather than
                // passed as a separate int.
                Bundle bundle2 = (Bundle) ParcelUtils.readNullableParcelable(data, Bundle.CREATOR);
                ParcelUtils.enforceNoRemainingData(data);

                ((SendCallbackStub) baseCallbackStub).owner.connector.cancelTask(((SendCallbackStub) baseCallbackStub).completion);
                // The key is a decoded text. Bundle.getInt returns 0 when the key is absent, which
                // would produce a SplitInstallException with code 0.
                int errorCode = bundle2.getInt(decodeText(158, 168, -9980));

                // The error code is logged as an error and then used to fail the completion with a
                // SplitInstallException.
                RemoteSyncClient.logger.logError(decodeText(168, 179, -11831), new Object[]{Integer.valueOf(errorCode)});
                ((SendCallbackStub) baseCallbackStub).completion.trySetException(new SplitInstallException(errorCode));
                return true;
            case 7:
                // Code 7 carries a typed list of bundles. The list is read only to consume its
                // bytes and is then dropped.
                data.createTypedArrayList(Bundle.CREATOR);
                ParcelUtils.enforceNoRemainingData(data);

                ((SendCallbackStub) baseCallbackStub).owner.connector.cancelTask(((SendCallbackStub) baseCallbackStub).completion);
                RemoteSyncClient.logger.logInfo(decodeText(140, 158, -10235), new Object[0]);
                return true;
            case 8:
                // Codes 8 through 13 each carry one nullable bundle, which is read and dropped.
                // They differ only in the logged message, and none of them logs arguments or
                // touches the completion beyond cancelling its task.
                Bundle bundle4 = (Bundle) ParcelUtils.readNullableParcelable(data, Bundle.CREATOR);
                ParcelUtils.enforceNoRemainingData(data);

                ((SendCallbackStub) baseCallbackStub).owner.connector.cancelTask(((SendCallbackStub) baseCallbackStub).completion);
                RemoteSyncClient.logger.logInfo(decodeText(121, 140, -15590), new Object[0]);
                return true;
            case 9:
                bundle2 = (Bundle) ParcelUtils.readNullableParcelable(data, Bundle.CREATOR);
                ParcelUtils.enforceNoRemainingData(data);

                ((SendCallbackStub) baseCallbackStub).owner.connector.cancelTask(((SendCallbackStub) baseCallbackStub).completion);
                RemoteSyncClient.logger.logInfo(decodeText(104, 121, -13693), new Object[0]);
                return true;
            case 10:
                bundle4 = (Bundle) ParcelUtils.readNullableParcelable(data, Bundle.CREATOR);
                ParcelUtils.enforceNoRemainingData(data);

                ((SendCallbackStub) baseCallbackStub).owner.connector.cancelTask(((SendCallbackStub) baseCallbackStub).completion);
                RemoteSyncClient.logger.logInfo(decodeText(81, 104, -6285), new Object[0]);
                return true;
            case 11:
                bundle2 = (Bundle) ParcelUtils.readNullableParcelable(data, Bundle.CREATOR);
                ParcelUtils.enforceNoRemainingData(data);

                ((SendCallbackStub) baseCallbackStub).owner.connector.cancelTask(((SendCallbackStub) baseCallbackStub).completion);
                RemoteSyncClient.logger.logInfo(decodeText(52, 81, -11689), new Object[0]);
                return true;
            case 12:
                bundle4 = (Bundle) ParcelUtils.readNullableParcelable(data, Bundle.CREATOR);
                ParcelUtils.enforceNoRemainingData(data);

                ((SendCallbackStub) baseCallbackStub).owner.connector.cancelTask(((SendCallbackStub) baseCallbackStub).completion);
                RemoteSyncClient.logger.logInfo(decodeText(27, 52, -10804), new Object[0]);
                return true;
            case 13:
                bundle2 = (Bundle) ParcelUtils.readNullableParcelable(data, Bundle.CREATOR);
                ParcelUtils.enforceNoRemainingData(data);

                ((SendCallbackStub) baseCallbackStub).owner.connector.cancelTask(((SendCallbackStub) baseCallbackStub).completion);
                RemoteSyncClient.logger.logInfo(decodeText(0, 27, -7778), new Object[0]);
                return true;
            default:
                // Returning false tells Binder the code was not handled. This includes in-range
                // codes that passed the interface check but have no case here.
                return false;

        }
    }
}
