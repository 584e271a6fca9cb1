/*
 * Exposes a fixed bundle of settings read from two maps. fallbackValues comes from the builder and
 * backs getValue and all the typed getters. values starts null, is created on the first putValue,
 * and is read only by getDefaultValue. Each typed getter looks up one fixed key decoded from
 * ENCODED and falls back to a default when the map or key is absent. rewind and skip are not
 * supported.
 */
package app.media;

import java.util.Map;

public class ExtraBundle implements BundleApi {

    /**
     * Holds nine back-to-back slices read by decode, each with its own XOR key: 0–27, 27–52,
     * 52–73, 73–122, 122–142, 142–191, 191–200, 200–212 and 212–221. Inserting or removing entries
     * shifts every later slice, so the index pairs in the callers must change with it.
     */
    private static short[] ENCODED = {5792, 5772, 5774, 5779, 5772, 5773, 5766, 5773, 5783, 5827, 5774, 5782, 5776, 5783,
            5827, 5761, 5766, 5827, 5779, 5777, 5772, 5781, 5770, 5767, 5766, 5767, 5837, 5387, 5399, 5398, 5401, 5386,
            5383, 5387, 5405, 5403, 5388, 5393, 5399, 5398, 5387, 5383, 5404, 5405, 5402, 5389, 5407, 5383, 5393, 5398,
            5406, 5399, 6531, 6546, 6529, 6550, 6557, 6535, 6572, 6555, 6550, 6554, 6548, 6555, 6535, 6572, 6531, 6550,
            6529, 6544, 6550, 6557, 6535, 4084, 4079, 4086, 4086, 4026, 4089, 4091, 4084, 4084, 4085, 4078, 4026, 4088,
            4095, 4026, 4089, 4091, 4073, 4078, 4026, 4078, 4085, 4026, 4084, 4085, 4084, 4023, 4084, 4079, 4086, 4086,
            4026, 4078, 4067, 4074, 4095, 4026, 4081, 4085, 4078, 4086, 4083, 4084, 4020, 4060, 4086, 4085, 4091, 4078,
            9896, 9913, 9898, 9917, 9910, 9900, 9863, 9903, 9905, 9916, 9900, 9904, 9863, 9896, 9917, 9898, 9915, 9917,
            9910, 9900, 5151, 5124, 5149, 5149, 5201, 5138, 5136, 5151, 5151, 5150, 5125, 5201, 5139, 5140, 5201, 5138,
            5136, 5122, 5125, 5201, 5125, 5150, 5201, 5151, 5150, 5151, 5212, 5151, 5124, 5149, 5149, 5201, 5125, 5128,
            5121, 5140, 5201, 5146, 5150, 5125, 5149, 5144, 5151, 5215, 5175, 5149, 5150, 5136, 5125, -2751, -2750,
            -2733, -2724, -2707, -2751, -2725, -2744, -2729, -4206, -4216, -4188, -4195, -4210, -4201, -4201, -4188,
            -4216, -4213, -4198, -4203, 8284, 8262, 8298, 8262, 8257, 8284, 8278, 8286, 8268};

    public final ComponentContext info;
    /**
     * Stays null until the first putValue call, so getDefaultValue returns null before any write.
     */
    public Map values;
    /**
     * Holds the builder's map reference and may be null; each getter checks for null before
     * reading it.
     */
    public Map fallbackValues;

    @Override
    public ComponentContext getInfo() {
        return info;
    }

    /**
     * Gives the builder a non-null EmptyResult as info so that the constructor's null check
     * passes.
     */
    public static ExtraBundle createDefault() {
        ParamBuilder builder;
        builder = new ParamBuilder(0);
        builder.info = new EmptyResult(0);
        return new ExtraBundle(builder);
    }

    public ExtraBundle(ParamBuilder builder) {
        this.fallbackValues = builder.fallbackValues;
        // Always starts empty regardless of the builder; entries only arrive through putValue.
        this.values = null;
        this.info = builder.info;
        // A builder without info is rejected here, so getInfo and getName can rely on a non-null
        // info.
        if (null == this.info)
            throw SharedHelpers.newException(decode(0, 27, 5859));
    }

