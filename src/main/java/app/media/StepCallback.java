package app.media;

import android.os.Handler;
import android.view.Surface;

import java.util.AbstractMap;
import java.util.Iterator;

/**
 * One callback type whose behaviour is chosen by kind. The same target and next fields are cast to
 * different types per branch, so a kind must always be paired with matching objects.
 */
public class StepCallback implements MediaRequestCallback {
    /**
     * Cast per branch: a Sink for kind 0, a Listener2 for the BackupManager branches, otherwise a
     * MediaRequestCallback.
     */
    public final Object next;
    public final Object target;
    // Selects the branch taken in onError2 and onSuccess.
    public final int kind;

    /**
     * Returns the chars strings[start, end) each XORed with key and cut to 16 bits. start == end
     * gives an empty string, end < start throws NegativeArraySizeException, and an end past the
     * table throws ArrayIndexOutOfBoundsException.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (strings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Callers read this table as back-to-back ranges, for example 0–27, 27–56 and 56–84. Inserting
     * or removing an entry shifts every later range.
     */
    private static short[] strings = {-5772, -5801, -5818, -5823, -5817, -5804, -5802, -5823, -5789, -5796, -5807,
            -5808, -5798, -5785, -5808, -5802, -5798, -5817, -5807, -5796, -5797, -5806, -5791, -5817, -5804, -5802,
            -5794, -9409, -9414, -9414, -9464, -9417, -9414, -9413, -9423, -9455, -9429, -9430, -9426, -9429, -9430,
            -9462, -9423, -9453, -9413, -9414, -9417, -9409, -9426, -9417, -9426, -9413, -9422, -9417, -9424, -9413,
            -2421, -2420, -2407, -2422, -2420, -2393, -2422, -2403, -2405, -2409, -2422, -2404, -2415, -2410, -2401,
            -2393, -2418, -2415, -2404, -2403, -2409, -2393, -2402, -2407, -2415, -2412, -2403, -2404, 7327, 7356,
            7341, 7338, 7340, 7359, 7357, 7338, 7304, 7351, 7354, 7355, 7345, 7308, 7355, 7357, 7345, 7340, 7354, 7351,
            7344, 7353, 7306, 7340, 7359, 7357, 7349, 9233, 9238, 9219, 9232, 9238, 7852, 7851, 7870, 7853, 7851, 7808,
            7853, 7866, 7868, 7856, 7853, 7867, 7862, 7857, 7864, 7808, 7849, 7862, 7867, 7866, 7856, 7808, 7865, 7870,
            7862, 7859, 7866, 7867, 10154, 10167, 10137, 10120, 10173, 9996, 10045, 10028, 10009, 9128, 9134, 9131,
            9131, 9140, 9129, 9135, 9150, 9151, 9092, 9144, 9140, 9141, 9149, 9138, 9148, 9128, 9657, 9613, 9628, 9617,
            9623, 9642, 9629, 9627, 9623, 9610, 9628, 9617, 9622, 9631, 9644, 9610, 9625, 9627, 9619, 5467, 5465, 5454,
            5467, 5450, 5465, 5454, 5482, 5470, 5455, 5442, 5444, 5499, 5442, 5467, 5454, 5447, 5442, 5445, 5454, 6426,
            6424, 6415, 6426, 6411, 6424, 6415, 6453, 6424, 6415, 6409, 6405, 6424, 6414, 6403, 6404, 6413, 6453, 6411,
            6431, 6414, 6403, 6405, 6453, 6412, 6411, 6403, 6406, 6415, 6414, 17045, 17026, 17028, 17032, 17045, 17027,
            17038, 17033, 17024, 17080, 17044, 17043, 17032, 17047, 17080, 17041, 17038, 17027, 17026, 17032, 17080,
            17025, 17038, 17033, 17038, 17044, 17039, 17026, 17027, 22319, 23496, 23498, 23515, 23519, 23518, 23513,
            23502, 23540, 23512, 23490, 23505, 23502, 18162, 18129, 18112, 18119, 18113, 18130, 18128, 18119, 18149,
            18138, 18135, 18134, 18140, 18145, 18134, 18128, 18140, 18113, 18135, 18138, 18141, 18132, 18151, 18113,
            18130, 18128, 18136, 23765, 23762, 23753, 23766, 23801, 23764, 23747, 23749, 23753, 23764, 23746, 23759,
            23752, 23745, 23801, 23760, 23759, 23746, 23747, 23753, 23801, 23744, 23759, 23752, 23759, 23765, 23758,
            23747, 23746, 17515, 17500, 17498, 17494, 17483, 17501, 17488, 17495, 17502, 17517, 17489, 17483, 17500,
            17496, 17501, 17530, 17494, 17495, 17485, 17483, 17494, 17493, 17493, 17500, 17483, 24291, 24270, 24270,
            24194, 24278, 24272, 24259, 24257, 24265, 24194, 24259, 24268, 24262, 24194, 24271, 24279, 24282, 24263,
            24272, 24194, 24273, 24278, 24259, 24272, 24278, 24263, 24262, 24204, 24194, 24309, 24259, 24267, 24278,
            24267, 24268, 24261, 24194, 24260, 24269, 24272, 24194, 24260, 24267, 24272, 24273, 24278, 24194, 24273,
            24259, 24271, 24274, 24270, 24263, 24273, 24194, 24268, 24269, 24277, 16752, 16719, 16706, 16707, 16713,
            16745, 16723, 16722, 16726, 16723, 16722, 16758, 16724, 16713, 16720, 16719, 16706, 16707, 16724, 16646,
            16719, 16725, 16646, 16712, 16723, 16714, 16714, 16646, 16721, 16718, 16719, 16714, 16707, 16646, 16711,
            16706, 16706, 16719, 16712, 16705, 16646, 16722, 16713, 16646, 16747, 16707, 16706, 16719, 16711, 16726,
            16719, 16726, 16707, 16714, 16719, 16712, 16707, 21124, 21171, 21173, 21177, 21156, 21170, 21183, 21176,
            21169, 21238, 21125, 21155, 21156, 21168, 21175, 21173, 21171, 21238, 21183, 21157, 21238, 21176, 21155,
            21178, 21178, 16931, 16948, 16946, 16958, 16931, 16949, 16952, 16959, 16950, 16910, 16930, 16933, 16944,
            16931, 16933, 16910, 16935, 16952, 16949, 16948, 16958, 16910, 16951, 16952, 16959, 16952, 16930, 16953,
            16948, 16949, 23042, 23073, 23088, 23095, 23089, 23074, 23072, 23095, 23061, 23082, 23079, 23078, 23084,
            23057, 23078, 23072, 23084, 23089, 23079, 23082, 23085, 23076, 23063, 23089, 23074, 23072, 23080, 24857,
            24862, 24843, 24856, 24862, 24885, 24856, 24847, 24841, 24837, 24856, 24846, 24835, 24836, 24845, 24885,
            24860, 24835, 24846, 24847, 24837, 24885, 24844, 24835, 24836, 24835, 24857, 24834, 24847, 24846, 24549,
            24515, 24528, 24530, 24538, 24465, 16909, 16990, 16985, 16972, 16991, 16985, 16968, 16969, 20742, 20791,
            20774, 20741, 24562, 24559, 24513, 24528, 24563, 24240, 24194, 24198, 16466, 16480, 16484, 16463, 25524,
            25496, 25516, 25533, 25520, 25526, 25500, 25527, 25530, 25526, 25533, 25532, 25515, 25593, 25520, 25514,
            25593, 25527, 25516, 25525, 25525, 25593, 25518, 25521, 25520, 25525, 25532, 25593, 25514, 25517, 25526,
            25513, 25513, 25520, 25527, 25534, 24375, 24323, 24338, 24351, 24345, 24356, 24339, 24341, 24345, 24324,
            24338, 24351, 24344, 24337, 24354, 24324, 24343, 24341, 24349, 24353, 24358, 24381, 24354, 18353, 18358,
            18349, 18354, 18333, 18352, 18343, 18337, 18349, 18352, 18342, 18347, 18348, 18341, 18333, 18339, 18359,
            18342, 18347, 18349, 18333, 18340, 18339, 18347, 18350, 18343, 18342, 25266, 25253, 25251, 25263, 25266,
            25252, 25257, 25262, 25255, 25247, 25267, 25268, 25263, 25264, 25247, 25254, 25257, 25262, 25257, 25267,
            25256, 25253, 25252, 16507, 16483, 16494, 16499, 16484, 16457, 16480, 16511, 16498, 16499, 16505, 16457,
            16498, 16483, 16484, 16503, 16482, 16511, 16505, 16504, 18071, 18080, 18086, 18090, 18103, 18081, 18092,
            18091, 18082, 18065, 18093, 18103, 18080, 18084, 18081, 18054, 18090, 18091, 18097, 18103, 18090, 18089,
            18089, 18080, 18103, 18747, 18691, 18702, 18707, 18692, 18774, 18693, 18690, 18711, 18690, 18693, 18764,
            18774, 18771, 18693, 17895, 17884, 17891, 17902, 17903, 17893, 17871, 17892, 17897, 17893, 17902, 17903,
            17912, 17834, 17893, 17912, 17834, 17895, 17865, 17893, 17892, 17900, 17891, 17901, 17834, 17899, 17912,
            17903, 17834, 17892, 17919, 17894, 17894, 17834, 17917, 17890, 17891, 17894, 17903, 17834, 17899, 17902,
            17902, 17891, 17892, 17901, 17834, 17918, 17893, 17834, 17863, 17903, 17902, 17891, 17899, 17914, 17891,
            17914, 17903, 17894, 17891, 17892, 17903};

