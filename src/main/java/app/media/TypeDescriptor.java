package app.media;

import java.lang.reflect.Method;

import org.objectweb.asm.Type;

/**
 * A Java type as bytecode names it (ASM's Type): its descriptor, and the descriptor of a method.
 */
public final class TypeDescriptor {
    public final Type type;

    public TypeDescriptor(Type type) {
        this.type = type;
    }

    public static TypeDescriptor of(Class cls) {
        return new TypeDescriptor(Type.getType(cls));
    }

    /** The descriptor: "I", "Ljava/lang/String;", "[J" ... */
    public String getDescriptor() {
        return this.type.getDescriptor();
    }

    /** The method's descriptor: its parameter types, then its return type, "(ILjava/lang/String;)V". */
    public static String methodDescriptor(Method method) {
        return Type.getMethodDescriptor(method);
    }
}
