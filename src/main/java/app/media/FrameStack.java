/*
 * Keeps a stack of ChannelRef entries for nested work. runNested links each entry to the current
 * top of the stack, which serves as its parent, through StateMachineHandler, then pushes it and
 * runs the callback with this stack. The entry is popped again whether the callback returns or
 * throws. If the popped entry is not the one pushed, an exception is raised, so nested calls must
 * unwind in the same order they were made.
 */
package app.media;

import java.util.ArrayDeque;

public final class FrameStack {
    private static short[] ENCODED = {-299, -258, -269, -267, -259, -330, -272, -265, -257, -262, -269, -270, -328};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (key ^ ENCODED[start + index]);
        }
        return new String(chars);
    }

    public boolean running;
    public final ListenerInfo owner;
    public final ArrayDeque stack;

    public final void checkParent(ChannelRef cm) {
        StateOwner listenerBase = this.owner;
        // ArrayDeque.peek returns null on an empty stack, so a top-level entry gets a null parent.
        Object peek = this.stack.peek();
        if (peek == null) {
            peek = null;
        }
        StateMachineHandler.getOrCreateState(cm, (ChannelRef) peek, listenerBase.owner);
    }

    /**
     * The callback can call runNested again, and each call pushes one more level onto the stack.
     */
    public final void runNested(ChannelRef cm, ErrorCallback2 function2) {
        String str = decode(0, 13, -362);
        StateOwner listenerBase = this.owner;
        ArrayDeque arrayDeque = this.stack;
        Object peek = arrayDeque.peek();
        if (peek == null) {
            peek = null;
        }
        StateMachineHandler.getOrCreateState(cm, (ChannelRef) peek, listenerBase.owner);
        arrayDeque.push(cm);
        try {
            function2.invoke(this);
        } catch (Throwable th) {
            // On failure the entry is popped before the original throwable is rethrown. If the pop
            // finds a different entry, the mismatch exception replaces the original.
            if (!SharedChecks.areEqual(arrayDeque.pop(), cm)) {
                throw SharedHelpers.newException(str);
            }
            throw th;
        }
        if (!SharedChecks.areEqual(arrayDeque.pop(), cm)) {
            throw SharedHelpers.newException(str);
        }
    }

    public FrameStack(ListenerInfo owner) {
        this.owner = owner;
        this.stack = new ArrayDeque();
    }
}
