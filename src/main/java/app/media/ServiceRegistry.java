package app.media;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Keeps the transfers in progress: the callers waiting on each, the keys still pending, how each
 * one ended, and the work waiting to run. Its state is read and changed under lock.
 */
public class ServiceRegistry {
    public final Object lock = new Object();
    public final Stats stats = new Stats();
    /** The PendingTasks waiting on each ProgressState. */
    public final Map tasks = new HashMap();
    /** How each finished ProgressState ended: its TransferFailure, or its File on success. */
    public final Map results = new HashMap();
    /** Work queued to run once the registry is drained. */
    public final ArrayDeque waiting = new ArrayDeque();
    /** Runs the next step of a transfer whose progress was not yet in a valid state, and of the others. */
    public final Executor fastRetry;
    public final Executor slowRetry;

    public ServiceRegistry(Executor fastRetry, Executor slowRetry) {
        this.fastRetry = fastRetry;
        this.slowRetry = slowRetry;
    }

    /** The counts of transfers by state: the keys still pending. */
    public static final class Stats {
        public final Map pending = new HashMap();
    }

    /** Removes and returns the tasks waiting on progress; the caller holds lock. */
    /** The shared service registered under the id (SharedServiceRegistry), or null when none is. */
    public static Object resolve(int id) {
        return SharedServiceRegistry.getInstance(id);
    }

    public static List takeTasks(ServiceRegistry registry, ProgressState progress) {
        List list = (List) registry.tasks.remove(progress);
        return list != null ? list : new ArrayList();
    }

    /** Hands the result of request to each target. */
    public static void notifyResult(ServiceRegistry registry, TransferRequest request, TransferFailure failure, Integer code, List targets, long length, boolean failed) {
        for (Object target : targets) {
            ((PendingTask.Target) target).onResult(request, failure, code, length, failed);
        }
    }

    /** Records how progress ended, with its file on success or its failure, and marks it inactive. */
    public static void complete(ServiceRegistry registry, ProgressState progress, File file, TransferFailure failure, boolean succeeded) {
        synchronized (registry.lock) {
            progress.active = false;
            registry.results.put(progress, succeeded ? file : failure);
        }
    }

    /** Runs the queued work, in order, outside lock. */
    public static void drain(ServiceRegistry registry) {
        while (true) {
            Runnable next;
            synchronized (registry.lock) {
                next = (Runnable) registry.waiting.poll();
            }
            if (next == null) {
                return;
            }
            next.run();
        }
    }
}
