/*
 * Builds a WATigonService on each invoke from parts the factory supplies. A HucClient is created
 * on the factory's lazily created executor with a client id, and it is wrapped in a
 * TigonHucServiceHolder. The service also gets a separate named executor from the factory's
 * ExecutorFactory. When the factory's debug config is enabled, an observer is registered on the
 * new service before it is returned.
 */
package app.media;

import com.facebook.tigon.tigonhuc.HucClient;
import com.facebook.tigon.tigonhuc.TigonHucServiceHolder;
import com.whatsapp.tigon.WATigonService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TigonServiceProvider extends Lambda implements Function0 {
    private static short[] encodedChars = {22714, 22663, 22665, 22657, 22656, 22734, 22689, 22668, 22685, 22667, 22684, 22680,
            22667, 22684, 22685};
    /**
     * Holds the lazy executor, the client id provider, the executor factory and the debug config
     * that invoke combines.
     */
    public final TigonServiceFactory factory;

    // Decodes the characters [start, end) of encodedChars with the given XOR key.
    private static String decode(int start, int end, int xorKey) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ xorKey);
        }
        return new String(chars);
    }

    public TigonServiceProvider(TigonServiceFactory tigonServiceFactory) {
        super(0);
        this.factory = tigonServiceFactory;
    }

    @Override
    public final Object invoke() {
        TigonServiceFactory tigonServiceFactory = this.factory;
        // getValue on executorLazy supplies the executor for the HucClient; the other executor
        // below is built separately for the service.
        ExecutorService value = (ExecutorService) tigonServiceFactory.executorLazy.getValue();
        String clientId = tigonServiceFactory.clientIdProvider.provide();
        // A null client id throws before any client or service is built.
        NullChecks.checkNotNull(clientId);
        HucClient hucClient = new HucClient(value, clientId, null, null);
        TigonHucServiceHolder tigonHucServiceHolder = new TigonHucServiceHolder(hucClient);
        TigonServiceCompanion companion = WATigonService.Companion;
        ExecutorFactory executorFactory = tigonServiceFactory.executorFactory;
        LinkedBlockingQueue queue = new LinkedBlockingQueue<>();
        // The executor's name is decoded from all 15 codes with key 22766 and is backed by a new
        // LinkedBlockingQueue created on each call; the numeric arguments go to newExecutor
        // unchanged.
        ManagedExecutor executor = executorFactory.newExecutor(decode(0, 15, 22766), queue, 0, 1, 0, 60L);
        WATigonService service = new WATigonService(tigonHucServiceHolder, false, executor);
        DebugConfig debugConfig = tigonServiceFactory.debugConfig;
        if (debugConfig.isEnabled()) {
            // The debug value must be non-null, or this throws before the observer is registered.
            NullChecks.checkNotNull(debugConfig.getValue());
            TigonFlipperObserver observer = new TigonFlipperObserver();
            // The same observer instance is passed as both arguments.
            service.registerFlipperObserver(observer, observer);
        }
        return service;
    }
}
