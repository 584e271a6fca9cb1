/*
 * Holds one tagged binary value: a numeric format code, a component count, the raw bytes and an
 * offset. Values built by the static factories get offset -1. The factories encode strings,
 * unsigned shorts, ints and rationals into bytes in a given byte order. readValue reverses this,
 * choosing a decoding by format code and returning a String or a primitive or Fraction array.
 * formatValue joins that result into one line of text. toString names the format and gives the
 * byte length.
 */
package app.media;

import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TiffValue {
    /**
     * Masked character table; decode pulls the log tag, the messages and the separators out of it.
     */
    private static short[] encodedStrings = {-10078, -10076, -10066, -10093, -10104, -10098, -10085, -10081, -10110, -10108, -10107, -10037, -10108, -10104, -10104, -10082, -10087, -10087, -10098, -10097, -10037, -10084, -10109, -10110, -10105, -10098, -10037, -10104, -10105, -10108, -10088, -10110, -10107, -10100, -10037, -10078, -10107, -10085, -10082, -10081, -10056, -10081, -10087, -10098, -10102, -10106, -9309, -9314, -9329, -9344, -9297, -9336, -9326, -9341, -9324, -9344, -9337, -9339, -9341, -886, -884, -890, -837, -864, -858, -845, -841, -854, -852, -851, -797, -852, -864, -864, -842, -847, -847, -858, -857, -797, -857, -842, -847, -854, -851, -860, -797, -847, -858, -862, -857, -854, -851, -860, -797, -862, -797, -843, -862, -849, -842, -858, -4610, 23219, 30313, 30309, 30241, 30244, 30257, 30244, 30309, 30249, 30240, 30251, 30242, 30257, 30253, 30335};
    /**
     * Number of components, not bytes; readValue reads exactly this many.
     */
    public final int count;
    public final byte[] data;
    /**
     * Set to -1 by every factory here.
     */
    public final long offset;
    /**
     * Format code; readValue handles codes 1 to 12 and returns null for any other.
     */
    public final int type;

    /**
     * Each char is the table entry XORed with key and narrowed to char.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public TiffValue(long offset, byte[] data, int type, int count) {
        this.type = type;
        this.count = count;
        this.offset = offset;
        this.data = data;
    }

    public static TiffValue ofAscii(String str) {
        // A 0 char is appended before encoding, so the stored bytes end with a terminator and
        // count includes it. Example: with a single-byte charset, "ab" becomes 3 bytes and count
        // is 3.
        byte[] bytes = CollectionFactory.appendChar(SharedHelpers.stringOf(str), (char) 0).getBytes(TiffFormats.CHARSET);
        return new TiffValue(-1L, bytes, 2, bytes.length);
    }

    public static TiffValue ofShorts(ByteOrder order, int[] values) {
        // Size is the per-format width from BYTES_PER_FORMAT times the count. Each value keeps
        // only its low 16 bits.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[TiffFormats.BYTES_PER_FORMAT[3] * values.length]);
        buffer.order(order);
        for (int s : values) {
            buffer.putShort((short) s);
        }
        return new TiffValue(-1L, buffer.array(), 3, values.length);
    }

    public static TiffValue ofInts(ByteOrder order, long[] values) {
        // Each value is cast to int, so only its low 32 bits are written.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[TiffFormats.BYTES_PER_FORMAT[4] * values.length]);
        buffer.order(order);
        for (long i : values) {
            buffer.putInt((int) i);
        }
        return new TiffValue(-1L, buffer.array(), 4, values.length);
    }

    public static TiffValue ofRationals(ByteOrder order, Fraction[] values) {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[TiffFormats.BYTES_PER_FORMAT[5] * values.length]);
        buffer.order(order);
        for (Fraction rational : values) {
            // Numerator is written before denominator, so each entry takes two 32-bit slots in
            // that order, matching what codes 5 and 10 read.
            buffer.putInt((int) rational.numerator);
            buffer.putInt((int) rational.denominator);
        }
        return new TiffValue(-1L, buffer.array(), 5, values.length);
    }

    /**
     * Reads count components of the format given by type from data in the given byte order. The
     * stream is closed on every return. A failed close is logged and the decoded value is still
     * returned. A read failure, such as count asking for more bytes than data holds, logs a
     * warning and returns null rather than a partial array. Any other throwable closes the stream
     * and is rethrown.
     */
    public Object readValue(ByteOrder order) {
        String message = decode(0, 46, -10005);
        String tag = decode(46, 59, -9242);
        OrderedDataInputStream stream = null;
        try {
            try {
                stream = new OrderedDataInputStream(this.data);
                // The order must be set before any multi-byte read, or values come back
                // byte-swapped.
                stream.byteOrder = order;
                switch (this.type) {
                    case 1:
                    case 6:
                        String text;
                        if (this.data.length == 1 && this.data[0] >= 0 && this.data[0] <= 1) {
                            // A single 0 or 1 byte is shown as the digit itself
                            text = new String(new char[]{(char) (this.data[0] + 48)});
                        } else {
                            // Any other byte content is decoded as text with TiffFormats.CHARSET.
                            text = ExceptionFactory2.decodeBytes(TiffFormats.CHARSET, this.data);
                        }
                        try {
                            stream.close();
                            return text;
                        } catch (IOException e0) {
                            Log.e(tag, message, e0);
                            return text;
                        }
                    case 2:
                    case 7:
                        // The limit comes from count, not from data.length.
                        int limit = this.count;
                        byte[] prefix = TiffFormats.STRING_PREFIX;
                        int start = 0;
                        // Skip the 8-byte prefix when the value begins with it
                        if (limit >= 8) {
                            start = 8;
                            // One mismatch in the first 8 bytes resets start to 0, so the whole
                            // value is read as text.
                            for (int j = 0; j < 8; j++) {
                                if (this.data[j] != prefix[j]) {
                                    start = 0;
                                    break;
                                }
                            }
                        }
                        StringBuilder sb = SharedHelpers.newBuilder();
                        // Stops at the first 0 byte or at count. Bytes below 32 become '?'.
                        // Because Java bytes are signed, every byte from 0x80 up is negative and
                        // also becomes '?'.
                        for (; start < limit; start++) {
                            byte b = this.data[start];
                            if (b == 0) {
                                break;
                            }
                            char c = b >= 32 ? (char) b : '?';
                            sb.append(c);
                        }
                        String string = sb.toString();
                        try {
                            stream.close();
                            return string;
                        } catch (IOException e) {
                            Log.e(tag, message, e);
                            return string;
                        }
                    case 3:
                        int n = this.count;
                        int[] values = new int[n];
                        for (int i = 0; i < n; i++) {
                            // Each component is read as an unsigned 16-bit value.
                            values[i] = stream.readUnsignedShort();
                        }
                        try {
                            stream.close();
                            return values;
                        } catch (IOException e2) {
                            Log.e(tag, message, e2);
                            return values;
                        }
                    case 4:
                        int n2 = this.count;
                        long[] values2 = new long[n2];
                        for (int i2 = 0; i2 < n2; i2++) {
                            // Each 32-bit read goes through ArrayUtil.toUnsignedLong and is stored
                            // as a long.
                            values2[i2] = ArrayUtil.toUnsignedLong(stream.readInt());
                        }
                        try {
                            stream.close();
                            return values2;
                        } catch (IOException e3) {
                            Log.e(tag, message, e3);
                            return values2;
                        }
                    case 5:
                        int n3 = this.count;
                        Fraction[] values3 = new Fraction[n3];
                        for (int i3 = 0; i3 < n3; i3++) {
                            // Both halves are masked to unsigned, so an int of -1 becomes
                            // 4294967295. Java evaluates arguments left to right, so the numerator
                            // is read before the denominator, as ofRationals wrote them.
                            values3[i3] = new Fraction(((long) stream.readInt()) & 4294967295L, ((long) stream.readInt()) & 4294967295L);
                        }
                        try {
                            stream.close();
                            return values3;
                        } catch (IOException e4) {
                            Log.e(tag, message, e4);
                            return values3;
                        }
                    case 8:
                        int n4 = this.count;
                        int[] shortValues = new int[n4];
                        for (int k = 0; k < n4; k++) {
                            // Kept signed: unlike code 3, there is no unsigned conversion.
                            shortValues[k] = stream.readShort();
                        }
                        try {
                            stream.close();
                            return shortValues;
                        } catch (IOException closeError) {
                            Log.e(tag, message, closeError);
                            return shortValues;
                        }
                    case 9:
                        int n5 = this.count;
                        int[] values4 = new int[n5];
                        for (int i4 = 0; i4 < n5; i4++) {
                            // Signed 32-bit components stored as int.
                            values4[i4] = stream.readInt();
                        }
                        try {
                            stream.close();
                            return values4;
                        } catch (IOException e5) {
                            Log.e(tag, message, e5);
                            return values4;
                        }
                    case 10:
                        int n6 = this.count;
                        Fraction[] values5 = new Fraction[n6];
                        for (int i5 = 0; i5 < n6; i5++) {
                            // No masking here, so a negative numerator or denominator keeps its
                            // sign.
                            values5[i5] = new Fraction((long) stream.readInt(), (long) stream.readInt());
                        }
                        try {
                            stream.close();
                            return values5;
                        } catch (IOException e6) {
                            Log.e(tag, message, e6);
                            return values5;
                        }
                    case 11:
                        int n7 = this.count;
                        double[] values6 = new double[n7];
                        for (int i6 = 0; i6 < n7; i6++) {
                            // Floats are widened to double, so codes 11 and 12 both return
                            // double[].
                            values6[i6] = (double) stream.readFloat();
                        }
                        try {
                            stream.close();
                            return values6;
                        } catch (IOException e7) {
                            Log.e(tag, message, e7);
                            return values6;
                        }
                    case 12:
                        int n8 = this.count;
                        double[] values7 = new double[n8];
                        for (int i7 = 0; i7 < n8; i7++) {
                            values7[i7] = stream.readDouble();
                        }
                        try {
                            stream.close();
                            return values7;
                        } catch (IOException e8) {
                            Log.e(tag, message, e8);
                            return values7;
                        }
                    default:
                        try {
                            // An unknown format code reads nothing and returns null.
                            stream.close();
                            return null;
                        } catch (IOException e9) {
                            Log.e(tag, message, e9);
                            return null;
                        }
                }
            } catch (IOException e10) {
                Log.w(tag, decode(59, 102, -829), e10);
                if (stream == null) {
                    return null;
                }
                try {
                    stream.close();
                    return null;
                } catch (IOException e11) {
                    Log.e(tag, message, e11);
                    return null;
                }
            }
        } catch (Throwable th) {
            // stream is null only if the stream constructor itself failed.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e12) {
                    Log.e(tag, message, e12);
                }
            }
            throw th;
        }
    }

    /**
     * Returns a String unchanged. Numeric arrays are joined with a one-char separator placed only
     * between elements, so three values give two separators. Fractions are written as
     * numerator/denominator. Returns null for a failed read or for any other result type.
     */
    public String formatValue(ByteOrder order) {
        Object value = readValue(order);
        if (value == null) {
            return null;
        }
        if (value instanceof String) {
            return (String) value;
        }
        StringBuilder sb = SharedHelpers.newBuilder();
        int i = 0;
        String separator = decode(102, 103, -4654);
        if (value instanceof long[]) {
            long[] arr = (long[]) value;
            while (true) {
                // The loop stops once i reaches the length. An empty array gives an empty string.
                int length = arr.length;
                if (i >= length) {
                    break;
                }
                sb.append(arr[i]);
                if (i + 1 != length) {
                    sb.append(separator);
                }
                i++;
            }
        } else if (value instanceof int[]) {
            int[] arr2 = (int[]) value;
            while (true) {
                int length2 = arr2.length;
                if (i >= length2) {
                    break;
                }
                // The element is appended through a helper instead of sb.append.
                ExceptionFactory2.appendIntElement(sb, arr2, i);
                if (i + 1 != length2) {
                    sb.append(separator);
                }
                i++;
            }
        } else if (value instanceof double[]) {
            double[] vArr = (double[]) value;
            while (true) {
                int length3 = vArr.length;
                if (i >= length3) {
                    break;
                }
                double v = vArr[i];
                sb.append(v);
                if (i + 1 != length3) {
                    sb.append(separator);
                }
                i++;
            }
        } else if (!(value instanceof Fraction[])) {
            // Only String, long[], int[], double[] and Fraction[] results are formatted.
            return null;
        } else {
            Fraction[] rArr = (Fraction[]) value;
            while (true) {
                int length4 = rArr.length;
                if (i >= length4) {
                    break;
                }
                Fraction fraction = rArr[i];
                sb.append(fraction.numerator);
                sb.append('/');
                sb.append(fraction.denominator);
                if (i + 1 != length4) {
                    sb.append(separator);
                }
                i++;
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = SharedHelpers.newBuilder();
        // Writes a one-char prefix, the format name looked up by type in FORMAT_NAMES, a decoded
        // label, then the byte length of data.
        sb.append(decode(103, 104, 23195));
        ExceptionFactory2.appendStringElement(sb, TiffFormats.FORMAT_NAMES, this.type);
        return ArrayBuilder.toText(sb.append(decode(104, 118, 30277)).append(this.data.length));
    }
}
