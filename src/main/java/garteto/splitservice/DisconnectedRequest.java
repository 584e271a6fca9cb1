/*
 * Handles the system's report that the bound service went away, on the manager's handler thread.
 * It unlinks the death recipient from the current service binder, then drops the service reference
 * and clears bound. The next runOrBind call therefore starts a fresh bind instead of queueing.
 */
package garteto.splitservice;

public final class DisconnectedRequest extends BaseTask
{
    private static short[] encoded = {3406, 3413, 3415, 3410, 3413, 3408, 3439, 3412, 3455, 3422, 3418, 3407, 3411};
    public final ManagerServiceConnection connection;

    // XORs the slice [start, end) of the encoded table with the key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
    
    public DisconnectedRequest(final ManagerServiceConnection connection) {
        this.connection = connection;
    }
    
    @Override
    public final void execute() {
        final ManagerServiceConnection connection = this.connection;
        final SplitServiceManager manager = connection.manager;
        manager.logger.logInfo(decode(0, 13, 3387), new Object[0]);
        // This relies on ConnectedRequest having set service. Unlinking must happen before the
        // field is nulled, because the binder is reached through that field.
        manager.service.asBinder().unlinkToDeath(manager.deathRecipient, 0);
        final SplitServiceManager manager2 = this.connection.manager;
        manager2.service = null;
        manager2.bound = false;
    }
}
