/*
 * Records a session result. It logs a description of the incoming value, wraps the value in
 * Results, stores it in the shared SessionResultHolder and opens the holder's gate. Any argument
 * type is accepted.
 */
package app.media;

import kotlin.jvm.internal.Lambda;

public final class OpenSessionAction extends Lambda implements ErrorCallback2 {
    private static short[] encodedChars = {16607, 16605, 16586, 16607, 16590, 16605, 16586, 16619, 16586, 16601, 16582, 16588, 16586, 16620, 16576, 16577, 16585, 16582, 16584, 16533, 16527, 16579, 16582, 16577, 16580, 16586, 16587, 16619, 16586, 16601, 16582, 16588, 16586, 16620, 16576, 16577, 16585, 16582, 16584, 16530, 17327, 17314, 17326, 17401, 17295, 17322, 17325, 17320, 17318, 17319, 17282, 17331, 17331, 17294, 17314, 17325, 17314, 17316, 17318, 17329};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
    public final SessionResultHolder result;

    public OpenSessionAction(SessionResultHolder result) {
        super(1);
        this.result = result;
    }

    @Override
    public final Object invoke(Object event) {
        StringBuilder sb = SharedChecks.newStringBuilder(event);
        // The log description is built from the event, a decoded label and a builder created from
        // the event.
        String descString = SharedHelpers.describe(event, decode(0, 40, 16559), sb);
        LogUtil.logMessage(decode(40, 60, 17347), descString);
        SessionResultHolder result = this.result;
        // The result is assigned before gate.open() is called. Keep that order if anything reads
        // result once the gate is open.
        result.result = new Results(event);
        result.gate.open();
        return kotlin.Unit.INSTANCE;
    }
}
