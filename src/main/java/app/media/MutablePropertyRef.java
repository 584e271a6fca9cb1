package app.media;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

/**
 * A reference to a mutable property of one receiver, as a delegated property hands it out.
 */
public class MutablePropertyRef extends MutablePropertyReference1Impl {

    public MutablePropertyRef(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
