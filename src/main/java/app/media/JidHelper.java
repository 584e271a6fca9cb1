/*
 * Resolves a user JID from a protocol node by handing the node, the caller's arguments and one
 * fixed string to a JidResolver, with UserJid forced as the expected type.
 */
package app.media;

import com.whatsapp.jid.Jid;
import com.whatsapp.jid.UserJid;

import java.util.Arrays;
import java.util.List;

public abstract class JidHelper extends JidHelperBase {
    private static short[] encoded = {-3137, -3157, -3146, -3148};

    // Decodes an XOR-masked string from the table above.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public static Jid resolveUserJid(ProtocolNode protocolNode, JidResolver resolver, Object[] args) {
        // args is changed in place. Its second slot is overwritten, so the caller's array needs at
        // least two elements or this line throws ArrayIndexOutOfBoundsException.
        args[1] = UserJid.class;
        // Arrays.asList wraps the same array, so the list sees the overwritten slot.
        List list = Arrays.asList(args);
        SharedChecks.checkNotNull(list);
        return resolver.resolve(protocolNode, list, new String[]{decode(0, 4, -3111)});
    }
}
