/*
 * Builds the audio-track settings map for a session and defines value equality over its `params`
 * and `format`. `getConfig` starts with a fixed set of entries, some of them fixed numbers and
 * some taken from `format`'s sample rate and channel count. It then merges them over the entries
 * from `params.toMap()`. Map keys are rebuilt at run time from slices of `ENCODED` by `decode`, so
 * no key text appears in the source.
 */
package app.media;

import java.util.AbstractMap;
import java.util.HashMap;

public class AudioSessionConfig implements TrackSettingsProvider {
    /**
     * Holds the key text for `getConfig`, packed end to end; each key is a [start, end) slice that
     * `decode` turns back into text with its own XOR key.
     */
    private static short[] ENCODED = {-9103, -9147, -9132, -9127, -9121, -9099, -9122, -9133, -9121, -9132, -9131, -9150, -9101, -9121, -9122, -9130, -9127, -9129, -9186, -9134, -9127, -9148, -9118, -9135, -9148, -9131, -947, -903, -920, -923, -925, -951, -926, -913, -925, -920, -919, -898, -945, -925, -926, -918, -923, -917, -990, -897, -915, -927, -900, -928, -919, -930, -915, -904, -919, -7021, -7001, -6986, -6981, -6979, -7017, -6980, -6991, -6979, -6986, -6985, -7008, -7023, -6979, -6980, -6988, -6981, -6987, -6916, -6991, -6982, -6989, -6980, -6980, -6985, -6978, -7023, -6979, -7001, -6980, -7002, -4254, -4266, -4281, -4278, -4276, -4250, -4275, -4288, -4276, -4281, -4282, -4271, -4256, -4276, -4275, -4283, -4278, -4284, -4339, -4287, -4266, -4283, -4283, -4282, -4271, -4240, -4278, -4263, -4282, -236, -224, -207, -196, -198, -240, -197, -202, -198, -207, -208, -217, -234, -198, -197, -205, -196, -206, -133, -219, -202, -200, -240, -197, -202, -198, -207, -196, -197, -206, -7220, -7176, -7191, -7196, -7198, -7224, -7197, -7186, -7198, -7191, -7192, -7169, -7218, -7198, -7197, -7189, -7196, -7190, -7261, -7191, -7192, -7172, -7176, -7192, -7176, -7192, -7228, -7197, -7171, -7176, -7175, -7217, -7176, -7189, -7189, -7192, -7169, -7207, -7196, -7200, -7192, -7198, -7176, -7175, -7232, -7170, -7386, -7406, -7421, -7410, -7416, -7390, -7415, -7420, -7416, -7421, -7422, -7403, -7388, -7416, -7415, -7423, -7410, -7424, -7351, -7422, -7415, -7421, -7384, -7423, -7372, -7405, -7403, -7422, -7418, -7414, -7389, -7422, -7402, -7406, -7422, -7406, -7422, -7384, -7406, -7405, -7401, -7406, -7405, -7387, -7406, -7423, -7423, -7422, -7403, -7373, -7410, -7414, -7422, -7416, -7406, -7405, -7374, -7404, -7491, -7543, -7528, -7531, -7533, -7495, -7534, -7521, -7533, -7528, -7527, -7538, -7489, -7533, -7534, -7526, -7531, -7525, -7470, -7535, -7523, -7548, -7512, -7538, -7547, -7491, -7525, -7523, -7531, -7534, -7504, -7523, -7544, -7527, -7538, -7506, -7527, -7544, -7538, -7531, -7527, -7537, -9017, -8973, -8990, -8977, -8983, -9021, -8984, -8987, -8983, -8990, -8989, -8972, -9019, -8983, -8984, -8992, -8977, -8991, -9048, -8985, -8985, -8987, -9002, -8972, -8983, -8992, -8977, -8982, -8989, -5160, -5172, -5155, -5168, -5162, -5226, -5164, -5175, -5235, -5160, -5228, -5163, -5160, -5171, -5164, -6264, -6212, -6227, -6240, -6234, -6260, -6233, -6230, -6234, -6227, -6228, -6213, -6262, -6234, -6233, -6225, -6240, -6226, -6169, -6232, -6212, -6227, -6240, -6234, -6268, -6240, -6236, -6228, -6243, -6224, -6215, -6228};
    public AudioFormatSpec params;
    public AacEncoderFormat format;
    public boolean enabled;

    /**
     * Returns `end - start` characters; each one is the slice element XORed with `key` and
     * narrowed to char. For example, `decode(0, 26, ...)` yields a 26-character string.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Requires `format` and `params` to be set; otherwise the field reads throw.
     */
    public HashMap getConfig() {
        AacEncoderFormat formatConfig = this.format;
        AbstractMap m = CollectionFactory.newHashMap();
        // Numbers are stored as decimal strings, so 64000 becomes "64000"; every value in the map
        // is a String.
        m.put(decode(0, 26, -9168), String.valueOf(64000));
        m.put(decode(26, 55, -1012), String.valueOf(44100));
        m.put(decode(55, 86, -6958), String.valueOf(formatConfig.sampleRate));
        m.put(decode(86, 115, -4317), String.valueOf(formatConfig.channelCount));
        m.put(decode(115, 145, -171), String.valueOf(2));
        m.put(decode(145, 191, -7283), String.valueOf(-1));
        m.put(decode(191, 249, -7321), String.valueOf(10000));
        m.put(decode(249, 291, -7428), String.valueOf(200));
        m.put(decode(291, 320, -9082), String.valueOf(1));
        // Unlike the other entries, this value is itself a decoded slice (320–335), taken from
        // just before its own key's slice (335–367).
        m.put(decode(335, 367, -6199), String.valueOf(decode(320, 335, -5191)));
        AbstractMap paramsMap = this.params.toMap();
        // The merged map is sized up front from the combined entry counts of both sources.
        HashMap m2 = Exceptions.newHashMap(m.size() + paramsMap.size());
        // `paramsMap` is copied first so that `putAll(m)` then overwrites it: on a shared key, the
        // fixed entry above wins over the one from `params`.
        m2.putAll(paramsMap);
        m2.putAll(m);
        return m2;
    }

    @Override
    public TrackMediaType getMediaType() {
        return TrackMediaType.AUDIO;
    }

    @Override
    public boolean equals(Object obj) {
        // Two configs are equal only if they have the same runtime class and both `params` and
        // `format` are equal; a null field on this side throws instead of comparing.
        return this == obj || (obj != null && getClass() == obj.getClass() && this.params.equals(((AudioSessionConfig) obj).params) && this.format.equals(((AudioSessionConfig) obj).format));
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that `equals` compares, with `params` in the array and
        // `format` passed separately, which keeps equal configs hashing alike.
        Object[] values = ArrayFactory.newArray();
        values[0] = this.params;
        return SharedHelpers.hashCodeOf(this.format, values, 1);
    }
}
