/*
 * Checks that a value's kind equals the class held by the expected ClassValue. Each kind of value
 * is mapped to one class, and the two classes are compared with SharedHelpers.objectsEqual.
 */
package app.media;

import java.util.List;
import java.util.Map;

public class TypeMatcher implements FilterMatcher {
    private static short[] encoded = { 3587, 3646, 3638, 3619, 3621, 3634, 3619, 3618, 3686, 3621, 3626, 3623, 3637, 3637, 3686, 3624, 3625, 3618, 3619 };

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public TypeMatcher() {
    }

    @Override
    public boolean matches(MatchValue value, MatchValue expected, MatchEnvironment environment) {
        Class<?> actualClass;
        // The expected operand must be a ClassValue; any other kind throws.
        if (!(expected instanceof ClassValue)) {
            throw MatchException.create(decode(0, 19, 3654));
        }
        Class<?> expectedClass = ((ClassValue) expected).value;
        // Null values, void values and a NullMarker all map to Void.class, while an argument maps
        // to the primitive void.class. So an argument matches only void.class, not Void.class.
        if (value instanceof FilterListValue) {
            actualClass = List.class;
        } else if (value instanceof NullValue) {
            actualClass = Void.class;
        } else if (value instanceof StringMatchValue) {
            actualClass = String.class;
        } else if (value instanceof ArgumentValue) {
            actualClass = void.class;
        } else if (value instanceof VoidValue) {
            actualClass = Void.class;
        } else if (value instanceof FunctionValue) {
            actualClass = FunctionValue.class;
        } else if (value instanceof NumberValue) {
            actualClass = Number.class;
        } else if (!(value instanceof NullMarker)) {
            // An ObjectValue is mapped by the object it wraps, and unrecognised contents give
            // Void.class. For example, a wrapped ArrayList gives List.class and a wrapped Integer
            // gives Number.class.
            if (value instanceof ObjectValue) {
                ObjectValue objectValue = (ObjectValue) value;
                if (objectValue.getValue() instanceof List) {
                    actualClass = List.class;
                } else if (objectValue.getValue() instanceof Map) {
                    actualClass = Map.class;
                } else if (objectValue.getValue() instanceof Number) {
                    actualClass = Number.class;
                } else if (objectValue.getValue() instanceof String) {
                    actualClass = String.class;
                } else {
                    actualClass = objectValue.getValue() instanceof Boolean ? Boolean.class : Void.class;
                }
            } else {
                // Of the remaining kinds, a ClassValue maps to Class.class and every other value
                // maps to Boolean.class, so a BooleanValue matches an expected Boolean.class.
                actualClass = value instanceof ClassValue ? Class.class : Boolean.class;
            }
        } else {
            actualClass = Void.class;
        }
        return SharedHelpers.objectsEqual(expectedClass, actualClass);
    }

    public TypeMatcher(int i) {
    }
}
