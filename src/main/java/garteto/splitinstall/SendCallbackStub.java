/*
 * Callback binder passed with each send request, holding the owning client and the completion
 * source given by SendBundlesTask.
 */
package garteto.splitinstall;

import com.google.android.gms.tasks.TaskCompletionSource;

import garteto.splitservice.BaseCallbackStub;

public final class SendCallbackStub extends BaseCallbackStub {
    private static final short[] ENCODED = {7264, 7276, 7278, 7213, 7268, 7276, 7276, 7268, 7279, 7270, 7213, 7266,
            7277, 7271, 7281, 7276, 7274, 7271, 7213, 7283, 7279, 7266, 7290, 7213, 7264, 7276, 7281, 7270, 7213, 7280,
            7283, 7279, 7274, 7287, 7274, 7277, 7280, 7287, 7266, 7279, 7279, 7213, 7283, 7281, 7276, 7287, 7276, 7264,
            7276, 7279, 7213, 7242, 7248, 7283, 7279, 7274, 7287, 7242, 7277, 7280, 7287, 7266, 7279, 7279, 7248, 7270,
            7281, 7285, 7274, 7264, 7270, 7232, 7266, 7279, 7279, 7265, 7266, 7264, 7272};
    /**
     * The same TaskCompletionSource that SendBundlesTask fails directly when the remote call
     * throws.
     */
    public final TaskCompletionSource completion;
    public final RemoteSyncClient owner;

    public SendCallbackStub(RemoteSyncClient owner, TaskCompletionSource completion) {
        super();
        this.owner = owner;
        // attachInterface registers this object under the given descriptor, so queryLocalInterface
        // with that descriptor in this process returns the object itself instead of a proxy.
        this.attachInterface(this, decode(0, 79, 7171));
        this.completion = completion;
    }

    // Decodes an XOR-masked slice of ENCODED.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }
}
