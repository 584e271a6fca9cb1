/*
 * One Runnable carrying several unrelated jobs, chosen in run by arity: a push event step, a
 * tool-view refresh, a session update, a continuation resume, EGL setup, and for any other arity a
 * typeface delivery. Both fields are untyped, so each branch casts them and a mismatch throws
 * ClassCastException.
 */
package garteto.dispatch2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.clevertap.android.sdk.events.EventGroup;
import com.picsart.studio.editor.component.drawing.ToolView;
import com.picsart.studio.editor.component.view.EditorView;
import com.picsart.studio.editor.tools.templates.toolhelpers.ToolBaseHelper;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineDispatcher;

import garteto.controls.ControlHost;
import garteto.controls.ControlViewHolder;
import garteto.egl.EglState;
import garteto.splitinstall.SessionState;
import garteto.toolhelper.ToolHelperState;
import garteto.typeface.TypefaceLoader;
import garteto.typefacecompat.TypefaceHolder;
import garteto.metadata.ViewHolderState;
import garteto.splitservice.ViewModelStore;

public final class DispatchTask implements Runnable {
    private static short[] ENCODED = {-23115, -23113, -23108, -23145, -23115, -23132, -23148, -23111, -23133, -23136, -23108,
            -23119, -23127, -23056, -23114, -23119, -23111, -23108, -23115, -23116, -16754, -16725, -16723, -16714,
            -16713, -16720, -16711, -16642, -16752, -16719, -16726, -16713, -16712, -16713, -16707, -16705, -16726,
            -16713, -16719, -16720, -16642, -16760, -16713, -16709, -16727, -16709, -16710, -16642, -16709, -16728,
            -16709, -16720, -16726, -16642, -16719, -16720, -16726, -16719, -16642, -16721, -16725, -16709, -16725,
            -16709, -16642, -16712, -16718, -16725, -16723, -16714, -16642, -16705, -16723, -16729, -16720, -16707};
    public final Object argument;
    public final int arity;
    public final Object target;

    /**
     * Entry start + i XORed with key becomes char i, so decode(0, 20, ...) gives 20 chars and
     * decode(20, 76, ...) gives 56.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public DispatchTask(int i, Object obj, Object obj2) {
        this.arity = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * The constructors take their objects in opposite roles: here the second parameter becomes the
     * argument and the third the target, and the boolean only tells the signatures apart and is
     * not stored.
     */
    public DispatchTask(Object obj, int i, Object obj2, boolean z) {
        this.arity = i;
        this.argument = obj;
        this.target = obj2;
    }

