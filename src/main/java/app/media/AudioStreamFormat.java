/*
 * Holds an immutable audio format made of channel count, sample rate and encoding, plus a
 * bytes-per-frame value worked out once in the constructor. equals and hashCode use only the three
 * given values, and toString writes them as labelled text.
 */
package app.media;

import com.facebook.android.exoplayer2.util.Util;

import java.util.Arrays;

// 音频的格式。
public final class AudioStreamFormat {
    /**
     * Holds the label text for toString as shorts. decode turns each range back into characters
     * with its own key.
     */
    private static short[] encodedChars = {17824, 17812, 17797, 17800, 17806, 17831, 17806, 17811, 17804, 17792, 17813, 17850, 17810, 17792, 17804, 17809, 17805, 17796, 17843, 17792, 17813, 17796, 17884, 21803, 21799, 21860, 21871, 21862, 21865, 21865, 21858, 21867, 21828, 21864, 21874, 21865, 21875, 21818, 22186, 22182, 22243, 22248, 22245, 22249, 22242, 22255, 22248, 22241, 22203};
    // 用异或密钥解码 encodedChars 中 [i, i2) 区间的字符串。
    private static String decode(int i, int i2, int i3) {
        char[] chars = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            chars[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(chars);
    }

    /**
     * All three inputs are -1. Whether bytesPerFrame also ends up -1 depends on Util.A0C(-1).
     */
    public static final AudioStreamFormat UNSET = new AudioStreamFormat(-1, -1, -1);
    public final int channelCount;
    // 每秒的采样数。
    public final int sampleRate;
    // 音频的编码。
    public final int encoding;
    // 每个帧的字节长度。
    public final int bytesPerFrame;

    public AudioStreamFormat(int channelCount, int sampleRate, int encoding) {
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.encoding = encoding;
        // bytesPerFrame is -1 whenever Util.A0C rejects the encoding. Otherwise Util.A02 derives
        // it from encoding and channelCount alone.
        this.bytesPerFrame = Util.A0C(encoding) ? Util.A02(encoding, channelCount) : -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioStreamFormat)) {
            return false;
        }
        AudioStreamFormat audioStreamFormat = (AudioStreamFormat) obj;
        // bytesPerFrame is left out because it follows from encoding and channelCount, and both of
        // those are compared.
        return this.channelCount == audioStreamFormat.channelCount && this.sampleRate == audioStreamFormat.sampleRate && this.encoding == audioStreamFormat.encoding;
    }

    @Override
    public int hashCode() {
        // Puts channelCount, sampleRate and encoding into an array through helper calls and hashes
        // it with Arrays.hashCode. This uses the same fields equals compares, so equal objects get
        // equal hashes.
        Object[] values = Exceptions.newArray3();
        StringBuilders.putFirst(values, this.channelCount);
        StringBuilders.putSecond(values, this.sampleRate);
        ArraySlots.putThird(values, this.encoding);
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.newBuilder();
        // The three labels come from consecutive ranges 0-23, 23-38 and 38-49 of encodedChars,
        // each with its own key. The text is closed with ']'.
        sb.append(decode(0, 23, 17889)).append(this.channelCount);
        sb.append(decode(23, 38, 21767)).append(this.sampleRate);
        sb.append(decode(38, 49, 22150)).append(this.encoding);
        return CollectionUtils.appendAndBuild(sb, ']');
    }
}
