/*
 * Registers an app link request through a binder holder, but only when that holder reports a
 * connection. On invoke it either posts an AppLinkRegisterTask that wraps the stored request and
 * holder, or logs a warning and throws an IllegalStateException. Both values are captured by the
 * constructor and never reassigned. Log text is kept as XOR-encoded shorts and rebuilt on demand
 * by decodeChars.
 */
package app.media;

import com.facebook.wearable.applinks.AppLinkRegisterRequest;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppLinkRegisterAction extends Lambda implements Function0 {
    public final BinderHolder binderHolder;
    public final AppLinkRegisterRequest appLinkRegisterRequest;

    /**
     * Rebuilds entries start (inclusive) to end (exclusive) of encodedChars by XOR-ing each one
     * with the key s. The result has end - start characters, so end must not be below start and
     * both bounds must lie inside the table.
     */
    private static String decodeChars(int start, int end, short s) {
        char[] out = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            int start_index = start + i;
            out[i] = (char) (encodedChars[start_index] ^ s);
        }
        return new String(out);
    };
    /**
     * One shared table; each caller reads its own slice (0-42, 42-81, 81-101), and each slice has
     * its own key.
     */
    private static short[] encodedChars = {
            16768, 16828, 16821, 16817, 16803, 16821, 16880, 16805, 16800, 16820,
            16817, 16804, 16821, 16880, 16804, 16831, 16880, 16797, 16775, 16785,
            16880, 16806, 16865, 16866, 16871, 16891, 16880, 16804, 16831, 16880,
            16805, 16803, 16821, 16880, 16817, 16800, 16800, 16828, 16825, 16830,
            16827, 16803, 18799, 18808, 18810, 18804, 18798, 18793, 18808, 18799,
            18769, 18804, 18803, 18806, 18812, 18815, 18801, 18808, 18780, 18797,
            18797, 18766, 18808, 18799, 18795, 18804, 18814, 18808, 18727, 18749,
            18792, 18803, 18798, 18792, 18797, 18797, 18802, 18799, 18793, 18808,
            18809, 23199, 23186, 23198, 23241, 23231, 23194, 23197, 23192, 23190,
            23191, 23218, 23171, 23171, 23230, 23186, 23197, 23186, 23188, 23190,
            23169};

    public AppLinkRegisterAction(AppLinkRegisterRequest request, BinderHolder binderHolder) {
        super(0);
        this.binderHolder = binderHolder;
        this.appLinkRegisterRequest = request;
    }

    @Override
    public Object invoke() {
        BinderHolder binderHolder = this.binderHolder;
        AppLinkRegisterRequest registerRequest = this.appLinkRegisterRequest;
        // With no live connection nothing is posted; the exception is built first so that the same
        // instance is both logged as a warning and thrown.
        if (!binderHolder.connected) {
            IllegalStateException exception = SharedHelpers.illegalState(decodeChars(0, 42, (short)16848));
            String message = decodeChars(42, 81, (short)18717);
            MediaLogger.logWarning(decodeChars(81, 101, (short)23283), message, exception);
            throw exception;
        }

        // The registration work runs in AppLinkRegisterTask, and invoke returns Unit as soon as
        // the post call returns.
        BinderHolder.post(new AppLinkRegisterTask(registerRequest, binderHolder));
        return kotlin.Unit.INSTANCE;
    }
}
