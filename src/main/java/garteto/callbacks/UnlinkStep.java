/*
 * Runs on the session's handler after a disconnect. It removes the death recipient that BindStep
 * registered and clears the stored service and the bound flag.
 */
package garteto.callbacks;

public final class UnlinkStep extends ConnectionStep {

    private static short[] encodedStrings =
            {9868, 9879, 9877, 9872, 9879, 9874, 9901, 9878, 9917, 9884, 9880, 9869, 9873};

    public final ConnectionCallback owner;

    public UnlinkStep(ConnectionCallback connectionCallback) {
        this.owner = connectionCallback;
    }

    @Override
    public final void execute() {
        ConnectionCallback connectionCallback = this.owner;
        RemoteServiceConnection connection = connectionCallback.session;
        connection.logger.logInfo(decode(0, 13, 9977));
        // Precondition: service is non-null, as left by BindStep; unlinking uses the same
        // recipient object that was passed to linkToDeath.
        connection.service.asBinder().unlinkToDeath(connection.deathRecipient, 0);
        RemoteServiceConnection remoteServiceConnection = connectionCallback.session;
        remoteServiceConnection.service = null;
        remoteServiceConnection.bound = false;
    }

    // XOR-decodes a slice of encodedStrings
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

}
