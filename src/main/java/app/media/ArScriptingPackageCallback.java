/*
 * Handles the response to a scripting-package request and either starts the package download or
 * reports a failure. Every failure route, onError and onIoError included, goes through
 * reportFailure. reportFailure wraps the throwable in a TransferFailure and hands it to
 * ServiceFetcher with the fetcher, sink, request and info held in the context's state. On success,
 * package metadata is built from the response, its URL is parsed into transfer requests, and the
 * registry of the context's pipeline dispatches them.
 */
package app.media;

import com.facebook.cameracore.ardelivery.scripting.ScriptingPackageMetadata;
import com.whatsapp.util.Log;

import java.io.IOException;
import java.util.List;

public final class ArScriptingPackageCallback implements TreeResponseCallback {
    /**
     * Supplies the pipeline, info and state used to dispatch the fetch, as well as the state
     * objects that failures are reported to.
     */
    public final ScriptingContext context;
    public final ScriptingListener listener;

    public ArScriptingPackageCallback(ScriptingListener scriptingListener, ScriptingContext scriptingContext) {
        this.context = scriptingContext;
        this.listener = scriptingListener;
    }

    /**
     * Failures always use ErrorKind.DEFAULT; the kind does not vary with the throwable passed in.
     */
    public static void reportFailure(ScriptingContext context, Throwable th) {
        ResultBuilder resultBuilder = new ResultBuilder(0);
        resultBuilder.kind = ErrorKind.DEFAULT;
        resultBuilder.error = th;
        TransferFailure result = resultBuilder.build();
        ServiceFetcher.reportFailure(context.state.fetcher, context.state.sink, context.state.request, context.state.info, result);
    }

    @Override // X.TreeResponseCallback
    public void handleResult(TreeRequestContext requestContext) {
        SharedChecks.checkParameter(requestContext, 0);
        ResponseHolder response = requestContext.response;
        SharedChecks.checkNotNull(response);
        PayloadHolder payload = requestContext.payload;
        SharedChecks.checkNotNull(payload);
        // A nonzero status is a failure. The payload value becomes the cause only if it is an
        // ErrorPayload; otherwise ClosedState.INSTANCE is reported.
        if (requestContext.status != 0) {
            Throwable th = null;
            Object value = payload.getValue();
            if (value instanceof ErrorPayload) {
                th = (Throwable) value;
            }
            StringBuilder sb = StringBuilders.newBuilder();
            StringBuilderUtil.appendMessage(th, decodeString(0, 47, -2341), sb);
            ScriptingContext context = this.context;
            if (th == null) {
                th = ClosedState.INSTANCE;
            }
            reportFailure(context, th);
            return;
        }
        Log.i(decodeString(47, 85, -2415));
        ScriptingPackageHolder holder = (ScriptingPackageHolder) response.value;
        if (holder != null) {
            ScriptingContext context2 = this.context;
            // The metadata's first argument is a fixed decoded string, while the version and label
            // come from the response source.
            ScriptingPackageMetadata scriptingPackageMetadata = new ScriptingPackageMetadata(decodeString(85, 125, -5611), holder.source.version, holder.source.label);
            RequestPipeline requestPipeline = context2.pipeline;
            RequestInfo requestInfo = context2.info;
            RequestState state = context2.state;
            ServiceRegistry serviceRegistry = requestPipeline.registry;
            // The URL read back from the metadata must be non-null before it is parsed into the
            // request list.
            String str = scriptingPackageMetadata.mCdnUrl;
            SharedChecks.checkNotNull(str);
            List list = SharedChecks.toList(TransferRequest.parse(str));
            SessionTracker sessionTracker = new SessionTracker();
            // FetchAction is built from the same state, info and pipeline that the context holds,
            // plus the constant 1. A new SessionTracker is created for each response.
            serviceRegistry.dispatch(null, new FetchAction(state, requestInfo, requestPipeline, 1), sessionTracker, requestInfo, list);
            return;
        }
        // A zero status with no value is reported as EmptyState.INSTANCE.
        ScriptingContext context3 = this.context;
        EmptyState emptyState = EmptyState.INSTANCE;
        reportFailure(context3, emptyState);
    }

    @Override // X.TreeResponseCallback
    public void onError(Exception exc) {
        SharedChecks.checkParameter(exc, 0);
        reportFailure(this.context, exc);
    }

    @Override // X.TreeResponseCallback
    public void onIoError(IOException iOException) {
        SharedChecks.checkParameter(iOException, 0);
        reportFailure(this.context, iOException);
    }

    private static short[] encodedChars = {-2406, -2391, -2369, -2424, -2376, -2391, -2382, -2389, -2385, -2382, -2379, -2372, -2410, -2370, -2385, -2374, -2369, -2374, -2385, -2374, -2401, -2380, -2388, -2379, -2377, -2380, -2374, -2369, -2370, -2391, -2309, -2402, -2391, -2391, -2380, -2391, -2309, -2391, -2370, -2392, -2389, -2380, -2379, -2392, -2370, -2335, -2309, -2352, -2333, -2315, -2366, -2318, -2333, -2312, -2335, -2331, -2312, -2305, -2314, -2340, -2316, -2331, -2320, -2315, -2320, -2331, -2320, -2347, -2306, -2330, -2305, -2307, -2306, -2320, -2315, -2316, -2333, -2383, -2366, -2332, -2318, -2318, -2316, -2334, -2334, -5519, -5516, -5595, -5597, -5520, -5516, -5599, -5588, -5519, -5597, -5513, -5513, -5516, -5514, -5596, -5517, -5519, -5514, -5598, -5597, -5595, -5587, -5595, -5519, -5594, -5514, -5600, -5520, -5595, -5593, -5597, -5513, -5597, -5520, -5595, -5593, -5517, -5593, -5516, -5598};

    /**
     * Uses the same scheme: elements i up to i1 of encodedChars are XORed with i2. The call (47,
     * 85, -2415) gives the 38-character log message.
     */
    private static String decodeString(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (encodedChars[i + i3] ^ i2);
        }
        return new String(cs);
    }
}
