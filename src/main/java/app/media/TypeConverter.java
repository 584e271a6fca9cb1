/*
 * An abstract base whose three behaviours pick a branch by testing which concrete converter
 * subclass this is, in a fixed order. nullValue and emptyValue supply default values and throw an
 * illegal-state error for unrecognised subclasses. convert coerces a raw value into the subclass's
 * target type, such as arrays, strings, boxed numbers, dates, booleans or big numbers, and returns
 * the input unchanged for unrecognised subclasses.
 */
package app.media;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public abstract class TypeConverter {
    public final ConverterOwner owner;

    private static final String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Builds a ConversionException whose message holds the offending value and the target type's
     * name. The callers in convert pass the value's Class, so the message shows that class.
     */
    public static ConversionException mismatchError(Class<?> type, Object value) {
        String message = new StringBuilder().append(decode(0, 14, -6153)).append(value).append(decode(14, 18, -1093))
                .append(type.getName()).toString();
        return new ConversionException(message);
    }

    public TypeConverter(ConverterOwner owner) {
        this.owner = owner;
    }

    /**
     * The subclass checks run in order: container, reflective, nullable container, and otherwise
     * an error.
     */
    public Object nullValue() {
        if (this instanceof ContainerConverter) {
            return ValueHelpers.newContainer();
        }
        if (this instanceof ReflectiveConverter) {
            ReflectiveConverter converter = (ReflectiveConverter) this;
            // If instantiating the target class fails, the method returns null instead of passing
            // the failure on.
            try {
                return AndroidUtils.instantiate(converter.target);
            } catch (Exception e) {
                return null;
            }
        }
        if (this instanceof NullableContainerConverter) {
            return new NullContainer(0);
        }
        // Any converter outside the three handled kinds throws, with a message naming this
        // converter.
        StringBuilder builder = CoreHelpers.newStringBuilder();
        builder.append(decode(69, 102, -8487));
        DescribeHelpers.appendSubject(this, decode(102, 121, -9848), builder);
        throw ErrorHelpers.illegalState(builder);
    }

    public Object emptyValue() {
        // ContainerConverter and NullableContainerConverter both skip the inner checks and reach
        // the EmptyContainer at the end.
        if (!(this instanceof ContainerConverter)) {
            if (this instanceof ReflectiveConverter) {
                ReflectiveConverter converter = (ReflectiveConverter) this;
                try {
                    return AndroidUtils.instantiate(converter.target);
                } catch (Exception e) {
                    return null;
                }
            }
            if (!(this instanceof NullableContainerConverter)) {
                // An ObjectConverter gets an empty object, and any other unhandled converter
                // throws.
                if (!(this instanceof ObjectConverter)) {
                    StringBuilder builder = CoreHelpers.newStringBuilder();
                    builder.append(decode(18, 51, -5486));
                    DescribeHelpers.appendSubject(this, decode(51, 69, -4714), builder);
                    throw ErrorHelpers.illegalState(builder);
                }
                return CoreHelpers.newEmptyObject();
            }
        }
        return new EmptyContainer(0);
    }

    public Object convert(Object obj) {
        Object result = obj;
        // The input must be a List, otherwise a ClassCastException follows. Its elements are
        // copied in order into a new array of componentType, and an element of the wrong type
        // raises ArrayStoreException.
        if (this instanceof ArrayConverter) {
            Class componentType = ((ArrayConverter) this).componentType;
            List list = (List) obj;
            Object[] array = (Object[]) Array.newInstance(componentType, list.size());
            Iterator iterator = list.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                array[i] = iterator.next();
                i++;
            }
            return array;
        }
        if (this instanceof StringConverter) {
            return TextHelpers.asString(obj);
        }
        // null passes through and a Long is returned as is. Integer, Double, BigDecimal and Float
        // are narrowed with longValue, so 3.9 becomes 3. A String is parsed, where "12" gives 12
        // and "1.5" throws NumberFormatException. Any other type, including Short, raises
        // mismatchError.
        if (this instanceof LongConverter) {
            if (obj == null) {
                result = null;
            } else {
                Class type = obj.getClass();
                if (!Long.class.isAssignableFrom(type)) {
                    if (!Integer.class.isAssignableFrom(type) && !Double.class.isAssignableFrom(type)
                            && !BigDecimal.class.isAssignableFrom(type) && !Float.class.isAssignableFrom(type)) {
                        if (!String.class.isAssignableFrom(type)) {
                            throw mismatchError(Long.class, type);
                        }
                        return Long.valueOf(obj.toString());
                    }
                    return ((Number) obj).longValue();
                }
            }
            return result;
        }
        // This branch follows the same rules as the Long branch, but narrows with intValue, so a
        // Long of 4294967297 wraps to 1.
        if (this instanceof IntegerConverter) {
            if (obj == null) {
                result = null;
            } else {
                Class type = obj.getClass();
                if (!Integer.class.isAssignableFrom(type)) {
                    if (!Long.class.isAssignableFrom(type) && !Double.class.isAssignableFrom(type)
                            && !BigDecimal.class.isAssignableFrom(type) && !Float.class.isAssignableFrom(type)) {
                        if (!String.class.isAssignableFrom(type)) {
                            throw mismatchError(Integer.class, type);
                        }
                        return Integer.valueOf(obj.toString());
                    }
                    return ((Number) obj).intValue();
                }
            }
            return result;
        }
        // A Double or BigDecimal beyond float range becomes infinity through floatValue, and
        // strings are parsed by Float.valueOf.
        if (this instanceof FloatConverter) {
            if (obj == null) {
                result = null;
            } else {
                Class type = obj.getClass();
                if (!Float.class.isAssignableFrom(type)) {
                    if (!Integer.class.isAssignableFrom(type) && !Long.class.isAssignableFrom(type)
                            && !BigDecimal.class.isAssignableFrom(type) && !Double.class.isAssignableFrom(type)) {
                        if (!String.class.isAssignableFrom(type)) {
                            throw mismatchError(Float.class, type);
                        }
                        return Float.valueOf(obj.toString());
                    }
                    return ((Number) obj).floatValue();
                }
            }
            return result;
        }
        // Long values beyond 2^53 can lose precision through doubleValue.
        if (this instanceof DoubleConverter) {
            if (obj == null) {
                result = null;
            } else {
                Class type = obj.getClass();
                if (!Double.class.isAssignableFrom(type)) {
                    if (!Integer.class.isAssignableFrom(type) && !Long.class.isAssignableFrom(type)
                            && !BigDecimal.class.isAssignableFrom(type) && !Float.class.isAssignableFrom(type)) {
                        if (!String.class.isAssignableFrom(type)) {
                            throw mismatchError(Double.class, type);
                        }
                        return Double.valueOf(obj.toString());
                    }
                    return ((Number) obj).doubleValue();
                }
            }
            return result;
        }
        // A Date is kept as is, and a Long is read as milliseconds since the epoch. A String is
        // parsed with the default DateFormat instance, and a parse failure is wrapped in
        // ConversionException. An Integer is not accepted and raises mismatchError.
        if (this instanceof DateConverter) {
            if (obj == null) {
                result = null;
            } else {
                Class type = obj.getClass();
                if (!Date.class.isAssignableFrom(type)) {
                    if (Long.class.isAssignableFrom(type)) {
                        long millis = ValueHelpers.unboxLong(obj);
                        return new Date(millis);
                    }
                    if (!String.class.isAssignableFrom(type)) {
                        throw mismatchError(Date.class, type);
                    }
                    try {
                        return DateFormat.getInstance().parse(obj.toString());
                    } catch (ParseException e) {
                        throw new ConversionException(e);
                    }
                }
            }
            return result;
        }
        // Only Boolean values or null are accepted; strings such as "true" are rejected rather
        // than parsed.
        if (this instanceof BooleanConverter) {
            if (obj == null) {
                result = null;
            } else {
                Class type = obj.getClass();
                if (!Boolean.class.isAssignableFrom(type)) {
                    throw mismatchError(Boolean.class, type);
                }
            }
            return result;
        }
        // Big numbers are built from toString, so converting a Double 1.5 to BigInteger throws
        // NumberFormatException, while 1.5 to BigDecimal gives 1.5.
        if (this instanceof BigIntegerConverter) {
            if (obj != null) {
                return new BigInteger(obj.toString());
            }
        } else {
            if (!(this instanceof BigDecimalConverter)) {
                return obj;
            }
            if (obj != null) {
                return new BigDecimal(obj.toString());
            }
        }
        // This line is reached only when a big-number converter receives null.
        return null;
    }

    private static short[] encoded = {-6252, -6250, -6247, -6185, -6247, -6248, -6269, -6185, -6246, -6250, -6265, -6185, -6250, -6185, -1125, -1073, -1068, -1125, -5413, -5380, -5404, -5389, -5378, -5381, -5386, -5454, -5379, -5408, -5454, -5380, -5379, -5380, -5454, -5413, -5377, -5406, -5378, -5385, -5377, -5385, -5380, -5402, -5385, -5386, -5454, -5407, -5402, -5389, -5402, -5401, -5407, -4682, -4619, -4636, -4621, -4617, -4638, -4621, -4649, -4636, -4636, -4617, -4625, -4674, -4673, -4682, -4609, -4616, -4682, -8560, -8521, -8529, -8520, -8523, -8528, -8515, -8455, -8522, -8533, -8455, -8521, -8522, -8521, -8455, -8560, -8524, -8535, -8523, -8516, -8524, -8516, -8521, -8531, -8516, -8515, -8455, -8534, -8531, -8520, -8531, -8532, -8534, -9816, -9749, -9734, -9747, -9751, -9732, -9747, -9785, -9750, -9758, -9747, -9749, -9732, -9824, -9823, -9816, -9759, -9754, -9816};
}