    @Override
    public Object getValue(String str) {
        Map map;
        map = this.fallbackValues;
        if (null != map) {
            return map.get(str);
        }
        // A null result covers both a missing map and a missing key, so callers cannot tell them
        // apart.
        return null;
    }

    @Override
    public Object getDefaultValue() {
        // Reads from values rather than fallbackValues, so only pairs stored through putValue are
        // visible here.
        String str = decode(27, 52, 5464);
        Map map = this.values;
        if (null == map) {
            return null;
        }
        return map.get(str);
    }

    @Override
    public float getFloatValue() {
        Object obj;
        Map map;
        String str;
        // Stays -1.0f when the map is null or the key is absent. containsKey is used, so a key
        // mapped to null still reaches checkNotNull instead of silently giving the default.
        float value = -1.0f;
        map = this.fallbackValues;
        if (null != map) {
            str = decode(52, 73, 6643);
            if (map.containsKey(str)) {
                obj = map.get(str);
                SharedChecks.checkNotNull(obj, decode(73, 122, 3994));
                value = SharedHelpers.toFloat(obj);
            }
        }
        return value;
    }

    @Override
    public float getFloatAlt() {
        Object obj;
        Map map;
        String str;
        float value = -1.0f;
        map = this.fallbackValues;
        if (null != map) {
            // Follows the same pattern as getFloatValue, but with the key slice 122–142 and the
            // message slice 142–191.
            str = decode(122, 142, 9944);
            if (map.containsKey(str)) {
                obj = map.get(str);
                SharedChecks.checkNotNull(obj, decode(142, 191, 5233));
                value = SharedHelpers.toFloat(obj);
            }
        }
        return value;
    }

    @Override
    public boolean getBooleanValue() {
        Map map;
        String str;
        boolean value = false;
        map = this.fallbackValues;
        if (null != map) {
            str = decode(200, 212, -4101);
            if (map.containsKey(str)) {
                // Runs only when the key exists; an absent key or a null map leaves the result
                // false.
                value = ErrorMessageStrings.getBoolean(map, str);
            }
        }
        return value;
    }

    @Override
    public int getIntValue() {
        Map map;
        String str;
        Object obj;
        // Defaults to 1 rather than 0. A present key is handed to toInt without a null check,
        // unlike the float getters.
        int value = 1;
        map = this.fallbackValues;
        if (null != map) {
            str = decode(191, 200, -2766);
            if (map.containsKey(str)) {
                obj = map.get(str);
                value = JsonWriterBase.toInt(obj);
            }
        }
        return value;
    }

    @Override
    public boolean getBooleanAlt() {
        Map map;
        String str;
        boolean value = false;
        map = this.fallbackValues;
        if (null != map) {
            str = decode(212, 221, 8245);
            if (map.containsKey(str)) {
                value = ErrorMessageStrings.getBoolean(map, str);
            }
        }
        return value;
    }

    @Override
    public void rewind() {
        // Always throws, like skip, so callers cannot reposition this bundle.
        throw ArrayFactory2.newUnsupported();
    }

    @Override
    public void skip() {
        throw ArrayFactory2.newUnsupported();
    }

    @Override
    public void putValue(String str, Object value) {
        Map map;
        map = this.values;
        if (null == map) {
            // Creates the map lazily on the first write; a null return from newMap throws instead
            // of leaving values null.
            map = AppRuntime.newMap();
            this.values = map;
            if (null == map)
                throw Failures.newNullValue();
        }
        map.put(str, value);
    }

    @Override
    public boolean isReusable() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public String getName() {
        return this.info.getName();
    }

    @Override
    public Subject getSubject() {
        return null;
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public Attachment getAttachment() {
        return null;
    }

    // Decodes a string from the XOR-encoded table.
    private static String decode(int n, int n2, int n3) {
        // Output length is n2 - n; for example, decode(191, 200, -2766) XORs ENCODED[191..199] and
        // yields 9 characters. The char cast keeps the low 16 bits of each XOR result.
        char[] cArr = new char[n2 - n];
        for (int i = 0; i < n2 - n; i++) {
            cArr[i] = (char) (ENCODED[n + i] ^ n3);
        }
        return new String(cArr);
    }
}
