/*
 * Disconnects the given client handle every time sync runs, after the superclass sync; there is no
 * flag, so each call disconnects again.
 */
package app.media;

public final class ReleaseAction extends ParcelPointLoader {
    private static short[] encodedStrings = {5154, 5123, 5120, 5127, 5139, 5130, 5138, 5190, 5125, 5129, 5128, 5141, 5138, 5140,
            5139, 5125, 5138, 5129, 5140, 5190, 5125, 5127, 5130, 5130, 5123, 5122};
    public final ClientHandle taskHandle;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * The no-argument constructor always throws, so an instance always has a handle.
     */
    public ReleaseAction() {
        throw SharedHelpers.unsupportedOperation(decode(0, 26, 5222));
    }

    public ReleaseAction(ClientHandle taskHandle) {
        this.taskHandle = taskHandle;
    }

    @Override
    public final void sync() {
        // taskHandle is cast to BaseServiceClient below, so any other ClientHandle would fail
        // there with ClassCastException.
        super.sync();
        ((BaseServiceClient) this.taskHandle).disconnect();
    }
}