    @Override
    public final void run() {
        ToolView toolView;
        ToolView candidate;
        View controlView;
        Object target = this.target;
        Object argument = this.argument;
        switch (this.arity) {
            case 0:
                // Case 0 expects a PushTask target and a Context argument; the decoded message and
                // config.a go to the config's c().b before the events are processed as
                // PUSH_NOTIFICATION_VIEWED.
                PushTask pushTask = (PushTask) target;
                pushTask.config.c().b(pushTask.config.a, decode(20, 76, -16674));
                pushTask.processEvents((Context) argument, EventGroup.PUSH_NOTIFICATION_VIEWED);
                return;
            case 1:
                ToolBaseHelper toolBaseHelper = (ToolBaseHelper) target;
                // Case 1 expects a View argument; if no child with this id exists nothing happens,
                // otherwise its height is recorded before the tool view is looked for.
                View frame = ((View) argument).findViewById(2131362110);
                if (frame != null) {
                    toolBaseHelper.frameHeight = frame.getHeight();
                    ToolHelperState toolHelperState = toolBaseHelper.helperState;
                    if (toolHelperState != null) {
                        // helperState must be a ControlHost; a missing holder or a control view
                        // that is not a ToolView leaves candidate null, so no update happens.
                        ControlViewHolder controlViewHolder = ((ControlHost) toolHelperState).controlViewHolder;
                        if (controlViewHolder != null) {
                            controlView = controlViewHolder.getControlView();
                        } else {
                            controlView = null;
                        }
                        if (controlView instanceof ToolView) {
                            candidate = (ToolView) controlView;
                        } else {
                            candidate = null;
                        }
                    } else {
                        candidate = null;
                    }
                    if (candidate instanceof ToolView) {
                        toolView = candidate;
                    } else {
                        toolView = null;
                    }
                    if (toolView != null) {
                        // The ToolView is also cast to EditorView to read its position, so a
                        // ToolView that is not an EditorView throws here.
                        EditorView editorView = (EditorView) (Object) toolView;
                        // update(true) runs only when x is within 0.01 of editorState.baseX: x =
                        // 10.005 with baseX = 10 differs by 0.005 and updates, x = 10.5 does not.
                        if (!(Math.abs(editorView.x - editorView.editorState.baseX) > 0.01f)) {
                            toolView.update(true);
                        }
                    }
                }
                return;
            case 2:
                ViewHolderState viewHolderState = (ViewHolderState) argument;
                ViewModelStore viewModelStore = viewHolderState.viewModelStore;
                SessionState sessionState = (SessionState) target;
                // Case 2 pushes the same SessionState into the view model store first and then to
                // the listener.
                viewModelStore.update(sessionState);
                viewHolderState.listener.update(sessionState);
                return;
            case 3:
                // Case 3 resumes the continuation argument with Unit via resumeUndispatched on the
                // target dispatcher.
                Unit unit = Unit.INSTANCE;
                ((kotlinx.coroutines.CancellableContinuation) argument).resumeUndispatched((CoroutineDispatcher) target, unit);
                return;
            case 4:
                // Case 4 fills the EglState target in order: EGL handle, default display,
                // initialization, then one config chosen from its configAttributes.
                EGL10 egl10 = (EGL10) EGLContext.getEGL();
                EglState eglState = (EglState) target;
                eglState.egl = egl10;
                EGLDisplay defaultDisplay = egl10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
                eglState.display = defaultDisplay;
                eglState.egl.eglInitialize(defaultDisplay, new int[]{0, 0});
                EGL10 egl = eglState.egl;
                EGLDisplay display = eglState.display;
                int[] configAttributes = eglState.configAttributes;
                int[] configCount = new int[1];
                EGLConfig[] configs = {null};
                egl.eglChooseConfig(display, configAttributes, configs, 1, configCount);
                // Only one config is requested and the count is not read, so if none matches,
                // config stays null.
                EGLConfig config = configs[0];
                // This check comes after initialization and config selection; with EGL_NO_DISPLAY
                // the branch throws instead of creating a context or surface.
                if (eglState.display != EGL10.EGL_NO_DISPLAY) {
                    try {
                        EGLContext sharedContext = (EGLContext) argument;
                        // EGL_CONTEXT_CLIENT_VERSION 2, EGL_NONE
                        eglState.context = eglState.egl.eglCreateContext(eglState.display, config,
                                sharedContext == null ? EGL10.EGL_NO_CONTEXT : sharedContext, new int[]{12440, 2, 12344});
                    } catch (Exception e) {
                        // A failure creating the context is only printed, and the pbuffer surface
                        // is still created afterwards.
                        e.printStackTrace();
                    }
                    // 1x1 pbuffer surface: EGL_WIDTH 1, EGL_HEIGHT 1, EGL_NONE
                    eglState.surface = eglState.egl.eglCreatePbufferSurface(eglState.display, config, new int[]{12375, 1, 12374, 1, 12344});
                    return;
                }
                throw new RuntimeException(decode(0, 20, -23088));
            default:
                // Any other arity expects a CallbackAdapter argument and a Typeface target;
                // without a callback the typeface is dropped.
                TypefaceLoader.FontCallback callback = ((TypefaceHolder.CallbackAdapter) argument).callback;
                if (callback != null) {
                    callback.onTypefaceLoaded((Typeface) target);
                    return;
                }
                return;
        }
    }
}
