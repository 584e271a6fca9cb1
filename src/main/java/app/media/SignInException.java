/*
 * An ApiException whose status always carries code -1 and a message formatted at construction
 * time. buildMessage puts the code and an optional description into a two-slot argument array and
 * formats them in the default locale with a decoded pattern. The description is empty unless
 * MessageTable.codeToMessage has an entry for -1; in that case it joins the mapped label with the
 * detail from codeToDetail.
 */
package app.media;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.Locale;
import java.util.Map;

public class SignInException extends ApiException {


    public SignInException() {
        // buildMessage is static because it has to run before the superclass constructor, whose
        // argument it supplies.
        super(new Status(-1, buildMessage()));
    }
    private static short[] encodedStrings = {3878, 3857, 3842, 3869, 3857, 3843, 3924, 3889, 3846, 3846, 3867, 3846, 3932, 3921, 3856, 3933, 3918, 3924, 3921, 3847, 791, 799, 863, 835, 835, 839, 836, 781, 792, 792, 851, 850, 833, 850, 859, 856, 839, 850, 837, 793, 854, 857, 851, 837, 856, 862, 851, 793, 852, 856, 858, 792, 837, 850, 849, 850, 837, 850, 857, 852, 850, 792, 852, 856, 858, 792, 848, 856, 856, 848, 859, 850, 792, 854, 857, 851, 837, 856, 862, 851, 792, 839, 859, 854, 846, 792, 852, 856, 837, 850, 792, 837, 850, 833, 862, 850, 832, 792, 858, 856, 851, 850, 859, 792, 869, 850, 833, 862, 850, 832, 882, 837, 837, 856, 837, 884, 856, 851, 850, 793, 863, 835, 858, 859, 788 };
    // XOR-decodes the slice [start, end) of encodedStrings with the given key.
    private static String decodeString(int start, int end, int extra) {
        final int length =end - start;
        char[] decoded =new char[length];
        for (int i=0; i < length; i++) {
            decoded[i] =(char) (encodedStrings[start + i] ^extra);
        }
        return new String(decoded);
    }
    // Builds the status message for code -1, appending the known description if there is one.
    private static String buildMessage() {
        final Locale locale=Locale.getDefault();
        // The array must have at least two slots, because indices 0 and 1 are written below.
        final Object[] objects=ArrayFactory.newObjects();
        // Boxed once, so the same Integer serves as the map key in both lookups and as the first
        // format argument.
        final Integer code= -1;
        objects[0] =code;
        Map messages =MessageTable.codeToMessage;
        String string;
        // With no entry for -1, the second argument is empty and the message shows only the code.
        if (!messages.containsKey(code)) {
            string = (""); 
        } else {
            final String label= JsonFactory.lookup(code, messages);
            final String detail= JsonFactory.lookup(code, MessageTable.codeToDetail);
            final StringBuilder sb= SharedHelpers.newBuilder(label);
            // The label starts the builder, and AndroidUtils.buildPairString adds the decoded text
            // and the detail to it.
            string =AndroidUtils.buildPairString(decodeString(20, 125, 823), detail, sb);
        } 
        objects[1] =string;
        final String s4= decodeString(0, 20, 3956);
        Object[] assObjs=objects;
        // The default locale can change how the numeric code is rendered.
        return String.format(locale, s4, assObjs);
    }

}
