/*
 * Implements ComponentHostContext with methods that never return normally. Each method throws a
 * runtime exception whose message is decoded from its own slice of a masked character table. The
 * class has no instance fields, and both constructors do nothing. Because hasComponent and
 * hasProvider throw as well, code that probes for an optional component before fetching it fails
 * at the probe.
 */
package app.media;

import android.content.Context;

/**
 * Every ComponentHostContext method throws a runtime exception, and the class holds no state. It can
 * only be used where none of these methods is called.
 */
@Deprecated
public class StubHost implements ComponentHostContext {

    /**
     * Masked characters read only by decode. The seven methods each take a 54-entry slice, from 0
     * to 54 up to 324 to 378, and each slice has its own mask, some of them negative.
     */
    private static short[] encoded
    = {(short) 3988, (short) 4008, (short) 4009, (short) 4019, (short) 4064,
     (short) 4013, (short) 4005, (short) 4020, (short) 4008, (short) 4015,
      (short) 4004, (short) 4064, (short) 4019, (short) 4008, (short) 4015,
       (short) 4021, (short) 4012, (short) 4004, (short) 4064, (short) 4014,
        (short) 4015, (short) 4020, (short) 4064, (short) 4002, (short) 4005,
         (short) 4064, (short) 4021, (short) 4019, (short) 4005, (short) 4004,
          (short) 4064, (short) 4023, (short) 4009, (short) 4020, (short) 4008,
           (short) 4064, (short) 3972, (short) 4021, (short) 4013, (short) 4013,
            (short) 4025, (short) 3971, (short) 4015, (short) 4013, (short) 4016,
             (short) 4015, (short) 4014, (short) 4005, (short) 4014, (short) 4020,
              (short) 3976, (short) 4015, (short) 4019, (short) 4020, (short) 3500,
               (short) 3472, (short) 3473, (short) 3467, (short) 3544, (short) 3477,
                (short) 3485, (short) 3468, (short) 3472, (short) 3479, (short) 3484,
                 (short) 3544, (short) 3467, (short) 3472, (short) 3479, (short) 3469,
                  (short) 3476, (short) 3484, (short) 3544, (short) 3478, (short) 3479,
                   (short) 3468, (short) 3544, (short) 3482, (short) 3485, (short) 3544,
                    (short) 3469, (short) 3467, (short) 3485, (short) 3484, (short) 3544,
                     (short) 3471, (short) 3473, (short) 3468, (short) 3472, (short) 3544,
                      (short) 3516, (short) 3469, (short) 3477, (short) 3477, (short) 3457,
                       (short) 3515, (short) 3479, (short) 3477, (short) 3464, (short) 3479,
                        (short) 3478, (short) 3485, (short) 3478, (short) 3468, (short) 3504,
                         (short) 3479, (short) 3467, (short) 3468, (short) 532, (short) 552,
                          (short) 553, (short) 563, (short) 608, (short) 557, (short) 549,
                           (short) 564, (short) 552, (short) 559, (short) 548, (short) 608,
                            (short) 563, (short) 552, (short) 559, (short) 565, (short) 556,
                             (short) 548, (short) 608, (short) 558, (short) 559, (short) 564,
                              (short) 608, (short) 546, (short) 549, (short) 608, (short) 565,
                               (short) 563, (short) 549, (short) 548, (short) 608, (short) 567,
                                (short) 553, (short) 564, (short) 552, (short) 608, (short) 516,
                                 (short) 565, (short) 557, (short) 557, (short) 569, (short) 515,
                                  (short) 559, (short) 557, (short) 560, (short) 559, (short) 558,
                                   (short) 549, (short) 558, (short) 564, (short) 520, (short) 559,
                                    (short) 563, (short) 564, (short) 7733, (short) 7689, (short) 7688,
                                     (short) 7698, (short) 7745, (short) 7692, (short) 7684, (short) 7701,
                                      (short) 7689, (short) 7694, (short) 7685, (short) 7745, (short) 7698,
                                       (short) 7689, (short) 7694, (short) 7700, (short) 7693, (short) 7685,
                                        (short) 7745, (short) 7695, (short) 7694, (short) 7701, (short) 7745,
                                         (short) 7683, (short) 7684, (short) 7745, (short) 7700, (short) 7698,
                                          (short) 7684, (short) 7685, (short) 7745, (short) 7702, (short) 7688,
                                           (short) 7701, (short) 7689, (short) 7745, (short) 7717, (short) 7700,
                                            (short) 7692, (short) 7692, (short) 7704, (short) 7714, (short) 7694,
                                             (short) 7692, (short) 7697, (short) 7694, (short) 7695, (short) 7684,
                                              (short) 7695, (short) 7701, (short) 7721, (short) 7694, (short) 7698,
                                               (short) 7701, (short) -995, (short) -991, (short) -992, (short) -966,
                                                (short) -919, (short) -988, (short) -980, (short) -963, (short) -991,
                                                 (short) -986, (short) -979, (short) -919, (short) -966, (short) -991,
                                                  (short) -986, (short) -964, (short) -987, (short) -979, (short) -919,
                                                   (short) -985, (short) -986, (short) -963, (short) -919, (short) -981,
                                                    (short) -980, (short) -919, (short) -964, (short) -966, (short) -980,
                                                     (short) -979, (short) -919, (short) -962, (short) -992, (short) -963,
                                                      (short) -991, (short) -919, (short) -1011, (short) -964, (short) -988,
                                                       (short) -988, (short) -976, (short) -1014, (short) -986, (short) -988,
                                                        (short) -967, (short) -986, (short) -985, (short) -980, (short) -985,
                                                         (short) -963, (short) -1023, (short) -986, (short) -966, (short) -963,
                                                          (short) -4452, (short) -4448, (short) -4447, (short) -4421, (short) -4376,
                                                           (short) -4443, (short) -4435, (short) -4420, (short) -4448, (short) -4441,
                                                            (short) -4436, (short) -4376, (short) -4421, (short) -4448, (short) -4441,
                                                             (short) -4419, (short) -4444, (short) -4436, (short) -4376, (short) -4442,
                                                              (short) -4441, (short) -4420, (short) -4376, (short) -4438, (short) -4435,
                                                               (short) -4376, (short) -4419, (short) -4421, (short) -4435, (short) -4436,
                                                                (short) -4376, (short) -4417, (short) -4447, (short) -4420, (short) -4448,
                                                                 (short) -4376, (short) -4468, (short) -4419, (short) -4443, (short) -4443,
                                                                  (short) -4431, (short) -4469, (short) -4441, (short) -4443, (short) -4424,
                                                                   (short) -4441, (short) -4442, (short) -4435, (short) -4442, (short) -4420,
                                                                    (short) -4480, (short) -4441, (short) -4421, (short) -4420, (short) 21724,
                                                                     (short) 21728, (short) 21729, (short) 21755, (short) 21672, (short) 21733,
                                                                      (short) 21741, (short) 21756, (short) 21728, (short) 21735, (short) 21740,
                                                                       (short) 21672, (short) 21755, (short) 21728, (short) 21735, (short) 21757,
                                                                        (short) 21732, (short) 21740, (short) 21672, (short) 21734, (short) 21735,
                                                                         (short) 21756, (short) 21672, (short) 21738, (short) 21741, (short) 21672,
                                                                          (short) 21757, (short) 21755, (short) 21741, (short) 21740, (short) 21672,
                                                                           (short) 21759, (short) 21729, (short) 21756, (short) 21728, (short) 21672,
                                                                            (short) 21708, (short) 21757, (short) 21733, (short) 21733, (short) 21745,
                                                                             (short) 21707, (short) 21735, (short) 21733, (short) 21752, (short) 21735,
                                                                              (short) 21734, (short) 21741, (short) 21734, (short) 21756, (short) 21696,
                                                                               (short) 21735, (short) 21755, (short) 21756};

