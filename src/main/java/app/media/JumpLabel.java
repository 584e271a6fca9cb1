package app.media;

import org.objectweb.asm.Label;

/**
 * A position in emitted bytecode that jumps go to (ASM's Label).
 */
public final class JumpLabel extends Label {
    public final int kind;

    public JumpLabel(int kind) {
        this.kind = kind;
    }
}
