/*
 * Holds two mutable flags, active and paused, as AtomicBoolean fields that the no-argument
 * constructor creates as false; toString prints both after fixed labels.
 */
package app.media;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicFlags extends BaseState {
    public AtomicBoolean active;
    public AtomicBoolean paused;

    /**
     * Builds a string of length i2 - i by XOR-ing each entry of encodedChars from index i up to,
     * but not including, i2 with the key i3.
     */
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    private static short[] encodedChars = {24571, 24541, 24538, 24540, 24539, 24569, 24526, 24515, 24538, 24522, 24540, 24455, 24526, 24538, 24539, 24519, 24522, 24513, 24539, 24518, 24524, 24526, 24539, 24522, 24523, 24466, 19363, 19375, 19434, 19425, 19438, 19437, 19427, 19434, 19435, 19419, 19453, 19450, 19452, 19451, 19378};
    @Override
    public String toString(){
        StringBuilder builder = CoreUtils.newBuilder().append(decodeString(0, 26, 24495)).append(this.active).append(decodeString(26, 41, 19343));
        return BuilderUtils.finishWithValue(this.paused, builder);
    }

    public AtomicFlags(){
        AtomicBoolean activeFlag = ArrayFactory2.newAtomicBoolean(false);
        AtomicBoolean pausedFlag = ArrayFactory2.newAtomicBoolean(false);
        this.active = activeFlag;
        this.paused = pausedFlag;
    }

    /**
     * Assigns neither field, so both flags stay null after this constructor.
     */
    public AtomicFlags(int i) {
    }
}
