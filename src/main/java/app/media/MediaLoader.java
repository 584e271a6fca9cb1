/*
 * Picks and builds image-loading pipelines for content URIs, each a chain of
 * ImageTranscoderScheduler stages wrapped around one another. The constructor stores the shared
 * LoaderComponents and settings and registers one Kotlin lazy flow per source kind; each provider
 * gets this loader and builds its flow on first getValue. getFlowForSource maps a source's scheme
 * to one of those lazies. The static builders compose the layers: buildCachedFlow adds buffering,
 * caching and optional tracing. createProducerFlow merges thumbnail producers with a cached loader
 * and passes the result to wrapFlow, which decorates it and adds buildReadFlow's read layers.
 * createFlow builds a handle for a UrlFetcher under this object's lock.
 */
package app.media;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Trace;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class MediaLoader {
    // XOR-encoded string table, read through decodeString
    private static short[] ENCODED_STRINGS = {-2908, -2938, -2917, -2928, -2943, -2921, -2927, -2938, -2905, -2927, -2939, -2943,
            -2927, -2918, -2921, -2927, -2894, -2923, -2921, -2944, -2917, -2938, -2931, -2857, -2918, -2927, -2941,
            -2896, -2915, -2937, -2913, -2889, -2923, -2921, -2916, -2927, -2905, -2927, -2939, -2943, -2927, -2918,
            -2921, -2927, -9782, -9847, -9825, -9831, -9826, -9851, -9849, -9782, -9844, -9845, -9847, -9826, -9851,
            -9832, -9853, -9841, -9831, -3219, -3213, -1432, -1453, -1458, -1464, -1459, -1459, -1454, -1457, -1463,
            -1448, -1447, -1507, -1464, -1457, -1452, -1507, -1458, -1442, -1451, -1448, -1456, -1448, -1508, -1507,
            -1432, -1457, -1452, -1507, -1452, -1458, -1529, -1507, -1535, -3260, -3258, -3241, -3232, -3242, -3248,
            -3241, -3252, -3250, -3225, -3258, -3264, -3252, -3257, -3258, -3257, -3222, -3250, -3262, -3260, -3258,
            -3216, -3258, -3246, -3242, -3258, -3251, -3264, -3258, -6239, -6239, -6239, -4460, -4469, -4474, -4473,
            -4467, -4403, -10046, -10016, -9987, -9994, -10009, -9999, -9993, -10016, -10047, -9993, -10013, -10009,
            -9993, -9988, -9999, -9993, -10028, -9997, -9999, -10010, -9987, -10016, -10005, -10063, -9995, -9993,
            -10010, -10032, -9997, -10015, -9989, -9999, -10026, -9993, -9999, -9987, -9994, -9993, -9994, -10021,
            -9985, -9997, -9995, -9993, -10047, -9993, -10013, -10009, -9993, -9988, -9999, -9993, -4687, -4685, -4702,
            -4715, -4701, -4699, -4702, -4679, -4677, -4718, -4685, -4683, -4679, -4686, -4685, -4686, -4705, -4677,
            -4681, -4687, -4685, -4731, -4685, -4697, -4701, -4685, -4680, -4683, -4685, -2742, -2742, -2742, -4053,
            -4044, -4039, -4040, -4046, -3982, -3550, -3584, -3555, -3562, -3577, -3567, -3561, -3584, -3551, -3561,
            -3581, -3577, -3561, -3556, -3567, -3561, -3532, -3565, -3567, -3578, -3555, -3584, -3573, -3503, -3556,
            -3561, -3579, -3536, -3557, -3578, -3553, -3565, -3582, -3535, -3565, -3567, -3558, -3561, -3531, -3561,
            -3578, -3546, -3555, -3530, -3561, -3567, -3555, -3562, -3561, -3551, -3561, -3581, -3577, -3561, -3556,
            -3567, -3561, -628, -594, -589, -584, -599, -577, -583, -594, -625, -583, -595, -599, -583, -590, -577,
            -583, -614, -579, -577, -600, -589, -594, -603, -513, -577, -594, -583, -579, -600, -583, -609, -589, -591,
            -591, -589, -590, -622, -583, -600, -597, -589, -594, -585, -614, -583, -600, -577, -588, -632, -589, -615,
            -590, -577, -589, -584, -583, -584, -623, -583, -591, -589, -594, -603, -625, -583, -595, -599, -583, -590,
            -577, -583};
    public final ContentResolver resolver;
    public final LoaderComponents components;
    public final UrlFetcher dispatcher;
    /**
     * Set from the last constructor flag; when true, buildCachedFlow adds the traced fetcher layer
     * around the given stage.
     */
    public final boolean tracingEnabled;
    /**
     * The WorkQueue handed to WorkHolder in buildReadFlow.
     */
    public final WorkQueue config;
    public final LoadMode loadMode;
    /**
     * Set from the second-to-last constructor flag; createFlow asks for caching only when this is
     * true and loadMode is not NO_CACHE.
     */
    public final boolean cacheEnabled;
    /**
     * Passed as the scope argument to every createFlowHandle call in this class.
     */
    public final TranscoderFactoryInstance scope;
    /**
     * Read only for sources with an unhandled scheme: any element turns the failure into an
     * illegal-state error, otherwise its size, or null when the set is null, goes into the
     * message.
     */
    public final Set extraUris;
    public Map pendingLoads;
    public Map resultCache;
    public Map flowsByKey;
    /**
     * Each lazy below comes from LazyKt.lazy, whose default synchronized mode runs its provider at
     * most once, on the first getValue, and returns that same flow on every later read.
     */
    public final Lazy cursorFlow;
    public final Lazy rawFlow;
    public final Lazy streamFlow;
    public final Lazy defaultFlow;
    public final Lazy metadataFlow;
    public final Lazy bitmapFlow;
    public final Lazy mimeFlow;
    public final Lazy sizeFlow;
    public final Lazy sortFlow;
    public final Lazy countFlow;
    public final Lazy videoFlow;
    public final Lazy imageFlow;
    public final Lazy documentFlow;
    public final Lazy pathFlow;
    public final Lazy fileFlow;
    public final Lazy thumbnailFlow;
    public final Lazy audioFlow;
    public final Lazy albumFlow;

    /**
     * Builds end - start characters, each the table entry at that offset XORed with key and
     * narrowed to a char.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED_STRINGS[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * z sets cacheEnabled and z2 sets tracingEnabled. The providers receive this before
     * construction ends, but they run only when a lazy is first read, by which time every field
     * here is assigned.
     */
    public MediaLoader(ContentResolver contentResolver, LoadMode loadMode, LoaderComponents loaderComponents, UrlFetcher urlFetcher, WorkQueue WorkQueue, TranscoderFactoryInstance transcoderFactoryInstance, Set set, boolean z, boolean z2) {
        SharedChecks.checkNotNulls(contentResolver, urlFetcher);
        ArgChecks.checkNotNulls(WorkQueue, loadMode);
        this.resolver = contentResolver;
        this.components = loaderComponents;
        this.dispatcher = urlFetcher;
        this.tracingEnabled = z2;
        this.config = WorkQueue;
        this.loadMode = loadMode;
        this.cacheEnabled = z;
        this.scope = transcoderFactoryInstance;
        this.extraUris = set;
        this.pendingLoads = Builders.newMap();
        this.resultCache = Builders.newMap();
        this.flowsByKey = Builders.newMap();
        this.cursorFlow = LazyKt.lazy(new CursorFlowProvider(this));
        this.rawFlow = LazyKt.lazy(new RawFlowProvider(this));
        this.streamFlow = LazyKt.lazy(new StreamFlowProvider(this));
        this.defaultFlow = LazyKt.lazy(new LazyValueInvokeTask(this));
        this.metadataFlow = LazyKt.lazy(new MetadataFlowProvider(this));
        this.bitmapFlow = LazyKt.lazy(new ConfigWrapperTask(this));
        this.mimeFlow = LazyKt.lazy(new MimeFlowProvider(this));
        this.sizeFlow = LazyKt.lazy(new SizeFlowProvider(this));
        this.sortFlow = LazyKt.lazy(new SortFlowProvider(this));
        this.countFlow = LazyKt.lazy(new CountFlowProvider(this));
        this.videoFlow = LazyKt.lazy(new VideoFlowProvider(this));
        this.imageFlow = LazyKt.lazy(new ImageFlowProvider(this));
        this.documentFlow = LazyKt.lazy(new DocumentFlowProvider(this));
        this.pathFlow = LazyKt.lazy(new PathFlowProvider(this));
        this.fileFlow = LazyKt.lazy(new FileFlowProvider(this));
        this.thumbnailFlow = LazyKt.lazy(new ThumbnailFlowProvider(this));
        this.audioFlow = LazyKt.lazy(new AudioFlowProvider(this));
        this.albumFlow = LazyKt.lazy(new AlbumFlowProvider(this));
    }

    /**
     * Returns CachedFlow around BufferedFlow around the stage. With tracing on, the stage is first
     * wrapped as TracedFlow over a Fetcher over the stage, both using the components' tracer and
     * scheduler. The Trace section covers only building that wrapper; the branch without a section
     * builds the same thing.
     */
    public static CachedFlow buildCachedFlow(MediaLoader mediaLoader, ImageTranscoderScheduler imageTranscoderScheduler) {
        ImageTranscoderScheduler tracedFlow;
        if (mediaLoader.tracingEnabled) {
            if (Trace.isEnabled()) {
                Trace.beginSection(decodeString(0, 44, -2828));
                try {
                    LoaderComponents loaderComponents = mediaLoader.components;
                    Tracer tracer = loaderComponents.tracer;
                    Scheduler2 scheduler2 = loaderComponents.scheduler;
                    tracedFlow = new TracedFlow(tracer, scheduler2, new Fetcher(tracer, scheduler2, imageTranscoderScheduler));
                } finally {
                    Trace.endSection();
                }
            } else {
                LoaderComponents loaderComponents2 = mediaLoader.components;
                Tracer tracer2 = loaderComponents2.tracer;
                Scheduler2 scheduler22 = loaderComponents2.scheduler;
                tracedFlow = new TracedFlow(tracer2, scheduler22, new Fetcher(tracer2, scheduler22, imageTranscoderScheduler));
            }
            imageTranscoderScheduler = tracedFlow;
        }
        LoaderComponents loaderComponents3 = mediaLoader.components;
        // Both outer layers share the components' scheduler, and BufferedFlow also gets
        // cacheReader.
        return new CachedFlow(loaderComponents3.scheduler, new BufferedFlow(loaderComponents3.scheduler, loaderComponents3.cacheReader, imageTranscoderScheduler));
    }

    /**
     * Nests the stage as CombinedFlow over WorkHolder over ReadSource over ReadFlow over the
     * stage. CombinedFlow and ReadFlow get the same scheduler and reader, and WorkHolder gets the
     * config WorkQueue.
     */
    public static ImageTranscoderScheduler buildReadFlow(MediaLoader mediaLoader, ImageTranscoderScheduler imageTranscoderScheduler) {
        LoaderComponents loaderComponents = mediaLoader.components;
        return new CombinedFlow(loaderComponents.scheduler, loaderComponents.reader, new WorkHolder(new ReadSource(loaderComponents.scheduler, new ReadFlow(loaderComponents.scheduler, loaderComponents.reader, imageTranscoderScheduler)), mediaLoader.config));
    }

    /**
     * Builds a producer flow with a single ExifThumbnailProducer running on thumbnailExecutor; the
     * cast requires executorConfig to be an ExecutorConfig, or a ClassCastException is thrown.
     */
    public static ImageTranscoderScheduler createLocalThumbnailFlow(MediaLoader mediaLoader, ImageTranscoderScheduler imageTranscoderScheduler) {
        LoaderComponents loaderComponents = mediaLoader.components;
        return createProducerFlow(mediaLoader, imageTranscoderScheduler, new ThumbnailProducer[]{new ExifThumbnailProducer(loaderComponents.resolver, loaderComponents.executorContext, ((ExecutorConfig) loaderComponents.executorConfig).thumbnailExecutor)});
    }

    /**
     * Builds two handles, both with the third createFlowHandle argument true. One wraps a Loader2
     * around the cached flow and is moved onto flowExecutor by ExecutorFlow; the other wraps the
     * producers in array order. MergedFlow gets the producer handle first, and wrapFlow then adds
     * decoration and the read layers.
     */
    public static ImageTranscoderScheduler createProducerFlow(MediaLoader mediaLoader, ImageTranscoderScheduler imageTranscoderScheduler, ThumbnailProducer[] thumbnailProducerArr) {
        CachedFlow cachedFlow = buildCachedFlow(mediaLoader, imageTranscoderScheduler);
        LoaderComponents loaderComponents = mediaLoader.components;
        FlowHandle flowHandle = loaderComponents.createFlowHandle(new Loader2(cachedFlow), mediaLoader.scope, true);
        ExecutorFlow executorFlow = new ExecutorFlow(flowHandle, ((ExecutorConfig) loaderComponents.executorConfig).flowExecutor);
        FlowHandle producerHandle = loaderComponents.createFlowHandle(new SourceList(thumbnailProducerArr), mediaLoader.scope, true);
        return mediaLoader.wrapFlow(new MergedFlow(producerHandle, executorFlow));
    }

    /**
     * Selects a lazy flow by imageSource2.scheme, building it on first use. Schemes 0 and 2 to 8
     * are handled, and 1 or any other value ends in an exception. Both branches run the same
     * switch; the first only adds a Trace section around it.
     */
    public static ImageTranscoderScheduler getFlowForSource(MediaLoader mediaLoader, UriImageSource imageSource2) {
        if (Trace.isEnabled()) {
            Trace.beginSection(decodeString(134, 186, -10094));
            try {
                Uri uri = imageSource2.uri;
                SharedChecks.checkNotNull(uri);
                switch (imageSource2.scheme) {
                    // Scheme 0 leaves the switch and gets defaultFlow below.
                    case 0:
                        break;
                    case 2:
                        return (ImageTranscoderScheduler) mediaLoader.imageFlow.getValue();
                    case 3:
                        return (ImageTranscoderScheduler) mediaLoader.videoFlow.getValue();
                    case 4:
                        // Asks the ContentResolver for the MIME type: a non-null type that starts
                        // with the prefix string goes to imageFlow, while a null or other type
                        // goes to documentFlow.
                        String type = mediaLoader.resolver.getType(uri);
                        if (type != null && ArgIntAppender.startsWith(decodeString(218, 224, -4003), type)) {
                            return (ImageTranscoderScheduler) mediaLoader.imageFlow.getValue();
                        }
                        return (ImageTranscoderScheduler) mediaLoader.documentFlow.getValue();
                    case 5:
                        return (ImageTranscoderScheduler) mediaLoader.audioFlow.getValue();
                    case 6:
                        return (ImageTranscoderScheduler) mediaLoader.thumbnailFlow.getValue();
                    case 7:
                        return (ImageTranscoderScheduler) mediaLoader.albumFlow.getValue();
                    case 8:
                        return (ImageTranscoderScheduler) mediaLoader.fileFlow.getValue();
                    default:
                        // With a non-empty extraUris the first element is read and discarded, and
                        // an illegal-state error is thrown instead of the descriptive one.
                        Set set = mediaLoader.extraUris;
                        if (set != null) {
                            Iterator it = set.iterator();
                            if (it.hasNext()) {
                                it.next();
                                throw StringBuilders.illegalState(decodeString(186, 215, -4650));
                            }
                        }
                        // Otherwise the message holds the URI description, then a separator and
                        // the set's size. Descriptions longer than 30 characters are replaced by a
                        // form built from MediaStrings.substring(0, 30, ...) and a three-character
                        // string.
                        StringBuilder newBuilder = StringBuilders.newBuilder(decodeString(63, 96, -1475));
                        String describe = SharedChecks.describe(uri);
                        if (describe.length() > 30) {
                            describe = StringBuilders.toStringWith(decodeString(215, 218, -2716), StringBuilders.newBuilder().append(MediaStrings.substring(0, 30, describe)));
                        }
                        newBuilder.append(describe);
                        newBuilder.append(decodeString(61, 63, -3245));
                        newBuilder.append(set == null ? null : Integer.valueOf(set.size()));
                        throw BuilderUtil.buildException(decodeString(44, 61, -9750), newBuilder);
                }
                return (ImageTranscoderScheduler) mediaLoader.defaultFlow.getValue();
            } finally {
                Trace.endSection();
            }
        } else {
            // Untraced dispatch whose case structure matches the traced branch above, including
            // the fallback of a null type to documentFlow.
            Uri uri2 = imageSource2.uri;
            SharedChecks.checkNotNull(uri2);
            switch (imageSource2.scheme) {
                case 0:
                    break;
                case 2:
                    return (ImageTranscoderScheduler) mediaLoader.imageFlow.getValue();
                case 3:
                    return (ImageTranscoderScheduler) mediaLoader.videoFlow.getValue();
                case 4:
                    String type2 = mediaLoader.resolver.getType(uri2);
                    // The test is inverted here: a null or non-matching type returns documentFlow
                    // first, and only a matching type reaches imageFlow.
                    if (type2 == null || !ArgIntAppender.startsWith(decodeString(128, 134, -4382), type2)) {
                        return (ImageTranscoderScheduler) mediaLoader.documentFlow.getValue();
                    }
                    return (ImageTranscoderScheduler) mediaLoader.imageFlow.getValue();
                case 5:
                    return (ImageTranscoderScheduler) mediaLoader.audioFlow.getValue();
                case 6:
                    return (ImageTranscoderScheduler) mediaLoader.thumbnailFlow.getValue();
                case 7:
                    return (ImageTranscoderScheduler) mediaLoader.albumFlow.getValue();
                case 8:
                    return (ImageTranscoderScheduler) mediaLoader.fileFlow.getValue();
                default:
                    Set set2 = mediaLoader.extraUris;
                    if (set2 != null) {
                        Iterator it2 = set2.iterator();
                        if (it2.hasNext()) {
                            it2.next();
                            throw StringBuilders.illegalState(decodeString(96, 125, -3293));
                        }
                    }
                    StringBuilder newBuilder2 = StringBuilders.newBuilder(decodeString(63, 96, -1475));
                    String describe2 = SharedChecks.describe(uri2);
                    if (describe2.length() > 30) {
                        describe2 = StringBuilders.toStringWith(decodeString(125, 128, -6257), StringBuilders.newBuilder().append(MediaStrings.substring(0, 30, describe2)));
                    }
                    newBuilder2.append(describe2);
                    newBuilder2.append(decodeString(61, 63, -3245));
                    newBuilder2.append(set2 == null ? null : Integer.valueOf(set2.size()));
                    throw BuilderUtil.buildException(decodeString(44, 61, -9750), newBuilder2);
            }
            return (ImageTranscoderScheduler) mediaLoader.defaultFlow.getValue();
        }
    }

    /**
     * Decorates the stage through the components, then adds the read layers, so the result is
     * buildReadFlow's chain around the decorated stage.
     */
    public final ImageTranscoderScheduler wrapFlow(ImageTranscoderScheduler imageTranscoderScheduler) {
        SharedChecks.checkArg(imageTranscoderScheduler, 0);
        if (Trace.isEnabled()) {
            Trace.beginSection(decodeString(224, 281, -3470));
            try {
                return buildReadFlow(this, this.components.decorate(imageTranscoderScheduler));
            } finally {
                Trace.endSection();
            }
        } else {
            return buildReadFlow(this, this.components.decorate(imageTranscoderScheduler));
        }
    }

    /**
     * Runs under this loader's monitor, so concurrent callers build their handles one at a time.
     * The fetcher becomes a TranscodeScheduler using the byte-array pool and executor context. It
     * is wrapped by buildCachedFlow and a Loader2 and given a handle that caches only when
     * cacheEnabled is true and loadMode is not NO_CACHE.
     */
    public final FlowHandle createFlow(UrlFetcher urlFetcher) {
        boolean z = false;
        synchronized (this) {
            if (Trace.isEnabled()) {
                Trace.beginSection(decodeString(281, 352, -548));
                try {
                    LoaderComponents loaderComponents = this.components;
                    CachedFlow cachedFlow = buildCachedFlow(this, new TranscodeScheduler(loaderComponents.byteArrayPool, loaderComponents.executorContext, urlFetcher));
                    Loader2 loader2 = new Loader2(cachedFlow);
                    boolean z2 = this.cacheEnabled;
                    LoadMode loadMode = this.loadMode;
                    // Example: cacheEnabled true with loadMode NO_CACHE gives false, and
                    // cacheEnabled false gives false whatever the mode.
                    FlowHandle createFlowHandle = loaderComponents.createFlowHandle(loader2, this.scope, (!z2 || loadMode == LoadMode.NO_CACHE) ? false : true);
                    return createFlowHandle;
                } finally {
                    Trace.endSection();
                }
            } else {
                LoaderComponents loaderComponents2 = this.components;
                CachedFlow cachedFlow2 = buildCachedFlow(this, new TranscodeScheduler(loaderComponents2.byteArrayPool, loaderComponents2.executorContext, urlFetcher));
                Loader2 loader22 = new Loader2(cachedFlow2);
                boolean z3 = this.cacheEnabled;
                LoadMode loadMode2 = this.loadMode;
                // Same rule as the traced branch: z stays false unless both conditions hold.
                if (z3 && loadMode2 != LoadMode.NO_CACHE) {
                    z = true;
                }
                return loaderComponents2.createFlowHandle(loader22, this.scope, z);
            }
        }
    }
}
