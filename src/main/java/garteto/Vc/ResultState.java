/*
 * Holds an integer state where 0 is pending, 1 is done and 2 is failed, with a check for each and
 * a text label for the current value.
 */
package garteto.Vc;

public abstract class ResultState {
    private static short[] encodedText = {3572, 6668, 6657, 6665, 6662, 6656, 6679, 3353, 3338, 3338, 3353, 3329, 3196, 3169, 3169, 3194};

    private static String decodeText(int startIndex, int endIndex, int key) {
        char[] decoded = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            decoded[i] = (char) (encodedText[startIndex + i] ^ key);
        }
        return new String(decoded);
    }

    public int extra;
    public int state;

    public final String describeState() {
        int i = this.state;
        // The nested conditional picks one label each for 0, 1 and 2, and a fourth label for any
        // other value, such as 3 or -1.
        return i != 0 ? i != 1 ? i != 2 ? decodeText(0, 1, 3531) : decodeText(1, 7, 6723) : decodeText(7, 12, 3416) : decodeText(12, 16, 3118);
    }

    public final boolean isDone() {
        return this.state == 1;
    }

    public final boolean isFailed() {
        return this.state == 2;
    }

    public final boolean isPending() {
        return this.state == 0;
    }
}
