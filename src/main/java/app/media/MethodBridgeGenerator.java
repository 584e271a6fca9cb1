/*
 * Emits JVM bytecode through a BytecodeWriter for code that stores a value into a field of a
 * target class, where the field is chosen by an int index or by a name. The constructor derives a
 * proxy class name and the slash-separated internal names from the target class. The static emit
 * helpers assume local 1 holds the target object, local 2 the index or name, and local 3 the
 * value. emitFieldStore casts or converts the value and stores it with putfield or a setter;
 * emitIndexCheck branches on the index; the two throw helpers build and throw
 * NoSuchFieldException. Opcodes are passed as their standard JVM numbers.
 */
package app.media;

import java.lang.reflect.Method;
import java.util.HashMap;

public class MethodBridgeGenerator {
    /**
     * BridgeBase's name in slash form, the form bytecode uses for class references.
     */
    public static String bridgeClassName = BridgeBase.class.getName().replace('.', '/');
    public final String proxyInternalName;

    public final String proxyName;
    public final ClassMapper classMapper;

    public final String className;
    public final String classInternalName;

    public final MethodSpec[] methodSpecs;

    /**
     * Maps a field's Class to a static Method that converts a value to that type; emitFieldStore
     * calls it instead of casting when an entry exists. It starts out empty.
     */
    public final HashMap methodsByClass;

    /**
     * All literals used in emitted code, such as owners, method names, descriptors and message
     * text, stored XOR-encoded; each decodeString call addresses a slice by start, end and key, so
     * the offsets must stay in step with this array.
     */
    private static short[] encodedStrings = {
        6489, 6482, 6469, 6482, 6429, 3360, 3330, 3330, 3360, 3330, 3330, 3332, 3346, 3346, 8956, 8951,
        8934, 8892, 8959, 8955, 8956, 8955, 8950, 8951, 8932, 8892, 8947, 8929, 8959, 8892, -900, -899,
        -1000, -962, -971, -990, -971, -901, -968, -971, -966, -973, -901, -1017, -992, -986, -963, -966,
        -973, -913, -6283, -6274, -6295, -6274, -6352, -6285, -6274, -6287, -6280, -6352, -6320, -6275,
        -6283, -6278, -6276, -6293, -3462, -3487, -3491, -3462, -3460, -3481, -3488, -3479, -7930, -7838,
        -7868, -7857, -7848, -7857, -7935, -7870, -7857, -7872, -7863, -7935, -7811, -7846, -7844, -7865,
        -7872, -7863, -7915, -7929, -7838, -7570, -5170, -5159, -5164, -5171, -5155, -5129, -5154, -4630,
        -4629, -4722, -4696, -4701, -4684, -4701, -4627, -4690, -4701, -4692, -4699, -4627, -4719, -4682,
        -4688, -4693, -4692, -4699, -4615, -5601, -5612, -5629, -5612, -5542, -5607, -5612, -5605, -5614,
        -5542, -5574, -5609, -5601, -5616, -5610, -5631, -10130, -10123, -10167, -10130, -10136, -10125,
        -10124, -10115, -9293, -9281, -9298, -9298, -9289, -9296, -9287, -9218, -6294, -6356, -6357, -6365,
        -6362, -6353, -6354, -6294, -6338, -6363, -6294, -6361, -6357, -6342, -6294, -6356, -6365, -6353,
        -6362, -6354, -6288, -6614, -6581, -6613, -6578, -6552, -6557, -6540, -6557, -6611, -6546, -6557,
        -6548, -6555, -6611, -6575, -6538, -6544, -6549, -6548, -6555, -6599, -7372, -7361, -7384, -7361,
        -7311, -7374, -7361, -7376, -7367, -7311, -7401, -7376, -7382, -7365, -7367, -7365, -7380, -5145,
        -5124, -5184, -5145, -5151, -5126, -5123, -5132, -4888, -4980, -4950, -4959, -4938, -4959, -4881,
        -4948, -4959, -4946, -4953, -4881, -4973, -4940, -4942, -4951, -4946, -4953, -4869, -4887, -4980,
        -4950, -4959, -4938, -4959, -4881, -4948, -4959, -4946, -4953, -4881, -4973, -4940, -4942, -4951,
        -4946, -4953, -4869, -3483, -3474, -3463, -3474, -3552, -3485, -3474, -3487, -3480, -3552, -3492,
        -3461, -3459, -3482, -3487, -3480, -2083, -2095, -2096, -2083, -2081, -2102, -9577, -9485, -9515,
        -9506, -9527, -9506, -9584, -9517, -9506, -9519, -9512, -9584, -9492, -9525, -9523, -9514, -9519,
        -9512, -9596, -9578, -9495, -7158, -7073, -7080, -7073, -7102, -7160, -507, -503, -488, -488, -511,
        -506, -497, -440, -2242, -2184, -2177, -2185, -2190, -2181, -2182, -2242, -2198, -2191, -2242,
        -2189, -2177, -2194, -2242, -2184, -2185, -2181, -2190, -2182, -2268, -6747, -6719, -6681, -6676,
        -6661, -6676, -6750, -6687, -6676, -6685, -6678, -6750, -6690, -6663, -6657, -6684, -6685, -6678,
        -6730, -6748, -6719, -6681, -6676, -6661, -6676, -6750, -6687, -6676, -6685, -6678, -6750, -6690,
        -6663, -6657, -6684, -6685, -6678, -6730, -7300, -7305, -7328, -7305, -7367, -7302, -7305, -7304,
        -7311, -7367, -7355, -7326, -7324, -7297, -7304, -7311, -9643, -9639, -9640, -9643, -9641, -9662,
        -10116, -10216, -10178, -10187, -10206, -10187, -10117, -10184, -10187, -10182, -10189, -10117,
        -10233, -10208, -10202, -10179, -10182, -10189, -10129, -10115, -10238, -5384, -5459, -5462, -5459,
        -5456, -5382, -4667, -4668, -4667, -4725, -4648, -4642, -4645, -4645, -4668, -4647, -4641, -4658,
        -4657, -4725, -4667, -4658, -4660, -4662, -4641, -4670, -4643, -4658, -4725, -4643, -4662, -4665,
        -4642, -4658, -4648
    };

