/*
 * Ends the host connection with a fixed error code. It logs a decoded message through the
 * dispatcher log sink. It then calls terminate on the handler's ConnectionState with an ErrorCode
 * built from a decoded string, null as the second argument and true as the third. The body starts
 * nothing; it only logs and terminates.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartSessionTask extends Lambda implements Function0 {
    private static short[] encodedStrings = {21499, 21501, 21496, 21426, 21452, 21473, 21499, 21483, 21479, 21502, 21485, 21498,
            21485, 21484, 21467, 21500, 21481, 21500, 21485, 21452, 21485, 21476, 21485, 21487, 21481, 21500, 21485,
            21659, 21636, 21641, 21651, 21635, 21647, 21654, 21637, 21650, 21637, 21636, 21661, 21754, 21728, 21635,
            21679, 21678, 21678, 21669, 21667, 21684, 21673, 21679, 21678, 21728, 21684, 21673, 21677, 21669, 21668,
            21728, 21679, 21685, 21684, 21742, 21728, 21683, 21669, 21678, 21668, 21728, 21669, 21682, 21682, 21679,
            21682, 21820, 21819, 21821, 21802, 21806, 21794, 21798, 21793, 21800, 21808, 21806, 21795, 21821, 21802,
            21806, 21803, 21814, 21808, 21806, 21804, 21819, 21798, 21817, 21802};
    public final StreamMessageHandler streamHandler;

    // Decodes the XOR-encoded slice [start, end) of encodedStrings with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public StartSessionTask(StreamMessageHandler streamMessageHandler) {
        super(0);
        this.streamHandler = streamMessageHandler;
    }

    @Override
    public final Object invoke() {
        PropertyRef[] properties = ConnectionState.delegatedProperties;
        // The message is logged before terminate, so it is recorded even if terminate throws.
        DispatcherLog.sink.log(decode(0, 27, 21384), decode(27, 73, 21696));
        ConnectionState connectionState = this.streamHandler.host;
        // The code string is decoded on each invoke and wrapped in a new ErrorCode, so each call
        // passes its own instance.
        String code = decode(73, 97, 21871);
        connectionState.terminate(new ErrorCode(code), null, true);
        return kotlin.Unit.INSTANCE;
    }
}
