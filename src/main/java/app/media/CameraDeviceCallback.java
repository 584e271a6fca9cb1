/*
 * Records how an attempt to open a camera device ends and tears down controller state when that
 * device closes. onOpened, onDisconnected and onError publish the outcome through the opened,
 * device and error fields, then signal openWaiter. cancel waits on that gate, and get reads the
 * fields afterwards. Once a device is held, later disconnects and errors go to the controller's
 * error reporting instead. onClosed acts only for the controller's current device, clearing its
 * session, request builders, request tracker, recorder and video capture session in that order.
 */
package app.media;

import android.hardware.camera2.CameraDevice;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class CameraDeviceCallback extends CameraDevice.StateCallback implements CameraFuture {
   /**
    * Masked character data read only by decode. Each message is a slice given by a start and end
    * index, with its own key.
    */
   private static short[] charTable = {2140, 2147, 2166, 2173, 2099, 2128, 2162, 2174, 2166, 2145, 2162, 2099, 2172, 2147,
           2166, 2145, 2162, 2151, 2170, 2172, 2173, 2099, 2171, 2162, 2144, 2173, 2100, 2151, 2099, 2160, 2172, 2174,
           2147, 2175, 2166, 2151, 2166, 2167, 2099, 2154, 2166, 2151, 2109, -23097, -23098, -23049, -23093, -23095,
           -23099, -23091, -23078, -23095, -23049, -23093, -23100, -23097, -23077, -23091, -23092, -23049, -23077,
           -23076, -23097, -23080, -23049, -23074, -23103, -23092, -23091, -23097, -23049, -23078, -23091, -23093,
           -23097, -23078, -23092, -23103, -23098, -23089, 9590, 9562, 9536, 9561, 9553, 9493, 9563, 9562, 9537, 9493,
           9562, 9541, 9552, 9563, 9493, 9558, 9556, 9560, 9552, 9543, 9556, 9499, 9493, 9594, 9541, 9552, 9543, 9556,
           9537, 9564, 9562, 9563, 9493, 9553, 9564, 9542, 9558, 9562, 9563, 9563, 9552, 9558, 9537, 9552, 9553, 9499,
           13322, 13352, 13348, 13356, 13371, 13352, 13417, 13345, 13352, 13370, 13417, 13355, 13356, 13356, 13351,
           13417, 13357, 13344, 13370, 13354, 13350, 13351, 13351, 13356, 13354, 13373, 13356, 13357, 13415, -20779,
           -20743, -20765, -20742, -20750, -20810, -20744, -20743, -20766, -20810, -20743, -20762, -20749, -20744,
           -20810, -20747, -20745, -20741, -20749, -20764, -20745, -20808, -20810, -20775, -20762, -20749, -20764,
           -20745, -20766, -20737, -20743, -20744, -20810, -20749, -20764, -20764, -20743, -20764, -20820, -20810,
           -16408, -16429, -16426, -16429, -16430, -16438, -16429, -16483, -16418, -16420, -16432, -16424, -16433,
           -16420, -16483, -16424, -16433, -16433, -16430, -16433, -16493, -31857, -31827, -31839, -31831, -31810,
           -31827, -31764, -31832, -31831, -31814, -31835, -31825, -31831, -31764, -31836, -31827, -31809, -31764,
           -31831, -31838, -31825, -31837, -31815, -31838, -31816, -31831, -31810, -31831, -31832, -31764, -31827,
           -31764, -31830, -31827, -31816, -31827, -31840, -31764, -31831, -31810, -31810, -31837, -31810, -31774,
           -19803, -19833, -19829, -19837, -19820, -19833, -19770, -19838, -19825, -19819, -19833, -19836, -19830,
           -19837, -19838, -19766, -19770, -19838, -19837, -19824, -19825, -19835, -19837, -19770, -19818, -19831,
           -19830, -19825, -19835, -19809, -19770, -19837, -19820, -19820, -19831, -19820, -19768, -19814, -19802,
           -19797, -19780, -19797, -19730, -19793, -19780, -19797, -19730, -19782, -19807, -19807, -19730, -19805,
           -19793, -19808, -19785, -19730, -19807, -19778, -19797, -19808, -19730, -19795, -19793, -19805, -19797,
           -19780, -19793, -19730, -19798, -19797, -19784, -19801, -19795, -19797, -19779, -19744, -23015, -22981,
           -22985, -22977, -23000, -22981, -22918, -22989, -22988, -22918, -22993, -22999, -22977, -22918, -22984,
           -23005, -22918, -22990, -22989, -22979, -22990, -22977, -23000, -22918, -22998, -23000, -22989, -22987,
           -23000, -22989, -22994, -23005, -22918, -22983, -22987, -22985, -22998, -22987, -22988, -22977, -22988,
           -22994, -22924};
   /**
    * Set by onOpened and cleared by onClosed. While it is null, onDisconnected and onError treat
    * an event as a failed open rather than a runtime fault.
    */
   public CameraDevice device;
   /**
    * Stored only when an open fails, and thrown by get.
    */
   public CameraOpenException error;
   /**
    * Three states: null until the first outcome callback, TRUE after onOpened, FALSE after a
    * failed open.
    */
   public Boolean opened;
   public final CameraSessionListener callbacks;
   /**
    * Armed in the constructor and signaled once an open outcome is known.
    */
   public final ConditionGate openWaiter;
   public final SessionHolder session;

   // Decodes an XOR-masked string from charTable.
   private static String decode(int start, int end, int key) {
      // The result has end - start characters, so decode(0x2b, 0x50, k) yields 37. An end below
      // start makes the array size negative, which throws NegativeArraySizeException.
      char[] buf = new char[end - start];

      for (int i = 0; i < end - start; ++i) {
         buf[i] = (char) (charTable[start + i] ^ key);
      }

      return new String(buf);
   }

   public CameraDeviceCallback(SessionHolder session, CameraSessionListener callbacks) {
      this.openWaiter = new ConditionGate();
      this.session = session;
      this.callbacks = callbacks;
      // The gate is armed at construction, before any callback on this object can signal it.
      this.openWaiter.arm(0L);
   }

   @Override
   public void cancel() {
      // Despite the method name, nothing is cancelled. It only waits on openWaiter until an open
      // outcome has been recorded.
      this.openWaiter.await();
   }

   @Override
   public Object get() {
      // opened is read once into a local, so all three branches test the same value.
      Boolean state = this.opened;
      // No open, disconnect or error callback has arrived yet.
      if (state == null) {
         throw RuntimeHelpers.newException(CameraDeviceCallback.decode(0, 0x2b, 2067));
      }
      // FALSE means onDisconnected or onError stored error before signaling.
      if (!state) {
         throw this.error;
      }
      CameraDevice result = this.device;
      // onClosed clears device but leaves opened alone, so TRUE does not guarantee a non-null
      // device here.
      NullGuard.requireNonNull(result);
      return result;
   }

   @Override
   public void onClosed(CameraDevice p_device) {
      super.onClosed(p_device);
      // device is cleared first, so a later onDisconnected or onError is handled as an open
      // failure.
      this.device = null;
      SessionHolder window = this.session;
      if (window != null) {
         Camera2Controller controller = window.controller;
         // Only the controller's current device is torn down. A callback for an older device
         // leaves controller state untouched.
         if (controller.cameraDevice == p_device) {
            Camera2Session videoSessionController = controller.videoSessionController;
            ListenerGroup closeListeners = controller.closeListeners;
            if (closeListeners != null) {
               String name = controller.cameraSpec.getName();
               // Close listeners are posted to Dispatcher only when the group exists and holds at
               // least one listener.
               if (!closeListeners.listeners.isEmpty()) {
                  Dispatcher.post(new IndexedTask(5, name, closeListeners));
               }
            }
            // All references to the closed device and its session and builders are dropped, so
            // later code cannot use them.
            controller.deviceOpened = false;
            controller.sessionActive = false;
            controller.cameraDevice = null;
            controller.currentSession = null;
            controller.previewBuilder = null;
            controller.stillBuilder = null;
            controller.sessionConfig = null;
            // Pending handler message 1 is removed, and every request, result, session, surface
            // and callback reference is dropped.
            RequestTracker tracker = controller.requestTracker;
            if (tracker != null) {
               tracker.handler.removeMessages(1);
               tracker.currentRequest = null;
               tracker.pendingResult = null;
               tracker.lastResult = null;
               tracker.session = null;
               tracker.surface = null;
               tracker.onComplete = null;
               tracker.onFailure = null;
               tracker.onProgress = null;
            }
            controller.previewSurfaceTarget.stop();
            controller.stillCaptureController.release();
            SessionState videoRecorder = controller.videoRecorder;
            // Recorder cleanup runs when work is pending and either no recording is active or the
            // recorder is forced. Example: pending true, recording true, forced false skips it.
            if (videoRecorder.pending && (!controller.recording || videoRecorder.forced)) {
               FileResponse response = new FileResponse(window, 11);
               FutureTask future = controller.cameraManager.submit(new ArrayData(window, 12), CameraDeviceCallback.decode(0x2b, 0x50, -23128), response);
               try {
                  // get blocks this callback until the submitted task ends. Its failures are
                  // posted to Pose, and also reported when verbose, but they are not rethrown.
                  future.get();
               } catch (InterruptedException | ExecutionException exception) {
                  Pose.post(exception, 4, 0);
                  if (BuildFlags.verbose) {
                     ErrorSink.report(exception, 10);
                  }
               }
            }

            if (videoSessionController.captureSession != null) {
               // The active request is switched off under Camera2Session.LOCK. Aborting and
               // closing happen outside the lock, their exceptions are discarded, and the field is
               // cleared either way.
               synchronized (Camera2Session.LOCK) {
                  SessionRequest request = videoSessionController.activeRequest;
                  if (request != null) {
                     request.active = false;
                     videoSessionController.activeRequest = null;
                  }
               }
               try {
                  videoSessionController.captureSession.abortCaptures();
                  videoSessionController.captureSession.close();
               } catch (Exception ignored) {
               }
               videoSessionController.captureSession = null;
            }
            // The stored camera id is cleared only when it matches this device's id.
            String deviceId = p_device.getId();
            CameraIdSolution solution = controller.cameraIdHolder;
            if (deviceId.equals(solution.cameraId)) {
               solution.clear();
               solution.cameraId = null;
            }
         }
      }
   }

   @Override
   public void onDisconnected(CameraDevice p_device) {
      // With no device held, a disconnect means the open failed: FALSE and an error are stored
      // before waiters are woken.
      if (this.device == null) {
         this.opened = BoxedValues.falseValue();
         this.error = new CameraOpenException(CameraDeviceCallback.decode(0x50, 0x7e, 9525));
         this.openWaiter.signal();
      } else {
         CameraSessionListener listener = this.callbacks;
         if (listener != null) {
            Camera2Controller controller = listener.controller;
            // With a device held, the disconnect is reported to the controller at level 2,
            // provided a listener exists.
            Camera2Controller.reportError(controller, CameraDeviceCallback.decode(0x7e, 0x9b, 13385), 2);
         }
      }
   }

   @Override
   public void onError(CameraDevice p_device, int errorCode) {
      if (this.device == null) {
         this.opened = BoxedValues.falseValue();
         StringBuilder buf = RuntimeHelpers.newStringBuilder();
         // The numeric errorCode is appended after the decoded prefix to build the failure
         // message.
         String message = RuntimeHelpers.appendNumber(CameraDeviceCallback.decode(0x9b, 0xc3, -20842), buf, errorCode);
         this.error = new CameraOpenException(message);
         this.openWaiter.signal();
      } else {
         CameraSessionListener listener = this.callbacks;
         if (listener != null) {
            Camera2Controller payload = listener.controller;
            String text;
            int level;
            // Codes follow CameraDevice.StateCallback: 1 camera in use, 2 too many cameras in use,
            // 3 disabled, 4 device error, 5 service error. Codes 4 and 5 share one message at
            // level 100. All others, including unknown codes, report at level 1.
            switch (errorCode) {
               case 1:
                  text = CameraDeviceCallback.decode(0x150, 0x17b, -22950);
                  level = 1;
                  break;
               case 2:
                  text = CameraDeviceCallback.decode(0x129, 0x150, -19762);
                  level = 1;
                  break;
               case 3:
                  text = CameraDeviceCallback.decode(0x104, 0x129, -19738);
                  level = 1;
                  break;
               case 4:
               case 5:
                  level = 100;
                  text = CameraDeviceCallback.decode(0xd8, 0x104, -31796);
                  break;
               default:
                  text = CameraDeviceCallback.decode(0xc3, 0xd8, -16451);
                  level = 1;
            }
            Camera2Controller.reportError(payload, text, level);
         }
      }
   }

   @Override
   public void onOpened(CameraDevice p_device) {
      // Both fields are written before signal, so a caller that waited on the gate finds them set.
      this.opened = RuntimeHelpers.boxedTrue();
      this.device = p_device;
      this.openWaiter.signal();
   }
}
