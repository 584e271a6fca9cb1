/*
 * Holds the module names and locales for one install, copied from a mutable Builder.
 */
package garteto.splitinstall;

import java.util.ArrayList;

public final class SplitInstallRequest
{
    public final ArrayList moduleNames;
    public final ArrayList languages;
    private static short[] encoded = { 30490, 30521, 30501, 30496, 30525, 30464, 30503, 30522, 30525, 30504, 30501, 30501, 30491, 30508, 30520, 30524, 30508, 30522, 30525, 30514, 30500, 30502, 30509, 30524, 30501, 30508, 30522, 30471, 30504, 30500, 30508, 30522, 30580, 30572, 30522, 30565, 30501, 30504, 30503, 30510, 30524, 30504, 30510, 30508, 30522, 30580, 30572, 30522, 30516 };
    
    private static String decode(final int n, final int n2, final int n3) {
        final char[] array = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            array[i] = (char)(SplitInstallRequest.encoded[n + i] ^ n3);
        }
        return new String(array);
    }
    
    /**
     * Copies both builder lists, so changes made to the builder after this call don't reach the
     * request. The request's own lists can still be changed.
     */
    public SplitInstallRequest(final Builder builder) {
        this.moduleNames = new ArrayList(builder.moduleNames);
        this.languages = new ArrayList(builder.languages);
    }
    
    @Override
    public final String toString() {
        // The format string rebuilt from the table takes the module list first and then the
        // language list.
        return String.format(decode(0, 49, 30537), this.moduleNames, this.languages);
    }
    
    public static final class Builder
    {
        /**
         * Callers fill these lists directly, since the Builder has no add methods.
         */
        public final ArrayList moduleNames;
        public final ArrayList languages;
        
        public Builder() {
            this.moduleNames = new ArrayList();
            this.languages = new ArrayList();
        }
    }
}
