/*
 * Binds a CacheDirectory to a ListKind handler as a value object. The constructor passes both
 * arguments to checkNotNull2 before storing them, and equality, hash and text form each use both
 * fields.
 */
package app.media;

public final class ServiceBinding {
    public final CacheDirectory service;
    public final ListKind handler;

    public ServiceBinding(CacheDirectory str, ListKind listKind) {
        SharedChecks.checkNotNull2(str, listKind);
        this.service = str;
        this.handler = listKind;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ServiceBinding) {
                ServiceBinding service = (ServiceBinding) obj;
                // Returns true for the same instance, false for other types, and otherwise true
                // only when service and handler both match.
                if (!SharedChecks.areEqual(this.service, service.service) || !SharedChecks.areEqual(this.handler, service.handler)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = SharedHelpers.hashCodeOf(this.service);
        // The service's hash seeds mixHash, which folds in the handler.
        return SharedHelpers.mixHash(this.handler, hashCode);
    }

    @Override
    public String toString() {
        // Fixed texts frame the service and the handler, and appendAndClose finishes the string.
        return ComposeChanges.appendAndClose(null, SharedHelpers.newBuilder().append(decodeString(0, 34, 21439)).append(this.service).append(decodeString(34, 43, 19915)).append(this.handler).append(decodeString(43, 52, 20662)));
    }

    // Decodes an XOR-obfuscated string from the table below.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (strings[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] strings = {
        21480, 21462, 21467, 21464, 21466, 21451, 21497, 21450, 21459, 21459,
        21481, 21462, 21466, 21448, 21502, 21453, 21464, 21452, 21399, 21465,
        21456, 21470, 21482, 21452, 21466, 21453, 21484, 21466, 21452, 21452,
        21462, 21456, 21457, 21378, 19943, 19947, 19899, 19882, 19897, 19882,
        19878, 19896, 19958, 20634, 20630, 20698, 20697, 20689, 20689, 20691,
        20676, 20619
    };
}
