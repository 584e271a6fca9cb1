/*
 * Checks by reflection that the SplitAttributes.SplitType subtypes expose the expected API.
 * RatioSplitType needs a public float constructor, a method returning float and a method returning
 * RatioSplitType. HingeSplitType needs a public SplitType constructor and a method returning
 * SplitType. ExpandContainersSplitType needs a public no-argument constructor. Every constructor
 * and method is looked up before any check, so a missing one throws and is rethrown. Otherwise z
 * starts true and any failed check sets it false.
 */
package app.media;

import androidx.window.extensions.embedding.SplitAttributes;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplitTypeProbe extends Lambda implements Function0 {
    private static short[] encoded = {24340, 24342, 24327, 24353, 24338, 24327, 24346, 24348, 22729, 22730, 22742, 22739,
            22734, 22783, 22731, 22735, 22747, 22742, 22742, 22723, 23531, 23529, 23544, 23498, 23533, 23520, 23520,
            23534, 23533, 23535, 23527, 23519, 23548, 23520, 23525, 23544, 23512, 23541, 23548, 23529};
    public static final SplitTypeProbe INSTANCE = new SplitTypeProbe();

    // Decodes an XOR-masked slice of the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public SplitTypeProbe() {
        super(0);
    }

    @Override
    public Object invoke() {
        try {
            Class ratioClass = SplitAttributes.SplitType.RatioSplitType.class;
            boolean z = true;
            Constructor constructor = ratioClass.getDeclaredConstructor(float.class);
            Method method = ratioClass.getMethod(decode(0, 8, 24435));
            Method method2 = ratioClass.getMethod(decode(8, 20, 22714));
            Class hingeClass = SplitAttributes.SplitType.HingeSplitType.class;
            Class[] paramTypes = new Class[1];
            // The single parameter type also becomes splitTypeClass, the return type that method3
            // must have.
            Class splitTypeClass = paramTypes[0] = SplitAttributes.SplitType.class;
            Constructor constructor2 = hingeClass.getDeclaredConstructor(paramTypes);
            Method method3 = hingeClass.getMethod(decode(20, 40, 23436));
            Constructor constructor3 = SplitAttributes.SplitType.ExpandContainersSplitType.class.getDeclaredConstructor();
            // getDeclaredConstructor throws rather than return null, so this non-null check guards
            // the modifier read that follows.
            SharedChecks.checkNotNull(constructor);
            // The checks are nested, so each later group runs only after the earlier one passes.
            // The first failure sets z to false and skips the rest.
            if (Modifier.isPublic(constructor.getModifiers()) && ArrayFiller.isPresent(method) && ProbeMethodChecks.returnsType(float.class, method)) {
                SharedChecks.checkNotNull(constructor2);
                if (Modifier.isPublic(constructor2.getModifiers()) && ArrayFiller.isPresent(method2) && ProbeMethodChecks.returnsType(ratioClass, method2)
                        && ArrayFiller.isPresent(method3) && ProbeMethodChecks.returnsType(splitTypeClass, method3)) {
                    SharedChecks.checkNotNull(constructor3);
                    // Once every earlier check has passed, the result depends only on whether the
                    // ExpandContainersSplitType constructor is public.
                    if (!Modifier.isPublic(constructor3.getModifiers())) {
                        z = false;
                    }
                } else {
                    z = false;
                }
            } else {
                z = false;
            }
            // z is boxed to a Boolean because invoke returns Object.
            return z;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
