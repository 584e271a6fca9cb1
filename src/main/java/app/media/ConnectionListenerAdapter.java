/*
 * Forwards client connection events to the ConnectionTarget held in the public callbacks field.
 * Connected and suspended events pass through unchanged. Failures are forwarded together with the
 * client key and autoResolve flag fixed at construction. Each handler runs
 * Preconditions6.checkNotNull on callbacks, with a message decoded from the table, before using
 * it, so the owner has to assign callbacks before any event arrives.
 */
package app.media;

import android.os.Bundle;

public final class ConnectionListenerAdapter implements ClientCallbacks, ClientConnectionCallbacks {
    private static short[] encodedStrings = { 8728, 8762, 8759, 8759, 8761, 8762, 8760, 8752, 8744, 8827, 8758, 8750, 8744, 8751, 8827, 8761, 8766, 8827, 8762, 8751, 8751, 8762, 8760, 8755, 8766, 8767, 8827, 8751, 8756, 8827, 8762, 8827, 8728, 8759, 8754, 8766, 8757, 8751, 8728, 8756, 8757, 8757, 8766, 8760, 8751, 8754, 8756, 8757, 8723, 8766, 8759, 8747, 8766, 8745, 8827, 8754, 8757, 8744, 8751, 8762, 8757, 8760, 8766, 8827, 8761, 8766, 8765, 8756, 8745, 8766, 8827, 8760, 8756, 8757, 8757, 8766, 8760, 8751, 8754, 8757, 8764, 8827, 8751, 8755, 8766, 8827, 8760, 8759, 8754, 8766, 8757, 8751, 8821, -26064, -26094, -26081, -26081, -26095, -26094, -26096, -26088, -26112, -26029, -26082, -26106, -26112, -26105, -26029, -26095, -26090, -26029, -26094, -26105, -26105, -26094, -26096, -26085, -26090, -26089, -26029, -26105, -26084, -26029, -26094, -26029, -26064, -26081, -26086, -26090, -26083, -26105, -26064, -26084, -26083, -26083, -26090, -26096, -26105, -26086, -26084, -26083, -26053, -26090, -26081, -26109, -26090, -26111, -26029, -26086, -26083, -26112, -26105, -26094, -26083, -26096, -26090, -26029, -26095, -26090, -26091, -26084, -26111, -26090, -26029, -26096, -26084, -26083, -26083, -26090, -26096, -26105, -26086, -26083, -26092, -26029, -26105, -26085, -26090, -26029, -26096, -26081, -26086, -26090, -26083, -26105, -26019, 24599, 24629, 24632, 24632, 24630, 24629, 24631, 24639, 24615, 24692, 24633, 24609, 24615, 24608, 24692, 24630, 24625, 24692, 24629, 24608, 24608, 24629, 24631, 24636, 24625, 24624, 24692, 24608, 24635, 24692, 24629, 24692, 24599, 24632, 24637, 24625, 24634, 24608, 24599, 24635, 24634, 24634, 24625, 24631, 24608, 24637, 24635, 24634, 24604, 24625, 24632, 24612, 24625, 24614, 24692, 24637, 24634, 24615, 24608, 24629, 24634, 24631, 24625, 24692, 24630, 24625, 24626, 24635, 24614, 24625, 24692, 24631, 24635, 24634, 24634, 24625, 24631, 24608, 24637, 24634, 24627, 24692, 24608, 24636, 24625, 24692, 24631, 24632, 24637, 24625, 24634, 24608, 24698 };
    public final boolean autoResolve;
    /**
     * The constructor does not set this, so it stays null until an owner assigns it.
     */
    public ConnectionTarget callbacks;
    public final ClientApi clientKey;

    public ConnectionListenerAdapter(ClientApi api, boolean autoResolve) {
        this.clientKey = api;
        this.autoResolve = autoResolve;
    }

    // Decodes a slice of encodedStrings XORed with the given key.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for(int i = 0; i < end - start; ++i) {
            // Each char is the table entry at start+i XORed with key, giving end-start chars. The
            // three handler messages use the adjacent slices 0-93, 93-186 and 186-279, each with
            // its own key.
            chars[i] = (char)(ConnectionListenerAdapter.encodedStrings[start + i] ^ key);
        }

        return new String(chars);
    }

    @Override
    public final void onConnected(Bundle bundle) {
        Preconditions6.checkNotNull(this.callbacks, ConnectionListenerAdapter.decodeString(0, 93, 8795));
        // The bundle is handed over unchanged, so the target sees exactly what the client
        // delivered.
        this.callbacks.onConnected(bundle);
    }

    @Override
    public final void onConnectionFailed(ConnectionError error) {
        // The key and flag are read into locals and passed with the error, so the target learns
        // which client failed and how this adapter was configured.
        ClientApi api = this.clientKey;
        boolean resolve = this.autoResolve;
        Preconditions6.checkNotNull(this.callbacks, ConnectionListenerAdapter.decodeString(93, 186, -25997));
        this.callbacks.handleConnectionFailed(error, api, resolve);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        Preconditions6.checkNotNull(this.callbacks, ConnectionListenerAdapter.decodeString(186, 279, 24660));
        // The int cause is passed through as received, with no mapping or range check.
        this.callbacks.onConnectionSuspended(cause);
    }
}
