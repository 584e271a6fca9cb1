/*
 * Ignores its argument and reports a fixed action name against the registry's action group through
 * ActionReporter.report. The name is all 26 table entries decoded with key 19262. The group is
 * read on each call rather than at construction, so a group replaced on the registry later is the
 * one used.
 */
package app.media;

import kotlin.jvm.internal.Lambda;

public final class ReportSecondAction extends Lambda implements ErrorCallback2 {
    private static short[] encodedChars = {19287, 19293, 19291, 19292, 19276, 19291, 19295, 19285, 19291, 19276, 19277, 19297, 19277, 19293, 19276, 19291, 19291, 19280, 19297, 19272, 19287, 19277, 19287, 19292, 19282, 19291};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
    public final ActionRegistry registry;

    public ReportSecondAction(ActionRegistry registry) {
        super(1);
        this.registry = registry;
    }

    @Override
    public final Object invoke(Object obj) {
        ActionGroup group = this.registry.group;
        ActionReporter.report(group, decode(0, 26, 19262));
        return kotlin.Unit.INSTANCE;
    }
}
