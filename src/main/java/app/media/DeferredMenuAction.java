/*
 * Defers one of two menu steps until execute is called. A non-zero kind treats the target as both
 * a ControllerProvider and a HostComponent, and passes a string decoded from encodedStrings to the
 * host's recorder. Kind zero hands the target to HostComponent.runDefaultAction. The target must
 * be castable to the types its kind needs, or execute throws ClassCastException.
 */
package app.media;

public class DeferredMenuAction implements PendingAction {
    private static short[] encodedStrings = new short[]{4354, 4365, 4359, 4369, 4364, 4362, 4359, 4379, 4441, 4354, 4371, 4371, 4352, 4364, 4366, 4371, 4354, 4375,};
    public final int kind;
    public final Object target;

    // XOR-decodes encodedStrings[offset, length) with the given key.
    private static String decodeString(int offset, int length, int key) {
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char) (encodedStrings[offset + i] ^ key);
        }
        return new String(chars);
    }

    public DeferredMenuAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // app.media.PendingAction
    public final void execute() {
        int it = this.kind;
        Object obj = this.target;
        // Any non-zero kind runs the recorded step between begin and end of the controller.
        if (it != 0) {
            ControllerProvider owner = (ControllerProvider) obj;
            Controller controller = owner.getController();
            controller.begin();
            ((HostComponent) owner).getRecorder().record(decodeString(0, 18, 4451));
            // end is reached only if record returns normally; an exception from record leaves the
            // controller begun but not ended.
            controller.end();
            return;
        }
        HostComponent.runDefaultAction((HostComponent) obj);
    }
}
