/*
 * Abstract binder stub for a callback interface; its constructor registers the object under a
 * fixed interface descriptor.
 */
package app.media;

public abstract class ListenerStub extends ServiceStub implements ICallback {
    private static short[] encodedStrings = {6977, 6989, 6991, 6924, 6981, 6989, 6989, 6981, 6990, 6983, 6924, 6979, 6988, 6982,
            6992, 6989, 6987, 6982, 6924, 6981, 6991, 6993, 6924, 6997, 6983, 6979, 6992, 6979, 6976, 6990, 6983, 6924,
            6987, 6988, 6998, 6983, 6992, 6988, 6979, 6990, 6924, 7019, 7029, 6983, 6979, 6992, 6979, 6976, 6990, 6983,
            7022, 6987, 6993, 6998, 6983, 6988, 6983, 6992};

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public ListenerStub() {
        // attachInterface makes queryLocalInterface with this descriptor return this object, so
        // in-process callers get it directly instead of a proxy.
        attachInterface(this, decodeString(0, 58, 6946));
    }
}
