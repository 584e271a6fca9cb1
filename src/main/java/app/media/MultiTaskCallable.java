/*
 * Runs one of nine small jobs chosen by the type field, and each job takes the target object and
 * one int argument. The jobs are: loading an animation by resource id, opening a legacy camera,
 * setting display rotation, setting zoom on a legacy or a Camera2 controller, opening a Camera2
 * camera, starting a media decoder, pumping encoded buffers from a codec input into a pipe, and
 * toggling a texture view's Lanczos filter. The target is cast to the class each case expects, so
 * a mismatched type and target throws ClassCastException. Each case sets one result for call to
 * return, and several of those results are int codes or zoom values.
 */
package app.media;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.Callable;

public class MultiTaskCallable implements Callable {
   private static short[] encoded = new short[]{30525, 30495, 30480, 30558, 30481, 30480, 30482, 30471, 30558, 30493, 30486, 30491, 30493, 30485, 30558, 30487, 30488, 30558, 30474, 30486, 30491, 30558, 30478, 30476, 30491, 30478, 30495, 30476, 30491, 30490, 30558, 30481, 30480, 30558, 30474, 30486, 30491, 30558, 30513, 30478, 30474, 30487, 30493, 30558, 30474, 30486, 30476, 30491, 30495, 30490, 27609, 27594, 27612, 27641, 27598, 27608, 22878, 22895, 22888, 22886, 22889, 22901, 22878, 32052, 32015, 32010, 32018, 32052, 27867, 27897, 27894, 27832, 27894, 27895, 27884, 27832, 27885, 27880, 27900, 27897, 27884, 27901, 27832, 27880, 27882, 27901, 27886, 27889, 27901, 27887, 27832, 27900, 27889, 27883, 27880, 27892, 27897, 27873, 27832, 27882, 27895, 27884, 27897, 27884, 27889, 27895, 27894, 28417, 28446, 28435, 28434, 28440, 28467, 28434, 28436, 28440, 28435, 28434, 28421, 25010, 25005, 24992, 24993, 25003, 24960, 24993, 24999, 25003, 24992, 24993, 25014, 27195, 27172, 27177, 27176, 27170, 27145, 27176, 27168, 27192, 27189, 27176, 27199, 24891, 24870, 24874, 24876, 24895, 24893, 24874, 24840, 24887, 24890, 24891, 24881, 24856, 24876, 24895, 24883, 24891, 24932, 24958, 24892, 24871, 24874, 24891, 24860, 24875, 24888, 24888, 24891, 24876, 24958, 24893, 24895, 24880, 24880, 24881, 24874, 24958, 24892, 24891, 24958, 24880, 24875, 24882, 24882, 27992, 27971, 27982, 27999, 28024, 27983, 27996, 27996, 27999, 27976, 27930, 27993, 27995, 27988, 27988, 27989, 27982, 27930, 27992, 27999, 27930, 27988, 27983, 27990, 27990};
   public final int type;
   public final Object target;
   public final int argument;

   /**
    * XORs encoded[start, end) with key, one char per short.
    */
   private static String decode(int start, int end, int key) {
      char[] charArray = new char[end - start];

      for(int index = 0; index < end - start; ++index) {
         charArray[index] = (char)(key ^ encoded[start + index]);
      }

      return new String(charArray);
   }

