/*
 * Runs on the manager's handler thread after cancelTask posts it. Under the manager's lock it
 * decrements activeCount and stops while other requests remain. For the last request it unbinds
 * the service if one is connected and clears service, connection and bound. It then rejects every
 * still-pending completion source through failPending.
 */
package garteto.splitservice;

public final class UnbindRequest extends BaseTask
{
    private static short[] encoded = {6226, 6267, 6271, 6248, 6263, 6256, 6265, 6206, 6250, 6262, 6267, 6206, 6269, 6257,
            6256, 6256, 6267, 6269, 6250, 6263, 6257, 6256, 6206, 6257, 6254, 6267, 6256, 6206, 6264, 6257, 6252, 6206,
            6257, 6250, 6262, 6267, 6252, 6206, 6257, 6256, 6265, 6257, 6263, 6256, 6265, 6206, 6269, 6271, 6258, 6258,
            6253, 6192, 4891, 4896, 4908, 4903, 4896, 4906, 4974, 4904, 4924, 4897, 4899, 4974, 4925, 4907, 4924, 4920,
            4903, 4909, 4907, 4960};
    public final SplitServiceManager manager;

    // XORs the slice [start, end) of the encoded table with the key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
    
    public UnbindRequest(final SplitServiceManager manager) {
        this.manager = manager;
    }
    
    @Override
    public final void execute() {
        synchronized (this.manager.lock) {
            // Example: count 2 becomes 1, so it logs and returns; count 1 becomes 0 and teardown
            // proceeds. At count 0 the get check short-circuits, so the counter never goes
            // negative.
            if (this.manager.activeCount.get() > 0 && this.manager.activeCount.decrementAndGet() > 0) {
                this.manager.logger.logInfo(decode(0, 52, 6174), new Object[0]);
                return;
            }
            // Unbinding only when service is set means a bind still in flight is not cancelled
            // here, though pending tasks are still failed below.
            if (this.manager.service != null) {
                this.manager.logger.logInfo(decode(52, 72, 4942), new Object[0]);
                final SplitServiceManager manager = this.manager;
                manager.context.unbindService(this.manager.connection);
                final SplitServiceManager manager2 = this.manager;
                manager2.bound = false;
                manager2.service = null;
                manager2.connection = null;
            }
            // Runs whether or not a service was connected, so waiting callers are not left hanging
            // once the count reaches zero.
            this.manager.failPending();
        }
    }
}
