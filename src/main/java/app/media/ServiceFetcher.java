/*
 * Drives model fetch requests through the pipeline and the service registry. startRequest builds a
 * RequestState and, unless service filtering leaves nothing to check, queues an availability task
 * on the pipeline's background executor. It always queues the pipeline work on the task executor
 * and registers completion callbacks, then wraps them in a ServiceHandle. awaitAndRun blocks on
 * the state's bootstrap future before finalizing, and sends every failure through reportFailure,
 * which normalizes the exception and delivers it synchronously. registerRequest starts logging
 * markers and records a pending entry in the cache store the first time a key is seen.
 */
package app.media;

import com.facebook.cameracore.mediapipeline.arengineservices.utils.ManifestUtils;
import com.facebook.common.callercontext.CallerContextable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class ServiceFetcher implements CallerContextable {
    private static short[] encodedStrings = {-3684, -3707, -3706, -3682, -3688, -3707, -3708, -3638, -3705, -3707, -3698, -3681,
            -3706, -3697, -3638, -3706, -3707, -3701, -3698, -3638, -3697, -3694, -3703, -3697, -3686, -3682, -3709,
            -3707, -3708, -3644, -2964, -2995, -2994, -2999, -2979, -3004, -2980, -2965, -2999, -3003, -2995, -2982,
            -2999, -2965, -3001, -2982, -2995, -2963, -2994, -2994, -2995, -2997, -2980, -2971, -2999, -3002, -2999,
            -2993, -2995, -2982, -3332, -3387, -3386, -3362, -3368, -3387, -3388, -3446, -3385, -3387, -3378, -3361,
            -3386, -3377, -3367, -3446, -3368, -3377, -3365, -3361, -3389, -3368, -3377, -3378, -3446, -3380, -3387,
            -3368, -3446, -3377, -3380, -3380, -3377, -3383, -3362, -3446, -3380, -3381, -3389, -3386, -3377, -3378,
            -3446, -3362, -3387, -3446, -3386, -3387, -3381, -3378, -3452, -6056, -6060, -6073, -6050, -6064, -6073,
            -6038, -6074, -6079, -6060, -6073, -6079, -6038, -6065, -6064, -6073, -6054, -430, -418, -414, -420, -433,
            -414, -443, -431, -430, -422, -422, -424, -433, -7024, -7017, -7014, -7035, -7021, -6026, -6022, -6021,
            -6021, -6032, -6026, -6047, -6020, -6022, -6021, -6070, -6026, -6023, -6028, -6042, -6042, -4227, -4250,
            -4253, -4250, -4249, -4225, -4250, -7438, -7426, -7425, -7425, -7436, -7438, -7451, -7432, -7426, -7425,
            -7474, -7425, -7440, -7428, -7436};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    public final CacheStore2 cacheStore;
    public final ServiceConfig config;
    public final ServicePolicy policy;
    public final TaskExecutor executor;
    public final EventLogger eventLogger;
    public ServiceCallback callback;
    public final RequestPipeline pipeline;
    public String name;
    public final ScheduledExecutorService scheduler;
    public final SessionTracker sessionTracker;
    public final ServiceRegistry serviceRegistry;
    /**
     * Backed by a WeakHashMap, so members are held weakly and can disappear once nothing else
     * references them.
     */
    public final Set activeRequests;
    public final Map pendingResults;

    public ServiceFetcher(ServiceRegistry registry, TaskExecutor taskExecutor, ServiceConfig serviceConfig, RequestPipeline requestPipeline, EventLogger logger, CacheStore2 store, ServicePolicy servicePolicy, ScheduledExecutorService service) {
        super();
        
        Object set;
        NullChecks.checkBothNotNull(store, servicePolicy);
        NullChecks.checkParameterNotNull(logger, 10);
        
        this.serviceRegistry = registry;
        this.cacheStore = store;
        this.policy = servicePolicy;
        this.config = serviceConfig;
        this.executor = taskExecutor;
        this.scheduler = service;
        this.eventLogger = logger;
        this.pipeline = requestPipeline;
        
        // The set must wrap an empty map, which a new WeakHashMap always is.
        set = Collections.newSetFromMap(new WeakHashMap());
        NullChecks.checkNotNull(set);
        
        this.activeRequests = (Set)set;
        this.sessionTracker = new SessionTracker();
        set = ValueFactory.newMap();
        NullChecks.checkNotNull(set);
        this.pendingResults = (Map)set;
    }

    public static final ServiceHandle startRequest(ServiceFetcher fetcher, RequestContext requestContext, SessionTracker sessionTracker2, TransferRequest transferRequest, ServiceKey serviceKey, List list) {
        Double initialValue = ValueFactory.defaultDouble();
        // These three Double holders are shared by ProgressTracker and LoadCallback, passed in
        // different argument orders, so both callbacks read and update the same values.
        AtomicReference atomicReference = new AtomicReference(initialValue);
        AtomicReference progressReference = new AtomicReference(initialValue);
        Double half = 0.5;
        AtomicReference atomicReference2 = new AtomicReference(half);
        final ProgressTracker progressCallback = new ProgressTracker(fetcher, atomicReference2, progressReference, atomicReference);
        LoadCallback loadCallback = new LoadCallback(fetcher, atomicReference, atomicReference2, progressReference);
        RequestPipeline pipeline = fetcher.pipeline;
        RequestState requestState = new RequestState(requestContext, transferRequest, serviceKey);
        Boolean ready = true;
        // The bootstrap future starts already resolved to true, so awaitAndRun on this state does
        // not block unless the future is replaced.
        requestState.bootstrapFuture = new ResolvedFuture(ready);
        final String availableServices = transferRequest.neededServices;
        // With no needed-services string the availability check always runs; otherwise it runs
        // only if filtering against the model name, the single required service and the config
        // leaves a non-empty result.
        boolean select = true;
        if (availableServices != null) {
            ServiceConfig serviceConfig = fetcher.config;
            String filteredServices = transferRequest.assetRequest.modelName;
            NullChecks.checkNotNull(filteredServices);
            select = SharedHelpers.isNotEmpty(ManifestUtils.filterNeededServices(availableServices, filteredServices, NullChecks.listOf(ManifestServices.REQUIRED_SERVICE), serviceConfig));
        }
        if (select) {
            AvailabilityTask availabilityTask = new AvailabilityTask(fetcher, requestState, loadCallback, requestContext, sessionTracker2, transferRequest, serviceKey);
            pipeline.backgroundExecutor.execute(new Frame(pipeline, availabilityTask, serviceKey, 30));
        } else {
            // The filtered-out case completes the state at once with an empty service map, and no
            // availability task is queued.
            HashMap hashMap = MapFactory.newHashMap();
            FilteredServices filteredResult = new FilteredServices();
            filteredResult.services = hashMap;
            requestState.serviceResult = filteredResult;
            requestState.completed = true;
        }
        TaskExecutor taskExecutor = fetcher.executor;
        List assetRequest = transferRequest.tasks;
        PipelineTask pipelineTask = new PipelineTask(fetcher, requestState, loadCallback, requestContext, sessionTracker2, transferRequest, serviceKey);
        // The pipeline task is wrapped with the progress tracker and the request's task list and
        // queued on the work executor, whichever branch was taken above.
        taskExecutor.workExecutor.execute(new ScheduledTask(progressCallback, pipelineTask, taskExecutor, serviceKey, assetRequest));
        // The lease goes into the returned handle alongside the registry registration.
        ExecutorLease executorLease = new ExecutorLease(taskExecutor, 1);
        ServiceKey k = requestState.serviceKey;
        FinishTask finishTask = new FinishTask(fetcher, requestState, loadCallback, requestContext, sessionTracker2, transferRequest, k);
        List requests = NullChecks.listOf(transferRequest);
        // The finish task and load callback are registered under the state's key with a
        // one-element list holding this request.
        RegistrationHandle registrationHandle = fetcher.serviceRegistry.register(loadCallback, finishTask, sessionTracker2, k, requests);
        return new ServiceHandle(fetcher, registrationHandle, executorLease, list);
    }

    public static final void awaitAndRun(ServiceFetcher serviceFetcher, RequestState requestState, final Completer completer, final RequestContext requestContext, final SessionTracker sessionTracker, final TransferRequest transferRequest, boolean isUpdate) {
        // Both strings are only used as log arguments on the exception path.
        String exceptionMessage = ServiceFetcher.decode(0, 30, -3606);
        final String completeMessage = ServiceFetcher.decode(30, 60, -3032);
        final ServiceKey key = requestState.serviceKey;
        TransferFailure exception;
        try {
            Future future = requestState.bootstrapFuture;
            // Waits for the bootstrap step before finishing the request.
            if (future != null && SharedHelpers.isTrue(future.get(120L, TimeUnit.SECONDS))) {
                // Success path: finalization runs on the calling thread and the method returns
                // before reportFailure.
                final FinalizeTask finalizeTask = new FinalizeTask(serviceFetcher, requestState, completer, requestContext, sessionTracker, transferRequest, key, isUpdate);
                finalizeTask.run();
                return;
            } else {
                // A missing future, or one that resolves to false, becomes a PREPARE_FAILED
                // failure with a newly created exception.
                ResultBuilder resultBuilder = new ResultBuilder(0);
                resultBuilder.code = FailureCode.PREPARE_FAILED;
                resultBuilder.message = SharedHelpers.createException(ServiceFetcher.decode(60, 111, -3414));
                exception = resultBuilder.build();
            }
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // Interruption, a failed bootstrap and the 120-second timeout are all logged and
            // become PREPARE_FAILED, with the caught exception as the message.
            MediaLogger.logException(completeMessage, exceptionMessage, e);
            ResultBuilder resultBuilder2 = new ResultBuilder(0);
            resultBuilder2.code = FailureCode.PREPARE_FAILED;
            resultBuilder2.message = e;
            exception = resultBuilder2.build();
        }
        // Every path that does not finalize ends here.
        reportFailure(serviceFetcher, requestContext, transferRequest, key, exception);
    }

    /**
     * Exceptions that are not TransferFailure are wrapped as INTERNAL_FAILED, so the task always
     * receives a TransferFailure. Existing ones pass through unchanged. The task runs
     * synchronously on the caller's thread.
     */
    public static final void reportFailure(ServiceFetcher serviceFetcher, RequestContext requestContext, TransferRequest transferRequest, ServiceKey serviceKey, Exception exception) {
        if (!(exception instanceof TransferFailure)) {
            ResultBuilder resultBuilder = new ResultBuilder(0);
            resultBuilder.code = FailureCode.INTERNAL_FAILED;
            resultBuilder.message = exception;
            exception = resultBuilder.build();
            NullChecks.checkResultNotNull(exception);
        }
        // The delivery task receives the normalized exception together with the request context
        // and key.
        ScheduledTask scheduledTask = new ScheduledTask(serviceFetcher, serviceKey, transferRequest, exception, requestContext, 4);
        scheduledTask.run();
    }

    public static final void registerRequest(ServiceFetcher serviceFetcher, TransferRequest transferRequest, ServiceKey serviceKey) {
        EventLogger eventLogger = serviceFetcher.eventLogger;
        NullChecks.checkParameterNotNull(transferRequest, 0);
        AssetRequest assetRequest = transferRequest.assetRequest;
        String modelName = assetRequest.modelName;
        NullChecks.checkNotNull(modelName);
        String modelId = assetRequest.modelId;
        // The event marker is started and annotated only when none is already started for this
        // key; its instance id comes from the key name's hash code.
        if (!EventLogger.isStarted(serviceKey, eventLogger)) {
            String keyName = serviceKey.name;
            long instanceId = eventLogger.newInstanceId(16321564, keyName.hashCode());
            eventLogger.markerStart(instanceId);
            eventLogger.annotateRequest(serviceKey, modelName, modelId, instanceId);
            eventLogger.addStringAnnotation(instanceId, decode(111, 128, -6091), keyName);
            eventLogger.addAnnotation(instanceId, decode(128, 141, -451), decode(141, 146, -6922));
        }
        CacheStore2 cacheStore2 = serviceFetcher.cacheStore;
        // The name-to-key mapping is overwritten on every call, even for keys that are already
        // tracked.
        cacheStore2.keysByName.put(modelName, serviceKey);
        // The pending entry and the load-logger marker are created only for keys the cache store
        // is not yet tracking.
        if (!CacheStore2.isTracked(serviceKey, cacheStore2)) {
            Map pendingByKey = cacheStore2.pendingByKey;
            String cacheKey = serviceKey.cacheKey;
            NullChecks.checkNotNull(cacheKey);
            pendingByKey.put(cacheKey, new PendingRequest(transferRequest));
            LoadEventLogger loadLogger = cacheStore2.logger;
            long instanceId = loadLogger.newInstanceId(22421767, cacheKey.hashCode());
            Number previousId;
            // Swaps in the new instance id and remembers the one it replaces.
            synchronized (loadLogger) {
                long activeId = loadLogger.activeInstanceId;
                // An active id of 0 counts as none, and an id equal to the new one is not
                // cancelled. For example, active 5 and new 7 cancel 5.
                if (activeId != 0L && activeId != instanceId) {
                    previousId = activeId;
                } else {
                    previousId = null;
                }
                loadLogger.activeInstanceId = instanceId;
            }
            // The cancel call runs outside the lock; only the read and swap of activeInstanceId
            // happen under the logger's monitor.
            if (previousId != null) {
                loadLogger.markerCancel(previousId.longValue());
            }
            loadLogger.markerStart(instanceId);
            loadLogger.annotateRequest(serviceKey, modelName, modelId, instanceId);
            loadLogger.entries.get(cacheKey);
            String annotationKey = decode(146, 162, -6123);
            // The same value annotates the marker under two different keys.
            String annotationValue = decode(162, 169, -4312);
            loadLogger.addAnnotation(instanceId, annotationKey, annotationValue);
            loadLogger.addAnnotation(instanceId, decode(169, 184, -7535), annotationValue);
            return;
        }
    }
}
