/*
 * Wraps a list in an unmodifiable view and renders it as text. The items are joined with a
 * one-character decoded separator, and the joined string goes with a fresh builder to
 * AspectRatios.appendSuffixed. The view blocks changes through items but shows later changes made
 * to the list that was passed in.
 */
package app.media;

import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class PathList2 {
    private static short[] encodedChars = {7068, 7091, 7146, 7148, 7068, 7091, 7146, 23074};
    public final List items;

    /**
     * Must stay below encodedChars, since static fields initialize in textual order and
     * decodeString would otherwise read a null array.
     */
    public static final Pattern pattern = Pattern.compile(decodeString(0, 7, 7104));

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public PathList2(List list) {
        this.items = Collections.unmodifiableList(list);
    }

    @Override
    public String toString() {
        StringBuilder newBuilder = ArgIntPusher.newBuilder();
        String str = decodeString(7, 8, 23054);
        return AspectRatios.appendSuffixed(Strings2.join(this.items, str, ""), newBuilder);
    }
}
