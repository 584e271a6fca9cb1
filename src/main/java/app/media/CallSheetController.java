/*
 * Wraps a ChangeNotifier built from the CallSheetDependencies in the given component container,
 * and forwards most call-sheet operations to it unchanged. The constructor registers this
 * controller with an EventRegistry and onDestroy unregisters it, so those two calls bracket its
 * lifetime. setListener stores the listener and passes it to the delegate's attach, together with
 * the stub and stub ID captured at construction. clearListener only drops the local reference. The
 * state object is read from the delegate once, at construction, and getState hands back that same
 * object.
 */
package app.media;

import android.animation.TimeInterpolator;
import android.view.MotionEvent;
import android.view.ViewStub;

import com.gbwhatsapp.base.WaFragment;
import com.gbwhatsapp.glasses.SUPBottomSheetView;
import com.whatsapp.util.Log;
import com.whatsapp.voipcalling.CallInfo;

/**
 * Call sheet controller that forwards its operations to a {@link ChangeNotifier}.
 */
public final class CallSheetController implements CallSheetLifecycle, CallSheetEvents {

    /**
     * Table read by decode for the two log messages: range 0–42 is used in setListener and range
     * 42–90 in onDestroy.
     */
    private static short[] encodedChars = {10155, 10130, 10132, 10125, 10170, 10129, 10140, 10126, 10126, 10136, 10126, 10160,
            10140, 10131, 10140, 10138, 10136, 10127, 10164, 10128, 10125, 10129, 10195, 10134, 10121, 10205, 10175,
            10130, 10120, 10131, 10137, 10205, 10121, 10130, 10205, 10126, 10136, 10127, 10123, 10132, 10142, 10136,
            -19213, -19254, -19252, -19243, -19230, -19255, -19260, -19242, -19242, -19264, -19242, -19224, -19260,
            -19253, -19260, -19262, -19264, -19241, -19220, -19256, -19243, -19255, -19317, -19250, -19247, -19323,
            -19216, -19253, -19257, -19252, -19253, -19263, -19252, -19253, -19262, -19323, -19261, -19241, -19254,
            -19256, -19323, -19242, -19264, -19241, -19245, -19252, -19258, -19264};

    /** The stub ID passed on when the call sheet is inflated. */
    public final int stubId;

    /** The ViewStub used to lazily inflate the call sheet. */
    public final ViewStub stub;

    /** Implementation the calls are forwarded to. */
    public final ChangeNotifier delegate;

    /** Shared call-sheet state holder, taken from the delegate. */
    public final CallSheetState stateHolder;

    /**
     * Listener for call sheet events; null while none is attached.
     */
    public CallSheetListener listener;

    /** Registry this controller registers itself with. */
    public final EventRegistry eventBus;

    /**
     * Fetched at construction; no method in this class reads it.
     */
    public final ExperimentConfig experiments;

    /**
     * Char i is encodedChars[offset + i] XOR key for i below length - offset, so decode(0, 42, …)
     * produces 42 chars.
     */
    private static String decode(int offset, int length, int key)
    {
        char[] chars = new char[length - offset];
        for (int i = 0; i < (length - offset); i++)
            chars[i] = (char) (encodedChars[offset + i] ^ key);
        return new String(chars);
    }

    public CallSheetController(
            ViewStub stub, AppComponentContainer serviceLocator, int stubId) {
        // Only the container is null-checked (index 1 names the second parameter); stub is stored
        // without a check.
        SharedChecks.checkParameterNotNull(serviceLocator, 1);

        this.stub = stub;
        this.stubId = stubId;
        // The registry is resolved by numeric key through ServiceLocatorKt, not taken from the
        // serviceLocator argument.
        this.eventBus = (EventRegistry) ServiceLocatorKt.resolve(32885);
        this.experiments = StringBuilderUtil.getExperimentConfig();
        CallSheetDependencies provider =
                (CallSheetDependencies) ((ComponentProvider) serviceLocator.component.graph.callSheetDependenciesProvider).get();
        // The second constructor argument is null. The delegate is assigned before register is
        // called, and stateHolder only after it.
        this.delegate = new ChangeNotifier(provider, null);
        this.eventBus.register(this);
        // Captured once; getState returns this object rather than rereading
        // delegate.callSheetState.
        this.stateHolder = delegate.callSheetState;
    }

    public WaFragment getFragment() {
        return delegate.getFragment();
    }

    public SUPBottomSheetView getBottomSheetView() {
        return delegate.bottomSheetView;
    }

    public CallSheetState getState() {
        return stateHolder;
    }

    public boolean isActive() {
        return delegate.isActive();
    }

    public boolean isVisible() {
        return delegate.isVisible();
    }

    public void show() {
        delegate.show();
    }

    public void hide() {
        delegate.hide();
    }

    public void expand() {
        delegate.expand();
    }

    public void animateTransition(TimeInterpolator animator, long duration, boolean flag) {
        delegate.animateTransition(animator, duration, flag);
    }

    public void setCollapsible(boolean flag) {
        delegate.setCollapsible(flag);
    }

    public void setListener(CallSheetListener listener) {
        SharedChecks.checkParameterNotNull(listener, 0);
        // Logs first, then stores the listener and attaches it. A second call attaches again, with
        // the new listener.
        Log.i(decode(0, 42, 10237));
        this.listener = listener;
        delegate.attach(stub, listener, stubId);
    }

    /**
     * Detaches the listener.
     */
    public void clearListener() {
        // Only the local field is cleared; the delegate is not told, so it keeps whatever attach
        // gave it.
        listener = null;
    }

    public void release() {
        // Release goes through a static helper on ChangeNotifier rather than an instance method.
        ChangeNotifier.releaseSheet(delegate);
    }

    public void bindCallInfo(CallInfo callInfo) {
        delegate.bindCallInfo(callInfo);
    }

    public void setCallModel(CallSheetModel model) {
        // model is null-checked here, while bindCallInfo forwards callInfo without a check.
        SharedChecks.checkParameterNotNull(model, 0);
        delegate.setCallModel(model);
    }

    public void dismiss() {
        delegate.dismiss();
    }

    public void setDragEnabled(boolean flag) {
        delegate.setDragEnabled(flag);
    }

    public void pause() {
        delegate.pause();
    }

    public void resume() {
        delegate.resume();
    }

    public boolean handleTouch(MotionEvent motionEvent) {
        return delegate.handleTouch(motionEvent);
    }

    public void onDestroy() {
        // Logs, tears down the delegate, then leaves the registry and drops the listener. Because
        // delegate is final, a destroyed controller still points at the torn-down delegate.
        Log.i(decode(42, 90, -19291));
        delegate.onDestroy();
        eventBus.unregister(this);
        listener = null;
    }
}
