/*
 * Abstract binder that keeps one final host context and hands bind requests on to it, but only
 * after the initialized flag inherited from BindableBase is set.
 */
package app.media;

public abstract class RequestBinder extends BindableBase implements Bindable {
    public final ComponentHostContext dispatcher;

    public final Bindable bind(ExportConfig exportConfig) {
        // The initialized check runs before the dispatcher is touched; its failure message is a
        // 26-character decoded slice.
        Param.require(super.initialized, decodeString(0, 26, -5225));
        return this.dispatcher.getBindable(exportConfig);
    }

    public RequestBinder(ComponentHostContext componentHostContext) {
        // The dispatcher is assigned once and is final, so every bind call on this instance goes
        // to the same host context.
        this.dispatcher = componentHostContext;
    }

    // XOR-decodes the slice [i, i2) of the table with key i3.
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        int i4 = 0;
        while (i4 < i2 - i) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
            i4++;
        }
        return new String(cArr);
    }

    private static short[] encoded = {-5164, -5128, -5126, -5145, -5128, -5127, -5134, -5127, -5149, -5193, -5127,
            -5128, -5149, -5193, -5122, -5127, -5122, -5149, -5122, -5130, -5125, -5122, -5139, -5134, -5133, -5191};
}