    /**
     * No checks here; a wrong pairing of kind and objects only fails later as a ClassCastException
     * when a branch runs.
     */
    public StepCallback(Object next, Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.next = next;
    }

    /**
     * Builds an error with code 23000, reports it, releases the controller and only then tells the
     * callback. The callback therefore always sees an already released controller.
     */
    public static void reportError(MediaRequestCallback callback, MediaPlayerController controller, String message) {
        ExportListener error = new ExportListener(23000, message);
        ErrorReporter3 reporter = controller.logger;
        String s1 = decode(0, 27, -5835);
        // The controller's hashCode goes in the last report argument, where the other reports pass
        // elapsed nanos.
        long hash = controller.hashCode();
        String s2 = decode(27, 56, -9378);
        reporter.report(error, decode(56, 84, -2312), s1, "", s2, null, hash);
        controller.release();
        callback.onError2(error);
    }

    @Override // X.MediaRequestCallback
    public void onError2(ErrorReport error) {
        // Kinds 1, 5 and 6 fall through to forward the error to next. Kind 0 forwards to a Sink,
        // and kind 3 and the default stop the BackupManager instead.
        switch(this.kind) {
            case 0:
                MediaRecordingSession session = (MediaRecordingSession) this.target;
                session.recentLog.addEntry(decode(149, 153, 10108));
                AudioSessionConfig audioConfig = session.audioConfig;
                // Audio parameters are attached only when a config exists.
                if (audioConfig != null) {
                    error.addParams(audioConfig.getConfig());
                }
                session.release();
                // Describing the supported formats may throw. The failure is dropped so the report
                // and the Sink notification still happen.
                try {
                    error.put(decode(153, 170, 9179), SupportedAudioFormats.describeConfigs(SupportedAudioFormats.getSupportedConfigs()));
                }
                catch (Exception unused) {
                }
                ErrorReporter3 reporter = session.errorReporter;
                String s1 = decode(170, 189, 9720);
                long sessionElapsed = ExceptionFactory2.elapsedNanos(session);
                String s2 = decode(189, 209, 5419);
                reporter.report(error, decode(209, 239, 6506), s1, "", s2, null, sessionElapsed);
                ((Sink)this.next).onError(error);
                return;
            case 1:
                MediaRecordingSession recordingSession = (MediaRecordingSession) this.target;
                recordingSession.recentLog.addEntry(decode(144, 149, 10200));
                recordingSession.release();
                break;
            case 3:
                // Errors that are not already an ExportListener are wrapped in one before
                // reportStatus. ExportListener instances pass through unchanged.
                if (!(error instanceof ExportListener)) {
                    BackupManager manager = (BackupManager)this.target;
                    manager.reportStatus(new ExportListener(error));
                    manager.stopOnMain((Listener2) this.next);
                    return;
                }
                BackupManager backupManager = (BackupManager)this.target;
                backupManager.reportStatus(error);
                backupManager.stopOnMain((Listener2) this.next);
                return;
            case 5:
                MediaPlayerController controller = (MediaPlayerController) this.target;
                ErrorReporter3 controllerLogger = controller.logger;
                String s = decode(84, 111, 7390);
                long controllerElapsed = ExceptionFactory2.elapsedNanos(controller);
                String s3 = decode(111, 116, 9314);
                controllerLogger.report(error, decode(116, 144, 7903), s, "", s3, null, controllerElapsed);
                controller.release();
                break;
            case 6:
                MediaPlayerController releasedController = (MediaPlayerController) this.target;
                releasedController.release();
                break;
            // Also covers kinds 2 and 4 and any unknown value.
            default:
                BackupManager failedManager = (BackupManager)this.target;
                failedManager.reportStatus(error);
                failedManager.stopOnMain((Listener2) this.next);
                return;
        }
        ((MediaRequestCallback)this.next).onError2(error);
    }

