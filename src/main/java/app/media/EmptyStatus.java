/*
 * Status value with no fields whose toString writes two fixed text pieces and closes with the
 * literal 0; both constructors do nothing.
 */
package app.media;

public final class EmptyStatus extends BaseState {

    /**
     * Although declared ahead of decodeString, this static table is filled when the class loads,
     * so it is ready before any toString call reads it.
     */
    private static short[] encodedChars = {19493, 19481, 19476, 19459, 19484, 19472, 19485, 19490, 19461, 19472, 19461, 19476, 19545, 19461, 19476, 19484, 19457, 19476, 19459, 19472, 19461, 19460, 19459, 19476, 19532, 22027, 22023, 22095, 22082, 22086, 22091, 22099, 22095, 22042};
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    @Override
    public String toString() {
        StringBuilder builder = CoreUtils.newBuilder();
        TextAppender.appendText(builder, decodeString(0, 25, 19569));
        return BuilderUtils.finishWithInt(builder.append(decodeString(25, 34, 22055)), 0);
    }
    public EmptyStatus(){
    }

    public EmptyStatus(int i) {
    }
}
