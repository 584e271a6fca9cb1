/*
 * Connects a preview view to a camera service and manages both a single camera and a paired
 * primary/secondary setup. The constructor chooses the camera API, builds the controller and
 * creates a ChatState coordinator unless in proxy mode. startPreview locks the host activity's
 * orientation, stores the pending config and callback, and opens the preview, or in paired mode
 * binds both cameras through the coordinator. setActive and startSession connect the controller
 * once the view is ready. releaseSession later uses the stored config and callback to stop the
 * cameras, and stopPreview detaches listeners and closes the controller. onOrientationChanged
 * either reapplies the view-to-sensor transform or sends a new display rotation, and it uses
 * lastRotation to decide which.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;

import java.util.Map;

public class CameraPreview {

   /**
    * Encoded text table: decryptString takes the slice from start to end and XORs each short with
    * the caller's key to make one char, so each call site's range and key belong together.
    */
   private static short[] staticEncryptedData = {-6418,-6452,-6464,-6456,-6433,-6452,-6402,-6456,-6433,-6437,-6460,-6450,-6456,-6515,-6455,-6462,-6456,-6434,-6461,-6518,-6439,-6515,-6434,-6440,-6435,-6435,-6462,-6433,-6439,-6515,-6434,-6456,-6439,-6439,-6460,-6461,-6454,-6515,-6440,-6435,-6515,-6435,-6433,-6456,-6437,-6460,-6456,-6438,-6515,-6464,-6452,-6439,-6433,-6460,-6443,-6525,-6302,-6336,-6321,-6321,-6322,-6315,-6399,-6330,-6332,-6315,-6399,-6319,-6317,-6332,-6313,-6328,-6332,-6314,-6399,-6318,-6328,-6309,-6332,-6387,-6399,-6324,-6336,-6312,-6333,-6332,-6399,-6334,-6336,-6324,-6332,-6317,-6336,-6399,-6314,-6336,-6318,-6399,-6321,-6332,-6313,-6332,-6317,-6399,-6328,-6321,-6328,-6315,-6328,-6336,-6323,-6328,-6318,-6332,-6331,-6385,-6357,-6399,-6334,-6327,-6336,-6317,-6336,-6334,-6315,-6332,-6317,-6328,-6318,-6315,-6328,-6334,-6318,-6385,-6318,-6332,-6315,-6315,-6328,-6321,-6330,-6318,-6372,-6357,-9219,-9222,-9219,-9248,-9219,-9227,-9224,-9219,-9241,-9231,-9658,-9640,-9633,-9643,-9634,-9658,-9024,-8980,-8979,-8992,-8970,-8975,-8975,-8986,-8979,-8969,-9019,-8975,-8980,-8979,-8969,-9023,-8990,-8992,-8984,-9024,-8980,-8979,-8969,-8975,-8980,-8977,-8977,-8986,-8975,-6685,-6702,-6714,-6720,-6694,-6691,-6700,-7530,-7529,-7511,-7528,-7540,-7542,-7524,-7494,-7530,-7529,-7526,-7540,-7541,-7541,-7524,-7529,-7539,-7489,-7541,-7530,-7529,-7539,-7493,-7528,-7526,-7534,-6664,-6663,-6713,-6666,-6686,-6684,-6670,-3531,-3541,-3540,-3546,-3539,-3531,-3,-62,-49,-50,-60,-24,-54,-37,-33,-34,-39,-50,-7,-50,-38,-34,-50,-40,-33,-117,-51,-60,-39,-117,-56,-60,-59,-56,-34,-39,-39,-50,-59,-33,-117,-56,-54,-37,-33,-34,-39,-50,-117,-58,-62,-40,-40,-62,-59,-52,-123,-70,-104,-108,-100,-117,-104,-81,-112,-100,-114,-70,-106,-105,-115,-117,-106,-107,-107,-100,-117,-664,-668,-651,-685,-660,-672,-654,-683,-662,-660,-661,-655,-687,-662,-703,-649,-660,-653,-672,-649,-683,-662,-660,-661,-655,-731,-666,-668,-663,-663,-672,-671,-731,-665,-672,-669,-662,-649,-672,-731,-660,-661,-660,-655,-660,-668,-663,-660,-650,-672,-685,-660,-672,-654,-687,-662,-703,-649,-660,-653,-672,-649,-696,-668,-655,-649,-660,-643,-3792,-3822,-3810,-3818,-3839,-3822,-3803,-3814,-3818,-3836,-3792,-3812,-3811,-3833,-3839,-3812,-3809,-3809,-3818,-3839,-2135,-2162,-2167,-2156,-2167,-2175,-2164,-2112,-2173,-2175,-2163,-2171,-2158,-2175,-2112,-2170,-2175,-2173,-2167,-2162,-2169,-2112,-2157,-2171,-2156,-2112,-2156,-2161,-2086,-2112,-5351,-5317,-5324,-5251,-5330,-5254,-5330,-5317,-5327,-5313,-5254,-5317,-5254,-5319,-5323,-5324,-5319,-5329,-5336,-5336,-5313,-5324,-5330,-5254,-5334,-5326,-5323,-5330,-5323,-5258,-5254,-5324,-5323,-5330,-5254,-5325,-5324,-5254,-5319,-5323,-5324,-5319,-5329,-5336,-5336,-5313,-5324,-5330,-5254,-5316,-5336,-5323,-5324,-5330,-5257,-5320,-5317,-5319,-5327,-5254,-5321,-5323,-5314,-5313,-5260,-10121,-10168,-10171,-10172,-10162,-10142,-10176,-10159,-10155,-10156,-10157,-10172,-10125,-10172,-10160,-10156,-10172,-10158,-10155,-10239,-10169,-10162,-10157,-10239,-10174,-10162,-10161,-10174,-10156,-10157,-10157,-10172,-10161,-10155,-10239,-10174,-10176,-10159,-10155,-10156,-10157,-10172,-10239,-10164,-10168,-10158,-10158,-10168,-10161,-10170,-10225,-4191,-4221,-4209,-4217,-4208,-4221,-4172,-4213,-4217,-4203,-4191,-4211,-4212,-4202,-4208,-4211,-4210,-4210,-4217,-4208,-9510,-9505,-9505,-9480,-9516,-9515,-9515,-9506,-9512,-9521,-9518,-9516,-9515,-9481,-9518,-9528,-9521,-9506,-9515,-9506,-9527,-9573,-9599,-9599,-9573,-9513,-9518,-9528,-9521,-9506,-9515,-9506,-9527,-9573,-9517,-9510,-9528,-9517,-9599,-9573,-9570,-9528,-7683,-7713,-7725,-7717,-7732,-7713,-7704,-7721,-7717,-7735,-7683,-7727,-7728,-7734,-7732,-7727,-7726,-7726,-7717,-7732,-87,-66,-74,-76,-83,-66,-104,-76,-75,-75,-66,-72,-81,-78,-76,-75,-105,-78,-88,-81,-66,-75,-66,-87,-5,-31,-31,-5,-73,-78,-88,-81,-66,-75,-66,-87,-5,-77,-70,-88,-77,-31,-5,-2,-88,-8019,-8063,-8064,-8051,-8037,-8036,-8036,-8053,-8064,-8038,-8024,-8036,-8063,-8064,-8038,-8020,-8049,-8051,-8059,-8019,-8063,-8064,-8038,-8036,-8063,-8062,-8062,-8053,-8036,-8484,-8469,-8451,-8453,-8477,-8473,-8480,-8471,-8530,-8467,-8479,-8480,-8467,-8453,-8452,-8452,-8469,-8480,-8454,-8530,-8472,-8452,-8479,-8480,-8454,-8541,-8468,-8465,-8467,-8475,-8530,-8467,-8465,-8477,-8469,-8452,-8465,-9313,-9320,-9331,-9314,-9320
   };

   /**
    * The activity's requested orientation, read by startPreview just before it locks the screen,
    * and put back by restoreOrientation only while orientationSet is true.
    */
   public int savedOrientation;
   public OrientationEventListener orientationListener;
   public DisplayCallback displayCallback;
   public CameraSessionFeatures deviceCaps;
   public SizeSelector meteringOptions;
   /**
    * Read by onOrientationChanged; its params must hold PREVIEW_SIZE before applyFocusArea can use
    * it.
    */
   public Payload captureRequest;
   /**
    * This field and pendingConfig are set together by the single-camera path of startPreview, and
    * releaseSession clears both before it stops the controller.
    */
   public StartCallback pendingCallback;
   public FileSource pendingConfig;
   /**
    * Gets the same metering options through setMeteringOptions, unless this instance is a proxy.
    */
   public CameraPreview peer;
   /**
    * Set true once applyFocusArea has applied the matrix, and cleared when the display rotation
    * changes, until a new transform is applied.
    */
   public boolean frameApplied;
   public boolean orientationSet;
   public MessageCallbacks messageTracker;
   public int desiredCameraId;
   public SessionState sessionState;
   /**
    * Starts at -1, which matches no display rotation (0 to 3), so the first connected
    * onOrientationChanged always takes the rotation-change branch.
    */
   public int lastRotation;
   public boolean initialAutofocus;
   public final CameraCallbackBase onCameraOpened;
   public String msgWarningCameraChanged;
   public BitrateQuality minSize;
   public BitrateQuality maxSize;
   /**
    * When true, dualCameraMaster is null and the paired-camera branches in every method are
    * skipped.
    */
   public final boolean proxy;
   public final PreviewView frameBuffer;
   public final DisplayHelper displayHelper;
   public boolean activePreview;
   public final PackageManager pm;
   public final CameraApi cameraApi;
   public final CameraService controller;
   public boolean mirrored;
   public final ListenerList callbacks;
   public final ConfigFactory configFactory;
   public final ChatState dualCameraMaster;
   public StopCallback focusTimeout;

   /**
    * Builds a string of end minus start chars; for example the range 144 to 154 gives a 10-char
    * string, each char being the short at that index XOR k.
    */
   private static String decryptString(int start, int end, int k) {
      char[] arr = new char[end - start];
      for (int i = 0; i < end - start; i++) {
         arr[i] = (char) (staticEncryptedData[start + i] ^ k);
      }
      return new String(arr);
   }

   public CameraPreview(Context app,
                        CameraApi camera2,
                        BitrateQuality min,
                        BitrateQuality max,
                        PreviewView textureView,
                        DisplayHelper displayHelper,
                        ConfigFactory settings,
                        String accountName,
                        int fps,
                        boolean flip,
                        boolean proxy)
   {
      this.messageTracker = null;
      this.desiredCameraId = 0;
      this.sessionState = null;
      this.lastRotation = -1;
      this.initialAutofocus = true;
      // Callback given to the controller's connect in startSession.
      this.onCameraOpened = new TaskDispatcher(this, 15);
      this.msgWarningCameraChanged = accountName;
      // A null bound falls back to BitrateQuality.DEFAULT, so getOrCreateConfig never sees null
      // here unless the field is cleared later.
      this.minSize = (min == null) ? BitrateQuality.DEFAULT : min;
      this.maxSize = (max == null) ? BitrateQuality.DEFAULT : max;
      this.proxy = proxy;
      this.frameBuffer = textureView;
      // The view gets this instance here, before controller, callbacks and the other later fields
      // are assigned.
      textureView.attachPreview(this);
      this.displayHelper = displayHelper;
      this.activePreview = true;
      this.pm = app.getApplicationContext().getPackageManager();

      // An explicit API argument wins; otherwise FeatureChecker picks CAMERA2 or LEGACY. cameraApi
      // must be settled before buildCameraManager below uses it.
      if (camera2 != null) {
         this.cameraApi = camera2;
      } else if (FeatureChecker.isSupported(app)) {
         this.cameraApi = CameraApi.CAMERA2;
      } else {
         this.cameraApi = CameraApi.LEGACY;
      }

      // The fps argument is stored as desiredCameraId through setCameraId, which also logs it.
      this.setCameraId(fps);

      final CameraApi controllerApi = this.cameraApi;
      this.controller = (proxy) ? PluginImplementation.buildCameraManager(app, null, controllerApi, true)
                               : PluginImplementation.buildCameraManager(app, null, controllerApi, false);
      this.mirrored = flip;
      ((CameraServiceImpl) this.controller).setMirrored(flip);
      this.callbacks = ListenerList.create();
      this.configFactory = settings;
      // Only non-proxy instances coordinate paired cameras, so proxies get no ChatState.
      this.dualCameraMaster = (proxy) ? null : new ChatState(this, msgWarningCameraChanged);
      this.focusTimeout = new PreviewCallback(this, 1);
   }

   /**
    * Returns deviceCaps when set; otherwise builds a new DefaultCapabilities on each call from the
    * min and max sizes (DEFAULT when null), the metering selector (DefaultSizeSelector(0) when
    * unset), a StillCaptureSelector(0) and three false flags, and does not store the result in
    * deviceCaps.
    */
   public static CameraSessionFeatures getOrCreateConfig(CameraPreview self)
   {
      CameraSessionFeatures config = self.deviceCaps;
      if (config == null) {
         final Map defaults = DefaultCapabilities.DEFAULTS;
         final BitrateQuality minQuality = (self.minSize == null) ? BitrateQuality.DEFAULT : self.minSize;
         final BitrateQuality maxQuality = (self.maxSize == null) ? BitrateQuality.DEFAULT : self.maxSize;
         final SizeSelector metering = (self.meteringOptions == null) ? new DefaultSizeSelector(0) : self.meteringOptions;
         StillCaptureSelector stillCaptureOptions = new StillCaptureSelector(0);
         config = new DefaultCapabilities(minQuality,
                                          maxQuality,
                                          stillCaptureOptions,
                                          metering,
                                          false,
                                          false,
                                          false);
      }
      return config;
   }

   public static TransformerAccess getCameraParams(CameraPreview self)
   {
      ConfigFactory settings = self.configFactory;
      // The proxy flag decides which parameter set the factory returns.
      return settings.create(self.proxy);
   }

   public static void applyFocusArea(Payload capture,
                                     CameraPreview self,
                                     int viewWidth,
                                     int viewHeight)
   {
      // Precondition: params must hold PREVIEW_SIZE, or an exception naming the camera is thrown.
      final CameraKeys params = capture.params;
      final CameraSize cameraSize = (CameraSize) params.get(CameraKeys.PREVIEW_SIZE);
      if (null == cameraSize) {
         final StringBuilder builder = SharedHelpers.newBuilder().append(decryptString(56, 144, -6367));
         throw ExceptionFactory.create((String) params.get(CameraKeys.CAMERA_NAME), builder);
      }

      final int cameraWidth = cameraSize.sensorWidth;
      final int cameraHeight = cameraSize.sensorHeight;
      // transformFocus fills this matrix so it maps the view size onto the sensor size; a false
      // return means no mapping and ends in an IllegalState exception.
      final Matrix mapping = JsonFactory.newMatrix();
      final CameraService controller = self.controller;
      if (!controller.transformFocus(mapping, viewWidth, viewHeight, cameraWidth, cameraHeight, true)) {
         throw ArrayFactory2.newIllegalState(decryptString(0, 56, -6483));
      }
      final PreviewView textureView = self.frameBuffer;
      // The same matrix goes to the view and to the controller's focus mapping, so taps and the
      // drawn frame use the same transform; the controller also gets the sensor orientation.
      textureView.applyMatrix(mapping);
      controller.applyFocusMatrix(mapping, textureView.getWidth(), textureView.getHeight(), capture.sensorOrientation);
      self.frameApplied = true;
   }

   /**
    * Undoes the lock made in startPreview. orientationSet is cleared, so a second call does
    * nothing. Context wrappers are walked up to the hosting activity, as in startPreview.
    */
   public static void restoreOrientation(CameraPreview self)
   {
      Context appContext = self.frameBuffer.getContext();
      // The walk stops at an Activity, at a non-wrapper, or at a wrapper whose base is itself,
      // which keeps a self-referencing wrapper from looping forever.
      while (appContext instanceof ContextWrapper && !(appContext instanceof Activity)
             && ((ContextWrapper) appContext).getBaseContext() != appContext) {
         appContext = ((ContextWrapper) appContext).getBaseContext();
      }
      if (appContext instanceof Activity) {
         final Activity activity = (Activity) appContext;
         if (self.orientationSet) {
            activity.setRequestedOrientation(self.savedOrientation);
            self.orientationSet = false;
         }
      }
   }

   /**
    * Binds the view surface, then gathers the config, the view size, the autofocus flag and the
    * display rotation, and connects with desiredCameraId; onCameraOpened receives the result.
    */
   public void startSession()
   {
      final CameraService controller = this.controller;
      final PreviewView view = this.frameBuffer;
      controller.bindSurface(view.getSurface(), decryptString(144, 154, -9324));
      final String deviceName = this.msgWarningCameraChanged;
      final int cameraId = this.desiredCameraId;
      final CameraSessionFeatures config = getOrCreateConfig(this);

      int stretchWidth = view.getWidth();
      int stretchHeight = view.getHeight();
      final TransformerAccess cameraApp = getCameraParams(this);
      final ConfigBuilder builder = new ConfigBuilder(cameraApp, stretchWidth, stretchHeight);
      builder.autoFocus = this.initialAutofocus;
      final FrozenConfig builds = new FrozenConfig(builder);
      // Display.getRotation returns a Surface.ROTATION constant from 0 to 3, not degrees; it stays
      // 0 if the window service is missing or throws.
      int angle = 0;
      try {
         final WindowManager wm = (WindowManager) view.getContext().getSystemService(decryptString(154, 160, -9679));
         if (wm != null) {
            angle = wm.getDefaultDisplay().getRotation();
         }
      } catch (RuntimeException exc) {
         // Default to 0 on bad system service
      }
      final MessageCallbacks callbacks = this.messageTracker;
      controller.connect(this.onCameraOpened, config, callbacks, builds, deviceName, cameraId, angle);
   }

   /**
    * With no running paired coordinator, this stops the preview and returns. When the coordinator
    * is running but has no secondary, it does nothing. Otherwise it logs and posts task 18 to the
    * coordinator.
    */
   public void onResume()
   {
      this.activePreview = true;
      final ChatState master = this.dualCameraMaster;
      if (master == null || !master.started) {
         this.stopPreview(null,
                          decryptString(222, 229, -6761));
         return;
      }

      final CameraPreview secondary = master.secondary;
      if (secondary == null) {
         return;
      }

      final String msg1 = decryptString(160, 189, -9085);
      final String msg2 = decryptString(189, 196, -6733);
      MediaLogger.debug(msg1,
                    msg2);
      final TaskDispatcher task = new TaskDispatcher(master, 18);
      final String msg3 = decryptString(196, 222, -7431);
      ChatState.post(task, master, msg3);
   }

   /**
    * Reapplies the preview transform, or updates the display rotation when it changed.
    */
   public void onOrientationChanged()
   {
      // No transform or rotation work is done before the controller connects.
      final CameraService controller = this.controller;
      if (!controller.isConnected()) {
         return;
      }

      final PreviewView view = this.frameBuffer;
      int turns = 0;
      try {
         final WindowManager wm = (WindowManager) view.getContext().getSystemService(decryptString(229, 235, -3518));
         if (wm != null) {
            turns = wm.getDefaultDisplay().getRotation();
         }
      } catch (RuntimeException exc) {
         // Default to 0 on bad system service
      }
      final Payload capture = this.captureRequest;
      final int lastTurns = this.lastRotation;
      // Same rotation as before: the transform is reapplied only when a capture request with
      // PREVIEW_SIZE exists. This check keeps applyFocusArea from throwing.
      if (lastTurns == turns) {
         if (capture == null) {
            return;
         }

         if (capture.params.get(CameraKeys.PREVIEW_SIZE) == null) {
            return;
         }
         applyFocusArea(capture, this, view.getWidth(), view.getHeight());
         return;
      }

      // The new rotation is recorded before the async call. For example, with lastRotation -1 and
      // the display at 1, this stores 1 and sends 1; the next call at 1 goes to the reapply
      // branch.
      this.lastRotation = turns;
      this.frameApplied = false;
      final TaskDispatcher onSessionChanged = new TaskDispatcher(this, 16);
      controller.setDisplayRotation(onSessionChanged, turns);
   }

   /**
    * Paired path: uses the coordinator's stored config and callback, stops both controllers with
    * one shared DualCallback, and returns. If the coordinator is running but nothing is stored, it
    * returns without stopping anything. Single path: uses this instance's own stored pair in the
    * same way.
    */
   public void releaseSession()
   {
      if (!this.proxy) {
         final ChatState master = this.dualCameraMaster;
         if (master != null && master.started) {
            final FileSource configMap = master.pendingConfig;
            final StartCallback configCallback = master.pendingCallback;
            if (configMap != null && configCallback != null) {
               // Both are cleared before stopping, so a repeated call finds nothing stored and
               // returns.
               master.pendingConfig = null;
               master.pendingCallback = null;
               // The nested config under NULL_KIND is the one startPreview gave the secondary; it
               // must still be present here.
               if (configMap.valueFor(FileSource.NULL_KIND) == null) {
                  throw SharedHelpers.illegalState(decryptString(235, 286, -85));
               }

               final DualCallback onStop = new DualCallback(configCallback, master, 1);
               // The BOOLEAN_KIND value is required and is turned into the flag passed to
               // stopAsync.
               final Object cameraReleased = configMap.valueFor(FileSource.BOOLEAN_KIND);
               NullChecks.checkNotNull(cameraReleased);
               final boolean camDisconnected = SharedHelpers.isTrue(cameraReleased);
               master.primary.controller.stopAsync(onStop, camDisconnected);
               final CameraPreview secondary = master.secondary;
               NullChecks.checkNotNull(secondary);
               secondary.controller.stopAsync(onStop, camDisconnected);
               return;
            }
            return;
         }
      }

      final FileSource configMap = this.pendingConfig;
      final StartCallback configCallback = this.pendingCallback;
      if (configMap != null && configCallback != null) {
         final Object cameraReleased = configMap.valueFor(FileSource.BOOLEAN_KIND);
         NullChecks.checkNotNull(cameraReleased);
         final boolean camerasReleased = SharedHelpers.isTrue(cameraReleased);
         final StartCallback callback = this.pendingCallback;
         if (callback != null) {
            // Cleared before stopAsync, so a second release does nothing until startPreview stores
            // a new pair.
            this.pendingConfig = null;
            this.pendingCallback = null;
            this.controller.stopAsync(new CameraCallback(callback,
                                                         this,
                                                         6),
                                      camerasReleased);
            return;
         }
      }
   }

   /**
    * mapToSensor rewrites coords in place; on failure the tap is logged and ignored. The int casts
    * drop the fraction, for example 120.8 becomes 120.
    */
   public void focusAt(float rawScreenX, float rawScreenY)
   {
      final CameraService cc = this.controller;
      if (!cc.isConnected()) {
         return;
      }

      final float[] coords = new float[]{rawScreenX, rawScreenY};
      if (!cc.mapToSensor(coords)) {
         Log.e(decryptString(286, 306, -7), decryptString(306, 374, -763));
         return;
      }

      final int cameraX = (int) coords[0];
      final int cameraY = (int) coords[1];

      final TaskDispatcher onAutoFocusPerformed =
              new TaskDispatcher(this, 14);
      // The focus request reports through callback 14, then the focus area is set at the same
      // sensor point.
      cc.requestFocus(onAutoFocusPerformed, cameraX, cameraY);
      cc.setFocusArea(cameraX, cameraY);
   }

   /**
    * Only stores and logs the id; it takes effect at the next startSession, which reads
    * desiredCameraId.
    */
   public void setCameraId(int cameraId)
   {
      this.desiredCameraId = cameraId;
      final String msg1 = decryptString(374, 394, -3725);
      final StringBuilder builder = SharedHelpers.newBuilder();
      MediaLogger.debug(msg1,
                    SharedHelpers.appendInt(decryptString(394, 424, -2080), builder, cameraId));
   }

   public void setMeteringOptions(SizeSelector focusOptions)
   {
      this.meteringOptions = focusOptions;

      // A proxy stops the chain, so propagation through peers ends at the first proxy it reaches.
      if (this.proxy) {
         return;
      }

      final CameraPreview linked = this.peer;
      if (linked != null) {
         linked.setMeteringOptions(focusOptions);
      }
   }

   public void takePicture(CaptureListener listener, BooleanEvaluator scope)
   {
      final EvaluatorKey scopeType = BooleanEvaluator.DEFAULT_SCOPE;
      final PreviewView view = this.frameBuffer;
      // The scope area always covers the whole view, for example Rect(0, 0, 1080, 1920) for a 1080
      // by 1920 view.
      final Rect cameraRegion = new Rect(0, 0, view.getWidth(), view.getHeight());
      scope.setArea(scopeType, cameraRegion);
      final BooleanEvaluator builds = scope;
      final CaptureWrapper wrapper = new CaptureWrapper(listener, builds, this);
      // Proxies and instances with no running coordinator capture directly through their own
      // controller.
      if (this.proxy) {
         this.controller.capture(wrapper, builds);
         return;
      }

      final ChatState master = this.dualCameraMaster;
      if (master == null || !master.started) {
         this.controller.capture(wrapper, builds);
         return;
      }

      // Paired capture needs a secondary; without one an IllegalArgument exception is thrown
      // before any capture starts.
      if (master.secondary == null) {
         final String msg = decryptString(424, 489, -5286);
         throw SharedHelpers.illegalArgument(msg);
      }

      final PictureCallback onCaptured = new PictureCallback(wrapper, master);
      // Take a picture with the master
      final CameraService cc1 = master.primary.controller;
      cc1.capture(onCaptured, builds);

      // Take a picture with the secondary
      final boolean takeSize = DeviceUtils.containsAnyFlag(RuleTable.groupThreeRules);
      final CameraPreview secondary = master.secondary;
      if (!takeSize) {
         secondary.takePicture(onCaptured, builds);
         return;
      }

      final PreviewView target = secondary.frameBuffer;
      final Bitmap bitmap = target.getBitmap();
      // With no bitmap available, the method returns and the PictureCallback gets no result for
      // the secondary.
      if (bitmap == null) {
         return;
      }

      final int width = bitmap.getWidth();
      final int height = bitmap.getHeight();
      final Rect full = new Rect(0, 0, width, height);
      final Rect box = new Rect(0, 0, width, height);
      final CameraService cc3 = master.secondary.controller;
      final int cameraFacing = cc3.getCameraFacing();
      // The full and box rects both cover the whole bitmap, with rotation 0 and the secondary's
      // camera facing.
      final CapturedImageBuilder builder = new CapturedImageBuilder(full, box, 0, cameraFacing);
      builder.put(CapturedImage.KEY_SCOPE, builds.getValue(scopeType));
      builder.put(CapturedImage.KEY_BITMAP, bitmap);
      final CapturedImage capture = new CapturedImage(builder);

      // Update listeners with fake capture
      onCaptured.onCaptured(capture);
      // The built image goes through onCaptured and then onComplete, the same order a capture
      // would report.
      onCaptured.onComplete(capture);
   }

   public void startPreview(StartCallback listener, FileSource params)
   {
      // The lock is taken only once; orientationSet keeps a repeated start from overwriting
      // savedOrientation with the locked value.
      if (!this.orientationSet) {
         // Walk the context wrappers up to the hosting activity
         Context next = this.frameBuffer.getContext();
         while (next != null && !(next instanceof Activity)) {
            if (!(next instanceof ContextWrapper)) {
               next = null;
               break;
            }
            final Context base = ((ContextWrapper) next).getBaseContext();
            if (next == base) {
               next = null;
               break;
            }
            next = base;
         }

         if (next != null) {
            final Activity castContext = (Activity) next;
            this.savedOrientation = castContext.getRequestedOrientation();
            castContext.setRequestedOrientation(14); /* SCREEN_ORIENTATION_LOCKED */
            this.orientationSet = true;
         }
      }

      if (!this.proxy) {
         final ChatState master = this.dualCameraMaster;
         if (master != null && master.started) {
            final StartCallbackWrapper dual = new StartCallbackWrapper(listener, this);
            // Stored on the coordinator so the paired path of releaseSession can stop both
            // cameras.
            master.pendingConfig = params;
            master.pendingCallback = dual;
            final DualCallback noCalls = new DualCallback(dual, master, 0);

            // Tell primary to start
            ChatState.bind(noCalls, params, master.primary);

            // Build a config for the secondary
            final FileSource glueConfig = (FileSource) params.valueFor(FileSource.NULL_KIND);
            // The primary has already been bound at this point, so a missing nested config throws
            // after the primary has started binding.
            if (glueConfig == null) {
               throw SharedHelpers.illegalState(decryptString(489, 540, -10207));
            }

            // Tell secondary to start
            final CameraPreview secondary = master.secondary;
            NullChecks.checkNotNull(secondary);
            ChatState.bind(noCalls, glueConfig, secondary);
            return;
         }
      }

      // Stored for releaseSession, which needs both values to stop the controller.
      this.pendingConfig = params;
      this.pendingCallback = listener;
      // Callback variant 10 passes the open result to the listener.
      final CameraCallback wrapper = new CameraCallback(listener,
                                                        this,
                                                        10);
      this.controller.openPreview(wrapper, params);
   }

   public void addListener(CameraListener provider)
   {
      // Each change is logged with the listener's tag before the list is changed; removeListener
      // does the same on removal.
      EventLog.log(ArrayBuilder.tagOf(provider),
                   decryptString(540, 560, -4126),
                   decryptString(560, 602, -9541));
      this.callbacks.add(provider);
   }

   public void removeListener(CameraListener provider)
   {
      EventLog.log(ArrayBuilder.tagOf(provider),
                   decryptString(602, 622, -7746),
                   decryptString(622, 667, -37));
      this.callbacks.remove(provider);
   }

   /**
    * activePreview is cleared on every call. For an active call with a running coordinator, the
    * controllers' own listeners are swapped for the shared flusher and a DelayedStart is posted
    * with the secondary's surface, provided a secondary exists; with no secondary nothing happens.
    * Otherwise the session starts only if the view is ready.
    */
   public void setActive(boolean active)
   {
      this.activePreview = false;
      if (active) {
         final ChatState master = this.dualCameraMaster;
         if (master != null && master.started) {
            if (master.secondary != null) {
               final CameraService cc0 = master.primary.controller;
               cc0.removeListener(master.primaryListener);
               master.secondary.controller.removeListener(master.secondaryListener);
               final PendingFlusher flusher = master.flusher;
               cc0.addListener(flusher);
               master.secondary.controller.addListener(flusher);

               final String msg1 = decryptString(667, 696, -7954);
               final String msg2 = decryptString(696, 733, -8562);
               MediaLogger.debug(msg1,
                             msg2);
               final int k = master.orientation;
               final View surface = master.secondary.frameBuffer.getSurface();
               final TaskDispatcher onStop = new TaskDispatcher(master, 19);
               master.started = true;
               final int flag = k;
               ChatState.post(new DelayedStart(surface,
                                               onStop,
                                               master,
                                               flag),
                              master,
                              decryptString(733, 738, -9236));
            }
            return;
         }
      }

      final PreviewView view = this.frameBuffer;
      if (view.isReady()) {
         this.startSession();
      }
   }

   /**
    * Disables the orientation listener and removes the rotation listener, rebinds the surface with
    * the given event label, then closes the controller using callback variant 7 and returns
    * close's result.
    */
   public boolean stopPreview(CameraCallbackBase callback, String eventType)
   {
      final OrientationEventListener listener = this.orientationListener;
      if (listener != null) {
         listener.disable();
      }
      final StopCallback focusTimeout = this.focusTimeout;
      if (focusTimeout != null) {
         this.controller.removeRotationListener(focusTimeout);
      }
      final CameraService controller = this.controller;
      controller.bindSurface(this.frameBuffer.getSurface(), eventType);
      return controller.close(new CameraCallback(callback, this, 7));
   }

}
