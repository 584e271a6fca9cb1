/*
 * Walks a view tree depth-first from root, calling recycle on every Recyclable it finds and
 * descending into each ViewGroup that is not Recyclable, all inside one trace section. A null
 * LogWriter is replaced by NoopTracer.INSTANCE.
 */
package app.media;

import android.view.ViewGroup;

import java.util.ArrayDeque;

public abstract class RecycleDispatcher {
    private static short[] ENCODED = {-470, -451, -453, -467, -470, -469, -463, -466, -451, -460, -479, -490, -457, -468,
            -463, -450, -479, -498, -463, -469, -463, -454, -460, -451, -486, -457, -467, -458, -452, -469, -485, -464,
            -455, -458, -449, -451, -452};

    // XOR-decodes ENCODED[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public static final void dispatchRecycle(LogWriter logWriter, Object root) {
        if (logWriter == null) {
            // Substituting a no-op writer lets the begin and end calls below run without null
            // checks.
            logWriter = NoopTracer.INSTANCE;
        }
        logWriter.beginSection(decode(0, 37, -424));
        if (root != null) {
            // An explicit stack, not recursion, keeps deep hierarchies from growing the call
            // stack.
            ArrayDeque<Object> arrayDeque = new ArrayDeque<>();
            arrayDeque.add(root);
            while (!arrayDeque.isEmpty()) {
                Object object = arrayDeque.pop();
                if (object instanceof Recyclable) {
                    ((Recyclable) object).recycle();
                    // A Recyclable is not descended into, even if it is also a ViewGroup, so its
                    // children are left to its own recycle.
                    continue;
                }
                if (!(object instanceof ViewGroup)) continue;
                ViewGroup group = (ViewGroup) object;
                int n = group.getChildCount();
                // Children are pushed from last to first, so pop returns them in child order: with
                // 3 children, n runs 2, 1, 0 and child 0 ends on top.
                while (-1 < --n) {
                    arrayDeque.push(group.getChildAt(n));
                }
            }
        }
        logWriter.endSection();
    }
}
