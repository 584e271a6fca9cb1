/*
 * Renders a composable body that switches on a boolean read from a state holder. When the value is
 * true it invokes the stored content lambda. When it is false it works with the default composer's
 * window and layer to clear what that branch had produced. Each call first runs the usual skip
 * check. The branch then runs inside a replaceable group, which is closed before the restart group
 * ends.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConditionalContent extends Lambda implements Function2 {
    public final Function2 $content;
    public final StateHolder $nodeState;

    @Override
    public Object invoke(Object o, Object o2) {
        ComposeComposer $composer = (ComposeComposer) o;
        // The body is skipped through skipToGroupEnd only when the flags from the second argument
        // equal 2 and the composer reports that it may skip; any other case recomposes.
        if (ComposeHelpers.flagsOf(o2) != 2 || !$composer.getSkipping()) {
            Boolean value = (Boolean) this.$nodeState.state.getValue();
            boolean condition = value;
            Function2 trueContent = this.$content;
            $composer.updateValue(value);
            // changedBoolean records the current condition and reports whether it differs from the
            // remembered one; the false branch uses this result to choose between flushing pending
            // work and clearing the window range.
            boolean cachedCondition = $composer.changedBoolean(condition);
            $composer.startReplaceableGroup(-869707859);
            if (condition) {
                trueContent.invoke($composer, SharedHelpers.zero());
            } else {
                DefaultComposer impl = (DefaultComposer) $composer;
                // A nonzero flags value on the default composer makes the false branch fail
                // through Diagnostics before any layer or window state is touched.
                if (impl.flags != 0) {
                    Diagnostics.fail(decode(0, 58, 18487));
                    throw null;
                }
                if (!impl.isComplete) {
                    if (!cachedCondition) {
                        DefaultComposer.flushPending(impl);
                    } else {
                        // The window bounds are captured before reset so the recorded range covers
                        // what the window held; before that range is recorded, the layer is
                        // disabled and the shared Effect is queued on its effect target.
                        Bounds bounds = impl.window;
                        int from = bounds.from;
                        int to = bounds.to;
                        LayerNode layer = impl.layer;
                        LayerNode.setEnabled(layer, false);
                        layer.effects.target.add(Effect.instance);
                        Diagnostics.recordRange(impl.surface, from, to);
                        impl.window.reset();
                    }
                }
            }
            // These calls close the replaceable group opened above and then the restart group, so
            // starts and ends stay paired on the composer.
            $composer.endReplaceableGroup();
            $composer.endRestart();
        } else {
            $composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    private static short[] encoded = {18553, 18520, 18455, 18521, 18520, 18515, 18514, 18500, 18455, 18516, 18518, 18521, 18455, 18517, 18514, 18455, 18514, 18522, 18526, 18499, 18499, 18514, 18515, 18455, 18517, 18514, 18513, 18520, 18501, 18514, 18455, 18516, 18518, 18523, 18523, 18526, 18521, 18512, 18455, 18515, 18518, 18516, 18499, 18526, 18497, 18518, 18499, 18514, 18531, 18520, 18546, 18521, 18515, 18544, 18501, 18520, 18498, 18503};

    /**
     * Builds a string by XOR-ing each short in encoded from start up to end with lookup; the
     * result has end minus start characters, and a range past the array's end throws an index
     * error.
     */
    private static String decode(int start, int end, int lookup) {
        char[] data = new char[end - start];
        int index = 0;
        while (index < end - start) {
            data[index] = (char) (encoded[start + index] ^ lookup);
            index = index + 1;
        }
        return new String(data);
    }

    public ConditionalContent(StateHolder stateHolder, Function2 content) {
        super(2);
        this.$nodeState = stateHolder;
        this.$content = content;
    }
}
