/*
 * Ignores its argument and reports a fixed action name against the registry's action group through
 * ActionReporter.report. The name is all 22 table entries decoded with key 17663. The group is
 * read on each call, so whichever group the registry holds at that moment is the one reported to.
 */
package app.media;

import kotlin.jvm.internal.Lambda;

public final class ReportFirstAction extends Lambda implements ErrorCallback2 {
    private static short[] encodedChars = {17549, 17562, 17548, 17546, 17555, 17547, 17548, 17568, 17548, 17564, 17549, 17562, 17562, 17553, 17568, 17545, 17558, 17548, 17558, 17565, 17555, 17562};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
    public final ActionRegistry registry;

    public ReportFirstAction(ActionRegistry registry) {
        super(1);
        this.registry = registry;
    }

    @Override
    public final Object invoke(Object obj) {
        ActionGroup group = this.registry.group;
        ActionReporter.report(group, decode(0, 22, 17663));
        return kotlin.Unit.INSTANCE;
    }
}
