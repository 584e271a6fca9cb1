/*
 * Carries out GL work for a RoundedTextureView on this handler's looper: clearing and sizing the
 * window, setting scale type, corner radius and background colour, creating the surface binder,
 * drawing an external OES texture with a rotation-corrected transform, and releasing frames. The
 * view is held only through a weak reference, so each message is dropped once the view is gone.
 * Follow-up work is posted as runnables to a second Handler. Clearing and drawing require the view
 * to report itself initialized; otherwise an error is reported under the view's tag and the
 * message is ignored.
 */
package app.media;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.whatsapp.util.Log;
import com.whatsapp.voipcalling.GlVideoRenderer;

import java.lang.ref.WeakReference;
import java.nio.FloatBuffer;

// Handler for rendering TextureView frames with OpenGL
public class GlRenderHandler extends Handler {
    /**
     * Weak so that queued messages do not keep the view alive; handleMessage re-reads it for each
     * message and does nothing once it has been cleared.
     */
    public final WeakReference rendererRef;
    /**
     * Second Handler, obtained from ArrayFill.createHandler(), that receives the runnables built
     * in cases 1, 6 and 10; this class only posts to it.
     */
    public final Handler handler;

    /**
     * Binds to the given looper, so every GL call in handleMessage runs on that looper's thread;
     * the owner view is stored weakly.
     */
    public GlRenderHandler(Looper looper, RoundedTextureView owner) {
        super(looper);
        this.rendererRef = ArrayFactory.weak(owner);
        this.handler = ArrayFill.createHandler();
    }

