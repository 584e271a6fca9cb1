/*
 * Drives the upload of a set of file entries through a state machine held in state: IDLE,
 * FETCHING, UPLOADING, FINALIZING, then FINISHED, with FAILED and CANCELLED also halting progress.
 * start must run first. enqueue adds entries to pending and finish marks the batch complete. Each
 * of these takes the instance lock, sets its flags and calls advance, which moves the state as far
 * as the current flags allow. In UPLOADING, advance hands entries that are neither uploaded nor in
 * flight to a scheduled pool, limited by the count in attempts. Timing events go through the
 * Metrics clocks, and results or errors reach the Metrics listener and error sink.
 */
package app.media;

import android.util.Log;

import java.io.File;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadScheduler {
    /**
     * Masked characters for every event name, key and message; each decodeString call selects its
     * own range and key.
     */
    private static short[] encodedStrings = {2888, 2910, 2891, 2906, 2893, 2905, 2910, 2899, 2899, 2912, 2902, 2907, 1060, 1078, 1078, 1056, 1073, 1050, 1068, 1057, -9091, -86, -75, -72, -71, -77, -125, -75, -72, -3565, -3564, -3566, -3579, -3583, -3571, -3521, -3575, -3580, -3522, -3527, -3552, -3548, -3527, -3536, -3537, -3550, -3549, -3543, -3527, -3535, -3545, -3534, -3549, -3532, -3552, -3545, -3542, -3542, -3527, -3537, -3550, -4261, -4265, -9550, -9579, -9587, -9574, -9577, -9582, -9569, -9509, -9581, -9570, -9574, -9569, -9570, -9591, -9592, -9535, -9509, -5653, -5657, -5719, -5722, -5718, -5726, -5708, -5705, -5722, -5724, -5726, -5635, -5657, -5940, -5941, -5931, -5922, -5924, -5929, -5914, -5940, -5943, -5931, -5930, -5928, -5923, -5914, -5923, -5930, -5932, -5928, -5936, -5929, -1699, -1686, -1686, -1673, -1686, -1736, -1681, -1679, -1684, -1680, -1736, -1684, -1680, -1667, -1736, -1666, -1679, -1676, -1667, -1736, -1685, -1679, -1694, -1667, -1738, -1736, -1667, -1696, -1679, -1685, -1684, -1685, -1755, -1731, -1685, -1757, -1736, -1669, -1671, -1674, -1718, -1667, -1671, -1668, -1755, -1731, -1685, -1757, -1736, -1675, -1717, -1673, -1683, -1686, -1669, -1667, -1698, -1679, -1676, -1667, -1755, -1731, -1685, -1757, -1736, -1666, -1679, -1676, -1667, -1717, -1679, -1694, -1667, -1755, -1731, -1685, -1757, -1685, -1667, -1665, -1675, -1667, -1674, -1684, -1717, -1679, -1694, -1667, -1755, -1731, -1685, -1757, -1736, -1667, -1685, -1684, -1679, -1675, -1671, -1684, -1667, -1698, -1679, -1676, -1667, -1717, -1679, -1694, -1667, -1755, -1731, -1685, -1757, -1736, -1685, -1667, -1665, -1675, -1667, -1674, -1684, -1716, -1695, -1688, -1667, -1755, -1731, -1685, -288, -273, -278, -285, -346, -267, -273, -260, -285, -346, -273, -267, -346, -273, -280, -283, -279, -268, -268, -285, -283, -270, -2866, -2863, -2852, -2851, -2857, -2860, -2863, -2868, -2851, -2841, -2866, -2863, -2852, -2851, -2857, -2841, -2867, -2872, -2860, -2857, -2855, -2852, -4322, -4295, -4300, -4296, -4315, -4315, -4302, -4300, -4317, -4233, -4303, -4290, -4293, -4302, -4233, -4316, -4290, -4307, -4302, -318, -310, -309, -314, -306, -272, -294, -289, -317, -320, -306, -309, -272, -314, -319, -314, -293, -272, -292, -293, -306, -291, -293, -4204, -4213, -4218, -4217, -4211, -4163, -4213, -4218, -206, -201, -213, -216, -218, -221, -232, -204, -222, -204, -204, -210, -216, -215, -232, -210, -221, -6387, -6390, -6388, -6373, -6369, -6381, -6367, -6377, -6374, -7510, -7518, -7517, -7506, -7514, -7528, -7502, -7497, -7509, -7512, -7514, -7517, -7528, -7506, -7511, -7506, -7501, -7528, -7500, -7502, -7516, -7516, -7518, -7500, -7500, -3980, -3972, -3971, -3984, -3976, -4026, -3988, -3991, -3979, -3978, -3976, -3971, -4026, -3987, -3989, -3976, -3977, -3990, -3969, -3972, -3989, -4026, -3990, -3988, -3974, -3974, -3972, -3990, -3990, -4208, -4199, -4204, -4219, -4218, -4208, -4207, -4182, -4223, -4196, -4200, -4208, -2918, -2926, -2925, -2914, -2922, -2904, -2937, -2920, -2940, -2941, -2904, -2940, -2941, -2922, -2939, -2941, -8269, -8261, -8262, -8265, -8257, -8319, -8274, -8271, -8275, -8278, -8319, -8275, -8277, -8259, -8259, -8261, -8275, -8275, -5723, -5715, -5716, -5727, -5719, -5737, -5699, -5704, -5724, -5721, -5719, -5716, -5737, -5700, -5702, -5719, -5722, -5701, -5714, -5715, -5702, -5737, -5714, -5719, -5727, -5724, -5699, -5702, -5715, -1595, -1582, -1582, -1585, -1582, -9585, -9576, -9576, -9595, -9576, -9547, -9586, -9585, -9575, -9591, -9576, -9597, -9574, -9570, -9597, -9595, -9596, -8281, -8274, -8285, -8270, -8271, -8281, -8282, -8291, -8266, -8277, -8273, -8281, -2858, -2829, -2833, -2836, -2846, -2841, -2871, -2836, -2847, -2899, -2846, -2841, -2841, -2864, -2842, -2844, -2834, -2842, -2835, -2825, -2832, -2901, -2902, -2909, -2835, -2836, -2825, -2909, -2848, -2846, -2833, -2833, -2842, -2841, -2897, -2909, -2841, -2842, -2847, -2826, -2844, -2870, -2835, -2843, -2836, -2887, -2909, -8570, -8541, -8513, -8516, -8526, -8521, -8551, -8516, -8527, -8451, -8544, -8537, -8526, -8543, -8537, -8453, -8454, -8461, -8515, -8516, -8537, -8461, -8528, -8526, -8513, -8513, -8522, -8521, -8451, -8412, -8404, -8403, -8416, -8408, -8426, -8388, -8391, -8411, -8410, -8408, -8403, -8426, -8387, -8389, -8408, -8409, -8390, -8401, -8404, -8389, -8426, -8390, -8387, -8408, -8389, -8387, -4704, -4731, -4711, -4710, -4716, -4719, -4673, -4710, -4713, -4645, -4730, -4735, -4716, -4729, -4735, -4643, -4644, -4651, -4709, -4710, -4735, -4651, -4714, -4716, -4711, -4711, -4720, -4719, -4645};
    /**
     * Created once in the fetch step; once it is set, advance moves FETCHING to UPLOADING, and
     * FINALIZING requires it.
     */
    public ResponseHolder response;
    /**
     * Set after the result is delivered, so FINALIZING reports only once.
     */
    public boolean finished;
    /**
     * Set after the fetch step, so a later advance in FETCHING does not repeat it.
     */
    public boolean scheduled;
    /**
     * Required by enqueue and finish, and the only trigger that takes IDLE to FETCHING.
     */
    public boolean started;
    /**
     * Set by finish; UPLOADING becomes FINALIZING only when this is set and nothing is in flight.
     */
    public boolean finishing;
    /**
     * Its pool runs each dispatched task immediately and again after 250 ms.
     */
    public final ExecutorHolder scheduler;
    public final ExecutorService executor;
    public final UploadRequest request;
    public final Metrics metrics;
    public final MediaData context;
    public final String tag;
    public final String sessionId;
    public final FileConfig fileConfig;
    /**
     * Holds one AttemptState per dispatched entry; advance dispatches at most two minus its size
     * in a pass.
     */
    public final Map attempts;
    /**
     * Entries in this set are left out of dispatch.
     */
    public final Set uploaded;
    /**
     * Entries handed to the pool; they are excluded from dispatch and keep the upload out of
     * FINALIZING while present.
     */
    public final Set inFlight;
    /**
     * Every enqueued entry; because it is a Set, enqueuing an equal entry twice adds nothing.
     */
    public final Set pending;
    /**
     * Passed to setState, then copied into the delivered result and into failure reports.
     */
    public final Map headers;
    /**
     * Passed with the message text to CollectionFactory.messageOf when finish finds nothing
     * enqueued.
     */
    public final StringBuilder errorBuilder;
    public UploadState state;

    // Decodes an XOR-masked slice of the string table.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public UploadScheduler(MediaData context, UploadInfo info, UploadRequest request, Metrics metrics, ExecutorHolder scheduler, ExecutorService executor) {
        this.scheduler = scheduler;
        this.executor = executor;
        this.request = request;
        this.metrics = metrics;
        this.context = context;
        StringBuilder builder = SharedHelpers.newBuilder();
        Map map = info.headers;
        // tag is the value of one header, an underscore, then the value of a second header, both
        // read from info.headers; it starts every upload's identifying header value.
        StringBuilder prefixBuilder = builder.append(JsonFactory.getString(decodeString(0, 12, 2879), map)).append('_');
        this.tag = SharedHelpers.appendToString(JsonFactory.getString(decodeString(12, 20, 1093), map), prefixBuilder);
        this.sessionId = info.sessionId;
        FileConfig fileConfig = request.config;
        // A missing file config is rejected here, so fileConfig is non-null for every later use.
        if (fileConfig == null) {
            throw Booleans.nullError();
        }
        this.fileConfig = fileConfig;
        this.attempts = CollectionFactory.newHashMap();
        this.uploaded = CollectionFactory.newHashSet();
        this.inFlight = CollectionFactory.newHashSet();
        this.pending = CollectionFactory.newHashSet();
        this.headers = CollectionFactory.newHashMap();
        this.errorBuilder = SharedHelpers.newBuilder();
        this.state = UploadState.IDLE;
    }

    public static final void advance(UploadScheduler upload) {
        UploadState state = upload.state;
        UploadState finished = UploadState.FINISHED;
        // Terminal states make advance a no-op, so calls after the end change nothing.
        if (state != finished && state != UploadState.FAILED && state != UploadState.CANCELLED) {
            // Each block below reads the state the previous block left, so one call can step from
            // IDLE through FETCHING into UPLOADING.
            if (state == UploadState.IDLE && upload.started) {
                state = UploadState.FETCHING;
                upload.state = state;
            }
            if (state == UploadState.FETCHING) {
                if (upload.response != null) {
                    upload.state = UploadState.UPLOADING;
                } else if (!upload.scheduled) {
                    Metrics metrics = upload.metrics;
                    MetricsState metricsState = metrics.state;
                    Clock clock = metricsState.clock;
                    metricsState.startTime = clock.now();
                    String startEvent = decodeString(304, 327, -337);
                    Map attrs = metricsState.attrs;
                    ErrorEventReporter.reportError(clock, null, startEvent, attrs, -1L);
                    ResponseHolder response = new ResponseHolder();
                    SharedChecks.checkNotNull(Collections.emptyMap());
                    // The monitor is reentrant, and start, enqueue and finish already hold it when
                    // they reach this point.
                    synchronized (upload) {
                        upload.response = response;
                        metrics.listener.onStart();
                        String thirdKey = decodeString(327, 335, -4126);
                        String secondKey = decodeString(335, 352, -185);
                        String firstKey = decodeString(352, 361, -6274);
                        String thirdValue = null;
                        String secondValue = null;
                        String firstValue;
                        // Each of the three keys is read with an empty default, and an empty
                        // result becomes null. A JSONException on the first or second read skips
                        // the remaining reads and leaves their values null. All three values,
                        // nulls included, are then put into attrs.
                        parse:
                        {
                            JSONObject object;
                            try {
                                object = JsonFactory.parseObject("");
                                firstValue = object.optString(firstKey, "");
                                if (firstValue.length() == 0) {
                                    firstValue = null;
                                }
                            } catch (JSONException e) {
                                firstValue = null;
                                break parse;
                            }
                            try {
                                if (false) {
                                    throw (JSONException) null;
                                }
                                secondValue = object.optString(secondKey, "");
                                if (secondValue.length() == 0) {
                                    secondValue = null;
                                }
                            } catch (JSONException e) {
                                secondValue = null;
                                break parse;
                            }
                            try {
                                if (false) {
                                    throw (JSONException) null;
                                }
                                String thirdText = object.optString(thirdKey, "");
                                thirdValue = thirdText.length() == 0 ? null : thirdText;
                            } catch (JSONException e) {
                            }
                        }
                        attrs.put(firstKey, firstValue);
                        attrs.put(secondKey, secondValue);
                        attrs.put(thirdKey, thirdValue);
                        long startTime = metricsState.startTime;
                        long elapsed = clock.now() - startTime;
                        // Reports the end of the fetch with the time elapsed since startTime.
                        ErrorEventReporter.reportError(clock, null, decodeString(361, 386, -7481), attrs, elapsed);
                        // response is now set, so this nested call moves to UPLOADING and may
                        // dispatch at once. The outer call then also sees UPLOADING, but entries
                        // already in inFlight are excluded and the slot count is recomputed from
                        // attempts, so none is dispatched twice.
                        advance(upload);
                    }
                    // Set only after the nested advance returns; that call never reads it because
                    // response is already set.
                    upload.scheduled = true;
                }
            }
            UploadState currentState = upload.state;
            UploadState uploading = UploadState.UPLOADING;
            if (currentState == uploading) {
                // The candidates are pending minus uploaded minus inFlight, ordered by
                // EntryComparator.
                TreeSet set = new TreeSet<>(EntryComparator.INSTANCE);
                set.addAll(upload.pending);
                set.removeAll(upload.uploaded);
                Set inFlight = upload.inFlight;
                set.removeAll(inFlight);
                Map attempts = upload.attempts;
                // Free slots are two minus the recorded attempts, capped by the number of
                // candidates. Example: one attempt and five candidates give 1; no attempts and one
                // candidate give 1; two or more attempts give 0 or less, and the loop does not
                // run.
                int count = 2 - attempts.size();
                int size = set.size();
                if (count > size) {
                    count = size;
                }
                Iterator iterator = set.iterator();
                // The state check ends the loop as soon as fail has set FAILED partway through a
                // pass.
                for (int index = 0; index < count && upload.state == uploading; index++) {
                    EntryKey entry = (EntryKey) iterator.next();
                    File file = entry.file;
                    int flag;
                    // A TempFile that is still tailing is measured by entry.size rather than
                    // file.length() in the zero-size check below.
                    if (file instanceof TempFile) {
                        boolean mIsTailing = ((TempFile) file).mIsTailing;
                        flag = 1;
                        if (!mIsTailing) {
                            flag = 0;
                        }
                    } else {
                        flag = 0;
                    }
                    try {
                        StringBuilder builder = SharedHelpers.newBuilder();
                        builder.append(upload.tag);
                        String separator = decodeString(20, 21, -9182);
                        builder.append(separator);
                        ExportItemType type = entry.type;
                        builder.append(type.name());
                        builder.append(separator);
                        builder.append(entry.id);
                        // When a response exists, two optional parts from the parsed object are
                        // appended, each preceded by the separator only if it is non-empty; a
                        // JSONException leaves the value without them.
                        try {
                            if (upload.response != null) {
                                JSONObject object = JsonFactory.parseObject("");
                                String extraPart = object.optString(decodeString(21, 29, -36), "");
                                SharedChecks.checkNotNull(extraPart);
                                String suffixPart = object.optString(decodeString(29, 38, -3488), "");
                                SharedChecks.checkNotNull(suffixPart);
                                if (extraPart.length() > 0) {
                                    builder.append(separator);
                                    builder.append(extraPart);
                                }
                                if (suffixPart.length() > 0) {
                                    builder.append(separator);
                                    builder.append(suffixPart);
                                }
                            }
                        } catch (JSONException e) {
                        }
                        String built = SharedChecks.build(builder);
                        UploadRequest request = upload.request;
                        AbstractMap extraHeaders = CollectionFactory.newHashMap();
                        extraHeaders.put(decodeString(38, 61, -3482), built);
                        // Config headers go in first, so the identifying header overrides any
                        // config header with the same key.
                        AbstractMap mergedHeaders = CollectionFactory.newHashMap();
                        FileConfig fileConfig = upload.fileConfig;
                        Map configHeaders = fileConfig.headers;
                        if (configHeaders != null) {
                            mergedHeaders.putAll(configHeaders);
                        }
                        mergedHeaders.putAll(extraHeaders);
                        AbstractMap checkedHeaders = CollectionFactory.newHashMap();
                        if (!checkedHeaders.isEmpty()) {
                            Set keys = checkedHeaders.keySet();
                            String joined = Partitions.joinToString(decodeString(61, 63, -4233), "", "", keys, null);
                            StringBuilder messageBuilder = SharedHelpers.newBuilder().append(decodeString(63, 80, -9477)).append(joined);
                            String message = SharedHelpers.joinWith("", decodeString(80, 93, -5689), messageBuilder);
                            Map responseHeaders = Collections.emptyMap();
                            HttpException httpError = new HttpException(message, responseHeaders);
                            Map emptyHeaders = Collections.emptyMap();
                            SharedChecks.checkNotNull(emptyHeaders);
                            upload.fail(httpError, emptyHeaders, 400);
                        }
                        // Timeout and retries come from the file config, and the merged headers
                        // are copied into the options.
                        RequestOptions options = new RequestOptions(0);
                        RequestOptions.initialize(options);
                        options.secure = true;
                        options.verbose = true;
                        options.timeout = fileConfig.timeout;
                        options.retries = fileConfig.retries;
                        options.headers.putAll(mergedHeaders);
                        SessionKey signer = fileConfig.signer;
                        new SignerAdapter(signer);
                        AuthKey verifier = fileConfig.verifier;
                        new VerifierAdapter(verifier);
                        if (upload.response != null) {
                            try {
                                SharedChecks.checkNotNull(JsonFactory.parseObject("").optString(decodeString(93, 113, -5959)));
                            } catch (JSONException e) {
                            }
                        }
                        EntryUploader uploader = new EntryUploader(entry, upload);
                        ExecutorHolder holder = upload.scheduler;
                        // A zero size does not stop dispatch. It only builds a diagnostic with
                        // existence, readability, path, length, checksum, size and type, and
                        // passes it to the request callback when one is set.
                        if ((flag != 0 ? entry.size : file.length()) == 0) {
                            Locale locale = Locale.ROOT;
                            Object[] args = new Object[7];
                            Errors.setBoolean(args, 0, file.exists());
                            ArrayBuilder.setBoolean(args, file.canRead());
                            args[2] = file.getPath();
                            ColorValues.setLong(args, file.length());
                            ColorValues.setValue(args, entry.checksum);
                            ColorValues.setTrailingValue(args, entry.size);
                            args[6] = type;
                            Object[] argsCopy = Arrays.copyOf(args, 7);
                            String details = MediaStrings.format(locale, decodeString(113, 241, -1768), argsCopy);
                            Throwable cause = new Throwable(details);
                            String summary = decodeString(241, 263, -378);
                            Exception error = new Exception(summary, cause);
                            ResultCallback callback = request.callback;
                            String reportTag = decodeString(263, 285, -2888);
                            String reportName = decodeString(285, 304, -4265);
                            if (callback != null) {
                                callback.onFailure(error, reportTag, reportName);
                            }
                        }
                        String entryName = entry.name;
                        new FileDigest(file, entryName);
                        ExecutorService service = upload.executor;
                        UploadTask task = new UploadTask(uploader, service);
                        ScheduledExecutorService pool = holder.pool;
                        // The same task is submitted twice, once immediately and once after 250
                        // ms, each wrapped with a different code.
                        pool.execute(new TaskRunnable(task, 3));
                        pool.schedule(new TaskRunnable(task, 4), 250L, TimeUnit.MILLISECONDS);
                        // These two records shrink the free-slot count and the candidate set for
                        // later passes.
                        attempts.put(entry, new AttemptState());
                        inFlight.add(entry);
                    } catch (HttpException httpError) {
                        int statusCode = httpError.statusCode;
                        upload.fail(httpError, httpError.responseHeaders, statusCode);
                    } catch (JSONException | NetworkException e) {
                        Map emptyHeaders = Collections.emptyMap();
                        SharedChecks.checkNotNull(emptyHeaders);
                        upload.fail(e, emptyHeaders, 0);
                    }
                }
                // Requires finish to have been called and inFlight to be empty.
                if (upload.state == uploading && inFlight.isEmpty() && upload.finishing) {
                    upload.state = UploadState.FINALIZING;
                }
            }
            // Records a completion event whose elapsed time is measured from the params.expiryTime
            // set in start; the elapsed attribute is left out when it is negative.
            if (upload.state == UploadState.FINALIZING) {
                Metrics metrics = upload.metrics;
                Map headers = upload.headers;
                SharedChecks.setState(headers, 0);
                RequestParams params = metrics.requestParams;
                Clock clock = params.source;
                long elapsed = clock.now() - params.expiryTime;
                String eventName = decodeString(386, 415, -4071);
                AbstractMap attributes = CollectionFactory.newHashMap();
                attributes.putAll(params.params);
                if (elapsed >= 0L) {
                    ArrayUtil.putLong(decodeString(415, 427, -4107), attributes, elapsed);
                }
                clock.record(eventName, attributes);
                new LinkedHashMap<>(headers);
                // The finished flag guards delivery: the end time is stamped and events are
                // reported, then under the lock the state becomes FINISHED before the result goes
                // out.
                if (!upload.finished) {
                    MetricsState metricsState = metrics.state;
                    Clock stateClock = metricsState.clock;
                    metricsState.endTime = stateClock.now();
                    String finishEvent = decodeString(427, 443, -2825);
                    Map stateAttrs = metricsState.attrs;
                    ErrorEventReporter.reportError(stateClock, null, finishEvent, stateAttrs, -1L);
                    ResponseHolder response = new ResponseHolder();
                    SharedChecks.checkNotNull(Collections.emptyMap());
                    synchronized (upload) {
                        upload.state = UploadState.FINISHED;
                        UploadListener listener = metrics.listener;
                        listener.onStart();
                        long endTime = metricsState.endTime;
                        long finishElapsed = stateClock.now() - endTime;
                        ErrorEventReporter.reportError(stateClock, null, decodeString(443, 461, -8226), stateAttrs, finishElapsed);
                        // A FINALIZING upload without a stored response throws here instead of
                        // delivering.
                        ResponseHolder storedResponse = upload.response;
                        if (storedResponse == null) {
                            throw Booleans.nullError();
                        }
                        UploadRequest request = upload.request;
                        TrackSource trackSource = request.trackSource;
                        boolean trackReady;
                        CacheConfig cache;
                        // trackReady is decided as follows. With a cache config that has a cache,
                        // it is true only when the primary track exists with a positive remaining
                        // count. With a config but no cache, it is true. With no track source or
                        // no config, TrackUtils.isEnabled decides.
                        if (trackSource != null && (cache = trackSource.cacheConfig) != null) {
                            if (TrackUtils.hasCache(cache)) {
                                TrackType type = TrackType.PRIMARY;
                                TrackInfo info = TrackUtils.findTrack(type, cache);
                                if (info == null || info.remaining <= 0L) {
                                    trackReady = false;
                                } else {
                                    if (TrackUtils.hasCache(cache)) {
                                        TrackUtils.findTrack(type, cache);
                                    }
                                    trackReady = true;
                                }
                            } else {
                                trackReady = true;
                            }
                        } else {
                            trackReady = TrackUtils.isEnabled(request);
                        }
                        // The result carries the stored response, a fresh holder, the shared
                        // headers and the readiness flag.
                        listener.onResult(new ConfigStore(storedResponse, response, headers, trackReady));
                    }
                    upload.finished = true;
                    return;
                }
            }
        }
    }

    private final void fail(Exception error, Map headers, int statusCode) {
        // Runs under the instance lock, which it also re-enters from advance; it sets FAILED first
        // so a running dispatch loop stops.
        synchronized (this) {
            state = UploadState.FAILED;
            Metrics metrics = this.metrics;
            SharedChecks.setState(headers, 2);
            RequestParams params = metrics.requestParams;
            Clock clock = params.source;
            // Elapsed time counts from the expiryTime set in start and is left out when it is
            // negative.
            long elapsed = clock.now() - params.expiryTime;
            String eventName = decodeString(461, 490, -5688);
            AbstractMap attributes = CollectionFactory.newHashMap();
            attributes.putAll(params.params);
            // Next to the request params, the attributes hold the throwable, its full stack trace
            // text and the elapsed time.
            ArrayUtil.putThrowable(error, decodeString(490, 495, -1632), attributes);
            String stackTraceString = Log.getStackTraceString(error);
            SharedChecks.requireNonNull(stackTraceString);
            attributes.put(decodeString(495, 512, -9494), stackTraceString);
            if (elapsed >= 0L) {
                ArrayUtil.putLong(decodeString(512, 524, -8254), attributes, elapsed);
            }
            clock.record(eventName, attributes);
            // The listener and the sink each receive the error; the sink also receives a copy of
            // the headers and the status code, which is 0 for non-HTTP errors.
            metrics.listener.onError(error);
            ErrorSink sink = metrics.errors;
            sink.recordError(error);
            sink.recordFailure(error, new LinkedHashMap<>(headers), statusCode);
        }
    }

    public final void cancel() {
        synchronized (this) {
            UploadState current = state;
            UploadState cancelled = UploadState.CANCELLED;
            // Any other state, FINISHED and FAILED included, is replaced by CANCELLED, after which
            // advance does nothing.
            if (current != cancelled) {
                Iterator iterator = CollectionFactory.iteratorOf(attempts);
                while (iterator.hasNext()) {
                    iterator.next();
                }
                state = cancelled;
            }
        }
    }

    public final void finish() {
        synchronized (this) {
            // Fails unless start has run and at least one entry was enqueued; it then sets
            // finishing so advance can reach FINALIZING once nothing is in flight.
            if (!started) {
                throw SharedHelpers.illegalState(decodeString(571, 600, -8493));
            }
            if (pending.isEmpty()) {
                StringBuilder builder = SharedHelpers.newBuilder().append(decodeString(524, 571, -2941));
                throw SharedHelpers.illegalState(CollectionFactory.messageOf(errorBuilder, builder));
            }
            finishing = true;
            advance(this);
        }
    }

    public final void start() {
        synchronized (this) {
            // expiryTime is the base for the elapsed times in fail and FINALIZING, and calling
            // start again resets it.
            started = true;
            RequestParams params = metrics.requestParams;
            Clock clock = params.source;
            params.expiryTime = clock.now();
            String eventName = decodeString(600, 627, -8375);
            AbstractMap map = CollectionFactory.newHashMap();
            map.putAll(params.params);
            clock.record(eventName, map);
            // With started set, advance leaves IDLE for FETCHING right away.
            advance(this);
        }
    }

    public final void enqueue(EntryKey entry) {
        synchronized (this) {
            // Entries may only be added after start; each add triggers advance, which may dispatch
            // the entry at once if a slot is free.
            if (!started) {
                throw SharedHelpers.illegalState(decodeString(627, 656, -4619));
            }
            pending.add(entry);
            advance(this);
        }
    }
}
