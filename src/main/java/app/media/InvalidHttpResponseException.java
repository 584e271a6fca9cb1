/*
 * Exception for an HTTP response whose status code was not accepted; it carries the code, the
 * header map and a response body.
 */
package app.media;

import com.facebook.android.exoplayer2.util.Util;

import java.util.Map;

public class InvalidHttpResponseException extends HttpSourceException {
    private static short[] ENCODED = {10153, 10142, 10120, 10123, 10132, 10133, 10120, 10142, 10203, 10136, 10132, 10143, 10142, 10177, 10203};
    public final int responseCode;
    public final String responseMessage;
    public final Map headerFields;
    public final byte[] responseBody;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    @Deprecated
    public InvalidHttpResponseException(DataSpec dataSpec, Map headerFields, int responseCode) {
        // The message is stored prefix text with responseCode appended; 2004 is passed to
        // HttpSourceException as a fixed code. responseMessage is always null, and the body is the
        // shared Util.A08 value.
        super(dataSpec, null, SharedHelpers.concatInt(decode(0, 15, 10235), SharedHelpers.newStringBuilder(), responseCode), 2004);
        this.responseCode = responseCode;
        this.responseMessage = null;
        this.headerFields = headerFields;
        this.responseBody = Util.A08;
    }
}
