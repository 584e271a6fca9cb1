/*
 * Provides an abstract base stub that registers itself as the local implementation of one
 * interface when it is constructed. The constructor builds the interface descriptor at run time by
 * XOR-ing a fixed slice of the static short table with an int key, then passes it to
 * attachInterface with this object as the owner. The static initializer fills the table when the
 * class is initialized, so it is always set before the first constructor runs.
 */
package app.media;

import android.os.IInterface;

public abstract class AbstractCallbackStub extends SignInStatusStub implements IInterface {
    private static short[] encoded;

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(AbstractCallbackStub.encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public AbstractCallbackStub() {
        super();
        // Reads entries 0 through 63, so the descriptor always has 64 characters; changing the
        // table length without changing this range makes the lookup fail or cut the descriptor
        // short.
        String descriptor = AbstractCallbackStub.decode(0, 64, 1215);
        this.attachInterface(this, descriptor);
    }

    static {
        AbstractCallbackStub.encoded = new short[]{1244, 1232, 1234, 1169, 1240, 1232, 1232, 1240, 1235, 1242, 1169, 1246, 1233, 1243, 1229, 1232, 1238, 1243, 1169, 1240, 1234, 1228, 1169, 1246, 1226, 1227, 1239, 1169, 1246, 1231, 1238, 1169, 1228, 1238, 1240, 1233, 1238, 1233, 1169, 1238, 1233, 1227, 1242, 1229, 1233, 1246, 1235, 1169, 1270, 1260, 1238, 1240, 1233, 1270, 1233, 1276, 1246, 1235, 1235, 1245, 1246, 1244, 1236, 1228};
    }
}
