/*
 * Client holder for a token API with two static operations, each keyed by a token string.
 * saveToken and deleteToken both lock the instance's PendingTaskRegistry, create an empty list for
 * the token if it has none, and derive a handle from that list and a decoded label. saveToken then
 * submits a request whose builder carries the returned dispatcher, while deleteToken cancels the
 * request matched by the listener key. Both calls dereference the store field right away.
 */
package app.media;

import android.content.Context;

import java.util.Map;

public final class TokenCache extends ApiClientHolder implements TokenClient{
    private static short[] encodedStrings = {437, 414, 410, 393, 409, 386, 469, 440, 436, 437, 437, 446, 440, 431, 434, 436, 437, 424, 420, 442, 427, 434, -2594, -2606, -2605, -2605, -2600, -2594, -2615, -2604, -2606, -2605, -5790, -5778, -5777, -5777, -5788, -5790, -5771, -5784, -5778, -5777};
    /**
     * Not set by the constructor, so it must be assigned before saveToken or deleteToken is
     * called.
     */
    public PendingTaskRegistry store;
    // XOR-decodes the slice [start, end) of encodedStrings with the given key.
    private static String decodeString(int start, int end, int extra) {
        final int length =end - start;
        char[] decoded =new char[length];
        for (int i=0; i < length; i++) {
            decoded[i] =(char) (encodedStrings[start + i] ^extra);
        }
        return new String(decoded);
    }
    public TokenCache(Context context, ClientContext clientContext, Api api, ApiSettings apiSettings) {
        super(context, clientContext, api, apiSettings);
    }
    public static final ClientKey clientKey=new ClientKey(0);
    public static final ClientBuilder clientBuilder=new TokenCacheBuilder(0);
    public static final Api api=new Api(clientBuilder, clientKey, decodeString(0, 22, 507));
    public static final void saveToken(final TokenCache cache, final String token) {
        final String string= decodeString(22, 32, -2627);
        final PendingTaskRegistry pendingTaskRegistry=cache.store;
        final LooperDispatcher dispatcher;
        // The lock makes the check, the insert and the attach one step, so two calls for the same
        // token share one list instead of racing to create two.
        synchronized (pendingTaskRegistry) {
            Map pendingKeys = pendingTaskRegistry.pendingKeys;
            if (!pendingKeys.containsKey(token)) {
                pendingKeys.put(token, CollectionFactory.newList());
            }
            // The label passed here is the slice [22, 32) of the table, while deleteToken uses
            // [32, 42).
            dispatcher= pendingTaskRegistry.attach(cache, pendingKeys.get(token), string);
        }
        PendingTaskRegistry pendingRegistry=cache.store;
        RequestBuilder2 builder= new RequestBuilder2(0);
        builder.key = RequestKey2.INSTANCE;
        builder.dispatcher = dispatcher;
        builder.encoder = RequestEncoder.INSTANCE;
        builder.decoder = RequestDecoder.INSTANCE;
        builder.code = 1268;
        // The request is built and submitted after the lock is released.
        pendingRegistry.submit(cache, builder.build());
    }
    public static final void deleteToken(final TokenCache cache, final String token) {
        String string= decodeString(32, 42, -5887);
        final PendingTaskRegistry pendingTaskRegistry=cache.store;
        final ListenerKey listenerKey;
        synchronized (pendingTaskRegistry) {
            Map pendingKeys = pendingTaskRegistry.pendingKeys;
            // Cancelling a token that was never saved still creates an empty list for it before
            // the key is built.
            if (!pendingKeys.containsKey(token)) {
                pendingKeys.put(token, CollectionFactory.newList());
            }
            listenerKey = ListenerKey.of(pendingKeys.get(token), string);
        }
        // Cancellation runs outside the lock, using the key built inside it.
        pendingTaskRegistry.cancelRequest(cache, listenerKey);
    }
}
