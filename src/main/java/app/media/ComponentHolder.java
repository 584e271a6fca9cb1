/*
 * Holds three mutable references, and only scope is set during construction: it takes the shared
 * ScopeHandle.INSTANCE after passing it through SharedChecks.checkNotNull. config and wrapper stay
 * null until a caller assigns them, so code that reads them must handle the unset case.
 */
package app.media;

public final class ComponentHolder {
    public ImageListener config;
    public ScopeHandle scope;
    public WrapperHolder wrapper;

    // Decodes an XOR-masked string from encodedChars.
    private static String $(int i, int i2, int i3) {
        int i4 = i2 - i;
        char[] cArr = new char[i4];
        for (int i5 = 0; i5 < i2 - i; i5++) {
            cArr[i5] = (char) (encodedChars[i + i5] ^ i3);
        }
        return new String(cArr);
    }

    public ComponentHolder() {
        ScopeHandle scopeHandle = ScopeHandle.INSTANCE;
        // The check runs before scope is assigned. Its message is decoded from the entire
        // 172-entry table with mask 7716 each time an object is constructed.
        SharedChecks.checkNotNull(scopeHandle, $(0, 172, 7716));
        this.scope = scopeHandle;
    }

    /**
     * Because the table is static, its initializer runs when the class loads. It is therefore
     * filled before the constructor calls $, even though it is declared after both.
     */
    private static short[] encodedChars = {7754, 7761, 7752, 7752, 7684, 7751, 7749, 7754, 7754, 7755, 7760, 7684, 7750, 7745, 7684, 7751, 7749, 7767, 7760, 7684, 7760, 7755, 7684, 7754, 7755, 7754, 7689, 7754, 7761, 7752, 7752, 7684, 7760, 7773, 7764, 7745, 7684, 7751, 7755, 7753, 7690, 7746, 7749, 7751, 7745, 7750, 7755, 7755, 7759, 7690, 7746, 7766, 7745, 7767, 7751, 7755, 7690, 7761, 7757, 7690, 7751, 7755, 7753, 7753, 7755, 7754, 7690, 7783, 7755, 7754, 7760, 7766, 7755, 7752, 7752, 7745, 7766, 7784, 7757, 7767, 7760, 7745, 7754, 7745, 7766, 7702, 7704, 7789, 7684, 7755, 7746, 7684, 7751, 7755, 7753, 7690, 7746, 7749, 7751, 7745, 7750, 7755, 7755, 7759, 7690, 7746, 7766, 7745, 7767, 7751, 7755, 7690, 7761, 7757, 7690, 7751, 7755, 7753, 7753, 7755, 7754, 7690, 7782, 7749, 7767, 7745, 7783, 7755, 7754, 7760, 7766, 7755, 7752, 7752, 7745, 7766, 7784, 7757, 7767, 7760, 7745, 7754, 7745, 7766, 7702, 7690, 7783, 7755, 7753, 7764, 7749, 7754, 7757, 7755, 7754, 7690, 7747, 7745, 7760, 7786, 7755, 7787, 7764, 7784, 7757, 7767, 7760, 7745, 7754, 7745, 7766, 7706};
}
