/*
 * A one-argument failure callback. It casts its argument to a Throwable and logs an error that
 * carries the device id and the throwable. It then traces $linkToSwitchTo and posts a
 * ConnectFailureTask to the owning PeerSession, passing the same error along unchanged.
 */
package app.media;

import java.util.UUID;
import kotlin.jvm.internal.Lambda;

public final class ConnectionErrorHandler extends Lambda implements ErrorCallback2 {
    private static short[] ENCODED = {23225, 23182, 23182, 23187, 23182, 23260, 23187, 23199, 23199, 23177, 23182, 23182,
            23193, 23192, 23260, 23179, 23188, 23189, 23184, 23193, 23260, 23183, 23179, 23189, 23176, 23199, 23188,
            23189, 23186, 23195, 23260, 23208, 23172, 23238, 23260, 19203, 19238, 19233, 19236, 19202, 19246, 19233,
            19246, 19240, 19242, 19261, 19206, 19234, 19263, 19235, 25996, 26010, 25995, 26028, 26010, 25996, 25996,
            26006, 26000, 26001, 26041, 26014, 26006, 26003, 25994, 25997, 26010, 26053, 26079, 25997, 26010, 26014,
            26011, 25990, 26035, 26006, 26001, 26004, 26050};
    public final PeerSession this$0;
    public final PeerEntry $linkToSwitchTo;
    public final UUID $id;

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Stores the entry, the session and the device id for use when the failure arrives.
     */
    public ConnectionErrorHandler(PeerEntry peerEntry, PeerSession peerSession, UUID deviceUuid) {
        super(1);
        this.$id = deviceUuid;
        this.this$0 = peerSession;
        this.$linkToSwitchTo = peerEntry;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Throwable argument fails this cast with ClassCastException, while null passes the
        // cast.
        Throwable error = (Throwable) obj;
        // The error is handed to checkedBuilder with index 0. The message prefix and then the id
        // are appended to the builder it returns.
        StringBuilder stringBuilder = ConfigHelper.checkedBuilder(error, 0);
        StringBuilder stringBuilder2 = stringBuilder.append(decode(0, 35, 23292));
        String errorMsg = CollectionFactory.appendToString($id, stringBuilder2);
        Object[] vararg = new Object[0];
        // The throwable goes to the logger next to the message, and the format argument array is
        // empty.
        MediaLogger.logError(decode(35, 50, 19279), errorMsg, error, vararg);

        StringBuilder debugBuilder = SharedHelpers.newStringBuilder();
        String errorContent = SharedHelpers.appendValue($linkToSwitchTo, decode(50, 79, 26111), debugBuilder);
        DebugLogger.trace(errorContent);

        // The follow-up is not done inline. It goes through PeerSession.post with the same link
        // entry, session and error.
        PeerSession.post(this$0, new ConnectFailureTask($linkToSwitchTo, this$0, error));

        return kotlin.Unit.INSTANCE;
    }
}
