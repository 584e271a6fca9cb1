/*
 * Ignores its argument and reports a fixed action name against the registry's action group through
 * ActionReporter.report. The name is all 30 table entries decoded with key 26301. The group is
 * read on each call rather than at construction, so a group replaced on the registry later is the
 * one used.
 */
package app.media;

import kotlin.jvm.internal.Lambda;

public final class ReportFourthAction extends Lambda implements ErrorCallback2 {
    private static short[] encodedChars = {26313, 26322, 26317, 26324, 26334, 26332, 26321, 26338, 26319, 26328, 26318, 26312, 26321, 26313, 26318, 26338, 26318, 26334, 26319, 26328, 26328, 26323, 26338, 26315, 26324, 26318, 26324, 26335, 26321, 26328};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
    public final ActionRegistry registry;

    public ReportFourthAction(ActionRegistry registry) {
        super(1);
        this.registry = registry;
    }

    @Override
    public final Object invoke(Object obj) {
        ActionGroup group = this.registry.group;
        ActionReporter.report(group, decode(0, 30, 26301));
        return kotlin.Unit.INSTANCE;
    }
}
