/*
 * Writes a description of a component tree's call into a Map: the tree context name, the captured
 * label, the boxed flag, and the call stack rendered as text at invoke time. The stack string
 * skips the innermost five frames and puts the next frame on the first line. Each later frame
 * follows on its own line, prefixed with '|'. invoke returns kotlin.Unit.INSTANCE.
 */
package app.media;

import com.facebook.litho.ComponentTree;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public final class StackTraceCollector implements Function1<Object, Object> {
    private static short[] DATA = {23421, 23392, 23392, 23419, 18291, 18278, 18278, 18272, 18299, 18288, 18279, 18278, 18299, 18301, 18300, 17414, 17428, 17438, 17417, 17412, 23130, 23133, 23112, 23114, 23106, 19645};
    public final ComponentTree tree;
    public final String label;
    public final boolean withStack;

    public StackTraceCollector(ComponentTree componentTree, String str, boolean z) {
        this.tree = componentTree;
        this.label = str;
        this.withStack = z;
    }

    // Decodes the slice [start, end) of DATA with the given XOR key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (key ^ DATA[start + i]);
        }
        return new String(chars);
    }

    @Override
    public final Object invoke(Object obj) {
        ComponentTree componentTree = this.tree;
        String str = this.label;
        boolean flag = this.withStack;
        Map map = (Map) obj;
        G4Y context = componentTree.A03;
        // A tree without a context records an empty name instead of null.
        String name = context != null ? context.A0D() : "";
        map.put(decode(0, 4, 23311), name);
        map.put(decode(4, 15, 18194), str);
        map.put(decode(15, 20, 17511), ArgLongWriter.box(flag));
        String key = decode(20, 25, 23081);
        StringBuilder sb = StringBuilders.newBuilder();
        // A new Throwable captures the stack of this invoke call, so frame 0 is invoke itself.
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        SharedChecks.checkNotNull(stackTrace);
        int i = 0;
        // Skips the innermost frames; later frames go on their own prefixed lines.
        for (StackTraceElement element : stackTrace) {
            // Index i counts frames from 0. Frames 0 to 4 are dropped, frame 5 is appended bare,
            // and from frame 6 on each frame starts with a newline and a '|' line built by
            // StringBuilders.appendPair. For example, a stack of seven frames yields two lines;
            // with five frames or fewer the string stays empty.
            int next = i + 1;
            if (i > 4) {
                String line;
                if (i > 5) {
                    sb.append('\n');
                    StringBuilder prefixed = StringBuilders.newBuilder();
                    prefixed.append('|');
                    line = StringBuilders.appendPair(element, _1BJ.A08(decode(25, 26, 19613), 12), prefixed);
                } else {
                    line = SharedChecks.stringOf(element);
                }
                sb.append(line);
            }
            i = next;
        }
        ArrayAppender.putString(sb, key, map);
        return kotlin.Unit.INSTANCE;
    }
}
