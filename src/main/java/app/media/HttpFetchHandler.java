/*
 * Performs the network step for a DrmSession on the handler's looper and reports each outcome to
 * the session's listener. Message 0 builds a URL from the request's base URL, a decoded separator
 * and the payload text. It then either stops early when queryEnabled is set or reads the whole
 * response body over an HttpURLConnection. Message 1 always ends in an exception naming the
 * configured URL, and any other code throws too. An exception on a message whose arg1 is 1
 * re-sends a copy with arg2 counting attempts, up to three; otherwise the bytes, exception or null
 * result is dispatched along with message.what.
 */
package app.media;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Set;

public class HttpFetchHandler extends Handler {
    private static short[] encodedStrings = {32428, 32410, 32389, 32443, 32397, 32411, 32411, 32385, 32391, 32390, 32421, 32393, 32390, 32393, 32399, 32397, 32410, 32416, 32397, 32388, 32408, 32397, 32410, 25048, 24973, 24983, 24985, 24976, 24987, 24986, 25004, 24987, 24975, 24971, 24987, 24973, 24970, 25027, 19785, 19822, 19814, 19811, 19818, 19819, 19759, 19835, 19808, 19759, 19816, 19818, 19835, 19759, 19839, 19837, 19808, 19833, 19814, 19836, 19814, 19808, 19809, 19759, 19819, 19822, 19835, 19822, 30492, 30467, 30495, 30488, 25038, 25068, 25073, 25064, 25079, 25069, 25079, 25073, 25072, 25079, 25072, 25081, 25022, 25082, 25087, 25066, 25087, 25022, 25080, 25068, 25073, 25075, 25022, 25078, 25066, 25066, 25070, 25022, 25079, 25069, 25022, 25019, 25069, 30387, 30397, 30386, 30414, 31245, 31274, 31266, 31271, 31278, 31279, 31339, 31295, 31268, 31339, 31276, 31278, 31295, 31339, 31271, 31266, 31272, 31278, 31269, 31288, 31278, 31339, 31277, 31268, 31289, 31339, 31293, 31266, 31279, 31278, 31268, 31339};
    public final DrmSession session;

    // XOR-decodes the slice [i, i2) of encodedStrings with key i3
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public HttpFetchHandler(Looper looper, DrmSession drmSession) {
        super(looper);
        this.session = drmSession;
    }

    @Override
    public void handleMessage(Message message) {
        Object result = null;
        try {
            switch (message.what) {
                case 0: {
                    RequestConfig requestConfig = this.session.config;
                    RequestData requestData = (RequestData) message.obj;
                    boolean queryEnabled = requestConfig.queryEnabled;
                    String tag = decodeString(0, 23, 32488);
                    StringBuilder builder = SharedHelpers.newBuilder().append(requestData.baseUrl).append(decodeString(23, 38, 25086));
                    String url = SharedHelpers.appendAndBuild(new String(requestData.payload), builder);
                    if (queryEnabled) {
                        Uri.parse(url).getQuery();
                        String error = decodeString(38, 66, 19727);
                        // When queryEnabled is set no request is made. With failOnError off the
                        // error is only logged and the result stays null; otherwise it is thrown
                        // and goes through the retry path.
                        if (!requestConfig.failOnError) {
                            Log.e(tag, String.format(error));
                            break;
                        }
                        throw new Exception(error);
                    }
                    Set set = ConnectionDefaults.entries;
                    HttpURLConnection instance = (HttpURLConnection) ClockSource2.openConnection(url);
                    byte[] bArr;
                    try {
                        instance.setRequestMethod(decodeString(66, 70, 30540));
                        instance.setDoOutput(false);
                        instance.setDoInput(true);
                        InputStream inputStream = instance.getInputStream();
                        try {
                            // The body is read at most 4096 bytes per call until read returns -1,
                            // so a body of any length ends up whole in the byte stream.
                            byte[] bArr2 = new byte[4096];
                            ByteArrayOutputStream newByteStream = ArrayFactory2.newByteStream();
                            while (true) {
                                int read = inputStream.read(bArr2);
                                if (read == -1) {
                                    break;
                                }
                                newByteStream.write(bArr2, 0, read);
                            }
                            bArr = newByteStream.toByteArray();
                        } catch (Throwable th) {
                            // The stream is closed on both the failure and success paths.
                            inputStream.close();
                            throw th;
                        }
                        inputStream.close();
                    } catch (Throwable th2) {
                        // On failure the connection is released before the throwable is passed on;
                        // on success it is released after the body is kept.
                        if (instance != null) {
                            instance.disconnect();
                        }
                        throw th2;
                    }
                    result = bArr;
                    instance.disconnect();
                    // The body is logged as text after the connection is closed.
                    FormattedLog.log(tag, decodeString(70, 103, 24990), new Object[]{new String(bArr)});
                    break;
                }
                case 1: {
                    RequestConfig requestConfig2 = this.session.config;
                    ResponseData responseData = (ResponseData) message.obj;
                    Base64.encodeToString(responseData.data, Base64.DEFAULT);
                    String str2 = requestConfig2.url;
                    // The config URL loses its first four characters only when prefixEnabled is
                    // set and the URL starts with the four-character decoded prefix; otherwise it
                    // is used unchanged.
                    if (requestConfig2.prefixEnabled && str2.startsWith(decodeString(103, 107, 30452))) {
                        str2 = str2.substring(4);
                    }
                    // This case never completes normally, so its message always ends in the
                    // exception or a retry.
                    throw new Exception(SharedHelpers.appendTagged(decodeString(107, 139, 31307), str2, SharedHelpers.newBuilder()));
                }
                default:
                    // Unknown message codes also go through the retry and dispatch path below.
                    throw new RuntimeException();
            }
        } catch (Exception e) {
            result = e;
            // Retries up to three times with a growing delay when arg1 asks for it
            if (message.arg1 == 1) {
                // arg2 counts earlier attempts, starting from whatever the sender set. Starting
                // from 0, the delays for attempts 1 to 3 are 0, 1000 and 2000 ms, and the fourth
                // failure (i = 4) falls through to dispatch the exception.
                int i = message.arg2 + 1;
                if (i <= 3) {
                    // Message.obtain(message) copies what, arg1, arg2, obj and target. The copy is
                    // needed because the looper recycles the original once handleMessage returns.
                    Message obtain = Message.obtain(message);
                    obtain.arg2 = i;
                    sendMessageDelayed(obtain, (long) Math.min((i - 1) * 1000, 5000));
                    return;
                }
            }
        }
        // Reached on success, on a logged early stop and on a failure that will not be retried. A
        // retried message returns before this line, so the listener hears at most once per message
        // chain.
        ArrayUtil.dispatch(this.session.listener, result, message.what);
    }
}
