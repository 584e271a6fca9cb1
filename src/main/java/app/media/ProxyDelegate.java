/*
 * Forwards every StateInspector call to a replaceable delegate held in a public field. Each method
 * first checks its arguments, then wraps the call and its arguments in a dedicated call object. It
 * hands that object to invokeDelegate, which runs it against the current delegate. Neither
 * constructor sets the delegate, so it must be assigned before any call; otherwise each call fails
 * with an illegal-state exception.
 */
package app.media;

public final class ProxyDelegate implements StateInspector {
    private static short[] ENCODED = {-8672, -8703, -8696, -8703, -8701, -8699, -8688, -8703, -8636, -8649, -8688, -8699,
            -8688, -8703, -8655, -8684, -8704, -8699, -8688, -8703, -8682, -8636, -8694, -8693, -8688, -8636, -8681,
            -8703, -8688};
    public StateInspector delegate;

    // Unmasks the characters of ENCODED between start and end with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public ProxyDelegate() {
    }

    private Object invokeDelegate(ErrorCallback2 callback) {
        // The delegate is read once into a local, so the null check and the invocation use the
        // same reference even if the field is reassigned in between.
        StateInspector inspector = this.delegate;
        if (inspector != null) {
            return callback.invoke(inspector);
        }
        throw SharedHelpers.illegalState(decode(0, 29, -8604));
    }

    @Override
    public boolean isEnabledFor(Object obj, String str, int i, boolean z) {
        SharedChecks.checkParameter(str, 0);
        // Whatever the call object returns is turned into a boolean by SharedHelpers.asBoolean;
        // the three boolean queries share this pattern.
        return SharedHelpers.asBoolean(invokeDelegate(new IsEnabledForCall(obj, str, i, z)));
    }

    @Override
    public boolean isEnabledByName(String str, ErrorCallback2 callback, int i, boolean z) {
        SharedChecks.checkParameters(callback, str);
        return SharedHelpers.asBoolean(invokeDelegate(new IsEnabledByNameCall(str, callback, i, z)));
    }

    @Override
    public Object getValue(Object obj, String str, int i, boolean z) {
        Bytes.checkPair(str, obj);
        // Unlike the boolean queries, the delegate's result is returned unconverted.
        return invokeDelegate(new GetValueCall(obj, str, i, z));
    }

    @Override
    public boolean isActive() {
        // This query has no arguments, so it uses a shared singleton call object instead of a new
        // one.
        return SharedHelpers.asBoolean(invokeDelegate(IsActiveCall.INSTANCE));
    }

    @Override
    public void setValueFor(Object obj, Object obj2, String str, int i, boolean z) {
        Bytes.checkPair(str, obj);
        // Any result from the delegate is discarded; the same holds for the other void methods.
        invokeDelegate(new SetValueForCall(obj, obj2, str, i, z));
    }

    @Override
    public void setLevel(String str, boolean z) {
        SharedChecks.checkParameter(str, 0);
        invokeDelegate(new SetLevelCall(str, z));
    }

    @Override
    public void setEnabled(boolean z) {
        invokeDelegate(new SetEnabledCall(z));
    }

    @Override
    public void logBegin(TraceSection section, String str, String str2, boolean z) {
        SharedChecks.checkParameters(str, section);
        invokeDelegate(new LogBeginCall(section, str, str2, z));
    }

    @Override
    public void logEnd(TraceSection section, String str, String str2, boolean z) {
        SharedChecks.checkParameters(str, section);
        invokeDelegate(new LogEndCall(section, str, str2, z));
    }

    @Override
    public void logEvent(EventMarker marker, String str, boolean z) {
        SharedChecks.checkParameters(str, marker);
        invokeDelegate(new LogEventCall(marker, str, z));
    }

    /**
     * The int argument is ignored, and the delegate is left null exactly as with the no-argument
     * constructor.
     */
    public ProxyDelegate(int i) {
    }
}
