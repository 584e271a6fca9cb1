/*
 * Holds the state of one export job: the active policy, status, listener, latch, cancel flag and a
 * text buffer seeded at construction. The static writeFormatInfo copies encoding settings, a flag,
 * a mapped type value and a descriptor from its arguments into a FrameSourceProvider as string
 * attributes under one index. Attribute keys and values come from the decode table, and getPolicy
 * returns a fixed shared config.
 */
package app.media;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConfigWriter extends RequestBinder implements ExportPolicyProvider {
    /**
     * The shown decode calls read adjacent slices of this table with no overlap, running from 0 up
     * to 156.
     */
    private static short[] encoded = {8869, 8882, 8873, 8884, 8938, -300, -289, -318, -316, -297, -318, -301, -8462, -8455, -8460, -8456, -8461, -8462, -8475, -8504, -8473, -8475, -8456, -8463, -8450, -8453, -8462, -6387, -6375, -6390, -6394, -6386, -6348, -6372, -6398, -6385, -6369, -6397, -8096, -8076, -8089, -8085, -8093, -8103, -8082, -8093, -8081, -8095, -8082, -8078, -8703, -8683, -8698, -8694, -8702, -8648, -8683, -8698, -8685, -8702, -9998, -9986, -9987, -9986, -10013, -10034, -10013, -10000, -9985, -9994, -9996, -4291, -4303, -4302, -4303, -4308, -4351, -4307, -4310, -4289, -4304, -4294, -4289, -4308, -4294, -2615, -2619, -2618, -2619, -2600, -2571, -2594, -2600, -2613, -2620, -2599, -2612, -2609, -2600, -4223, -4197, -4169, -4224, -4212, -4198, -1877, -1875, -1851, -3178, -3171, -3184, -3172, -3177, -3178, -3199, -3588, -3586, -3598, -3590, -3603, -3586, -3648, -3591, -3586, -3588, -3594, -3599, -3592, -9923, -9952, -9931, -9929, -9937, -9916, -9937, -9949, -9952, -6472, -6475, -6490, -6477, -4395, -4433, -4437, -4439, -9879, -9965, -9961, -9966, -1395, -1396, -1393, -1400, -1380, -1403, -1379};
    public int mode;
    public FrameSourceProvider metaSink;
    public DeviceFeatureService settingsSink;
    public final StringBuffer buffer = ExceptionFactory2.newStringBuffer();
    public final Policy defaultPolicy = new NoOpPolicy(0);
    public final Policy fallbackPolicy = new FallbackPolicy(0);
    public volatile Integer status = SharedConstants.INITIAL;
    public BodyWriter bodyWriter;
    public IndexMessageFormatter formatter;
    /**
     * Starts as the no-op defaultPolicy, so a job has a policy before any other is assigned;
     * fallbackPolicy is a separate instance.
     */
    public Policy activePolicy = this.defaultPolicy;
    public StatusInfo configMap;
    public Exporter exporter;
    public ExportLevel level = ExportLevel.DEFAULT;
    public File file;
    public CountDownLatch doneLatch;
    public volatile ExportListener listener;
    /**
     * finished, status and listener are volatile, so a write from one thread is seen by readers on
     * other threads; cancelled uses an AtomicBoolean so it can also be changed atomically.
     */
    public volatile boolean finished = false;
    public final AtomicBoolean cancelled = ArrayFactory2.newAtomicBoolean(false);

    // Decodes the XOR-masked slice [i, i2) of the string table with key i3.
    private static String decode(int i, int i2, int i3) {
        // The slice length is i2 - i, so i2 == i gives an empty string and i2 < i throws
        // NegativeArraySizeException.
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            // The short is sign-extended before the XOR, and the char cast keeps only the low 16
            // bits of the result.
            cArr[i4] = (char) (i3 ^ ((long) encoded[i + i4]));
        }
        return new String(cArr);
    }

    public ConfigWriter(ComponentHostContext context) {
        super(context);
        // Runs after super, so the buffer starts with this fixed decoded text.
        this.buffer.append(decode(0, 5, 8902));
    }

    /**
     * Every attribute is written under the same index i. A null formatSpec skips only the encoding
     * settings; the flag, type and descriptor are still written.
     */
    public static void writeFormatInfo(FrameSourceProvider frameSourceProvider, FormatSpec formatSpec, ExportContext exportContext, int i, boolean z) {
        if (formatSpec != null) {
            VideoEncodingSettings videoEncodingSettings = formatSpec.buffer;
            frameSourceProvider.putAttribute(i, decode(5, 12, -330), Float.toString(videoEncodingSettings.scale));
            frameSourceProvider.putAttribute(i, decode(12, 27, -8553), videoEncodingSettings.name);
            frameSourceProvider.putAttribute(i, decode(27, 38, -6293), Integer.toString(videoEncodingSettings.width));
            frameSourceProvider.putAttribute(i, decode(38, 50, -8186), Integer.toString(videoEncodingSettings.height));
            frameSourceProvider.putAttribute(i, decode(50, 60, -8601), Integer.toString(videoEncodingSettings.rate));
            // This attribute is always the constant 2 and never depends on videoEncodingSettings.
            frameSourceProvider.putAttribute(i, decode(60, 71, -10095), Integer.toString(2));
            frameSourceProvider.putAttribute(i, decode(71, 85, -4258), Integer.toString(videoEncodingSettings.minimum));
            frameSourceProvider.putAttribute(i, decode(85, 99, -2646), Integer.toString(videoEncodingSettings.maximum));
        }
        frameSourceProvider.putAttribute(i, decode(99, 105, -4120), Boolean.toString(z));
        // A missing entry is handled below, but a value that is not a Number throws
        // ClassCastException.
        Number number = (Number) exportContext.find(ExportContext.TYPE);
        if (number != null) {
            // Codes 0 to 5 each pick one of six values under the same key; any other code writes
            // nothing for it. intValue truncates, so 2.7 selects case 2.
            switch (number.intValue()) {
                case 0:
                    frameSourceProvider.putAttribute(i, decode(108, 115, -3085), decode(149, 156, -1335));
                    break;
                case 1:
                    frameSourceProvider.putAttribute(i, decode(108, 115, -3085), decode(145, 149, -9951));
                    break;
                case 2:
                    frameSourceProvider.putAttribute(i, decode(108, 115, -3085), decode(141, 145, -4451));
                    break;
                case 3:
                    frameSourceProvider.putAttribute(i, decode(108, 115, -3085), decode(137, 141, -6416));
                    break;
                case 4:
                    frameSourceProvider.putAttribute(i, decode(108, 115, -3085), decode(128, 137, -9872));
                    break;
                case 5:
                    frameSourceProvider.putAttribute(i, decode(108, 115, -3085), decode(105, 108, -1795));
                    break;
            }
        }
        // Unlike find above, this result has no null check, so a missing descriptor throws
        // NullPointerException.
        frameSourceProvider.putAttribute(i, decode(115, 128, -3681), exportContext.get(ExportContext.DESCRIPTOR).toString());
    }

    /**
     * Ignores mode, level and activePolicy, returning the interface's shared default.
     */
    @Override
    public ExportConfig getPolicy() {
        return ExportPolicyProvider.DEFAULT_CONFIG;
    }
}
