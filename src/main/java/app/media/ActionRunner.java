/*
 * A stateless no-argument callback: each invoke writes one entry through MediaLogger.log and
 * returns kotlin.Unit.INSTANCE. The tag and the message are both rebuilt from slices of the static
 * short table on every call. Because nothing is stored per instance, the shared INSTANCE is enough
 * for all callers.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActionRunner extends Lambda implements Function0 {
    private static short[] encoded = {20185, 20220, 20219, 20222, 20166, 20208, 20193, 20192, 20197, 22205, 22166, 22175,
            22160, 22160, 22171, 22162, 22238, 22173, 22162, 22161, 22157, 22171, 22170};
    public static final ActionRunner INSTANCE = new ActionRunner();

    // Decodes an XOR-masked slice of the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public ActionRunner() {
        super(0);
    }

    @Override
    public Object invoke() {
        MediaLogger.log(decode(0, 9, 20117), decode(9, 23, 22270));
        return kotlin.Unit.INSTANCE;
    }
}
