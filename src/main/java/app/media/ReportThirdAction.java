/*
 * Ignores its argument and reports a fixed action name against the registry's action group through
 * ActionReporter.report. The name is all 26 table entries decoded with key 24965. The group is
 * read on each call rather than at construction, so a group replaced on the registry later is the
 * one used.
 */
package app.media;

import kotlin.jvm.internal.Lambda;

public final class ReportThirdAction extends Lambda implements ErrorCallback2 {
    private static short[] encodedChars = {25068, 25062, 25056, 25063, 25079, 25056, 25060, 25070, 25056, 25079, 25078, 25050, 25078, 25062, 25079, 25056, 25056, 25067, 25050, 25075, 25068, 25078, 25068, 25063, 25065, 25056};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
    public final ActionRegistry registry;

    public ReportThirdAction(ActionRegistry registry) {
        super(1);
        this.registry = registry;
    }

    @Override
    public final Object invoke(Object obj) {
        ActionGroup group = this.registry.group;
        ActionReporter.report(group, decode(0, 26, 24965));
        return kotlin.Unit.INSTANCE;
    }
}
