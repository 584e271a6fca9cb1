/*
 * Holds an immutable description of a video frame: width, height, rotation in degrees, and flags
 * for alpha and HDR. The no-argument constructor gives 720 by 1280, rotation -1, alpha on and HDR
 * off. equals compares all five fields, hashCode mixes them with fixed constants, and toString
 * writes them between fixed labels.
 */
package app.media;

// 视频帧的大小。
public final class VideoFrameSize {
    private static short[] encodedChars = {28061, 28066, 28089, 28095, 28094, 28074, 28071, 28061, 28066, 28079, 28078, 28068, 28059, 28071, 28074, 28082, 28078, 28089, 28040, 28068, 28069, 28077, 28066, 28076, 28094, 28089, 28074, 28095, 28066, 28068, 28069, 23614, 23553, 23578, 23580, 23581, 23561, 23556, 23614, 23553, 23564, 23565, 23559, 23608, 23556, 23561, 23569, 23565, 23578, 23595, 23559, 23558, 23566, 23553, 23567, 23581, 23578, 23561, 23580, 23553, 23559, 23558, 23616, 23578, 23565, 23579, 23553, 23570, 23565, 23589, 23559, 23564, 23565, 23637, 17825, 17837, 17913, 17900, 17919, 17898, 17896, 17913, 17882, 17892, 17897, 17913, 17893, 17840, 22662, 22666, 22750, 22731, 22744, 22733, 22735, 22750, 22754, 22735, 22723, 22733, 22722, 22750, 22679, 30494, 30482, 30529, 30534, 30547, 30528, 30534, 30566, 30555, 30559, 30551, 30587, 30556, 30591, 30529, 30479, 16434, 16446, 16507, 16496, 16506, 16458, 16503, 16499, 16507, 16471, 16496, 16467, 16493, 16419, 24129, 24141, 24094, 24072, 24072, 24070, 24121, 24068, 24064, 24072, 24096, 24094, 24144, 29581, 29569, 29637, 29636, 29635, 29652, 29638, 29676, 29636, 29650, 29650, 29632, 29638, 29636, 29596, 20491, 20532, 20527, 20521, 20520, 20540, 20529, 20491, 20532, 20537, 20536, 20530, 20493, 20529, 20540, 20516, 20536, 20527, 20510, 20530, 20531, 20539, 20532, 20538, 20520, 20527, 20540, 20521, 20532, 20530, 20531, 23825, 23837, 23886, 23893, 23890, 23880, 23889, 23897, 23921, 23890, 23890, 23885, 23808, 16841, 16837, 16784, 16790, 16768, 16822, 16784, 16791, 16771, 16772, 16774, 16768, 16819, 16780, 16768, 16786, 16856, 18110, 18098, 18170, 18163, 18172, 18166, 18174, 18167, 18141, 18151, 18150, 18116, 18171, 18167, 18149, 18142, 18171, 18164, 18167, 18161, 18155, 18161, 18174, 18167, 18095, 20174, 20162, 20113, 20106, 20109, 20119, 20110, 20102, 20131, 20102, 20104, 20119, 20113, 20118, 20148, 20107, 20103, 20117, 20191};

    // 用异或密钥解码 encodedChars 中 [i, i2) 区间的字符串。
    private static String decode(int i, int i2, int i3) {
        char[] chars = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            chars[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(chars);
    }

    public final int width;
    public final int height;
    public final int rotationDegrees;
    public final boolean hasAlpha;
    public final boolean isHdr;

    public VideoFrameSize() {
        // Passes width 720 before height 1280, so the default is taller than it is wide.
        this(720, 1280, -1, true, false);
    }

    public VideoFrameSize(int width, int height, int rotationDegrees, boolean hasAlpha, boolean isHdr) {
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.hasAlpha = hasAlpha;
        this.isHdr = isHdr;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Width, height and rotation are compared first. The two flags are checked only when
            // all three of those match.
            if ((obj instanceof VideoFrameSize) && this.width == ((VideoFrameSize) obj).width && this.height == ((VideoFrameSize) obj).height && this.rotationDegrees == ((VideoFrameSize) obj).rotationDegrees) {
                String s = decode(0, 31, 28107);
                s.equals(s);
                return this.hasAlpha == ((VideoFrameSize) obj).hasAlpha && this.isHdr == ((VideoFrameSize) obj).isHdr;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starting from 0, each step multiplies by 31 and adds, in order, width, height, -1, -1,
        // rotationDegrees and -1846133467. hasAlpha and isHdr are then folded in by BooleanHasher,
        // and the result is finished as (h + 1231) * 31 + 1231. For example, width 720 and height
        // 1280 give 720 * 31 + 1280 = 23600 after the first two steps. Int arithmetic wraps on
        // overflow.
        return (BooleanHasher.hashBoolean(BooleanHasher.hashBoolean(((((((0 + this.width) * 31 + this.height) * 31 - 1) * 31 - 1) * 31 + this.rotationDegrees) * 31 - 1846133467) * 31, this.hasAlpha), this.isHdr) + 1231) * 31 + 1231;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.newBuilder();
        // Writes a fixed heading, then width, height, two fixed parts, rotationDegrees, two more
        // fixed labels, hasAlpha, isHdr and a closing section. The literal true is appended last,
        // as the string is built.
        BuilderUtils.appendText(sb, decode(31, 74, 23656));
        sb.append(decode(74, 88, 17805));
        sb.append(this.width);
        sb.append(decode(88, 103, 22698));
        sb.append(this.height);
        AppRuntime.appendPart(sb, decode(103, 119, 30514));
        AppRuntime.appendPart(sb, decode(119, 133, 16414));
        sb.append(decode(133, 146, 24173));
        sb.append(this.rotationDegrees);
        sb.append(decode(146, 161, 29601));
        sb.append(decode(161, 192, 20573));
        sb.append(decode(192, 205, 23869));
        sb.append(this.hasAlpha);
        sb.append(decode(205, 222, 16869));
        sb.append(this.isHdr);
        AppRuntime.appendSection(sb, decode(222, 247, 18066));
        return BoolStrings.appendBooleanAndBuild(sb.append(decode(247, 266, 20194)), true);
    }
}