    @Override
    public void handleMessage(Message msg) {
        RoundedTextureView surface = (RoundedTextureView) this.rendererRef.get();
        if (surface != null) {
            switch (msg.what) {
                case 1: { // clear and resize the window
                    int width = msg.arg1;
                    int height = msg.arg2;
                    // Clearing needs an initialized view; without it the error is reported and the
                    // whole resize is skipped, including the follow-up runnable.
                    if (!RoundedTextureView.isInitialized(surface)) {
                        StringBuilder sb = SharedHelpers.newBuilder().append(decode(236, 284, 27052));
                        ErrorEventReporter.report(surface.tag, sb);
                        return;
                    }
                    // Transparent is chosen when the view asks for a transparent background or has
                    // alpha disabled; only a view with alpha enabled and no transparent flag is
                    // cleared to black.
                    float[] bgColor = (surface.transparentBackground || !surface.alphaEnabled)
                            ? RoundedTextureView.transparentColor
                            : RoundedTextureView.blackColor;
                    BoolHolder.requireNonNull(surface.glThread);
                    GLES20.glClearColor(bgColor[0], bgColor[1], bgColor[2], bgColor[3]);
                    // 16384 is GL_COLOR_BUFFER_BIT, so only the colour buffer is cleared, using
                    // the colour set above.
                    GLES20.glClear(16384);
                    // Its return value is ignored here, unlike case 6, where a zero result
                    // triggers a follow-up runnable.
                    RoundedTextureView.updatePending(surface);
                    surface.renderer.setWindow(0, 0, width, height);
                    // Posted after the renderer window is set; the runnable receives height before
                    // width, the reverse of the order in the message.
                    handler.post(new RenderRunnableInt(surface, height, width, 1));
                    break;
                }
                case 2: { // scale type
                    Object scaleType = msg.obj;
                    BoolHolder.checkObject(scaleType);
                    // The message object is converted to an int mode before it reaches the
                    // renderer.
                    int mode = SharedHelpers.scaleTypeOf(scaleType);
                    surface.renderer.setScaleType(mode);
                    break;
                }
                case 3: { // corner radius
                    Object cornerRadius = msg.obj;
                    BoolHolder.checkObject(cornerRadius);
                    float radius = SharedHelpers.toFloat(cornerRadius);
                    // The radius is applied only once the surface is flagged ready; earlier
                    // requests are reported and dropped, not kept for later.
                    if (!surface.surfaceReady.get()) {
                        StringBuilder sb = SharedHelpers.newBuilder().append(decode(336, 386, 25713));
                        ErrorEventReporter.report(surface.tag, sb);
                        return;
                    }
                    surface.renderer.setCornerRadius(radius);
                    break;
                }
                case 4: { // create the surface binder
                    BoolHolder.requireNonNull(surface.glThread);
                    try {
                        surface.surfaceBinder = new SurfaceBinder(null, ConfigConstants.defaultIds);
                    } catch (Exception e) {
                        Log.e(e);
                        RoundedTextureView.release(surface);
                        StringBuilder reason = SharedHelpers.newBuilder().append(decode(284, 330, 18500))
                                .append(-5)
                                .append(decode(330, 336, 32360));
                        ErrorEventReporter.report(surface.tag, reason);
                    }
                    break;
                }
                case 6: { // draw texture
                    int textureWidth = msg.arg1;
                    int textureHeight = msg.arg2;
                    Object frameObj = msg.obj;
                    BoolHolder.checkObject(frameObj);
                    FrameInfo2 frame = (FrameInfo2) frameObj;
                    HandlerThread current = surface.glThread;
                    BoolHolder.requireNonNull(current);
                    // The flag brackets the draw; it is set back to false only after
                    // renderOesTexture returns.
                    surface.rendering = true;
                    if (!RoundedTextureView.isInitialized(surface)) {
                        StringBuilder sb = SharedHelpers.newBuilder().append(decode(107, 155, 29257));
                        ErrorEventReporter.report(surface.tag, sb);
                        return;
                    }
                    GlVideoRenderer renderer = surface.renderer;
                    // 0 is never a valid GL texture name, so such a frame is logged and not drawn.
                    if (frame.textureId == 0) {
                        Log.i(decode(155, 236, 27629));
                        return;
                    }
                    SurfaceTexture st = frame.surfaceTexture;
                    // Latches the newest image into the texture; this must come before
                    // getTransformMatrix, which returns the matrix for the most recently latched
                    // image.
                    st.updateTexImage();
                    float[] tm = frame.transformMatrix;
                    st.getTransformMatrix(tm);
                    // Rotations count quarter turns, so the sum wraps modulo 4: sensor 3 plus
                    // display 2 gives 5 % 4 = 1, a 90 degree turn.
                    int rotationQuarterTurn = (frame.sensorRotation + frame.displayRotation) % 4;
                    if (rotationQuarterTurn != 0) {
                        // Rotating texture coordinates about the origin moves the unit square out
                        // of [0,1]; each translation, applied before the rotation, brings it back:
                        // one turn maps (x, y) to (1-y, x), two to (1-x, 1-y), three to (y, 1-x).
                        Matrix.rotateM(tm, 0, (float) (rotationQuarterTurn * 90), 0.0f, 0.0f, 1.0f);
                        switch (rotationQuarterTurn) {
                            case 1:
                                Matrix.translateM(tm, 0, 0.0f, -1.0f, 0.0f);
                                break;
                            case 2:
                                Matrix.translateM(tm, 0, -1.0f, -1.0f, 0.0f);
                                break;
                            case 3:
                                Matrix.translateM(tm, 0, -1.0f, 0.0f, 0.0f);
                                break;
                        }
                    }
                    // The matrix reaches the renderer through the frame's vertex buffer; rewinding
                    // first makes put write its 16 values from index 0 instead of after earlier
                    // data.
                    java.nio.FloatBuffer buffer = frame.vertexBuffer.asFloatBuffer();
                    buffer.rewind();
                    buffer.put(tm);
                    renderer.renderOesTexture(frame.textureId, textureWidth, textureHeight, buffer);
                    BoolHolder.requireNonNull(current);
                    surface.rendering = false;
                    // A RenderRunnable with code 18 is posted only when updatePending returns 0.
                    if (RoundedTextureView.updatePending(surface) == 0) {
                        handler.post(new RenderRunnable(surface, 18));
                    }
                    break;
                }
                case 7: { // release frame
                    // A null object means there is no frame to release, and the message is
                    // ignored.
                    if (msg.obj != null) {
                        StringBuilder sb = SharedHelpers.newBuilder()
                                .append(decode(50, 107, 28225));
                        ValueUtil.append(surface.tag, sb);
                        ((FrameInfo2) msg.obj).release();
                        BoolHolder.requireNonNull(surface.glThread);
                        // Cleared after the frame's release, so the view no longer refers to that
                        // frame.
                        surface.frameSource = null;
                    }
                    break;
                }
                case 8: { // set background color
                    Object colorObj = msg.obj;
                    BoolHolder.checkObject(colorObj);
                    float[] color = (float[]) colorObj;
                    // A false result is only logged; the colour is not retried.
                    if (!surface.renderer.setBackgroundColor(color)) {
                        Log.i(CollectionFactory.describe(surface.tag,
                                SharedHelpers.newBuilder().append(decode(0, 50, 24720))));
                    }
                    break;
                }
                case 9: { // clear the transparent background flag
                    // Only turns the flag off; the next clear in case 1 then picks its colour from
                    // alphaEnabled alone.
                    surface.transparentBackground = false;
                    break;
                }
                case 10: { // post render
                    Object payload = msg.obj;
                    // Passes the message object unchanged to the second handler inside a
                    // RenderRunnableObj tagged 7.
                    handler.post(new RenderRunnableObj(surface, payload, 7));
                    break;
                }
            }
        }
    }

