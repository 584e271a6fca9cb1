/*
 * Abstract binder stub for a result callback interface that registers itself under a fixed
 * descriptor when constructed.
 */
package app.media;

public abstract class ResolutionStub extends BinderBase implements ResultCallbackInterface {
    private static short[] encodedStrings = {7741, 7729, 7731, 7792, 7737, 7729, 7729, 7737, 7730, 7739, 7792, 7743, 7728, 7738,
            7724, 7729, 7735, 7738, 7792, 7726, 7730, 7743, 7719, 7792, 7741, 7729, 7724, 7739, 7792, 7735, 7728, 7743,
            7726, 7726, 7724, 7739, 7720, 7735, 7739, 7721, 7792, 7726, 7724, 7729, 7722, 7729, 7741, 7729, 7730, 7792,
            7703, 7703, 7728, 7711, 7726, 7726, 7692, 7739, 7720, 7735, 7739, 7721, 7693, 7739, 7724, 7720, 7735, 7741,
            7739, 7709, 7743, 7730, 7730, 7740, 7743, 7741, 7733};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public ResolutionStub() {
        // After this call, queryLocalInterface with the same descriptor returns this object, so
        // callers in the same process skip the proxy path.
        attachInterface(this, decode(0, 77, 7774));
    }
}
