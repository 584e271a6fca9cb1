/*
 * Runs on the bridge's handler after a disconnect, detaching the death recipient from the current
 * binder and then marking the bridge disconnected.
 */
package garteto.remote2;

public final class UnbindTask extends ResultSink {
    private static short[] $ = {9289, 9298, 9296, 9301, 9298, 9303, 9320, 9299, 9336, 9305, 9309, 9288, 9300};
    public final ConnectionListener connection;

    // Decodes an XOR-masked entry of the string table.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public UnbindTask(ConnectionListener connection) {
        this.connection = connection;
    }

    @Override
    public final void unbind() {
        ServiceBridge owner = this.connection.owner;
        owner.logger.log($(0, 13, 9276), new Object[0]);
        // This must run before connectionBinder is set to null below, since the binder is reached
        // through it; connectionBinder must be non-null when this runs.
        owner.connectionBinder.asBinder().unlinkToDeath(owner.deathRecipient, 0);
        owner = this.connection.owner;
        owner.connectionBinder = null;
        owner.connected = false;
    }
}
