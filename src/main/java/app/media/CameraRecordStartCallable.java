/*
 * Starts video recording on a CameraController and returns the recording session it stores. call
 * reads the camera and capability settings, picks a CamcorderProfile and may override its size,
 * rate and bitrate, then reuses or builds a recorder and records to a path or a file descriptor.
 * Controller fields are written as side effects: the stabilization values, videoRecorder,
 * callbacks and recordingSession. Every step runs inside one Trace section, and that section is
 * closed even if a step throws.
 */
package app.media;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Trace;

import java.io.FileDescriptor;
import java.util.HashSet;
import java.util.concurrent.Callable;

public final class CameraRecordStartCallable implements Callable {
   private static short[] encoded = new short[]{27721, 27755, 27751, 27759, 27768, 27755, 27707, 27726, 27759, 27772, 27747, 27753, 27759, 27684, 27769, 27774, 27755, 27768, 27774, 27740, 27747, 27758, 27759, 27749, 27736, 27759, 27753, 27749, 27768, 27758, 27747, 27748, 27757, 27684, 27769, 27774, 27755, 27768, 27774, 27740, 27747, 27758, 27759, 27749, 27742, 27755, 27769, 27745, 27684, 27753, 27755, 27750, 27750};
   public final CameraController cameraController;
   public final String outputPath;
   public final FileDescriptor fileDescriptor;
   public final long timestamp;

   /**
    * XORs encoded[start, end) with key, one char per short.
    */
   private static String decode(int start, int end, int key) {
      char[] xData = new char[end - start];

      for(int xIndex = 0; xIndex < end - start; ++xIndex) {
         xData[xIndex] = (char)(key ^ encoded[xIndex + start]);
      }

      return new String(xData);
   }

   public CameraRecordStartCallable(CameraController cameraController, FileDescriptor fileDescriptor, String outputPath, long timestamp) {
      this.cameraController = cameraController;
      this.outputPath = outputPath;
      this.fileDescriptor = fileDescriptor;
      this.timestamp = timestamp;
   }

