/*
 * Gives named HandlerThreads, kept in a shared process-wide HandlerThreadPool, to the
 * HandlerThreadService interface. getInstance creates that pool lazily; getHandler and
 * quitHandlerThread both go through it and lock its threads map, which holds pairs of thread and
 * handler keyed by name. Quitting a name removes its entry first, so later getHandler calls for
 * that name fail. Each registry instance also keeps its own handler, made at construction.
 */
package app.media;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Pair;

import java.util.AbstractMap;

public class ThreadHandlerRegistry extends ComponentBase implements HandlerThreadService {
    public static volatile HandlerThreadPool instance;
    public final Handler handler;

    @Override // app.media.HandlerThreadService
    public ServiceKeyHolder getServiceKey() {
        return HandlerThreadService.KEY;
    }

    /**
     * Double-checked locking: the volatile field lets the fast path return a fully built pool, and
     * the lock on HandlerThreadPool.class makes sure only one pool is ever created.
     */
    public static HandlerThreadPool getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (HandlerThreadPool.class) {
            if (instance == null) {
                instance = new HandlerThreadPool();
            }
            return instance;
        }
    }

    @Override // app.media.HandlerThreadService
    public Handler getHandler(String str) {
        AbstractMap abstractMap = getInstance().threads;
        Pair pair;
        // The map is locked only for the lookup; the handler is read from the pair after the lock
        // is released.
        synchronized (abstractMap) {
            pair = (Pair) abstractMap.get(str);
        }
        if (pair != null) {
            return (Handler) pair.second;
        }
        // An unknown name ends in an exception built from a 19-character decoded prefix and the
        // name.
        throw RouterMessageHandler.buildException(str, SharedHelpers.newBuilder().append(decodeString(0, 19, 808)));
    }

    @Override // app.media.HandlerThreadService
    public boolean isOnHandlerThread() {
        // Returns true only when the calling thread is the same thread that
        // ArrayBuilder.getMainThread returns.
        return SharedHelpers.isSame(Thread.currentThread(), ArrayBuilder.getMainThread());
    }

    @Override // app.media.HandlerThreadService
    public void quitHandlerThread(String str) {
        HandlerThreadPool handlerThreadPool = getInstance();
        // The pool is locked for the whole quit, so two quits on the pool cannot overlap; the
        // map's own lock also guards the removal against concurrent lookups.
        synchronized (handlerThreadPool) {
            AbstractMap abstractMap = handlerThreadPool.threads;
            Pair pair;
            synchronized (abstractMap) {
                pair = (Pair) abstractMap.remove(str);
            }
            if (pair != null) {
                HandlerThread handlerThread = (HandlerThread) pair.first;
                handlerThread.quitSafely();
                try {
                    // Waits at most 1000 ms for the thread to end; if it runs longer, the method
                    // returns anyway.
                    handlerThread.join(1000L);
                } catch (InterruptedException unused) {
                    // When interrupted, the wait stops early and Errors.restoreInterrupt is
                    // called.
                    Errors.restoreInterrupt();
                }
            }
        }
    }

    public ThreadHandlerRegistry() {
        // The no-argument form uses a StubHost(0) as the host context.
        this(new StubHost(0));
    }

    public ThreadHandlerRegistry(ComponentHostContext componentHostContext) {
        ((ComponentBase) this).dispatcher = componentHostContext;
        this.handler = ArrayFill.newHandler();
    }

    // XOR-decodes the slice [i, i2) of the table with key i3.
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        int i4 = 0;
        while (i4 < i2 - i) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
            i4++;
        }
        return new String(cArr);
    }

    private static short[] encoded = {864, 841, 838, 844, 836, 845, 858, 776, 838, 839, 860, 776, 846, 839, 861, 838,
            844, 786, 776};
}
