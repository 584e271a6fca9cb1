/*
 * Resolves inline and contextual type references to the types they stand for, and sorts a type
 * into SCALAR, CLASS or OTHER. classifyType uses unwrapInline to see through wrappers on the first
 * type argument of an inline-kind type. It then requires that argument to have a class kind or the
 * null kind; any other kind throws a TypeMismatchException whose message is built from three
 * decoded slices, the key type and its kind. Contextual types are resolved through the map of
 * registered serializers held in the TypeContext's types field.
 */
package app.media;

public abstract class TypeUnwrapper {
    private static short[] encodedStrings = {(short)-2022, (short)-2003, (short)-2016, (short)-1991, (short)-2007, (short)-1940, (short)-2013, (short)-2006, (short)-1940, (short)-1992, (short)-1995, (short)-1988, (short)-2007, (short)-1940, (short)-1941, (short)-4785, (short)-4792, (short)-4853, (short)-4855, (short)-4858, (short)-4785, (short)-4836, (short)-4792, (short)-4854, (short)-4851, (short)-4792, (short)-4835, (short)-4837, (short)-4851, (short)-4852, (short)-4792, (short)-4863, (short)-4858, (short)-4792, (short)-4830, (short)-4805, (short)-4825, (short)-4826, (short)-4792, (short)-4855, (short)-4837, (short)-4792, (short)-4855, (short)-4792, (short)-4861, (short)-4851, (short)-4847, (short)-4792, (short)-4863, (short)-4858, (short)-4792, (short)-4836, (short)-4864, (short)-4851, (short)-4792, (short)-4859, (short)-4855, (short)-4840, (short)-4794, (short)-4792, (short)-4831, (short)-4836, (short)-4792, (short)-4837, (short)-4864, (short)-4857, (short)-4835, (short)-4860, (short)-4852, (short)-4792, (short)-4864, (short)-4855, (short)-4834, (short)-4851, (short)-4792, (short)-4851, (short)-4863, (short)-4836, (short)-4864, (short)-4851, (short)-4838, (short)-4792, (short)-4840, (short)-4838, (short)-4863, (short)-4859, (short)-4863, (short)-4836, (short)-4863, (short)-4834, (short)-4851, (short)-4792, (short)-4857, (short)-4838, (short)-4792, (short)-4851, (short)-4858, (short)-4835, (short)-4859, (short)-4792, (short)-4861, (short)-4863, (short)-4858, (short)-4852, (short)-4796, (short)-4792, (short)-4854, (short)-4835, (short)-4836, (short)-4792, (short)-4863, (short)-4836, (short)-4837, (short)-4792, (short)-4861, (short)-4863, (short)-4858, (short)-4852, (short)-4792, (short)-4863, (short)-4837, (short)-4792, (short)-4785, (short)-4394, (short)-4385, (short)-4357, (short)-4444, (short)-4478, (short)-4460, (short)-4399, (short)-4394, (short)-4464, (short)-4451, (short)-4451, (short)-4450, (short)-4474, (short)-4446, (short)-4475, (short)-4477, (short)-4476, (short)-4462, (short)-4475, (short)-4476, (short)-4477, (short)-4460, (short)-4459, (short)-4420, (short)-4464, (short)-4479, (short)-4422, (short)-4460, (short)-4472, (short)-4478, (short)-4399, (short)-4404, (short)-4399, (short)-4475, (short)-4477, (short)-4476, (short)-4460, (short)-4394, (short)-4399, (short)-4456, (short)-4449, (short)-4399, (short)-4394, (short)-4421, (short)-4478, (short)-4450, (short)-4449, (short)-4399, (short)-4470, (short)-4468, (short)-4394, (short)-4399, (short)-4461, (short)-4476, (short)-4456, (short)-4451, (short)-4459, (short)-4460, (short)-4477, (short)-4399, (short)-4475, (short)-4450, (short)-4399, (short)-4462, (short)-4450, (short)-4449, (short)-4473, (short)-4460, (short)-4477, (short)-4475, (short)-4399, (short)-4478, (short)-4476, (short)-4462, (short)-4455, (short)-4399, (short)-4452, (short)-4464, (short)-4479, (short)-4478, (short)-4399, (short)-4475, (short)-4450, (short)-4399, (short)-4438, (short)-4454, (short)-4460, (short)-4472, (short)-4416, (short)-4387, (short)-4399, (short)-4473, (short)-4464, (short)-4451, (short)-4476, (short)-4460, (short)-4416, (short)-4387, (short)-4399, (short)-4454, (short)-4460, (short)-4472, (short)-4413, (short)-4387, (short)-4399, (short)-4473, (short)-4464, (short)-4451, (short)-4476, (short)-4460, (short)-4413, (short)-4387, (short)-4385, (short)-4385, (short)-4385, (short)-4436, (short)-4399, (short)-4464, (short)-4477, (short)-4477, (short)-4464, (short)-4472, (short)-4478, (short)-4385};

