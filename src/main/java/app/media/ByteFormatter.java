package app.media;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Writes one byte as two lower-case hex digits (a key's bytes joined into one hex string). */
public final class ByteFormatter extends Lambda implements Function1 {
    public static final ByteFormatter INSTANCE = new ByteFormatter();

    public ByteFormatter() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        return EmptyKeyHelper.INSTANCE.invoke(value);
    }
}
