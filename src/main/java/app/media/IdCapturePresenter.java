/*
 * Drives a multi-step document capture screen by keeping the current step in captureStep and
 * reacting each time it changes. onStepChanged logs the step's elapsed time, updates the view's
 * guide and controls, may start a camera capture, posts a StateRunnable with a chosen dispatcher,
 * and posts overlay message and refresh runnables. restartCapture picks a fallback step and
 * re-runs onStepChanged. finishWithResult either moves the host to a second side or returns an
 * Intent with the collected extras. The context and view are held only weakly, so each entry point
 * first checks that the view is still there.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import garteto.utils.ActivityUtils;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.facebook.smartcapture.camera.CameraFragment;
import com.facebook.smartcapture.docauth.DocAuthManager;
import com.facebook.smartcapture.ui.DefaultCaptureOverlayFragment;
import com.facebook.smartcapture.ui.DependencyLinkingFragment;
import com.facebook.smartcapture.view.IdCaptureActivity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor passes this instance to CameraEventBridge and CameraController, and stores it
 * weakly as the DocAuthManager's callback, so those objects can call back into it.
 */
public final class IdCapturePresenter implements CaptureListener {

    /**
     * Shared character table that decrypt reads from; each key string is a contiguous slice of it
     * that is paired with its own XOR key at the call site.
     */
    private static short[] strings = {-520, -518, -533, -529, -530, -535, -526, -523, -516, -572, -522, -518, -523, -530, -518, -521, -3587, -3585, -3602, -3606, -3605, -3604, -3593, -3600, -3591, -3647, -3585, -3605, -3606, -3599, -3597, -3585, -3606, -3593, -3587, -8579, -8596, -8581, -8582, -8585, -8598, -8639, -8579, -8577, -8596, -8582, -8639, -8595, -8579, -8577, -8592, -8592, -8581, -8582, -5604, -5620, -5618, -5631, -5631, -5626, -5631, -5624, -5584, -5620, -5603, -5622, -5621, -5626, -5605, -5584, -5620, -5618, -5603, -5621, -1116, -1117, -1120, -1112, -1115, -1118, -1109, -1133, -1089, -1096, -1111, -1107, -1112, -1099, -1101, -1089, -1104, -1109, -1089, -1102, -1151, -1091, -1089, -1106, -1110, -1109, -1108, -1093, -5912, -5917, -5906, -5891, -5910, -5936, -5909, -5910, -5893, -5910, -5908, -5893, -5910, -5909, -5819, -5813, -5806, -5803, -5768, -5821, -5822, -5805, -5822, -5820, -5805, -5822, -5821, -5508, -5519, -5558, -5517, -5510, -5536, -5509, -5519, -1605, -1608, -1608, -1604, -1602, -1607, -1616, -1656, -1615, -1608, -1627, -1656, -1602, -1613, -3071, -3062, -3054, -3061, -3063, -3062, -3068, -3071, -3014, -3069, -3068, -3060, -3063, -3072, -3071, -1706, -1699, -1723, -1700, -1698, -1699, -1709, -1706, -1701, -1700, -1707, -1683, -1706, -1705, -1726, -1727, -3882, -3887, -3882, -3893, -3882, -3874, -3885, -8307, -8305, -8296, -8306, -8296, -8301, -8311, -8296, -8305, -4512, -4510, -4491, -4509, -4491, -4482, -4508, -4491, -4510, -7125, -7105, -7134, -7133, -7111, -7150, -7125, -7132, -7135, -7128, -7150, -7107, -7124, -7111, -7131, -6713, -6701, -6706, -6705, -6699, -6658, -6720, -6700, -6699, -6711, -6716, -6705, -6699, -6712, -6718, -6712, -6699, -6696, -6658, -6700, -6703, -6707, -6706, -6720, -6715, -6658, -6708, -6716, -6715, -6712, -6700, -6708, -32, -29, -31, -23, -35, -28, -21, -18, -25, -35, -14, -29, -10, -22, -2285, -2288, -2286, -2278, -2258, -2288, -2300, -2299, -2279, -2284, -2273, -2299, -2280, -2286, -2280, -2299, -2296, -2258, -2300, -2303, -2275, -2274, -2288, -2283, -2258, -2276, -2284, -2283, -2280, -2300, -2276};

