/*
 * Loads an animation for a context, URL and optional cache key. Type 0 hands off to
 * AnimationLoader.load. Any other type lazily creates a shared fetcher and download cache, tries a
 * cached plain file and then a zip file, and otherwise downloads over HTTP. The download is parsed
 * as zip or plain, depending on content type or URL suffix. With a key, the body is written to a
 * temporary cache file, parsed from there and renamed on success, and any parsed value is stored
 * in LoadedAnimationCache under the key.
 */
package app.media;

import android.content.Context;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

public class ResourceLoadTask implements Callable {
    /**
     * Packed message characters that decode() turns into strings for requests, format checks and
     * logs, each range with its own key.
     */
    private static short[] ENCODED = {28855, 28820, 28815, 28815, 28818, 28830, 28861, 28830, 28815, 28824, 28819, 28841, 28830, 28808, 28814, 28823, 28815, 28891, 28824, 28823, 28820, 28808, 28830, 28891, 28829, 28826, 28818, 28823, 28830, 28831, 28891, 30695, 30693, 30708, 31714, 31731, 31731, 31727, 31722, 31712, 31714, 31735, 31722, 31724, 31725, 31660, 31721, 31728, 31724, 31725, 22780, 22765, 22765, 22769, 22772, 22782, 22780, 22761, 22772, 22770, 22771, 22706, 22759, 22772, 22765, 31796, 31781, 31781, 31801, 31804, 31798, 31796, 31777, 31804, 31802, 31803, 31866, 31789, 31864, 31791, 31804, 31781, 24705, 24720, 24720, 24716, 24713, 24707, 24705, 24724, 24713, 24719, 24718, 24783, 24728, 24781, 24730, 24713, 24720, 24781, 24707, 24719, 24717, 24720, 24722, 24709, 24723, 24723, 24709, 24708, 30139, 30168, 32461, 32399, 32396, 32407, 32407, 32394, 32390, 24545, 24507, 24490, 24482, 24511, 24158, 24165, 24170, 24169, 24167, 24174, 24107, 24191, 24164, 24107, 24185, 24174, 24165, 24170, 24166, 24174, 24107, 24168, 24170, 24168, 24163, 24174, 24107, 24173, 24162, 24167, 24174, 24107, 28123, 28047, 28052, 28123, 22860, 25669, 25726, 25713, 25714, 25724, 25717, 25648, 25700, 25727, 25648, 25718, 25717, 25700, 25715, 25720, 25648, 26404, 26410, 26444, 26475, 26467, 26470, 26479, 26478, 26410, 26493, 26467, 26494, 26466, 26410, 32166, 29025, 29027, 29042, 28966, 29027, 29044, 29044, 29033, 29044, 28966, 29024, 29031, 29039, 29034, 29027, 29026, 28966, 32586, 32542, 32525, 32532};
    public final Object context;
    public final String cacheKey;
    public final int taskType;
    public final String url;

    /**
     * Builds a string of end - start characters, each table entry in the range being XORed with
     * key; the range must lie inside the table.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * The context is stored as Object and cast back to Context in call().
     */
    public ResourceLoadTask(Context context, String url, String cacheKey, int taskType) {
        this.taskType = taskType;
        this.context = context;
        this.url = url;
        this.cacheKey = cacheKey;
    }

