/*
 * Derives a new PathOrigin from a lazily resolved one. Each invoke first forces the lazy delegate,
 * then takes the layout handle from the receiver's host. A receiver without a host aborts with the
 * exception returned by notSupported before any options are read. The origin's request options are
 * copied into a fresh RequestOptions with three positions overridden. OriginBuilder then returns a
 * copy of the origin with the component, a wrapper around the handle and the new options.
 */
package app.media;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ComponentStateUpdater extends Lambda implements Function0 {
    /**
     * Holds the single message used when the receiver has no host, read as the slice [0,70).
     */
    private static short[] encoded = {17136, 17106, 17117, 17044, 17095, 17043, 17106, 17104, 17104, 17110, 17088, 17088,
            17043, 17095, 17115, 17110, 17043, 17119, 17114, 17109, 17110, 17104, 17098, 17104, 17119, 17110, 17043,
            17116, 17092, 17117, 17110, 17089, 17043, 17116, 17094, 17095, 17088, 17114, 17111, 17110, 17043, 17095,
            17115, 17110, 17043, 17120, 17104, 17089, 17110, 17110, 17117, 17044, 17088, 17043, 17104, 17116, 17117,
            17095, 17110, 17117, 17095, 17043, 17104, 17106, 17119, 17119, 17105, 17106, 17104, 17112};
    public final BaseLayout component;
    public final Lazy componentContextDelegate;
    public final ComponentReceiver receiver;

    // Decodes an XOR-masked slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public ComponentStateUpdater(BaseLayout component, ComponentReceiver receiver, Lazy lazyValue) {
        super(0);
        this.component = component;
        this.receiver = receiver;
        this.componentContextDelegate = lazyValue;
    }

    @Override
    public Object invoke() {
        // getValue forces the Lazy, so the origin is resolved here on the first invoke.
        PathOrigin pathOrigin = (PathOrigin) this.componentContextDelegate.getValue();
        BaseLayout component = this.component;
        ComponentReceiver receiver = this.receiver;

        // The cast goes through Object because ComponentReceiver is not statically a
        // ReceiverHolder. A receiver that is not one fails with ClassCastException.
        ComponentHost host = ((ReceiverHolder) (Object) receiver).host;
        if (host == null) {
            throw ArrayFactory2.notSupported(decode(0, 70, 17075));
        }

        LayoutHandle handle = host.handle;
        // needsRefresh is the result of SharedChecks.matches on the resolved origin and this
        // component. It becomes one of the new option values.
        boolean needsRefresh = SharedChecks.matches((Object) pathOrigin, (Object) component);

        RequestOptions options = pathOrigin.target.options;

        boolean cacheEnabled = options.cacheEnabled;
        boolean streamResponses = options.streamResponses;
        boolean retryOnFailure = options.retryOnFailure;
        boolean followRedirects = options.followRedirects;
        boolean compressed = options.compressed;
        ProxyConfig proxy = options.proxy;
        boolean strictTls = options.strictTls;
        Transport transport = options.transport;
        String baseUrl = options.baseUrl;
        Integer protocolVersion = options.protocolVersion;
        boolean autoReconnect = options.autoReconnect;
        boolean keepAlive = options.keepAlive;
        boolean logRequests = options.logRequests;
        boolean logResponses = options.logResponses;
        boolean deferLoading = options.deferLoading;
        boolean useGzip = options.useGzip;
        boolean validateHeaders = options.validateHeaders;
        Integer timeoutMillis = options.timeoutMillis;
        boolean allowCookies = options.allowCookies;
        ErrorCallback2 listener = options.listener;
        boolean pipelined = options.pipelined;
        boolean multiplexed = options.multiplexed;
        boolean throttled = options.throttled;
        boolean sandboxed = options.sandboxed;
        Integer authMode = options.authMode;
        boolean preferIpv4 = options.preferIpv4;
        boolean showProgress = options.showProgress;
        boolean reuseConnections = options.reuseConnections;
        boolean notifyOnError = options.notifyOnError;
        boolean trustAll = options.trustAll;
        boolean stickySession = options.stickySession;
        boolean useSystemProxy = options.useSystemProxy;
        boolean lenientParsing = options.lenientParsing;

        // The constructor takes 36 positional arguments, so the order must match exactly. The 13th
        // and 24th are always false and the 23rd is needsRefresh; the rest are copied from the old
        // options. Swapping any two would silently give one flag another's value.
        RequestOptions newOptions = new RequestOptions(
                transport, proxy, protocolVersion, timeoutMillis, authMode, baseUrl, listener,
                cacheEnabled, streamResponses, retryOnFailure, followRedirects, compressed,
                false, strictTls, autoReconnect, keepAlive, logRequests, logResponses,
                deferLoading, useGzip, validateHeaders, allowCookies, needsRefresh, false,
                pipelined, multiplexed, throttled, sandboxed, preferIpv4, showProgress,
                reuseConnections, notifyOnError, trustAll, stickySession, useSystemProxy,
                lenientParsing);

        HandleWrapper wrapper = new HandleWrapper(handle);

        // The builder starts from the resolved origin, and only layout, wrapper and options are
        // replaced before build.
        OriginBuilder ob = new OriginBuilder(pathOrigin);
        ob.layout = component;
        ob.wrapper = wrapper;
        ob.options = newOptions;
        return ob.build();
    }
}
