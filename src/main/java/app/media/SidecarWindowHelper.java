/*
 * Reads and writes androidx sidecar window data across library builds whose classes may not expose
 * the expected fields. Each method first accesses the field directly. If the runtime class lacks
 * it, the resulting NoSuchFieldError triggers a reflection call with a decoded method name, and
 * failures become a neutral default.
 */
package app.media;

import androidx.window.sidecar.SidecarDeviceState;
import androidx.window.sidecar.SidecarWindowLayoutInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public final class SidecarWindowHelper {
    private static short[] ENCODED = {-1441, -1443, -1460, -1412, -1455, -1461, -1464, -1452, -1447, -1471, -1410, -1443,
            -1447, -1460, -1459, -1462, -1443, -1461, -4364, -4369, -4362, -4362, -4422, -4359, -4357, -4364, -4364,
            -4363, -4370, -4422, -4360, -4353, -4422, -4359, -4357, -4375, -4370, -4422, -4370, -4363, -4422, -4364,
            -4363, -4364, -4425, -4364, -4369, -4362, -4362, -4422, -4370, -4381, -4374, -4353, -4422, -4367, -4363,
            -4370, -4362, -4365, -4364, -4428, -4359, -4363, -4362, -4362, -4353, -4359, -4370, -4365, -4363, -4364,
            -4375, -4428, -4394, -4365, -4375, -4370, -4442, -4357, -4364, -4354, -4376, -4363, -4365, -4354, -4382,
            -4428, -4371, -4365, -4364, -4354, -4363, -4371, -4428, -4375, -4365, -4354, -4353, -4359, -4357, -4376,
            -4428, -4407, -4365, -4354, -4353, -4359, -4357, -4376, -4386, -4365, -4375, -4374, -4362, -4357, -4381,
            -4388, -4353, -4357, -4370, -4369, -4376, -4353, -4444, -4458, -4480, -4463, -4427, -4470, -4458, -4463,
            -4464, -4457, -4480, -3787, -3785, -3802, -3838, -3779, -3807, -3802, -3801, -3808, -3785};

    // Rebuilds a masked string from the table above.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public SidecarWindowHelper() {}

    /**
     * A null field value and a failed reflective call both return the shared empty list; a
     * successful reflective result is cast and returned as is, including null.
     */
    public static final List getDisplayFeatures(SidecarWindowLayoutInfo info) {
        try {
            List displayFeatures = info.displayFeatures;
            return displayFeatures == null ? EmptyLists.EMPTY : displayFeatures;
        } catch (NoSuchFieldError e) {
            // Falls back to reflection when the field is not available.
            try {
                Object result = AndroidUtils.invokeMethod(SidecarWindowLayoutInfo.class, info, decode(0, 18, -1480));
                return (List) result;
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException reflectionError) {
                return EmptyLists.EMPTY;
            }
        }
    }

    /**
     * Reflection looks up a method taking one int parameter and passes posture as its only
     * argument; if that fails, the state object keeps its previous posture and no error reaches
     * the caller.
     */
    public static final void setPosture(SidecarDeviceState state, int posture) {
        try {
            state.posture = posture;
        } catch (NoSuchFieldError e) {
            try {
                Class<SidecarDeviceState> stateClass = SidecarDeviceState.class;
                String methodName = decode(125, 135, -4379);
                Class[] parameterTypes = new Class[1];
                Method setter = ReflectionUtil.getMethod(stateClass, int.class, methodName, parameterTypes, 0);
                Object[] args = new Object[1];
                CollectionFactory.putInt(args, posture, 0);
                setter.invoke(state, args);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException reflectionError) {
                // Ignored: the posture stays unchanged.
            }
        }
    }

    /**
     * Both direct and reflective reads pass through the range check below, so values outside 0 to
     * 4 become 0; for example, 7 returns 0 and 3 returns 3. A failed reflective call also returns
     * 0.
     */
    public final int getPosture(SidecarDeviceState state) {
        int posture;
        try {
            posture = state.posture;
        } catch (NoSuchFieldError e) {
            try {
                posture = JsonWriterBase.toInt(AndroidUtils.invokeMethod(SidecarDeviceState.class, state, decode(135, 145, -3758)));
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException reflectionError) {
                return 0;
            }
        }
        if (posture >= 0 && posture <= 4) {
            return posture;
        }
        return 0;
    }

    public SidecarWindowHelper(int marker) {}
}
