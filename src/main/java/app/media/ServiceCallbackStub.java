/*
 * Abstract binder stub that, on construction, registers itself as the local implementation of a
 * fixed interface descriptor.
 */
package app.media;

import android.os.IInterface;

public abstract class ServiceCallbackStub extends ServiceStub implements IInterface {
    private static short[] encodedStrings = {482, 494, 492, 431, 486, 494, 494, 486, 493, 484, 431, 480, 495, 485, 499, 494, 488,
            485, 431, 486, 492, 498, 431, 502, 484, 480, 499, 480, 483, 493, 484, 431, 488, 495, 501, 484, 499, 495,
            480, 493, 431, 456, 470, 484, 480, 499, 480, 483, 493, 484, 450, 480, 493, 493, 483, 480, 482, 490, 498};

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public ServiceCallbackStub() {
        // Registering here means queryLocalInterface on this binder returns this object for the
        // matching descriptor.
        attachInterface(this, decodeString(0, 59, 385));
    }
}
