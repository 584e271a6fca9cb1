/*
 * When invoked, sends an UPDATE for the descriptor's namespace to the session's cache entry,
 * carrying the descriptor's attribute map with one fixed key removed. The attribute map is
 * computed lazily from localName through detectCompilerMode and stored back on the descriptor, so
 * later calls reuse it. If the session has no entry, the only effect is that caching, and the
 * result is always Unit.
 */
package app.media;

import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EditRequestTask extends Lambda implements Function0 {
    private static short[] encodedChars = {24170, 24183, 24183, 24172, 24119, 24186, 24183, 24188, 24161, 24119, 24185, 24182,
            24177, 24181, 24185, 24172, 24177, 24183, 24182, 24135, 24187, 24183, 24182, 24190, 24177, 24191, 24119,
            24177, 24188, 24180, 24189, 24135, 24185, 24182, 24177, 24181, 24185, 24172, 24177, 24183, 24182};
    public final ServiceDescriptor liveEditingPlayerRequest;
    public final LiveEditingSession session;

    // Decodes the characters [start, end) of encodedChars with the given XOR key.
    private static String decode(int start, int end, int xorKey) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ xorKey);
        }
        return new String(chars);
    }

    public EditRequestTask(ServiceDescriptor serviceDescriptor, LiveEditingSession liveEditingSession) {
        super(0);
        this.liveEditingPlayerRequest = serviceDescriptor;
        this.session = liveEditingSession;
    }

    @Override
    public final Object invoke() {
        ServiceDescriptor serviceDescriptor = this.liveEditingPlayerRequest;
        LiveEditingSession liveEditingSession = this.session;
        String str = serviceDescriptor.namespace;
        Map mapDetectCompilerMode = serviceDescriptor.attributes;
        // Null means the attributes have not been computed yet; after the first call the stored
        // map is used.
        if (mapDetectCompilerMode == null) {
            mapDetectCompilerMode = DetailedCompilationMetricsProcessor3.detectCompilerMode(serviceDescriptor.localName);
            serviceDescriptor.attributes = mapDetectCompilerMode;
        }
        // entryOf may return null; in that case no update is sent, but the attributes computed
        // above stay stored on the descriptor.
        CacheEntry2 cacheEntry = LiveEditingSession.entryOf(liveEditingSession);
        if (cacheEntry != null) {
            EntryAction action = EntryAction.UPDATE;
            // The key is removed from the map that mutableCopy returns, not from the map stored on
            // the descriptor.
            Map mapCopy = EntryFactory.mutableCopy(mapDetectCompilerMode);
            // The removed key is decoded from all 41 codes with key 24088.
            mapCopy.remove(decode(0, 41, 24088));
            cacheEntry.update(action, str, mapCopy);
        }
        return kotlin.Unit.INSTANCE;
    }
}