    // Decodes an XOR-masked string from the table above.
    private static String decode(int i, int i2, int i3) {
        // The length is i2 - i, so decode(54, 108, 3576) builds 54 characters from entries 54
        // through 107. Narrowing to char keeps the low 16 bits, so negative entries and negative
        // masks still yield char values.
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < (i2 - i); i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Takes no arguments and sets nothing, since the class has no instance state.
     */
    public StubHost() {
    }

    @Override
    public ComponentLifecycle getComponent(ExportConfig key) {
        // Throws on every call without looking at key, so a null key produces the same exception
        // as any other.
        throw Exceptions.newRuntimeException(decode(0, 54, 4032));
    }

    @Override
    public ServiceProvider getProvider(ServiceKeyHolder key) {
        // Same pattern for providers, using entries 54 to 107 with mask 3576.
        throw Exceptions.newRuntimeException(decode(54, 108, 3576));
    }

    @Override
    public Object getValue(ValueKey key) {
        // Uses entries 108 to 161 with mask 576; no value is ever returned.
        throw Exceptions.newRuntimeException(decode(108, 162, 576));
    }

    @Override
    public Object getOption(FeatureFlagKey key) {
        // Uses entries 162 to 215 with mask 7777. A caller that would treat a missing option as a
        // default gets an exception instead.
        throw Exceptions.newRuntimeException(decode(162, 216, 7777));
    }

    @Override
    public boolean hasComponent(ExportConfig key) {
        // A probe throws instead of returning false, so callers that call hasComponent before
        // getComponent fail at the check itself.
        throw Exceptions.newRuntimeException(decode(216, 270, -951));
    }

    @Override
    public boolean hasProvider(ServiceKeyHolder key) {
        // Uses entries 270 to 323 with mask -4408, in the same way as hasComponent.
        throw Exceptions.newRuntimeException(decode(270, 324, -4408));
    }

    @Override
    public Context getContext() {
        // Uses the final slice, entries 324 to 377, with mask 21640; a Context is never returned.
        throw Exceptions.newRuntimeException(decode(324, 378, 21640));
    }

    /**
     * The int argument is ignored and nothing is set, so this builds the same empty object as the
     * no-argument constructor.
     */
    public StubHost(int i) {
    }
}
