/*
 * StateBase variant carrying one ErrorInfo; the constructor screens it through
 * SharedChecks.checkParameter, equality and hashing delegate to it, and toString prints a decoded
 * prefix followed by the error via BuilderUtil.finishWithObject.
 */
package app.media;

public final class ErrorState extends StateBase {
    private static short[] ENCODED = {19259, 19201, 19206, 19215, 19204, 19213, 19245, 19226, 19226, 19207, 19226, 19264,
            19213, 19226, 19226, 19207, 19226, 19285};
    public final ErrorInfo error;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public ErrorState(ErrorInfo error) {
        super();
        // The error is checked before assignment, so the field is set only after checkParameter
        // returns for argument index 1.
        SharedChecks.checkParameter(error, 1);
        this.error = error;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorState)) {
            return false;
        }
        return SharedChecks.areEqual(this.error, ((ErrorState) other).error);
    }

    @Override
    public int hashCode() {
        // Uses the error's own hash, the same value that equals compares through
        // SharedChecks.areEqual.
        return this.error.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.newBuilder();
        sb.append(decode(0, 18, 19304));
        return BuilderUtil.finishWithObject(this.error, sb);
    }
}
