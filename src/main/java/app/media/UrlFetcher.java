package app.media;

import android.net.Uri;

import com.facebook.common.time.RealtimeSinceBootClock;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UrlFetcher {
    public final ExecutorService executor;
    public final TimeSource2 clock;
    public int timeoutMs;
    private static short[] encodedChars = {-8429, -8400, -8388, -8386, -8405, -8394, -8400, -8399, -6362, -6367, -6337, -6317,
            -6314, -6400, -6317, -6379, -6372, -6369, -6369, -6372, -6396, -6400, -6317, -6393, -6372, -6372, -6317,
            -6370, -6382, -6371, -6390, -6317, -6399, -6378, -6377, -6374, -6399, -6378, -6384, -6393, -6400, -858,
            -863, -833, -813, -810, -896, -813, -895, -874, -889, -890, -895, -867, -874, -873, -813, -810, -873, -813,
            -892, -870, -889, -869, -868, -890, -889, -813, -878, -813, -891, -878, -865, -870, -873, -813, -895, -874,
            -873, -870, -895, -874, -880, -889, -1690, -1726, -1714, -1720, -1718, -1777, -1670, -1667, -1693, -1777,
            -1782, -1700, -1777, -1699, -1718, -1701, -1702, -1699, -1727, -1718, -1717, -1777, -1689, -1669, -1669,
            -1665, -1777, -1716, -1728, -1717, -1718, -1777, -1782, -1717};

    private static String decryptString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * timeoutMs stays 0 here, which HttpURLConnection treats as no connect timeout.
     */
    public UrlFetcher() {
        TimeSource2 timeSource2 = RealtimeSinceBootClock.A00;
        // At most three tasks run at once.
        this.executor = Executors.newFixedThreadPool(3);
        this.clock = timeSource2;
    }

    /**
     * The argument is ignored. The connect timeout is always 30000 ms.
     */
    public UrlFetcher(int i) {
        TimeSource2 timeSource2 = RealtimeSinceBootClock.A00;
        this.executor = Executors.newFixedThreadPool(3);
        this.clock = timeSource2;
        this.timeoutMs = 30000;
    }

    /**
     * i is the remaining redirect budget, and each followed redirect costs one.
     */
    public static HttpURLConnection openConnectionFollowingRedirects(Uri uri, UrlFetcher fetcher, int i) {
        try {
            Uri emptyUri = EmptyUri.EMPTY;
            URL url;
            try {
                String uriString = uri.toString();
                url = new URL(uriString);
            } catch (MalformedURLException e) {
                throw Errors.uncheckedUrlError(e);
            }
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(fetcher.timeoutMs);
            // This sends the request. On 2xx the open connection goes to the caller, who must
            // disconnect it.
            int responseCode = connection.getResponseCode();
            boolean z = true;
            if (responseCode < 200 || responseCode >= 300) {
                z = false;
            }
            if (z) {
                return connection;
            }
            boolean isRedirect;
            // Codes 300 to 303, 307 and 308 count as redirects. Any other non-2xx code, 304
            // included, disconnects and throws.
            if (responseCode != 307 && responseCode != 308) {
                switch (responseCode) {
                    case 300:
                    case 301:
                    case 302:
                    case 303:
                        isRedirect = true;
                        break;
                    default:
                        isRedirect = false;
                        break;
                }
            } else {
                isRedirect = true;
            }
            if (!isRedirect) {
                connection.disconnect();
                Object[] args = new Object[2];
                ArrayAppender.storeStringAndInt(uri.toString(), args, 0, responseCode, 1);
                throw Exceptions.withMessage(String.format(decryptString(84, 118, -1745), args));
            }
            // The redirect target is read before disconnecting. Without that header, uri2 is null
            // and the call fails below.
            String headerField = connection.getHeaderField(decryptString(0, 8, -8353));
            connection.disconnect();
            Uri uri2;
            if (headerField == null) {
                uri2 = null;
            } else {
                uri2 = Uri.parse(headerField);
            }
            String scheme = uri.getScheme();
            Object[] args;
            String format;
            if (i > 0) {
                // HttpURLConnection follows same-protocol redirects by itself but not
                // cross-protocol ones. So only a redirect to a different scheme is followed here,
                // and a same-scheme one fails.
                if (uri2 != null && !Equals.areEqual(uri2.getScheme(), scheme)) {
                    return openConnectionFollowingRedirects(uri2, fetcher, i - 1);
                }
                args = new Object[2];
                ArrayAppender.storeStringAndInt(uri.toString(), args, 0, responseCode, 1);
                format = decryptString(41, 84, -781);
            } else if (i == 0) {
                args = new Object[1];
                ArrayFiller.storeAt(uri, args, 0);
                format = decryptString(8, 41, -6285);
            } else {
                args = new Object[2];
                ArrayAppender.storeStringAndInt(uri.toString(), args, 0, responseCode, 1);
                format = decryptString(41, 84, -781);
            }
            throw AppRuntime.formattedError(format, Locale.getDefault(), args);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