    @Override // X.MediaRequestCallback
    public void onSuccess() {
        // Kinds 0 to 5 have their own branches. The default handles 6 and any other value.
        switch (this.kind) {
            case 0:
                ((MediaRecordingSession) this.target).recentLog.addEntry(decode(603, 607, 20854));
                ((Sink)this.next).onSuccess();
                return;
            case 1:
                MediaRecordingSession session = (MediaRecordingSession) this.target;
                session.state = 1;
                RecentLog recentLog = session.recentLog;
                recentLog.addEntry(decode(607, 612, 24448));
                // With a loader present, completion is handed to it through LoaderCallback. This
                // path neither releases the session nor notifies next.
                if (session.loader != null) {
                    String s = decode(612, 615, 24259);
                    recentLog.addEntry(s);
                    Loader loader = session.loader;
                    LoaderCallback loaderCallback = new LoaderCallback(this, 0);
                    Handler handler = session.handler;
                    loader.log.addEntry(s);
                    ImageUploadRunnable.submit(loader.executor, handler, loader, loaderCallback, 22);
                    return;
                }
                recentLog.addEntry(decode(615, 619, 16417));
                ExportListener exportListener = null;
                // An unprepared session turns success into a reported error with code 22000.
                if (!session.prepared) {
                    String s2 = decode(619, 655, 25561);
                    ExportListener error = new ExportListener(22000, s2);
                    ErrorReporter3 reporter = session.errorReporter;
                    String s3 = decode(655, 674, 24438);
                    long sessionElapsed = ExceptionFactory2.elapsedNanos(session);
                    String s4 = decode(674, 678, 24402);
                    reporter.report(error, decode(678, 705, 18370), s3, "", s4, null, sessionElapsed);
                    exportListener = error;
                }
                // Release happens on both outcomes, before next learns whether it was onSuccess or
                // onError2.
                session.release();
                MediaRequestCallback callback = (MediaRequestCallback)this.next;
                if (!(exportListener != null)) {
                    callback.onSuccess();
                    return;
                }
                callback.onError2(exportListener);
                return;
            case 2:
                BackupManager manager = (BackupManager) this.target;
                // Chains this step to a kind 3 callback with the same next. Kind 3 later raises
                // retryCount to 3.
                manager.retryCount = 2;
                manager.backupWriter.enqueue(new StepCallback(this.next, manager, 3));
                return;
            case 3:
                BackupManager finishedManager = (BackupManager) this.target;
                finishedManager.retryCount = 3;
                PlayerListener writer = finishedManager.backupWriter;
                Stats stats = new Stats(0);
                // Spans are differences divided by 1000 with integer truncation, for example
                // startA 5000000 and endA 8000000 give 3000.
                stats.firstSpan = (writer.endA - writer.startA) / 1000;
                stats.secondSpan = (writer.endB - writer.startB) / 1000;
                stats.count = writer.count;
                stats.flag = writer.flag;
                // gapAB is negative when A starts before B.
                stats.gapAB = (writer.startA - writer.startB) / 1000;
                stats.gapBA = (writer.endA - writer.endB) / 1000;
                // Covers both intervals together, for example A 1000–5000 and B 3000–9000 give
                // (9000 − 1000) / 1000 = 8.
                stats.totalSpan = (Math.max(writer.endA, writer.endB) - Math.min(writer.startA, writer.startB)) / 1000;
                ErrorReporter3 managerLogger = finishedManager.logger;
                String s5 = decode(705, 728, 25280);
                FrameSourceProvider provider = managerLogger.provider;
                provider.beginSection(s5);
                String valueOf = String.valueOf(stats.secondSpan);
                provider.logEvent(19, decode(728, 748, 16406), valueOf);
                String s6 = decode(748, 773, 18117);
                String s7 = decode(773, 788, 18806);
                MediaLogger.logInfo(stats.toString(), s6, s7);
                Clock2 request = finishedManager.pendingRequest;
                if (request != null) {
                    // Cleared before posting so the same request cannot be posted twice.
                    finishedManager.pendingRequest = null;
                    TaskRunnable3.postTask(finishedManager.mainHandler, finishedManager, request, 25);
                }
                // Detaches every task's listener before stopping, so no task calls back into a
                // stopped manager.
                Iterator<MediaPlayer> it = CollectionFactory.iteratorOf(finishedManager.tasks);
                while (it.hasNext()) {
                    it.next().setListener(null);
                }
                finishedManager.stopOnMain((Listener2) this.next);
                return;
            case 4:
                MediaLogger.logWarn(decode(337, 362, 17465), decode(362, 420, 24226));
                BackupManager doneManager = (BackupManager) this.target;
                doneManager.state = SharedConstants.DONE;
                // Listener is told only when this config flag is enabled. State is set to DONE
                // either way.
                if (doneManager.config.isEnabled(117)) {
                    ((Listener2) this.next).notifyDone();
                }
                Clock2 clock = doneManager.pendingRequest;
                if (clock != null) {
                    // Time is taken here, at completion, not when the posted runnable runs.
                    long now = clock.now();
                    doneManager.mainHandler.post(new ClockPostRunnable(doneManager, clock, 1, now));
                    return;
                }
                break;
            case 5:
                MediaPlayerController controller = (MediaPlayerController) this.target;
                MediaRequestCallback startCallback = (MediaRequestCallback) this.next;
                PlayerHost host = (PlayerHost) controller.hostRef.get();
                // A host that is no longer available aborts the start through reportError.
                if (host == null) {
                    reportError(startCallback, controller, decode(420, 477, 16678));
                    return;
                }
                Renderer renderer = controller.renderer;
                // Both renderer and source are required before a surface is created.
                if (renderer == null || controller.source == null) {
                    reportError(startCallback, controller, decode(788, 851, 17802));
                    return;
                }
                Surface createSurface = renderer.createSurface();
                // Stored before the check, so on failure controller.surface is left null.
                controller.surface = createSurface;
                if (createSurface == null) {
                    reportError(startCallback, controller, decode(477, 502, 21206));
                    return;
                }
                RenderRequest renderRequest = new RenderRequest(createSurface, false);
                renderRequest.priority = 1;
                renderRequest.offset = 0;
                controller.track = renderRequest;
                renderRequest.active = false;
                RenderRequest queuedRequest = (RenderRequest) controller.track;
                if (queuedRequest != null) {
                    // Offset is the negated host orientation.
                    queuedRequest.offset = -host.orientation;
                    queuedRequest.mode = 1;
                    queuedRequest.priority = 1;
                    host.renderQueue.execute(new PlayerTask(host, 1), queuedRequest);
                }
                host.eventSink.dispatch(new PlayerEvent(0));
                ErrorReporter3 controllerLogger = controller.logger;
                String s8 = decode(502, 532, 16977);
                controllerLogger.provider.beginSection(s8);
                String s9 = decode(532, 559, 23107);
                long startElapsed = ExceptionFactory2.elapsedNanos(controller);
                controllerLogger.report(null, decode(559, 589, 24938), s9, "", null, null, startElapsed);
                StringBuilder builder = SharedHelpers.newBuilder();
                builder.append(decode(589, 595, 24497));
                builder.append(RecordingMode.DEFAULT);
                String concat = SharedHelpers.concat(decode(595, 603, 16941), builder);
                MediaLogger.logWarn(s9, concat);
                // Caller is notified before streamInfo is finished. Clearing it afterwards makes
                // finish run at most once.
                startCallback.onSuccess();
                SessionFinisher finisher = controller.streamInfo;
                if (finisher != null) {
                    finisher.finish();
                    controller.streamInfo = null;
                    return;
                }
                break;
            default:
                MediaPlayerController releasedController = (MediaPlayerController) this.target;
                // Release path: state becomes 2 before logging and release.
                releasedController.state = 2;
                ErrorReporter3 releaseLogger = releasedController.logger;
                String s10 = decode(239, 268, 17127);
                releaseLogger.provider.beginSection(s10);
                AbstractMap params = CollectionFactory.newMap();
                FormatSpec format = releasedController.source;
                // Size parameter is added only when a source exists. Otherwise the report carries
                // an empty map.
                if (format != null) {
                    VideoEncodingSettings buffer = format.buffer;
                    int capacity = buffer.capacity;
                    int length = buffer.length;
                    StringBuilder sizeBuilder = IteratorHelper.newSizedBuilder(capacity);
                    String size = SharedHelpers.concatWithInt(decode(268, 269, 22359), sizeBuilder, length);
                    params.put(decode(269, 281, 23467), size);
                }
                String s11 = decode(281, 308, 18099);
                long releaseElapsed = ExceptionFactory2.elapsedNanos(releasedController);
                releaseLogger.report(null, decode(308, 337, 23718), s11, "", null, params, releaseElapsed);
                releasedController.release();
                ((MediaRequestCallback)this.next).onSuccess();
                return;
        }
    }
}