    /**
     * Same slice-and-XOR decoding as elsewhere: each short in [start, end) is XOR-ed with key and
     * narrowed to char.
     */
    private static String decodeString(int start, int end, int key) {
        java.nio.CharBuffer charBuffer = java.nio.CharBuffer.allocate(end - start);
        for (int i = 0; i < end - start; i++) {
            charBuffer.put((char) (encodedStrings[i + start] ^ key));
        }
        return new String(charBuffer.array());
    }

    public MethodBridgeGenerator(Class cls, ClassMapper classMapper, MethodSpec[] methodSpecs) {
        this.methodSpecs = methodSpecs;
        this.classMapper = classMapper;
        this.className = cls.getName();
        // Class names starting with the decoded prefix get their proxy name from a template filled
        // with the class name and the suffix; every other class simply has the suffix appended.
        boolean startsWithPrefix = this.className.startsWith(decodeString(0, 5, 6451));
        String suffix = decodeString(5, 14, 3425);
        if (startsWithPrefix) {
            StringBuilder sb = SharedHelpers.newBuilder();
            ValueUtil.appendTemplate(decodeString(14, 30, 8850), this.className, suffix, sb);
            this.proxyName = sb.toString();
        } else {
            this.proxyName = this.className.concat(suffix);
        }
        // The slash-separated forms are what emitType, emitMethod and emitField receive as owners.
        this.proxyInternalName = this.proxyName.replace('.', '/');
        this.classInternalName = this.className.replace('.', '/');
        this.methodsByClass = CollectionFactory.newMap();
    }

