/*
 * Pairs an ApiFeature provider with an ApiKey binding; equality and hash use both fields, and the
 * text form labels each one.
 */
package app.media;

public final class ProviderPair {
    public final ApiKey binding;
    public final ApiFeature provider;

    public ProviderPair(ApiFeature apiFeature, ApiKey apiKey) {
        this.binding = apiKey;
        this.provider = apiFeature;
    }

    @Override
    public final boolean equals(Object obj) {
        // There is no identity shortcut here; null and other types are rejected, and equality
        // needs both binding and provider to match through ObjectEquality.equal.
        if (obj != null && (obj instanceof ProviderPair)) {
            ProviderPair other = (ProviderPair) obj;
            if (ObjectEquality.equal(this.binding, other.binding) && ObjectEquality.equal(this.provider, other.provider)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object[] objArr = Arguments.arrayOf(this.binding);
        // The binding is wrapped in a one-element array and handed, with the provider, to
        // hashWithElement.
        return SharedHelpers.hashWithElement(this.provider, objArr, 1);
    }

    @Override
    public final String toString() {
        // Each field is appended with its own label, binding first.
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append(this.binding, decodeString(0, 3, 21813));
        builder.append(this.provider, decodeString(3, 10, 21267));
        return builder.toString();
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
        21854, 21840, 21836, 21365, 21366, 21362, 21351, 21350, 21345, 21366
    };
}
