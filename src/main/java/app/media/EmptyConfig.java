/*
 * Configuration with no fields; its only behavior is toString, which joins three fixed text pieces
 * and ends with the literal 0. Both constructors do nothing.
 */
package app.media;

public final class EmptyConfig extends BaseState {

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    private static short[] encodedChars = {18334, 18365, 18344, 18344, 18361, 18350, 18341, 18319, 18344, 18365, 18344, 18361, 18420, 18352, 18361, 18346, 18361, 18352, 18401, 30511, 30499, 30560, 30571, 30562, 30577, 30564, 30570, 30573, 30564, 30544, 30583, 30562, 30583, 30566, 30526, 19857, 19869, 19925, 19928, 19932, 19921, 19913, 19925, 19840};
    @Override
    public String toString() {
        StringBuilder builder = CoreUtils.newBuilder();
        // The pieces are appended in order: the first through appendText, the second through
        // appendLabel, and the third directly, before finishWithInt closes the text with 0.
        TextAppender.appendText(builder, decodeString(0, 19, 18396));
        LabelAppender.appendLabel(builder, decodeString(19, 35, 30467));
        return BuilderUtils.finishWithInt(builder.append(decodeString(35, 44, 19901)), 0);
    }
    public EmptyConfig(){
    }

    public EmptyConfig(int i) {
    }
}
