/*
 * Immutable value pairing a non-null PendingIntent with a cancelable flag, with equals, hashCode
 * and toString all derived from those two fields.
 */
package app.media;

import android.app.PendingIntent;

public final class ResolutionResult extends BaseResult {
    private static short[] encodedStrings = {5816, 5763, 5786, 5786, 5846, 5766, 5779, 5784, 5778, 5791, 5784, 5777, 5823, 5784,
            5762, 5779, 5784, 5762, 17143, 17088, 17107, 17100, 17088, 17106, 17132, 17099, 17091, 17098, 17118, 17109,
            17088, 17099, 17089, 17100, 17099, 17090, 17132, 17099, 17105, 17088, 17099, 17105, 17048, 22417, 22429,
            22484, 22478, 22515, 22482, 22514, 22477, 22400};
    public final boolean cancelable;
    public final PendingIntent pendingIntent;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public ResolutionResult(PendingIntent pendingIntent, boolean cancelable) {
        super(0);
        // A null PendingIntent is rejected by throwing, so the other methods can dereference it
        // without checks.
        if (pendingIntent != null) {
            this.pendingIntent = pendingIntent;
            this.cancelable = cancelable;
            return;
        }
        throw SharedHelpers.illegalArgument(decode(0, 18, 5878));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            // Instances are equal when their PendingIntents are equal and their flags match; any
            // other type, or null, is unequal.
            if (obj instanceof ResolutionResult) {
                BaseResult baseResult = (BaseResult) obj;
                PendingIntent pendingIntent = this.pendingIntent;
                ResolutionResult resolutionResult = (ResolutionResult) baseResult;
                if (pendingIntent.equals(resolutionResult.pendingIntent)) {
                    return this.cancelable == resolutionResult.cancelable;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the hash codes Boolean uses for true and false. Example: with
        // cancelable true the result is 1231 ^ ((h ^ 1000003) * 1000003), where h is the
        // PendingIntent hash, so equal values hash alike.
        return (this.cancelable ? 1231 : 1237) ^ ((this.pendingIntent.hashCode() ^ 1000003) * 1000003);
    }

    @Override
    public final String toString() {
        StringBuilder newBuilder = SharedHelpers.newBuilder();
        // The text puts the PendingIntent and the flag between fixed labels.
        newBuilder.append(decode(18, 43, 17061));
        newBuilder.append(this.pendingIntent.toString());
        newBuilder.append(decode(43, 52, 22461));
        newBuilder.append(this.cancelable);
        return StringUtils.toText(newBuilder);
    }
}
