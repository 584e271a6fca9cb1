/*
 * Implements DeviceFeatureService by returning that interface's shared key, choosing one of two
 * decoded labels by the running SDK level, and accepting two fixed codes as media keys.
 */
package app.media;

import android.os.Build;

public class MediaButtonHandler extends ComponentBase implements DeviceFeatureService {
    @Override // app.media.DeviceFeatureService
    public ServiceKeyHolder getServiceKey() {
        return DeviceFeatureService.KEY;
    }

    @Override // app.media.DeviceFeatureService
    public String getSdkLabel() {
        // On API 24 (N) or newer the label is the 8-character slice 0 to 8 with key 592; older
        // devices get the 4-character slice 8 to 12 with key 2263.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? decodeString(0, 8, 592) : decodeString(8, 12, 2263);
    }

    @Override // app.media.DeviceFeatureService
    public boolean isMediaKey(int i) {
        // Exactly the codes 94 and 95 return true; every other value returns false.
        return i == 94 || i == 95;
    }

    @Deprecated
    public MediaButtonHandler() {
        super.dispatcher = new StubHost(0);
    }

    public MediaButtonHandler(int i) {}

    // XOR-decodes the slice [i, i2) of the table with key i3.
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        int i4 = 0;
        while (i4 < i2 - i) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
            i4++;
        }
        return new String(cArr);
    }

    private static short[] encoded = {562, 561, 547, 565, 572, 569, 574, 565, 2239, 2238, 2224, 2239};
}
