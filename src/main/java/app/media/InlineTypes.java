package app.media;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The inline types of the unsigned numbers, which JSON writes as unsigned decimals.
 */
public final class InlineTypes {
    public static final Set TYPES = Collections.unmodifiableSet(new HashSet(Arrays.asList(
            new InlineDescriptor("kotlin.UInt", new PrimitiveDescriptor("kotlin.Int", ClassKind.INT)),
            new InlineDescriptor("kotlin.ULong", new PrimitiveDescriptor("kotlin.Long", ClassKind.LONG)),
            new InlineDescriptor("kotlin.UByte", new PrimitiveDescriptor("kotlin.Byte", ClassKind.BYTE)),
            new InlineDescriptor("kotlin.UShort", new PrimitiveDescriptor("kotlin.Short", ClassKind.SHORT)))));

    private InlineTypes() {
    }
}