    public static void emitFieldStore(MethodSpec spec, MethodBridgeGenerator generator, BytecodeWriter writer) {
        // 25 is aload and 192 is checkcast: local 1 is loaded and cast to the target class so it
        // can receive the store.
        writer.emitVar(25, 1);
        String owner = generator.classInternalName;
        writer.emitType(192, owner);
        // The value in local 3 is loaded next; the branches below leave it on the stack in the
        // field's type.
        writer.emitVar(25, 3);
        Class type = spec.type;
        TypeDescriptor typeDescriptor = TypeDescriptor.of(type);
        String typeInternalName = type.getName().replace('.', '/');
        Method converter = (Method) generator.methodsByClass.get(type);
        // 184 is invokestatic: the registered converter takes the value and returns the field's
        // type, so no cast is emitted.
        if (converter != null) {
            writer.emitMethod(converter.getDeclaringClass().getName().replace('.', '/'), converter.getName(),
                    TypeDescriptor.methodDescriptor(converter), 184, false);
        } else if (!spec.type.isEnum() && !type.equals(String.class)) {
            // Any other type that is neither an enum nor String needs only a checkcast.
            writer.emitType(192, typeInternalName);
        } else {
            // convert a non-null value before storing it
            JumpLabel skip;
            String convertDescriptor;
            int convertOpcode;
            String convertName;
            String convertOwner;
            if (spec.type.isEnum()) {
                // 198 is ifnull, which consumes the value; a null value skips conversion, and the
                // null still in local 3 is what gets stored.
                skip = new JumpLabel(0);
                writer.emitJump(skip, 198);
                writer.emitVar(25, 3);
                // Enum values go through an invokevirtual (182) on the value and then an
                // invokestatic on the enum type itself, whose descriptor is built around
                // typeInternalName.
                String virtualCallDescriptor = decodeString(30, 50, -940);
                writer.emitMethod(decodeString(50, 66, -6369), decodeString(66, 74, -3570), virtualCallDescriptor, 182, false);
                StringBuilder builder = SharedHelpers.newBuilder().append(decodeString(74, 95, -7890)).append(typeInternalName);
                convertDescriptor = SharedHelpers.finish(decodeString(95, 96, -7595), builder);
                convertOpcode = 184;
                convertName = decodeString(96, 103, -5192);
                convertOwner = typeInternalName;
            } else {
                skip = new JumpLabel(0);
                writer.emitJump(skip, 198);
                writer.emitVar(25, 3);
                // For String, a single invokevirtual on the value performs the conversion.
                convertDescriptor = decodeString(103, 123, -4670);
                convertOpcode = 182;
                convertOwner = decodeString(123, 139, -5515);
                convertName = decodeString(139, 147, -10214);
            }
            writer.emitMethod(convertOwner, convertName, convertDescriptor, convertOpcode, false);
            // 58 is astore: the converted value replaces the original in local 3, so both paths
            // reach the label with local 3 holding what will be stored.
            writer.emitVar(58, 3);
            writer.emitLabel(skip);
            // The label is a branch target reached from two paths, so a frame is recorded there
            // before the target and value are loaded again and the value is cast to the field
            // type.
            writer.emitFrame(null, 3, null, 0, 0);
            writer.emitVar(25, 1);
            writer.emitType(192, owner);
            writer.emitVar(25, 3);
            writer.emitType(192, typeInternalName);
        }
        Method setter = spec.setter;
        // 181 is putfield, used when there is no setter; otherwise the setter is called on the
        // target with invokevirtual (182). Opcode 177 then returns void.
        if (setter == null) {
            writer.emitField(181, owner, spec.fieldName, typeDescriptor.getDescriptor());
        } else {
            String setterDescriptor = TypeDescriptor.methodDescriptor(setter);
            writer.emitMethod(owner, setter.getName(), setterDescriptor, 182, false);
        }
        writer.emitOp(177);
    }

