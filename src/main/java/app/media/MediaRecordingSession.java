/*
 * Runs a capture session that starts an audio streamer and a video Loader pipeline on a work
 * handler of its own, tears them down again, and reports status and metrics as string maps. start
 * releases any earlier run, builds both pipelines and sends each a start message. Each completion
 * goes through a CallbackPoster on the main handler. fail, stop and release then unwind that
 * state. The fields state, ready, idle, failure, stats and counters are written by these calls and
 * read back by getStatus and getMetrics. Every map key, report label and log entry is built by
 * decrypt from a slice of cipherTable.
 */
package app.media;

import android.media.AudioRecord;
import android.media.MediaCodec;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class MediaRecordingSession implements MediaPlayer {
    // Session state
    public volatile int state;
    /**
     * Set to true only by setSink, and set to false by fail, start and stop. getStatus picks one
     * of two decoded values for its second entry from it.
     */
    public volatile boolean ready;

    public ValueListener listener;
    /**
     * Session log of decoded entries; getStatus adds its flushLog result to the status map only
     * when that result is non-null.
     */
    public final RecentLog log = new RecentLog();
    /**
     * True after construction and after release finishes, false once start commits to a new
     * config; stop sends its report only while this is false.
     */
    public boolean idle;
    /**
     * Last config that start accepted. release nulls it, so a later start with an equal config can
     * skip the rebuild only if no release happened in between.
     */
    public AudioSessionConfig config;
    public final Recorder recorder;
    public final ErrorReporter3 reporter;
    /**
     * Finisher stored by fail; getStatus chooses its first value by whether this is null, and no
     * method here sets it back to null.
     */
    public SessionFinisher failure;

    /**
     * Created by each start that builds a video pipeline and handed to the Loader; setSink
     * attaches a processor to it and release drops it.
     */
    public FrameProcessorErrorReporter outputSink;
    /**
     * Video Loader built by start. fail and release message it through its loaderHandler,
     * getSessionInfo exposes it, and release nulls it as soon as its release message is sent.
     */
    public Loader videoPipeline;
    /**
     * Wrapped in a new FrameWrapper for every Loader that start builds, so all pipelines report
     * back to this session.
     */
    public final PipelineCallback pipelineCallback = new PipelineCallback(this);
    /**
     * Posted once per pipeline through the CallbackPoster in start.
     */
    public final Runnable progressTask = new SessionTask(this, 1);

    // Statistics
    public RecordStats stats;
    /**
     * start creates fresh stats and counters and getMetrics nulls them, so the figures of one
     * start are returned by one getMetrics call.
     */
    public CaptureCounters counters;
    public final DeviceFeatureService flags;
    public final ClockSource clock;
    /**
     * Only release writes this (to false) in this class; isRunning returns it.
     */
    public boolean running;
    public final Handler mainHandler;
    /**
     * Looper-backed handler created by each start and quit by release; the streamer and the Loader
     * are built on it.
     */
    public Handler workHandler;

    /**
     * Stores the collaborators and marks the session idle; no streamer or pipeline exists until
     * start.
     */
    public MediaRecordingSession(Handler handler, Recorder recorder, DeviceFeatureService flags, ClockSource clock, ErrorReporter3 reporter) {
        this.mainHandler = handler;
        this.recorder = recorder;
        this.reporter = reporter;
        this.flags = flags;
        this.clock = clock;

        idle = true;
        // The first log entry is the single table slot at index 0, decoded with its own key.
        this.log.addEntry(decrypt(0, 1, 2953));
    }

    @Override
    public Map getHeaders() {
        // No headers are supplied; callers always get null.
        return null;
    }

    /**
     * Character codes for every label and log entry. Each string is a contiguous slice recovered
     * by XOR with its own key, so slice bounds and keys have to change together.
     */
    private static short[] cipherTable = {3050, 5044, 5010, 5013, 4997, 5846, 5873, 5884, 5859, 5877, 10128, 10119, 10113, 10125,
            10128, 10118, 10123, 10124, 10117, 10173, 10115, 10135, 10118, 10123, 10125, 10173, 10128, 10119, 10113,
            10119, 10123, 10132, 10119, 10118, 10173, 10118, 10115, 10134, 10115, 6939, 6924, 6922, 6918, 6939, 6925,
            6912, 6919, 6926, 6966, 6920, 6940, 6925, 6912, 6918, 6966, 6924, 6919, 6922, 6918, 6925, 6912, 6919, 6926,
            6966, 6924, 6919, 6920, 6923, 6917, 6924, 6925, 3520, 3543, 3537, 3549, 3520, 3542, 3547, 3548, 3541, 3565,
            3539, 3527, 3542, 3547, 3549, 3565, 3543, 3548, 3537, 3549, 3542, 3547, 3548, 3541, 3565, 3537, 3539, 3550,
            3550, 3521, 1808, 1799, 1793, 1805, 1808, 1798, 1803, 1804, 1797, 1853, 1795, 1815, 1798, 1803, 1805, 1853,
            1809, 1814, 1805, 1810, 1853, 1810, 1808, 1805, 1797, 1808, 1799, 1809, 1809, 156, 139, 141, 129, 156, 138,
            135, 128, 137, 177, 143, 155, 138, 135, 129, 177, 139, 128, 141, 129, 138, 139, 156, 177, 141, 143, 130,
            130, 157, 7563, 7580, 7578, 7574, 7563, 7581, 7568, 7575, 7582, 7590, 7576, 7564, 7581, 7568, 7574, 7590,
            7576, 7567, 7582, 7590, 7561, 7563, 7574, 7578, 7580, 7562, 7562, 7568, 7575, 7582, 7590, 7565, 7568, 7572,
            7580, 7590, 7572, 7562, 2592, 2615, 2609, 2621, 2592, 2614, 2619, 2620, 2613, 2573, 2611, 2599, 2614, 2619,
            2621, 2573, 2620, 2599, 2623, 2573, 2614, 2615, 2611, 2614, 2622, 2619, 2620, 2615, 2573, 2623, 2619, 2593,
            2593, 2615, 2614, 9657, 9646, 9640, 9636, 9657, 9647, 9634, 9637, 9644, 9620, 9642, 9662, 9647, 9634, 9636,
            9620, 9660, 9642, 9656, 9620, 9646, 9645, 9645, 9646, 9640, 9663, 9620, 9636, 9637, 9588, 9571, 9573, 9577,
            9588, 9570, 9583, 9576, 9569, 9561, 9575, 9587, 9570, 9583, 9577, 9561, 9568, 9588, 9575, 9579, 9571, 9561,
            9589, 9583, 9596, 9571, 9561, 9579, 9589, 656, 647, 641, 653, 656, 646, 651, 652, 645, 701, 643, 663, 646,
            651, 653, 701, 652, 663, 655, 701, 644, 656, 643, 655, 647, 657, 8716, 8731, 8733, 8721, 8716, 8730, 8727,
            8720, 8729, 8737, 8735, 8715, 8730, 8727, 8721, 8737, 8717, 8735, 8723, 8718, 8722, 8731, 8717, 8737, 8718,
            8731, 8716, 8737, 8728, 8716, 8735, 8723, 8731, 6792, 6815, 6809, 6805, 6792, 6814, 6803, 6804, 6813, 6821,
            6811, 6799, 6814, 6803, 6805, 6821, 6804, 6799, 6807, 6821, 6815, 6807, 6794, 6798, 6787, 6821, 6792, 6815,
            6811, 6814, 6793, 6149, 6162, 6164, 6168, 6149, 6163, 6174, 6169, 6160, 6184, 6166, 6146, 6163, 6174, 6168,
            6184, 6169, 6146, 6170, 6184, 6169, 6168, 6169, 6162, 6170, 6151, 6147, 6158, 6184, 6149, 6162, 6166, 6163,
            6148, 8095, 8072, 8078, 8066, 8095, 8073, 8068, 8067, 8074, 8114, 8076, 8088, 8073, 8068, 8066, 8114, 8067,
            8088, 8064, 8114, 8095, 8072, 8076, 8073, 8114, 8072, 8095, 8095, 8066, 8095, 8094, 1513, 1534, 1528, 1524,
            1513, 1535, 1522, 1525, 1532, 1476, 1530, 1518, 1535, 1522, 1524, 1476, 1519, 1524, 1519, 1530, 1527, 1476,
            1529, 1506, 1519, 1534, 1512, 1476, 1513, 1534, 1530, 1535, 2827, 2844, 2842, 2838, 2827, 2845, 2832, 2839,
            2846, 2854, 2840, 2828, 2845, 2832, 2838, 2854, 2843, 2832, 2829, 2827, 2840, 2829, 2844, 68, 83, 85, 89,
            68, 82, 95, 88, 81, 105, 87, 67, 82, 95, 89, 105, 76, 83, 68, 89, 105, 80, 68, 87, 91, 83, 69, 3819, 3836,
            3834, 3830, 3819, 3837, 3824, 3831, 3838, 3782, 3832, 3820, 3837, 3824, 3830, 3782, 3816, 3820, 3824, 3836,
            3821, 3782, 3839, 3819, 3832, 3828, 3836, 3818, 9330, 9317, 9315, 9327, 9330, 9316, 9321, 9326, 9319, 9311,
            9313, 9333, 9316, 9321, 9327, 9311, 9331, 9313, 9332, 9333, 9330, 9313, 9332, 9317, 9316, 9311, 9331, 9313,
            9325, 9328, 9324, 9317, 9331, 6925, 6938, 6940, 6928, 6925, 6939, 6934, 6929, 6936, 6944, 6942, 6922, 6939,
            6934, 6928, 6944, 6929, 6922, 6930, 6944, 6940, 6931, 6934, 6940, 6932, 6924, 5811, 5813, 5810, 5794, 4691,
            4692, 4697, 4678, 4688, 5767, 5776, 5782, 5786, 5767, 5777, 5788, 5787, 5778, 5802, 5765, 5767, 5776, 5765,
            5780, 5767, 5776, 5802, 5762, 5788, 5761, 5789, 5802, 5766, 5780, 5784, 5776, 5802, 5782, 5786, 5787, 5779,
            5788, 5778, 7691, 7743, 7726, 7715, 7717, 7704, 7727, 7721, 7717, 7736, 7726, 7715, 7716, 7725, 7710, 7736,
            7723, 7721, 7713, 8019, 8017, 8006, 8019, 8002, 8017, 8006, 8060, 8017, 8006, 8000, 8012, 8017, 8007, 8010,
            8013, 8004, 8060, 8002, 8022, 8007, 8010, 8012, 8060, 8016, 8023, 8002, 8017, 8023, 8006, 8007, 689, 678,
            672, 684, 689, 679, 682, 685, 676, 668, 691, 689, 678, 691, 674, 689, 678, 668, 674, 694, 679, 682, 684,
            668, 688, 695, 674, 689, 695, 678, 679, 10116, 10118, 10139, 10130, 10141, 10136, 10129, 10155, 10119,
            10113, 10116, 10116, 10139, 10118, 10112, 10119, 10155, 10176, 10188, 10143, 10140, 10126, 9124, 9120, 9127,
            9110, 9131, 9148, 9135, 9135, 9132, 9147, 9110, 9128, 9151, 9128, 9120, 9125, 9128, 9131, 9125, 9132, 9110,
            9135, 9126, 9147, 9110, 9213, 9201, 9122, 9121, 9139, 9110, 9135, 9125, 9126, 9128, 9149, 5091, 5079, 5062,
            5067, 5069, 5104, 5063, 5057, 5069, 5072, 5062, 5067, 5068, 5061, 5110, 5066, 5072, 5063, 5059, 5062, 2419,
            2370, 2391, 5717, 5732, 5749, 4613, 4660, 4647, 4630, 271, 318, 314, 5264, 5271, 5282, 5303, 4007, 4016,
            4022, 4026, 4007, 4017, 4028, 4027, 4018, 3978, 4006, 4001, 4020, 4007, 4001, 3978, 4020, 4000, 4017, 4028,
            4026, 3978, 4006, 4001, 4020, 4007, 4001, 4016, 4017, 5220, 5200, 5185, 5196, 5194, 5239, 5184, 5190, 5194,
            5207, 5185, 5196, 5195, 5186, 5233, 5207, 5188, 5190, 5198, 3834, 3837, 3816, 3835, 3837, 3798, 3835, 3820,
            3818, 3814, 3835, 3821, 3808, 3815, 3822, 3798, 3816, 3836, 3821, 3808, 3814, 3798, 3834, 3837, 3816, 3835,
            3837, 3820, 3821, 7652, 7651, 7638, 7634, 6810, 6813, 6824, 6828, 6791, 2212, 2184, 2236, 2221, 2208, 2214,
            2188, 2215, 2218, 2214, 2221, 2220, 2235, 2281, 2208, 2234, 2281, 2215, 2236, 2213, 2213, 2281, 2238, 2209,
            2208, 2213, 2220, 2281, 2234, 2237, 2216, 2235, 2237, 2208, 2215, 2222, 8203, 8204, 8217, 8202, 8204, 4565,
            4562, 4551, 4564, 4562, 4601, 4564, 4547, 4549, 4553, 4564, 4546, 4559, 4552, 4545, 4601, 4551, 4563, 4546,
            4559, 4553, 4601, 4544, 4551, 4559, 4554, 4547, 4546, 5531, 5516, 5514, 5510, 5531, 5517, 5504, 5511, 5518,
            5558, 5530, 5533, 5510, 5529, 5558, 5512, 5532, 5517, 5504, 5510, 5558, 5530, 5533, 5512, 5531, 5533, 5516,
            5517, 7445, 7457, 7472, 7485, 7483, 7430, 7473, 7479, 7483, 7462, 7472, 7485, 7482, 7475, 7424, 7462, 7477,
            7479, 7487, 6737, 6742, 6733, 6738, 6781, 6736, 6727, 6721, 6733, 6736, 6726, 6731, 6732, 6725, 6781, 6723,
            6743, 6726, 6731, 6733, 6781, 6737, 6742, 6723, 6736, 6742, 6727, 6726, 6659, 6705, 6692, 4166, 4219, 4223,
            4215, 4221, 4199, 4198, 4146, 4197, 4218, 4219, 4222, 4215, 4146, 4192, 4215, 4223, 4221, 4196, 4215, 4189,
            4199, 4198, 4194, 4199, 4198, 4146, 4212, 4192, 4221, 4223, 4146, 4179, 4199, 4214, 4219, 4221, 4162, 4219,
            4194, 4215, 4222, 4219, 4220, 4215, 4160, 4215, 4209, 4221, 4192, 4214, 4215, 4192, 7120, 7117, 7139, 7154,
            2054, 2095, 2093, 2091, 2089, 2099, 2059, 2111, 2094, 2083, 2085, 2074, 2083, 2106, 2095, 2086, 2083, 2084,
            2095, 6902, 6849, 6864, 6807, 6855, 6853, 6872, 6868, 6866, 6852, 6852, 6878, 6873, 6864, 6807, 6851, 6878,
            6874, 6866, 6797, 6807, 6802, 6865, 6807, 6892, 6874, 6852, 6890, 6811, 6807, 6865, 6853, 6870, 6874, 6866,
            6807, 6852, 6878, 6861, 6866, 6807, 6802, 6809, 6789, 6865, 6807, 6892, 6874, 6852, 6890, 6811, 6807, 6851,
            6872, 6851, 6870, 6875, 6807, 6873, 6850, 6874, 6869, 6866, 6853, 6807, 6872, 6865, 6807, 6865, 6853, 6870,
            6874, 6866, 6852, 6807, 6855, 6853, 6872, 6868, 6866, 6852, 6852, 6866, 6867, 6807, 6802, 6867, 6811, 6807,
            6807, 6848, 6870, 6852, 6807, 6866, 6865, 6865, 6866, 6868, 6851, 6807, 6872, 6873, 6797, 6807, 6802, 6869,
            6811, 6807, 6873, 6850, 6874, 6807, 6867, 6866, 6870, 6867, 6875, 6878, 6873, 6866, 6807, 6874, 6878, 6852,
            6852, 6866, 6867, 6807, 6802, 6867, 3597, 3617, 3605, 3588, 3593, 3599, 3634, 3589, 3587, 3599, 3602, 3588,
            3589, 3602, 3648, 3593, 3603, 3648, 3598, 3605, 3596, 3596, 3648, 3607, 3592, 3593, 3596, 3589, 3648, 3603,
            3604, 3599, 3600, 3600, 3593, 3598, 3591, 12491, 12536, 12525, 11459, 11504, 11489, 15766, 15781, 15777,
            15677, 15631, 15627};

    // Decodes the characters in [start, end) of cipherTable by XOR with key.
    private static String decrypt(int start, int end, int key) {
        // end must not be below start or the array size is negative, and indexes past the table
        // throw.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++){
            // The int result of the XOR is narrowed to char, keeping its low 16 bits.
            chars[i] = (char) (cipherTable[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public HashMap getStatus() {
        // Capacity hint of 4, though up to five entries can be added below.
        HashMap status = JobWorker.newHashMap(4);

        String isReady;
        String isNotReady = decrypt(1, 5, 5088);
        String ready = decrypt(5, 10, 5776);
        // The first entry takes the 4-character value from slots 1 to 4 while no failure is
        // stored, and the 5-character value from slots 5 to 9 after fail.
        if (this.failure == null) {
            isReady = isNotReady;
        } else {
            isReady = ready;
        }
        status.put(decrypt(10, 39, 10210), isReady);
        // The second entry reuses the first variable: it keeps the 4-character value while ready
        // is true and takes the 5-character value otherwise.
        if (!this.ready) {
            isNotReady = ready;
        }
        status.put(decrypt(39, 71, 7017), isNotReady);
        
        // Log contents are added only when flushLog returns non-null.
        String recentLog = this.log.flushLog();
        if (recentLog != null) {
            status.put(decrypt(71, 101, 3506), recentLog);
        }
        
        // Written as a decimal string: 0 after stop, and 3, 4 or 5 during and after release.
        status.put(decrypt(101, 130, 1890), String.valueOf(this.state));

        // The pipeline's own log is reported under its own key, and only while a Loader exists.
        if (this.videoPipeline != null) {
            recentLog = this.videoPipeline.log.flushLog();
            if (recentLog != null) {
                status.put(decrypt(130, 159, 238), recentLog);
            }
        }
        
        return status;
    }

    @Override
    public RendererInfo getSessionInfo() {
        // The Loader is returned as the RendererInfo; it is null before the first start and after
        // release.
        return this.videoPipeline;
    }

    @Override
    public HashMap getMetrics() {
        HashMap metrics = JobWorker.newHashMap(5);

        if (this.stats != null) {
            // The average frame time and the dropped count appear only after more than 10 frames.
            // For example, totalFrameNanos of 330,000,000 over 11 frames gives 330 ms / 11 = 30.0
            // ms.
            if (this.stats.frames > 10) {
                float avgFrameTimeMs = this.stats.frames != 0 ? this.stats.totalFrameNanos / 1000000.0f / this.stats.frames : 0.0f;
                metrics.put(decrypt(159, 197, 7673), String.valueOf(avgFrameTimeMs));
                metrics.put(decrypt(197, 232, 2642), String.valueOf(this.stats.dropped));
            }

            metrics.put(decrypt(232, 261, 9675), String.valueOf(this.stats.bytesWritten));
            // Elapsed time is rounded to whole milliseconds: 1,234,567,890 ns becomes 1234.568 and
            // rounds to 1235.
            metrics.put(decrypt(261, 290, 9478), String.valueOf(Math.round(this.stats.elapsedNanos / 1000000.0f)));
            metrics.put(decrypt(290, 316, 738),  String.valueOf(this.stats.frames));
            metrics.put(decrypt(316, 349, 8830), String.valueOf(this.stats.restarts));
            metrics.put(decrypt(349, 380, 6906), String.valueOf(this.stats.keyFrames));
            metrics.put(decrypt(380, 414, 6263), String.valueOf(this.stats.sizeErrors));
            metrics.put(decrypt(414, 445, 8173), String.valueOf(this.stats.encodeErrors));
            metrics.put(decrypt(445, 477, 1435), String.valueOf(this.stats.skipped));
            metrics.put(decrypt(477, 500, 2937), String.valueOf(this.stats.bitrate));
        }
        
        // Capture counters
        if (this.counters != null) {
            // Capture counters are reported whenever start has created them, independent of the
            // stats block.
            metrics.put(decrypt(500, 527, 54), String.valueOf(this.counters.queued));
            metrics.put(decrypt(527, 555, 3737), String.valueOf(this.counters.captured));
            metrics.put(decrypt(555, 588, 9216), String.valueOf(this.counters.encoded));
            metrics.put(decrypt(588, 614, 7039), String.valueOf(this.counters.dropped));
        }

        // Both are cleared, so a second call before the next start returns an empty map.
        this.stats = null;
        this.counters = null;
        return metrics;
    }

    @Override
    public TrackMediaType getMode() {
        return TrackMediaType.DEFAULT;
    }

    @Override
    public boolean isRunning() {
        return this.running;
    }

    @Override
    public void setListener(ValueListener listener) {
        // The listener is written while holding this session's monitor.
        synchronized (this){
            this.listener = listener;
        }
    }

    @Override
    public void setSink(FrameProcessor processor) {
        // Without an output sink the processor is not stored anywhere, yet ready is still set to
        // true.
        if (this.outputSink != null) {
            this.outputSink.processor = processor;
        }
        this.ready = true;
    }

    @Override
    public void fail(MediaRequestCallback callback, SessionFinisher finisher) {
        // The failure is logged and reported before any state changes.
        this.log.addEntry(decrypt(829, 833, 5347));
        this.reporter.logger.addMarker(decrypt(833, 862, 4053));
        String eventName = decrypt(862, 881, 5157);
        this.reporter.report(null, decrypt(881, 910, 3721), eventName, "", null, null, JobWorker.currentTime(this));
        // The finisher is stored before either branch, so getStatus shows the failure even while
        // the pipeline stops asynchronously.
        this.failure = finisher;
        this.ready = false;

        // With a pipeline, message 21 goes to its loaderHandler with the caller's callback wrapped
        // in a MultiCallback. This branch neither calls release nor passes an error to the
        // callback.
        if (this.videoPipeline != null) {
            String stopEntry = decrypt(910, 914, 7575);
            this.log.addEntry(stopEntry);

            Loader loader = this.videoPipeline;
            MultiCallback finishCallback = new MultiCallback(callback, this, 1);
            Handler targetHandler = this.mainHandler;
            loader.log.addEntry(stopEntry);
            MessageSender.send(loader.loaderHandler, targetHandler, loader, finishCallback, 21);
            return;
        }
        // Without a pipeline the session releases at once, then reports error code 22000 and
        // passes that same error to callback.onError.
        this.log.addEntry(decrypt(914, 919, 6889));
        release();
        ContextWrapper_error e = new ContextWrapper_error(22000, decrypt(919, 955, 2249));
        this.reporter.report(e, decrypt(960, 988, 4518), eventName, "", decrypt(955, 960, 8312), null, JobWorker.currentTime(this));
        callback.onError(e);
    }

    /**
     * Starts a new run unless the given config equals the current one, recording the outcome of
     * each check in startMap for the reports.
     */
    @Override
    public void start(Sink sink, TrackSettingsProvider config) {
        HashMap<String, String> startMap = MapFactory.newMap();
        // The equality result goes into the start report before the method decides whether to
        // rebuild.
        boolean sameConfig = config.equals(this.config);
        String positive = decrypt(614, 618, 5831);
        String negative = decrypt(618, 623, 4661);
        startMap.put(decrypt(623, 657, 5877), sameConfig ? positive : negative);
        String eventName = decrypt(657, 676, 7754);
        this.reporter.report(null, decrypt(676, 707, 7971), eventName, "", null, startMap, JobWorker.currentTime(this));

        // With an equal config the sink is only dispatched on the main handler and nothing is
        // rebuilt.
        if (config.equals(this.config)) {
            HandlerDispatcher.dispatchOnHandler(this.mainHandler, sink);
            return;
        }
        this.reporter.logger.addMarker(decrypt(707, 738, 707));
        // release runs before the new config is stored, because it nulls config, shuts down the
        // old streamer and quits the old work handler.
        release();

        idle = false;
        // The cast throws ClassCastException for any other provider type, and by then release has
        // already run.
        this.config = (AudioSessionConfig) config;
        startMap.put(decrypt(738, 760, 10228), this.config.enabled ? positive : negative);
        try {
            // Queries AudioRecord at 48000 Hz with AudioFormat.CHANNEL_IN_STEREO (12) and
            // ENCODING_PCM_FLOAT (4). A positive size means the format is accepted, while error
            // codes are negative. If the call throws, this key is left out of the map.
            int audioBufSize = AudioRecord.getMinBufferSize(48000, 12, 4);
            startMap.put(decrypt(760, 796, 9161), audioBufSize > 0 ? positive : negative);
        } catch (Exception e) {}

        // Every step is long integer division and truncates. For example, a sampleRate of 1024
        // gives 2048 / 1024 = 2, then 2,000,000 / 44100 = 45, then 45 * 1000 = 45,000.
        long nanosPerFrame = ((2048L / this.config.format.sampleRate) * 1000000L / 44100L) * 1000L;
        // Integer.bitCount(16) is 1, so the second argument is 2048 / 1 = 1024.
        this.stats = new RecordStats(nanosPerFrame, 2048 / Integer.bitCount(16));
        this.stats.bitrate = 64000L;
        this.counters = new CaptureCounters();

        DeviceFeatureService flags = this.flags;
        // The priority argument is -10 when feature 120 is enabled and 0 otherwise; release quits
        // this handler.
        this.workHandler = LooperThreadPool.newHandler(null, LooperThreadPool.instance, decrypt(796, 816, 5026), flags.isEnabled(120) ? -10 : 0);
        RecentLog log = this.log;

        log.addEntry(decrypt(816, 819, 2307));
        
        // waitCallback holds the sink and startMap; the CallbackPoster delivers on the main
        // handler.
        ReportingCallback waitCallback = new ReportingCallback(sink, this, startMap);
        Handler handler = this.mainHandler;
        CallbackPoster multiCallback = new CallbackPoster(handler, waitCallback);
        
        AudioSessionConfig audioConfig = this.config;
        Runnable afterStartTask = this.progressTask;
        // Each post call yields a separate callback carrying progressTask, one per pipeline.
        MultiCallback setSinkCallback = multiCallback.post(afterStartTask);
        
        if (audioConfig != null) {
            log.addEntry(decrypt(819, 822, 5669));
            // Starts the recorder's streamer on the work handler
            Recorder recorder = this.recorder;
            CaptureParams params = audioConfig.params;
            Handler workHandler = this.workHandler;
            StepCallback startedCallback = new StepCallback(setSinkCallback, this, 0);
            // The token is kept on the recorder so that release can mark it cancelled and drop it.
            CancelToken cancelToken = recorder.cancelToken = new CancelToken(workHandler, params, recorder);
            CaptureSource captureSource = recorder.captureSource;
            MediaStreamer streamer = new MediaStreamer(workHandler, captureSource, params, cancelToken);
            recorder.streamer = streamer;
            // The recorder buffer only grows: it is replaced when shorter than the streamer's
            // bufferSize and kept otherwise.
            int length = recorder.buffer.length;
            int bufferSize = streamer.bufferSize;
            if (length < bufferSize) {
                recorder.buffer = new byte[bufferSize];
            }
            streamer.log.addEntry(decrypt(822, 826, 4725));
            MediaStreamer.prepare(handler, streamer);
            // The streamer is prepared first, then start message 23 is sent on its worker handler;
            // startedCallback wraps the audio callback posted above.
            MessageSender.send(streamer.workerHandler, startedCallback, streamer, handler, 23);
        }
        
        AudioSessionConfig videoConfig = this.config;
        // A second post for the video pipeline; the audio callback was already captured by
        // startedCallback before this variable is overwritten.
        setSinkCallback = multiCallback.post(afterStartTask);
        
        if (videoConfig != null) {
            this.outputSink = new FrameProcessorErrorReporter(this);
            
            EffectRect videoFormat = videoConfig.format;
            Handler handler2 = this.workHandler;
            
            PipelineCallback pipelineCallback = this.pipelineCallback;
            FrameWrapper frameWrapper = new FrameWrapper(pipelineCallback);
            boolean oobEnabled = this.flags.isEnabled(141);
            
            // The Loader gets the work handler, the format, a FrameWrapper around
            // pipelineCallback, the new output sink and whether feature 141 is enabled.
            this.videoPipeline = new Loader(handler2, videoFormat, this.flags, frameWrapper, this.outputSink, oobEnabled);
            String pipelineEntry = decrypt(826, 829, 383);
            this.log.addEntry(pipelineEntry);
            
            Loader pipeline = this.videoPipeline;
            setSinkCallback = new MultiCallback(setSinkCallback, this, 0);
            pipeline.log.addEntry(pipelineEntry);
            // Each start gives the pipeline a fresh MediaCodec.BufferInfo before start message 20
            // is sent.
            pipeline.bufferInfo = new MediaCodec.BufferInfo();
            MessageSender.send(pipeline.loaderHandler, handler, pipeline, setSinkCallback, 20);
        }
        
        // flush is called only after both pipeline callbacks have been posted.
        multiCallback.flush();
        // ready stays false until setSink sets it.
        this.ready = false;
    }

    /**
     * Shuts down the recorder's streamer without releasing the session, completing the caller's
     * callback through a timeout wrapper.
     */
    @Override
    public void stop(MediaRequestCallback callback) {
        // state returns to 0 whether or not a run was active.
        this.state = 0;
        // The stop report is sent only while a started config has not been released.
        if (!this.idle) {
            this.reporter.logger.addMarker(decrypt(988, 1016, 5609));
            this.reporter.report(null, decrypt(1035, 1063, 6690), decrypt(1016, 1035, 7508), "", null, null, JobWorker.currentTime(this));
        }
        this.ready = false;
        
        this.log.addEntry(decrypt(1063, 1066, 6768));
        StepCallback finishCallback = new StepCallback(callback, this, 1);
        
        Handler targetHandler = this.mainHandler;
        // TimeoutTask wraps finishCallback on the main handler with an error value and a limit of
        // 2000. The handler it exposes is used for the shutdown below.
        TimeoutTask timeoutCallback = new TimeoutTask(targetHandler, new ContextWrapper_error(decrypt(1066, 1119, 4114)), finishCallback, 2000);
        
        this.log.addEntry(decrypt(1119, 1123, 7074));
        
        Recorder recorder = this.recorder;
        Handler handler = timeoutCallback.getHandler();
        
        // The handle is read and closed while holding the recorder's monitor.
        synchronized (recorder) {
            ResourceHandle handle = recorder.handleRef.get();
            if (handle != null) {
                handle.close();
            }
        }
        
        if (recorder.stats != null) {
            // Average milliseconds per frame, or 0 when no frames were recorded. It is logged
            // together with elapsed milliseconds, frame count, bytes written and dropped frames.
            float avgFrameTime = recorder.stats.frames != 0 ? recorder.stats.totalFrameNanos / 1000000.0f / recorder.stats.frames : 0.0f;
            Object[] postArgs = new Object[5];
            postArgs[0] = Float.valueOf(avgFrameTime);
            Errors.putFloat(postArgs, recorder.stats.elapsedNanos / 1000000.0f, 1);
            JsonFactory.putLong(postArgs, 2, recorder.stats.frames);
            ArrayBuilder.putInt(postArgs, recorder.stats.bytesWritten);
            ClockSource2.putCount(postArgs, recorder.stats.dropped);
            MediaLogger.logEvent(decrypt(1123, 1142, 2122), decrypt(1142, 1273, 6839), postArgs);
        }
        
        if (recorder.counterSource != null) {
            // Each counter is zeroed and then overwritten, so both counters end equal to their
            // snapshot values.
            recorder.counterSource.counters.encoded = 0;
            recorder.counterSource.counters.encoded = recorder.counterSource.snapshot.encoded;
            recorder.counterSource.counters.dropped = 0;
            recorder.counterSource.counters.dropped = recorder.counterSource.snapshot.dropped;
        }
        
        MediaStreamer rendererHandler = recorder.streamer;
        // If a streamer exists, it shuts down and reports to timeoutCallback. Otherwise a
        // StateError is posted to that same callback, so the caller is still answered.
        if (rendererHandler != null) {
            rendererHandler.shutdown(handler, timeoutCallback);
        } else {
            String errorMsg = decrypt(1273, 1310, 3680);
            HandlerPosting.postRequest(handler, new StateError(errorMsg), timeoutCallback);
        }
        
        // Per-run recorder references are cleared here, while the streamer and cancel token are
        // left for release.
        recorder.sink = null;
        recorder.stats = null;
        recorder.counterSource = null;
    }

    @Override
    public void release() {
        this.log.addEntry(decrypt(1310, 1313, 12473));
        // Nulling config forces the next start to rebuild, even with an equal config.
        this.config = null;
        this.running = false;
        
        this.log.addEntry(decrypt(1313, 1316, 11441));
        Recorder recorder = this.recorder;
        
        // The token is marked cancelled before it is dropped, so work still holding it can see the
        // flag.
        if (recorder.cancelToken != null) {
            recorder.cancelToken.cancelled = true;
            recorder.cancelToken = null;
        }
        
        if (recorder.streamer != null) {
            // The streamer shuts down on streamHandler with Recorder.emptyCallback, and its result
            // is not awaited.
            MediaRequestCallback callback = Recorder.emptyCallback;
            recorder.streamer.shutdown(recorder.streamHandler, callback);
            recorder.streamer = null;
        }
        
        recorder.pending.clear();
        // The state values 3, 4 and 5 mark progress: recorder side cleared, pipeline release sent,
        // work handler quit.
        this.state = 3;
        
        if (this.outputSink != null) {
            this.outputSink = null;
        }
        
        if (this.videoPipeline != null) {
            this.log.addEntry(decrypt(1316, 1319, 15844));
            Loader loader = this.videoPipeline;
            // Release message 22 goes to the Loader with the shared no-op callback, and the field
            // is nulled right after sending rather than on completion.
            Sink releaseCallback = noopCallback;
            Handler targetHandler = this.mainHandler;
            loader.log.addEntry(decrypt(1319, 1322, 15694));
            MessageSender.send(loader.loaderHandler, targetHandler, loader, releaseCallback, 22);
            this.videoPipeline = null;
        }
        this.state = 4;
        
        // The work handler is quit only after the streamer and the Loader have been sent their
        // shutdown and release messages.
        LooperThreadPool.quitHandler(this.workHandler, true, false);
        this.workHandler = null;
        this.idle = true;
        this.state = 5;
    }

    /**
     * Shared callback that release passes along with the Loader's release message.
     */
    public static final Sink noopCallback = new NoopResultCallback();
}
