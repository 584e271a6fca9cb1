package app.media;

/**
 * Shared helpers of the declarative UI code: the changed flags of a call's arguments, packed sizes and offsets,
 * and the endings of its toString and error messages.
 */
public final class ComposeChanges {
    private ComposeChanges() {
    }

    // The changed flags of one argument: 4 when it differs from the last composition, else 2.

    private static int flag(boolean changed) {
        return changed ? 4 : 2;
    }

    public static int changed(ComposeComposer composer, Object value) {
        return flag(composer.changed(value));
    }

    public static int changedObject(ComposeComposer composer, Object value) {
        return flag(composer.changed(value));
    }

    public static int changedString(ComposeComposer composer, String value) {
        return flag(composer.changed(value));
    }

    public static int changedNullableString(ComposeComposer composer, String value) {
        return flag(composer.changed(value));
    }

    public static int changedText(ComposeComposer composer, Object value) {
        return flag(composer.changed(value));
    }

    public static int changedModel(ComposeComposer composer, Object value) {
        return flag(composer.changed(value));
    }

    public static int changedModifier(ComposeComposer composer, Object value) {
        return flag(composer.changed(value));
    }

    public static int changedModifierAlt(ComposeComposer composer, Object value) {
        return flag(composer.changed(value));
    }

    public static int changedState(ComposeComposer composer, Object value) {
        return flag(composer.changed(value));
    }

    public static int changedStateAlt(ComposeComposer composer, Object value) {
        return flag(composer.changed(value));
    }

    public static int changedContent(ComposeComposer composer, Object value) {
        return flag(composer.changedInstance(value));
    }

    public static int changedFontSize(ComposeComposer composer, Object value) {
        return flag(composer.changed(value));
    }

    public static int changedLabelPosition(ComposeComposer composer, Object value) {
        return flag(composer.changed(value));
    }

    public static int changedCallback(ComposeComposer composer, Object callback) {
        return flag(composer.changedInstance(callback));
    }

    public static int changedErrorCallback(ComposeComposer composer, Object callback) {
        return flag(composer.changedInstance(callback));
    }

    // Function and callback arguments in later parameter slots: the flag moves up three bits a slot.

    public static int changedFunction(ComposeComposer composer, Object function) {
        return flag(composer.changedInstance(function));
    }

    public static int changedCallback1(ComposeComposer composer, Object callback) {
        return flag(composer.changedInstance(callback)) << 3;
    }

    public static int changedCallback2(ComposeComposer composer, Object callback) {
        return flag(composer.changedInstance(callback)) << 6;
    }

    public static int changedCallback3(ComposeComposer composer, Object callback) {
        return flag(composer.changedInstance(callback)) << 9;
    }

    public static int changedCallback4(ComposeComposer composer, Object callback) {
        return flag(composer.changedInstance(callback)) << 12;
    }

    public static int changedThirdFunction(ComposeComposer composer, Object function) {
        return flag(composer.changedInstance(function)) << 6;
    }

    public static int changedFourthFunction(ComposeComposer composer, Object function) {
        return flag(composer.changedInstance(function)) << 9;
    }

    public static int changedFifthFunction(ComposeComposer composer, Object function) {
        return flag(composer.changedInstance(function)) << 12;
    }

    // Packed values: two floats in one long, the first in the high 32 bits.

    public static float getHeight(long packedSize) {
        return Float.intBitsToFloat((int) (packedSize & 0xFFFFFFFFL));
    }

    public static float offsetY(long packedOffset) {
        return Float.intBitsToFloat((int) (packedOffset & 0xFFFFFFFFL));
    }

    public static float longToFloat(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static int hashLong(long value, int hash) {
        return (hash * 31 + Long.hashCode(value)) * 31;
    }

    // toString endings: the value and the closing parenthesis.

    public static String appendAndClose(Object value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }

    public static String appendAndFinish(Object value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }

    public static String appendClosing(Object value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }

    public static String appendObjectAndClose(Object value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }

    public static String appendMap(Object map, StringBuilder builder) {
        return builder.append(map).append(')').toString();
    }

    public static String describe(Object value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }

    public static String appendValueToString(Object value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }

    public static String appendDescriptor(Object value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }

    public static String finish(Object value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }

    public static String finishString(String value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }

    public static String appendAndBuild(Object value, StringBuilder builder) {
        return builder.append(value).toString();
    }

    public static String appendAndBuild(StringBuilder builder, int value) {
        return builder.append(value).toString();
    }

    public static String appendIntAndClose(StringBuilder builder, int value) {
        return builder.append(value).append(')').toString();
    }

    public static String appendIntAndFinish(StringBuilder builder, int value) {
        return builder.append(value).append(')').toString();
    }

    public static String finishWithInt(StringBuilder builder, int value) {
        return builder.append(value).append(')').toString();
    }

    public static StringBuilder appendNumber(StringBuilder builder, int value) {
        return builder.append(value);
    }

    // Errors whose message ends with the given part.

    public static IllegalArgumentException argumentError(String part, StringBuilder builder) {
        return new IllegalArgumentException(builder.append(part).toString());
    }

    public static IllegalArgumentException illegalArgument(String part, StringBuilder builder) {
        return new IllegalArgumentException(builder.append(part).toString());
    }

    public static IllegalStateException illegalStateWith(String part, StringBuilder builder) {
        return new IllegalStateException(builder.append(part).toString());
    }

    public static IllegalStateException newException(String part, StringBuilder builder) {
        return new IllegalStateException(builder.append(part).toString());
    }

    public static IllegalStateException newExceptionWithMessage(String part, StringBuilder builder) {
        return new IllegalStateException(builder.append(part).toString());
    }

    public static IllegalStateException buildError(String part, StringBuilder builder) {
        return new IllegalStateException(builder.append(part).toString());
    }

    public static IllegalArgumentException buildException(String part, StringBuilder builder) {
        return new IllegalArgumentException(builder.append(part).toString());
    }

    public static IllegalArgumentException missingKey(String key, StringBuilder builder) {
        return new IllegalArgumentException(builder.append(key).toString());
    }

    public static IllegalArgumentException invalidLength(StringBuilder builder, int length) {
        return new IllegalArgumentException(builder.append(length).toString());
    }
}
