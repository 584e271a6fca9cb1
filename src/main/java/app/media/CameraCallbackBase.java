/*
 * Routes the outcome of asynchronous camera work to the right follow-up, with onError taking
 * failures and onResult taking successes. Each method first picks a branch by the receiver's
 * runtime class and then, for several classes, by an int type field. The chosen branch casts that
 * callback's loosely typed target, payload or listener fields, updates shared holder state (often
 * under the holder's lock), notifies listener lists, forwards to a wrapped callback or posts a new
 * callback to a camera thread or service. A camera swap runs as a chain: ViewCallback.onResult
 * posts a SwapCallback, whose onResult posts a type 11 CameraCallback, whose onResult merges both
 * payloads and hands the result to the swap's next callback. Log tags, messages and thread names
 * are produced by decode from slices of one shared static array.
 */
package app.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.TextureView;
import android.view.View;

import com.facebook.smartcapture.camera.CameraFragment;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

/**
 * Dispatch rests on instanceof tests in a fixed order, so a class matching an earlier test is
 * handled by that branch. A receiver that matches none of the named classes is cast to
 * CameraCallback at the end of each method, and the cast throws ClassCastException if it is not
 * one.
 */
public abstract class CameraCallbackBase {
    /**
     * Several strings are stored back to back in this one array, and each call site names its own
     * [start, end) range and key. The ranges follow one another (0 to 29, 29 to 93, 93 to 122 and
     * onward), so inserting or removing an element shifts every later range, and each range with
     * it.
     */
    private static short[] encodedChars = {-2531, -2511, -2512, -2499, -2517, -2516, -2516, -2501, -2512, -2518, -2536, -2516,
            -2511, -2512, -2518, -2532, -2497, -2499, -2507, -2531, -2511, -2512, -2518, -2516, -2511, -2510, -2510,
            -2501, -2516, -5495, -5458, -5466, -5469, -5462, -5461, -5393, -5445, -5472, -5393, -5461, -5466, -5444,
            -5460, -5472, -5471, -5471, -5462, -5460, -5445, -5393, -5463, -5466, -5443, -5444, -5445, -5393, -5460,
            -5458, -5470, -5462, -5443, -5458, -5393, -5463, -5472, -5443, -5393, -5460, -5472, -5471, -5460, -5446,
            -5443, -5443, -5462, -5471, -5445, -5393, -5463, -5443, -5472, -5471, -5445, -5406, -5459, -5458, -5460,
            -5468, -5393, -5470, -5472, -5461, -5462, -4228, -4272, -4271, -4260, -4278, -4275, -4275, -4262, -4271,
            -4277, -4231, -4275, -4272, -4271, -4277, -4227, -4258, -4260, -4268, -4228, -4272, -4271, -4277, -4275,
            -4272, -4269, -4269, -4262, -4275, -5366, -5331, -5339, -5344, -5335, -5336, -5268, -5320, -5341, -5268,
            -5336, -5339, -5313, -5329, -5341, -5342, -5342, -5335, -5329, -5320, -5268, -5330, -5335, -5334, -5341,
            -5314, -5335, -5268, -5313, -5320, -5331, -5314, -5320, -5339, -5342, -5333, -5268, -5329, -5341, -5342,
            -5329, -5319, -5314, -5314, -5335, -5342, -5320, -5268, -5334, -5314, -5341, -5342, -5320, -5279, -5330,
            -5331, -5329, -5337, -5268, -5343, -5341, -5336, -5335, -9882, -9910, -9909, -9914, -9904, -9897, -9897,
            -9920, -9909, -9903, -9885, -9897, -9910, -9909, -9903, -9881, -9916, -9914, -9906, -9882, -9910, -9909,
            -9903, -9897, -9910, -9911, -9911, -9920, -9897, -216, -241, -249, -254, -245, -246, -178, -230, -255, -178,
            -255, -226, -245, -256, -178, -248, -249, -228, -227, -230, -178, -243, -241, -253, -245, -228, -241, -178,
            -248, -255, -228, -178, -243, -255, -256, -243, -229, -228, -228, -245, -256, -230, -178, -248, -228, -255,
            -256, -230, -189, -244, -241, -243, -251, -178, -253, -255, -246, -245, -2038, -2019, -2037, -2036, -2023,
            -2038, -2036, -2009, -2040, -2038, -2019, -2034, -2031, -2019, -2033, -2009, -2034, -2031, -2020, -2019,
            -2025, -2009, -2038, -2019, -2021, -2025, -2038, -2020, -2031, -2026, -2017, -2009, -2018, -2023, -2031,
            -2028, -2019, -2020, -5681, -5670, -5680, -5666, -5660, -5685, -5677, -5676, -5681, -5676, -5660, -5666,
            -5693, -5672, -5666, -5685, -5681, -5678, -5676, -5675, -5660, -5687, -5666, -5688, -5681, -5670, -5687,
            -5681, -5660, -5685, -5687, -5666, -5683, -5678, -5666, -5684, -1560, -1596, -1595, -1592, -1570, -1575,
            -1575, -1586, -1595, -1569, -1555, -1575, -1596, -1595, -1569, -1559, -1590, -1592, -1600, -1560, -1596,
            -1595, -1569, -1575, -1596, -1593, -1593, -1586, -1575, -9150, -9115, -9107, -9112, -9119, -9120, -9180,
            -9104, -9109, -9180, -9113, -9109, -9110, -9110, -9119, -9113, -9104, -9180, -9118, -9109, -9098, -9180,
            -9113, -9109, -9110, -9113, -9103, -9098, -9098, -9119, -9110, -9104, -9180, -9118, -9098, -9109, -9110,
            -9104, -9175, -9114, -9115, -9113, -9105, -9180, -9111, -9109, -9120, -9119, -5338, -5366, -5365, -5370,
            -5360, -5353, -5353, -5376, -5365, -5359, -5341, -5353, -5366, -5365, -5359, -5337, -5372, -5370, -5362,
            -5338, -5366, -5365, -5359, -5353, -5366, -5367, -5367, -5376, -5353, -8887, -8850, -8858, -8861, -8854,
            -8853, -8913, -8837, -8864, -8913, -8864, -8833, -8854, -8863, -8913, -8836, -8854, -8852, -8864, -8863,
            -8853, -8913, -8852, -8850, -8862, -8854, -8835, -8850, -8913, -8855, -8864, -8835, -8913, -8852, -8864,
            -8863, -8852, -8838, -8835, -8835, -8854, -8863, -8837, -8913, -8855, -8835, -8864, -8863, -8837, -8926,
            -8851, -8850, -8852, -8860, -8913, -8862, -8864, -8853, -8854, -4403, -4383, -4384, -4371, -4357, -4356,
            -4356, -4373, -4384, -4358, -4408, -4356, -4383, -4384, -4358, -4404, -4369, -4371, -4379, -4403, -4383,
            -4384, -4358, -4356, -4383, -4382, -4382, -4373, -4356, -4182, -4211, -4219, -4224, -4215, -4216, -4148,
            -4200, -4221, -4148, -4216, -4219, -4193, -4209, -4221, -4222, -4222, -4215, -4209, -4200, -4148, -4193,
            -4215, -4209, -4221, -4222, -4216, -4148, -4209, -4211, -4223, -4215, -4194, -4211, -4148, -4214, -4221,
            -4194, -4148, -4209, -4221, -4222, -4209, -4199, -4194, -4194, -4215, -4222, -4200, -4148, -4214, -4194,
            -4221, -4222, -4200, -4159, -4210, -4211, -4209, -4217, -4148, -4223, -4221, -4216, -4215, -267, -295, -296,
            -299, -317, -316, -316, -301, -296, -318, -272, -316, -295, -296, -318, -268, -297, -299, -291, -267, -295,
            -296, -318, -316, -295, -294, -294, -301, -316, -1552, -1577, -1569, -1574, -1581, -1582, -1642, -1598,
            -1575, -1642, -1596, -1581, -1595, -1597, -1573, -1581, -1642, -1579, -1575, -1576, -1579, -1597, -1596,
            -1596, -1581, -1576, -1598, -1642, -1584, -1596, -1575, -1576, -1598, -1637, -1580, -1577, -1579, -1571,
            -1642, -1579, -1577, -1573, -1581, -1596, -1577, -5677, -5633, -5634, -5645, -5659, -5662, -5662, -5643,
            -5634, -5660, -5674, -5662, -5633, -5634, -5660, -5678, -5647, -5645, -5637, -5677, -5633, -5634, -5660,
            -5662, -5633, -5636, -5636, -5643, -5662, -5865, -5866, -5848, -5863, -5875, -5877, -5859, -5800, -5858,
            -5863, -5871, -5868, -5859, -5860, -6082, -6116, -6128, -6120, -6129, -6116, -6101, -6124, -6120, -6134,
            -6082, -6126, -6125, -6135, -6129, -6126, -6127, -6127, -6120, -6129, -4947, -4982, -4990, -4985, -4978,
            -4977, -4917, -4961, -4988, -4917, -4968, -4978, -4961, -4917, -4986, -4978, -4961, -4978, -4967, -4990,
            -4987, -4980, -3740, -3768, -3767, -3772, -3758, -3755, -3755, -3774, -3767, -3757, -3743, -3755, -3768,
            -3767, -3757, -3739, -3770, -3772, -3764, -3740, -3768, -3767, -3757, -3755, -3768, -3765, -3765, -3774,
            -3755, -2933, -2905, -2897, -2904, -2842, -2907, -2905, -2901, -2909, -2892, -2905, -2842, -2910, -2897,
            -2891, -2907, -2903, -2904, -2904, -2909, -2907, -2894, -2909, -2910, -2842, -2891, -2893, -2907, -2907,
            -2909, -2891, -2891, -2912, -2893, -2902, -2902, -2881, -8347, -8375, -8376, -8379, -8365, -8364, -8364,
            -8381, -8376, -8366, -8352, -8364, -8375, -8376, -8366, -8348, -8377, -8379, -8371, -8347, -8375, -8376,
            -8366, -8364, -8375, -8374, -8374, -8381, -8364, -2472, -2443, -2449, -2433, -2445, -2446, -2446, -2439,
            -2433, -2456, -2443, -2445, -2446, -2500, -2433, -2445, -2447, -2452, -2448, -2439, -2456, -2439, -2440,
            -2500, -2449, -2455, -2433, -2433, -2439, -2449, -2449, -2438, -2455, -2448, -2448, -2459, -7543, -7496,
            -7505, -7509, -7490, -7517, -7516, -7507, -7446, -7509, -7489, -7502, -7517, -7514, -7517, -7509, -7496,
            -7501, -7446, -7517, -7516, -7495, -7490, -7509, -7516, -7511, -7505, -7259, -7270, -7281, -7292, -7293,
            -7292, -7283, -7222, -7287, -7291, -7292, -7287, -7265, -7272, -7272, -7281, -7292, -7266, -7222, -7287,
            -7285, -7289, -7281, -7272, -7285, -7271, -727, -763, -764, -759, -737, -744, -744, -753, -764, -738, -724,
            -744, -763, -764, -738, -728, -757, -759, -767, -727, -763, -764, -738, -744, -763, -762, -762, -753, -744,
            -4565, -4577, -4606, -4605, -4583, -4531, -4594, -4596, -4608, -4600, -4577, -4596, -4531, -4606, -4579,
            -4600, -4605, -4600, -4599, -4531, -4578, -4584, -4594, -4594, -4600, -4578, -4578, -4597, -4584, -4607,
            -4607, -4588, -1527, -1528, -1488, -1521, -1534, -1533, -1527, -1499, -1529, -1514, -1518, -1517, -1516,
            -1533, -1501, -1528, -1534, -1533, -1534, -8639, -8595, -8596, -8607, -8585, -8592, -8592, -8601, -8596,
            -8586, -8636, -8592, -8595, -8596, -8586, -8640, -8605, -8607, -8599, -8639, -8595, -8596, -8586, -8592,
            -8595, -8594, -8594, -8601, -8592, -5447, -5491, -5504, -5487, -5484, -5487, -5479, -5494, -5503, -5416,
            -5477, -5479, -5483, -5475, -5494, -5479, -5416, -5476, -5487, -5493, -5477, -5481, -5482, -5482, -5475,
            -5477, -5492, -5475, -5476, -5416, -5493, -5491, -5477, -5477, -5475, -5493, -5493, -5474, -5491, -5484,
            -5484, -5503, -3307, -3271, -3272, -3275, -3293, -3292, -3292, -3277, -3272, -3294, -3312, -3292, -3271,
            -3272, -3294, -3308, -3273, -3275, -3267, -3307, -3271, -3272, -3294, -3292, -3271, -3270, -3270, -3277,
            -3292, -8553, -8524, -8522, -8514, -8459, -8522, -8524, -8520, -8528, -8537, -8524, -8459, -8518, -8539,
            -8528, -8517, -8528, -8527, -8459, -8538, -8544, -8522, -8522, -8528, -8538, -8538, -8525, -8544, -8519,
            -8519, -8532};

