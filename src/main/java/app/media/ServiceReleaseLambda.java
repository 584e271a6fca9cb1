/*
 * Frees a native Service allocation from a handle passed in as the argument. It first writes an
 * Android info log line that includes the id of the Service it was built with.
 */
package app.media;

import android.util.Log;

import com.facebook.wearable.datax.Service;
import kotlin.jvm.internal.Lambda;

public final class ServiceReleaseLambda extends Lambda implements ErrorCallback2 {
    private static short[] encoded = {19327, 19294, 19290, 19287, 19287, 19284, 19288, 19290, 19279, 19282, 19285, 19292,
            19227, 19272, 19294, 19273, 19277, 19282, 19288, 19294, 19227, 19472, 19509, 19488, 19509, 19468, 19463,
            19505, 19494, 19490, 19517, 19511, 19505};
    public final Service service;

    // Decodes a string kept as XOR-masked characters in the table above.
    private static String decode(int start, int end, int key) {
        // The end index is exclusive; decode(0, 21, key) and decode(21, 33, key) split the table
        // into a 21-character message prefix and a 12-character tag.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public ServiceReleaseLambda(Service svc) {
        super(1);
        this.service = svc;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is converted to the long native handle that deallocateNative expects.
        long handle = CollectionFactory.asLong(obj);
        // The message names the held service's id, not the handle being released.
        String message = CollectionFactory.appendId(SharedHelpers.newBuilder().append(decode(0, 21, 19259)), this.service.id);
        Log.i(decode(21, 33, 19540), message);
        // Logging comes first, so the info line is written even if the release call throws.
        Service.deallocateNative(handle);
        return kotlin.Unit.INSTANCE;
    }
}