    @Override
    public final Object call() {
        switch (this.taskType) {
            case 0:
                // Type 0 passes the context, URL and cache key straight through to
                // AnimationLoader.load.
                return AnimationLoader.load((Context) this.context, this.url, this.cacheKey);
            default:
                Context context = (Context) this.context;
                RemoteAnimationFetcher fetcher = NetworkComponents.fetcher;
                // Double-checked creation: a quick unsynchronized read, then a second read under
                // the class lock, so concurrent tasks share one fetcher.
                if (fetcher == null) {
                    synchronized (RemoteAnimationFetcher.class) {
                        fetcher = NetworkComponents.fetcher;
                        if (fetcher == null) {
                            Context applicationContext = context.getApplicationContext();
                            DownloadCache downloadCache = NetworkComponents.downloadCache;
                            // The download cache is created the same way under its own class lock,
                            // and is built on the application context rather than the caller's
                            // context.
                            if (downloadCache == null) {
                                synchronized (DownloadCache.class) {
                                    downloadCache = NetworkComponents.downloadCache;
                                    if (downloadCache == null) {
                                        downloadCache = new DownloadCache(new CacheDirProvider(applicationContext));
                                        NetworkComponents.downloadCache = downloadCache;
                                    }
                                }
                            }
                            fetcher = new RemoteAnimationFetcher(new DefaultConnectionFactory(0), downloadCache);
                            NetworkComponents.fetcher = fetcher;
                        }
                    }
                }
                String cacheKey = this.cacheKey;
                String url = this.url;
                LoadResult result = null;
                // The cache is checked only when a key is given; without a key every call goes to
                // the network.
                if (cacheKey != null) {
                    DownloadCache cache = fetcher.cache;
                    ContentFormat format = ContentFormat.PLAIN;
                    File cachedFile = null;
                    FileInputStream cachedStream = null;
                    try {
                        // Looks for the plain-format name first and falls back to the zip name.
                        // The false argument asks for the name of a completed file, while true is
                        // used below for the temporary one.
                        cachedFile = CollectionFactory.newFile(DownloadCache.getCacheDir(cache), DownloadCache.filenameFor(format, url, false));
                        if (!cachedFile.exists()) {
                            cachedFile = CollectionFactory.newFile(DownloadCache.getCacheDir(cache), DownloadCache.filenameFor(ContentFormat.ZIP, url, false));
                        }
                        if (cachedFile.exists()) {
                            cachedStream = ArrayFactory2.newFileInputStream(cachedFile);
                        }
                    } catch (FileNotFoundException e) {
                        // Without a cached file the animation is fetched from the network.
                    }
                    if (cachedStream != null) {
                        // The format is picked from the path's suffix, not from which lookup found
                        // the file; the next line's getAbsolutePath result is discarded.
                        ContentFormat cachedFormat = cachedFile.getAbsolutePath().endsWith(decode(205, 209, 32612)) ? ContentFormat.ZIP : format;
                        cachedFile.getAbsolutePath();
                        Pair pair = ArrayFactory2.pairOf(cachedFormat, cachedStream);
                        Object first = pair.first;
                        InputStream inputStream = (InputStream) pair.second;
                        // If parsing the cached file gives a null value, result stays null and the
                        // network path below runs.
                        Object cachedValue = (first == ContentFormat.ZIP ? AnimationLoader.fromZipStream(context, cacheKey, new ZipInputStream(inputStream)) : AnimationLoader.fromStream(inputStream, cacheKey)).value;
                        if (cachedValue != null) {
                            result = new LoadResult(cachedValue);
                        }
                    }
                }
                if (result == null) {
                    // Decoded up front so the finally block can log a close failure.
                    String closeErrorMessage = decode(0, 31, 28923);
                    HttpConnectionResult connectionResult = null;
                    try {
                        HttpURLConnection httpURLConnection = (HttpURLConnection) BoolPacker.openConnection(url);
                        httpURLConnection.setRequestMethod(decode(31, 34, 30624));
                        httpURLConnection.connect();
                        connectionResult = new HttpConnectionResult(httpURLConnection);
                        HttpURLConnection connection = connectionResult.connection;
                        boolean successful;
                        try {
                            // Success means a 2xx code, e.g. 200 / 100 = 2 but 304 / 100 = 3; an
                            // IOException while reading the code counts as failure.
                            successful = connection.getResponseCode() / 100 == 2;
                        } catch (IOException e) {
                            successful = false;
                        }
                        if (successful) {
                            InputStream inputStream = connection.getInputStream();
                            String contentType = connection.getContentType();
                            // A missing content type is replaced by a fixed default before the
                            // checks below.
                            if (contentType == null) {
                                contentType = decode(34, 50, 31619);
                            }
                            ContentFormat format;
                            DownloadCache cache = null;
                            // Zip is chosen if the content type contains any of three markers, or
                            // if the URL, cut at the first separator match, ends with a given
                            // suffix; otherwise the body is treated as plain.
                            if (!contentType.contains(decode(50, 65, 22685))
                                    && !contentType.contains(decode(65, 82, 31829))
                                    && !contentType.contains(decode(82, 110, 24800))
                                    && !url.split(decode(110, 112, 30183))[0].endsWith(decode(112, 119, 32483))) {
                                format = ContentFormat.PLAIN;
                                // Without a key the network stream is parsed directly and nothing
                                // is cached. With a key, the body is first written to a temporary
                                // cache file and parsed from there, with the URL as the parse key.
                                if (cacheKey == null) {
                                    result = AnimationLoader.fromStream(inputStream, null);
                                } else {
                                    cache = fetcher.cache;
                                    String absolutePath = cache.writeTempCacheFile(format, inputStream, url).getAbsolutePath();
                                    result = AnimationLoader.fromStream(new FileInputStream(absolutePath), url);
                                }
                            } else {
                                format = ContentFormat.ZIP;
                                if (cacheKey == null) {
                                    result = AnimationLoader.fromZipStream(context, null, new ZipInputStream(inputStream));
                                } else {
                                    cache = fetcher.cache;
                                    FileInputStream tempStream = ArrayFactory2.newFileInputStream(cache.writeTempCacheFile(format, inputStream, url));
                                    result = AnimationLoader.fromZipStream(context, url, new ZipInputStream(tempStream));
                                }
                            }
                            // A successfully parsed download is moved from its temporary name to the final one.
                            if (cacheKey != null && result.value != null) {
                                File tempFile = CollectionFactory.newFile(DownloadCache.getCacheDir(cache), DownloadCache.filenameFor(format, url, true));
                                File finalFile = FileFactory.newFile(tempFile.getAbsolutePath().replace(decode(119, 124, 24527), ""));
                                if (!tempFile.renameTo(finalFile)) {
                                    StringBuilder message = SharedHelpers.newStringBuilder();
                                    StringBuilderUtil.appendLabeled(tempFile, decode(124, 152, 24075), message);
                                    StringBuilderUtil.appendLabeled(finalFile, decode(152, 156, 28155), message);
                                    WarningLogger.warn(SharedHelpers.appendAndBuild(decode(156, 157, 22882), message));
                                }
                            }
                        } else {
                            String errorMessage = null;
                            boolean successfulNow;
                            try {
                                // The response code is read again. If it is still not 2xx, a
                                // message is built from the URL, the code and each error-body line
                                // followed by a newline.
                                successfulNow = connectionResult.connection.getResponseCode() / 100 == 2;
                            } catch (IOException e) {
                                successfulNow = false;
                            }
                            if (!successfulNow) {
                                try {
                                    StringBuilder message = SharedHelpers.newStringBuilder();
                                    message.append(decode(157, 173, 25616));
                                    HttpURLConnection failedConnection = connectionResult.connection;
                                    message.append(failedConnection.getURL());
                                    message.append(decode(173, 187, 26378));
                                    message.append(failedConnection.getResponseCode());
                                    message.append(decode(187, 188, 32172));
                                    InputStream errorStream = failedConnection.getErrorStream();
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(errorStream));
                                    StringBuilder body = SharedHelpers.newStringBuilder();
                                    try {
                                        while (true) {
                                            String readLine = bufferedReader.readLine();
                                            if (readLine == null) {
                                                break;
                                            }
                                            body.append(readLine);
                                            body.append('\n');
                                        }
                                    } finally {
                                        try {
                                            // A close failure on the error reader is ignored, so
                                            // the message built so far is kept.
                                            bufferedReader.close();
                                        } catch (Exception ignored) {
                                        }
                                    }
                                    SharedHelpers.appendTo(body, message);
                                    errorMessage = message.toString();
                                } catch (IOException e) {
                                    // If reading the error details fails, the error is logged and
                                    // its own message becomes the failure text.
                                    WarningLogger.error(decode(188, 205, 28934), e);
                                    errorMessage = e.getMessage();
                                }
                            }
                            // A non-2xx response is returned as a failed LoadResult wrapping an
                            // exception built from errorMessage.
                            result = new LoadResult(SharedHelpers.illegalArgument(errorMessage));
                        }
                    } catch (Exception e) {
                        // Any exception from connecting, reading or parsing becomes a failed
                        // LoadResult instead of being thrown.
                        result = new LoadResult(e);
                    } finally {
                        // The connection is closed only if it was opened, and a close error is
                        // logged but does not replace the result.
                        if (connectionResult != null) {
                            try {
                                // Keeps the IOException handler below valid.
                                if (false) {
                                    throw (IOException) null;
                                }
                                connectionResult.close();
                            } catch (IOException e) {
                                WarningLogger.error(closeErrorMessage, e);
                            }
                        }
                    }
                    // Without a key the result goes back uncached.
                    if (cacheKey == null) {
                        return result;
                    }
                }
                // Only successful values are stored under the cache key; failed results are
                // returned but not cached.
                Object loaded = result.value;
                if (loaded != null) {
                    LoadedAnimationCache.INSTANCE.entries.put(cacheKey, loaded);
                }
                return result;
        }
    }
}