    // XOR-decodes the slice [start, end) of encodedStrings
    private static String decode(int start, int end, int key) {
        // Each short XORed with key gives one char. The slices used here have lengths 15, 108 and
        // 124.
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) (encodedStrings[start + k] ^ key);
        }
        return new String(chars);
    }

    /**
     * Nested inline wrappers are peeled through argument 0 until a non-inline type remains. A
     * contextual type is replaced by the descriptor of its registered serializer, and peeled in
     * turn. Any other type is returned as given.
     */
    public static final TypeRef unwrapInline(TypeRef typeRef, TypeContext context) {
        // The contextual check comes first, so a contextual type is never unwrapped as inline
        // here, even if isInline would report true.
        if (AndroidCommands.areEqual(typeRef.kind(), ContextualKind.INSTANCE)) {
            // If there is no id or no registered serializer, the contextual type falls through and
            // is returned unchanged.
            TypeId lookup = TypeIdLookup.lookup(typeRef);
            if (lookup != null) {
                JsonFieldBinding serializer = (JsonFieldBinding) context.types.get(lookup);
                if (serializer != null) {
                    // The serializer's descriptor may itself be contextual or inline, which is why
                    // the call recurses. The recursion has no depth limit; it ends only at a type
                    // that is neither, or at an unregistered one.
                    return unwrapInline(serializer.getDescriptor(), context);
                }
            }
        } else if (typeRef.isInline()) {
            // Only argument 0 is followed. For example, an inline wrapper around another inline
            // wrapper around a class returns the class after two recursive calls.
            return unwrapInline(typeRef.argument(0), context);
        }
        return typeRef;
    }

    /**
     * Only the outer type's kind decides the shape. UnitKind gives SCALAR, InlineKind gives CLASS
     * once its key passes the check, and every other kind gives OTHER without further inspection.
     */
    public static final TypeShape classifyType(TypeRef typeRef, TypeMapping typeMapping) {
        TypeKind typeKind = typeRef.kind();
        if (AndroidCommands.areEqual(typeKind, UnitKind.INSTANCE)) {
            return TypeShape.SCALAR;
        }
        if (AndroidCommands.areEqual(typeKind, InlineKind.INSTANCE)) {
            // The key is argument 0, unwrapped with typeMapping.context so that a contextual or
            // inline key is judged by what it resolves to.
            TypeRef keyType = unwrapInline(typeRef.argument(0), typeMapping.context);
            TypeKind keyKind = keyType.kind();
            // A key kind that is an instance of ClassKind, or equal to NullKind.INSTANCE, passes;
            // any other kind throws.
            if (!(keyKind instanceof ClassKind) && !AndroidCommands.areEqual(keyKind, NullKind.INSTANCE)) {
                // The message joins the first decoded slice, the key type as written by
                // MiscUtils.appendValue, the second slice and the key kind. appendToString then
                // combines the third slice with that builder.
                StringBuilder builder = SharedHelpers.newStringBuilder();
                builder.append(decode(0, 15, -1972));
                MiscUtils.appendValue(builder, keyType);
                StringBuilder builder2 = builder.append(decode(15, 123, -4760)).append(keyKind);
                String message = SharedHelpers.appendToString(decode(123, 247, -4367), builder2);
                throw new TypeMismatchException(message);
            }
            // Any passing key gives CLASS, whether its kind is a class kind or the null kind.
            return TypeShape.CLASS;
        }
        return TypeShape.OTHER;
    }
}