   public MultiTaskCallable(Object target, int argument, int type) {
      this.type = type;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final Object call() {
      Object result;
      switch(this.type) {
      case 0:
         LottieAnimationView lottieAnimationView = (LottieAnimationView)this.target;
         int lottieResId = this.argument;
         String obj = null;
         boolean src = lottieAnimationView.A03;
         Context context = ((View)lottieAnimationView).getContext();
         // When A03 is set, a cache key is built from three parts: a decoded prefix, one of two
         // decoded parts, and the resource id. The part is chosen by night mode, where uiMode
         // masked with 48 (UI_MODE_NIGHT_MASK) equals 32 (UI_MODE_NIGHT_YES). Otherwise the key is
         // null.
         if (src) {
            StringBuilder stringVal = SharedHelpers.newBuilder().append(decode(50, 56, 27563));
            obj = SharedHelpers.buildMessage((ObjectStrings.getConfiguration(context).uiMode & 48) == 32 ? decode(56, 63, 22785) : decode(63, 68, 32107), stringVal, lottieResId);
         }

         result = AnimationLoader.loadAnimation(context, obj, lottieResId);
         break;
      case 1:
         CameraController cameraController = (CameraController)this.target;
         int cameraIndex = this.argument;
         // Messages 30 and 31 are posted just before and after Camera.open, so they bracket the
         // blocking open; if open throws, 31 is not sent and no event is reported.
         ListenerDispatcher.postMessage(null, 30, 0);
         result = Camera.open(cameraIndex);
         ListenerDispatcher.postMessage(null, 31, 0);
         ListenerSet listenerSet = cameraController.listenerSet;
         if (listenerSet != null) {
            String cameraId = cameraController.cameraIds.getCameraId();
            // The open event, code 4, is posted to the main thread only when a listener set exists
            // and holds at least one listener.
            if (!listenerSet.listeners.isEmpty()) {
               ThreadUtils.runOnMainThread(new ReportEvent(4, cameraId, listenerSet));
            }
         }
         break;
      case 2:
         CameraController cameraController1 = (CameraController)this.target;
         int rotation = this.argument;
         cameraController1.ensureOpen(decode(68, 107, 27800));
         cameraController1.rotation = rotation;
         NullChecks.requireNonNull(cameraController1.camera);
         int rotation1;
         // Without a transformer, the camera orientation follows the stored rotation. With a
         // transformer, a mirrored one forces rotation 0 for the camera, and the transformer
         // receives the rotation in degrees instead.
         if (cameraController1.transformerAccess == null) {
            cameraController1.camera.setDisplayOrientation(CameraController.computeDisplayOrientation(cameraController1, cameraController1.rotation));
         } else {
            boolean mirrored = cameraController1.transformerAccess.isMirrored();
            cameraController1.camera.setDisplayOrientation(CameraController.computeDisplayOrientation(cameraController1, mirrored ? 0 : cameraController1.rotation));
            TransformerAccess transformerAccess = cameraController1.transformerAccess;
            int currentRotation = cameraController1.rotation;
            // The rotation index maps to degrees as 1 to 90, 2 to 180 and 3 to 270; any other
            // value, including 0, gives 0.
            if (currentRotation != 1) {
               if (currentRotation != 2) {
                  rotation1 = 270;
                  if (currentRotation != 3) {
                     rotation1 = 0;
                  }
               } else {
                  rotation1 = 180;
               }
            } else {
               rotation1 = 90;
            }

            transformerAccess.setDisplayRotation(rotation1);
         }

         // The preview size is read back from the camera parameters after the orientation change,
         // and it is pushed to the controller before the session payload is built.
         CameraKeys params = cameraController1.getParameters();
         CameraSize previewSize = (CameraSize)ArrayUtil.getParam(CameraKeys.PREVIEW_SIZE, params);
         CameraController.setPreviewSize(cameraController1, previewSize.width, previewSize.height);
         int activeCameraId = cameraController1.cameraId;
         CapabilitiesBase previewCapabilities = cameraController1.getCapabilities();
         PreviewSession previewSession = new PreviewSession(previewCapabilities, params, activeCameraId);
         result = new Payload(previewSession);
         break;
      case 3:
         CameraController cameraController2 = (CameraController)this.target;
         int requestedZoom = this.argument;
         // Zoom is applied only when the camera is connected and supports zoom; otherwise 0 is
         // returned. The value returned is the requested zoom as given, not a value read back from
         // the camera.
         if (cameraController2.isConnected() && cameraController2.zoomSupported) {
            cameraController2.zoomController.setZoom(requestedZoom);
         } else {
            requestedZoom = 0;
         }

         result = requestedZoom;
         break;
      case 4:
         Camera2Controller cameraController3 = (Camera2Controller)this.target;
         int zoomLevel = this.argument;
         int currentZoom = 0;
         // Returns 0 unless the camera is connected and the video session controller is closed
         // with a metering holder present. checkActive runs on every connected call, before the
         // closed test.
         if (cameraController3.isConnected()) {
            StateGuard camera2SessionController = cameraController3.sessionHolder.videoSessionController;
            camera2SessionController.checkActive(decode(0, 50, 30590));
            if (camera2SessionController.closed && cameraController3.meteringHolder != null) {
               CapabilitiesBase capabilities = cameraController3.meteringHolder.capabilities;
               CaptureSettings captureSettings = cameraController3.meteringHolder.captureSettings;
               SettingsParams settingsParams = cameraController3.meteringHolder.settingsParams;
               Rect activeRect = cameraController3.meteringHolder.activeRect;
               Rect rect = cameraController3.meteringHolder.previewRect;
               List zoomRatios = cameraController3.meteringHolder.zoomRatioList;
               // Zoom changes only when all settings objects and both rects are present and, with
               // smooth zoom on, a request is pending. Otherwise the current zoom is just read
               // back.
               if (captureSettings != null && settingsParams != null && capabilities != null && zoomRatios != null && (!cameraController3.meteringHolder.smoothZoomEnabled || cameraController3.meteringHolder.pendingRequest != null) && rect != null && activeRect != null) {
                  // The level is clamped into [minZoomIndex, maxZoomIndex]; with bounds 0 and 10,
                  // a request of 15 becomes 10 and -2 becomes 0. Nothing is sent if the clamped
                  // value already equals the current zoom.
                  int clampedVal = Math.min(Math.max(zoomLevel, cameraController3.meteringHolder.minZoomIndex), cameraController3.meteringHolder.maxZoomIndex);
                  if (clampedVal != cameraController3.meteringHolder.getCurrentZoom()) {
                     // Target and current progress are compared against zoomThreshold to detect a
                     // crossing. For example, threshold 0, current 0.2 and target -0.4 gives code
                     // 1.
                     float targetProgress = SessionHandler.mapRange(clampedVal, cameraController3.meteringHolder.minZoomIndex, cameraController3.meteringHolder.maxZoomIndex, -1.0F, 1.0F);
                     float originProgress = cameraController3.meteringHolder.getZoomFraction();
                     // 1: crossed below the threshold, 2: crossed above it, 0: no crossing
                     int lessThanFraction;
                     if (targetProgress < cameraController3.meteringHolder.zoomThreshold && originProgress >= cameraController3.meteringHolder.zoomThreshold) {
                        lessThanFraction = 1;
                     } else if (targetProgress >= cameraController3.meteringHolder.zoomThreshold && originProgress < cameraController3.meteringHolder.zoomThreshold) {
                        lessThanFraction = 2;
                     } else {
                        lessThanFraction = 0;
                     }

                     float zoomRatio = SessionHandler.mapRange(clampedVal, cameraController3.meteringHolder.minZoomIndex, cameraController3.meteringHolder.maxZoomIndex, -1.0F, 1.0F);
                     ParamSetter.set(settingsParams, CameraKeys.ZOOM_INDEX, clampedVal);
                     ParamSetter.set(settingsParams, CameraKeys.ZOOM_RATIO, zoomRatio);
                     // Without smooth zoom, the crop is applied directly from the zoom ratio list,
                     // whose entries are divided by 100, so 250 becomes 2.5.
                     if (!cameraController3.meteringHolder.smoothZoomEnabled) {
                        Rect srcCropRect = activeRect;
                        Rect dstCropRect = rect;
                        float zoomRatio1 = ArrayFiller.getZoomRatio(zoomRatios, clampedVal) / 100.0F;
                        SessionHandler.applyZoomCrop(srcCropRect, dstCropRect, zoomRatio1);
                     }

                     // The handler message carries the clamped index in arg1, 1 in arg2 and the
                     // crossing code as obj. Metering regions are then recomputed for the new
                     // zoom.
                     cameraController3.meteringHolder.handler.sendMessage(cameraController3.meteringHolder.handler.obtainMessage(1, clampedVal, 1, lessThanFraction));
                     Camera2Controller.applyMeteringRegions(cameraController3);
                  }
               }

               currentZoom = cameraController3.meteringHolder.getCurrentZoom();
            }
         }

         result = currentZoom;
         break;
      case 5:
         Camera2Controller cameraController4 = (Camera2Controller)this.target;
         int requestedCamera = this.argument;
         // The camera is opened with the result of hasCamera for the requested id. fastMode and
         // sessionActive are set only after that, so both stay unchanged if openCamera throws.
         Camera2Controller.openCamera(cameraController4, cameraController4.cameraIdManager.hasCamera(requestedCamera));
         cameraController4.fastMode = true;
         cameraController4.sessionActive = true;
         result = Payload.of(cameraController4);
         break;
      case 6:
         MediaDecoderApi mediaDecoderApi = (MediaDecoderApi)this.target;
         int flags = this.argument;
         // configure, start and startRendering run in that order on the same decoder, and that
         // decoder is returned.
         mediaDecoderApi.configure(flags);
         mediaDecoderApi.start();
         mediaDecoderApi.startRendering();
         result = mediaDecoderApi;
         break;
      case 7:
         CodecRenderer codecRenderer = (CodecRenderer)this.target;
         int priority = this.argument;
         // Low-latency mode replaces the requested thread priority with a fixed -4.
         android.os.Process.setThreadPriority(codecRenderer.lowLatencyMode ? -4 : priority);
         FrameLock threadLock = codecRenderer.threadLock;
         // The frame lock is taken only when it is enabled. It is closed after the loop on the
         // normal path, and through closeWithSuppressed when the loop throws.
         if (threadLock.isEnabled) {
            threadLock.lock();
         }

         try {
            // reported becomes true only after the end-of-stream buffer is released, and that ends
            // the loop. Cancellation, interruption or, with the lock enabled, a stop request end
            // the loop earlier without queuing end of stream.
            boolean reported = false;
            // feed buffers until stopped or the end of stream has been queued
            while (!reported && !codecRenderer.cancelled && !Thread.currentThread().isInterrupted() && (!threadLock.isEnabled || !codecRenderer.stopRequested)) {
               // The pipe and codec fields are read again before each use. A null at any read goes
               // to SharedChecks.fail, and if that returns, throw null raises
               // NullPointerException.
               CodecStage decoderPipe = codecRenderer.decoderPipe;
               if (decoderPipe == null) {
                  SharedChecks.fail(decode(107, 119, 28535));
                  throw null;
               }

               EncodedBuffer audioBuffer = decoderPipe.takeBuffer(codecRenderer.pollIntervalUs);
               // A null buffer means none was ready within pollIntervalUs, so the loop rechecks
               // its exit conditions and polls again.
               if (audioBuffer == null) {
                  continue;
               }

               String pipeMissing = decode(119, 131, 25028);
               decoderPipe = codecRenderer.decoderPipe;
               if (decoderPipe == null) {
                  SharedChecks.fail(pipeMissing);
                  throw null;
               }

               // A finished pipe, or a read of zero or fewer bytes, falls through to queuing end
               // of stream below.
               if (!decoderPipe.isFinished()) {
                  ByteBuffer byteBuffer = audioBuffer.getBuffer();
                  // A buffer without backing storage is logged and ends the loop with
                  // IllegalStateException.
                  if (byteBuffer == null) {
                     CodecRenderer.log(decode(143, 187, 24926));
                     IllegalStateException exception = SharedHelpers.newStateException(decode(187, 212, 27962));
                     throw exception;
                  }

                  String codecMissing = decode(131, 143, 27213);
                  CodecInput codec = codecRenderer.codec;
                  if (codec == null) {
                     SharedChecks.fail(codecMissing);
                     throw null;
                  }

                  int readBytes = codec.readInto(byteBuffer);
                  codec = codecRenderer.codec;
                  if (codec == null) {
                     SharedChecks.fail(codecMissing);
                     throw null;
                  }

                  // Timestamps are shifted by positionOffsetUs, so a codec time of 1,500,000 with
                  // an offset of 500,000 is queued as 1,000,000.
                  long timestamp = codec.getTimestamp() - codecRenderer.positionOffsetUs;
                  if (readBytes > 0) {
                     codec = codecRenderer.codec;
                     if (codec == null) {
                        SharedChecks.fail(codecMissing);
                        throw null;
                     }

                     audioBuffer.setBufferInfo(readBytes, timestamp, codec.getFlags());
                     decoderPipe = codecRenderer.decoderPipe;
                     if (decoderPipe == null) {
                        SharedChecks.fail(pipeMissing);
                        throw null;
                     }

                     decoderPipe.release(audioBuffer);
                     codec = codecRenderer.codec;
                     if (codec == null) {
                        SharedChecks.fail(codecMissing);
                        throw null;
                     }

                     // After each filled buffer is released, finish is called on the codec input
                     // before the next poll.
                     codec.finish();
                     continue;
                  }
               }

               // nothing more to read: queue the end-of-stream flag
               audioBuffer.setBufferInfo(0, 0L, 4);
               decoderPipe = codecRenderer.decoderPipe;
               if (decoderPipe == null) {
                  SharedChecks.fail(pipeMissing);
                  throw null;
               }

               decoderPipe.release(audioBuffer);
               reported = true;
            }
         } catch (Throwable failure) {
            try {
               throw failure;
            } finally {
               ResourceCloser.closeWithSuppressed(threadLock, failure);
            }
         }

         threadLock.close();
         result = null;
         break;
      default:
         RoundedTextureView roundedTextureView = (RoundedTextureView)this.target;
         int lanczos = this.argument;
         // Returns -6 when the view has not finished initialization; otherwise it switches the
         // filter and returns 0.
         if (!roundedTextureView.initialized.get()) {
            result = -6;
         } else {
            roundedTextureView.filter.useLanczosFilter(lanczos);
            result = 0;
         }
      }

      return result;
   }
}