    /**
     * Builds a string of n2 - n characters from table entries n up to n2 - 1, XOR-ing each entry
     * with n3; for example decrypt(0, 16, -613) reads entries 0 to 15 and yields 16 characters. n
     * must not be negative, n2 must be at least n, and n2 must not exceed the table length,
     * otherwise the array allocation or indexing throws.
     */
    private static String decrypt(final int n, final int n2, final int n3) {
        final char[] array = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            // XOR of two shorts widened to int; the cast to char keeps only the low 16 bits of the
            // result.
            array[i] = (char)(IdCapturePresenter.strings[n + i] ^ n3);
        }
        return new String(array);
    }

    /**
     * Read in finishWithResult through an unmodifiable view, under ExtraKey.PRIMARY and, for
     * two-sided launches, ExtraKey.SECONDARY.
     */
    public final Map extras;
    public final TimingLogger timingLogger;
    public final Dispatcher defaultDispatcher;
    /**
     * Weak, so the presenter does not keep the context reachable.
     */
    public final WeakReference contextRef;
    public final CameraEventBridge uiBridge;
    public final CaptureState state;
    public final SessionLogger sessionLogger;
    public final CameraController cameraController;
    /**
     * The CaptureView, held weakly; onStepChanged, finishWithResult and onError all do nothing
     * once it has been collected.
     */
    public final WeakReference hostRef;
    public final DocAuthManager docAuthManager;
    
    /**
     * Compared with ==, so it must hold the exact IntegerConstants instances for those checks to
     * match; the switches in onStepChanged use its int value instead.
     */
    public Integer captureStep;
    /**
     * Dispatcher chosen on the last step change; reused while the step is ACTIVE, with
     * defaultDispatcher as the fallback when it is still null.
     */
    public Dispatcher activeDispatcher;
    /**
     * Set on step 4 and cleared on steps 3, 5, 6, 7, 11 and 12 and on every restart.
     */
    public boolean timerRunning;
    public int stepIndex;
    /**
     * Snapshot of stepIndex taken in onCaptureStarted.
     */
    public int lastStepIndex;
    public final Handler handler;
    /**
     * Stays INITIAL until finishWithResult switches to the second side, which sets it to SECOND.
     */
    public Integer previousStep;
    
    public IdCapturePresenter(final Context context, final DocAuthManager docAuthManager, final Dispatcher defaultDispatcher, final CaptureState state, final SessionLogger sessionLogger, final CaptureView captureView) {
        super();
        this.state = state;
        this.contextRef = new WeakReference((Object)context);
        this.defaultDispatcher = defaultDispatcher;
        this.hostRef = new WeakReference((Object)captureView);
        this.docAuthManager = docAuthManager;
        this.captureStep = IntegerConstants.INITIAL;
        this.handler = Handlers.create();
        this.uiBridge = new CameraEventBridge(this);
        final DocAuthManager docAuthManager2 = this.docAuthManager;
        // Stored weakly, so the manager does not keep this presenter alive.
        docAuthManager2.callbackRef = new WeakReference((Object)this);
        this.sessionLogger = sessionLogger;
        UUID.randomUUID().toString();
        final TimingLogger timingLogger = new TimingLogger(sessionLogger);
        this.timingLogger = timingLogger;
        this.extras = CollectionFactory.newMap();
        this.previousStep = IntegerConstants.INITIAL;
        this.captureStep = IntegerConstants.INITIAL;
        this.cameraController = new CameraController(context, this);
    }
    
    /**
     * Applies the current captureStep to the view; b is forwarded to setCaptureControlsVisible and
     * to the StateRunnable. Nothing happens when the view is gone.
     */
    public static final void onStepChanged(final IdCapturePresenter idCapturePresenter, final boolean b) {
        final CaptureView captureView = (CaptureView)idCapturePresenter.hostRef.get();
        if (captureView != null) {
            final TimingLogger timingLogger = idCapturePresenter.timingLogger;
            // Key under which the elapsed time of the current step is logged
            String s;
            // Steps 0 to 11 each have their own timing key; any other value, such as 12, uses the
            // default slice at entries 0 to 15.
            switch (idCapturePresenter.captureStep.intValue()) {
                case 0: {
                    s = decrypt(182, 189, -3905);
                    break;
                }
                case 1: {
                    s = decrypt(166, 182, -1742);
                    break;
                }
                case 2: {
                    s = decrypt(151, 166, -2971);
                    break;
                }
                case 3: {
                    s = decrypt(137, 151, -1577);
                    break;
                }
                case 4: {
                    s = decrypt(129, 137, -5611);
                    break;
                }
                case 5: {
                    s = decrypt(116, 129, -5849);
                    break;
                }
                case 6: {
                    s = decrypt(102, 116, -6001);
                    break;
                }
                case 7: {
                    s = decrypt(88, 102, -1058);
                    break;
                }
                case 8: {
                    s = decrypt(74, 88, -1076);
                    break;
                }
                case 9: {
                    s = decrypt(54, 74, -5521);
                    break;
                }
                case 10: {
                    s = decrypt(35, 54, -8674);
                    break;
                }
                case 11: {
                    s = decrypt(16, 35, -3682);
                    break;
                }
                default: {
                    s = decrypt(0, 16, -613);
                    break;
                }
            }
            // Seconds since the logger's start time, e.g. 1500 ms gives 1.5, which setScale turns
            // into 1.500 before it is logged under key s.
            final float seconds = (System.currentTimeMillis() - timingLogger.startTime) / 1000.0f;
            final JSONObject timing = JsonObjects.create();
            final BigDecimal rounded = BigDecimal.valueOf(seconds).setScale(3, RoundingMode.HALF_UP);
            try {
                timing.put(s, rounded);
            } catch (JSONException e) {
            }
            timingLogger.log(timing);
            // Arguments 4 and 0 match View.INVISIBLE and View.VISIBLE; steps not listed here
            // change no view state.
            switch (idCapturePresenter.captureStep.intValue()) {
                case 1: {
                    captureView.setCaptureControlsVisible(false, b);
                    captureView.setGuideVisibility(4);
                    break;
                }
                case 2: {
                    captureView.setGuideVisibility(4);
                    break;
                }
                case 3: {
                    captureView.setGuideVisibility(0);
                    captureView.setCaptureControlsVisible(true, b);
                    idCapturePresenter.timerRunning = false;
                    break;
                }
                case 4: {
                    if (!idCapturePresenter.timerRunning) {
                        idCapturePresenter.timerRunning = true;
                        SystemClock.elapsedRealtime();
                    }
                    idCapturePresenter.contextRef.get();
                    break;
                }
                case 5:
                case 6: {
                    idCapturePresenter.timerRunning = false;
                    break;
                }
                case 7: {
                    captureView.setGuideVisibility(0);
                    captureView.setCaptureControlsVisible(true, b);
                    idCapturePresenter.timerRunning = false;
                    idCapturePresenter.contextRef.get();
                    break;
                }
                case 11:
                case 12: {
                    // Steps 11 and 12 assume the view is an IdCaptureActivity. The capture goes
                    // ahead only if the camera fragment exists, is not busy and its session's
                    // camera service is connected.
                    final IdCaptureActivity idCaptureActivity = (IdCaptureActivity)captureView;
                    final CameraFragment cameraFragment = idCaptureActivity.cameraFragment;
                    if (cameraFragment != null) {
                        final IdCapturePresenter presenter = idCaptureActivity.presenter;
                        if (!CameraFragment.isCaptureBusy(cameraFragment)) {
                            final CameraSession cameraSession = cameraFragment.cameraSession;
                            if (cameraSession != null && cameraSession.getCameraService().isConnected()) {
                                final Number n = (Number)CameraFragment.getCameraParam(CameraKeys.CAPTURE_MODE, cameraFragment);
                                // Capture mode 0 already set: register the presenter as the
                                // session callback; otherwise request a capture with mode 0
                                // through a CameraCallback.
                                if (n != null && n.intValue() == 0) {
                                    final CameraSession cameraSession2 = cameraFragment.cameraSession;
                                    if (cameraSession2 != null) {
                                        cameraSession2.setCallback(presenter);
                                    }
                                }
                                else {
                                    final CameraRequestBuilder cameraRequestBuilder = new CameraRequestBuilder();
                                    CameraRequestBuilder.set(CameraKeys.CAPTURE_MODE, cameraRequestBuilder, 0);
                                    final CameraSession cameraSession3 = cameraFragment.cameraSession;
                                    if (cameraSession3 != null) {
                                        cameraSession3.getCameraService().capture(new CameraCallback(cameraFragment, presenter, 13), cameraRequestBuilder.build());
                                    }
                                }
                                // Only the success path reaches the code below; any failed check
                                // falls through to restartCapture and returns, skipping the
                                // dispatcher post and overlay updates.
                                captureView.setCaptureControlsVisible(false, b);
                                idCapturePresenter.timerRunning = false;
                                break;
                            }
                        }
                    }
                    // The camera cannot take the capture now, so start over
                    idCapturePresenter.restartCapture();
                    return;
                }
                default: {
                    break;
                }
            }
            Dispatcher dispatcher;
            // Identity check against ACTIVE; other steps always use defaultDispatcher.
            if (idCapturePresenter.captureStep == IntegerConstants.ACTIVE) {
                dispatcher = idCapturePresenter.activeDispatcher;
                if (dispatcher == null) {
                    dispatcher = idCapturePresenter.defaultDispatcher;
                }
            }
            else {
                dispatcher = idCapturePresenter.defaultDispatcher;
            }
            final StateRunnable stateRunnable = new StateRunnable(idCapturePresenter, dispatcher, 2, b);
            // Posted to the activity's post target, so the state change runs later rather than
            // inside this call.
            ActivityUtils.getPostTarget((IdCaptureActivity)captureView).post(stateRunnable);
            // Remembering the choice lets a later ACTIVE step reuse the same dispatcher.
            idCapturePresenter.activeDispatcher = dispatcher;
            final Number captureStep = idCapturePresenter.captureStep;
            final Number previousStep = idCapturePresenter.previousStep;
            // 1 when captureStep equals previousStep by value, else 0.
            int n2 = 0;
            if (Objects.equals(captureStep, previousStep)) {
                n2 = 1;
            }
            final int int1 = captureStep.intValue();
            final DefaultCaptureOverlayFragment defaultCaptureOverlayFragment = (DefaultCaptureOverlayFragment)((IdCaptureActivity)captureView).overlayFragment;
            // Message shown by the overlay for the new step, 0 when there is none
            int n3 = 0;
            // For steps 3, 4 and 7 with the overlay's linkState SECOND: previous step 0 gives
            // 2131899815, otherwise 2131899814, replaced by 2131899816 when the previous step's
            // value differs from n2. For example, previous 2 and step 3 give n2 = 0, so
            // 2131899816. Other linkStates give 2131899816; steps 11 and 12 give 2131899820.
            switch (int1) {
                case 4:
                case 3:
                case 7: {
                    if (((DependencyLinkingFragment)defaultCaptureOverlayFragment).linkState == IntegerConstants.SECOND) {
                        final int previous = previousStep.intValue();
                        if (previous == 0) {
                            n3 = 2131899815;
                        }
                        else {
                            n3 = 2131899814;
                            if (previous != n2) {
                                n3 = 2131899816;
                            }
                        }
                    }
                    else {
                        n3 = 2131899816;
                    }
                    break;
                }
                case 12:
                case 11: {
                    n3 = 2131899820;
                    break;
                }
            }
            // The message is posted only when an id was chosen, the overlay has messages enabled
            // and its messageView exists.
            if (n3 != 0) {
                if (defaultCaptureOverlayFragment.isMessageEnabled()) {
                    final CharSequence text = defaultCaptureOverlayFragment.getText(n3);
                    final View messageView = defaultCaptureOverlayFragment.messageView;
                    if (messageView != null) {
                        messageView.post(new MessageRunnable(defaultCaptureOverlayFragment, text, 43));
                    }
                }
            }
            final DefaultCaptureOverlayFragment defaultCaptureOverlayFragment2 = (DefaultCaptureOverlayFragment)((IdCaptureActivity)captureView).overlayFragment;
            final View rootView = defaultCaptureOverlayFragment2.rootView;
            // Posted for every step that reaches this point; rootView must already be set or this
            // dereference throws.
            rootView.post(new OverlayUpdateRunnable(defaultCaptureOverlayFragment2));
        }
    }
    
    /**
     * With a two-sided state (sideMode SECOND), the first call only switches the host to the next
     * side and records previousStep as SECOND. The next call, or any call for a one-sided state,
     * builds the result Intent and finishes the activity.
     */
    public final void finishWithResult() {
        final Integer lastCaptureStateCode = this.state.sideMode;
        final CaptureView captureView = (CaptureView)this.hostRef.get();
        if (captureView != null) {
            if (this.previousStep == IntegerConstants.INITIAL && lastCaptureStateCode == IntegerConstants.SECOND) {
                this.previousStep = IntegerConstants.SECOND;
                final BaseHostActivity baseHostActivity = (BaseHostActivity)captureView;
                baseHostActivity.currentState = CaptureStatus.NEXT_SIDE;
                baseHostActivity.getController().transition(baseHostActivity.currentState, CaptureStatus.SIDE_TRANSITION);
                return;
            }
            final IdCaptureActivity idCaptureActivity = (IdCaptureActivity)captureView;
            final Intent intent = new Intent();
            intent.setData(idCaptureActivity.outputUri);
            final IdCapturePresenter presenter = idCaptureActivity.presenter;
            // Both extras values are read through this view; a key with no entry puts a null
            // extra.
            final Map unmodifiableMap = Collections.unmodifiableMap(presenter.extras);
            // The primary pair of extras is always added; the secondary pair is added only when
            // the launch parameters ask for a second side.
            intent.putExtra(decrypt(207, 222, -7091), ((BaseHostActivity)idCaptureActivity).getLaunchParams().primaryValue);
            intent.putExtra(decrypt(222, 254, -6751), (Serializable)unmodifiableMap.get(ExtraKey.PRIMARY));
            if (((BaseHostActivity)idCaptureActivity).getLaunchParams().sideMode == IntegerConstants.SECOND) {
                intent.putExtra(decrypt(254, 268, -126), ((BaseHostActivity)idCaptureActivity).getLaunchParams().secondaryValue);
                intent.putExtra(decrypt(268, 299, -2191), (Serializable)unmodifiableMap.get(ExtraKey.SECONDARY));
            }
            ((Activity)idCaptureActivity).setResult(-1, intent);
            ((Activity)idCaptureActivity).finish();
            ((BaseHostActivity)idCaptureActivity).getController();
        }
    }
    
    /**
     * From INITIAL, SECOND, RETRY or CAPTURE the step becomes RETRY when state.retryMode is the
     * same as INITIAL, otherwise RESET. From any other step it becomes RESET. The timer flag is
     * then cleared and onStepChanged re-applies the step without passing true.
     */
    public final void restartCapture() {
        final Integer nextCaptureStateCode = this.state.retryMode;
        final boolean a1Z = Comparisons.isSame(nextCaptureStateCode, IntegerConstants.INITIAL);
        final Integer captureStep = this.captureStep;
        if (captureStep != IntegerConstants.INITIAL && captureStep != IntegerConstants.SECOND && captureStep != IntegerConstants.RETRY && captureStep != IntegerConstants.CAPTURE) {
            // HOLD keeps its step
            if (captureStep != IntegerConstants.HOLD) {
                this.captureStep = IntegerConstants.RESET;
            }
        }
        else if (a1Z) {
            this.captureStep = IntegerConstants.RETRY;
        }
        else {
            this.captureStep = IntegerConstants.RESET;
        }
        this.timerRunning = false;
        onStepChanged(this, false);
    }
    
    @Override
    public void onCaptureStarted() {
        // Records which step index was current when the capture began.
        this.lastStepIndex = this.stepIndex;
    }
    
    @Override
    public void onError(final Exception ex) {
        // The exception itself is not passed on; an ErrorRunnable for the activity is run on the
        // UI thread, and nothing happens if the view has been collected.
        final CaptureView captureView = (CaptureView)this.hostRef.get();
        if (captureView != null) {
            ((Activity)captureView).runOnUiThread(new ErrorRunnable((IdCaptureActivity)captureView));
        }
    }
    
    @Override
    public void onImageCaptured(final CapturedImage capturedImage) {
        // Hands a new Handler, this presenter and the image to an ImageUploadRunnable on a new
        // thread, so this callback returns without waiting for that work.
        final Handler a04 = Handlers.create();
        final Thread thread = new Thread(new ImageUploadRunnable(a04, this, capturedImage, 40));
        thread.start();
    }
    
    @Override
    public void onImageDiscarded(final CapturedImage capturedImage) {
    }
}