    public static void emitThrowForIndex(MethodBridgeGenerator generator, BytecodeWriter writer) {
        String exceptionName = NoSuchFieldException.class.getName().replace('.', '/');
        // 187 (new) and 89 (dup) create the exception and keep a copy on the stack for its
        // constructor call.
        writer.emitType(187, exceptionName);
        writer.emitOp(89);
        StringBuilder builder = SharedHelpers.newBuilder().append(decodeString(147, 155, -9250)).append(generator.className);
        // After the constant text with the class name, the int in local 2 is loaded with iload
        // (21) and passed through a static call and then a virtual call; invokespecial (183) then
        // runs the constructor and athrow (191) throws.
        writer.emitLdc(SharedHelpers.finish(decodeString(155, 176, -6326), builder));
        writer.emitVar(21, 2);
        String staticCallDescriptor = decodeString(176, 197, -6654);
        writer.emitMethod(decodeString(197, 214, -7330), decodeString(214, 222, -5229), staticCallDescriptor, 184, false);
        String virtualCallDescriptor = decodeString(222, 260, -4928);
        writer.emitMethod(decodeString(260, 276, -3569), decodeString(276, 282, -2114), virtualCallDescriptor, 182, false);
        String constructorDescriptor = decodeString(282, 303, -9537);
        writer.emitMethod(exceptionName, decodeString(303, 309, -7114), constructorDescriptor, 183, false);
        writer.emitOp(191);
    }

    /**
     * Same shape as emitThrowForIndex, but local 2 holds a reference and is loaded with aload
     * (25), so only one virtual call comes before the constructor.
     */
    public static void emitThrowForName(MethodBridgeGenerator generator, BytecodeWriter writer) {
        String exceptionName = NoSuchFieldException.class.getName().replace('.', '/');
        writer.emitType(187, exceptionName);
        writer.emitOp(89);
        StringBuilder builder = SharedHelpers.newBuilder().append(decodeString(309, 317, -408)).append(generator.className);
        writer.emitLdc(SharedHelpers.finish(decodeString(317, 338, -2274), builder));
        writer.emitVar(25, 2);
        String virtualCallDescriptor = decodeString(338, 376, -6771);
        writer.emitMethod(decodeString(376, 392, -7402), decodeString(392, 398, -9674), virtualCallDescriptor, 182, false);
        String constructorDescriptor = decodeString(398, 419, -10156);
        writer.emitMethod(exceptionName, decodeString(419, 425, -5436), constructorDescriptor, 183, false);
        writer.emitOp(191);
    }

    // jumps to the label when the int in local 2 differs from the index
    public static void emitIndexCheck(JumpLabel label, BytecodeWriter writer, int index) {
        writer.emitVar(21, 2);
        // Index 0 needs no constant: ifne (154) jumps whenever the loaded int is nonzero.
        if (index == 0) {
            writer.emitJump(label, 154);
            return;
        }
        // Indexes 1 to 5 are pushed with iconst_1 to iconst_5 (opcodes 4 to 8); index 3, for
        // example, emits iload 2, iconst_3, if_icmpne label.
        if (index == 1) {
            writer.emitOp(4);
        } else if (index == 2) {
            writer.emitOp(5);
        } else if (index == 3) {
            writer.emitOp(6);
        } else if (index == 4) {
            writer.emitOp(7);
        } else if (index == 5) {
            writer.emitOp(8);
        } else {
            // Negative indexes are rejected with an exception; 6 and above are pushed with bipush
            // (16).
            if (index < 6) {
                throw ExceptionFactory.create(decodeString(425, 454, -4693));
            }
            writer.emitIntOp(16, index);
        }
        // 160 is if_icmpne, which compares local 2 with the pushed constant.
        writer.emitJump(label, 160);
    }
}
