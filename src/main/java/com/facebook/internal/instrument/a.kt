package com.facebook.internal.instrument

/**
 * Looks at a throwable that reached the SDK for the SDK's own code among its frames.
 */
object a {
    // When the SDK's own classes are in the throwable's stack, saves an analysis report of it.
    @JvmStatic
    fun a(throwable: Throwable?) {
        if (throwable == null) return
        val fromSdk = throwable.stackTrace.any { it.className.startsWith("com.facebook.") }
        if (fromSdk) {
            InstrumentData.a.b(throwable, InstrumentData.Type.Analysis).b()
        }
    }
}
