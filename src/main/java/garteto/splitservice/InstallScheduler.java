/*
 * Hands split-install requests to a background executor. schedule first requires that
 * ConnectionHolder.current already holds a value, and throws IllegalStateException if it does not.
 * It then wraps the request list and callback in an InstallTask and runs it on the pool. The four
 * fields are collaborators that the task reads back from this scheduler while it copies, verifies
 * and moves files.
 */
package garteto.splitservice;

import android.content.Context;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import garteto.cache.AppVersionCache;
import garteto.cache.ConnectionHolder;
import garteto.splitinstall.InstallCallback;
import garteto.splitinstall.Scheduler;

public final class InstallScheduler implements Scheduler
{
    /**
     * Encoded message text, read only through decode; all 52 entries make up the message of the
     * exception thrown in schedule.
     */
    private static short[] DATA = {8323, 8356, 8365, 8367, 8377, 8382, 8355, 8357, 8356, 8426, 8377, 8354, 8357, 8383,
            8358, 8366, 8426, 8357, 8356, 8358, 8371, 8426, 8360, 8367, 8426, 8361, 8363, 8358, 8358, 8367, 8366, 8426,
            8355, 8356, 8426, 8345, 8378, 8358, 8355, 8382, 8329, 8357, 8359, 8378, 8363, 8382, 8426, 8359, 8357, 8366,
            8367, 8420};
    public final ApkVerifier validator;
    public final ThreadPoolExecutor executor;
    public final AppVersionCache storage;
    public final Context context;

    /**
     * Builds end - start characters by XOR-ing each DATA entry in [start, end) with key and
     * keeping the low 16 bits, so decode(0, 52, key) yields a 52-character string.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (DATA[start + index] ^ key);
        }
        return new String(chars);
    }

    public InstallScheduler(final Context context, final ThreadPoolExecutor executor, final ApkVerifier validator, final AppVersionCache storage) {
        this.context = context;
        this.storage = storage;
        this.validator = validator;
        this.executor = executor;
    }
    
    @Override
    public final void schedule(final List list, final InstallCallback installCallback) {
        // Precondition checked on the caller's thread before any work is queued, so a missing
        // connection fails fast instead of being reported through the callback.
        if (ConnectionHolder.current.get() == null) {
            throw new IllegalStateException(decode(0, 52, 8394));
        }
        // schedule returns as soon as the task is queued; the callback is invoked later from an
        // executor thread.
        final InstallTask installTask = new InstallTask(this, list, installCallback);
        this.executor.execute(installTask);
    }
}
