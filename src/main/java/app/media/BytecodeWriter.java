package app.media;

import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Writes a method's instructions (ASM's MethodVisitor): each emit hands one instruction, label or frame to
 * the visitor it wraps.
 */
public class BytecodeWriter extends MethodVisitor {
    public BytecodeWriter(MethodVisitor methodVisitor) {
        super(Opcodes.ASM9, methodVisitor);
    }

    /** A load or store of a local: aload (25), astore (58), iload (21) ... */
    public void emitVar(int opcode, int index) {
        visitVarInsn(opcode, index);
    }

    /** An instruction on a class: new (187), checkcast (192) ... */
    public void emitType(int opcode, String internalName) {
        visitTypeInsn(opcode, internalName);
    }

    /** A call: invokevirtual (182), invokespecial (183), invokestatic (184) ... */
    public void emitMethod(String owner, String name, String descriptor, int opcode, boolean isInterface) {
        visitMethodInsn(opcode, owner, name, descriptor, isInterface);
    }

    /** A field access: putfield (181) ... */
    public void emitField(int opcode, String owner, String name, String descriptor) {
        visitFieldInsn(opcode, owner, name, descriptor);
    }

    /** A jump to the label: ifnull (198), ifne (154), if_icmpne (160) ... */
    public void emitJump(JumpLabel label, int opcode) {
        visitJumpInsn(opcode, label);
    }

    public void emitLabel(JumpLabel label) {
        visitLabel(label);
    }

    /** A stack map frame of the given type (3, the same locals as the previous frame and an empty stack). */
    public void emitFrame(Object[] locals, int type, Object[] stack, int localCount, int stackCount) {
        visitFrame(type, localCount, locals, stackCount, stack);
    }

    /** An instruction without operands: dup (89), return (177), athrow (191), iconst_1 (4) ... */
    public void emitOp(int opcode) {
        visitInsn(opcode);
    }

    /** An instruction with an int operand: bipush (16), sipush (17). */
    public void emitIntOp(int opcode, int operand) {
        visitIntInsn(opcode, operand);
    }

    /** Pushes a constant from the constant pool. */
    public void emitLdc(Object value) {
        visitLdcInsn(value);
    }
}