    /**
     * Builds a string by XORing each entry of encodedChars from offset up to, not including, count
     * with the key; count is an end index, so decode(330, 336, k) yields 6 characters.
     */
    private static String decode(int offset, int count, int xor) {
        char[] decoded = new char[count - offset];
        for (int i = 0; i < count - offset; i++) decoded[i] = (char)(encodedChars[offset + i] ^ xor);
        return new String(decoded);
    }

    /**
     * Data read by decode; each call takes its own slice with its own key, so moving entries
     * shifts every later slice.
     */
    private static short[] encodedChars = {24806, 24831, 24825, 24800, 24767, 24787, 24831, 24802, 24821, 24774, 24825, 24820,
            24821, 24831, 24768, 24831, 24802, 24804, 24767, 24803, 24821, 24804, 24786, 24817, 24819, 24827, 24823,
            24802, 24831, 24805, 24830, 24820, 24787, 24831, 24828, 24831, 24802, 24752, 24822, 24817, 24825, 24828,
            24821, 24820, 24746, 24752, 24822, 24831, 24802, 24752, 28215, 28206, 28200, 28209, 28270, 28162, 28206,
            28211, 28196, 28183, 28200, 28197, 28196, 28206, 28177, 28206, 28211, 28213, 28270, 28257, 28211, 28196,
            28205, 28196, 28192, 28210, 28200, 28207, 28198, 28257, 28210, 28212, 28211, 28199, 28192, 28194, 28196,
            28257, 28213, 28196, 28217, 28213, 28212, 28211, 28196, 28257, 28201, 28206, 28205, 28197, 28196, 28211,
            28257, 28199, 28206, 28211, 28257, 29247, 29222, 29216, 29241, 29286, 29194, 29222, 29243, 29228, 29215,
            29216, 29229, 29228, 29222, 29209, 29222, 29243, 29245, 29286, 29243, 29228, 29223, 29229, 29228, 29243,
            29213, 29228, 29233, 29245, 29244, 29243, 29228, 29289, 29231, 29224, 29216, 29221, 29228, 29229, 29299,
            29289, 29284, 29311, 29289, 29231, 29222, 29243, 29289, 27547, 27522, 27524, 27549, 27586, 27547, 27524,
            27529, 27528, 27522, 27586, 27582, 27544, 27551, 27531, 27532, 27534, 27528, 27577, 27528, 27541, 27545,
            27544, 27551, 27528, 27557, 27522, 27521, 27529, 27528, 27551, 27586, 27551, 27528, 27523, 27529, 27528,
            27551, 27597, 27524, 27530, 27523, 27522, 27551, 27528, 27597, 27551, 27528, 27523, 27529, 27528, 27551,
            27524, 27523, 27530, 27597, 27532, 27531, 27545, 27528, 27551, 27597, 27545, 27528, 27541, 27545, 27544,
            27551, 27528, 27597, 27524, 27550, 27597, 27551, 27528, 27521, 27528, 27532, 27550, 27528, 27529, 27098,
            27075, 27077, 27100, 27011, 27119, 27075, 27102, 27081, 27130, 27077, 27080, 27081, 27075, 27132, 27075,
            27102, 27096, 27011, 27103, 27081, 27096, 27131, 27077, 27074, 27080, 27075, 27099, 27135, 27077, 27094,
            27081, 27020, 27082, 27085, 27077, 27072, 27081, 27080, 27030, 27020, 27009, 27034, 27020, 27082, 27075,
            27102, 27020, 18482, 18475, 18477, 18484, 18539, 18439, 18475, 18486, 18465, 18450, 18477, 18464, 18465,
            18475, 18452, 18475, 18486, 18480, 18539, 18471, 18486, 18465, 18469, 18480, 18465, 18532, 18466, 18469,
            18477, 18472, 18465, 18464, 18532, 18480, 18475, 18532, 18477, 18474, 18477, 18480, 18532, 18433, 18435,
            18440, 18532, 18540, 32321, 32328, 32270, 32263, 32282, 32328, 25607, 25630, 25624, 25601, 25694, 25650,
            25630, 25603, 25620, 25639, 25624, 25621, 25620, 25630, 25633, 25630, 25603, 25605, 25694, 25602, 25620,
            25605, 25650, 25630, 25603, 25631, 25620, 25603, 25635, 25616, 25621, 25624, 25604, 25602, 25681, 25623,
            25616, 25624, 25629, 25620, 25621, 25675, 25681, 25692, 25671, 25681, 25623, 25630, 25603, 25681};
}
