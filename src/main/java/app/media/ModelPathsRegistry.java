/*
 * Keeps two maps of model paths, pathsByKey and pathsByName, both created empty and exposed as
 * public fields; nothing here adds to them. getPaths reads pathsByKey only, and toString prints
 * both maps, each after its own decoded label.
 */
package app.media;

import com.facebook.cameracore.ardelivery.model.ModelPathsHolder;

import java.util.Map;

public class ModelPathsRegistry {
    private static short[] encodedChars = {20068, 20087, 20072, 20042, 20033, 20032, 20041, 20085, 20036, 20049, 20045, 20054, 20062, 20040, 20072, 20042, 20033, 20032, 20041, 20085, 20036, 20049, 20045, 20054, 20071, 20060, 20070, 20036, 20053, 20036, 20039, 20044, 20041, 20044, 20049, 20060, 20072, 20036, 20053, 19992, 18478, 18521, 18432, 18467, 18482, 18465, 18488, 18437, 18490, 18464, 18490, 18492, 18493, 18462, 18492, 18487, 18486, 18495, 18435, 18482, 18471, 18491, 18464, 18472, 18494, 18432, 18467, 18482, 18465, 18488, 18437, 18490, 18464, 18490, 18492, 18493, 18462, 18492, 18487, 18486, 18495, 18435, 18482, 18471, 18491, 18464, 18449, 18474, 18461, 18482, 18494, 18486, 18542};

    public final Map pathsByKey;
    public final Map pathsByName;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public ModelPathsRegistry() {
        this.pathsByKey = CollectionUtils.newHashMap();
        this.pathsByName = CollectionUtils.newHashMap();
    }

    /**
     * Returns null when obj has no entry, as Map.get does. A stored value that is not a
     * ModelPathsHolder fails the cast with ClassCastException, and a null registry throws
     * NullPointerException.
     */
    public static ModelPathsHolder getPaths(ModelPathsRegistry modelPathsRegistry, Object obj) {
        return (ModelPathsHolder) modelPathsRegistry.pathsByKey.get(obj);
    }

    @Override
    public String toString() {
        return StringBuilders.toStringValue(StringBuilders.newStringBuilder().append(decodeString(0, 40, 20005)).append(this.pathsByKey).append(decodeString(40, 93, 18515)).append(this.pathsByName));
    }
}
