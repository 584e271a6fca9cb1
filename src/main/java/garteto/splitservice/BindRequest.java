/*
 * Queues one split-service request behind the manager's binding. Under the manager's lock, execute
 * adds the completion source to the manager's pendingTasks set, attaches a MultiTaskCallback to
 * that source's task, counts the request in activeCount, and passes the task to
 * SplitServiceManager.runOrBind. runOrBind then runs the task, queues it, or starts a bind. The
 * increment here is balanced by the decrement in UnbindRequest.execute, which that class performs
 * when the manager's cancelTask posts it.
 */
package garteto.splitservice;

import com.google.android.gms.tasks.TaskCompletionSource;

import garteto.callbacks.MultiTaskCallback;
import garteto.splitinstall.SendBundlesTask;

public final class BindRequest extends BaseTask
{
    private static short[] encoded = {2094, 2051, 2077, 2058, 2062, 2059, 2070, 2127, 2060, 2048, 2049, 2049, 2058, 2060,
            2075, 2058, 2059, 2127, 2075, 2048, 2127, 2075, 2055, 2058, 2127, 2076, 2058, 2077, 2073, 2054, 2060, 2058,
            2113};
    public final SplitServiceManager manager;
    public final TaskCompletionSource completion;
    public final SendBundlesTask task;

    // XORs the slice [start, end) of the encoded table with the key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
    
    /**
     * The first source goes to BaseTask as taskSource, which runOrBind fails if binding is
     * refused; completion is the source tracked in pendingTasks.
     */
    public BindRequest(final SplitServiceManager manager, final TaskCompletionSource taskCompletionSource, final TaskCompletionSource completion, final SendBundlesTask task) {
        super(taskCompletionSource);
        this.manager = manager;
        this.completion = completion;
        this.task = task;
    }
    
    @Override
    public final void execute() {
        // Holding the lock keeps the set insertion, the counter bump and the dispatch atomic with
        // respect to UnbindRequest, which takes the same lock before it decrements or unbinds.
        synchronized (this.manager.lock) {
            final SplitServiceManager manager = this.manager;
            final TaskCompletionSource completion = this.completion;
            manager.pendingTasks.add(completion);
            completion.getTask().addOnCompleteListener(new MultiTaskCallback(2, manager, completion));
            // getAndIncrement returns the old value, so the first request (0 to 1) logs nothing
            // and a second concurrent one (1 to 2) logs.
            if (this.manager.activeCount.getAndIncrement() > 0) {
                this.manager.logger.logInfo(decode(0, 33, 2159), new Object[0]);
            }
            SplitServiceManager.runOrBind(this.manager, this.task);
        }
    }
}
