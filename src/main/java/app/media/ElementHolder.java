/*
 * Immutable wrapper around one BaseValue element. Equality defers to SharedChecks.areEqual on the
 * element, and the hash is the element's own hashCode. The text form is a fixed label followed by
 * the element, appended by ComposeChanges.
 */
package app.media;

public final class ElementHolder extends BaseHolder {
    private static short[] stringData = new short[]{23195, 23212, 23227, 23214, 23227, 23208, 23199, 23230, 23219, 23214, 23221, 23208, 23193, 23222, 23221, 23209, 23231, 23230, 23282, 23208, 23231, 23209, 23215, 23222, 23214, 23271};
    public final BaseValue element;

    // Decodes a slice of the obfuscated string table.
    private static String getString(int excludeRight, int excludeLeft, int offset) {
        // The char count is the end index minus the start index, so a start above the end, or an
        // end past the table, makes this throw.
        char[] chars = new char[excludeLeft - excludeRight];

        for(int temp = 0; temp < excludeLeft - excludeRight; ++temp) {
            chars[temp] = (char)(stringData[excludeRight + temp] ^ offset);
        }

        return new String(chars);
    }

   
    public ElementHolder(BaseValue element) {
        this.element = element;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ElementHolder) {
                ElementHolder other2 = (ElementHolder)other;
                if (SharedChecks.areEqual(this.element, other2.element)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The hash comes straight from the element, the only field equals looks at.
        return this.element.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = SharedHelpers.newBuilder().append(getString(0, 26, 23258));
        // ComposeChanges appends the element after the 26-char label and returns the finished
        // text.
        return ComposeChanges.appendAndClose(this.element, builder);
    }
}
