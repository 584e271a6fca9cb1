/*
 * StateBase variant holding a raw List of errors; equality and hashing delegate to that list, and
 * toString appends a decoded prefix before handing the list to BuilderUtil.finishWithObject.
 */
package app.media;

import java.util.List;

public final class ErrorListState extends StateBase {
    private static short[] ENCODED = {17066, 17042, 17035, 17043, 17038, 17047, 17035, 17026, 17058, 17045, 17045, 17032,
            17045, 17044, 17103, 17026, 17045, 17045, 17032, 17045, 17044, 17114};
    /**
     * Stored as given, without a null check; a null list makes hashCode throw
     * NullPointerException.
     */
    public final List errors;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public ErrorListState(List errors) {
        this.errors = errors;
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuit first, then a type test: a different class never matches,
        // otherwise the two lists go to SharedChecks.areEqual.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorListState)) {
            return false;
        }
        return SharedChecks.areEqual(this.errors, ((ErrorListState) other).errors);
    }

    @Override
    public int hashCode() {
        return this.errors.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.newBuilder();
        sb.append(decode(0, 22, 17127));
        return BuilderUtil.finishWithObject(this.errors, sb);
    }
}