    // Decodes the characters in [start, end) of encodedChars, each XOR-ed with key.
    private static String decode(int start, int end, int key) {
        // The length is end - start, so equal bounds give an empty string and end below start
        // makes the array allocation throw NegativeArraySizeException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // The short is sign-extended to int before the XOR. With a negative value and a
            // negative key the high bits cancel, for example -2 ^ -3 = 3, and the char cast keeps
            // the low 16 bits.
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Handles a failure for whichever callback subclass this is. Most branches either forward exc
     * to a wrapped callback, mark state on a holder object, or notify listeners, and then return
     * without rethrowing. Only TaskDispatcher types 24 and any unlisted type fall out of their
     * switch and reach the shared report step at the end of that branch.
     */
    public void onError(Exception exc) {
        if (this instanceof LogErrorCallback) {
            LogErrorCallback logErrorCallback = (LogErrorCallback) this;
            // Logs a fixed tag and message and then passes the same exception on to the wrapped
            // next callback, so next must be set.
            ListenerDispatcher.logError(decode(0, 29, -2466), decode(29, 93, -5425));
            logErrorCallback.next.onError(exc);
        } else if (this instanceof ViewCallback) {
            ViewCallback viewCallback = (ViewCallback) this;
            // Same shape as the branch above, each with its own log strings: log first, then
            // forward to next.
            ListenerDispatcher.logError(decode(93, 122, -4289), decode(122, 185, -5300));
            viewCallback.next.onError(exc);
        } else if (this instanceof SwapCallback) {
            SwapCallback swapCallback = (SwapCallback) this;
            // Also reached indirectly when a swap fails, because CameraCallback type 11 forwards
            // to a SwapCallback's next in the same way.
            ListenerDispatcher.logError(decode(185, 214, -9947), decode(214, 272, -146));
            swapCallback.next.onError(exc);
        } else if (this instanceof TimedCallback) {
            TimedCallback timedCallback = (TimedCallback) this;
            // The wrapped callback sees the error before anything else happens. Only afterwards is
            // a CaptureRetry built from the same request builder, exposure parameters and video
            // flag.
            timedCallback.callback.onError(exc);
            CameraThread cameraThread = timedCallback.timing.manager;
            CaptureRequest.Builder requestBuilder = timedCallback.requestBuilder;
            CaptureParams exposure = timedCallback.exposure;
            boolean isVideoRequest = timedCallback.isVideoRequest;
            CaptureRetry captureRetry = new CaptureRetry(requestBuilder, timedCallback, exposure, isVideoRequest);
            // The CaptureRetry runs on the manager thread of the timing object under a decoded
            // name, not on the thread that delivered the error.
            cameraThread.post(null, decode(272, 310, -1928), captureRetry);
        } else if (this instanceof NoopCallback) {
            // Errors are dropped on purpose for this class, and onResult does the same.
            return;
        } else if (this instanceof CaptureTask) {
            CaptureTask captureTask = (CaptureTask) this;
            // Type 0 belongs to a CameraController, type 1 to a capture listener, and every other
            // type to a ResultHolder paired with another callback.
            switch (captureTask.type) {
                case 0: {
                    // The exception is reported before any state changes, and then an ErrorEvent
                    // is queued under a freshly drawn request id, so each failure gets its own
                    // UUID.
                    ListenerDispatcher.reportException(exc, 22, 0);
                    CameraController cameraController = (CameraController) captureTask.target;
                    CameraThread cameraThread = cameraController.manager;
                    UUID requestId = cameraController.idSource.nextId();
                    Object payload = captureTask.payload;
                    cameraThread.enqueue(new ErrorEvent(payload, exc, 32), requestId);
                    // When the flag check passes and the controller is already closing, no
                    // CameraTask is scheduled. The ErrorEvent above has still been queued.
                    if (DeviceUtils.containsAnyFlag(SdkExemptionSets.allowedClasses) && cameraController.closing.get()) {
                        return;
                    }
                    Object callback = captureTask.callback;
                    // Wraps the original callback together with this task as a type 8 CameraTask
                    // and runs it under a decoded thread name.
                    CameraTask cameraTask = new CameraTask(callback, captureTask, 8);
                    cameraThread.enqueueNamed(decode(310, 346, -5701), cameraTask);
                    return;
                }
                case 1:
                    ((CaptureListener) captureTask.callback).onCaptureFailed(exc);
                    return;
                default:
                    // On a CancelException the task payload is stored as the holder's result
                    // before forwarding, so the holder keeps that payload even though the
                    // operation ended in error. Other exceptions leave the result unchanged.
                    if (exc instanceof CancelException) {
                        ((ResultHolder) captureTask.target).result = (Payload) captureTask.payload;
                    }
                    ((CameraCallbackBase) captureTask.callback).onError(exc);
                    return;
            }
        } else if (this instanceof TaskDispatcher) {
            TaskDispatcher taskDispatcher = (TaskDispatcher) this;
            // Types 0 to 25, except 12 and 16, have their own cases. Types 24 and any number not
            // listed break out and reach the reportException call after the switch. All the others
            // return from inside the switch.
            switch (taskDispatcher.type) {
                case 0: {
                    TaskHolder taskHolder = (TaskHolder) taskDispatcher.target;
                    // Testing and clearing pending while holding the lock means that if two
                    // completions race, only the first finds pending true and sends a message. The
                    // second sees false and does nothing.
                    synchronized (taskHolder.lock) {
                        if (taskHolder.pending) {
                            taskHolder.pending = false;
                            LifetimeTask lifetimeTask = taskHolder.pendingTask;
                            // pendingTask is detached before the message is built, so a later
                            // completion cannot send the same task twice.
                            taskHolder.pendingTask = null;
                            if (lifetimeTask != null) {
                                Object[] args = ArrayFactory.newArray();
                                ArgPacker.fillArgs(lifetimeTask, exc, args);
                                // Uses message code 10 on this error path. The matching success
                                // path in onResult sends code 9 through the same handler.
                                Errors.sendMessage(taskHolder.handler, args, 10);
                            }
                        }
                    }
                    return;
                }
                case 1:
                    ((TaskHolder) taskDispatcher.target).activeSink = null;
                    return;
                case 2:
                case 6:
                    return;
                case 3:
                case 4: {
                    TaskHolder taskHolder = (TaskHolder) taskDispatcher.target;
                    // A cancelled holder gets no message. Types 3 and 4 share this handling.
                    if (!taskHolder.cancelled) {
                        Object[] args = ArrayFactory.newArray();
                        SharedHelpers.bindArgs(taskHolder.bridge.target, exc, args);
                        Errors.sendMessage(taskHolder.handler, args, 3);
                    }
                    return;
                }
                case 5:
                    ((PreviewController) taskDispatcher.target).overlay = null;
                    return;
                case 7: {
                    PreviewController previewController = (PreviewController) taskDispatcher.target;
                    // Type 7 notifies frame listeners only before the first frame and after start.
                    // Type 8 drops the started condition.
                    if (!previewController.firstFrame && previewController.started) {
                        ImageSaver.dispatchError(exc, previewController.frameListeners.items);
                    }
                    return;
                }
                case 8: {
                    PreviewController previewController = (PreviewController) taskDispatcher.target;
                    if (!previewController.firstFrame) {
                        ImageSaver.dispatchError(exc, previewController.frameListeners.items);
                    }
                    return;
                }
                case 9: {
                    WorkerGate workerGate = (WorkerGate) taskDispatcher.target;
                    synchronized (workerGate.lock) {
                        // Only a gate still in STATE_WAITING is moved to STATE_IDLE and has its
                        // pending task completed with the error. In any other state the error is
                        // ignored.
                        if (workerGate.state == SharedConstants.STATE_WAITING) {
                            workerGate.state = SharedConstants.STATE_IDLE;
                            WorkerGate.checkNoPending(workerGate);
                            LifetimeTask lifetimeTask = workerGate.pendingTask;
                            workerGate.pendingTask = null;
                            if (lifetimeTask != null) {
                                // Runs while workerGate.lock is still held, so the gate state and
                                // the delivery of the result are seen together by other threads
                                // that take that lock.
                                ImageSaver.dispatchResult(lifetimeTask, exc);
                            }
                        }
                    }
                    return;
                }
                case 10:
                    ((ErrorState) taskDispatcher.target).failed = true;
                    return;
                case 11: {
                    RequestTracker requestTracker = ((CameraController) taskDispatcher.target).requestTracker;
                    Integer requestId = SharedConstants.DEFAULT_ID;
                    // Passes null together with the tracker's current request and the default id
                    // to the static dispatcher. No exception is passed on here.
                    RequestTracker.dispatchRequest(null, requestTracker.activeRequest, requestTracker, requestId);
                    return;
                }
                case 13:
                    ((Camera2Controller) taskDispatcher.target).stillCaptureController.cancel(SharedConstants.DEFAULT_ID, null);
                    return;
                case 14:
                    // Writes to the Android error log only, with no listener call or state change.
                    Log.e(decode(722, 742, -6019), decode(742, 764, -4885));
                    return;
                case 15: {
                    List list = ((CameraPreview) taskDispatcher.target).sessionTracker.items;
                    // The size is read once before the loop, so listeners added during
                    // notification are not called in this pass.
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((CameraListener) list.get(i)).onSessionError(exc);
                    }
                    return;
                }
                case 17:
                    // This case is the failure callback that ViewCallback.onResult builds for a
                    // swap. It logs, then forwards to that ViewCallback's next.
                    ListenerDispatcher.logError(decode(346, 375, -1621), decode(375, 423, -9212));
                    ((ViewCallback) taskDispatcher.target).next.onError(exc);
                    return;
                case 18:
                    ListenerDispatcher.logError(decode(679, 708, -5744), decode(708, 722, -5768));
                    return;
                case 19:
                    ListenerDispatcher.logError(decode(605, 634, -330), decode(634, 679, -1610));
                    return;
                case 20: {
                    // Checks exc against null before use. The cases marked the same way (20, 22,
                    // 24, 25) all do this first.
                    NullChecks.checkNotNull(exc, 0);
                    // The controller is looked up from the fragment, and a null result means no
                    // camera controller is attached and nothing is notified.
                    CameraStateHolder cameraStateHolder = AndroidUtils.getCameraController((CameraFragment) taskDispatcher.target);
                    if (cameraStateHolder != null) {
                        cameraStateHolder.onCameraError(exc);
                    }
                    return;
                }
                case 21:
                    Log.e(((CameraSession) taskDispatcher.target).tag, decode(742, 764, -4885));
                    return;
                case 22: {
                    NullChecks.checkNotNull(exc, 0);
                    CameraSession cameraSession = (CameraSession) taskDispatcher.target;
                    // The closing flag is cleared before the state holder is told about the error,
                    // so the holder sees the session as no longer closing.
                    cameraSession.closing = false;
                    CameraStateHolder cameraStateHolder = cameraSession.stateHolder;
                    if (cameraStateHolder != null) {
                        cameraStateHolder.onCameraError(exc);
                    }
                    return;
                }
                case 23:
                    ((CameraSession) taskDispatcher.target).previewTexture = null;
                    return;
                case 24:
                    NullChecks.checkNotNull(exc, 0);
                    break;
                case 25: {
                    NullChecks.checkNotNull(exc, 0);
                    ListenerList listeners = ((ViewBinder) taskDispatcher.target).listeners;
                    ImageSaver.dispatchError(exc, listeners.items);
                    return;
                }
                default:
                    break;
            }
            // Reached from type 24 and from unlisted types. The extra log post happens only when
            // debug flags are on.
            ListenerDispatcher.reportException(exc, 4, 0);
            if (DebugFlags.enabled) {
                TargetCallRunnable.postLog(exc, 10);
            }
        } else if (this instanceof PictureCallback) {
            PictureCallback pictureCallback = (PictureCallback) this;
            int type = pictureCallback.type;
            Object listener = pictureCallback.listener;
            // Any non-zero type also clears the shared ChatState pendingState, so a merged result
            // stored by the type 0 callback is not delivered later. Type 0 only reports the
            // failure.
            if (type != 0) {
                ((PictureListener) listener).onFailure(exc);
                ((ChatState) pictureCallback.chat).pendingState = null;
                return;
            }
            ((PictureListener) listener).onFailure(exc);
        } else if (this instanceof ReleaseCallback) {
            ReleaseCallback releaseCallback = (ReleaseCallback) this;
            // A non-zero type completes a WorkerGate and type 0 completes a TaskHolder, each under
            // its own lock. This mirrors TaskDispatcher types 9 and 0.
            if (releaseCallback.type != 0) {
                WorkerGate workerGate = (WorkerGate) releaseCallback.target;
                Object lock = workerGate.lock;
                synchronized (lock) {
                    // Returning here also skips the latch countdown below, so a waiter is released
                    // only when the gate was still waiting.
                    if (workerGate.state != SharedConstants.STATE_WAITING) {
                        return;
                    }
                    workerGate.state = SharedConstants.STATE_IDLE;
                    WorkerGate.checkNoPending(workerGate);
                    LifetimeTask lifetimeTask = workerGate.pendingTask;
                    workerGate.pendingTask = null;
                    if (lifetimeTask != null) {
                        ImageSaver.dispatchResult(lifetimeTask, exc);
                    }
                }
            } else {
                TaskHolder taskHolder = (TaskHolder) releaseCallback.target;
                synchronized (taskHolder.lock) {
                    if (!taskHolder.pending) {
                        // As with the gate, this early return leaves the latch untouched.
                        return;
                    }
                    taskHolder.pending = false;
                    LifetimeTask lifetimeTask = taskHolder.pendingTask;
                    taskHolder.pendingTask = null;
                    if (lifetimeTask != null) {
                        Object[] args = ArrayFactory.newArray();
                        ArgPacker.fillArgs(lifetimeTask, exc, args);
                        Errors.sendMessage(taskHolder.handler, args, 10);
                    }
                }
            }
            // The countdown runs after the lock is released and the pending task has been handed
            // off. A thread awaiting the latch therefore resumes after the state change.
            if (releaseCallback.notify) {
                ((CountDownLatch) releaseCallback.latch).countDown();
            }
        } else {
            CameraCallback cameraCallback = (CameraCallback) this;
            // The type picks both what target and payload hold and how they are cast. Types 6 and
            // 10 share a path, and types 2 and 3 share another.
            switch (cameraCallback.type) {
                // The controller is marked not busy before the error is forwarded, so a callback
                // that starts new work from onError finds the controller free.
                case 0:
                    ((CameraController) cameraCallback.target).busy = false;
                    ((CameraCallbackBase) cameraCallback.payload).onError(exc);
                    return;
                case 1: {
                    CameraCaptureController cameraCaptureController = (CameraCaptureController) cameraCallback.target;
                    // Capturing is cleared first, then the error is reported, then the controller
                    // passes it to the capture listener held in payload.
                    cameraCaptureController.capturing = false;
                    ListenerDispatcher.reportException(exc, 22, 0);
                    cameraCaptureController.reportError((CaptureListener) cameraCallback.payload, exc);
                    return;
                }
                case 2:
                case 3:
                    ((CameraCallbackBase) cameraCallback.payload).onError(exc);
                    return;
                case 4: {
                    ((CameraCallbackBase) cameraCallback.payload).onError(exc);
                    // After the error is forwarded, the holder is torn down: its scheduling key
                    // leaves the global listener map, its key is unregistered, and both fields are
                    // nulled. A later completion therefore finds nothing pending.
                    ResultHolder resultHolder = (ResultHolder) cameraCallback.target;
                    SchedulingKey schedulingKey = resultHolder.schedulingKey;
                    int sequenceNumber = ListenerDispatcher.sequenceNumber;
                    if (schedulingKey != null) {
                        ListenerDispatcher.listeners.remove(schedulingKey);
                    }
                    resultHolder.registry.unregister(resultHolder.key);
                    resultHolder.schedulingKey = null;
                    resultHolder.pending = null;
                    return;
                }
                case 5: {
                    // The texture is released and then still handed to the surface handler of the
                    // owning preview. onResult does the same for this type.
                    SurfaceTexture surfaceTexture = (SurfaceTexture) cameraCallback.payload;
                    surfaceTexture.release();
                    SurfaceHandler surfaceHandler = CameraPreview.getSurfaceHandler(((TexturePreviewSurface) ((SurfaceTextureHandler) cameraCallback.target).target).owner);
                    surfaceHandler.setSurface(surfaceTexture);
                    return;
                }
                case 6:
                    // Restores the preview orientation and then falls through to case 10, so both
                    // types end by reporting onFailure to the picture listener.
                    CameraPreview.restoreOrientation((CameraPreview) cameraCallback.target);
                    // falls through
                case 10:
                    ((PictureListener) cameraCallback.payload).onFailure(exc);
                    return;
                case 7: {
                    CameraPreview cameraPreview = (CameraPreview) cameraCallback.target;
                    // The stored request is cleared before anyone is notified. The wrapped
                    // callback is optional here, unlike in most other cases.
                    cameraPreview.captureRequest = null;
                    CameraCallbackBase next = (CameraCallbackBase) cameraCallback.payload;
                    if (next != null) {
                        next.onError(exc);
                    }
                    List list = cameraPreview.sessionTracker.items;
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((CameraListener) list.get(i)).onPreviewError(exc);
                    }
                    return;
                }
                case 11:
                    // Posted by SwapCallback.onResult to the first preview's service. A failure at
                    // that step is logged and forwarded to the SwapCallback's next.
                    ListenerDispatcher.logError(decode(423, 452, -5275), decode(452, 511, -8945));
                    ((SwapCallback) cameraCallback.target).next.onError(exc);
                    return;
                case 12:
                    ListenerDispatcher.logError(decode(511, 540, -4466), decode(540, 605, -4116));
                    ((CameraCallbackBase) cameraCallback.payload).onError(exc);
                    return;
                case 13: {
                    NullChecks.checkNotNull(exc, 0);
                    // Same lookup as TaskDispatcher type 20, but here the fragment sits in payload
                    // instead of target.
                    CameraStateHolder cameraStateHolder = AndroidUtils.getCameraController((CameraFragment) cameraCallback.payload);
                    if (cameraStateHolder != null) {
                        cameraStateHolder.onCameraError(exc);
                    }
                    return;
                }
                case 14: {
                    // The session's texture reference is dropped, the texture released, and the
                    // texture passed to the session's surface handler when one exists.
                    CameraSession cameraSession = (CameraSession) cameraCallback.payload;
                    cameraSession.previewTexture = null;
                    SurfaceTexture surfaceTexture = (SurfaceTexture) cameraCallback.target;
                    surfaceTexture.release();
                    SurfaceHandler surfaceHandler = cameraSession.surfaceHandler;
                    if (surfaceHandler != null) {
                        surfaceHandler.setSurface(surfaceTexture);
                    }
                    return;
                }
                default: {
                    ((CameraCallbackBase) cameraCallback.payload).onError(exc);
                    List list = ((CameraPreview) cameraCallback.target).sessionTracker.items;
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((CameraListener) list.get(i)).onSessionError(exc);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Delivers a success result. Its branch layout matches onError, but the work in each branch
     * differs. The swap chain runs through three of these branches in turn, and the
     * ReleaseCallback path can throw while it holds the gate lock.
     */
    public void onResult(Object obj) {
        if (this instanceof LogErrorCallback) {
            LogErrorCallback logErrorCallback = (LogErrorCallback) this;
            ListenerDispatcher.logDebug(decode(764, 793, -3801), decode(793, 830, -2874));
            ChatState chatState = logErrorCallback.chat;
            String tag = logErrorCallback.tag;
            // The next callback is attached to the chat state under this callback's tag. Nothing
            // is forwarded directly.
            ChatState.attach(logErrorCallback.next, chatState, tag);
        } else if (this instanceof ViewCallback) {
            ViewCallback viewCallback = (ViewCallback) this;
            // The decoded tag is kept in a local because the swap steps below log several messages
            // under it.
            String logTag = decode(830, 859, -8410);
            ListenerDispatcher.logDebug(logTag, decode(859, 895, -2532));
            ChatState chatState = viewCallback.chat;
            CameraPreview cameraPreview = chatState.preview;
            CameraPreview otherPreview = cameraPreview;
            // The secondary preview is created the first time only. Later calls reuse
            // chatState.preview and skip this block.
            if (cameraPreview == null) {
                int mode = viewCallback.mode;
                View view = viewCallback.view;
                ListenerDispatcher.logDebug(logTag, decode(895, 922, -7478));
                CameraPreview activePreview = chatState.activePreview;
                PreviewSurface previewSurface = activePreview.previewView;
                Context context = previewSurface.getContext();
                PreviewSurface newSurface;
                if (view != null) {
                    // A TextureView gets a TexturePreviewSurface and any other view a
                    // ViewPreviewSurface, both wrapping the active preview's surface. With no
                    // view, a StubPreviewSurface copies the active surface's context, width and
                    // height.
                    newSurface = view instanceof TextureView ? new TexturePreviewSurface(view, previewSurface) : new ViewPreviewSurface(view, previewSurface);
                } else {
                    StubPreviewSurface stubPreviewSurface = new StubPreviewSurface();
                    newSurface = stubPreviewSurface;
                    stubPreviewSurface.context = previewSurface.getContext();
                    stubPreviewSurface.width = previewSurface.getWidth();
                    stubPreviewSurface.height = previewSurface.getHeight();
                }
                DisplayHelper displayHelper = activePreview.displayHelper;
                String name = activePreview.name;
                CameraFacing cameraFacing = activePreview.cameraFacing;
                // Mode 1 selects camera index 0 and every other mode selects 1. For example mode 2
                // gives index 1.
                int cameraIndex = mode == 1 ? 0 : 1;
                SizeConstraint minSize = activePreview.minSize;
                SizeConstraint maxSize = activePreview.maxSize;
                boolean mirrored = activePreview.mirrored;
                ConfigFactory configFactory = activePreview.configFactory;
                cameraPreview = new CameraPreview(context, cameraFacing, minSize, maxSize, newSurface, displayHelper, configFactory, name, cameraIndex, mirrored, true);
                // The active preview records the new one as its parent, and the new preview takes
                // the active preview's facing, size limits, display helper, config factory, name
                // and mirroring.
                activePreview.parent = cameraPreview;
                SizeSelector sizeSelector = activePreview.meteringOptions;
                // Falls back to a DefaultSizeSelector(0) when the active preview has no metering
                // options.
                cameraPreview.setMeteringOptions(sizeSelector == null ? new DefaultSizeSelector(0) : sizeSelector);
                CameraPreview.getOrCreateConfig(activePreview).setFlag(CameraSessionFeatures.DEFAULT_FLAG);
                // The config is cleared on the new preview after the flag is set on the active
                // preview's config. The new preview is stored in the chat state and hidden until a
                // swap shows it.
                cameraPreview.cameraConfig = null;
                chatState.preview = cameraPreview;
                otherPreview = cameraPreview;
                cameraPreview.previewView.setVisible(false);
            }
            OutputSlot firstSlot;
            OutputSlot secondSlot;
            // In mode 1 the active preview is first and takes slotA, and the secondary takes
            // slotB. In any other mode the secondary is first with slotB and the active preview is
            // second with slotA.
            if (viewCallback.mode == 1) {
                cameraPreview = chatState.activePreview;
                firstSlot = chatState.slotA;
                secondSlot = chatState.slotB;
            } else {
                firstSlot = chatState.slotB;
                otherPreview = chatState.activePreview;
                secondSlot = chatState.slotA;
            }
            // If this swap fails, the failure comes back through TaskDispatcher type 17, which
            // logs it and forwards to this callback's next.
            TaskDispatcher onSwapFailed = new TaskDispatcher(viewCallback, 17);
            ListenerDispatcher.logDebug(logTag, decode(922, 948, -7190));
            CameraService cameraService = cameraPreview.cameraDevice;
            String sessionKey = chatState.sessionKey;
            // The swap starts on the first preview's camera service with flag 1. The follow-up
            // step to that same service uses flag 0.
            cameraService.postToService(new SwapCallback(firstSlot, secondSlot, onSwapFailed, cameraPreview, otherPreview, chatState), sessionKey, 1);
        } else if (this instanceof SwapCallback) {
            SwapCallback swapCallback = (SwapCallback) this;
            Payload payload = (Payload) obj;
            ListenerDispatcher.logDebug(decode(948, 977, -662), decode(977, 1009, -4499));
            ChatState chatState = swapCallback.chat;
            CameraPreview activePreview = chatState.activePreview;
            CameraPreview secondPreview = swapCallback.secondPreview;
            // The active camera id is updated only when the preview being configured is the active
            // one.
            if (activePreview == secondPreview) {
                chatState.activeId = payload.cameraId;
            }
            CameraService cameraService = secondPreview.cameraDevice;
            // The second preview's service gets its output slot, name and camera id before
            // anything is posted to the first preview's service. The second camera is therefore
            // configured first.
            cameraService.setOutput(swapCallback.secondSlot);
            cameraService.setName(chatState.name);
            secondPreview.setCameraId(payload.cameraId);
            CameraService firstService = swapCallback.firstPreview.cameraDevice;
            String sessionKey = chatState.sessionKey;
            // Carries this step's payload into a type 11 CameraCallback whose target is this
            // SwapCallback, so the last step can merge both cameras' payloads.
            firstService.postToService(new CameraCallback(payload, swapCallback, 11), sessionKey, 0);
        } else if (this instanceof TimedCallback) {
            TimedCallback timedCallback = (TimedCallback) this;
            // The start time is stamped before the wrapped callback runs, so any timing that
            // callback reads includes this result.
            timedCallback.timing.startTime = SystemClock.elapsedRealtime();
            timedCallback.callback.onResult(obj);
        } else if (this instanceof NoopCallback) {
            return;
        } else if (this instanceof CaptureTask) {
            CaptureTask captureTask = (CaptureTask) this;
            switch (captureTask.type) {
                case 0:
                    // Type 0 ignores success. Its controller work happens only on the error path.
                    return;
                case 1: {
                    Camera2Controller camera2Controller = (Camera2Controller) captureTask.target;
                    CaptureSettings captureSettings = (CaptureSettings) captureTask.payload;
                    // Type 1 starts a capture with the stored settings and the listener held in
                    // callback. The result object is not used.
                    camera2Controller.startCapture((CaptureListener) captureTask.callback, captureSettings);
                    return;
                }
                default: {
                    // The result is stored in the holder before forwarding, so the holder is up to
                    // date when the next callback runs.
                    Payload payload = (Payload) obj;
                    ((ResultHolder) captureTask.target).result = payload;
                    ((CameraCallbackBase) captureTask.callback).onResult(payload);
                    return;
                }
            }
        } else if (this instanceof PictureCallback) {
            PictureCallback pictureCallback = (PictureCallback) this;
            int type = pictureCallback.type;
            CaptureResult captureResult = (CaptureResult) obj;
            // Results are sorted by camera id. A result from the active camera fills first and any
            // other id fills second.
            Number cameraId = captureResult.get(CaptureResult.KEY_ID);
            if (type != 0) {
                // The non-zero type checks the id against null before unboxing it.
                CheckNulls.checkNotNull(cameraId);
                int id = cameraId.intValue();
                ChatState chatState = (ChatState) pictureCallback.chat;
                if (id == chatState.activeId) {
                    pictureCallback.first = captureResult;
                } else {
                    pictureCallback.second = captureResult;
                }
                // Both halves must be present and a merged result must have been stored by the
                // type 0 callback. Then that merged result is reported once through onProgress and
                // cleared, so a repeat arrival does not report it again.
                if (pictureCallback.first != null) {
                    CaptureResult pendingState = chatState.pendingState;
                    if (pendingState != null && pictureCallback.second != null) {
                        ((PictureListener) pictureCallback.listener).onProgress(pendingState);
                        chatState.pendingState = null;
                    }
                }
                return;
            }
            int id = cameraId.intValue();
            ChatState chatState = (ChatState) pictureCallback.chat;
            if (id == chatState.activeId) {
                pictureCallback.first = captureResult;
            } else {
                pictureCallback.second = captureResult;
            }
            CaptureResult first = (CaptureResult) pictureCallback.first;
            if (first != null) {
                Object second = pictureCallback.second;
                if (second != null) {
                    // The builder's defaults are immediately overwritten by the first result's
                    // fields. The merged result therefore matches the first camera, except that
                    // the second result is attached under KEY_STATE.
                    CaptureResultBuilder builder = new CaptureResultBuilder();
                    builder.valid = true;
                    builder.sensitivity = 0;
                    builder.focusState = 0;
                    builder.exposureTime = -1L;
                    builder.frameDuration = -1L;
                    builder.sensorTimestamp = -1L;
                    builder.rollingShutterSkew = -1L;
                    builder.flashFired = false;
                    builder.aperture = first.aperture;
                    builder.focalLength = first.focalLength;
                    builder.colorTransform = first.colorTransform;
                    builder.focusDistance = first.focusDistance;
                    builder.cropRegion = first.cropRegion;
                    builder.exposureRegions = first.exposureRegions;
                    builder.focusRegions = first.focusRegions;
                    builder.whiteBalanceRegions = first.whiteBalanceRegions;
                    builder.valid = first.valid;
                    builder.sensitivity = first.sensitivity;
                    builder.focusState = first.focusState;
                    builder.faces = first.faces;
                    builder.flashMode = first.flashMode;
                    builder.sceneMode = first.sceneMode;
                    builder.exposureTime = first.exposureTime;
                    builder.frameDuration = first.frameDuration;
                    builder.sensorTimestamp = first.sensorTimestamp;
                    builder.rollingShutterSkew = first.rollingShutterSkew;
                    builder.lensState = first.lensState;
                    builder.flashFired = first.flashFired;
                    builder.set(CaptureResult.KEY_STATE, second);
                    // The merged result is stored as the chat's pending state before onSuccess, so
                    // the non-zero type callback can later pass it to onProgress.
                    CaptureResult combined = chatState.pendingState = new CaptureResult(builder);
                    ((PictureListener) pictureCallback.listener).onSuccess(combined);
                }
            }
        } else if (this instanceof ReleaseCallback) {
            // Same split as in onError: a non-zero type completes a WorkerGate and type 0
            // completes a TaskHolder, each under its lock and only while still pending.
            ReleaseCallback releaseCallback = (ReleaseCallback) this;
            if (releaseCallback.type != 0) {
                CaptureResult captureResult = (CaptureResult) obj;
                WorkerGate workerGate = (WorkerGate) releaseCallback.target;
                Object lock = workerGate.lock;
                synchronized (lock) {
                    if (workerGate.state != SharedConstants.STATE_WAITING) {
                        return;
                    }
                    workerGate.state = SharedConstants.STATE_IDLE;
                    List list = workerGate.pendingActions.items;
                    // If any pending action remains, a state error is thrown while the lock is
                    // held. The gate has already moved to STATE_IDLE, and the latch below is not
                    // counted down.
                    if (0 < list.size()) {
                        list.get(0);
                        throw SharedHelpers.newStateError(decode(1009, 1028, -1434));
                    }
                    LifetimeTask lifetimeTask = workerGate.pendingTask;
                    workerGate.pendingTask = null;
                    if (lifetimeTask != null) {
                        ImageInfo imageInfo = ImageDataMapper.buildImageInfo(captureResult);
                        // On the main thread the task is stopped directly. Elsewhere the built
                        // image info is sent through the shared handler with code 10.
                        if (ImageSaver.isMainThread()) {
                            lifetimeTask.stop();
                        } else {
                            Handler handler = ImageSaver.getHandler();
                            Object[] args = ArrayFactory.newArray();
                            SharedHelpers.bindArgs(lifetimeTask, imageInfo, args);
                            Errors.sendMessage(handler, args, 10);
                        }
                    }
                }
            } else {
                TaskHolder taskHolder = (TaskHolder) releaseCallback.target;
                synchronized (taskHolder.lock) {
                    if (!taskHolder.pending) {
                        return;
                    }
                    taskHolder.pending = false;
                    LifetimeTask lifetimeTask = taskHolder.pendingTask;
                    taskHolder.pendingTask = null;
                    if (lifetimeTask != null) {
                        Object[] args = ArrayFactory.newArray();
                        ArgPacker.fillArgs(lifetimeTask, obj, args);
                        // Success sends code 9 where the error path sends 10, along with the raw
                        // result object.
                        Errors.sendMessage(taskHolder.handler, args, 9);
                    }
                }
            }
            // As in onError, the countdown is reached only when the early returns above were not
            // taken and no exception was thrown.
            if (releaseCallback.notify) {
                ((CountDownLatch) releaseCallback.latch).countDown();
            }
        } else {
            CameraCallback cameraCallback = (CameraCallback) this;
            switch (cameraCallback.type) {
                case 1:
                    ((CameraCaptureController) cameraCallback.target).capturing = false;
                    return;
                case 2:
                case 3: {
                    // Types 2 and 3 store the payload in the holder before forwarding it, so the
                    // next callback can read it from the holder.
                    Payload payload = (Payload) obj;
                    ((ResultHolder) cameraCallback.target).result = payload;
                    ((CameraCallbackBase) cameraCallback.payload).onResult(payload);
                    return;
                }
                case 4: {
                    ((CameraCallbackBase) cameraCallback.payload).onResult(null);
                    ResultHolder resultHolder = (ResultHolder) cameraCallback.target;
                    SchedulingKey schedulingKey = resultHolder.schedulingKey;
                    int sequenceNumber = ListenerDispatcher.sequenceNumber;
                    if (schedulingKey != null) {
                        ListenerDispatcher.listeners.remove(schedulingKey);
                    }
                    resultHolder.registry.unregister(resultHolder.key);
                    resultHolder.schedulingKey = null;
                    resultHolder.pending = null;
                    return;
                }
                case 5: {
                    SurfaceTexture surfaceTexture = (SurfaceTexture) cameraCallback.payload;
                    surfaceTexture.release();
                    SurfaceHandler surfaceHandler = CameraPreview.getSurfaceHandler(((TexturePreviewSurface) ((SurfaceTextureHandler) cameraCallback.target).target).owner);
                    surfaceHandler.setSurface(surfaceTexture);
                    return;
                }
                case 6: {
                    // The orientation is restored before the listener's onProgress, which is the
                    // success counterpart of onFailure for this type.
                    CaptureResult captureResult = (CaptureResult) obj;
                    CameraPreview.restoreOrientation((CameraPreview) cameraCallback.target);
                    ((PictureListener) cameraCallback.payload).onProgress(captureResult);
                    return;
                }
                case 7: {
                    CameraPreview cameraPreview = (CameraPreview) cameraCallback.target;
                    // The stored request is cleared and an optional next callback gets null before
                    // the listeners' ready notification.
                    cameraPreview.captureRequest = null;
                    CameraCallbackBase next = (CameraCallbackBase) cameraCallback.payload;
                    if (next != null) {
                        next.onResult(null);
                    }
                    List list = cameraPreview.sessionTracker.items;
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((CameraListener) list.get(i)).onPreviewReady2();
                    }
                    return;
                }
                case 9: {
                    Payload payload = (Payload) obj;
                    CameraPreview cameraPreview = (CameraPreview) cameraCallback.target;
                    // The payload becomes the preview's capture request before resetState, and the
                    // camera id is then read back from that field. Listeners get the request as
                    // read after setCameraId.
                    cameraPreview.captureRequest = payload;
                    cameraPreview.resetState();
                    cameraPreview.setCameraId(cameraPreview.captureRequest.cameraId);
                    ListenerList sessionTracker = cameraPreview.sessionTracker;
                    Payload current = cameraPreview.captureRequest;
                    List list = sessionTracker.items;
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((CameraListener) list.get(i)).onPreviewReady(current);
                    }
                    ((CameraCallbackBase) cameraCallback.payload).onResult(cameraPreview.captureRequest);
                    // A frame is recorded on the shared meter only after the listeners and the
                    // wrapped callback have run.
                    FrameRateMeter frameRateMeter = FrameRateMeter.getInstance();
                    FrameRateMeter.recordFrame(frameRateMeter, 1, frameRateMeter.lastTime);
                    return;
                }
                case 10: {
                    CaptureResult captureResult = (CaptureResult) obj;
                    ((PictureListener) cameraCallback.payload).onSuccess(captureResult);
                    return;
                }
                case 11: {
                    Payload result = (Payload) obj;
                    // Final step of a swap, run after the first preview's service answers. It
                    // mirrors the second-preview step in SwapCallback.onResult with the first slot
                    // and first preview.
                    ListenerDispatcher.logDebug(decode(1099, 1128, -3242), decode(1128, 1159, -8491));
                    SwapCallback swapCallback = (SwapCallback) cameraCallback.target;
                    ChatState chatState = swapCallback.chat;
                    CameraPreview activePreview = chatState.activePreview;
                    CameraPreview firstPreview = swapCallback.firstPreview;
                    if (activePreview == firstPreview) {
                        chatState.activeId = result.cameraId;
                    }
                    CameraService cameraService = firstPreview.cameraDevice;
                    cameraService.setOutput(swapCallback.firstSlot);
                    cameraService.setName(chatState.name);
                    firstPreview.setCameraId(result.cameraId);
                    Payload previous = (Payload) cameraCallback.payload;
                    // The combined session takes capabilities, params, camera id and extra from
                    // the second camera's payload carried in this callback, and the first camera's
                    // payload as its result.
                    PreviewSession previewSession = new PreviewSession(previous.capabilities, previous.params, previous.cameraId);
                    previewSession.extra = previous.extra;
                    previewSession.result = result;
                    Payload combined = new Payload(previewSession);
                    // The merged payload goes to the SwapCallback's next, which closes the chain
                    // started in ViewCallback.onResult.
                    swapCallback.next.onResult(combined);
                    return;
                }
                case 12:
                    // Type 12 logs under its own decoded tag and then forwards null instead of the
                    // result.
                    ListenerDispatcher.logDebug(decode(1028, 1057, -8702), decode(1057, 1099, -5384));
                    ((CameraCallbackBase) cameraCallback.payload).onResult(null);
                    return;
                case 13: {
                    // The capture is forwarded only when the fragment still has a session.
                    // Otherwise it is silently dropped.
                    CameraSession cameraSession = ((CameraFragment) cameraCallback.payload).session;
                    if (cameraSession != null) {
                        cameraSession.notifyCapture((CaptureListener) cameraCallback.target);
                    }
                    return;
                }
                case 14: {
                    CameraSession cameraSession = (CameraSession) cameraCallback.payload;
                    // Same texture teardown as the error path for this type, so success and
                    // failure leave the session in the same state.
                    cameraSession.previewTexture = null;
                    SurfaceTexture surfaceTexture = (SurfaceTexture) cameraCallback.target;
                    surfaceTexture.release();
                    SurfaceHandler surfaceHandler = cameraSession.surfaceHandler;
                    if (surfaceHandler != null) {
                        surfaceHandler.setSurface(surfaceTexture);
                    }
                    return;
                }
                default:
                    ((CameraCallbackBase) cameraCallback.payload).onResult(obj);
                    return;
            }
        }
    }
}
