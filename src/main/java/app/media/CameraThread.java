package app.media;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import kotlin.jvm.functions.Function0;

/**
 * The camera thread: camera work runs on it in order. A task handed over from another thread is
 * queued there (and waited for when its result is wanted); one handed over on the camera thread
 * runs at once. Results and callbacks go to the caller's handler; a callback posted for a camera
 * session runs only while that session (sessionId) is still the current one.
 */
public class CameraThread {
    public final HandlerThread thread;
    public final Handler cameraHandler;
    /** Where results and callbacks are delivered; the main thread until the caller sets its own. */
    public Handler handler;
    /** The current camera session; set by the session tracker when a session opens. */
    public volatile UUID sessionId;

    public CameraThread() {
        this.thread = new HandlerThread(CameraThread.class.getSimpleName());
        this.thread.start();
        this.cameraHandler = new Handler(this.thread.getLooper());
        this.handler = new Handler(Looper.getMainLooper());
    }

    /** True on the camera thread; isActive, isValid, isReady, isIdle and isOpen ask the same. */
    public boolean isOnCameraThread() {
        return Looper.myLooper() == this.thread.getLooper();
    }

    public boolean isActive() {
        return isOnCameraThread();
    }

    public boolean isValid() {
        return isOnCameraThread();
    }

    public boolean isReady() {
        return isOnCameraThread();
    }

    public boolean isIdle() {
        return isOnCameraThread();
    }

    public boolean isOpen() {
        return isOnCameraThread();
    }

    /** Throws when called off the camera thread; op names the operation. */
    public void checkThread(String op) {
        if (!isOnCameraThread()) {
            throw ExceptionFactory.createException(ArrayUtil.errorContext(), SharedHelpers.builderOf(op));
        }
    }

    public void log(String message) {
        ListenerDispatcher.logDebug(CameraThread.class.getSimpleName(), message);
    }

    /** Runs the task on the camera thread and returns its result, waiting for it from any other thread. */
    public Object submit(String name, Callable task) {
        if (isOnCameraThread()) {
            try {
                return task.call();
            } catch (Exception e) {
                throw Errors.propagate(e);
            }
        }
        FutureTask future = new FutureTask(task);
        if (!this.cameraHandler.post(future)) {
            throw SharedHelpers.newException(name);
        }
        try {
            return future.get();
        } catch (ExecutionException e) {
            throw Errors.propagate(e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw Errors.propagate(e);
        }
    }

    /**
     * Queues the task on the camera thread and returns its future to wait on; the outcome also
     * goes to the callback on the handler.
     */
    public FutureTask submit(final ResultCallback callback, final Callable task) {
        FutureTask future = new FutureTask(() -> {
            Object result;
            try {
                result = task.call();
            } catch (Exception e) {
                this.handler.post(() -> callback.onError(e));
                throw e;
            }
            this.handler.post(() -> callback.onResult(result));
            return result;
        });
        this.cameraHandler.post(future);
        return future;
    }

    public Object runAndWait(String name, Callable task) {
        return submit(name, task);
    }

    public Object open(String name, Callable task) {
        return submit(name, task);
    }

    /** Queues the task on the camera thread; its outcome goes to the callback, if any, on the handler. */
    public void execute(final ResultCallback callback, String name, final Callable task) {
        this.cameraHandler.post(() -> {
            Object result;
            try {
                result = task.call();
            } catch (Exception e) {
                if (callback != null) {
                    this.handler.post(() -> callback.onError(e));
                }
                return;
            }
            if (callback != null) {
                this.handler.post(() -> callback.onResult(result));
            }
        });
    }

    public void post(ResultCallback callback, String name, Callable task) {
        execute(callback, name, task);
    }

    public void execute(String name, Callable task) {
        execute(null, name, task);
    }

    public void post(String name, Callable task) {
        execute(null, name, task);
    }

    public void enqueueNamed(String name, Callable task) {
        execute(null, name, task);
    }

    /** Runs the task on the camera thread after delayMs; cancel stops it. */
    public FutureTask scheduleCallable(String name, Callable task, long delayMs) {
        FutureTask future = new FutureTask(task);
        this.cameraHandler.postDelayed(future, delayMs);
        return future;
    }

    public void cancel(FutureTask task) {
        this.cameraHandler.removeCallbacks(task);
        task.cancel(false);
    }

    /** Runs the callback on the handler, unless the camera session it belongs to has ended by then. */
    public void postForSession(final Function0 callback, final UUID session) {
        this.handler.post(() -> {
            if (session.equals(this.sessionId)) {
                callback.invoke();
            }
        });
    }

    public void post(Function0 callback, UUID session) {
        postForSession(callback, session);
    }

    public void enqueue(Function0 callback, UUID session) {
        postForSession(callback, session);
    }
}