   @Override
   public final Object call() {
      CameraController controller = this.cameraController;
      String path = this.outputPath;
      FileDescriptor descriptor = this.fileDescriptor;
      long startTimestamp = this.timestamp;
      Trace.beginSection(decode(0, 53, 27658));
      try {
      HashSet allowed = SdkExemptionSets.allowedClasses;
      // When no allowed flag matches, the capture guard is prepared here, before any settings are
      // read. When one does match, preparation waits until a new recorder must be built, and it is
      // skipped if a recorder is reused.
      if (!DeviceUtils.containsAnyFlag(allowed)) {
         controller.captureGuard.prepare();
      }

      ProfileProvider profileProvider = controller.profileProvider;
      CameraKeys cameraParams = profileProvider.getCameraParams(controller.cameraId);
      controller.stabilizationEnabled = AndroidUtils.evaluateBoolean(CameraKeys.STABILIZATION_ENABLED, cameraParams);
      CameraKey stabilizationKey = CameraKeys.STABILIZATION_MODE;
      controller.stabilizationMode = AndroidUtils.evaluateInt(stabilizationKey, cameraParams);
      CameraKeys videoParams = profileProvider.getCameraParams(controller.cameraId);
      boolean flagged = DeviceUtils.containsAnyFlag(allowed);
      CameraSessionFeatures capabilities = controller.cameraCapabilities;
      NullChecks.requireNonNull(capabilities);
      // If parsing yields -1, or the camera has no profile for the parsed quality, quality falls
      // back to 1 (CamcorderProfile.QUALITY_HIGH).
      int quality = SharedHelpers.parseTrimmedInt(capabilities.getValue(CameraSessionFeatures.PROFILE_KEY));
      if (quality == -1 || !CamcorderProfile.hasProfile(controller.cameraId, quality)) {
         quality = 1;
      }

      CameraHelper cameraHelper = controller.cameraHelper;
      CamcorderProfile profile = CamcorderProfile.get(CameraHelper.findCameraId(cameraHelper, controller.cameraId), quality);
      // The video-size key is used first and the preview size is the fallback, so the null check
      // needs only one of the two to be present.
      CameraSize videoSize = (CameraSize)videoParams.get(CameraKeys.VIDEO_SIZE);
      if (videoSize == null) {
         videoSize = (CameraSize)videoParams.get(CameraKeys.PREVIEW_SIZE);
      }

      NullChecks.requireNonNull(videoSize);
      int height = videoSize.height;
      // Profile fields are overwritten when no allowed flag matched or quality is the fallback 1.
      // The codec becomes 2 (MediaRecorder.VideoEncoder.H264), the chosen frame size and rate are
      // set, and the bitrate becomes 5, 3 or 1 Mbps for high, medium or low; any other quality
      // value keeps the profile's own bitrate.
      if (!flagged || quality == 1) {
         profile.videoCodec = 2;
         profile.videoFrameWidth = videoSize.width;
         profile.videoFrameHeight = height;
         profile.videoFrameRate = AndroidUtils.evaluateInt(CameraKeys.VIDEO_FRAME_RATE, videoParams);
         Object bitrateQuality = controller.cameraCapabilities.getValue(CameraSessionFeatures.BITRATE_QUALITY_KEY);
         if (bitrateQuality.equals(BitrateQuality.HIGH)) {
            profile.videoBitRate = 5000000;
         } else if (bitrateQuality.equals(BitrateQuality.MEDIUM)) {
            profile.videoBitRate = 3000000;
         } else if (bitrateQuality.equals(BitrateQuality.LOW)) {
            profile.videoBitRate = 1000000;
         }
      }

      int orientation;
      if (!controller.audioEnabled || Integer.valueOf(orientation = cameraHelper.getDisplayOrientation(controller.cameraId, controller.displayRotation)) == null) {
         orientation = cameraHelper.getDisplayOrientation(controller.cameraId, controller.displayRotation);
      }

      int cameraId = controller.cameraId;
      boolean highSpeed = AndroidUtils.evaluateBoolean(CameraKeys.HIGH_SPEED, cameraParams);
      TransformerAccess transformerAccess = controller.transformerAccess;
      NullChecks.requireNonNull(transformerAccess);
      EventListener recorder = transformerAccess.getRecorder();
      controller.videoRecorder = recorder;
      // With no recorder from the transformer, stabilization and orientation are first pushed into
      // the profile setting and then a recorder is built. Stabilization mode is 3 when flash is
      // disabled and 0 otherwise, and it is set only if the profile supports it.
      if (recorder == null) {
         if (DeviceUtils.containsAnyFlag(allowed)) {
            controller.captureGuard.prepare();
         }

         ProfileSetting profileSetting = profileProvider.getProfileSetting(cameraId);
         boolean flashOff = !AndroidUtils.evaluateBoolean(CameraKeys.FLASH_ENABLED, cameraParams);
         if (ArrayFiller.isSupported(CapabilitiesBase.STABILIZATION_CAPABLE, profileSetting.capabilities)) {
            ParamSetter.setForProfile(stabilizationKey, profileSetting, flashOff ? 3 : 0);
         }

         ParamSetter.setForProfile(CameraKeys.DISPLAY_ORIENTATION, profileSetting, orientation);
         profileSetting.apply();
         RecorderCallbacks callbacks = controller.callbacks;
         // Callbacks are created once and cached on the controller, so later recorders share them.
         if (callbacks == null) {
            callbacks = new DefaultCallbacks(controller, 0);
            controller.callbacks = callbacks;
         }

         recorder = new VideoRecorderImpl(callbacks);
         controller.videoRecorder = recorder;
      }

      try {
         // A non-null path takes priority; the descriptor is required only when the path is null.
         if (path != null) {
            controller.recordingSession = recorder.startRecording(profile, path, cameraId, orientation, controller.audioEnabled, highSpeed, false, false);
         } else {
            NullChecks.requireNonNull(descriptor);
            controller.recordingSession = recorder.startRecordingToDescriptor(profile, descriptor, cameraId, orientation, controller.audioEnabled, highSpeed, false);
         }
      } finally {
         Camera camera = controller.camera;
         NullChecks.requireNonNull(camera);
         camera.lock();
      }

      ExportContext session = controller.recordingSession;
      NullChecks.requireNonNull(session);
      // The caller's timestamp is attached to the session before the session is returned.
      session.put(ExportContext.TIMESTAMP_KEY, startTimestamp);
      return controller.recordingSession;
      } finally {
         Trace.endSection();
      }
   }
}
