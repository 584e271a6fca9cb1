/*
 * Relays a permission-request result map to a car-app permission listener, then closes the
 * activity. onResult splits the map entries by their Boolean value into granted and denied String
 * arrays. It sends both arrays through onRequestPermissionsResult and logs any RemoteException
 * from that call. It finishes the activity whether or not delivery succeeded.
 */
package app.media;

import android.os.RemoteException;
import android.util.Log;

import androidx.car.app.CarAppPermissionActivity;
import androidx.car.app.IOnRequestPermissionsListener;

import java.util.AbstractCollection;
import java.util.Map;
import java.util.Set;

public final class PermissionResultCallback implements ResultCallback {
    private static short[] encodedStrings = new short[]{4071, 4037, 4054, 4069, 4052, 4052, 352, 322, 337, 354, 339, 339, 368, 326, 337, 341, 330, 320, 326, 259, 327, 326, 322, 327, 259, 340, 331, 326, 333, 259, 322, 320, 320, 326, 339, 343, 330, 333, 324, 268, 337, 326, 329, 326, 320, 343, 330, 333, 324, 259, 339, 326, 337, 334, 330, 336, 336, 330, 332, 333, 336,};
    public final CarAppPermissionActivity activity;
    public final IOnRequestPermissionsListener listener;

    // XOR-decodes encodedStrings[offset, length) with the given key.
    private static String decodeString(int offset, int length, int key) {
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char) (encodedStrings[offset + i] ^ key);
        }
        return new String(chars);
    }

    public PermissionResultCallback(CarAppPermissionActivity carAppPermissionActivity, IOnRequestPermissionsListener iOnRequestPermissionsListener) {
        this.activity = carAppPermissionActivity;
        this.listener = iOnRequestPermissionsListener;
    }

    @Override // app.media.ResultCallback
    public final void onResult(Object obj) {
        CarAppPermissionActivity carAppPermissionActivity = this.activity;
        IOnRequestPermissionsListener iOnRequestPermissionsListener = this.listener;
        AbstractCollection vector = CommonUtils.newList();
        AbstractCollection it = CommonUtils.newList();
        // Split the permission map into granted and denied permissions.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
            Boolean bool = (Boolean) entry.getValue();
            if (bool != null && bool.booleanValue()) {
                vector.add(entry.getKey());
            } else {
                it.add(entry.getKey());
            }
        }
        try {
            // Granted names go first and denied names second; each key must be a String to fit the
            // typed arrays.
            iOnRequestPermissionsListener.onRequestPermissionsResult((String[]) vector.toArray(new String[0]), (String[]) it.toArray(new String[0]));
        } catch (RemoteException e) {
            Log.e(decodeString(0, 6, 4004), decodeString(6, 61, 291), e);
        }
        // This runs after the catch, so the activity closes even when the listener's process
        // cannot be reached.
        carAppPermissionActivity.finish();
    }
}
