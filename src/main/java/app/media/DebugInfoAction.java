/*
 * Bundles several small callbacks in one class, chosen by kind. Kind 0 writes the origin, the
 * context and a slice of the current stack into a Map. Kind 1 forwards its argument to a second
 * function only when a condition matches. Kind 2 stores the argument in a MutableValue and then
 * passes it to a callback. Any other kind reports a null result to a ResultCallback. The meaning
 * of source and target depends on kind, and the casts in invoke throw if the constructor received
 * the wrong types. Every path returns kotlin.Unit.INSTANCE.
 */
package app.media;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public class DebugInfoAction implements FunctionMarker, Function1<Object, Object> {
    private static short[] DATA = {17371, 17365, 17353, 21455, 21459, 21449, 21454, 21471, 21465, 22676, 22684, 22680, 22666, 22668, 22667, 22684, 22685, 22743, 22682, 22678, 22676, 22665, 22678, 22679, 22684, 22679, 22669, 23459, 23467, 23471, 23485, 23483, 23484, 23467, 23466, 23520, 23461, 23467, 23479, 25049, 20286, 20281, 20268, 20270, 20262, 20281, 20287, 20268, 20270, 20264};
    public final int kind;
    public final Object source;
    public final Object target;

    /**
     * The first argument becomes source and the second becomes target, so for kind 2 the
     * MutableValue is passed first and the callback second.
     */
    public DebugInfoAction(Object obj, Object other, int i) {
        this.kind = i;
        this.target = other;
        this.source = obj;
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
        switch (this.kind) {
            case 0:
                G4Y context = (G4Y) this.target;
                PathOrigin pathOrigin = (PathOrigin) this.source;
                Map map = (Map) obj;
                // The origin's description and context are written only when the origin has a
                // context; the tree context and its A0E value are written on every kind-0 call.
                G4Y originContext = pathOrigin.context;
                if (originContext != null) {
                    map.put(decode(0, 3, 17328), pathOrigin.describe());
                    map.put(decode(3, 9, 21436), originContext);
                }
                ArrayAppender.putString(context, decode(9, 27, 22777), map);
                map.put(decode(27, 39, 23502), context.A0E());
                StringBuilder sb = StringBuilders.newBuilder();
                StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                // Records frames 5 to 14, ten in all, each followed by a one-char separator. The
                // first five frames are skipped. On a shallower stack only the frames that exist
                // are recorded.
                int i = 5;
                while (i < 15 && i < stackTrace.length) {
                    sb.append(stackTrace[i]).append(decode(39, 40, 25043));
                    i++;
                }
                ArrayAppender.putString(sb, decode(40, 50, 20301), map);
                break;
            case 1:
                Function1<Object, Object> condition = (Function1<Object, Object>) this.target;
                Function1<Object, Object> next = (Function1<Object, Object>) this.source;
                SharedChecks.checkArgument(obj, 2);
                // The argument reaches next only when it matches condition. Either way the result
                // is kotlin.Unit.INSTANCE.
                if (ArgIntAppender.matches(obj, condition)) {
                    next.invoke(obj);
                    break;
                }
                break;
            case 2:
                Function1<Object, Object> callback = (Function1<Object, Object>) this.target;
                ((MutableValue) this.source).setValue(obj);
                callback.invoke(obj);
                break;
            default:
                ((ResultCallback) this.target).onResult(null);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
