/*
 * Logs a received Throwable with a decoded tag and message, then runs the stored no-argument
 * failure callback. Because logging comes first, the entry is written even if the callback throws.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FailureLogAction extends Lambda implements ErrorCallback2 {
    private static short[] encodedChars = {26202, 26199, 26203, 26124, 26234, 26207, 26200, 26205, 26195, 26194, 26226, 26195, 26176, 26207, 26197, 26195, 16711, 16736, 16744, 16749, 16740, 16741, 16673, 16757, 16750, 16673, 16754, 16758, 16744, 16757, 16738, 16745, 16673, 16749, 16744, 16751, 16746, 16687, 16673, 16708, 16754, 16757, 16736, 16739, 16749, 16744, 16754, 16745, 16673, 16749, 16744, 16751, 16746, 16673, 16736, 16742, 16736, 16744, 16751, 16687};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
    public final Function0 failure;

    public FailureLogAction(Function0 failure) {
        super(1);
        this.failure = failure;
    }

    @Override
    public final Object invoke(Object event) {
        // The argument must be a Throwable, or the cast fails before anything is logged.
        Throwable error = (Throwable) event;
        SharedChecks.checkNotNull(error, 0);
        LogUtil.logError(decode(0, 16, 26166), decode(16, 60, 16641), error);
        // The callback's return value is discarded, and this action always returns Unit.
        this.failure.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
