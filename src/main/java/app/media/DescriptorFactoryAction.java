/*
 * Builds a serial descriptor lazily: invoke hands a fixed decoded name, a DescriptorProvider that
 * wraps the owner, and StructureKind.INSTANCE to RequestBuilder.build, and returns the result.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DescriptorFactoryAction extends Lambda implements Function0 {
    public final DescriptorOwner owner;
    public final String serialName;

    private static String decodeChars(int start, int end, short s) {
        char[] out = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            int start_index = start + i;
            out[i] = (char) (encodedChars[start_index] ^ s);
        }
        return new String(out);
    };
    private static short[] encodedChars = {
            9858, 9972, 9963, 9963, 9876};

    public DescriptorFactoryAction(DescriptorOwner owner) {
        super(0);
        // The name is decoded once, at construction, and not on each invoke.
        this.serialName = decodeChars(0, 5, (short)9946);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        String name = this.serialName;
        StructureKind kind = StructureKind.INSTANCE;
        DescriptorOwner owner = this.owner;
        // Each call creates a new provider, so repeated invocations share no builder object.
        DescriptorProvider builderAction = new DescriptorProvider(owner);
        return RequestBuilder.build(name, builderAction, kind);
    }
}
