/*
 * Maps a packed coordinate pair through two independent curves, one per axis, and repacks the two
 * results. reset empties both curves so the object can be reused. evaluate needs both unpacked
 * components to be strictly positive. Any other input, including zero, is reported with both
 * values and no result is returned.
 */
package app.media;

import java.util.Arrays;

public final class DualCurve {

    private static short[] encoded = {-4449, -4461, -4470, -4453, -4449, -4473, -4449, -4444, -4457, -4450, -4451, -4463, -4453, -4474, -4469, -4398, -4479, -4454, -4451, -4473, -4450, -4458, -4398, -4464, -4457, -4398, -4461, -4398, -4478, -4451, -4479, -4453, -4474, -4453, -4476, -4457, -4398, -4476, -4461, -4450, -4473, -4457, -4388, -4398, -4437, -4451, -4473, -4398, -4479, -4478, -4457, -4463, -4453, -4460, -4453, -4457, -4458, -4401, -8522, -8513, -8465, -8473, -8528, -8468, -8454, -8452};

    /**
     * j carries both components; xAt and yAt read them out, and CommonUtils.pack combines the two
     * curve outputs into the returned long.
     */
    public final long evaluate(long j) {
        float xAt = SharedHelpers.xAt(j);
        if (xAt > 0.0f) {
            float yAt = CommonUtils.yAt(j);
            if (yAt > 0.0f) {
                return CommonUtils.pack(this.curveX.evaluate(xAt), this.curveY.evaluate(yAt));
            }
        }
        // Reached when either component is zero, negative or NaN, since NaN fails the >
        // comparison.
        StringBuilder newBuilder = SharedHelpers.newBuilder().append(decodeString(0, 58, -4366));
        StringBuilder newBuilder2 = ArrayFiller.newBuilder();
        newBuilder2.append(SharedHelpers.xAt(j));
        Errors.appendSeparator(newBuilder2);
        StringBuilder append = newBuilder2.append(CommonUtils.yAt(j));
        String concat = SharedHelpers.concat(decodeString(58, 66, -8545), append);
        ErrorReporter.report(CollectionFactory.appendAndToString(concat, newBuilder));
        throw null;
    }

    public final void reset() {
        Curve curve = this.curveX;
        // Only the first 20 slots are cleared, so points must hold at least 20 entries or fill
        // throws.
        Arrays.fill(curve.points, 0, 20, (Object) null);
        curve.size = 0;
        Curve curve2 = this.curveY;
        Arrays.fill(curve2.points, 0, 20, (Object) null);
        curve2.size = 0;
        this.timestamp = 0;
    }

    public DualCurve() {
        Integer num = SharedConstants.LIMIT;
        this.curveX = new Curve(num, false);
        this.curveY = new Curve(num, false);
    }

    public final Curve curveX;
    public final Curve curveY;
    public long timestamp;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) ((encoded[i + i4] ^ i3) & 65535);
        }
        return new String(cArr);
    }
}
