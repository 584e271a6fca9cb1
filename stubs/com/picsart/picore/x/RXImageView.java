// Stand-in for the native image engine's GL image view (a renderer): a plain FrameLayout with its transform, session, state and image; it renders nothing, and a requested frame only tells its ready listener.
package com.picsart.picore.x;

import android.content.Context;
import android.graphics.Matrix;
import android.widget.FrameLayout;
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8;
import garteto.transform.MatrixHolder;

public class RXImageView extends FrameLayout {
    /** Whether the view draws frames: stopped while it is set up, paused between frames. */
    public enum State { STOPPED, PAUSED }

    /** Where the image sits in the view. */
    public enum ContentMode { TopLeft }

    /** Told when a frame that was asked for has been drawn. */
    public interface ReadyListener {
        void onReady();
    }

    private final Matrix transform = new Matrix();
    private State state = State.PAUSED;
    private int repeatCount;
    private RXGLSession session;
    private ContentMode contentMode = ContentMode.TopLeft;
    private RXVirtualImageARGB8 backgroundImage;
    private RXVirtualImageARGB8 image;
    private ReadyListener readyListener;

    public RXImageView(Context context) {
        super(context);
    }

    /** The transform from image to view coordinates. */
    public Matrix getTransform() {
        return transform;
    }

    public void setTransform(MatrixHolder value) {
        transform.set(value.getMatrix());
        invalidate();
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    /** How many times the background image repeats across the view. */
    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public RXGLSession getSession() {
        return session;
    }

    public void setSession(RXGLSession session) {
        this.session = session;
    }

    public void setContentMode(ContentMode contentMode) {
        this.contentMode = contentMode;
    }

    public void setBackgroundImage(RXVirtualImageARGB8 backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public RXVirtualImageARGB8 getImage() {
        return image;
    }

    public void setImage(RXVirtualImageARGB8 image) {
        this.image = image;
    }

    public ReadyListener getReadyListener() {
        return readyListener;
    }

    public void setReadyListener(ReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    /** Asks for a frame; once it is drawn (here: at once), the ready listener is told. */
    public void requestRender() {
        invalidate();
        if (readyListener != null) {
            readyListener.onReady();
        }
    }
}
